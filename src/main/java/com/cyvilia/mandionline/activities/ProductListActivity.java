/*
 * Runs the main product-list screen in either an Urdu or an English variant, chosen from the
 * "language" preference. onCreate reads the stored name, language and FCM token, sends a user with
 * an empty name to Login, and otherwise picks one of each pair of language-specific views while
 * hiding the other. It then wires the drawer menu, floating buttons, list and filter/sort buttons,
 * and loads products through filter(). The shared FilterModel field is the centre of the state:
 * the filter popup replaces it, its spinners and the sort popup fill it, and filter(), retry(),
 * the swipe refresh and the "noti" broadcast send it to the product API and rebuild productList
 * and mAdapter from the reply. onResume refreshes the cached User that the permission checks on
 * menu items and floating buttons read.
 */
package com.cyvilia.mandionline.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.accountkit.AccountKit;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.NotificationService;
import com.cyvilia.mandionline.OnClearFromRecentService;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.special.ResideMenu.ResideMenu;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ProductAdapterUrdu;
import com.cyvilia.mandionline.adapters.ProductAdapterWithHeader;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.FilterModel;
import com.cyvilia.mandionline.models.HeaderModel;
import com.cyvilia.mandionline.models.HeaderModel2;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.ParentModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.cyvilia.mandionline.models.User;
import com.special.ResideMenu.ResideMenuItem;
import com.ixrerix.widget.MultiSpinner;
import com.txusballesteros.bubbles.BubblesManager;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose fields hold views bound once in onCreate, plus the shared list, filter and user
 * state that the network callbacks update on the main thread.
 */
public class ProductListActivity extends AppCompatActivity {
    /**
     * GIF progress view that filter() hides on every reply or failure. retry() does not touch it.
     */
    GifTextView progressBar;
    ApiInterface apiInterface;
    ArrayAdapter cYearAdapter;
    ArrayAdapter cityAdapter;
    ArrayAdapter countryAdapter;
    ArrayAdapter typeAdapter;
    ArrayAdapter sizeAdapter;
    /**
     * Modal spinner shared by the filter popup's chained option requests. It cannot be cancelled
     * by the user, so each request that shows it must dismiss it in both onResponse and onFailure.
     */
    ProgressDialog progressDoalog;
    ProgressBar loading;
    /**
     * Backing list handed to each new adapter. After a successful load, index 0 always holds a
     * HeaderModel and the products follow from index 1, so click positions index straight into
     * this list.
     */
    List<ParentModel> productList = new ArrayList<>();
    /**
     * Replaced by a new language-specific adapter on every successful load instead of being
     * updated in place.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    boolean bflag = false;
    /**
     * Set to the application context in onCreate, then replaced with the activity itself by
     * setResideMenu1.
     */
    Context mContext;
    RelativeLayout mainLayout;
    GifImageView icon;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ArrayAdapter categoryAdapter;
    ArrayAdapter subAdapter;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingActionButton1;
    FloatingActionButton floatingActionButton2;
    FloatingActionMenu materialDesignFAMUrdu;
    FloatingActionButton floatingActionButton1Urdu;
    FloatingActionButton floatingActionButton2Urdu;
    RecyclerView recyclerView;
    TextView toolbBarTitale;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Help popup returned by MySuperAppApplication.ContectUs. It is kept so that the back key and
     * onDestroy can dismiss it.
     */
    PopupWindow pw1;
    TextView notificationBagger;
    FrameLayout toolBar;
    LinearLayout filter_buttons;
    Typeface typeace;
    /**
     * Exactly "urdu" selects the Urdu variant everywhere. Any other value, including the empty
     * default, gives English.
     */
    String language;
    /**
     * Cached user whose getPERMISSION string gates several actions. Only onResume assigns it, and
     * only for non-guest users, first from local storage and then from the server reply.
     */
    User userd;
    LinearLayout itemProfile;
    TextView txtUserName;
    NavigationView navList;
    TextView itemHome, itemUsers, itemMyOrders, itemBargain, itemQuots, itemMySellings, itemLanguage, itemSellProduct, itemShare,
            itemHelp, itemMessages, itemLadger, itemTrades, itemSettings, itemCustumerServices, itemLogOut, itemfavrot,
            txtEmail, itemCheques;
    Button btnFilter, btnSort;
    ResideMenuItem itmSell;
    ResideMenuItem itmMySellings;
    ResideMenuItem itmMyBuyings;
    ResideMenuItem itmMylLocation;
    ResideMenuItem itmLangchange;
    private ResideMenu resideMenu;
    ResideMenuItem itmLogOut;
    TextView msgBadge, userBadge, chequeBadge, ledgerBadge, bargainBadge, tradeBadge, dealBadge, quotBadge, favBadge;
    CircleImageView profile_image;
    Button sctop, menuButton, btnNotification;
    View profileView;
    /**
     * Value of the "name" preference. An empty string sends the user to Login, and the literal
     * "guest" switches menus and buttons to their restricted behaviour.
     */
    String user;
    /**
     * FCM token read from preferences. The only use here is sending it with the logout request.
     */
    String deviceId;

    @Override
    protected void onDestroy() {
        // Registration happens in onCreate before its early return for logged-out users, so every
        // created instance has a receiver to remove here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Dismissing the help popup before the activity goes away keeps its window from staying
        // attached to a destroyed activity.
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // On newer Android versions, startService throws IllegalStateException when the app may
        // not start background services. Catching it lets the screen open anyway.
        try {
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
            startService(new Intent(getBaseContext(), NotificationService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Deletes the cached image folder under external storage every time this screen is
        // created.
        ComFunc.deleteFiles(Environment.getExternalStorageDirectory() + "/mandionline/images/");
        // Marks the user online. The matching setOnline(0) calls are in the exit confirmation and
        // in logout.
        ComFunc.setOnline(1);
        // Any local broadcast with action "noti" reloads the list through mMessageReceiver, using
        // the current filter.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("noti"));

        // Starts the chat SDK before the ZopimChat.trackEvent calls later in onCreate and in
        // onResume.
        ZopimChatApi.start(this);
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar = (GifTextView) findViewById(R.id.pbar);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_product_list);
        notificationBagger = (TextView) findViewById(R.id.notification_bagger_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        toolbBarTitale = (TextView) findViewById(R.id.toolbarTitleProductList);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        toolBar = (FrameLayout) findViewById(R.id.titleBar);
        filter_buttons = (LinearLayout) findViewById(R.id.filter_buttons);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Subscribes this device to the "all" messaging topic on every launch of the screen.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        materialDesignFAM = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2);
        materialDesignFAMUrdu = (FloatingActionMenu) findViewById(R.id.material_design_android_floating_action_menu_urdu);
        floatingActionButton1Urdu = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1_urdu);
        floatingActionButton2Urdu = (FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2_urdu);
        // Single Retrofit service instance used by every network call in this activity.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Font used only by overrideFonts.
        typeace = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mehr_nastaliq.ttf");
        mContext = getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
        deviceId = sharedPreferences.getString(getString(R.string.FCM_TOCKEN), "");

        // With no stored name, the task is cleared and Login started. Returning at once skips all
        // view wiring, and because finish() is called inside onCreate, Android also skips onStart
        // and onResume, which would otherwise read user and the profile views.
        if (user.equals("")) {
            Intent i = new Intent(this, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            return;
        }
        Log.d("fcmtoken", sharedPreferences.getString(getString(R.string.FCM_TOCKEN), ""));

        // The layout holds duplicate views for each language. This branch binds the Urdu set and
        // hides the English ones. The filter and sort fields are bound to the opposite button ids
        // from the English branch, and the menu and notification fields to the opposite title-bar
        // buttons.
        if (language.equals("urdu")) {
            sctop = (Button) findViewById(R.id.sctopu);
            findViewById(R.id.sctop).setVisibility(View.GONE);
            btnFilter = (Button) findViewById(R.id.btnSort);
            btnSort = (Button) findViewById(R.id.btnfilert);
            navList = (NavigationView) findViewById(R.id.drawer1);
            findViewById(R.id.drawer).setVisibility(View.GONE);
            menuButton = (Button) findViewById(R.id.title_bar_notification_button);
            btnNotification = (Button) findViewById(R.id.title_bar_left_menu);
            menuButton.setBackground(getResources().getDrawable(R.drawable.menu_black));
            btnNotification.setBackground(getResources().getDrawable(R.drawable.fa_hand));
            icon = (GifImageView) findViewById(R.id.urduIcon);
            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.urdu_icon_tranc);
            icon.startAnimation(anim1);
            // Plays the return animation on the same icon 3000 ms after the entry animation
            // starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Animation anim = AnimationUtils.loadAnimation(ProductListActivity.this, R.anim.urdu_icon_tranc_back);
                    icon.startAnimation(anim);

                }
            }, 3000);

