/*
 * Shows one selling deal as a timeline of collapsible sections and lets the seller act on it
 * through popups and network calls. onCreate runs initViews first, since it reads the "product"
 * and "history" extras and binds every view; setValues, setvalues2 and setvalues3 then fill and
 * hide sections from ST, DSTATUS and BSTATUS, with later steps overriding earlier ones.
 * bill_layout, payment_layout and bilti_layout_eng are inflated once and moved into whichever
 * container the status selects. Photos picked in popups return through onActivityResult into
 * ImagesArray1 and UriArray, which the upload calls send. A Timer posts page flips to a
 * main-thread Handler.
 */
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
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.PaymentAdapter;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import ss.com.bannerslider.events.OnBannerClickListener;
import android.view.Gravity;
import com.cyvilia.mandionline.adapters.ApiExpAdapter;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.Bilty;
import com.cyvilia.mandionline.models.RequestResultModel;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import java.io.InputStream;
import java.util.TimerTask;
import android.content.res.Configuration;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.text.InputFilter;
import android.widget.FrameLayout;
import com.cyvilia.mandionline.DecimalDigitsInputFilter;
import com.cyvilia.mandionline.models.LExpences;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import droidninja.filepicker.FilePickerBuilder;
import es.dmoral.toasty.Toasty;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Cheque-detail list that lives inside payment_layout rather than the activity layout;
     * initViews finds it there, and setvalues2 gives it a PaymentAdapter holding either the
     * payment's cheque details or one row built from the payment itself.
     */
    RecyclerView paymentList;
    RecyclerView expList, expList1;

    TextView txtMyOrder;

    ImageView imgCountry;

    Product product;


    LinearLayout imagesLayout;

    Button btnBack, btnAccept, btnChangeQty;


    GifImageView icon;

    /**
     * Price strings built at the end of initViews. For RATETYPE "kg" the raw value keeps its
     * decimals; for any other rate type it is rounded, so 152.5 per 40kg shows as 153. setValues
     * and ChangeQtyPopup put them into the price-type labels, so initViews must have run before
     * either of them.
     */
    String CREDITPRICE, CASHPRICE;
    LinearLayout creditPriceParent, creditPriceParent1kg, minimumOrderParent,
            cashPriceParent1kg, cashPriceParent, expenseLayout;
    LinearLayout nameAndSizeParent;
    LinearLayout stockLocationParent;

    /**
     * The deal record from the "history" extra. setvalues2 writes into it (the dispute-clear date)
     * before later sections read it. initViews may copy QTY into OLDQTY, and a successful bill
     * upload replaces it with the record fetched from getSingleSellHistory.
     */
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
     * Groups thousands with commas and prints no decimals, rounding half-even, so 1234567.8
     * becomes "1,234,568" and 4600 becomes "4,600".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");


    /**
     * Fires every 2000 ms after a 1000 ms start and posts the main pager's Update runnable to
     * handler. init creates it, init2 cancels and replaces it, and onDestroy stops whichever one
     * is current.
     */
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
    /**
     * Expense choices offered in the expense popups; finalBillPopup replaces the whole list with
     * the getExpances response when that reply arrives.
     */
    ArrayList<ExpenceModel> expenceList = new ArrayList<>();
    /**
     * Expenses chosen for this bill. expenceAdapter displays it, the popups append to it, a result
     * from ExpancePopActivity replaces it, and uploadBill sends it wrapped in LExpences.
     */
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
    /**
     * Set once ExpancePopActivity has returned a list. From then on the next launch is given
     * FexpenceList, if it is non-empty, instead of the full expenceList.
     */
    Boolean isadd = false;
    /**
     * ImagesArray1 holds the paths of picked photos. init2 hands this same list object to
     * ImageAdapterUri, so paths appended in onActivityResult appear after notifyDataSetChanged
     * without rebuilding the adapter.
     */
    private ArrayList<String> imagesPathList, ImagesArray1 = new ArrayList<>();

    private Bitmap yourbitmap, resized;
    private LinearLayout lnrImages;
    /**
     * Static, so shared by every instance of this activity. NUM_PAGES is the main pager's
     * wrap-around count and currentPage its next page; onCreate resets currentPage to 0, and both
     * pager listeners and displayPopup overwrite it.
     */
    private static int NUM_PAGES;
    private static int currentPage = 0;

    /**
     * Expense types already attached to FexpenceList. Both expense popups check it, so the same
     * type cannot be added twice.
     */
    final List<String> addedExp = new ArrayList<>();
    private static ViewPager pPager;
    /**
     * Created up front so onBackPressed can call isShowing before any expense popup has been
     * opened.
     */
    PopupWindow exppw = new PopupWindow();
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    List<String> photoPaths;
    /**
     * Multipart parts for the picked photos, named "adimg" plus the list size at the time each is
     * added. This activity only appends to it; paymentConfirmation and sellerconfirmation2 send it
     * as it stands.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    /**
     * True between onPause and onResume. The Update runnables skip page changes while it is set,
     * although the timer keeps posting them.
     */
    boolean paused = false;

    LinearLayout mContainerView;
    BannerSlider bill_pager, bilti_pager;
    ClickableViewPager mPager;
    View bill_layout, bilti_layout_eng;
    CirclePageIndicator bilti_indicator;
    /**
     * Choice made in the payment acknowledgement popup. Only 1 sends paymentConfirmation; -1 or 0
     * make Send just close the popup.
     */
    int payack = -1;
    private ArrayList<String> ImagesArray = new ArrayList<>();
    String imgflag, user, language;
    boolean favrotflag;
    LinearLayout favrotIconUrduParent;
    NestedScrollView scrollingView;
    /**
     * Choice made in biltiPopup2's radio group, -1 until one is made. Only 1 leads to the network
     * call; any other value makes Send close the popup.
     */
    int handedOver = -1;
    ApiInterface apiInterface;

    /**
     * Quantity sent by the accept and reject buttons. initViews starts it at the deal's QTY, and
     * ChangeQtyPopup replaces it with the lower quantity the seller enters.
     */
    int Qty;

    TextView txtBillQty, txtBillRate, txtBillQtyLable,
            txtBillRateLable, txtBillRate1, txtBillRateLable1;

    TextView txtdm2Date, txtreceivedDate,
            txtdeliveredStatus, txtdeliveredDate, txtpaymentACKStatus, txtpaymentACKDate, txtreceivedStatus;
    TextView txtPaymentStatus;




    /**
     * Builds the screen in a fixed order. apiInterface and the language and name preferences come
     * first because listeners and layout choices use them. initViews must precede every other
     * step, since it assigns product, history and all the view fields the others write to.
     * setvalues3 runs last so its texts win over those set by setValues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_histroy_details);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty default means English. Only the exact value "urdu" switches initViews to the
        // Urdu unit views and ChangeQtyPopup to its Urdu branch.
        language = preferences.getString("language", "");
        user = preferences.getString("name", "");
        imgCountry = findViewById(R.id.imgCountry);


        userdata = ComFunc.GetUser(getApplicationContext());
        // currentPage is static, so without this reset a value left by an earlier screen would
        // make the auto-advancing pager start from a stale page.
        currentPage = 0;
        initViews();
        setValues();
        setvalues2();
        init();
        topAnim();
        setvalues3();
    }

    /**
     * Applies only when the product's FRMTYPE is 1. The minimum-order row is relabelled as an
     * approximate required weight in KG, the order and accepted headers and their date bars are
     * recoloured, and both header texts are replaced. Because onCreate calls this last, it
     * overwrites any txtAccepted text setValues chose, such as "Qty Changed By You".
     */
    public void setvalues3() {
        if (product.getFRMTYPE() == 1) {
            minimumOrderLable.setText("Required Weight \n Approximate");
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
     * Plays the icon_tranc animation on the English icon and schedules icon_tranc_back 3000 ms
     * later through a new Handler. The Urdu icon is hidden, so only the English one appears, and
     * the back button gets its background here as well.
     */
    public void topAnim() {
        btnBack.setBackground(getResources().getDrawable(R.drawable.icon_back_green));
        icon = findViewById(R.id.engIcon);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.icon_tranc);
        icon.startAnimation(rotation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation rotation = AnimationUtils.loadAnimation(SellHistroyDetails.this, R.anim.icon_tranc_back);
                icon.startAnimation(rotation);
            }
        }, 3000);
        findViewById(R.id.urduIcon).setVisibility(View.GONE);
    }

    /**
     * Turns the delivered header into a button. Tapping it asks whether the buyer has taken the
     * goods; YES switches the same dialog to a progress state and posts sellerconfirmation with
     * the user name and deal id. Any HTTP reply shows the body's toString in a toast and turns the
     * dialog into a success message; a network failure only shows a toast.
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
                                sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

                                sDialog.setContentText("Please wait");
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
                                        Toast.makeText(getApplicationContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                                    }
                                });

                            }
                        })
                        .show();

            }
        });

    }

    /**
     * Called at DSTATUS 4 for the delivery methods handled in setvalues2. The permission check is
     * a substring test for "sellingdeals" on the user's PERMISSION text. When it passes, the
     * delivered header opens biltiPopup2 and the asdp block is hidden. Without permission the
     * check runs while the screen is being built, so the getStrE message appears at once rather
     * than on a tap.
     */
    public void sellerConfirmation1() {

        if (userdata.getPERMISSION().contains("sellingdeals")) {
            deliveredStatusView.setVisibility(View.VISIBLE);
            deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    biltiPopup2();

                }
            });

            LinearLayout adp = findViewById(R.id.asdp);
            adp.setVisibility(View.GONE);
        } else
        {
            ComFunc.getStrE(getApplicationContext(), language).show();

        }
    }

    /**
     * Builds and wires the status sections of the sell history screen (completed, payment,
     * received, dispute, delivered, delivery method and invoice) according to the deal's status codes.
     */
    public void setvalues2(){
        // The four containers start visible, and each status block below hides them when its
        // condition fails. A section's final visibility is therefore decided by the last block
        // that touches it.
        BillStatusView.setVisibility(View.VISIBLE);
        bill.setVisibility(View.VISIBLE);
        DMStatusView.setVisibility(View.VISIBLE);
        DMView.setVisibility(View.VISIBLE);

        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);


    //COMPLETE VIEW

        if(history.getDSTATUS()>=10 && history.getST()==5){
            // Needs DSTATUS 10 or more and ST 5. Every header in this method uses the same toggle:
            // an expanded section collapses; otherwise it expands, and 400 ms later
            // requestChildFocus scrolls the NestedScrollView to it, giving the expand animation
            // time to start first.
            txtCopmleteDate.setText(history.getSELLERACKDATE());
            txtCompleted.setText("DEAL # "+history.getiD()+" INVOICE # "+history.getBill().getID()+" COMPLETED");
            completedView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(ecompletedView.isExpanded()) {
                        ecompletedView.collapse(true);

                    } else {
                        ecompletedView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(ecompletedView, ecompletedView);
                            }
                        }, 400);

                    }
                }
            });
            // Inflated without a parent and added only after removeAllViews, so the container
            // holds one copy even if this method runs again.
            View view = getLayoutInflater().inflate(R.layout.complete_layout, null);
            completedViewDetails.removeAllViews();
            completedViewDetails.addView(view);

            final ColorRatingBar ratingBar =  view.findViewById(R.id.ratingBar);
            TextView StartDate =  view.findViewById(R.id.txtStrated);
            TextView CompletedDate =  view.findViewById(R.id.txtCompleted);

            StartDate.setText(history.getREQDATE());
            CompletedDate.setText(history.getSELLERACKDATE());
            // Rating comes from SRATING and is shown read-only through setIsIndicator.
            ratingBar.setRating(history.getSRATING());
            ratingBar.setIsIndicator(true);
        }else{
            completedView.setVisibility(View.GONE);
            completedViewDetails.setVisibility(View.GONE);
        }

    //PAYMENT ACK
        if(history.getDSTATUS()>9){
            // Runs for DSTATUS above 9, without the ST check the completed section uses. The
            // acknowledgement images come from SACIMAGES: an empty list hides the slider, and
            // tapping a banner opens ComFunc.displayPopup at that position.
            paymentACKStatusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(epaymentACKView.isExpanded()) {
                        epaymentACKView.collapse(true);

                    } else {
                        epaymentACKView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(epaymentACKView, epaymentACKView);
                            }
                        }, 400);

                    }
                }
            });
            txtpaymentACKDate.setText(history.getSELLERACKDATE());
            View view = getLayoutInflater().inflate(R.layout.payment_acked_layout, null);
            paymentACKView.removeAllViews();
            paymentACKView.addView(view);

            BannerSlider pager = view.findViewById(R.id.deleverd_pager);
            TextView msg = view.findViewById(R.id.txtmsg);
            txtpaymentACKStatus.setText("Payment Received Acknowledgement");
            msg.setText("You Have Acknowledged The Receiving Of Bill Payment");
            if(history.getSACIMAGES().size()!=0){
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getSACIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position,history.getSACIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                    }
                });
            }
            else{
                pager.setVisibility(View.GONE);
            }
        }else{
            paymentACKStatusView.setVisibility(View.GONE);
            paymentACKView.setVisibility(View.GONE);
        }

        // At exactly 9, the completed header, which the block above hid because DSTATUS is under
        // 10, is shown again and reused as the action. Its date bar is hidden, and a tap opens
        // confirmpaymentPopup for users with "sellingdeals" in their permissions.
        if(history.getDSTATUS()==9){
            completedView.setVisibility(View.VISIBLE);
            findViewById(R.id.cmpDateP).setVisibility(View.GONE);
            txtCompleted.setText("Acknowledgement Of Payment Received");
            completedView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(userdata.getPERMISSION().contains("sellingdeals")){
                        confirmpaymentPopup();
                    }
                    else{
                        ComFunc.getStrE(getApplicationContext(),language).show();
                    }
                }
            });
        }

    //GOODS RECEIVED

        if(history.getDSTATUS()>=8 && history.getST()==5 ){

            // Goods-received section, for DSTATUS 8 or more with ST 5.
            history.getDPIMAGES();

            // In a dispute, the in-memory BILTYRECEIVEDATE is overwritten with DISPUTECLEARDATE.
            // The received header here and the dispute header further down, which reads the same
            // field, both show the clear date.
            if(history.getDISPUTE()==1){
                history.setBILTYRECEIVEDATE(history.getDISPUTECLEARDATE());
            }

            // The branches differ only in wording: BSTATUS 1 says the goods were taken, 2 to 5 say
            // they were received, and any other value hides the header. The DPIMAGES slider
            // appears only when there are images and no dispute, because in a dispute the same
            // images fill the dispute section.
            if(history.getBSTATUS()==1){
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Taken Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Taken Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==2) {
                // Statuses 2 and 3 produce the same texts and images as the 4-or-5 branch below;
                // the branches are kept separate but behave alike.
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==3) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==4 || history.getBSTATUS()==5) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }

            }
            else{

                receivedStatusView.setVisibility(View.GONE);

            }

        }
        else{
            receivedStatusView.setVisibility(View.GONE);
        }

        //DISPUTE

        if(history.getDSTATUS()>=7&&history.getST()==5&&history.getDISPUTE()==1)
        {
            // Dispute section, for DSTATUS 7 or more, ST 5 and DISPUTE 1. Its details come from
            // dispute_layout, and its date is BILTYRECEIVEDATE, which the received block above has
            // already set to the dispute clear date.
            disputeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(eDisputeView.isExpanded()) {
                        eDisputeView.collapse(true);

                    } else {
                        eDisputeView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(eDisputeView, eDisputeView);
                            }
                        }, 400);

                    }
                }
            });

            View view = getLayoutInflater().inflate(R.layout.dispute_layout, null);
            DisputeViewDetails.addView(view);
            txtDisputeDate.setText(history.getBILTYRECEIVEDATE());

            TextView TxtUnit =view.findViewById(R.id.txtUnit);
            TextView TxtWeight =view.findViewById(R.id.txtWeight);
            TextView TxtQuality =view.findViewById(R.id.txtQuality);

            BannerSlider pager = view.findViewById(R.id.dispute_pager);
            if(history.getDPIMAGES().size()!=0){
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                    }
                });
            }
            else{
                pager.setVisibility(View.GONE);
            }

            // Each dispute row has its own flag: 0 hides the row, anything else shows its value.
            // DISPUTEWEIGHT 1 with DWEIGHT 120 shows "120 kg", while DISPUTEUNIT 0 hides the units
            // row whatever DUNIT holds.
            if(history.getDISPUTEUNIT()==0){
                view.findViewById(R.id.up).setVisibility(View.GONE);
            }
            else {
                TxtUnit.setText(history.getDUNIT()+" Units");
            }
            if(history.getDISPUTEWEIGHT()==0){
                view.findViewById(R.id.wp).setVisibility(View.GONE);
            }
            else {
                TxtWeight.setText(history.getDWEIGHT()+" kg");

            }
            if(history.getDISPUTEQUALITY()==0){
                view.findViewById(R.id.qp).setVisibility(View.GONE);
            }
            else {
                TxtQuality.setText(history.getDQUALITY()+"");
            }


        }
        else{
            disputeView.setVisibility(View.GONE);
            DisputeViewDetails.setVisibility(View.GONE);

        }

        //BILTI VIEW

        if(history.getDSTATUS()>=6&&history.getST()==5&&history.bilty!=null)
        {

            // Needs DSTATUS 6 or more, ST 5 and a bilty record; within that, only BSTATUS 3 or 4
            // fill and attach the bilti layout here, and BSTATUS 5 attaches it to the bill
            // container further down. bilti_layout_eng is one inflated view, and Android allows a
            // view only one parent, so any new path that adds it elsewhere must first remove it
            // from its current container.
            if(history.bilty!=null&&history.getBSTATUS()!=5&&( history.getBSTATUS()==3  ||history.getBSTATUS()==4)){
                fillBilti();
                biltiView.addView(bilti_layout_eng);
            }
        }
        else{
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }


        //GOODS DELIVERED VIEW

        if(history.getDSTATUS()>=5&&history.getST()==5) {
            if(history.getBSTATUS()==5){
                PaymentDetailsView.setVisibility(View.GONE);
            }
            // BSTATUS 1 says the goods were handed over, uses SCONFIRMDATE as the date and BIMAGES
            // as photos, and hides the bilti header.
            if (history.getBSTATUS() == 1) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });

                BiltiStatusView.setVisibility(View.GONE);

                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Given Acknowledgement");
                msg.setText("You Have Handed Over The Goods");
                if(history.getBIMAGES().size()!=0){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                msg.setText("You Have Delivered The Goods");
                if(history.getBIMAGES().size()!=0){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else if (history.getBSTATUS() == 3 && history.getDSTATUS() >= 6) {
                // For 3 and 4 the messages name the bilty or receipt process done with the
                // transport company. BSTATUS 6 below uses BILTYRECEIVEDATE instead of SCONFIRMDATE
                // and says the goods stay in the seller's godown.
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                msg.setText("You have handed over the goods to the goods transport company (Adda) and completed the bilti Process successfully.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 4 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });



                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                msg.setText("You have handed over the goods to the goods transport company (Adda) and completed the receipt process successfully.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else if (history.getBSTATUS() == 6 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getBILTYRECEIVEDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods In Godown Acknowledgement");
                msg.setText("You Have Acknowledged That Goods Will Remain In Your Godown Till Furthur Instructions By The Buyer.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else{
                deliveredStatusView.setVisibility(View.GONE);
            }
        }else{
            receivedStatusView.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
        }

        // Delivery-method section, for DSTATUS 4 or more with ST 5, drawn into DMview2 from a
        // layout chosen by BSTATUS: delivery_address_layout2 for 1, 2 and 6, layout3 for 3 and
        // layout4 for 4; other values hide the header. For 1, 2, 3 and 6 at exactly DSTATUS 4,
        // sellerConfirmation1 makes the delivered header the seller's action; for 4 that action is
        // fillBilti's bdeliveredView button.
        if(history.getDSTATUS()>=4 && history.getST()==5) {


            if (history.getBSTATUS()==1) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                // BSTATUS 1 tells the seller the buyer will come, showing the shop name, English
                // address and contact person, and hides the bilti container.
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setBackgroundResource(R.color.green);
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);
                msg.setText("Buyer Will Come To Get The Goods");
                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText(" Address");
                contactPerson.setText(history.getCPERSON());
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
                biltiView.setVisibility(View.GONE);
            }
            else if(history.getBSTATUS()==2){
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                // BSTATUS 2 uses the same layout and fields, but the message asks the seller to
                // contact the buyer and deliver.
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");

                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);

                TextView msg =view.findViewById(R.id.txtmsg);

                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                msg.setText("Please Contact The Buyer And Deliver The Goods");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText("Address");
                contactPerson.setText(history.getCPERSON());

                biltiView.setVisibility(View.GONE);
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }

            }
            else if(history.getBSTATUS()==3){


                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout3, null);
                DMview2.removeAllViews();
                DMview2.addView(view);

                TextView msg =view.findViewById(R.id.txtmsg);
                // No bilty record yet. The bilty, adda and contact rows of this layout are hidden,
                // and fillBilti fills the bilti layout with the route and "not available"
                // placeholders before placing it alone in biltiView, so the bilti card still
                // appears.
                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                if(history.getTRANSPORTER().equals("")){
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }else{
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }

                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtBTName =view.findViewById(R.id.txtBiltiName);
                TextView txtBiltiAddress =view.findViewById(R.id.txtBiltiAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                txtBTName.setText(history.getBILTYNAME());
                txtBiltiAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }

            }
            else if(history.getBSTATUS()==4){

                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");


                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout4, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);
                // Same handling for BSTATUS 4. Here fillBilti's placeholders fall under receipt
                // labels and, at DSTATUS 4, the permission-gated bdeliveredView button is shown.
                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }

                if(history.getTRANSPORTER().equals("")){
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the receipt done.");
                }else{
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the receipt done.");
                }


                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtReceivingName =view.findViewById(R.id.txtReceivingName);
                TextView txtAddress =view.findViewById(R.id.txtAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                txtReceivingName.setText(history.getBILTYNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());

            }
            else if(history.getBSTATUS()==6){
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                // BSTATUS 6 reuses delivery_address_layout2 with a pending-delivery message and
                // hides the bilti container.
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");

                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);

                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                msg.setText("Goods Delivery is Pending");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText("Address");
                contactPerson.setText(history.getCPERSON());

                biltiView.setVisibility(View.GONE);
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
            }
            else{
                DMStatusView2.setVisibility(View.GONE);
            }


            // Payment section, under the same DSTATUS 4-or-more and ST 5 condition. Its header
            // toggles epaymentView and then scrolls to paymentView.
            paymentView.setVisibility(View.VISIBLE);

            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);

                    } else {
                        epaymentView.expand(true);

                        scrollingView.postDelayed(new Runnable() {
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400);
                    }
                }
            });


            // Filled only when a payment record exists. A non-null, empty image list hides the
            // slider; otherwise the images become banners that open ComFunc.displayPopup when
            // tapped.
            if (history.payment != null) {
                PaymentDetailsView.setVisibility(View.VISIBLE);

                Payment payment = history.getPayment();
                txtPaymentDate.setText(history.getBILTYREQDATE());

                if (history.getPayment().getIMAGES() != null && history.getPayment().getIMAGES().size() == 0) {
                    payment_pager.setVisibility(View.GONE);

                } else {
                    payment_pager.setBanners(MySuperAppApplication.stringToBanner(history.getPayment().getIMAGES()));
                    payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getPayment().getIMAGES(), findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }

                paymentList.setHasFixedSize(true);

            // use a linear layout manager
                RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(this.getApplicationContext());
                paymentList.setLayoutManager(LayoutManager);

            paymentList.addItemDecoration(new SimpleItemDecorator( 0 ));

            // With no cheque details, one Chqdetail is built from the payment's own AMOUNT, ATYPE
            // and PMODE, so the list always shows at least one row.
            if(payment.getChqdetails().size()!=0){
            PaymentAdapter adapter = new PaymentAdapter( history.getPayment().getChqdetails(), this.getApplicationContext() );
            paymentList.setAdapter(adapter);}

                else{
                    List  <Chqdetail> chqdetails= new ArrayList<>();
                    Chqdetail chqdetail=new Chqdetail();
                    chqdetail.setAMOUNT(payment.getAMOUNT());
                    chqdetail.setATYPE(payment.getATYPE());
                    chqdetail.setPMODE(payment.getPMODE());
                    chqdetails.add(chqdetail);
                    PaymentAdapter adapter = new PaymentAdapter( chqdetails, this.getApplicationContext() );
                    paymentList.setAdapter(adapter  );
                }


            // Prints the payment amount after "PKR " without the grouping formatter used
            // elsewhere, so an AMOUNT of 250000 gives "PKR 250000".
            txtCHQTotal.setText("PKR "+history.getPayment().getAMOUNT().toString());
            txtPaymentmsg.setText("Complete details of bill amount paid by buyer.");

            // PMODE 2 turns the section into a collection notice. The header reads "Payment
            // Method", the total is labelled "Receivable Amount", and the message uses the
            // product's DUEDAYS, so 30 gives "...collect the bill amount after 30 days." while 0
            // drops the delay.
            if (payment.getPMODE() == 2) {
                txtPaymentStatus.setText("Payment Method");
                if (product.getDUEDAYS() == 0) {
                    txtPaymentmsg.setText("You can contact the buyer to collect the bill amount");
                } else {
                    txtPaymentmsg.setText("You can contact the buyer to collect the bill amount after " + product.getDUEDAYS() + " days.");
                }

                txtCHQTotalLable.setText("Receivable Amount");

            }
            // For BSTATUS 5 the payment layout goes into the bilti container under a green "Bill
            // Amount Paid" header, because in that case the bill container holds the bilty and
            // paymentView holds the invoice. For any other status it goes into paymentView.
            if (history.getBSTATUS() == 5) {

                txtBltiDate.setText(history.getPAYMENTREQDATE());
                txtBiltiStatus.setText("Bill Amount Paid");
                biltiView.addView(payment_layout);
                BiltiStatusView.setBackgroundColor(getResources().getColor(R.color.green));
                ((View) txtBltiDate.getParent()).setBackgroundColor(getResources().getColor(R.color.green));

                if (payment.getPMODE() == 2) {
                    txtBiltiStatus.setText("Payment Method");
                }
            } else {
                paymentView.addView(payment_layout);
            }
            // PMODE 2 hides whichever container the payment layout went into. From DSTATUS 10 on,
            // the layout is removed from that container and moved into the acknowledgement
            // section, whose header copies the payment header text. The removal comes first
            // because a view can have only one parent.
            if (payment.getPMODE() == 2) {
                if (history.getBSTATUS() == 5) {
                    biltiView.setVisibility(View.GONE);
                    BiltiStatusView.setVisibility(View.GONE);
                    if (history.getDSTATUS() > 9) {
                        txtpaymentACKStatus.setText(txtPaymentStatus.getText());
                        paymentACKView.removeAllViews();
                        biltiView.removeView(payment_layout);
                        paymentACKView.addView(payment_layout);

                    }
                } else {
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
        }
        } else{

            DMStatusView2.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
            receivedStatusView.setVisibility(View.GONE);
            PaymentDetailsView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
        }


        // Bill section, for DSTATUS 2 or more with ST 5. For BSTATUS 5 the containers swap roles:
        // the bill container gets the bilty, titled "Transport Bilty Details", and the invoice
        // goes into paymentView under a red "Invoice#<id>" header. For other statuses the invoice
        // goes into the bill container.
        if(history.getDSTATUS()>=2&&history.getST()==5) {
            if(history.bill!=null){
                fillBill();
            }
            if(history.getBSTATUS()==5){
                fillBilti();
                txtbillDate.setText(history.getBILTYDONEDATE());
                txtBillStatus.setText("Transport Bilty Details");

                bill.addView(bilti_layout_eng);
                // For BSTATUS 5 this method puts only the payment layout into the bilti container,
                // so without a payment record the bilti header is hidden.
                if (history.payment == null) {
                    BiltiStatusView.setVisibility(View.GONE);
                }
                if (history.bill!=null) {
                    PaymentDetailsView.setVisibility(View.VISIBLE);
                    txtPaymentDate.setText(history.getBILLENTERDATE());
                    txtPaymentStatus.setText("Invoice#" + history.getBill().getID());
                    paymentView.addView(bill_layout);
                    PaymentDetailsView.setBackgroundColor(getResources().getColor(R.color.red));
                    ((View) txtPaymentDate.getParent()).setBackgroundColor(getResources().getColor(R.color.red));
                    paymentView.setVisibility(View.VISIBLE);
                }
            }
            else{
                bill.addView(bill_layout);
            }
        }
        else{
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }

        if(history.getDSTATUS()>=1&&history.getST().equals(5)) {
            // At DSTATUS exactly 1 the seller still has to create the invoice. The bilti header
            // (for BSTATUS 5) or the bill header (otherwise) opens FinalBillActivity with the
            // product and history extras, gated on the "sellingdeals" permission.
            if(history.getBSTATUS()==5&&history.getDSTATUS()==1) {
                fillBilti();
                txtbillDate.setText(history.getBILTYDONEDATE());
                txtBillStatus.setText("Transport Bilty Details");

                bill.addView(bilti_layout_eng);
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                txtBiltiStatus.setText("Generate Invoice");
                BiltiStatusView.setVisibility(View.VISIBLE);
                BiltiStatusView .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (userdata.getPERMISSION().contains("sellingdeals")) {
                            Intent intent = new Intent(SellHistroyDetails.this, FinalBillActivity.class);
                            intent.putExtra("product", product);
                            intent.putExtra("history", history);
                            startActivity(intent);
                        } else {
                            ComFunc.getStrE(getApplicationContext(),language).show();
                        }
                    }
                });
            }
            else if(history.getBSTATUS()!=5&&history.getDSTATUS()==1) {
                findViewById(R.id.billDateParent).setVisibility(View.GONE);
                BillStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (userdata.getPERMISSION().contains("sellingdeals")) {
                            Intent intent = new Intent(SellHistroyDetails.this, FinalBillActivity.class);
                            intent.putExtra("product", product);
                            intent.putExtra("history", history);
                            startActivity(intent);
                        } else {
                            ComFunc.getStrE(getApplicationContext(),language).show();
                        }
                    }
                });
            }
            // Delivery-method header in the main layout. For BSTATUS 5 its listener is replaced
            // below and the section is filled; for any other status the section is hidden.
            DMStatusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    if (eDMView.isExpanded()) {
                        eDMView.collapse(true);

                    } else {
                        eDMView.expand(true);

                        scrollingView.postDelayed(new Runnable() {
                            public void run() {
                                scrollingView.requestChildFocus(eDMView, DMView);
                            }
                        }, 400);
                    }
                }
            });




            // BSTATUS 5 shows delivery_address_layout3 in DMView, dated BILLREQDATE. When a bilty
            // exists, the dView row becomes a toggle for its own edView section dated
            // SCONFIRMDATE; without one, the bilty, adda and contact rows are hidden.
            if (history.getBSTATUS().equals(5)) {
                DMStatusView.setVisibility(View.VISIBLE);
                DMView.setVisibility(View.VISIBLE);
                DMStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView.isExpanded()) {
                            eDMView.collapse(true);

                        } else {
                            eDMView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView, eDMView );
                                }
                            }, 400);

                        }
                    }
                });

                txtDMDate.setText(history.getBILLREQDATE());
                txtDMStatus.setText("Goods Delivery Method");

                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout3, null);
                DMView.removeAllViews();
                DMView.addView(view);
                TextView msg1 = view.findViewById(R.id.txtmsg);
                if(history.getTRANSPORTER().equals("")){
                    msg1.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }else{
                    msg1.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }

                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtBTName =view.findViewById(R.id.txtBiltiName);
                TextView txtBiltiAddress =view.findViewById(R.id.txtBiltiAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                txtBTName.setText(history.getBILTYNAME());
                txtBiltiAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());



                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                } else {
                    LinearLayout dView =view.findViewById(R.id.dView);
                    LinearLayout pdview =view.findViewById(R.id.pdview);
                    final ExpandableLayout edView =  view.findViewById(R.id.edView);
                    TextView d = (TextView) view.findViewById(R.id.txtdvDate);
                    d.setText(history.getSCONFIRMDATE());
                    pdview.setVisibility(View.VISIBLE);
                    dView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if(edView.isExpanded()) {
                                edView.collapse(true);

                            } else {
                                edView.expand(true);

                                scrollingView.postDelayed(new Runnable(){
                                    public void run(){
                                        scrollingView.requestChildFocus(edView, edView );
                                    }
                                }, 400);

                            }
                        }
                    });




                }

                // At DSTATUS 4 the bilti and payment sections are hidden, and sellerConfirmation1
                // makes the delivered header the seller's action.
                if(history.getDSTATUS()==4) {
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                    txtdeliveredStatus.setText(" Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
            } else {
                DMStatusView.setVisibility(View.GONE);
                DMView.setVisibility(View.GONE);
            }
        }
        else{
            BillStatusView.setVisibility(View.GONE);
            DMStatusView.setVisibility(View.GONE);
            DMView.setVisibility(View.GONE);
        }

    }

    //======================================================================================================
    public void fillBill() {
        // Fills bill_layout from history.getBill(), so callers must check that the bill is
        // non-null. For BSTATUS 5 the invoice sits in paymentView, so the payment header is wired
        // here to toggle it. The bill header is wired in every case and scrolls after 700 ms.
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
                        }, 400);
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
                    }, 700);
                }
            }
        });

        txtbillDate.setText(history.getBILLENTERDATE());
        final Bill billh = history.getBill();
        txtNameTrade.setText(billh.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
        txtBillStatus.setText("Invoice#" + billh.getID());


        if (billh.getIMAGES().size() != 0) {
            bill_pager.setBanners(MySuperAppApplication.stringToBanner(billh.getIMAGES()));
            bill_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, billh.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                }
            });
        } else {
            bill_pager.setVisibility(View.GONE);
        }

        // Two rates are shown. For "kg" the main rate is per kg with its decimals and the second
        // is per 40kg, rounded; for "40kg" the two swap; any other RATETYPE shows a rounded
        // per-pack rate and a per-kg rate. TYPE 0 takes the c prices and anything else the d
        // prices, so a dPRICE40 of 4599.6 shows as "PKR 4600".
        int type = history.getTYPE();
        if (product.getRATETYPE().equals("kg")) {

            txtBillRateLable.setText("Rate/kg");
            txtBillRateLable1.setText("Rate/40kg");
            if (type == 0) {
                txtBillRate.setText("PKR " + product.getcPRICE1());
                txtBillRate1.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {
                txtBillRate.setText("PKR " + product.getdPRICE1());
                txtBillRate1.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }
        } else if (product.getRATETYPE().equals("40kg")) {
            txtBillRateLable1.setText("Rate/kg");
            txtBillRateLable.setText("Rate/40kg");
            if (type == 0) {
                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {
                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }
        } else {
            txtBillRateLable.setText("Rate/" + product.getRATETYPE());
            txtBillRateLable1.setText("Rate/kg");
            if (type == 0) {
                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICEPACK().floatValue()));

            } else {
                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICEPACK().floatValue()));
            }

        }
        // Gross, deducted and net weights print as stored with " kg"; the bill amount and net
        // amount get only a "PKR " prefix, without grouping.
        txtBillGW.setText(billh.getGWT().toString() + " kg");
        txtBillTW.setText(billh.getDED().toString() + " kg");
        txtBillNW.setText(billh.getNWT().toString() + " kg");
        txtBillAmount.setText("PKR " + billh.getTAMOUNT());

        int count = billh.getExpenses().size();
        expList1.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        expList1.setLayoutManager(manager);
        expList1.addItemDecoration(new SimpleItemDecorator(0));
        // Expense rows come from the bill itself through ApiExpAdapter, which also receives the
        // amount label's current width.
        ApiExpAdapter adapter = new ApiExpAdapter(billh.getExpenses(), getApplicationContext(), txtBillAmountLable.getWidth());
        expList1.setAdapter(adapter);
        txtBillTBA.setText("PKR " + billh.getNET().toString());

        // The brokerage text depends on BTYPE: 1 shows a percentage (BROKERAGE 1.5 gives "1.5 %"),
        // 2 per unit, 4 per deal and 3 "Free"; each of these branches prints BROKERY as the total.
        // Any other BTYPE leaves both fields as the layout has them.
        if (billh.getBTYPE() == 1) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " %");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 2) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " per Unit");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 4) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " per Deal");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 3) {
            txtBillSC.setText("Free");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        }
    }

    /**
     * Fills bilti_layout_eng, whose labels are reused with different meanings for each BSTATUS.
     * For BSTATUS 5 the bill container holds the bilty, so the bill header is wired here to toggle
     * it.
     */
    public void fillBilti() {
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        if(history.getBSTATUS() == 5) {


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
                        }, 700);
                    }
                }
            });

        }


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
                            scrollingView.requestChildFocus(ebiltiView, biltiView);
                        }
                    }, 400);
                }
            }
        });
        final Bilty bilty = history.getBilty();
        // The goods line uses the bill's quantity. Only BSTATUS 5 falls back to the deal's QTY
        // when no bill exists yet, which is the case when the bilty is shown at DSTATUS 1 before
        // an invoice.
        if (history.getBSTATUS() != 5)
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
        else{
          if(history.bill == null){
              txtNameTrade1.setText(history.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
          }else{
              txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
          }


        }


        txtBltiDate.setText(history.getBILTYDONEDATE());


        // BSTATUS 3 reuses fields under new labels: txtBiltiDate holds the transporter, txtBiltiNo
        // the bilty date, txtTransporter the bilty number, the contact-person field the weight in
        // KG and the phone field the bilty amount. An empty transporter hides its row.
        if (history.getBSTATUS() == 3) {
            txtBiltiStatus.setText("Adda Bilty Details");
            txtBiltiDateLable.setText("Goods Transport Company");
            txtContactPersonLable.setText("Weight");
            txtPhoneLable.setText("Bilty Expense");
            txtBiltiDate.setText(history.getTRANSPORTER());
            if(history.getTRANSPORTER().equalsIgnoreCase("")){
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
            }

            txtBiltiNoLable.setText("Bilty Date");
            txtCityLable.setText("Shipment Route");
            if (bilty != null) {
                txtCity.setText(bilty.getFCITY() + " to " + bilty.getTCITY());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                txtContactPerson.setText(bilty.getBQTY().toString() + " KG");
                txtPhone.setText( "PKR "+bilty.getBAMOUNT().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }

            } else {
                // Without a bilty, the route runs from the product's stock location to the deal's
                // city, the remaining values read "not available", and their rows and the slider
                // are hidden.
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

            // At DSTATUS 4, a user with permission gets the bdeliveredView button, which opens
            // biltiPopup2. Without permission the getStrE message shows while the screen is being
            // built.
            if (history.getDSTATUS() == 4) {
                if(userdata.getPERMISSION().contains("sellingdeals")) {
                    LinearLayout bdeliveredView = bilti_layout_eng.findViewById(R.id.bdeliveredView);
                    bdeliveredView.setVisibility(View.VISIBLE);
                    bdeliveredView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            biltiPopup2();
                        }
                    });
                }else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }

            txtTransporterLable.setText("Bilty Number");
            ((LinearLayout)bilti_layout_eng.findViewById(R.id.dateP)).setGravity(Gravity.CENTER);

            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);



        } else if(history.getBSTATUS() == 4){
            // BSTATUS 4 uses receipt labels, and the bilty date and number fill the date and
            // number fields. Here the bdeliveredView button appears only when no bilty record
            // exists yet.
            txtBiltiStatus.setText("Adda Receipt Details");
            txtBiltiDateLable.setText("Goods Transport Company");
            txtBiltiDate.setText(history.getTRANSPORTER());
            txtBiltiNoLable.setText("Receipt Date");
            if(bilty!= null) {
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                if(bilty.getIMAGES().size()!=0){
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else{
                    bilti_pager.setVisibility(View.GONE);
                }
            } else{
                if (history.getDSTATUS() == 4) {
                    if(userdata.getPERMISSION().contains("sellingdeals")) {
                        LinearLayout bdeliveredView = bilti_layout_eng.findViewById(R.id.bdeliveredView);
                        bdeliveredView.setVisibility(View.VISIBLE);
                        bdeliveredView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                biltiPopup2();
                            }
                        });
                    }else {
                        ComFunc.getStrE(getApplicationContext(), language).show();
                    }
                }
                (bilti_layout_eng.findViewById(R.id.brow1)).setVisibility(View.GONE);
                ((View)txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }
            txtTransporterLable.setText("Receipt Number");
            ((LinearLayout)bilti_layout_eng.findViewById(R.id.dateP)).setGravity(Gravity.CENTER);

            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.DAParent).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        } else if (history.getBSTATUS() == 5) {
            // BSTATUS 5 uses transport_bilti_layout_eng, so the weight, vehicle, driver and route
            // fields exist; initViews inflated that layout under the same condition.
            if (bilty != null) {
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

                if(bilty.getIMAGES().size()!=0){
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else{
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // With no bilty record the route uses product location and destination city. The
                // bill and bilty date rows and all bilty rows are hidden.
                txtCity.setText(product.getSLOCATION() + " to " + history.getDCITY());
                ((View) txtbillDate.getParent()).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);

                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);

                bilti_pager.setVisibility(View.GONE);
            }

            if(history.getTRANSPORTER().equals("")){
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            }



            // txtBiltyName is assigned in initViews only for BSTATUS 5, the same condition as this
            // branch, and txtTransporter receives the deal's TRANSPORTER here.
            txtBiltyName.setText(history.getBILTYNAME());
            txtTransporter.setText(history.getTRANSPORTER());

        }


        // Sets the delivery-method name and address fields of the bilti layout for BSTATUS 3, 4
        // and 5. Statuses 3 and 4 relabel the address as the bilty or receipt name; 5 uses the
        // booked address and contact person.
        if ((history.getBSTATUS() != 2) && (history.getBSTATUS() != 1)) {
            if (history.getBSTATUS().equals(1)) {

                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(2)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);
            } else if(history.getBSTATUS() == 3){
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Bilty Name");
                txtAddress.setText(history.getBILTYNAME());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);


            }  else if(history.getBSTATUS() == 4){//adda available
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Receipt Name");
                txtAddress.setText(history.getBILTYNAME());
                txtCity.setText(history.getDCITY());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);

            }else if(history.getBSTATUS() == 5){ //bookedby
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getBDADDRESSENG());
                txtContactPerson.setText(history.getBCPERSONENG());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
            }
        }


        // BSTATUS 1 and 2 involve no bilty, so the bilti header and container are hidden even
        // though this method made them visible at its start.
        if((history.getBSTATUS() ==1 ) ||
                (history.getBSTATUS() ==2)     ){
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }
        // The card is also hidden for a booked bilty (status 5) when payment mode is 2.
        // With no payment record yet, this check is skipped.
        if((history.payment != null)&&(history.payment.getPMODE() == 2)&&(history.getBSTATUS() ==5)){
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the view's x position in screen pixels; getLocationOnScreen fills index 0 with x and
     * index 1 with y.
     */
    public int getPosition(View v) {
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        return position[0];
    }

    /**
     * Binds views from two sources: views in the activity layout through findViewById, and views
     * inside the detached payment_layout, bill_layout and bilti_layout_eng through those layouts'
     * own findViewById, since they are not yet in the activity hierarchy. It also chooses which
     * section opens first and wires the accept, reject and change-quantity buttons.
     */
    public void initViews() {

        // Both extras must be present, because every later step dereferences product and history.
        product = (Product) getIntent().getSerializableExtra("product");
        history = (SellHistoryModel) getIntent().getSerializableExtra("history");

        txtTradeNo = (TextView) findViewById(R.id.txtTradeNo);

        disputeView= (LinearLayout) findViewById(R.id.disputeView);
        txtDispute= (TextView) findViewById(R.id.txtDispute);
        txtDisputeDate= (TextView) findViewById(R.id.txtDisputeDate);
        eDisputeView= (ExpandableLayout) findViewById(R.id.eDisputeView);
        DisputeViewDetails= (LinearLayout) findViewById(R.id.DisputeViewDetails);
        orderdatep= (LinearLayout) findViewById(R.id.orderdatep);
        acceptdatep= (LinearLayout) findViewById(R.id.acceptdatep);
        completedView= (LinearLayout) findViewById(R.id.completedView);
        completedViewDetails= (LinearLayout) findViewById(R.id.completedViewDetails);

        txtCompleted= (TextView) findViewById(R.id.txtCompleted);
        deliveredStatusView= (LinearLayout) findViewById(R.id.deliveredStatusView);
        txtdeliveredStatus= (TextView) findViewById(R.id.txtdeliveredStatus);
        deliveredView= (LinearLayout) findViewById(R.id.deliveredView);
        edeliveredView= (ExpandableLayout) findViewById(R.id.edeliveredView);
        txtdeliveredDate= (TextView) findViewById(R.id.txtdeliveredDate);
        receivedStatusView= (LinearLayout) findViewById(R.id.receivedStatusView);
        txtreceivedStatus= (TextView) findViewById(R.id.txtreceivedStatus);
        receivedView= (LinearLayout) findViewById(R.id.receivedView);
        ereceivedView= (ExpandableLayout) findViewById(R.id.ereceivedView);
        txtreceivedDate= (TextView) findViewById(R.id.txtreceivedDate);
        paymentACKStatusView= (LinearLayout) findViewById(R.id.paymentACKStatusView);
        txtpaymentACKStatus= (TextView) findViewById(R.id.txtpaymentACKStatus);
        paymentACKView= (LinearLayout) findViewById(R.id.paymentACKView);
        epaymentACKView= (ExpandableLayout) findViewById(R.id.epaymentACKView);
        txtpaymentACKDate= (TextView) findViewById(R.id.txtpaymentACKDate);

        txtbuyOrderDate= (TextView) findViewById(R.id.txtbuyOrderDate);
        txtAcceptedDate= (TextView) findViewById(R.id.txtAcceptedDate);
        txtAccepted1Date= (TextView) findViewById(R.id.txtAccepted1Date);
        txtbillDate= (TextView) findViewById(R.id.txtbillDate);
        txtPaymentDate= (TextView) findViewById(R.id.txtPaymentDate);
        txtDMDate= (TextView) findViewById(R.id.txtDMDate);
        txtBltiDate= (TextView) findViewById(R.id.txtBltiDate);
        txtCopmleteDate= (TextView) findViewById(R.id.txtCopmleteDate);
        txtdm2Date= (TextView) findViewById(R.id.txtdm2Date);


        epaymentView= (ExpandableLayout) findViewById(R.id.epaymentView);
        ebiltiView= (ExpandableLayout) findViewById(R.id.ebiltiView);
        ebill= (ExpandableLayout) findViewById(R.id.ebill);
        eBuyOrderView = (ExpandableLayout) findViewById(R.id.eBuyOrderView);
        eacceptedDetailsView = (ExpandableLayout) findViewById(R.id.eacceptedDetailsView);
        eacceptedDetailsView1 = (ExpandableLayout) findViewById(R.id.eacceptedView1d);
        eDMView = (ExpandableLayout) findViewById(R.id.eDMView);
        eDMView2 = (ExpandableLayout) findViewById(R.id.eDMView2);
        ecompletedView = (ExpandableLayout) findViewById(R.id.ecompletedView);
        // Inflated with a null parent so setvalues2 can later add it to whichever container the
        // status selects.
        payment_layout = getLayoutInflater().inflate(R.layout.payment_layout, null);
        paymentList = (RecyclerView) payment_layout.findViewById(R.id.paymentList);
        txtPaymentmsg = (TextView) payment_layout.findViewById(R.id.txtPaymentmsg);
        PaymentDetailsView = (LinearLayout) findViewById(R.id.PaymentDetailsView);
        txtPaymentStatus = (TextView) findViewById(R.id.txtPaymentStatus);
        paymentView = (LinearLayout) findViewById(R.id.paymentView);
        payment_pager = (BannerSlider) payment_layout.findViewById(R.id.payment_pager);
        txtCHQTotal = (TextView) payment_layout.findViewById(R.id.txtCHQTotal);
        txtCHQTotalLable = (TextView) payment_layout.findViewById(R.id.txtCHQTotalLable);

        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        // One non-cancelable spinner dialog shared by the accept, reject, payment and bilty calls;
        // each of those calls dismisses it in both its success and failure callbacks.
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Please Wait....");
        progressDoalog.setTitle("Working");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        btnChangeQty = (Button) findViewById(R.id.btnChangeQty);
        btnAccept = (Button) findViewById(R.id.btnAccept);
        btnReject = (Button) findViewById(R.id.btnReject);
        txtAccepted = (TextView) findViewById(R.id.txtAccepted);
        DMStatusView = (LinearLayout) findViewById(R.id.DMStatusView);
        DMStatusView2 = (LinearLayout) findViewById(R.id.DMStatusView2);
        txtDMStatus2 = (TextView) findViewById(R.id.txtDMStatus2);
        DMView = (LinearLayout) findViewById(R.id.DMView);
        DMview2 = (LinearLayout) findViewById(R.id.DMview2);
        txtAddressLable = (TextView) findViewById(R.id.txtAddressLable);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtDMStatus = (TextView) findViewById(R.id.txtDMStatus);
        acceptedView1 = (LinearLayout) findViewById(R.id.acceptedView1);
        txtAccepted1 = (TextView) findViewById(R.id.txtAccepted1);
        txtPriceTypeLable2 = (TextView) findViewById(R.id.txtPriceTypeLable2);
        txtPriceType2 = (TextView) findViewById(R.id.txtPriceType2);
        txtOrderQtyLable2 = (TextView) findViewById(R.id.txtOrderQtyLable2);
        txtOrderQty2 = (TextView) findViewById(R.id.txtOrderQty2);
        // The second acceptance card, the closed banner and the acceptance details start hidden;
        // setValues shows them for the matching ST values.
        acceptedView1.setVisibility(View.GONE);
        acceptedDetailsView1 = (LinearLayout) findViewById(R.id.acceptedView1d);
        acceptedDetailsView1.setVisibility(View.GONE);
        closedView = (LinearLayout) findViewById(R.id.closedView);
        txtClosed = (TextView) findViewById(R.id.txtClosed);
        closedView.setVisibility(View.GONE);

        buyOrder = (LinearLayout) findViewById(R.id.buyOrder);
        BuyOrderView = (LinearLayout) findViewById(R.id.BuyOrderView);
        acceptedView = (LinearLayout) findViewById(R.id.acceptedView);
        acceptedDetailsView = (LinearLayout) findViewById(R.id.acceptedDetailsView);
        acceptedDetailsView.setVisibility(View.GONE);
        BiltiStatusView = (LinearLayout) findViewById(R.id.BiltiStatusView);
        biltiView = (LinearLayout) findViewById(R.id.biltiView);
        txtDMStatus = (TextView) findViewById(R.id.txtDMStatus);
        // Detached like payment_layout until setvalues2 places it; its rate, weight, amount and
        // brokerage fields are bound below through the layout itself.
        bill_layout = getLayoutInflater().inflate(R.layout.bill_layout, null);
        txtNameTrade = (TextView) bill_layout.findViewById(R.id.txtNameTrade);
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

        txtBillStatus = (TextView) findViewById(R.id.txtBillStatus);
        BillStatusView = (LinearLayout) findViewById(R.id.BillStatusView);
        bill = (LinearLayout) findViewById(R.id.bill);

        bill_pager = (BannerSlider) bill_layout.findViewById(R.id.bill_pager);

        // BSTATUS 5 uses the transport bilti layout, which also has the bilty name fields
        if (history.getBSTATUS() == 5) {
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.transport_bilti_layout_eng, null);
            txtBiltyNameLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltyNameLable);
            txtBiltyName = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltyName);
        } else {
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.bilti_layout_eng, null);
        }

        txtNameTrade1 = (TextView) bilti_layout_eng.findViewById(R.id.txtNameTrade1);
        txtBiltiStatus = (TextView) findViewById(R.id.txtBiltiStatus);

        bilti_pager = (BannerSlider) bilti_layout_eng.findViewById(R.id.bilti_pager);

        txtBiltiDateLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiDateLable);
        txtBiltiDate = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiDate);
        txtBiltiAmount = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiAmount);
        txtBiltiAmountLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiAmountLable);
        txtBiltiNoLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiNoLable);
        txtBiltiNo = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiNo);
        txtmsg1 = (TextView) bilti_layout_eng.findViewById(R.id.txtmsg1);
        txtFirstWeightLable = (TextView) bilti_layout_eng.findViewById(R.id.txtFirstWeightLable);
        txtFirstWeight = (TextView) bilti_layout_eng.findViewById(R.id.txtFirstWeight);
        txtSecondWeightLable = (TextView) bilti_layout_eng.findViewById(R.id.txtSecondWeightLable);
        txtSecondWeight = (TextView) bilti_layout_eng.findViewById(R.id.txtSecondWeight);
        txtTransportNoLable = (TextView) bilti_layout_eng.findViewById(R.id.txtTransportNoLable);
        txtTransportNo = (TextView) bilti_layout_eng.findViewById(R.id.txtTransportNo);

        txtDispatchWeigthLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDispatchWeigthLable);
        txtDispatchWeigth = (TextView) bilti_layout_eng.findViewById(R.id.txtDispatchWeigth);
        txtDriverNameLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverNameLable);
        txtDriverName = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverName);
        txtDriverPhoneLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverPhoneLable);
        txtDriverPhone = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverPhone);
        txtTransporterLable = (TextView) bilti_layout_eng.findViewById(R.id.txtTransporterLable);
        txtTransporter = (TextView) bilti_layout_eng.findViewById(R.id.txtTransporter);
        // Reassigns txtAddressLable and txtAddress, which were bound to the activity layout a few
        // lines earlier, to views inside bilti_layout_eng, so later writes such as fillBilti's go
        // to the bilti layout.
        txtAddressLable = (TextView) bilti_layout_eng.findViewById(R.id.txtAddressLable);
        txtAddress = (TextView) bilti_layout_eng.findViewById(R.id.txtAddress);
        txtCityLable = (TextView) bilti_layout_eng.findViewById(R.id.txtCityLable);
        txtCity = (TextView) bilti_layout_eng.findViewById(R.id.txtCity);
        txtContactPersonLable = (TextView) bilti_layout_eng.findViewById(R.id.txtContactPersonLable);
        txtContactPerson = (TextView) bilti_layout_eng.findViewById(R.id.txtContactPerson);
        txtPhoneLable = (TextView) bilti_layout_eng.findViewById(R.id.txtPhoneLable);
        txtPhone = (TextView) bilti_layout_eng.findViewById(R.id.txtPhone);
        txtNameAddaLable = (TextView) bilti_layout_eng.findViewById(R.id.txtNameAddaLable);
        txtNameAdda = (TextView) bilti_layout_eng.findViewById(R.id.txtNameAdda);

        txtDMLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDMLable);
        txtDM = (TextView) bilti_layout_eng.findViewById(R.id.txtDM);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_product_details);
        txtMyOrder = (TextView) findViewById(R.id.txtMyOrder);
        txtPriceLable = (TextView) findViewById(R.id.txtPriceTitle);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtPriceTypeLable = (TextView) findViewById(R.id.txtPriceTypeLable);
        txtPriceType = (TextView) findViewById(R.id.txtPriceType);

        txtAproxBillAmountLable = (TextView) findViewById(R.id.txtAproxBillAmountLable);
        txtAproxBillAmount = (TextView) findViewById(R.id.txtAproxBillAmount);

        txtOrderQtyLable = (TextView) findViewById(R.id.txtOrderQtyLable);
        txtOrderQty = (TextView) findViewById(R.id.txtOrderQty);

        txtOrderQtyLable1 = (TextView) findViewById(R.id.txtOrderQtyLable1);
        txtOrderQty1 = (TextView) findViewById(R.id.txtOrderQty1);

        txtPriceTypeLable1 = (TextView) findViewById(R.id.txtPriceTypeLable1);
        txtPriceType1 = (TextView) findViewById(R.id.txtPriceType1);


        // Picks the Urdu or English unit views; setValues hides the Urdu ones afterwards in either
        // case.
        if (language.equals("urdu")) {
            txtUnit = (TextView) findViewById(R.id.txtUnitUrdu);
            txtUnit1 = (TextView) findViewById(R.id.txtUnitUrdu1);
        } else {
            txtUnit = (TextView) findViewById(R.id.txtUnitEng);
            txtUnit1 = (TextView) findViewById(R.id.txtUnitEng1);
        }
        scrollingView = (NestedScrollView) findViewById(R.id.scrollView2);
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
        btnBack = (Button) findViewById(R.id.title_bar_back_button_details);
        txtTradeMark = (TextView) findViewById(R.id.txtTradeMark);
        txtRemarks = (TextView) findViewById(R.id.txtRemarks);
        stockLocationParent = (LinearLayout) findViewById(R.id.stockLoctionParent);
        nameAndSizeParent = (LinearLayout) findViewById(R.id.nameAndSizeParent);
        minimumOrderParent = (LinearLayout) findViewById(R.id.txtMinimumOrderParent);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitleProductDetails);
        txtSizeUrdu = (TextView) findViewById(R.id.txtSizeUrdu);

        // Once the deal's STATUS is anything but "Pending", the accept, reject and change-quantity
        // buttons and the price block are hidden.
        if (!history.getSTATUS().equals("Pending")) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            findViewById(R.id.prices_layout).setVisibility(View.GONE);
        }

        // An OLDQTY of 0 means no change was recorded. Copying QTY in makes the quantity
        // comparisons in setValues treat the deal as unchanged.
        if(history.getOLDQTY().equals(0)){
            history.setOLDQTY(history.getQTY());
        }
        // parent 2 opens on the bill section, parent 3 on the payment section
        if (getIntent().getIntExtra("parent", 0) == 2) {

            // collapse(false) and expand(false) skip the animation, so the chosen section is
            // already open when the 100 ms scroll runs. With BSTATUS 5 the invoice lives in
            // paymentView, so a parent of 2 opens the payment section instead of the bill.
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
            if (history.getBSTATUS() == 5) {
                ebill.collapse(false);
                epaymentView.expand(false);
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.requestChildFocus(epaymentView, epaymentView);
                    }
                }, 100);
            } else {
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.requestChildFocus(ebill, bill);
                    }
                }, 100);

            }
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

            // Without a parent of 2 or 3, the screen scrolls to the bottom after 100 ms, once the
            // layout has content.
            scrollingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollingView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }, 100);

        }

        btnChangeQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    ChangeQtyPopup();
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });

        Qty = history.getQTY();


        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posts AcceptBuyRequest with the user name, SBUSERNAME, deal id and Qty, which
                // ChangeQtyPopup may have lowered. A non-success reply only shows a toast. Success
                // returns to SellHistory with the task cleared, so back does not return to this
                // screen.
                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    progressDoalog.show();
                    apiInterface.AcceptBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID(), Qty).enqueue(new retrofit2.Callback<RequestResultModel>() {
                        @Override
                        public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                            progressDoalog.dismiss();
                            if (!response.isSuccessful()) {
                                Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "you accepted this request adminstrator will cotact you soon", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(SellHistroyDetails.this, SellHistory.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<RequestResultModel> call, Throwable t) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reject call sends the same fields, including Qty, and ends the same way as
                // accept.
                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    progressDoalog.show();
                    apiInterface.RejectBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID(), Qty).enqueue(new retrofit2.Callback<RequestResultModel>() {
                        @Override
                        public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                            progressDoalog.dismiss();
                            if (!response.isSuccessful()) {
                                Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "you rejected this request ", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(SellHistroyDetails.this, SellHistory.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<RequestResultModel> call, Throwable t) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });
        // The header toggles below follow the same pattern as those in setvalues2, each scrolling
        // to its own details container 400 ms after expanding.
        acceptedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
        // per-kg prices keep their decimals, other rate types are rounded
        if(product.getRATETYPE().equals("kg")){
            // A cash price of 152.5 stays "152.5" for "kg" and becomes "153" for other rate types,
            // because Math.round rounds .5 up.
            CASHPRICE= String.valueOf(product.getCASHPRICE());
            CREDITPRICE= String.valueOf(product.getCREDITPRICE());
        }else {
            CASHPRICE = String.valueOf(Math.round(product.getCASHPRICE().floatValue()));
            CREDITPRICE = String.valueOf(Math.round(product.getCREDITPRICE().floatValue()));
        }
    } // -1 not selected 0 not accepted 1 accepted
/**
 * Full-width popup for acknowledging payment. The rating bar echoes its value into txtRating and
 * the radio group sets payack. Send with payack 1 posts paymentConfirmation with the rating and
 * the UriArray photos, then opens sellHelper for this deal; any other choice closes the popup.
 * init2 wires the popup's photo picker and pager.
 */
private void confirmpaymentPopup()
{    LayoutInflater inflater = (LayoutInflater) this
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.payment_ack_layout,
            (ViewGroup) findViewById(R.id.PopupLayout1));
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    final PopupWindow pw = new PopupWindow(layout,Math.round(displaymetrics.widthPixels * 1),  ViewGroup.LayoutParams.MATCH_PARENT, true);
    pw.setOutsideTouchable(true);
    pw.setFocusable(true);
    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

    Button btnSend= layout.findViewById(R.id.btnSend);
    final TextView txtRating = layout.findViewById(R.id.txtRating);
    final ColorRatingBar ratingBar= layout.findViewById(R.id.ratingBar);
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating,
                                    boolean fromUser) {
            txtRating.setText(String.valueOf(rating));

        }
    });
    Button btnClose= layout.findViewById(R.id.btnclose);
    btnClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw.dismiss();
        }
    });

    RadioGroup radioGroup=layout.findViewById(R.id.radiogroup);

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i){
                case R.id.RBno:
                    payack=0;
                    break;
                case R.id.RByes:
                    payack=1;
                    break;
            }
        }
    });

 btnSend.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(payack==1) {
                progressDoalog.show();
                Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_LONG).show();

                apiInterface.paymentConfirmation(

                        RequestBody.create(MediaType.parse("text/plain"), user),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                        history.getiD(),
                        ratingBar.getRating(),
                        UriArray
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any HTTP reply counts as done here: the popup closes and sellHelper
                        // opens with the deal id as "data_id".
                        progressDoalog.dismiss();
                        pw.dismiss();

                        Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                        intent.putExtra("data_id", history.getiD());
                        startActivity(intent);
                    }



                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDoalog.dismiss();
                        Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    }
                });


            }
            else
            {
                pw.dismiss();
            }
        }
    });

