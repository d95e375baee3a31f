/*
 * Fetches the user's sell quote notifications from the server and lists them one by one in a
 * RecyclerView. It inflates the same fragment_sellnotification layout as the group screen and
 * reuses its RecyclerView and progress bar ids. init reads the stored name and language from
 * preferences, then enqueues getNotificationSellQuotes. On a reply it binds a NotificationAdapter
 * over a list of NotifiactionData rather than grouped models. A failure hides the bar and shows a
 * toast in Urdu or English.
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
import com.cyvilia.mandionline.adapters.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellnotificationQuotes extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView toolBartitle;
    /**
     * Set to the response body in onResponse; the adapter receives this same list object.
     */
    List<NotifiactionData> notifiactionDataList;

    NotificationAdapter mAdapter;
    ApiInterface apiInterface;
    NotifiactionData notifiactionData;
    List<NotifiactionData> finalListl = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    /**
     * Filled in init from preferences with "" as the default; language later picks the toast text
     * in onFailure.
     */
    String name;
    String language;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;

    public SellnotificationQuotes() {

    }

    /**
     * Puts both strings into the argument Bundle so the framework can restore them when it
     * recreates the fragment; onCreate reads them back.
     */
    public static SellnotificationQuotes newInstance(String param1, String param2) {
        SellnotificationQuotes fragment = new SellnotificationQuotes();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the empty constructor is used directly, mParam1 and
        // mParam2 remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with attachToRoot false leaves attaching to the fragment manager; the layout
        // is shared with Sellnotification.
        View view = inflater.inflate(R.layout.fragment_sellnotification, container,
                false);
        ;
        // The view must be inflated before init, which looks up its children.
        init(view);
        return view;
    }


    /**
     * Delivers the uri to the listener only if one is present.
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
        // The listener is cleared so no callback reaches a detached activity.
        mListener = null;
    }

    public void init(View v) {
        // Each call builds a fresh ApiInterface from the shared client.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_View1);

        // Runs during onCreateView, while getActivity() is available; missing keys yield empty
        // strings.
        SharedPreferences shared_pre = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        name = shared_pre.getString("name", "");
        language = shared_pre.getString("language", "");

        if (!language.equals("urdu")) {
        } else {
        }

        // Sends the name after ComFunc.cov1 and the literal 1; the reply is parsed as a flat list
        // of NotifiactionData.
        Call<List<NotifiactionData>> call = apiInterface.getNotificationSellQuotes(com.cyvilia.mandionline.ComFunc.cov1(name), 1);
        // The callbacks run later on the main thread, after init and onCreateView have already
        // returned.
        call.enqueue(new Callback<List<NotifiactionData>>() {
            @Override
            public void onResponse(Call<List<NotifiactionData>> call, Response<List<NotifiactionData>> response) {
                // Found from the captured view, then made visible and hidden again before this
                // callback ends.
                progressBar = v.findViewById(R.id.pbarNotifications);
                progressBar.setVisibility(View.VISIBLE);
                // onResponse fires for every HTTP status; body() supplies the parsed list for the
                // adapter.
                notifiactionDataList = response.body();
                recyclerView.setHasFixedSize(true);
                // use a linear layout manager
                LinearLayoutManager layoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SimpleItemDecorator(10));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setNestedScrollingEnabled(false);


                // NotificationAdapter takes only the list and the application context, unlike the
                // three-argument group adapter.
                mAdapter = new NotificationAdapter(notifiactionDataList, MySuperAppApplication.getContext());
                recyclerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onFailure(Call<List<NotifiactionData>> call, Throwable t) {
                // Looked up directly, since the progressBar field is set only on the response
                // path.
                v.findViewById(R.id.pbarNotifications).setVisibility(View.INVISIBLE);
                // Urdu text when language equals "urdu" exactly, English otherwise; built with the
                // application context.
                Toast.makeText(MySuperAppApplication.getContext(), language.equals("urdu") ? "رابطہ نہیں ہو سکا۔ براہ کرم اپنا انٹرنیٹ کنکشن چیک کریں۔" : "Could not load notifications. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Callback for interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri forwarded by onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
