/*
 * Shows one offer and posts its acceptance once the buyer confirms. onCreate reads the language
 * and member name from default preferences, the stored user and the "product" extra, and binds the
 * views. It then has setValues or setValuesUrdu fill both the screen and the dialog strings, and
 * only after that attaches the Buy listener. That listener calls accept, which reads those
 * strings. The type field steers both the labels and the request, and a subclass can change it
 * before onCreate runs.
 */
package com.cyvilia.mandionline.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ProductAndBid;
import com.cyvilia.mandionline.models.User;


/**
 * Accepts, for cash (or on credit, as CreditBuyOffer), the offer passed in the "product" extra by
 * BidDetails. The offer fixes the quantity (and its credit days, DUEDAYS), so there is nothing to
 * enter: the buyer confirms and buy/acceptoffer is posted with the type, the offer (quote) id from
 * BID and the trade id from ID. The server answers "true" on success, and the buyer is then taken
 * to the buying deals (BuyHistory).
 */
public class BuyCashOffer extends AppCompatActivity {
    Button back_button, btnBuy;
    TextView toolbar_title, txtName, txtPrice, txtQty;
    ProductAndBid product;
    ApiInterface apiInterface;
    User userdata;
    String language, user;
    /**
     * Dialog and message strings for BuyCash.confirmAndSend, filled in the chosen language by
     * setValues or setValuesUrdu.
     */
    String yes, no, ok, wait, confirmTitle, confirmText, sent;
    /**
     * Java runs this initializer before a subclass constructor body, so CreditBuyOffer's "credit"
     * replaces it and is already in place when onCreate reads it.
     */
    String type = "cash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_cash_offer);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        // The member name stored under "name"; it goes into the request as the first argument,
        // beside the stored user's SBUSERNAME.
        user = prefs.getString("name", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userdata = ComFunc.GetUser(getApplicationContext());
        // Every later getter call reads this deserialized ProductAndBid.
        product = (ProductAndBid) getIntent().getSerializableExtra("product");

        back_button = (Button) findViewById(R.id.back_button);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        txtName = (TextView) findViewById(R.id.txtName);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtQty = (TextView) findViewById(R.id.txtQty);

        // Any value other than "urdu", including the empty default, gives the English screen.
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
                accept();
            }
        });
    }

    public void setValues() {
        toolbar_title.setText(type.equals("cash") ? "Buy Cash" : "Buy Credit");
        txtName.setText(product.getTRADENAME());
        // Cash shows cPRICE1, and credit shows dPRICE1 with its days, each to two decimals; a cash
        // price of 12.5 reads "PKR 12.50 / kg (Cash)".
        txtPrice.setText(type.equals("cash") ? "PKR " + String.format("%.2f", product.getcPRICE1()) + " / kg (Cash)"
                : "PKR " + String.format("%.2f", product.getdPRICE1()) + " / kg (Credit) " + product.getDUEDAYS() + " Days");
        // TRADEMARK carries the offer's total weight, e.g. "450 KG".
        txtQty.setText(product.getQTY() + " " + product.getPACKING() + " (" + product.getTRADEMARK() + ")");
        btnBuy.setText("Buy");
        yes = "YES";
        no = "NO";
        ok = "OK";
        wait = "Please wait";
        confirmTitle = "Buy";
        confirmText = "Are you sure you want to buy this offer?";
        sent = "Offer accepted";
    }

    public void setValuesUrdu() {
        toolbar_title.setText(type.equals("cash") ? "نقد خرید" : "ادھاد خرید");
        txtName.setText(product.getUTRADENAME());
        txtPrice.setText(type.equals("cash") ? String.format("%.2f", product.getcPRICE1()) + " روپے / کلوگرام (نقد)"
                : String.format("%.2f", product.getdPRICE1()) + " روپے / کلوگرام (ادھاد) " + product.getDUEDAYS() + " یوم");
        txtQty.setText(product.getQTY() + " " + product.getUPACKING() + " (" + product.getUTRADEMARK() + ")");
        btnBuy.setText("خرید");
        yes = "جی ہاں";
        no = "جی نہیں";
        ok = "ٹھیک ہے";
        wait = "برائے مہربانی انتظار کریں";
        confirmTitle = "خرید";
        confirmText = "کیا آپ یہ آفر خریدنا چاہتے ہیں؟";
        sent = "آفر منظور ہو گئی ہے";
    }

    public void accept() {
        // The request is built from the values at tap time: the member name, SBUSERNAME and type
        // go through ComFunc.cov1, while the offer id (BID) and trade id (ID) are passed
        // unchanged.
        BuyCash.confirmAndSend(this, confirmTitle, confirmText, yes, no, wait, sent, ok,
                apiInterface.acceptoffer(ComFunc.cov1(user), ComFunc.cov1(userdata.getSBUSERNAME()),
                        ComFunc.cov1(type), product.getBID(), product.getID()));
    }
}
