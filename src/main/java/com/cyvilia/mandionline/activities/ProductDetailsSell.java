/*
 * Displays one buying trade that arrives in the launching Intent, together with the offers made
 * against it. onCreate reads the API client, the stored language and user name, and the stored
 * user's permissions. It then calls initViews to bind the views and the offer list, then setValues
 * or setValuesUrdu to fill in the text, countdown and button handlers in one language, then init
 * to build the image carousel. The product, user, language and hadQuotes fields set during that
 * sequence are shared by every later callback. Tapping send-offer first asks the server whether
 * this user already sent an offer. Tapping an offer opens its details, and the menu item can close
 * the trade on the server after a confirmation dialog.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.BuyQuoteAdapter;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.ProductAndBid;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.QuoteModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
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
 * Every handler in the activity reads the product field, so initViews must run before any other
 * setup method, because it is what assigns product.
 */
public class ProductDetailsSell extends AppCompatActivity {
    LinearLayout minimumOrderParent;
    CountDownTimerView txtLife;
    Button btnCreditBuy, btnShare;
    LinearLayout picturesLayout, layout_top, cashPriceParent, creditPriceParent;
    /**
     * Both values come from the default SharedPreferences keys "language" and "name", and each is
     * an empty string when the key is absent. The user name is compared against the trade's MEMBER
     * and the first offer's SELLER to decide which controls are shown.
     */
    String language, user;
    Button btnBack;
    TextView txtCreditPricelable, txtCreditPricelable2;
    TextView toolbarTitle, txtSizeUrdu;
    TextView packingLable, cropYearLable, remarksLable, minimumOrderLable, aproxWeigthLable, countryLable, tradeMarkLable;
    TextView txtName, txtSize, txtCounteryOfOrigen, txtMinimumOrder, txtPacking, txtCropYear
            , txtRemarks, txtTradeMark, txtQuotes;
    Button sendQuote;
    RecyclerView recyclerView;
    ProductSellModel product;
    LinearLayout stockLocationParent, nameAndSizeParent, quotes;
    User userd;
    Integer hour, min, sec;
    NumberFormat formatter = new DecimalFormat("00");
    /**
     * Holds the image entries shown by both the carousel and the zoom popup. Only init adds to it,
     * and it adds at most IMG1, so it has zero or one entry.
     */
    private ArrayList<String> ImagesArray = new ArrayList<>();
    TextView txtTotalWeight, txtCreditPrice, txtPrice, txtCropYearTitle, txtPriceLable, txtPriceLable2;
    ApiInterface apiInterface;
    /**
     * These are the permission strings of the stored user. The menu listener requires "tradeclose"
     * before it lets the user close the trade.
     */
    List<String> permissions;

    boolean hadQuotes = false;
    /**
     * Shown while the close-trade request is in flight and dismissed in both the response callback
     * and the failure callback.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_sell);
        // One Retrofit interface is created per activity. It is reused by the duplicate-offer
        // check and by the close-trade call.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        permissions = ComFunc.GetUser(getApplicationContext()).getPERMISSION();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language", "");
        user = sharedPref.getString("name", "");
        progressDialog = ComFunc.getProgressBar(this, language);
        userd = ComFunc.GetUser(getApplicationContext());
        // The order matters. initViews assigns product, which setValues and setValuesUrdu
        // dereference immediately, and init reads product's first image.
        initViews();
        if (language.equals("urdu")) {
            setValuesUrdu();
        } else {
            setValues();
        }
        init();
    }
    /**
     * Built by setValues or setValuesUrdu and shown by the share button. The menu click listener
     * also uses it to record the selection and dismiss itself.
     */
    PowerMenu powerMenu;

