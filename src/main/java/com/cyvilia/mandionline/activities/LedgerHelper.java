/*
 * Builds a menu of five ledger categories plus a summary link, in English or Urdu according to the
 * stored "language" preference. Each category tap opens the English or Urdu ledger activity with a
 * "ttype" extra naming that category. The badge counts come from the User returned by
 * ComFunc.GetUser. Back, whether from the button or the system key, restarts ProductListActivity
 * in a cleared task instead of returning to the previous screen.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;

import java.util.List;

public class LedgerHelper extends AppCompatActivity {


    Button btnBack;
    List<String> perms;
    TextView toolbar_title;
    TextView buying,selling,sc,complete,td,summary;
    TextView buyBadge,scBadge,sellBadge,cBadge;
    User user;

    String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       setContentView(R.layout.activity_ledger_helper);
        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");
        user = ComFunc.GetUser(getApplicationContext());


        toolbar_title = (TextView)findViewById(R.id.toolbar_title);

        btnBack = (Button) findViewById(R.id.btnBack);

        buying = (TextView)findViewById(R.id.buying);
        selling = (TextView)findViewById(R.id.selling);
        sc = (TextView)findViewById(R.id.sc);
        complete = (TextView)findViewById(R.id.complete);
        td = (TextView)findViewById(R.id.td);
        summary = (TextView)findViewById(R.id.summary);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                onBackPressed();
            }
        });

        perms = ComFunc.GetUser(getApplicationContext()).getPERMISSION();
        // Users with the "hideamts" permission lose the summary entry entirely, while the category
        // entries stay visible.
        if(perms.contains("hideamts"))
        {
            summary.setVisibility(View.GONE);
        }
        Intent i;
        // The layout holds two sets of badge views, one per language. This branch binds the set
        // for the current language and hides the other, so the four badge fields always point at
        // visible views. It also chooses which ledger activity the categories open.
        if(language.equals("urdu"))
        {
            sellBadge = (TextView)findViewById(R.id.usellBadge);
            buyBadge = (TextView)findViewById(R.id.ubuyBadge);
            scBadge = (TextView)findViewById(R.id.uscBadge);
            cBadge = (TextView)findViewById(R.id.ucBadge);

            findViewById(R.id.buyBadge).setVisibility(View.GONE);
            findViewById(R.id.sellBadge).setVisibility(View.GONE);
            findViewById(R.id.scBadge).setVisibility(View.GONE);
            findViewById(R.id.cBadge).setVisibility(View.GONE);

            selling.setText("کھاتہ فروخت");
            buying.setText("کھاتہ خرید");
            sc.setText("کھاتہ سروس چارجز");
            complete.setText("مکمل کھاتہ");
            toolbar_title.setText("کھاتہ");

            td.setText("کھاتہ یومیہ");
            summary.setText("کھاتوں کا خلاصہ");

            i = new Intent(this, LadgerActivityUrdu.class);

        }
        else
        {
            buyBadge = (TextView)findViewById(R.id.buyBadge);
            scBadge = (TextView)findViewById(R.id.scBadge);
            cBadge = (TextView)findViewById(R.id.cBadge);
            sellBadge = (TextView)findViewById(R.id.sellBadge);

            findViewById(R.id.ubuyBadge).setVisibility(View.GONE);
            findViewById(R.id.uscBadge).setVisibility(View.GONE);
            findViewById(R.id.ucBadge).setVisibility(View.GONE);
            findViewById(R.id.usellBadge).setVisibility(View.GONE);

            i = new Intent(this, LadgerActivity.class);
        }
        // Each badge shows one count from the User: selling SLCOUNT, buying BLCOUNT, sc SCLCOUNT
        // and complete CLCOUNT.
        sellBadge.setText(String.valueOf(user.getSLCOUNT()));
        buyBadge.setText(String.valueOf(user.getBLCOUNT()));
        scBadge.setText(String.valueOf(user.getSCLCOUNT()));
        cBadge.setText(String.valueOf(user.getCLCOUNT()));


        // All category taps share one Intent object, and each tap overwrites "ttype" before
        // starting it. The started activity therefore receives only the latest value: tapping
        // buying and then selling sends "selling" the second time.
        final Intent finalI = i;
        buying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalI.putExtra("ttype", "buying");
                startActivity(finalI);
            }
        });
        selling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalI.putExtra("ttype", "selling");
                startActivity(finalI);
            }
        });
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalI.putExtra("ttype", "sc");
                startActivity(finalI);
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalI.putExtra("ttype", "all");
                startActivity(finalI);
            }
        });
        td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalI.putExtra("ttype", "td");
                startActivity(finalI);
            }
        });
        summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is passed here because the summary screen reads the language preference
                // itself.
                Intent i = new Intent(LedgerHelper.this,LedgerSummary.class);
                startActivity(i);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // This overrides the default Back without calling super. Instead of returning to the
        // previous activity, it clears the task and starts ProductListActivity; btnBack also
        // reaches this path through onBackPressed.
        Intent intent = new Intent(LedgerHelper.this, ProductListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
