/*
 * Shows the user's selling trades in a list that works like the selling quotes screen: onCreate
 * picks the layout from the stored language, init binds views and the request service, and
 * initRecyclerView wires the state view, row taps, the first fetch and pull-to-refresh. The
 * request is mySelllingtrades for the stored user name. On the first load a null body or a failed
 * call switches the state view to a fail state, whose retry button recreates the activity. The
 * empty state instead offers a button that leads to a buying screen chosen by language. There is
 * no reload on resume, so after the first load the list changes only on a swipe or a recreate.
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
 * Activity with the same fields as the quotes screen; the fetch callbacks and the row taps share
 * productList, language and user.
 */
public class MySellingTrades extends AppCompatActivity {

    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    Button btnBack;
    TextView toolBarTitle;
    SimpleMultiStateView chameleon;
    ApiInterface apiInterface;
    RecyclerView recyclerView;
    /**
     * Set by a non-empty first response or any non-null swipe response; row taps index it at
     * position minus one.
     */
    List<ProductSellModel> productList;
    /**
     * Both are read once in onCreate with an empty-string default; only "urdu" selects the Urdu
     * branches, and user is the argument of every mySelllingtrades call.
     */
    String language, user;
    LinearLayout layout_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");

        // The language must be read before this choice, and both layouts must contain every view
        // id that init and initRecyclerView look up.
        if (language.equals("urdu")) {
            setContentView(R.layout.activity_my_selling_trades_urdu);

        } else {
            setContentView(R.layout.activity_my_selling_trades);


        }
        // Order matters: initRecyclerView relies on the views and the apiInterface that init
        // assigns.
        init();
        initRecyclerView();
    }

    /**
     * Binds views, creates the Retrofit service, sets the Urdu title and colour or the default
     * colour, and makes the back button act like system back.
     */
    public void init() {
        layout_top = findViewById(R.id.layout_top);
        toolBarTitle = findViewById(R.id.toolbar_title_Sell_List);
        btnBack = findViewById(R.id.back_button_selling_list_activity);
        recyclerView = findViewById(R.id.recycler_View_sell);
        progressBar = findViewById(R.id.pbar_sell);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayoutSell);

        // Single service instance shared by the first load and every swipe.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        if (language.equals("urdu")) {
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBarTitle.setText("\u0645\u06cc\u0631\u06cc \u062a\u062c\u0627\u0631\u062a\u06cc \u0627\u0634\u06cc\u0627\u0621 \u0628\u0631\u0627\u0626\u06d2 \u062e\u0631\u06cc\u062f");
        } else {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    public void initRecyclerView() {

        chameleon = findViewById(R.id.multi_state_view);
        // Handlers are attached when each state's view is inflated, so they exist only once that
        // state is first shown.
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {

                if (viewState == MultiStateView.VIEW_STATE_FAIL) {

                    View retryButton = inflatedView.findViewById(R.id.retry);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // recreate destroys and rebuilds the activity, which runs onCreate
                            // again: preferences are reread and the first fetch repeats.
                            recreate();
                        }
                    });
                } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {

                    View retryButton = inflatedView.findViewById(R.id.retry);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The empty state's button leads to BuyActivityUrdu or BuyActivity
                            // depending on the stored language.
                            if(language.equals("urdu")){
                                Intent intent = new Intent(MySellingTrades.this, BuyActivityUrdu.class);
                                startActivity(intent);
                            }else {

                                Intent intent = new Intent(MySellingTrades.this, BuyActivity.class);
                                startActivity(intent);
                            }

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


        // Declares that adapter changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Position 0 is skipped and position n maps to productList.get(n - 1); for
                // example, a tap at position 1 opens the first product.
                if (position != 0) {

                    ProductSellModel product = productList.get(position - 1);
                    CountDownTimerView countTime = view.findViewById(R.id.txtLife);
                    // Copies the live remaining time from the row's countdown into the model, so
                    // ProductDetailsSell receives the value shown at the tap.
                    product.setlIFE(countTime.getmiliSeconds());
                    Intent intent = new Intent(MySellingTrades.this, ProductDetailsSell.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));


        // Built for the first load only; a Retrofit Call cannot be enqueued twice, so each swipe
        // builds its own.
        Call<List<ProductSellModel>> call = apiInterface.mySelllingtrades(user);


        // When offline nothing is fetched and the state view keeps its initial state. The swipe
        // listener is attached either way.
        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    if (response.body() == null) {
                        // A null body, such as from a non-2xx response, shows the fail state,
                        // whose retry button recreates the activity.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    } else if (response.body().size() != 0) {
                        // A non-empty list shows the content state and installs a new adapter over
                        // it, chosen by language.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);


                        progressBar.setVisibility(View.VISIBLE);
                        productList = response.body();

                        if (language.equals("urdu")) {
                            SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MySellingTrades.this);
                            recyclerView.setAdapter(adapter);
                        }else {

                            SellProductAdapter adapter = new SellProductAdapter(productList, MySellingTrades.this);
                            recyclerView.setAdapter(adapter);
                        }

                    } else {
                        // An empty list shows the empty state and sets the top bar to the green
                        // colour resource.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        layout_top.setBackgroundColor(getResources().getColor(R.color.green));


                    }
                    // Hides the progress view after the fail, content and empty branches alike.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {

                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                    // Unlike the quotes screen, a failed first load switches to the fail state and
                    // also hides the progress view.
                    chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    progressBar.setVisibility(View.GONE);
                }
            });

        } else {

            // Offline, nothing is enqueued and the first load only logs.
            Log.v("Home", "############################You are not online!!!!");

        }

            // This activity has no reload on resume, so a swipe is the only way to refetch after
            // the first load. A swipe replaces the adapter and updates the state view.
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {


                            // A fresh Call for each swipe.
                            Call<List<ProductSellModel>> call = apiInterface.mySelllingtrades(user);
                            call.enqueue(new Callback<List<ProductSellModel>>() {
                                @Override
                                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {

                                    // The spinner is stopped before any other check, so every
                                    // response, including a null body, ends the refresh animation.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if (response.body() == null) {
                                        // A null body on a swipe leaves the state view, the
                                        // adapter and productList unchanged.
                                        return;
                                    }
                                    // State follows the list size: 0 items give the empty state,
                                    // any other count gives the content state.
                                    chameleon.setViewState(response.body().size() != 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);

                                    if (language.equals("urdu")) {

                                        productList = response.body();
                                        SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MySellingTrades.this);
                                        recyclerView.setAdapter(adapter);

                                        adapter.notifyDataSetChanged();
                                        mSwipeRefreshLayout.setRefreshing(false);

                                    } else {


                                        productList = response.body();

                                        SellProductAdapter adapter = new SellProductAdapter(productList, MySellingTrades.this);
                                        recyclerView.setAdapter(adapter);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }

                                }

                                @Override
                                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                                    // A failed swipe stops the spinner and shows a toast, but
                                    // unlike the first load it leaves the state view unchanged.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    }
            );

    }


}
