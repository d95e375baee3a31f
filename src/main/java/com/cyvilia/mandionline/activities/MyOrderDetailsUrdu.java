package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.User;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.cachapa.expandablelayout.ExpandableLayout;
import okhttp3.MultipartBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;
import ss.com.bannerslider.views.BannerSlider;

public class MyOrderDetailsUrdu extends AppCompatActivity {

    private static int NUM_PAGES;
    private static int currentPage;
    private static ViewPager pPager;

    Product product;
    Button btnBack;
    Button btnAccept, btnReject, btnUploadImages;
    private Button btnAddPhots;
    private Button btnSaveImages;
    User userdata;
    TextView aproxWeigthLable, countryLable, cropYearLable, minimumOrderLable, packingLable, remarksLable,
            stockLocationLable, toolbarTitle, tradeMarkLable;
    TextView txtAccepted, txtAccepted1, txtAccepted1Date, txtAcceptedDate, txtAddress, txtAddress1, txtAddressLable,
            txtAddressLable1, txtAmount, txtAmountLable, txtAproxBillAmount, txtAproxBillAmountLable, txtBank,
            txtBankLable, txtBillAmount, txtBillAmountLable, txtBillFare, txtBillFareLable, txtBillGW, txtBillGWLable,
            txtBillLabour, txtBillLabourLable, txtBillNW, txtBillNWLable, txtBillOE, txtBillOELable, txtBillQty,
            txtBillQtyLable, txtBillRate, txtBillRate1, txtBillRateLable, txtBillRateLable1, txtBillSC, txtBillSCLable,
            txtBillStatus, txtBillTBA, txtBillTBALable, txtBillTSC, txtBillTSCLable, txtBillTW, txtBillTWLable,
            txtBillTare, txtBillTareLable, txtBillWeighing, txtBillWeighingLable, txtBiltiAmount, txtBiltiAmountLable,
            txtBiltiDate, txtBiltiDateLable, txtBiltiNo, txtBiltiNoLable, txtBiltiStatus, txtBiltyName,
            txtBiltyNameLable, txtBltiDate, txtBranch, txtBranchLable, txtCHQTotal, txtCHQTotalLable, txtChangedQty,
            txtChangedQtyLable, txtChequeDate, txtChequeDateLable, txtChequeNo, txtChequeNoLable, txtCity, txtCity1,
            txtCityLable, txtCityLable1, txtClosed, txtCompleted, txtContactPerson, txtContactPerson1,
            txtContactPersonLable, txtContactPersonLable1, txtCopmleteDate, txtCounteryOfOrigen, txtCreditPrice,
            txtCreditPrice1kg, txtCropYear, txtDM, txtDM1, txtDMDate, txtDMLable, txtDMLable1, txtDMStatus,
            txtDMStatus2, txtDeliveryMethod, txtDispatchWeigth, txtDispatchWeigthLable, txtDispute, txtDisputeDate,
            txtDriverName, txtDriverNameLable, txtDriverPhone, txtDriverPhoneLable, txtFirstWeight,
            txtFirstWeightLable, txtMinimumOrder, txtMyOrder, txtName, txtNameAdda, txtNameAddaLable, txtNameTrade,
            txtNameTrade1, txtOrderQty, txtOrderQty1, txtOrderQty2, txtOrderQtyLable, txtOrderQtyLable1,
            txtOrderQtyLable2, txtOrignalQty, txtOrignalQtyLable, txtPUDate, txtPacking, txtPaymentDate,
            txtPaymentMode, txtPaymentModeLable, txtPaymentStatus, txtPaymentmsg, txtPhone, txtPhone1, txtPhoneLable,
            txtPhoneLable1, txtPickUpStatus, txtPrice, txtPrice1kg, txtPriceLable, txtPriceType, txtPriceType1,
            txtPriceType2, txtPriceTypeLable, txtPriceTypeLable1, txtPriceTypeLable2, txtRemarks, txtSecondWeight,
            txtSecondWeightLable, txtSize, txtSizeUrdu, txtStockLocation, txtTotalWeight, txtTradeMark, txtTradeNo,
            txtTransportNo, txtTransportNoLable, txtTransporter, txtTransporterLable, txtbillDate, txtbiltimsg,
            txtbuyOrderDate, txtdeliveredDate, txtdeliveredStatus, txtdm2Date, txtpaymentACKDate, txtpaymentACKStatus,
            txtreceivedDate, txtreceivedStatus;

    private ArrayList<String> ImagesArray1 = new ArrayList<String>();
    private ArrayList<String> imagesPathList;
    LinearLayout acceptedDetailsView, acceptedDetailsView1, BuyOrderView, PaymentDetailsView, BiltiStatusView,
            BillStatusView, DMview, DMview2, DMStatusView, DMStatusView2, bill, biltiView, PickUpview,
            DisputeViewDetails, receivedStatusView, receivedView, paymentACKStatusView, paymentACKView,
            deliveredStatusView, deliveredView, paymentView, DeliveryMethodView, favrotIconUrduParent, layout_top,
            acceptedView, acceptedView1, buyOrder, PickUpStatusView, completedView, acceptdatep, orderdatep;
    private LinearLayout lnrImages;
    Handler handler;
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    boolean paused = false;
    SearchableSpinner spnDM, spnPaymentType;
    ScrollView scrollingView;

    ImageView imgCountry;
    GifImageView icon;

