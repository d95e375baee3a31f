package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;

/**
 * Forced log-out screen started by FcmMessagingService, which has already cleared "name" and
 * "language". It clears the stored user as well, shows the message's "body" and leads to Login.
 */
public class Logout extends AppCompatActivity {
    TextView txtBody;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        ComFunc.RemovUser(getApplicationContext());

        txtBody = (TextView) findViewById(R.id.txtBody);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        txtBody.setText(getIntent().getStringExtra("body"));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Logout.this, Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
    }
}
