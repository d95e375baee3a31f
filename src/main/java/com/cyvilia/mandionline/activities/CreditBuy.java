/*
 * Takes a quantity and a number of credit days for one trade and posts a credit buy request.
 * onCreate reads preferences, the stored user and the "product" extra, limits the input lengths
 * and prefills the days. It then fills the labels and messages in the chosen language before
 * wiring the Buy button. A tap checks the two fields in a fixed order and only then calls buy,
 * which hands the request and the dialog strings to BuyCash.confirmAndSend. The failure messages
 * are built from the same MQTY and DUEDAYS that the checks compare against.
 */
package com.cyvilia.mandionline.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;


/**
 * Buys the trade passed in the "product" extra on credit. The quantity is counted in units and
 * must reach the trade's minimum order (MQTY); the due days start at the trade's credit days
 * (DUEDAYS) and may not go beyond them. The request goes to buy/trade-request with type "credit";
 * the server answers "true" on success, and the buyer is then taken to the buying deals
 * (BuyHistory).
 */
public class CreditBuy extends AppCompatActivity {
    Button back_button, btnBuy;
    TextView toolbar_title, txtName, txtPrice, txtMinimumOrder;
    EditText txtQty, txtddays;
    Product product;
    ApiInterface apiInterface;
    User userdata;
    String language, user;
    /**
     * required, minimum and days are the three validation messages; the rest feed the confirmation
     * dialog.
     */
    String yes, no, ok, wait, confirmTitle, confirmText, sent, required, minimum, days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_buy);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userdata = ComFunc.GetUser(getApplicationContext());
        product = (Product) getIntent().getSerializableExtra("product");

        back_button = (Button) findViewById(R.id.back_button);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        txtName = (TextView) findViewById(R.id.txtName);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtMinimumOrder = (TextView) findViewById(R.id.txtMinimumOrder);
        txtQty = (EditText) findViewById(R.id.txtQty);
        txtddays = (EditText) findViewById(R.id.txtddays);
        // Seven digits cap the quantity at 9,999,999, well inside int range, so Integer.valueOf on
        // it cannot overflow.
        txtQty.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        // Three digits allow at most 999 days before the range check against DUEDAYS.
        txtddays.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // Starting at the trade's own credit days means an untouched field passes the days check
        // whenever DUEDAYS is at least 1.
        txtddays.setText(String.valueOf(product.getDUEDAYS()));

        if (language.equals("urdu")) {
            setValuesUrdu();
        } else {
            setValues();
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty fields, then quantity,
                // then days. With MQTY 50 and DUEDAYS 30, a quantity of 40 shows the minimum
                // message. A quantity of 60 with 45 days shows the days message, and 60 with 30
                // days goes on to buy.
                if (txtQty.getText().length() == 0 || txtddays.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), required, Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(txtQty.getText().toString()) == 0
                        || Integer.valueOf(txtQty.getText().toString()) < product.getMQTY()) {
                    Toast.makeText(getApplicationContext(), minimum, Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(txtddays.getText().toString()) == 0
                        || Integer.valueOf(txtddays.getText().toString()) > product.getDUEDAYS()) {
                    Toast.makeText(getApplicationContext(), days, Toast.LENGTH_LONG).show();
                } else {
                    // The quantity is sent as the typed text, while the days go as the parsed
                    // Integer.
                    buy(txtQty.getText().toString(), Integer.valueOf(txtddays.getText().toString()));
                }
            }
        });
    }

    public void setValues() {
        toolbar_title.setText("Buy Credit");
        txtName.setText(product.getTRADENAME());
        // Credit terms use CREDITPRICE and the trade's own rate unit (RATETYPE), so the unit shown
        // follows the trade instead of a fixed kilogram.
        txtPrice.setText("PKR " + String.format("%.2f", product.getCREDITPRICE()) + " / " + product.getRATETYPE() + " (Credit) " + product.getDUEDAYS() + " Days");
        txtMinimumOrder.setText("Minimum Order " + product.getMQTY() + " Unit");
        txtQty.setHint("Quantity (Unit)");
        txtddays.setHint("Credit days");
        btnBuy.setText("Buy");
        yes = "YES";
        no = "NO";
        ok = "OK";
        wait = "Please wait";
        confirmTitle = "Buy";
        confirmText = "Are you sure you want to buy this trade?";
        sent = "Request sent";
        required = "all fields are required";
        minimum = "Minimum order is " + product.getMQTY() + " Unit";
        // The text names the same upper bound that the days check compares against.
        days = "Credit days must be from 1 to " + product.getDUEDAYS();
    }

    public void setValuesUrdu() {
        toolbar_title.setText("ادھاد خرید");
        txtName.setText(product.getUTRADENAME());
        txtPrice.setText(String.format("%.2f", product.getCREDITPRICE()) + " روپے / " + product.getuRATETYPE() + " (ادھاد) " + product.getDUEDAYS() + " یوم");
        txtMinimumOrder.setText("کم از کم آرڈر " + product.getMQTY() + " نگ");
        txtQty.setHint("تعداد نگ");
        txtddays.setHint("ادھاد یوم");
        btnBuy.setText("خرید");
        yes = "جی ہاں";
        no = "جی نہیں";
        ok = "ٹھیک ہے";
        wait = "برائے مہربانی انتظار کریں";
        confirmTitle = "خرید";
        confirmText = "کیا آپ یہ ٹریڈ خریدنا چاہتے ہیں؟";
        sent = "درخواست بھیج دی گئی ہے";
        required = "تمام معلومات درج کریں";
        minimum = "کم از کم آرڈر " + product.getMQTY() + " نگ ہے";
        days = "ادھاد یوم 1 سے " + product.getDUEDAYS() + " تک ہو سکتے ہیں";
    }

    /**
     * The trade ID, the fixed type "credit", the member name and SBUSERNAME go to apiInterface.buy
     * without the ComFunc.cov1 conversion used in the offer screens' acceptoffer call.
     */
    public void buy(String qty, Integer ddays) {
        BuyCash.confirmAndSend(this, confirmTitle, confirmText, yes, no, wait, sent, ok,
                apiInterface.buy(product.getID(), "credit", user, userdata.getSBUSERNAME(), qty, ddays));
    }
}
