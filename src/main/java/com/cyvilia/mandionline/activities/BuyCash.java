/*
 * Shows a trade's name, cash price and minimum order in English or Urdu, checks the typed quantity
 * and hands a cash buy request to confirmAndSend. onCreate reads the language and name preferences
 * and the product extra first, because setValues or setValuesUrdu fill the screen and every dialog
 * text from them. The Buy button runs its checks in order (guest, empty, below minimum), and only
 * then does buy create the call. confirmAndSend is static and takes every text and the unsent Call
 * as arguments. This lets any activity reuse the same confirm, progress, success and error dialog.
 */
package com.cyvilia.mandionline.activities;

import android.app.Activity;
import android.content.Intent;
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

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys the trade passed in the "product" extra for cash. The quantity is counted in units and
 * must reach the trade's minimum order (MQTY). The request goes to buy/trade-request with type
 * "cash" and no due days; the server answers "true" on success, and the buyer is then taken to
 * the buying deals (BuyHistory).
 */
public class BuyCash extends AppCompatActivity {
    Button back_button, btnBuy;
    TextView toolbar_title, txtName, txtPrice, txtMinimumOrder;
    EditText txtQty;
    Product product;
    ApiInterface apiInterface;
    User userdata;
    /**
     * language "urdu" selects Urdu texts. user is the stored name, and the value "guest" is
     * refused by the Buy button.
     */
    String language, user;
    /**
     * Texts for the toasts and the confirm dialog. They are filled by setValues or setValuesUrdu
     * before any click can read them.
     */
    String yes, no, ok, wait, confirmTitle, confirmText, sent, required, minimum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_cash);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        // ApiClient picks up the base URL preference as it stands when this screen is created.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userdata = ComFunc.GetUser(getApplicationContext());
        // The screen needs this extra: the text setters and the minimum check all read the
        // product.
        product = (Product) getIntent().getSerializableExtra("product");

        back_button = (Button) findViewById(R.id.back_button);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        txtName = (TextView) findViewById(R.id.txtName);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtMinimumOrder = (TextView) findViewById(R.id.txtMinimumOrder);
        txtQty = (EditText) findViewById(R.id.txtQty);
        // At most seven characters, so the largest typed number, 9999999, fits in an int when
        // parsed below.
        txtQty.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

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
                // Guests reach this screen from ProductDetails too, but only members can buy.
                if (user.equals("guest")) {
                    // ComFunc.getStrES builds, for the language, what a guest is shown instead of
                    // a request being sent.
                    ComFunc.getStrES(getApplicationContext(), language).show();
                } else if (txtQty.getText().length() == 0) {
                    // The empty check comes first because an empty string cannot be parsed.
                    Toast.makeText(getApplicationContext(), required, Toast.LENGTH_LONG).show();
                } else if (Integer.valueOf(txtQty.getText().toString()) == 0
                        || Integer.valueOf(txtQty.getText().toString()) < product.getMQTY()) {
                    // Example with MQTY 5: "3" is refused here and "5" goes on to buy; "0" is
                    // refused even when MQTY is 0 or less.
                    Toast.makeText(getApplicationContext(), minimum, Toast.LENGTH_LONG).show();
                } else {
                    buy(txtQty.getText().toString());
                }
            }
        });
    }

    public void setValues() {
        toolbar_title.setText("Buy Cash");
        txtName.setText(product.getTRADENAME());
        // %.2f uses the default locale, so 1250.5 shows as 1250.50, with the locale's decimal
        // separator.
        txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " / " + product.getRATETYPE() + " (Cash)");
        txtMinimumOrder.setText("Minimum Order " + product.getMQTY() + " Unit");
        txtQty.setHint("Quantity (Unit)");
        btnBuy.setText("Buy");
        yes = "YES";
        no = "NO";
        ok = "OK";
        wait = "Please wait";
        confirmTitle = "Buy";
        confirmText = "Are you sure you want to buy this trade?";
        sent = "Request sent";
        required = "all fields are required";
        // Built from the same MQTY that the Buy check compares with, so the message matches the
        // rule.
        minimum = "Minimum order is " + product.getMQTY() + " Unit";
    }

    public void setValuesUrdu() {
        // The Urdu counterpart of setValues, set field for field, using the product's Urdu name
        // and rate type.
        toolbar_title.setText("نقد خرید");
        txtName.setText(product.getUTRADENAME());
        txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے / " + product.getuRATETYPE() + " (نقد)");
        txtMinimumOrder.setText("کم از کم آرڈر " + product.getMQTY() + " نگ");
        txtQty.setHint("تعداد نگ");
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
    }

    public void buy(String qty) {
        // The Call is only created here. Nothing reaches the server until the user confirms, and
        // the quantity is sent as the typed string.
        confirmAndSend(this, confirmTitle, confirmText, yes, no, wait, sent, ok,
                apiInterface.buy(product.getID(), "cash", user, userdata.getSBUSERNAME(), qty, null));
    }

    /**
     * Asks for confirmation, then sends the request (a buy or an offer's acceptance; the four buy
     * screens share this, each with its texts by language). The answer is a plain string: "true" on
     * success, which leads to the buying deals; otherwise the server's message, shown as the error.
     */
    static void confirmAndSend(final Activity activity, String confirmTitle, String confirmText, String yes, String no,
                               final String wait, final String sent, final String ok, final Call<String> request) {
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(confirmTitle)
                .setContentText(confirmText)
                .setConfirmText(yes)
                .setCancelText(no)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // Turns the same dialog into a spinner, hides No and blocks Back and
                        // outside taps, so the dialog cannot be closed while the request runs.
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.setContentText(wait);
                        sDialog.showCancelButton(false);
                        sDialog.setCancelable(false);
                        // ApiClient posts callbacks on the main thread, so the dialog and the
                        // activity can be changed directly from them.
                        request.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Comparing from the literal also covers a null body, which
                                // Retrofit gives for a non-2xx reply, so every error status takes
                                // the error branch.
                                if ("true".equalsIgnoreCase(response.body())) {
                                    sDialog.setTitleText(sent)
                                            .setConfirmText(ok)
                                            .setContentText(null)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                    Intent intent = new Intent(activity, BuyHistory.class);
                                                    // Clearing the task leaves the buying deals as the
                                                    // only screen, so Back cannot return to this buy
                                                    // screen; finish ends this one as well.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                }
                                            })
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                } else {
                                    // The title is the server's text when there is a body, else
                                    // the HTTP status message, for example "Not Found" for a 404.
                                    // Clearing the confirm listener drops the one that enqueued
                                    // the request, so OK cannot send the same Call again.
                                    sDialog.setTitleText(response.body() != null ? response.body() : response.message())
                                            .setConfirmText(ok)
                                            .setContentText(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // Network errors and unreadable replies land here: the dialog
                                // closes and the exception's message is shown as a short toast.
                                sDialog.dismiss();
                                Toast.makeText(activity.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .show();
    }
}
