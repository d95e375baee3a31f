package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.EditExpenceAdapter;
import com.cyvilia.mandionline.adapters.ExpenceAdapter;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.ApiExpModel;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ss.com.bannerslider.views.BannerSlider;

public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    RecyclerView paymentList;
    RecyclerView expList, expList1;

    TextView txtMyOrder;

    ImageView imgCountry;

    Product product;


    LinearLayout imagesLayout;

    Button btnBack, btnAccept, btnChangeQty;


    GifImageView icon;

    String CREDITPRICE, CASHPRICE;
    LinearLayout creditPriceParent, creditPriceParent1kg, minimumOrderParent,
            cashPriceParent1kg, cashPriceParent, expenseLayout;
    LinearLayout nameAndSizeParent;
    LinearLayout stockLocationParent;

    SellHistoryModel history;
    User userdata;

    ProgressDialog progressDoalog;

    TextView txtStockLocation, txtMinimumOrder, txtSize, txtCropYear, txtPacking, txtCounteryOfOrigen,
            txtPriceType, txtCreditPrice, txtPrice, txtCreditPrice1kg, txtPrice1kg, txtNameTrade, txtNameTrade1, txtOrderQty, txtOrderQty1, txtUnit, txtUnit1
            , txtPriceType1, txtPriceType2, txtTradeMark, txtDMStatus, txtDMLable, txtDMDate, txtOrderQty2, txtPriceTypeLable2, txtAmountLable,
            txtAmount, cropYearLable, packingLable, tradeMarkLable, minimumOrderLable, stockLocationLable, txtPriceTypeLable, txtPriceLable,
            txtPriceTypeLable1, txtOrderQtyLable1, txtOrderQtyLable2, txtOrderQtyLable, countryLable,
            txtSizeUrdu, txtName, txtCity, txtAddress, txtPhone, txtRemarks, txtDisputeDate, txtTransporter, txtTransportNo, txtDriverName,
            txtDriverPhone, txtBiltyName, txtBiltiNo, txtBltiDate, txtBiltiAmount, txtChequeNo, txtBank, txtChequeDate, txtDispatchWeigth,
            txtPaymentDate, txtCHQTotal, txtPaymentMode,
            txtPaymentModeLable, txtChequeDateLable, txtChequeNoLable, txtBiltiAmountLable, txtBiltiDateLable, txtBiltiNoLable,
            txtBiltyNameLable, txtBranchLable, txtBranch, txtBankLable,
            txtTransportNoLable, txtTransporterLable, txtDriverNameLable, txtDriverPhoneLable,
            txtCityLable, txtAddressLable, txtContactPersonLable, txtContactPerson, txtPhoneLable,
            txtFirstWeightLable, txtSecondWeightLable, txtDispatchWeigthLable,
            txtDMStatus2, txtbuyOrderDate, txtddays, txtFirstWeight, txtSecondWeight, txtbillDate,
            txtCompleted, txtCopmleteDate;

    TextView aproxWeigthLable, remarksLable, toolbarTitle, txtAccepted1, txtAcceptedDate, txtAproxBillAmount, txtAproxBillAmountLable,
            txtBillAmount, txtBillAmountLable, txtBillFare, txtBillFareLable, txtBillGW, txtBillGWLable, txtBillLabour, txtBillLabourLable,
            txtBillNW, txtBillNWLable, txtBillOE, txtBillOELable, txtBillSC, txtBillSCLable, txtBillStatus, txtBillTBA, txtBillTBALable,
            txtBillTSC, txtBillTSCLable, txtBillTW, txtBillTWLable, txtBillTare, txtBillTareLable, txtBillWeighing, txtBillWeighingLable,
            txtBiltiDate, txtBiltiStatus, txtCHQTotalLable, txtClosed, txtDM, txtDispute, txtNameAdda, txtNameAddaLable, txtPaymentmsg,
            txtTotalWeight, txtTradeNo;

    /**
     * Groups digits in threes, with no decimals; for example 1234567 formats as "1,234,567".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");


    Timer swipeTimer;
    ExpandableLayout eBuyOrderView, ebiltiView, eDMView, eDMView2, eacceptedDetailsView, eDisputeView, ereceivedView, epaymentView, ecompletedView;
    ExpandableLayout epaymentACKView;

    LinearLayout DeliveryMethodView, BillStatusView, BuyOrderView, acceptedDetailsView,
            DisputeViewDetails, receivedView, closedView, paymentView,
            biltiView, DMView, BiltiStatusView, completedView;
    LinearLayout buyOrder, disputeView, DMStatusView;

    RecyclerView mPager1;

    LinearLayout paymentACKStatusView, paymentACKView,
            acceptedView, receivedStatusView,
            DMview2, DMStatusView2, PaymentDetailsView, deliveredStatusView, completedViewDetails;
    LinearLayout deliveredView;

    Handler handler;


    LinearLayout acceptdatep, orderdatep;


    LinearLayout layout_top;
    LinearLayout bill;


    View payment_layout;
    BannerSlider payment_pager;
    CirclePageIndicator payment_indicator;

    Button btnUploadImages, btnReject, btnSend;
    ExpandableLayout edeliveredView;

    ExpenceAdapter expenceAdapter;
    EditExpenceAdapter editExpenceAdapter;
    ArrayList<ExpenceModel> expenceList = new ArrayList<>();
    ArrayList<ExpenceModel> FexpenceList = new ArrayList<>();
    List<ApiExpModel> expenceList1 = new ArrayList<>();
    List<String> JsonList = new ArrayList<>();
    BigDecimal total;

    LinearLayout acceptedView1, acceptedDetailsView1;
    RelativeLayout mainLayout;
    ExpandableLayout exp1, ebill, eacceptedDetailsView1;
    TextView txtAccepted, txtmsg1, txtAccepted1Date;
    private Button btnAddPhots, btnSaveImages;
    ExpenceModel selectedExp;
    Boolean isadd = false;
    private ArrayList<String> imagesPathList, ImagesArray1 = new ArrayList<>();

    private Bitmap yourbitmap, resized;
    private LinearLayout lnrImages;
    /**
     * These statics are shared by every instance of this activity, not held per screen.
     */
    private static int NUM_PAGES;
    private static int currentPage = 0;

    final List<String> addedExp = new ArrayList<>();
    private static ViewPager pPager;
    PopupWindow exppw = new PopupWindow();
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    List<String> photoPaths;
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    boolean paused = false;

    LinearLayout mContainerView;
    BannerSlider bill_pager, bilti_pager;
    ClickableViewPager mPager;
    View bill_layout, bilti_layout_eng;
    CirclePageIndicator bilti_indicator;
    int payack = -1;
    private ArrayList<String> ImagesArray = new ArrayList<>();
    String imgflag, user, language;
    boolean favrotflag;
    LinearLayout favrotIconUrduParent;
    NestedScrollView scrollingView;
    int handedOver = -1;
    ApiInterface apiInterface;

    int Qty;

    TextView txtBillQty, txtBillRate, txtBillQtyLable,
            txtBillRateLable, txtBillRate1, txtBillRateLable1;

    TextView txtdm2Date, txtreceivedDate,
            txtdeliveredStatus, txtdeliveredDate, txtpaymentACKStatus, txtpaymentACKDate, txtreceivedStatus;
    TextView txtPaymentStatus;




    /**
     * Order matters here: the API client, preferences and user must exist before the setup calls,
     * and initViews must run before any setter touches a view field. currentPage is static and
     * outlives the activity, so it is reset for each new screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_histroy_details);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        user = preferences.getString("name", "");
        imgCountry = findViewById(R.id.imgCountry);


        userdata = ComFunc.GetUser(getApplicationContext());
        currentPage = 0;
        initViews();
        setValues();
        setvalues2();
        init();
        topAnim();
        // Runs last, so any text or color it sets is not overwritten by the earlier setup calls in
        // this method.
        setvalues3();
    }

    /**
     * Only FRMTYPE 1 changes anything; every other value leaves the labels and colors as earlier
     * setup left them. product must already be assigned, or getFRMTYPE throws.
     */
    public void setvalues3() {
        if (product.getFRMTYPE() == 1) {
            minimumOrderLable.setText("Required Weight \n Approximate");
            // MQTY is shown with a unit suffix; for example 500 becomes "500 KG".
            txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " KG");
            buyOrder.setBackgroundColor(getResources().getColor(R.color.red));
            orderdatep.setBackgroundColor(getResources().getColor(R.color.red));
            acceptedView.setBackgroundColor(getResources().getColor(R.color.green));
            acceptdatep.setBackgroundColor(getResources().getColor(R.color.green));
            txtMyOrder.setText("Your Selling Offer");
            txtAccepted.setText("Deal Accepted By Buyer");
        }
    }

    /**
     * The icon field is assigned here because the delayed Runnable reads it three seconds later.
     */
    public void topAnim() {
        btnBack.setBackground(getResources().getDrawable(R.drawable.icon_back_green));
        icon = findViewById(R.id.engIcon);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.icon_tranc);
        icon.startAnimation(rotation);
        // The Handler is created on the main thread, so the reverse animation also runs on the UI
        // thread, 3000 ms after the first one starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation rotation = AnimationUtils.loadAnimation(SellHistroyDetails.this, R.anim.icon_tranc_back);
                icon.startAnimation(rotation);
            }
        }, 3000);
        // The Urdu icon is hidden on every call, whatever the language preference holds.
        findViewById(R.id.urduIcon).setVisibility(View.GONE);
    }

    /**
     * Makes the delivered status row tappable. Each tap opens a fresh dialog that can send the
     * confirmation.
     */
    public void sellerConfirmation() {

        deliveredStatusView.setVisibility(View.VISIBLE);
        deliveredStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(SellHistroyDetails.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Seller Confirmation")
                        .setContentText("does the buyer have taken the goods ?")
                        .setConfirmText("YES")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                // The same dialog is reused as a progress indicator, so the user
                                // sees one dialog move from question to wait to result.
                                sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

                                sDialog.setContentText("Please wait");
                                // The user name from preferences is sent as a plain-text multipart
                                // field, together with the id of this sell history record.
                                apiInterface.sellerconfirmation(
                                        RequestBody.create(MediaType.parse("text/plain"), user),
                                        history.getiD()
                                ).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                        Toast.makeText(getApplicationContext(), response.body().toString(), Toast.LENGTH_LONG).show();
                                        sDialog.setTitleText("Sent")
                                                .setConfirmText("OK")
                                                .setContentText(null)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        Toast.makeText(getApplicationContext(), t.getMessage().toString(), Toast.LENGTH_LONG).show();
                                    }
                                });

                            }
                        })
                        .show();

            }
        });

    }

    /**
     * The delivered status row only becomes active when the permission string contains
     * "sellingdeals". This is a substring match, so any permission text that includes it passes.
     * getPERMISSION must not return null.
     */
    public void sellerConfirmation1() {

        if (userdata.getPERMISSION().contains("sellingdeals")) {
            deliveredStatusView.setVisibility(View.VISIBLE);
            deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tap opens the bilti popup; it does not call the seller confirmation
                    // endpoint directly.
                    biltiPopup2();

                }
            });

            // The asdp layout is hidden only when the user has the permission.
            LinearLayout adp = findViewById(R.id.asdp);
            adp.setVisibility(View.GONE);
        } else
        {
            // Without the permission, the row keeps its earlier visibility and listener, and only
            // the message from ComFunc is shown.
            ComFunc.getStrE(getApplicationContext(), language).show();

        }
    }
}
