/*
 * Second page of the English sell form. It loads the packing choices from the server, offers a
 * fixed unit list that holds only "KG", and writes each spinner choice to the hosting SellActivity
 * as soon as it is made. The Next button checks the fields in screen order. Once all are filled,
 * it stores the minimum order and the total weight on SellActivity and replaces main_layout with
 * SellPage10 on the back stack. The view is built once per instance, so the server request and the
 * listeners are set up only once.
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

/**
 * Second page of the English sell form (the twin of SellSecondPageUrdu). It collects packing,
 * unit, minimum order quantity and weight per pack, stores them on the hosting SellActivity, then
 * shows SellPage10.
 */
public class SellPage9 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    View view;
    FloatingActionButton btnNextPage9;
    MySearchableSpinner spnPacking, spnUnit;
    EditText txtMinimumOrder, txtTotalWeightAndPaking;
    /**
     * A single entry, set to "KG" in init before the adapter is built.
     */
    String unitList[] = new String[1];
    /**
     * Stays null until the packing reply arrives, and stays null if the reply has no body.
     */
    List<PakingModel> pakingModelList;
    /**
     * -1 until the unit spinner reports a selection; KG, the only entry, gives 0.
     */
    int unitPosition = -1;
    // synthetic touch used to pop open the searchable spinners
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * Next page of the form. It is created together with this fragment and reused on every Next.
     */
    Fragment fragment = new SellPage10();
    ApiInterface apiInterface;
    private OnFragmentInteractionListener mListener;

    public SellPage9() {
        // Required empty public constructor
    }

    public static SellPage9 newInstance(String param1, String param2) {
        SellPage9 fragment = new SellPage9();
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
        // The view is kept, so coming back from SellPage10 shows the earlier inputs.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sell_page9, container, false);
            // Because the view is reused, init and its packing request run only on the first
            // onCreateView of this instance.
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
        mListener = null;
    }

    public void init(View view) {
        btnNextPage9 = (FloatingActionButton) view.findViewById(R.id.btnNextPage9);
        spnPacking = (MySearchableSpinner) view.findViewById(R.id.spnPaking);
        spnUnit = (MySearchableSpinner) view.findViewById(R.id.spnUnit);
        txtMinimumOrder = (EditText) view.findViewById(R.id.txtMinimumOrder);
        txtTotalWeightAndPaking = (EditText) view.findViewById(R.id.txtTotalWeightAndPacking);

        unitList[0] = "KG";
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Asynchronous: the packing spinner is empty until the reply arrives, and the listeners
        // below are already set by then.
        apiInterface.getPackingModel("packing").enqueue(new Callback<List<PakingModel>>() {
            @Override
            public void onResponse(Call<List<PakingModel>> call, Response<List<PakingModel>> response) {
                pakingModelList = response.body();
                // A reply without a body, such as a non-2xx one, shows a toast and leaves the
                // spinner empty. Next then stops at the packing check.
                if (pakingModelList == null) {
                    Toast.makeText(MySuperAppApplication.getContext(), "Could not load packing list", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The ArrayAdapter shows each PakingModel through its toString().
                ArrayAdapter<PakingModel> pakingAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, pakingModelList);
                spnPacking.setAdapter(pakingAdapter);
                // A single packing choice is selected without asking. For any other count,
                // including zero, the synthetic touch opens the searchable spinner's list at once.
                if (pakingModelList.size() == 1) {
                    spnPacking.setSelection1(pakingAdapter);
                    // Selecting position 0 fires the packing listener below, which stores the
                    // model on SellActivity and moves focus to the minimum order field.
                    spnPacking.setSelection(0);
                } else {
                    spnPacking.dispatchTouchEvent(motionEvent);
                }
            }

            @Override
            public void onFailure(Call<List<PakingModel>> call, Throwable t) {
                Toast.makeText(MySuperAppApplication.getContext(), "Could not load packing list", Toast.LENGTH_SHORT).show();
            }
        });
        // Unlike the packing list, this adapter is built right away because its single entry is
        // fixed.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.txtSpn, unitList);
        spnUnit.setAdapter(unitAdapter);

        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedUnitModel("KG");
                unitPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnPacking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedPakingModel((PakingModel) parent.getItemAtPosition(position));
                // the minimum order field comes next
                txtMinimumOrder.requestFocus();
                // Selecting a packing moves the user straight on to typing the minimum order.
                openKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnNextPage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in screen order; only the first missing field is flagged per click.
                if (txtMinimumOrder.getText().toString().length() == 0) {
                    txtMinimumOrder.setError("required");
                } else if (txtTotalWeightAndPaking.getText().toString().length() == 0) {
                    txtTotalWeightAndPaking.setError("required");
                } else if (ComFunc.isUnselected(spnPacking.getSelectedView())) {
                    ComFunc.setError(spnPacking.getSelectedView());
                } else if (ComFunc.isUnselected(spnUnit.getSelectedView())) {
                    ComFunc.setError(spnUnit.getSelectedView());
                } else {
                    ((SellActivity) getActivity()).setSelectedMinimunOrderQty(Integer.valueOf(txtMinimumOrder.getText().toString()));
                    ((SellActivity) getActivity()).setSelectedTotalWeightAndPaking(Float.valueOf(txtTotalWeightAndPaking.getText().toString()));
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The same SellPage10 instance, made together with this fragment, is shown on
                    // every Next, under the tag "sol".
                    fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                    // Added to the back stack so Back returns here, where the kept view still
                    // shows the inputs.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    private void openKeyboard() {
        // getSystemService may return null, so the keyboard request below is only made when a
        // manager exists.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT only asks for the keyboard, and the system may decline to show it.
            imm.showSoftInput(txtMinimumOrder, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
