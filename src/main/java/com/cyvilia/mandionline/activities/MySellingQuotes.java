/*
 * Shows the signed-in user's selling quotes, fetched from the server, in a list whose layout,
 * title, colours and row adapter follow the stored "language" preference. onCreate reads the
 * language and user name from default shared preferences and picks a layout. init then binds views
 * and builds the Retrofit service, and initRecyclerView wires the state view, row taps, a first
 * fetch and the pull-to-refresh handler. onResume calls refresh, which fetches the same list
 * again, so when the activity first appears and is online two requests are enqueued. The fetch
 * callbacks and the row taps share productList, language, user and the bound views.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.SellProductAdapter;
import com.cyvilia.mandionline.adapters.SellProductAdapterUrdu;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;

import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose fields hold the bound views, the request service and the list from the latest
 * non-null response.
 */
public class MySellingQuotes extends AppCompatActivity {

    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    Button btnBack;
    TextView toolBarTitle;
    SimpleMultiStateView chameleon;
    ApiInterface apiInterface;
    RecyclerView recyclerView;
    /**
     * Replaced by each non-empty initial or resume response and by every non-null swipe response;
     * row taps read it at position minus one, so it stays null until a non-empty list arrives.
     */
    List<ProductSellModel> productList;
    /**
     * Both come from preferences once in onCreate and default to an empty string; only the exact
     * value "urdu" selects the Urdu layout, title, colour and adapter, and user is sent as the
     * argument of every mySellingQuotes request.
     */
    String language, user;
    LinearLayout layout_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");

