/*
 * Shows a ledger of transactions for the kind named by the "ttype" intent extra, with Urdu titles
 * and labels. onCreate sets up the toolbar, the closing-balance label and a two-item filter menu,
 * then calls initRecyclerView. initRecyclerView creates the API client, fills the list from a
 * first request and attaches the tap handler, while refresh reloads the list with a filter from a
 * swipe or the menu. Both paths write the shared ledgerEntries field, which the tap handler reads
 * to fetch an entry's detail and open the matching screen. initRecyclerView must run before
 * refresh, because refresh uses the apiInterface, recyclerView and mSwipeRefreshLayout that it
 * assigns.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.AppStatus;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.LadgerAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.LadgerModel;
import com.cyvilia.mandionline.models.LedgerList;
import com.cyvilia.mandionline.models.SCModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LadgerActivityUrdu extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Replaced whole by each successful load or refresh. The tap handler indexes into whichever
     * list is current, so list, adapter and positions stay in step.
     */
    List<LedgerList> ledgerEntries;
    LadgerAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiInterface apiInterface;
    Button btnback,btnMenu;
    TextView toolBartitle;
    /**
     * Ledger kind read from the intent. It picks the title, the label suffix and whether the
     * filter menu shows, and it is sent with every ledger request.
     */
    String ttype;
    TextView txtClosing,txtClosingLable,txtTotalAmount,txtCount;
    TextView txtRange,totalAmountLable,countLable;
    /**
     * Both come from default SharedPreferences and default to an empty string when unset. name is
     * passed as the user in the ledger and history requests, and language chooses between the
     * detail screens.
     */
    String name,language;
    List<String> perms;
    LinearLayout l3,layout_top,toolbar3;
    PowerMenu powerMenu;
    /**
     * A pattern with no fraction digits, so a closing balance prints as a whole number with no
     * grouping. With DecimalFormat's default half-even rounding, 1234.56 prints as "1235" and
     * -1234.56 as "-1235".
     */
    DecimalFormat formatter = new DecimalFormat("########");
    GifTextView progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladger_urdu);
        btnback=findViewById(R.id.back_button_notifications);
        toolBartitle=findViewById(R.id.toolbar_title_notifications);
        layout_top=findViewById(R.id.layout_top);
        toolbar3=findViewById(R.id.toolbar3);
        txtRange=findViewById(R.id.txtRange);
        btnMenu=findViewById(R.id.btnMenu);
        txtClosing=findViewById(R.id.txtClosing);
        txtClosingLable=findViewById(R.id.txtClosingLable);
        ttype=getIntent().getStringExtra("ttype");
        // The current user's permission codes. Only "hideamts" is checked here.
        perms= ComFunc.GetUser(getApplicationContext()).getPERMISSION();

        l3=findViewById(R.id.l3);
        // With the "hideamts" permission the l3 layout is removed from the screen entirely rather
        // than left blank.
        if(perms.contains("hideamts")){
            l3.setVisibility(View.GONE);
        }

        // Item order matters: onMenuItemClickListener maps position 0 to the "all" filter and
        // position 1 to "pending".
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("تمام", false)) // add an item.
                .addItem(new PowerMenuItem("زیر التواء ", false))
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


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language","");
        name = sharedPref.getString("name","");
        layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
        toolbar3.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));


        // These checks are case-sensitive, so a value like "Selling" falls through to the final
        // else title. The selling, buying and sc branches append a suffix to the label text set by
        // the layout. The td and final else branches leave that label unchanged.
        if (ttype.equals("selling")){
            toolBartitle.setText("کھاتہ فروخت");

            txtClosingLable.append(" واجب الوصول");

        }else if(ttype.equals("buying")){
            toolBartitle.setText("کھاتہ خرید");
            txtClosingLable.append(" واجب الادا");
        }
        else if(ttype.equals("sc")){
            toolBartitle.setText("کھاتہ سروس چارجز");
            txtClosingLable.append(" واجب الادا");
        }
        else if(ttype.equals("td")){
            toolBartitle.setText("کھاتہ یومیہ");
        }

        else{
            toolBartitle.setText("مکمل کھاتہ");

        }


        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        txtRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click only shows a toast, and the Calendar instance is not kept.
                Calendar.getInstance();

                Toast.makeText(getApplicationContext(), "this function is available soon", Toast.LENGTH_LONG).show();

            }
        });


        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerMenu.showAsAnchorLeftTop(btnMenu);
            }
        });
        // This check ignores case, unlike the title checks above. For "all" or "td" the menu
        // button is hidden, so those ledgers only ever load with the "all" filter.
        if (ttype.equalsIgnoreCase("all")||ttype.equalsIgnoreCase("td")){
            btnMenu.setVisibility(View.GONE);
        }

        initRecyclerView();

    }

    /**
     * Builds the list and loads the ledger with the "all" filter. The swipe-refresh listener is
     * attached even on an offline start, so a later swipe can still load the ledger.
     */
    public void initRecyclerView() {


        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recycler_View);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));

        // A swipe always reloads with "all", even when the menu last selected "pending".
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh("all");
            }
        });
        // The call is built before the connectivity check but is only enqueued when online.
        // Offline, the toast below is the only feedback and the list stays empty until a swipe.
        Call<LadgerModel> call=apiInterface.getLadger(name,ttype,"all");
        if (AppStatus.getInstance(this).isOnline()) {
            // The progress view is looked up only in the online branch. The success, empty-body
            // and failure paths each hide it again.
            progressBar = (GifTextView) findViewById(R.id.pbar);
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<LadgerModel>() {
                @Override
                public void onResponse(Call<LadgerModel> call, Response<LadgerModel> response) {

                    // An empty body, such as one from an error status, stops here, so no adapter
                    // or tap handler is attached on that first load.
                    if (response.body() == null) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "something went wrong", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ledgerEntries = response.body().getLEDGERLIST();
                    Double closing=response.body().getCLOSING();

                    txtClosing.setText(formatter.format(response.body().getCLOSING()));
                    // For "all" and "sc" the label is replaced by the sign of the closing balance:
                    // for example, -500 picks the first text and 500 the second. At exactly 0
                    // neither branch runs, so the text set in onCreate stays. For "selling",
                    // "buying" and "td" only the number is updated.
                    if (ttype.equals("all") || ttype.equals("sc")) {

                            if (closing < 0) {
                                txtClosingLable.setText("اختتامی بقایا جات واجب الادا");
                            } else if (closing > 0) {
                                txtClosingLable.setText("اختتامی بقایا جات واجب الوصول");
                            }


                    }
                    mAdapter = new LadgerAdapter(ledgerEntries, getApplicationContext());
                    recyclerView.setAdapter(mAdapter);
                    // This is added once per activity. It reads the ledgerEntries field at tap time,
                    // so after a refresh a position resolves against the refreshed list.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {


                            // TID is parsed to an int for the detail requests, and atype is
                            // captured as final so the async callbacks below can read it.
                            int id = Integer.valueOf(ledgerEntries.get(position).getTID());
                            final String atype=ledgerEntries.get(position).getATYPE();
                            // The ATYPE check comes first, so an "SCP" entry opens the service
                            // charge screen even when its TTYPE is "BUYING". Any entry that is
                            // neither "SCP" nor "BUYING" goes to the sell history lookup.
                            if(ledgerEntries.get(position).getATYPE().equals("SCP")) {

                                apiInterface.getSC(id).enqueue(new Callback<SCModel>() {
                                    @Override
                                    public void onResponse(Call<SCModel> call, Response<SCModel> response) {

                                        Intent intent=new Intent(LadgerActivityUrdu.this,SCPaymentDetails.class);
                                        intent.putExtra("sc",response.body());
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void onFailure(Call<SCModel> call, Throwable t) {
                                        Toast.makeText(LadgerActivityUrdu.this,String.valueOf(t.getMessage()),Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else if(ledgerEntries.get(position).getTTYPE().equals("BUYING")){


                                apiInterface.getSingleBuyHistory(id,name).enqueue(new Callback<BuyHistoryModelSingle>() {
                                    @Override
                                    public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                                        // A language of "urdu" opens the Urdu order details
                                        // screen, and any other stored value, including an unset
                                        // empty one, opens the other screen. Both receive the same
                                        // product, history and "parent" extras.
                                        if (language.equals("urdu")){
                                            Intent intent= new Intent(LadgerActivityUrdu.this,MyOrderDetailsUrdu.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                            // "parent" is 3 for a PAYMENT entry and 2 for any
                                            // other.
                                            if (atype.equals("PAYMENT")){
                                                intent.putExtra("parent",3);
                                            }else{
                                                intent.putExtra("parent",2);
                                            }

                                            startActivity(intent);
                                        }else{
                                            Intent intent= new Intent(LadgerActivityUrdu.this,MyOrderDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                            if (atype.equals("PAYMENT")){
                                                intent.putExtra("parent",3);
                                            }else{
                                                intent.putExtra("parent",2);
                                            }

                                            startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                                        Toast.makeText(LadgerActivityUrdu.this,String.valueOf(t.getMessage()),Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else{

                                apiInterface.getSingleSellHistory(id,name).enqueue(new Callback<SellHistoryModelSingle>() {
                                    @Override
                                    public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                        // Both language branches start SellHistroyDetails with the
                                        // same extras, so here the language setting does not
                                        // change the destination.
                                        if (language.equals("urdu")){
                                            Intent intent= new Intent(LadgerActivityUrdu.this,SellHistroyDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                            if (atype.equals("PAYMENT")){
                                                intent.putExtra("parent",3);
                                            }else{
                                                intent.putExtra("parent",2);
                                            }

                                            startActivity(intent);
                                        }else{
                                            Intent intent= new Intent(LadgerActivityUrdu.this,SellHistroyDetails.class);
                                            intent.putExtra("product", response.body().getProduct());
                                            intent.putExtra("history", response.body().getBuying());
                                            if (atype.equals("PAYMENT")){
                                                intent.putExtra("parent",3);
                                            }else{
                                                intent.putExtra("parent",2);
                                            }

                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {

                                        Toast.makeText(LadgerActivityUrdu.this,String.valueOf(t.getMessage()),Toast.LENGTH_SHORT).show();

                                    }
                                });




                            }




                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }

                    }));
                    // Reached only after the adapter and tap handler are set, so the progress view
                    // hides once the list can respond.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<LadgerModel> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });

        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_LONG).show();
            Log.v("Home","############################You are not online!!!!");
        }



    }

    /**
     * Reloads the ledger for the current ttype with the given filter ("all" or "pending" from this
     * file's callers). It replaces ledgerEntries and the adapter, and it does not check
     * connectivity first.
     */
    public void refresh(String filter) {
        // The spinner is cleared when the request completes or fails.
        mSwipeRefreshLayout.setRefreshing(true);
        Call<LadgerModel> call = apiInterface.getLadger(name, ttype, filter);
        call.enqueue(new Callback<LadgerModel>() {
            @Override
            public void onResponse(Call<LadgerModel> call, Response<LadgerModel> response) {

                // An empty body leaves the previous list, adapter and closing text in place and
                // only clears the spinner.
                if (response.body() == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reassigning the field before building the adapter keeps the tap handler from
                // initRecyclerView indexing into the same list the adapter shows.
                ledgerEntries = response.body().getLEDGERLIST();
                mAdapter = new LadgerAdapter(ledgerEntries, getApplicationContext());
                recyclerView.setAdapter(mAdapter);
                Double closing=response.body().getCLOSING();

                txtClosing.setText(formatter.format(response.body().getCLOSING()));
                // Unlike the first load, only "all" relabels by sign here. For "sc" the refresh
                // updates the number but keeps the label from the first load. A balance of 0 also
                // keeps the existing label.
                if (ttype.equals("all")) {

                    if (closing<0){
                        txtClosingLable.setText("اختتامی بقایا جات واجب الادا");
                    }else if(closing>0){
                        txtClosingLable.setText("اختتامی بقایا جات واجب الوصول");
                    }

                }

                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<LadgerModel> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Assigned in a field initializer, which runs when the activity is constructed, so it is
     * already non-null when onCreate passes it to the PowerMenu builder.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // Marks the tapped item as selected and closes the menu before starting the reload.
            // Positions other than 0 and 1 only close the menu.
            powerMenu.setSelectedPosition(position); // change selected item

            powerMenu.dismiss();
            if (position==0){
                refresh("all");
            }else if (position==1){
                refresh("pending");
            }



        }
    };


}
