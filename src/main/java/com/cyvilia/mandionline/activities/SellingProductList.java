/*
 * Fetches a list of products from the server and shows it in an Urdu or default layout, chosen
 * from the saved "language" preference. onCreate picks the layout, then init binds the views and
 * builds the Retrofit service. initRecyclerView must run after init, because it uses those views
 * and that service to send the first request. The response puts a multi-state view into its
 * content, empty or fail state and fills the list with an adapter for the current language. A
 * swipe refresh repeats the request and swaps the adapter, and tapping a row opens a detail screen
 * for that product.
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
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.SellProductAdapter;
import com.cyvilia.mandionline.adapters.SellProductAdapterUrdu;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.ui.CountDownTimerView;

import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellingProductList extends AppCompatActivity {
    LinearLayout layout_top;
    Button btnBack;
    TextView toolBarTitle;
    SimpleMultiStateView chameleon;
    /**
     * language holds the saved "language" preference and user the saved "name" preference; user is
     * assigned only in init, so the empty-state button handler depends on init having run.
     */
    String language,user;
    /**
     * Loaded once in onCreate; its permission value decides whether the empty-state button opens a
     * buy screen.
     */
    User userd;
    RecyclerView recyclerView;
    ApiInterface apiInterface;
    /**
     * Replaced on every non-empty response, first load or refresh; the row tap listener reads this
     * field when tapped, so it indexes whichever list was loaded last.
     */
    List<ProductSellModel> productList;
    GifTextView progressBar;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be known before setContentView, since it selects the layout that
        // supplies every view id used later; a missing preference gives "", which picks the
        // default layout.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        userd= ComFunc.GetUser(getApplicationContext());
        if (language.equalsIgnoreCase("urdu")) {
            setContentView(R.layout.activity_selling_product_list_urdu);
        } else {
            setContentView(R.layout.activity_selling_product_list);
        }
        // Order matters: initRecyclerView uses recyclerView, progressBar, mSwipeRefreshLayout and
        // apiInterface, which stay null until init assigns them.
        init();
        initRecyclerView();
    }

    public void init() {
        layout_top = findViewById(R.id.layout_top);
        toolBarTitle = findViewById(R.id.toolbar_title_Sell_List);
        btnBack = findViewById(R.id.back_button_selling_list_activity);
        recyclerView = findViewById(R.id.recycler_View_sell);
        progressBar = findViewById(R.id.pbar_sell);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayoutSell);
        // One service instance serves both the first load and every later refresh.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        // A missing "name" gives "", which is not "guest", so such a user goes through the
        // permission check instead of the guest toast.
        user = preferences.getString("name", "");
        if (language.equals("urdu")) {
            // Urdu mode takes its header color from a string resource and replaces the title text;
            // other languages keep the layout's title and use a fixed hex color.
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBarTitle.setText("تجارت خرید");
        } else {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

    }

    public void initRecyclerView() {
        chameleon = findViewById(R.id.multi_state_view);
        // Registered before the first request, so it runs as each state's view is first inflated
        // and wires that view's retry button.
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    inflatedView.findViewById(R.id.retry)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // recreate rebuilds the activity, so onCreate runs again and a
                                    // fresh request is sent.
                                    recreate();
                                }
                            });
                }
                else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                    inflatedView.findViewById(R.id.retry)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This button does not reload: a guest gets the
                                    // ComFunc.getStrES toast, a user whose permission value
                                    // contains "tradebuy" opens the buy screen for their language,
                                    // and anyone else gets the ComFunc.getStrE toast.
                                    if(user.equals("guest")){
                                        ComFunc.getStrES(getApplicationContext(),language).show();
                                    }else {
                                        if(userd.getPERMISSION().contains("tradebuy")){
                                            if (language.equalsIgnoreCase("urdu")) {
                                                Intent intent=new Intent(SellingProductList.this,BuyActivityUrdu.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent=new Intent(SellingProductList.this,BuyActivity.class);
                                                startActivity(intent);
                                            }
                                        }else {
                                            ComFunc.getStrE(getApplicationContext(),language).show();
                                        }

                                    }
                                }
                            });
                }
                else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                    inflatedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            }
        });
        // Linear vertical list setup; the request below fills it once a response arrives.
        recyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // enqueue sends the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can change views directly.
        apiInterface.productSell().enqueue(new Callback<List<ProductSellModel>>() {
            @Override
            public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                // Retrofit returns a null body for a non-2xx response, so server errors show the
                // empty state, as an empty list does.
                if(response.body() != null && response.body().size()!=0) {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    progressBar.setVisibility(View.VISIBLE);
                    // The body list itself becomes the adapter's data and the source for tap
                    // lookups.
                    productList = response.body();
                    if (language.equals("urdu")) {
                        SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, SellingProductList.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        SellProductAdapter adapter = new SellProductAdapter(productList, SellingProductList.this);
                        recyclerView.setAdapter(adapter);
                    }
                    // The touch listener is added only on the first non-empty response; refreshes
                    // swap the adapter but keep using this one listener.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Position 0 is ignored and position n maps to list index n-1; a tap
                            // at position 3, for example, opens productList.get(2).
                            if(position!=0){
                                ProductSellModel prdct=productList.get(position-1);
                                CountDownTimerView tv = view.findViewById(R.id.txtLife);
                                // The tapped row's timer view holds the remaining time, so the
                                // product sent on carries the milliseconds shown at the moment of
                                // the tap.
                                prdct.setlIFE(tv.getmiliSeconds());
                                Intent intent = new Intent(SellingProductList.this, ProductDetailsSell.class);
                                // Passing the model as an extra compiles only because
                                // ProductSellModel is Serializable or Parcelable; the detail
                                // screen reads it under the key "product".
                                intent.putExtra("product", prdct);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                }else{
                    chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                // This runs for both branches, so the loader is hidden once any response arrives.
                // onFailure hides it as well.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                // A failure shows the fail state, whose retry reloads the screen, and the
                // throwable text is shown in a long toast.
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                progressBar.setVisibility(View.GONE);
                // The raw throwable text is what the user sees here; the same text goes to the
                // debug log under the tag "exception".
                Toast.makeText(getApplicationContext(), t.toString(),Toast.LENGTH_LONG).show();
                Log.d("exception",t.toString());
            }
        });
        // Only the swipe gesture triggers a reload here; the fail state's retry instead rebuilds
        // the whole activity.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the adapter with one built on the new body and sets the view
                // state. The spinner stops in both onResponse and onFailure.
                apiInterface.productSell().enqueue(new Callback<List<ProductSellModel>>() {
                    @Override
                    public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                        // A null or empty body switches to the empty state and stops the spinner,
                        // and the early return keeps the previous adapter in place.
                        if (response.body() == null || response.body().size() == 0) {
                            chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Content state is set before the new adapter is attached, so a refresh
                        // that follows an empty or failed first load brings the list back.
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (language.equals("urdu")) {
                            productList = response.body();
                            SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, SellingProductList.this);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            productList = response.body();
                            SellProductAdapter adapter = new SellProductAdapter(productList, SellingProductList.this);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                        // A failed refresh leaves the view state as it was, so any earlier content
                        // stays on screen; only the spinner stops and the error goes to a toast
                        // and the log.
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), t.toString(),Toast.LENGTH_LONG).show();
                        Log.d("exception",t.toString());
                    }
                });
            }
        });
    }
}