            findViewById(R.id.engIcon).setVisibility(View.GONE);
            // Colours come from the urducolor string resource, parsed at runtime, so that resource
            // must hold a colour string that Color.parseColor accepts.
            filter_buttons.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
            mainLayout.setBackgroundResource(R.drawable.urdu_background);
            toolbBarTitale.setTextColor(Color.parseColor(getString(R.string.urducolor)));
            // Title and button labels are set from Unicode escapes rather than string resources.
            toolbBarTitale.setText("\u0645\u0646\u0688\u06cc \u0622\u0646 \u0644\u0627\u0626\u0646");
            btnFilter.setText("\u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba");
            btnSort.setText("\u062a\u0631\u062a\u06cc\u0628 \u062f\u06cc\u06ba");

        } else {
            // English branch: binds the English view set and hides the Urdu counterparts,
            // mirroring the Urdu branch above.
            sctop = (Button) findViewById(R.id.sctop);
            findViewById(R.id.sctopu).setVisibility(View.GONE);
            btnFilter = (Button) findViewById(R.id.btnfilert);
            btnSort = (Button) findViewById(R.id.btnSort);
            navList = (NavigationView) findViewById(R.id.drawer);
            findViewById(R.id.drawer1).setVisibility(View.GONE);
            menuButton = (Button) findViewById(R.id.title_bar_left_menu);
            btnNotification = (Button) findViewById(R.id.title_bar_notification_button);
            menuButton.setBackground(getResources().getDrawable(R.drawable.menu_green));
            btnNotification.setBackground(getResources().getDrawable(R.drawable.fa_hand));
            icon = (GifImageView) findViewById(R.id.engIcon);
            Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.icon_tranc);
            icon.startAnimation(anim1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(ProductListActivity.this, R.anim.icon_tranc_back);
                    icon.startAnimation(anim);
                }
            }, 3000);
            findViewById(R.id.urduIcon).setVisibility(View.GONE);
            filter_buttons.setBackgroundColor(Color.parseColor("#25803D"));
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));

            toolbBarTitale.setTextColor(Color.parseColor("#25803D"));
            mainLayout.setBackgroundResource(R.drawable.english_background);

        }

        // All four callbacks are empty, so this listener adds no behaviour of its own. It only
        // replaces any listener set earlier.
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Only one floating menu is initialised, and each init method hides the other language's
        // menu.
        if (language.equals("urdu")) {
            initFabUrdu();
        } else {
            initFab();
        }


        // Must run after initFab/initFabUrdu: these listeners replace the permission-checking
        // ones, so guest taps only show the result of ComFunc.getStrES and never read userd, which
        // stays null for guests.
        if (user.equals("guest")) {
            floatingActionButton1Urdu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
            floatingActionButton2Urdu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });

            floatingActionButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
            floatingActionButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
        }

        // Order matters. setResideMenu1 needs navList and menuButton chosen above.
        // initRecyclerView assigns chameleon, which the filter() call at the end of onCreate
        // needs. initButtons needs btnFilter and btnSort.
        setResideMenu1();
        initRecyclerView();
        initButtons();
        checkPerm();

        // Locks the drawer belonging to the unused language closed, so only the active navList can
        // be opened.
        if (language.equals("urdu")) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById(R.id.drawer));
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById(R.id.drawer1));
        }
        // Guests only get the getStrES result. Other users open OrderHelper.
        btnNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.equals("guest")) {

                    ComFunc.getStrES(getApplicationContext(), language).show();

                } else {
                    Intent i = new Intent(ProductListActivity.this, OrderHelper.class);
                    startActivity(i);
                }

            }
        });

        // Smooth-scrolls the list back to its first row, the header.
        sctop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.smoothScrollToPosition(0);

            }
        });
        sctop.setVisibility(View.GONE);

        // Any dy that is not positive shows the button, so scrolling up shows it and scrolling
        // down hides it. A dy of 0 also shows it, which RecyclerView reports after layout changes.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    sctop.setVisibility(View.GONE);
                } else {
                    sctop.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // First load, using the fresh FilterModel field. isFiltered is still false here.
        filter(chameleon, filter);

        if (user.equals("guest")) {
            ZopimChat.trackEvent("Mobile User Connected Guest");

        }

    }

    /**
     * Inflates the language-specific profile header into navList and makes the menu button open
     * the drawer from END for Urdu or START for English. setMenuItems then binds every menu row
     * inside that header.
     */
    private void setResideMenu1() {
        mContext = this;

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (language.equals("urdu")) {
            // Inflated with a null root and added to navList by hand, so the inflated view has no
            // layout params from navList at inflation time.
            profileView = inflater.inflate(R.layout.profile_layout_urdu, null);
            navList.addView(profileView);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.openDrawer(GravityCompat.END);
                }
            });
        } else {
            profileView = inflater.inflate(R.layout.profile_layout, null);
            navList.addView(profileView);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.openDrawer(GravityCompat.START);
                }
            });
        }
        setMenuItems(profileView);

    }


    /**
     * Back handling in priority order: close the help popup, else close an open drawer, else ask
     * for confirmation before leaving.
     */
    @Override
    public void onBackPressed() {
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        } else if (drawer.isDrawerOpen(Gravity.RIGHT) || drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(navList);
        } else {
            if (language.equals("urdu")) {

                // Urdu confirmation dialog. The cancel button has no listener of its own.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("\u0628\u0627\u06c1\u0631 \u0646\u06a9\u0644\u06cc\u06ba")
                        .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u0628\u0627\u06c1\u0631 \u0646\u06a9\u0644\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                        .setConfirmText("\u062c\u06cc \u06c1\u0627\u06ba")
                        .setCancelText("\u062c\u06cc \u0646\u06c1\u06cc\u06ba")
                        .setCancelClickListener(null)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                ComFunc.setOnline(0);
                                // The qualified super call is needed inside the anonymous
                                // listener. Calling onBackPressed() on this class would only show
                                // the dialog again.
                                ProductListActivity.super.onBackPressed();

                            }
                        })
                        .show();
            } else {
                // English confirmation dialog with the same behaviour as the Urdu one.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Exit")
                        .setContentText("Are you sure you want to Exit?")
                        .setConfirmText("YES")
                        .setCancelText("NO")
                        .setCancelClickListener(null)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                ComFunc.setOnline(0);
                                ProductListActivity.super.onBackPressed();

                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Binds every menu row and badge from the inflated profile header v1, applies Urdu labels when
     * needed, then installs either guest or full listeners. The language, help, share, settings,
     * profile, home and logout rows get the same listeners for both kinds of user.
     */
    public void setMenuItems(View v1) {
        itemHome = (TextView) v1.findViewById(R.id.itemHome);
        itemUsers = (TextView) v1.findViewById(R.id.itemUsers);
        itemHelp = (TextView) v1.findViewById(R.id.itemHelp);
        itemProfile = (LinearLayout) v1.findViewById(R.id.itemProfile);
        itemMyOrders = (TextView) v1.findViewById(R.id.itemMyOrders);
        itemBargain = (TextView) v1.findViewById(R.id.itemBargain);
        itemTrades = (TextView) v1.findViewById(R.id.itemTrades);
        itemQuots = (TextView) v1.findViewById(R.id.itemQuots);
        itemMySellings = (TextView) v1.findViewById(R.id.itemMySellings);
        itemLanguage = (TextView) v1.findViewById(R.id.itemLanguage);
        itemSellProduct = (TextView) v1.findViewById(R.id.itemSellProduct);
        itemMessages = (TextView) v1.findViewById(R.id.itemMessages);
        itemLadger = (TextView) v1.findViewById(R.id.itemLadger);
        itemCheques = (TextView) v1.findViewById(R.id.itemCheques);
        itemSettings = (TextView) v1.findViewById(R.id.itemSettings);
        itemCustumerServices = (TextView) v1.findViewById(R.id.itemCustumerServices);
        itemLogOut = (TextView) v1.findViewById(R.id.itemLogOut);
        itemfavrot = (TextView) v1.findViewById(R.id.itemfavrot);
        txtUserName = (TextView) v1.findViewById(R.id.txtUserName);
        profile_image = (CircleImageView) v1.findViewById(R.id.profile_image);
        txtEmail = (TextView) v1.findViewById(R.id.txtEmail);
        itemShare = (TextView) v1.findViewById(R.id.itemShare);
        tradeBadge = (TextView) v1.findViewById(R.id.tradeBadge);
        dealBadge = (TextView) v1.findViewById(R.id.dealBadge);
        quotBadge = (TextView) v1.findViewById(R.id.quotBadge);
        favBadge = (TextView) v1.findViewById(R.id.favBadge);
        msgBadge = (TextView) v1.findViewById(R.id.msgBadge);
        userBadge = (TextView) v1.findViewById(R.id.userBadge);
        ledgerBadge = (TextView) v1.findViewById(R.id.ledgerBadge);
        chequeBadge = (TextView) v1.findViewById(R.id.chequeBadge);
        bargainBadge = (TextView) v1.findViewById(R.id.bargainBadge);
        // Only the Urdu variant relabels rows. English labels come from the layout itself.
        if (language.equals("urdu")) {
            itemHome.setText("\u0645\u0631\u06a9\u0632");
            itemMyOrders.setText("\u0645\u0639\u0627\u06c1\u062f\u0627\u062a");
            itemMySellings.setText("\u0641\u0631\u0648\u062e\u062a");
            itemLanguage.setText("\u0632\u0628\u0627\u0646");
            itemSellProduct.setText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0631\u06cc\u062f");
            itemMessages.setText("\u067e\u06cc\u063a\u0627\u0645\u0627\u062a");
            itemLadger.setText("\u06a9\u06be\u0627\u062a\u06c1");
            itemSettings.setText("\u062a\u0631\u062a\u06cc\u0628\u0627\u062a");
            itemCustumerServices.setText("\u06a9\u0633\u0679\u0645\u0631 \u0633\u0631\u0648\u0633\u0632");
            itemLogOut.setText("\u0644\u0627\u06af \u0622\u0648\u0679");
            itemfavrot.setText("\u067e\u0633\u0646\u062f\u06cc\u062f\u06c1");
            itemShare.setText("\u0634\u06cc\u0626\u0631 \u06a9\u0631\u06cc\u06ba");
            itemHelp.setText("\u0645\u062f\u062f \u0627\u0648\u0631 \u0631\u06c1\u0646\u0645\u0627\u0626\u06cc");
            itemTrades.setText("\u062a\u062c\u0627\u0631\u062a\u06cc \u0627\u0634\u06cc\u0627\u0621");
            itemQuots.setText("\u0645\u0637\u0644\u0648\u0628\u06c1 \u067e\u06cc\u0634\u06a9\u0634");
            itemUsers.setText("\u0635\u0627\u0631\u0641\u06cc\u0646");
            itemCheques.setText("\u0686\u06cc\u06a9");
            itemBargain.setText("\u06a9\u0645\u06cc \u0628\u06cc\u0634\u06cc");
        }
        // Guests lose the chequesP, ledgerP and bargainParent rows and the l5, l9 and l10 views.
        // Rows that stay visible show the getStrES result instead of opening screens.
        if (user.equals("guest")) {

            v1.findViewById(R.id.l5).setVisibility(View.GONE);
            v1.findViewById(R.id.l9).setVisibility(View.GONE);
            v1.findViewById(R.id.chequesP).setVisibility(View.GONE);
            v1.findViewById(R.id.l9).setVisibility(View.GONE);
            v1.findViewById(R.id.ledgerP).setVisibility(View.GONE);
            v1.findViewById(R.id.l5).setVisibility(View.GONE);
            v1.findViewById(R.id.bargainParent).setVisibility(View.GONE);
            v1.findViewById(R.id.l10).setVisibility(View.GONE);

            itemUsers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });

            itemMyOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
            itemMySellings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
            itemSellProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });
            itemMessages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });


            itemLadger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });


            itemfavrot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });


            itemTrades.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });

            itemQuots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                }
            });


        } else {
            // Non-guest listeners. These run only after onResume has set userd, because onResume
            // always runs before the user can tap a menu row.
            itemBargain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i =new Intent(ProductListActivity.this,NegotiationProductList.class);
                    startActivity(i);
                }
            });
            itemUsers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, SubUsers.class);
                    startActivity(intent);
                }
            });

            itemMyOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, OrderHelper.class);
                    startActivity(intent);
                }
            });
            itemMySellings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, SellHistory.class);
                    startActivity(intent);
                }
            });
            itemSellProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, SellingProductList.class);
                    startActivity(intent);
                }
            });

            itemCheques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A substring test on the permission string, so any permission text containing
                    // "cheques" opens the screen. Otherwise the getStrE result is shown.
                    if (userd.getPERMISSION().contains("cheques")) {
                        Intent intent = new Intent(ProductListActivity.this, ChequeHelper.class);
                        startActivity(intent);
                    } else {
                        ComFunc.getStrE(getApplicationContext(), language).show();
                    }

                }
            });
            itemMessages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, NotiHelper.class);
                    startActivity(intent);
                }
            });


            itemLadger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same substring gate as cheques, but keyed on "accounts".
                    if (userd.getPERMISSION().contains("accounts")) {
                        Intent intent = new Intent(ProductListActivity.this, LedgerHelper.class);
                        startActivity(intent);
                    } else {
                        ComFunc.getStrE(getApplicationContext(), language).show();
                    }


                }
            });


            itemfavrot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductListActivity.this, FavoriteList.class);
                    startActivity(intent);
                }
            });


            itemTrades.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the task removes this activity from the back stack, so back from
                    // TradeHelper does not return here.
                    Intent intent = new Intent(ProductListActivity.this, TradeHelper.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

            itemQuots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same task-clearing start as trades.
                    Intent intent = new Intent(ProductListActivity.this, QuotsHelper.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        }

        itemLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, LanguageSlection1.class);
                startActivity(intent);
            }
        });
        itemHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the returned popup in pw1 so that onBackPressed and onDestroy can dismiss
                // it.
                pw1 = MySuperAppApplication.ContectUs(ProductListActivity.this, language, getWindowManager(), findViewById(R.id.activity_product_list_main));
            }
        });
        itemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the share chooser is swallowed, so the
                // tap then has no visible effect.
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mandi Online");
                    // Share text is picked by language, and the app's store page address is
                    // appended to it.
                    String shareMessage = language.equals("urdu") ? "\n\u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u0645\u0646\u0688\u06cc \u0627\u0653\u0646 \u0644\u0627\u0626\u0646 \u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e\ud83d\udcf1 (\u062e\u0631\u06cc\u062f \u0627\u0648\u0631 \u0641\u0631\u0648\u062e\u062a)\u06a9\u0633\u06cc \u0628\u06be\u06cc \u062c\u06af\u06c1 \u06a9\u0633\u06cc \u0628\u06be\u06cc \u0648\u0642\u062a 24/7. \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0622\u0646 \u0644\u0627\u0626\u0646 \u06c1\u0648\u0644 \u0633\u06cc\u0644 \u0645\u0639\u0627\u06c1\u062f\u0648\u06ba\ud83e\udd1d \u06a9\u06cc\u0644\u0626\u06d2(\u06a9\u0644\u06a9 & \u0679\u0631\u06cc\u0688)\ud83d\udc47\n" : "\nDOWNLOAD MANDI ONLINE MOBILE APP📱(BUY AND SELL)ANY WHERE ANY TIME 24/7. THE BEST WHOLESALE DEALS🤝NOW ONLINE (CLICK & TRADE)👇\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.cyvilia.mandionline";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share Application"));
                } catch (Exception e) {
                }

            }
        });
        itemSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
        // Guests get the getStrE result. Others open the Urdu or English profile screen.
        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.equals("guest")) {
                    if (language.equals("urdu")) {
                        Intent intent = new Intent(ProductListActivity.this, ProfileUrdu.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ProductListActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }


            }
        });

        // The "home" row only closes the drawer, because this screen is already home.
        itemHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(navList);
            }
        });
        // Registered users are marked offline before the request, whatever its outcome. Local
        // state is cleared only in onResponse, which also runs for HTTP error codes. A network
        // failure leaves the user signed in with a toast.
        itemLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.equals("guest")) {
                    ComFunc.setOnline(0);
                    // Name and token are sent as text/plain multipart bodies.
                    apiInterface.logout(RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), deviceId))

                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {


                                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                                    ComFunc.RemovUser(getApplicationContext());
                                    SharedPreferences sharedPfes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor = sharedPfes.edit();
                                    // A null value removes the key, so the next onCreate reads the
                                    // "" default and goes straight to Login.
                                    editor.putString("name", null);
                                    // commit writes synchronously, so the key is gone before Login
                                    // starts.
                                    editor.commit();
                                    Intent i = new Intent(ProductListActivity.this, Login.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Toast.makeText(getApplicationContext(), "An error ", Toast.LENGTH_SHORT).show();
                                }
                            });

                } else {
                    // The guest path makes no server call. It also clears "language", so the next
                    // start falls back to English until a language is chosen again.
                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                    AccountKit.logOut();
                    SharedPreferences sharedPfes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPfes.edit();
                    editor.putString("name", null);
                    editor.putString("language", null);
                    editor.commit();
                    Intent i = new Intent(ProductListActivity.this, Login.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }

            }
        });
    }

    /**
     * Prepares the state view's retry handlers, the list's layout and click handling, and
     * pull-to-refresh. It must run before any load, because loads use chameleon.
     */
    public void initRecyclerView() {
        chameleon = (SimpleMultiStateView) findViewById(R.id.multi_state_view);
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflateView) {
                // error state
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    View errorText = inflateView.findViewById(R.id.retry);
                    // set click event for retry ...
                    errorText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // click event to load data again
                            if (isFiltered) {
                                filter(chameleon, filter);
                            } else {
                                retry(chameleon, filter);
                            }

                        }
                    });

                } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                    // The empty state reuses the same retry id and the same choice between
                    // filter() and retry().
                    View EmptyText = inflateView.findViewById(R.id.retry);
                    // set click event for retry ...
                    EmptyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (isFiltered) {
                                filter(chameleon, filter);
                            } else {
                                retry(chameleon, filter);
                            }
                            // click event to load data again

                        }
                    });

                } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                    // content state: swallow clicks on the view itself
                    inflateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }
            }
        });
        // Declares that the list's own size does not depend on its contents, so adapter changes do
        // not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Only Product rows open details, so taps on HeaderModel and HeaderModel2 rows do
                // nothing. The adapter's last position is skipped as well, so with an adapter
                // count of 21, a tap at position 20 is ignored.
                if (productList.get(position) instanceof Product) {

                    if (position == mAdapter.getItemCount() - 1) {

                    } else {
                        // Pairs the card image with the transition name "imgtra" for the
                        // shared-element animation into ProductDetails.
                        Pair<View, String> imagePair = Pair.create(view.findViewById(R.id.cardImg), "imgtra");

                        final Product product = (Product) productList.get(position);
                        Intent productDetail = new Intent(ProductListActivity.this, ProductDetails.class);

                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(ProductListActivity.this, imagePair);
                        // Putting the Product as an extra compiles only because Product is
                        // Serializable or Parcelable.
                        productDetail.putExtra("product", product);

                        startActivity(productDetail, options.toBundle());

                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Pull-to-refresh discards the current filter by replacing the field with a fresh
        // FilterModel, then reloads through retry() in both branches. isFiltered keeps its value.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                filter = new FilterModel();
                if (isFiltered) {
                    retry(chameleon, filter);
                } else {
                    retry(chameleon, filter);
                }

            }
        });
    }

    /**
     * Reloads with the given filter after stamping the user onto it. A null body shows the failure
     * state. Otherwise productList becomes a header plus the returned products, plus a
     * HeaderModel2 when the result is empty, wrapped in a new adapter.
     */
    public void retry(SimpleMultiStateView chameleon, final FilterModel filter) {
        filter.setUser(user);

        // loading state
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        apiInterface.product(1, filter)
                .enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                        if (response.body() == null) {
                            // error state
                            chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        productList.clear();
                        productList.addAll(response.body());
                        // The header is inserted after addAll, so 3 products give a list of size 4
                        // with products at indices 1 to 3.
                        productList.add(0, new HeaderModel());
                        // Hides the scroll-to-top button 5 ms after the reply, after the scroll
                        // listener may have shown it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sctop.setVisibility(View.GONE);
                            }
                        }, 5);
                        // With no products, HeaderModel2 lands at index 1, directly after the
                        // header.
                        if (response.body().size() == 0) {
                            productList.add(new HeaderModel2());
                        }


                        // The adapter class is chosen by language. Both receive the same list and
                        // filter.
                        if (language.equals("urdu")) {
                            mAdapter = new ProductAdapterUrdu(productList, getApplicationContext(), 0, filter);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter = new ProductAdapterWithHeader(productList, getApplicationContext(), 0, filter);
                            recyclerView.setAdapter(mAdapter);
                        }
                        // content state
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Stops the refresh spinner on success. The null-body path and onFailure
                        // stop it too, so every outcome clears it.
                        mAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {
                        // error state
                        chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);

                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                });
    }

    /**
     * Wires the English floating menu and hides the Urdu one. For guests, onCreate later replaces
     * both listeners.
     */
    public void initFab() {
        materialDesignFAMUrdu.setVisibility(View.GONE);
        if (language.equals("urdu")) {
            floatingActionButton1.setLabelText("\u0641\u0631\u0648\u062e\u062a");
            floatingActionButton2.setLabelText("\u062e\u0631\u06cc\u062f");
        }

        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selling requires "tradesale" in the permission string. userd is read at tap
                // time, after onResume has set it.
                if (userd.getPERMISSION().contains("tradesale")) {
                    Log.d("clicked", "sell clicked");
                    Intent intent = new Intent(ProductListActivity.this, SellActivity.class);
                    startActivity(intent);
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }

            }
        });
        floatingActionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying requires "tradebuy". This English path opens BuyActivity.
                if (userd.getPERMISSION().contains("tradebuy")) {
                    Log.d("clicked", "sell clicked");
                    Intent intent = new Intent(ProductListActivity.this, BuyActivity.class);
                    startActivity(intent);
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();

                }


            }
        });
    }

    /**
     * Urdu counterpart of initFab: it hides the English menu and, for buying, opens
     * BuyActivityUrdu instead of BuyActivity.
     */
    public void initFabUrdu() {
        materialDesignFAM.setVisibility(View.GONE);
        if (language.equals("urdu")) {
            floatingActionButton1Urdu.setLabelText("\u0641\u0631\u0648\u062e\u062a");
            // The spaces around the label text are kept as part of the label.
            floatingActionButton2Urdu.setLabelText("  \u062e\u0631\u06cc\u062f  ");
        }

        floatingActionButton1Urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userd.getPERMISSION().contains("tradesale")) {
                    Log.d("clicked", "sell clicked");
                    Intent intent = new Intent(ProductListActivity.this, SellActivity.class);
                    startActivity(intent);
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();

                }
            }
        });
        floatingActionButton2Urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userd.getPERMISSION().contains("tradebuy")) {
                    Log.d("clicked", "sell clicked");
                    Intent intent = new Intent(ProductListActivity.this, BuyActivityUrdu.class);
                    startActivity(intent);
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();

                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs on every return to the screen, so badges and permissions are refreshed after any visit
     * to another screen. Non-guests first get userd from local storage, so permission checks work
     * before the network replies. The server copy then replaces it in storage and in the header.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getUnreadNotificationCount();
        if (!user.equals("guest")) {
            userd = ComFunc.GetUser(MySuperAppApplication.getContext());
            ZopimChat.trackEvent("Mobile User Connected " + userd.getPUSER() + "(" + userd.getSBUSERNAME() + ")");

            apiInterface.getUserInfo(userd.getPUSER(), userd.getSBUSERNAME())
                    .enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            // A null body leaves the locally stored userd and the existing header
                            // untouched.
                            User user1 = response.body();
                            if (user1 == null) {
                                return;
                            }
                            // Stores the fresh user, so later GetUser calls and other screens see
                            // the latest permissions.
                            ComFunc.InsertUser(getApplicationContext(), user1);
                            userd = user1;
                            if (userd.getIMG() != null) {
                                Glide.with(getApplicationContext()).load(userd.getIMG()).into(profile_image);
                            }
                            // Urdu shows the Urdu shop name and getUSBUSERNAME. English shows the
                            // shop name and getSBUSERNAME in upper case.
                            if (language.equals("urdu")) {
                                txtEmail.setText(userd.getSHOPNAMEURDU());
                                txtUserName.setText(userd.getUSBUSERNAME());
                            } else {
                                txtEmail.setText(userd.getSHOPNAME().toUpperCase());
                                txtUserName.setText(userd.getSBUSERNAME().toUpperCase());
                            }


                            tradeBadge.setText(String.valueOf(userd.getPOSTS()));
                            dealBadge.setText(String.valueOf(userd.getTRADINGS()));
                            // The quotes badge shows selling plus buying quote counts as one
                            // value. The cheque badge below does the same with the PC and RC
                            // counts.
                            quotBadge.setText(String.valueOf(userd.getSELLINGQUOTESCOUNT() + userd.getBUYINGQUOTESCOUNT()));
                            favBadge.setText(String.valueOf(userd.getFAVCOUNT()));
                            msgBadge.setText(String.valueOf(userd.getNOTICOUNT()));
                            userBadge.setText(String.valueOf(userd.getUSERCOUNT()));
                            ledgerBadge.setText(String.valueOf(userd.getCLCOUNT()));
                            chequeBadge.setText(String.valueOf(userd.getPCCOUNT() + userd.getRCCOUNT()));
                            // Visibility of the Usersp and l8 views follows the user type on every
                            // resume, so only "admin" sees them.
                            if (!userd.getUSERTYPE().equals("admin")) {
                                profileView.findViewById(R.id.Usersp).setVisibility(View.GONE);
                                profileView.findViewById(R.id.l8).setVisibility(View.GONE);
                            } else {
                                profileView.findViewById(R.id.Usersp).setVisibility(View.VISIBLE);
                                profileView.findViewById(R.id.l8).setVisibility(View.VISIBLE);
                            }

                            // These rows are only ever hidden here, never shown again, so a
                            // permission granted later shows up only once the header is inflated
                            // again.
                            if (!userd.getPERMISSION().contains("cheques")) {
                                profileView.findViewById(R.id.chequesP).setVisibility(View.GONE);
                                profileView.findViewById(R.id.l9).setVisibility(View.GONE);
                            }
                            if (!userd.getPERMISSION().contains("accounts")) {
                                profileView.findViewById(R.id.ledgerP).setVisibility(View.GONE);
                                profileView.findViewById(R.id.l5).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<User> call, Throwable t) {

                        }
                    });

        } else {
            // Guests see the "gno" preference in the email line, a default icon and no user name.
            // The admin rows and the favourites badge are hidden.
            String no = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("gno", "");
            txtEmail.setText(no);
            profile_image.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_icon));
            txtUserName.setText("");
            profileView.findViewById(R.id.Usersp).setVisibility(View.GONE);
            profileView.findViewById(R.id.l8).setVisibility(View.GONE);
            favBadge.setVisibility(View.GONE);


        }
    }

    /**
     * Fetches a count for the stored "name" and shows it on the bargain badge. A null body or a
     * failure leaves the badge as it was.
     */
    public void getUnreadNotificationCount() {
        String userId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        apiInterface.getNotificationCount(userId)
                .enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if (response.body() != null) {
                            bargainBadge.setText(String.valueOf(response.body()));
                        }

                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {

                    }
                });

    }

    public void initButtons() {

        // Opens the filter popup. bflag only records that the filter button was pressed.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bflag = true;

                displayPopup();
            }
        });

        btnSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sortpopup();
            }
        });

    }

    /**
     * Fields below are shared between the popups, the loaders and their callbacks.
     */
    private BubblesManager bubblesManager;
    boolean isLoading = false;
    DrawerLayout drawer;
    /**
     * Multi-state container assigned in initRecyclerView. It switches between the loading,
     * failure, empty and content views.
     */
    SimpleMultiStateView chameleon;
    /**
     * Current filter sent with every load. displayPopup and the swipe refresh replace it. The
     * spinner listeners and the sort popup fill it.
     */
    FilterModel filter = new FilterModel();
    /**
     * Option lists that back the filter popup spinners. displayPopup recreates them each time it
     * opens.
     */
    List<MainCategoryModel> mainModels = new ArrayList<>();
    List<CategoryModel> categoryModels = new ArrayList<>();
    List<SubCategoryModel> subModels = new ArrayList<>();
    List<CountryModel> countryModels = new ArrayList<>();
    List<CityModel> cityModels = new ArrayList<>();
    List<String> cYearModels = new ArrayList<>();
    List<TypeModel> typeModels = new ArrayList<>();
    List<SizeModel> sizeModels = new ArrayList<>();
    /**
     * Becomes true after Apply in either popup and tells the retry views to repeat filter()
     * instead of retry().
     */
    Boolean isFiltered = false;
    String sort = "";
    String sort1 = "";

    /**
     * Loads products with the given filter. Every caller in this class passes the filter field
     * itself, so stamping the user on this.filter also stamps the object that is sent. The list is
     * rebuilt as in retry(), except that the progress GIF is hidden too.
     */
    public void filter(final SimpleMultiStateView chameleon, FilterModel filter) {
        this.filter.setUser(user);
        // loading state
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        apiInterface.product(1, filter)
                .enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        // The scroll button and progress GIF are hidden before the null check, so
                        // both failure and success hide them.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sctop.setVisibility(View.GONE);
                            }
                        }, 5);
                        progressBar.setVisibility(View.GONE);
                        if (response.body() == null) {
                            // error state
                            chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        productList.clear();
                        productList.addAll(response.body());
                        productList.add(0, new HeaderModel());

                        // An empty result puts HeaderModel2 at index 1, directly after the header.
                        if (response.body().size() == 0) {
                            productList.add(1, new HeaderModel2());
                        }


                        if (language.equals("urdu")) {
                            // Adapters get the filter field, the same object that was sent.
                            mAdapter = new ProductAdapterUrdu(productList, getApplicationContext(), 0, ProductListActivity.this.filter);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter = new ProductAdapterWithHeader(productList, getApplicationContext(), 0, ProductListActivity.this.filter);
                            recyclerView.setAdapter(mAdapter);
                        }

                        // content state
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {
                        // error state
                        chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                        progressBar.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });


    }


    /**
     * Returns the list's elements in their original order with repeats removed, keeping first
     * occurrences. contains uses CountryModel.equals, so without an equals override only the same
     * instance counts as a repeat. Each kept element is logged, and its id is parsed with
     * Integer.valueOf, which throws NumberFormatException for a non-numeric id.
     */
    public List<CountryModel> removeDuplicates(List<CountryModel> list) {
        List<CountryModel> uniqueList = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!uniqueList.contains(list.get(i))) {
                Log.d("id;" + list.get(i).getiD(), list.get(i).toString());
                uniqueList.add(list.get(i));
                ids.add(Integer.valueOf(list.get(i).getiD()));
            }
        }
        return uniqueList;
    }

    /**
     * Same order-preserving de-duplication for TypeModel, with the same equals and id-parsing
     * rules.
     */
    public List<TypeModel> removeDuplicates1(List<TypeModel> list) {
        List<TypeModel> uniqueList = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!uniqueList.contains(list.get(i))) {
                Log.d("id;" + list.get(i).getiD(), list.get(i).toString());
                uniqueList.add(list.get(i));
                ids.add(Integer.valueOf(list.get(i).getiD()));
            }
        }
        return uniqueList;
    }

    /**
     * Appends the years returned for "cyear" to cYearModels and refreshes its adapter. It must run
     * after displayPopup has created cYearAdapter over the current list. On failure, the year
     * spinner stays empty.
     */
    public void getcYear() {
        apiInterface.getCyearModel("cyear")
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        cYearModels.addAll(response.body());
                        cYearAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {

                    }
                });

    }

    /**
     * Appends the cities returned for "city" to cityModels and refreshes cityAdapter. Like
     * getcYear, it relies on displayPopup having created that adapter first.
     */
    public void getCity() {
        apiInterface.getCityModel("city")
                .enqueue(new Callback<List<CityModel>>() {
                    @Override
                    public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                        cityModels.addAll(response.body());
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<List<CityModel>> call, Throwable t) {

                    }
                });

    }

    /**
     * Builds a full-width filter popup with cascading multi-select spinners: main category loads
     * categories, category loads subcategories and origin countries, subcategory loads types, and
     * type loads sizes. Year and city lists load right away. Apply sends the filter that the
     * listeners built.
     */
    private void displayPopup() {
        // A fresh filter and fresh lists on each opening mean no selection from an earlier popup
        // carries over into the next search.
        filter = new FilterModel();
        mainModels = new ArrayList<>();
        categoryModels = new ArrayList<>();
        subModels = new ArrayList<>();
        countryModels = new ArrayList<>();
        cityModels = new ArrayList<>();
        cYearModels = new ArrayList<>();
        typeModels = new ArrayList<>();
        sizeModels = new ArrayList<>();
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView;

        if (language.equals("urdu")) {
            // The popup layout comes in Urdu and English versions.
            popupView = layoutInflater.inflate(R.layout.filter_popup_urdu, (ViewGroup) findViewById(R.id.PopupLayout1));
        } else {
            popupView = layoutInflater.inflate(R.layout.filter_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying by 1 leaves the width at the full screen width in pixels.
        int width = dm.widthPixels * 1;

        // The last argument makes the popup focusable, so the keyword field can receive keyboard
        // input.
        final PopupWindow pw = new PopupWindow(popupView, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pw.showAtLocation((View) findViewById(R.id.activity_product_list_main), Gravity.CENTER, 0, 0);

        Button searchByKeyword = (Button) popupView.findViewById(R.id.btnSearchByKeyWord);
        Button btnApply = (Button) popupView.findViewById(R.id.btnApply);

        final AutoCompleteTextView txtSearchByKeyword = (AutoCompleteTextView) popupView.findViewById(R.id.txtSearchByKeyword);
        final MultiSpinner mainSpinner = popupView.findViewById(R.id.smpMain);
        final MultiSpinner categorySpinner = popupView.findViewById(R.id.smpC);
        final MultiSpinner subCatSpinner = popupView.findViewById(R.id.smpSubC);
        final MultiSpinner cOrigen = popupView.findViewById(R.id.smpCOrigen);
        final MultiSpinner cYear = popupView.findViewById(R.id.smpCYear);
        final MultiSpinner city = popupView.findViewById(R.id.smpCity);
        final MultiSpinner type = popupView.findViewById(R.id.smpType);
        final MultiSpinner size = popupView.findViewById(R.id.smpSize);


        // Each adapter wraps the list object itself. The callbacks must keep that identity by
        // calling clear and addAll, because assigning a new list would leave the adapter showing
        // the old one.
        categoryAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, categoryModels);
        subAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, subModels);
        countryAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, countryModels);
        cYearAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, cYearModels);
        cityAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, cityModels);
        typeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, typeModels);
        sizeAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, sizeModels);

        // Rebuilds the main-category part of the filter from the selection flags. Index i in
        // selected matches index i in mainModels, because the spinner's adapter wraps that list.
        MultiSpinner.MultiSpinnerListener mSelectedListener = new MultiSpinner.MultiSpinnerListener() {

            public void onItemsSelected(boolean[] selected) {

                List<String> strings = new ArrayList<>();
                List<String> strings1 = new ArrayList<>();
                // Clearing first drops deselected items. When nothing is selected, the filter ends
                // up empty and no category request is sent.
                filter.getMcategory().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        strings.add(mainModels.get(i).toString());
                        strings1.add(String.valueOf(mainModels.get(i).getID()));
                        // The dialog is shown once per selected item and dismissed once by the
                        // request's callback.
                        progressDoalog.show();
                        filter.getMcategory().add(Integer.valueOf(mainModels.get(i).getID()));
                    }
                }
                if (strings1.size() != 0) {
                    // Selected ids are comma-joined, so ids 4 and 9 are sent as "4,9".
                    apiInterface.getCategoryModel("categorymulti", TextUtils.join(",", strings1))
                            .enqueue(new Callback<List<CategoryModel>>() {
                                @Override
                                public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                                    progressDoalog.dismiss();
                                    categoryModels.clear();
                                    categoryModels.addAll(response.body());
                                    categoryAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                                    progressDoalog.dismiss();

                                }
                            });
                    // The spinner shows the chosen names comma-joined, and only when something is
                    // selected.
                    mainSpinner.setText(TextUtils.join(",", strings));
                }
            }


        };

        // Fills the category ids in the filter, then uses the same comma-joined id string for two
        // requests: subcategories and origin countries. Each callback dismisses the shared dialog.
        MultiSpinner.MultiSpinnerListener categoryListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {

                List<String> strings = new ArrayList<>();
                List<String> strings1 = new ArrayList<>();
                filter.getCategory().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        progressDoalog.show();
                        filter.getCategory().add(Integer.valueOf(categoryModels.get(i).getID()));
                        strings.add(String.valueOf(categoryModels.get(i).getID()));
                        strings1.add(categoryModels.get(i).toString());

                    }
                }
                if (strings.size() != 0) {

                    apiInterface.getSubCategoryModel("sbcategorymulti", TextUtils.join(",", strings))
                            .enqueue(new Callback<List<SubCategoryModel>>() {
                                @Override
                                public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                                    progressDoalog.dismiss();
                                    subModels.clear();
                                    subModels.addAll(response.body());
                                    subAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(Call<List<SubCategoryModel>> call, Throwable t) {
                                    progressDoalog.dismiss();

                                }
                            });
                    categorySpinner.setText(TextUtils.join(",", strings1));

                    apiInterface.getCountryMulti("orcountrymulti", TextUtils.join(",", strings))
                            .enqueue(new Callback<List<CountryModel>>() {
                                @Override
                                public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                    progressDoalog.dismiss();
                                    countryModels.clear();
                                    countryModels.addAll(response.body());

                                    countryAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                                    progressDoalog.dismiss();
                                    // A country lookup failure shows the throwable's text in a
                                    // toast.
                                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                                }
                            });
                }


            }
        };


        // Collects the chosen types. For the size request, each value is wrapped in single quotes,
        // so types A and B are sent as "'A','B'", while the filter gets the raw values.
        MultiSpinner.MultiSpinnerListener typeListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                List<String> strings = new ArrayList<>();
                List<String> strings1 = new ArrayList<>();
                filter.getType().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        strings.add("'" + typeModels.get(i).getType() + "'");
                        strings1.add(typeModels.get(i).toString());
                        // The text set for a one-item list is overwritten by the joined text below
                        // whenever something is selected.
                        if (selected.length == 1) {
                            type.setText(typeModels.get(i).toString());
                        }
                        filter.getType().add(typeModels.get(i).getType());
                    }
                }
                if (strings.size() != 0) {
                    // An empty string is appended after the chosen values, so one type "X" gives a
                    // filter type list of ["X", ""].
                    filter.getType().add("");
                    type.setText(TextUtils.join(",", strings1));
                    apiInterface.getSizeModel("sizemulti", TextUtils.join(",", strings))
                            .enqueue(new Callback<List<SizeModel>>() {
                                @Override
                                public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                    sizeModels.clear();
                                    sizeModels.addAll(response.body());
                                    sizeAdapter.notifyDataSetChanged();
                                    // When no sizes exist for the chosen types, the whole size
                                    // section of the popup is hidden.
                                    if (response.body().size() == 0) {
                                        popupView.findViewById(R.id.sizeParent).setVisibility(View.GONE);

                                    }
                                }

                                @Override
                                public void onFailure(Call<List<SizeModel>> call, Throwable t) {

                                }
                            });
                }
            }
        };

        // Collects the chosen subcategory ids and names. Here strings holds names and strings1
        // holds ids, the reverse of the category listener. The ids go to the type request.
        MultiSpinner.MultiSpinnerListener subCategoryListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                List<String> strings = new ArrayList<>();
                List<String> strings1 = new ArrayList<>();
                filter.getSbcategory().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        strings.add(subModels.get(i).toString());
                        strings1.add(String.valueOf(subModels.get(i).getID()));

                        if (selected.length == 1) {
                            subCatSpinner.setText(subModels.get(i).toString());
                        }
                        filter.getSbcategory().add(Integer.valueOf(subModels.get(i).getID()));

                    }
                }
                if (strings1.size() != 0) {
                    apiInterface.getTypeModel("typemulti", TextUtils.join(",", strings1))
                            .enqueue(new Callback<List<TypeModel>>() {
                                @Override
                                public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                                    progressDoalog.dismiss();
                                    typeModels.clear();
                                    typeModels.addAll(response.body());
                                    typeAdapter.notifyDataSetChanged();
                                    // a single type is selected automatically
                                    if (typeModels.size() == 1) {
                                        boolean[] selection = new boolean[1];
                                        selection[0] = true;
                                        type.setSelected(selection);
                                        typeListener.onItemsSelected(selection);

                                    }
                                }

                                @Override
                                public void onFailure(Call<List<TypeModel>> call, Throwable t) {

                                }
                            });
                    subCatSpinner.setText(TextUtils.join(",", strings));
                }
            }
        };

        // Fills the size part of the filter and always appends an empty string, even with nothing
        // selected: no selection gives [""], and one size "M" gives ["M", ""].
        MultiSpinner.MultiSpinnerListener sizeListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {

                filter.getSize().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        if (selected.length == 1) {
                            size.setText(sizeModels.get(i).toString());
                        }
                        filter.getSize().add(sizeModels.get(i).getSize());
                    }
                }

                filter.getSize().add("");
            }
        };

        // Stores the chosen countries' getCountry values in the filter. With nothing selected, the
        // spinner text becomes the empty string.
        MultiSpinner.MultiSpinnerListener countryListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                List<String> strings = new ArrayList<>();

                filter.getOrcountry().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        filter.getOrcountry().add(countryModels.get(i).getCountry());
                        strings.add(countryModels.get(i).toString());
                    }
                }

                cOrigen.setText(TextUtils.join(",", strings));
            }
        };
        // Years are plain strings, so the same value goes to the filter and to the spinner text.
        MultiSpinner.MultiSpinnerListener cYearListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                List<String> strings = new ArrayList<>();

                filter.getCyear().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        strings.add(cYearModels.get(i).toString());
                        filter.getCyear().add(cYearModels.get(i));
                    }
                }

                cYear.setText(TextUtils.join(",", strings));

            }
        };
        // Stores getCITY values in the filter and comma-joined names on the spinner.
        MultiSpinner.MultiSpinnerListener cityListener = new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {

                List<String> strings = new ArrayList<>();

                filter.getCity().clear();
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        filter.getCity().add(cityModels.get(i).getCITY());
                        strings.add(cityModels.get(i).toString());
                    }
                }

                city.setText(TextUtils.join(",", strings));

            }
        };


        // Adapters are attached while their lists are still empty. Later callbacks fill the lists
        // and notify these same adapters.
        categorySpinner.setAdapter(categoryAdapter, false, categoryListener);
        subCatSpinner.setAdapter(subAdapter, false, subCategoryListener);
        cOrigen.setAdapter(countryAdapter, false, countryListener);
        cYear.setAdapter(cYearAdapter, false, cYearListener);
        city.setAdapter(cityAdapter, false, cityListener);
        type.setAdapter(typeAdapter, false, typeListener);
        size.setAdapter(sizeAdapter, false, sizeListener);

        // Year and city options are fetched again every time the popup opens.
        getcYear();
        getCity();
        String[] items = new String[]{"Android", "java"};
        // The keyword field suggests from a fixed two-item list. A threshold of 1 shows matches
        // after the first typed character.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        txtSearchByKeyword.setAdapter(adapter1);
        txtSearchByKeyword.setThreshold(1);
        // The dialog stays up until the main-category request succeeds or fails.
        progressDoalog.show();
        apiInterface.getMainCategoryModel("mcategory", 1).enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {


                // mSelectedListener reads the mainModels field when items are selected, so it sees
                // this reply's list, which is then given its own adapter.
                mainModels = response.body();
                ArrayAdapter mainAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, mainModels);
                mainSpinner.setAdapter(mainAdapter, false, mSelectedListener);
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {
                progressDoalog.dismiss();

            }
        });

        // The keyword button opens SearchUrdu in both branches and closes the popup.
        searchByKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (language.equals("urdu")) {
                    Intent intent = new Intent(ProductListActivity.this, SearchUrdu.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductListActivity.this, SearchUrdu.class);
                    startActivity(intent);
                }
                pw.dismiss();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The query is set only for a non-empty keyword, so a blank field leaves any query
                // already on the filter unchanged.
                if (txtSearchByKeyword.getText().length() != 0) {
                    filter.setQ(txtSearchByKeyword.getText().toString());
                }
                // Loads with the built filter, then marks the screen as filtered so the retry
                // views repeat this filtered load.
                filter(chameleon, filter);
                isFiltered = true;
                pw.dismiss();
            }
        });

    }

    /**
     * Shows a full-width sort popup. The checked radio button becomes an ORDER BY clause, which
     * Apply stores on the current filter before reloading, so selections made in the filter popup
     * are kept.
     */
    private void Sortpopup() {
        // Both sort strings are reset on each opening, so Apply without a choice sends an empty
        // sort.
        sort = "";
        sort1 = "";
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView;


        if (language.equals("urdu")) {

            popupView = layoutInflater.inflate(R.layout.sort_popup_urdu, (ViewGroup) findViewById(R.id.PopupLayout1));
        } else {
            popupView = layoutInflater.inflate(R.layout.sort_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels * 1;

        final PopupWindow pw = new PopupWindow(popupView, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup leaves the soft keyboard in the default, unspecified state.
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        RadioGroup rd = (RadioGroup) popupView.findViewById(R.id.radiogroup);
        rd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to a clause. The city sorts use USLOCATION in Urdu and
                // SLOCATION in English. Ids not listed leave sort unchanged.
                switch (i) {
                    case R.id.Asc:
                        sort = "ORDER BY CPRICE ASC";
                        break;
                    case R.id.Desc:
                        sort = "ORDER BY CPRICE DESC";
                        break;
                    case R.id.AscCity:
                        if (language.equals("urdu")) {
                            sort = "ORDER BY USLOCATION ASC";
                        } else {
                            sort = "ORDER BY SLOCATION ASC";
                        }

                        break;
                    case R.id.DescCity:

                        if (language.equals("urdu")) {
                            sort = "ORDER BY USLOCATION DESC";
                        } else {
                            sort = "ORDER BY SLOCATION DESC";
                        }

                        break;

                }
            }
        });

        pw.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pw.showAtLocation((View) findViewById(R.id.activity_product_list_main), Gravity.CENTER, 0, 0);

        Button btnApply = (Button) popupView.findViewById(R.id.btnApply);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sort != "" && sort1 != "") {
                    String s = "ORDER BY " + sort1 + "," + sort;
                } else if (sort == "" && sort1 != "") {
                    String s = "ORDER BY " + sort1;
                } else if (sort != "" && sort1 == "") {
                    String s = "ORDER BY " + sort;
                }


                // Choosing the descending price button, for example, sends "ORDER BY CPRICE DESC"
                // as the filter's sort.
                filter.setSort(sort);
                filter(chameleon, filter);


                isFiltered = true;
                pw.dismiss();
            }
        });

    }

    /**
     * Camera permission is requested at runtime only from Android 6.0 (API 23) on. Older versions
     * grant it at install time.
     */
    public void checkPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An empty result array, which is what a cancelled request gives, falls through to the
            // not-granted toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission not granted you are unable to post Sell", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Every "noti" broadcast reloads the list with the current filter.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            filter(chameleon, filter);

        }
    };

    /**
     * resideMenu is set only through setResideMenu, never by this class itself.
     */
    public ResideMenu getResideMenu() {
        return resideMenu;
    }

    public void setResideMenu(ResideMenu resideMenu) {
        this.resideMenu = resideMenu;
    }

    /**
     * Recursively applies typeace to every TextView under v. EditText and Button extend TextView,
     * so the TextView branch handles them as well. Any exception during the walk is ignored.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeace);
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeace);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(typeace);
            }
        } catch (Exception e) {
        }
    }


}
