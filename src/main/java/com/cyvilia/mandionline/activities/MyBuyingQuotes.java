/*
 * Shows the buying quotes for the user name stored under the "name" preference, fetched with
 * ApiInterface.myBuyingQuotes. onCreate reads the "language" preference and picks the Urdu or
 * default layout. init() binds the views and the service, and then initRecyclerView() wires the
 * state view, the list click handler, a first fetch and swipe-refresh. onResume calls refresh()
 * for another fetch. Each non-empty response replaces the shared productList and sets a new Urdu
 * or default adapter. The item click handler reads that list with an offset of one.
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

public class MyBuyingQuotes  extends AppCompatActivity{
    /**
     * Null until a non-empty response arrives. Each later non-empty response from the first fetch,
     * refresh() or swipe-refresh replaces it, and empty responses leave it unchanged.
     */
    List<ProductSellModel> productList;
    RecyclerView recyclerView;
    ApiInterface apiInterface;
    GifTextView progressBar;
    /**
     * Sent as the only argument of every myBuyingQuotes call. It is read once in onCreate, so a
     * change to the preference shows up only when the activity is created again.
     */
    String user;
    SimpleMultiStateView chameleon;
    /**
     * Compared with "urdu" to choose the layout, the bar colour, the title and the adapter. Any
     * other value, including an unset preference, gives the default versions.
     */
    String language;
    Button btnBack;
    TextView toolBarTitle;
    LinearLayout layout_top;
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Both preferences are read before setContentView, because the layout resource depends on
        // language.
        language=preferences.getString("language","");
        user=preferences.getString("name","");
        if(language.equals("urdu")) {
            setContentView(R.layout.activity_my_buying_qoutes_urdu);
        }
        else {
            setContentView(R.layout.activity_my_buying_qoutes);
        }
        // init() must run first, because initRecyclerView() uses recyclerView, progressBar,
        // mSwipeRefreshLayout and apiInterface, which init() assigns.
        init();
        initRecyclerView();

    }

    public void init()
    {
        layout_top=(LinearLayout)findViewById(R.id.layout_top);
        toolBarTitle=(TextView)findViewById(R.id.toolbar_title_Sell_List);
        btnBack=(Button)findViewById(R.id.back_button_selling_list_activity);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_View_sell);
        progressBar=(GifTextView)findViewById(R.id.pbar_sell);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutSell);
        // This one Retrofit service serves the first fetch, refresh() and swipe-refresh.
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        if(language.equals("urdu"))
        {
            // The Urdu bar colour comes from the urducolor string resource, parsed as a colour,
            // and the title is replaced with Urdu text. The default branch keeps the layout's own
            // title.
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBarTitle.setText("میری پیشکش برائے خرید");
        }
        else
        {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch this fetch overlaps the one
        // started in initRecyclerView(). Whichever response arrives last decides the shown list.
        refresh();
    }

    /**
     * Sets up the state view and list, makes the first fetch, and installs the item click and
     * swipe-refresh handlers. The item click handler is installed before that first fetch, the
     * swipe-refresh handler after it.
     */
    public void initRecyclerView()
    {

        // chameleon swaps between the content, empty and fail views. The listener below attaches
        // click handlers each time one of those views is inflated.
        chameleon = (SimpleMultiStateView) this.findViewById(R.id.multi_state_view);

        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

                else if(viewState==MultiStateView.VIEW_STATE_EMPTY)
                {
                    // In the empty state the retry button opens a buy screen: BuyActivityUrdu when
                    // language matches "urdu" ignoring case, otherwise BuyActivity.
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(language.equalsIgnoreCase("urdu")) {
                                Intent i=new Intent(MyBuyingQuotes.this,BuyActivityUrdu.class);
                                startActivity(i);

                            }
                            else {

                                Intent i=new Intent(MyBuyingQuotes.this,BuyActivity.class);
                                startActivity(i);
                            }
                        }
                    });

                }
                else if(viewState==MultiStateView.VIEW_STATE_CONTENT)
                {
                    inflatedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                }
            }
        });

        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter
        // contents, so changes to the items do not trigger a layout of the whole list.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The click handler is attached once here, so it also serves lists loaded later by
        // refresh() or swipe-refresh.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 opens nothing, and position n opens productList.get(n - 1). For
                // example, tapping position 3 opens productList.get(2).
                if (position != 0) {
                    ProductSellModel product = productList.get(position - 1);
                    // Copying the row's running countdown into the model means ProductDetailsSell
                    // starts from the time left now, not from the value the server sent.
                    CountDownTimerView countDownTimerView = (CountDownTimerView) view.findViewById(R.id.txtLife);
                    //get the count down timer value
                    int prodcountDownMilSec = countDownTimerView.getmiliSeconds();
                    //set the time lef to this in the model
                    product.setlIFE(prodcountDownMilSec);
                    Intent intnt = new Intent(MyBuyingQuotes.this, ProductDetailsSell.class);
                    // The whole model goes into the "product" extra, so ProductSellModel must be a
                    // type an Intent extra can carry.
                    intnt.putExtra("product", product);
                    startActivity(intnt);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        Call<List<ProductSellModel>> call=apiInterface.myBuyingQuotes(user);
        // The call object is built before this check, but it is only enqueued when online. When
        // offline, nothing is fetched; the swipe-refresh listener is set either way.
        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    // Retrofit gives a null body for an error HTTP status. Both a null body and an
                    // empty list lead to the empty state.
                    if (response.body() != null && response.body().size() != 0) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        progressBar.setVisibility(View.VISIBLE);
                        productList = response.body();
                        if (language.equals("urdu")) {
                            final SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MyBuyingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            final SellProductAdapter adapter = new SellProductAdapter(productList, MyBuyingQuotes.this);
                            recyclerView.setAdapter(adapter);

                        }
                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        // The empty state also recolours the top bar with R.color.green in either
                        // language, replacing the colour set in init().
                        layout_top.setBackgroundColor(getResources().getColor(R.color.green));

                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                    // A failed call only shows the exception text in a toast and a debug log. The
                    // state view keeps whatever state it had.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());

                }
            });

        }
        else {
            Log.v("Home","############################You are not online!!!!");
        }

            // Swipe-refresh shows the empty state for an empty or missing list, otherwise it
            // switches to the content state and swaps in a new adapter.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Each swipe builds a fresh Call, because a Retrofit Call can be enqueued only
                    // once. No online check is made on this path.
                    apiInterface.myBuyingQuotes(user).enqueue(new Callback<List<ProductSellModel>>() {
                        @Override
                        public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                            if (response.body() == null || response.body().size() == 0) {
                                chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                // Every path stops the spinner: the empty return here, both
                                // content branches and onFailure.
                                mSwipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            if (language.equals("urdu")) {
                                productList = response.body();
                                SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MyBuyingQuotes.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mSwipeRefreshLayout.setRefreshing(false);

                            } else {
                                productList = response.body();
                                SellProductAdapter adapter = new SellProductAdapter(productList, MyBuyingQuotes.this);
                                recyclerView.setAdapter(adapter);
                                mSwipeRefreshLayout.setRefreshing(false);

                            }

                        }

                        @Override
                        public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                            // Unlike the first fetch and refresh(), a failure after a swipe shows
                            // no toast, only a log entry.
                            mSwipeRefreshLayout.setRefreshing(false);
                            Log.d("exception", t.toString());
                        }
                    });

                }
            });

    }

    /**
     * Repeats the first fetch from initRecyclerView() with a new Call. When online it shows the
     * content with a fresh adapter or the empty state. When offline it returns without fetching or
     * logging.
     */
    public void refresh()
    {
        Call<List<ProductSellModel>> call=apiInterface.myBuyingQuotes(user);
        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    // The same rule applies as in the first fetch: a null body or zero items shows
                    // the empty state and turns the bar green.
                    if (response.body() != null && response.body().size() != 0) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        progressBar.setVisibility(View.VISIBLE);
                        productList = response.body();
                        if (language.equals("urdu")) {
                            final SellProductAdapterUrdu adapter = new SellProductAdapterUrdu(productList, MyBuyingQuotes.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            final SellProductAdapter adapter = new SellProductAdapter(productList, MyBuyingQuotes.this);
                            recyclerView.setAdapter(adapter);

                        }
                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        layout_top.setBackgroundColor(getResources().getColor(R.color.green));

                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                    // A failure leaves the state view and the list as they were. Only a toast and
                    // a log entry report it.
                    Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());

                }
            });

        }
    }
}
