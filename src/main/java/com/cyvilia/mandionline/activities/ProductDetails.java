/*
 * Shows one trade, passed in as a serialized Product extra, in English or Urdu according to the
 * stored language preference, and lets the viewer buy it, favourite it, share it or bargain over
 * it; the seller also gets close-trade and change-price actions. onCreate reads preferences and
 * the user's permissions, then initViews binds views and the favourite button, setValues or
 * setValuesUrdu fills texts, prices and the action menu, and init starts the image slider. The
 * slider, the zoom popup and the lifecycle callbacks share the static currentPage counter, the
 * paused flag and swipeTimer, which must already exist before onBackPressed or onDestroy run.
 * Server calls go through ApiInterface with asynchronous Retrofit callbacks, and a reply body of
 * exactly "true" counts as success.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;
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
 * Activity for one product's detail screen. Nearly every field is filled in onCreate and
 * initViews, and the other methods assume those fields are non-null, so the order of calls in
 * onCreate matters.
 */
public class ProductDetails extends AppCompatActivity {
    /**
     * Stored language preference. Only the value "urdu" selects the Urdu layout, texts and popups;
     * any other value, including the empty default, selects English.
     */
    String language;
    /**
     * Stored "name" preference, used as the viewer's identity: it is compared with the seller
     * name, checked against "guest", and sent as the text/plain user body on every server call.
     */
    String user;
    /**
     * Permission strings of the logged-in user, taken from ComFunc.GetUser. Features are gated
     * with contains checks such as "fav", "tradeclose", "changeprice" and
     * "cashcreditratevisibilty".
     */
    List<String> permissions;
    TextView txtPriceLable, txtPriceLable2, txtPriceLable1kg, txtPriceLable21kg;
    TextView txtPrice1kg, txtStockLocation, txtCounteryOfOrigen, txtCropYear, txtRemarks;
    Button btnCashBuy, btnCreditBuy, btnBack, btnShare;
    /**
     * Trade shown on this screen. initViews reads it from the "product" extra and setValuesUrdu
     * reads it again; it is passed on unchanged to the buy, bargain and negotiation screens.
     */
    Product product;
    TextView txtName, txtSize, txtSizeUrdu, txtTradeMark, txtTradeLife;
    TextView txtPrice, txtPacking, txtTotalWeight, txtMinimumOrder, txtCreditPrice1kg;
    TextView txtCreditPrice, txtCreditPricelable, txtCreditPricelable2, txtCreditPricelable1kg, txtCreditPricelable21kg;
    LinearLayout nameAndSizeParent, stockLocationParent, minimumOrderParent, cashPriceParent, creditPriceParent,
            cashPriceParent1kg, creditPriceParent1kg;
    LinearLayout picturesLayout, pricesLayout, pricesLayout1kg;
    ScrollView scrollingView;
    TextView toolbarTitle, remarksLable, stockLocationLable, countryLable, cropYearLable, packingLable, aproxWeigthLable,
            minimumOrderLable, tradeMarkLable;
    LinearLayout layout_top;
    /**
     * Pager inside the zoom popup. It is static, so onDestroy sets it back to null to stop the
     * class holding on to the popup's views after this activity ends.
     */
    private static ViewPager pPager;
    ClickableViewPager mPager;
    /**
     * Index of the next page the auto slider will show. It is static, so it is shared by every
     * instance of this activity; onCreate resets it to 0, and the main indicator and the zoom
     * popup both write to it.
     */
    private static int currentPage = 0;
    /**
     * Number of slider images, set in init. The slider wraps to page 0 once currentPage reaches
     * this value.
     */
    private static int NUM_PAGES;
    /**
     * Action menu opened by the share button. Built in setValues or setValuesUrdu with two items
     * for buyers and four for the seller; item positions map to the switch in
     * onMenuItemClickListener.
     */
    PowerMenu powerMenu;
    /**
     * Timer that drives the auto slider. It is created in init, so onDestroy and onBackPressed,
     * which cancel it, depend on init having run.
     */
    Timer swipeTimer;
    LinearLayout favrotIconUrduParent;
    /**
     * Favourite toggle. initViews binds it to either the English or the Urdu view, and the other
     * one is hidden.
     */
    LikeButton favrotIcon;
    //apicall
    ApiInterface apiInterface;
    boolean favrotflag;
    /**
     * Blocking progress dialog shown while the close-trade request is in flight.
     */
    ProgressDialog progressDialog;
    //For Image slider

    Handler handler;

    /**
     * True while a non-seller has left the screen. It freezes the auto slider, and onResume uses
     * it to bring the collapsed price panel back.
     */
    boolean paused = false;

