/*
 * Fetches the member's favourite trades and shows them in a list with loading, empty and failure
 * states. onCreate binds the views, colours the header by language, and wires the retry buttons,
 * row taps and swipe gesture, then calls refresh once. refresh is the only place that loads data:
 * it shows the loading state, asks listFavorite for the member's list, and on a good reply
 * replaces productList and may build a new adapter. Row taps later read productList by position.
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

import java.util.List;

import me.xdj.view.MultiStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the favourites of the member stored under "name". Tapping a row opens ProductDetails.
 */
public class FavoriteList extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on each successful non-empty refresh, chosen by language.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    LinearLayout layout_top;
    Button btnback;
    TextView toolBartitle;
    /**
     * Switches between the loading, content, empty and failure views.
     */
    MultiStateView chameleon;
    String name, language;
    /**
     * Holds the last successful reply; row taps index into it, so it must stay in step with the
     * adapter built from it.
     */
    List<Product> productList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        // Favourites are fetched for this name; with nothing stored, the empty default is sent.
        name = preferences.getString("name", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        btnback = (Button) findViewById(R.id.back_button_notifications);
        toolBartitle = (TextView) findViewById(R.id.toolbar_title_notifications);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        chameleon = (MultiStateView) findViewById(R.id.multi_state_view);

        if (language.equals("urdu")) {
            // The Urdu header colour comes from a string resource parsed as a colour, while the
            // English one is fixed.
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            toolBartitle.setText("پسندیدہ");
        } else {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            toolBartitle.setText("Favourites");
        }

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The empty and failure views are inflated on demand, so their retry buttons can only be
        // wired once each view exists.
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                if (viewState == MultiStateView.VIEW_STATE_EMPTY || viewState == MultiStateView.VIEW_STATE_FAIL) {
                    inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refresh();
                        }
                    });
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        // Taps are caught by a touch listener on the list instead of by the adapter, so the
        // handler gets only the view and its position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Row 0 is the adapter's header, so row n shows productList[n - 1].
                if (position != 0) {
                    // The card image is shared with ProductDetails under the transition name
                    // "imgtra", giving an animated hand-over.
                    Pair<View, String> imagePair = Pair.create(view.findViewById(R.id.cardImg), "imgtra");
                    Intent productDetail = new Intent(FavoriteList.this, ProductDetails.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(FavoriteList.this, imagePair);
                    // Tapping the third row (position 2) opens productList.get(1).
                    productDetail.putExtra("product", productList.get(position - 1));
                    startActivity(productDetail, options.toBundle());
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

        // The first load runs here; later loads come from the swipe gesture and the retry buttons.
        refresh();
    }

    public void refresh() {
        // Shown on every call, including swipe refreshes, so the current list is hidden while the
        // request runs.
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Runs asynchronously; Retrofit on Android delivers the callbacks on the main thread, so
        // they can touch views.
        apiInterface.listFavorite(name).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                List<Product> body = response.body();
                // An error status or a missing body counts as a failure, and productList keeps its
                // previous value.
                if (!response.isSuccessful() || body == null) {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                productList = body;
                // An empty list shows the empty state and leaves the old adapter in place, hidden
                // behind it.
                if (productList.size() == 0) {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // Urdu and English get different adapters over the same list; the row tap
                    // assumes a header row in either.
                    if (language.equals("urdu")) {
                        mAdapter = new MProductAdapterUrdu(productList, getApplicationContext(), 0);
                    } else {
                        mAdapter = new MProductAdapterWithHeader(productList, getApplicationContext(), 0);
                    }
                    recyclerView.setAdapter(mAdapter);
                }
                // Runs on every successful reply path, so the spinner stops whether the list is
                // empty or not.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                mSwipeRefreshLayout.setRefreshing(false);
                // Shows the network error's own message.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
