/*
 * Shows a single ledger entry handed over by the caller. It reads a serialized LedgerList from the
 * launching Intent and copies its fields into text views, and its back button simply closes the
 * screen.
 */
package com.cyvilia.mandionline.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.LedgerList;

public class LedgerDetails extends AppCompatActivity {

    Button btnback;
    TextView txtTradeName,txtDate,txtQty,txtNWT,txtRate,txtAmount;
    ApiInterface apiInterface;
    LedgerList ledger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        setContentView(R.layout.activity_ledger_details);

        txtTradeName = (TextView) findViewById(R.id.txtTradeName);
        btnback = (Button) findViewById(R.id.back_button_notifications);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtQty = (TextView) findViewById(R.id.txtQty);
        txtNWT = (TextView) findViewById(R.id.txtNWT);
        txtRate = (TextView) findViewById(R.id.txtRate);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The launching Intent must carry a LedgerList under the key "ledger"; without it, ledger
        // is null and the setText calls below throw.
        ledger = (LedgerList) this.getIntent().getSerializableExtra("ledger");
        txtTradeName.setText(ledger.getPNAME());
        txtDate.setText(ledger.getVDATE());
        // Quantity is joined with its packing into one string, so a quantity of 10 with packing P
        // shows as "10 P". Rate is joined with its type the same way.
        txtQty.setText(String.valueOf(ledger.getQTY()+" "+ledger.getPACKING()));
        txtNWT.setText(String.valueOf(ledger.getNWT()));
        txtRate.setText(String.valueOf(ledger.getRATE()+" / "+ledger.getRTYPE()));
        // The amount shown is credit minus debit, so credit 500 and debit 200 show 300, and a
        // larger debit shows a negative figure.
        txtAmount.setText(String.valueOf(ledger.getCREDIT() - ledger.getDEBIT()));

    }
}
