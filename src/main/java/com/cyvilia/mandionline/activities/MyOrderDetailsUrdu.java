/*
 * Shows one buy order as a column of collapsible cards with fixed Urdu texts: product facts, the
 * order and its acceptance or quantity change, delivery method, bill, bilty, payment, delivery,
 * receipt, dispute and completion. onCreate calls initViews to read the Product and
 * BuyHistoryModel extras and bind every view. setValuesUrdu then fills the order cards. setvalues2
 * walks the status thresholds from completion down to delivery method, showing, filling or hiding
 * each later card, and setvalues3 runs last to override a few labels for one form type. A local
 * broadcast naming this order's id triggers a refetch that re-runs setvalues2 and setValuesUrdu,
 * or recreates the screen when the inflated bilty layout no longer matches. Accept, reject and
 * receipt-confirmation requests go through the Retrofit ApiInterface, and timers posting to a
 * main-thread Handler auto-advance the product image pager and the picked-photo strip.
 */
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
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.PaymentAdapterUrdu;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import ss.com.bannerslider.events.OnBannerClickListener;
import android.view.Gravity;
import com.cyvilia.mandionline.adapters.ApiExpAdapter;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.Bilty;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import java.util.TimerTask;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import com.cyvilia.mandionline.models.RequestResultModel;
import retrofit2.Callback;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.animation.TranslateAnimation;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import droidninja.filepicker.FilePickerBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * initViews binds most view fields once. Many of them sit inside the detached payment, bill and
 * bilty layouts rather than the activity layout, so they exist even while those layouts are not
 * attached. Almost every method reads the history and product fields, so both must be set before
 * any fill method runs.
 */
