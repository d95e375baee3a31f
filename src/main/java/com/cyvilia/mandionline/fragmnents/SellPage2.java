/*
 * Lets the seller pick a product type for the subcategory chosen earlier, then routes to the next
 * sell page according to which further attributes the type has. Each time the view is created,
 * init loads the types from the server into the spinner and reselects the last chosen position.
 * Before any selection, Next only marks the spinner with an error. Selecting a type stores it on
 * SellActivity and installs a Next handler that asks for sizes, trademarks and remarks in turn. It
 * stops at the first non-empty list and opens SellPage3, SellPage4 or SellPage5, or SellPage6 when
 * all three are empty.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellPage2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    List<TypeModel> typeModelList;
    SearchableSpinner spnType;
    FloatingActionButton btnNextPage2;
    /**
     * Replaced with the page chosen by each Next press before it is committed.
     */
    Fragment fragment;
    ApiInterface apiInterface;
    /**
     * A value of -1 means no type chosen yet. The field outlives view recreation, so the reloaded
     * list can restore the selection.
     */
    int typePosition = -1;

    public SellPage2() {
        // Required empty public constructor
    }

    public static SellPage2 newInstance(String param1, String param2) {
        SellPage2 fragment = new SellPage2();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sell_page2, container, false);
        btnNextPage2 = (FloatingActionButton) view.findViewById(R.id.btnNextPage2);
        spnType = (SearchableSpinner) view.findViewById(R.id.spnType);

        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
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


    /**
     * The request is only enqueued here and its callback runs after init returns on the main
     * thread. The item listener and the default Next handler below are therefore already in place
     * when the list arrives.
     */
    public void init() {

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getTypeModel("type", ((SellActivity) getActivity()).getSelectedSubCategoryModel().getID())
                .enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        // An empty body leaves the spinner empty and Next in its flag-only mode; a
                        // failure does the same.
                        if (response.body() == null) return;
                        typeModelList = response.body();
                        // ArrayAdapter shows each TypeModel by its toString in the row's txtSpn
                        // view.
                        ArrayAdapter<TypeModel> mArrayAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(mArrayAdapter);
                        // Restores the type chosen on an earlier visit, for example after
                        // returning with Back.
                        if (typePosition != -1) {
                            spnType.setSelection(typePosition);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<TypeModel>> call, Throwable t) {

                    }
                });

        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((SellActivity) getActivity()).setSelectedTypeModel((TypeModel) adapterView.getItemAtPosition(i));
                Toast.makeText(getActivity().getApplicationContext(), String.valueOf(((SellActivity) getActivity()).getSelectedTypeModel().getiD()), Toast.LENGTH_LONG).show();
                typePosition = adapterView.getSelectedItemPosition();
                // next page depends on which of size, trademark and remarks exist for the type
                btnNextPage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read once at press time and captured, so all three chained
                        // requests use the same type.
                        final int typeId = ((SellActivity) getActivity()).getSelectedTypeModel().getiD();
                        apiInterface.getSizeModel("size", typeId).enqueue(new Callback<List<SizeModel>>() {
                            @Override
                            public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                if (response.body() == null) return;
                                // The list is treated as empty when its text is "[]", which is how
                                // an empty standard Java list prints.
                                if (!response.body().toString().equals("[]")) {
                                    fragment = new SellPage3();
                                    FragmentManager fm1 = getFragmentManager();
                                    // getFragmentManager returns null once the fragment is no
                                    // longer attached, so a late response navigates nowhere.
                                    if (fm1 == null) return;
                                    FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                                    fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                                    fragmentTransaction.addToBackStack(null);
                                    // commitAllowingStateLoss is used because the commit happens
                                    // in an asynchronous callback that may arrive after the
                                    // activity saved its state, where a plain commit would throw.
                                    fragmentTransaction.commitAllowingStateLoss();
                                } else {
                                    // Trademarks are asked for only when the type has no sizes.
                                    // Example: sizes [] and trademarks non-empty opens SellPage4,
                                    // and remarks are never requested.
                                    apiInterface.getTradeMarkModel("trademark", typeId).enqueue(new Callback<List<TradeMarkModel>>() {
                                        @Override
                                        public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                            if (response.body() == null) return;
                                            if (!response.body().toString().equals("[]")) {
                                                fragment = new SellPage4();
                                                FragmentManager fm1 = getFragmentManager();
                                                if (fm1 == null) return;
                                                FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                                                fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                                                fragmentTransaction.addToBackStack(null);
                                                fragmentTransaction.commitAllowingStateLoss();
                                            } else {
                                                // Remarks are asked for only when both sizes and
                                                // trademarks are empty.
                                                apiInterface.getRemarksModel("remarks", typeId).enqueue(new Callback<List<RemarksModel>>() {
                                                    @Override
                                                    public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                        if (response.body() == null) return;
                                                        if (!response.body().toString().equals("[]")) {
                                                            fragment = new SellPage5();
                                                            FragmentManager fm1 = getFragmentManager();
                                                            if (fm1 == null) return;
                                                            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                                                            fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                                                            fragmentTransaction.addToBackStack(null);
                                                            fragmentTransaction.commitAllowingStateLoss();
                                                        } else {
                                                            // With no sizes, trademarks or remarks, the flow
                                                            // goes straight to SellPage6.
                                                            fragment = new SellPage6();
                                                            FragmentManager fm1 = getFragmentManager();
                                                            if (fm1 == null) return;
                                                            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                                                            fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                                                            fragmentTransaction.addToBackStack(null);
                                                            fragmentTransaction.commitAllowingStateLoss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<List<RemarksModel>> call, Throwable t) {

                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<TradeMarkModel>> call, Throwable t) {

                                        }
                                    });

                                }
                            }

                            // A failure at any step leaves the page as it is, so Next can be
                            // pressed again.
                            @Override
                            public void onFailure(Call<List<SizeModel>> call, Throwable t) {

                            }
                        });

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // until a type is selected the button only flags the spinner
        btnNextPage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedView is null while the spinner has no rows, so nothing is flagged
                // then. The cast requires the row's root to be a TextView.
                TextView selectedView = (TextView) spnType.getSelectedView();
                if (selectedView != null) selectedView.setError("Reqired");
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
