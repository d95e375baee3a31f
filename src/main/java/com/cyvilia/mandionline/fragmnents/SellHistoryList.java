/*
 * Lists the sell history for the user whose name is stored in default shared preferences, with a
 * count and total of the accepted sales. onCreateView inflates the layout and hands it to
 * initRecyclerViewList. That method reads the language and name preferences and binds the summary
 * views, swapping them for Urdu. It then sets up the RecyclerView and, only when online, sends the
 * history request. The response fills the adapter and the two totals, and adds a tap handler that
 * fetches one record and opens SellHistroyDetails with it.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.AppStatus;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.activities.SellHistroyDetails;
import com.cyvilia.mandionline.adapters.SellHistoryAdapterList;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass that lists the user's sell history.
 * Use the {@link SellHistoryList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SellHistoryList extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    /**
     * Set from each list response. The tap handler indexes into it by adapter position, so it must
     * stay the same list that backs the adapter.
     */
    List<SellHistoryModel> productList;
    ApiInterface apiInterface;
    /**
     * Which views these fields point to depends on the language preference: for Urdu, txtCount is
     * bound to the view with id countLable and countLable to txtCount, and likewise for the total
     * pair.
     */
    TextView txtCount, txtTotalAmount, totalAmountLable, countLable;
    TextView toolbBarTitale;
    /**
     * Running figures for accepted rows, rebuilt from zero on each list response.
     */
    int count = 0;
    Long totalAmount = 0L;
    /**
     * Groups digits in threes with no fraction digits, e.g. 1234567 becomes "1,234,567"; the ".00"
     * suffix is added when the text is set.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###");
    String name, language;

    public SellHistoryList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellHistoryList.
     */

    public static SellHistoryList newInstance(String param1, String param2) {
        // The strings go into the arguments Bundle so the framework can restore them when it
        // recreates the fragment; onCreate reads them back under the same keys.
        SellHistoryList fragment = new SellHistoryList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sell_history_list, container, false);

        // View setup and the network request both run every time the view is created, so returning
        // to this screen reloads the list.
        initRecyclerViewList(v);

        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void initRecyclerViewList(View v) {
        // Both values come from the application-wide default preferences; a missing language key
        // gives the non-Urdu branch below.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = pref.getString("language", "");
        name = pref.getString("name", "");
        // In the Urdu layout, the view ids for values and labels are crossed, so the value fields
        // are bound to the label ids and the other way round.
        if (language.equals("urdu")) {
            // The Urdu layout swaps the value and label views
            txtCount = (TextView) v.findViewById(R.id.countLable);
            txtTotalAmount = (TextView) v.findViewById(R.id.totalAmountLable);

            totalAmountLable = (TextView) v.findViewById(R.id.txtTotalAmount);
            countLable = (TextView) v.findViewById(R.id.txtCount);


            // Only the Urdu branch sets label text in code; the other branch keeps whatever the
            // layout defines.
            totalAmountLable.setText("فروخت کی کل رقم");
            countLable.setText(" کل تعداد خریداری ");


        } else {
            txtCount = (TextView) v.findViewById(R.id.txtCount);
            txtTotalAmount = (TextView) v.findViewById(R.id.txtTotalAmount);
        }

        progressBar = v.findViewById(R.id.pbar);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        recyclerView = v.findViewById(R.id.recycler_View_Buy);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(20));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The call object is built whether or not the device is online, but it is only enqueued
        // inside the online branch below. The three numeric arguments are passed as they stand.
        Call<List<SellHistoryModel>> call = apiInterface.getSellHistory(ComFunc.cov1(name), 1, 1, 1);

        // When offline, no request is sent, the list stays empty and only a toast and log line
        // report it.
        if (AppStatus.getInstance(MySuperAppApplication.getContext()).isOnline()) {

            call.enqueue(new Callback<List<SellHistoryModel>>() {
                @Override
                public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                    // Retrofit on Android delivers this callback on the main thread, so views can
                    // be touched here directly.
                    progressBar.setVisibility(View.VISIBLE);
                    productList = response.body();
                    // A missing body, as for an error status, hides the progress view and leaves
                    // any earlier adapter in place.
                    if (productList == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    SellHistoryAdapterList adapter = new SellHistoryAdapterList(productList,
                            MySuperAppApplication.getContext(),1,1);
                    recyclerView.setAdapter(adapter);
                    // Only rows whose STATUS is exactly "Accepted" are counted and summed; other
                    // rows still appear in the list. Reset first, so a repeat load does not add onto
                    // earlier figures.
                    count = 0;
                    totalAmount = 0L;
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).getSTATUS().equals("Accepted")) {
                            // intValue() drops any fractional part of a non-integer amount before
                            // it is added to the long total. Example: rows Accepted 1200, Accepted
                            // 800 and another status at 500 give count 2 and total 2000, shown as
                            // "2,000.00".
                            totalAmount = totalAmount + productList.get(i).getAMOUNT().intValue();
                            count = count + 1;
                        }
                    }
                    // The formatter prints whole units only, so the cents part is a fixed literal.
                    txtTotalAmount.setText(formatter.format(totalAmount) + ".00");

                    txtCount.setText(String.valueOf(count));
                    // Gives the count view the total view's current width so the two figures line
                    // up.
                    txtCount.setWidth(txtTotalAmount.getWidth());

                    if (language.equals("urdu")) {

                    } else {

                    }

                    progressBar.setVisibility(View.GONE);

                    // Taps on a row go to RecyclerTouchListener's ClickListener; long presses do
                    // nothing.
                    recyclerView.addOnItemTouchListener(
                            new RecyclerTouchListener(MySuperAppApplication.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // A position equal to the list size would be one past the last
                                    // element, so get() is not reached for it.
                                    if (position == productList.size()) return;

                                    final SellHistoryModel product = productList.get(position);

                                    // The detail request takes the row's ID together with the name
                                    // exactly as read from preferences.
                                    apiInterface.getSingleSellHistory(product.getID(), name).enqueue(new Callback<SellHistoryModelSingle>() {
                                        @Override
                                        public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                            // A null body, for example on an error status, shows
                                            // the HTTP status code instead of opening the details
                                            // screen.
                                            if (response.body() == null) {
                                                Toast.makeText(MySuperAppApplication.getContext(), "Error: " + response.code(), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            // The screen may have been left before the answer came.
                                            if (!isAdded()) return;
                                            if (language.equals("urdu")) {
                                                // The product and its buying history from the
                                                // single-record response travel to
                                                // SellHistroyDetails as extras under the keys
                                                // "product" and "history".
                                                Intent mIntent = new Intent(getActivity(), SellHistroyDetails.class);
                                                mIntent.putExtra("product", response.body().getProduct());
                                                mIntent.putExtra("history", response.body().getBuying());
                                                startActivity(mIntent);
                                            } else {
                                                Intent mIntent = new Intent(getActivity(), SellHistroyDetails.class);
                                                mIntent.putExtra("product", response.body().getProduct());
                                                mIntent.putExtra("history", response.body().getBuying());
                                                startActivity(mIntent);
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                            // String.valueOf turns a null message into the text
                                            // "null" rather than passing null to the toast.
                                            Toast.makeText(MySuperAppApplication.getContext(), String.valueOf(t.getMessage()),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }

                            }));


                }

                @Override
                public void onFailure(Call<List<SellHistoryModel>> call, Throwable t) {
                    // Network or parse failures of the list request leave the list empty and the
                    // progress view in its current state.
                    Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());

                }
            });
        } else {
            Toast.makeText(MySuperAppApplication.getContext(), "You are not online!!!!", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");

        }
    }


    /**
     * Callback for passing interaction events from this fragment
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
