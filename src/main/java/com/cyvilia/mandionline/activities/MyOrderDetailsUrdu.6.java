/*
 * Fills an Urdu order-details screen from a purchase-history record and a product, then shows or
 * hides the status sections. Which sections appear depends on the numeric status code, the status
 * text and whether the current quantity differs from the original one. Status blocks run in a
 * fixed order and later blocks overwrite labels set by earlier ones, so moving a block changes
 * what the user sees. The accept and reject buttons send the user value, the username and the
 * record id to the API asynchronously; a successful reply shows a toast and leaves the screen.
 * Every view field, history, apiInterface, userdata, user and progressDoalog must be non-null
 * before setValuesUrdu runs, since the method only reads them.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.RequestResultModel;
import com.cyvilia.mandionline.models.User;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen whose shared fields (views, the history record, the product and the network objects) are
 * read by setValuesUrdu and its click callbacks.
 */
public class MyOrderDetailsUrdu extends AppCompatActivity {
    LinearLayout acceptedView;
    LinearLayout DeliveryMethodView;
    LinearLayout BillStatusView;
    LinearLayout DMview;
    LinearLayout BiltiStatusView;
    LinearLayout biltiView;
    LinearLayout acceptedView1;
    LinearLayout acceptedDetailsView;
    LinearLayout acceptedDetailsView1;
    LinearLayout closedView;
    LinearLayout bill;
    LinearLayout layout_top;
    TextView txtTradeNo;
    TextView txtAcceptedDate;
    TextView txtAccepted1Date;
    TextView txtbuyOrderDate;

    TextView txtAccepted;
    TextView txtAccepted1;
    TextView txtMyOrder;
    TextView txtPriceTypeLable;
    TextView txtPriceTypeLable1;
    TextView txtPriceTypeLable2;
    TextView txtAproxBillAmountLable;
    TextView txtOrignalQtyLable;
    TextView txtChangedQtyLable;
    TextView txtOrderQtyLable;
    TextView txtOrderQtyLable1;
    TextView txtOrderQtyLable2;
    TextView txtPriceLable;
    Button btnReject;
    Button btnAccept;

    TextView txtCounteryOfOrigen;
    TextView txtCropYear;
    TextView txtStockLocation;
    TextView txtPacking;
    TextView txtName;
    TextView txtSize;
    TextView txtSizeUrdu;
    TextView txtTotalWeight;
    TextView txtMinimumOrder;
    TextView txtTradeMark;
    TextView txtRemarks;
    TextView txtPrice;
    TextView txtOrignalQty;

    TextView txtOrderQty;
    TextView txtChangedQty;
    TextView txtPriceType;

    TextView txtOrderQty1;
    TextView txtPriceType1;

    TextView txtOrderQty2;
    TextView txtPriceType2;
    TextView txtClosed;
    TextView txtAproxBillAmount;

    Product product;
    TextView countryLable;
    TextView cropYearLable;
    TextView packingLable;
    TextView aproxWeigthLable;
    TextView minimumOrderLable;
    TextView tradeMarkLable;
    TextView remarksLable;
    TextView stockLocationLable;
    TextView toolbarTitle;

    Button btnBack;
    BuyHistoryModel history;

