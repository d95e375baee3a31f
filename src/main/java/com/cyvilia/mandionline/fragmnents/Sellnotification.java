/*
 * Fetches the user's sell notification groups from the server and lists them in a RecyclerView.
 * onCreateView inflates the layout and hands the view to init. init reads the stored name and
 * language from default shared preferences and enqueues an asynchronous getNotificationSell
 * request. When the reply arrives, onResponse configures the RecyclerView and attaches a
 * NotiGroupAdapter over the response body. onFailure hides the progress bar and shows a toast
 * whose text depends on the stored language.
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
import com.cyvilia.mandionline.adapters.NotiGroupAdapter;
import com.cyvilia.mandionline.models.NotiGroupModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sellnotification extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView toolBartitle;
    /**
     * Replaced by the body of each response and then handed straight to the adapter, so the
     * adapter and this field share the same list.
     */
    List<NotiGroupModel> notifiactionDataList;
    NotiGroupAdapter mAdapter;
    ApiInterface apiInterface;
    NotifiactionData notifiactionData;
    List<NotiGroupModel> finalListl = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    /**
     * Both strings are read once in init before the request is enqueued, so they are already set
     * when either callback runs.
     */
    String name;
    String language;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;

    public Sellnotification() {

    }

    /**
     * The two strings go into the argument Bundle, which the framework keeps across fragment
     * recreation; onCreate copies them back into mParam1 and mParam2.
     */
    public static Sellnotification newInstance(String param1, String param2) {
        Sellnotification fragment = new Sellnotification();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor is used without newInstance, in which
        // case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =inflater.inflate(R.layout.fragment_sellnotification, container,
                false);;
        // init needs the inflated view to find the RecyclerView and the progress bar, so it must
        // run before the view is returned.
        init(view);
        return view;
    }



    /**
     * Forwards the uri only when a listener is set; otherwise the call does nothing.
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
        // Dropping the listener on detach stops the fragment from calling into an activity it no
        // longer belongs to.
        mListener = null;
    }

    public void init(View v) {
        // A new ApiInterface proxy is built from the shared client each time the view is created.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        recyclerView=(RecyclerView)v.findViewById(R.id.recycler_View1);

        // getActivity() is non-null here because init runs from onCreateView while attached; both
        // values default to an empty string when missing.
        SharedPreferences shared_pre= PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        name = shared_pre.getString("name","");
        language= shared_pre.getString("language","");

        if(!language.equals("urdu")){}
        else {}

        // The request sends the name after ComFunc.cov1 together with the literal 1, and expects a
        // list of NotiGroupModel back.
        Call <List<NotiGroupModel>> call = apiInterface.getNotificationSell(com.cyvilia.mandionline.ComFunc.cov1(name), 1);
        // enqueue returns at once; onResponse or onFailure runs later on the main thread, so the
        // view setup below happens after init has returned.
        call.enqueue(new Callback<List<NotiGroupModel>>() {
            @Override
            public void onResponse(Call<List<NotiGroupModel>> call, Response<List<NotiGroupModel>> response) {
                // The progress bar is looked up from the captured view and is shown and then
                // hidden within this single callback.
                progressBar = v.findViewById(R.id.pbarNotifications);
                progressBar.setVisibility(View.VISIBLE);
                // Retrofit calls onResponse for any HTTP status, and body() is the parsed list
                // that the adapter is given.
                notifiactionDataList = response.body();
                recyclerView.setHasFixedSize(true);
                // use a linear layout manager
                LinearLayoutManager layoutManager = new LinearLayoutManager(MySuperAppApplication.getContext());
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SimpleItemDecorator(10));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setNestedScrollingEnabled(false);


                // A new adapter wraps the list with the application context and the value 0,
                // replacing any adapter the RecyclerView had.
                mAdapter = new NotiGroupAdapter(notifiactionDataList, MySuperAppApplication.getContext(),0);
                recyclerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onFailure(Call<List<NotiGroupModel>> call, Throwable t) {
                // The bar is found through the view because progressBar is assigned only in
                // onResponse and may still be null here.
                v.findViewById(R.id.pbarNotifications).setVisibility(View.INVISIBLE);
                // The text is Urdu only when the stored language is exactly "urdu" and English
                // otherwise; the application context keeps the toast independent of the activity.
                Toast.makeText(MySuperAppApplication.getContext(), language.equals("urdu") ? "رابطہ نہیں ہو سکا۔ براہ کرم اپنا انٹرنیٹ کنکشن چیک کریں۔" : "Could not load notifications. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Callback for interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * A host implements this to receive the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
