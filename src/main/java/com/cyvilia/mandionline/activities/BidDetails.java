/*
 * Shows one product offer to a user and lets the buyer accept or reject it. The screen is filled
 * from the serialized ProductAndBid in the launching intent, and the user name and language come
 * from default shared preferences. onCreate binds views in initViews, fills them with setValues or
 * setValuesUrdu, and only then calls init, which starts the image slideshow; each step relies on
 * fields set by the one before it. Accepting unlocks the cash and credit buy buttons, which open
 * the purchase screens with the same product, while rejecting confirms in a SweetAlertDialog and
 * calls the deactiveoffer endpoint through Retrofit. A static page counter, the paused flag and
 * the swipe Timer are shared by the slideshow, the full-screen image popup and the lifecycle
 * callbacks.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.models.ProductAndBid;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every onCreate rebuilds its state from the intent extras "product" and "bid" and the "language"
 * and "name" preferences.
 */
public class BidDetails extends AppCompatActivity {

    /**
     * Value views and their labels. The Lable fields hold the text placed around a price. The
     * 1kg-suffixed views belong to the lower price row (pricesLayout1kg), which this class never
     * hides, even when that row shows a 40 kg or per-unit figure.
     */
    TextView txtCreditPricelable2, txtPriceLable, txtPriceLable1kg, txtPriceLable21kg,txtPriceLable2, txtName, txtTradeMark, txtRemarks, txtStockLocation, txtTotalWeight, txtCropYear, txtCounteryOfOrigen, txtPacking,
            txtPrice
            , txtPrice1kg, txtMinimumOrder, txtSize, txtSizeUrdu, minimumOrderLable,txtCreditPricelable, txtCreditPricelable1kg, txtCreditPricelable21kg, remarksLable, stockLocationLable, countryLable, cropYearLable, packingLable, aproxWeigthLable, tradeMarkLable, txtCreditPrice, txtCreditPrice1kg;
    /**
     * btnacceptQty and btnrejectQty sit in the acceptreject row. The two buy buttons start
     * disabled and only enable() turns them on.
     */
    Button btnCashBuy, btnCreditBuy, btnShare, btnBack,btnacceptQty,btnrejectQty;

    /**
     * Pager inside the full-screen image popup, set in displayPopup. Because the field is static,
     * onDestroy sets it to null so the popup's views do not stay reachable after the activity
     * ends.
     */
    private static ViewPager pPager;
    /**
     * Holds whichever LikeButton matches the language. initViews hides the other one and its
     * container.
     */
    com.like.LikeButton favrotIcon;
    boolean favrotflag;
    /**
     * Static, so every instance of this activity shares these values. onCreate resets currentPage
     * to 0 and init sets NUM_PAGES to the image count. Both the inline and the popup page
     * listeners also write currentPage.
     */
    private static int currentPage, NUM_PAGES;
    LinearLayout picturesLayout;
    LinearLayout layout_top;
    LinearLayout nameAndSizeParent;
    LinearLayout stockLocationParent;
    LinearLayout creditPriceParent;
    LinearLayout creditPriceParent1kg;
    /**
     * pricesLayout is the upper, collapsible price row, and tapping pricesLayout1kg toggles it.
     * acceptreject holds the accept and reject buttons, and buttonsLayout holds the buy buttons.
     */
    LinearLayout cashPriceParent, cashPriceParent1kg, pricesLayout,pricesLayout1kg,acceptreject,buttonsLayout;
    /**
     * Offer id taken from the intent extra "bid", or 0 when the extra is absent. It is sent with
     * the rejection request.
     */
    int bid;
    /**
     * Deserialized from the "product" extra in initViews, and read again in setValuesUrdu. Every
     * display step and button handler reads from it.
     */
    ProductAndBid product;


