/*
 * Lists the user's buying trades, fetched with ApiInterface.myBuingtrades using the "name"
 * preference, and opens ProductDetails for a tapped row with a shared-image transition. onCreate
 * picks the layout from the "language" preference and binds the views. It then calls
 * initRecyclerView() for the service, the list and the swipe listener, and registers chameleon's
 * inflate listener before the first refresh(). refresh() is the one fetch path, used at start, by
 * swipe-refresh and by the fail view's retry button. Each response sets the state view and the top
 * bar colour, and a non-empty list also gets a new adapter.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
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
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.MProductAdapterUrdu;
import com.cyvilia.mandionline.adapters.MProductAdapterWithHeader;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.FilterModel;

import java.text.DecimalFormat;
import java.util.List;

import me.xdj.view.MultiStateView;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBuyingTrades extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Holds the adapter that refresh() created last, so notifyDataSetChanged can be called through
     * one type for either language.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    LinearLayout layout_top;
    Button btnback;
    TextView toolBartitle,txtCount,txtTotalAmount,totalAmountLable,countLable;
    FilterModel filterModel;
    MultiStateView chameleon;
    String name,language;
    /**
     * Replaced by every response body, null included. The click handler reads it at position - 1.
     */
    List<com.cyvilia.mandionline.Product> productList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiInterface apiInterface;
    GifTextView progressBar;

    /**
     * Groups digits with commas. For example, 1234567 formats as "1,234,567".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language=preferences.getString("language","");
        name=preferences.getString("name","");
        if(language.equals("urdu")) {
            setContentView(R.layout.activity_my_buying_trades_urdu);
        }
        else {
            setContentView(R.layout.activity_my_buying_trades);
        }
        btnback=(Button)findViewById(R.id.back_button_notifications);
        toolBartitle=(TextView)findViewById(R.id.toolbar_title_notifications);
        layout_top=(LinearLayout)findViewById(R.id.layout_top);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_View);
        filterModel=new FilterModel();

        if(language.equals("urdu"))
        {
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            // The Urdu branch replaces the title text. The default branch keeps the layout's
            // title.
            toolBartitle.setText(" میری تجارتی اشیاء برائے فروخت");
        }
        else
        {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initRecyclerView() runs before chameleon is found. This order works only because its
        // swipe listener calls refresh() later, on a user gesture, and refresh() needs chameleon.
        initRecyclerView();

        chameleon = (MultiStateView) this.findViewById(R.id.multi_state_view);

        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry from the fail view runs refresh() again, which first switches
                            // back to the loading state.
                            refresh();
                        }
                    });
                }

                else if(viewState==MultiStateView.VIEW_STATE_EMPTY)
                {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // The empty view's button opens SellActivity in both languages.
                                Intent i = new Intent(MyBuyingTrades.this, SellActivity.class);
                                startActivity(i);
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

        // This is the only automatic fetch. onResume does not reload, so after this the list
        // changes only through a swipe or a retry.
        refresh();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public void initRecyclerView()
    {
        // apiInterface is created here, so refresh() cannot run before initRecyclerView().
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 is ignored, and position n opens productList.get(n - 1). For example,
                // position 1 opens the first trade.
                if(position!=0) {
                    // The row's cardImg view is paired with the transition name "imgtra" for the
                    // scene transition below. The receiving screen must use the same name for the
                    // image animation to match.
                    Pair<View, String> imagePair = Pair.create(view.findViewById(R.id.cardImg), "imgtra");

                    com.cyvilia.mandionline.Product product = productList.get(position - 1);


                    final Intent intnt = new Intent(MyBuyingTrades.this, ProductDetails.class);
                    final ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MyBuyingTrades.this, imagePair);

                    intnt.putExtra("product", product);

                    startActivity(intnt, optionsCompat.toBundle());

                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();
            }
        });

    }

    public  void refresh()
    {
        // The loading view is shown before the call is queued, so the previous list stays hidden
        // until the response or the failure arrives.
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        Call<List<com.cyvilia.mandionline.Product>> call=apiInterface.myBuingtrades(name);

        call.enqueue(new Callback<List<com.cyvilia.mandionline.Product>>() {
            @Override
            public void onResponse(Call<List<com.cyvilia.mandionline.Product>> call, Response<List<com.cyvilia.mandionline.Product>> response) {

                // Retrofit returns a null body for an error HTTP status. This code treats that the
                // same as an empty list.
                productList=response.body();
                // On an empty list, and on failure, the top bar turns R.color.red, replacing the
                // language colour set in onCreate. A non-empty list restores that colour.
                if(productList==null || productList.size()==0)
                {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    layout_top.setBackgroundColor(getResources().getColor(R.color.red));
                }
                else
                {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    layout_top.setBackgroundColor(language.equals("urdu") ? Color.parseColor(getString(R.string.urducolor)) : Color.parseColor("#25803D"));
                    if(language.equals("urdu"))
                    {
                        // A new adapter is built for every non-empty response instead of updating
                        // the old one.
                        mAdapter=new MProductAdapterUrdu(productList,getApplicationContext(),0);
                        recyclerView.setAdapter(mAdapter);

                    }
                    else {
                        mAdapter=new MProductAdapterWithHeader(productList,getApplicationContext(),0);
                        recyclerView.setAdapter(mAdapter);

                    }

                    mAdapter.notifyDataSetChanged();
                }
                // This clears the swipe spinner after a response. onFailure clears it as well.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<com.cyvilia.mandionline.Product>> call, Throwable t) {

                // A network or parsing failure shows the fail view, whose retry button calls
                // refresh(), and turns the bar red like the empty case.
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                layout_top.setBackgroundColor(getResources().getColor(R.color.red));
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(),t.toString(),Toast.LENGTH_LONG).show();
                Log.e("error",t.toString());
            }
        });
    }
}
