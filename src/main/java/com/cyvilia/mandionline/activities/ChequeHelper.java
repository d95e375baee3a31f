/*
 * Shows two cheque entries with counts taken from the stored user, and opens the cheque list for
 * the entry tapped. Labels switch to Urdu only when the language preference says so; otherwise the
 * layout's text stays.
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

/**
 * Menu of cheque views. Each entry opens TodayChequeActivity with the "ttype" extra: "tdr" for
 * received cheques, "tdp" for paid ones. The badges show the stored user's TRCCOUNT and TPCCOUNT.
 */
public class ChequeHelper extends AppCompatActivity {

    Button btnBack;
    TextView toolbar_title;
    TextView received, paid, receivedBadge, paidBadge;
    User user;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_helper);
        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");
        // Read once here, so the badges show the counts as stored when the screen opened and do
        // not change while it stays open.
        user = ComFunc.GetUser(getApplicationContext());

        btnBack = (Button) findViewById(R.id.btnBack);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        received = (TextView) findViewById(R.id.received);
        paid = (TextView) findViewById(R.id.paid);
        receivedBadge = (TextView) findViewById(R.id.receivedBadge);
        paidBadge = (TextView) findViewById(R.id.paidBadge);

        // There is no English branch; without Urdu the layout's own text is shown.
        if (language.equals("urdu")) {
            toolbar_title.setText("چیک");
            received.setText("وصول شدہ چیک");
            paid.setText("ادا شدہ چیک");
        }
        // The count is turned into text first, because TextView.setText given a bare int treats it
        // as a string resource id.
        receivedBadge.setText(String.valueOf(user.getTRCCOUNT()));
        paidBadge.setText(String.valueOf(user.getTPCCOUNT()));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChequeHelper.this, TodayChequeActivity.class);
                // TodayChequeActivity receives "tdr" or "tdp" under this key, one value per entry.
                i.putExtra("ttype", "tdr");
                startActivity(i);
            }
        });
        paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChequeHelper.this, TodayChequeActivity.class);
                i.putExtra("ttype", "tdp");
                startActivity(i);
            }
        });
    }
}
