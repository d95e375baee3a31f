/*
 * Displays one payment record passed in the intent as the serializable "sc" extra: bill amount, SC
 * amount, a name, an image slider, a list of cheque rows and a total. onCreate picks the layout
 * from the "language" preference, looks up the views, then hands off to init or initUrdu. The two
 * methods run the same steps and differ only in how amounts are labelled, which name field is
 * shown and which adapter fills the list. When the payment has no cheque details, one row built
 * from the payment itself is listed instead.
 */
package com.cyvilia.mandionline.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.PaymentAdapter;
import com.cyvilia.mandionline.adapters.PaymentAdapterUrdu;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import com.cyvilia.mandionline.models.SCModel;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

public class SCPaymentDetails extends AppCompatActivity {


    TextView txtBillAmount,txtSC,txtTradeName,txtCHQTotal;

    BannerSlider payment_pager;
    RecyclerView paymentList;
    /**
     * Read once in onCreate; init and initUrdu take every value they display from it.
     */
    SCModel scModel;
    String language,user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language", "");
        user = sharedPref.getString("name", "");
        // The layout has to be set before the lookups below. Those lookups are the same in both
        // languages, so both layouts need the same view ids.
        if(language.equals("urdu")){
            setContentView(R.layout.activity_scpayment_details_urdu);
        }else{
            setContentView(R.layout.activity_scpayment_details);
        }
        scModel = (SCModel) this.getIntent().getSerializableExtra("sc");
        txtBillAmount = (TextView)findViewById(R.id.txtBillAmount);
        txtSC = (TextView)findViewById(R.id.txtSC);
        txtTradeName = (TextView) findViewById(R.id.txtTradeName);
        payment_pager = (BannerSlider)findViewById(R.id.payment_pager);
        paymentList = (RecyclerView)findViewById(R.id.paymentList);
        txtCHQTotal = (TextView)findViewById(R.id.txtCHQTotal);
        if(language.equals("urdu")){
            initUrdu();
        }else {
            init();
        }
    }

    /**
     * Puts "PKR " before each amount, so a bill amount of 1500 shows as "PKR 1500".
     */
    public void init() {
        txtBillAmount.setText("PKR "+ scModel.getBAMOUNT());
        txtSC.setText("PKR "+ scModel.getSCAMOUNT());
        txtTradeName.setText(scModel.getPNAME());
        // The images, the cheque rows and the total all come from this one Payment.
        final Payment payment = scModel.getPAYMENT();

        // The slider is filled only when there is at least one image; with none it is hidden.
        if(scModel.getPAYMENT().getIMAGES().size() !=0) {

            payment_pager.setBanners(MySuperAppApplication.stringToBanner(payment.getIMAGES()));
            payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    // The tapped index and the full image list go to ComFunc.displayPopup,
                    // anchored on the view with id activity_product_details.
                    ComFunc.displayPopup(position, scModel.getPAYMENT().getIMAGES(), findViewById(R.id.activity_product_details), SCPaymentDetails.this);
                }
            });
        }else {
            payment_pager.setVisibility(View.GONE);
        }
        // The list gets the same vertical setup whichever branch below fills it.
        paymentList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        paymentList.setLayoutManager(linearLayoutManager);
        paymentList.addItemDecoration(new SimpleItemDecorator(0));

        if(payment.getChqdetails().size() != 0) {
            PaymentAdapter payamountAdapter = new PaymentAdapter(payment.getChqdetails(), getApplicationContext());
            paymentList.setAdapter(payamountAdapter);
        }else{
            // no cheque details: show the payment itself as a single row
            List<Chqdetail> cdetails = new ArrayList<>();
            // Only the amount, type and mode are copied; any other Chqdetail fields keep their
            // defaults.
            Chqdetail chqdetail = new Chqdetail();
            chqdetail.setAMOUNT(payment.getAMOUNT());
            chqdetail.setATYPE(payment.getATYPE());
            chqdetail.setPMODE(payment.getPMODE());
            cdetails.add(chqdetail);
            PaymentAdapter payamountAdapter = new PaymentAdapter(cdetails, getApplicationContext());
            paymentList.setAdapter(payamountAdapter);
        }

        // The total is the payment's own amount, not a sum of the listed rows.
        txtCHQTotal.setText("PKR "+payment.getAMOUNT().toString());

    }
    /**
     * Mirrors init but writes the Urdu suffix after each amount instead of a "PKR " prefix, so
     * 1500 becomes "1500" followed by that suffix. It also shows UPNAME rather than PNAME.
     */
    public void initUrdu() {
        txtBillAmount.setText(scModel.getBAMOUNT() + " روپے ");
        txtSC.setText(scModel.getSCAMOUNT() + " روپے ");
        txtTradeName.setText(scModel.getUPNAME());
        final Payment payment = scModel.getPAYMENT();

        if(scModel.getPAYMENT().getIMAGES().size() !=0) {

            payment_pager.setBanners(MySuperAppApplication.stringToBanner(payment.getIMAGES()));
            payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, scModel.getPAYMENT().getIMAGES(), findViewById(R.id.activity_product_details), SCPaymentDetails.this);
                }
            });
        }else {
            payment_pager.setVisibility(View.GONE);
        }
        paymentList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        paymentList.setLayoutManager(linearLayoutManager);
        paymentList.addItemDecoration(new SimpleItemDecorator(0));

        if(payment.getChqdetails().size() != 0) {
            // The row logic matches init, but the rows are drawn by PaymentAdapterUrdu.
            PaymentAdapterUrdu payamountAdapterurdu = new PaymentAdapterUrdu(payment.getChqdetails(), getApplicationContext());
            paymentList.setAdapter(payamountAdapterurdu);
        }else{
            // no cheque details: show the payment itself as a single row
            List<Chqdetail> cdetails = new ArrayList<>();
            Chqdetail chqdetail = new Chqdetail();
            chqdetail.setAMOUNT(payment.getAMOUNT());
            chqdetail.setATYPE(payment.getATYPE());
            chqdetail.setPMODE(payment.getPMODE());
            cdetails.add(chqdetail);
            PaymentAdapterUrdu payamountAdapterurdu = new PaymentAdapterUrdu(cdetails, getApplicationContext());
            paymentList.setAdapter(payamountAdapterurdu);
        }

        // The total, again the payment's own amount, also takes the suffix after the number.
        txtCHQTotal.setText(payment.getAMOUNT().toString() + " روپے ");
    }
}
