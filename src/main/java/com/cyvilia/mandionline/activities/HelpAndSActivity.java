/*
 * Shows the help screen and the contact popup that MySuperAppApplication.ContectUs builds, both
 * once the layout is attached and on each press of the contact button. The returned popup is kept
 * in pw1, and every path that touches it (a new show, back and destroy) first checks whether it is
 * showing. Because a new show dismisses the old popup before replacing it, back and onDestroy
 * always have the current one to close.
 */
package com.cyvilia.mandionline.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;

/**
 * Help and support, opened from the help bubble. It shows the contact popup once the screen is
 * laid out, and again from the contact button.
 */
public class HelpAndSActivity extends AppCompatActivity {
    Button back_button, btnContact;
    TextView toolbar_title;
    PopupWindow pw1;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_s);
        // Missing preference gives "", so only the exact value "urdu" switches the title and
        // button to the Urdu texts; any other value keeps the layout's own texts.
        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");

        back_button = (Button) findViewById(R.id.back_button);
        btnContact = (Button) findViewById(R.id.btnContact);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if (language.equals("urdu")) {
            toolbar_title.setText("مدد اور رہنمائی");
            btnContact.setText("رابطہ کریں");
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so a tap while the popup is open only
                // closes the popup.
                onBackPressed();
            }
        });
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContact();
            }
        });
        // The popup needs the window token, which the root view has only once it is attached.
        findViewById(R.id.helpAndS).post(new Runnable() {
            @Override
            public void run() {
                showContact();
            }
        });
    }

    private void showContact() {
        // Dismissing before reassigning pw1 matters: a replaced popup that is still showing would
        // stay on screen with nothing left to close it.
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        }
        // The root view is passed as the anchor, and the returned window is kept so that back and
        // onDestroy can close it.
        pw1 = MySuperAppApplication.ContectUs(HelpAndSActivity.this, language, getWindowManager(), findViewById(R.id.helpAndS));
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity goes away would outlive its window.
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the popup open, back only dismisses it; the next back press leaves the screen.
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