    public void initViews() {
        // The launching Intent must carry a ProductSellModel under the key "product". Nothing in
        // this activity re-fetches it.
        product = (ProductSellModel) getIntent().getSerializableExtra("product");
        layout_top = findViewById(R.id.layout_top);
        remarksLable = findViewById(R.id.txtRemarksTitle);
        countryLable = findViewById(R.id.txtCoutryTitle);
        cropYearLable = findViewById(R.id.txtCropYearTitle);
        packingLable = findViewById(R.id.txtPackingTitle);
        aproxWeigthLable = findViewById(R.id.txtAproxWeightTitle);
        minimumOrderLable = findViewById(R.id.txtMinimumOrderTitle);
        tradeMarkLable = findViewById(R.id.txtTradeMarkTitle);
        txtPrice = findViewById(R.id.txtCashPrice);
        txtMinimumOrder = findViewById(R.id.txtMinimumOrder);
        txtSize = findViewById(R.id.txtSize);
        txtCounteryOfOrigen = findViewById(R.id.txtConteryOfOrigen);
        txtCropYear = findViewById(R.id.txtCropYear);
        txtPacking = findViewById(R.id.txtPacking);
        txtName = findViewById(R.id.txtName);
        sendQuote = findViewById(R.id.btnCashBuy);
        btnCreditBuy = findViewById(R.id.btnCreditBuy);
        btnBack = findViewById(R.id.title_bar_back_button_details);
        txtCreditPrice = findViewById(R.id.txtCreditPrice);
        txtTradeMark = findViewById(R.id.txtTradeMark);
        txtRemarks = findViewById(R.id.txtRemarks);
        stockLocationParent = findViewById(R.id.stockLoctionParentSell);
        nameAndSizeParent = findViewById(R.id.nameAndSizeParent);
        minimumOrderParent = findViewById(R.id.rateTypeParent);
        cashPriceParent = findViewById(R.id.cashPriceParent);
        creditPriceParent = findViewById(R.id.creditPriceParent);
        toolbarTitle = findViewById(R.id.toolbarTitleProductDetailsSell);
        txtSizeUrdu = findViewById(R.id.txtSizeUrdu);
        txtLife = findViewById(R.id.txtLife);
        picturesLayout = findViewById(R.id.picturs_layout);
        txtCropYearTitle = findViewById(R.id.txtCropYearTitle);
        btnShare = findViewById(R.id.btnShare);
        txtQuotes = findViewById(R.id.txtQuotes);
        recyclerView = findViewById(R.id.recycler_View_Buy);
        quotes = findViewById(R.id.quotes);
        // Nested scrolling is disabled further down, so the list scrolls together with its parent
        // instead of on its own.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the same list object that onTick later checks for emptiness.
        BuyQuoteAdapter adapter = new BuyQuoteAdapter(product.getQUOTES(), getApplicationContext(), product, language);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The menu button is shown only when the trade's MEMBER matches the user name exactly,
        // with case counting. The buttons check in setValues ignores case and trims the name.
        if (!product.getMEMBER().equals(user)) {
            btnShare.setVisibility(View.GONE);
        }
        if (product.getQUOTES().size() == 0) {
            quotes.setVisibility(View.GONE);
        } else {
            // hadQuotes is only set when offers existed at open time. onTick uses it to close the
            // screen if that list later becomes empty.
            hadQuotes = true;
            // Only the first offer's seller is compared, ignoring case. When it matches the
            // current user, the send-offer button is hidden.
            if (product.getQUOTES().get(0).getSELLER().equalsIgnoreCase(user)) {
                sendQuote.setVisibility(View.GONE);
            }
            // The tap listener is attached only when offers exist, so an empty list never resolves
            // a position.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                        // Builds a ProductAndBid that merges the trade's names, remarks and size
                        // with the tapped offer's prices, packing, origin and parties. BidDetails
                        // receives it as its "product" extra.
                        ProductAndBid model = new ProductAndBid();
                        CountDownTimerView tim = view.findViewById(R.id.txtLife);
                        QuoteModel quote = product.getQUOTES().get(position);
                        model.setTRADENAME(product.getTRADENAME());
                        model.setUTRADENAME(product.getUTRADENAME());
                        // The weight is QTY times SQTY, rounded. For example, QTY 10 and SQTY 50
                        // give "500 KG", and the Urdu field gets the same number followed by the
                        // Urdu unit.
                        model.setTRADEMARK(String.valueOf(Math.round(quote.getQTY() * quote.getSQTY())) + " KG");
                        model.setUTRADEMARK(String.valueOf(Math.round(quote.getQTY() * quote.getSQTY())) + " کلوگرام ");
                        model.setREMARKS(product.getREMARKS());
                        model.setUREMARKS(product.getUREMARKS());
                        // Parentheses are stripped from the size, so "(Large)" becomes "Large".
                        model.setSIZE(product.getSIZE().replace("(", "").replace(")", ""));
                        model.setUSZIE(product.getUSZIE().replace("(", "").replace(")", ""));
                        model.setMQTY(product.getMQTY());
                        model.setSQTY(quote.getSQTY());
                        model.setCASHPRICE(quote.getCPRICE());
                        model.setCREDITPRICE(quote.getDPRICE());
                        model.setPACKING(quote.getPACKING());
                        model.setUPACKING(quote.getUPACKING());
                        model.setcPRICE1(quote.getCPRICE1());
                        model.setcPRICE40(quote.getCPRICE40());
                        model.setcPRICEPACK(quote.getCPRICEPACK());
                        model.setdPRICE1(quote.getDPRICE1());
                        model.setdPRICE40(quote.getDPRICE40());
                        model.setdPRICEPACK(quote.getDPRICEPACK());
                        model.setPTYPE(quote.getPTYPE());
                        // The remaining life is read from the countdown view inside the tapped
                        // row, so it reflects the time left at the moment of the tap rather than
                        // the value the trade arrived with.
                        model.setLIFE(String.valueOf(tim.getmiliSeconds()));
                        model.setIMAGES(quote.getIMAGES());
                        model.setISFAV("false");
                        model.setSellerName(quote.getSELLER());
                        model.setBuyerName(quote.getBUYER());
                        model.setYEAR(quote.getCYEAR());
                        model.setCOUNTRY(quote.getORCOUNTRY());
                        model.setUCOUNTRY(quote.getUORCOUNTRY());
                        model.setUNIT(" KG");
                        model.setDUEDAYS(quote.getDUEDAYS());
                        // BID carries the offer id and ID carries the trade id. The offer id is
                        // also passed separately as the "bid" extra.
                        model.setBID(quote.getID());
                        model.setID(product.getID());
                        model.setUUNIT(" کلوگرام");
                        model.setSLOCATION(quote.getSLOCATION());
                        model.setUSLOCATION(quote.getUSLOCATION());
                        model.setQTY(String.valueOf(quote.getQTY()));
                        Intent mIntent = new Intent(ProductDetailsSell.this, BidDetails.class);
                        mIntent.putExtra("product", model);
                        mIntent.putExtra("bid", quote.getID());
                        startActivity(mIntent);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }
    }

