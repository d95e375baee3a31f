/*
 * Lists products fetched through listNego for the stored user name and routes a tap to the
 * matching negotiation screen. onCreate styles the toolbar by language, sets up the list through
 * initRecyclerView, wires retry buttons into the fail and empty views of a MultiStateView, then
 * calls refresh. refresh fills productList in place and switches the state view to loading, fail,
 * empty or content. Tapping a product whose seller is the stored user opens NegotiationList; any
 * other product opens Negotiation directly.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ProductAdapterUrdu;
import com.cyvilia.mandionline.adapters.ProductAdapterWithHeader;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.ParentModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NegotiationProductList extends AppCompatActivity {

    RecyclerView recyclerView;
    ApiInterface apiInterface;
    List<ParentModel> productList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    DecimalFormat formatter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    TextView txtCount, countLable, txtTotalAmount, totalAmountLable, toolBartitle;
    Button btnback;
    LinearLayout layout_top;
    String language;
    MultiStateView chameleon;
    String name;


    /**
     * productList is created once here and later cleared and refilled, so the touch listener and
     * every adapter refer to this same list.
     */
    public NegotiationProductList() {
        formatter = new DecimalFormat("#,###,###,###");
        productList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reuses the favorites list layout, with the toolbar title and color set below.
        setContentView(R.layout.activity_favorite_list);
        btnback = findViewById(R.id.back_button_notifications);
        toolBartitle = findViewById(R.id.toolbar_title_notifications);
        layout_top = findViewById(R.id.layout_top);
        mSwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        recyclerView=findViewById(R.id.recycler_View);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPreferences.getString("language", "");
        name = sharedPreferences.getString("name","");
        // Only "urdu" takes its color from the urducolor string resource, which must parse as a
        // color; every other language uses a fixed hex color.
        if (language.equals("urdu")) {
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBartitle.setText(" فہرست");
        }else{
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            toolBartitle.setText("Bargain Product List");
        }
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initRecyclerView creates apiInterface, which refresh needs, so it must run before the
        // refresh call below.
        initRecyclerView();

        chameleon = (MultiStateView)findViewById(R.id.multi_state_view);
        // The listener runs when a state's view is inflated, so the retry button in the fail and
        // empty views calls refresh whenever those states appear.
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener()
        {
            @Override
            public void onInflate(int viewState, View inflatedView)
            {
                if(viewState == MultiStateView.VIEW_STATE_FAIL) {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            refresh();
                        }
                    });
                }
                else if(viewState == MultiStateView.VIEW_STATE_EMPTY) {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            refresh();
                        }
                    });
                }
                else if(viewState == MultiStateView.VIEW_STATE_CONTENT) {
                    inflatedView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v){}
                    });
                }
            }
        });

        // This call comes after chameleon is assigned, since refresh sets its state first.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRecyclerView() {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The cast assumes every element is a Product; refresh fills the list only from
                // the List<Product> response.
                Product product = (Product) productList.get(position);
                // An exact, case-sensitive match of the seller name with the stored name, unlike
                // the case-insensitive check in NegotiationList. The seller goes to
                // NegotiationList; anyone else goes straight to Negotiation.
                if(product.getSellerName().equals(name)){
                    Intent intent = new Intent(NegotiationProductList.this, NegotiationList.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(NegotiationProductList.this, Negotiation.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
            }
        }));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
    public void refresh(){
        // The loading state covers the list until the callback picks another state.
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        apiInterface.listNego(name,"products").enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // A null body, as Retrofit gives for unsuccessful responses, is shown as failure,
                // and the old contents of productList are kept.
                if (response.body() == null) {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Clearing and adding keeps the same list instance that the touch listener
                // indexes.
                productList.clear();
                productList.addAll(response.body());
                if(productList.size()==0){
                    chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // A new adapter is created on each non-empty response, chosen by language;
                    // both kinds get the shared list and the value 2.
                    if (language.equals("urdu")) {
                        mAdapter = new ProductAdapterUrdu(productList, getApplicationContext(), 2);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter = new ProductAdapterWithHeader(productList, getApplicationContext(), 2);
                        recyclerView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                }
              // Reached for both empty and non-empty results, so the swipe spinner stops either
              // way.
              mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
