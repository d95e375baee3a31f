/*
 * Drives the first step of a sell form as a chain of searchable spinners. Main category, category,
 * subcategory and type are each fetched through Retrofit once the level above is chosen. A chosen
 * type then decides which size, trademark and remarks sections appear, and after those come the
 * country and year pickers. Most choices go to the host SellActivity as they happen, while size,
 * tradeMark and remarks stay in fields until submit. Position fields and the
 * countryAdapter/countryPending pair carry state between callbacks that can arrive in any order.
 * Submit checks seven spinners and then swaps in the next page.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
 * The view and listeners are built once and kept in the view field, so coming back from the next
 * page shows the same selections. The host must be a SellActivity, because every selection
 * callback casts getActivity() to it.
 */
public class SellFirestPage extends Fragment {
    /**
     * Receives onButtonPressed calls and is cleared in onDetach. While it is null, onButtonPressed
     * does nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Retrofit service created during wiring. Every list on this page is requested through it with
     * enqueue, so each response arrives later in a callback, which Retrofit delivers on the
     * Android main thread.
     */
    ApiInterface apiInterface;
    private MySearchableSpinner spnMainCategory, spnCategory, spnSubCategory, spnType, spnSize, spnTradeMark, spnRemarks;
    MySearchableSpinner spnCountry, spnYear, spnStockLocation;
    FloatingActionButton btnSubmit;
    TextView mcategorLable, categoryLable, sbCategoryLable, typeLable, sizeLable, tradeMarklable, remarksLable;
    EditText txtAproxWeigth, txtTradeLife;
    /**
     * Each list holds the last response body for its spinner and backs that spinner's
     * ArrayAdapter. A new request replaces the list rather than adding to it.
     */
    List<MainCategoryModel> mainCategoryModelList;
    List<CategoryModel> categoryModelList = new ArrayList<>();
    /**
     * In init1 this is null from the moment a type's counts arrive until that type's country list
     * arrives. The size, trademark and remarks listeners test it to decide whether they can open
     * the country picker now.
     */
    ArrayAdapter<CountryModel> countryAdapter;
    /**
     * Set when the last optional choice for a type is made before the country list has arrived.
     * The country response then opens the picker itself. It is reset to false with each new counts
     * response.
     */
    boolean countryPending;
    List<SubCategoryModel> subCategoryModelList;
    List<TypeModel> typeModelList;
    List<CountryModel> countryModelList = new ArrayList<>();
    List<SizeModel> sizeModelList;
    /**
     * Values for the spinner looked up as spnCropYear. They are plain strings, so the chosen one
     * is passed to SellActivity as a String.
     */
    List<String> Cyear;
    List<TradeMarkModel> tradmarkModelList;
    List<RemarksModel> remarksModelList;
    List<CityModel> cityModelList;
    int ptype;
    ProgressDialog progressDoalog;
    /**
     * Last selected indexes, where -1 means none yet. mainCatp and catp decide whether a reloaded
     * list restores the old choice or is offered fresh. countryPosition, yearPosition and
     * stockLocationPosition are written by their listeners.
     */
    int countryPosition = -1, mainCatp = -1, catp = -1, subCatp = -1, typep = -1, sizep = -1, yearPosition = -1, stockLocationPosition = -1;

    /**
     * These start as fresh instances, so setiD(0) on a hidden section never meets null. A listener
     * replaces each one with the picked item, and submit passes on whatever each holds at that
     * moment.
     */
    SizeModel size = new SizeModel();
    TradeMarkModel tradeMark = new TradeMarkModel();
    RemarksModel remarks = new RemarksModel();

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1, mParam2;
    View view;
    // synthetic touch used to pop open the searchable spinners
    MotionEvent motionEvent =
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * Built once with this fragment, so every successful submit puts the same SellPage9 instance
     * into main_layout.
     */
    Fragment fragment = new SellPage9();
/**
 * Read from default shared preferences during wiring. Only the value urdu changes anything on this
 * page.
 */
String language;

    public SellFirestPage() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument bundle, which the system keeps when it re-creates the
     * fragment. onCreate copies them into mParam1 and mParam2.
     */
    public static SellFirestPage newInstance(String param1, String param2) {
        SellFirestPage fragment = new SellFirestPage();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor instead of
        // newInstance. Both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Returns the same view object for the whole life of this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {

            // Passing false keeps the inflater from adding the layout to container. The fragment
            // machinery attaches the returned view itself.
            view= inflater.inflate(R.layout.fragment_sell_firest_page, container, false);
            // init1 is the wiring used by this fragment. init builds the same page with a flow
            // driven by the list responses.
            init1(view);
        }

