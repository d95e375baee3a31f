/*
 * Lets the user edit a product's selling mode and prices while editing a product, then passes the
 * values to the host activity and moves on to the picture step. onCreateView reads the saved
 * language and calls inint. inint sets the input hints from the product's rate type, fills the
 * sell-mode spinner, shows or hides the credit fields as the choice changes, and validates input
 * when the next button is pressed. Valid values are written to the host EditProduct activity, and
 * then EditPictures replaces this fragment.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.EditProduct;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class EditPrice extends Fragment {


    FloatingActionButton btnNextPage10;
    SearchableSpinner spnSellOn;
    EditText txtCashPriceSell, txtDuePrice, txtDueDays;
    /**
     * Holds the "language" preference. The value "urdu" selects the Urdu hints and spinner labels;
     * any other value selects English.
     */
    String language;
    ApiInterface apiInterface;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public EditPrice() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the arguments bundle so they survive re-creation. onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static EditPrice newInstance(String param1, String param2) {
        EditPrice fragment = new EditPrice();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was built through newInstance, so a bare
        // constructor leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_edit_price, container, false);
        btnNextPage10 = fragment.findViewById(R.id.btnNextPage10);
        txtCashPriceSell = fragment.findViewById(R.id.txtCashPriceSell);
        txtDuePrice = fragment.findViewById(R.id.txtDuePrice);
        txtDueDays = fragment.findViewById(R.id.txtDueDays);
        spnSellOn = fragment.findViewById(R.id.spnSellOn);
        // The language must be read before inint, because every hint and spinner label below
        // branches on it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        language = sharedPreferences.getString("language", "");
        // If anything in inint throws, the error is printed and the view is still returned. Any
        // setup after the failing step, such as the spinner or button listeners, is then left
        // undone.
        try {
            inint(fragment);
        }catch (Exception e){

            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Forwards the uri only while a listener is set. onDetach clears the listener, so a call after
     * detach does nothing.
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
     * Requires the host activity to be EditProduct. The product's rate type, the target of the
     * validated values and the fragment manager used for navigation all come through it.
     */
    public void inint(View view) {

        if (language.equals("urdu")) {
            // The rate type picks the unit in the hint. For example, "40kg" gives "Cash
            // Price/40kg", "kg" gives "Cash Price/kg", and any other value gives "Cash
            // Price/Unit".
            if(((EditProduct) getActivity()).getProduct().getRATETYPE().equals("40kg")){
                txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
            } else if(((EditProduct) getActivity()).getProduct().getRATETYPE().equals("kg")){
                txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
            } else{
                txtCashPriceSell.setHint("نقد نرخ / نگ");
            }
            txtDueDays.setHint("ادھاد دن");

        } else {
            if(((EditProduct) getActivity()).getProduct().getRATETYPE().equals("40kg")){
                txtCashPriceSell.setHint("Cash Price/40kg");
                txtDuePrice.setHint("Credit Price/40kg");
            } else if(((EditProduct) getActivity()).getProduct().getRATETYPE().equals("kg")){
                txtCashPriceSell.setHint("Cash Price/kg");
                txtDuePrice.setHint("Credit Price/kg");
            } else{
                txtCashPriceSell.setHint("Cash Price/Unit");
                txtDuePrice.setHint("Credit Price/Unit");
            }
        }
        // List order matters. Index 0 is the cash-only label and index 1 is cash and credit, which
        // match the sell-mode values 0 and 1 stored on the activity.
        String[] SPINNERLIST;
        if (language.equals("urdu")) {
            SPINNERLIST = new String[]{"نقد", "نقد اور ادھاد"};
        } else {
            SPINNERLIST = new String[]{"Cash", "Cash&Credit"};
        }
        // The same spinner_item layout is used for the closed and drop-down views. onItemSelected
        // looks up txtSpn inside that layout.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item, SPINNERLIST);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spnSellOn.setAdapter(arrayAdapter);

        spnSellOn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Each new selection moves focus to the cash price field, which is needed in
                    // both modes.
                    txtCashPriceSell.setFocusableInTouchMode(true);
                    txtCashPriceSell.requestFocus();
                    TextView txtSpn = (TextView) view.findViewById(R.id.txtSpn);
                    // The cash label in either language hides the due days and due price fields.
                    // The other label shows them. The cash price field is left as it is in that
                    // branch.
                    if (txtSpn.getText().equals("Cash") || txtSpn.getText().equals("نقد")) {
                        txtCashPriceSell.setVisibility(View.VISIBLE);
                        txtDueDays.setVisibility(View.GONE);
                        txtDuePrice.setVisibility(View.GONE);

                    } else {
                        txtDueDays.setVisibility(View.VISIBLE);
                        txtDuePrice.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnNextPage10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selection, the error is shown on the spinner's selected view, and
                // nothing is stored.
                if (spnSellOn.getSelectedItem() == null) {
                    ((TextView) spnSellOn.getSelectedView()).setError("Required");
                } else {
                    // Cash-only path. It needs just a non-empty cash price that parses as a float.
                    if (spnSellOn.getSelectedItem().toString().equals("Cash") || spnSellOn.getSelectedItem().toString().equals("نقد")) {
                        if (txtCashPriceSell.getText().toString().length() == 0) {
                            txtCashPriceSell.setError("Required");
                        } else {
                            float cashPrice;
                            try {
                                // Float.valueOf accepts inputs such as "1250" or "12.5". Input
                                // such as "abc" throws, and the field is then marked "Invalid" and
                                // the click ends here.
                                cashPrice = Float.valueOf(txtCashPriceSell.getText().toString());
                            } catch (NumberFormatException e) {
                                txtCashPriceSell.setError("Invalid");
                                return;
                            }
                            ((EditProduct) getActivity()).setSelectedSellOn(0);
                            ((EditProduct) getActivity()).setSelectedCashPrice(cashPrice);
                            ((EditProduct) getActivity()).setSelectedDueDays(0);
                            ((EditProduct) getActivity()).setSelectedDuePrice(0);
                            // At this point the activity holds sell mode 0, the cash price, and
                            // due days and due price set to 0. EditPictures replaces this fragment
                            // in main_layout under the tag "sol", and the back stack entry lets
                            // Back return here.
                            EditPictures editPictures = new EditPictures();
                            android.support.v4.app.FragmentTransaction fragmentTransaction10 = getFragmentManager().beginTransaction();
                            fragmentTransaction10.replace(R.id.main_layout, editPictures, "sol");
                            fragmentTransaction10.addToBackStack(null);
                            fragmentTransaction10.commit();
                        }
                    }if (spnSellOn.getSelectedItem().toString().equals("Cash&Credit") || spnSellOn.getSelectedItem().toString().equals("نقد اور ادھاد")) {

                    // The fields are checked in order: cash price, then due price, then due days.
                    // Only the first empty field gets an error on each press.
                    if (txtCashPriceSell.getText().toString().length() == 0) {
                        txtCashPriceSell.setError("Required");
                    }else   if (txtDuePrice.getText().toString().length() == 0) {
                        txtDuePrice.setError("Required");
                    }else     if (txtDueDays.getText().toString().length() == 0) {
                        txtDueDays.setError("Required");
                    }else {
                        float cashPrice, duePrice;
                        int dueDays;
                        try {
                            // Each value is parsed separately, so the first one that fails gets
                            // the "Invalid" mark and no values are stored.
                            cashPrice = Float.valueOf(txtCashPriceSell.getText().toString());
                        } catch (NumberFormatException e) {
                            txtCashPriceSell.setError("Invalid");
                            return;
                        }
                        try {
                            duePrice = Float.valueOf(txtDuePrice.getText().toString());
                        } catch (NumberFormatException e) {
                            txtDuePrice.setError("Invalid");
                            return;
                        }
                        try {
                            // Due days must be a whole number. "30" is accepted, while "30.5"
                            // throws and marks the field "Invalid".
                            dueDays = Integer.valueOf(txtDueDays.getText().toString());
                        } catch (NumberFormatException e) {
                            txtDueDays.setError("Invalid");
                            return;
                        }
                        ((EditProduct) getActivity()).setSelectedSellOn(1);
                        ((EditProduct) getActivity()).setSelectedCashPrice(cashPrice);
                        ((EditProduct) getActivity()).setSelectedDueDays(dueDays);
                        ((EditProduct) getActivity()).setSelectedDuePrice(duePrice);
                        // Sell mode 1 is stored with all three parsed values before navigating the
                        // same way as the cash-only path.
                        EditPictures editPictures = new EditPictures();
                        android.support.v4.app.FragmentTransaction fragmentTransaction11 = getFragmentManager().beginTransaction();
                        fragmentTransaction11.replace(R.id.main_layout, editPictures, "sol");
                        fragmentTransaction11.addToBackStack(null);
                        fragmentTransaction11.commit();
                    }
                }
                }
            }
        });

    }

}
