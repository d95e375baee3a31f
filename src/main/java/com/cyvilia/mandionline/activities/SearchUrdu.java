/*
 * Shows a product list that the user narrows by keyword, with live server suggestions while typing
 * and an Urdu or default adapter chosen by the saved language preference. onCreate reads the
 * preferences into the shared filter and wires the search box, the clear and back buttons. It then
 * calls initRecyclerView, which binds the multi-state container, sets up the list and its tap
 * handler and loads page 1 without a keyword. Pressing search stores the trimmed text in the
 * filter and calls filter(), which refetches page 1 and installs a fresh adapter over the shared
 * productList.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.joanzapata.iconify.widget.IconTextView;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.AppStatus;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ProductAdapterUrdu;
import com.cyvilia.mandionline.adapters.ProductAdapterWithHeader;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.FilterModel;
import com.cyvilia.mandionline.models.ParentModel;
import com.cyvilia.mandionline.models.SearchModel;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchUrdu extends AppCompatActivity {


    /**
     * Replaced by a new adapter on each successful load; stays null until a load returns a
     * non-null body.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String deviceId;
    /**
     * One list shared by both adapters and the tap handler; loads clear and refill it in place
     * rather than replacing it, so every holder keeps seeing the same object.
     */
    List<ParentModel> productList = new ArrayList<>();
    ApiInterface apiInterface;
    /**
     * Request body for every product query; the search box writes its keyword into it and each
     * load first copies the user name into it.
     */
    FilterModel filter;
    ProgressDialog progressDoalog;
    /**
     * Switches between loading, content, empty and fail views; it is assigned in initRecyclerView,
     * which has to run before the search action passes it to filter().
     */
    SimpleMultiStateView chameleon;
    IconTextView btnBack;
    IconTextView btnClose;
    String user;
    SearchModel selected;
    String language;

    AutoCompleteTextView txtSearchByKeyword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_urdu);
        txtSearchByKeyword=(AutoCompleteTextView)findViewById(R.id.txtSearchByKeyword);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        btnBack = (IconTextView) findViewById(R.id.btnBack);
        btnClose = (IconTextView) findViewById(R.id.btnClose);
        filter = new FilterModel();
        //Topic Subscriptions
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        // set Api Interface
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // All three reads default to the empty string, so with no saved language the non-Urdu
        // adapter is used and an unset name is sent as an empty user.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = pref.getString("language", "");
        user = pref.getString("name", "");
        deviceId = pref.getString(getString(R.string.FCM_TOCKEN), "");
        filter.setUser(user);



        String[] categories = {"Android", "java"};
        txtSearchByKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // while other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed first, so "  rice " is sent as "rice" and a box holding only spaces
                    // sends an empty keyword.
                    filter.setuQ(txtSearchByKeyword.getText().toString().trim());
                    filter(chameleon, filter);
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });
        btnClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting empty text also fires afterTextChanged below, which hides this
                        // button and requests suggestions for the empty string.
                        txtSearchByKeyword.setText("");
                        productList.clear();
                        // the adapter only exists once a product list has been loaded
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the product list as the root of a new task, dropping this
                        // screen and everything else on the back stack.
                        Intent intent = new Intent(SearchUrdu.this, ProductListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
        initRecyclerView();
        // Hidden at launch because the box starts empty; afterTextChanged keeps its visibility in
        // step with the text from then on.
        btnClose.setVisibility(View.GONE);
        txtSearchByKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtSearchByKeyword.getText().length() == 0) {
                    btnClose.setVisibility(View.GONE);
                } else
                    btnClose.setVisibility(View.VISIBLE);


                // A suggestion request goes out on every edit, so typing "abc" sends three;
                // whichever response is handled last sets the dropdown's contents.
                Call<List<String>> call = apiInterface.usuggestions(txtSearchByKeyword.getText().toString());
                call.enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        // A null body, which Retrofit gives for an error status, leaves the
                        // current suggestions in place; network failures are ignored as well.
                        if (response.body() == null) {
                            return;
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchUrdu.this, android.R.layout.simple_list_item_1, response.body());
                        txtSearchByKeyword.setAdapter(adapter);
                        // Threshold 1 lets the dropdown open after a single typed character.
                        txtSearchByKeyword.setThreshold(1);
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {

                    }


                });
            }
        });

    }

    /**
     * Fetches page 1 for the activity's filter field, which already holds the keyword set by the
     * caller, and drives the multi-state view from the outcome. Every path, including failure,
     * ends with the swipe spinner stopped.
     */
    public void filter(final SimpleMultiStateView chameleon, FilterModel filterModel) {
        // Re-applied on each request so the user name always travels with the query.
        filter.setUser(user);
        chameleon.setViewState(MultiStateView.VIEW_STATE_LOADING);
        Call<List<Product>> call = apiInterface.product(1, filter);
        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                if (response.body() == null) {
                    chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // An empty result only switches to the empty view; productList keeps the previous
                // rows until the clear button or a later load empties it.
                if (response.body().size() == 0) {
                    SearchUrdu.this.chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                } else {
                    productList.clear();
                    productList.addAll(response.body());
                    // language was read once in onCreate; "urdu" picks the Urdu adapter and any
                    // other value, the empty default included, picks the header adapter. Both get
                    // the same productList and filter.
                    if (language.equals("urdu")) {
                        mAdapter = new ProductAdapterUrdu(productList, getApplicationContext(), 1, filter);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter = new ProductAdapterWithHeader(productList, getApplicationContext(), 1, filter);
                        recyclerView.setAdapter(mAdapter);
                    }


                    chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.notifyDataSetChanged();
                }

                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                mSwipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * Hides the soft keyboard through the window token of whichever view has focus; does nothing
     * when no view is focused.
     */
    private void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets up the multi-state view, list layout and row taps, then loads page 1 once if the device
     * reports being online. Unlike filter(), this load never stops the swipe spinner, and the
     * swipe gesture is wired only on the online path.
     */
    public void initRecyclerView() {
        filter.setUser(user);
        chameleon = (SimpleMultiStateView) findViewById(R.id.multi_state_view);
        chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View view) {
                // Listeners are attached as each state's view is inflated; the fail and empty
                // views both offer a retry that reruns filter() with the current keyword, and
                // filter() does not recheck connectivity.
                if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                    view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filter(chameleon, filter);
                        }
                    });
                } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                    view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filter(chameleon, filter);
                        }
                    });
                } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }

            }
        });
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        // This touch listener is added once, when the list is set up. It reads
        // mAdapter and productList at click time, so it also serves adapters that
        // filter() installs later.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap on the last adapter position opens nothing: with 5 items only positions 0
                // to 3 open details. The position is used directly as an index into productList.
                if (position != mAdapter.getItemCount() - 1) {

                    Pair<View, String> imgPair = Pair.create((View) view.findViewById(R.id.cardImg), "imgtra");

                    // The cast holds because every load fills productList from a List<Product>.
                    Product product = (Product) productList.get(position);
                    Intent intent = new Intent(SearchUrdu.this, ProductDetails.class);
                    // Animates the tapped card image into the next screen as a shared element
                    // named "imgtra".
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SearchUrdu.this, imgPair);

                    intent.putExtra("product", product);
                    startActivity(intent, options.toBundle());

                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        filter.setUser(user);
        // Built before the connectivity check but enqueued only when online.
        Call<List<Product>> call = apiInterface.product(1, filter);

        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<Product>>() {
                @Override
                public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                    if (response.body() == null) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                        return;
                    }
                    if (response.body().size() == 0) {

                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    // Unlike filter(), a non-null empty body still clears the list and installs an
                    // adapter, so the empty view sits over an empty list.
                    productList.clear();
                    productList.addAll(response.body());
                    if (language.equals("urdu")) {
                        mAdapter = new ProductAdapterUrdu(productList, getApplicationContext(), 1, filter);
                    } else {
                        mAdapter = new ProductAdapterWithHeader(productList, getApplicationContext(), 1, filter);
                    }
                    recyclerView.setAdapter(mAdapter);

                }

                @Override
                public void onFailure(Call<List<Product>> call, Throwable t) {
                    // Any failure, not only a lost connection, shows this same message.
                    Toast.makeText(getApplicationContext(), "no internet connection", Toast.LENGTH_LONG).show();
                    chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
                    Log.d("exception", t.toString());
                }
            });

            // Pulling to refresh restarts the product list screen in a cleared task instead of
            // reloading this search; offline, no refresh listener is set at all.
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            Intent intent = new Intent(SearchUrdu.this, ProductListActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }
            );
        } else {
            // Offline at launch nothing is requested, and the fail view's retry is the only way to
            // load.
            chameleon.setViewState(MultiStateView.VIEW_STATE_FAIL);
            Toast.makeText(SearchUrdu.this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");
        }

    }


}
