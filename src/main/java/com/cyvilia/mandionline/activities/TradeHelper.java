/*
 * Menu screen for the user's trades. It labels two entries, shows the buy and sell counts from the
 * stored user record as badges, and opens a trade list only when the user's permission string
 * allows it. The language preference decides which pair of badge views is used and hides the other
 * pair; for Urdu it also replaces the title and entry texts. Back always restarts
 * ProductListActivity in a fresh task instead of returning to the previous screen.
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

public class TradeHelper extends AppCompatActivity {
    Button btnBack;
    TextView toolbar_title;
    String language;
    TextView buying,selling,buyBadge,sellBadge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_helper);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        language=prefs.getString("language","");

        toolbar_title =(TextView)findViewById(R.id.toolbar_title);
        btnBack = (Button)findViewById(R.id.btnBack);
        buying = (TextView)findViewById(R.id.buying);
        selling = (TextView) findViewById(R.id.selling);;
        // Only the exact value "urdu" takes this branch. Any other value, including an empty
        // preference, keeps the layout's own texts and uses the English badge views.
        if (language.equals("urdu")){
            buyBadge = (TextView)findViewById(R.id.ubuyBadge);
            sellBadge = (TextView)findViewById(R.id.usellBadge);
            View b  = findViewById(R.id.buyBadge);
            View s =  findViewById(R.id.sellBadge);
            b.setVisibility(View.GONE);
            s.setVisibility(View.GONE);
            toolbar_title.setText("تجارتی اشیاء");
            selling.setText("میری تجارتی اشیاء برائے فروخت");
            buying.setText("میری تجارتی اشیاء برائے خرید");
        }else{
            buyBadge = (TextView)findViewById(R.id.buyBadge);
            sellBadge = (TextView)findViewById(R.id.sellBadge);
            View b  = findViewById(R.id.ubuyBadge);
            View s =  findViewById(R.id.usellBadge);
            b.setVisibility(View.GONE);
            s.setVisibility(View.GONE);
        }

        // The counts are read once in onCreate, so they do not change while this activity stays
        // alive.
        buyBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getMYBUYINGTRADES()));
        sellBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getMYSELLINGTRADES()));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        selling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Access is a substring test on the permission string, so "tradesale" anywhere in
                // it grants entry. Otherwise the object ComFunc.getStrE builds for the current
                // language is shown.
                if (ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("tradesale")){
                    Intent i=new Intent(TradeHelper.this,MyBuyingTrades.class);
                    startActivity(i);
                }else{
                    ComFunc.getStrE(getApplicationContext(),language).show();
                }
            }
        });
        buying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same substring rule as above, here for "tradebuy".
                if (ComFunc.GetUser(getApplicationContext()).getPERMISSION().contains("tradebuy")){
                    Intent i=new Intent(TradeHelper.this,MySellingTrades.class);
                    startActivity(i);
                }else{
                    ComFunc.getStrE(getApplicationContext(),language).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ProductListActivity.class);
        // CLEAR_TASK with NEW_TASK discards the current task, so the product list becomes the only
        // screen and this one is gone.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
    }
}
