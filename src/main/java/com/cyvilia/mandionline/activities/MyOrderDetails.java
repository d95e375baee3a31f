/*
 * Shows one buying deal to the buyer as a column of expandable sections: order, acceptance, bill,
 * delivery method, bilti, payment, delivery, receipt, dispute and completion. The sections are
 * built from a Product and a BuyHistoryModel passed in the starting intent. onCreate binds the
 * views in initViews and writes the order and acceptance sections in setValues. setvalues2 then
 * decides from DSTATUS, ST, BSTATUS and DISPUTE which later sections exist, calling fillBill and
 * fillBilti to fill the detached bill and bilti layouts, and init starts the product image slider.
 * A local "noti" broadcast carrying this deal's id triggers a refetch that reruns setvalues2 and
 * setValues, or recreates the activity when the bilti layout no longer matches. At DSTATUS 6 the
 * buyer can confirm receipt through a popup with ratings, dispute flags and picked photos; two
 * Timers move the image sliders through a main-thread Handler until onDestroy cancels them.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ApiExpAdapter;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.adapters.PaymentAdapter;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.Bilty;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import com.cyvilia.mandionline.models.RequestResultModel;
import com.cyvilia.mandionline.models.User;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Nearly every method reads the history and product fields directly rather than taking arguments.
 * history is swapped for a freshly fetched copy whenever an update arrives, while product is set
 * once from the intent in initViews and never fetched again, so price and packing text always
 * reflect the product as it was when the screen opened.
 */
public class MyOrderDetails extends AppCompatActivity {

    LinearLayout buyOrder, disputeView;
    TextView txtAccepted, txtAccepted1;
    boolean favrotflag;
    Product product;
    ProgressDialog progressDoalog;
    Button btnAccept, btnReject;
    Button btnBack, btnUploadImages;
    TextView txtName, txtTradeMark, txtPriceTypeLable2, txtPriceTypeLable1, txtOrderQtyLable1, txtSize;
    /**
     * Set by onPause and cleared by onResume. Both auto-advance runnables skip their step while it
     * is true, but their timers keep firing, so sliding resumes on the first tick after the screen
     * returns.
     */
    boolean paused = false;
    TextView txtPaymentStatus, txtPaymentmsg, txtCHQTotalLable, txtCHQTotal;
    TextView txtPriceLable, txtPriceTypeLable, txtOrignalQtyLable, txtChangedQtyLable, txtOrderQtyLable, txtAproxBillAmountLable, txtBillStatus, txtDMLable1, txtAddressLable1, txtDM1, txtAddress1, txtCity1, txtCityLable1, txtAmountLable, txtChequeNo, txtChequeNoLable, txtChequeDate, txtChequeDateLable, txtBiltiNo, txtBiltiNoLable, txtTransportNoLable, txtDispatchWeigthLable, txtDriverNameLable, txtDriverPhoneLable, txtSecondWeightLable, txtFirstWeightLable, txtNameAddaLable, txtBiltiAmount, txtPaymentModeLable, txtBiltiDateLable, txtBiltiAmountLable, txtAddressLable, txtCityLable, txtContactPersonLable, txtPhoneLable, txtBillQty, txtBillFare, txtBillTBA, txtBillTareLable, txtBillWeighingLable, txtBillTSCLable, txtBillSCLable, txtBillAmount, txtBillRate, txtBillLabourLable, txtBillLabour, txtBillQtyLable, txtBillFareLable, txtBillWeighing, txtBillNW, txtBillNWLable, txtBillTSC, txtBillTW, txtBillOELable, txtBillRateLable, txtBillTWLable, txtBillTBALable, txtBillAmountLable, txtBillRateLable1, txtBillGW, txtBillGWLable, txtBillRate1, txtBillOE, txtBillSC, txtBillTare, txtFirstWeight, txtSecondWeight, txtTransportNo, txtDispatchWeigth, txtDriverName, txtDriverPhone, txtAproxBillAmount, txtPriceType1, txtOrderQty1, txtPriceType, txtPriceType2, txtOrderQty2, txtOrderQty, txtChangedQty, txtAmount, txtPrice, txtTransporter, txtbiltimsg, txtDM, txtCity, txtPhone, txtContactPerson, txtAddress, txtNameAdda, txtPaymentMode;
    TextView txtBiltiDate, txtbuyOrderDate, txtdm2Date, txtPaymentDate, txtBltiDate, txtDMDate, txtDispute, txtbillDate, txtDisputeDate, txtCopmleteDate, txtdeliveredDate, txtpaymentACKDate, txtpaymentACKStatus, txtdeliveredStatus, txtreceivedStatus, txtCompleted, txtreceivedDate, txtPUDate;
    TextView stockLocationLable, remarksLable, countryLable, cropYearLable, minimumOrderLable, tradeMarkLable, packingLable, aproxWeigthLable, txtRemarks, toolbarTitle, txtSizeUrdu, txtNameTrade, txtNameTrade1, txtTradeNo, txtDMStatus, txtClosed, txtBiltiStatus;
    TextView txtPickUpStatus, txtTransporterLable, txtAccepted1Date, txtAcceptedDate, txtDMStatus2;
    TextView txtMyOrder, txtDMLable, txtBiltyName, txtCounteryOfOrigen, txtCropYear, txtStockLocation, txtMinimumOrder, txtPacking, txtTotalWeight, txtDeliveryMethod, txtBiltyNameLable;
    TextView txtOrderQtyLable2, txtOrignalQty, txtBank, txtBankLable, txtBranch, txtBranchLable, txtCreditPrice, txtCreditPrice1kg, txtPrice1kg;
    String imgflag;
    ImageView imgCountry;
    GifImageView icon;
    RecyclerView expList1;
    TextView txtContactPerson1, txtContactPersonLable1, txtPhoneLable1, txtPhone1;
    LinearLayout completedViewDetails, acceptedView1, layout_top, acceptedDetailsView, acceptedDetailsView1, minimumOrderParent, nameAndSizeParent, stockLocationParent, closedView, bill, paymentView, DeliveryMethodView, BuyOrderView, BillStatusView, BiltiStatusView, DMStatusView, DMStatusView2, DMview, DMview2, PickUpview, PickUpStatusView, PaymentDetailsView, biltiView, acceptedView, orderdatep, acceptdatep, completedView, deliveredStatusView, receivedStatusView, paymentACKView, deliveredView, receivedView, paymentACKStatusView, favrotIconUrduParent, DisputeViewDetails;

    ExpandableLayout eacceptedDetailsView, eacceptedDetailsView1, ereceivedView, ecompletedView, edeliveredView, eDMView2, ebill, ebiltiView, epaymentView, eDMView, ePickUpView, epaymentACKView, eBuyOrderView, eDisputeView;
    Handler handler;


    ClickableViewPager mPager, mPager1;
    RecyclerView paymentList;
    RecyclerView mPager2;
    View payment_layout;
    /**
     * Replaced in init2(View) by an adapter over ImagesArray1 and UriArray. onActivityResult
     * notifies whichever adapter this field holds at that moment, so the popup strip only
     * refreshes once init2(View) has run.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    ScrollView scrollingView;
    String language;
    User userdata;
    String user;
    ApiInterface apiInterface;
    BuyHistoryModel history;
    BannerSlider bill_pager, payment_pager, bilti_pager;
    CirclePageIndicator bilti_indicator;
    View bill_layout, bilti_layout_eng;
    SearchableSpinner spnDM, spnPaymentType;
    /**
     * Product images for the top slider; init points this field at product.getIMAGES(), and
     * displayPopup is given the same list, so popup indexes match slider positions.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Paths of photos the buyer picked for the confirmation popup, kept in the same order as
     * UriArray. In this code both lists only grow, by appends in onActivityResult, and are never
     * cleared.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<String>();
    /**
     * Multipart parts sent with buyerConfirmation, one per picked photo. Each part is named
     * "adimg" followed by the list size at the moment it was added, so names stay unique within
     * one activity instance.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<MultipartBody.Part>();
    private ArrayList<String> imagesPathList;
    private Bitmap yourbitmap;
    private Bitmap resized;
    List<String> photoPaths;
    /**
     * Flags sent to buyerConfirmation: each is 1 while its checkbox in the confirmation popup is
     * checked and 0 otherwise. Being fields, they keep their value when the popup is closed and
     * opened again, even though the new popup's checkboxes start unchecked.
     */
    int dunit = 0, dweight = 0, dquality = 0;
    /**
     * -1 means no answer yet and blocks sending. The popup's radio group sets 1 for RByes and 0
     * for RBno; nothing in this class sets it back to -1, so after one answer it stays set for the
     * life of the activity.
     */
    int dispute = -1;
    /**
     * Quality grade chosen in the popup spinner, one of the strings in array_data; it stays empty
     * until the spinner's onItemSelected fires, and the empty string is sent as is in that case.
     */
    String selectedQuality = "";
    /**
     * Groups thousands with commas and prints no fraction digits, so 1234567 becomes "1,234,567"
     * and 2500.4 becomes "2,500".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * These counters are static, so every instance of this class shares them. The product slider
     * and displayPopup write currentPage. NUM_PAGES is the point where the auto-advance wraps.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Button btnAddPhots, btnSaveImages;
    private LinearLayout lnrImages;
    /**
     * Holds the pager of the most recent displayPopup; each call replaces it with the pager of the
     * new popup.
     */
    private ViewPager pPager;
    /**
     * Drives the product slider. It is created in init, and init2() also assigns a new Timer to
     * it. btnBack cancels it and sets it to null before leaving the screen.
     */
    Timer swipeTimer;
    /**
     * Drives the picked-photo strip in the confirmation popup. It is cancelled when the popup is
     * dismissed, when init2(View) replaces it, and in onDestroy.
     */
    private Timer stripTimer;