    //Image array
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    ImageView imgCountry;
    //decimal format
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Party type of the logged-in user from ComFunc.GetUser. A value of 2 hides credit prices,
     * whatever the permissions say; -1 means not yet loaded.
     */
    int pt = -1;
    /**
     * Any local broadcast with the action "noti" (registered in onCreate) replaces the whole task
     * with a fresh ProductListActivity, closing this screen.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent(ProductDetails.this, ProductListActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
        }
    };
    /**
     * Handles a choice from powerMenu. The menu is dismissed first so it is never left open over a
     * dialog or a new screen.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected Item
            powerMenu.dismiss();
            // Positions follow the order items were added: 0 share, 1 bargain, 2 close trade, 3
            // change price. Buyers' menus hold only items 0 and 1, so cases 2 and 3 can only come
            // from the seller menu.
            switch (position) {
                case 0:
                    // Urdu share text uses the Urdu fields of the product, falling back to the
                    // English field wherever the Urdu one is empty.
                    if (language.equals("urdu")) {
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mandi Online");

                            //Type Weight or Remarks Switch
                            String weightOrSize = "";
                            String remarksOrPacking = "";
                            // Example: USZIE "" and SIZE "Large" gives weightOrSize "Large "; with
                            // USZIE set, the Urdu size is used instead. Remarks follow the same
                            // rule just below.
                            if (product.getUSZIE().equals("")) {
                                //type Size
                                weightOrSize = product.getSIZE() + " ";
                            } else {
                                weightOrSize = product.getUSZIE() + " ";
                            }
                            if (product.getUREMARKS().equals("")) {
                                //type remarks
                                remarksOrPacking = product.getREMARKS() + " ";
                            } else {
                                remarksOrPacking = product.getUREMARKS() + " ";

                            }
                            // Message is trade name, size, remarks, "@ " cash price with the rupee
                            // word and rate type, the location pin emoji and location, then a
                            // blank line; the trade-details link with the product ID is added
                            // after it.
                            String s = product.getUTRADENAME() + " " + weightOrSize + remarksOrPacking + "@ " +
                                    product.getCASHPRICE() + " روپے /" + product.getuRATETYPE() + " " + "\uD83D\uDCCD" + product.getUSLOCATION() + "\n\n";
                            // Any exception thrown while building or launching the share is caught
                            // and ignored, so the menu simply closes.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, s + "https://test.trades.example/buy/trade-details/" + product.getID());
                            startActivity(Intent.createChooser(sendIntent, "Share Trade"));
                        } catch (Exception ix) {

                        }

                    } else {
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mandi Online");

                            // English message uses the English fields only, with no fallback:
                            // name, size, remarks, "@Pkr" cash price per rate type, pin emoji and
                            // location.
                            String s = product.getTRADENAME() + " " + product.getSIZE()
                                    + " " + product.getREMARKS() + " @Pkr " + product.getCASHPRICE() +
                                    "/" + product.getRATETYPE() + " \uD83D\uDCCD" + product.getSLOCATION() + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, s + "https://test.trades.example/buy/trade-details/" + product.getID());
                            startActivity(Intent.createChooser(sendIntent, "Share Trade"));
                        } catch (Exception ix) {

                        }

                    }

                    break;
                // Guests only get the notice built by ComFunc.getStrES; other users go on to a
                // negotiation screen.
                case 1:
                    // Bargain
                    if (user.equals("guest")) {
                        ComFunc.getStrES(getApplicationContext(), language).show();
                    } else {
                        // The bargain target depends on who is viewing: the seller opens
                        // NegotiationList, and anyone else opens Negotiation. This check
                        // ignores case, like the seller menu check in setValuesUrdu.
                        if (product.getSellerName().equalsIgnoreCase(user)) {
                            // seller
                            Intent intent = new Intent(ProductDetails.this, NegotiationList.class);
                            intent.putExtra("product", product);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ProductDetails.this, Negotiation.class);
                            intent.putExtra("product", product);
                            startActivity(intent);
                        }
                    }

                    break;
                // Closing needs the "tradeclose" permission; without it the notice built by
                // ComFunc.getStrE is shown.
                case 2:
                    if (permissions.contains("tradeclose")) {
                        closetrade();

                    } else {
                        ComFunc.getStrE(getApplicationContext(), language).show();
                    }
                    break;
                // Changing the price needs the "changeprice" permission; the popup is chosen by
                // the language preference.
                case 3:

                    if (permissions.contains("changeprice")) {
                        if (language.equals("urdu")) {
                            ChangeRatePopupUrdu();
                        } else {
                            ChangeRatePopup();
                        }
                    } else {
                        ComFunc.getStrE(getApplicationContext(), language).show();

                    }
                    break;
            }
        }
    };
    /**
     * Price change mode picked in the change-rate popup: 0 cash only, 1 cash and credit, -1 none
     * yet. It is an activity field, so it is not reset when a popup is opened again.
     */
    int ptype = -1;

    /**
     * Builds the screen. Preferences and permissions are read first because initViews and the
     * value setters read language, user, permissions and pt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        getWindow().setAllowEnterTransitionOverlap(false);
        // One Retrofit-backed client is shared by the favourite, close-trade and change-rate
        // calls.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        permissions = ComFunc.GetUser(getApplicationContext()).getPERMISSION();
        pt = ComFunc.GetUser(getApplicationContext()).getPTYPE();
        progressDialog = ComFunc.getProgressBar(this, language);

        imgCountry = (ImageView) findViewById(R.id.imgCountry);

        // Reset because currentPage is static and may hold the page index left by an earlier
        // instance.
        currentPage = 0;
        // Order matters: initViews loads product and the favourite button, the setters build
        // powerMenu and fill the views, and init needs product's images and creates swipeTimer.
        initViews();
        if (language.equals("urdu")) {
            setValuesUrdu();
        } else {
            setValues();
        }
        init();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, new IntentFilter("noti"));
    }

    /**
     * Releases what onCreate and init set up: the broadcast receiver, the slider timer and the
     * static popup pager reference.
     */
    @Override
    protected void onDestroy() {
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        swipeTimer.cancel();
        pPager = null;
        super.onDestroy();
    }