    ImageView imgCountry;
    TextView toolbarTitle;
    CountDownTimerView txtTradeLife;
    LinearLayout minimumOrderParent;
    LinearLayout favrotIconUrduParent;
    /**
     * Replaced by product.getIMAGES() in init. The same list backs both the inline pager and the
     * popup pager.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Permission list of the stored user, loaded in onCreate through ComFunc.GetUser.
     */
    List<String> permissions;
    ScrollView scrollingView;
    /**
     * Order matters here. language must be read before initViews, which picks the favourite icon
     * by it. initViews must run before setValues or setValuesUrdu, which use the views and product
     * it sets. init comes last because it reads product's images. apiInterface and user are kept
     * in fields for the later reject and close-trade calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_details);
        // With overlap disabled, the enter transition starts only after the previous activity's
        // exit transition has finished.
        getWindow().setAllowEnterTransitionOverlap(false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        permissions=ComFunc.GetUser(getApplicationContext()).getPERMISSION();
        progressDialog = ComFunc.getProgressBar(this, language);
        imgCountry = (ImageView) findViewById(R.id.imgCountry);
        // currentPage is static, so without this reset a value left by an earlier instance would
        // start the slideshow part-way through.
        currentPage = 0;
        initViews();
        if (language.equals("urdu")) {
            setValuesUrdu();
        } else {
            setValues();
        }

        init();
    }

    /**
     * Cancels the swipe timer so it stops posting slideshow steps into a finished activity. It
     * also drops the static popup pager reference.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        pPager = null;
        super.onDestroy();
    }

    /**
     * Binds every view, reads the intent extras, and wires the price-row toggle and the accept and
     * reject buttons. The text itself is filled in later by setValues or setValuesUrdu.
     */
    public void initViews() {
        // Only one favourite icon is used per language. The other icon and its container are set
        // to GONE, so they take no space in the layout.
        if (language.equals("urdu")) {
            favrotIcon = (com.like.LikeButton)

                    findViewById(R.id.favrotIconUrdu);
            findViewById(R.id.favrotIcon).setVisibility(View.GONE);
            findViewById(R.id.favrotIconParent).setVisibility(View.GONE);

        } else {
            favrotIcon = (com.like.LikeButton)

                    findViewById(R.id.favrotIcon);
            findViewById(R.id.favrotIconUrdu).setVisibility(View.GONE);
            findViewById(R.id.favrotIconUrduParent).setVisibility(View.GONE);

        }
        txtTradeLife = (CountDownTimerView) findViewById(R.id.txtTradeLife);
        btnShare = (Button) findViewById(R.id.btnShare);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        product = (ProductAndBid) getIntent().getSerializableExtra("product");
        // Falls back to 0 when the intent carries no "bid" extra.
        bid = getIntent().getIntExtra("bid",0);
        favrotIconUrduParent = (LinearLayout) findViewById(R.id.favrotIconUrduParent);
        scrollingView = (ScrollView) findViewById(R.id.scrollView2);
        stockLocationLable = (TextView) findViewById(R.id.txtStockLocationTitle);
        remarksLable = (TextView) findViewById(R.id.txtRemarksTitle);
        countryLable = (TextView) findViewById(R.id.txtCoutryTitle);
        cropYearLable = (TextView) findViewById(R.id.txtCropYearTitle);
        packingLable = (TextView) findViewById(R.id.txtPackingTitle);
        aproxWeigthLable = (TextView) findViewById(R.id.txtAproxWeightTitle);
        minimumOrderLable = (TextView) findViewById(R.id.txtMinimumOrderTitle);
        tradeMarkLable = (TextView) findViewById(R.id.txtTradeMarkTitle);
        txtPrice = (TextView) findViewById(R.id.txtCashPrice);
        txtPrice1kg = (TextView) findViewById(R.id.txtCashPrice1kg);
        txtMinimumOrder = (TextView) findViewById(R.id.txtMinimumOrder);
        txtSize = (TextView) findViewById(R.id.txtSize);
        txtCounteryOfOrigen = (TextView) findViewById(R.id.txtConteryOfOrigen);
        txtCropYear = (TextView) findViewById(R.id.txtCropYear);
        txtStockLocation = (TextView) findViewById(R.id.txtStockLocation);
        txtPacking = (TextView) findViewById(R.id.txtPacking);
        txtTotalWeight = (TextView) findViewById(R.id.txtTotalWeight);
        txtName = (TextView) findViewById(R.id.txtName);
        btnCashBuy = (Button) findViewById(R.id.btnCashBuy);
        btnCreditBuy = (Button) findViewById(R.id.btnCreditBuy);
        btnBack = (Button) findViewById(R.id.title_bar_back_button_details);


        txtCreditPrice = (TextView) findViewById(R.id.txtCreditPrice);
        txtCreditPrice1kg = (TextView) findViewById(R.id.txtCreditPrice1kg);
        txtTradeMark = (TextView) findViewById(R.id.txtTradeMark);
        txtRemarks = (TextView) findViewById(R.id.txtRemarks);
        stockLocationParent = (LinearLayout) findViewById(R.id.stockLoctionParent);
        nameAndSizeParent = (LinearLayout) findViewById(R.id.nameAndSizeParent);
        minimumOrderParent = (LinearLayout) findViewById(R.id.txtMinimumOrderParent);
        cashPriceParent = (LinearLayout) findViewById(R.id.cashPriceParent);
        cashPriceParent1kg = (LinearLayout) findViewById(R.id.cashPriceParent1kg);
        creditPriceParent = (LinearLayout) findViewById(R.id.creditPriceParent);
        creditPriceParent1kg = (LinearLayout) findViewById(R.id.creditPriceParent1kg);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitleProductDetails);
        txtSizeUrdu = (TextView) findViewById(R.id.txtSizeUrdu);
        picturesLayout = (LinearLayout) findViewById(R.id.picturs_layout);
        txtCreditPricelable=(TextView) findViewById(R.id.txtCreditPriceLable);
        txtPriceLable =(TextView) findViewById(R.id.txtCashPriceLable);
        txtCreditPricelable2 =(TextView) findViewById(R.id.txtCreditPriceLable2);

        txtPriceLable2 =(TextView) findViewById(R.id.txtCashPriceLable2);
        txtCreditPricelable1kg =(TextView) findViewById(R.id.txtCreditPriceLable1kg);
        txtPriceLable1kg =(TextView) findViewById(R.id.txtCashPriceLable1kg);
        txtCreditPricelable21kg =(TextView) findViewById(R.id.txtCreditPriceLable21kg);
        txtPriceLable21kg =(TextView) findViewById(R.id.txtCashPriceLable21kg);
        pricesLayout=(LinearLayout)findViewById(R.id.prices_layout);
        pricesLayout1kg=(LinearLayout) findViewById(R.id.prices_layout1kg);

        btnrejectQty=(Button) findViewById(R.id.btnrejectQty);
        btnacceptQty=(Button) findViewById(R.id.btnacceptQty);
        acceptreject =(LinearLayout)findViewById(R.id.acceptreject);
        buttonsLayout =(LinearLayout)findViewById(R.id.buttonsLayout);



