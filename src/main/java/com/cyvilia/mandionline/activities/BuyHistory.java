/*
 * Shows the buying deals stored for the user name in preferences as a list with a total amount and
 * a deal count, and lets the user narrow the list by deal status. onCreate calls init(), which
 * reads language and name, styles the screen for Urdu or English and loads every deal with no
 * status filter. genrates() then fetches per-status deal counts and builds three status lists from
 * them. The toolbar menu picks which list feeds the spinner. Each spinner selection stores a
 * StatusModel in selected and runs filter(), which reloads the list for that status. Tapping a row
 * fetches that deal and opens a details screen for the current language.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.AppStatus;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.BuyHistoryAdapterList;
import com.cyvilia.mandionline.adapters.SpinnerAdapterUrdu;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.CountsModel;
import com.cyvilia.mandionline.models.SpinnerAdapter;
import com.cyvilia.mandionline.models.StatusModel;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyHistory extends AppCompatActivity {
    /**
     * Rebuilt on every successful load; each load attaches a new adapter to the RecyclerView
     * rather than updating this one in place.
     */
    BuyHistoryAdapterList mAdpater;
    ApiInterface apiInterface;
    TextView toolbBarTitale;
    TextView toolBarTitle, txtTotalAmount, txtCount;
    RecyclerView recyclerView;
    Button btnBack, btngrid, btnlist,btnMenu;
    /**
     * Both are read from default shared preferences in init() and default to an empty string. Only
     * the exact value "urdu" selects the Urdu path; any other value, including empty, gets
     * English.
     */
    String language,name;
    SimpleItemDecorator simpleItemDecorator;
    GifTextView progressBar;
    TextView countLable;
    TextView totalAmountLable;
    /**
     * Running sum shown in txtTotalAmount. filter() resets it to zero before each request, so an
     * empty result prints 0.00.
     */
    Long totalAmount = 0l;
    /**
     * Groups thousands with commas and prints no decimals. Callers append ".00", so 1234567 shows
     * as "1,234,567.00".
     */
    DecimalFormat formatter;
    RelativeLayout toolBar;
    FrameLayout toolbar2;
    LinearLayout toolbar3;
    LinearLayout filter_buttons;
    /**
     * Switches the list area between the loading, content, empty and failure views; filter()
     * drives these states.
     */
    SimpleMultiStateView chameleon;
    /**
     * Last status chosen in the spinner. filter() and both retry buttons read it, so it is null
     * until the spinner first reports a selection.
     */
    StatusModel selected;
    /**
     * Modal dialog shown while a single deal's details are fetched after a row tap.
     */
    ProgressDialog progressDialog;
    /**
     * Rows currently shown. The row click handler indexes into it at tap time, so it must be the
     * list the attached adapter displays.
     */
    List<BuyHistoryModel> productList;
    GifImageView icon;
    /**
     * Holds one of the three status lists at a time; which one depends on the last menu choice.
     */
    Spinner spnStatus;

    /**
     * Filled when the counts response arrives. statusModels holds every status, statusModels1 the
     * pending ones and statusModels2 the history ones. Each list opens with a summary entry whose
     * first code is null, -2 or -1 and whose count covers that whole group.
     */
    List<StatusModel> statusModels=new ArrayList<>();
    List<StatusModel> statusModels1=new ArrayList<>();
    List<StatusModel> statusModels2=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatter = new DecimalFormat("#,###,###,###");
        setContentView(R.layout.activity_buy_history);
        spnStatus=(Spinner) findViewById(R.id.spnStatus);
        btnMenu=(Button) findViewById(R.id.btnMenu);
        // init() must run first, because it sets language, name, apiInterface and the views that
        // genrates() reads.
        init();

        genrates();
        // Built after init() because it needs language. Only row taps use it, and those come after
        // onCreate returns.
        progressDialog = ComFunc.getProgressBar(BuyHistory.this,language);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // powerMenu stays null until genrates() builds it. On the Urdu path that happens
                // only after the counts request succeeds, so an earlier tap does nothing.
                if (powerMenu != null)
                    powerMenu.showAsAnchorLeftTop(btnMenu);

            }
        });
    }

    /**
     * Three-item menu (all, pending, history). The position of the item tapped selects which
     * status list feeds the spinner, through onMenuItemClickListener.
     */
    PowerMenu powerMenu;


    /**
     * Wires the retry buttons, requests per-status deal counts for name, and builds the three
     * status lists and the spinner adapter from the response. The request is asynchronous and its
     * callback runs later on the main thread. So the spinner's item listener, set at the end of
     * this method, is in place before any adapter is attached.
     */
    public void genrates() {


        // Registered before any request can change the state, so the failure and empty layouts get
        // their retry handlers when they are first inflated.
        chameleon = (SimpleMultiStateView) findViewById(R.id.multi_state_view);
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View view) {
                // The failure and empty states both get a retry that reruns filter() with the last
                // selected status.
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filter(chameleon);

                        }
                    });
                }else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                    view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filter(chameleon);

                        }
                    });
                } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                    // Clicks on the content view are consumed and do nothing.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        });

        // Both branches build the same three lists with the same codes and counts; they differ in
        // labels, colours and spinner adapter. The Urdu branch builds the menu inside the counts
        // response, so there its menu depends on that request. The English branch builds the menu
        // up front.
        if(language.equals("urdu")) {

            apiInterface.getbuyingcount(name).enqueue(new Callback<CountsModel>() {
                @Override
                public void onResponse(Call<CountsModel> call, Response<CountsModel> response) {
                    CountsModel model = response.body();
                    // A response without a body leaves the lists empty and, on this path, leaves
                    // the menu unbuilt.
                    if (model == null) return;
                    // History is rejected, quantity-rejected and completed deals, and pending is
                    // everything else. For example, with 20 deals, 2 rejected, 1 quantity-rejected
                    // and 5 completed, history is 8 and pending is 12.
                    int pendingCalulateH= model.getDr()+ model.getQcr()+ model.getTc();
                    int pendingCalulateP= model.getAd()-pendingCalulateH;
                    powerMenu = new PowerMenu.Builder(BuyHistory.this)
                            .addItem(new PowerMenuItem("\u062a\u0645\u0627\u0645 \u0645\u0639\u0627\u06c1\u062f\u0627\u062a \u062e\u0631\u06cc\u062f", false)) // add an item.
                            .addItem(new PowerMenuItem("\u062a\u0645\u0627\u0645 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 \u0645\u0639\u0627\u06c1\u062f\u06d2 ", false)) // add an item.
                            .addItem(new PowerMenuItem("\u062a\u0645\u0627\u0645 \u0645\u0627\u0636\u06cc \u06a9\u06d2 \u0645\u0639\u0627\u06c1\u062f\u06d2", false)) // add an item.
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


                    // Entries are only appended and never cleared, so each successful counts
                    // response adds a full set. genrates() runs once, from onCreate.
                    statusModels.add(new StatusModel("\u062a\u0645\u0627\u0645 \u0645\u0639\u0627\u06c1\u062f\u0627\u062a \u062e\u0631\u06cc\u062f", null,null, model.getAd()));
                    statusModels.add(new StatusModel(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2\u0645\u0639\u0627\u06c1\u062f\u06d2 \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621", 0,null,model.getDaP()));
                    statusModels.add(new StatusModel("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u062a\u0639\u062f\u0627\u062f \u0646\u06af \u0645\u06cc\u06ba \u062a\u0628\u062f\u06cc\u0644\u06cc \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631\u0627\u0644\u062a\u0648\u0627\u0621", 1,null,model.getQcp()));
                    // The rejected count merges two response fields, the same two that count
                    // toward history above.
                    statusModels.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0646\u0627\u0645\u0646\u0638\u0648\u0631 ", 2,null,(model.getDr()+ model.getQcr())));
                    statusModels.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0645\u0646\u0638\u0648\u0631 ", 3,null,model.getDa()));
                    // Entries from here on share the first code 5 and differ by the second code, 1
                    // through 10.
                    statusModels.add(new StatusModel("\u0628\u0644  \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,1,model.getGi()));
                    statusModels.add(new StatusModel("\u0628\u0644 \u0628\u0646 \u06af\u06cc\u0627 \u06c1\u06d2 \u0645\u0646\u062a\u0638\u0645 \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,2,model.getIgpaa()));
                    statusModels.add(new StatusModel("\u0627\u0653\u067e \u06a9\u0648 \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0628\u0644 \u0645\u0648\u0635\u0648\u0644 \u06c1\u0648\u06af\u06cc\u0627 \u06c1\u06d2", 5,3,model.getIpp()));
                    statusModels.add(new StatusModel("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641  \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644  \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,4,model.getScp()));
                    statusModels.add(new StatusModel("\u0628\u0644\u0679\u06cc /\u067e\u06c1\u0646\u0686 \u0645\u0646\u062a\u0638\u0645 \u06a9\u06d2 \u067e\u0627\u0633 \u0632\u06cc\u0631\u0627\u0644\u062a\u0648\u0627\u0621 ", 5,5,model.getBrp()));
                    statusModels.add(new StatusModel("\u0622\u067e \u0637\u0631\u0641 \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u0648\u0635\u0648\u0644\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,6,model.getPd()));
                    statusModels.add(new StatusModel("\u062a\u0646\u0627\u0632\u0639\u06c1 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,7,model.getDp()));
                    statusModels.add(new StatusModel("\u062a\u0646\u0627\u0632\u0639\u06c1 \u062d\u0644 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2 ", 5,8,model.getDc()));
                    statusModels.add(new StatusModel("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0631\u0642\u0645 \u06a9\u06cc \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621", 5,9,model.getPps()));
                    statusModels.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627 ", 5,10,model.getTc()));

                    // Summary entries are added first, so each group list opens with its total
                    // ahead of the individual statuses.
                    statusModels1.add(new StatusModel("\u062a\u0645\u0627\u0645 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 \u0645\u0639\u0627\u06c1\u062f\u06d2 ", -2,null,pendingCalulateP));
statusModels2.add(new StatusModel("\u062a\u0645\u0627\u0645 \u0645\u0627\u0636\u06cc \u06a9\u06d2 \u0645\u0639\u0627\u06c1\u062f\u06d2", -1,null,pendingCalulateH));

                    statusModels1.add(new StatusModel(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0645\u0639\u0627\u06c1\u062f\u06d2 \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621", 0,null,model.getDaP()));
                    statusModels1.add(new StatusModel("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u062a\u0639\u062f\u0627\u062f \u0646\u06af \u0645\u06cc\u06ba \u062a\u0628\u062f\u06cc\u0644\u06cc \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631\u0627\u0644\u062a\u0648\u0627\u0621", 1,null,model.getQcp()));
                    statusModels2.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0646\u0627\u0645\u0646\u0638\u0648\u0631 ", 2,null,(model.getDr()+ model.getQcr())));
                    statusModels1.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0645\u0646\u0638\u0648\u0631 ", 3,null,model.getDa()));
                    statusModels1.add(new StatusModel("\u0628\u0644  \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,1,model.getGi()));
                    statusModels1.add(new StatusModel("\u0628\u0644 \u0628\u0646 \u06af\u06cc\u0627 \u06c1\u06d2 \u0645\u0646\u062a\u0638\u0645 \u06a9\u06cc \u0645\u0646\u0638\u0648\u0631\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,2,model.getIgpaa()));
                    statusModels1.add(new StatusModel("\u0627\u0653\u067e \u06a9\u0648 \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0628\u0644 \u0645\u0648\u0635\u0648\u0644 \u06c1\u0648\u06af\u06cc\u0627 \u06c1\u06d2", 5,3,model.getIpp()));
                    statusModels1.add(new StatusModel("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641  \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644  \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,4,model.getScp()));
                    statusModels1.add(new StatusModel("\u0628\u0644\u0679\u06cc /\u067e\u06c1\u0646\u0686 \u0645\u0646\u062a\u0638\u0645 \u06a9\u06d2 \u067e\u0627\u0633 \u0632\u06cc\u0631\u0627\u0644\u062a\u0648\u0627\u0621 ", 5,5,model.getBrp()));
                    statusModels1.add(new StatusModel("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u0648\u0635\u0648\u0644\u06cc \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,6,model.getPd()));
                    statusModels1.add(new StatusModel("\u062a\u0646\u0627\u0632\u0639\u06c1 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621 ", 5,7,model.getDp()));
                    statusModels1.add(new StatusModel("\u062a\u0646\u0627\u0632\u0639\u06c1 \u062d\u0644 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2 ", 5,8,model.getDc()));
                    statusModels1.add(new StatusModel("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0631\u0642\u0645 \u06a9\u06cc \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627\u0621", 5,9,model.getPps()));
                    statusModels2.add(new StatusModel("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627 ", 5,10,model.getTc()));
                    // The Urdu lists are shown through the Urdu spinner adapter, here and in the
                    // menu listener below.
                    SpinnerAdapterUrdu statusAdapterUrdu = new SpinnerAdapterUrdu(getApplicationContext(),R.layout.spinner_item,statusModels);
                    // Attaching a new adapter makes the spinner report its first entry as
                    // selected. That stores the entry in selected and runs filter() for it.
                    spnStatus.setAdapter(statusAdapterUrdu);

                }

                @Override
                public void onFailure(Call<CountsModel> call, Throwable t) {
                    // On failure the lists stay empty and no filter runs, so the list keeps
                    // whatever initRecyclerViewList() loaded.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            // Built before the counts request, so on this path the menu is usable even if that
            // request fails. Picking a list before the counts arrive attaches an empty adapter.
            powerMenu = new PowerMenu.Builder(BuyHistory.this)
                    .addItem(new PowerMenuItem("All Buying Deals", false)) // add an item.
                    .addItem(new PowerMenuItem("All Pending Deals", false)) // add an item.
                    .addItem(new PowerMenuItem("All History Deals", false)) // add an item.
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
            apiInterface.getbuyingcount(name).enqueue(new Callback<CountsModel>() {
                @Override
                public void onResponse(Call<CountsModel> call, Response<CountsModel> response) {
                    CountsModel model = response.body();
                    if (model == null) return;
                    // Same pending and history split as in the Urdu branch: history is rejected,
                    // quantity-rejected and completed deals, pending is the rest.
                    int pendingCalulateH= model.getDr()+ model.getQcr()+ model.getTc();
                    int pendingCalulateP= model.getAd()-pendingCalulateH;

                    statusModels.add(new StatusModel("All Buying Deals", null,null, model.getAd()));
                    statusModels.add(new StatusModel("Deal approval pending by you", 0,null,model.getDaP()));
                    statusModels.add(new StatusModel("Quantity changed aproval pending by you", 1,null,model.getQcp()));
                    statusModels.add(new StatusModel("Deal rejected ", 2,null,(model.getDr()+ model.getQcr())));
                    statusModels.add(new StatusModel("Deal accepted ", 3,null,model.getDa()));
                    statusModels.add(new StatusModel("Invoice pending  ", 5,1,model.getGi()));
                    statusModels.add(new StatusModel("Invoice generated pending admin approval ", 5,2,model.getIgpaa()));
                    statusModels.add(new StatusModel("Invoice received from seller", 5,3,model.getIpp()));
                    statusModels.add(new StatusModel("Goods delivery pending by seller", 5,4,model.getScp()));
                    statusModels.add(new StatusModel("Bilty/Receiving pending by admin", 5,5,model.getBrp()));
                    statusModels.add(new StatusModel("Goods received acknowledgment pending by you", 5,6,model.getPd()));
                    statusModels.add(new StatusModel("Dispute pending ", 5,7,model.getDp()));
                    statusModels.add(new StatusModel("Dispute cleared ", 5,8,model.getDc()));
                    statusModels.add(new StatusModel("Payment received acknowledgement pending by seller", 5,9,model.getPps()));
                    statusModels.add(new StatusModel("Trade Complete ", 5,10,model.getTc()));

                    statusModels1.add(new StatusModel("All Pending Deals ", -2,null,pendingCalulateP));
                    statusModels2.add(new StatusModel("All History Deals",-1,null,pendingCalulateH));

                    statusModels1.add(new StatusModel("Deal approval pending by seller", 0,null,model.getDaP()));
                    statusModels1.add(new StatusModel("Quantity changed aproval pending by you", 1,null,model.getQcp()));
                    statusModels2.add(new StatusModel("Deal rejected ", 2,null,(model.getDr()+ model.getQcr())));
                    statusModels1.add(new StatusModel("Deal accepted ", 3,null,model.getDa()));
                    statusModels1.add(new StatusModel("Invoice pending", 5,1,model.getGi()));
                    statusModels1.add(new StatusModel("Invoice generated pending admin approval ", 5,2,model.getIgpaa()));
                    statusModels1.add(new StatusModel("Invoice received from seller", 5,3,model.getIpp()));
                    statusModels1.add(new StatusModel("Goods delivery pending by seller", 5,4,model.getScp()));
                    statusModels1.add(new StatusModel("Bilty/Receiving pending by admin", 5,5,model.getBrp()));
                    statusModels1.add(new StatusModel("Goods received acknowledgment pending by you", 5,6,model.getPd()));
                    statusModels1.add(new StatusModel("Dispute pending ", 5,7,model.getDp()));
                    statusModels1.add(new StatusModel("Dispute cleared ", 5,8,model.getDc()));
                    statusModels1.add(new StatusModel("Payment received acknowledgement pending by seller", 5,9,model.getPps()));
                    statusModels2.add(new StatusModel("Trade Complete ", 5,10,model.getTc()));

                    // Attaching this adapter starts the first filter() in the same way as on the
                    // Urdu path.
                    SpinnerAdapter statusAdapter = new SpinnerAdapter(getApplicationContext(),R.id.txtSpn,statusModels);
                    spnStatus.setAdapter(statusAdapter);

                }

                @Override
                public void onFailure(Call<CountsModel> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }

        // Every selection, whether made by the user or by an adapter swap, replaces selected and
        // reloads the list for that entry.
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The item is a StatusModel from whichever of the three lists the current adapter
               // holds.
               selected=(StatusModel) parent.getItemAtPosition(position);
                filter(chameleon);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Reloads the list for the codes of selected, always with the constant 1 and with the user
     * name passed through ComFunc.cov1. It requires selected to be set; spinner selections and the
     * retry buttons call it.
     */
    public void filter(SimpleMultiStateView simp) {
        // Reset here so that the empty-result branch below prints 0.00.
        totalAmount=0L;
        // Shows the loading state before the request.
        simp.setViewState(MultiStateView.VIEW_STATE_LOADING);


        // Sends the two codes of the selected entry. The all-deals entry sends null for both, the
        // same as the initial unfiltered load.
        apiInterface.getBuyHistory(ComFunc.cov1(name), 1,selected.sTATUS,selected.dSTATUS)
                .enqueue(new Callback<List<BuyHistoryModel>>() {
                    @Override
                    public void onResponse(Call<List<BuyHistoryModel>> call, Response<List<BuyHistoryModel>> response) {
                        // An empty result switches to the empty state, whose retry button reruns
                        // this same filter. A non-empty result gets a fresh adapter that carries
                        // the selected status and sub-status.
                        if(response.body()==null) {
                            // A missing body is treated like a network failure and shows the retry
                            // view.
                            simp.setViewState(MultiStateView.VIEW_STATE_FAIL);
                            return;
                        }
                        // The list and adapter are replaced only for a non-empty result.
                        if(response.body().size()!=0) {
                            productList = response.body();
                            mAdpater = new BuyHistoryAdapterList(productList, getApplicationContext(),selected.sTATUS,selected.dSTATUS);

                            recyclerView.setAdapter(mAdpater);
                            totalAmount=0L;
                            // intValue() drops any fraction of each amount before adding it. For
                            // example, amounts 10.7 and 5.9 total 15.
                            for(int i=0;i< productList.size();i++)
                                totalAmount=totalAmount+ productList.get(i).getAMOUNT().intValue();
                            txtTotalAmount.setText(formatter.format(totalAmount)+".00");
                            txtCount.setText(String.valueOf(productList.size()));
                            // Sets the count's width to the amount's current width so the two
                            // figures line up.
                            txtCount.setWidth(txtTotalAmount.getWidth());

                            simp.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                            mAdpater.notifyDataSetChanged();
                        }
                        else {
                            // totalAmount is still 0 from the reset at the top, so this shows
                            // 0.00. The previous adapter stays attached behind the empty view.
                            txtTotalAmount.setText(formatter.format(totalAmount) + ".00");
                            txtCount.setText(String.valueOf(0));
                            chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }


                    }

                    @Override
                    public void onFailure(Call<List<BuyHistoryModel>> call, Throwable t) {
                        simp.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    }
                });

    }

    @Override
    protected void onResume() {
        // Nothing reloads on resume. The list changes only through the initial load, spinner
        // selections and the retry buttons.
        super.onResume();
    }


    /**
     * Binds the views, reads language and name, applies the language styling and starts the
     * unfiltered load. It must run before genrates() and before any API call, because apiInterface
     * is created here.
     */
    public void init() {

        simpleItemDecorator = new SimpleItemDecorator(5);

        toolbar2 = (FrameLayout) findViewById(R.id.toolbar2);
        toolbar3 = (LinearLayout) findViewById(R.id.toolbar3);
        filter_buttons = (LinearLayout) findViewById(R.id.filter_buttons);
        toolbBarTitale = (TextView) findViewById(R.id.toolbarTitleProductList);
        toolBar = (RelativeLayout) findViewById(R.id.titleBar);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title_Sell_List);
        btnBack = (Button) findViewById(R.id.back_button_selling_list_activity);

        progressBar = (GifTextView) findViewById(R.id.pbar);
        txtCount = (TextView) findViewById(R.id.txtCount);
         txtTotalAmount= (TextView) findViewById(R.id.txtTotalAmount);

        // Created before initRecyclerViewList() at the end of this method, which uses it
        // immediately.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sp1.getString("language", "");
        name = sp1.getString("name", "");



        if(language.equals("urdu")){
            toolBarTitle.setText("\u0645\u0639\u0627\u06c1\u062f\u0627\u062a \u062e\u0631\u06cc\u062f ");
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (language.equals("urdu")) {
            btnBack.setBackground(getResources().getDrawable(R.drawable.back_arrow_black));
            // btnMenu must already be bound; onCreate binds it before calling init().
            btnMenu.setBackground(getResources().getDrawable(R.drawable.fa_menu_black));
            icon = (GifImageView) findViewById(R.id.urduIcon);
            // The language icon plays an entry animation, then a return animation 3000 ms later
            // through a Handler bound to the calling thread's looper.
            Animation anim = AnimationUtils.loadAnimation(BuyHistory.this, R.anim.urdu_icon_tranc);
            icon.startAnimation(anim);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(BuyHistory.this, R.anim.urdu_icon_tranc_back);
                    icon.startAnimation(anim);
                }
            }, 3000);
            // Only the current language's icon stays visible.
            findViewById(R.id.engIcon).setVisibility(View.GONE);
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
            toolbar2.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolbar3.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolbBarTitale.setTextColor(Color.parseColor(getString(R.string.urducolor)));
            toolbBarTitale.setText("\u0645\u0646\u0688\u06cc \u0622\u0646 \u0644\u0627\u0626\u0646");
        } else {
            btnBack.setBackground(getResources().getDrawable(R.drawable.icon_back_green));
            icon = (GifImageView) findViewById(R.id.engIcon);
            Animation anim = AnimationUtils.loadAnimation(BuyHistory.this, R.anim.icon_tranc);
            icon.startAnimation(anim);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(BuyHistory.this, R.anim.icon_tranc_back);
                    icon.startAnimation(anim);
                }
            }, 3000);
            findViewById(R.id.urduIcon).setVisibility(View.GONE);
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
            toolbBarTitale.setTextColor(Color.parseColor("#25803D"));
            toolbar2.setBackgroundColor(Color.parseColor("#25803D"));
            toolbar3.setBackgroundColor(Color.parseColor("#25803D"));
        }
        // Called last because it uses apiInterface, name, formatter, txtCount and txtTotalAmount,
        // all set before this point.
        initRecyclerViewList();
    }

    /*--------------------------------------------------------------------------------------------
    Power Menu Code
     */

    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        // Assigned as a field initializer, so it exists before onCreate and both menu builders in
        // genrates() can use it. Positions 0, 1 and 2 map to the all, pending and history lists.
        // The adapter swap makes the spinner select the first entry, so filter() runs for that
        // group's summary entry.
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();
            switch (position){
                case 0:
                    // The break inside the if skips the English adapter; cases 1 and 2 repeat the
                    // same pattern.
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels));
                        break;
                    }
                    SpinnerAdapter statusAdapter = new SpinnerAdapter(getApplicationContext(),R.id.txtSpn,statusModels);
                    spnStatus.setAdapter(statusAdapter);

                    break;
                case 1:
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels1));
                        break;
                    }
                    SpinnerAdapter statusAdapter1 = new SpinnerAdapter(getApplicationContext(),R.id.txtSpn,statusModels1);
                    spnStatus.setAdapter(statusAdapter1);

                    break;
                case 2:
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels2));
                        break;
                    }
                    SpinnerAdapter statusAdapter2 = new SpinnerAdapter(getApplicationContext(),R.id.txtSpn,statusModels2);
                    spnStatus.setAdapter(statusAdapter2);

                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        // An open menu is closed first, so one back press dismisses it and a second press leaves
        // the screen.
        if (powerMenu != null && powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            // Starts OrderHelper with NEW_TASK and CLEAR_TASK, which clears the current task so
            // OrderHelper becomes its only activity. The superclass back handling is never called.
            Intent i = new Intent(this, OrderHelper.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Sets up the list and, if the device is online, loads every buying deal with both codes null.
     * It also registers the row click handler that opens a deal's details.
     */
    public void initRecyclerViewList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View_Buy);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // This method runs once, so the spacing decorator is added only once.
        recyclerView.addItemDecoration(simpleItemDecorator);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Passing null for both codes matches the null codes of the all-deals entry in the status
        // lists.
        Call<List<BuyHistoryModel>> Listcall = apiInterface.getBuyHistory(ComFunc.cov1(name), 1,null,null);

        // The call is built before this check but sent only when the device is online. Offline,
        // only a toast appears and the list stays empty.
        if (AppStatus.getInstance(this).isOnline()) {
            Listcall.enqueue(new Callback<List<BuyHistoryModel>>() {
                @Override
                public void onResponse(Call<List<BuyHistoryModel>> call, Response<List<BuyHistoryModel>> response) {
                    progressBar.setVisibility(View.VISIBLE);
                    // A missing body falls back to an empty list, so the sum and count below show
                    // 0.00 and 0.
                    productList = response.body() != null ? response.body() : new ArrayList<BuyHistoryModel>();

                    mAdpater = new BuyHistoryAdapterList(productList, getApplicationContext(),null,null);

                    recyclerView.setAdapter(mAdpater);
                    totalAmount=0L;
                    // Same fraction-dropping sum as in filter().
                    for(int i=0;i< productList.size();i++)
                        totalAmount=totalAmount+ productList.get(i).getAMOUNT().intValue();
                    txtTotalAmount.setText(formatter.format(totalAmount)+".00");
                    txtCount.setText(String.valueOf(productList.size()));
                    txtCount.setWidth(txtTotalAmount.getWidth());

                    if (language.equals("urdu"))
                        progressBar.setVisibility(View.GONE);
                    else
                        progressBar.setVisibility(View.GONE);

                    // Added once, after the single initial load succeeds. It reads productList at
                    // tap time, so after filter() replaces productList a tap opens the deal shown
                    // in the filtered list.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {




                        @Override
                        public void onClick(View view, final int position) {

                            // Skips a tap whose position equals the list size, one past the last
                            // row.
                            if (position != productList.size()) {
                                // The dialog covers the screen until the single-deal request
                                // returns; both callbacks dismiss it.
                                progressDialog.show();

                                final BuyHistoryModel buyHistoryModel = productList.get(position);

                                // Fetches the full deal by the row's ID and the user name. The raw
                                // name is sent here, while the list requests send the name
                                // converted by ComFunc.cov1.
                                apiInterface.getSingleBuyHistory(buyHistoryModel.getID(),name).enqueue(new Callback<BuyHistoryModelSingle>() {
                                    @Override
                                    public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {

                                        progressDialog.dismiss();
                                        // With no body the dialog is already gone and no screen
                                        // opens.
                                        if (response.body() == null) return;

                                        // Both detail screens receive the same two extras, product
                                        // and history; only the target activity depends on the
                                        // language.
                                        if (language.equals("urdu")) {
                                            Intent intent = new Intent(BuyHistory.this, MyOrderDetailsUrdu.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                           startActivity(intent);

                                        } else {

                                            Intent intent = new Intent(BuyHistory.this, MyOrderDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                            startActivity(intent);

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                                        Toast.makeText(BuyHistory.this, t.toString(), Toast.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                });

                            }
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));

                }

                @Override
                public void onFailure(Call<List<BuyHistoryModel>> call, Throwable t) {
                    // On failure no adapter is attached and no touch listener is added, so rows
                    // cannot be tapped.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });
        } else {
            Toast.makeText(this, "You are not online!!!!", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");
        }
    }
}
