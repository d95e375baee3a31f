/*
 * Static screen that only inflates its layout and has no logic, state or navigation of its own.
 */
package com.cyvilia.mandionline.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvilia.mandionline.R;

public class UnderMantenance extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_mantenance);
    }
}