    Timer swipeTimer;
    CirclePageIndicator bilti_indicator, payment_indicator;
    BannerSlider bilti_pager, bill_pager, payment_pager;
    ExpandableLayout eBuyOrderView, eDMView, eDMView2, eDisputeView, ePickUpView, eacceptedDetailsView,
            eacceptedDetailsView1, ebill, ebiltiView, ecompletedView, edeliveredView, epaymentACKView, epaymentView,
            ereceivedView;
    String imgflag;
    String CASHPRICE;
    String CREDITPRICE;
    LinearLayout minimumOrderParent, disputeView, nameAndSizeParent, stockLocationParent, completedViewDetails,
            closedView;

    ClickableViewPager mPager, mPager1;
    RecyclerView mPager2;
    RecyclerView expList1, paymentList;

    boolean favrotflag;

    ProgressDialog progressDoalog;

    String language;
    View bilti_layout_eng, bill_layout, payment_layout;

    private Bitmap resized, yourbitmap;
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    List<String> photoPaths;

    /**
     * Groups thousands with commas and drops fractions, e.g. 1234567.8 is shown as "1,234,568"
     * (half-even rounding).
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details_urdu);
        // apiInterface and user must be set before any reload runs, because the broadcast receiver
        // uses both for its request.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = pre.getString("language", "");
        user = pre.getString("name", "");
        imgCountry = (ImageView) findViewById(R.id.imgCountry);


        // currentPage is static and outlives earlier instances of this screen, so it is reset to
        // the first page on every create.
        currentPage = 0;
        userdata = ComFunc.GetUser(getApplicationContext());

        // Views are looked up first; every call after this writes into them, so this call has to
        // stay ahead of the value setters and animations.
        initViews();

        setValuesUrdu();
        setvalues2();
        init();
        topAnim();

        setvalues3();

    }



    /**
     * Only FRMTYPE 1 changes labels and header colours here. Any other value leaves the layout as
     * the earlier setters left it.
     */
    public void setvalues3()
    {
        if(product.getFRMTYPE() == 1)
        {
            minimumOrderLable.setText("\u0645\u0637\u0644\u0648\u0628\u06c1 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");
            // MQTY is shown as plain String.valueOf, with no grouping, followed by the unit text.
            txtMinimumOrder.setText(String.valueOf(product.getMQTY())+" \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

            buyOrder.setBackgroundColor(getResources().getColor(R.color.red));
            orderdatep.setBackgroundColor(getResources().getColor(R.color.red));
            acceptedView.setBackgroundColor(getResources().getColor(R.color.green));
            acceptdatep.setBackgroundColor(getResources().getColor(R.color.green));

            txtMyOrder.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0622\u0641\u0631");
            txtAccepted.setText("\u0622\u067e \u06a9\u0648 \u0645\u0639\u0627\u06c1\u062f\u06c1 \u0645\u0646\u0638\u0648\u0631 \u06c1\u06d2");
            txtOrderQtyLable.setText("\u0627\u0653\u0641\u0631 \u06a9\u06cc \u06af\u0626\u06cc \u062a\u0639\u062f\u0627\u062f");

        }

    }


    String user;
    ApiInterface apiInterface;
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later broadcasts from reloading data into a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    // Reloads this order when a broadcast for its id arrives
     private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            Integer id = intent.getIntExtra("data_id",0);
            // getIntExtra falls back to 0 when the intent carries no "data_id", so such a
            // broadcast only reloads if this order's getiD() also equals 0. Integer.equals is true
            // only for another Integer of the same value.
            if(id.equals(history.getiD())) {
                Log.d("receiver", "Got message: " + id);
                apiInterface.getSingleBuyHistory(history.getID(),user).enqueue(new retrofit2.Callback<BuyHistoryModelSingle>() {
                    @Override
                    public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                        BuyHistoryModelSingle historyModel = response.body();
                        history = historyModel.getBuying();

                        // An OLDQTY of 0 means there is no earlier quantity to show, so it is set
                        // to the current QTY and the changed-quantity row is hidden.
                        if(history.getOLDQTY().equals(0))
                        {
                            history.setOLDQTY(history.getQTY());
                            findViewById(R.id.changedQtyParent).setVisibility(View.GONE);
                        }

                        // Both screen fillers run again so every label reflects the reloaded
                        // order, not the one loaded at start.
                        setvalues2();
                        setValuesUrdu();
                        // The 100 ms delay lets the refreshed views be laid out before scrolling,
                        // so the scroll reaches the new bottom of the content.
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        },100);

                        Toast.makeText(getApplicationContext(),"updated",Toast.LENGTH_LONG).show();

                    }

                    // A failed reload is ignored: the screen keeps the previous values and the
                    // user gets no message.
                    @Override
                    public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                    }
                });
            }
        }
    };



    /**
     * Plays the Urdu icon animation, then plays the reverse animation 3000 ms later.
     */
    public void topAnim() {


        btnBack.setBackground(getResources().getDrawable(R.drawable.back_red));
        icon = (GifImageView) findViewById(R.id.urduIcon);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.urdu_icon_tranc);
        icon.startAnimation(anim);

        // The Handler is created on the main thread during onCreate, so the reverse animation also
        // runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim1 = AnimationUtils.loadAnimation(MyOrderDetailsUrdu.this, R.anim.urdu_icon_tranc_back);
                icon.startAnimation(anim1);
            }
        }, 3000);


        // Only the Urdu icon stays visible on this screen.
        findViewById(R.id.engIcon).setVisibility(View.GONE);


    }

    String selectedQuality = "";
    int dunit = 0;
    int dweight = 0;
    int dquality = 0;
    /**
     * -1 is the starting value, set before any order data is read.
     */
    int dispute = -1;
    ArrayList<String> ImagesArray = new ArrayList<String>();
    BuyHistoryModel history;

}