public class MyOrderDetailsUrdu extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares it. It holds the product pager's page
     * count, which init takes from the product's image list.
     */
    private static int NUM_PAGES;
    /**
     * Static index of the page the product pager's timer shows next. onCreate resets it to 0; the
     * indicator listener in init, the unused listener in init2(View) and the zoom popup's scroll
     * listener also write it.
     */
    private static int currentPage;
    /**
     * Counter and page count for the activity-level pager1 set up by the no-argument init2. They
     * are kept apart from the static pair, so that pager advances on its own.
     */
    private int currentPage1 = 0;
    private int NUM_PAGES1 = 0;
    private ViewPager pPager;

    /**
     * Read from the intent extra "product" in initViews and read again in setValuesUrdu. It
     * supplies the rates, packing, names, rate type, due days and images used by every card.
     */
    Product product;
    Button btnBack;
    Button btnAccept, btnReject, btnUploadImages;
    private Button btnAddPhots;
    private Button btnSaveImages;
    /**
     * Logged-in user from ComFunc.GetUser. Its permissions gate the receipt confirmation, and its
     * SBUSERNAME goes as a text part with every request.
     */
    User userdata;
    /**
     * Headings for the product facts. setValuesUrdu sets their text, and setvalues3 may replace
     * minimumOrderLable for form type 1.
     */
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

    /**
     * Paths of photos picked from the confirmation popup, in pick order. The strip adapter reads
     * this list, and its size drives the strip's wrap-around in init2(View).
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<String>();
    private ArrayList<String> imagesPathList;
    /**
     * Card headers and bodies that setValuesUrdu and setvalues2 show or hide by status. A header
     * is the tappable row, and the matching e-prefixed ExpandableLayout opens and closes its
     * details.
     */
    LinearLayout acceptedDetailsView, acceptedDetailsView1, BuyOrderView, PaymentDetailsView, BiltiStatusView,
            BillStatusView, DMview, DMview2, DMStatusView, DMStatusView2, bill, biltiView, PickUpview,
            DisputeViewDetails, receivedStatusView, receivedView, paymentACKStatusView, paymentACKView,
            deliveredStatusView, deliveredView, paymentView, DeliveryMethodView, favrotIconUrduParent, layout_top,
            acceptedView, acceptedView1, buyOrder, PickUpStatusView, completedView, acceptdatep, orderdatep;
    private LinearLayout lnrImages;
    Handler handler;
    /**
     * Replaced in init2(View) by an adapter bound to ImagesArray1 and UriArray. onActivityResult
     * notifies whatever adapter this field holds at that moment.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    /**
     * onPause sets it and onResume clears it. While it is true, each timer tick in init and both
     * init2 methods does nothing, but the timers keep running.
     */
    boolean paused = false;
    SearchableSpinner spnDM, spnPaymentType;
    ScrollView scrollingView;

    ImageView imgCountry;
    GifImageView icon;

    /**
     * swipeTimer drives the product pager (init), swipeTimer1 the activity pager1 (no-argument
     * init2), and stripTimer the popup strip (init2 with a layout). onDestroy cancels all three,
     * and dismissing the popup cancels stripTimer.
     */
    Timer swipeTimer;
    Timer swipeTimer1;
    private Timer stripTimer;
    CirclePageIndicator bilti_indicator, payment_indicator;
    BannerSlider bilti_pager, bill_pager, payment_pager;
    /**
     * initViews collapses or expands these by the "parent" extra, and each header tap toggles its
     * layout with animation.
     */
    ExpandableLayout eBuyOrderView, eDMView, eDMView2, eDisputeView, ePickUpView, eacceptedDetailsView,
            eacceptedDetailsView1, ebill, ebiltiView, ecompletedView, edeliveredView, epaymentACKView, epaymentView,
            ereceivedView;
    /**
     * Rate strings built once at the end of initViews: rounded to whole units unless the rate type
     * is "kg". setValuesUrdu reads them, so initViews must run first.
     */
    String imgflag;
    String CASHPRICE;
    String CREDITPRICE;
    LinearLayout minimumOrderParent, disputeView, nameAndSizeParent, stockLocationParent, completedViewDetails,
            closedView;

    /**
     * mPager shows the product images (init), mPager1 is pager1 in the activity layout
     * (no-argument init2), and mPager2 is the photo strip in the confirmation popup.
     */
    ClickableViewPager mPager, mPager1;
    RecyclerView mPager2;
    /**
     * expList1 lists the bill expenses inside bill_layout. paymentList lists the payment rows
     * inside payment_layout.
     */
    RecyclerView expList1, paymentList;

    boolean favrotflag;

    /**
     * One modal spinner reused by the accept, reject and confirmation requests. It is not
     * cancelable, so every response path has to dismiss it.
     */
    ProgressDialog progressDoalog;

    /**
     * The "language" preference, passed to ComFunc.getStrE when the user lacks the permission to
     * confirm receipt.
     */
    String language;
    /**
     * bilti_layout_eng is inflated once in initViews: the transport variant for delivery method 5,
     * the plain variant otherwise. These three views are detached layouts that setvalues2 moves
     * into their cards.
     */
    View bilti_layout_eng, bill_layout, payment_layout;

    private Bitmap resized, yourbitmap;
    /**
     * Upload parts for the picked photos, index-aligned with ImagesArray1. The confirmation
     * request sends the whole list.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    /**
     * The latest picker result, replaced on each pick. The photos picked so far are kept in
     * ImagesArray1 and UriArray.
     */
    List<String> photoPaths;

    /**
     * Groups thousands and prints no decimals: 1234567 gives "1,234,567", and 1234.6 rounds to
     * "1,235".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details_urdu);
        // apiInterface and user are fields read by the receiver and by every request. They are set
        // before initViews registers the receiver, which can then fire at any time.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // user holds the stored "name" preference. It is the first text part of each request and
        // the second argument of the single-history fetch.
        language = pre.getString("language", "");
        user = pre.getString("name", "");
        imgCountry = (ImageView) findViewById(R.id.imgCountry);


        // currentPage is static, so it is reset here; otherwise a new screen would resume from
        // where a previous instance's pager stopped.
        currentPage = 0;
        // Loaded before the fill methods because the receipt permission check and every request
        // read it.
        userdata = ComFunc.GetUser(getApplicationContext());

        // Order matters. initViews binds views, reads the extras and builds CASHPRICE/CREDITPRICE,
        // which setValuesUrdu uses. setvalues2 fills the later cards, init creates swipeTimer
        // (which onDestroy cancels through stopTimer), and setvalues3 runs last so its labels win.
        initViews();

        setValuesUrdu();
        setvalues2();
        init();
        topAnim();

        // Runs after setValuesUrdu because it overwrites the minimum-order heading and value,
        // txtMyOrder, txtAccepted and txtOrderQtyLable that setValuesUrdu set.
        setvalues3();

    }



    /**
     * Acts only for products with FRMTYPE 1. It changes the minimum-order row to a weight figure,
     * colours the order header red and the acceptance header green, and replaces three headings.
     * Other form types keep setValuesUrdu's texts.
     */
    public void setvalues3()
    {
        if(product.getFRMTYPE() == 1)
        {
            minimumOrderLable.setText("\u0645\u0637\u0644\u0648\u0628\u06c1 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");
            // Example: MQTY 500 shows as "500" followed by a fixed suffix.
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
    /**
     * Unregisters the receiver registered in initViews, so no broadcast reaches a destroyed
     * screen, then stops the timers. Their tasks would otherwise keep posting ticks to handler
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // stopTimer cancels swipeTimer, which init creates in onCreate. The other two timers exist
        // only if their pagers were set up, hence the null checks.
        stopTimer();
        if (swipeTimer1 != null) {
            swipeTimer1.cancel();
        }
        if (stripTimer != null) {
            stripTimer.cancel();
        }
        super.onDestroy();
    }

    // Reloads this order when a broadcast for its id arrives
     private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            Integer id = intent.getIntExtra("data_id",0);
            // The extra defaults to 0 when absent. equals compares the boxed id with getiD(), so
            // only a broadcast for the order on screen triggers a refetch; any other id is
            // ignored.
            if(id.equals(history.getiD())) {
                Log.d("receiver", "Got message: " + id);
                // Fetches the latest copy by getID() with the stored user name. Retrofit runs this
                // callback on the main thread on Android, so it can update views directly.
                apiInterface.getSingleBuyHistory(history.getID(),user).enqueue(new retrofit2.Callback<BuyHistoryModelSingle>() {
                    @Override
                    public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                        BuyHistoryModelSingle historyModel = response.body();
                        // A null body, as from an error status, leaves the screen unchanged.
                        if (historyModel == null) {
                            return;
                        }
                        history = historyModel.getBuying();
                        // The bilti layout was bound in onCreate for the delivery method the order
                        // had then, so an order whose method changed is opened again.
                        if ((txtBiltyName != null) != (history.getBSTATUS() == 5)) {
                            // Puts the fresh history back into the intent under the same key
                            // initViews reads, so the recreated activity shows it instead of the
                            // stale launch extra.
                            getIntent().putExtra("history", history);
                            recreate();
                            return;
                        }

                        // The same normalisation as initViews: an OLDQTY of 0 is replaced by QTY
                        // and the changed-quantity row is hidden. Example: QTY 40 with OLDQTY 0
                        // becomes OLDQTY 40.
                        if(history.getOLDQTY().equals(0))
                        {
                            history.setOLDQTY(history.getQTY());
                            findViewById(R.id.changedQtyParent).setVisibility(View.GONE);
                        }

                        // Only the two fill methods re-run. Views, listeners and the bilty layout
                        // chosen in initViews stay as they are. The fill methods clear each card
                        // before adding a layout, so repeating them does not stack copies.
                        setvalues2();
                        setValuesUrdu();
                        // Delayed by 100 ms so the scroll happens after the refilled cards have
                        // been laid out.
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        },100);

                        Toast.makeText(getApplicationContext(),"updated",Toast.LENGTH_LONG).show();

                    }

                    // A failed refetch is dropped without notice, and the screen keeps its
                    // previous data.
                    @Override
                    public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                    }
                });
            }
        }
    };



    /**
     * Sets the back button's drawable and plays the entry animation on urduIcon. After 3000 ms, a
     * runnable posted on the main thread plays the return animation on the same view.
     */
    public void topAnim() {


        btnBack.setBackground(getResources().getDrawable(R.drawable.back_red));
        icon = (GifImageView) findViewById(R.id.urduIcon);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.urdu_icon_tranc);
        icon.startAnimation(anim);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim1 = AnimationUtils.loadAnimation(MyOrderDetailsUrdu.this, R.anim.urdu_icon_tranc_back);
                icon.startAnimation(anim1);
            }
        }, 3000);


        // engIcon is hidden; only urduIcon animates on this screen.
        findViewById(R.id.engIcon).setVisibility(View.GONE);


    }

    /**
     * Quality text chosen in the confirmation popup's spinner, such as "17/20". It is sent as a
     * text part and stays empty if nothing was chosen.
     */
    String selectedQuality = "";
    /**
     * dunit, dweight and dquality are 1 while their checkbox in the popup is checked and 0
     * otherwise. Each is sent as a flag beside its entered value.
     */
    int dunit = 0;
    int dweight = 0;
    int dquality = 0;
    /**
     * -1 until a radio button is chosen in the popup; RBno sets 0 and RByes sets 1. The send
     * button refuses to send while it is -1.
     */
    int dispute = -1;
    /**
     * Product image paths for the top pager; init points it at the product's own list.
     */
    ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * The order being shown. initViews reads it from the intent, and the receiver replaces it
     * after a refetch. Nearly every fill method reads it.
     */
    BuyHistoryModel history;



        /**
         * Registers the refresh receiver, reads the two extras and binds every view field. It then
         * picks the bilty layout variant, normalises OLDQTY, sets which cards start expanded from
         * the "parent" extra, and derives the rate strings. Both extras are used without null
         * checks, so the intent must carry them.
         */
        public void initViews() {

            // Registered on the local broadcast action "noti" and unregistered in onDestroy.
            LocalBroadcastManager.getInstance(MyOrderDetailsUrdu.this).registerReceiver(mMessageReceiver,
                    new IntentFilter("noti"));

            product = (Product) getIntent().getSerializableExtra("product");
            // The receiver also writes an updated copy under this key before calling recreate, so
            // a recreated screen reads the newer order.
            history = (BuyHistoryModel) getIntent().getSerializableExtra("history");


            DMStatusView2 = findViewById(R.id.DMStatusView2);
            eDMView2 = findViewById(R.id.eDMView2);
            txtTradeNo = findViewById(R.id.txtTradeNo);
            txtDMStatus2 = findViewById(R.id.txtDMStatus2);
            txtTradeNo = findViewById(R.id.txtTradeNo);

            disputeView = findViewById(R.id.disputeView);
            txtDispute = findViewById(R.id.txtDispute);
            txtDisputeDate = findViewById(R.id.txtDisputeDate);
            eDisputeView = findViewById(R.id.eDisputeView);
            DisputeViewDetails = findViewById(R.id.DisputeViewDetails);
            acceptdatep = findViewById(R.id.acceptdatep);
            orderdatep = findViewById(R.id.orderdatep);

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

            txtbuyOrderDate=findViewById(R.id.txtbuyOrderDate);
            txtAcceptedDate=findViewById(R.id.txtAcceptedDate);
            txtAccepted1Date=findViewById(R.id.txtAccepted1Date);
            txtbillDate=findViewById(R.id.txtbillDate);
            txtPaymentDate=findViewById(R.id.txtPaymentDate);
            txtDMDate=findViewById(R.id.txtDMDate);
            txtPUDate=findViewById(R.id.txtPUDate);
            txtBltiDate=findViewById(R.id.txtBltiDate);
            txtdm2Date=findViewById(R.id.txtdm2Date);

            epaymentView = findViewById(R.id.epaymentView);
            ebiltiView = findViewById(R.id.ebiltiView);
            ebill = findViewById(R.id.ebill);
            eBuyOrderView = findViewById(R.id.eBuyOrderView);
            eacceptedDetailsView = findViewById(R.id.eacceptedDetailsView);
            eacceptedDetailsView1 = findViewById(R.id.eacceptedView1d);
            eDMView = findViewById(R.id.eDMview);
            ePickUpView = findViewById(R.id.ePickUpview);

            // The payment, bill and bilty layouts are inflated without a parent. Their inner views
            // are bound now, and setvalues2 attaches the layouts later once the status allows.
            payment_layout= getLayoutInflater().inflate(R.layout.payment_layout_urdu,null);
            paymentList = payment_layout.findViewById(R.id.paymentList);
            PaymentDetailsView = findViewById(R.id.PaymentDetailsView);
            txtPaymentStatus = findViewById(R.id.txtPaymentStatus);
            paymentView = findViewById(R.id.paymentView);
            payment_pager = (BannerSlider) payment_layout.findViewById(R.id.payment_pager);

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

            // Built once and reused by every request. It cannot be cancelled, so the user waits
            // for each reply.
            progressDoalog = new ProgressDialog(MyOrderDetailsUrdu.this);
            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");
            progressDoalog.setCancelable(false);
            progressDoalog.setIndeterminate(false);
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            btnAccept = (Button) findViewById(R.id.btnAccept);
            btnReject = (Button) findViewById(R.id.btnReject);
            layout_top = (LinearLayout) findViewById(R.id.layout_top);

            txtMyOrder = (TextView) findViewById(R.id.txtMyOrder);
            txtPriceLable = (TextView) findViewById(R.id.txtPriceTitle);
            txtPrice = (TextView) findViewById(R.id.txtPrice);
            txtPriceTypeLable = (TextView) findViewById(R.id.txtPriceTypeLable);
            txtPriceType = (TextView) findViewById(R.id.txtPriceType);
            txtAproxBillAmountLable = (TextView) findViewById(R.id.txtAproxBillAmountLable);
            txtAproxBillAmount = (TextView) findViewById(R.id.txtAproxBillAmount);
            txtOrderQtyLable = (TextView) findViewById(R.id.txtOrderQtyLable);
            txtOrderQty = (TextView) findViewById(R.id.txtOrderQty);
            txtChangedQtyLable = (TextView) findViewById(R.id.txtChangedQtyLable);
            txtChangedQty = (TextView) findViewById(R.id.txtChangedQty);
            txtOrignalQty = (TextView) findViewById(R.id.txtOrignalQty);
            txtOrignalQtyLable = (TextView) findViewById(R.id.txtOrignalQtyLable);


            txtAccepted = (TextView) findViewById(R.id.txtAccepted);
            acceptedView = (LinearLayout) findViewById(R.id.acceptedView);
            buyOrder = (LinearLayout) findViewById(R.id.buyOrder);
            BuyOrderView=findViewById(R.id.BuyOrderView);
            acceptedView1 = (LinearLayout) findViewById(R.id.acceptedView1);
            txtAccepted1 = (TextView) findViewById(R.id.txtAccepted1);
            txtPriceTypeLable2 = (TextView) findViewById(R.id.txtPriceTypeLable2);
            txtPriceType2 = (TextView) findViewById(R.id.txtPriceType2);
            txtOrderQtyLable2 = (TextView) findViewById(R.id.txtOrderQtyLable2);
            txtOrderQty2 = (TextView) findViewById(R.id.txtOrderQty2);

            // The acceptance cards and the closed banner start hidden; setValuesUrdu shows them by
            // status.
            acceptedView1.setVisibility(View.GONE);
            acceptedDetailsView = findViewById(R.id.acceptedDetailsView);
            acceptedDetailsView1 = findViewById(R.id.acceptedView1d);
            acceptedDetailsView.setVisibility(View.GONE);
            acceptedDetailsView1.setVisibility(View.GONE);

            closedView = (LinearLayout) findViewById(R.id.closedView);
            txtClosed = (TextView) findViewById(R.id.txtClosed);
            closedView.setVisibility(View.GONE);

            txtOrderQtyLable1 = (TextView) findViewById(R.id.txtOrderQtyLable1);
            txtOrderQty1 = (TextView) findViewById(R.id.txtOrderQty1);

            txtPriceTypeLable1 = (TextView) findViewById(R.id.txtPriceTypeLable1);
            txtPriceType1 = (TextView) findViewById(R.id.txtPriceType1);
            // DMStatusView and DeliveryMethodView are both bound to R.id.DeliveryMethodView, so
            // the two names refer to one header view.
            DMStatusView = findViewById(R.id.DeliveryMethodView);
            txtDMStatus = findViewById(R.id.txtDMStatus);
            BillStatusView = findViewById(R.id.BillStatusView);


            bill_layout = getLayoutInflater().inflate(R.layout.bill_layout_urdu, null);
            txtNameTrade=(TextView) bill_layout.findViewById(R.id.txtNameTrade);
            expList1 = (RecyclerView) bill_layout.findViewById(R.id.expList1);
            txtBillRateLable = (TextView) bill_layout.findViewById(R.id.txtBillRateLable);
            txtBillRate = (TextView) bill_layout.findViewById(R.id.txtBillRate);
            txtBillRateLable1 = (TextView) bill_layout.findViewById(R.id.txtBillRateLable1);
            txtBillRate1 = (TextView) bill_layout.findViewById(R.id.txtBillRate1);
            txtBillQtyLable = (TextView) bill_layout.findViewById(R.id.txtBillQtyLable);
            txtBillQty = (TextView) bill_layout.findViewById(R.id.txtBillQty);
            txtBillGWLable = (TextView) bill_layout.findViewById(R.id.txtBillGWLable);
            txtBillGW = (TextView) bill_layout.findViewById(R.id.txtBillGW);
            txtBillTWLable = (TextView) bill_layout.findViewById(R.id.txtBillTWLable);
            txtBillTW = (TextView) bill_layout.findViewById(R.id.txtBillTW);
            txtBillNWLable = (TextView) bill_layout.findViewById(R.id.txtBillNWLable);
            txtBillNW = (TextView) bill_layout.findViewById(R.id.txtBillNW);
            txtBillAmountLable = (TextView) bill_layout.findViewById(R.id.txtBillAmountLable);
            txtBillAmount = (TextView) bill_layout.findViewById(R.id.txtBillAmount);
            txtBillTBALable = (TextView) bill_layout.findViewById(R.id.txtBillTBALable);
            txtBillTBA = (TextView) bill_layout.findViewById(R.id.txtBillTBA);
            txtBillSCLable = (TextView) bill_layout.findViewById(R.id.txtBillSCLable);
            txtBillSC = (TextView) bill_layout.findViewById(R.id.txtBillSC);
            txtBillTSCLable = (TextView) bill_layout.findViewById(R.id.txtBillTSCLable);
            txtBillTSC = (TextView) bill_layout.findViewById(R.id.txtBillTSC);
            // txtBillStatus, the bill header and the bill card come from the activity layout. The
            // other bill fields live inside bill_layout.
            txtBillStatus = (TextView) findViewById(R.id.txtBillStatus);
            BillStatusView = findViewById(R.id.BillStatusView);
            bill = findViewById(R.id.bill);

            bill_pager = (BannerSlider) bill_layout.findViewById(R.id.bill_pager);

            DMview = findViewById(R.id.DMview);
            DMview2 = findViewById(R.id.DMview2);
            DeliveryMethodView = findViewById(R.id.DeliveryMethodView);
            bill = findViewById(R.id.bill);
            BiltiStatusView = findViewById(R.id.BiltiStatusView);
            biltiView = findViewById(R.id.biltiView);


            //if bilti status is 5 than inflate transport bilti layout

            if (history.getBSTATUS() == 5) {
                // Transport variant. Only it has the bilty-name fields, so txtBiltyName is
                // non-null only after this branch. The receiver uses that to tell which variant
                // was inflated.
                bilti_layout_eng = getLayoutInflater().inflate(R.layout.transport_bilti_layout_urdu, null);
                txtBiltyNameLable = bilti_layout_eng.findViewById(R.id.txtBiltyNameLable);
                txtBiltyName = bilti_layout_eng.findViewById(R.id.txtBiltyName);

            } else {
                // Plain variant. txtBiltyName stays null, and the code that writes it runs only
                // for delivery method 5.
                bilti_layout_eng = getLayoutInflater().inflate(R.layout.bilty_layout_urdu, null);
            }


            // These lookups run on whichever variant was inflated. findViewById returns null for
            // an id that variant does not contain.
            txtNameTrade1=(TextView) bilti_layout_eng.findViewById(R.id.txtNameTrade1);

            // txtBiltiStatus is the bilty card's heading in the activity layout, not inside the
            // inflated bilty layout.
            txtBiltiStatus = (TextView) findViewById(R.id.txtBiltiStatus);

            bilti_pager = (BannerSlider) bilti_layout_eng.findViewById(R.id.bilti_pager);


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

            scrollingView = (ScrollView) findViewById(R.id.scrollView2);
            stockLocationLable = (TextView) findViewById(R.id.txtStockLocationTitle);
            remarksLable = (TextView) findViewById(R.id.txtRemarksTitle);
            countryLable = (TextView) findViewById(R.id.txtCoutryTitle);
            cropYearLable = (TextView) findViewById(R.id.txtCropYearTitle);
            packingLable = (TextView) findViewById(R.id.txtPackingTitle);
            aproxWeigthLable = (TextView) findViewById(R.id.txtAproxWeightTitle);
            minimumOrderLable = (TextView) findViewById(R.id.txtMinimumOrderTitle);
            tradeMarkLable = (TextView) findViewById(R.id.txtTradeMarkTitle);
            txtMinimumOrder = (TextView) findViewById(R.id.txtMinimumOrder);
            txtSize = (TextView) findViewById(R.id.txtSize);
            txtCounteryOfOrigen = (TextView) findViewById(R.id.txtConteryOfOrigen);
            txtCropYear = (TextView) findViewById(R.id.txtCropYear);
            txtStockLocation = (TextView) findViewById(R.id.txtStockLocation);
            txtPacking = (TextView) findViewById(R.id.txtPacking);
            txtTotalWeight = (TextView) findViewById(R.id.txtTotalWeight);
            txtName = (TextView) findViewById(R.id.txtName);
            // btnBack is bound here, and topAnim and setValuesUrdu both use it, so initViews must
            // run before them.
            btnBack = (Button) findViewById(R.id.title_bar_back_button_details);
            txtTradeMark = (TextView) findViewById(R.id.txtTradeMark);
            txtRemarks = (TextView) findViewById(R.id.txtRemarks);
            stockLocationParent = (LinearLayout) findViewById(R.id.stockLoctionParent);
            nameAndSizeParent = (LinearLayout) findViewById(R.id.nameAndSizeParent);
            minimumOrderParent = (LinearLayout) findViewById(R.id.txtMinimumOrderParent);
            toolbarTitle = findViewById(R.id.toolbarTitleProductDetails);
            txtSizeUrdu = (TextView) findViewById(R.id.txtSizeUrdu);


            // An OLDQTY of 0 means the quantity was never changed. Copying QTY into it makes the
            // order quantity show QTY instead of 0, and the changed-quantity row is hidden.
            // Example: QTY 25 with OLDQTY 0 shows 25 in both places.
            if (history.getOLDQTY() .equals( 0)) {
                history.setOLDQTY(history.getQTY());

                findViewById(R.id.changedQtyParent).setVisibility(View.GONE);

            }


            // parent 2 opens with only the bill card expanded and scrolls it into view, and parent
            // 3 does the same for the payment card. Any other value keeps the layouts' default
            // states and scrolls to the bottom. collapse(false) and expand(false) change state
            // without animating.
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

                // Posted after 100 ms so the ScrollView has laid out the cards before it is asked
                // to bring one into view.
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // requestChildFocus scrolls the ScrollView so the bill card comes into
                        // view.
                        scrollingView.requestChildFocus(ebill, bill);
                    }
                }, 100);
            }
            else if (getIntent().getIntExtra("parent", 0) == 3) {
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
            }
            else {
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }


            // Each header toggles its ExpandableLayout. When opening, the scroll waits 400 ms so
            // the expand animation has grown the card before it is brought into view; every header
            // in this class follows this pattern.
            acceptedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eacceptedDetailsView.isExpanded()) {
                        eacceptedDetailsView.collapse(true);
                    } else {
                        eacceptedDetailsView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(eacceptedDetailsView, acceptedDetailsView);
                            }
                        }, 400);
                    }
                }
            });

            acceptedView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eacceptedDetailsView1.isExpanded()) {
                        eacceptedDetailsView1.collapse(true);
                    } else {
                        eacceptedDetailsView1.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                scrollingView.requestChildFocus(eacceptedDetailsView1, acceptedDetailsView1);
                            }
                        }, 400);
                    }
                }
            });

            buyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (eBuyOrderView.isExpanded()) {
                        eBuyOrderView.collapse(true);

                    } else {

                        eBuyOrderView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                scrollingView.requestChildFocus(eBuyOrderView, BuyOrderView);
                            }
                        }, 400);
                    }

                }
            });

            // Accept and reject are offered only while the order's status text is exactly "Qty
            // Changed(Pending)"; any other status hides the buttons.
            if (!history.getSTATUS().equals("Qty Changed(Pending)")) {

                findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            }

        //round off rates unless the rate type is kg
        if (product.getRATETYPE().equals("kg")){

            // Example: a cash price of 1234.6 stays "1234.6" when the rate type is "kg".
            CASHPRICE = String.valueOf(product.getCASHPRICE());
            CREDITPRICE = String.valueOf(product.getCREDITPRICE());

        }else {

            // For any other rate type the same price becomes "1235". Math.round rounds halves up,
            // so 1234.5 also gives "1235".
            CASHPRICE = String.valueOf(Math.round(product.getCASHPRICE()));
            CREDITPRICE =String.valueOf(Math.round(product.getCREDITPRICE()));
        }


        }




    /**
     * Returns a new bitmap of the same size and config, with src drawn at the origin and the text
     * drawn over it; src itself is not drawn on. The text baseline starts at location, size is in
     * pixels, and alpha is applied after color so it replaces the colour's own alpha.
     */
    public Bitmap waterMark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline)
    {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setUnderlineText(underline);
        canvas.drawText(watermark, location.x, location.y, paint);


        return result;
    }

    /**
     * Fills the cards after acceptance from history's DSTATUS, BSTATUS and ST; most cards also
     * need ST 5. It works from the highest DSTATUS threshold down, so a later, lower block can
     * re-hide or refill what an earlier block set. The receiver re-runs it, so each card is
     * cleared with removeAllViews, or the shared layout is detached, before a layout is added.
     */
    public void setvalues2() {
        // Default visibility before the status blocks: bill, delivery-method and bilty cards
        // shown, pickup hidden. Because a refresh re-runs this, a card hidden by an earlier run is
        // shown again before the blocks decide.
        BillStatusView.setVisibility(View.VISIBLE);
        bill.setVisibility(View.VISIBLE);

        DeliveryMethodView.setVisibility(View.VISIBLE);
        DMview.setVisibility(View.VISIBLE);

        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        PickUpview.setVisibility(View.GONE);
        PickUpStatusView.setVisibility(View.GONE);
        // Completed card, only at DSTATUS 10 or more with ST 5. Example: DSTATUS 10 with ST 5
        // shows it; DSTATUS 10 with ST 4 hides it.
        if (history.getDSTATUS() >= 10 && history.getST() == 5) {
            txtCopmleteDate.setText(history.getUSELLERACKDATE());
            txtCompleted.setText("\u0645\u0639\u0627\u06c1\u062f\u06c1 # " + history.getiD() + " \u0628\u0644 # " + history.getBill().getID() + " \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627 ");

            // The header toggles the completed card and, when opening, scrolls to it after 400 ms.
            completedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ecompletedView.isExpanded()) {
                        ecompletedView.collapse(true);
                    } else {
                        ecompletedView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(ecompletedView, ecompletedView);
                            }
                        }, 400);
                    }
                }
            });
            // The completion layout is inflated afresh each time, and removeAllViews keeps only
            // the newest copy in the card.
            View complete_layout = getLayoutInflater().inflate(R.layout.complete_layout_urdu, null);
            completedViewDetails.removeAllViews();
            completedViewDetails.addView(complete_layout);

            ColorRatingBar ratingBar=complete_layout.findViewById(R.id.ratingBar);
            TextView txtStrated=complete_layout.findViewById(R.id.txtStrated);
            TextView txtCompleted=complete_layout.findViewById(R.id.txtCompleted);
            txtStrated.setText(history.getUREQDATE());
            txtCompleted.setText(history.getUSELLERACKDATE());
            // The rating is shown read-only; setIsIndicator(true) stops touches from changing it.
            ratingBar.setRating(history.getBRATING());
            ratingBar.setIsIndicator(true);

        } else {
            completedView.setVisibility(View.GONE);
            completedViewDetails.setVisibility(View.GONE);
        }
        // Payment acknowledgment card, for DSTATUS above 9, without the ST check the other cards
        // use. Its slider shows SACIMAGES, and an empty list hides it.
        if (history.getDSTATUS() > 9) {
            paymentACKStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (epaymentACKView.isExpanded()) {
                        epaymentACKView.collapse(true);
                    } else {
                        epaymentACKView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentACKView, epaymentACKView);
                            }
                        }, 400);
                    }
                }
            });
            txtpaymentACKDate.setText(history.getUSELLERACKDATE());

            // When the payment mode is 2, the DSTATUS 4 block below replaces this layout with the
            // payment layout.
            View payment_ack_layout = getLayoutInflater().inflate(R.layout.payment_acked_layout, null);
            paymentACKView.removeAllViews();
            paymentACKView.addView(payment_ack_layout);
            BannerSlider buy_deliver_pager = (BannerSlider) payment_ack_layout.findViewById(R.id.deleverd_pager);
            TextView txtmsg = (TextView) payment_ack_layout.findViewById(R.id.txtmsg);
            txtpaymentACKStatus.setText("\u0631\u0642\u0645 \u0628\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
            txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0631\u0642\u0645 \u0628\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u0631 \u0644\u06cc\u0627 \u06c1\u06d2");
            // Every image slider in this class follows the same rule. With images, it shows them
            // and a tap opens ComFunc.displayPopup at that index; with none, it is hidden.
            if (history.getSACIMAGES().size() != 0) {
                buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getSACIMAGES()));
                buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position, history.getSACIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                    }
                });
            } else {
                buy_deliver_pager.setVisibility(View.GONE);
            }
        } else {
            paymentACKStatusView.setVisibility(View.GONE);
            paymentACKView.setVisibility(View.GONE);
        }
        // Receipt card at DSTATUS 8 or more with ST 5. Below 8, this block changes nothing, and
        // the DSTATUS 7 and 6 blocks decide instead.
        if (history.getDSTATUS() >= 8 && history.getST() == 5) {
            // After a dispute, the receipt date shown is the dispute-clear date. The history
            // object itself is changed, so later reads in this run see the new date.
            if (history.getDISPUTE() == 1) {
                history.setUBILTYRECEIVEDATE(history.getUDISPUTECLEARDATE());
            }
            // Methods 1 to 5 build the same card, and method 1 differs only in its second message.
            // The slider shows DPIMAGES only when there was no dispute, since the dispute card
            // shows those images instead.
            if (history.getBSTATUS() == 1) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText(" \u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");

                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062d\u0627\u0635\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 3) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 4 || history.getBSTATUS() == 5) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else {
                // Any other delivery method, such as 6, hides the receipt header.
                receivedStatusView.setVisibility(View.GONE);
            }
        }
        // Dispute card, at DSTATUS 7 or more with ST 5 and DISPUTE 1. Otherwise both its header
        // and its details are hidden.
        if (history.getDSTATUS() >= 7 && history.getST() == 5) {
            if (history.getDISPUTE() == 1) {
                disputeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDisputeView.isExpanded()) {
                            eDisputeView.collapse(true);
                        } else {
                            eDisputeView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDisputeView, eDisputeView);
                                }
                            }, 400);
                        }
                    }
                });
                // As with the other sections, DisputeViewDetails is cleared before the add, so
                // it holds one dispute layout.
                View dispute_layout = getLayoutInflater().inflate(R.layout.dispute_layout_urdu, null);
                DisputeViewDetails.removeAllViews();
                DisputeViewDetails.addView(dispute_layout);
                // The dispute date shown is the bilty-receive date.
                txtDisputeDate.setText(history.getBILTYRECEIVEDATE());
                txtDispute.setText("\u062a\u0646\u0627\u0632\u0639\u06c1 \u0634\u0631\u0648\u0639");
                TextView txtUnit = (TextView) dispute_layout.findViewById(R.id.txtUnit);
                TextView txtWeight = (TextView) dispute_layout.findViewById(R.id.txtWeight);
                TextView txtQuality = (TextView) dispute_layout.findViewById(R.id.txtQuality);
                BannerSlider dispute_pager = dispute_layout.findViewById(R.id.dispute_pager);
                if (history.getDPIMAGES().size() != 0) {
                    dispute_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    dispute_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    dispute_pager.setVisibility(View.GONE);
                }

                // Each claim row is hidden when its flag is 0; otherwise its value is shown with a
                // fixed suffix. Example: DISPUTEUNIT 1 with DUNIT 3 shows "3" and the suffix,
                // while DISPUTEWEIGHT 0 hides the weight row.
                if (history.getDISPUTEUNIT() == 0) {
                    dispute_layout.findViewById(R.id.up).setVisibility(View.GONE);
                } else {
                    txtUnit.setText(history.getDUNIT() + " \u0646\u06af");
                }
                if (history.getDISPUTEWEIGHT() == 0) {
                    dispute_layout.findViewById(R.id.wp).setVisibility(View.GONE);
                } else {
                    txtWeight.setText(history.getDWEIGHT() + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                }
                if (history.getDISPUTEQUALITY() == 0) {
                    dispute_layout.findViewById(R.id.qp).setVisibility(View.GONE);
                } else {
                    txtQuality.setText(history.getDQUALITY() + "");

                }
                // At exactly DSTATUS 7 the receipt header is hidden, so only the dispute card
                // shows.
                if (history.getDSTATUS() == 7) {
                    receivedStatusView.setVisibility(View.GONE);
                }
            } else {
                disputeView.setVisibility(View.GONE);
                DisputeViewDetails.setVisibility(View.GONE);
            }
        } else {
            disputeView.setVisibility(View.GONE);
            DisputeViewDetails.setVisibility(View.GONE);
        }

        // DSTATUS 6 or more with ST 5. At exactly 6, the receipt date row is hidden and the
        // receipt header becomes the action. A tap opens confirmPopup when the user's permissions
        // contain "buyingdeals", and otherwise shows ComFunc.getStrE's message.
        if (history.getDSTATUS() >= 6 && history.getST() == 5) {
            if (history.getDSTATUS() == 6) {
                findViewById(R.id.rdp).setVisibility(View.GONE);
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                // At DSTATUS 6 the DSTATUS 8 block has not run, so this is the header's only
                // listener.
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userdata.getPERMISSION().contains("buyingdeals")) {
                            confirmPopup();

                        } else {
                            ComFunc.getStrE(getApplicationContext(), language).show();
                        }

                    }

                });

            }
            // Methods 3 and 4 fill the bilty card and attach the shared bilty layout.
            // removeAllViews comes first because a view can have only one parent.
            if (history.getBSTATUS() != 5 && (history.getBSTATUS() == 3 || history.getBSTATUS() == 4)) {

                fillBilti();
                biltiView.removeAllViews();
                biltiView.addView(bilti_layout_eng);
            }
        } else {
            // Below DSTATUS 6, the receipt header and the bilty card are hidden. The DSTATUS 4, 3
            // and 1 blocks can show the bilty card again through fillBilti.
            receivedStatusView.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }
        // Delivery card at DSTATUS 5 or more with ST 5. Methods 1 and 2 show it from 5, and
        // methods 3 to 6 need DSTATUS 6. Example: DSTATUS 5 with method 3 reaches the last else
        // and hides the header.
        if (history.getDSTATUS() >= 5 && history.getST() == 5) {
            if (history.getBSTATUS() == 1) {
                // Method 1 shows the handover heading, the seller confirmation date and the
                // BIMAGES slider.
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u0633\u067e\u0631\u062f\u06af\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                // The date shown is the seller confirmation date.
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u0648 \u0645\u0627\u0644 \u0627\u064f\u0679\u06be\u0648\u0627 \u062f\u06cc\u0627 \u06c1\u06d2");
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u0648 \u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627 \u062f\u06cc\u0627 \u06c1\u06d2");
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 3 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0645\u0627\u0644 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc(\u0627\u0688\u0627) \u06a9\u06d2 \u062d\u0648\u0627\u0644\u06d2 \u06a9\u0631 \u06a9\u06d2 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0645\u06a9\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06c1\u06d2\u06d4");
                // Methods 3 to 6 also set a note in the bilty layout. txtbiltimsg belongs to
                // bilti_layout_eng, so the note shows only where that layout is attached.
                txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0645\u062a\u0639\u0644\u0642\u06c1 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc (\u0627\u0688\u0627) \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4");
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 4 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0645\u0627\u0644 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc(\u0627\u0688\u0627) \u06a9\u06d2 \u062d\u0648\u0627\u0644\u06d2 \u06a9\u0631 \u06a9\u06d2 \u067e\u06c1\u0646\u0686 \u0645\u0646\u06af\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0645\u06a9\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0645\u062a\u0639\u0644\u0642\u06c1 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc (\u0627\u0688\u0627) \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4");

                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 5 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u062d\u0648\u0627\u0644\u06af\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2\u06a9\u06c1 \u06af\u0627\u0691\u06cc \u067e\u0631 \u0645\u0627\u0644 \u06a9\u06cc \u0644\u0648\u0688\u0646\u06af \u0627\u0648\u0631 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0645\u06a9\u0645\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u0645\u0627\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0631\u0648\u0627\u0646\u06c1 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.VISIBLE);
                // The note appends DDAYS with every double quote removed; for example, "\"12\""
                // becomes "12".
                txtbiltimsg.setText("\u0645\u0627\u0644 \u06a9\u06d2 \u067e\u06c1\u0646\u0686\u06d2 \u06a9\u06cc \u0645\u062a\u0648\u0642\u0639 \u062a\u0627\u0631\u06cc\u062e" + history.getDDAYS().replace("\"", ""));
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 6 && history.getDSTATUS() >= 6) { // seller keeps the goods in the warehouse
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                // Method 6 uses the bilty-receive date, hides the bilty header and hides the note.
                txtdeliveredDate.setText(history.getUBILTYRECEIVEDATE());
                BiltiStatusView.setVisibility(View.GONE);
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u0627 \u0645\u0627\u0644 \u06af\u0648\u062f\u0627\u0645 \u0645\u06cc\u06ba \u0631\u06a9\u06be\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0630\u06cc\u062f \u06c1\u062f\u0627\u06cc\u0627\u062a \u0622\u0646\u06d2 \u062a\u06a9 \u0645\u0627\u0644 \u0627\u067e\u0646\u06d2 \u06af\u0648\u062f\u0627\u0645 \u0645\u06cc\u06ba \u0631\u06a9\u06be\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.GONE);
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else {
                // Any other method, or methods 3 to 6 below DSTATUS 6, hide the delivery header.
                deliveredStatusView.setVisibility(View.GONE);
            }
        } else {
            receivedStatusView.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
        }
        // DSTATUS 4 or more with ST 5 handles the second delivery-method card, the payment card
        // and, for method 1, the pickup fields.
        if (history.getDSTATUS() >= 4 && history.getST() == 5) {
            if (history.getBSTATUS() == 1) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                // Methods 1, 2 and 6 show the seller's shop name, SADDRESSURD and contact person,
                // and hide the bilty header, the bilty date row and the bilty card.
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);

                // For every method in this block, the card date is the bilty request date.
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0627\u064f\u0679\u06be\u0627\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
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
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);

                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0645\u0627\u0644 \u067e\u06c1\u0686\u0627\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u067e \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06d2 \u06af\u0627");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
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
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                // Methods 3 and 4 use their own layouts, and method 3's layout also shows the
                // transporter.
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout3_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                // With no bilty yet, this card's bp, ap and cp rows are hidden, and the bilty card
                // is filled from the history alone. With a bilty present, nothing is attached
                // here; the DSTATUS 6 block attaches it from 6 on.
                if (history.getBilty() == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");


                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = (TextView) dm_layout.findViewById(R.id.txtTransporter);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtTransporter.setText(history.getUTRANSPORTER());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
            } else if (history.getBSTATUS() == 4) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);

                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout4_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                if (history.getBilty() == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u067e\u06c1\u0646\u0686 \u0645\u0646\u06af\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");


                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
            } else if (history.getBSTATUS() == 6) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else {
                // Methods without a case here, such as 5, hide this card. Method 5 uses the first
                // delivery-method card further down instead.
                DMStatusView2.setVisibility(View.GONE);
            }


            // The payment header and card are shown at DSTATUS 4 or more and are filled only when
            // a payment exists.
            PaymentDetailsView.setVisibility(View.VISIBLE);
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400);
                    }
                }
            });
            paymentView.setVisibility(View.VISIBLE);
            if (history.payment != null) {
                final Payment payment = history.getPayment();
                // The payment date shown is the bilty request date.
                txtPaymentDate.setText(history.getUBILTYREQDATE());
                if (history.getPayment().getIMAGES().size() != 0) {
                    payment_pager.setBanners(MySuperAppApplication.stringToBanner(history.getPayment().getIMAGES()));
                    payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getPayment().getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    payment_pager.setVisibility(View.GONE);
                }
                // A fixed size lets the list skip re-measuring itself when its items change.
                paymentList.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                paymentList.setLayoutManager(mLayoutManager);
                SimpleItemDecorator simpleItemDecorator = new SimpleItemDecorator(0);
                paymentList.addItemDecoration(simpleItemDecorator);
                // Each cheque detail becomes one row. Without any, one row is built from the
                // payment's own AMOUNT, ATYPE and PMODE. Example: no cheques, AMOUNT 50000 and
                // PMODE 1 give a single row with those values.
                if (payment.getChqdetails().size() != 0) {
                    PaymentAdapterUrdu adapter = new PaymentAdapterUrdu(history.getPayment().getChqdetails(), getApplicationContext());
                    paymentList.setAdapter(adapter);
                } else {
                    List<Chqdetail> chqdetailList = new ArrayList<>();
                    Chqdetail chqdetail = new Chqdetail();
                    chqdetail.setAMOUNT(payment.getAMOUNT());
                    chqdetail.setATYPE(payment.getATYPE());
                    chqdetail.setPMODE(payment.getPMODE());
                    chqdetailList.add(chqdetail);
                    PaymentAdapterUrdu adapter = new PaymentAdapterUrdu(chqdetailList, getApplicationContext());
                    paymentList.setAdapter(adapter);
                }
                // The default message, replaced below for payment mode 2.
                txtPaymentmsg.setText("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0627\u062f\u0627 \u06a9\u06cc \u06af\u0626\u06cc \u0631\u0642\u0645 \u0628\u0644 \u06a9\u06cc \u0645\u06a9\u0645\u0644 \u062a\u0641\u0635\u06cc\u0644\u0627\u062a.");

                // Mode 2 changes the status heading and the total label. The message depends on
                // due days: DUEDAYS 0 gives a message with no day count, and DUEDAYS 30 puts "30"
                // into the sentence.
                if (history.payment.getPMODE() == 2) {
                    txtPaymentStatus.setText("\u0631\u0642\u0645 \u0627\u062f\u0627\u0626\u06cc\u06af\u06cc \u06a9\u0627 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                    if (product.getDUEDAYS() == 0)
                        txtPaymentmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0622\u067e \u0633\u06d2 \u0628\u0644 \u06a9\u06cc \u0631\u0642\u0645 \u06a9\u0627 \u0645\u0637\u0627\u0644\u0628\u06c1 \u06a9\u0631\u06d2 \u06af\u0627\u06d4");
                    else
                        txtPaymentmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0622\u067e \u0633\u06d2 " + product.getDUEDAYS() + " \u062f\u0646 \u06a9\u06d2 \u0628\u0639\u062f \u0628\u0644 \u06a9\u06cc \u0631\u0642\u0645 \u06a9\u0627 \u0645\u0637\u0627\u0644\u0628\u06c1 \u06a9\u0631\u06d2 \u06af\u0627\u06d4");
                    txtCHQTotalLable.setText("\u0648\u0627\u062c\u0628 \u0627\u0644\u0627\u062f\u0627 \u0631\u0642\u0645");
                }
                // payment_layout is the same view on every refresh. It is detached from its old
                // parent first, because adding a view that already has a parent throws
                // IllegalStateException.
                if (payment_layout.getParent() != null) {
                    ((ViewGroup) payment_layout.getParent()).removeView(payment_layout);
                }
                // Method 5 also attaches the bilty layout here with its done date before the
                // payment layout goes into its card. Other methods attach only the payment layout.
                if (history.getBSTATUS() == 5) {
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                    PaymentDetailsView.setVisibility(View.VISIBLE);
                    txtBltiDate.setText(history.getUBILTYDONEDATE());
                    paymentView.addView(payment_layout);
                    paymentView.setVisibility(View.VISIBLE);
                } else {
                    paymentView.addView(payment_layout);
                }

                // Example: AMOUNT 75000 shows "75000" followed by a fixed suffix; no thousands
                // grouping is applied here.
                txtCHQTotal.setText(payment.getAMOUNT().toString() + " \u0631\u0648\u067e\u06d2 ");
                // Mode 2 hides the payment card. From DSTATUS 10 up, the payment layout moves into
                // the acknowledgment card, replacing the layout the acknowledgment block added
                // earlier, and the acknowledgment heading copies the payment status text.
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

            // Method 1 fills the pickup fields with BSTNAME, DADDRESSENG and DCITY, hides the
            // bilty card, and lets the pickup header toggle its card. Other methods hide the
            // pickup card.
            if (history.getBSTATUS() == 1) {
                // This status text is a fixed English string.
                txtPickUpStatus.setText("Pickup Address Received");
                txtDM1.setText(history.getBSTNAME());
                txtAddress1.setText(history.getDADDRESSENG());
                txtCity1.setText(history.getDCITY());
                biltiView.setVisibility(View.GONE);
                PickUpStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ePickUpView.toggle(true);
                    }
                });
            } else {
                PickUpview.setVisibility(View.GONE);
                PickUpStatusView.setVisibility(View.GONE);
            }
            if (history.getBSTATUS() != 3 && history.getBSTATUS() != 4) {
                history.getBSTATUS();
            }
        } else {
            // Below DSTATUS 4, the second delivery-method, payment and pickup cards are all
            // hidden.
            DMStatusView2.setVisibility(View.GONE);
            PaymentDetailsView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
            PickUpview.setVisibility(View.GONE);
            PickUpStatusView.setVisibility(View.GONE);
        }
        // Bill card at DSTATUS 3 or more with ST 5. It is filled only when a bill exists, but
        // bill_layout is attached either way.
        if (history.getDSTATUS() >= 3 && history.getST() == 5) {
            if (history.bill != null) {
                fillBill();
            }
            // Detached first so a refresh can attach it again; removeView does nothing if the
            // layout is not a child.
            bill.removeView(bill_layout);
            // Method 5 also refills and attaches the bilty card here, with its heading and done
            // date, and sets the bill date.
            if (history.getBSTATUS() == 5) {
                biltiView.removeAllViews();
                fillBilti();
                txtBiltiDate.setText(history.getUBILTYDONEDATE());
                txtBiltiStatus.setText(" \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u0628\u0644\u0679\u06cc \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
                biltiView.addView(bilti_layout_eng);
                txtbillDate.setText(history.getUBILLENTERDATE());
                bill.addView(bill_layout);
            } else {
                bill.addView(bill_layout);
            }
        } else {
            // Below DSTATUS 3, the bill and bilty cards and the bill date row are hidden.
            BillStatusView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            findViewById(R.id.billDateParent).setVisibility(View.GONE);
        }
        // First delivery-method card, at DSTATUS 1 or more with ST 5. Only method 5 fills it; any
        // other method hides it.
        if (history.getDSTATUS() >= 1 && history.getST() == 5) {
            DMStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eDMView.isExpanded()) {
                        eDMView.collapse(true);
                    } else {
                        eDMView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(eDMView, DMview);
                            }
                        }, 400);
                    }
                }
            });
            if (history.getBSTATUS() == 5) {
                DMStatusView.setVisibility(View.VISIBLE);
                DMview.setVisibility(View.VISIBLE);
                // This listener replaces the one set just above, since setOnClickListener keeps
                // only the latest. For method 5, a tap focuses eDMView itself.
                DMStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView.isExpanded()) {
                            eDMView.collapse(true);
                        } else {
                            eDMView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView, eDMView);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView.setVisibility(View.VISIBLE);
                // The card date is the bill request date.
                txtDMDate.setText(history.getUBILLREQDATE());
                txtDMStatus.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout3_buy, null);
                DMview.removeAllViews();
                DMview.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = (TextView) dm_layout.findViewById(R.id.txtTransporter);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtTransporter.setText(history.getUTRANSPORTER());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());

                // Without a payment, the card's bp, ap and cp rows are hidden.
                if (history.payment == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                }
                // At DSTATUS 1, 4 or 5, the bilty, bill and payment cards are hidden, and the
                // block right after re-shows the bilty card. Example: DSTATUS 4 ends with the
                // bilty card shown but bill and payment hidden, while DSTATUS 6 leaves all three
                // as the earlier blocks set them.
                if (history.getDSTATUS() == 4 || history.getDSTATUS() == 5 || history.getDSTATUS() == 4 || history.getDSTATUS() == 1) {
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    BillStatusView.setVisibility(View.GONE);
                    bill.setVisibility(View.GONE);
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                }
                // Runs for every order that reaches this point. It refills and re-attaches the
                // bilty layout and makes the bilty card visible, even at DSTATUS 1.
                if (history.getBSTATUS() == 5) {
                    biltiView.removeAllViews();
                    fillBilti();
                    biltiView.addView(bilti_layout_eng);
                    txtBiltiStatus.setText(" \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u0628\u0644\u0679\u06cc \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
                    BiltiStatusView.setVisibility(View.VISIBLE);
                    biltiView.setVisibility(View.VISIBLE);
                    // Before a bilty is entered, the row that holds the bilty date is hidden.
                    if (history.bilty == null) {
                        ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                    }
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
     * Fills the detached bill layout from history.getBill(), which setvalues2 checks for null
     * before calling, and from product's rates and names. It also wires the bill header's toggle
     * and, for method 5, the payment header's toggle.
     */
    public void fillBill() {

        if (history.getBSTATUS() == 5) {
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400L);
                    }
                }
            });
        }
        BillStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ebill.isExpanded()) {
                    ebill.collapse(true);
                } else {
                    ebill.expand(true);
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollingView.requestChildFocus(ebill, bill);
                        }
                    }, 700L);
                }
            }
        });

        // Held in a final local so the image-click listener can read it.
        final Bill billh = history.getBill();
        txtbillDate.setText(history.getUBILLENTERDATE());
        // The header is a fixed prefix followed by the bill id.
        txtBillStatus.setText("بل#" + billh.getID());
        txtNameTrade.setText(billh.getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());

        if (billh.getIMAGES().size() != 0) {
            bill_pager.setBanners(MySuperAppApplication.stringToBanner(billh.getIMAGES()));
            bill_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, billh.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                }
            });
        } else {
            bill_pager.setVisibility(View.GONE);
        }

        // A TYPE of 0 picks the cPRICE values, and any other value picks the dPRICE values.
        int type = history.getTYPE();
        // The rate rows depend on the rate type. For "kg", the first row is per kilogram and the
        // second per 40. For "40kg", the two rows swap. For anything else, the first row uses the
        // pack price per uRATETYPE and the second is per kilogram. The PRICE1 value is printed as
        // is, and the others are rounded.
        if (product.getRATETYPE().equals("kg")) {
            txtBillRateLable.setText("نرخ/کلوگرام");
            txtBillRateLable1.setText("نرخ/40کلوگرام");
            if (type == 0) {

                txtBillRate.setText(product.getcPRICE1() + "روپے ");
                // Math.round of a float gives an int: 2599.6 becomes 2600 and 2599.4 becomes 2599.
                txtBillRate1.setText(Math.round(product.getcPRICE40().floatValue()) + "روپے ");
            } else {

                txtBillRate.setText(product.getdPRICE1() + "روپے ");
                txtBillRate1.setText(Math.round(product.getdPRICE40().floatValue()) + "روپے ");
            }

        } else if (product.getRATETYPE().equals("40kg")) {

            txtBillRateLable1.setText("نرخ/کلوگرام");
            txtBillRateLable.setText("نرخ/40کلوگرام");
            if (type == 0) {

                txtBillRate1.setText(product.getcPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getcPRICE40().floatValue()) + " روپے ");
            } else {

                txtBillRate1.setText(product.getdPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getdPRICE40().floatValue()) + " روپے ");
            }
        } else {
            txtBillRateLable.setText("نرخ/" + product.getuRATETYPE());
            txtBillRateLable1.setText("نرخ/کلوگرام");
            if (type == 0) {

                txtBillRate1.setText(product.getcPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getcPRICEPACK().floatValue()) + " روپے ");
            } else {

                txtBillRate1.setText(product.getdPRICE1() + "روپے ");
                txtBillRate.setText(Math.round(product.getdPRICEPACK().floatValue()) + "روپے ");
            }

        }
        // Gross weight, deduction and net weight, each followed by a fixed suffix.
        txtBillGW.setText(billh.getGWT().toString() + " کلوگرام");
        txtBillTW.setText(billh.getDED().toString() + " کلوگرام");
        txtBillNW.setText(billh.getNWT().toString() + " کلوگرام");
        txtBillAmount.setText(billh.getTAMOUNT() + " روپے ");

        billh.getExpenses().size();

        expList1.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        expList1.setLayoutManager(manager);
        expList1.addItemDecoration(new SimpleItemDecorator(0));
        // The adapter receives txtBillAmountLable's current width, which is 0 for a view that has
        // not been laid out yet.
        ApiExpAdapter adapter = new ApiExpAdapter(billh.getExpenses(), getApplicationContext(), txtBillAmountLable.getWidth());
        expList1.setAdapter(adapter);

        // The NET value fills the total-bill row.
        txtBillTBA.setText(billh.getNET().toString() + " روپے ");

        // A BTYPE of 1 shows BROKERAGE with a percent sign, 2 with a per-unit suffix, and 3 as a
        // fixed word. Any other value leaves both texts unchanged.
        if (billh.getBTYPE() == 1) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " % ");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        } else if (billh.getBTYPE() == 2) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " نگ");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        } else if (billh.getBTYPE() == 3) {
            txtBillSC.setText("مفت");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        }
        // Both brokerage rows are then hidden, whatever the BTYPE.
        bill_layout.findViewById(R.id.tsc).setVisibility(View.GONE);
        bill_layout.findViewById(R.id.sc).setVisibility(View.GONE);

    }

    /**
     * Fills the shared bilty layout for delivery methods 3, 4 and 5 from history, getBilty() and
     * product, and shows the bilty card with its toggle. Callers attach bilti_layout_eng
     * themselves. For methods other than 5, the title reads history.getBill()'s quantity.
     */
    public void fillBilti() {
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        BiltiStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ebiltiView.isExpanded()) {
                    ebiltiView.collapse(true);
                } else {
                    ebiltiView.expand(true);
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollingView.requestChildFocus(ebiltiView, ebiltiView);
                        }
                    }, 400L);
                }
            }
        });
        final Bilty bilty = history.getBilty();
        if (history.getBSTATUS() == (5)) {
            // The title shows packing and trade name: with no count for method 5, prefixed by the
            // bill quantity otherwise. The method 5 branch below sets it again with a count.
            txtNameTrade1.setText(product.getUPACKING() + " " + product.getUTRADENAME());
        } else {
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
        }

        txtBltiDate.setText(history.getUBILTYDONEDATE());

        // Method 3 reuses the layout's fields. The bilti-date row shows the transporter, the
        // bilti-number row the bilty date, the transporter row the bilty number, the contact row
        // the bilty quantity and the phone row the bilty amount, and each row's label is replaced.
        if (history.getBSTATUS() == (3)) {
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            txtBiltiStatus.setText("اڈا بلٹی کی تفصیلات");
            txtBiltiDateLable.setText("گڈز ٹرانسپورٹ کمپنی");
            txtContactPersonLable.setText("وزن");
            txtPhoneLable.setText("بلٹی خرچہ");
            txtBiltiDate.setText(history.getUTRANSPORTER());

            // An empty TRANSPORTER hides brow2.
            if (history.getTRANSPORTER().equalsIgnoreCase("")) {
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
            }

            txtBiltiNoLable.setText("بلٹی تاریخ");
            // With a bilty, the route reads UFCITY and UTCITY joined by a fixed word, and the
            // bilty images fill the slider.
            if (bilty != null) {

                txtAddressLable.setText("مال براستہ");
                txtAddress.setText(bilty.getUFCITY() + " سے " + bilty.getUTCITY());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                txtContactPerson.setText(bilty.getBQTY().toString() + "  کلوگرام");
                txtPhone.setText(bilty.getBAMOUNT().toString() + " روپے");

                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // Without a bilty, the city replaces the route. brow1, the contact and phone row
                // and the date row are hidden, and the remaining fields read "not available".
                txtAddressLable.setText("شہر");
                txtAddress.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                // These placeholders are fixed English text.
                txtBiltiNo.setText("not available");
                txtContactPerson.setText("not available");
                txtPhone.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }
            // For method 3, brow3 to brow5 and the first-weight row are hidden, and the date block
            // is centred.
            txtTransporterLable.setText("بلٹی نمبر");
            LinearLayout dateParent = (LinearLayout) bilti_layout_eng.findViewById(R.id.dateP);
            dateParent.setGravity(Gravity.CENTER);
            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);

        } else if (history.getBSTATUS() == (4)) {
            // Method 4 uses the same field reuse as method 3 but fills only the transporter, date
            // and number.
            txtBiltiStatus.setText("اڈا پہنچ کی تفصیلات");
            txtBiltiDateLable.setText("گڈز ٹرانسپورٹ کمپنی");
            txtBiltiDate.setText(history.getUTRANSPORTER());
            txtBiltiNoLable.setText("پہنچ تاریخ");

            if (bilty != null) {
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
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

            txtTransporterLable.setText("پہنچ نمبر");
            LinearLayout dateParent = (LinearLayout) bilti_layout_eng.findViewById(R.id.dateP);
            dateParent.setGravity(Gravity.CENTER);
            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        } else if (history.getBSTATUS() == (5)) {
            BiltiStatusView.setVisibility(View.VISIBLE);
            biltiView.setVisibility(View.VISIBLE);
            if (history.bill == null) {
                txtNameTrade1.setText(history.getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            } else {
                txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            }
            // Without a payment, or before the bilty is entered, the route falls back to the
            // product location and the history city, and every bilty row is hidden.
            if (history.payment != null && bilty != null) {

                // Fills the full bilty: date, amount, number, the three weights, vehicle, driver
                // name and phone, and the route.
                txtBiltiDate.setText(bilty.getBDATE());
                txtBiltiAmount.setText(bilty.getBAMOUNT().toString() + " روپے");
                txtBiltiNo.setText(bilty.getBNO().toString());
                txtFirstWeight.setText(bilty.getWEIGHT1().toString() + " کلوگرام");
                txtSecondWeight.setText(bilty.getWEIGHT2().toString() + " کلوگرام");
                txtDispatchWeigth.setText(bilty.getWEIGHT3().toString() + " کلوگرام");
                txtTransportNo.setText(bilty.getTRANSPORT());
                txtDriverName.setText(bilty.getUDRIVER());
                txtDriverPhone.setText(bilty.getDRIVERTEL().toString());
                txtCity.setText(bilty.getUFCITY() + " سے " + bilty.getUTCITY());

                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // Example: a USLOCATION of A and a UdCITY of B show "A", a fixed word, then "B".
                txtCity.setText(product.getUSLOCATION() + " سے " + history.getUdCITY());
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_pager.setVisibility(View.GONE);
            }
            // An empty TRANSPORTER hides the adda row even when a bilty exists.
            if (history.getTRANSPORTER().equals("")) {
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            }
            // txtBiltyName exists only in the transport layout inflated for method 5. The block
            // below then overwrites it with UBILTYNAME.
            txtBiltyName.setText(history.getBILTYNAME());
            txtTransporter.setText(history.getTRANSPORTER());


        }

        // For methods other than 1 and 2, sets the delivery-method rows. Method 3 shows UBILTYNAME
        // in the city row and hides the adda row. Method 4 moves UdCITY into the address row.
        // Method 5 sets the address and contact person and replaces the bilty name set above.
        if (!((history.getBSTATUS() == 2) || (history.getBSTATUS() == 1))) {
            if (history.getBSTATUS().equals(1)) {

                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSURD());
                txtCity.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(2)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSURD());
                txtCity.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(3)) {
                txtDM.setText(history.getBSTNAME());
                txtCity.setText(history.getUBILTYNAME());
                txtCityLable.setText("بلٹی بنام");
                txtNameAdda.setText(history.getUTRANSPORTER().toString());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(4)) {
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("شہر");
                txtCity.setText(history.getUBILTYNAME());
                txtCityLable.setText("پہنچ بنام");
                txtAddress.setText(history.getUdCITY());
                txtNameAdda.setText(history.getUTRANSPORTER().toString());

                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(5)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getBDADDRESSURD());
                txtContactPerson.setText(history.getBCPERSONURD());
                txtNameAdda.setText(history.getUTRANSPORTER().toString());
                txtBiltyName.setText(history.getUBILTYNAME());

            }
            if (history.getBSTATUS().equals(2) || history.getBSTATUS().equals(1)) {
                BiltiStatusView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Opens the receipt-confirmation form as a popup and sends it with buyerConfirmation. The
     * buyer picks one radio choice and may tick unit, weight and quality claims with values, a
     * rating and photos. The choices are stored in the activity fields dunit, dweight, dquality,
     * dispute and selectedQuality, not in the popup.
     */
    private void confirmPopup() {
        View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.delivery_confermation_popup_urdu, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is the full screen width and height is MATCH_PARENT. Focusable, so the
        // EditTexts can take keyboard input.
        final PopupWindow pw = new PopupWindow(layout, Math.round(((float) metrics.widthPixels) * 1), ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Dismissing the popup stops the strip timer that init2(layout) started, so it stops
        // posting ticks once the strip is gone.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (MyOrderDetailsUrdu.this.stripTimer != null) {
                    MyOrderDetailsUrdu.this.stripTimer.cancel();
                }
            }
        });
        TextView ratingLine = (TextView) layout.findViewById(R.id.ratingLine);
        // Payment mode 2 hides the rating line.
        if (this.history.payment != null && this.history.payment.getPMODE() == 2) {
            ratingLine.setVisibility(View.GONE);
        }
        final EditText txtUnit = (EditText) layout.findViewById(R.id.txtUnit);
        final EditText txtweight = (EditText) layout.findViewById(R.id.txtweight);
        final TextView txtRating = (TextView) layout.findViewById(R.id.txtRating);
        final ColorRatingBar ratingBar = (ColorRatingBar) layout.findViewById(R.id.ratingBar);
        SearchableSpinner spinner = (SearchableSpinner) layout.findViewById(R.id.spnQuality);
        // Fixed quality choices; the chosen item is stored as its text, such as "17/20".
        String[] qualities = new String[]{"19/20", "18/20", "17/20", "16/20", "15/20"};
        // The adapter uses MySuperAppApplication's context and binds each string into txtSpn of
        // spinner_item.
        spinner.setAdapter(new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, qualities));
        CheckBox unitBox = (CheckBox) layout.findViewById(R.id.unit);
        CheckBox weightBox = (CheckBox) layout.findViewById(R.id.weight);
        CheckBox qualityBox = (CheckBox) layout.findViewById(R.id.quality);
        ((Button) layout.findViewById(R.id.btnclose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        // The CByes checkbox shows or hides the popup's own biltiView, a local that shadows the
        // activity field of the same name.
        CheckBox yesBox = (CheckBox) layout.findViewById(R.id.CByes);
        final LinearLayout biltiView = (LinearLayout) layout.findViewById(R.id.biltiView);
        biltiView.setVisibility(View.GONE);
        yesBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    biltiView.setVisibility(View.VISIBLE);
                } else {
                    biltiView.setVisibility(View.GONE);
                }
            }
        });
        // Stores the chosen item's text. onNothingSelected keeps the previous value.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long l) {
                MyOrderDetailsUrdu.this.selectedQuality = (String) adapter.getSelectedItem();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Shows the current rating as text; 3.5 shows "3.5".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                txtRating.setText(String.valueOf(v));
            }
        });
        // Each claim checkbox sets its flag to 1 and shows its input row when checked, and sets 0
        // and hides the row when cleared. The early return keeps the two paths apart.
        unitBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    MyOrderDetailsUrdu.this.dunit = 1;
                    layout.findViewById(R.id.unitLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dunit = 0;
                layout.findViewById(R.id.unitLayout).setVisibility(View.GONE);
            }
        });
        weightBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    MyOrderDetailsUrdu.this.dweight = 1;
                    layout.findViewById(R.id.weightLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dweight = 0;
                layout.findViewById(R.id.weightLayout).setVisibility(View.GONE);
            }
        });
        qualityBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    MyOrderDetailsUrdu.this.dquality = 1;
                    layout.findViewById(R.id.qualityLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dquality = 0;
                layout.findViewById(R.id.qualityLayout).setVisibility(View.GONE);
            }
        });
        // A background drawable is set so outside touches can dismiss the popup; this one is fully
        // transparent.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        // Shown centred over the activity's root view.
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
        Button button = (Button) layout.findViewById(R.id.btnSend);
        ((RadioGroup) layout.findViewById(R.id.radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // RBno sets dispute to 0 and shows the disputeView section, and RByes sets 1 and
                // shows the satisfiedView section. Any other id changes nothing.
                switch (i) {
                    case R.id.RBno:
                        MyOrderDetailsUrdu.this.dispute = 0;
                        layout.findViewById(R.id.disputeView).setVisibility(View.VISIBLE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.GONE);
                        return;

                    case R.id.RByes:
                        MyOrderDetailsUrdu.this.dispute = 1;
                        layout.findViewById(R.id.disputeView).setVisibility(View.GONE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sends only after a radio choice. The request carries the stored name and
                // SBUSERNAME as text parts, the order id, dispute, the rating, each claim flag
                // with its value (conv turns empty text into 0), the quality text and every part
                // in UriArray.
                if (MyOrderDetailsUrdu.this.dispute != -1) {
                    MyOrderDetailsUrdu.this.progressDoalog.show();
                    MyOrderDetailsUrdu.this.apiInterface.buyerConfirmation(RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.user), RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.userdata.getSBUSERNAME()), MyOrderDetailsUrdu.this.history.getiD(), MyOrderDetailsUrdu.this.dispute, ratingBar.getRating(), MyOrderDetailsUrdu.this.dunit, MyOrderDetailsUrdu.this.conv(txtUnit), MyOrderDetailsUrdu.this.dweight, MyOrderDetailsUrdu.this.conv(txtweight), MyOrderDetailsUrdu.this.dquality, RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.selectedQuality), MyOrderDetailsUrdu.this.UriArray).enqueue(new retrofit2.Callback() {
                        // On a network failure only the spinner closes, and the popup stays open
                        // with its inputs.
                        public void onFailure(Call call, Throwable th) {
                            MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                            Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                        }

                        // Any HTTP error status is handled like a failure. On success, the popup
                        // closes and buyHelper starts.
                        public void onResponse(Call call, Response response) {
                            if (!response.isSuccessful()) {
                                MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                                Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                                return;
                            }
                            pw.dismiss();
                            MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                            // The new screen gets this order's id under "data_id", the same key
                            // the refresh receiver reads.
                            Intent intent = new Intent(MyOrderDetailsUrdu.this.getApplicationContext(), buyHelper.class);
                            intent.putExtra("data_id", MyOrderDetailsUrdu.this.history.getiD());
                            MyOrderDetailsUrdu.this.startActivity(intent);
                        }
                    });
                    return;
                }
                Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "please select", Toast.LENGTH_LONG).show();
            }
        });
        // Builds the photo strip inside this popup; it needs the inflated layout.
        init2(layout);
    }

    // Empty input counts as zero.
    public Float conv(EditText edittext) {
        if (edittext.getText().length() == 0) {
            return Float.valueOf(0.0f);
        }
        // Text such as "12.5" gives 12.5. Text that is not a number, such as "." or "-", counts
        // as zero.
        try {
            return Float.valueOf(edittext.getText().toString());
        } catch (NumberFormatException e) {
            return Float.valueOf(0.0f);
        }
    }

    /**
     * Builds the photo strip in the confirmation popup: the picker button, a horizontal
     * RecyclerView over ImagesArray1 and UriArray, and a timer that starts after 1000 ms and ticks
     * every 2000 ms. A second call cancels the previous stripTimer before starting a new one.
     */
    private void init2(View layout) {
        ((ImageView) layout.findViewById(R.id.imgPayment)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyOrderDetailsUrdu.this.PickMultipalImages();
            }
        });
        this.mPager2 = (RecyclerView) layout.findViewById(R.id.pager1);
        this.mPager2.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.mPager2.setLayoutManager(linearLayoutManager);
        this.mPager2.addItemDecoration(new LinePagerIndicatorDecoration());
        // The adapter shares ImagesArray1 and UriArray with onActivityResult, which appends to
        // both and then notifies this adapter.
        this.bitmapeSlidingImage_adapter = new ImageAdapterUri(this, this.ImagesArray1, this.UriArray);
        this.mPager2.setAdapter(this.bitmapeSlidingImage_adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator1);
        // Radius of 5 dp in pixels: at density 2 it is 10 pixels.
        indicator.setRadius(5.0f * getResources().getDisplayMetrics().density);
        // The strip keeps its own position and reads the image count on every tick, so images
        // picked later are included.
        final int[] stripPage = new int[]{0};
        this.mPager2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // After a swipe settles, the next tick continues from the page after the
                        // one in view; resting on item 1 sets the next target to 2.
                        stripPage[0] = position + 1;
                    }
                }
            }
        });
        // A Handler on the main thread. Timer tasks run on the timer's own thread, and views may
        // be touched only on the main thread, so each tick is posted here. init's timer reads this
        // same field, and both handlers post to the main thread.
        this.handler = new Handler();
        // Auto-advance. With 3 images it shows 0, 1, 2 with animation, then jumps back to 0
        // without animation and carries on. While paused is true a tick does nothing, but the
        // timer keeps running.
        final Runnable  Update=new Runnable() {
            public void run() {
                if (!MyOrderDetailsUrdu.this.paused) {
                    if (stripPage[0] >= MyOrderDetailsUrdu.this.ImagesArray1.size()) {
                        stripPage[0] = 0;
                        MyOrderDetailsUrdu.this.mPager2.scrollToPosition(stripPage[0]);
                    } else {
                        MyOrderDetailsUrdu.this.mPager2.smoothScrollToPosition(stripPage[0]);
                    }
                    stripPage[0]++;
                }
            }
        };
        // Cancels any earlier strip timer, so reopening the popup does not leave two timers
        // driving the strip.
        if (this.stripTimer != null) {
            this.stripTimer.cancel();
        }
        this.stripTimer = new Timer();
        this.stripTimer.schedule(new TimerTask() {
            public void run() {
                MyOrderDetailsUrdu.this.handler.post(Update);
            }
        }, 1000, 2000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int i) {
                // Writes the static currentPage that the product pager also uses.
                MyOrderDetailsUrdu.currentPage = i;
            }
        });
    }

    /**
     * Fills the top cards: product facts, the order card, and the acceptance, quantity-change and
     * closed cards. It then wires the back, accept and reject buttons and loads the country flag.
     * The status branches run in a fixed order, and a later branch may overwrite texts an earlier
     * one set. The receiver re-runs this method.
     */
    public void setValuesUrdu(){
        // The trade number is a fixed prefix followed by the order id.
        txtTradeNo.setText("معاہدہ خرید#"+history.getiD());
        btnReject.setText("معاہدہ نامنظور ");

        btnAccept.setText("معاہدہ منظور ");
        // txtOrderQtyLable is set again below, and that later text is the one shown.
        txtOrderQtyLable.setText("تبدیل شدہ تعداد (نگ)");
        // The top bar colour is the urducolor string resource parsed as a colour.
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        txtMyOrder.setText("آپ کا خریداری آرڈر");
        txtAccepted.setText("فروخت کنندہ کو معاہدہ منظور ہے");
        txtPriceLable.setText("نرخ/"+product.getuRATETYPE());
        // Example: a CASHPRICE of 1234567 shows as "1,234,567".
        txtPrice.setText(formatter.format(product.getCASHPRICE()));
        txtOrderQtyLable.setText("آرڈر کی گئی تعداد");
        txtChangedQtyLable.setText("آفر کی گئی تعداد");
        txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
        txtOrignalQty.setText(history.getOLDQTY() + " " + product.getUPACKING());
        txtOrignalQtyLable.setText("اصل آرڈر کی تعداد");
        txtChangedQty.setText(history.getQTY() + " " + product.getUPACKING());
        txtAproxBillAmountLable.setText("تقريباً  رقم بل");
        // The approximate bill amount uses the same grouping as the price.
        txtAproxBillAmount.setText(formatter.format(history.getAMOUNT()));
        txtPriceTypeLable.setText("نرخ اور شرائط");
        txtPriceTypeLable1.setText("نرخ اور شرائط");
        txtPriceType.setText(history.getUTPNAME());
        txtPriceType.setGravity(Gravity.LEFT);
        txtbuyOrderDate.setText(history.getUREQDATE());
        // Cash orders show the cash rate; any other TPNAME shows the credit rate plus DUEDAYS.
        // Example: a credit order with CREDITPRICE "1235" and DUEDAYS 30 shows 1235, a fixed word,
        // "/" and the uRATETYPE, then UTPNAME in brackets, then 30 and a fixed suffix.
        if (history.getTPNAME().equals("cash"))
            txtPriceType.setText(CASHPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") ");
        else
            txtPriceType.setText(CREDITPRICE + " روپے/"+product.getuRATETYPE() + " ("+history.getUTPNAME()+") " + product.getDUEDAYS()+ " دن");
// Urdu Language Text
        findViewById(R.id.ordericon).setVisibility(View.GONE);
        findViewById(R.id.locationEng).setVisibility(View.GONE);
        // The size argument is in sp.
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


        // product is read again from the "product" extra, so all later lines use that object.
        product = (Product) getIntent().getSerializableExtra("product");


        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " نگ ");

        txtCounteryOfOrigen.setText(product.getUCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getUSLOCATION());
        txtPacking.setText(product.getUPACKING());
        // SQTY and UUNIT are joined with no space between them.
        txtTotalWeight.setText(product.getSQTY() + product.getUUNIT());
        txtName.setText(product.getUTRADENAME());
        txtName.setGravity(Gravity.RIGHT);
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        preferences.getString("name", "");
        nameAndSizeParent.setGravity(Gravity.RIGHT);// for Urdu Language
        // An empty SIZE hides txtSize. Otherwise txtSizeUrdu shows USZIE in brackets, or SIZE when
        // USZIE is empty, and txtSize is hidden.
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
        // When a field is empty, its row is hidden and the neighbouring block gets weight 1 and
        // right gravity so it fills the row.
        if (product.getTRADEMARK().equals("")) {
            LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            l.weight = (float) 1.0;
            l.gravity = Gravity.RIGHT;
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            minimumOrderParent.setGravity(Gravity.RIGHT);
            minimumOrderParent.setLayoutParams(l);

        } else
            txtTradeMark.setText(product.getUTRADEMARK());
        if (product.getREMARKS().equals("")) {
            LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            l.weight = (float) 1.0;
            l.gravity = Gravity.RIGHT;
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setLayoutParams(l);
        } else

            txtRemarks.setText(product.getUREMARKS());

