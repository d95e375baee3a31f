/*
 * When its view is created, the fragment reads "name" and "language" from the default preferences
 * and asks for the buy quote notifications of that name. When the answer arrives, the callback
 * sets up the RecyclerView and hands the response body to a new NotificationAdapter. A failure
 * hides the progress bar and shows a toast in the chosen language. The factory arguments and the
 * interaction interface follow the usual fragment pattern and take no part in loading.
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
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.NotificationAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buy twin of SellnotificationQuotes: lists the user's buy quote notifications (user/buynotifquotes)
 * as flat NotifiactionData items through NotificationAdapter.
 */
public class BuyNotificationsQuotes extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    List<NotifiactionData> notifiactionDataList;

    NotificationAdapter mAdapter;
    ApiInterface apiInterface;
    private String mParam1;
    private String mParam2;
    String name;
    String language;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;

    public BuyNotificationsQuotes() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle through setArguments, so they survive the fragment being
     * recreated, and onCreate reads them back.
     */
    public static BuyNotificationsQuotes newInstance(String param1, String param2) {
        BuyNotificationsQuotes fragment = new BuyNotificationsQuotes();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the two params simply stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same layout as the sell twin: recycler_View1 and pbarNotifications.
        View view = inflater.inflate(R.layout.fragment_sellnotification, container, false);
        // init runs every time the view is created, so each recreation sends the request again.
        init(view);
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
        // Dropped on detach so no reference to the host outlives the attachment.
        mListener = null;
    }

    public void init(final View v) {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_View1);

        // Read on each init, so a change of user or language takes effect the next time the view
        // is built.
        SharedPreferences shared_pre = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // An empty name is still sent when no one is signed in.
        name = shared_pre.getString("name", "");
        language = shared_pre.getString("language", "");

        progressBar = v.findViewById(R.id.pbarNotifications);
        progressBar.setVisibility(View.VISIBLE);
        // The name goes through ComFunc.cov1 like the other requests that carry it.
        Call<List<NotifiactionData>> call = apiInterface.getNotificationBuyQuotes(ComFunc.cov1(name), 1);
        call.enqueue(new Callback<List<NotifiactionData>>() {
            @Override
            public void onResponse(Call<List<NotifiactionData>> call, Response<List<NotifiactionData>> response) {
                notifiactionDataList = response.body();
                // Setup happens inside the callback, so the list is configured only once data or
                // an empty answer has arrived.
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SimpleItemDecorator(10));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Turning nested scrolling off leaves scrolling to an enclosing scroll container.
                recyclerView.setNestedScrollingEnabled(false);

                // Uses the application context rather than getActivity(), so building the adapter
                // doesn't need the fragment to be attached.
                mAdapter = new NotificationAdapter(notifiactionDataList, MySuperAppApplication.getContext());
                recyclerView.setAdapter(mAdapter);
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<List<NotifiactionData>> call, Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                // The language read in init picks the toast text; the list is left without an
                // adapter.
                Toast.makeText(MySuperAppApplication.getContext(), language.equals("urdu") ? "رابطہ نہیں ہو سکا۔ براہ کرم اپنا انٹرنیٹ کنکشن چیک کریں۔" : "Could not load notifications. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