    /**
     * Price strings placed in the price-type texts: CASHPRICE when TPNAME is "cash", CREDITPRICE
     * in every other case.
     */
    String CREDITPRICE ;
    String CASHPRICE ;
    LinearLayout minimumOrderParent;
    LinearLayout stockLocationParent;
    LinearLayout nameAndSizeParent;
    ImageView imgCountry;
    ProgressDialog progressDoalog;
    ApiInterface apiInterface;
    User userdata;
    String user;
    /**
     * Groups digits by thousands and prints no decimals, so 1234567.6 shows as 1,234,568 and 950
     * as 950.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    /**
     * Writes Urdu labels and record values into the views, lays them out right to left, picks the
     * status sections, wires the three buttons and loads the country flag. It must run after the
     * views and the history record are bound, because it calls methods on them without null
     * checks.
     */
    public void setValuesUrdu(){
        txtTradeNo.setText("معاہدہ خرید#"+history.getiD());
        btnReject.setText("معاہدہ نامنظور ");

        btnAccept.setText("معاہدہ منظور ");
        txtOrderQtyLable.setText("تبدیل شدہ تعداد (نگ)");
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        txtMyOrder.setText("آپ کا خریداری آرڈر");
        txtAccepted.setText("فروخت کنندہ کو معاہدہ منظور ہے");
        txtPriceLable.setText("نرخ/"+product.getuRATETYPE());
        // Only the cash price goes into the price line here, whatever the payment type of the
        // record.
        txtPrice.setText(formatter.format(product.getCASHPRICE()));
        txtOrderQtyLable.setText("آرڈر کی گئی تعداد");
        txtChangedQtyLable.setText("آفر کی گئی تعداد");
        // OLDQTY is the quantity first ordered and QTY the current one; each gets the packing text
        // appended after a space, so 100 with packing P shows as "100 P".
        txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
        txtOrignalQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
        txtOrignalQtyLable.setText("اصل آرڈر کی تعداد");
        txtChangedQty.setText(history.getQTY() + " " + product.getUPACKING());
        txtAproxBillAmountLable.setText("تقريباً  رقم بل");
        txtAproxBillAmount.setText(formatter.format(history.getAMOUNT()));
        txtPriceTypeLable.setText("نرخ اور شرائط");
        txtPriceTypeLable1.setText("نرخ اور شرائط");
        txtPriceType.setText(history.getUTPNAME());
        txtPriceType.setGravity(Gravity.LEFT);
        txtbuyOrderDate.setText(history.getUREQDATE());
        // The comparison is exact and case-sensitive, so "Cash" takes the credit branch, which
        // also appends the product's due days; a null TPNAME would throw here.
        if (history.getTPNAME().equals("cash"))
            txtPriceType.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
        else
            txtPriceType.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
// Urdu Language Text
        findViewById(R.id.ordericon).setVisibility(View.GONE);
        findViewById(R.id.locationEng).setVisibility(View.GONE);
        txtName.setTextSize(25);
        toolbarTitle.setText("منڈی آن لائن");
        remarksLable.setText("ریمارکس");
        stockLocationLable.setText("ذخیرہ مقام");
        countryLable.setText("پیداواری ملک");
        cropYearLable.setText("پیداواری سال");
        packingLable.setText("پیکنگ نگ");
        aproxWeigthLable.setText("تقريباً وزن فی نگ");
        minimumOrderLable.setText("کم از کم آرڈر");
        tradeMarkLable.setText("ٹریڈ مارک");


        // Animation
        final AlphaAnimation buttonClick = new AlphaAnimation(1F,0.2F);


        // Replaces product with the "product" extra of the launching intent; the fields written
        // above used the earlier product, and everything below uses this one.
        product = (Product) getIntent().getSerializableExtra("product");


        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " نگ ");

        txtCounteryOfOrigen.setText(product.getUCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getUSLOCATION());
        txtPacking.setText(product.getUPACKING());
        // Stock quantity and unit are joined with no space, so 50 and unit U show as "50U".
        txtTotalWeight.setText(product.getSQTY() + product.getUUNIT());
        txtName.setText(product.getUTRADENAME());
        txtName.setGravity(Gravity.RIGHT);
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        preferences.getString("name", "");
        nameAndSizeParent.setGravity(Gravity.RIGHT);// for Urdu Language
        // An empty SIZE hides both size views' English one; otherwise the Urdu size is shown in
        // parentheses, falling back to SIZE when USZIE is empty, so SIZE "L" with USZIE "" shows
        // "(L)".
        if (product.getSIZE().equals("")) {
            txtSize.setVisibility(View.GONE);
        }
        else {
            if (product.getUSZIE().equals(""))
                txtSizeUrdu.setText("(" + product.getSIZE() + ")");
            else
                txtSizeUrdu.setText("(" + product.getUSZIE() + ")");
            txtSizeUrdu.setVisibility(View.VISIBLE);
            txtSize.setVisibility(View.GONE);
        }
        // Without a trademark its column is hidden and the minimum-order column gets weight 1 and
        // right gravity, so it fills the row from the right.
        if (product.getTRADEMARK().equals("")) {
            LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            l.weight = (float) 1.0;
            l.gravity = Gravity.RIGHT;
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            minimumOrderParent.setGravity(Gravity.RIGHT);
            minimumOrderParent.setLayoutParams(l);

        } else
            txtTradeMark.setText(product.getUTRADEMARK());
        // Same rule for remarks: the remarks column is hidden and the stock-location column takes
        // weight 1 to fill the row.
        if (product.getREMARKS().equals("")) {
            LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            l.weight = (float) 1.0;
            l.gravity = Gravity.RIGHT;
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setLayoutParams(l);
        } else