        // The language has to be known before setContentView because it decides which layout is
        // inflated; both layouts must provide every view id that init and initRecyclerView look
        // up.
        if (language.equals("urdu")) {
            setContentView(R.layout.activity_my_selling_qoutes_urdu);

        } else {
            setContentView(R.layout.activity_my_selling_qoutes);


        }
        // init has to run first because initRecyclerView uses recyclerView, apiInterface,
        // progressBar, layout_top and mSwipeRefreshLayout, which init assigns.
        init();
        initRecyclerView();
    }

    /**
     * Binds the views, creates the request service, colours the top bar by language and wires the
     * back button; only the Urdu branch sets the title text in code, so the default layout keeps
     * the title from its XML.
     */
    public void init() {
        layout_top = findViewById(R.id.layout_top);
        toolBarTitle = findViewById(R.id.toolbar_title_Sell_List);
        btnBack = findViewById(R.id.back_button_selling_list_activity);
        recyclerView = findViewById(R.id.recycler_View_sell);
        progressBar = findViewById(R.id.pbar_sell);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayoutSell);

        // Retrofit generates the ApiInterface implementation; every fetch in this activity,
        // including swipes and resume reloads, goes through this one instance.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        if (language.equals("urdu")) {
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBarTitle.setText("\u0645\u06cc\u0631\u06cc \u067e\u06cc\u0634\u06a9\u0634 \u0628\u0631\u0627\u0626\u06d2 \u0641\u0631\u0648\u062e\u062a");
        } else {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Sets up the state view and the list, then fetches once when online and attaches the swipe
     * handler.
     */
    public void initRecyclerView() {

        chameleon = findViewById(R.id.multi_state_view);
        // The listener fires when the state view inflates the view for a state, so handlers are
        // attached to each freshly inflated fail, empty or content view rather than to views that
        // exist up front.
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {

                if (viewState == MultiStateView.VIEW_STATE_FAIL) {

                    View retryButton = inflatedView.findViewById(R.id.retry);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {

                    View retryButton = inflatedView.findViewById(R.id.retry);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In the empty state the button opens SellActivity instead of retrying
                            // the fetch.
                            Intent intent = new Intent(MySellingQuotes.this, SellActivity.class);
                            startActivity(intent);
                        }
                    });

                } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {

                    inflatedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        });


        // Tells the RecyclerView that adapter content changes do not change its own size, which
        // lets it skip a full relayout.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // RecyclerTouchListener reports taps together with the adapter position of the touched
        // row.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Position 0 is ignored and position n opens productList.get(n - 1); for example,
                // a tap at position 3 opens the third product, index 2.
                if (position != 0) {

                    ProductSellModel product = productList.get(position - 1);
                    // The row's countdown view holds the live remaining time, which is copied into
                    // the model before it is passed on, so the details screen starts from the
                    // value shown at the moment of the tap.
                    CountDownTimerView countTime = view.findViewById(R.id.txtLife);
                    product.setlIFE(countTime.getmiliSeconds());
                    Intent intent = new Intent(MySellingQuotes.this, ProductDetailsSell.class);
                    // The model travels in the Intent extra, so ProductSellModel must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("product", product);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));


        // A Retrofit Call runs only once, so this one serves only the first load; the swipe
        // handler and refresh each build their own.
        Call<List<ProductSellModel>> call = apiInterface.mySellingQuotes(user);


        // When offline nothing is fetched and the state view keeps its initial state. The swipe
        // listener is attached either way.
        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    // A non-2xx response gives a null body because Retrofit puts such payloads in
                    // errorBody; here that only hides the progress view and leaves the state view
                    // where it was.
                    if (response.body() == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    if (response.body().size() != 0) {
                        // A non-empty list switches to the content state and installs a new
                        // adapter over the returned list, Urdu or default depending on language.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);


                        progressBar.setVisibility(View.VISIBLE);
                        productList = response.body();

                        if (language.equals("urdu")) {
                            SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MySellingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        }else {

                            SellProductAdapter adapter = new SellProductAdapter(productList, MySellingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        }

                    } else {
                        // An empty list shows the empty state and turns the top bar red; refresh
                        // restores the normal colour on a later non-empty result, but a swipe does
                        // not.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        layout_top.setBackgroundColor(getResources().getColor(R.color.red));


                    }
                    // Runs after both the non-empty and the empty branch, so the progress view
                    // ends hidden either way.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {

                    // A network or conversion error shows the error text in a long toast and logs
                    // it; the state view and the progress view stay as they were.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });

        } else {

            // Offline, the first load only logs, and the Call built above is never enqueued.
            Log.v("Home", "############################You are not online!!!!");

        }

            // A swipe replaces the adapter with a new one over the returned list and shows the
            // list, or the empty state when it has no items.
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {


                            // Each swipe builds a new Call, because one Call cannot be enqueued
                            // twice.
                            Call<List<ProductSellModel>> call = apiInterface.mySellingQuotes(user);
                            call.enqueue(new Callback<List<ProductSellModel>>() {
                                @Override
                                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {

                                    if (response.body() == null) {
                                        // The refresh indicator is stopped on this early return
                                        // too; otherwise it would keep spinning after a null body.
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        return;
                                    }
                                    // The state follows the list size: for example, 0 items give
                                    // the empty state and 2 items give the content state.
                                    chameleon.setViewState(response.body().size() != 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
                                    if (language.equals("urdu")) {

                                        productList = response.body();
                                        SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MySellingQuotes.this);
                                        recyclerView.setAdapter(adapter);

                                        adapter.notifyDataSetChanged();
                                        mSwipeRefreshLayout.setRefreshing(false);

                                    } else {


                                        productList = response.body();

                                        SellProductAdapter adapter = new SellProductAdapter(productList, MySellingQuotes.this);
                                        recyclerView.setAdapter(adapter);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }

                                }

                                @Override
                                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                                    // A failed swipe stops the spinner and only logs, with no
                                    // toast and no change to the state view.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    Log.d("exception", t.toString());
                                }
                            });

                        }
                    }
            );

    }


    @Override
    protected void onResume() {
        super.onResume();
       // Runs after onCreate and each time the activity returns to the foreground, for example
       // after ProductDetailsSell or SellActivity, so the list is refetched from the server each
       // time.
       refresh();



    }

    /**
     * Repeats the first-load fetch, but on a non-empty result it also resets the top bar colour,
     * undoing the red set by an earlier empty result; offline it does nothing, not even a log.
     */
    public void refresh(){
        Call<List<ProductSellModel>> call = apiInterface.mySellingQuotes(user);


        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    if (response.body() == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    if (response.body().size() != 0) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Restores the same colour that init applies for each language.
                        layout_top.setBackgroundColor(language.equals("urdu") ? Color.parseColor(getString(R.string.urducolor)) : Color.parseColor("#25803D"));


                        progressBar.setVisibility(View.VISIBLE);
                        productList = response.body();

                        if (language.equals("urdu")) {
                            SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MySellingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        }else {

                            SellProductAdapter adapter = new SellProductAdapter(productList, MySellingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        }


                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        layout_top.setBackgroundColor(getResources().getColor(R.color.red));


                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {

                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });
        }
    }
}
