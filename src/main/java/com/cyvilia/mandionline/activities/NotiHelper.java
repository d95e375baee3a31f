/*
 * Shows the user's counts of quote and deal notifications and links to the two notification list
 * screens. The saved "language" preference decides which pair of badge views is used and whether
 * Urdu labels are set. Both counts come from the stored user returned by ComFunc.GetUser. Tapping
 * the deals text opens Notifications, and tapping the quotes text opens NotificationsQuotes.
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

public class NotiHelper extends AppCompatActivity {
    /**
     * The two badge fields point at either the Urdu or the default badge views, depending on the
     * branch taken in onCreate.
     */
    TextView quotes,deals,buyBadge,sellBadge,toolbar_title;
    Button btnBack;
    String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_helper);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only the exact value "urdu" selects the Urdu layout. Any other value, including the
        // default returned when the key is absent, takes the else branch.
        language = prefs.getString("language", "");
        toolbar_title=findViewById(R.id.toolbar_title);
        btnBack = findViewById(R.id.btnBack);
        quotes = findViewById(R.id.buying);
        deals = findViewById(R.id.selling);
        // Each branch binds one pair of badge views and hides the other pair, so only one pair is
        // ever visible. The badges must be bound here before the setText calls below, or buyBadge
        // and sellBadge would still be null.
        if(language.equals("urdu")){
            sellBadge=findViewById(R.id.usellBadge);
            buyBadge=findViewById(R.id.ubuyBadge);
            findViewById(R.id.buyBadge).setVisibility(View.GONE);
            findViewById(R.id.sellBadge).setVisibility(View.GONE);
            toolbar_title.setText("پیغامات");
            deals.setText("معاہدات پیغامات ");
            quotes.setText("سودے بازی پیغامات");
        }else{
            buyBadge=findViewById(R.id.buyBadge);
            sellBadge=findViewById(R.id.sellBadge);
            findViewById(R.id.ubuyBadge).setVisibility(View.GONE);
            findViewById(R.id.usellBadge).setVisibility(View.GONE);
        }
        // The quote notification count goes into the buy badge and the deal notification count
        // into the sell badge. Each count is converted with String.valueOf so it is treated as
        // display text rather than as a resource id.
        buyBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getQUOTENOTICOUNT()));
        sellBadge.setText(String.valueOf(ComFunc.GetUser(getApplicationContext()).getDEALNOTICOUNT()));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The deals view is bound to R.id.selling and opens Notifications. The quotes view, bound
        // to R.id.buying, opens NotificationsQuotes.
        deals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotiHelper.this, Notifications.class);
                startActivity(intent);
            }
        });
        quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotiHelper.this, NotificationsQuotes.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Only delegates to the default back behaviour, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
