/*
 * Third page of the sell flow: it chooses between cash-only and cash-and-credit selling, collects
 * the prices and credit days, stores them on SellActivity and moves on to the next page. init
 * reads the language preference and asks the API for a rate type built from seven selections the
 * earlier pages left on the activity. When the answer arrives, the rate type is stored on the
 * activity and the price hints and labels are set to match it. The sell-on spinner toggles which
 * fields are visible, and the next button validates the visible fields before writing sell-on,
 * cash price, due days and due price to the activity and replacing this page.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellThirdPage extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    View view;
    /**
     * A single SellPage1101 is created along with this page and is reused on every successful next
     * click.
     */
    Fragment fragment = new SellPage1101();
    FloatingActionButton btnNextPage10;
    // Synthetic touch dispatched to a spinner to open its dropdown
    MotionEvent motionEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0, 0, 0);
    MySearchableSpinner spnSellOn;
    /**
     * The cash price field is always shown; the due price and due days fields are shown only for
     * the second sell-on option.
     */
    EditText txtCashPriceSell, txtDuePrice, txtDueDays;
    TextView txtCashPriceLable, txtDueDaysLable, txtDuePriceLable;
    ApiInterface apiInterface;
    /**
     * Holds the "language" preference, or "" when it is unset. Only the exact value "urdu" selects
     * the Urdu strings, and any other value gives English.
     */
    String language;

    private OnFragmentInteractionListener mListener;

    public SellThirdPage() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellThirdPage.
     */
    public static SellThirdPage newInstance(String param1, String param2) {
        SellThirdPage fragment = new SellThirdPage();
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
            // The view is inflated once and reused, so init, the rate-type request and the
            // language read run only on the first call.
            view = inflater.inflate(R.layout.fragment_sell_third_page, container, false);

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
        btnNextPage10 = view.findViewById(R.id.btnNextPage10);
        txtCashPriceSell = view.findViewById(R.id.txtCashPriceSell);
        txtDuePrice = view.findViewById(R.id.txtDuePrice);
        txtDueDays = view.findViewById(R.id.txtDueDays);
        spnSellOn = view.findViewById(R.id.spnSellOn);
        txtDuePriceLable = view.findViewById(R.id.txtDuePriceLable);
        txtCashPriceLable = view.findViewById(R.id.txtCashPriceLable);
        txtDueDaysLable = view.findViewById(R.id.txtDueDaysLable);

        // Read once, when init runs, so a later change to the preference does not relabel this
        // retained view.
        language = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("language", "");

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Each of the seven getters on SellActivity is dereferenced right here, on the main
        // thread, so those earlier selections have to be set before this view is created. The
        // answer arrives later in the callback.
        Call<Integer> rateTypeModel = apiInterface.getRateTypeModel(
                "rateType",
                ((SellActivity) getActivity()).getSelectedmainCategoryModel().getID(),
                ((SellActivity) getActivity()).getSelectedCategory().getID(),
                ((SellActivity) getActivity()).getSelectedSubCategoryModel().getID(),
                ((SellActivity) getActivity()).getSelectedTypeModel().getiD(),
                ((SellActivity) getActivity()).getSelectedSizeModel().getiD(),
                ((SellActivity) getActivity()).getSelectedTrademarkModel().getiD(),
                ((SellActivity) getActivity()).getSelectedCountryModel().getiD()
        );
        rateTypeModel.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // With a null body the hints and labels keep their layout values and the
                // activity's rate type is not set.
                if (response.body() == null) {
                    return;
                }
                int ratetype = response.body();
                // getActivity() is null once the fragment is detached, so the rate type is stored
                // only while attached, but the hint updates below still run on the retained views.
                if (getActivity() != null) {
                    ((SellActivity) getActivity()).setRatetype(ratetype);
                }
                // Rate type 1, rate type 2 and any other value each choose a pair of hints. In
                // English, for example, a response of 2 gives "Cash Price/kg" and "Credit
                // Price/kg", and 7 falls through to the "/Unit" pair.
                if (language.equals("urdu")) {
                    if (ratetype == 1) {
                        txtCashPriceSell.setHint("\u0646\u0642\u062f \u0646\u0631\u062e / 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                        txtDuePrice.setHint("\u0627\u062f\u06be\u0627\u062f \u0646\u0631\u062e/ 40 \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                    } else if (ratetype == 2) {
                        txtCashPriceSell.setHint("\u0646\u0642\u062f \u0646\u0631\u062e / \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                        txtDuePrice.setHint("\u0627\u062f\u06be\u0627\u062f \u0646\u0631\u062e/ \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                    } else {
                        txtCashPriceSell.setHint("\u0646\u0642\u062f \u0646\u0631\u062e / \u0646\u06af");
                        txtDuePrice.setHint("\u0627\u062f\u06be\u0627\u062f \u0646\u0631\u062e/ \u0646\u06af");
                    }
                    // The labels copy the hints just set, so each label shows the same unit as its
                    // field.
                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                    txtDuePriceLable.setText(txtDuePrice.getHint());
                    // Only the Urdu branch sets the due-days hint and label; in English they keep
                    // what the layout gives them.
                    txtDueDays.setHint("\u0627\u062f\u06be\u0627\u062f \u06cc\u0648\u0645");
                    txtDueDaysLable.setText("\u0627\u062f\u06be\u0627\u062f \u06cc\u0648\u0645");
                } else {
                    if (ratetype == 1) {
                        txtCashPriceSell.setHint("Cash Price/40kg");
                        txtDuePrice.setHint("Credit Price/40kg");
                    } else if (ratetype == 2) {
                        txtCashPriceSell.setHint("Cash Price/kg");
                        txtDuePrice.setHint("Credit Price/kg");
                    } else {
                        txtCashPriceSell.setHint("Cash Price/Unit");
                        txtDuePrice.setHint("Credit Price/Unit");
                    }
                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                    txtDuePriceLable.setText(txtDuePrice.getHint());
                }
                txtCashPriceSell.performClick();
            }

            // A failed call changes nothing: the hints stay as in the layout and no rate type
            // reaches the activity.
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });


        // Index 0 is always cash only and index 1 cash and credit. The listener and the next
        // button compare the displayed text against these exact strings in both languages, so
        // changing a string here means changing those comparisons too.
        String stringList[] = new String[2];
        if (language.equals("urdu")) {
            stringList[0] = "\u0646\u0642\u062f";
            stringList[1] = "\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f";
        } else {
            stringList[0] = "Cash";
            stringList[1] = "Cash&Credit";
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity().getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, stringList);
        spnSellOn.setAdapter(adapter);
        // The dropdown opens straight away, before the selection listener below is attached.
        spnSellOn.dispatchTouchEvent(motionEvent);
        spnSellOn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    txtCashPriceSell.requestFocus();
                    openKeyboard();

                    // Visibility is decided by the row's text rather than its position. A match
                    // with the first option in either language shows only the cash field and its
                    // label; any other text shows all six views.
                    TextView selected = view.findViewById(R.id.txtSpn);
                    if (selected.getText().equals("Cash") || selected.getText().equals("\u0646\u0642\u062f")) {
                        txtCashPriceSell.setVisibility(View.VISIBLE);
                        txtCashPriceLable.setVisibility(View.VISIBLE);
                        txtDueDays.setVisibility(View.GONE);
                        txtDueDaysLable.setVisibility(View.GONE);
                        txtDuePriceLable.setVisibility(View.GONE);
                        txtDuePrice.setVisibility(View.GONE);

                    } else {
                        txtCashPriceSell.setVisibility(View.VISIBLE);
                        txtCashPriceLable.setVisibility(View.VISIBLE);
                        txtDueDays.setVisibility(View.VISIBLE);
                        txtDueDaysLable.setVisibility(View.VISIBLE);
                        txtDuePrice.setVisibility(View.VISIBLE);
                        txtDuePriceLable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception from the focus, keyboard or lookup steps is only printed, and
                    // visibility is left as it was before this selection.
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
                // The sell-on spinner is checked first, and no field is looked at until it passes.
                if (ComFunc.isUnselected(spnSellOn.getSelectedView())) {
                    ComFunc.setError(spnSellOn.getSelectedView());
                } else {
                    // a lone "." is no number, so it is refused before a price is parsed
                    if (txtCashPriceSell.getText().toString().equals(".")) {
                        txtCashPriceSell.setError("Invalid");
                        return;
                    }
                    // The due price is tested for "." only while it is visible, so in cash-only
                    // mode a hidden "." does not block the click.
                    if (txtDuePrice.getVisibility() == View.VISIBLE && txtDuePrice.getText().toString().equals(".")) {
                        txtDuePrice.setError("Invalid");
                        return;
                    }
                    // Cash-only: only the cash price is required. The activity then gets sell-on
                    // 0, the parsed cash price, and 0 days and 0.0f due price, e.g. "250" gives
                    // 250.0f.
                    if (spnSellOn.getSelectedItem().toString().equals("Cash") || spnSellOn.getSelectedItem().toString().equals("\u0646\u0642\u062f")) {
                        if (txtCashPriceSell.getText().toString().length() == 0) {
                            txtCashPriceSell.setError("Required");
                        } else {
                            ((SellActivity) getActivity()).setSelectedSellOn(0);
                            ((SellActivity) getActivity()).setSelectedCashPrice(Float.valueOf(txtCashPriceSell.getText().toString()));
                            ((SellActivity) getActivity()).setSelectedDueDays(0);
                            ((SellActivity) getActivity()).setSelectedDuePrice(0.0F);

                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                        }
                    }
                    // Cash and credit: one condition gathers every failure, so each offending
                    // field gets its own error on the same click. Because || short-circuits, both
                    // prices are parsed only after all three fields are non-empty.
                    if (spnSellOn.getSelectedItem().toString().equals("Cash&Credit") || spnSellOn.getSelectedItem().toString().equals("\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f")) {
                        if (txtCashPriceSell.getText().toString().length() == 0 || txtDueDays.getText().toString().length() == 0 || txtDuePrice.getText().toString().length() == 0 || Float.valueOf(txtDuePrice.getText().toString()) < Float.valueOf(txtCashPriceSell.getText().toString())) {
                            if (txtCashPriceSell.getText().toString().length() == 0) {
                                txtCashPriceSell.setError("Required");
                            }
                            if (txtDuePrice.getText().toString().length() == 0) {
                                txtDuePrice.setError("Required");
                            }
                            // The credit price must be at least the cash price. For example, cash
                            // 100 with credit 95 fails here, while 100 with 100 passes.
                            if (txtCashPriceSell.getText().toString().length() != 0 && txtDuePrice.getText().toString().length() != 0 && Float.valueOf(txtDuePrice.getText().toString()) < Float.valueOf(txtCashPriceSell.getText().toString())) {
                                txtDuePrice.setError("Credit Price must be greater then equal to cash price");
                            }
                            if (txtDueDays.getText().toString().length() == 0) {
                                txtDueDays.setError("Required");
                            }

                        } else {
                            ((SellActivity) getActivity()).setSelectedSellOn(1);
                            ((SellActivity) getActivity()).setSelectedCashPrice(Float.valueOf(txtCashPriceSell.getText().toString()));
                            ((SellActivity) getActivity()).setSelectedDueDays(Integer.valueOf(txtDueDays.getText().toString()));
                            ((SellActivity) getActivity()).setSelectedDuePrice(Float.valueOf(txtDuePrice.getText().toString()));
                            // Sell-on 1 and the three parsed values have been stored, and
                            // navigation then matches the cash-only branch.
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }

                    }

                }
            }
        });
    }

    /**
     * Shows the keyboard for the cash-price field, leaving it open if it is already shown.
     */
    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is requested only when the service lookup returned a manager.
            imm.showSoftInput(txtCashPriceSell, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * This is the contract onButtonPressed calls through mListener, which onDetach resets to null.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