init2(layout);
}
    /**
     * Draws watermark onto a copy. A new bitmap with src's size and config is created and src is
     * drawn at its origin; then the text is drawn at location with the given color, alpha (0 to
     * 255, applied after the color so it replaces the color's own alpha) and text size in pixels.
     * src itself is left unchanged.
     */
    public Bitmap waterMark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline) {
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
     * Fills the order section and the quantity-change cards. The ST checks below run in order, and
     * later ones overwrite earlier texts. For ST 5 with a changed quantity, the ST-3 block shows
     * the acceptance, the next block retitles it "Qty Changed By You", and the one after adds the
     * second card, "Qty Accepted By Buyer".
     */
    public void setValues(){

        txtTradeNo.setText("Selling Deal#"+history.getiD());
        txtUnit.setText(" "+product.getPACKING());
        txtUnit1.setText(" "+product.getPACKING());
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            findViewById(R.id.txtUnitUrdu).setVisibility(View.GONE);
            findViewById(R.id.txtUnitUrdu1).setVisibility(View.GONE);
            txtPriceLable.setText("Price/"+product.getRATETYPE());
            txtPrice.setText(formatter.format(product.getCASHPRICE() ));
            txtOrderQty.setText(String.valueOf(history.getQTY()));
            txtAproxBillAmount.setText(formatter.format(history.getAMOUNT() ));
            txtbuyOrderDate.setText(history.getREQDATE() );
// Only the exact TPNAME "cash" picks the cash price. Any other value is shown as credit with the
// product's DUEDAYS, for example "PKR 153/40kg (Credit) 30 Days".
if(history.getTPNAME().equals("cash")){
    txtPriceType.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
}
else{
    txtPriceType.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

}
            findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);

            findViewById(R.id.locationUrdu).setVisibility(View.GONE);


        // Fade played on the back button when it is tapped, just before onBackPressed runs.
        final Animation buttonClick = new AlphaAnimation(2F, 0.2F); //fade effect on click

        txtMinimumOrder.setText(String.valueOf(product.getMQTY())+" "+product.getPACKING());
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getSLOCATION());
        txtPacking.setText(product.getPACKING());
        txtTotalWeight.setText(product.getSQTY()+product.getUNIT());
        txtName.setText(product.getTRADENAME());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = preferences.getString("name", "");//getting name
            Toast.makeText(getApplicationContext(), name, Toast.LENGTH_LONG);
