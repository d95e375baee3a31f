/*
 * Lists the deal records fetched for the name stored in preferences, shows their summed amount and
 * count, and lets the user narrow the list by status. onCreate binds the views, init styles the
 * header for the stored language, and initRecyclerViewList loads every deal once, totalling only
 * the accepted ones. genrates fetches per-status counts into three status lists: the popup menu
 * picks which list feeds the spinner, and each spinner pick runs filter to reload the rows. The
 * fields productList, selected and totalAmount are shared by these requests, and tapping a row
 * fetches its full record and opens a detail screen.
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
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.SellHistoryAdapterList;
import com.cyvilia.mandionline.adapters.SpinnerAdapterUrdu;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.CountsModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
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

/**
 * State lives in fields because the Retrofit callbacks, the spinner listener and the menu listener
 * all run later on the main thread and read or replace the same views and lists.
 */
public class SellHistory extends AppCompatActivity {
    Button btngrid, btnlist,btnMenu;
    Button btnBack;
    SimpleItemDecorator simpleItemDecorator;
    RecyclerView recyclerView;
    GifImageView icon;
    GifTextView progressBar;
    TextView toolbBarTitale;
    TextView toolBarTitle;
    TextView txtTotalAmount;
    TextView txtCount;
    /**
     * Whole-number sum shown in txtTotalAmount. Each amount passes through intValue before it is
     * added, so any fractional part is dropped.
     */
    Long totalAmount = 0L;
    /**
     * Number of accepted deals from the first load. filter shows the row count instead and never
     * touches this field.
     */
    int count = 0;
    /**
     * Groups digits in threes with commas and prints no decimals, so 1234567 becomes "1,234,567".
     * Callers append ".00" themselves.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###");
    Boolean isloaded = false;
    FrameLayout toolbar2;
    LinearLayout toolbar3;
    ApiInterface apiInterface;
    SellHistoryAdapterList mAdpater;
    ProgressDialog progressDialog;
    RelativeLayout toolBar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String name;
    String language;
    LinearLayout filter_buttons;
    Spinner spnStatus;
    /**
     * Spinner entry whose sTATUS and dSTATUS filter sends to the server. It stays null until the
     * spinner first reports a selection, so filter must not run before that.
     */
    StatusModel selected;
    TextView totalAmountLable;
    TextView countLable;
    /**
     * Rows behind the current adapter. The row tap handler reads this field at tap time, so a
     * filter reply that replaces it also changes which record a given position opens.
     */
    List<SellHistoryModel> productList;
    /**
     * In Urdu this stays null until the counts request succeeds, because that branch builds the
     * menu inside the callback. The menu button and back handling both check for null.
     */
    PowerMenu powerMenu;
    /**
     * Full status list: an "all" entry with a null status, then one entry per stage. statusModels1
     * holds the pending stages headed by a -2 entry, and statusModels2 holds the finished ones
     * headed by a -1 entry. Menu positions 0, 1 and 2 put these lists into the spinner.
     */
    List<StatusModel> statusModels = new ArrayList<>();
    List<StatusModel> statusModels1 = new ArrayList<>();
    List<StatusModel> statusModels2 = new ArrayList<>();
    /**
     * Switches between the loading, content, empty and fail views around the recycler. Its retry
     * buttons are wired in genrates.
     */
    SimpleMultiStateView chameleon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_history);
        // The spinner and menu button are looked up before init, because init's Urdu branch sets
        // the menu button's background.
        spnStatus=(Spinner) findViewById(R.id.spnStatus);
        btnMenu=(Button) findViewById(R.id.btnMenu);
        // init reads language and name from preferences, and genrates needs both. Swapping these
        // two calls would call equals on a null language.
        init();
        genrates();
        // The dialog is created after the first load is enqueued. It is only shown on a row tap,
        // and tapping only works after that load's reply has added the touch listener.
        progressDialog=ComFunc.getProgressBar(this,language);
        isloaded=true;

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In Urdu a tap before the counts arrive does nothing, because the menu does not
                // exist yet.
                if (powerMenu != null) {
                    powerMenu.showAsAnchorLeftTop(btnMenu);
                }
            }
        });
    }
    /**
     * Wires the state view's retry buttons, builds the filter menu, and fetches per-status counts
     * that become the spinner entries. It must run after init, since it uses the apiInterface,
     * name and language that init sets.
     */
    public void genrates()
    {
        chameleon = (SimpleMultiStateView) findViewById(R.id.multi_state_view);

                // Both error states reload the current filter from their retry button
                chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
                    @Override
                    public void onInflate(int viewState, View inflatedView) {
                        // VIEW_STATE_FAIL follows a failed request and VIEW_STATE_EMPTY an empty result.
                        // Both retry with the current selection.
                        if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                            View btn = inflatedView.findViewById(R.id.retry);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    filter(chameleon);
                                }
                            });
                        } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                            View btn = inflatedView.findViewById(R.id.retry);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    filter(chameleon);

                                }
                            });
                        } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                            // Taps on the content view are given an empty handler, so they do
                            // nothing here.
                            inflatedView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                    }
                });

        // Urdu builds the menu inside the counts callback. English builds it at once and then
        // fetches the counts. Both branches fill the same three lists in the same order.
        if (language.equals("urdu")) {

            apiInterface.getsellingcount(name).enqueue(new Callback<CountsModel>() {
                @Override
                public void onResponse(Call<CountsModel> call, Response<CountsModel> response) {
                    CountsModel obj=response.body();
                    // Without a body no list is filled and no adapter is set, so the spinner never
                    // triggers filter. In Urdu the menu also stays unbuilt.
                    if (obj == null) {
                        return;
                    }
                    // The history count is rejected plus quantity-rejected plus completed deals,
                    // and pending is all the rest. Example: ad 20, dr 3, qcr 1 and tc 4 give drqcr
                    // 8 and inprocess 12.
                    int drqcr=obj.getDr()+obj.getQcr()+obj.getTc();
                    int inprocess=obj.getAd()-drqcr;
                    powerMenu = new PowerMenu.Builder(SellHistory.this)
                            .addItem(new PowerMenuItem("تمام معاہدات فروخت", false))
                            .addItem(new PowerMenuItem("تمام زیر التواء معاہدے ", false))
                           .addItem(new PowerMenuItem("تمام ماضی کے معاہدے", false))
                            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                            .setMenuRadius(10f)
                            .setMenuShadow(10f)
                            .setDividerHeight(2)
                            .setDivider(new ColorDrawable(Color.WHITE))
                            .setTextColor(getResources().getColor(R.color.urducolor))
                            .setSelectedTextColor(getResources().getColor(R.color.urducolor))
                            .setMenuColor(Color.parseColor(getString(R.string.white)))
                            .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                            .setOnMenuItemClickListener(onMenuItemClickListener)
                            .build();
                    // Each StatusModel takes a label, a status, an optional sub-stage and a count.
                    // A null status lists all deals, 0 to 3 are single stages, and status 5 is
                    // split by sub-stage 1 to 10.
                    statusModels.add(new StatusModel("تمام معاہدات فروخت",null,null,obj.getAd()));
                    statusModels.add(new StatusModel(" آپ کی طرف سےمعاہدے کی منظوری زیر التواء",0,null,obj.getDaP()));
                    statusModels.add(new StatusModel("خرید کنندہ کی طرف سے تعداد نگ میں تبدیلی کی منظوری زیرالتواء",1,null,obj.getQcp()));
                    // The rejected entry's count adds two counters, dr and qcr.
                    statusModels.add(new StatusModel("معاہدہ نامنظور ",2,null,obj.getDr()+obj.getQcr()));
                    statusModels.add(new StatusModel("معاہدہ منظور ",3,null,obj.getDa()));
                    statusModels.add(new StatusModel("بل  بنائیں ",5,1,obj.getGi()));
                    statusModels.add(new StatusModel("بل بن گیا ہے منتظم کی منظوری زیر التواء ",5,2,obj.getIgpaa()));
                    statusModels.add(new StatusModel("خریدکنندہ کو بل موصول ہوگیا ہے",5,3,obj.getIpp()));
                    statusModels.add(new StatusModel("آپ کی طرف  سے مال کی ترسیل  زیر التواء ",5,4,obj.getScp()));
                    statusModels.add(new StatusModel("بلٹی /پہنچ منتظم کے پاس زیرالتواء ",5,5,obj.getBrp()));
                    statusModels.add(new StatusModel("خرید کنندہ طرف سے مال کی وصولی زیر التواء ",5,6,obj.getPd()));
                    statusModels.add(new StatusModel("تنازعہ زیر التواء ",5,7,obj.getDp()));
                    statusModels.add(new StatusModel("تنازعہ حل ہو گیا ہے ",5,8,obj.getDc()));
                    statusModels.add(new StatusModel("آپ کی طرف سے رقم کی وصولی کا اعتراف زیر التواء",5,9,obj.getPps()));
                    statusModels.add(new StatusModel("معاہدہ مکمل ہوا ",5,10,obj.getTc()));

                    // The pending and history lists are filled in step with the full one. Each
                    // starts with its summary entry carrying the count worked out above, giving 13
                    // pending entries and 3 history entries.
                    statusModels1.add(new StatusModel("تمام زیر التواء معاہدے ",-2,null,inprocess));
                    statusModels2.add(new StatusModel("تمام ماضی کے معاہدے",-1,null,drqcr));
                    statusModels1.add(new StatusModel(" آپ کی طرف سےمعاہدے کی منظوری زیر التواء",0,null,obj.getDaP()));
                    statusModels1.add(new StatusModel("خرید کنندہ کی طرف سے تعداد نگ میں تبدیلی کی منظوری زیرالتواء",1,null,obj.getQcp()));
                    statusModels2.add(new StatusModel("معاہدہ نامنظور ",2,null,obj.getDr()+obj.getQcr()));
                    statusModels1.add(new StatusModel("معاہدہ منظور ",3,null,obj.getDa()));
                    statusModels1.add(new StatusModel("بل  بنائیں ",5,1,obj.getGi()));
                    statusModels1.add(new StatusModel("بل بن گیا ہے منتظم کی منظوری زیر التواء ",5,2,obj.getIgpaa()));
                    statusModels1.add(new StatusModel("خریدکنندہ کو بل موصول ہوگیا ہے",5,3,obj.getIpp()));
                    statusModels1.add(new StatusModel("آپ کی طرف  سے مال کی ترسیل  زیر التواء ",5,4,obj.getScp()));
                    statusModels1.add(new StatusModel("بلٹی /پہنچ منتظم کے پاس زیرالتواء ",5,5,obj.getBrp()));
                    statusModels1.add(new StatusModel("خرید کنندہ طرف سے مال کی وصولی زیر التواء ",5,6,obj.getPd()));
                    statusModels1.add(new StatusModel("تنازعہ زیر التواء ",5,7,obj.getDp()));
                    statusModels1.add(new StatusModel("تنازعہ حل ہو گیا ہے ",5,8,obj.getDc()));
                    statusModels1.add(new StatusModel("آپ کی طرف سے رقم کی وصولی کا اعتراف زیر التواء",5,9,obj.getPps()));
                    statusModels2.add(new StatusModel("معاہدہ مکمل ہوا ",5,10,obj.getTc()));
                    // The spinner reports its selection to the listener attached below, so the
                    // first filtered request follows this adapter being set.
                    spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(),
                            R.layout.spinner_item, statusModels));

                }

                @Override
                public void onFailure(Call<CountsModel> call, Throwable t) {
                    // A failed request only shows a toast. The spinner gets no adapter, and in
                    // Urdu the menu stays null.
                    Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                }
            });

        }
        else
        {
            // Built before any counts are known, so the English menu works even if the counts
            // request fails; picking a list then gives the spinner an empty adapter.
            // onMenuItemClickListener is a field initializer, so it is already set when either
            // builder reads it.
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem("All Selling Deals", false))
                    .addItem(new PowerMenuItem ("All Pending Deals", false))
                    .addItem(new PowerMenuItem("All History Deals", false))
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable( getResources().getColor(R.color.white)))
                    .setTextColor(getResources().getColor(R.color.engcolor))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
        apiInterface.getsellingcount(name).enqueue(new Callback<CountsModel>() {
            @Override
            public void onResponse(Call<CountsModel> call, Response<CountsModel> response) {
                CountsModel obj=response.body();
                if (obj == null) {
                    return;
                }
                // Same split as the Urdu branch: drqcr counts finished deals and inprocess counts
                // the rest.
                int drqcr=obj.getDr()+obj.getQcr()+obj.getTc();
                int inprocess=obj.getAd()-drqcr;
                statusModels.add(new StatusModel("All Selling Deals",null,null,obj.getAd()));
                statusModels.add(new StatusModel("Deal approval pending by you",0,null,obj.getDaP()));
                statusModels.add(new StatusModel("Quantity changed aproval pending by buyer",1,null,obj.getQcp()));
                statusModels.add(new StatusModel("Deal rejected ",2,null,obj.getDr()+obj.getQcr()));
                statusModels.add(new StatusModel("Deal accepted ",3,null,obj.getDa()));
                statusModels.add(new StatusModel("Generate invoice ",5,1,obj.getGi()));
                statusModels.add(new StatusModel("Invoice generated pending admin approval ",5,2,obj.getIgpaa()));
                statusModels.add(new StatusModel("Invoice received by buyer",5,3,obj.getIpp()));
                statusModels.add(new StatusModel("Goods delivery pending by you",5,4,obj.getScp()));
                statusModels.add(new StatusModel("Bilty/Receiving pending by admin",5,5,obj.getBrp()));
                statusModels.add(new StatusModel("Goods received acknowledgment pending by buyer",5,6,obj.getPd()));
                statusModels.add(new StatusModel("Dispute pending ",5,7,obj.getDp()));
                statusModels.add(new StatusModel("Dispute cleared ",5,8,obj.getDc()));
                statusModels.add(new StatusModel("Payment received acknowledgement pending by you",5,9,obj.getPps()));
                statusModels.add(new StatusModel("Trade Complete ",5,10,obj.getTc()));

                statusModels1.add(new StatusModel("All Pending Deals ",-2,null,inprocess));
                statusModels2.add(new StatusModel("All History Deals",-1,null,drqcr));
                statusModels1.add(new StatusModel("Deal approval pending by you",0,null,obj.getDaP()));
                statusModels1.add(new StatusModel("Quantity changed aproval pending by buyer",1,null,obj.getQcp()));
                statusModels2.add(new StatusModel("Deal rejected ",2,null,obj.getDr()+obj.getQcr()));
                statusModels1.add(new StatusModel("Deal accepted ",3,null,obj.getDa()));
                statusModels1.add(new StatusModel("Generate invoice ",5,1,obj.getGi()));
                statusModels1.add(new StatusModel("Invoice generated pending admin approval ",5,2,obj.getIgpaa()));
                statusModels1.add(new StatusModel("Invoice received by buyer",5,3,obj.getIpp()));
                statusModels1.add(new StatusModel("Goods delivery pending by you",5,4,obj.getScp()));
                statusModels1.add(new StatusModel("Bilty/Receiving pending by admin",5,5,obj.getBrp()));
                statusModels1.add(new StatusModel("Goods received acknowledgment pending by buyer",5,6,obj.getPd()));
                statusModels1.add(new StatusModel("Dispute pending ",5,7,obj.getDp()));
                statusModels1.add(new StatusModel("Dispute cleared ",5,8,obj.getDc()));
                statusModels1.add(new StatusModel("Payment received acknowledgement pending by you",5,9,obj.getPps()));
                statusModels2.add(new StatusModel("Trade Complete ",5,10,obj.getTc()));
                // English uses SpinnerAdapter with the txtSpn id, while Urdu uses
                // SpinnerAdapterUrdu with the spinner_item layout.
                spnStatus.setAdapter(new SpinnerAdapter(getApplicationContext(),
                        R.id.txtSpn, statusModels));
            }

            @Override
            public void onFailure(Call<CountsModel> call, Throwable t) {
                Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
            }
        });
        }
        // The listener is attached before either callback can set an adapter, so it sees the first
        // selection as well as later ones.
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The picked entry must be stored before filter runs, because filter reads its
                // status fields.
                selected=(StatusModel) parent.getItemAtPosition(position);
                filter(chameleon);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Reloads the rows for the selected status and sub-stage, then recomputes the total and the
     * row count. It needs selected to be set and apiInterface to have been created by init.
     */
    public void filter(final SimpleMultiStateView multiStateView)
    {
        // This reset and the one on each response make each filter sum only its own rows. The
        // count field is not used here, since the shown count is the number of returned rows.
        totalAmount =0L;
        // The loading state is shown while the request runs. The callbacks then switch to the
        // content state when rows arrive, the empty state for an empty list and the fail state
        // on failure.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The name goes through ComFunc.cov1 before sending, and the fixed 1 matches the first
        // load. For an "all" entry both status values are null, which matches the unfiltered first
        // load.
        Call<List<SellHistoryModel>> sell = apiInterface.getSellHistory(ComFunc.cov1(name), 1,selected.sTATUS,selected.dSTATUS);
        sell.enqueue(new Callback<List<SellHistoryModel>>() {
            @Override
            public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                // A missing body shows the failure state. An empty list switches to the empty
                // state, keeps the previous adapter and shows zero totals.
                if (response.body() == null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    return;
                }
                totalAmount =0L;
                if(response.body().size() !=0) {
                    productList = response.body();
                    // Each non-empty reply gets a new adapter, which is given the same status and
                    // sub-stage that were sent.
                    mAdpater = new SellHistoryAdapterList(productList, getApplicationContext(),selected.sTATUS,selected.dSTATUS);
                    recyclerView.setAdapter(mAdpater);
                    // intValue drops any fractional part before adding. For example, amounts
                    // 1500.75 and 2000 add up to 3500, which shows as "3,500.00".
                    for (int i = 0; i < productList.size(); i++) {
                            totalAmount = totalAmount + productList.get(i).getAMOUNT().intValue();
                    }
                    txtTotalAmount.setText(formatter.format(totalAmount) + ".00");
                    txtCount.setText(String.valueOf(productList.size()));
                    // The count view takes the amount view's width from its last layout, so the
                    // two values line up.
                    txtCount.setWidth(txtTotalAmount.getWidth());
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdpater.notifyDataSetChanged();
                }
                else
                {
                    // totalAmount is already zero here, so this shows a zero total. productList
                    // and the adapter keep the previous rows behind the empty view.
                    txtTotalAmount.setText(formatter.format(totalAmount) + ".00");
                    txtCount.setText(String.valueOf(0));
                    chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(Call<List<SellHistoryModel>> call, Throwable t) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_FAIL);
            }
        });

    }
    /**
     * Puts the list for the picked menu entry into the spinner: 0 for the full list, 1 for pending
     * and 2 for history. The adapter class depends on the language, as in genrates.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();

            switch(position)
            {
                case 0:
                    // Each Urdu branch breaks early, so the English adapter is only set for other
                    // languages.
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels));
                        break;
                    }
                    spnStatus.setAdapter(new SpinnerAdapter(getApplicationContext(),
                            R.id.txtSpn, statusModels));
                    break;
                case 1:
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels1));
                        break;
                    }
                    spnStatus.setAdapter(new SpinnerAdapter(getApplicationContext(), R.id.txtSpn,statusModels1));
                    break;
                case 2:
                    if (language.equals("urdu")) {
                        spnStatus.setAdapter(new SpinnerAdapterUrdu(getApplicationContext(), R.layout.spinner_item, statusModels2));
                        break;
                    }
                    spnStatus.setAdapter(new SpinnerAdapter(getApplicationContext(), R.id.txtSpn,statusModels2));
                    break;


            }


        }
    };
    @Override
    public void onBackPressed() {
        // With the menu open, back only closes the menu.
        if (powerMenu != null && powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            // super.onBackPressed is not called. These flags clear the current task and start
            // OrderHelper in a new one, which removes this screen along with the rest of the
            // stack.
            Intent i = new Intent(this, OrderHelper.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

    }
    /**
     * Binds the toolbar views, reads language and name from the default preferences, styles the
     * header for Urdu or the default look, and then starts the first load. An unset language reads
     * as empty and gets the default styling.
     */
    public void init()
    {
        simpleItemDecorator=new SimpleItemDecorator(5);
        toolbar2 = (FrameLayout) findViewById(R.id.toolbar2);
        toolbar3 = (LinearLayout) findViewById(R.id.toolbar3);
        filter_buttons=(LinearLayout)findViewById(R.id.filter_buttons);
        toolbBarTitale = (TextView) findViewById(R.id.toolbarTitleProductList);
        toolBar = (RelativeLayout) findViewById(R.id.titleBar);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title_Sell_List);
        btnBack = (Button) findViewById(R.id.back_button_selling_list_activity);
        progressBar = (GifTextView) findViewById(R.id.pbar);
        txtCount = (TextView) findViewById(R.id.txtCount);
        txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutSell);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        name = prefs.getString("name", "");
        if(language.equals("urdu")) {
            toolBarTitle.setText(" معاہدات فروخت ");
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // This branch uses btnMenu, which is why onCreate finds it before calling init.
        if(language.equals("urdu")) {
            btnBack.setBackground(getResources().getDrawable(R.drawable.back_arrow_black));
            btnMenu.setBackground(getResources().getDrawable(R.drawable.fa_menu_black));
            icon = (GifImageView) findViewById(R.id.urduIcon);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.urdu_icon_tranc);
            icon.startAnimation(animation1);

            // The Handler is created on the main thread, so the return animation starts on the UI
            // thread 3000 ms after the first animation began.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(SellHistory.this, R.anim.urdu_icon_tranc_back);
                    icon.startAnimation(animation);
                }
            }, 3000);

            // Only one logo stays visible: the other language's icon is hidden.
            findViewById(R.id.engIcon).setVisibility(View.GONE);
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
            toolbar2.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolbar3.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolbBarTitale.setTextColor(Color.parseColor(getString(R.string.urducolor)));
            toolbBarTitale.setText("منڈی آن لائن");
        }
        else
        {
            btnBack.setBackground(getResources().getDrawable(R.drawable.icon_back_green));
            icon = (GifImageView)findViewById(R.id.engIcon);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.icon_tranc);
            icon.startAnimation(animation1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(SellHistory.this, R.anim.icon_tranc_back);
                    icon.startAnimation(animation);
                }
            }, 3000);
            // The default look hides the Urdu logo and uses the fixed green for the title and both
            // bars, while Urdu takes its colour from a string resource.
            findViewById(R.id.urduIcon).setVisibility(View.GONE);
            toolBar.setBackgroundColor(Color.parseColor("#ffffff"));
            toolbBarTitale.setTextColor(Color.parseColor("#25803D"));
            toolbar2.setBackgroundColor(Color.parseColor("#25803D"));
            toolbar3.setBackgroundColor(Color.parseColor("#25803D"));
        }
        initRecyclerViewList();
    }
    /**
     * Loads every deal with no status filter, totals and counts only the accepted ones, and sets
     * up row taps. It reads the preferences again and creates its own client rather than relying
     * on init's.
     */
    public void initRecyclerViewList() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = settings.getString("language", "");
        name = settings.getString("name", "");
        // In Urdu the value and caption roles swap views. The count and amount go into the views
        // with the countLable and totalAmountLable ids, and the captions go into txtCount and
        // txtTotalAmount. Every later text update follows these field assignments.
        if(language.equals("urdu")) {
            txtCount = (TextView) findViewById(R.id.countLable);
            txtTotalAmount = (TextView) findViewById(R.id.totalAmountLable);
            totalAmountLable = (TextView) findViewById(R.id.txtTotalAmount);
            countLable = (TextView) findViewById(R.id.txtCount);
            totalAmountLable.setText("فروخت کی کل رقم");
            countLable.setText(" کل تعداد خریداری ");

        }
        else
        {
            txtCount = (TextView) findViewById(R.id.txtCount);
            txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
        }
        progressBar = (GifTextView) findViewById(R.id.pbar);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View_Buy);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The call is created before the online check but is only enqueued when AppStatus reports
        // a connection.
        Call<List<SellHistoryModel>> sell =apiInterface.getSellHistory(ComFunc.cov1(name),1,null,null);

        if (AppStatus.getInstance(MySuperAppApplication.getContext()).isOnline()) {

            sell.enqueue(new Callback<List<SellHistoryModel>>() {
                @Override
                public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                    progressBar.setVisibility(View.VISIBLE);
                    // A missing body becomes an empty list, so the adapter and loop below still
                    // run and the totals show zero.
                    productList = response.body() != null ? response.body() : new ArrayList<SellHistoryModel>();

                    SellHistoryAdapterList mAdpater = new SellHistoryAdapterList(productList,MySuperAppApplication.getContext(),null,null);
                        recyclerView.setAdapter(mAdpater);

                    // Only accepted deals count towards the totals
                    totalAmount=0L;
                    for(int i=0;i<productList.size();i++)
                    {
                        // The first load fetches every deal but sums and counts only those whose
                        // status is "Accepted". totalAmount is reset first, so a filter reply
                        // that came earlier is not added in.
                        if(productList.get(i).getSTATUS().equals("Accepted"))
                        {
                            totalAmount=totalAmount + productList.get(i).getAMOUNT().intValue();
                            // count starts at zero from its initializer, and this loop is the only
                            // place that adds to it.
                            count=count+1;
                        }
                    }
                    txtTotalAmount.setText(formatter.format(totalAmount) +".00");
                    txtCount.setText(String.valueOf(count));
                   txtCount.setWidth(txtTotalAmount.getWidth());
                    language.equals("urdu");
                    progressBar.setVisibility(View.GONE);



                    // The touch listener is added once, from this load's reply. It reads
                    // productList, name and language when a row is tapped, not when the listener
                    // is added.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(MySuperAppApplication.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            // A tap whose position equals the list size is ignored. Any other
                            // position indexes productList directly.
                            if(position!=productList.size()) {

                             progressDialog.show();
                                SellHistoryModel model=productList.get(position);
                                // The tapped row's ID and the stored name fetch the full record.
                                // The dialog stays up until either callback dismisses it.
                                apiInterface.getSingleSellHistory(model.getID(),name).enqueue(new Callback<SellHistoryModelSingle>() {
                                    @Override
                                    public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                        progressDialog.dismiss();
                                        // A missing body just closes the dialog and stays on this
                                        // screen.
                                        if (response.body() == null) {
                                            return;
                                        }
                                        // Both language branches open SellHistroyDetails with the
                                        // same two extras: the product and the buying history from
                                        // the reply.
                                        if(language.equals("urdu")) {

                                            Intent intent = new Intent(SellHistory.this, SellHistroyDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history",response.body().getBuying());
                                            startActivity(intent);

                                        }
                                        else
                                        {
                                            Intent intent = new Intent(SellHistory.this, SellHistroyDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history",response.body().getBuying());
                                            startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                        progressDialog.dismiss();
                                        Toast.makeText(SellHistory.this, t.toString(), Toast.LENGTH_SHORT).show();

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
                public void onFailure(Call<List<SellHistoryModel>> call, Throwable t) {
                    // A failed first load only shows the error. The totals keep their layout text
                    // and no row taps are wired, although later spinner filters still fill the
                    // list.
                    Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });
        } else {

            // Offline, nothing is requested and no touch listener is added. filter does no online
            // check, so spinner picks still send their own requests.
            Toast.makeText(MySuperAppApplication.getContext(), "You are not online!!!!", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");

        }



    }

}
