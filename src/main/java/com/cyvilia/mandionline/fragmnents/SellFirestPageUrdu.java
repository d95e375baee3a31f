/*
 * Builds the first step of a sell form as a chain of searchable spinners. Main category, category,
 * subcategory and type each load from the API when the level above is picked, and the chosen type
 * drives the lists for country, size, trademark and remarks, while crop year and stock location
 * load once at setup. onCreateView inflates the layout a single time and calls init1, which looks
 * up the views, enqueues the first requests and attaches the selection listeners; init holds a
 * variant of the same wiring. Picks go to the hosting SellActivity through its setters, except
 * size, trademark and remarks, which sit in fields until submit passes them on. Submit shows the
 * second page only when all seven required spinners have a value.
 */
package com.cyvilia.mandionline.fragmnents;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by SellActivity: the selection listeners and the submit handler cast
 * getActivity() to that class, so any other host would throw ClassCastException as soon as a
 * spinner reports a pick.
 */
public class SellFirestPageUrdu extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the two newInstance arguments; they stay null when the fragment was created
     * without an argument Bundle.
     */
    private String mParam1;
    private String mParam2;

    TextView mcategorLable, categoryLable, sbCategoryLable, typeLable,sizeLable, tradeMarklable, remarksLable
            ,yearLable, countryLable, stockLocationLable;
    private MySearchableSpinner spnMainCategory,spnCategory,spnSubCategory,spnType, spnSize, spnTradeMark, spnRemarks ;
    MySearchableSpinner spnCountry, spnYear, spnStockLocation;

    /**
     * Each list is replaced by the body of the latest response for its level, so it mirrors the
     * adapter its spinner was last given. categoryModelList and countryModelList start as empty
     * lists instead of null; the others stay null until their first response.
     */
    List<MainCategoryModel> mainCategoryModelList;
    List<CityModel> cityModelList;
    List<CategoryModel> categoryModelList = new ArrayList<>();
    List<SubCategoryModel> subCategoryModelList;
    List<TypeModel> typeModelList;
    List<SizeModel> sizeModelList;
    List<TradeMarkModel> tradmarkModelList;
    List<CountryModel> countryModelList = new ArrayList<>();

    /**
     * Default models for the three optional sections. A spinner listener replaces each one with
     * the picked item, and a hidden section sets id 0 on whatever object the field holds at that
     * moment. Submit hands all three to SellActivity whether or not their sections were shown.
     */
    SizeModel size = new SizeModel();
    TradeMarkModel tradeMark = new TradeMarkModel();
    RemarksModel remarks = new RemarksModel();

    /**
     * Crop years arrive as plain strings from the cyear request and feed spnYear's adapter
     * directly, with no model class in between.
     */
    List<String> Cyear;
    List<RemarksModel> remarksModelList;

    EditText txtTradeLife,txtAproxWeigth;

    FloatingActionButton btnSubmit;

    /**
     * Retrofit service created during setup from ApiClient's client; every request in this class
     * is enqueued on it. On Android, Retrofit delivers these callbacks on the main thread, which
     * is why they can set adapters and visibility directly.
     */
    ApiInterface apiInterface;
    int ptype;
    /**
     * Holds the stored "language" preference, read again each time setup runs.
     */
    String language;
    /**
     * Configured during setup as a non-cancelable, indeterminate-style spinner dialog built on the
     * application context.
     */
    ProgressDialog progressDoalog;

    /**
     * Indexes of the last country, year and stock-location picks. Each is -1 until its listener
     * records a position; init1 records year and stock location, and only init records country.
     */
    int countryPosition = -1, yearPosition = -1, stockLocationPosition = -1;
    // Whether the country list of the current type has arrived, and whether it should open on arrival
    boolean countryLoaded, countryWanted;
    /**
     * onButtonPressed forwards to this listener only when it is non-null, and onDetach clears it
     * so that a detached fragment no longer calls its old host.
     */
    private OnFragmentInteractionListener mListener;
    // Synthetic touch event used to open a spinner's dropdown programmatically
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);

    /**
     * The framework recreates fragments through this no-argument constructor, so any input must
     * travel in the argument Bundle set by newInstance.
     */
    public SellFirestPageUrdu() {
        // Required empty public constructor
    }

    /**
     * Second page, created once per instance of this fragment; every successful submit puts this
     * same object into the container instead of building a new one.
     */
    Fragment fragment = new SellSecondPageUrdu();

    /**
     * Places the two strings in the argument Bundle. The framework keeps that Bundle when it
     * recreates the fragment, which constructor parameters would not survive.
     */
    public static SellFirestPageUrdu newInstance(String param1, String param2) {
        SellFirestPageUrdu fragment = new SellFirestPageUrdu();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the two arguments from the Bundle. When no Bundle was set, both fields keep their
     * null defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Cached root view. onCreateView inflates and wires it only on the first call, so coming back
     * from the back stack reuses the same spinners, selections and listeners instead of sending
     * every request again.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sell_firest_page_urdu, container, false);
            // init1 has to run on the newly inflated view before it is returned, because it finds
            // every widget by id under this root and attaches all listeners to them.
            init1(view);
        }
            return view;
    }

    /**
     * Passes the URI to the host only while a listener is set; with none, the call does nothing.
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
     * Contract for a host that wants to receive URIs through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Wires the same views and top-level requests as init1, but after a type is picked it chains
     * the optional lists: sizes first, then trademarks, then remarks. Each section is shown only
     * when its response is not an empty list, and id 0 is set on the model of any section it
     * hides. The country list loads alongside; a single country is preset, and otherwise this
     * variant leaves the country dropdown for the user to open.
     */
    public void init(final View rootView) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = prefs.getString("language", "");
        progressDoalog = new ProgressDialog(MySuperAppApplication.getContext());
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading sell AD");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Builds the service before any request is enqueued; every call and callback below depends
        // on this field.
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        // All widget lookups come before the first request and listener, because the callbacks
        // read these fields and would find null ones if a lookup came later.
        spnMainCategory = rootView.findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner) rootView.findViewById(R.id.spncategoryBuy);
        spnSubCategory = rootView.findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) rootView.findViewById(R.id.spnTypeBuy);

        txtAproxWeigth = rootView.findViewById(R.id.txtAproxWeight);

        txtTradeLife = rootView.findViewById(R.id.txtTradeLife);
        btnSubmit = rootView.findViewById(R.id.btnSubmitBuy);
        spnSize = rootView.findViewById(R.id.spnSizeBuy);
        spnTradeMark = rootView.findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = rootView.findViewById(R.id.spnRemarksBuy);
        spnCountry = rootView.findViewById(R.id.spnCountry);
        spnStockLocation = rootView.findViewById(R.id.spnStockLocation);
        spnYear = rootView.findViewById(R.id.spnCropYear);

        mcategorLable = rootView.findViewById(R.id.txtMainCategoryLable);

        categoryLable = rootView.findViewById(R.id.txtCategoryLable);

        sbCategoryLable = rootView.findViewById(R.id.txtSubCategoryLable);

        typeLable = rootView.findViewById(R.id.txtTypeLable);

        sizeLable = rootView.findViewById(R.id.txtSizeLable);

        tradeMarklable = rootView.findViewById(R.id.txtTradeMarkLable);

        remarksLable = rootView.findViewById(R.id.txtRemarksLable);

        // Main categories load as soon as setup runs, with the fixed argument 1; the whole cascade
        // starts from this response.
        Call<List<MainCategoryModel>> callMC = apiInterface.getMainCategoryModel("mcategory", 1);
        callMC.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();

                final ArrayAdapter<MainCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(adapter);
                // With exactly one main category, it is set directly so the cascade can go on
                // without a choice from the user. With several, the synthetic touch opens the
                // dropdown at once so the user picks the first level right away.
                if (mainCategoryModelList.size() == 1) {
                    spnMainCategory.setSelection1(adapter);

                    spnMainCategory.setSelection(0);

                } else {
                    spnMainCategory.dispatchTouchEvent(motionEvent);
                    closeKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {
            }
        });

        // Each main category pick goes to SellActivity and requests that item's categories by its
        // ID. A new pick replaces only the category adapter; subcategory and type keep their old
        // entries until the next level's own pick reloads them.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {

                ((SellActivity) getActivity()).setSelectedmainCategoryModel((MainCategoryModel) parent.getItemAtPosition(position));

                Call<List<CategoryModel>> callC = apiInterface.getCategoryModel("category", ((MainCategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        final ArrayAdapter<CategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        spnCategory.setAdapter(adapter);
                        // Same rule as the level above: one entry is set directly, and several
                        // open the dropdown.
                        if (categoryModelList.size() == 1) {
                            spnCategory.setSelection1(adapter);
                            spnCategory.setSelection(0);

                        } else {
                            spnCategory.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A category pick passes the category to SellActivity and loads its subcategories by ID,
        // replacing the subcategory adapter when the response arrives.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCategory((CategoryModel) parent.getItemAtPosition(position));
                Call<List<SubCategoryModel>> callC = apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        ArrayAdapter<SubCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(adapter);
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(adapter);
                            spnSubCategory.setSelection(0);

                        } else {
                            spnSubCategory.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<SubCategoryModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A subcategory pick loads its types. When the type spinner reports a selection, the
        // type-specific requests further down begin.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedSubCategoryModel((SubCategoryModel) parent.getItemAtPosition(position));
                Call<List<TypeModel>> callC = apiInterface.getTypeModel("type", ((SubCategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(adapter);
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(adapter);
                            spnType.setSelection(0);

                        } else {
                            spnType.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<TypeModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // On a type pick, the country, size, trademark and remarks requests all use that type's
        // id. The country listener is attached again on every pick, replacing the previous one.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {

                ((SellActivity) getActivity()).setSelectedTypeModel((TypeModel) parent.getItemAtPosition(position));
                // Read from spnType itself, the spinner that fired, so it matches the picked
                // item's id. It is final so that the nested callbacks can capture it.
                final int typeId = ((TypeModel) spnType.getSelectedItem()).getiD();
                Call<List<CountryModel>> callCountry = apiInterface.getCountryModel("orcountry", typeId);
                callCountry.enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        countryModelList = response.body();
                        ArrayAdapter<CountryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                        spnCountry.setAdapter(adapter);
                        // Only a single country is preset here; with several, this variant does
                        // not open the country dropdown itself.
                        if (countryModelList.size() == 1) {
                            spnCountry.setSelection1(adapter);
                            spnCountry.setSelection(0);

                        }
                    }

                    @Override
                    public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                    }
                });
                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((SellActivity) getActivity()).setSelectedCountryModel((CountryModel) parent.getItemAtPosition(position));
                        // Stores the index and then opens the year dropdown, so a country pick
                        // leads straight on to crop year.
                        countryPosition = parent.getSelectedItemPosition();
                        spnYear.dispatchTouchEvent(motionEvent);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });



                Call<List<SizeModel>> list = apiInterface.getSizeModel("size", typeId);
                list.enqueue(new Callback<List<SizeModel>>() {
                    @Override
                    public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                        // A body whose string form is "[]", the form of an empty list, hides the
                        // size section and sets size id 0; any other body shows it. Trademarks are
                        // requested after the size response in both branches, so trademark never
                        // loads before sizes.
                        if (!response.body().toString().equals("[]")) {
                            rootView.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);

                            sizeModelList = response.body();
                            final ArrayAdapter<SizeModel> adapter = new ArrayAdapter<SizeModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                            spnSize.setAdapter(adapter);
                            if (sizeModelList.size() == 1) {
                                spnSize.setSelection1(adapter);
                                spnSize.setSelection(0);

                            } else {
                                spnSize.dispatchTouchEvent(motionEvent);
                            }
                            closeKeyboard();

                            spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    size = (SizeModel) spnSize.getSelectedItem();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Trademarks are requested only once the size adapter is in place. In
                            // this branch, remarks are requested only when the trademark list
                            // comes back empty.
                            Call<List<TradeMarkModel>> listTM = apiInterface.getTradeMarkModel("trademark", typeId);
                            listTM.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    // An empty trademark list takes the else branch below, which
                                    // hides the section, sets tradeMark id 0 and then asks for
                                    // remarks.
                                    if (!response.body().toString().equals("[]")) {
                                        rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                        tradmarkModelList = response.body();
                                        ArrayAdapter<TradeMarkModel> adapter = new ArrayAdapter<TradeMarkModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(adapter);
                                        if (tradmarkModelList.size() == 1) {
                                            spnTradeMark.setSelection1(adapter);
                                            spnTradeMark.setSelection(0);

                                        } else {
                                            spnTradeMark.dispatchTouchEvent(motionEvent);
                                        }
                                        closeKeyboard();

                                        // Stores the picked trademark in the field; SellActivity
                                        // receives it only at submit.
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                tradeMark = (TradeMarkModel) spnTradeMark.getSelectedItem();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                    } else {
                                        tradeMark.setiD(0);
                                        rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                        Call<List<RemarksModel>> listRM1 = apiInterface.getRemarksModel("remarks", typeId);
                                        listRM1.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                // An empty remarks list hides the remarks section
                                                // and sets remarks id 0 instead of building an
                                                // adapter.
                                                if (!response.body().toString().equals("[]")) {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> adapter = new ArrayAdapter<RemarksModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(adapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(adapter);
                                                        spnRemarks.setSelection(0);

                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    closeKeyboard();


                                                    // Stores the picked remark in the field for submit;
                                                    // this variant does not go on to country from here.
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                            remarks = (RemarksModel) spnRemarks.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                } else {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks.setiD(0);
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
                        } else {
                            // No sizes: size gets id 0 and its section is hidden before trademarks
                            // are requested. From here, remarks are requested whether or not any
                            // trademarks exist.
                            size.setiD(0);
                            rootView.findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);

                            Call<List<TradeMarkModel>> listTM = apiInterface.getTradeMarkModel("trademark", typeId);
                            listTM.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    // A non-empty trademark list shows the section and sets up the
                                    // trademark spinner, and then asks for remarks as well.
                                    if (!response.body().toString().equals("[]")) {
                                        rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                        tradmarkModelList = response.body();
                                        ArrayAdapter<TradeMarkModel> adapter = new ArrayAdapter<TradeMarkModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(adapter);
                                        if (tradmarkModelList.size() == 1) {
                                            spnTradeMark.setSelection1(adapter);
                                            spnTradeMark.setSelection(0);

                                        } else {
                                            spnTradeMark.dispatchTouchEvent(motionEvent);
                                        }
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                tradeMark = (TradeMarkModel) spnTradeMark.getSelectedItem();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                        // Remarks are requested right after the trademark adapter
                                        // and listener are set, without waiting for a trademark
                                        // pick.
                                        Call<List<RemarksModel>> listRM2 = apiInterface.getRemarksModel("remarks", typeId);
                                        listRM2.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                if (!response.body().toString().equals("[]")) {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> adapter = new ArrayAdapter<RemarksModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(adapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(adapter);
                                                        spnRemarks.setSelection(0);

                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = (RemarksModel) spnRemarks.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                } else {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks.setiD(0);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<List<RemarksModel>> call, Throwable t) {
                                            }
                                        });
                                    } else {
                                        // Neither sizes nor trademarks exist, so both sections are
                                        // hidden with id 0 and only remarks are left to fetch.
                                        tradeMark.setiD(0);
                                        rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                        Call<List<RemarksModel>> listRM1 = apiInterface.getRemarksModel("remarks", typeId);
                                        listRM1.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                // The remarks response alone decides whether any
                                                // optional section is visible for this type.
                                                if (!response.body().toString().equals("[]")) {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> adapter = new ArrayAdapter<RemarksModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(adapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(adapter);
                                                        spnRemarks.setSelection(0);

                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = (RemarksModel) spnRemarks.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                } else {
                                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks.setiD(0);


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

                    @Override
                    public void onFailure(Call<List<SizeModel>> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Crop years load once at setup, apart from the category cascade. The year dropdown is
        // opened by the country listener, not here.
        Call<List<String>> callY = apiInterface.getCyearModel("cyear");
        callY.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                Cyear = response.body();

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, Cyear);
                spnYear.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });

        // Passes the year string to SellActivity and remembers its index.
        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedYearModel((String) parent.getItemAtPosition(position));
                yearPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cities load once and fill the stock-location spinner, whatever category or type is
        // picked.
        Call<List<CityModel>> callCIty = apiInterface.getCityModel("city");
        callCIty.enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();

                ArrayAdapter<CityModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(adapter);

                // Preselect the logged-in user's city
                for (int i = 0; i < cityModelList.size(); i++) {
                    // GetUser is called again for each city, and the loop does not stop at a
                    // match, so the last matching index wins. Example: cities [X, Y, X] with the
                    // user's city X end with index 2 selected; with no match, no preset is made.
                    if (cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())) {
                        spnStockLocation.setSelection1(adapter);
                        spnStockLocation.setSelection(i);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {
            }
        });

        // Passes the stock-location city to SellActivity and remembers its index.
        spnStockLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCityModel((CityModel) parent.getItemAtPosition(position));
                stockLocationPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page advances only when every spinner has a choice.
                if (!ComFunc.isUnselected(spnMainCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnSubCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnType.getSelectedView())
                        && !ComFunc.isUnselected(spnCountry.getSelectedView())

                        && !ComFunc.isUnselected(spnYear.getSelectedView())

                        && !ComFunc.isUnselected(spnStockLocation.getSelectedView())
                ) {

                    ((SellActivity) getActivity()).setSelectedSizeModel(size);
                    ((SellActivity) getActivity()).setSelectedRemarksModel(remarks);
                    ((SellActivity) getActivity()).setSelectedTrademarkModel(tradeMark);
                    // Replaces main_layout with the second page under the tag "sol" and adds the
                    // transaction to the back stack, so Back returns to this page with its cached
                    // view and choices.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.main_layout, fragment, "sol");
                    ft.addToBackStack(null);
                    ft.commit();


                } else {

                    // Every empty spinner is flagged, not only the first, so the user sees all
                    // missing fields before the toast appears.
                    if (ComFunc.isUnselected(spnMainCategory.getSelectedView())) {
                        ComFunc.setError(spnMainCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnCategory.getSelectedView())) {
                        ComFunc.setError(spnCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnSubCategory.getSelectedView())) {
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnType.getSelectedView())) {
                        ComFunc.setError(spnType.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnCountry.getSelectedView())) {
                        ComFunc.setError(spnCountry.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnYear.getSelectedView())) {
                        ComFunc.setError(spnYear.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnStockLocation.getSelectedView())) {
                        ComFunc.setError(spnStockLocation.getSelectedView());
                    }
                    Toast.makeText(MySuperAppApplication.getContext(), "all fields are required", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Sets up the page that onCreateView uses. After a type pick it first asks for counts of
     * sizes, trademarks and remarks, then requests only the lists whose count is non-zero, in
     * parallel with the country list. It then uses openCountry so that country opens after the
     * last optional picker, whichever of the picker or the country list is ready first.
     */
    public void init1(final View rootView) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = prefs.getString("language", "");
        progressDoalog = new ProgressDialog(MySuperAppApplication.getContext());
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading sell AD");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The service must exist before the first enqueue below, and every request in this method
        // goes through it.
        apiInterface= ApiClient.getClient().create(ApiInterface.class);

        // Looks up all widgets from rootView first, because the callbacks and listeners below read
        // these fields.
        spnMainCategory = rootView.findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner) rootView.findViewById(R.id.spncategoryBuy);
        spnSubCategory = rootView.findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) rootView.findViewById(R.id.spnTypeBuy);

        txtAproxWeigth = rootView.findViewById(R.id.txtAproxWeight);

        txtTradeLife = rootView.findViewById(R.id.txtTradeLife);
        btnSubmit = rootView.findViewById(R.id.btnSubmitBuy);
        spnSize = rootView.findViewById(R.id.spnSizeBuy);
        spnTradeMark = rootView.findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = rootView.findViewById(R.id.spnRemarksBuy);
        spnCountry = rootView.findViewById(R.id.spnCountry);
        spnStockLocation = rootView.findViewById(R.id.spnStockLocation);
        spnYear = rootView.findViewById(R.id.spnCropYear);

        mcategorLable = rootView.findViewById(R.id.txtMainCategoryLable);

        categoryLable = rootView.findViewById(R.id.txtCategoryLable);

        sbCategoryLable = rootView.findViewById(R.id.txtSubCategoryLable);

        typeLable = rootView.findViewById(R.id.txtTypeLable);

        sizeLable = rootView.findViewById(R.id.txtSizeLable);

        tradeMarklable = rootView.findViewById(R.id.txtTradeMarkLable);

        remarksLable = rootView.findViewById(R.id.txtRemarksLable);

        // Same start as init: main categories are requested at once with the fixed argument 1.
        Call<List<MainCategoryModel>> callMC = apiInterface.getMainCategoryModel("mcategory", 1);
        callMC.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();

                final ArrayAdapter<MainCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(adapter);
                // One main category is set directly and several open the dropdown, so the first
                // choice is in front of the user as soon as the list arrives.
                if (mainCategoryModelList.size() == 1) {
                    spnMainCategory.setSelection1(adapter);

                    spnMainCategory.setSelection(0);

                } else {
                    spnMainCategory.dispatchTouchEvent(motionEvent);
                    closeKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {
            }
        });

        // A main category pick is sent to SellActivity and reloads only the category level. Lower
        // spinners keep their old adapters until the new category pick reaches them.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {

                ((SellActivity) getActivity()).setSelectedmainCategoryModel((MainCategoryModel) parent.getItemAtPosition(position));

                Call<List<CategoryModel>> callC = apiInterface.getCategoryModel("category", ((MainCategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        final ArrayAdapter<CategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        spnCategory.setAdapter(adapter);
                        // One category is preset and several open the dropdown, the rule every
                        // level of the cascade follows.
                        if (categoryModelList.size() == 1) {
                            spnCategory.setSelection1(adapter);
                            spnCategory.setSelection(0);

                        } else {
                            spnCategory.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A category pick loads its subcategories by the picked item's ID and replaces that
        // adapter when they arrive.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCategory((CategoryModel) parent.getItemAtPosition(position));
                Call<List<SubCategoryModel>> callC = apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        final ArrayAdapter<SubCategoryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(adapter);
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(adapter);
                            spnSubCategory.setSelection(0);

                        } else {
                            spnSubCategory.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<SubCategoryModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A subcategory pick loads its types. The type listener below starts all the type-specific
        // requests.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedSubCategoryModel((SubCategoryModel) parent.getItemAtPosition(position));
                Call<List<TypeModel>> callC = apiInterface.getTypeModel("type", ((SubCategoryModel) parent.getItemAtPosition(position)).getID());
                callC.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(adapter);
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(adapter);
                            spnType.setSelection(0);

                        } else {
                            spnType.dispatchTouchEvent(motionEvent);
                        }
                        closeKeyboard();
                    }

                    @Override
                    public void onFailure(Call<List<TypeModel>> call, Throwable t) {
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // On a type pick: reset the country flags, fetch the counts, then fetch the country list
        // and each optional list whose count is non-zero. Size, trademark and remarks requests run
        // independently, so their dropdowns may open in any order.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
                // Read before the flags are reset and captured by every nested callback as the key
                // for this type's requests.
                final int typeId = ((TypeModel) spnType.getSelectedItem()).getiD();
                ((SellActivity) getActivity()).setSelectedTypeModel((TypeModel) parent.getItemAtPosition(position));
                // Both flags start false for each new type, so openCountry calls made from now on
                // are deferred until a country response sets countryLoaded.
                countryLoaded = false;
                countryWanted = false;

                // Counts tell which of size, trademark and remarks exist for this type
                Call<CountModel> callCount = apiInterface.getcounts("counts", typeId);
                // The counts decide both which sections are shown and which picker's listener
                // opens country.
                callCount.enqueue(new Callback<CountModel>() {
                    @Override
                    public void onResponse(Call<CountModel> call, Response<CountModel> response) {
                        CountModel count = response.body();
                        // With no counts body, nothing else is requested for this type: country,
                        // size, trademark and remarks keep their previous adapters, and
                        // countryLoaded stays false.
                        if (count == null) return;

                        // Country is requested only after the counts arrive, because its callback
                        // reads count to decide whether to open the dropdown itself.
                        Call<List<CountryModel>>callCountry = apiInterface.getCountryModel("orcountry", typeId);
                        callCountry.enqueue(new Callback<List<CountryModel>>() {
                            @Override
                            public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                // A null body leaves countryLoaded false, so openCountry keeps
                                // deferring, and no new country listener is attached.
                                if (response.body() == null) return;
                                countryModelList = response.body();
                                // Set before the decision below so that an openCountry call made
                                // from that branch sees the list as loaded.
                                countryLoaded = true;
                                ArrayAdapter<CountryModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                                spnCountry.setAdapter(adapter);
                                // The country dropdown opens here when the type has no size,
                                // trademark or remarks, or when a size, trademark or remark picked
                                // before this list arrived asked for it. Otherwise the listener of the last section
                                // shown opens it, so the user finishes those pickers before
                                // country. Example: with SIZE=2, TRADEMARK=0 and REMARKS=1,
                                // nothing opens here, and picking a remark opens country.
                                if (count.getSIZE() == 0 && count.getREMARKS() == 0 && count.getTRADEMARK() == 0) {
                                    // With no optional sections, one country is preset and several
                                    // open the dropdown, the same rule openCountry applies.
                                    if (countryModelList.size() != 1) {
                                        spnCountry.dispatchTouchEvent(motionEvent);
                                    } else {
                                        spnCountry.setSelection1(adapter);
                                        spnCountry.setSelection(0);
                                    }
                                } else if (countryWanted) {
                                    // A picker finished before this list arrived and left a
                                    // request; openCountry now finds the list loaded and opens or
                                    // presets it.
                                    openCountry();
                                }
                                // Attached again for each country response. A pick sends the
                                // country to SellActivity and opens the year dropdown, so country
                                // leads on to crop year.
                                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        ((SellActivity) getActivity()).setSelectedCountryModel((CountryModel) parent.getItemAtPosition(position));
                                        spnYear.dispatchTouchEvent(motionEvent);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                            }
                        });

                        // The size section is made visible before its request returns; with a
                        // count of 0 it is hidden and size gets id 0 instead.
                        if (count.getSIZE() != 0) {
                            rootView.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                            Call<List<SizeModel>> listSize = apiInterface.getSizeModel("size", typeId);
                            listSize.enqueue(new Callback<List<SizeModel>>() {
                                @Override
                                public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                    rootView.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                                    sizeModelList = response.body();
                                    ArrayAdapter<SizeModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                                    spnSize.setAdapter(adapter);
                                    // One size is preset and several open the size dropdown for
                                    // the user.
                                    if (sizeModelList.size() == 1) {
                                        spnSize.setSelection1(adapter);
                                        spnSize.setSelection(0);

                                    } else {
                                        spnSize.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();

                                    spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            size = (SizeModel) spnSize.getSelectedItem();

                                            // A size pick opens country only when size is the last
                                            // optional section, meaning trademark and remarks
                                            // counts are both 0. Example: SIZE=4, TRADEMARK=0,
                                            // REMARKS=0 makes a size pick call openCountry; with
                                            // TRADEMARK=1 it does not.
                                            if (count.getREMARKS() == 0 && count.getTRADEMARK() == 0){
                                                openCountry();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Call<List<SizeModel>> call, Throwable t) {
                                }
                            });
                        } else {
                            // No sizes for this type: size carries id 0 to submit and its section
                            // is hidden.
                            size.setiD(0);
                            rootView.findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);
                        }

                        // Unlike size, the trademark section becomes visible only when its
                        // response arrives.
                        if (count.getTRADEMARK() !=0) {
                            Call<List<TradeMarkModel>> listTM = apiInterface.getTradeMarkModel("trademark", typeId);
                            listTM.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                    tradmarkModelList = response.body();
                                    ArrayAdapter<TradeMarkModel> adapter = new ArrayAdapter<TradeMarkModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                    spnTradeMark.setAdapter(adapter);
                                    // One trademark is preset and several open the dropdown.
                                    if (tradmarkModelList.size() == 1) {
                                        spnTradeMark.setSelection1(adapter);
                                        spnTradeMark.setSelection(0);

                                    } else {
                                        spnTradeMark.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();

                                    spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            tradeMark = (TradeMarkModel) spnTradeMark.getSelectedItem();
                                            // A trademark pick opens country when no remarks
                                            // follow, whatever the size count. Example: SIZE=2,
                                            // TRADEMARK=3, REMARKS=0 shows both pickers, and only
                                            // the trademark pick opens country.
                                            if (count.getREMARKS() == 0) {
                                                openCountry();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Call<List<TradeMarkModel>> call, Throwable t) {
                                }
                            });
                        } else {
                            // No trademarks: tradeMark carries id 0 to submit and its section is
                            // hidden.
                            tradeMark.setiD(0);
                            rootView.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);

                            Call<List<RemarksModel>> listRM1 = apiInterface.getRemarksModel("remarks", typeId);
                        }

                        // Remarks are requested only when their count is non-zero; otherwise the
                        // section is hidden below.
                        if (count.getREMARKS() != 0) {
                            Call<List<RemarksModel>>listRM1 = apiInterface.getRemarksModel("remarks", typeId);
                            listRM1.enqueue(new Callback<List<RemarksModel>>() {
                                @Override
                                public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                    rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                    remarksModelList = response.body();
                                    ArrayAdapter<RemarksModel> adapter = new ArrayAdapter<RemarksModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                    spnRemarks.setAdapter(adapter);
                                    // One remark is preset and several open the dropdown.
                                    if (remarksModelList.size() == 1) {
                                        spnRemarks.setSelection1(adapter);
                                        spnRemarks.setSelection(0);

                                    } else {
                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();

                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            remarks = (RemarksModel) spnRemarks.getSelectedItem();
                                            // Remarks come last among the optional sections, so
                                            // every remark pick opens country.
                                            openCountry();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Call<List<RemarksModel>> call, Throwable t) {
                                }
                            });
                        } else {
                            // No remarks: the section is hidden and remarks carries id 0 to
                            // submit.
                            rootView.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                            remarks.setiD(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<CountModel> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Crop years load once at setup; the country listener opens this spinner after each
        // country pick.
        Call<List<String>> callY = apiInterface.getCyearModel("cyear");
        callY.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                Cyear = response.body();

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, Cyear);
                spnYear.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });

        // Passes the chosen year to SellActivity and stores its index.
        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedYearModel((String) parent.getItemAtPosition(position));
                yearPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cities load once and fill the stock-location spinner, apart from the category cascade.
        Call<List<CityModel>> callCIty = apiInterface.getCityModel("city");
        callCIty.enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();

                ArrayAdapter<CityModel> adapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(adapter);

                // Preselect the logged-in user's city
                for (int i = 0; i < cityModelList.size(); i++) {
                    // Compares each city with the user's city, calling GetUser for every entry;
                    // with more than one match the last index stays selected, and with none
                    // nothing is preset.
                    if (cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())) {
                        spnStockLocation.setSelection1(adapter);
                        spnStockLocation.setSelection(i);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {
            }
        });

        // Passes the city to SellActivity and stores its index.
        spnStockLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCityModel((CityModel) parent.getItemAtPosition(position));
                stockLocationPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page advances only when all seven spinners have a choice. Size, trademark
                // and remarks are not checked, because a hidden section carries id 0 on its
                // default model.
                if (!ComFunc.isUnselected(spnMainCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnSubCategory.getSelectedView())
                        && !ComFunc.isUnselected(spnType.getSelectedView())
                        && !ComFunc.isUnselected(spnCountry.getSelectedView())

                        && !ComFunc.isUnselected(spnYear.getSelectedView())

                        && !ComFunc.isUnselected(spnStockLocation.getSelectedView())
                ) {

                    ((SellActivity) getActivity()).setSelectedSizeModel(size);
                    ((SellActivity) getActivity()).setSelectedRemarksModel(remarks);
                    ((SellActivity) getActivity()).setSelectedTrademarkModel(tradeMark);
                    // Replaces main_layout with the cached second page under the tag "sol" and
                    // keeps this page on the back stack, so Back shows the same choices again.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.main_layout, fragment, "sol");
                    ft.addToBackStack(null);
                    ft.commit();


                } else {

                    // Flags each unselected spinner, not only the first, before the single toast.
                    if (ComFunc.isUnselected(spnMainCategory.getSelectedView())) {
                        ComFunc.setError(spnMainCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnCategory.getSelectedView())) {
                        ComFunc.setError(spnCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnSubCategory.getSelectedView())) {
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnType.getSelectedView())) {
                        ComFunc.setError(spnType.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnCountry.getSelectedView())) {
                        ComFunc.setError(spnCountry.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnYear.getSelectedView())) {
                        ComFunc.setError(spnYear.getSelectedView());
                    }
                    if (ComFunc.isUnselected(spnStockLocation.getSelectedView())) {
                        ComFunc.setError(spnStockLocation.getSelectedView());
                    }
                    Toast.makeText(MySuperAppApplication.getContext(), "all fields are required", Toast.LENGTH_LONG).show();


                }
            }
        });

    }

    /**
     * The body is empty, so each call leaves the keyboard as it is.
     */
    private void closeKeyboard() {
    }

    /**
     * Opens the country choice if its list has arrived, otherwise leaves a request behind.
     * countryWanted becomes the opposite of countryLoaded: before arrival it is set true and the
     * method returns, and the country callback calls this method again. Example: a remark picked
     * before the country response sets countryWanted true; when three countries arrive, the
     * callback sees the flag and the dropdown opens.
     */
    private void openCountry() {
        countryWanted = !countryLoaded;
        if (!countryLoaded) {
            return;
        }
        // Only reached after countryLoaded is true, so countryModelList holds the non-null body
        // stored at that point. One country is preset; any other count opens the dropdown.
        if (countryModelList.size() != 1) {
            spnCountry.dispatchTouchEvent(motionEvent);
        } else {
            spnCountry.setSelection1();
            spnCountry.setSelection(0);
        }
    }
}
