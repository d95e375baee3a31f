/*
 * Shows a menu of two deal lists, buying and selling, each with a count badge taken from the user
 * that ComFunc.GetUser returns. The stored "language" preference decides which of two badge view
 * pairs is used and whether Urdu labels replace the layout text. A tap opens BuyHistory or
 * SellHistory only if the user's permission value contains the matching key; otherwise the object
 * built by ComFunc.getStrE is shown. Back, from the button or the system, restarts
 * ProductListActivity in a cleared task.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;

public class OrderHelper extends AppCompatActivity {

    Button btnBack;
    /**
     * buyBadge and sellBadge point to either the u-prefixed or the plain badge views, chosen in
     * onCreate; they must be assigned before the counts are written into them.
     */
    TextView buying, selling,buyBadge,sellBadge;
    TextView toolbar_title;
    /**
     * Holds the "language" preference, or "" when it was never stored.
     */
    String language;
    ImageView errow2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_helper);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language", "");
        toolbar_title=findViewById(R.id.toolbar_title);
        btnBack=findViewById(R.id.btnBack);
        buying = (TextView) findViewById(R.id.buying);
        selling = (TextView) findViewById(R.id.selling);
        errow2 = (ImageView)findViewById(R.id.erow2);
        ComFunc.animateView(errow2,getApplicationContext());
        // Only the exact value "urdu" takes this branch; an empty or any other value keeps the
        // layout's own text. Each branch hides the badge pair it does not use, so only one pair is
        // visible.
        if(language.equals("urdu")){
            sellBadge = findViewById(R.id.usellBadge);
            buyBadge = findViewById(R.id.ubuyBadge);
            findViewById(R.id.buyBadge).setVisibility(View.GONE);
            findViewById(R.id.sellBadge).setVisibility(View.GONE);
            toolbar_title.setText("معاہدات");
            buying.setText("معاہدات خرید");
            selling.setText("معاہدات فروخت");
        }else{
            buyBadge = findViewById(R.id.buyBadge);
            sellBadge = findViewById(R.id.sellBadge);
            findViewById(R.id.ubuyBadge).setVisibility(View.GONE);
            findViewById(R.id.usellBadge).setVisibility(View.GONE);

        }
        // Each line calls ComFunc.GetUser again; String.valueOf turns a count of 3 into the text
        // "3".
        buyBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getBUYINGS()));
        sellBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getSELLINGS()));



        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toolbar button goes through onBackPressed, so both ways out lead to the same
                // place.
                onBackPressed();
            }
        });
        buying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked on every tap, so it follows the user data at tap time,
                // not at screen creation.
                if(ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("buyingdeals")) {
                    Intent int_buy =new Intent(OrderHelper.this, BuyHistory.class);
                    startActivity(int_buy);
                }
                else {
                    ComFunc.getStrE(getApplicationContext(),language).show();
                }
            }
        });

        selling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("sellingdeals")) {
                    Intent int_sell =new Intent(OrderHelper.this, SellHistory.class);
                    startActivity(int_sell);
                }
                else {
                    ComFunc.getStrE(getApplicationContext(),language).show();
                }
            }
        });
    }
    /**
     * super is not called, so back never just closes this screen; NEW_TASK together with
     * CLEAR_TASK empties the current task and leaves the product list as its only activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(OrderHelper.this, ProductListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