        // Posted with a delay so the scroll runs after the first layout pass, when the content
        // height is known. fullScroll with FOCUS_DOWN then jumps to the bottom of the scroll view.
        scrollingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);





        // Tapping the lower price row shows or hides the upper one. Showing sets VISIBLE at once
        // and plays the show animation. Hiding plays hyperspace_jump first and sets GONE 700 ms
        // later, so the exit animation is visible before the row collapses.
        pricesLayout1kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pricesLayout.getVisibility()==View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(BidDetails.this, R.anim.show_animation);
                    pricesLayout.startAnimation(animation);
                    pricesLayout.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(BidDetails.this, R.anim.hyperspace_jump);
                    pricesLayout.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pricesLayout.setVisibility(View.GONE);
                        }
                    }, 700);
                }
            }
        });


        // Both buy buttons are greyed out here and disabled just below. They stay that way until
        // the user accepts, and enable() reverses both changes.
        btnCashBuy.setBackgroundColor(getResources().getColor(R.color.disablecolor));
        btnCreditBuy.setBackgroundColor(getResources().getColor(R.color.disablecolor));

        btnacceptQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enable();
            }
        });

        btnCashBuy.setEnabled(false);
        btnCreditBuy.setEnabled(false);
        // Reject first hides the accept/reject row, then asks for confirmation. Cancelling brings
        // the row back. The Urdu and English branches run the same flow and differ only in their
        // text.
        btnrejectQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disable();
                if(language.equals("urdu")){
                    new SweetAlertDialog(BidDetails.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("\u0622\u0641\u0631 \u0646\u0627 \u0645\u0646\u0638\u0648\u0631")
                            .setContentText("\u06a9\u06cc\u0627 \u0622\u067e \u0648\u0627\u0642\u0639\u06cc \u0622\u0641\u0631 \u0646\u0627 \u0645\u0646\u0638\u0648\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627 \u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                            .setConfirmText("\u062c\u06cc \u06c1\u0627\u06ba")
                            .setCancelText("\u062c\u06cc \u0646\u06c1\u06cc\u06ba")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    acceptreject.setVisibility(View.VISIBLE);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    // The same dialog turns into a spinner with no cancel button
                                    // while the request runs, so it cannot be answered twice.
                                    sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                    sDialog.setContentText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba");
                                    sDialog.showCancelButton(false);
                                    // The user name passes through ComFunc.cov1 before it is sent,
                                    // and bid identifies the offer. Retrofit's enqueue runs the
                                    // call in the background and delivers onResponse or onFailure
                                    // on the main thread.
                                    apiInterface.deactiveoffer(ComFunc.cov1(user),bid).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            // Success needs a body equal to "true", ignoring case.
                                            // For example "TRUE" passes, but a null body does not.
                                            if("true".equalsIgnoreCase(response.body())){
                                                sDialog.setTitleText("\u06c1\u0648 \u06af\u06cc\u0627")
                                                        .setConfirmText("\u0679\u06be\u06cc\u06a9 \u06c1\u06d2")
                                                        .setContentText(null)
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {

                                                                Intent intent = new Intent(BidDetails.this, ProductListActivity.class);
                                                                // NEW_TASK together with CLEAR_TASK replaces the
                                                                // whole task with a fresh ProductListActivity, so
                                                                // back cannot return to the rejected offer. finish()
                                                                // also closes this instance.
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        })
                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            // On a network failure the dialog closes and the
                                            // accept/reject row comes back, so the user can try
                                            // again.
                                            sDialog.dismiss();
                                            acceptreject.setVisibility(View.VISIBLE);
                                        }
                                    });

                                }
                            })
                            .show();


                }
                else{
                    // English version of the reject confirmation. It takes the same steps and
                    // makes the same request as the Urdu branch above.
                    new SweetAlertDialog(BidDetails.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("Reject Offer")
                            .setContentText("Are you sure you want to reject this offer?")
                            .setConfirmText("YES")
                            .setCancelText("NO")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    acceptreject.setVisibility(View.VISIBLE);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                    sDialog.setContentText("Please wait");
                                    sDialog.showCancelButton(false);
                                    apiInterface.deactiveoffer(ComFunc.cov1(user),bid).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            if("true".equalsIgnoreCase(response.body())){
                                                sDialog.setTitleText("Sent")
                                                        .setConfirmText("OK")
                                                        .setContentText(null)
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {

                                                                Intent intent = new Intent(BidDetails.this, ProductListActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        })
                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            // Same recovery as the Urdu branch: close the dialog
                                            // and show the accept/reject row again.
                                            sDialog.dismiss();
                                            acceptreject.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            })
                            .show();
                }

            }
        });

    }

    /**
     * Runs when the offer is accepted. It turns on both buy buttons, gives them their active
     * colours, and removes the accept/reject row, so the choice cannot be changed on this screen.
     */
    public void enable(){
        btnCashBuy.setEnabled(true);
        btnCreditBuy.setEnabled(true);
        btnCashBuy.setBackgroundColor(getResources().getColor(R.color.engcolor));
        btnCreditBuy.setBackgroundColor(getResources().getColor(R.color.red1));
        acceptreject.setVisibility(View.GONE);
    }

    /**
     * Greys the buy buttons and hides the accept/reject row, but leaves their enabled state
     * unchanged. They are still disabled from initViews, because accept is the only path to
     * enable() and it also hides the row, so reject cannot come after it.
     */
    public void disable(){
        acceptreject.setVisibility(View.GONE);
        btnCashBuy.setBackgroundColor(getResources().getColor(R.color.disablecolor));
        btnCreditBuy.setBackgroundColor(getResources().getColor(R.color.disablecolor));
    }



    /**
     * Any menu item simply marks itself selected and closes the menu. Nothing else happens on a
     * click.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position);
            powerMenu.dismiss();
        }
    };
    /**
     * Built only when the current user is the offer's buyer. Otherwise it stays null and the share
     * button ignores taps.
     */
    PowerMenu powerMenu;

    /**
     * Pattern with grouping and no fraction digits, fed with rounded values. For example, 3499.6
     * rounds to 3500 and prints as "3,500".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    /**
     * Fills the English screen from product. Buyers get the reject menu and the accept/reject row,
     * while a seller viewing their own offer loses the buy buttons. It also starts the offer
     * countdown, chooses one of three price layouts, sizes the price columns by payment type,
     * wires the buttons and loads the country flag.
     */
    public void setValues() {


        // The buyer is matched to the stored user name case-sensitively, while the seller check
        // further down ignores case. Anyone who is not the buyer never sees the accept/reject row.
        if (product.getBuyerName().equals(user)) {
            txtTradeLife.setVisibility(View.GONE);
            powerMenu = new PowerMenu.Builder(this).addItem(new PowerMenuItem("Reject Offer", false))

                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(Color.WHITE))
                    .setTextColor(Color.WHITE)
                    .setSelectedTextColor(Color.WHITE)
                    .setMenuColor(Color.parseColor(getString(R.string.engcolor)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.engcolor)))
                    .setSelectedTextColor(getResources().getColor(R.color.white))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
        } else {
           acceptreject.setVisibility(View.GONE);
        }
        // The English screen uses a fixed green top bar. The Urdu path takes its colour from the
        // urducolor string instead.
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
        findViewById(R.id.locationUrdu).setVisibility(View.GONE);

        AlphaAnimation buttonClick = new AlphaAnimation(2F, 0.2F);
        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " KG");
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getSLOCATION());
        txtPacking.setText(product.getPACKING());
        txtTotalWeight.setText(product.getSQTY() + product.getUNIT());
        txtName.setText(product.getTRADENAME());
        // The remaining offer life is turned into a long for the countdown view, which then starts
        // ticking.
        txtTradeLife.setTime(Long.decode(String.valueOf(product.getLIFE())));
        txtTradeLife.setPrefixText("Selling Offer Expires In");
        txtTradeLife.startCountDown();
        // When the countdown ends, the label changes and onBackPressed closes the screen. This
        // class's override of onBackPressed cancels the swipe timer before finishing.
        txtTradeLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onFinish() {
                txtTradeLife.setText("Selling Offer Expired ");
                onBackPressed();
            }

            @Override
            public void onTick(long time) {
            }
        });

        // Read from the same "name" key as the user field set in onCreate. It is used below for
        // the seller checks.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String name = prefs.getString("name", "");
        Toast.makeText(getApplicationContext(), name, Toast.LENGTH_LONG);
        // Decides which unit goes in each price row by comparing CASHPRICE with the per-40 kg and
        // per-kg cash prices. If the offer is priced per 40 kg, the lower row shows the 40 kg
        // figures and the upper row shows per kg. Per-kg values keep two decimals, so 87.5 prints
        // as "87.50"; the other figures are rounded and grouped.
        if (product.getcPRICE40().equals(product.getCASHPRICE())) {
            txtPriceLable.setText("PKR ");
            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable2.setText(" / kg");
            txtCreditPricelable.setText("PKR ");
            txtCreditPrice.setText(String.format("%.2f",product.getdPRICE1()));
            txtCreditPricelable2.setText(" / kg");

            txtPriceLable1kg.setText("PKR ");
            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue())
            )));
            txtPriceLable21kg.setText(" / 40kg");
            txtCreditPricelable1kg.setText("PKR ");
            txtCreditPrice1kg .setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable21kg.setText(" / 40kg");

        } else {
            // Priced per kg: the lower row shows the per-kg figures and the upper row shows the 40
            // kg conversion.
            if (product.getcPRICE1().equals(product.getCASHPRICE())) {
                txtPriceLable.setText("PKR ");
                txtPrice.setText(String.valueOf(
                        formatter.format(Math.round(product.getcPRICE40().floatValue()))));
                txtPriceLable2.setText(" /40 kg");

                txtCreditPricelable.setText("PKR ");
                txtCreditPrice.setText(String.valueOf(
                        formatter.format(Math.round(product.getdPRICE40().floatValue()))));
                txtCreditPricelable2.setText(" /40 kg");

                txtPriceLable1kg.setText("PKR ");
                txtPrice1kg.setText(String.format("%.2f",product.getcPRICE1()));
                txtPriceLable21kg.setText(" / kg");


                txtCreditPricelable1kg.setText("PKR ");
                txtCreditPrice1kg.setText(String.format("%.2f",product.getdPRICE1()));
                txtCreditPricelable21kg.setText(" / kg");

            } else {
                // Priced neither per kg nor per 40 kg: the upper row stays per kg, and the lower
                // row shows cPRICEPACK and dPRICEPACK labelled "/ Unit".
                txtPriceLable.setText("PKR ");
                txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
                txtPriceLable2.setText(" / kg");
                txtCreditPricelable.setText("PKR ");
                txtCreditPrice.setText(String.format("%.2f",product.getdPRICE1()));
                txtCreditPricelable2.setText(" / kg");
                txtPriceLable1kg.setText("PKR ");
                txtPrice1kg.setText(String.valueOf(
                        formatter.format(Math.round(product.getcPRICEPACK().floatValue()))));
                txtPriceLable21kg.setText(" / Unit");
                txtCreditPricelable1kg.setText("PKR ");
                txtCreditPrice1kg .setText(String.valueOf(
                        formatter.format(Math.round(product.getdPRICEPACK().floatValue()))));
                txtCreditPricelable21kg.setText(" / Unit");
            }


        }

        // An empty size hides the size view. Otherwise the size is added to the name in brackets,
        // so "Rice" with size "1121" becomes "Rice(1121)".
        if (product.getSIZE().equals("")) {
            txtSize.setVisibility(View.GONE);
        } else {

            txtSize.setText("(" + product.getSIZE() + ")");
            txtName.setText(product.getTRADENAME() + "(" + product.getSIZE() + ")");
        }
        // An empty trademark hides its whole row.
        if (product.getTRADEMARK().equals("")) {
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);

        } else {
            txtTradeMark.setText(product.getTRADEMARK());
        }
        // With no remarks the remarks row is hidden and the stock location is aligned left to take
        // its place.
        if (product.getREMARKS().equals("")) {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        } else {
            txtRemarks.setText(product.getREMARKS());
        }
        // A seller viewing their own offer gets neither buy buttons nor a favourite icon. The name
        // comparison ignores case.
        if(product.getSellerName().equalsIgnoreCase(name)){
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            favrotIcon.setVisibility(View.GONE);

        }
        // Five seconds after opening, the upper price row slides out for everyone except the
        // seller. The inner 700 ms delay lets the animation finish before GONE is set. If the user
        // has already collapsed the row, nothing happens.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pricesLayout.getVisibility()==View.VISIBLE) {
                    if (!product.getSellerName().equalsIgnoreCase(name)) {
                        Animation animation = AnimationUtils.loadAnimation(BidDetails.this, R.anim.hyperspace_jump);
                        pricesLayout.startAnimation(animation);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pricesLayout.setVisibility(View.GONE);
                            }
                        }, 700);
                    }
                }
            }
        }, 5000);

        // PTYPE chooses the payment modes: 0 keeps only cash, 2 keeps only credit, and 1 keeps
        // both. In the single-mode cases, the remaining column gets weight 2 so it fills the row.
        // Any other value leaves the layout as inflated.
        if (product.getPTYPE() == 0) {
            btnCreditBuy.setVisibility(View.GONE);
            creditPriceParent.setVisibility(View.GONE);
            creditPriceParent1kg.setVisibility(View.GONE);
            btnCashBuy.setText("buy cash  ");
            // One params object with weight 2 is shared by the cash column of each price row and
            // by the cash button.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 2.0f;
            cashPriceParent.setLayoutParams(params);
            cashPriceParent1kg.setLayoutParams(params);
            btnCashBuy.setLayoutParams(params);
        } else if (product.getPTYPE() == 1) {
            // All four price columns receive the same params instance taken from
            // creditPriceParent, so they end up with identical width and weight.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) creditPriceParent.getLayoutParams();
            params.width = btnCreditBuy.getWidth();
            cashPriceParent.setLayoutParams(params);
            creditPriceParent.setLayoutParams(params);
            cashPriceParent1kg.setLayoutParams(params);
            creditPriceParent1kg.setLayoutParams(params);
        } else if (product.getPTYPE() == 2) {
            btnCashBuy.setVisibility(View.GONE);
            cashPriceParent.setVisibility(View.GONE);
            cashPriceParent1kg.setVisibility(View.GONE);
            btnCreditBuy.setText("buy credit");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 2.0f;
            creditPriceParent.setLayoutParams(params);
            creditPriceParent1kg.setLayoutParams(params);
            btnCreditBuy.setLayoutParams(params);

        }

        // The whole serialized product is passed to the purchase screen under the same "product"
        // key.
        btnCashBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(BidDetails.this, BuyCashOffer.class);
                intent.putExtra("product", product);
                BidDetails.this.startActivity(intent);
            }
        });

        btnCreditBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(BidDetails.this, CreditBuyOffer.class);
                intent.putExtra("product", product);
                BidDetails.this.startActivity(intent);

            }
        });


        // Back goes through the overridden onBackPressed, which stops the slideshow timer first.
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Only the buyer has a menu. For anyone else powerMenu is null and the tap does nothing.
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (powerMenu != null) powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });

        // The flag image is loaded from assets by country name, as flags/COUNTRY.png. The finally
        // block closes the stream whether or not decoding succeeds. A missing file throws, the
        // exception is logged, and the flag stays empty.
        try {
            InputStream is = getAssets().open("flags/" + product.getCOUNTRY() + ".png");
            try {
                Drawable d = Drawable.createFromStream(is, null);
                imgCountry.setBackground(d);
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
        // Android runs marquee scrolling only on selected or focused views. Selecting the name
        // lets it scroll if it is ellipsized as a marquee.
        txtName.setSelected(true);
    }

    /**
     * Asks for confirmation, then sends deactiveTrade with the user name as a plain-text body and
     * the product ID, showing the shared progress dialog meanwhile. Only an exact, case-sensitive
     * "true" body brings up the success dialog. On any other body, or on a failure, the progress
     * dialog is just dismissed.
     */
    public void closetrade() {

        if (language.equals("urdu")) {

            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("\u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06a9\u0631\u06cc\u06ba")
                    .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06a9\u0631\u0646\u0627 \u0686\u0627 \u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setConfirmText("\u062c\u06cc \u06c1\u0627\u06ba")
                    .setCancelText("\u062c\u06cc \u0646\u06c1\u06cc\u06ba")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The confirmation dialog closes before the request starts, and
                            // progressDialog becomes the busy indicator.
                            sDialog.dismiss();

                            // RequestBody.create wraps the name as text/plain, so Retrofit sends
                            // it as a raw body rather than as JSON.
                            Call<String> call = apiInterface.deactiveTrade(RequestBody.create(MediaType.parse("text/plain"), user), product.getID());
                            progressDialog.show();

                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    if ("true".equals(response.body())) {


                                        new SweetAlertDialog(BidDetails.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("\u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06c1\u0648 \u06af\u0626 \u06c1\u06d2").setConfirmText("\u0679\u06be\u06cc\u06a9 \u06c1\u06d2").setCancelClickListener(null)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                        // Calls AppCompatActivity's back handling directly,
                                                        // rather than this class's onBackPressed override.
                                                        BidDetails.super.onBackPressed();

                                                    }
                                                })
                                                .show();

                                    }

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                    progressDialog.dismiss();

                                }
                            });
                        }

                    })

                    .show();

        } else {
            new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Close Trade")
                    .setContentText("Are you sure you want to close the trade?")
                    .setConfirmText("YES")
                    .setCancelText("NO")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();

                            // Same request as the Urdu branch: the name goes as a text/plain body
                            // and the product ID identifies the trade.
                            Call<String> call = apiInterface.deactiveTrade(RequestBody.create(MediaType.parse("text/plain"), user), product.getID());
                            progressDialog.show();

                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    if ("true".equals(response.body())) {


                                        new SweetAlertDialog(BidDetails.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("Trade Closed").setConfirmText("Ok").setCancelClickListener(null)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                        // As in the Urdu branch, confirming calls the
                                                        // framework's back handling directly.
                                                        BidDetails.super.onBackPressed();

                                                    }
                                                })
                                                .show();

                                    }

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                    progressDialog.dismiss();

                                }
                            });
                        }

                    })

                    .show();
        }
    }

    /**
     * Urdu counterpart of setValues. It makes the same decisions about buyer, seller, prices,
     * payment type and flag, but uses Urdu labels, the U-prefixed product fields, right-aligned
     * layout and a menu anchored to the button's right.
     */
    public void setValuesUrdu() {

        // Same buyer test as setValues. The menu is coloured with urducolor instead of engcolor.
        if (product.getBuyerName().equals(user)) {
            txtTradeLife.setVisibility(View.GONE);
            powerMenu = new PowerMenu.Builder(this).addItem(new PowerMenuItem("\u0627\u0653\u0641\u0631 \u06a9\u0648 \u0645\u0633\u062a\u0631\u062f \u06a9\u0631\u06cc\u06ba", false))

                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(Color.WHITE))
                    .setTextColor(Color.WHITE)
                    .setSelectedTextColor(Color.WHITE)
                    .setMenuColor(Color.parseColor(getString(R.string.urducolor)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.urducolor)))
                    .setSelectedTextColor(getResources().getColor(R.color.white))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
        } else {
            acceptreject.setVisibility(View.GONE);
        }

        // Urdu text for the accept/reject buttons and for every section title is set in code,
        // replacing whatever text the layout holds.
        btnrejectQty.setText("\u0627\u0653\u0641\u0631 \u0646\u0627\u0645\u0646\u0638\u0648\u0631");
        btnacceptQty.setText("\u0627\u0653\u0641\u0631 \u0645\u0646\u0638\u0648\u0631");
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
        // Hides the English location icon. setValues hides the Urdu one instead.
        findViewById(R.id.locationEng).setVisibility(View.GONE);
        txtName.setTextSize(25f);
        toolbarTitle.setText("\u0645\u0646\u0688\u06cc \u0622\u0646 \u0644\u0627\u0626\u0646");

        remarksLable.setText("\u0631\u06cc\u0645\u0627\u0631\u06a9\u0633");
        stockLocationLable.setText("\u0630\u062e\u06cc\u0631\u06c1 \u0645\u0642\u0627\u0645");
        countryLable.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0645\u0644\u06a9");
        cropYearLable.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0633\u0627\u0644");
        packingLable.setText("\u067e\u06cc\u06a9\u0646\u06af \u0646\u06af");
        aproxWeigthLable.setText("\u062a\u0642\u0631\u064a\u0628\u0627\u064b \u0648\u0632\u0646 \u0641\u06cc \u0646\u06af");
        minimumOrderLable.setText(" \u0645\u0637\u0644\u0648\u0628\u06c1 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");
        tradeMarkLable.setText("\u0622\u0641\u0631 \u06a9\u06cc\u0627 \u06af\u06cc\u0627 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");

        AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
        // product is read from the "product" extra a second time. It has the same content as the
        // one read in initViews.
        product = (ProductAndBid) getIntent().getSerializableExtra("product");
        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645 ");
        // Urdu fields UCOUNTRY, USLOCATION, UPACKING, UUNIT and UTRADENAME replace the English
        // ones. The flag lookup further down still uses the English COUNTRY.
        txtCounteryOfOrigen.setText(product.getUCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getUSLOCATION());
        txtPacking.setText(product.getUPACKING());
        txtTotalWeight.setText(product.getSQTY() + product.getUUNIT());
        txtName.setText(product.getUTRADENAME());
        txtName.setGravity(Gravity.RIGHT);
        btnCashBuy.setText("\u0646\u0642\u062f \u062e\u0631\u06cc\u062f");
        btnCreditBuy.setText("\u0627\u062f\u06be\u0627\u062f \u062e\u0631\u06cc\u062f");
        txtTradeLife.setTime(Long.decode(String.valueOf(product.getLIFE())));
        txtTradeLife.setPrefixText("\u0641\u0631\u0648\u062e\u062a \u0622\u0641\u0631 \u0645\u06cc\u0639\u0627\u062f");
        txtTradeLife.startCountDown();
        txtTradeLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onFinish() {
                txtTradeLife.setText("\u0641\u0631\u0648\u062e\u062a \u0622\u0641\u0631 \u0645\u06cc\u0639\u0627\u062f \u062e\u062a\u0645 \u06c1\u0648\u0626\u06cc");
                onBackPressed();
            }

            @Override
            public void onTick(long time) {

            }
        });
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String name = prefs.getString("name", "");
        nameAndSizeParent.setGravity(Gravity.RIGHT);

        // Same three-way price choice as setValues. Here the Urdu text goes only into the first
        // label of each price, and the second labels keep whatever the layout gives them.
        if (product.getcPRICE40().equals(product.getCASHPRICE())) {

            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable.setText(" \u0631\u0648\u067e\u06d2 / \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
            txtCreditPrice.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable.setText(" \u0631\u0648\u067e\u06d2 /  \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue()))));
            txtPriceLable1kg.setText(" \u0631\u0648\u067e\u06d2 / 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
            txtCreditPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable1kg.setText(" \u0631\u0648\u067e\u06d2 / 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");


        } else {
            if (product.getcPRICE1().equals(product.getCASHPRICE())) {

                txtPrice.setText(String.valueOf(
                        formatter.format(Math.round(product.getcPRICE40().floatValue()))));
                txtPriceLable.setText(" \u0631\u0648\u067e\u06d2 / 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

                txtCreditPrice.setText(String.valueOf(
                        formatter.format(Math.round(product.getdPRICE40().floatValue()))));
                txtCreditPricelable.setText(" \u0631\u0648\u067e\u06d2 / 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

                txtPrice1kg.setText(String.format("%.2f", product.getcPRICE1()));
                txtPriceLable1kg.setText(" \u0631\u0648\u067e\u06d2 / \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

                txtCreditPrice1kg.setText(String.format("%.2f", product.getdPRICE1()));
                txtCreditPricelable1kg.setText(" \u0631\u0648\u067e\u06d2 /\u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

            } else {

                txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
                txtPriceLable.setText(" \u0631\u0648\u067e\u06d2 /  \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

                txtCreditPrice.setText(String.format("%.2f",product.getdPRICE1()));
                txtCreditPricelable.setText(" \u0631\u0648\u067e\u06d2 /  \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");

                txtPrice1kg.setText( String.valueOf(
                        formatter.format(Math.round(product.getcPRICEPACK().floatValue()))));
                txtPriceLable1kg.setText(" \u0631\u0648\u067e\u06d2 /  \u0646\u06af");

                txtCreditPrice1kg .setText( String.valueOf(
                        formatter.format(Math.round(product.getdPRICEPACK().floatValue()))));
                txtCreditPricelable1kg.setText(" \u0631\u0648\u067e\u06d2 /  \u0646\u06af");
            }

        }
        // The size appears only in txtSizeUrdu and txtSize is hidden either way. USZIE is used
        // when it is not empty; otherwise SIZE is the fallback.
        if (product.getSIZE().equals("")) { txtSize.setVisibility(View.GONE); }
        else {
            if (product.getUSZIE().equals("")) {
                txtSizeUrdu.setText("(" + product.getSIZE() + ")");
                txtName.setText(product.getUTRADENAME() + "(" + product.getSIZE() + ")");
            } else {
                txtSizeUrdu.setText("(" + product.getUSZIE() + ")");
                txtName.setText(product.getUTRADENAME() + "(" + product.getUSZIE() + ")");
            }
            txtSize.setVisibility(View.GONE);
        }
        // With no trademark, the minimum-order block takes weight 1 and right gravity to fill the
        // freed space.
        if (product.getTRADEMARK().equals("")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            params.gravity = Gravity.RIGHT;
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            minimumOrderParent.setGravity(Gravity.RIGHT);
            minimumOrderParent.setLayoutParams(params);

        } else {
            txtTradeMark.setText(product.getUTRADEMARK());
        }
        // With no remarks, the stock-location block grows in the same way, with weight 1 and right
        // gravity.
        if (product.getREMARKS().equals("")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            params.gravity = Gravity.RIGHT;
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);

            stockLocationParent.setLayoutParams(params);
        } else {
            txtRemarks.setText(product.getUREMARKS());
        }
        if(product.getSellerName().equalsIgnoreCase(name)){
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            favrotIcon.setVisibility(View.GONE);
        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pricesLayout.getVisibility()==View.VISIBLE) {

                    // Same five-second auto-collapse as in setValues, again skipped for the
                    // seller.
                    if (!name.equalsIgnoreCase(product.getSellerName())) {

                        Animation animation = AnimationUtils.loadAnimation(BidDetails.this, R.anim.hyperspace_jump);
                        pricesLayout.startAnimation(animation);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pricesLayout.setVisibility(View.GONE);
                            }
                        }, 700);
                    }
                }
            }
        }, 5000);
        // Payment-type layout identical to setValues, with Urdu text on the remaining buy button.
        if (product.getPTYPE() == 0) {
            btnCreditBuy.setVisibility(View.GONE);
            creditPriceParent.setVisibility(View.GONE);
            creditPriceParent1kg.setVisibility(View.GONE);
            btnCashBuy.setText("\u0646\u0642\u062f \u062e\u0631\u06cc\u062f");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 2.0f;

            cashPriceParent.setLayoutParams(params);
            cashPriceParent1kg.setLayoutParams(params);
            btnCashBuy.setLayoutParams(params);
        } else if (product.getPTYPE() == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) creditPriceParent.getLayoutParams();

            params.width = btnCreditBuy.getWidth();
            cashPriceParent.setLayoutParams(params);
            creditPriceParent.setLayoutParams(params);
            cashPriceParent1kg.setLayoutParams(params);
            creditPriceParent1kg.setLayoutParams(params);

        } else if (product.getPTYPE() == 2) {
            btnCashBuy.setVisibility(View.GONE);
            cashPriceParent.setVisibility(View.GONE);
            cashPriceParent1kg.setVisibility(View.GONE);
            btnCreditBuy.setText("\u0627\u062f\u06be\u0627\u062f \u062e\u0631\u06cc\u062f");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 2.0f;
            creditPriceParent.setLayoutParams(params);
            creditPriceParent1kg.setLayoutParams(params);
            btnCreditBuy.setLayoutParams(params);
        }
        btnCashBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(BidDetails.this, BuyCashOffer.class);
                intent.putExtra("product", product);
                BidDetails.this.startActivity(intent);
            }
        });
        btnCreditBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(BidDetails.this, CreditBuyOffer.class);
                intent.putExtra("product", product);
                BidDetails.this.startActivity(intent);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Anchored to the button's right top to suit the right-to-left layout; setValues
                // anchors to the left top.
                if (powerMenu != null) powerMenu.showAsAnchorRightTop(btnShare);

            }
        });
        // Same asset lookup as in setValues, keyed by the English country name.
        try {
            InputStream is = getAssets().open("flags/" + product.getCOUNTRY() + ".png");
            try {
                Drawable d = Drawable.createFromStream(is, null);
                imgCountry.setBackground(d);
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            Log.e("error", ex.getMessage());
        }
        txtName.setSelected(true);
    }

    /**
     * After a pause by anyone but the seller, the upper price row is shown again on return.
     * Clearing paused also lets the slideshow move on again.
     */
    @Override
    protected void onResume() {
        if (paused)
            pricesLayout.setVisibility(View.VISIBLE);
        paused = false;

        super.onResume();
    }

    /**
     * Set by onPause for non-sellers and cleared in onResume. Both the slideshow step and onResume
     * read it.
     */
    boolean paused = false;
    /**
     * Sellers never set paused, so for them the slideshow keeps stepping while the activity is
     * paused, and their price row is not reset on return.
     */
    @Override
    protected void onPause() {
        if(!user.equalsIgnoreCase(product.getSellerName())) {
            paused = true;
        }
        super.onPause();
    }

    /**
     * cancel stops future runs of the swipe task, and purge removes cancelled tasks from the
     * timer's queue. onBackPressed repeats the same two calls.
     */
    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    /**
     * Replaces the default back behaviour. It stops the timer and ends the activity with finish()
     * instead of calling super.
     */
    @Override
    public void onBackPressed() {
        swipeTimer.cancel();
        swipeTimer.purge();
        finish();
    }

    /**
     * Retrofit service created in onCreate and used by the reject and close-trade requests.
     */
    ApiInterface apiInterface;
    /**
     * Both are read from default shared preferences in onCreate. language is "urdu" for the Urdu
     * screens, and any other value gives the English ones.
     */
    String language, user;
    /**
     * Shared busy indicator shown only around the deactiveTrade request.
     */
    ProgressDialog progressDialog;
    /**
     * Inline image pager set up in init. Its taps open displayPopup.
     */
    ClickableViewPager mPager;

    /**
     * Sets up the inline image pager, its indicator and the automatic slideshow. A java.util.Timer
     * fires every 2000 ms after a 1000 ms delay on its own thread and posts Update to handler.
     * Because init runs from onCreate, handler belongs to the main thread, so the pager is touched
     * only on the UI thread.
     */
    private void init() {
        ImagesArray = product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        // Tapping an image opens the full-screen popup at the same position.
        mPager.setOnItemClickListener(new
                                              ClickableViewPager.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(int position) {
                                                      displayPopup(position);
                                                  }
                                              });
        mPager.setAdapter(new SlidingImage_Adapter(BidDetails.this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator)
                findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // Fixed at setup time. The slideshow step compares currentPage against it to know when to
        // wrap.
        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        // Each step shows currentPage and then moves it on by one. With 3 images, pages 0, 1 and 2
        // scroll smoothly and currentPage reaches 3, which equals NUM_PAGES. The next step jumps
        // to page 0 without animation and continues from 1. While paused is set, nothing moves.
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {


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
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // A manual swipe reports its page here, so the slideshow continues from where the user
            // left it.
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

        // Created once per init call. stopTimer and onBackPressed cancel it.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so it only posts Update and does
                // not touch views itself.
                handler.post(Update);
            }
        }, 1000, 2000);

    }

    /**
     * Background timer that drives the slideshow, created in init.
     */
    Timer swipeTimer;
    /**
     * Main-thread handler created in init; the timer posts each slideshow step through it.
     */
    Handler handler;

    /**
     * Opens a focusable PopupWindow the size of the screen, with a zooming pager over the same
     * images, starting at the tapped position.
     */
    private void displayPopup(int position) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View picturesSilderLayout = inflater.inflate(R.layout.pictures_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // Width and height come from the default display's metrics, so the popup covers the whole
        // screen. The final true makes it focusable.
        final PopupWindow pw = new PopupWindow(picturesSilderLayout, Math.round(metrics.widthPixels * 1), Math.round(metrics.heightPixels * 1), true);


        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // On older Android versions PopupWindow needs a non-null background to react to outside
        // touches. A transparent one adds nothing visible.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pPager = (ViewPager) picturesSilderLayout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(BidDetails.this, ImagesArray));
        pPager.setCurrentItem(position);
        CirclePageIndicator indicator = (CirclePageIndicator)
                picturesSilderLayout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


            }

            // The popup indicator writes the shared static currentPage while scrolling. As a
            // result, the inline slideshow continues from the page last scrolled to in the popup.
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                currentPage = pos;

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // The close icon inside the popup dismisses it.
        ImageView closePopup = (ImageView) picturesSilderLayout.findViewById(R.id.close_pop);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pw.dismiss();

            }
        });

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Shown centred over the activity's root view.
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }


}