    /**
     * The call order matters. initViews must run first because it reads the intent extras into
     * product and history and binds every view the other methods write. setValues runs before
     * setvalues2, so views that setvalues2 forces visible at its start reappear after setValues
     * hid them, unless setvalues2's own tests hide them again. setvalues3 runs last so its labels
     * replace those written earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        // One Retrofit service serves the history refresh, the accept and reject calls and the
        // buyer confirmation; uploadFile builds its own instance.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Both preferences fall back to an empty string when never stored. user, the stored name,
        // is sent as the first text part of every request and as the second argument of
        // getSingleBuyHistory.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        user = preferences.getString("name", "");
        imgCountry = findViewById(R.id.imgCountry);
        // currentPage is static and shared by every instance, so it is reset here; without this,
        // the slider would resume at whatever page another instance of this screen left it on.
        currentPage = 0;
        // userdata supplies SBUSERNAME for each request and PERMISSION for the check that opens
        // the receipt confirmation popup.
        userdata = ComFunc.GetUser(getApplicationContext());
        initViews();
        setValues();
        setvalues2();
        init();
        topAnim();
        setvalues3();
    }

    /**
     * Changes the screen only when FRMTYPE is 1. In that case the minimum order becomes a required
     * approximate weight in KG, the order header turns red and the accepted header green, and
     * their titles become "Seller's Offer" and "Deal Accepted By You". It runs only from onCreate;
     * a refresh through mMessageReceiver reruns setValues, which writes the " Unit" text into
     * txtMinimumOrder again, and does not call this method.
     */
    public void setvalues3() {
        if (product.getFRMTYPE() == 1) {
            minimumOrderLable.setText("Required Weight \n Approximate");
            txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " KG");
            buyOrder.setBackgroundColor(getResources().getColor(R.color.red));
            orderdatep.setBackgroundColor(getResources().getColor(R.color.red));
            acceptedView.setBackgroundColor(getResources().getColor(R.color.green));
            acceptdatep.setBackgroundColor(getResources().getColor(R.color.green));

            txtMyOrder.setText("Seller's Offer");
            txtAccepted.setText("Deal Accepted By You");
        }
    }

    /**
     * Plays icon_tranc on engIcon at once and icon_tranc_back after a delay posted on a
     * main-thread Handler; urduIcon is hidden outright, so only the English icon ever animates.
     */
    public void topAnim() {
        btnBack.setBackground(getResources().getDrawable(R.drawable.icon_back_green));
        icon = findViewById(R.id.engIcon);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.icon_tranc);
        icon.startAnimation(a);
        // The delay counts from when the first animation starts, so the back animation begins
        // three seconds later whatever the length of icon_tranc.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        Animation a = AnimationUtils.loadAnimation(MyOrderDetails.this, R.anim.icon_tranc_back);
                        icon.startAnimation(a);
                    }
                },
                3000);


        findViewById(R.id.urduIcon).setVisibility(View.GONE);
    }

    /**
     * Undoes what onCreate and the popup set up: the receiver registered in initViews and both
     * timers, so the timers stop scheduling slider steps for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // btnBack sets swipeTimer to null after cancelling it, and stopTimer dereferences the
        // field without a check, so this guard keeps that exit path from throwing here.
        if (swipeTimer != null) {
            stopTimer();
        }
        // stripTimer exists only after the confirmation popup has been opened at least once.
        if (stripTimer != null) {
            stripTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds views from three places: the activity layout, bill_layout and payment_layout inflated
     * here without a parent, and one of two bilti layouts chosen by BSTATUS. The detached layouts
     * are attached later by setvalues2; until then their views exist but are not on screen. It
     * also registers the "noti" receiver, reads the intent extras, sets up the opening scroll and
     * three header toggles, and derives CASHPRICE and CREDITPRICE.
     */
    public void initViews() {
        // Registered here and unregistered in onDestroy; only intents with the action "noti" reach
        // mMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("noti"));
        // Both extras are required: history is dereferenced a few lines below and product at the
        // end of this method, so a missing extra ends in a NullPointerException during onCreate.
        product = (Product) getIntent().getSerializableExtra("product");
        history = (BuyHistoryModel) getIntent().getSerializableExtra("history");
        DMStatusView2 = findViewById(R.id.DMStatusView2);
        eDMView2 = findViewById(R.id.eDMView2);
        txtTradeNo = findViewById(R.id.txtTradeNo);
        txtDMStatus2 = findViewById(R.id.txtDMStatus2);
        orderdatep = findViewById(R.id.orderdatep);
        acceptdatep = findViewById(R.id.acceptdatep);
        disputeView = findViewById(R.id.disputeView);
        txtDispute = findViewById(R.id.txtDispute);
        txtDisputeDate = findViewById(R.id.txtDisputeDate);
        eDisputeView = findViewById(R.id.eDisputeView);
        DisputeViewDetails = findViewById(R.id.DisputeViewDetails);
        completedView = findViewById(R.id.completedView);
        completedViewDetails = findViewById(R.id.completedViewDetails);
        txtCompleted = findViewById(R.id.txtCompleted);

        ecompletedView = findViewById(R.id.ecompletedView);
        txtCopmleteDate = findViewById(R.id.txtCopmleteDate);
        deliveredStatusView = findViewById(R.id.deliveredStatusView);
        txtdeliveredStatus = findViewById(R.id.txtdeliveredStatus);
        deliveredView = findViewById(R.id.deliveredView);
        edeliveredView = findViewById(R.id.edeliveredView);
        txtdeliveredDate = findViewById(R.id.txtdeliveredDate);

        receivedStatusView = findViewById(R.id.receivedStatusView);
        txtreceivedStatus = findViewById(R.id.txtreceivedStatus);
        receivedView = findViewById(R.id.receivedView);
        ereceivedView = findViewById(R.id.ereceivedView);
        txtreceivedDate = findViewById(R.id.txtreceivedDate);

        paymentACKStatusView = findViewById(R.id.paymentACKStatusView);
        txtpaymentACKStatus = findViewById(R.id.txtpaymentACKStatus);
        paymentACKView = findViewById(R.id.paymentACKView);
        epaymentACKView = findViewById(R.id.epaymentACKView);
        txtpaymentACKDate = findViewById(R.id.txtpaymentACKDate);

        txtbuyOrderDate = findViewById(R.id.txtbuyOrderDate);
        txtAcceptedDate = findViewById(R.id.txtAcceptedDate);
        txtAccepted1Date = findViewById(R.id.txtAccepted1Date);
        txtbillDate = findViewById(R.id.txtbillDate);
        txtPaymentDate = findViewById(R.id.txtPaymentDate);
        txtDMDate = findViewById(R.id.txtDMDate);
        txtPUDate = findViewById(R.id.txtPUDate);
        txtBltiDate = findViewById(R.id.txtBltiDate);
        txtdm2Date = findViewById(R.id.txtdm2Date);


        epaymentView = findViewById(R.id.epaymentView);
        ebiltiView = findViewById(R.id.ebiltiView);
        ebill = findViewById(R.id.ebill);
        eBuyOrderView = findViewById(R.id.eBuyOrderView);

        eacceptedDetailsView = findViewById(R.id.eacceptedDetailsView);
        eacceptedDetailsView1 = findViewById(R.id.eacceptedView1d);
        eDMView = findViewById(R.id.eDMview);
        ePickUpView = findViewById(R.id.ePickUpview);


        // payment_layout and bill_layout are inflated without a parent so setvalues2 can move them
        // between containers; it detaches them before each addView because a view may have only
        // one parent at a time.
        payment_layout = getLayoutInflater().inflate(R.layout.payment_layout, null);
        paymentList = (RecyclerView) payment_layout.findViewById(R.id.paymentList);
        PaymentDetailsView = findViewById(R.id.PaymentDetailsView);
        txtPaymentStatus = findViewById(R.id.txtPaymentStatus);
        paymentView = findViewById(R.id.paymentView);
        payment_pager = payment_layout.findViewById(R.id.payment_pager);
        txtCHQTotal = payment_layout.findViewById(R.id.txtCHQTotal);
        txtCHQTotalLable = payment_layout.findViewById(R.id.txtCHQTotalLable);
        txtPaymentmsg = payment_layout.findViewById(R.id.txtPaymentmsg);

        PickUpStatusView = findViewById(R.id.PickUpStatusView);
        PickUpview = findViewById(R.id.PickUpview);
        txtPickUpStatus = findViewById(R.id.txtPickUpStatus);
        txtDMLable1 = findViewById(R.id.txtDMLable1);
        txtDM1 = findViewById(R.id.txtDM1);
        txtAddressLable1 = findViewById(R.id.txtAddressLable1);
        txtAddress1 = findViewById(R.id.txtAddress1);
        txtCityLable1 = findViewById(R.id.txtCityLable1);
        txtCity1 = findViewById(R.id.txtCity1);
        txtContactPersonLable1 = findViewById(R.id.txtContactPersonLable1);
        txtContactPerson1 = findViewById(R.id.txtContactPerson1);
        txtPhoneLable1 = findViewById(R.id.txtPhoneLable1);
        txtPhone1 = findViewById(R.id.txtPhone1);

        // One non-cancelable spinner dialog is shared by the accept, reject and confirmation
        // requests; every response and failure path of those calls dismisses it.
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Please Wait....");
        progressDoalog.setTitle("Working");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        btnAccept = findViewById(R.id.btnAccept);
        btnReject = findViewById(R.id.btnReject);

        layout_top = findViewById(R.id.layout_top);
        txtMyOrder = findViewById(R.id.txtMyOrder);
        txtPriceLable = findViewById(R.id.txtPriceTitle);
        txtPrice = findViewById(R.id.txtPrice);
        txtPriceTypeLable = findViewById(R.id.txtPriceTypeLable);
        txtPriceType = findViewById(R.id.txtPriceType);
        txtAproxBillAmountLable = findViewById(R.id.txtAproxBillAmountLable);
        txtAproxBillAmount = findViewById(R.id.txtAproxBillAmount);
        txtOrderQtyLable = findViewById(R.id.txtOrderQtyLable);
        txtOrderQty = findViewById(R.id.txtOrderQty);
        txtChangedQtyLable = findViewById(R.id.txtChangedQtyLable);
        txtChangedQty = findViewById(R.id.txtChangedQty);
        txtOrignalQty = findViewById(R.id.txtOrignalQty);
        txtOrignalQtyLable = findViewById(R.id.txtOrignalQtyLable);
        txtAccepted = findViewById(R.id.txtAccepted);
        acceptedView = findViewById(R.id.acceptedView);
        buyOrder = findViewById(R.id.buyOrder);
        BuyOrderView = findViewById(R.id.BuyOrderView);

        acceptedView1 = findViewById(R.id.acceptedView1);
        txtAccepted1 = findViewById(R.id.txtAccepted1);
        txtPriceTypeLable2 = findViewById(R.id.txtPriceTypeLable2);
        txtPriceType2 = findViewById(R.id.txtPriceType2);
        txtOrderQtyLable2 = findViewById(R.id.txtOrderQtyLable2);
        txtOrderQty2 = findViewById(R.id.txtOrderQty2);
        // These acceptance views start hidden; setValues shows them only for deal states that have
        // an acceptance or quantity-change step.
        acceptedView1.setVisibility(View.GONE);
        acceptedDetailsView = findViewById(R.id.acceptedDetailsView);
        acceptedDetailsView1 = findViewById(R.id.acceptedView1d);
        acceptedDetailsView.setVisibility(View.GONE);
        acceptedDetailsView1.setVisibility(View.GONE);


        closedView = findViewById(R.id.closedView);
        txtClosed = findViewById(R.id.txtClosed);
        closedView.setVisibility(View.GONE);
        txtOrderQtyLable1 = findViewById(R.id.txtOrderQtyLable1);
        txtOrderQty1 = findViewById(R.id.txtOrderQty1);
        txtPriceTypeLable1 = findViewById(R.id.txtPriceTypeLable1);
        txtPriceType1 = findViewById(R.id.txtPriceType1);


        // DMStatusView is looked up by R.id.DeliveryMethodView, the same id DeliveryMethodView
        // uses below, so both fields point at one view and a visibility change through either name
        // affects the other.
        DMStatusView = findViewById(R.id.DeliveryMethodView);
        txtDMStatus = findViewById(R.id.txtDMStatus);

        bill_layout = getLayoutInflater().inflate(R.layout.bill_layout, null);
        txtNameTrade = bill_layout.findViewById(R.id.txtNameTrade);
        expList1 = (RecyclerView) bill_layout.findViewById(R.id.expList1);

        txtBillRateLable = bill_layout.findViewById(R.id.txtBillRateLable);
        txtBillRate = bill_layout.findViewById(R.id.txtBillRate);
        txtBillRateLable1 = bill_layout.findViewById(R.id.txtBillRateLable1);
        txtBillRate1 = bill_layout.findViewById(R.id.txtBillRate1);
        txtBillQtyLable = bill_layout.findViewById(R.id.txtBillQtyLable);
        txtBillQty = bill_layout.findViewById(R.id.txtBillQty);
        txtBillGWLable = bill_layout.findViewById(R.id.txtBillGWLable);
        txtBillGW = bill_layout.findViewById(R.id.txtBillGW);
        txtBillTWLable = bill_layout.findViewById(R.id.txtBillTWLable);
        txtBillTW = bill_layout.findViewById(R.id.txtBillTW);
        txtBillNWLable = bill_layout.findViewById(R.id.txtBillNWLable);
        txtBillNW = bill_layout.findViewById(R.id.txtBillNW);
        txtBillAmountLable = bill_layout.findViewById(R.id.txtBillAmountLable);
        txtBillAmount = bill_layout.findViewById(R.id.txtBillAmount);
        txtBillTBALable = bill_layout.findViewById(R.id.txtBillTBALable);
        txtBillTBA = bill_layout.findViewById(R.id.txtBillTBA);
        txtBillSCLable = bill_layout.findViewById(R.id.txtBillSCLable);
        txtBillSC = bill_layout.findViewById(R.id.txtBillSC);
        txtBillTSCLable = bill_layout.findViewById(R.id.txtBillTSCLable);
        txtBillTSC = bill_layout.findViewById(R.id.txtBillTSC);
        txtBillStatus = findViewById(R.id.txtBillStatus);
        BillStatusView = findViewById(R.id.BillStatusView);
        bill = findViewById(R.id.bill);
        bill_pager = bill_layout.findViewById(R.id.bill_pager);

        DMview = findViewById(R.id.DMview);
        DMview2 = findViewById(R.id.DMview2);
        DeliveryMethodView = findViewById(R.id.DeliveryMethodView);

        bill = findViewById(R.id.bill);

        BiltiStatusView = findViewById(R.id.BiltiStatusView);
        biltiView = findViewById(R.id.biltiView);
        // This choice fixes which bilti layout this instance uses for its whole life. Only BSTATUS
        // 5 inflates the transport layout and binds txtBiltyName, so for any other value
        // txtBiltyName stays null. mMessageReceiver compares that null test with the fresh BSTATUS
        // to decide whether to recreate, and fillBilti writes txtBiltyName only in its BSTATUS 5
        // branch.
        if (history.getBSTATUS() == 5) {
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.transport_bilti_layout_eng, null);

            txtBiltyNameLable = bilti_layout_eng.findViewById(R.id.txtBiltyNameLable);
            txtBiltyName = bilti_layout_eng.findViewById(R.id.txtBiltyName);
        } else
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.bilti_layout_eng, null);

        // The fields below are looked up in whichever bilti layout was inflated; findViewById
        // returns null for an id the chosen layout lacks, and such a field stays null.
        txtNameTrade1 = bilti_layout_eng.findViewById(R.id.txtNameTrade1);
        txtBiltiStatus = findViewById(R.id.txtBiltiStatus);
        bilti_pager = bilti_layout_eng.findViewById(R.id.bilti_pager);

        txtBiltiDateLable = bilti_layout_eng.findViewById(R.id.txtBiltiDateLable);
        txtBiltiDate = bilti_layout_eng.findViewById(R.id.txtBiltiDate);
        txtBiltiAmount = bilti_layout_eng.findViewById(R.id.txtBiltiAmount);
        txtBiltiAmountLable = bilti_layout_eng.findViewById(R.id.txtBiltiAmountLable);
        txtBiltiNoLable = bilti_layout_eng.findViewById(R.id.txtBiltiNoLable);
        txtBiltiNo = bilti_layout_eng.findViewById(R.id.txtBiltiNo);
        txtFirstWeightLable = bilti_layout_eng.findViewById(R.id.txtFirstWeightLable);
        txtFirstWeight = bilti_layout_eng.findViewById(R.id.txtFirstWeight);
        txtSecondWeightLable = bilti_layout_eng.findViewById(R.id.txtSecondWeightLable);
        txtSecondWeight = bilti_layout_eng.findViewById(R.id.txtSecondWeight);
        txtTransportNoLable = bilti_layout_eng.findViewById(R.id.txtTransportNoLable);
        txtTransportNo = bilti_layout_eng.findViewById(R.id.txtTransportNo);
        txtDispatchWeigthLable = bilti_layout_eng.findViewById(R.id.txtDispatchWeigthLable);
        txtDispatchWeigth = bilti_layout_eng.findViewById(R.id.txtDispatchWeigth);
        txtDriverNameLable = bilti_layout_eng.findViewById(R.id.txtDriverNameLable);
        txtDriverName = bilti_layout_eng.findViewById(R.id.txtDriverName);
        txtDriverPhoneLable = bilti_layout_eng.findViewById(R.id.txtDriverPhoneLable);
        txtDriverPhone = bilti_layout_eng.findViewById(R.id.txtDriverPhone);
        txtTransporterLable = bilti_layout_eng.findViewById(R.id.txtTransporterLable);
        txtTransporter = bilti_layout_eng.findViewById(R.id.txtTransporter);
        txtbiltimsg = bilti_layout_eng.findViewById(R.id.txtbiltimsg);
        txtAddressLable = bilti_layout_eng.findViewById(R.id.txtAddressLable);
        txtAddress = bilti_layout_eng.findViewById(R.id.txtAddress);
        txtCityLable = bilti_layout_eng.findViewById(R.id.txtCityLable);
        txtCity = bilti_layout_eng.findViewById(R.id.txtCity);
        txtContactPersonLable = bilti_layout_eng.findViewById(R.id.txtContactPersonLable);
        txtContactPerson = bilti_layout_eng.findViewById(R.id.txtContactPerson);
        txtPhoneLable = bilti_layout_eng.findViewById(R.id.txtPhoneLable);
        txtPhone = bilti_layout_eng.findViewById(R.id.txtPhone);
        txtNameAddaLable = bilti_layout_eng.findViewById(R.id.txtNameAddaLable);
        txtNameAdda = bilti_layout_eng.findViewById(R.id.txtNameAdda);
        txtDMLable = bilti_layout_eng.findViewById(R.id.txtDMLable);
        txtDM = bilti_layout_eng.findViewById(R.id.txtDM);

        scrollingView = findViewById(R.id.scrollView2);
        stockLocationLable = findViewById(R.id.txtStockLocationTitle);
        remarksLable = findViewById(R.id.txtRemarksTitle);
        countryLable = findViewById(R.id.txtCoutryTitle);
        cropYearLable = findViewById(R.id.txtCropYearTitle);
        packingLable = findViewById(R.id.txtPackingTitle);
        aproxWeigthLable = findViewById(R.id.txtAproxWeightTitle);
        minimumOrderLable = findViewById(R.id.txtMinimumOrderTitle);


        tradeMarkLable = findViewById(R.id.txtTradeMarkTitle);

        txtMinimumOrder = findViewById(R.id.txtMinimumOrder);
        txtSize = findViewById(R.id.txtSize);
        txtCounteryOfOrigen = findViewById(R.id.txtConteryOfOrigen);

        txtCropYear = findViewById(R.id.txtCropYear);
        txtStockLocation = findViewById(R.id.txtStockLocation);
        txtPacking = findViewById(R.id.txtPacking);
        txtTotalWeight = findViewById(R.id.txtTotalWeight);

        txtName = findViewById(R.id.txtName);
        btnBack = findViewById(R.id.title_bar_back_button_details);
        txtTradeMark = findViewById(R.id.txtTradeMark);

        txtRemarks = findViewById(R.id.txtRemarks);
        stockLocationParent = findViewById(R.id.stockLoctionParent);
        nameAndSizeParent = findViewById(R.id.nameAndSizeParent);
        minimumOrderParent = findViewById(R.id.txtMinimumOrderParent);
        toolbarTitle = findViewById(R.id.toolbarTitleProductDetails);
        txtSizeUrdu = findViewById(R.id.txtSizeUrdu);

        // When OLDQTY is 0, it is set to QTY and the changed-quantity row is hidden. For example
        // QTY 50 with OLDQTY 0 shows "50" plus the packing in both order quantity rows.
        // mMessageReceiver repeats the same step on each refreshed copy.
        if (history.getOLDQTY().equals(0)) {
            history.setOLDQTY(history.getQTY());
            findViewById(R.id.changedQtyParent).setVisibility(View.GONE);
        }

        // The parent extra picks the opening view: 2 expands only the bill section, 3 only the
        // payment section, and any other value leaves the sections as they are and scrolls to the
        // bottom. collapse(false) and expand(false) change state without animating.
        if (getIntent().getIntExtra("parent", 0) == 2) {
            eBuyOrderView.collapse(false);
            eacceptedDetailsView.collapse(false);
            eacceptedDetailsView1.collapse(false);
            ebill.expand(false);
            ebiltiView.collapse(false);
            epaymentACKView.collapse(false);
            epaymentView.collapse(false);
            edeliveredView.collapse(false);
            ereceivedView.collapse(false);
            ecompletedView.collapse(false);
            eDMView.collapse(false);
            eDMView2.collapse(false);
            // The scroll is posted with a 100 ms delay so it runs after onCreate has returned and
            // the layout built above can be measured; requestChildFocus scrolls the ScrollView
            // until the given child is in view.
            scrollingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollingView.requestChildFocus(ebill, bill);
                }
            }, 100);
        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            eBuyOrderView.collapse(false);
            eacceptedDetailsView.collapse(false);
            eacceptedDetailsView1.collapse(false);
            ebill.collapse(false);
            ebiltiView.collapse(false);
            epaymentACKView.collapse(false);
            epaymentView.expand(false);
            edeliveredView.collapse(false);
            ereceivedView.collapse(false);
            ecompletedView.collapse(false);
            eDMView.collapse(false);
            eDMView2.collapse(false);
            scrollingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollingView.requestChildFocus(epaymentView, epaymentView);
                }
            }, 100);
        } else {
            // Without a parent value of 2 or 3, the screen opens at its bottom, where the newest
            // step of the deal appears.
            scrollingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
        }

        // Each header toggles its ExpandableLayout. On expanding, a requestChildFocus posted 400
        // ms later scrolls the section into view after the expand has had time to grow it;
        // collapsing does not scroll. The same pattern is repeated for every section header in
        // setvalues2, fillBill and fillBilti.
        acceptedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eacceptedDetailsView.isExpanded()) {
                    eacceptedDetailsView.collapse(true);
                } else {
                    eacceptedDetailsView.expand(true);
                    scrollingView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    scrollingView.requestChildFocus(eacceptedDetailsView, acceptedDetailsView);
                                }
                            }, 400);

                }
            }
        });
        acceptedView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eacceptedDetailsView1.isExpanded()) {
                    eacceptedDetailsView1.collapse(true);
                } else {
                    eacceptedDetailsView1.expand(true);
                    scrollingView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    scrollingView.requestChildFocus(eacceptedDetailsView1, acceptedDetailsView1);
                                }
                            }, 400);

                }

            }
        });
        buyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eBuyOrderView.isExpanded()) {
                    eBuyOrderView.collapse(true);
                } else {
                    eBuyOrderView.expand(true);
                    scrollingView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    scrollingView.requestChildFocus(eBuyOrderView, BuyOrderView);
                                }
                            }, 400);

                }

            }
        });

        // The accept and reject buttons stay only while STATUS is exactly "Qty Changed(Pending)",
        // compared case-sensitively. This runs only from onCreate, so a refresh that changes
        // STATUS does not show or hide them.
        if (!history.getSTATUS().equals("Qty Changed(Pending)")) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
        }


        // CASHPRICE and CREDITPRICE are the texts used in every price line of setValues. For rate
        // type "kg" the value is printed as is; for any other rate type it is rounded to a whole
        // number through float, so 2150.5 with rate type "40kg" becomes "2151". Like the buttons
        // above, they are computed once, from product.
        if (product.getRATETYPE().equals("kg")) {
            CASHPRICE = String.valueOf(product.getCASHPRICE());
            CREDITPRICE = String.valueOf(product.getCREDITPRICE());
        } else {
            CASHPRICE = String.valueOf(Math.round(product.getCASHPRICE().floatValue()));
            CREDITPRICE = String.valueOf(Math.round(product.getCREDITPRICE().floatValue()));
        }


    }

    /**
     * Set in initViews before setValues runs; setValues builds its price lines from these strings,
     * and reading them before then would print "null".
     */
    String CASHPRICE, CREDITPRICE;

    /**
     * Returns a new bitmap with the same size and config as src, with watermark drawn at location;
     * src itself is left unchanged. The text's left edge is at location.x and its baseline at
     * location.y.
     */
    public Bitmap waterMark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Drawing onto a copy lets the caller keep the original bitmap untouched.
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(alpha);
        // size is the text size in pixels. alpha is applied after color, so it replaces any alpha
        // that color carried.
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setUnderlineText(underline);
        canvas.drawText(watermark, location.x, location.y, paint);
        return result;
    }


    /**
     * Refetches the deal when a "noti" broadcast names it and redraws from the fresh copy. A
     * failed call or an empty body leaves the screen as it was.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            Integer id = intent.getIntExtra("data_id", 0);
            Log.d("receiver", "Got message: " + id);
            Log.d("id", "Got message: " + history.getiD());
            // data_id defaults to 0 when the intent lacks it, and equals compares the boxed
            // values, so only a message carrying this deal's id triggers a fetch.
            if (id.equals(history.getiD())) {
                Log.d("receiver", "Got message: " + id);
                // Retrofit on Android delivers callbacks on the main thread, so onResponse can
                // write views directly.
                apiInterface.getSingleBuyHistory(history.getID(), user).enqueue(new Callback<BuyHistoryModelSingle>() {
                    @Override
                    public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // Every click listener reads the history field when it runs rather than a
                        // copy taken earlier, so after this assignment all of them act on the
                        // fresh data.
                        history = response.body().getBuying();
                        // The bilti layout was bound in onCreate for the delivery method the deal
                        // had then, so a deal whose method changed is opened again.
                        if ((txtBiltyName != null) != (history.getBSTATUS() == 5)) {
                            // The fresh copy goes into the intent because the recreated instance
                            // reads its extras again in initViews and starts from them.
                            getIntent().putExtra("history", history);
                            recreate();
                            return;
                        }
                        // The fetched copy carries the server's OLDQTY, so the step from initViews
                        // is applied again before the sections are redrawn.
                        if (history.getOLDQTY().equals(0)) {
                            history.setOLDQTY(history.getQTY());
                            findViewById(R.id.changedQtyParent).setVisibility(View.GONE);
                        }
                        // The order here is the reverse of onCreate: setValues runs last, so its
                        // hides for rejected or closed deals stay in force over the views
                        // setvalues2 has just made visible.
                        setvalues2();
                        setValues();
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                }, 100);
                        Toast.makeText(getApplicationContext(), "updated", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                    }
                });

            }
        }
    };

    /**
     * Builds every section after acceptance from DSTATUS, ST, BSTATUS, DISPUTE and the nullable
     * bill, payment and bilty parts of history. It resets the main sections to visible, then works
     * through thresholds from completed (DSTATUS 10 or more) down to the first delivery method
     * block (1 or more); a later block can hide or show a view an earlier one set. Sections
     * needing ST equal to 5 are hidden for any other ST, except payment acknowledgement, which
     * tests DSTATUS alone.
     */
    public void setvalues2() {
        // Forced visible first because this method runs again on every refresh, and an earlier run
        // may have hidden them. The pickup views start hidden on each run.
        BillStatusView.setVisibility(View.VISIBLE);
        bill.setVisibility(View.VISIBLE);
        DeliveryMethodView.setVisibility(View.VISIBLE);
        DMview.setVisibility(View.VISIBLE);
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        PickUpview.setVisibility(View.GONE);
        PickUpStatusView.setVisibility(View.GONE);


        // The completed section needs DSTATUS 10 or more and ST 5; DSTATUS 9 hides it. getBill()
        // must be non-null here, since its ID goes into the title: deal 120 with invoice 45 reads
        // "DEAL # 120 INVOICE # 45 COMPLETED".
        if (history.getDSTATUS() >= 10 && history.getST() == 5) {
            txtCopmleteDate.setText(history.getSELLERACKDATE());
            txtCompleted.setText("DEAL # " + history.getiD() + " INVOICE # " + history.getBill().getID() + " COMPLETED");
            completedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ecompletedView.isExpanded()) {
                        ecompletedView.collapse(true);
                    } else {
                        ecompletedView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(ecompletedView, ecompletedView);
                                    }
                                }, 400);
                    }
                }
            });

            // Each run inflates a fresh complete_layout and replaces whatever the container held,
            // so repeated refreshes do not stack copies. Every inflated detail view below follows
            // the same remove-then-add pattern.
            View completereceviedview = getLayoutInflater().inflate(R.layout.complete_layout, null);
            completedViewDetails.removeAllViews();
            completedViewDetails.addView(completereceviedview);
            ColorRatingBar ratingBar = completereceviedview.findViewById(R.id.ratingBar);
            TextView txtStrated1 = completereceviedview.findViewById(R.id.txtStrated);
            TextView txtCompleted1 = completereceviedview.findViewById(R.id.txtCompleted);
            txtStrated1.setText(history.getREQDATE());
            txtCompleted1.setText(history.getSELLERACKDATE());
            ratingBar.setRating(history.getBRATING());
            // Indicator mode makes the bar display only, so the buyer cannot change the stored
            // BRATING from here.
            ratingBar.setIsIndicator(true);
        } else {
            completedView.setVisibility(View.GONE);
            completedViewDetails.setVisibility(View.GONE);
        }


        // Shown whenever DSTATUS is above 9, whatever ST is. When PMODE is 2, the payment block
        // further down replaces this content with payment_layout.
        if (history.getDSTATUS() > 9) {
            paymentACKStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (epaymentACKView.isExpanded()) {
                        epaymentACKView.collapse(true);
                    } else {
                        epaymentACKView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(epaymentACKView, epaymentACKView);
                                    }
                                }, 400);
                    }
                }
            });
            // The acknowledgement date and the completed date both come from SELLERACKDATE.
            txtpaymentACKDate.setText(history.getSELLERACKDATE());
            View receivedview = getLayoutInflater().inflate(R.layout.payment_acked_layout, null);
            paymentACKView.removeAllViews();
            paymentACKView.addView(receivedview);
            BannerSlider pager = receivedview.findViewById(R.id.deleverd_pager);
            TextView txtmsg1 = receivedview.findViewById(R.id.txtmsg);
            txtpaymentACKStatus.setText("Payment Received Acknowledgement");
            txtmsg1.setText("The Seller Has Acknowledged The Receiving Of Bill Payment");
            // getSACIMAGES() must be non-null; an empty list hides the slider rather than showing
            // an empty one.
            if (!(history.getSACIMAGES().size() == 0)) {
                // stringToBanner turns the image list into slider banners; a tap opens
                // ComFunc.displayPopup at the tapped index over the same list.
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getSACIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position, history.getSACIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                    }
                });
            } else {
                pager.setVisibility(View.GONE);
            }
        } else {
            paymentACKStatusView.setVisibility(View.GONE);
            paymentACKView.setVisibility(View.GONE);
        }


        // The receipt section needs DSTATUS 8 or more and ST 5. With DISPUTE 1, the receive date
        // is overwritten in memory by the dispute clear date, so the dispute section below also
        // shows the clear date. At DSTATUS 7 this block does not run, and the dispute date there
        // is the original receive date.
        if (history.getDSTATUS() >= 8 && history.getST() == 5) {

            // This overwrite changes only the in-memory history; the next refresh fetches a new
            // copy and applies it again.
            if (history.getDISPUTE() == 1)
                history.setBILTYRECEIVEDATE(history.getDISPUTECLEARDATE());

            // BSTATUS 1 uses "taken" wording and BSTATUS 2 to 5 use "delivered" wording. With a
            // dispute, BSTATUS 1 to 3 fall through to the hiding else branch, while BSTATUS 4 and
            // 5 still show the header but drop the images.
            if (history.getBSTATUS() == 1 && history.getDISPUTE() != 1) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods taken acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                        }
                                    }, 400);
                        }
                    }
                });
                View receivedview = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(receivedview);
                BannerSlider receivedpager = receivedview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = receivedview.findViewById(R.id.txtmsg);
                TextView txtmsg3 = receivedview.findViewById(R.id.txtmsg1);
                txtmsg2.setText("You Have Acknowledged The Receiving Of Goods");
                txtmsg3.setText("You Are Satisfied With The Taken Goods");

                // DPIMAGES must be non-null; an empty list hides the slider.
                if (!(history.getDPIMAGES().size() == 0)) {
                    receivedpager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    receivedpager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    receivedpager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2 && history.getDISPUTE() != 1) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                        }
                                    }, 400);
                        }
                    }
                });
                View receivedview = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(receivedview);
                BannerSlider receivedpager = receivedview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = receivedview.findViewById(R.id.txtmsg);
                TextView txtmsg3 = receivedview.findViewById(R.id.txtmsg1);
                txtmsg2.setText("You Have Acknowledged The Receiving Of Goods");
                txtmsg3.setText("You Are Satisfied With The Delivered Goods");

                if (!(history.getDPIMAGES().size() == 0)) {
                    receivedpager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    receivedpager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    receivedpager.setVisibility(View.GONE);
                }


            } else if (history.getBSTATUS() == 3 && history.getDISPUTE() != 1) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                        }
                                    }, 400);
                        }
                    }
                });
                View receivedview = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(receivedview);
                BannerSlider receivedpager = receivedview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = receivedview.findViewById(R.id.txtmsg);
                TextView txtmsg3 = receivedview.findViewById(R.id.txtmsg1);
                txtmsg2.setText("You Have Acknowledged The Receiving Of Goods");
                txtmsg3.setText("You Are Satisfied With The Delivered Goods");

                if (!(history.getDPIMAGES().size() == 0)) {
                    receivedpager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    receivedpager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    receivedpager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 4 || history.getBSTATUS() == 5) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                        }
                                    }, 400);
                        }
                    }
                });
                View receivedview = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(receivedview);
                BannerSlider receivedpager = receivedview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = receivedview.findViewById(R.id.txtmsg);
                TextView txtmsg3 = receivedview.findViewById(R.id.txtmsg1);
                txtmsg2.setText("You Have Acknowledged The Receiving Of Goods");
                txtmsg3.setText("You Are Satisfied With The Delivered Goods");

                if (!(history.getDPIMAGES().size() == 0) && history.getDISPUTE() != 1) {
                    receivedpager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    receivedpager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    receivedpager.setVisibility(View.GONE);
                }


            } else {
                // Reached for any other BSTATUS, or for a dispute with BSTATUS 1 to 3, and hides
                // the receipt header.
                receivedStatusView.setVisibility(View.GONE);
            }

        }

        // The dispute section needs DSTATUS 7 or more, ST 5 and DISPUTE 1. It shows the DPIMAGES
        // and one row each for unit, weight and quality.
        if (history.getDSTATUS() >= 7 && history.getST() == 5 && history.getDISPUTE() == 1) {
            disputeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (eDisputeView.isExpanded()) {
                        eDisputeView.collapse(true);
                    } else {
                        eDisputeView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(eDisputeView, eDisputeView);
                                    }
                                }, 400);
                    }
                }
            });
            // The dispute layout is inflated fresh and replaces the container's contents on every
            // run.
            View disputeReceived = getLayoutInflater().inflate(R.layout.dispute_layout, null);
            txtDisputeDate.setText(history.getBILTYRECEIVEDATE());
            DisputeViewDetails.removeAllViews();
            DisputeViewDetails.addView(disputeReceived);
            TextView txtUnit = disputeReceived.findViewById(R.id.txtUnit);
            TextView txtWeight = disputeReceived.findViewById(R.id.txtWeight);
            TextView txtQuality = disputeReceived.findViewById(R.id.txtQuality);
            BannerSlider pager = disputeReceived.findViewById(R.id.dispute_pager);


            if (!(history.getDPIMAGES().size() == 0)) {
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                    }
                });
            } else {
                pager.setVisibility(View.GONE);
            }


            // Each row is hidden when its DISPUTE flag is 0 and otherwise shows the matching D
            // value. For example DISPUTEWEIGHT 1 with DWEIGHT 12 shows "12 kg", and DISPUTEUNIT 1
            // with DUNIT 3 shows "3 Units".
            if (history.getDISPUTEUNIT() == 0) {
                disputeReceived.findViewById(R.id.up).setVisibility(View.GONE);
            } else {
                txtUnit.setText(history.getDUNIT() + " Units");
            }
            if (history.getDISPUTEWEIGHT() == 0) {
                disputeReceived.findViewById(R.id.wp).setVisibility(View.GONE);
            } else {
                txtWeight.setText(String.valueOf(history.getDWEIGHT() + " kg"));
            }
            if (history.getDISPUTEQUALITY() == 0) {
                disputeReceived.findViewById(R.id.qp).setVisibility(View.GONE);
            } else {
                txtQuality.setText(String.valueOf(history.getDQUALITY()));
            }
            // At DSTATUS 7 the receipt header is hidden, so only the dispute entry shows for that
            // step.
            if (history.getDSTATUS() == 7) {
                receivedStatusView.setVisibility(View.GONE);
            }


        } else {
            disputeView.setVisibility(View.GONE);
            DisputeViewDetails.setVisibility(View.GONE);
        }


        // The bilti section needs DSTATUS 6 or more and ST 5, and otherwise both bilti views are
        // hidden. Later blocks can still show them again through fillBilti: the second
        // delivery-method block for BSTATUS 3 or 4 without a bilty, and the BSTATUS 5 paths.
        if (history.getDSTATUS() >= 6 && history.getST() == 5) {
            // At exactly DSTATUS 6 the receipt header opens the confirmation. It hides rdp and, on
            // a tap, opens confirmPopup; at DSTATUS 8 or more the receipt block above sets its own
            // listener instead.
            if (history.getDSTATUS() == 6) {
                findViewById(R.id.rdp).setVisibility(View.GONE);
                txtreceivedStatus.setText(" Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // contains is a substring test, so any PERMISSION text that includes
                        // "buyingdeals" passes. Others get whatever ComFunc.getStrE returns for
                        // the stored language.
                        if (userdata.getPERMISSION().contains("buyingdeals")) {
                            confirmPopup();

                        } else {
                            ComFunc.getStrE(getApplicationContext(), language).show();
                        }
                    }
                });

            }
            // Runs for BSTATUS 3 or 4 only: fillBilti writes into bilti_layout_eng, which is then
            // attached after the container is cleared.
            if (history.getBSTATUS() != 5 && (history.getBSTATUS() == 3 || history.getBSTATUS() == 4)) {
                fillBilti();
                biltiView.removeAllViews();
                biltiView.addView(bilti_layout_eng);

            }


        } else {
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);

        }

        // The delivered section needs DSTATUS 5 or more and ST 5, with wording chosen by BSTATUS.
        // BSTATUS 1 and 2 show from DSTATUS 5, while 3 to 6 wait for DSTATUS 6. The else branch
        // hides both the delivered and receipt headers, so below DSTATUS 5 the receipt header is
        // always hidden.
        if (history.getDSTATUS() >= 5 && history.getST() == 5) {
            // At DSTATUS 5 none of the receipt blocks above has run, so the header is hidden.
            if (history.getDSTATUS() == 5) {

                receivedStatusView.setVisibility(View.GONE);

            }


            // BSTATUS 1 and 2 show the seller's confirm date, SCONFIRMDATE, and BIMAGES; BSTATUS 6
            // shows the bilty receive date instead.
            if (history.getBSTATUS() == 1) {

                txtdeliveredStatus.setText("Goods Given Acknowledgement");
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });
                // The date is written before the layout is inflated because txtdeliveredDate lives
                // in the header, not in the inflated detail view.
                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);

                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Given Acknowledgement");
                txtmsg2.setText("Seller Has Handed Over The Goods");


                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 2) {

                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });

                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);
                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);

                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                txtmsg2.setText("Seller Has Delivered The Goods");

                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 3 && history.getDSTATUS() >= 6) {

                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });

                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);
                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);

                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                txtmsg2.setText("The seller has handed over the goods to the goods transport company (Adda) and completed the bilti process successfully.");
                // txtbiltimsg belongs to bilti_layout_eng, so this note appears inside the bilti
                // card rather than in the delivered section.
                txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText("Please contact the relevant goods transport company (Adda) to get your goods.");

                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 4 && history.getDSTATUS() >= 6) {

                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });

                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);
                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);

                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                txtmsg2.setText("The seller has handed over the goods to the goods transport company (Adda) and completed the receipt process successfully.");
                this.txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText(" Please contact the relevant goods transport company (Adda) to get your goods.");
                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 5 && history.getDSTATUS() >= 6) {

                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);
                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);

                txtdeliveredStatus.setText("Goods Given Acknowledgement");
                txtmsg2.setText("The seller has acknowledged that the goods have been loaded on the vehicle and the bilti process has been completed. The goods are dispatched successfully.");
                this.txtbiltimsg.setVisibility(View.VISIBLE);
                // getDDAYS() is shown with every double-quote character removed.
                txtbiltimsg.setText("Expected arrival date of goods " + history.getDDAYS().replace("\"", ""));
                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 6 && history.getDSTATUS() >= 6) {

                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                        }
                                    }, 400);
                        }
                    }
                });
                // Only BSTATUS 6 dates this entry from BILTYRECEIVEDATE; the other branches use
                // SCONFIRMDATE.
                txtdeliveredDate.setText(history.getBILTYRECEIVEDATE());
                View Deliveredview = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(Deliveredview);
                BannerSlider pager = Deliveredview.findViewById(R.id.deleverd_pager);
                TextView txtmsg2 = Deliveredview.findViewById(R.id.txtmsg);

                txtdeliveredStatus.setText("Goods In Seller's Godown Acknowledgement");
                txtmsg2.setText("Seller has acknowledged that goods will remain in his godown till your furthur instructions.");
                // For BSTATUS 6 the note is hidden, although its text is still written.
                this.txtbiltimsg.setVisibility(View.GONE);
                txtbiltimsg.setText("Expected arrival date of goods " + history.getDDAYS().replace("\"", ""));
                if (!(history.getBIMAGES().size() == 0)) {
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    pager.setVisibility(View.GONE);
                }


            } else {

                // Reached for any other BSTATUS, or for BSTATUS 3 to 6 at DSTATUS 5, and hides the
                // delivered header.
                deliveredStatusView.setVisibility(View.GONE);
            }

        } else {

            receivedStatusView.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
        }

        // The second delivery-method section and the payment section need DSTATUS 4 or more and ST
        // 5. For BSTATUS 1, 2 and 6, the seller's address card takes the place of the bilti
        // section, which is hidden along with biltidateview. For BSTATUS 3 and 4, a card with the
        // transporter is shown instead. BSTATUS 5 hides this header.
        if (history.getDSTATUS() >= 4 && history.getST() == 5) {
            if (history.getBSTATUS() == 1) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView2, eDMView2);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);
                // For every BSTATUS handled here, the header date comes from BILTYREQDATE.
                txtdm2Date.setText(history.getBILTYREQDATE());
                BiltiStatusView.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
                txtBiltiStatus.setText("Goods Delivery Method");
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(deliveryAddress);
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");

                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);
                TextView txtGPS = deliveryAddress.findViewById(R.id.txtGps);
                txtmsg1.setText("Please Contact The Seller To Get Your Goods");
                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);

            } else if (history.getBSTATUS() == 2) {

                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView2, eDMView2);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);
                txtdm2Date.setText(history.getBILTYREQDATE());
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(deliveryAddress);
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                txtmsg1.setText("Seller Will Contact You To Deliver The Goods");
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");
                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);
                TextView txtGPS = deliveryAddress.findViewById(R.id.txtGps);
                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else if (history.getBSTATUS() == 3) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView2, eDMView2);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                txtdm2Date.setText(history.getBILTYREQDATE());
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout3_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(deliveryAddress);
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                // When no bilty has been entered yet, the card hides its bp, ap and cp rows, and
                // the bilti card is rebuilt, which for BSTATUS 3 fills it with "not available"
                // placeholders.
                if (history.getBilty() == null) {
                    deliveryAddress.findViewById(R.id.bp).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.ap).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.cp).setVisibility(View.GONE);
                    biltiView.removeAllViews();
                    fillBilti();
                    biltiView.addView(bilti_layout_eng);
                }

                txtmsg1.setText("Goods bilti process has been started by the seller.");
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");

                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = deliveryAddress.findViewById(R.id.txtTransporter);
                // This txtTransporter is a local view from the inflated card and shadows the field
                // of the same name, which belongs to the bilti layout.
                txtTransporter.setText(history.getTRANSPORTER());

                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());

            } else if (history.getBSTATUS() == 4) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView2, eDMView2);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                txtdm2Date.setText(history.getBILTYREQDATE());
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout4_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(deliveryAddress);
                if (history.getBilty() == null) {
                    deliveryAddress.findViewById(R.id.bp).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.ap).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.cp).setVisibility(View.GONE);
                    biltiView.removeAllViews();
                    fillBilti();
                    biltiView.addView(bilti_layout_eng);
                }
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                txtmsg1.setText("Goods receipt Process has been started by the seller.");
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");

                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);

                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());


            } else if (history.getBSTATUS() == 6) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView2, eDMView2);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);
                txtdm2Date.setText(history.getBILTYREQDATE());
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(deliveryAddress);
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                txtmsg1.setText("Goods Delivery is Pending");
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");
                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);
                TextView txtGPS = deliveryAddress.findViewById(R.id.txtGps);

                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());

                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else {
                DMStatusView2.setVisibility(View.GONE);
            }
            // The payment header shows for every BSTATUS from DSTATUS 4 on. Content is added only
            // when history.payment is non-null; without a payment, nothing is added to paymentView
            // here.
            PaymentDetailsView.setVisibility(View.VISIBLE);
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(epaymentView, paymentView);
                                    }
                                }, 400);
                    }
                }
            });
            // The payment banner, list and totals below are all read from this one Payment object.
            if (history.payment != null) {
                Payment payment = history.getPayment();
                txtPaymentDate.setText(history.getBILTYREQDATE());
                if (!(history.getPayment().getIMAGES().size() == 0)) {


                    payment_pager.setBanners(MySuperAppApplication.stringToBanner(history.getPayment().getIMAGES()));
                    payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getPayment().getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });

                } else {
                    payment_pager.setVisibility(View.GONE);
                }
                paymentList.setHasFixedSize(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                paymentList.setLayoutManager(layoutManager);
                paymentList.addItemDecoration(new SimpleItemDecorator(0));
                // With no cheque details, one Chqdetail is built from the payment's AMOUNT, ATYPE
                // and PMODE so the list still shows a single row. A payment with AMOUNT 50000 and
                // no cheques shows one row carrying 50000.
                if (payment.getChqdetails().size() != 0) {
                    PaymentAdapter paymentAdapter = new PaymentAdapter(history.getPayment().getChqdetails(), getApplicationContext());
                    paymentList.setAdapter(paymentAdapter);
                } else {
                    List<Chqdetail> chqdetailList = new ArrayList<>();
                    Chqdetail chqdetail = new Chqdetail();
                    chqdetail.setAMOUNT(payment.getAMOUNT());
                    chqdetail.setATYPE(payment.getATYPE());
                    chqdetail.setPMODE(payment.getPMODE());
                    chqdetailList.add(chqdetail);
                    PaymentAdapter paymentAdapter = new PaymentAdapter(chqdetailList, getApplicationContext());
                    paymentList.setAdapter(paymentAdapter);
                }
                // getAMOUNT() is printed through toString, so it has no thousands separators,
                // unlike the formatter used in setValues.
                txtCHQTotal.setText("PKR " + history.getPayment().getAMOUNT().toString());
                txtPaymentmsg.setText("Complete details of bill amount paid by you.");

                // PMODE 2 turns the section into a payable notice. The message depends on
                // product.getDUEDAYS(): DUEDAYS 0 reads "Seller will ask to collect the bill
                // amount", and DUEDAYS 15 reads "... after 15 days."
                if (payment.getPMODE() == 2) {
                    txtPaymentStatus.setText("Payment Method");
                    if (product.getDUEDAYS() == 0)
                        txtPaymentmsg.setText("Seller will ask to collect the bill amount");
                    else
                        txtPaymentmsg.setText("Seller will ask to collect the bill amount after " + product.getDUEDAYS() + " days.");
                    txtCHQTotalLable.setText("Payable Amount");

                }


                // payment_layout is created once in initViews and reused on every run. It is
                // detached from its current parent first, because addView throws an
                // IllegalStateException for a view that already has one.
                if (payment_layout.getParent() != null) {
                    ((ViewGroup) payment_layout.getParent()).removeView(payment_layout);
                }
                // For BSTATUS 5 the bilti card is attached here and dated from BILTYDONEDATE; both
                // branches then add payment_layout to paymentView.
                if (history.getBSTATUS() == 5) {
                    txtBiltiStatus.setText("Transport Bilty Details");
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);


                    PaymentDetailsView.setVisibility(View.VISIBLE);

                    txtBltiDate.setText(history.getBILTYDONEDATE());
                    paymentView.addView(payment_layout);
                    paymentView.setVisibility(View.VISIBLE);


                } else {
                    paymentView.addView(payment_layout);
                }

                // This visible state holds for every PMODE except 2, which the test below handles.
                paymentView.setVisibility(View.VISIBLE);
                // For PMODE 2 the payment section and its header are hidden. Once DSTATUS is above
                // 9, payment_layout moves into the payment acknowledgement section, replacing what
                // the acknowledgement block above put there, and that header takes the "Payment
                // Method" title set earlier.
                if (payment.getPMODE() == 2) {
                    paymentView.setVisibility(View.GONE);

                    PaymentDetailsView.setVisibility(View.GONE);
                    if (history.getDSTATUS() > 9) {
                        txtpaymentACKStatus.setText(txtPaymentStatus.getText());
                        paymentACKView.removeAllViews();
                        paymentView.removeView(payment_layout);
                        paymentACKView.addView(payment_layout);

                    }
                }

            }


            // For BSTATUS 1 the pickup fields are filled from BSTNAME, DADDRESSENG and DCITY, and
            // the header toggles ePickUpView; any other BSTATUS hides both pickup views.
            if (history.getBSTATUS() == 1) {
                txtPickUpStatus.setText("Pickup Address Received");
                txtDM1.setText(history.getBSTNAME());
                txtAddress1.setText(history.getDADDRESSENG());
                txtCity1.setText(history.getDCITY());

                PickUpStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ePickUpView.toggle(true);
                    }
                });

            } else {
                PickUpview.setVisibility(View.GONE);
                PickUpStatusView.setVisibility(View.GONE);

            }
            if (history.getBSTATUS() == 3 || history.getBSTATUS() == 4) {


            } else if (history.getBSTATUS() == 5) {

            }
        } else {
            // Below DSTATUS 4, or when ST is not 5, there is no second delivery-method, payment,
            // delivered, receipt or pickup section.
            DMStatusView2.setVisibility(View.GONE);
            PaymentDetailsView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);

            deliveredStatusView.setVisibility(View.GONE);
            receivedStatusView.setVisibility(View.GONE);

            PickUpview.setVisibility(View.GONE);
            PickUpStatusView.setVisibility(View.GONE);

        }
        // The bill section needs DSTATUS 3 or more, ST 5 and a non-null bill. bill_layout is
        // removed from bill and added back, so a refresh never adds it twice.
        if (history.getDSTATUS() >= 3 && history.getST() == 5 && history.bill != null) {
            fillBill();
            // removeView does nothing when bill_layout is not yet a child of bill, as on the first
            // run from onCreate.
            bill.removeView(bill_layout);
            if (history.getBSTATUS() == 5) {
                fillBilti();
                txtbillDate.setText(history.getBILLENTERDATE());
                bill.addView(bill_layout);
                if (history.payment == null)
                    BiltiStatusView.setVisibility(View.GONE);
            } else {
                bill.addView(bill_layout);
            }
        } else {
            // Without a bill the bilti views and billDateParent are hidden too, but the first
            // delivery-method block below can still show the bilti views for BSTATUS 5.
            BillStatusView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            findViewById(R.id.billDateParent).setVisibility(View.GONE);
        }
        // The first delivery-method section needs DSTATUS 1 or more and ST 5, and only BSTATUS 5
        // keeps it visible. The listener set here is replaced inside the BSTATUS 5 branch; for
        // other values the view is hidden anyway.
        if (history.getDSTATUS() >= 1 && history.getST().equals(5)) {
            DMStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (eDMView.isExpanded()) {
                        eDMView.collapse(true);
                    } else {
                        eDMView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(eDMView, DMview);
                                    }
                                }, 400);
                    }
                }
            });
            if (history.getBSTATUS().equals(5)) {
                DMStatusView.setVisibility(View.VISIBLE);
                DMview.setVisibility(View.VISIBLE);
                // This second listener focuses eDMView itself, where the first one focused DMview.
                DMStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (eDMView.isExpanded()) {
                            eDMView.collapse(true);
                        } else {
                            eDMView.expand(true);
                            scrollingView.postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            scrollingView.requestChildFocus(eDMView, eDMView);
                                        }
                                    }, 400);
                        }
                    }
                });
                DMStatusView.setVisibility(View.VISIBLE);
                txtDMDate.setText(history.getBILLREQDATE());
                View deliveryAddress = getLayoutInflater().inflate(R.layout.delivery_address_layout3_buy, null);
                DMview.removeAllViews();
                DMview.addView(deliveryAddress);
                txtDMStatus.setText("Goods Delivery Method");
                TextView txtmsg1 = deliveryAddress.findViewById(R.id.txtmsg);
                txtmsg1.setText("Goods bilti process has been started by the seller.");
                TextView txtConsineeLable1 = deliveryAddress.findViewById(R.id.txtConsineeLable);
                txtConsineeLable1.setText("Seller");

                TextView txtDM2 = deliveryAddress.findViewById(R.id.txtConsinee);
                TextView txtAddress2 = deliveryAddress.findViewById(R.id.txtAddress);
                TextView txtAddressLable2 = deliveryAddress.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson2 = deliveryAddress.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = deliveryAddress.findViewById(R.id.txtTransporter);
                txtTransporter.setText(history.getTRANSPORTER());

                txtDM2.setText(history.getSSHOPNAME());
                txtAddress2.setText(history.getSADDRESSENG());
                txtAddressLable2.setText(" Address");
                txtContactPerson2.setText(history.getSCPERSON());

                // Without a payment the card's bp, ap and cp rows are hidden.
                if (history.payment == null) {
                    deliveryAddress.findViewById(R.id.bp).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.ap).setVisibility(View.GONE);
                    deliveryAddress.findViewById(R.id.cp).setVisibility(View.GONE);

                }
                // While DSTATUS is 1, 4 or 5, the bill, bilti and payment sections are hidden for
                // a BSTATUS 5 deal even if earlier blocks filled them; the bilti views are shown
                // again just below. For example DSTATUS 4 with BSTATUS 5 ends with the bilti card
                // visible and the bill and payment sections hidden.
                if (history.getDSTATUS() == 4 || history.getDSTATUS() == 5 || history.getDSTATUS() == 4 || history.getDSTATUS() == 1) {
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    BillStatusView.setVisibility(View.GONE);
                    bill.setVisibility(View.GONE);
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                }

                // For BSTATUS 5 the bilti card is rebuilt and shown after the hides above; when
                // history.bilty is null, the row holding txtBltiDate is hidden.
                if (history.getBSTATUS() == 5) {
                    biltiView.removeAllViews();
                    fillBilti();
                    biltiView.addView(bilti_layout_eng);
                    txtBiltiStatus.setText("Transport Bilty Details");
                    BiltiStatusView.setVisibility(View.VISIBLE);
                    biltiView.setVisibility(View.VISIBLE);
                    if (history.bilty == null)
                        ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                }


            } else {
                DMStatusView.setVisibility(View.GONE);
                DMview.setVisibility(View.GONE);
            }
        } else {
            DeliveryMethodView.setVisibility(View.GONE);
            DMview.setVisibility(View.GONE);
        }

    }

    /**
     * Writes bill_layout from history.getBill() and product. The caller must first check that
     * history.bill is non-null, as setvalues2 does. For BSTATUS 5 it also wires the payment header
     * toggle, which the payment block sets only when DSTATUS is 4 or more.
     */
    public void fillBill() {
        if (history.getBSTATUS() == 5) {
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(epaymentView, paymentView);
                                    }
                                }, 400);
                    }
                }
            });


        }
        BillStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ebill.isExpanded()) {
                    ebill.collapse(true);
                } else {
                    ebill.expand(true);
                    scrollingView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    scrollingView.requestChildFocus(ebill, bill);
                                }
                            }, 700);
                }
            }
        });
        // txtbillDate is in the bill header, which stays in the activity layout.
        txtbillDate.setText(history.getBILLENTERDATE());
        // From this line on, bill names the Bill model rather than the container field. The header
        // listener above is declared before this line, so it still refers to the container.
        Bill bill = history.getBill();
        txtBillStatus.setText("Invoice#" + bill.getID());
        txtNameTrade.setText(bill.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
        // These first rate texts are overwritten by the rate-type branches below, each of which
        // rewrites both labels and both values.
        txtBillRateLable.setText("Rate/" + product.getRATETYPE().toString());
        txtBillRate.setText("PKR " + bill.getRATE().toString());

        // The bill's own IMAGES must be non-null; an empty list hides the bill slider.
        if (!(bill.getIMAGES().size() == 0)) {

            bill_pager.setBanners(MySuperAppApplication.stringToBanner(bill.getIMAGES()));
            bill_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, bill.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                }
            });

        } else {
            bill_pager.setVisibility(View.GONE);
        }


        // TYPE 0 selects the getcPRICE getters and any other value the getdPRICE getters.
        int tType = history.getTYPE();

        // The first label always carries the product's own rate type and the second the other
        // unit: "kg" pairs with 40kg, "40kg" with kg, and any pack rate with kg using PRICEPACK.
        // For example "40kg" with TYPE 0, cPRICE1 55.5 and cPRICE40 2220.4 gives "PKR 2220" per
        // 40kg and "PKR 55.5" per kg.
        if (product.getRATETYPE().equals("kg")) {
            txtBillRateLable.setText("Rate/kg");
            txtBillRateLable1.setText("Rate/40kg");
            if (tType == 0) {
                txtBillRate.setText("PKR " + product.getcPRICE1());
                txtBillRate1.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {

                txtBillRate.setText("PKR " + product.getdPRICE1());
                txtBillRate1.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }

        } else if (product.getRATETYPE().equals("40kg")) {
            txtBillRateLable1.setText("Rate/kg");
            txtBillRateLable.setText("Rate/40kg");
            if (tType == 0) {
                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {

                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }

        } else {

            txtBillRateLable.setText("Rate/" + product.getRATETYPE());
            txtBillRateLable1.setText("Rate/kg");
            if (tType == 0) {

                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICEPACK().floatValue()));


            } else {
                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICEPACK().floatValue()));


            }


        }
        // Gross weight, the deduction DED and net weight NWT are printed in kg as the getters
        // return them.
        txtBillGW.setText(bill.getGWT().toString() + " kg");
        txtBillTW.setText(bill.getDED().toString() + " kg");
        txtBillNW.setText(bill.getNWT().toString() + " kg");


        // With no expenses only the heading is hidden; the list still receives an adapter over the
        // empty list.
        if (bill.getExpenses().size() == 0) {
            bill_layout.findViewById(R.id.txtExpencesLable).setVisibility(View.GONE);
        }
        expList1.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        expList1.setLayoutManager(layoutManager);
        expList1.addItemDecoration(new SimpleItemDecorator(0));
        txtBillAmount.setText("PKR " + bill.getTAMOUNT());
        // getWidth() returns the laid-out width, which is 0 before bill_layout has been through a
        // layout pass, as on the first run from onCreate.
        ApiExpAdapter expAdapter = new ApiExpAdapter(bill.getExpenses(), getApplicationContext(), txtBillAmountLable.getWidth());
        expList1.setAdapter(expAdapter);
        txtBillTBA.setText("PKR " + bill.getNET().toString());
        // BTYPE 1 shows BROKERAGE as a percent, 2 as units and 3 as "Free"; BROKERY is the amount
        // in each case. Any other BTYPE leaves both texts as the layout had them.
        if (bill.getBTYPE() == 1) {
            txtBillSC.setText(bill.getBROKERAGE().toString() + " %");
            txtBillTSC.setText("PKR " + bill.getBROKERY().toString());
        } else if (bill.getBTYPE() == 2) {
            txtBillSC.setText(bill.getBROKERAGE().toString() + " Unit");
            txtBillTSC.setText("PKR " + bill.getBROKERY().toString());
        } else if (bill.getBTYPE() == 3) {
            txtBillSC.setText("Free");
            txtBillTSC.setText("PKR " + bill.getBROKERY().toString());
        }

        bill_layout.findViewById(R.id.tsc).setVisibility(View.GONE);
        bill_layout.findViewById(R.id.sc).setVisibility(View.GONE);


    }

    /**
     * Fills bilti_layout_eng for BSTATUS 3, 4 and 5 and always makes the bilti header and
     * container visible; callers attach the layout to biltiView themselves. In the 3 and 4
     * branches many views are reused under other labels, so a field's name does not tell what it
     * shows there.
     */
    public void fillBilti() {
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        if (history.getBSTATUS() == 5) {
            // For BSTATUS 5 the bill header toggle is set here as well, so it works on paths where
            // fillBilti runs without fillBill.
            BillStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ebill.isExpanded()) {
                        ebill.collapse(true);
                    } else {
                        ebill.expand(true);
                        scrollingView.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        scrollingView.requestChildFocus(ebill, bill);
                                    }
                                }, 700);
                    }
                }
            });
        }

        BiltiStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ebiltiView.isExpanded()) {
                    ebiltiView.collapse(true);
                } else {
                    ebiltiView.expand(true);
                    scrollingView.postDelayed(
                            new Runnable() {
                                public void run() {
                                    scrollingView.requestChildFocus(ebiltiView, ebiltiView);
                                }
                            }, 400);
                }
            }
        });

        // bilty may be null; each branch below tests it before reading any bilty field.
        Bilty bilty = history.getBilty();
        txtBltiDate.setText(history.getBILTYDONEDATE());


        // In the BSTATUS 3 card, txtBiltiDate holds the transporter, txtBiltiNo the bilty date,
        // txtTransporter the bilty number, txtContactPerson the weight, txtPhone the expense and
        // txtCity the route. history.getBill() must be non-null for the trade line.
        if (history.getBSTATUS() == 3) {

            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
            txtBiltiStatus.setText("Adda Bilty Details");

            txtBiltiDateLable.setText("Goods Transport Company");
            txtContactPersonLable.setText("Weight");
            txtPhoneLable.setText("Bilty Expense");
            txtCityLable.setText("Shipment Route");
            txtBiltiDate.setText(history.getTRANSPORTER());
            // An empty TRANSPORTER hides the transporter row brow2.
            if (history.getTRANSPORTER().equalsIgnoreCase("")) {
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
            }
            txtBiltiNoLable.setText("Bilty Date");

            // With a bilty the route reads FCITY to TCITY. Without one, it reads SLOCATION to
            // DCITY, the detail rows and date are hidden, and the remaining fields show "not
            // available".
            if (bilty != null) {
                txtCity.setText(bilty.getFCITY() + " to " + bilty.getTCITY());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                txtContactPerson.setText(bilty.getBQTY().toString() + " KG");
                txtPhone.setText("PKR " + bilty.getBAMOUNT().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                txtCity.setText(product.getSLOCATION() + " to " + history.getDCITY());
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtContactPerson.setText("not available");
                txtPhone.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }


            txtTransporterLable.setText("Bilty Number");
            LinearLayout dp = bilti_layout_eng.findViewById(R.id.dateP);
            dp.setGravity(Gravity.CENTER);

            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);

            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        }
        else if (history.getBSTATUS() == 4) {
            // BSTATUS 4 mirrors the 3 card as a receipt: txtBiltiNo holds the receipt date and
            // txtTransporter the receipt number. It shows no weight, expense or route, and it also
            // needs a non-null bill.
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
            txtBiltiStatus.setText("Adda Receipt Details");

            txtBiltiDateLable.setText("Goods Transport Company");

            txtBiltiDate.setText(history.getTRANSPORTER());
            txtBiltiNoLable.setText("Receipt Date");

            // Without a receipt entered, brow1, the date row and the slider are hidden, and both
            // numbers read "not available".
            if (bilty != null) {
                txtBltiDate.setText(history.getBILTYDONEDATE());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }


            txtTransporterLable.setText("Receipt Number");
            LinearLayout dp = bilti_layout_eng.findViewById(R.id.dateP);
            dp.setGravity(Gravity.CENTER);

            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);

            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        } else if (history.getBSTATUS() == 5) {
            // Unlike the 3 and 4 cards, this branch works before a bill exists by falling back to
            // the deal's own QTY.
            BiltiStatusView.setVisibility(View.VISIBLE);
            biltiView.setVisibility(View.VISIBLE);
            if (history.bill == null)
                txtNameTrade1.setText(history.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
            else
                txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());

            // A payment with a bilty entered shows the full transport bilty card; otherwise the
            // reduced one.
            if (history.payment != null && bilty != null) {
                // Full transport card: bilty date, amount, number, three weights, vehicle, driver
                // and route, each printed as the getters return them.
                txtBiltiDate.setText(bilty.getBDATE());
                txtBiltiAmount.setText("PKR " + bilty.getBAMOUNT().toString());
                txtBiltiNo.setText(bilty.getBNO().toString());
                txtFirstWeight.setText(bilty.getWEIGHT1().toString() + " kg");
                txtSecondWeight.setText(bilty.getWEIGHT2().toString() + " kg");
                txtDispatchWeigth.setText(bilty.getWEIGHT3().toString() + " kg");
                txtTransportNo.setText(bilty.getTRANSPORT());
                txtDriverName.setText(bilty.getDRIVER());
                txtDriverPhone.setText(bilty.getDRIVERTEL().toString());
                txtCity.setText(bilty.getFCITY() + " to " + bilty.getTCITY());

                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetails.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // The reduced card keeps only the route from SLOCATION to DCITY and hides every
                // detail row, the Adda row and the slider.
                txtCity.setText(product.getSLOCATION() + " to " + history.getDCITY());
                ((View) txtBiltiDate.getParent()).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);

                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);

                bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_pager.setVisibility(View.GONE);
            }
            // An empty TRANSPORTER hides the Adda row even when a full bilty is shown.
            if (history.getTRANSPORTER().equals("")) {
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);

            }
            // txtBiltyName exists only in the transport layout that initViews inflates when
            // BSTATUS is 5; the recreate in mMessageReceiver keeps the layout and BSTATUS in step.
            txtBiltyName.setText(history.getBILTYNAME());
            txtTransporter.setText(history.getTRANSPORTER());
        }
        // For BSTATUS 3, 4 and 5 this block writes the consignee and address fields. BSTATUS 3 and
        // 4 show BILTYNAME under a "Bilty Name" or "Receipt Name" label and hide the Adda row; 4
        // also replaces txtCity with DCITY, overwriting any route set above, while 3 keeps its
        // route. BSTATUS 5 writes the address and contact person from the BDADDRESSENG and
        // BCPERSONENG fields.
        if (history.getBSTATUS() != 2 && history.getBSTATUS() != 1) {
            if (history.getBSTATUS().equals(1)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(2)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);

            } else if (history.getBSTATUS().equals(3)) {
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Bilty Name");
                txtAddress.setText(history.getBILTYNAME());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);

            } else if (history.getBSTATUS().equals(4)) {
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Receipt Name");
                txtAddress.setText(history.getBILTYNAME());
                txtCity.setText(history.getDCITY());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(5)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getBDADDRESSENG());
                txtContactPerson.setText(history.getBCPERSONENG());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                txtBiltyName.setText(history.getBILTYNAME());
            }
            if (history.getBSTATUS().equals(2) || history.getBSTATUS().equals(1)) {
                BiltiStatusView.setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Opens the buyer's receipt confirmation as a focusable popup spanning the screen. The buyer
     * answers through the radio group, may mark unit, weight or quality problems, rates the deal
     * and may attach photos through init2(layout). The listeners store their answers in dunit,
     * dweight, dquality, dispute and selectedQuality, which the Send handler reads when it builds
     * the buyerConfirmation request.
     */
    private void confirmPopup() {
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.delivery_confermation_popup,
                (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width in pixels and height fills the parent; the last argument makes
        // the popup focusable so its EditTexts can take input.
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1), ViewGroup.LayoutParams.MATCH_PARENT, true);


        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Dismissing the popup, by the close button or a touch outside, stops the photo strip
        // timer that init2(layout) starts.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (stripTimer != null) {
                    stripTimer.cancel();
                }
            }
        });
        // The rating line's visibility depends only on the payment's PMODE.
        final TextView line = layout.findViewById(R.id.ratingLine);
        // For PMODE 2 the rating line is hidden. Without a payment it stays shown.
        if (history.payment != null && history.payment.getPMODE() == 2)
            line.setVisibility(View.GONE);
        final EditText txtUnit = layout.findViewById(R.id.txtUnit);
        final EditText txtweight = layout.findViewById(R.id.txtweight);
        final TextView txtRating = layout.findViewById(R.id.txtRating);
        final ColorRatingBar ratingBar = layout.findViewById(R.id.ratingBar);
        final SearchableSpinner spn = layout.findViewById(R.id.spnQuality);
        // Fixed quality grades for the spinner; the chosen string is sent as is.
        String[] array_data = {"19/20", "18/20", "17/20", "16/20", "15/20"};
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(MySuperAppApplication.getContext(),
                R.layout.spinner_item, R.id.txtSpn, array_data);
        spn.setAdapter(spinnerArrayAdapter);
        CheckBox unit = layout.findViewById(R.id.unit);
        CheckBox weight = layout.findViewById(R.id.weight);
        CheckBox quality = layout.findViewById(R.id.quality);
        Button close = layout.findViewById(R.id.btnclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        CheckBox CByes = layout.findViewById(R.id.CByes);
        // This local biltiView from the popup layout shadows the field of the same name within
        // this method. CByes only shows or hides this row and adds nothing to the request.
        LinearLayout biltiView = layout.findViewById(R.id.biltiView);
        biltiView.setVisibility(View.GONE);
        CByes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    biltiView.setVisibility(View.VISIBLE);
                } else {
                    biltiView.setVisibility(View.GONE);
                }

            }
        });

        // getSelectedItem returns one of the array_data strings, since the adapter is built over
        // that array.
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedQuality = (String) parent.getSelectedItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only echoes the rating on screen; the value sent is read from the bar when Send is
        // tapped.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                txtRating.setText(String.valueOf(rating));
            }
        });
        // Checking shows the matching input row and unchecking hides it. Any text typed stays in
        // the field, and conv still reads it at send time, sent along with the flag value 0.
        unit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dunit = 1;
                    layout.findViewById(R.id.unitLayout).setVisibility(View.VISIBLE);
                } else {
                    dunit = 0;
                    layout.findViewById(R.id.unitLayout).setVisibility(View.GONE);
                }
            }
        });
        weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dweight = 1;
                    layout.findViewById(R.id.weightLayout).setVisibility(View.VISIBLE);
                } else {
                    dweight = 0;
                    layout.findViewById(R.id.weightLayout).setVisibility(View.GONE);
                }
            }
        });
        quality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dquality = 1;
                    layout.findViewById(R.id.qualityLayout).setVisibility(View.VISIBLE);
                } else {
                    dquality = 0;
                    layout.findViewById(R.id.qualityLayout).setVisibility(View.GONE);
                }
            }
        });
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The remaining listeners are attached during this same main-thread call, before any tap
        // on the shown popup can be handled.
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
        Button send = layout.findViewById(R.id.btnSend);
        RadioGroup rg = layout.findViewById(R.id.radiogroup);
        // RByes sets dispute to 1 and shows the satisfied view; RBno sets 0 and shows the dispute
        // inputs. The send handler forwards the number unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.RByes:
                        dispute = 1;
                        layout.findViewById(R.id.disputeView).setVisibility(View.GONE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.VISIBLE);
                        break;
                    case R.id.RBno:
                        dispute = 0;
                        layout.findViewById(R.id.disputeView).setVisibility(View.VISIBLE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.GONE);


                        break;
                }
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is blocked until a radio choice has set dispute, with a "please select"
                // toast.
                if (dispute != -1) {
                progressDoalog.show();
                // The request carries the user name and SBUSERNAME as text parts, the deal id from
                // getiD(), dispute, the rating, the three flags with their amounts, the quality
                // text and every picked photo part in UriArray.
                apiInterface.buyerConfirmation(RequestBody.create(MediaType.parse("text/plain"), user),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getiD(),
                        dispute, ratingBar.getRating(), dunit, conv(txtUnit), dweight, conv(txtweight), dquality,
                        RequestBody.create(MediaType.parse("text/plain"), selectedQuality), UriArray).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A non-2xx reply keeps the popup open so the buyer can try again; only a
                        // successful reply dismisses it.
                        if (!response.isSuccessful()) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Both the popup and the progress dialog are dismissed before the next
                        // screen starts.
                        pw.dismiss();
                        progressDoalog.dismiss();
                        // After a successful response, buyHelper is started with the deal id as
                        // data_id. This screen stays on the back stack.
                        Intent intent = new Intent(getApplicationContext(), buyHelper.class);
                        intent.putExtra("data_id", history.getiD());
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                    }
                });
                }
                else {
                    // No request is made in this case.
                    Toast.makeText(getApplicationContext(), "please select", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Called last, with the popup's own layout, so the picker button and photo strip belong to
        // this popup; each call restarts the strip timer.
        init2(layout);
    }

    /**
     * Empty text reads as 0. Anything else goes through Float.valueOf; text that is not a number,
     * such as "12,5", "." or "-", also reads as 0.
     */
    public Float conv(EditText txt) {
        if (txt.getText().length() == 0)
            return 0.0f;
        try {
            return Float.valueOf(txt.getText().toString());
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * Sets up the popup's photo strip: the picker button, a horizontal RecyclerView over
     * ImagesArray1 and UriArray, and a timer that moves the strip every two seconds after a
     * one-second start delay.
     */
    private void init2(View view) {
        ImageView imgPayment = view.findViewById(R.id.imgPayment);
        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog(1);
            }
        });

        // mPager2 is the field the auto-advance runnable below scrolls, so it always points at the
        // latest popup's strip.
        mPager2 = (RecyclerView) view.findViewById(R.id.pager1);
        mPager2.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPager2.setLayoutManager(layoutManager);
        mPager2.addItemDecoration(new LinePagerIndicatorDecoration());
        // The adapter is assigned to the shared field so onActivityResult can notify it when
        // photos are added.
        bitmapeSlidingImage_adapter = new ImageAdapterUri(this, ImagesArray1, UriArray);
        mPager2.setAdapter(bitmapeSlidingImage_adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator1);
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        // The strip keeps its own position and reads the image count on every tick, so images
        // picked later are included.
        final int[] stripPage = new int[]{0};
        // After the user stops a scroll, the next tick starts one past the first fully visible
        // photo. NO_POSITION, which means none is fully visible, leaves the counter unchanged.
        mPager2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        stripPage[0] = position + 1;
                    }
                }
            }
        });
        // handler is shared with init. Replacing it here also redirects the product slider's
        // timer, whose task reads the field on every tick; both handlers are created on the main
        // thread.
        handler = new Handler();
        // With three photos the ticks scroll to 0, 1 and 2, then the counter reaches 3, jumps back
        // to 0 without animation and continues at 1. With no photos every tick takes the reset
        // path.
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    if (stripPage[0] >= ImagesArray1.size()) {
                        stripPage[0] = 0;
                        mPager2.scrollToPosition(stripPage[0]);
                    } else
                        mPager2.smoothScrollToPosition(stripPage[0]);


                    stripPage[0]++;
                }
            }
        };

        // Opening the popup again replaces the old timer instead of running two.
        if (stripTimer != null) {
            stripTimer.cancel();
        }
        // The Timer runs on its own background thread, so each tick only posts Update to the
        // main-thread handler, where the RecyclerView may be touched.
        stripTimer = new Timer();
        stripTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);


        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Writes the header, product facts, order section and acceptance sections from product and
     * history, then sets the back, accept and reject handlers and loads the country flag. The
     * acceptance logic runs as four tests whose effects overlap: a later test overwrites text and
     * visibility set by an earlier one, so their order decides what a deal shows.
     */
    public void setValues() {

        txtTradeNo.setText("Buying Deal#" + history.getiD());
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        txtPriceLable.setText("Price/" + product.getRATETYPE());
        // getCASHPRICE() goes through the comma formatter here, while the price lines below use
        // the raw or rounded CASHPRICE text.
        txtPrice.setText(formatter.format(product.getCASHPRICE()));
        // txtOrderQty and txtOrignalQty both show OLDQTY and txtChangedQty shows QTY. After the
        // OLDQTY step in initViews, a deal whose OLDQTY was 0 shows QTY in all three.
        txtChangedQty.setText(history.getQTY() + " " + product.getPACKING());
        txtOrderQty.setText(history.getOLDQTY() + " " + product.getPACKING());
        txtOrignalQty.setText(history.getOLDQTY() + " " + product.getPACKING());
        // AMOUNT goes through the formatter, so 125000 shows as "125,000".
        txtAproxBillAmount.setText(formatter.format(history.getAMOUNT()));
        txtbuyOrderDate.setText(history.getREQDATE());


        // Only TPNAME exactly equal to "cash" picks the cash line; any other value picks credit.
        // For example CREDITPRICE "2200", rate type "40kg" and DUEDAYS 30 give "PKR 2200/40kg
        // (Credit) 30 Days".
        if (history.getTPNAME().equals("cash")) {
            txtPriceType.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(Cash) ");
        } else {
            txtPriceType.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (Credit) " + product.getDUEDAYS() + " Days");
        }

        findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
        findViewById(R.id.locationUrdu).setVisibility(View.GONE);
        final AlphaAnimation buttonClick = new AlphaAnimation(2F, 0.2F);

        // setvalues3 replaces this text with a KG figure when FRMTYPE is 1.
        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " " + "Unit");
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getSLOCATION());
        txtPacking.setText(product.getPACKING());
        // SQTY and UNIT are joined with no space between them.
        txtTotalWeight.setText(product.getSQTY() + product.getUNIT());
        txtName.setText(product.getTRADENAME());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = preferences.getString("name", "");


        // An empty SIZE hides the size text; otherwise it is shown in parentheses.
        if (product.getSIZE().equals(""))
            txtSize.setVisibility(View.GONE);
        else txtSize.setText("(" + product.getSIZE() + ")");


        if (product.getTRADEMARK().equals(""))
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);

        else txtTradeMark.setText(product.getTRADEMARK());

        // Without remarks their row is hidden, and the stock location row aligns its content to
        // the left.
        if (product.getREMARKS().equals(""))

        {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        } else
            txtRemarks.setText(product.getREMARKS());


        // ST 3 and above, except 4, shows the accepted section with the acceptance date and
        // current QTY. ST 1, 2 and 4 hide it here, though the tests below can show it again.
        if (history.getST() >= 3 && history.getST() != 4) {
            BillStatusView.setVisibility(View.GONE);

            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());
            txtOrderQty1.setText(history.getQTY() + " " + product.getPACKING());
            if (history.getTPNAME().equals("cash")) {
                txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(Cash) ");
            } else {
                txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (Credit) " + product.getDUEDAYS() + " Days");
            }
        } else {
            acceptedView.setVisibility(View.GONE);
            acceptedDetailsView.setVisibility(View.GONE);
        }

        // A STATUS of exactly "Qty Changed(Rejected)" hides the later sections and relabels the
        // accepted section as a rejection. Here the price line shows TPNAME in parentheses as
        // stored, rather than the fixed Cash or Credit word.
        if (history.getSTATUS().equals("Qty Changed(Rejected)")) {
            BillStatusView.setVisibility(View.GONE);
            DMview.setVisibility(View.GONE);
            DeliveryMethodView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            txtAccepted1Date.setText(history.getREQQTYCHNACPREJDATE());
            txtOrderQtyLable1.setText("Rejected Qty");
            txtAccepted.setText("Order Rejected");

            txtOrderQty1.setText(history.getQTY() + " " + product.getPACKING());

            txtOrderQty.setText(history.getOLDQTY() + " " + product.getPACKING());


            if (history.getTPNAME().equals("cash")) {

                txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(" + history.getTPNAME() + ") ");
            } else {
                txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (" + history.getTPNAME() + ") " + product.getDUEDAYS() + " Days");
            }
        }

        // ST 1 or above, except 2, with QTY and OLDQTY unequal under the != test, relabels the
        // accepted section as a seller quantity change. It runs after the rejected-status test, so
        // its labels replace the ones that test set.
        if (history.getST() >= 1 && history.getST() != 2 && history.getQTY() != history.getOLDQTY()) {
            BillStatusView.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            txtOrderQtyLable1.setText("Changed Qty");
            txtAccepted.setText("Qty Changed By Seller");
            txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());

            txtOrderQty1.setText(history.getQTY() + " " + product.getPACKING());

            txtOrderQty.setText(history.getOLDQTY() + " " + product.getPACKING());


            if (history.getTPNAME().equals("cash")) {

                txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(" + history.getTPNAME() + ") ");
            } else {
                txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (" + history.getTPNAME() + ") " + product.getDUEDAYS() + " Days");
            }
        }
        // ST 3 or above with a changed quantity adds a second section for the buyer's answer: ST 4
        // closes the deal and hides the later sections, and any other ST reads as accepted.
        if (history.getST() >= 3 && history.getQTY() != history.getOLDQTY()) {
            acceptedView1.setVisibility(View.VISIBLE);
            acceptedDetailsView1.setVisibility(View.VISIBLE);


            txtAccepted1Date.setText(history.getREQACCEPTREJECTDATE());
            if (history.getST() == 4) {
                BillStatusView.setVisibility(View.GONE);
                DMview.setVisibility(View.GONE);
                DeliveryMethodView.setVisibility(View.GONE);
                bill.setVisibility(View.GONE);
                BiltiStatusView.setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
                closedView.setVisibility(View.VISIBLE);
                txtOrderQtyLable2.setText("Rejected Qty");
                txtAccepted1.setText("Qty Rejected By You");
            } else {
                txtAccepted1.setText("Qty Accepted By You");
            }
            txtOrderQty2.setText(history.getQTY() + " " + product.getPACKING());
            txtOrderQty.setText(history.getOLDQTY() + " " + product.getPACKING());
            if (history.getTPNAME().equals("cash")) {
                txtPriceType2.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(" + history.getTPNAME() + ") ");
            } else {
                txtPriceType2.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (" + history.getTPNAME() + ") " + product.getDUEDAYS() + " Days");
            }


        }
        // ST 2 hides every later section and shows the closed view. It runs last among these
        // tests, so its labels win over any set above.
        if (history.getST() == 2) {
            txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());

            acceptedDetailsView.setVisibility(View.VISIBLE);
            BillStatusView.setVisibility(View.GONE);

            DMview.setVisibility(View.GONE);
            DeliveryMethodView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            closedView.setVisibility(View.VISIBLE);
            txtOrderQtyLable1.setText("Rejected Qty");
            txtAccepted.setText(" Deal Rejected By Seller");

            txtOrderQty1.setText(history.getQTY() + " " + product.getPACKING());

            txtOrderQty.setText(history.getOLDQTY() + " " + product.getPACKING());


            if (history.getTPNAME().equals("cash")) {

                txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(" + history.getTPNAME() + ") ");
            } else {
                txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (" + history.getTPNAME() + ") " + product.getDUEDAYS() + " Days");
            }
        }

        // Cancels the product slider timer before leaving. Setting swipeTimer to null makes
        // onDestroy skip stopTimer.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                swipeTimer.cancel();
                swipeTimer.purge();
                swipeTimer = null;
                onBackPressed();
            }
        });
        // Loads flags/<COUNTRY>.png from the assets as the country image. A country with no such
        // file throws; the error is logged and the image keeps what the layout gave it.
        try {
            InputStream flagStream = getAssets().open("flags/" + product.getCOUNTRY() + ".png");
            Drawable d = Drawable.createFromStream(flagStream, null);
            flagStream.close();
            imgCountry.setBackground(d);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // Accepts or rejects the seller's changed quantity by the deal's getID. On a successful
        // response the screen leaves through onBackPressed.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDoalog.show();
                // The accept and reject calls send the deal's getID(), while the confirmation
                // sends getiD().
                apiInterface.AcceptChangedBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID()).
                        enqueue(new Callback<RequestResultModel>() {
                            @Override
                            public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                                // A non-2xx reply keeps the screen open so the buyer can try
                                // again.
                                if (!response.isSuccessful()) {
                                    progressDoalog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(getApplicationContext(), "you Accepted", Toast.LENGTH_SHORT).show();
                                progressDoalog.dismiss();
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
                progressDoalog.show();
                // Mirrors btnAccept against RejectChangedBuyRequest; success also leaves the
                // screen through onBackPressed.
                apiInterface.RejectChangedBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID()).
                        enqueue(new Callback<RequestResultModel>() {
                            @Override
                            public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                                if (!response.isSuccessful()) {
                                    progressDoalog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(getApplicationContext(), "you Rejacted", Toast.LENGTH_SHORT).show();
                                progressDoalog.dismiss();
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


    }

    /**
     * Pausing only stops page changes: the timers keep ticking, and sliding resumes on the first
     * tick after onResume.
     */
    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Cancels the timer and purges its cancelled tasks. It dereferences swipeTimer without a
     * check, so callers must make sure it is non-null, as onDestroy does.
     */
    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    /**
     * parent extras 1, 2 and 3 return to the previous screen. Any other value, including a missing
     * extra read as 0, opens BuyHistory as a fresh task and clears the old one, so this screen
     * does not return to whatever launched it.
     */
    @Override
    public void onBackPressed() {

        if (getIntent().getIntExtra("parent", 0) == 1) {
            super.onBackPressed();
        } else if (getIntent().getIntExtra("parent", 0) == 2) {
            super.onBackPressed();
        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, BuyHistory.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }


    /**
     * Sets up the top product slider: a tap opens displayPopup at that index, and a timer moves
     * one page every two seconds after a one-second delay, wrapping at NUM_PAGES.
     */
    private void init() {

        // The slider, NUM_PAGES and the tap popup all use this list, so their indexes agree.
        ImagesArray = product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                displayPopup(position, ImagesArray);


            }
        });
        // SlidingImage_Adapter receives the same list object, so pages follow the product's
        // images.
        mPager.setAdapter(new SlidingImage_Adapter(this, ImagesArray));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        // With three images NUM_PAGES is 3, and the reset below fires when currentPage reaches
        // exactly 3.
        NUM_PAGES = ImagesArray.size();
        // handler is created here on the main thread; init2(View) may later replace it with
        // another main-thread handler.
        handler = new Handler();
        // With three images the ticks show pages 0, 1 and 2, then currentPage equals 3 and the
        // pager jumps back to 0 without animation. The reset needs currentPage to equal NUM_PAGES
        // exactly, so anything that writes it must keep it between 0 and NUM_PAGES.
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else
                        mPager.setCurrentItem(currentPage, true);


                    currentPage++;
                }
            }
        };

        // The Timer fires on a background thread, so each tick only posts Update to the
        // main-thread handler, where the ViewPager may be changed.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);


        // When the user swipes, currentPage moves to the selected page, so the next tick shows
        // that page again and auto-advance continues from there.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Makes the view visible and slides it up by its own height over 500 ms. fillAfter keeps it
     * drawn at the end position, while its layout position and touch area stay where they were; a
     * view not yet laid out has height 0 and does not move.
     */
    public void slideUp(View view) {

        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // slide the view down from above into its own position
    public void slideDown(View view) {

        // Unlike slideUp it leaves visibility untouched, so a hidden view stays hidden. fillAfter
        // keeps the final frame drawn.
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -view.getHeight(),                 // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    /**
     * Builds a photo strip in the activity's own layout rather than a popup, using a
     * ClickableViewPager over ImagesArray1. It reassigns NUM_PAGES, handler and swipeTimer, the
     * same fields init uses for the product slider.
     */
    private void init2() {
        ImageView imgPayment = findViewById(R.id.imgPayment);
        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog(1);
            }
        });

        mPager1 = (ClickableViewPager) findViewById(R.id.pager1);
        mPager1.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        mPager1.setAdapter(new SlidingImage_Adapter(this, ImagesArray1));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator1);
        indicator.setViewPager(mPager1);
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        // NUM_PAGES is static and shared, so this value replaces the product slider's wrap point.
        NUM_PAGES = ImagesArray1.size();
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else
                        mPager.setCurrentItem(currentPage, true);


                    currentPage++;
                }
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);


        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Ignores its argument and always opens the multi-photo picker.
     */
    private void showPictureDialog(int i) {
        PickMultipalImages();
    }


    /**
     * Appends the picked photos, each as a path in ImagesArray1 and a multipart part in UriArray.
     * For example, with two parts already present, picking two more adds parts named adimg2 and
     * adimg3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        // 233 is the photo picker's request code
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            // A fresh list each time, so photoPaths holds only the latest pick, while ImagesArray1
            // and UriArray keep every pick.
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            for (int i = 0; i < photoPaths.size(); i++) {
                ImagesArray1.add(photoPaths.get(i));
                // The name index is the list size before the add, so names count up across picks
                // without repeats.
                UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
            }
            // Only the adapter currently held in bitmapeSlidingImage_adapter is told of the
            // change; once init2(layout) has run, that is the popup strip's adapter.
            bitmapeSlidingImage_adapter.notifyDataSetChanged();
        }


    }


    /**
     * Allows up to 10 photos per pick, with the camera enabled and videos excluded; the result
     * comes back through onActivityResult. Picks add up, so more than 10 photos can be collected
     * across several picks.
     */
    public void PickMultipalImages() {
        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);
    }


    /**
     * Saves inImage as a JPEG in mandionline/images under external storage, registers it with the
     * media store and returns the content URI. It returns null when writing fails with an
     * IOException or the media store returns nothing.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri uri = null;
        int n = 0;
        try {
            // The name has one-second resolution from the yyyyMMdd_HHmmss pattern, so two images
            // saved within the same second get the same file name.
            String imageFileName = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + ".jpg";
            // mkdirs creates any missing parent folders as well.
            File storageDir = new File(Environment.getExternalStorageDirectory(), "mandionline/images/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            File image = new File(storageDir.getAbsolutePath(), imageFileName);
            OutputStream fOutputStream = new FileOutputStream(image);
            String path = image.getAbsolutePath();
            try {
                // Quality 100 keeps the most detail JPEG allows; the stream is closed in finally
                // even when compress or flush throws.
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
            } finally {
                fOutputStream.close();
            }
            // insertImage copies the file into the media store and returns the new entry's URI as
            // a string, or null on failure; the toast shows that string.
            String Store_Image = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), image.getAbsolutePath(), imageFileName, null);
            Toast.makeText(inContext, Store_Image, Toast.LENGTH_LONG).show();
            uri = Store_Image != null ? Uri.parse(Store_Image) : null;


        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // null when any step above failed.
        return uri;
    }

    /**
     * Builds a multipart part under the form name filename for the file behind fileUri, with the
     * content type the resolver reports for that URI and the file's own name. A null URI gives
     * null.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String filename) {
        if (fileUri == null)
            return null;
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);


        // FileUtils.getFile turns the content URI into a File whose bytes become the request body.
        File file = FileUtils.getFile(getApplicationContext(), fileUri);

        RequestBody requestFile = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                file
        );
        return MultipartBody.Part.createFormData(filename, file.getName(), requestFile);
    }

    /**
     * Full-screen viewer for arrayList opening at index i, closed by the close icon or a touch
     * outside. The scrolled position is kept in a one-element array local to this call, so the
     * sliders' shared counter is untouched.
     */
    private void displayPopup1(int i, ArrayList<String> arrayList) {
        final Integer[] currentPage = {0};
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both dimensions are the screen size in pixels, so the popup covers the whole screen.
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1), Math.round(dm.heightPixels * 1), true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewPager pager = layout.findViewById(R.id.pager_popup);
        pager.setAdapter(new ZoomSlidingImageAdapter(this, arrayList));
        // Opens at the tapped index; an index outside the list is clamped by ViewPager.
        pager.setCurrentItem(i);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage[0] = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        ImageView close = layout.findViewById(R.id.close_pop);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();


            }
        });
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    /**
     * This is the same viewer as displayPopup1. The pager goes into pPager, and the
     * scrolled position is written into static currentPage, the counter the product slider's
     * auto-advance also uses.
     */
    private void displayPopup(int i, ArrayList<String> arrayList) {


        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1), Math.round(dm.heightPixels * 1), true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // pPager holds the pager of the newest popup; an earlier popup that is still open keeps
        // its own pager and listener.
        pPager = layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(this, arrayList));
        pPager.setCurrentItem(i);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag, and position is the first page
                // currently shown, so the shared counter follows the drag frame by frame.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        ImageView close = layout.findViewById(R.id.close_pop);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();


            }
        });
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    public void initDM() {

    }


}