    /**
     * Binds view fields, loads the product from the intent and wires the price toggle and the
     * favourite button. Must run before setValues or setValuesUrdu, which use these fields.
     */
    public void initViews() {


        // Two favourite buttons exist in the layout; the one for the current language is kept and
        // the other, with its parent, is hidden, so favrotIcon always points to a visible view.
        if (language.equals("urdu")) {
            favrotIcon = (LikeButton) findViewById(R.id.favrotIconUrdu);
            findViewById(R.id.favrotIcon).setVisibility(View.GONE);
            findViewById(R.id.favrotIconParent).setVisibility(View.GONE);
        } else {
            favrotIcon = (LikeButton) findViewById(R.id.favrotIcon);
            findViewById(R.id.favrotIconUrdu).setVisibility(View.GONE);
            findViewById(R.id.favrotIconUrduParent).setVisibility(View.GONE);
        }
        txtTradeLife = (TextView) findViewById(R.id.txtTradeLife);
        btnShare = (Button) findViewById(R.id.btnShare);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        // The product comes from the "product" extra; the rest of the screen assumes it is
        // present.
        product = (Product) getIntent().getSerializableExtra("product");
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
        txtCreditPricelable = (TextView) findViewById(R.id.txtCreditPriceLable);
        txtPriceLable = (TextView) findViewById(R.id.txtCashPriceLable);

        txtCreditPricelable2 = (TextView) findViewById(R.id.txtCreditPriceLable2);
        txtPriceLable2 = (TextView) findViewById(R.id.txtCashPriceLable2);

        txtCreditPricelable1kg = (TextView) findViewById(R.id.txtCreditPriceLable1kg);
        txtPriceLable1kg = (TextView) findViewById(R.id.txtCashPriceLable1kg);

        txtCreditPricelable21kg = (TextView) findViewById(R.id.txtCreditPriceLable21kg);
        txtPriceLable21kg = (TextView) findViewById(R.id.txtCashPriceLable21kg);

        pricesLayout = (LinearLayout) findViewById(R.id.prices_layout);
        pricesLayout1kg = (LinearLayout) findViewById(R.id.prices_layout1kg);


        // Scroll to the bottom 100 ms later, once the view has been laid out; scrolling at once
        // would have no content height to scroll to.
        scrollingView.postDelayed(
                new Runnable() {
                    public void run() {
                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100L);
        // Tapping the lower price row toggles the upper price panel. Showing plays show_animation
        // at once; hiding plays hyperspace_jump first.
        pricesLayout1kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pricesLayout.getVisibility() == View.GONE) {
                    Animation RightSwipe = AnimationUtils.loadAnimation(ProductDetails.this, R.anim.show_animation);
                    pricesLayout.startAnimation(RightSwipe);
                    pricesLayout.setVisibility(View.VISIBLE);
                } else {
                    Animation RightSwipe = AnimationUtils.loadAnimation(ProductDetails.this, R.anim.hyperspace_jump);
                    pricesLayout.startAnimation(RightSwipe);

                    // Visibility changes only after 700 ms so the hide animation can play on a
                    // visible view; setting GONE at once would cut it off.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            pricesLayout.setVisibility(View.GONE);
                        }
                    }, 700);
                }
            }
        });

        favrotIcon.setCircleEndColorRes(R.color.colorAccent);
        favrotIcon.setCircleEndColorRes(R.color.colorPrimary);
        favrotIcon.setExplodingDotColorsRes(R.color.colorPrimary, R.color.colorAccent);
        // Initial state comes from the product's ISFAV string: only the exact text "true" shows it
        // as liked.
        if (product.getISFAV().equals("true")) {
            favrotIcon.setLiked(true);
        } else {
            favrotIcon.setLiked(false);
        }
        // The LikeButton flips its own state before calling these callbacks, so each branch either
        // sends the matching request or reverts the state.
        favrotIcon.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Without "fav" permission the like is undone at once and the notice built by
                // ComFunc.getStrE is shown.
                if (permissions.contains("fav")) {
                    apiInterface.makeFavorite(product.getID(), RequestBody.create(MediaType.parse("text/plain"), user), 0).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            // Body "true" means the server added the favourite; any other body is
                            // shown to the user as is, as the server's message.
                            if ("true".equals(response.body())) {

                                if (language.equals("urdu")) {
                                    Toast.makeText(getApplicationContext(), "تجارتی آئٹم کامیابی سے آپ کی پسندیدہ فہرست میں شامل ہو گئی ہے", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Trade Added Successfully To The Favourite List ", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), response.body(), Toast.LENGTH_SHORT).show();

                            }
                        }

                        // On a network failure the icon goes back to not liked and the same
                        // request is sent once more; only if that retry returns "true" does the
                        // icon become liked again. A second failure is ignored.
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            favrotIcon.setLiked(false);
                            favrotflag = true;
                            apiInterface.makeFavorite(product.getID(), RequestBody.create(MediaType.parse("text/plain"), user), 0)
                                    .enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            if (!"true".equals(response.body())) {
                                                Toast.makeText(getApplicationContext(), response.body(), Toast.LENGTH_SHORT).show();

                                            } else {
                                                favrotIcon.setLiked(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                        }
                                    });
                        }
                    });

                } else {
                    // Reverting to unliked keeps the button in step with the server for users
                    // without permission.
                    favrotIcon.setLiked(false);
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }

            // Mirror of liked: removes the favourite, with the same permission gate and message
            // handling.
            @Override
            public void unLiked(LikeButton likeButton) {
                if (permissions.contains("fav")) {
                    apiInterface.romveFavorite(product.getID(), RequestBody.create(MediaType.parse("text/plain"), user), 0)
                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    if ("true".equals(response.body())) {
                                        if (language.equals("urdu")) {
                                            Toast.makeText(getApplicationContext(), "تجارتی آئٹم کامیابی سے آپ کی پسندیدہ فہرست سے نکل گئی ہے", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Trade Removed Successfully From The Favourite List ", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), response.body(), Toast.LENGTH_SHORT).show();

                                    }
                                }

                                // On failure the removal is retried once; unlike liked, the icon
                                // state is left as the user set it, and only a non-"true" body is
                                // reported.
                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    apiInterface.romveFavorite(product.getID(), RequestBody.create(MediaType.parse("text/plain"), user), 0)
                                            .enqueue(new Callback<String>() {
                                                @Override
                                                public void onResponse(Call<String> call, Response<String> response) {
                                                    if (!"true".equals(response.body())) {
                                                        Toast.makeText(getApplicationContext(), response.body(), Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<String> call, Throwable t) {
                                                }
                                            });
                                }
                            });
                } else {
                    // Without permission the unlike is undone so the button still shows the
                    // favourite.
                    favrotIcon.setLiked(true);
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });

    }


    /**
     * Fills the English screen: builds the action menu, sets texts and prices, hides empty rows,
     * decides credit visibility and wires the buttons. Runs after initViews.
     */
    public void setValues() {
        // Viewer counts as seller when the stored name matches the seller name, ignoring case.
        // Only the seller sees the trade life line and the close and change-price items.
        if (!product.getSellerName().equalsIgnoreCase(user)) {
            txtTradeLife.setVisibility(View.GONE);
            //buyer
            powerMenu = new PowerMenu.Builder(ProductDetails.this)
                    .addItem(new PowerMenuItem("SHARE TRADE", false)) // add an item.
                    .addItem(new PowerMenuItem("BARGAIN", false)) // add an item.
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(10f) // sets the corner radius.
                    .setMenuShadow(10f) // sets the shadow.
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(getResources().getColor(R.color.white)))
                    .setTextColor(getResources().getColor(R.color.engcolor))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();

        } else {
            //seller
            powerMenu = new PowerMenu.Builder(ProductDetails.this)
                    .addItem(new PowerMenuItem("SHARE TRADE", false)) // add an item.
                    .addItem(new PowerMenuItem("BARGAIN", false)) // add an item.
                    .addItem(new PowerMenuItem("CLOSE TRADE ", false)) // add an item.
                    .addItem(new PowerMenuItem("CHANGE PRICE", false))
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(10f) // sets the corner radius.
                    .setMenuShadow(10f) // sets the shadow.
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(getResources().getColor(R.color.white)))
                    .setTextColor(getResources().getColor(R.color.engcolor))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();

        }
        //view background color
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        //Hide Urdu icons
        findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
        findViewById(R.id.locationUrdu).setVisibility(View.GONE);
        AlphaAnimation anim = new AlphaAnimation(2.0f, 0.2f);

        //Set product detail values
        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " Unit");
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());

        txtStockLocation.setText(product.getSLOCATION());
        txtPacking.setText(product.getPACKING());
        txtTotalWeight.setText(product.getSQTY() + product.getUNIT());
        txtName.setText(product.getTRADENAME());
        // EXPIRE is a day count; 0 shows the expires-today text, anything else, e.g. 3, gives
        // "Expires in 3 Days".
        if (product.getEXPIRE() == 0) {
            txtTradeLife.setText("Expire today ");
        } else {
            txtTradeLife.setText("Expires in " + product.getEXPIRE() + " Days");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads the same "name" key as user, so name and user hold the same value here.
        String name = prefs.getString("name", "");
        Toast.makeText(getApplicationContext(), name, Toast.LENGTH_LONG);
        //Set price and rate type
        if (product.getcPRICE40().equals(product.getCASHPRICE())) {
            txtPriceLable.setText("PKR ");
            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable2.setText(" / kg");

            txtCreditPricelable.setText("PKR ");
            txtCreditPrice.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable2.setText(" / kg");

            //1KG Row
            txtPriceLable1kg.setText("PKR ");
            // formatter "#,###,###" groups thousands and shows no decimals; Math.round makes an
            // int first. Example: 4000.4 rounds to 4000 and shows "4,000"; 1234567.6 shows
            // "1,234,568".
            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue()))));
            txtPriceLable21kg.setText(" / 40kg");

            txtCreditPricelable1kg.setText("PKR ");
            txtCreditPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable21kg.setText(" / 40kg");
        } else if (product.getcPRICE1().equals(product.getCASHPRICE())) {
            txtPriceLable.setText("PKR ");
            txtPrice.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue()))));
            txtPriceLable2.setText(" /40 kg");

            txtCreditPricelable.setText("PKR ");
            txtCreditPrice.setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable2.setText(" /40 kg");

            txtPriceLable1kg.setText("PKR ");
            txtPrice1kg.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable21kg.setText(" / kg");

            txtCreditPricelable1kg.setText("PKR ");
            txtCreditPrice1kg.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable21kg.setText(" / kg");
        } else {
            txtPriceLable.setText("PKR ");
            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable2.setText(" / kg");

            txtCreditPricelable.setText("PKR ");
            txtCreditPrice.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable2.setText(" / kg");

            //1KG Row
            txtPriceLable1kg.setText("PKR ");
            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICEPACK().floatValue()))));
            txtPriceLable21kg.setText(" / Unit");


            txtCreditPricelable1kg.setText("PKR ");
            txtCreditPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getdPRICEPACK().floatValue()))));
            txtCreditPricelable21kg.setText(" / Unit");
        }
        // Empty size hides the size label; otherwise the size is shown and also added to the name,
        // e.g. "Rice" and "1121" gives "Rice(1121)".
        if (product.getSIZE().equals("")) {
            txtSize.setVisibility(View.GONE);
        } else {
            txtSize.setText("(" + product.getSIZE() + ")");
            txtName.setText(product.getTRADENAME() + "(" + product.getSIZE() + ")");
        }
        // Empty trade mark or remarks hide their whole row. With no remarks, the stock location
        // row is left-aligned to fill the space.
        if (product.getTRADEMARK().equals("")) {
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        } else {
            txtTradeMark.setText(product.getTRADEMARK());
        }
        if (product.getREMARKS().equals("")) {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        } else {
            txtRemarks.setText(product.getREMARKS());
        }
        // The seller sees neither the buy buttons nor the favourite button.
        if (product.getSellerName().equalsIgnoreCase(name)) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            favrotIcon.setVisibility(View.GONE);
        }

        // After 5 s, a non-seller's upper price panel collapses with the same hide animation and
        // 700 ms delay as the manual toggle, but only if it is still visible.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (pricesLayout.getVisibility() == View.VISIBLE) {
                    if (!product.getSellerName().equalsIgnoreCase(name)) {
                        Animation RightSwipe = AnimationUtils.loadAnimation(ProductDetails.this, R.anim.hyperspace_jump);
                        pricesLayout.startAnimation(RightSwipe);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                pricesLayout.setVisibility(View.GONE);
                            }
                        }, 700);
                    }
                }
            }
        }, 5000L);


        // Credit prices and the credit buy button show only when all hold: a non-zero credit
        // price, a non-guest viewer, the "cashcreditratevisibilty" permission and a pt other than
        // 2.
        if (product.getCREDITPRICE().floatValue() != 0.0f && !(name.equals("guest")) && permissions.contains("cashcreditratevisibilty") && (pt != 2)) {

            LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) cashPriceParent.getLayoutParams();
            layoutParams.width = btnCreditBuy.getWidth();
            cashPriceParent.setLayoutParams(layoutParams);
            creditPriceParent.setLayoutParams(layoutParams);

            cashPriceParent1kg.setLayoutParams(layoutParams);
            creditPriceParent1kg.setLayoutParams(layoutParams);
        } else {
            // Otherwise the credit column and button are hidden, and the cash button reads just
            // "Buy".
            btnCreditBuy.setVisibility(View.GONE);
            creditPriceParent.setVisibility(View.GONE);
            creditPriceParent1kg.setVisibility(View.GONE);
            btnCashBuy.setText("Buy");

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // With credit hidden, both cash price columns get weight 2 so they take the freed
            // width.
            layoutParams.weight = 2f;

            cashPriceParent.setLayoutParams(layoutParams);
            cashPriceParent1kg.setLayoutParams(layoutParams);

        }
        // Both branches open BuyCash with the product; guest handling is left to that screen.
        btnCashBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (name.equals("guest")) {
                    Intent intent = new Intent(ProductDetails.this, BuyCash.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductDetails.this, BuyCash.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }
        });
        btnCreditBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetails.this, CreditBuy.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The share button opens the full action menu, anchored at its left top corner in English.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });
        // Flag image is loaded from assets at flags/<COUNTRY>.png. If no such file exists, open
        // throws, the message is logged and the flag view is left empty.
        try {
            //get drawable object from assets
            AssetManager assetManager2 = getAssets();
            InputStream istr2;

            istr2 = assetManager2.open("flags/" + product.getCOUNTRY() + ".png");
            Drawable d = Drawable.createFromStream(istr2, null);
            istr2.close();

            //apply drawable to imageview
            imgCountry.setBackground(d);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // TextView marquee scrolling runs only while the view is selected, so this starts it for
        // the name if the layout sets marquee ellipsizing.
        txtName.setSelected(true);
    }

    /**
     * Asks the seller to confirm, then sends deactiveTrade and on success leaves the screen. Both
     * language branches follow the same steps with different texts.
     */
    public void closetrade() {
        if (language.equals("urdu")) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("ٹریڈ بند کریں")
                    .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06a9\u0631\u0646\u0627 \u0686\u0627 \u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setConfirmText("جی ہاں")
                    .setCancelText("جی نہیں").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // Request carries the user name as a text/plain body plus the product
                            // ID; the progress dialog blocks the screen until a response or
                            // failure arrives.
                            final Call<String> call = apiInterface.deactiveTrade(RequestBody.create(MediaType.parse("text/plain"), user), product.getID());
                            progressDialog.show();
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    // Only a "true" body shows the success dialog; any other body
                                    // just hides the progress dialog with no message.
                                    if ("true".equals(response.body())) {
                                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("\u0679\u0631\u06cc\u0688 \u0628\u0646\u062f \u06c1\u0648 \u06af\u0626 \u06c1\u06d2")
                                                .setConfirmText("ٹھیک ہے")
                                                .setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                        // Calls the base back handling directly, so this
                                                        // activity's onBackPressed override, with its menu
                                                        // check, timer cancel and parent redirect, is
                                                        // skipped.
                                                        ProductDetails.super.onBackPressed();
                                                    }
                                                })
                                                .show();
                                    }
                                }

                                // On a network failure only the progress dialog is closed; the
                                // trade stays open and nothing is shown.
                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    progressDialog.dismiss();

                                }
                            });

                        }
                    });

            dialog.show();
        } else {

            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Close Trade")
                    .setContentText("Are you sure you want to close the trade?")
                    .setConfirmText("YES")
                    .setCancelText("NO").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            final Call<String> call = apiInterface.deactiveTrade(RequestBody.create(MediaType.parse("text/plain"), user), product.getID());
                            progressDialog.show();
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();

                                    if ("true".equals(response.body())) {
                                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("Trade Closed")
                                                .setConfirmText("Ok")
                                                .setCancelClickListener(null).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismiss();
                                                        ProductDetails.super.onBackPressed();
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
                    });

            dialog.show();
        }

    }

    /**
     * Returns true when any given field does not parse: rate and rate1 as Float, days as Integer;
     * null fields are skipped. Example: "12.5" passes, "12,5" or an empty field fails, and days
     * "3.5" fails because it must be a whole number.
     */
    private boolean hasBadNumber(EditText rate, EditText rate1, EditText days) {
        try {
            Float.valueOf(rate.getText().toString());
            if (rate1 != null) {
                Float.valueOf(rate1.getText().toString());
            }
            if (days != null) {
                Integer.valueOf(days.getText().toString());
            }
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Shared error path of both change-rate popups: closes the dialog and shows a
     * price-not-changed toast in the current language.
     */
    private void showPriceNotChanged(SweetAlertDialog dialog) {
        dialog.dismiss();
        Toast.makeText(getApplicationContext(), language.equals("urdu") ? "نرخ تبدیل نہیں ہو سکا" : "Price could not be changed", Toast.LENGTH_LONG).show();
    }

    /**
     * English change-price popup. The seller picks cash-only or cash-and-credit, fills the shown
     * fields, confirms, and the new rates are sent with changeRate.
     */
    private void ChangeRatePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View Viewlayout = inflater.inflate(R.layout.change_rate_popup,
                (ViewGroup) findViewById(R.id.PopupLayout1));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ProductDetails.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Multiplying by 1 keeps the full display size, so the popup covers the whole screen.
        int popupWidth = Math.round(width * 1);
        int popupHeight = Math.round(height * 1);
        final PopupWindow pw = new PopupWindow(Viewlayout, popupWidth, popupHeight, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.TOP, 0, 0);

        Button btnSubmit = (Button)
                Viewlayout.findViewById(R.id.btnSubmit);
        final EditText txtChangeRate = (EditText)
                Viewlayout.findViewById(R.id.txtChangeRate);
        final EditText txtddays = (EditText)
                Viewlayout.findViewById(R.id.txtddays);
        final EditText txtChangeRate1 = (EditText)
                Viewlayout.findViewById(R.id.txtChangeRate1);
        RadioGroup rg = (RadioGroup) Viewlayout.findViewById(R.id.rgroup);
        // All inputs start hidden; the radio choice decides which ones appear.
        txtChangeRate.setVisibility(View.GONE);
        txtChangeRate1.setVisibility(View.GONE);
        txtddays.setVisibility(View.GONE);
        // Cash only shows one price; cash and credit shows the cash price, the credit price and
        // the credit days. Each choice also sets ptype, which the submit handler reads.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.cash) {
                    ptype = 0;
                    txtChangeRate.setVisibility(View.VISIBLE);
                    txtChangeRate1.setVisibility(View.GONE);
                    txtddays.setVisibility(View.GONE);
                } else if (checkedId == R.id.cashNcredit) {
                    ptype = 1;
                    txtChangeRate.setVisibility(View.VISIBLE);
                    txtChangeRate1.setVisibility(View.VISIBLE);
                    txtddays.setVisibility(View.VISIBLE);

                }
            }
        });
        txtChangeRate.setSelection(txtChangeRate.getText().length());
        txtChangeRate.setHint("Cash Price /" + product.getRATETYPE());
        txtChangeRate1.setHint("Credit Price /" + product.getRATETYPE());
        txtddays.setHint("Credit days");

        Button btnclose = (Button)
                Viewlayout.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        // Does nothing while ptype is -1, i.e. before any radio choice in this activity. Each mode
        // checks that its fields are non-empty before asking for confirmation.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ptype == 0) {
                    if (!(txtChangeRate.getText().length() == 0)) {

                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Change Price")
                                .setContentText("Are you sure you want to change the price?")
                                .setConfirmText("YES")
                                .setCancelText("NO").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                pw.dismiss();
                            }
                        })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // The confirm dialog turns into a progress dialog and
                                        // cannot be cancelled while the request runs.
                                        sDialog
                                                .setTitleText("Changing Price").showCancelButton(false)
                                                .setContentText("Please wait").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        sDialog.setCancelable(false);
                                        // Parse checks run before the request so the Float.valueOf
                                        // calls below cannot throw; a bad number ends in the
                                        // not-changed toast.
                                        if (hasBadNumber(txtChangeRate, null, null)) {
                                            showPriceNotChanged(sDialog);
                                            return;
                                        }
                                        // Arguments are user body, product ID, cash price, credit
                                        // price, credit days and mode; cash-only sends 0 credit
                                        // price, 0 days and mode 0.
                                        apiInterface.changeRate(RequestBody.create(MediaType.parse("text/plain"), user)
                                                , product.getID(), Float.valueOf(txtChangeRate.getText().toString()), 0f, 0, 0)
                                                .enqueue(new Callback<String>() {
                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                        // Any body other than "true" is treated as refusal
                                                        // and reported with the same toast as a network
                                                        // failure.
                                                        if (!"true".equals(response.body())) {
                                                            showPriceNotChanged(sDialog);
                                                            return;
                                                        }
                                                        // A body of "true" (the server's acceptance)
                                                        // switches the dialog to success. Its OK button replaces the
                                                        // whole task with the product list.
                                                        sDialog.setTitleText("Price Changed")
                                                                .showContentText(false)
                                                                .setConfirmText("OK").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetDialog) {
                                                                Toast.makeText(getApplicationContext(), " changed", Toast.LENGTH_LONG).show();
                                                                Intent intent = new Intent(ProductDetails.this, ProductListActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                        showPriceNotChanged(sDialog);
                                                    }
                                                });


                                    }
                                })
                                .show();


                    } else {

                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }

                } else if (ptype == 1) {
                    // All three fields must be non-empty; an empty one shows the required-fields
                    // toast and sends nothing.
                    if (!(txtChangeRate.getText().length() == 0) && !(txtChangeRate1.getText().length() == 0)
                            && !(txtddays.getText().length() == 0)) {

                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Change Price")
                                .setContentText("Are you sure you want to change the price?")
                                .setConfirmText("YES")
                                .setCancelText("NO").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                pw.dismiss();
                            }
                        })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog
                                                .setTitleText("Changing Price").showCancelButton(false)
                                                .setContentText("Please wait").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        sDialog.setCancelable(false);
                                        // All three values are checked; credit days must parse as
                                        // a whole number.
                                        if (hasBadNumber(txtChangeRate, txtChangeRate1, txtddays)) {
                                            showPriceNotChanged(sDialog);
                                            return;
                                        }
                                        // Mode 1 sends both prices and the credit days.
                                        apiInterface.changeRate(RequestBody.create(MediaType.parse("text/plain"), user)
                                                , product.getID(), Float.valueOf(txtChangeRate.getText().toString())
                                                , Float.valueOf(txtChangeRate1.getText().toString())
                                                , Integer.valueOf(txtddays.getText().toString()), 1)
                                                .enqueue(new Callback<String>() {
                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                        if (!"true".equals(response.body())) {
                                                            showPriceNotChanged(sDialog);
                                                            return;
                                                        }
                                                        // After success, OK replaces the whole task with
                                                        // ProductListActivity, so this screen and the popup
                                                        // go away with it.
                                                        sDialog.setTitleText("Price changed").showContentText(false)
                                                                .setConfirmText("OK").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sweetDialog) {
                                                                Intent intent = new Intent(ProductDetails.this, ProductListActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                        showPriceNotChanged(sDialog);
                                                    }
                                                });
                                    }
                                })
                                .show();

                    } else {

                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }
                }

            }
        });

    }

    /**
     * Urdu change-price popup with the same flow, validation and request arguments as
     * ChangeRatePopup, using the Urdu layout, hints and dialog texts.
     */
    private void ChangeRatePopupUrdu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View Viewlayout = inflater.inflate(R.layout.change_rate_popup_urdu,
                (ViewGroup) findViewById(R.id.PopupLayout1));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ProductDetails.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        int popupWidth = Math.round(width * 1);
        int popupHeight = Math.round(height * 1);
        final PopupWindow pw = new PopupWindow(Viewlayout, popupWidth, popupHeight, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.TOP, 0, 0);

        Button btnSubmit = (Button)
                Viewlayout.findViewById(R.id.btnSubmit);
        final EditText txtChangeRate = (EditText)
                Viewlayout.findViewById(R.id.txtChangeRate);
        final EditText txtddays = (EditText)
                Viewlayout.findViewById(R.id.txtddays);
        final EditText txtChangeRate1 = (EditText)
                Viewlayout.findViewById(R.id.txtChangeRate1);
        RadioGroup rg = (RadioGroup)
                Viewlayout.findViewById(R.id.rgroup);
        txtChangeRate.setVisibility(View.GONE);
        txtChangeRate1.setVisibility(View.GONE);
        txtddays.setVisibility(View.GONE);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.cash) {
                    ptype = 0;
                    txtChangeRate.setVisibility(View.VISIBLE);
                    txtChangeRate1.setVisibility(View.GONE);
                    txtddays.setVisibility(View.GONE);
                } else if (checkedId == R.id.cashNcredit) {
                    ptype = 1;
                    txtChangeRate.setVisibility(View.VISIBLE);
                    txtChangeRate1.setVisibility(View.VISIBLE);
                    txtddays.setVisibility(View.VISIBLE);

                }
            }
        });
        txtChangeRate.setSelection(txtChangeRate.getText().length());
        // Hints use the Urdu rate type of the product.
        txtChangeRate.setHint("نرخ /" + product.getuRATETYPE() + " (نقد) ");
        txtChangeRate1.setHint("\u0646\u0631\u062e /" + product.getuRATETYPE() + " (\u0627\u064f\u062f\u06be\u0627\u0631) ");
        txtddays.setHint("\u0627\u064f\u062f\u06be\u0627\u0631 \u062f\u0646");

        Button btnclose = (Button)
                Viewlayout.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ptype == 0) {
                    if (!(txtChangeRate.getText().length() == 0)) {

                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("نرخ میں تبدیلی")
                                .setContentText("کیا آپ نرخ میں تبدیلی کرنا چاہتے ہیں؟")
                                .setConfirmText("جی ہاں")
                                .setCancelText("جی نہیں").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                pw.dismiss();
                            }
                        })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Switches the confirm dialog to a progress state before
                                        // validating and sending.
                                        sDialog.showCancelButton(false)
                                                .setTitleText("نرخ میں تبدیلی ہو رہی ہے")
                                                .setContentText("انتظار فرمائیں")
                                                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        // Same validation as the English popup; a bad number ends
                                        // in showPriceNotChanged.
                                        if (hasBadNumber(txtChangeRate, null, null)) {
                                            showPriceNotChanged(sDialog);
                                            return;
                                        }
                                        apiInterface.changeRate(RequestBody.create(MediaType.parse("text/plain"), user)
                                                , product.getID(), Float.valueOf(txtChangeRate.getText().toString()), 0f, 0, 0)
                                                .enqueue(new Callback<String>() {
                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                        // Only a "true" body counts as success; anything
                                                        // else takes the same error path as a network
                                                        // failure.
                                                        if (!"true".equals(response.body())) {
                                                            showPriceNotChanged(sDialog);
                                                            return;
                                                        }
                                                        // A body of "true" (the server's acceptance)
                                                        // switches the dialog to success. Its button replaces the whole
                                                        // task with the product list.
                                                        sDialog.showCancelButton(false)
                                                                .setTitleText("نرخ تبدیل ہو گیا ہے")
                                                                .setConfirmText("ٹھیک ہے").
                                                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        Intent intent = new Intent(ProductDetails.this, ProductListActivity.class);
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        startActivity(intent);
                                                                    }
                                                                }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                        showPriceNotChanged(sDialog);
                                                    }
                                                });

                                    }
                                })
                                .show();


                    } else {

                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }

                } else if (ptype == 1) {
                    if (!(txtChangeRate.getText().length() == 0) && !(txtChangeRate1.getText().length() == 0)
                            && !(txtddays.getText().length() == 0)) {

                        new SweetAlertDialog(ProductDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("نرخ میں تبدیلی")
                                .setContentText("کیا آپ نرخ میں تبدیلی کرنا چاہتے ہیں؟")
                                .setConfirmText("جی ہاں")
                                .setCancelText("جی نہیں").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                pw.dismiss();
                            }
                        })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog
                                                .showCancelButton(false)
                                                .setTitleText("نرخ میں تبدیلی ہو رہی ہے")
                                                .setContentText("انتظار فرمائیں")
                                                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        if (hasBadNumber(txtChangeRate, txtChangeRate1, txtddays)) {
                                            showPriceNotChanged(sDialog);
                                            return;
                                        }
                                        apiInterface.changeRate(RequestBody.create(MediaType.parse("text/plain"), user)
                                                , product.getID(), Float.valueOf(txtChangeRate.getText().toString())
                                                , Float.valueOf(txtChangeRate1.getText().toString())
                                                , Integer.valueOf(txtddays.getText().toString()), 1)
                                                .enqueue(new Callback<String>() {
                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                        if (!"true".equals(response.body())) {
                                                            showPriceNotChanged(sDialog);
                                                            return;
                                                        }
                                                        sDialog.showCancelButton(false)
                                                                .setTitleText("نرخ تبدیل ہو گیا ہے")
                                                                .setConfirmText("ٹھیک ہے").
                                                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog sDialog) {
                                                                        Intent intent = new Intent(ProductDetails.this, ProductListActivity.class);
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        startActivity(intent);
                                                                    }
                                                                }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                        showPriceNotChanged(sDialog);
                                                    }
                                                });


                                    }
                                })
                                .show();
                    } else {
                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }
                }

            }
        });
    }

    /**
     * Urdu counterpart of setValues: builds the Urdu menu, sets Urdu labels and values,
     * right-aligns rows and wires the same buttons.
     */
    public void setValuesUrdu() {
        // The seller check here ignores case, like the bargain check in the menu listener.
        if (!product.getSellerName().equalsIgnoreCase(user)) {
            txtTradeLife.setVisibility(View.GONE);
            //buyer
            powerMenu = new PowerMenu.Builder(ProductDetails.this)
                    .addItem(new PowerMenuItem("شئیر آئٹم", false)) // add an item.
                    .addItem(new PowerMenuItem("کمی بیشی", false)) // add an item.
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(10f) // sets the corner radius.
                    .setMenuShadow(10f) // sets the shadow.
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(Color.WHITE))
                    .setTextColor(getResources().getColor(R.color.urducolor))
                    .setSelectedTextColor(getResources().getColor(R.color.urducolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();

        } else {
            //seller
            powerMenu = new PowerMenu.Builder(ProductDetails.this)
                    .addItem(new PowerMenuItem("شئیر آئٹم", false)) // add an item.
                    .addItem(new PowerMenuItem("کمی بیشی", false)) // add an item.
                    .addItem(new PowerMenuItem("ٹریڈ بند کریں", false)) // add an item.
                    .addItem(new PowerMenuItem(" نرخ میں تبدیلی", false))
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(10f) // sets the corner radius.
                    .setMenuShadow(10f) // sets the shadow.
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(Color.WHITE))
                    .setTextColor(getResources().getColor(R.color.urducolor))
                    .setSelectedTextColor(getResources().getColor(R.color.urducolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();

        }


        // Top bar takes the Urdu colour, and the English icons are hidden in place of the Urdu
        // ones.
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        //Hide English icons
        findViewById(R.id.ordericon).setVisibility(View.GONE);
        findViewById(R.id.locationEng).setVisibility(View.GONE);
        txtName.setTextSize(25);
        toolbarTitle.setText("منڈی آن لائن");
        //Set labels
        remarksLable.setText("ریمارکس");
        stockLocationLable.setText("ذخیرہ مقام");
        countryLable.setText("پیداواری ملک");
        cropYearLable.setText("پیداواری سال");
        packingLable.setText("پیکنگ نگ");
        aproxWeigthLable.setText("\u062a\u0642\u0631\u064a\u0628\u0627\u064b \u0648\u0632\u0646 \u0641\u06cc \u0646\u06af");
        minimumOrderLable.setText("کم از کم آرڈر");
        tradeMarkLable.setText("ٹریڈ مارک");

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
        // Reloads the product from the intent, replacing the copy initViews read.
        product = (Product) getIntent().getSerializableExtra("product");

        //Set product detail values
        txtMinimumOrder.setText(String.valueOf(product.getMQTY()) + " نگ ");
        txtCounteryOfOrigen.setText(product.getUCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getUSLOCATION());
        txtPacking.setText(product.getUPACKING());
        // Total weight is the stock quantity followed directly by the Urdu unit, with no space
        // between.
        txtTotalWeight.setText(product.getSQTY() + product.getUUNIT());
        txtName.setText(product.getUTRADENAME());
        txtName.setGravity(Gravity.RIGHT);
        if (product.getEXPIRE() == 0) {
            txtTradeLife.setText("\u06cc\u06c1 \u0679\u0631\u06cc\u0688 \u0627\u0653\u062c \u062e\u062a\u0645 \u06c1\u0648 \u062c\u0627 \u0626\u06d2 \u06af\u06cc");
        } else {
            txtTradeLife.setText(" ٹرید معیاد " + product.getEXPIRE() + " دن ");
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String name = prefs.getString("name", "");
        nameAndSizeParent.setGravity(Gravity.RIGHT);
        //Set price and rate type
        if (product.getcPRICE40().equals(product.getCASHPRICE())) {
            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable.setText(" روپے / کلوگرام");
            txtCreditPrice.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable.setText(" روپے /  کلوگرام");


            //1kg
            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue()))));
            txtPriceLable1kg.setText(" روپے / 40 کلوگرام");
            txtCreditPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable1kg.setText(" روپے / 40 کلوگرام");

        } else if (product.getcPRICE1().equals(product.getCASHPRICE())) {
            txtPrice.setText(String.valueOf(formatter.format(Math.round(product.getcPRICE40().floatValue()))));
            txtPriceLable.setText(" روپے / 40 کلوگرام");
            txtCreditPrice.setText(String.valueOf(formatter.format(Math.round(product.getdPRICE40().floatValue()))));
            txtCreditPricelable.setText(" روپے / 40 کلوگرام");


            //1kg
            txtPrice1kg.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable1kg.setText(" روپے / کلوگرام");
            txtCreditPrice1kg.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable1kg.setText(" روپے /کلوگرام");

        } else {
            txtPrice.setText(String.format("%.2f", product.getcPRICE1()));
            txtPriceLable.setText(" روپے /  کلوگرام");
            txtCreditPrice.setText(String.format("%.2f", product.getdPRICE1()));
            txtCreditPricelable.setText(" روپے /  کلوگرام");

            //1kg row
            txtPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getcPRICEPACK().floatValue()))));
            txtPriceLable1kg.setText(" روپے /  نگ");
            txtCreditPrice1kg.setText(String.valueOf(formatter.format(Math.round(product.getdPRICEPACK().floatValue()))));
            txtCreditPricelable1kg.setText(" روپے /  نگ");

        }

        //Size
        if (product.getSIZE().equals("")) {
            txtSize.setVisibility(View.GONE);
        } else {
            // Urdu size is preferred, with the English size as fallback; txtSize is hidden in both
            // cases and txtSizeUrdu shows the size.
            if (product.getUSZIE().equals("")) {
                txtSizeUrdu.setText("(" + product.getSIZE() + ")");
                txtName.setText(product.getUTRADENAME() + "(" + product.getSIZE() + ")");
            } else {
                txtSizeUrdu.setText("(" + product.getUSZIE() + ")");
                txtName.setText(product.getUTRADENAME() + "(" + product.getUSZIE() + ")");
            }
            txtSize.setVisibility(View.GONE);
        }
        //Trademark
        if (product.getTRADEMARK().equals("")) {
            // Emptiness is judged on the English trade mark, but the Urdu one is shown. With none,
            // the minimum order row gets weight 1 and right alignment to fill the row.
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1f;
            layoutParams.gravity = Gravity.RIGHT;
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            minimumOrderParent.setGravity(Gravity.RIGHT);

            minimumOrderParent.setLayoutParams(layoutParams);

        } else {
            txtTradeMark.setText(product.getUTRADEMARK());
        }

        //Remarks
        if (product.getREMARKS().equals("")) {
            // Same rule for remarks: the English field decides, the Urdu field is shown, and stock
            // location takes over the freed space.
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1f;
            layoutParams.gravity = Gravity.RIGHT;
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setLayoutParams(layoutParams);

        } else {
            txtRemarks.setText(product.getUREMARKS());
        }

        // Seller hides buy buttons and favourite, as in setValues; the check ignores case.
        if (product.getSellerName().equalsIgnoreCase(name)) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            favrotIcon.setVisibility(View.GONE);
        }
        // Same 5 s auto-collapse of the upper price panel for non-sellers as in setValues.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (pricesLayout.getVisibility() == View.VISIBLE) {
                    if (!name.equalsIgnoreCase(product.getSellerName())) {
                        Animation RightSwipe = AnimationUtils.loadAnimation(ProductDetails.this, R.anim.hyperspace_jump);
                        pricesLayout.startAnimation(RightSwipe);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                pricesLayout.setVisibility(View.GONE);
                            }
                        }, 700);
                    }
                }
            }
        }, 5000L);


        // Same credit visibility rule as setValues; when credit is shown, both buy buttons get
        // Urdu labels.
        if (product.getCREDITPRICE().floatValue() != 0.0f && !(name.equals("guest")) && permissions.contains("cashcreditratevisibilty") && (pt != 2)) {
            LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) cashPriceParent.getLayoutParams();
            layoutParams.width = btnCreditBuy.getWidth();
            cashPriceParent.setLayoutParams(layoutParams);
            creditPriceParent.setLayoutParams(layoutParams);
            cashPriceParent1kg.setLayoutParams(layoutParams);
            creditPriceParent1kg.setLayoutParams(layoutParams);
            btnCreditBuy.setText("\u0627\u062f\u06be\u0627\u062f \u062e\u0631\u06cc\u062f");
            btnCashBuy.setText("نقد خرید");
        } else {
            btnCreditBuy.setVisibility(View.GONE);
            creditPriceParent.setVisibility(View.GONE);
            creditPriceParent1kg.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 2f;

            cashPriceParent.setLayoutParams(layoutParams);
            cashPriceParent1kg.setLayoutParams(layoutParams);
            btnCashBuy.setText(" خرید");
        }
        btnCashBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.equals("guest")) {
                    Intent intent = new Intent(ProductDetails.this, BuyCash.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductDetails.this, BuyCash.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }
        });
        btnCreditBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetails.this, CreditBuy.class);
                intent.putExtra("product", product);
                startActivity(intent);

            }

        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Urdu layout anchors the menu at the right top corner of the button, mirroring the
        // English left anchor.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerMenu.showAsAnchorRightTop(btnShare);
            }
        });


        try {
            //get drawable object from assets
            AssetManager assetManager2 = getAssets();
            InputStream istr2;

            // Flag file name uses the English country name even in Urdu; a missing file is logged
            // and the flag stays empty.
            istr2 = assetManager2.open("flags/" + product.getCOUNTRY() + ".png");
            Drawable d = Drawable.createFromStream(istr2, null);
            istr2.close();

            //apply drawable to imageview
            imgCountry.setBackground(d);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        txtName.setSelected(true);
    }

    /**
     * After a pause by a non-seller, the upper price panel is shown again, even if the 5 s
     * collapse had hidden it. Clearing paused also restarts the auto slider.
     */
    @Override
    protected void onResume() {
        if (paused) {
            pricesLayout.setVisibility(View.VISIBLE);
        }
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only non-sellers set paused, so for the seller the slider keeps running and the price
        // panel is not changed on resume.
        if (!user.equalsIgnoreCase(product.getSellerName())) {
            paused = true;

        }
        super.onPause();
    }

    /**
     * Stops the slider timer and drops its cancelled tasks; it cannot be restarted after cancel.
     */
    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    /**
     * Back first closes an open menu. Otherwise the slider timer is stopped before leaving so its
     * task no longer posts to the pager.
     */
    @Override
    public void onBackPressed() {
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            swipeTimer.cancel();
            swipeTimer.purge();
            // Extra "parent" of 1 makes back open a fresh ProductListActivity in a cleared task;
            // any other value, including the default 0, uses normal back.
            int p = getIntent().getIntExtra("parent", 0);
            if (p == 1) {
                Intent intent = new Intent(this, ProductListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Sets up the image slider and its auto-advance. Must run after product is loaded, and it
     * creates swipeTimer, which onBackPressed and onDestroy use.
     */
    private void init() {

        // Image list comes straight from the product; the main pager and the zoom popup both use
        // this list.
        ImagesArray = product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        // Tapping a slide opens the zoom popup at that slide.
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                displayPopup(position);
            }
        });
        mPager.setAdapter(new SlidingImage_Adapter(ProductDetails.this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        // Page count is fixed here; the wrap check in Update compares against it.
        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        // Runs on the main thread via handler. Example with 3 images: ticks show pages 0, 1, 2;
        // when currentPage reaches 3 it jumps back to 0 without animation and moves on to 1. While
        // paused, nothing moves.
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
        // First tick after 1 s, then one every 2 s. The timer runs on its own thread, so it only
        // posts Update to the handler instead of touching the pager.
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
                // A manual swipe sets currentPage to the shown page, so the next tick starts from
                // there instead of jumping back.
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
     * Opens a full-screen zoom viewer over the same images, starting at the tapped position, with
     * its own pager and indicator.
     */
    private void displayPopup(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View Viewlayout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ProductDetails.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int popupWidth = Math.round(width * 1);
        int popupHeight = Math.round(height * 1);
        final PopupWindow pw = new PopupWindow(Viewlayout, popupWidth, popupHeight, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Kept in the static pPager, which onDestroy clears.
        pPager = (ViewPager) Viewlayout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(ProductDetails.this, ImagesArray));
        pPager.setCurrentItem(position);
        CirclePageIndicator indicator = (CirclePageIndicator) Viewlayout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // While the user scrolls the popup, its page index is written to the shared
                // currentPage, so the main slider carries on from that page after the popup
                // closes.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });

        ImageView btnClose = (ImageView)
                Viewlayout.findViewById(R.id.close_pop);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // The popup is shown centred over the activity root; the close icon or an outside touch
        // dismisses it.
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

}
