/*
 * Full-screen start screen that stores the chosen UI language ("urdu" or "english") under the
 * "language" key in default SharedPreferences, then opens ProductListActivity as the only activity
 * in a fresh task. Other screens, such as the ledger, read this key to choose their detail
 * screens.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cyvilia.mandionline.R;

public class LanguageSelection extends AppCompatActivity {
    Button btnUrdu, btnEnglish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        // Sets the full-screen window flag so the status bar is hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btnUrdu = findViewById(R.id.btnUrdu);
        btnEnglish = findViewById(R.id.btnEnglish);

        btnUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("language", "urdu");
                // commit writes synchronously, so the choice is stored before the next activity
                // starts and reads it.
                editor.commit();

                Intent intent = new Intent(LanguageSelection.this, ProductListActivity.class);
                // CLEAR_TASK with NEW_TASK finishes this screen and everything under it, so Back
                // from the product list leaves the app instead of returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                // The English button stores the value "english". Readers that only test for "urdu"
                // treat this value and an unset empty value alike.
                editor.putString("language", "english");
                editor.commit();

                Intent intent = new Intent(LanguageSelection.this, ProductListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }


}