// An empty size, trademark or remarks value hides its row; with no remarks the stock location is
// also left-aligned.
if(product.getSIZE().equals(""))
{
    txtSize.setVisibility(View.GONE);
}
else
{
    txtSize.setText("("+product.getSIZE()+")");
}
        if(product.getTRADEMARK().equals(""))
        {
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        }
        else
        {
            txtTradeMark.setText(product.getTRADEMARK());
        }
        if(product.getREMARKS().equals(""))
        {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        }
        else
        {
            txtRemarks.setText(product.getREMARKS());
        }




            // ST 3 and above, except 4, shows the acceptance card with the current quantity, the
            // accept/reject date and the same price text as the order.
            if(history.getST()>=3&&history.getST()!=4) {

                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());

                txtOrderQty1.setText(String.valueOf(history.getQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }

            }
            else
            {
                acceptedView.setVisibility(View.GONE);
                acceptedDetailsView.setVisibility(View.GONE);

            }




            // Matched by exact STATUS text. Shows the rejection card with the new quantity as
            // rejected and the old one as ordered, and hides the bill, delivery and bilti
            // sections.
            if(history.getSTATUS().equals("Qty Changed(Rejected)")){

                BillStatusView.setVisibility(View.GONE);
                DMView.setVisibility(View.GONE);
                DMStatusView.setVisibility(View.GONE);
                bill.setVisibility(View.GONE);
                BiltiStatusView.setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
                acceptedView.setVisibility(View.VISIBLE);
                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtAccepted1Date.setText(history.getREQQTYCHNACPREJDATE());

                acceptedView.setVisibility(View.VISIBLE);
                txtOrderQtyLable1.setText("Rejected Qty");
                txtAccepted.setText("Order Rejected");
                txtOrderQty1.setText(String.valueOf(history.getQTY()));
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }


            }


            // A changed quantity at ST 1 or above, except 2, marks the seller's own change: the
            // bill header is hidden and the card shows the new quantity against the old one.
            if(history.getST()>=1&&history.getST()!=2&& history.getQTY()!=history.getOLDQTY()){

                BillStatusView.setVisibility(View.GONE);
                acceptedView.setVisibility(View.VISIBLE);
                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtOrderQtyLable1.setText("Changed Qty");
                txtAccepted.setText("Qty Changed By You");
                txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());
                txtOrderQty1.setText(String.valueOf(history.getQTY()));
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));


                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }



            }


            // A changed quantity at ST 3 or more adds the second card with the buyer's answer. ST
            // 4 marks it rejected, hides the later sections and shows the closed banner; other
            // values mark it accepted.
            if(history.getST()>=3&&history.getQTY()!=history.getOLDQTY()) {

                acceptedView1.setVisibility(View.VISIBLE);
                acceptedDetailsView1.setVisibility(View.VISIBLE);
                txtAccepted1Date.setText(history.getREQACCEPTREJECTDATE());
                if(history.getST()==4)
                {
                    BillStatusView.setVisibility(View.GONE);

                    DMView.setVisibility(View.GONE);
                    DMStatusView.setVisibility(View.GONE);
                    bill.setVisibility(View.GONE);
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    closedView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable2.setText("Rejected Qty");
                    txtAccepted1.setText("Qty Rejected By Buyer");

                }
                else
                txtAccepted1.setText("Qty Accepted By Buyer");

                txtOrderQty2.setText(history.getQTY()+" "+product.getPACKING());
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType2.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType2.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }



            }



        // ST 2 is the seller's own rejection: later sections are hidden, the closed banner shows,
        // and the acceptance card is retitled " Deal Rejected By You".
        if(history.getST()==2)
        {
            txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());
            BillStatusView.setVisibility(View.GONE);

            DMView.setVisibility(View.GONE);
            DMStatusView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            closedView.setVisibility(View.VISIBLE);
            txtOrderQtyLable1.setText("Rejected Qty");
                txtAccepted.setText(" Deal Rejected By You");




            txtOrderQty1.setText(String.valueOf(history.getQTY()));
            txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

            if(history.getTPNAME().equals("cash")){
                txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
            }
            else{
                txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

            }

        }







        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                onBackPressed();
            }
        });

        try
        {
            // Loads the flag from assets as "flags/" plus the country name plus ".png". If that
            // file is missing, the exception is logged and imgCountry keeps its layout background.
            InputStream ims = getAssets().open("flags/"+product.getCOUNTRY()+".png");
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            imgCountry.setBackground(d);
        }
        catch(Exception ex)
        {
            Log.e("error", ex.getMessage());
        }



    }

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

    @Override
    protected void onDestroy() {
        // The timer thread and the handler queue would otherwise keep running after the views are
        // gone, so both are stopped before the activity is destroyed.
        if (swipeTimer != null) stopTimer();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    @Override
    public void onBackPressed() {
        // Any open expense popup is closed first. A parent of 1, 2 or 3 goes back normally;
        // otherwise SellHistory is started with the task cleared, so it becomes the only screen in
        // the task.
        if (exppw.isShowing()) exppw.dismiss();
        if (getIntent().getIntExtra("parent", 0) == 1) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 2) {
            super.onBackPressed();
        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            super.onBackPressed();
        }
        else {
            Intent i=new Intent(this,SellHistory.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
    //pictures
    private void init() {
        // Main product pager: images come from the product, and a tap opens displayPopup at that
        // page. The Timer fires on its own thread, so it only posts Update to handler, which runs
        // on the main thread where the pager may be changed.
        ImagesArray=product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                displayPopup(position,ImagesArray);
            }
        });

        mPager.setAdapter(new SlidingImage_Adapter(SellHistroyDetails.this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        // Trace with 3 images: ticks show pages 0, 1 and 2 with animation while currentPage climbs
        // to 3. At 3 it equals NUM_PAGES, so the pager jumps back to 0 without animation and the
        // count continues from 1.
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

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps currentPage in step with manual swipes, so auto-advance continues from the
            // page the user chose.
            @Override
            public void onPageSelected(int position) {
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
     * Full-screen popup with a zooming pager over the given images, opened at the tapped position.
     * Its indicator writes scroll positions into the static currentPage, which also drives the
     * main pager's auto-advance.
     */
    private void displayPopup(int position, ArrayList<String> ImagesArray) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pictures_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        final PopupWindow pw = new PopupWindow(layout, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pPager = (ViewPager) layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(this, ImagesArray));
        pPager.setCurrentItem(position);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        ImageView image_close = (ImageView) layout.findViewById(R.id.close_pop);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pw.dismiss();
            }
        });


        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    /**
     * Offers only a lower quantity. The field starts at QTY minus 1 and the watcher clears any
     * value above that, so with QTY 50 the field shows 49 and typing 60 empties it.
     */
    private void ChangeQtyPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.change_qty_popup, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1),
                Math.round(displaymetrics.heightPixels * 1), true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

        final Button btnChange = (Button) popupView.findViewById(R.id.btnSubmit);
        final EditText txtChangeQty = (EditText) popupView.findViewById(R.id.txtChangeQty);
        txtChangeQty.setText(String.valueOf(history.getQTY() - 1));
        txtChangeQty.setSelection(txtChangeQty.getText().length());

        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        //checking quantity
        txtChangeQty.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (txtChangeQty.getText().length() != 0) {
                    int x = Integer.valueOf(txtChangeQty.getText().toString());
                    if (x > history.getQTY() - 1) {
                        txtChangeQty.setText("");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        showInputMethod();
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit makes no network call. It stores the quantity in Qty for the accept
                // button, rewrites the acceptance card locally and stamps it with the current time
                // in "EEEE d/MM/yyyy h:mm a" format. The change and reject buttons are then
                // hidden, leaving accept to send the new quantity.
                if (txtChangeQty.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "please enter quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The Urdu branch writes its labels as Unicode escapes and uses the product's
                // uRATETYPE and the deal's UTPNAME; the English branch uses RATETYPE and the cash
                // or credit wording.
                if (language.equals("urdu")) {
                    Qty = Integer.valueOf(txtChangeQty.getText().toString());
                    acceptedView.setVisibility(View.VISIBLE);
                    acceptedDetailsView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable1.setText("");
                    txtAccepted.setText("\u0627\u0653\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u062a\u0639\u062f\u0627\u062f \u0646\u06af \u0645\u06cc\u06ba \u062a\u0628\u062f\u06cc\u0644\u06cc");
                    txtOrderQty1.setText(txtChangeQty.getText());
                    txtOrderQty.setText(String.valueOf(history.getOLDQTY()));
                    if (history.getTPNAME().equals("cash")) {
                        txtPriceType1.setText(CASHPRICE + " \u0631\u0648\u067e\u06d2/" + product.getuRATETYPE() + " (" + history.getUTPNAME() + ") ");
                    } else {
                        txtPriceType1.setText(CREDITPRICE + " \u0631\u0648\u067e\u06d2/" + product.getuRATETYPE() + " (" + history.getUTPNAME() + ") " + product.getDUEDAYS() + " \u062f\u0646");
                    }
                    txtPriceType1.setGravity(Gravity.LEFT);
                    txtOrderQtyLable1.setText("\u0627\u0653\u0641\u0631 \u06a9\u06cc \u06af\u0626\u06cc \u062a\u0639\u062f\u0627\u062f");

                } else {

                    Qty = Integer.valueOf(txtChangeQty.getText().toString());
                    acceptedView.setVisibility(View.VISIBLE);
                    acceptedDetailsView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable1.setText("Changed Qty");
                    txtAccepted.setText("Qty Changed");
                    txtOrderQty1.setText(txtChangeQty.getText());
                    if (history.getTPNAME().equals("cash")) {
                        txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(Cash) ");
                    } else {
                        txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (Credit) " + product.getDUEDAYS() + " Days");
                    }
                }
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE d/MM/yyyy h:mm a");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                txtAcceptedDate.setText(currentDateandTime);
                btnChangeQty.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                pw.dismiss();
                hideKeyboard(btnChange);
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 500);
            }
        });
    }

    /**
     * Lists expenceList with EditExpenceAdapter in a full-screen popup pinned to the top, with the
     * list frozen against layout changes. The add button moves qualifying entries into
     * FexpenceList and refreshes expenceAdapter, which finalBillPopup creates, so this popup must
     * only open after that one.
     */
    private void ExpPopup2(View v) {
        exppw = null;
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.expence_popup2, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        exppw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);

        Button btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        final RecyclerView expRecycler = (RecyclerView) popupView.findViewById(R.id.expList);
        expRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setStackFromEnd(true);
        expRecycler.setItemAnimator(new DefaultItemAnimator());
        expRecycler.setLayoutManager(layoutManager);
        expRecycler.setItemAnimator(new DefaultItemAnimator());
        expRecycler.setLayoutFrozen(true);


        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exppw.dismiss();
            }
        });
        editExpenceAdapter = new EditExpenceAdapter(expenceList, this);
        expRecycler.setAdapter(editExpenceAdapter);

        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries with a non-zero amount and a type not attached yet are attached,
                // and each one's type is recorded in addedExp.
                for (int i = 0; i < expenceList.size(); i++) {
                    if (expenceList.get(i).getEXPENCE() != 0 && !addedExp.contains(expenceList.get(i).getEXTYPE())) {
                        FexpenceList.add(expenceList.get(i));
                        exppw.dismiss();
                        expenceAdapter.notifyDataSetChanged();
                        addedExp.add(expenceList.get(i).getEXTYPE());
                    }
                }
                exppw.dismiss();
                expenceAdapter.notifyDataSetChanged();
            }
        });
        exppw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        exppw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.TOP, 0, 0);
    }

    /**
     * Spinner over expenceList. When the list has exactly two entries the second is preselected,
     * and an entry whose EXTYPE is "Select" cannot be added. Each selection reinstalls the add
     * listener bound to that entry.
     */
    private void ExpPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.expence_popup, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        exppw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);

        exppw.setOutsideTouchable(true);
        exppw.setFocusable(true);
        final Button btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        final EditText txtexp = (EditText) popupView.findViewById(R.id.txtexp);

        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exppw.dismiss();
            }
        });

        final SearchableSpinner spnExp = (SearchableSpinner) popupView.findViewById(R.id.spnExp);
        ArrayAdapter adapter = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, expenceList);
        spnExp.setAdapter(adapter);
        if (expenceList.size() == 2) {
            spnExp.setSelection(1);
        }
        spnExp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedExp = (ExpenceModel) adapterView.getItemAtPosition(i);
                btnAddExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The amount is parsed as an Integer and written into the selected model
                        // itself, which is then added to FexpenceList while its type goes into
                        // addedExp; a type already present only shows a toast.
                        if (!selectedExp.getEXTYPE().equals("Select") && txtexp.getText().length() != 0) {
                            if (!addedExp.contains(selectedExp.getEXTYPE())) {
                                selectedExp.setEXPENCE(Integer.valueOf(txtexp.getText().toString()));
                                FexpenceList.add(selectedExp);
                                addedExp.add(selectedExp.getEXTYPE());
                                expenceAdapter.notifyDataSetChanged();
                                txtexp.setText("");
                                spnExp.setSelection(0);
                                exppw.dismiss();
                                hideKeyboard(view);
                            } else {
                                Toast.makeText(getApplicationContext(), selectedExp.getEXTYPE().toString() + " is already added", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), " Please Select and enter ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        exppw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Tries the parser that matches classValue and returns false if it throws. A class other than
     * double, int, float or long is never parsed and returns true, while a null value fails for
     * any listed class. "12.5" passes for Float but fails for Integer.
     */
    public static boolean isValidNumber(Class classValue, String value) {
        try {
            if (classValue == double.class || classValue == Double.class) Double.parseDouble(value);
            else if (classValue == int.class || classValue == Integer.class) Integer.parseInt(value);
            else if (classValue == float.class || classValue == Float.class) Float.parseFloat(value);
            else if (classValue == long.class || classValue == Long.class) Long.parseLong(value);
            return true;
        } catch (Exception x) {
        }
        return false;
    }

    /**
     * Two-step bill form. The first Submit checks all four fields, locks them and the expense
     * list, and shows the total of amount plus expenses; btnCancle becoming visible marks that
     * state. The second Submit asks for confirmation and uploads, and Cancel returns the form to
     * editing.
     */
    private void finalBillPopup() {
        ((FrameLayout) getWindow().getDecorView()).setForeground(new ColorDrawable(getResources().getColor(R.color.white)));

        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.final_bill_popup, (ViewGroup) findViewById(R.id.displaypopUpBill));
        final EditText txtexp;
        Button btnSubmit;

        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a");
        Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        TextView nameLable, rateLable1, rateLable40, acceptedQtyLable, dQtyTitle, dWeightTitle, totalLable, messageView;
        TextView tareWeightTitle, netWeightTitle, scLable, tscLable, amountLable, dated;
        SearchableSpinner spnExp;
        Button btnCancle, btnAddExp;
        TextView txtRate1, txtRate40, txtTotal, txtSC, txtTSC, txtNetWeight, txtAmount;
        EditText txtAcceptedQty, txtDQty, txtDWeight, txtTareWeight;
        LinearLayout layout;
        txtexp = (EditText) popupView.findViewById(R.id.txtexp);
        expList = (RecyclerView) popupView.findViewById(R.id.expList);
        expList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        expList.setLayoutManager(llm);
        expList.addItemDecoration(new SimpleItemDecorator(0));
        btnUploadImages = (Button) popupView.findViewById(R.id.btnUploadImages);
        btnUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biltiPopup();
            }
        });
        nameLable = (TextView) popupView.findViewById(R.id.nameLable);
        spnExp = (SearchableSpinner) popupView.findViewById(R.id.spnExp);
        btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        rateLable1 = (TextView) popupView.findViewById(R.id.txtRateLable1);
        txtRate1 = (TextView) popupView.findViewById(R.id.txtRate1);

        rateLable40 = (TextView) popupView.findViewById(R.id.txtRateLable40);
        txtRate40 = (TextView) popupView.findViewById(R.id.txtRate40);

        acceptedQtyLable = (TextView) popupView.findViewById(R.id.txtAcceptedQtyLable);
        txtAcceptedQty = (EditText) popupView.findViewById(R.id.txtAcceptedQty);

        dQtyTitle = (TextView) popupView.findViewById(R.id.txtDQtyTitle);
        txtDQty = (EditText) popupView.findViewById(R.id.txtDQty);

        dWeightTitle = (TextView) popupView.findViewById(R.id.txtDWeightTitle);
        txtDWeight = (EditText) popupView.findViewById(R.id.txtDWeight);

        totalLable = (TextView) popupView.findViewById(R.id.txtTotalLable);
        txtTotal = (TextView) popupView.findViewById(R.id.txtTotal);
        btnSubmit = (Button) popupView.findViewById(R.id.btnSubmit);
        btnCancle = (Button) popupView.findViewById(R.id.btnCancle);
        layout = (LinearLayout) popupView.findViewById(R.id.popup_layout_top);
        dated = (TextView) popupView.findViewById(R.id.dated);

        messageView = (TextView) popupView.findViewById(R.id.txtMessage);

        tareWeightTitle = (TextView) popupView.findViewById(R.id.txtTareWeightTitle);
        txtTareWeight = (EditText) popupView.findViewById(R.id.txtTareWeight);

        netWeightTitle = (TextView) popupView.findViewById(R.id.txtNetWeightTitle);
        txtNetWeight = (TextView) popupView.findViewById(R.id.txtNetWeight);

        scLable = (TextView) popupView.findViewById(R.id.txtSCLable);
        txtSC = (TextView) popupView.findViewById(R.id.txtSC);

        tscLable = (TextView) popupView.findViewById(R.id.txtTSCLable);
        txtTSC = (TextView) popupView.findViewById(R.id.txtTSC);


        amountLable = (TextView) popupView.findViewById(R.id.txtAmountLable);
        txtAmount = (TextView) popupView.findViewById(R.id.txtAmount);

        txtDWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        txtTareWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        txtDWeight.requestFocus();

        // Only BSTATUS 5 lets the seller edit the accepted quantity; that status also hides the
        // upload button.
        if(history.getBSTATUS() != 5){
            txtAcceptedQty.setEnabled(false);
        }

        if (history.getBSTATUS() == 5) {
            btnUploadImages.setVisibility(View.GONE);
        }

        if (language.equals("urdu")) {
            layout.setBackgroundResource(R.color.urducolor);
        } else {
            layout.setBackgroundResource(R.color.engcolor);
        }

        btnCancle.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        popupView.findViewById(R.id.total).setVisibility(View.GONE);

        nameLable.setText(product.getTRADENAME());
        if (history.getTYPE() == 0) {
            txtRate1.setText("PKR " + product.getcPRICE1());
            txtRate40.setText("PKR " + formatter.format(product.getcPRICE40()));
        } else {
            txtRate1.setText("PKR " + product.getdPRICE1());
            txtRate40.setText("PKR " + formatter.format(product.getdPRICE40()));
        }
        txtAcceptedQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setSelection(txtDQty.getText().length());
        dated.append(date.toString());
        // Passes FexpenceList once ExpancePopActivity has returned a non-empty one, otherwise the
        // full expenceList. The reply under request code 2 replaces FexpenceList in
        // onActivityResult.
        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SellHistroyDetails.this, ExpancePopActivity.class);
                if (isadd && FexpenceList.size() != 0) {
                    intent.putExtra("list", FexpenceList);
                } else {
                    intent.putExtra("list", expenceList);
                }

                startActivityForResult(intent, 2);
                FexpenceList.clear();
            }
        });

        expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());
        expList.setAdapter(expenceAdapter);
        // Asynchronous: expenceList is replaced only when the reply arrives, so a popup opened
        // before then still sees the old list. A failure leaves it unchanged.
        apiInterface.getExpances(history.getBSTATUS()).enqueue(new Callback<ArrayList<ExpenceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ExpenceModel>> call, Response<ArrayList<ExpenceModel>> response) {
                expenceList = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<ExpenceModel>> call, Throwable t) {

            }
        });
        txtTareWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the tare sets the net weight to 0 here, while the dispatch-weight
                // watcher shows the dispatch weight unchanged when the tare is empty.
                if (txtTareWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString()))
                                .subtract(BigDecimal.valueOf(Double.valueOf(txtTareWeight.getText().toString())))));
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });

        txtDWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Net weight is dispatch weight minus tare through BigDecimal.valueOf(Double), so
            // 1000.5 minus 20.25 gives "980.25". An empty dispatch field shows 0. Unparsable input
            // is logged and leaves the net weight as it was.
            @Override
            public void afterTextChanged(Editable editable) {
                if (txtTareWeight.getText().length() == 0) {
                    txtNetWeight.setText(txtDWeight.getText());
                } else if (txtDWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString()))
                                .subtract(BigDecimal.valueOf(Double.valueOf(txtTareWeight.getText().toString())))));
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });

        txtNetWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes only when the net weight parses as a float. The amount is net weight
                // times the per-kg price (c prices for TYPE 0, d otherwise), rounded by
                // Bill.roundBigDecimal and kept in the total field the first Submit adds expenses
                // to. For BTYPE 1 the brokerage is amount / 100 × BROKERAGE to two decimals, so
                // 98025 at 2 gives "1960.50".
                if ((txtDWeight.getText().length() == 0 && txtTareWeight.getText().length() == 0)
                        || !isValidNumber(Float.class, txtNetWeight.getText().toString())) {
                } else {
                    if (history.getTYPE() == 0) {
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString()))
                                .multiply(new BigDecimal(product.getcPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal(total)));
                    } else {
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString()))
                                .multiply(new BigDecimal(product.getdPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal(total)));
                    }

                    if (product.getBTYPE() == 1) {
                        txtTSC.setText(String.format("%.2f", (Float.valueOf(txtAmount.getText().toString()) / 100f) * product.getBROKERAGE()));
                        txtSC.setText(product.getBROKERAGE() + "%");
                    } else if (product.getBTYPE() == 3) {
                        txtSC.setText("0.00");
                    }
                }
            }
        });


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels * 1;

        final PopupWindow popupWindow = new PopupWindow(
                popupView, Math.round(width), ViewGroup.LayoutParams.MATCH_PARENT, true);

        // With a bilty record, the quantity and dispatch weight come from its BUNIT and WEIGHT3,
        // and the weight field is locked.
        if (history.getBSTATUS() == 5) {
            if (history.bilty != null) {
                txtAcceptedQty.setText(history.getBilty().getBUNIT().toString());
                txtDWeight.setText(String.valueOf(history.getBilty().getWEIGHT3()));
                txtDWeight.setEnabled(false);
            }
        }

        txtDWeight.requestFocus();
        showInputMethod();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The decor view's foreground is set white while this popup is open; dismissing the popup
        // restores the transparent colour.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ((FrameLayout) getWindow().getDecorView()).setForeground(new ColorDrawable(getResources().getColor(R.color.tranparent)));

            }
        });

        popupWindow.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (txtAcceptedQty.getText().length() == 0 ||
                        txtDQty.getText().length() == 0 || txtTareWeight.getText().length() == 0 || txtDWeight.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_SHORT).show();
                } else {

                    // btnCancle is visible only after the first Submit, so its visibility tells
                    // the two steps apart.
                    if(btnCancle.getVisibility() == View.VISIBLE) {
                        new SweetAlertDialog(SellHistroyDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Generate Bill")
                                .setContentText("Are you sure you want to genenrate bill")
                                .setConfirmText("YES")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        // uploadBill sends the quantity, both weights parsed as
                                        // floats, the expenses and the photo parts from the
                                        // adapter init2 last created. Any reply triggers a fetch
                                        // of the updated deal: a missing body or record goes back,
                                        // otherwise history is replaced and OK opens sellHelper.
                                        LExpences expences = new LExpences(FexpenceList);
                                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        sDialog.setContentText("Please wait");
                                        apiInterface.uploadBill(
                                                RequestBody.create(MediaType.parse("text/plain"),user),
                                                RequestBody.create(MediaType.parse("text/plain"),userdata.getSBUSERNAME()),
                                                history.getID(),
                                                Integer.valueOf(txtAcceptedQty.getText().toString()),
                                                Float.valueOf(txtDWeight.getText().toString()),
                                                Float.valueOf(txtTareWeight.getText().toString()),
                                                expences,
                                                bitmapeSlidingImage_adapter.getUriArray()
                                        ).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                apiInterface.getSingleSellHistory(history.getiD(), user).enqueue(new Callback<SellHistoryModelSingle>() {
                                                    @Override
                                                    public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                                        if (response.body() == null || response.body().getBuying() == null) {
                                                            onBackPressed();
                                                        } else {
                                                            history = response.body().getBuying();
                                                            sDialog.setTitleText("Sent")
                                                                    .setConfirmText("OK")
                                                                    .setContentText(null)
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog dialog) {
                                                                            Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                                                                            intent.putExtra("data_id", history.getiD());
                                                                            startActivity(intent);
                                                                        }
                                                                    })
                                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                            progressDoalog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                                        sDialog.setTitleText("Sent")
                                                                .setConfirmText("OK")
                                                                .setContentText(t.getMessage())
                                                                .setConfirmClickListener(null)
                                                                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                sDialog.setTitleText("Error")
                                                        .setConfirmText("OK")
                                                        .setContentText(t.getMessage())
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            }
                                        });
                                    }
                                }).show();
                    }else {

                        // First step: locks the inputs and normalises both weights through
                        // Float.valueOf, so "20" becomes "20.0", then shows the total with
                        // expenceAdapter's sum of expenses added.
                        expenceAdapter.disableViews(expList);
                        btnAddExp.setVisibility(View.GONE);
                        txtDWeight.setText(String.valueOf(Float.valueOf(txtDWeight.getText().toString())));
                        txtTareWeight.setText(String.valueOf(Float.valueOf(txtTareWeight.getText().toString())));
                        txtDQty.setEnabled(false);
                        txtDWeight.setEnabled(false);
                        txtTotal.setEnabled(false);
                        txtTareWeight.setEnabled(false);
                        txtAcceptedQty.setEnabled(false);
                        messageView.setVisibility(View.VISIBLE);
                        btnSubmit.setText("Generate Bill");
                        BigDecimal total;
                        if (history.getTYPE() == 0) {
                            total = SellHistroyDetails.this.total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        } else {
                            total = SellHistroyDetails.this.total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        }
                        txtTotal.setText(String.valueOf(Bill.roundBigDecimal(total)));
                        popupView.findViewById(R.id.total).setVisibility(View.VISIBLE);
                        btnCancle.setVisibility(View.VISIBLE);
                    }
                }
            }
		});
		// Cancel unlocks the form; for BSTATUS 5 it restores that status's initial setup, with the
		// quantity editable and the dispatch weight locked.
		btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAddExp.setVisibility(View.VISIBLE);
                txtDQty.setEnabled(true);
                txtDWeight.setEnabled(true);
                txtTareWeight.setEnabled(true);
                btnSubmit.setText("Complete Bill");
                if (history.getBSTATUS() == 5) {
                    txtAcceptedQty.setEnabled(true);
                    txtDWeight.setEnabled(false);
                }
                popupView.findViewById(R.id.total).setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks whether the goods were handed over and collects the date and photos for
     * sellerconfirmation2. The date field opens a DatePickerDialog whose result arrives in
     * onDateSet, which also reveals the images layout; that layout is hidden here for BSTATUS 3
     * and 5 until a date is chosen. The messages change with BSTATUS.
     */
    private void biltiPopup2() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.bilti_popup2, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(1 * metrics.widthPixels),
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        txtddays = popupView.findViewById(R.id.txtddays);
        imagesLayout = popupView.findViewById(R.id.imagesLayout);
        txtddays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                // Opens on today's date with this activity as listener, so the chosen date lands
                // in onDateSet.
                DatePickerDialog dialog = new DatePickerDialog(SellHistroyDetails.this, SellHistroyDetails.this, year, month, day);
                dialog.show();
            }
        });
        TextView txtmsg = (TextView) popupView.findViewById(R.id.txtmsg);
        final TextView txtmsg1 = (TextView) popupView.findViewById(R.id.txtmsg1);
        if (history.getBSTATUS() == 3 || history.getBSTATUS() == 5)
            imagesLayout.setVisibility(View.GONE);
        if (history.getBSTATUS() == 1) {

            txtmsg1.setText("Please attach buyers receiving");
        }
        if (history.getBSTATUS() == 2) {

            txtmsg1.setText("Please attach buyers receiving");
        }
        if (history.getBSTATUS() == 4) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach receipt images");
        }
        if (history.getBSTATUS() == 3) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach bilty images");
        }
        if (history.getBSTATUS() == 5) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach complete bilty documents");
        }


        Button buttonClose = (Button) popupView.findViewById(R.id.btnclose);

        ImageView imgPayment = popupView.findViewById(R.id.imgPayment);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        // The answer prompt, photo button and date row start hidden. YES shows them, except that
        // the date row stays hidden for BSTATUS 1, 2 and 4; NO hides them again.
        RadioGroup radioGroup = popupView.findViewById(R.id.radiogroup);
        txtmsg1.setVisibility(View.GONE);
        imgPayment.setVisibility(View.GONE);
        LinearLayout dateview = popupView.findViewById(R.id.dateview);
        dateview.setVisibility(View.GONE);
        if (history.getBSTATUS() == 1 || history.getBSTATUS() == 2 || history.getBSTATUS() == 4)
            dateview.setVisibility(View.GONE);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.RByes:
                        handedOver = 1;
                        imgPayment.setVisibility(View.VISIBLE);
                        txtmsg1.setVisibility(View.VISIBLE);
                        dateview.setVisibility(View.VISIBLE);
                        if (history.getBSTATUS() == 1 || history.getBSTATUS() == 2 || history.getBSTATUS() == 4)
                            dateview.setVisibility(View.GONE);

                        break;
                    case R.id.RBno:
                        handedOver = 0;
                        txtmsg1.setVisibility(View.GONE);
                        imgPayment.setVisibility(View.GONE);
                        dateview.setVisibility(View.GONE);
                        break;

                }
            }
        });
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
        Button btnSend = popupView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handedOver == 1) {

                    // A bilty date is only required for statuses 3 and 5
                    if (!txtddays.getText().toString().equalsIgnoreCase("Pick date") || !(history.getBSTATUS() == 3 || history.getBSTATUS() == 5)) {

                        // For statuses other than 3 and 5, the date field's current text is sent
                        // as it is; conv1 turns an empty text into null.
                        progressDoalog.show();
                        Call<ResponseBody> call = apiInterface.sellerconfirmation2(
                                RequestBody.create(MediaType.parse("text/plain"), user),
                                RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                                history.getiD(),
                                conv1(txtddays),
                                UriArray
                        );
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Retrofit calls onResponse for any HTTP reply, error codes
                                // included. On success the popup closes and sellHelper opens for
                                // this record.
                                if (!response.isSuccessful()) {
                                    progressDoalog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Error: " + response.code(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The popup closes only on success, so after an error reply the
                                // seller can send again with the same photos.
                                pw.dismiss();
                                progressDoalog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                                intent.putExtra("data_id", history.getiD());
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Network failures close the progress dialog and show the failure as a toast.
                                progressDoalog.dismiss();
                                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toasty.error(getApplication(), "bilty date is required").show();
                    }
                } else {
                    pw.dismiss();
                }
            }
        });
        init2(popupView);
    }


    /**
     * Returns null for an empty field, otherwise Integer.valueOf of its text, so "12" gives 12;
     * non-numeric text throws NumberFormatException.
     */
    public Integer conv(EditText txt) {
        if (txt.getText().length() == 0) {
            return null;
        }
        return Integer.valueOf(txt.getText().toString());
    }


    /**
     * Same rule for text: an empty field gives null, anything else gives the text itself.
     */
    public String conv1(TextView txt) {
        if (txt.getText().length() == 0) {
            return null;
        }
        return String.valueOf(txt.getText().toString());
    }


    /**
     * Photo-only popup used by the bill form's upload button. Send marks that button "Uploaded"
     * and closes the popup; the picked photos stay in the adapter init2 binds, which uploadBill
     * reads.
     */
    private void biltiPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.bilti_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(1 * metrics.widthPixels),
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

        btnSend = (Button) popupView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUploadImages.setText("Uploaded");
                pw.dismiss();
            }
        });
        init2(popupView);
    }




    /**
     * Shared by every photo popup. The image button opens the picker. The horizontal list gets a
     * new ImageAdapterUri over the same ImagesArray1 and UriArray, replacing the adapter
     * finalBillPopup reads, so photos from any popup accumulate. The old swipeTimer is cancelled
     * before a new one is made, so only one timer posts page flips.
     */
    private void init2(View popupView) {
        ImageView imgPayment = popupView.findViewById(R.id.imgPayment);
        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog(1);
            }
        });
        mPager1 = popupView.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPager1.setLayoutManager(manager);
        mPager1.addItemDecoration(new LinePagerIndicatorDecoration()
        );
        bitmapeSlidingImage_adapter = new ImageAdapterUri(SellHistroyDetails.this, ImagesArray1, UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)
                popupView.findViewById(R.id.indicator1);

        indicator.setRadius(5 * getResources().getDisplayMetrics().density);
        // The timer below drives the main pager, so the wrap-around point stays at its image count.
        NUM_PAGES = ImagesArray.size();


        final Runnable Update = new Runnable() {
            public void run() {
                if (paused == false) {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else {
                        mPager.setCurrentItem(currentPage, true);
                    }
                    currentPage = currentPage + 1;
                }

            }
        };

        handler = new Handler();

        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position2) {
                currentPage = position2;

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
     * Whatever requestType is passed, the multi-photo picker opens.
     */
    private void showPictureDialog(int requestType) {
        PickMultipalImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));


        // Code 2 brings back the expense list. Only code 233 reaches the image handling below;
        // any other code returns here.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Replaces FexpenceList with the list under "data" and builds a new adapter so
                    // expList shows it; isadd makes the next launch pass this list.
                    FexpenceList = (ArrayList<ExpenceModel>) data.getSerializableExtra("data");
                    expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());
                    expList.setAdapter(expenceAdapter);
                    expenceAdapter.notifyDataSetChanged();
                    isadd = true;

                }
                return;
            case 233:

                break;
            default:
                return;

        }
        // Each chosen path is appended to ImagesArray1 and turned into a part named "adimg" plus
        // the current part count, so with two parts present the next is "adimg2". btnSend is the
        // field only biltiPopup assigns, so the catch covers pickers opened from the other popups.
        if (resultCode == RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

            for (int i = 0; i < photoPaths.size(); i++) {
                ImagesArray1.add(photoPaths.get(i));
                UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
            }
            bitmapeSlidingImage_adapter.notifyDataSetChanged();
            try {
                if (UriArray.size() != 0) {
                    btnSend.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Allows up to 10 photos, with camera capture and without video. The result returns to
     * onActivityResult, which reads it under request code 233 and the "SELECTED_PHOTOS" extra.
     */
    public void PickMultipalImages() {

        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(SellHistroyDetails.this);
    }


    /**
     * Writes image as a quality-100 JPEG, named with a "yyyyMMdd_HHmmss" timestamp, into
     * mandionline/images on external storage, creating the folder if needed. It then registers the
     * file with MediaStore and returns that Uri; an IOException gives null.
     */
    public Uri getImageUri(Context context, Bitmap image) {
        try {
            Integer counter = 0;
            String file_name1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            File root = new File(Environment.getExternalStorageDirectory()
                    + "/mandionline/" + "images/");

            if (!root.exists()) {
                root.mkdirs();
            }
            File destination = new File(root.getAbsolutePath(),
                    file_name1 + ".jpg");

            FileOutputStream out = new FileOutputStream
                    (destination);
            String savedImageURL = destination.getAbsolutePath();
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), destination.getAbsolutePath(), file_name1 + ".jpg", null);
            Toast.makeText(context, path, Toast.LENGTH_LONG).show();
            return Uri.parse(path);

        } catch (IOException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a multipart part from a content Uri: a null Uri gives null, the MIME type comes from
     * the content resolver, the file comes from FileUtils, and fileToUpload becomes the form field
     * name.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String fileToUpload) {
        if (fileUri == null) {
            return null;
        }
        File originalFile = FileUtils.getFile(getApplicationContext(), fileUri);
        RequestBody filePart = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                originalFile);
        return MultipartBody.Part.createFormData(fileToUpload, originalFile.getName(), filePart);
    }

    /**
     * Both this and showInputMethod call toggleSoftInput, which flips the soft keyboard between
     * shown and hidden, so the result depends on the keyboard's state at the time of the call.
     */
    public void hideKeyboard(View view) {


        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void showInputMethod() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * month is zero-based, hence the +1: day 5 of month index 2 prints "5/3/" followed by the
     * year. Showing imagesLayout here is what reveals the photo section for BSTATUS 3 and 5 in
     * biltiPopup2.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        txtddays.setText(String.valueOf(dayOfMonth + "/" + (month + 1) + "/" + year));
        imagesLayout.setVisibility(View.VISIBLE);
    }
}
