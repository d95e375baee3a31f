/*
 * Loads the notification groups returned by getNotificationBuy for the stored user name and shows
 * them in a vertical list. onCreateView inflates the layout and calls init. init reads the name
 * and language preferences and enqueues a single request. The RecyclerView gets its layout
 * manager, decoration and adapter only inside the success callback. The failure callback hides the
 * progress bar and shows a connection message in Urdu or English, following the language
 * preference.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.NotiGroupAdapterBuy;
import com.cyvilia.mandionline.models.NotiGroupModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyNotifications extends Fragment {

    TextView toolBartitle;
    RecyclerView recyclerView;
    NotiGroupAdapterBuy mAdapter;
    List<NotiGroupModel> finalListl = new ArrayList<NotiGroupModel>();
    /**
     * Replaced by each response body and passed straight to a new adapter.
     */
    List<NotiGroupModel> notifiactionDataList;
    NotifiactionData notifiactionData;
    String name,language;
    ProgressBar progressBar;
    ApiInterface apiInterface;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public static BuyNotifications newInstance(String param1, String param2) {
        BuyNotifications fragment = new BuyNotifications();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BuyNotifications() {
        // Required empty public constructor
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
        View view= inflater.inflate(R.layout.fragment_buy_notifications, container, false);
        // init finds views inside this inflated layout, so it has to run after inflation.
        init(view);

        return view;
    }

    /**
     * Calls the listener only while mListener is non-null; onDetach clears it.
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
     * No connectivity check is made here: the request is always enqueued, and offline cases end in
     * onFailure.
     */
    public void init(final View view){
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_View1);
        // getActivity() is available because init runs from onCreateView while the fragment is
        // attached.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        name=pref.getString("name", "");
        language=pref.getString("language", "");
        if(language.equals("urdu")){
        }else{

        }

        Call<List<NotiGroupModel>> call=apiInterface.getNotificationBuy(ComFunc.cov1(name),1);
        call.enqueue(new Callback<List<NotiGroupModel>>() {
            @Override
            public void onResponse(Call<List<NotiGroupModel>> call, Response<List<NotiGroupModel>> response) {
                // progressBar is first assigned here, so it is still null before a successful
                // response; this is why onFailure finds the view by ID instead of using the field.
                progressBar=(ProgressBar)view.findViewById(R.id.pbarNotifications);
                progressBar.setVisibility(View.VISIBLE);
                notifiactionDataList=response.body();
                // List configuration happens per successful response; disabling nested scrolling
                // keeps the list from taking part in a scrolling parent's nested scroll.
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager sLayoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setLayoutManager(sLayoutManager);
                recyclerView.addItemDecoration(new SimpleItemDecorator(10));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setNestedScrollingEnabled(false);

                // A fresh adapter wraps the response list on every successful response.
                mAdapter = new NotiGroupAdapterBuy(notifiactionDataList,MySuperAppApplication.getContext(),1);
                recyclerView.setAdapter(mAdapter);
                // INVISIBLE keeps the bar's space in the layout, whereas GONE would remove it.
                progressBar.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFailure(Call<List<NotiGroupModel>> call, Throwable t) {
                view.findViewById(R.id.pbarNotifications).setVisibility(View.INVISIBLE);
                // The message language follows the preference read in init; the progress bar is
                // hidden first so it does not keep spinning after the failure.
                Toast.makeText(MySuperAppApplication.getContext(), language.equals("urdu") ? "رابطہ نہیں ہو سکا۔ براہ کرم اپنا انٹرنیٹ کنکشن چیک کریں۔" : "Could not load notifications. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

}