// An ST of 3 or more, other than 4, shows the acceptance card with the accepted quantity. Example:
// ST 3 or 5 shows it, while ST 1, 2 and 4 hide it here, though the branches below may show it
// again.
if (history.getST() >= 3 && history.getST()!= 4) {
    acceptedView.setVisibility(View.VISIBLE);
    acceptedDetailsView.setVisibility(View.VISIBLE);
    txtAcceptedDate.setText(history.getUREQACCEPTREJECTDATE());
    txtOrderQty1.setText(history.getQTY() + " " + product.getUPACKING());
    txtOrderQty.setText(history.getOLDQTY() + " " + product.getUPACKING());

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

        // A status text of exactly "Qty Changed(Rejected)" hides every later card and shows the
        // quantities in the acceptance card with its own date.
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

        // For an ST of 1 or more other than 2, with QTY differing from OLDQTY, the bill header is
        // hidden and the acceptance card is relabelled with both quantities.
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

        // An ST of 3 or more with a changed quantity also shows the second acceptance card. ST 4
        // hides the later cards and shows the closed banner; any other ST uses the other pair of
        // texts.
        if (history.getST() >= 3 && history.getQTY() != history.getOLDQTY()) {
            acceptedView1.setVisibility(View.VISIBLE);
            acceptedDetailsView1.setVisibility(View.VISIBLE);
            txtAccepted1Date.setText(history.getUREQQTYCHNACPREJDATE());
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
            // The second card's rate heading copies the first card's heading.
            txtPriceTypeLable2.setText(txtPriceTypeLable1.getText());
        }

        // ST 2 closes the order. The later cards are hidden, and the acceptance card and closed
        // banner show the order's quantities.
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
                // Fades the button from full opacity to 0.2 on tap before going back.
                v.startAnimation(buttonClick);
                onBackPressed();
            }
        });


        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and reject both send the stored name and SBUSERNAME as text parts plus
                // the order id, to AcceptChangedBuyRequest or RejectChangedBuyRequest
                // respectively.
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
                        // An HTTP error status is reported like a network failure, and the screen
                        // stays open.
                        if (!response.isSuccessful()) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "you Accepted", Toast.LENGTH_SHORT).show();
                        progressDoalog.dismiss();
                        // onBackPressed follows the parent rule, so success either returns to the
                        // caller or opens BuyHistory.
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
        try {
            // Loads an asset named after COUNTRY, "flags/X.png" for a COUNTRY of X. A missing
            // asset throws, the message is logged, and no flag is shown.
            InputStream flagStream = this.getAssets().open("flags/"+product.getCOUNTRY()+".png");
            Drawable drawable  = Drawable.createFromStream(flagStream, null);
            flagStream.close();
            this.imgCountry.setBackground(drawable);
        }catch (Exception ex){
            Log.e("error",ex.getMessage());
        }
    }

    /**
     * Only the flag changes here; the timers keep firing, but their ticks do nothing until
     * onResume.
     */
    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the flag after super.onResume, so the next tick advances the pagers again.
        super.onResume();
        paused = false;
    }


    /**
     * Requires swipeTimer to have been created by init. purge drops the cancelled tasks
     * from the timer's queue.
     */
    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    /**
     * A parent of 1, 2 or 3 goes back normally. Any other value, including a missing extra, starts
     * BuyHistory instead.
     */
    public void onBackPressed() {
        if (getIntent().getIntExtra("parent", 0) == 1) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 2) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(this, BuyHistory.class);
            // NEW_TASK with CLEAR_TASK makes BuyHistory the only activity in its task, which
            // removes this screen and everything beneath it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Sets up the product image pager. A tap opens the zoom popup, and a timer posts a tick to the
     * main thread every 2000 ms after a 1000 ms delay, each tick showing the next page.
     */
    private void init() {
        ImagesArray = product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                displayPopup(position, ImagesArray);
            }
        });
        mPager.setAdapter(new SlidingImage_Adapter(this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        indicator.setRadius(5 * getResources().getDisplayMetrics().density);

        // Fixed at this point; the pager wraps after this many pages.
        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    // With 3 images, pages 0, 1 and 2 slide in with animation, then at currentPage
                    // 3 the pager jumps to 0 without animation and the cycle repeats.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else {
                        mPager.setCurrentItem(currentPage, true);
                    }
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

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer in step after a manual swipe. The zoom popup's scroll listener
                // also writes this static field.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /**
     * Makes the view visible and animates it up by its own height over 500 ms. fillAfter keeps it
     * drawn at the end point, while its layout position stays where it was.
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

    /**
     * Animates the view from one height above back to its place over 500 ms, keeping the end
     * state.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -view.getHeight(),                 // fromYDelta
                0); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Activity-layout version of the photo pager. It binds imgPayment and pager1 from this screen,
     * with its own counter, a page count read once, and swipeTimer1.
     */
    private void init2() {
        ImageView prImg = findViewById(R.id.imgPayment);

        prImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickMultipalImages();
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

        indicator.setRadius(5 * getResources().getDisplayMetrics().density);

        NUM_PAGES1 = ImagesArray1.size();

        // Auto start of viewpager
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    if (currentPage1 == NUM_PAGES1) {
                        currentPage1 = 0;
                        mPager1.setCurrentItem(currentPage1, false);
                    } else {
                        mPager1.setCurrentItem(currentPage1, true);
                    }
                    currentPage1++;
                }
            }
        };
        swipeTimer1 = new Timer();
        swipeTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage1 = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }


    /**
     * Handles the photo picker result. Each returned path is appended to ImagesArray1 and turned
     * into an upload part named "adimg" plus its index, and the strip adapter is notified.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));


        switch (requestCode) {
            // photo picker request
            case 233:
                // A cancelled pick or missing data adds nothing.
                if ((resultCode == RESULT_OK) && data != null) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    for (int i = 0; i < photoPaths.size(); i++) {
                        ImagesArray1.add(photoPaths.get(i));
                        // The index is UriArray.size() before the add, so names start at 0 and
                        // continue across picks. Example: a first pick of two photos gives adimg0
                        // and adimg1, and a later single pick gives adimg2.
                        UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
                    }
                    bitmapeSlidingImage_adapter.notifyDataSetChanged();

                }
                break;
        }
    }

    /**
     * Opens the picker for up to 10 images, with camera allowed and video off; the result arrives
     * in onActivityResult.
     */
    public void PickMultipalImages() {
        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);
    }


    /**
     * Writes the bitmap as a quality-100 JPEG, named by the current time, under mandionline/images
     * in external storage. It then inserts the file into MediaStore and returns that entry's Uri.
     * It returns null when insertion yields no path or writing throws an IOException. Two saves
     * within the same second share one file name.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        try {
            Integer i = 0;
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String format = s.format(new Date());
            File imagesFolder = new File(Environment.getExternalStorageDirectory(), "mandionline" + "/images/");
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }

            File image = new File(imagesFolder.getAbsolutePath(), format + ".jpg");


            // The stream is closed in finally even if compress or flush throws.
            OutputStream fOut = new FileOutputStream(image);
            String local = image.getAbsolutePath();

            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            // insertImage returns the new entry's content path as a string, or null, which becomes
            // a null return.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), local, format + ".jpg", null);
            Toast.makeText(context, path, Toast.LENGTH_LONG).show();
            return path != null ? Uri.parse(path) : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a multipart form part named desc from the file behind fileUri, typed with the content
     * resolver's MIME type for that Uri. A null Uri returns null.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String desc) {
        if (fileUri == null)
            return null;

        ApiInterface uploadImage = ApiClient.getClient().create(ApiInterface.class);

        File file = FileUtils.getFile(getApplicationContext(), fileUri);


        RequestBody requestFile = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                file
        );
        return MultipartBody.Part.createFormData(desc, file.getName(), requestFile);
    }

    /**
     * Shows a popup the size of the display with a zoomable pager over images, opened at position.
     * The close icon dismisses it, and so does an outside touch.
     */
    private void displayPopup(int position, ArrayList<String> images) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Multiplying by 1 keeps the full display width and height.
        final int width = Math.round(dm.widthPixels * 1);
        final int height = Math.round(dm.heightPixels * 1);

        PopupWindow pw = new PopupWindow(layout, width, height, true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pPager = (ViewPager) layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(this, images));
        pPager.setCurrentItem(position);

        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            // Scrolling in the popup writes the static currentPage, which the product pager's
            // timer also reads, so the auto-advance continues from the last page viewed here.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ImageView closePopup = (ImageView) layout.findViewById(R.id.close_pop);
        closePopup.setOnClickListener(new View.OnClickListener() {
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
