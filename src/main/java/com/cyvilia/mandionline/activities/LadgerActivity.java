/*
 * Shows a ledger for the current user and opens the detail screen for a tapped entry. onCreate
 * reads `ttype` from the launching intent and uses it to set the title, the closing-label suffix
 * and whether the filter menu is shown. It then calls initRecyclerView, which creates apiInterface
 * and loads the list through getLadger with the stored name, `ttype` and the filter "all". refresh
 * repeats that request with another filter; a swipe or a PowerMenu choice triggers it. It depends
 * on apiInterface and mSwipeRefreshLayout, which initRecyclerView sets, so initRecyclerView must
 * run first.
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

public class LadgerActivity extends AppCompatActivity {
   RecyclerView recyclerView;
    Button btnback,btnMenu;
    ApiInterface apiInterface;
    /**
     * Replaced by every successful load, first or refreshed. The row click handler reads this
     * field at tap time, so taps after a refresh index into the new list.
     */
    List<LedgerList> ledgerEntries;
    /**
     * A pattern of only '#' digits prints no fraction and no grouping, so a closing of 1234.6 is
     * shown as "1235".
     */
    DecimalFormat formatter = new DecimalFormat("########");
    LadgerAdapter mAdapter;
    TextView totalAmountLable,countLable,toolBartitle,txtTotalAmount,txtCount,txtClosing;
    String language,name,ttype;
    TextView txtRange;
    LinearLayout toolbar3,layout_top;
    PowerMenu powerMenu;
    LinearLayout l3;
    TextView txtClosingLable;
    GifTextView progressBar;
    /**
     * Permission codes of the stored user; "hideamts" hides the l3 block in onCreate.
     */
    List<String> perms;

    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladger);
        btnback = (Button)findViewById(R.id.back_button_notifications) ;
        toolBartitle = (TextView) findViewById(R.id.toolbar_title_notifications);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        toolbar3 = (LinearLayout) findViewById(R.id.toolbar3);
        txtRange = (TextView) findViewById(R.id.txtRange);
        txtClosing = (TextView) findViewById(R.id.txtClosing);
        txtClosingLable = (TextView) findViewById(R.id.txtClosingLable);
        btnMenu = (Button) findViewById(R.id.btnMenu);
        Intent i= getIntent();
        ttype =i.getStringExtra("ttype");
        // Read once here, so a permission change takes effect only when the screen is recreated.
        perms = ComFunc.GetUser(getApplicationContext()).getPERMISSION();
        l3 = (LinearLayout) findViewById(R.id.l3);
        if(perms.contains("hideamts"))
        {
            l3.setVisibility(View.GONE);
        }
        // The item order matters: the click listener maps position 0 to the "all" filter and
        // position 1 to "pending".
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("All", false))
                .addItem(new PowerMenuItem("Pending ", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDividerHeight(2)
                .setDivider(new ColorDrawable(this.getResources().getColor(R.color.white)))
                .setTextColor(getResources().getColor(R.color.engcolor))
                .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                .setMenuColor(Color.parseColor(getString(R.string.white)))
                .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                .setOnMenuItemClickListener(onMenuItemClickListener).build();
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(
                        getApplicationContext());
        // Only the value "urdu" changes behaviour, and only on the buying detail screen.
        language = pref.getString("language", "");
        SharedPreferences pref1 = PreferenceManager
                .getDefaultSharedPreferences(
                getApplicationContext());
        // Sent as the user argument on every ledger and history request.
        name = pref1.getString("name", "");
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        toolbar3.setBackgroundColor(Color.parseColor("#25803D"));
        // The "ttype" extra must be present, because every comparison here calls a method on it.
        // The suffixes are appended to the label text from the layout, and "td" or any other value
        // leaves that text unchanged.
        if(ttype.equals("selling")) {
            toolBartitle.setText("Selling Ledger");
            txtClosingLable.append(" Receivable");
        }
        else if(ttype.equals("buying")) {
            toolBartitle.setText("Buying Ledger");
            txtClosingLable.append(" Payable");

        }
        else if(ttype.equals("sc")) {
            toolBartitle.setText("Service Charges Ledger");
            txtClosingLable.append(" Payable");
        }
        else if(ttype.equals("td")) {
            toolBartitle.setText("Todays Ledger");
        }
        else {
            toolBartitle.setText("Complete Ledger");
        }
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar.getInstance();

                Toast.makeText(getApplicationContext(),"this function is available soon",Toast.LENGTH_LONG).show();
            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerMenu.showAsAnchorLeftTop(btnMenu);
            }
        });
        // The filter menu is offered only for typed ledgers; "all" and "td", matched ignoring
        // case, hide the button.
        if(ttype.equalsIgnoreCase("all") || ttype.equalsIgnoreCase("td"))
        {
            btnMenu.setVisibility(View.GONE);
        }
        initRecyclerView();
    }
    /**
     * Leaves `ttype` as it is and sends only the chosen filter as the third request argument.
     * Positions other than 0 and 1 do nothing.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();
            switch (position)
            {
                case 1:
                    refresh("pending");
                    break;
                case 0:
                    refresh("all");
                default:
            }
        }
    };

    /**
     * Must run before any refresh, because it sets apiInterface and mSwipeRefreshLayout, which
     * refresh uses without checks.
     */
    public void initRecyclerView() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
       Call<LadgerModel> call;
        // The request is built even when offline, but it is sent only in the online branch below.
        call = apiInterface.getLadger(name,ttype,"all");
        // The first load runs only when the device is online at start. The swipe-to-refresh
        // listener is attached either way, so a later swipe can still load the ledger.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh("all");
            }
        });
        // When offline, the only feedback is a toast, and the list stays empty until a swipe.
        if (AppStatus.getInstance(LadgerActivity.this).isOnline())
        {
        progressBar = (GifTextView)findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<LadgerModel>() {
            @Override
            public void onResponse(Call<LadgerModel> call, Response<LadgerModel> response) {
                // With no body, the spinner is hidden and the adapter is not set, so the list
                // stays as it was.
                if (response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),"Could not load ledger",Toast.LENGTH_LONG).show();
                    return;
                }
                ledgerEntries = response.body().getLEDGERLIST();
                Double val= response.body().getCLOSING();

                // The label depends on the sign only for "all" and "sc". For example, -500.0 shows
                // "-500" with "Closing Balance Payable", and exactly 0 keeps the current label
                // text. Other types keep the suffix added in onCreate.
                txtClosing.setText(formatter.format(response.body().getCLOSING()));
                if(ttype.equals("all") || ttype.equals("sc"))
                {
                    if(val < 0) {
                        txtClosingLable.setText("Closing Balance Payable");
                    }
                    else if(val > 0)
                    {
                        txtClosingLable.setText("Closing Balance Receivable");
                    }
                }
                mAdapter = new LadgerAdapter(ledgerEntries, getApplicationContext());
                recyclerView.setAdapter(mAdapter);

                // This listener is attached only in this first load; refresh swaps the adapter but
                // adds no listener, so there is a single one per screen.
                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        // TID must parse as an int, because it is the id sent to every detail
                        // request below.
                        int id =Integer.valueOf(ledgerEntries.get(position).getTID());
                        // Captured as final so the asynchronous callbacks below can still decide
                        // the "parent" extra after the tap.
                        final String atype=ledgerEntries.get(position).getATYPE();

                        // Dispatch order: an ATYPE of "SCP" wins first; otherwise a TTYPE of
                        // "BUYING" selects buy history, and anything else selects sell history.
                        if(ledgerEntries.get(position).getATYPE().equals("SCP"))
                        {
                            // The service-charge record from the response body is passed on whole
                            // as the "sc" extra.
                            apiInterface.getSC(id).enqueue(new Callback<SCModel>() {
                                @Override
                                public void onResponse(Call<SCModel> call, Response<SCModel> response) {

                                    Intent i =new Intent(LadgerActivity.this,SCPaymentDetails.class);
                                    i.putExtra("sc",response.body());
                                    startActivity(i);
                                }
                                @Override
                                public void onFailure(Call<SCModel> call, Throwable t) {
                                    Toast.makeText(LadgerActivity.this,"Could not load details",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        else
                        {
                        if(ledgerEntries.get(position).getTTYPE().equals("BUYING"))
                        {
                            apiInterface.getSingleBuyHistory(id,name).enqueue(new Callback<BuyHistoryModelSingle>() {
                                @Override
                                public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> buyResponse) {

                                    // Only this branch varies by language, choosing
                                    // MyOrderDetailsUrdu for "urdu" and MyOrderDetails otherwise.
                                    if (language.equals("urdu")) {
                                        Intent i = new Intent(LadgerActivity.this, MyOrderDetailsUrdu.class);
                                        i.putExtra("product", buyResponse.body().getProduct());
                                        i.putExtra("history", buyResponse.body().getBuying());
                                        // "parent" is 3 for payment rows and 2 for all others, and
                                        // the detail screen receives it as an int.
                                        if (atype.equals("PAYMENT"))
                                            i.putExtra("parent", 3);
                                        else
                                            i.putExtra("parent", 2);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(LadgerActivity.this, MyOrderDetails.class);
                                        i.putExtra("product", buyResponse.body().getProduct());
                                        i.putExtra("history", buyResponse.body().getBuying());
                                        if (atype.equals("PAYMENT"))
                                            i.putExtra("parent", 3);
                                        else
                                            i.putExtra("parent", 2);
                                        startActivity(i);
                                    }
                                }
                                @Override
                                public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                                    Toast.makeText(LadgerActivity.this,"Could not load details",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        else
                        {

                        // Both language branches below open SellHistroyDetails with the same
                        // extras, so the language does not change the result here.
                        apiInterface.getSingleSellHistory(id,name).enqueue(new Callback<SellHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> sellResponse) {

                                if (language.equals("urdu")) {
                                    Intent i = new Intent(LadgerActivity.this, SellHistroyDetails.class);
                                    i.putExtra("product", sellResponse.body().getProduct());
                                    i.putExtra("history", sellResponse.body().getBuying());
                                    if (atype.equals("PAYMENT"))
                                        i.putExtra("parent", 3);
                                    else
                                        i.putExtra("parent", 2);                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(LadgerActivity.this, SellHistroyDetails.class);
                                    i.putExtra("product", sellResponse.body().getProduct());
                                    i.putExtra("history", sellResponse.body().getBuying());
                                    if (atype.equals("PAYMENT"))
                                        i.putExtra("parent", 3);
                                    else
                                        i.putExtra("parent", 2);                                    startActivity(i);
                                }
                            }
                            @Override
                            public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                // String.valueOf turns a null message into the text "null" instead
                                // of failing.
                                Toast.makeText(LadgerActivity.this,String.valueOf(t.getMessage()),Toast.LENGTH_SHORT).show();
                            }
                        });
                        }
                      }
                    }

                    @Override
                    public void onLongClick(View view, int position) {


                    }
                }));
                // The spinner is hidden only after the adapter and listener are in place.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LadgerModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Any transport failure, including a parsing error, is reported with this same
                // message; the detail goes only to the log.
                Toast.makeText(getApplicationContext(),"no internet connection",Toast.LENGTH_LONG).show();
                Log.d("exception",t.toString());

            }
        });
    }
    else
        {
            Toast.makeText(LadgerActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");

        }

    }
    /**
     * Reloads the same `ttype` ledger with the given filter ("all" from a swipe or the first menu
     * item, "pending" from the second) and replaces the adapter on success.
     */
    public void refresh(String type)
    {
        // Set here because a menu choice starts this without a swipe gesture. Each exit path
        // below, both the null-body return and the failure path, clears it again.
        mSwipeRefreshLayout.setRefreshing(true);
        Call<LadgerModel> new_call = apiInterface.getLadger(name,ttype,type);
        new_call.enqueue(new Callback<LadgerModel>() {
            @Override
            public void onResponse(Call<LadgerModel> call, Response<LadgerModel> response) {
                if (response.body() == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(),"Could not load ledger",Toast.LENGTH_LONG).show();
                    return;
                }
                ledgerEntries = response.body().getLEDGERLIST();
                // A new adapter replaces the old one instead of updating it, so the row touch
                // listener keeps working through the ledgerEntries field it reads.
                mAdapter = new LadgerAdapter(ledgerEntries, getApplicationContext());
                recyclerView.setAdapter(mAdapter);
                Double val= response.body().getCLOSING();
                txtClosing.setText(formatter.format(response.body().getCLOSING()));
                // Unlike the first load, only "all" relabels by sign here, so "sc" keeps the label
                // set earlier. A zero closing keeps the current text.
                if(ttype.equals("all")) {
                    if (val < 0) {
                        txtClosingLable.setText("Closing Balance Payable");
                    } else if (val > 0) {
                        txtClosingLable.setText("Closing Balance Receivable");
                    }
                }
                // The adapter was just set with this list, so this call only asks the view to
                // redraw the rows.
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<LadgerModel> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(),"no internet connection",Toast.LENGTH_LONG).show();
            }
        });

    }
    }
