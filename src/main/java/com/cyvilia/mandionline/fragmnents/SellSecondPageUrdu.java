/*
 * Second page of the sell flow, in its Urdu layout. It collects the packing type, unit, minimum
 * order quantity and total weight, stores them on the hosting SellActivity, then swaps in the
 * third page. onCreateView inflates the layout once and calls init, which finds the views, starts
 * an asynchronous fetch of packing options, fills the one-entry unit spinner and installs the
 * listeners. The spinner listeners push the chosen packing model and a fixed "KG" unit to the
 * activity as soon as a choice is made. The next button writes the two numeric fields and
 * navigates only after every check passes, and every listener casts getActivity() to SellActivity.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.models.PakingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellSecondPageUrdu extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    View view;
    FloatingActionButton btnNextPage9;
    MySearchableSpinner spnPacking;
    EditText txtMinimumOrder, txtTotalWeightAndPaking;
    /**
     * Holds exactly one label, filled in init before the unit adapter is built, so the unit
     * spinner offers a single option.
     */
    String unitList[] = new String[1];
    MySearchableSpinner spnUnit;
    List<PakingModel> pakingModelList;
    /**
     * Stays -1 until spnUnit reports a selection, then holds the selected position, which can only
     * be 0 with the one-entry list.
     */
    int unitPosition = -1;
    // Synthetic touch dispatched to a spinner to open its dropdown
    MotionEvent motionEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * A single SellThirdPage is created along with this page and is reused by every successful
     * click of the next button.
     */
    Fragment fragment = new SellThirdPage();
    ApiInterface apiInterface;
    String language;
    private OnFragmentInteractionListener mListener;

    public SellSecondPageUrdu() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellSecondPageUrdu.
     */
    public static SellSecondPageUrdu newInstance(String param1, String param2) {
        SellSecondPageUrdu fragment = new SellSecondPageUrdu();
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
        if (view == null) {
            // The view is inflated only on the first call. Later calls, such as returning from the
            // back stack, hand back the same hierarchy, so init, its listeners and the packing
            // request run once and typed text is kept.
            view = inflater.inflate(R.layout.fragment_sell_second_page_urdu, container, false);

            init(view);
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
        // Cleared on detach, so onButtonPressed does nothing afterwards because of its null check.
        mListener = null;
    }

    public void init(View view) {
        btnNextPage9 = view.findViewById(R.id.btnNextPage9);
        spnPacking = view.findViewById(R.id.spnPaking);
        txtMinimumOrder = view.findViewById(R.id.txtMinimumOrder);
        txtTotalWeightAndPaking = view.findViewById(R.id.txtTotalWeightAndPacking);
        spnUnit = view.findViewById(R.id.spnUnit);

        unitList[0] = "\u06a9\u0644\u0648 \u06af\u0631\u0627\u0645 ";
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The packing list is requested with the fixed key "packing". enqueue returns at once, so
        // spnPacking has no adapter until onResponse runs while the rest of init goes on.
        Call<List<PakingModel>> pakingModelCall = apiInterface.getPackingModel("packing");
        pakingModelCall.enqueue(new Callback<List<PakingModel>>() {
            @Override
            public void onResponse(Call<List<PakingModel>> call, Response<List<PakingModel>> response) {
                // A null body, which Retrofit gives for a non-success response, is handled like a
                // failure: the same toast is shown and the packing spinner stays without an
                // adapter.
                pakingModelList = response.body();
                if (pakingModelList == null) {
                    Toast.makeText(MySuperAppApplication.getContext(), "\u067e\u06cc\u06a9\u0646\u06af \u06a9\u06cc \u0641\u06c1\u0631\u0633\u062a \u0646\u06c1\u06cc\u06ba \u0645\u0644 \u0633\u06a9\u06cc", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rows use spinner_item's txtSpn TextView, and ArrayAdapter shows each PakingModel
                // through its toString.
                ArrayAdapter adapter = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, pakingModelList);
                spnPacking.setAdapter(adapter);
                // With exactly one option, position 0 is selected directly. With zero or several
                // options, the synthetic touch from the motionEvent field opens the dropdown so
                // the user has to choose.
                if (pakingModelList.size() == 1) {
                    spnPacking.setSelection(0);
                } else {
                    spnPacking.dispatchTouchEvent(motionEvent);
                }
            }

            @Override
            public void onFailure(Call<List<PakingModel>> call, Throwable t) {
                Toast.makeText(MySuperAppApplication.getContext(), "\u067e\u06cc\u06a9\u0646\u06af \u06a9\u06cc \u0641\u06c1\u0631\u0633\u062a \u0646\u06c1\u06cc\u06ba \u0645\u0644 \u0633\u06a9\u06cc", Toast.LENGTH_SHORT).show();
            }
        });
        // This adapter takes the activity context rather than the application context the packing
        // adapter uses.
        ArrayAdapter adapter1 = new ArrayAdapter(getActivity(), R.layout.spinner_item, R.id.txtSpn, unitList);
        spnUnit.setAdapter(adapter1);

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ((SellActivity) getActivity()).setSelectedUnitModel("KG");
                // The activity was given the literal "KG" above whatever the position; the
                // position itself is only recorded here.
                unitPosition = adapterView.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnPacking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The chosen PakingModel goes to SellActivity at once. Focus then moves to the
                // minimum order field and the keyboard is requested, so picking a packing leads
                // straight into typing the quantity.
                PakingModel pakingModel = (PakingModel) parent.getItemAtPosition(i);
                ((SellActivity) getActivity()).setSelectedPakingModel(pakingModel);
                txtMinimumOrder.requestFocus();
                openKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnNextPage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: minimum order, total weight, packing spinner, unit
                // spinner. The first failing check marks its view and ends the click, so one error
                // shows per press.
                if (txtMinimumOrder.getText().toString().length() == 0) {
                    txtMinimumOrder.setError("required");
                } else if (txtTotalWeightAndPaking.getText().toString().length() == 0) {
                    txtTotalWeightAndPaking.setError("required");
                } else if (ComFunc.isUnselected(spnPacking.getSelectedView())) {
                    ComFunc.setError(spnPacking.getSelectedView());
                } else if (ComFunc.isUnselected(spnUnit.getSelectedView())) {
                    ComFunc.setError(spnUnit.getSelectedView());
                } else {
                    // Non-empty text is parsed as it stands, e.g. "12" gives 12 for the minimum
                    // order and "3.5" gives 3.5f for the total weight.
                    int min_order_qty = Integer.valueOf(txtMinimumOrder.getText().toString());
                    float totalweight = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                    ((SellActivity) getActivity()).setSelectedMinimunOrderQty(min_order_qty);
                    ((SellActivity) getActivity()).setSelectedTotalWeightAndPaking(totalweight);

                    // The third page replaces whatever is in main_layout under the tag "sol" and
                    // is pushed on the back stack, so Back returns to this page with its retained
                    // view.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                    fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
            }
        });
    }

    /**
     * showSoftInput asks for the keyboard for the minimum order field. It is called after that
     * field has just taken focus.
     */
    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // showSoftInput is called only when the service lookup returned a manager;
            // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
            imm.showSoftInput(txtMinimumOrder, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * This is the contract onButtonPressed calls through mListener, which onDetach resets to null.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
