/*
 * Shows the user's sell history in a two-column grid, with the number and total amount of accepted
 * entries above it. initRecyclerViewGrid reads the language and user name from default shared
 * preferences, sets up the grid and requests the history list when the device is online. On a
 * response, it fills the adapter, sums the accepted entries and adds a touch listener. Tapping an
 * entry fetches that entry's details and opens SellHistroyDetails with them. The loaded list is
 * kept in productList, so the click handler indexes the same list the adapter shows.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.cyvilia.mandionline.adapters.SellHistoryAdapterGrid;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellHistoryGrid extends Fragment {


    /**
     * Set from each history response and read by the click handler to map a tapped position to an
     * entry.
     */
    List<SellHistoryModel> productList;
    ApiInterface apiInterface;
    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    RecyclerView recyclerView;
    TextView txtCount, txtTotalAmount, countLable, totalAmountLable;
    String language, name;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    TextView toolbBarTitale;
    /**
     * Both totals are overwritten for each response. totalAmount is a Long, so large sums do not
     * wrap at the int limit.
     */
    int count =0;
    Long totalAmount =0L;

    /**
     * Groups digits by thousands with no decimals. For example, 1234567 becomes "1,234,567", and
     * ".00" is appended when shown.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###");
    private OnFragmentInteractionListener mListener;

    public SellHistoryGrid() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings as fragment arguments, which onCreate copies into mParam1 and
     * mParam2.
     */
    public static SellHistoryGrid newInstance(String param1, String param2) {
        SellHistoryGrid fragment = new SellHistoryGrid();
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
        View view = inflater.inflate(R.layout.fragment_sell_history_grid, container, false);
        // The request is started while the view is being built, so each new view of this fragment
        // loads the list again.
        initRecyclerViewGrid(view);

        return view;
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

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
    public void initRecyclerViewGrid(View view) {

        // The stored name is sent with both the list request and the details request.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = sharedPreferences.getString("language", "");
        name = sharedPreferences.getString("name", "");
        // For Urdu the ids are crossed. The fields that later receive the count and total are
        // bound to the label views, and the label fields are bound to the value views, which are
        // given Urdu captions.
        if (language.equals("urdu")) {
            txtCount = (TextView) view.findViewById(R.id.countLable);
            txtTotalAmount = (TextView) view.findViewById(R.id.totalAmountLable);
            totalAmountLable =(TextView) view.findViewById(R.id.txtTotalAmount);
            countLable =(TextView) view.findViewById(R.id.txtCount);
            totalAmountLable.setText("فروخت کی کل رقم");
            countLable.setText(" کل تعداد خریداری ");
        } else {
            txtCount = (TextView) view.findViewById(R.id.txtCount);
            txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);

        }
        progressBar = (GifTextView) view.findViewById(R.id.pbar);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_View_Buy);
        recyclerView.setHasFixedSize(true);
        // Two items per row, with 20 passed to the decorator as the item spacing.
        GridLayoutManager mLayoutManager = new GridLayoutManager(MySuperAppApplication.getContext(),2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(20));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The call object is always built, but it is enqueued only when AppStatus reports the
        // device online.
        Call<List<SellHistoryModel>> call = apiInterface.getSellHistory(ComFunc.cov1(name), 1, 1, 1);
        if (AppStatus.getInstance(MySuperAppApplication.getContext()).isOnline()) {
            call.enqueue(new Callback<List<SellHistoryModel>>() {
                @Override
                public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                    // The progress view stays visible only while this callback builds the grid. It
                    // is hidden again on both the null and the success paths.
                    progressBar.setVisibility(View.VISIBLE);
                    // An error status leaves the body null, in which case nothing is shown.
                    productList = response.body();
                    if (productList == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }

                    SellHistoryAdapterGrid adapter = new SellHistoryAdapterGrid(productList, MySuperAppApplication.getContext());
                    recyclerView.setAdapter(adapter);
                    // totals are recomputed for every loaded list
                    totalAmount = 0L;
                    count = 0;
                    // Only entries with status "Accepted" count. For example, accepted amounts of
                    // 1500.75 and 200 plus one rejected entry give count 2 and totalAmount 1700,
                    // because intValue drops the fraction.
                    for(int i=0;i<productList.size();i++){
                        if(productList.get(i).getSTATUS().equals("Accepted")) {
                            totalAmount =totalAmount+ productList.get(i).getAMOUNT().intValue();
                            count++;
                        }
                    }
                    // With totalAmount 1700, this shows "1,700.00".
                    txtTotalAmount.setText(formatter.format(totalAmount)+".00");
                    txtCount.setText(String.valueOf(count));
                    // Gives the count view the total view's current width. A view that has not
                    // been laid out yet reports a width of 0.
                    txtCount.setWidth(txtTotalAmount.getWidth());
                    if (language.equals("urdu")) {

                    }else{


                    }
                    progressBar.setVisibility(View.GONE);
                    // The listener is added inside the response, so taps are handled only after a
                    // list has loaded.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(MySuperAppApplication.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            // the last row is the adapter's loading row
                            if (position == productList.size()) return;
                            final SellHistoryModel sellHistoryModel = productList.get(position);
                            // Details are fetched by the tapped entry's ID, so each tap makes a
                            // new request.
                            Call<SellHistoryModelSingle> call = apiInterface.getSingleSellHistory(sellHistoryModel.getID(), name);
                            call.enqueue(new Callback<SellHistoryModelSingle>() {
                                @Override
                                public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                    // A missing body shows the HTTP code in a toast and does not
                                    // open the details screen.
                                    if (response.body() == null) {
                                        Toast.makeText(MySuperAppApplication.getContext(), "Error: " + response.code(), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The screen may have been left before the answer came.
                                    if (!isAdded()) return;
                                    // Both language branches start SellHistroyDetails with the
                                    // same "product" and "history" extras, taken from the details
                                    // response.
                                    if (language.equals("urdu")) {
                                        Intent intent = new Intent(getActivity(), SellHistroyDetails.class);
                                        intent.putExtra("product", response.body().getProduct());
                                        intent.putExtra("history", response.body().getBuying());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), SellHistroyDetails.class);
                                        intent.putExtra("product", response.body().getProduct());
                                        intent.putExtra("history", response.body().getBuying());
                                        startActivity(intent);
                                    }
                                }

                                // A failed details request is reported with a toast.
                                @Override
                                public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                    Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                                    Log.d("exception", t.toString());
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
                    // A failed list request leaves the grid empty and the totals unchanged, and
                    // shows the error in a toast.
                    Toast.makeText(MySuperAppApplication.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());
                }
            });
        } else {
            // Offline, no request is made and only a toast is shown.
            Toast.makeText(MySuperAppApplication.getContext(), "You are not online!!!!", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");
        }

    }

}
