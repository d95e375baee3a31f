/*
 * Shows the signed-in user's buy history as a single-column vertical list, with a count and a
 * summed amount of the entries whose status is "Accepted". onCreateView inflates the layout and
 * passes it to initRecyclerViewList. That method reads the language and name preferences, binds
 * the summary views and configures the list, then enqueues the history request only when the
 * device is reported online. A successful response fills the adapter and totals, then attaches a
 * touch listener. Each tap fetches the entry's full record and starts an English or Urdu details
 * activity. Fields set during setup are read later by those asynchronous callbacks.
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
import com.cyvilia.mandionline.activities.MyOrderDetails;
import com.cyvilia.mandionline.activities.MyOrderDetailsUrdu;
import com.cyvilia.mandionline.adapters.BuyHistoryAdapterList;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyHistoryList extends Fragment {

    /**
     * txtCount and txtTotalAmount hold the computed values; which views they point to is decided
     * by the language branch in initRecyclerViewList.
     */
    TextView toolbBarTitale,txtCount,txtTotalAmount;
    GifTextView progressBar;
    RecyclerView recyclerView;
    /**
     * The most recent non-null response; tap positions index into it, so it must be the list the
     * adapter was created with.
     */
    List<BuyHistoryModel> productList;
    ApiInterface apiInterface;
    String name,language;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Both totals are zeroed at the start of each response before summing, so earlier results are
     * never carried over.
     */
    int count=0;
    Long totalAmount=0L;
    /**
     * Prints whole numbers with locale grouping and no decimals; for example, 98765 becomes
     * "98,765" in an English locale and is displayed as "98,765.00" once ".00" is appended.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###");

    private OnFragmentInteractionListener mListener;
    TextView totalAmountLable,countLable;

    /**
     * Arguments survive recreation, because the framework rebuilds the fragment with the empty
     * constructor and restores only this Bundle; onCreate copies the values back into fields.
     */
    public static BuyHistoryList  newInstance(String param1, String param2) {
        BuyHistoryList fragment = new BuyHistoryList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BuyHistoryList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the plain constructor is used, both params remain
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the returned view to container, so attachToRoot is false.
        View view= inflater.inflate(R.layout.fragment_buy_history_list, container, false);
        // Must follow inflation, because the setup method finds its views inside this layout.
        initRecyclerViewList(view);

        return view;
    }

    /**
     * Does nothing unless mListener is set; onDetach nulls it so the host is not called after
     * detachment.
     */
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
    /**
     * Reads preferences on every call; empty defaults send an unset language down the English
     * branch and pass an unset name to ComFunc.cov1 unchanged.
     */
    public void initRecyclerViewList(final View view){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language=pref.getString("language", "");
        name=pref.getString("name", "");
        // Urdu mode swaps the bindings: the value fields use the views with the label IDs, and the
        // views with the value IDs become captions holding fixed Urdu text. English mode binds the
        // value fields directly and leaves the captions alone.
        if (language.equals("urdu")){
            txtCount=(TextView) view.findViewById(R.id.countLable);
            txtTotalAmount=(TextView)view.findViewById(R.id.totalAmountLable);
            totalAmountLable=(TextView)view.findViewById(R.id.txtTotalAmount);
            countLable=(TextView)view.findViewById(R.id.txtCount);
            totalAmountLable.setText("خریداری کی کل رقم");
            countLable.setText(" کل تعداد خریداری ");

        }else{
            txtCount=(TextView) view.findViewById(R.id.txtCount);
            txtTotalAmount=(TextView)view.findViewById(R.id.txtTotalAmount);


        }

        progressBar=(GifTextView)view.findViewById(R.id.pbar);

        // One interface instance serves both the list request and the per-item requests made on
        // tap.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_View_Buy);
        recyclerView.setHasFixedSize(true);
        // Vertical one-column list; entry n sits at adapter position n-1.
        LinearLayoutManager sLayoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(sLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(20));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // The call is created up front but sent only if the online check passes.
        final Call<List<BuyHistoryModel>> responseCallList=apiInterface.getBuyHistory(ComFunc.cov1(name),1,1,1);

        if (AppStatus.getInstance(MySuperAppApplication.getContext()).isOnline())
        {
            // Retrofit's asynchronous enqueue delivers its callbacks on the Android main thread,
            // which is why views are updated from here directly.
            responseCallList.enqueue(new Callback<List<BuyHistoryModel>>() {
                @Override
                public void onResponse(Call<List<BuyHistoryModel>> call, Response<List<BuyHistoryModel>> response) {
                    progressBar.setVisibility(View.VISIBLE);
                    // A non-2xx response yields a null body; the indicator is hidden and nothing
                    // else changes.
                    productList=response.body();
                    if(productList==null){
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // The adapter gets productList itself, so adapter positions and productList
                    // indexes refer to the same entries.
                    BuyHistoryAdapterList nAdapter=new BuyHistoryAdapterList(productList,MySuperAppApplication.getContext(),1,1);
                    recyclerView.setAdapter(nAdapter);
                    count=0;
                    totalAmount=0L;
                    // Case-sensitive match on "Accepted", adding each amount's whole-number part.
                    // Example: 999.9 Accepted and 50 Rejected give count 1 and totalAmount 999,
                    // displayed as "999.00".
                    for (int i=0;i<productList.size();i++){
                        if(productList.get(i).getSTATUS().equals("Accepted")){
                            totalAmount=totalAmount+productList.get(i).getAMOUNT().intValue();
                            count=count+1;
                        }

                    }
                    txtTotalAmount.setText(formatter.format(totalAmount)+".00");
                    txtCount.setText(String.valueOf(count));
                    // Copies the total view's width to the count view for alignment; before the
                    // total view is laid out this width is 0.
                    txtCount.setWidth(txtTotalAmount.getWidth());
                    if(language.equals("urdu")){

                    }else{


                    }

                    progressBar.setVisibility(View.GONE);
                    // Tapping becomes active only once a non-null list has arrived.
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(MySuperAppApplication.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            // Valid positions are 0 to size-1; a position equal to size is dropped
                            // here so get() cannot throw IndexOutOfBoundsException.
                            if(position==productList.size()) return;
                            final BuyHistoryModel data=productList.get(position);
                            // Looks up the tapped entry's full record by ID and the stored name;
                            // only this reply opens the details screen.
                            apiInterface.getSingleBuyHistory(data.getID(),name).enqueue(new Callback<BuyHistoryModelSingle>() {
                                @Override
                                public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                                    // With no body, the toast shows the HTTP status, such as
                                    // "Error: 404", and no screen is opened.
                                    if(response.body()==null){
                                        Toast.makeText(MySuperAppApplication.getContext(),"Error: "+response.code(),Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The screen may have been left before the answer came.
                                    if(!isAdded()) return;
                                    // The extras "product" and "history" are the same in both
                                    // branches; only the activity class follows the language
                                    // preference.
                                    if(language.equals("urdu")){
                                        Intent intent=new Intent(getActivity(), MyOrderDetailsUrdu.class);
                                        intent.putExtra("product",response.body().getProduct());
                                        intent.putExtra("history",response.body().getBuying());
                                        startActivity(intent);
                                    }else{
                                        Intent intent=new Intent(getActivity(), MyOrderDetails.class);
                                        intent.putExtra("product",response.body().getProduct());
                                        intent.putExtra("history",response.body().getBuying());
                                        startActivity(intent);
                                    }

                                }

                                @Override
                                public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                                    // Shows only the throwable's message in a short toast, without
                                    // logging; String.valueOf turns a null message into the text
                                    // "null".
                                    Toast.makeText(MySuperAppApplication.getContext(),String.valueOf(t.getMessage()),Toast.LENGTH_SHORT).show();
                                }
                            });


                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));
                }

                @Override
                public void onFailure(Call<List<BuyHistoryModel>> call, Throwable t) {
                    // A failed list request leaves the screen unchanged, shows the error text in a
                    // toast and logs it under "exception".
                    Toast.makeText(MySuperAppApplication.getContext(),t.toString(),Toast.LENGTH_LONG).show();
                    Log.d("exception",t.toString());
                }
            });
        }else{
            // Offline, no request is made and the list stays empty.
            Toast.makeText(MySuperAppApplication.getContext(),"You are not online!!!!",Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");

        }



    }//initRecylerView


}
