/*
 * Lets the user pick English or Urdu with two switches that act as a mutually exclusive pair.
 * Before anything is saved, it previews the choice by relabelling the toolbar title and the submit
 * button. On submit it stores the choice in the default SharedPreferences under "language" and
 * restarts the app at ProductListActivity. The stored value is read back on the next visit to
 * decide which switch starts checked, and the other screens read the same key to pick their
 * layouts and texts.
 */
package com.cyvilia.mandionline.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvilia.mandionline.R;

public class LanguageSlection1 extends AppCompatActivity {

    Switch simpleSwitch1,simpleSwitch2;
    Button submit;
    String language;

    Typeface typeace;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_slection1);


        // Any value other than "urdu", including the "" default on first launch, falls into the
        // English branch below.
        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");

        simpleSwitch1 = (Switch) findViewById(R.id.simpleSwitch1);
        simpleSwitch2 = (Switch) findViewById(R.id.simpleSwitch2);
        submit = (Button)findViewById(R.id.submitButton);

        toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);

        // The initial switch states are set before any listener is attached, so these setChecked
        // calls fire no callbacks.
        if(language.equals("urdu"))
        {
            simpleSwitch2.setChecked(true);
            simpleSwitch1.setChecked(false);

            toolbarTitle.setText("منڈی آن لائن");
            submit.setText("محفوظ کریں");

        }
        else
        {
            simpleSwitch1.setChecked(true);
            simpleSwitch2.setChecked(false);

            toolbarTitle.setText("Mandi Online");
            submit.setText("Submit");
        }


        /* attach a listener to check for changes in state */
        simpleSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each listener forces the other switch into the opposite state, so exactly one
                // switch stays checked. Calling setChecked on the other switch re-enters that
                // switch's listener, but CompoundButton only notifies when the state actually
                // changes, so the nested call finds both switches already set and stops. For
                // example, turning switch1 off runs the else branch, which checks switch2. The
                // listener of switch2 then unchecks switch1, which is already off and so fires no
                // callback, and shows the Urdu texts.
                if (isChecked) {

                    simpleSwitch1.setChecked(true);
                    simpleSwitch2.setChecked(false);


                    toolbarTitle.setText("Mandi Online");
                    submit.setText("Submit");


                } else {
                    simpleSwitch2.setChecked(true);
                    simpleSwitch1.setChecked(false);
                    toolbarTitle.setText("منڈی آن لائن");
                    submit.setText("محفوظ کریں");
                }
            }
        });
        simpleSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Mirror of the switch1 listener with the languages swapped: turning switch2 off
                // falls back to English.
                if (isChecked) {

                    simpleSwitch2.setChecked(true);
                    simpleSwitch1.setChecked(false);

                    toolbarTitle.setText("منڈی آن لائن");
                    submit.setText("محفوظ کریں");

                } else {
                    simpleSwitch1.setChecked(true);
                    simpleSwitch2.setChecked(false);
                    toolbarTitle.setText("Mandi Online");
                    submit.setText("Submit");
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                    // The listeners keep exactly one switch checked, so one of these branches
                    // always runs. Switch1 stores "english" and switch2 stores "urdu".
                    if(simpleSwitch1.isChecked())
                    {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("language", "english");
                        // commit writes synchronously and returns only after the value is
                        // persisted, so ProductListActivity reads the new language when it starts.
                        editor.commit();

                        Intent intent = new Intent(LanguageSlection1.this, ProductListActivity.class);
                        // These flags start ProductListActivity in a fresh task with every earlier
                        // activity removed, this one included, so Back from there does not return
                        // to the language screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    else if (simpleSwitch2.isChecked())
                    {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        editor.putString("language", "urdu");
                        editor.commit();

                        Intent intent = new Intent(LanguageSlection1.this, ProductListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
            }
        }
        );
    }
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeace);
            }
            else if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeace);
            }
            else if (v instanceof Button) {
                ((Button) v).setTypeface(typeace);
            }
        } catch (Exception e) {
        }
    }
}
