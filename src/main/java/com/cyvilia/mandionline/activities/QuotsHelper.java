/*
 * Shows a menu of the user's buying and selling quotes with count badges, built the same way as
 * the deals menu. The "language" preference picks the badge view pair and the Urdu labels, and the
 * counts come from ComFunc.GetUser. A tap opens MyBuyingQuotes or MySellingQuotes only when the
 * permission value contains "buyingquotes" or "sellingquotes"; otherwise the object built by
 * ComFunc.getStrE is shown. Back restarts ProductListActivity in a cleared task.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;

public class QuotsHelper extends AppCompatActivity {

    Button btnBack;
    /**
     * sellBadge and buyBadge are bound in onCreate to whichever badge pair suits the language;
     * they are unset until then.
     */
    TextView buying, selling,sellBadge,buyBadge;
    TextView toolbar_title;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quots_helper);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language", "");
        toolbar_title=findViewById(R.id.toolbar_title);
        btnBack=findViewById(R.id.btnBack);
        buying = (TextView) findViewById(R.id.buying);
        selling = (TextView) findViewById(R.id.selling);
        // Only the exact value "urdu" selects the u-prefixed badges and the Urdu labels. The other
        // pair is hidden, so only one set of badges shows.
        if(language.equals("urdu")){
            sellBadge = findViewById(R.id.usellBadge);
            buyBadge = findViewById(R.id.ubuyBadge);
            findViewById(R.id.buyBadge).setVisibility(View.GONE);
            findViewById(R.id.sellBadge).setVisibility(View.GONE);
            toolbar_title.setText("مطلوبہ پیشکش");
            buying.setText("میری پیشکش برائے خرید");
            selling.setText("میری پیشکش برائے فروخت");
        }else{
            buyBadge = findViewById(R.id.buyBadge);
            sellBadge = findViewById(R.id.sellBadge);
            findViewById(R.id.ubuyBadge).setVisibility(View.GONE);
            findViewById(R.id.usellBadge).setVisibility(View.GONE);

        }
        // The badges show quote counts, not deal counts; String.valueOf renders 7 as "7".
        buyBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getBUYINGQUOTESCOUNT()));
        sellBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getSELLINGQUOTESCOUNT()));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toolbar button reuses onBackPressed so both ways out behave alike.
                onBackPressed();
            }
        });


        selling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked at tap time against the current user, not cached from
                // onCreate.
                if(ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("sellingquotes")) {
                    Intent i =new Intent(QuotsHelper.this,MySellingQuotes.class);
                    startActivity(i);
                }else{

                    ComFunc.getStrE(getApplicationContext(),language).show();
                }

            }
        });
        buying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("buyingquotes")) {
                    Intent i =new Intent(QuotsHelper.this,MyBuyingQuotes.class);
                    startActivity(i);
                }else{
                    ComFunc.getStrE(getApplicationContext(),language).show();

                }
            }
        });
    }
    /**
     * back is overridden without calling super. NEW_TASK with CLEAR_TASK empties the task, so this
     * screen is not kept behind the product list.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(QuotsHelper.this, ProductListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
