/*
 * Collects the selling terms for a sale: cash only, or cash and credit, with a cash price and, for
 * credit, a credit price and a number of days. On first view creation it asks the server for the
 * rate type of the product chosen on earlier pages. It stores that type on SellActivity and uses
 * it to word the price hints per 40 kg, per kg or per unit. The spinner choice decides which
 * fields are visible. Next checks the visible fields, writes the values to SellActivity and
 * replaces the main layout with the one retained SellPage11 instance, putting this page on the
 * back stack.
 */
package com.cyvilia.mandionline.fragmnents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class SellPage10 extends Fragment {
    /**
     * Inflated once and then kept, so when the page comes back from the back stack the same
     * widgets, with what was typed into them, are returned and inint is not run again.
     */
    View view;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    MySearchableSpinner spnSellOn;
    FloatingActionButton btnNextPage10;
    ApiInterface apiInterface;
    EditText txtCashPriceSell, txtDuePrice, txtDueDays;
    String language;
    TextView txtDuePriceLable, txtCashPriceLable,txtDueDaysLable;
    /**
     * One SellPage11 instance is created with this page and reused by every Next press, so going
     * forward again after Back shows that same instance.
     */
    Fragment fragment = new SellPage11();
    // synthetic touch-up dispatched to the spinner when the page is set up
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);


    public SellPage10() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the argument bundle and are read back into mParam1 and mParam2 in
     * onCreate.
     */
    public static SellPage10 newInstance(String param1, String param2) {
        SellPage10 fragment = new SellPage10();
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
        if(view==null){
            view = inflater.inflate(R.layout.fragment_sell_page10, container, false);
            // Any exception thrown while wiring is printed and the view is still returned,
            // possibly with only some listeners set.
            try {
                inint(view);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return view;
    }


    /**
     * Forwards to mListener only when one is set; onDetach clears it.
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



    /**
     * Steps run in order: look up the widgets, read the language, start the rate-type request,
     * fill the spinner, then attach the listeners. The request is asynchronous, so its hints may
     * be applied after everything below has run.
     */
    public void inint(View view){
        btnNextPage10 = (FloatingActionButton) view.findViewById(R.id.btnNextPage10);
        txtCashPriceSell = (EditText) view.findViewById(R.id.txtCashPriceSell);
        txtDuePrice = (EditText) view.findViewById(R.id.txtDuePrice);
        txtDueDays = (EditText) view.findViewById(R.id.txtDueDays);
        spnSellOn = (MySearchableSpinner) view.findViewById(R.id.spnSellOn);
        txtDuePriceLable = (TextView) view.findViewById(R.id.txtDuePriceLable);
        txtCashPriceLable = (TextView) view.findViewById(R.id.txtCashPriceLable);
        txtDueDaysLable = (TextView) view.findViewById(R.id.txtDueDaysLable);
        // With no stored preference the value is empty, which takes the non-urdu branch everywhere
        // on this page.
        language = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("language", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The seven ids come from the selections earlier pages saved on SellActivity, and the cast
        // requires that activity as host.
        apiInterface.getRateTypeModel("rateType",((SellActivity)getActivity()).getSelectedmainCategoryModel().getID(),
                ((SellActivity)getActivity()).getSelectedCategory().getID(),((SellActivity)getActivity()).getSelectedSubCategoryModel().getID(),
                ((SellActivity)getActivity()).getSelectedTypeModel().getiD(),((SellActivity)getActivity()).getSelectedSizeModel().getiD(),
                ((SellActivity)getActivity()).getSelectedTrademarkModel().getiD(),((SellActivity)getActivity()).getSelectedCountryModel().getiD()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // An empty body leaves the layout's default hints, and onFailure below also
                // changes nothing.
                if (response.body() == null) {
                    return;
                }
                // Rate type 1 means per 40 kg and 2 per kg; any other value falls to per unit. For
                // example, 2 with English gives "Cash Price/kg" and "Credit Price/kg".
                int rateType = response.body();
                // By the time the response arrives the fragment may be detached, so the activity
                // is only updated when present; the retained views still get their hints.
                if (getActivity() != null) {
                    ((SellActivity)getActivity()).setRatetype(rateType);
                }
                if(language.equals("urdu")){
                    if(rateType==1){
                        txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
                    }
                    else if(rateType==2){
                        txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
                    }
                    else {
                        txtCashPriceSell.setHint("نقد نرخ / نگ");
                    }
                    // Each label copies its field's hint, so label and hint always read the same.
                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                    txtDuePriceLable.setText(txtDuePrice.getHint());
                    txtDueDays.setHint("\u0627\u062f\u06be\u0627\u062f \u06cc\u0648\u0645");
                    txtDueDaysLable.setHint("\u0627\u062f\u06be\u0627\u062f \u06cc\u0648\u0645");
                }else {
                    if(rateType==1){
                        txtCashPriceSell.setHint("Cash Price/40kg");
                        txtDuePrice.setHint("Credit Price/40kg");
                    }
                    else if(rateType==2){
                        txtCashPriceSell.setHint("Cash Price/kg");
                        txtDuePrice.setHint("Credit Price/kg");
                    }
                    else {
                        txtCashPriceSell.setHint("Cash Price/Unit");
                        txtDuePrice.setHint("Credit Price/Unit");
                    }
                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                    txtDuePriceLable.setText(txtDuePrice.getHint());
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
        // Index 0 is cash only and index 1 is cash and credit. The listeners below compare these
        // same literals, so any change to the text must be mirrored there.
        String[] items = new String[2];
        if(language.equals("urdu")){
            items[0] = "نقد";
            items[1] = "\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f";
        }else {
            items[0] = "Cash";
            items[1] = "Cash&Credit";
        }

        ArrayAdapter<String> mArrayAdapter=new ArrayAdapter(getActivity().getApplicationContext(),R.layout.spinner_item,R.id.txtSpn,items);
        spnSellOn.setAdapter(mArrayAdapter);
        spnSellOn.dispatchTouchEvent(motionEvent);
        spnSellOn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                try{
                    txtCashPriceSell.requestFocus();
                    openKeyboard();
                    TextView txt = (TextView) view.findViewById(R.id.txtSpn);
                    // Cash hides the due days and credit price fields with their labels; the other
                    // option shows all six views.
                    if(txt.getText().equals("Cash")||txt.getText().equals("نقد")){
                        txtCashPriceSell.setVisibility(View.VISIBLE);
                        txtCashPriceLable.setVisibility(View.VISIBLE);
                        txtDueDays.setVisibility(View.GONE);
                        txtDueDaysLable.setVisibility(View.GONE);
                        txtDuePriceLable.setVisibility(View.GONE);
                        txtDuePrice.setVisibility(View.GONE);
                    }else{
                        txtCashPriceSell.setVisibility(View.VISIBLE);
                        txtCashPriceLable.setVisibility(View.VISIBLE);
                        txtDueDays.setVisibility(View.VISIBLE);
                        txtDueDaysLable.setVisibility(View.VISIBLE);
                        txtDuePrice.setVisibility(View.VISIBLE);
                        txtDuePriceLable.setVisibility(View.VISIBLE);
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
                // With no choice made, the selected row is flagged and nothing is saved.
                if(ComFunc.isUnselected(spnSellOn.getSelectedView())){
                    ComFunc.setError(spnSellOn.getSelectedView());
                }else {
                    // a lone "." is no number, so it is refused before a price is parsed
                    if (txtCashPriceSell.getText().toString().equals(".")) {
                        txtCashPriceSell.setError("Invalid");
                        return;
                    }
                    // The credit price is checked only while visible, because in cash mode its
                    // content is not used.
                    if (txtDuePrice.getVisibility() == View.VISIBLE && txtDuePrice.getText().toString().equals(".")) {
                        txtDuePrice.setError("Invalid");
                        return;
                    }
                    // For cash, the days are saved as 0 and the credit price as 0f, so values from
                    // an earlier cash-and-credit submission are overwritten.
                    if(spnSellOn.getSelectedItem().toString().equals("Cash")||spnSellOn.getSelectedItem().toString().equals("نقد")){
                        if(txtCashPriceSell.getText().toString().length()==0){
                            txtCashPriceSell.setError("Required");
                        }else{
                            ((SellActivity) getActivity()).setSelectedSellOn(0);
                            ((SellActivity) getActivity()).setSelectedCashPrice(Float.valueOf(txtCashPriceSell.getText().toString()));
                            ((SellActivity) getActivity()).setSelectedDueDays(0);
                            ((SellActivity) getActivity()).setSelectedDuePrice(0f);
                            FragmentManager fm1 = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fm1.beginTransaction();
                            // The same retained SellPage11 is placed each time, and addToBackStack
                            // lets Back return to this page.
                            fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }

                    }
                   // This is a separate if rather than an else, but only one of the two
                   // comparisons can match a given item.
                   if (spnSellOn.getSelectedItem().toString().equals("Cash&Credit")||spnSellOn.getSelectedItem().toString().equals("\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f")){
                       // Saving is blocked if any field is empty or the credit price is below the
                       // cash price. Each condition is then flagged on its own field, so all
                       // problems show at once. Example: cash 100, credit 90, days 30 gives 90 <
                       // 100, so only the credit price is flagged. Credit 100 equals cash and
                       // passes.
                       if(txtCashPriceSell.getText().toString().length()==0||txtDueDays.getText().toString().length()==0
                               ||txtDuePrice.getText().toString().length()==0||Float.valueOf(txtDuePrice.getText().toString()) < Float.valueOf(txtCashPriceSell.getText().toString())){
                           if(txtCashPriceSell.getText().toString().length()==0){
                               txtCashPriceSell.setError("Required");
                           }
                           if(txtDuePrice.getText().toString().length()==0){
                               txtDuePrice.setError("Required");
                           }
                           // Both lengths are rechecked before parsing so an empty field never
                           // reaches Float.valueOf.
                           if(txtCashPriceSell.getText().toString().length()!=0 && txtDuePrice.getText().toString().length()!=0 && Float.valueOf(txtDuePrice.getText().toString()) < Float.valueOf(txtCashPriceSell.getText().toString())){
                              txtDuePrice.setError("Credit Price must be greater then equal to cash price");
                           }
                           if(txtDueDays.getText().toString().length()==0){
                               txtDueDays.setError("Required");
                           }
                        }else{
                                ((SellActivity) getActivity()).setSelectedSellOn(1);
                                ((SellActivity) getActivity()).setSelectedCashPrice(Float.valueOf(txtCashPriceSell.getText().toString()));
                                ((SellActivity) getActivity()).setSelectedDueDays(Integer.valueOf(txtDueDays.getText().toString()));
                                ((SellActivity) getActivity()).setSelectedDuePrice(Float.valueOf(txtDuePrice.getText().toString()));
                                // Sell-on 1 marks cash and credit; the days are parsed as an
                                // integer, the prices as floats.
                                FragmentManager fm1 = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fm1.beginTransaction();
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
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(txtCashPriceSell, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