            return  view;

    }

    /**
     * Forwards a Uri to the listener when one is set.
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

    /**
     * Wires the same views as init1 but decides the optional sections from the lists themselves.
     * Sizes are fetched first, and trademarks and remarks are requested only from inside earlier
     * callbacks, depending on which lists come back empty. It does not reset catp when the main
     * category changes, and it does not open the country picker on its own.
     */
    public void init(View v) {

        // The application context is used for preferences, adapters and toasts throughout, so none
        // of them depend on the fragment being attached at that moment.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());

        // An empty default means no language is stored, which leaves the labels with their layout
        // text.
        language= pref.getString("language", ""); // Return blank
        progressDoalog = new ProgressDialog(MySuperAppApplication.getContext());
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading sell AD");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(progressDoalog.STYLE_SPINNER);
        // The service must exist before the first enqueue below.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        spnMainCategory = (MySearchableSpinner) v.findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner) v.findViewById(R.id.spncategoryBuy);
        spnSubCategory = (MySearchableSpinner) v.findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) v.findViewById(R.id.spnTypeBuy);
        txtAproxWeigth = (EditText) v.findViewById(R.id.txtAproxWeight);
        txtTradeLife = (EditText) v.findViewById(R.id.txtTradeLife);
        btnSubmit = (FloatingActionButton) v.findViewById(R.id.btnSubmitBuy);
        spnSize = v.findViewById(R.id.spnSizeBuy);
        spnTradeMark = (MySearchableSpinner) v.findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = (MySearchableSpinner) v.findViewById(R.id.spnRemarksBuy);
        spnCountry = (MySearchableSpinner) v.findViewById(R.id.spnCountry);
        spnStockLocation = (MySearchableSpinner) v.findViewById(R.id.spnStockLocation);
        spnYear = (MySearchableSpinner) v.findViewById(R.id.spnCropYear);
        mcategorLable = (TextView) v.findViewById(R.id.txtMainCategoryLable);
        categoryLable = (TextView) v.findViewById(R.id.txtCategoryLable);
        sbCategoryLable = (TextView) v.findViewById(R.id.txtSubCategoryLable);
        typeLable = (TextView) v.findViewById(R.id.txtTypeLable);
        sizeLable = (TextView) v.findViewById(R.id.txtSizeLable);
        tradeMarklable = (TextView) v.findViewById(R.id.txtTradeMarkLable);
        remarksLable = (TextView) v.findViewById(R.id.txtRemarksLable);

        // Only the main-category label is adjusted for Urdu.
        if (language.equals("urdu")) {
            initUrdu();
        }

        // Main categories are requested with the fixed argument 1. Every later level is keyed by
        // the ID of the item chosen one level up.
        apiInterface.getMainCategoryModel("mcategory", 1).enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();
                ArrayAdapter<MainCategoryModel> mainCategoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(mainCategoryModelAdapter);
                // On first load, a single main category is picked directly, and several open the
                // picker through the synthetic touch. A recorded mainCatp restores that index
                // instead.
                if (mainCatp == -1){
                    if (mainCategoryModelList.size() == 1) {
                        spnMainCategory.setSelection1(mainCategoryModelAdapter);
                        spnMainCategory.setSelection(0);
                    }
                    else
                    {
                        spnMainCategory.dispatchTouchEvent(motionEvent);
                        closeKeyboard();
                    }


                }else{
                    spnMainCategory.setSelection1(mainCategoryModelAdapter);
                    spnMainCategory.setSelection(mainCatp);
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {

            }
        });

        // Every main-category pick reloads categories. catp is not reset here, so once a category
        // has been chosen, any later category list takes the catp branch and is reselected at that
        // index instead of being offered fresh.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mainCatp = position;
                ((SellActivity) getActivity()).setSelectedmainCategoryModel((MainCategoryModel) parent.getItemAtPosition(position));
                apiInterface.getCategoryModel("category", ((MainCategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        ArrayAdapter<CategoryModel> categoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        if (catp == -1) {
                            spnCategory.setAdapter(categoryModelAdapter);
                            if (categoryModelList.size() == 1) {
                                spnCategory.setSelection1(categoryModelAdapter);
                                spnCategory.setSelection(0);
                            } else {
                                spnCategory.dispatchTouchEvent(motionEvent);
                            }
                            closeKeyboard();

                        } else {
                            spnCategory.setSelection1(categoryModelAdapter);
                            spnCategory.setSelection(catp);
                        }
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

        // catp is stored before the request so the main-category callback can later reselect it.
        // Subcategories are then fetched by the chosen category's ID.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCategory((CategoryModel) parent.getItemAtPosition(position));
                catp = position;
                apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        ArrayAdapter<SubCategoryModel> subCategoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(subCategoryModelAdapter);
                        // A single subcategory is selected directly, which lets this spinner's
                        // listener fetch types without a tap. Several open the picker for the
                        // user.
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(subCategoryModelAdapter);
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
        // Each subcategory pick reloads the type list for that subcategory's ID.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedSubCategoryModel((SubCategoryModel) parent.getItemAtPosition(position));
                apiInterface.getTypeModel("type", ((SubCategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> typeModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(typeModelAdapter);
                        // A single type is selected directly, so the type listener below runs its
                        // optional-section flow without user input.
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(typeModelAdapter);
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
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                ((SellActivity) getActivity()).setSelectedTypeModel((TypeModel) parent.getItemAtPosition(position));
                // typeID is captured by every nested callback, so all countries and optional lists
                // fetched below belong to the type chosen when this listener ran.
                final int typeID = ((TypeModel) parent.getSelectedItem()).getiD();

                /***************               start code for countries            ***************/
                apiInterface.getCountryModel("orcountry", typeID).enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        countryModelList = response.body();
                        // This adapter is a local variable, so the countryAdapter field is
                        // untouched in this flow. A single country is selected and several are
                        // left for the user, with no picker opened.
                        ArrayAdapter<CountryModel> countryAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                        spnCountry.setAdapter(countryAdapter);
                        if (countryModelList.size() == 1) {
                            spnCountry.setSelection1(countryAdapter);
                            spnCountry.setSelection(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CountryModel>> call, Throwable t) {

                    }
                });
                // The country listener is installed again on every type choice. A pick stores
                // countryPosition and then opens the year picker as the next step.
                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((SellActivity) getActivity()).setSelectedCountryModel((CountryModel) parent.getItemAtPosition(position));
                        countryPosition = parent.getSelectedItemPosition();
                        spnYear.dispatchTouchEvent(motionEvent);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                /***************               end code for countries          ***************/

                apiInterface.getSizeModel("size", typeID).enqueue(new Callback<List<SizeModel>>() {
                    @Override
                    public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                        // An empty list prints as [], so this string test separates an empty size
                        // list from a filled one. A filled list shows the size section and then
                        // requests trademarks from inside this callback.
                        if (!response.body().toString().equals("[]")) {
                            v.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                            sizeModelList = response.body();
                            ArrayAdapter<SizeModel> sizeModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                            spnSize.setAdapter(sizeModelAdapter);
                            if (sizeModelList.size() == 1) {
                                spnSize.setSelection1(sizeModelAdapter);
                                spnSize.setSelection(0);
                            } else {
                                spnSize.dispatchTouchEvent(motionEvent);
                            }
                            closeKeyboard();
                            spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    size = (SizeModel) parent.getSelectedItem();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Trademarks are requested only after sizes arrived non-empty. In this
                            // branch remarks are requested only when the trademark list comes back
                            // empty.
                            apiInterface.getTradeMarkModel("trademark", typeID).enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    if (!(response.body().toString().equals("[]"))) {
                                        v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);

                                        tradmarkModelList = response.body();
                                        ArrayAdapter<TradeMarkModel> trademarkAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(trademarkAdapter);
                                        if (tradmarkModelList.size() == 1) {
                                            spnTradeMark.setSelection1(trademarkAdapter);
                                            spnTradeMark.setSelection(0);
                                        } else {
                                            // Several trademarks open the picker. A single one is
                                            // selected and its listener stores it in tradeMark.
                                            spnTradeMark.dispatchTouchEvent(motionEvent);
                                        }
                                        closeKeyboard();
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                tradeMark = (TradeMarkModel) parent.getSelectedItem();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                    } else {
                                        // tradeMark keeps its instance but gets iD 0 while its
                                        // section is hidden, and submit passes that on.
                                        tradeMark.setiD(0);
                                        v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                        //trademark empty got to remarks
                                        apiInterface.getRemarksModel("remarks", typeID).enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                // The same [] test decides whether the remarks
                                                // section is shown and filled or hidden with remarks
                                                // set to iD 0.
                                                if (!(response.body().toString().equals("[]"))) {
                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> remarksAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(remarksAdapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(remarksAdapter);
                                                        spnRemarks.setSelection(0);
                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    closeKeyboard();
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = (RemarksModel) parent.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });
                                                } else {

                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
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
                            // With no sizes, the size section hides and size gets iD 0. Trademarks
                            // are requested here instead, and a remarks request follows whether
                            // the trademark list is empty or not.
                            size.setiD(0);
                            v.findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);
                            // size empty got to trademark
                            apiInterface.getTradeMarkModel("trademark", typeID).enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    // A filled trademark list is shown and then leads straight
                                    // into the remarks request below, without waiting for a
                                    // trademark pick.
                                    if (!(response.body().toString().equals("[]"))) {
                                        v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                        tradmarkModelList = response.body();
                                        ArrayAdapter<TradeMarkModel> trademarkAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(trademarkAdapter);
                                        if (tradmarkModelList.size() == 1) {
                                            spnTradeMark.setSelection1(trademarkAdapter);
                                            spnTradeMark.setSelection(0);
                                        } else {
                                            spnTradeMark.dispatchTouchEvent(motionEvent);
                                        }
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                tradeMark = (TradeMarkModel) parent.getSelectedItem();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                        //got to remarks
                                        apiInterface.getRemarksModel("remarks", typeID).enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                if (!(response.body().toString().equals("[]"))) {
                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);

                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> remarksAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(remarksAdapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(remarksAdapter);
                                                        spnRemarks.setSelection(0);
                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = (RemarksModel) parent.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });
                                                } else {

                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks.setiD(0);

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<List<RemarksModel>> call, Throwable t) {

                                            }
                                        });
                                    } else {
                                        // Both size and trademark are absent for this type, so
                                        // remarks are the only optional section that can still
                                        // appear.
                                        tradeMark.setiD(0);
                                        v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);

                                        //remarks
                                        apiInterface.getRemarksModel("remarks", typeID).enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                if (!(response.body().toString().equals("[]"))) {
                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter<RemarksModel> remarksAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(remarksAdapter);
                                                    if (remarksModelList.size() == 1) {
                                                        spnRemarks.setSelection1(remarksAdapter);
                                                        spnRemarks.setSelection(0);
                                                    } else {
                                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = (RemarksModel) parent.getSelectedItem();
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });
                                                } else {

                                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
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

        /***************last code to get cyear and citis**************/
        apiInterface.getCyearModel("cyear").enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                /***************            start code for sell page9(Cyear)            ***************/
                Cyear = response.body();
                // The year adapter is set with no selection and no picker. The year picker is
                // opened by the country listener once a country is chosen.
                ArrayAdapter<String> CyearAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, Cyear);
                spnYear.setAdapter(CyearAdapter);
                if (yearPosition == -1) {
                } else {
                    int a = yearPosition;
                }
                /***************            end code for sell page9(Cyear)          ***************/
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });
        // Each year pick goes straight to SellActivity as a String, and its index is recorded.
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
        /***************              start code for sell page9 getting cities               ***************/
        apiInterface.getCityModel("city").enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();
                ArrayAdapter<CityModel> stockLocationAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(stockLocationAdapter);
                // Scans every city and selects each one whose name equals the stored user's city.
                // The loop does not stop at a match, so with cities [A, B, A] and user city A,
                // index 2 ends up selected. With no match, nothing is preselected.
                for (int i = 0; i < cityModelList.size(); i++) {
                    if (cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())) {
                        spnStockLocation.setSelection1(stockLocationAdapter);
                        spnStockLocation.setSelection(i);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {

            }
        });
        // Each stock-location pick is passed to SellActivity as a CityModel, and its index is
        // recorded.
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
        /***************              end code for sell page9 getting cities               ***************/
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seven required spinners are tested first. Then each unselected one is marked
                // separately, so every missing field shows its error at the same time.
                if (ComFunc.isUnselected(spnMainCategory.getSelectedView())
                        || ComFunc.isUnselected(spnCategory.getSelectedView())
                        || ComFunc.isUnselected(spnSubCategory.getSelectedView())
                        || ComFunc.isUnselected(spnType.getSelectedView())

                        || ComFunc.isUnselected(spnCountry.getSelectedView())
                        || ComFunc.isUnselected(spnYear.getSelectedView())
                        || ComFunc.isUnselected(spnStockLocation.getSelectedView())
                        ) {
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
                } else {
                    ((SellActivity) getActivity()).setSelectedSizeModel(size);
                    ((SellActivity) getActivity()).setSelectedRemarksModel(remarks);
                    ((SellActivity) getActivity()).setSelectedTrademarkModel(tradeMark);
                    // Size, remarks and trademark are handed to SellActivity only here, just
                    // before the page change, because their own listeners only store them in
                    // fields.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replacing with the tag sol and adding to the back stack means Back removes
                    // SellPage9 and shows this fragment's cached view again.
                    fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Builds the page in use. After the category chain, a type choice first fetches a CountModel
     * whose SIZE, TRADEMARK and REMARKS values decide which optional sections are requested.
     * countryAdapter and countryPending order the pickers so the last optional choice leads to
     * countries, and a country choice leads to the year.
     */
    public void init1(final View v) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());

        // A missing key returns an empty string, which is not urdu, so the layout text is kept.
        language= pref.getString("language", ""); // Return blank
        // The dialog is set up as a spinner that cannot be cancelled, with fixed upload texts.
        progressDoalog = new ProgressDialog(MySuperAppApplication.getContext());
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading sell AD");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(progressDoalog.STYLE_SPINNER);
        // Created before any request below is enqueued.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Views are looked up once and kept in fields, because the nested callbacks reach them
        // long after this method returns.
        spnMainCategory = (MySearchableSpinner) v.findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner) v.findViewById(R.id.spncategoryBuy);
        spnSubCategory = (MySearchableSpinner) v.findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) v.findViewById(R.id.spnTypeBuy);
        txtAproxWeigth = (EditText) v.findViewById(R.id.txtAproxWeight);
        txtTradeLife = (EditText) v.findViewById(R.id.txtTradeLife);
        btnSubmit = (FloatingActionButton) v.findViewById(R.id.btnSubmitBuy);
        spnSize = v.findViewById(R.id.spnSizeBuy);
        spnTradeMark = (MySearchableSpinner) v.findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = (MySearchableSpinner) v.findViewById(R.id.spnRemarksBuy);
        spnCountry = (MySearchableSpinner) v.findViewById(R.id.spnCountry);
        spnStockLocation = (MySearchableSpinner) v.findViewById(R.id.spnStockLocation);
        spnYear = (MySearchableSpinner) v.findViewById(R.id.spnCropYear);
        mcategorLable = (TextView) v.findViewById(R.id.txtMainCategoryLable);
        categoryLable = (TextView) v.findViewById(R.id.txtCategoryLable);
        sbCategoryLable = (TextView) v.findViewById(R.id.txtSubCategoryLable);
        typeLable = (TextView) v.findViewById(R.id.txtTypeLable);
        sizeLable = (TextView) v.findViewById(R.id.txtSizeLable);
        tradeMarklable = (TextView) v.findViewById(R.id.txtTradeMarkLable);
        remarksLable = (TextView) v.findViewById(R.id.txtRemarksLable);
        // Urdu only changes the main-category label, through initUrdu.
        if (language.equals("urdu")) {
            initUrdu();
        }

        // The fixed argument 1 selects the main-category list. Every level below is then keyed by
        // the ID chosen above it.
        apiInterface.getMainCategoryModel("mcategory", 1).enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();
                ArrayAdapter<MainCategoryModel> mainCategoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(mainCategoryModelAdapter);
                // mainCatp of -1 means no main category has been picked yet. With one entry it is
                // selected directly, and its listener then fetches categories. With several
                // entries the picker opens through the synthetic ACTION_UP. Otherwise the recorded
                // index is restored.
                if (mainCatp == -1){
                    if (mainCategoryModelList.size() == 1) {
                        spnMainCategory.setSelection1(mainCategoryModelAdapter);
                        spnMainCategory.setSelection(0);
                    }
                    else
                    {
                        spnMainCategory.dispatchTouchEvent(motionEvent);
                        closeKeyboard();
                    }


                }else{
                    spnMainCategory.setSelection1(mainCategoryModelAdapter);
                    spnMainCategory.setSelection(mainCatp);
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {

            }
        });

        // Each main-category pick tells SellActivity and reloads categories for the picked ID.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A different main category makes the old category index meaningless. With
                // mainCatp at 2 and a new pick at 0, catp becomes -1 and the coming category list
                // is offered fresh. Picking 2 again keeps catp, so the old category is reselected.
                if (position != mainCatp) catp = -1;
                mainCatp = position;
                ((SellActivity) getActivity()).setSelectedmainCategoryModel((MainCategoryModel) parent.getItemAtPosition(position));
                // Categories are requested by the picked main category's ID, and the response is
                // handled by the catp test below.
                apiInterface.getCategoryModel("category", ((MainCategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        ArrayAdapter<CategoryModel> categoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        // catp of -1 means no category has been chosen yet. The new list is then
                        // shown and either auto-picked (one entry) or opened for the user. After
                        // one choice, a list reloaded for the same main category is given through
                        // setSelection1 and reselects index catp instead of opening the picker.
                        if (catp == -1) {
                            spnCategory.setAdapter(categoryModelAdapter);
                            if (categoryModelList.size() == 1) {
                                spnCategory.setSelection1(categoryModelAdapter);
                                spnCategory.setSelection(0);
                            } else {
                                spnCategory.dispatchTouchEvent(motionEvent);
                            }
                            closeKeyboard();

                        } else {
                            spnCategory.setSelection1(categoryModelAdapter);
                            spnCategory.setSelection(catp);
                        }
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

        // Each category pick tells SellActivity, records catp and reloads subcategories.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedCategory((CategoryModel) parent.getItemAtPosition(position));
                // catp is stored before the request so a later reload of the same main category
                // can reselect this index.
                catp = position;
                apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        ArrayAdapter<SubCategoryModel> subCategoryModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(subCategoryModelAdapter);
                        // A single subcategory is selected directly, which lets its listener fetch
                        // types right away. Several open the subcategory picker.
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(subCategoryModelAdapter);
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
        // Each subcategory pick tells SellActivity and reloads the type list for that
        // subcategory's ID.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((SellActivity) getActivity()).setSelectedSubCategoryModel((SubCategoryModel) parent.getItemAtPosition(position));
                apiInterface.getTypeModel("type", ((SubCategoryModel) parent.getItemAtPosition(position)).getID()).enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> typeModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(typeModelAdapter);
                        // A single type is selected directly, which starts the counts request
                        // below without a tap. Several open the type picker.
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(typeModelAdapter);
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
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                // typeID is read from the selected item first and captured by every nested
                // callback, so every list fetched below belongs to the type chosen at this moment.
                final int typeID = ((TypeModel) parent.getSelectedItem()).getiD();
                ((SellActivity) getActivity()).setSelectedTypeModel((TypeModel) parent.getItemAtPosition(position));
                // One counts request per type decides which optional sections exist. Size,
                // trademark and remarks lists are then requested only for counts that are not
                // zero.
                apiInterface.getcounts("counts", typeID).enqueue(new Callback<CountModel>() {
                    @Override
                    public void onResponse(Call<CountModel> call, Response<CountModel> response) {
                        final CountModel count = response.body();
                        // A missing counts body ends this step, so no country, size, trademark or
                        // remarks request is made for this type.
                        if (count == null) return;
                        // Both are reset before this type's country request is made. A pending
                        // flag left from an earlier type therefore cannot open this type's picker,
                        // and the listeners see null until this type's countries arrive.
                        countryAdapter = null;
                        countryPending = false;


                        /***************               start code for countries            ***************/
                        apiInterface.getCountryModel("orcountry", typeID).enqueue(new Callback<List<CountryModel>>() {
                            @Override
                            public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                // A missing country body leaves countryAdapter null. Later
                                // optional choices then only set countryPending, and no country
                                // picker opens.
                                if (response.body() == null) return;
                                countryModelList = response.body();
                                // Storing the adapter in the field tells the optional listeners
                                // that countries have arrived and can be opened directly.
                                countryAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                                spnCountry.setAdapter(countryAdapter);
                                // With all three counts at zero there is nothing optional to pick.
                                // The country picker then opens as soon as the list arrives, or a
                                // lone country is selected directly. Without braces the else
                                // belongs to the inner size test, so any non-zero count skips this
                                // block unless a size, trademark or remarks choice is already waiting
                                // for it.
                                if (countryPending || count.getSIZE() == 0 && count.getREMARKS() == 0 && count.getTRADEMARK() == 0)
                                    if (countryModelList.size() != 1) {
                                        spnCountry.dispatchTouchEvent(motionEvent);
                                    } else {
                                        spnCountry.setSelection1(countryAdapter);
                                        spnCountry.setSelection(0);
                                    }


                                // Installed on each country response. A country pick goes to
                                // SellActivity and then opens the year picker. countryPosition is
                                // not recorded in this flow.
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
                        /***************               end code for countries          ***************/
                        if (count.getSIZE() != 0) {
                            // The size section is shown as soon as the count is not zero, before
                            // the sizes themselves arrive.
                            v.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);

                            apiInterface.getSizeModel("size", typeID).enqueue(new Callback<List<SizeModel>>() {
                                @Override
                                public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                    v.findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);

                                    sizeModelList = response.body();
                                    ArrayAdapter<SizeModel> sizeModelAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                                    spnSize.setAdapter(sizeModelAdapter);
                                    // A single size is selected directly, so the size listener can
                                    // move on to countries. Several open the size picker.
                                    if (sizeModelList.size() == 1) {
                                        spnSize.setSelection1(sizeModelAdapter);
                                        spnSize.setSelection(0);
                                    } else {
                                        spnSize.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            size = (SizeModel) parent.getSelectedItem();
                                            // Size is the last optional step only when the
                                            // trademark and remarks counts are both zero. Then
                                            // countries that have not arrived set countryPending,
                                            // a single country is selected, and otherwise the
                                            // country picker opens. Example: with SIZE 4,
                                            // TRADEMARK 0, REMARKS 0 and three countries loaded, a
                                            // size pick opens the country picker.
                                            if (count.getREMARKS() == 0 && count.getTRADEMARK() == 0)
                                                if (countryAdapter == null) {
                                                    countryPending = true;
                                                } else if (countryModelList.size() != 1) {
                                                    spnCountry.dispatchTouchEvent(motionEvent);
                                                } else {
                                                    spnCountry.setSelection1(countryAdapter);
                                                    spnCountry.setSelection(0);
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
                            // No sizes for this type, so the section hides and size gets iD 0,
                            // which submit passes on.
                            size.setiD(0);
                            v.findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);

                        }


                        // The trademark request runs alongside the size request, not after it, so
                        // their pickers can open in either order depending on which response comes
                        // first.
                        if (count.getTRADEMARK() != 0) {
                            apiInterface.getTradeMarkModel("trademark", typeID).enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                    tradmarkModelList = response.body();
                                    ArrayAdapter<TradeMarkModel> trademarkAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                    spnTradeMark.setAdapter(trademarkAdapter);
                                    // A single trademark is selected directly and its listener
                                    // runs. Several open the trademark picker.
                                    if (tradmarkModelList.size() == 1) {
                                        spnTradeMark.setSelection1(trademarkAdapter);
                                        spnTradeMark.setSelection(0);
                                    } else {
                                        spnTradeMark.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            tradeMark = (TradeMarkModel) parent.getSelectedItem();
                                            // Trademark is the last optional step only when the
                                            // remarks count is zero, and then the same three-way
                                            // country handling as after a size pick applies. With
                                            // remarks present, the remarks pick leads on instead.
                                            // Example: with TRADEMARK 2 and REMARKS 1, a trademark
                                            // pick opens nothing further.
                                            if (count.getREMARKS() == 0)
                                                if (countryAdapter == null) {
                                                    countryPending = true;
                                                } else if (countryModelList.size() != 1) {
                                                    spnCountry.dispatchTouchEvent(motionEvent);
                                                } else {
                                                    spnCountry.setSelection1(countryAdapter);
                                                    spnCountry.setSelection(0);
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
                            // No trademarks for this type, so the section hides and tradeMark gets
                            // iD 0.
                            tradeMark.setiD(0);
                            v.findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                            apiInterface.getRemarksModel("remarks", typeID);

                        }

                        // The remarks request also runs alongside the others. Its section is shown
                        // only once the list has arrived.
                        if (count.getREMARKS() != 0) {
                            apiInterface.getRemarksModel("remarks", typeID).enqueue(new Callback<List<RemarksModel>>() {
                                @Override
                                public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                    v.findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);

                                    remarksModelList = response.body();
                                    ArrayAdapter<RemarksModel> remarksAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                    spnRemarks.setAdapter(remarksAdapter);
                                    if (remarksModelList.size() == 1) {
                                        spnRemarks.setSelection1(remarksAdapter);
                                        spnRemarks.setSelection(0);
                                    } else {
                                        spnRemarks.dispatchTouchEvent(motionEvent);

                                    }
                                    closeKeyboard();
                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            remarks = (RemarksModel) parent.getSelectedItem();
                                            // Remarks are always the last optional step when
                                            // present, so any remarks pick leads to countries. The
                                            // picker is marked pending if countries have not
                                            // arrived, the single country is selected if there is
                                            // only one, and the picker opens otherwise.
                                            if (countryAdapter == null) {
                                                countryPending = true;
                                            } else if (countryModelList.size() != 1) {
                                                spnCountry.dispatchTouchEvent(motionEvent);
                                            } else {
                                                spnCountry.setSelection1(countryAdapter);
                                                spnCountry.setSelection(0);
                                            }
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

                            // No remarks for this type, so the section hides and remarks gets iD
                            // 0, which submit passes on.
                            v.findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                            remarks.setiD(0);


                        }


                    }

                    // A failed counts request changes nothing below the type spinner, so lists and
                    // sections from an earlier type stay as they were.
                    @Override
                    public void onFailure(Call<CountModel> call, Throwable t) {

                    }
                });


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /***************last code to get cyear and citis**************/
        apiInterface.getCyearModel("cyear").enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                /***************            start code for sell page9(Cyear)            ***************/
                Cyear = response.body();
                // The year adapter is set with no selection. The year picker is opened from the
                // country listener.
                ArrayAdapter<String> CyearAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, Cyear);
                spnYear.setAdapter(CyearAdapter);
                if (yearPosition == -1) {
                } else {
                    int a = yearPosition;
                }
                /***************            end code for sell page9(Cyear)          ***************/
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });
        // Each year pick goes to SellActivity as a String, and yearPosition records its index.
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
        /***************              start code for sell page9 getting cities               ***************/
        apiInterface.getCityModel("city").enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();
                ArrayAdapter<CityModel> stockLocationAdapter = new ArrayAdapter<>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(stockLocationAdapter);
                // Every city whose name equals the stored user's city is selected in turn. With
                // duplicate names the last match wins, and with no match nothing is preselected.
                for (int i = 0; i < cityModelList.size(); i++) {
                    if (cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())) {
                        spnStockLocation.setSelection1(stockLocationAdapter);
                        spnStockLocation.setSelection(i);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {

            }
        });
        // Each stock-location pick goes to SellActivity, and stockLocationPosition records its
        // index.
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
        /***************              end code for sell page9 getting cities               ***************/
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the seven required spinners has no choice, each such one gets its
                // error mark, then a single toast is shown and the page stays. Size, trademark and
                // remarks are not checked, since their sections may be hidden.
                if (ComFunc.isUnselected(spnMainCategory.getSelectedView())
                        || ComFunc.isUnselected(spnCategory.getSelectedView())
                        || ComFunc.isUnselected(spnSubCategory.getSelectedView())
                        || ComFunc.isUnselected(spnType.getSelectedView())

                        || ComFunc.isUnselected(spnCountry.getSelectedView())
                        || ComFunc.isUnselected(spnYear.getSelectedView())
                        || ComFunc.isUnselected(spnStockLocation.getSelectedView())
                        ) {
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
                    // One toast covers all missing fields, and the page does not change.
                    Toast.makeText(MySuperAppApplication.getContext(), "all fields are required", Toast.LENGTH_LONG).show();
                } else {
                    ((SellActivity) getActivity()).setSelectedSizeModel(size);
                    ((SellActivity) getActivity()).setSelectedRemarksModel(remarks);
                    ((SellActivity) getActivity()).setSelectedTrademarkModel(tradeMark);
                    // Size, remarks and tradeMark were passed to SellActivity just above, so the
                    // next page sees the current choices or the iD 0 placeholders of hidden
                    // sections.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The single SellPage9 instance replaces this page in main_layout under the
                    // tag sol. Through the back stack, Back returns to this fragment's cached
                    // view.
                    fragmentTransaction.replace(R.id.main_layout, fragment, "sol");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

    }

    /**
     * Right-aligns the main-category label and gives it fixed Urdu text written as Unicode
     * escapes. No other label is changed.
     */
    public void initUrdu(){
        mcategorLable.setGravity(Gravity.RIGHT);
        mcategorLable.setText("\u0645\u06cc\u0646 \u0642\u0633\u0645");
    }

    /**
     * Asks the input method service to toggle the soft keyboard with SHOW_IMPLICIT. The null check
     * covers the case where the service is not returned.
     */
    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    private void closeKeyboard() {
    }

    /**
     * Callback a host can implement to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