            txtRemarks.setText(product.getUREMARKS());

// Any status of 3 or more except 4 shows the acceptance section; for example ST 3 shows it and ST
// 4 hides it.
if (history.getST() >= 3 && history.getST()!= 4) {
    acceptedView.setVisibility(View.VISIBLE);
    acceptedDetailsView.setVisibility(View.VISIBLE);
    txtAcceptedDate.setText(history.getUREQACCEPTREJECTDATE());
    txtOrderQty1.setText(history.getQTY() + " " + product.getUPACKING());
    txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());

    // Left gravity keeps the mixed number and Urdu price text aligned like the main price line.
    txtPriceType1.setGravity(Gravity.LEFT);
    if (history.getTPNAME().equals("cash"))
        txtPriceType1.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
    else
        txtPriceType1.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
    txtOrderQtyLable1.setText("قبول شدہ تعداد");

} else {
    // to hide Quantity change
    acceptedView.setVisibility(View.GONE);
    acceptedDetailsView.setVisibility(View.GONE);
}

        // Matches the exact status text; a rejected quantity change hides the delivery, bill and
        // bilti sections and reuses the acceptance section to show the seller's changed quantity.
        if (history.getSTATUS().equals("Qty Changed(Rejected)")) {
            BillStatusView.setVisibility(View.GONE);
            DMview.setVisibility(View.GONE);
            DeliveryMethodView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);

            txtAccepted1Date.setText(history.getUREQQTYCHNACPREJDATE());
            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);

            // Cleared first and then set again below, so the label never keeps the acceptance
            // wording from the block above.
            txtOrderQtyLable1.setText("");
            txtAccepted.setText("فروخت کنندہ کی طرف سے تعداد نگ میں تبدیلی ");

            txtOrderQty1.setText(history.getQTY() + " " + product.getUPACKING());
            txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());

            if (history.getTPNAME().equals("cash"))
                txtPriceType1.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
            else
                txtPriceType1.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
            txtOrderQtyLable1.setText("آفر کی گئی تعداد");
        }

        // A seller quantity change is shown for any status from 1 up except 2 when the quantities
        // differ; for example ST 1 with OLDQTY 100 and QTY 80 shows 100 as ordered and 80 as
        // offered.
        if (history.getST() >= 1 && history.getST() != 2 &&
                history.getQTY() != history.getOLDQTY()) {
            BillStatusView.setVisibility(View.GONE);

            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            txtAcceptedDate.setText(history.getUREQACCEPTREJECTDATE());
            txtOrderQtyLable1.setText("");
            txtAccepted.setText("فروخت کنندہ کی طرف سے تعداد نگ میں تبدیلی ");

            txtOrderQty1.setText(history.getQTY() + " " + product.getUPACKING());
            txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
            if (history.getTPNAME().equals("cash"))
                txtPriceType1.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
            else
                txtPriceType1.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
            txtPriceType1.setGravity(Gravity.LEFT);
            txtOrderQtyLable1.setText("آفر کی گئی تعداد");
        }

        // From status 3 up with differing quantities, a second section shows the buyer's answer to
        // the change; ST 4 marks it as refused and closes the contract, any other such status
        // marks it as accepted.
        if (history.getST() >= 3 && history.getQTY() != history.getOLDQTY()) {
            acceptedView1.setVisibility(View.VISIBLE);
            acceptedDetailsView1.setVisibility(View.VISIBLE);
            txtAccepted1Date.setText(history.getUREQQTYCHNACPREJDATE());
            // Status 4 hides every delivery and billing section because the contract is closed.
            if(history.getST()==4) {
                BillStatusView.setVisibility(View.GONE);
                DMview.setVisibility(View.GONE);
                DeliveryMethodView.setVisibility(View.GONE);
                bill.setVisibility(View.GONE);
                BiltiStatusView.setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
                closedView.setVisibility(View.VISIBLE);
                txtClosed.setText("معاہدہ ختم ہوا");
                txtOrderQtyLable2.setText("منسوخ شدہ تعداد");
                txtAccepted1.setText("آپ کی طرف سے تعداد نگ میں تبدیلی کی نا منظوری  ");
            }else {
                txtOrderQtyLable2.setText("قبول شدہ تعداد");
                txtAccepted1.setText("آپ کی طرف سے تعداد نگ میں تبدیلی کی منظوری ");
            }
            txtAccepted1.setGravity(Gravity.CENTER);

            txtOrderQty2.setText(history.getQTY() + " " + product.getUPACKING());
            txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
            if (history.getTPNAME().equals("cash"))
                txtPriceType2.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
            else
                txtPriceType2.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
            txtPriceType2.setGravity(Gravity.LEFT);
            // Copies the first price label so both detail sections read the same.
            txtPriceTypeLable2.setText(txtPriceTypeLable1.getText());
        }

        // Status 2 is a seller rejection; it runs last, so its closed-contract texts replace any
        // set above. None of the ST checks above match 2, though the status-text check can.
        if (history.getST() == 2) {
            txtAcceptedDate.setText(history.getUREQACCEPTREJECTDATE());
            BillStatusView.setVisibility(View.GONE);
            DMview.setVisibility(View.GONE);
            DeliveryMethodView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);

            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            closedView.setVisibility(View.VISIBLE);
            txtClosed.setText("معاہدہ ختم ہوا");
            txtOrderQtyLable1.setText("منسوخ شدہ تعداد");
            txtAccepted.setText("فروخت کنندہ کو معاہدہ نا منظور ہے");

            txtOrderQty1.setText(history.getQTY() + " " + product.getUPACKING());
            txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
            if (history.getTPNAME().equals("cash"))
                txtPriceType1.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
            else
                txtPriceType1.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button from full to 0.2 alpha as touch feedback before leaving.
                v.startAnimation(buttonClick);
                onBackPressed();
            }
        });


        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the call is queued; every callback path dismisses it. The request
                // sends user and the username as text/plain parts plus the record id.
                progressDoalog.show();

                // my Buy Request Acceptance
                Call<RequestResultModel> call = apiInterface.AcceptChangedBuyRequest(
                        RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                        history.getID());
                // onResponse runs for any HTTP reply, including error statuses. Only a success
                // status shows the toast and returns to the previous screen.
                call.enqueue(new Callback<RequestResultModel>() {
                    @Override
                    public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                        // A non-success status keeps the user on this screen so the action can be
                        // tried again.
                        if (!response.isSuccessful()) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "you Accepted", Toast.LENGTH_SHORT).show();
                        progressDoalog.dismiss();
                        // Returning to the previous screen after success lets it show the updated
                        // order.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<RequestResultModel> call, Throwable t) {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request shape as accept: user, username and record id, with the progress
                // dialog dismissed on every path.
                progressDoalog.show();
                // my Buy Request rejection
                Call<RequestResultModel> call = apiInterface.RejectChangedBuyRequest(
                        RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                        history.getID());
                // As with accept, only a success status shows the toast and closes the screen.
                call.enqueue(new Callback<RequestResultModel>() {
                    @Override
                    public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {


                        if (!response.isSuccessful()) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "you Rejacted", Toast.LENGTH_SHORT).show();
                        progressDoalog.dismiss();
                        // Leaves the screen only after the server confirms the rejection.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<RequestResultModel> call, Throwable t) {
                        // Dismisses before the toast so the dialog never stays over a failed
                        // request.
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        // Loads the flag from assets at "flags/" plus the country value plus ".png", so country X
        // reads flags/X.png.
        try {
            InputStream flagStream = this.getAssets().open("flags/"+product.getCOUNTRY()+".png");
            Drawable drawable  = Drawable.createFromStream(flagStream, null);
            flagStream.close();
            this.imgCountry.setBackground(drawable);
        }catch (Exception ex){
            Log.e("error",ex.getMessage());
        }
    }
}