    /**
     * Fills the English texts, builds the English menu, starts the countdown and attaches the
     * English click handlers.
     */
    public void setValues() {
        // The header reads "Sent offers " only when the user sent the first offer. Otherwise the
        // text from the layout remains.
        if (product.getQUOTES().size() != 0) {
            if (user.equals(product.getQUOTES().get(0).getSELLER())) {
                txtQuotes.setText("Sent offers ");
            }
        }
        // The menu has a single item, so position 0 always means close trade in
        // onMenuItemClickListener.
        powerMenu = new PowerMenu.Builder(ProductDetailsSell.this)
                .addItem(new PowerMenuItem("CLOSE TRADE", false))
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
        // The English layout hides the crop-year row entirely.
        txtCropYear.setVisibility(View.GONE);
        txtCropYearTitle.setVisibility(View.GONE);
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        // Played on the back button when it is tapped.
        AlphaAnimation buttonClick = new AlphaAnimation(2F, 0.2F);
        // The %d format requires MQTY to be an integral type. For example, 1200 gives "1200 KG".
        txtMinimumOrder.setText(String.format("%d", product.getMQTY()) + " KG");
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        // The life value goes through Long.decode, so it must be an integer string. A leading "0x"
        // or "#" makes it hexadecimal and a leading 0 makes it octal. Any other text throws
        // NumberFormatException.
        txtLife.setTime(Long.decode(String.valueOf(product.getlIFE())));
        txtLife.setPrefixText("BUYING TRADE EXPIRES IN");
        txtLife.startCountDown();
        txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onTick(long time) {
                // This check runs on every tick. It closes the screen through the overridden
                // onBackPressed, which calls finish, so the user is returned to the previous
                // screen.
                if (hadQuotes) {
                    if (product.getQUOTES().size() == 0) {
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onFinish() {
                txtLife.setText("Buying Trade Expired");
                sendQuote.setVisibility(View.GONE);
                finish();
            }
        });
        // The size is appended with no separator. For example, "Rice" and "(Large)" give
        // "Rice(Large)".
        if (!product.getSIZE().equals("")) {
            txtName.setText(product.getTRADENAME() + product.getSIZE());
        } else {
            txtName.setText(product.getTRADENAME());
        }
        // An empty trademark hides its whole row instead of showing a blank value.
        if (product.getTRADEMARK().equals("")) {
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        } else {
            txtTradeMark.setText(product.getTRADEMARK());
        }

        // When the remarks row is hidden, the stock-location block is left-aligned so it does not
        // sit in the gap.
        if (product.getREMARKS().equals("")) {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        } else {
            txtRemarks.setText(product.getREMARKS());
        }
        // PTYPE 0 means cash, 1 means cash and credit, and 2 means credit. Any other value leaves
        // the layout's default text.
        if (product.getPTYPE() == 0) {
            txtPacking.setText("Cash");
        }
        if (product.getPTYPE() == 1) {
            txtPacking.setText("Cash & Credit");
        }
        if (product.getPTYPE() == 2) {
            txtPacking.setText("Credit");
        }
        // The action buttons are hidden from the trade's owner (trimmed name, case ignored) and
        // from any user whose category is 1.
        if (product.getMEMBER().equalsIgnoreCase(user.trim()) || userd.getcATEGORY() == 1) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
        }
        sendQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user stored as "guest" gets the dialog from ComFunc.getStrES, and no server
                // call is made.
                if (user.equals("guest")) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                } else {

                    // The server is asked with the user name and trade id whether this user may
                    // still send an offer. The decision waits for that answer.
                    apiInterface.checkDuplicateQuote(user, product.getID()).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // The server answers the string "false" when this user already sent an
                            // offer. Any other body opens the offer form. A request that cannot
                            // reach the server shows an error message, and an empty body shows nothing.
                            if (response.body() == null) {
                                return;
                            }
                            // Any body other than "false" opens SendQoute with the same product
                            // object.
                            if (response.body().equals("false")) {
                                SweetAlertDialog sd = new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.WARNING_TYPE);
                                sd.setTitleText("")
                                        .setContentText("You have already placed your selling offer against this buying quote.")
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                }).show();
                            } else {
                                Intent intent = new Intent(ProductDetailsSell.this, SendQoute.class);
                                intent.putExtra("product", product);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("")
                                    .setContentText("Could not connect. Please check your internet connection.")
                                    .show();
                        }
                    });
                }
            }
        });
        // This calls AppCompatActivity's own back handling directly, bypassing this class's
        // onBackPressed override.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                ProductDetailsSell.super.onBackPressed();
            }
        });
        // Shows the single-item menu anchored to the button's top-left.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });
    }

    /**
     * The Urdu counterpart of setValues. It also relabels the fields, hides the country row and
     * right-aligns the name and any rows that shift into freed space.
     */
    public void setValuesUrdu() {
        // Unlike the English path, both cases set a header, one for sent offers and one for
        // received offers.
        if (product.getQUOTES().size() != 0) {
            if (user.equals(product.getQUOTES().get(0).getSELLER())) {
                txtQuotes.setText("بھیجی گئیں آفرز");
            } else {
                txtQuotes.setText("موصول ہونے والی آفرز");
            }
        }
        // Same single-item menu as the English path, coloured with urducolor.
        powerMenu = new PowerMenu.Builder(ProductDetailsSell.this)
                .addItem(new PowerMenuItem("ٹریڈ بند کریں", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setDividerHeight(2)
                .setMenuShadow(10f)
                .setDivider(new ColorDrawable(Color.WHITE))
                .setTextColor(Color.WHITE)
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.parseColor(getString(R.string.urducolor)))
                .setSelectedMenuColor(Color.parseColor(getString(R.string.urducolor)))
                .setSelectedTextColor(getResources().getColor(R.color.white))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();
        // The country row is hidden here, whereas the English path hides the crop-year row.
        countryLable.setVisibility(View.GONE);
        txtCounteryOfOrigen.setVisibility(View.GONE);
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        toolbarTitle.setText("منڈی آن لائن");
        sendQuote.setText("اپنی آفر لگائیں");
        remarksLable.setText("ریمارکس");
        cropYearLable.setText("پیداواری ملک");
        countryLable.setText("پیداواری سال");
        packingLable.setText("نرخ اور شرائط");
        minimumOrderLable.setText("\u0645\u0637\u0644\u0648\u0628 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");
        tradeMarkLable.setText("ٹریڈ مارک");
        AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
        txtMinimumOrder.setText(String.format("%d", product.getMQTY()) + " کلوگرام ");
        // In the Urdu layout this field is filled with the trade's Urdu country value.
        txtCropYear.setText(product.getUCOUNTRY());
        txtLife.setTime(Long.decode(String.valueOf(product.getlIFE())));
        txtLife.setPrefixText("خریداری تجارت میعاد");
        txtLife.startCountDown();
        txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onTick(long time) {
                if (hadQuotes) {
                    if (product.getQUOTES().size() == 0) {
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onFinish() {
                txtLife.setText("خریداری تجارت میعاد ختم ہوئی");
                sendQuote.setVisibility(View.GONE);
                finish();
            }
        });
        // Right gravity aligns the name for right-to-left text. The text is replaced just below
        // once the size is known.
        txtName.setText(product.getUTRADENAME());
        txtName.setGravity(Gravity.RIGHT);
        // This local re-reads the same "name" preference. It shadows the field for the owner check
        // below.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String user = sharedPref.getString("name", "");
        nameAndSizeParent.setGravity(Gravity.RIGHT);
        // When SIZE is present, the Urdu size USZIE is preferred and SIZE is used only if USZIE is
        // empty. When SIZE is empty, only the Urdu trade name is shown.
        if (!product.getSIZE().equals("")) {
            if (product.getUSZIE().equals("")) {
                txtName.setText(product.getUTRADENAME() + product.getSIZE());
            } else {
                txtName.setText(product.getUTRADENAME() + product.getUSZIE());
            }
        } else {
            txtName.setText(product.getUTRADENAME());
        }

        if (product.getPTYPE() == 0) {
            txtPacking.setText("نقد");
        }
        if (product.getPTYPE() == 1) {
            txtPacking.setText("نقد اور ادھاد");
        }
        if (product.getPTYPE() == 2) {
            txtPacking.setText("ادھاد");
        }
        // When the trademark row is hidden, the minimum-order block gets weight 1 and right
        // gravity so it takes over the freed width.
        if (product.getTRADEMARK().equals("")) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            param.gravity = Gravity.RIGHT;
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            minimumOrderParent.setGravity(Gravity.RIGHT);
            minimumOrderParent.setLayoutParams(param);
        } else {
            txtTradeMark.setText(product.getUTRADEMARK());
        }

        // The same reflow is applied to the stock-location block when the remarks row is hidden.
        if (product.getREMARKS().equals("")) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            param.gravity = Gravity.RIGHT;
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setLayoutParams(param);
        } else {
            txtRemarks.setText(product.getUREMARKS());
        }


        // Same rule as the English path: owners and category-1 users see no action buttons.
        if (product.getMEMBER().equalsIgnoreCase(user.trim()) || userd.getcATEGORY() == 1) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
        }
        // The Urdu send-offer handler. It shows Urdu messages and opens SendQouteUrdu.
        sendQuote.setOnClickListener(new MyOnClickListener());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                ProductDetailsSell.super.onBackPressed();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });
    }


    /**
     * Builds the image carousel and starts a timer that advances it every two seconds. Tapping an
     * image opens the zoom popup.
     */
    private void init() {
        if (product.getIMG1() != null) {
            ImagesArray.add(product.getIMG1());
        }
        mPager = findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                displayPopup(position);
            }
        });
        mPager.setAdapter(new SlidingImage_Adapter(ProductDetailsSell.this, ImagesArray));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        // NUM_PAGES counts images at build time. With one image, the first run shows page 0 and
        // sets currentPage to 1, and every later run sees 1 equal to NUM_PAGES, resets to 0 and
        // shows page 0 again. With three images, pages 0, 1 and 2 scroll by in turn, then the
        // pager jumps back to 0 without animation.
        NUM_PAGES = ImagesArray.size();
        // The Handler belongs to the main thread. The timer runs on its own thread and only posts
        // Update, so the pager is changed on the UI thread. The first post comes after 1000 ms and
        // later posts every 2000 ms.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    mPager.setCurrentItem(currentPage++, false);
                } else {
                    mPager.setCurrentItem(currentPage++, true);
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
                // When the user swipes, currentPage is synced so the auto-advance continues from
                // the page now shown.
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
     * Cancelled in onDestroy. Until then, its thread keeps posting page changes.
     */
    private Timer swipeTimer;
    ClickableViewPager mPager;
    /**
     * Both counters are static, so they are shared by every instance of this activity and keep
     * their values between openings.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;


    /**
     * Opens a popup the full size of the display with a zoomable pager at the tapped image. A
     * close icon and outside taps dismiss it.
     */
    private void displayPopup(int pos) {
        // We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        final PopupWindow pw = new PopupWindow(layout, Math.round(width * 1), Math.round(height * 1), true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // The transparent background, together with outside-touchable, lets taps outside the
        // content dismiss the popup.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pPager = layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(ProductDetailsSell.this, ImagesArray));
        pPager.setCurrentItem(pos);
        CirclePageIndicator indicator = layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The popup writes into the same static currentPage, so the main carousel's
                // auto-advance resumes from the page last scrolled in the popup.
                currentPage = i;
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        ImageView close = layout.findViewById(R.id.close_pop);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // The popup is centred over the activity's root view.
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

    }

    private ViewPager pPager;

    @Override
    protected void onDestroy() {
        // Stops the carousel timer so it no longer posts page changes after the activity is
        // destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Overridden to finish only. onTick relies on this to close the screen when the offers list
     * empties.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks for confirmation, then sends deactiveQuote with the user name and trade id and shows
     * the progress dialog until the answer arrives. Only a body of "true" shows the success
     * dialog, so any other body or a failure just dismisses the progress dialog.
     */
    public void closetrade() {
        if (language.equals("urdu")) {
            new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("ٹریڈ بند کریں")
                    .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06a9\u0631\u0646\u0627 \u0686\u0627 \u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setConfirmText("جی ہاں")
                    .setCancelText("جی نہیں")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The user name is sent as a text/plain RequestBody, while the trade
                            // id is passed as is.
                            Call<String> call = apiInterface.deactiveQuote(RequestBody.create(MediaType.parse("text/plain"), user), product.getID());
                            progressDialog.show();
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    // Comparing "true".equals(body) treats a null body as a failed
                                    // close, without a null check.
                                    if ("true".equals(response.body())) {
                                        SweetAlertDialog sd = new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.SUCCESS_TYPE);
                                        sd.setTitleText("ٹریڈ بند ہو گئ ہے")
                                                .setConfirmText("ٹھیک ہے")
                                                .setCancelClickListener(null)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                        Intent intent = new Intent(ProductDetailsSell.this, ProductListActivity.class);
                                                        // These flags clear the task, so the product list
                                                        // becomes the only activity and this screen cannot
                                                        // be returned to with back.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        finish();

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
            new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Close Trade")
                    .setContentText("Are you sure you want to close the trade?")
                    .setConfirmText("YES")
                    .setCancelText("NO")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            progressDialog.show();
                            apiInterface.deactiveQuote(RequestBody.create(MediaType.parse("text/plain"), user), product.getID()).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    if ("true".equals(response.body())) {
                                        SweetAlertDialog sd = new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.SUCCESS_TYPE);
                                        sd.setTitleText("Trade Closed")
                                                .setConfirmText("Ok")
                                                .setCancelClickListener(null)
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();
                                                        // The English success path returns to the previous
                                                        // screen through the framework's back handling
                                                        // instead of restarting the product list.
                                                        ProductDetailsSell.super.onBackPressed();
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
     * Handles the single menu item. Closing needs the "tradeclose" permission, and without it the
     * dialog from ComFunc.getStrE is shown.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new
            OnMenuItemClickListener<PowerMenuItem>() {
                @Override
                public void onItemClick(int position, PowerMenuItem item) {
                    // The selection is recorded and the menu is dismissed before the permission
                    // check, so the menu closes whether or not the close proceeds.
                    powerMenu.setSelectedPosition(position);
                    powerMenu.dismiss();
                    if (position == 0) {
                        if (permissions.contains("tradeclose")) {
                            closetrade();
                        } else {
                            ComFunc.getStrE(getApplicationContext(), language).show();
                        }

                    }
                }
            };

    /**
     * The Urdu version of the English send-offer handler. It applies the same guest check and
     * duplicate check but shows Urdu dialogs.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (user.equals("guest")) {
                ComFunc.getStrES(getApplicationContext(), language).show();
            } else {
                apiInterface.checkDuplicateQuote(user, product.getID()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A body of "false" means an offer already exists. A network failure shows
                        // an error message.
                        if (response.body() == null) {
                            return;
                        }
                        // A body of "false" shows the Urdu warning. Any other non-null body opens
                        // SendQouteUrdu.
                        if (response.body().equals("false")) {
                            SweetAlertDialog sd = new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.WARNING_TYPE);
                            sd.setTitleText("")
                                    .setContentText("آپ نے پہلے ہی اس تجارت خریداری کیلئے اپنی فروخت کی آفر لگا دی ہے۔")
                                    .setCancelClickListener(null)
                                    .setConfirmText("ٹھیک ہے")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            // The offer form receives the same trade object that this screen was
                            // opened with.
                            Intent intent = new Intent(ProductDetailsSell.this, SendQouteUrdu.class);
                            intent.putExtra("product", product);
                            startActivity(intent);

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed request shows an Urdu error dialog with an Urdu confirm button,
                        // and no retry is made.
                        new SweetAlertDialog(ProductDetailsSell.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("")
                                .setContentText("رابطہ نہیں ہو سکا۔ براہ کرم اپنا انٹرنیٹ کنکشن چیک کریں۔")
                                .setConfirmText("ٹھیک ہے")
                                .show();
                    }
                });
            }
        }
    }
}
