/*
 * Runs the form for posting a buying trade. A chain of server lookups fills cascading pickers:
 * main category, category, subcategory and type, then country, size, trademark and remarks for the
 * chosen type. The user adds an approximate weight, payment terms and a trade lifetime. Selection
 * listeners start the next request, and responses with one entry auto-select it while longer lists
 * usually open the picker for the user. Picks live partly in the spinners and partly in the shared
 * fields size, tradeMark, remarks and ptype, where 0 means absent. Submit validates the form and
 * opens a summary popup with a sliding category image, and its confirm button calls upload, which
 * posts the trade and on success restarts into the product list.
 */
package com.cyvilia.mandionline.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.InputFilterMinMax;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.CountModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding the buy form. All network calls go through the Retrofit ApiInterface, and the
 * callbacks update views directly, so they depend on Retrofit delivering responses on the Android
 * main thread, as its default Android executor does.
 */
public class BuyActivity extends AppCompatActivity {
    /**
     * Retrofit service created in init2 (or init). Every request in this class goes through it, so
     * it must be assigned before any picker listener can fire.
     */
    ApiInterface apiInterface;
    /**
     * Non-cancelable spinner-style dialog. upload shows it, and either of upload's callbacks
     * dismisses it.
     */
    ProgressDialog progressDoalog;
    /**
     * Value of the "language" preference. Only the exact value "urdu" switches the payment and
     * unit labels; anything else, including the "" default, gives the English labels.
     */
    String language;
    /**
     * Signed-in user loaded in onCreate through ComFunc.GetUser; upload sends its getSBUSERNAME
     * value with the trade.
     */
    User user;
    FloatingActionButton btnSubmit;
    /**
     * Slideshow pager inside the confirmation popup, set up in init1 and advanced by the
     * timer-driven Update runnable there.
     */
    ClickableViewPager mPager;
    /**
     * The lists below hold the last server response for each picker and are the adapters' backing
     * lists. categoryModelList, countryModelList and tradmarkModelList start as empty lists rather
     * than null. checkTradeMark reads tradmarkModelList.size() even before any trademark load, so
     * that list must stay non-null.
     */
    List<MainCategoryModel> mainCategoryModelList;
    List<CategoryModel> categoryModelList = new ArrayList<>();
    List<SubCategoryModel> subCategoryModelList;
    List<TypeModel> typeModelList;
    List<SizeModel> sizeModelList;
    List<CountryModel> countryModelList = new ArrayList<>();
    List<TradeMarkModel> tradmarkModelList = new ArrayList<>();
    List<RemarksModel> remarksModelList;
    Button btnback;
    /**
     * Plain spinner choosing "hours" or "minutes" for the trade life. Its item text is sent as the
     * unit part of the trade life string in upload.
     */
    Spinner spnTtype;
    /**
     * ptype is the payment code set by the payment picker: 0 for cash, 2 for credit, 1 for cash
     * and credit. cid holds the ID of the last selected category.
     */
    int ptype, cid;
    /**
     * size, remarks and tradeMark hold the IDs chosen in their spinners. 0 means the type has none
     * or the row was hidden. upload sends them unchanged, and confirmPopup hides the matching rows
     * when they are 0.
     */
    int size = 0;
    int remarks = 0;
    int tradeMark = 0;
    /**
     * Static, so these are shared by every instance of the activity. currentPage therefore carries
     * over from one popup's slideshow to the next, and Update wraps it to 0 when it reaches
     * NUM_PAGES.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Strings handed to SlidingImage_Adapter for the popup slideshow. The category image callback
     * clears the list and adds one entry each time a popup opens.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    private static ViewPager pPager;
    /**
     * Searchable pickers. MySearchableSpinner supplies setSelection1, which is always called with
     * the adapter just before setSelection(0) when a list has exactly one entry.
     */
    private MySearchableSpinner spnMainCategory, spnCategory, spnSubCategory, spnType, spnCountry, spnBuyingUnit, spnSize, spnTradeMark, spnRemarks, spnSellON;
    /**
     * Trade life amount and approximate weight. Submit only requires both to be non-empty. upload
     * and confirmPopup then parse them with Integer.valueOf, which throws on text that is not an
     * integer.
     */
    EditText txtTradeLife,txtAproxWeigth;
    /**
     * Product name row of the confirmation popup. It is a field so the asynchronous rate-type
     * callback can still reach it after confirmPopup has returned.
     */
    TextView txtName;

    // dispatched to spinners to open them programmatically
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);

    /**
     * Sets the layout, wires the back button, keeps the keyboard hidden at start, reads the
     * language and the user, and then calls init2. init2 looks up views from activity_buy and
     * reads language, so it has to run after setContentView and the preference read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_buy);
        // The on-screen back button behaves like the system back key.
        btnback=findViewById(R.id.back_button_buyactivity);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stops the soft keyboard from showing when the form first appears. Later steps in the
        // form open it explicitly with openKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Read before init2, because the payment and unit label arrays built there depend on it.
        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");
        user = ComFunc.GetUser(getApplicationContext());
        init2();

    }

    /**
     * Wires the form the same way as init2, except for the type's extra pickers. Here the size,
     * trademark and remarks requests run one after another, and each row is shown depending on
     * whether the server's list came back empty. The country picker is not opened automatically,
     * and the submit check does not include checkTradeMark.
     */
    public void init() {
        Log.d("contextm ", this.getApplicationContext().toString());
        // The progress dialog is built once per setup and reused for every upload.
        progressDoalog = new ProgressDialog(BuyActivity.this);
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading Buy AD");
        progressDoalog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // ApiClient.getClient() supplies the Retrofit instance, and create builds the ApiInterface
        // implementation from it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        this.spnMainCategory = (MySearchableSpinner) findViewById(R.id.spnmaincategoryBuy);
        this.spnCategory = (MySearchableSpinner) findViewById(R.id.spncategoryBuy);
        this.spnSubCategory = (MySearchableSpinner) findViewById(R.id.spnsubcategoryBuy);
        this.spnType = (MySearchableSpinner) findViewById(R.id.spnTypeBuy);
        spnSellON = (MySearchableSpinner) findViewById(R.id.spnBuyOn);
        txtAproxWeigth = (EditText) findViewById(R.id.txtAproxWeight);
        txtTradeLife = (EditText) findViewById(R.id.txtTradeLife);
        btnSubmit = (FloatingActionButton) findViewById(R.id.btnSubmitBuy);
        spnBuyingUnit = (MySearchableSpinner) findViewById(R.id.spnbuyingUnit);
        spnSize = (MySearchableSpinner) findViewById(R.id.spnSizeBuy);
        spnTradeMark = (MySearchableSpinner) findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = (MySearchableSpinner) findViewById(R.id.spnRemarksBuy);
        spnTtype = (Spinner) findViewById(R.id.spnTtype);
        spnCountry = (MySearchableSpinner) findViewById(R.id.spnCountry);

        // These two strings are shown in the picker and also sent as the trade life unit, so
        // "minutes" must match the comparison in the listener below.
        String[] ttype = {"hours", "minutes"};
        ArrayAdapter<String> adapterTType = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, ttype);
        spnTtype.setAdapter(adapterTType);
        // Choosing a unit clears the trade life, focuses it and opens the keyboard. It then
        // installs an InputFilterMinMax bound of 1 to 99 for minutes and 1 to 999 for hours.
        // setFilters replaces the whole filter array, so switching units never stacks two bounds.
        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtTradeLife.setText("");
                txtTradeLife.requestFocus();
                openKeyboard();
                String ttypeC = adapterView.getSelectedItem().toString();
                if (ttypeC.equals("minutes")) {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax(1, 99)});
                } else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax(1, 999)});

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Loads the main categories with the fixed second argument 1. A single result is selected
        // without user input, while more results open the picker through the synthetic touch.
        // Either way the selection listener below then starts the next level.
        Call<List<MainCategoryModel>> call = apiInterface.getMainCategoryModel("mcategory", 1);
        call.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();
                ArrayAdapter<MainCategoryModel> adapterlevel = new ArrayAdapter<MainCategoryModel>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(adapterlevel);
                if (mainCategoryModelList.size() == 1) {
                    spnMainCategory.setSelection1(adapterlevel);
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

        // Each level's selection requests the level below, using the chosen item's ID, and
        // replaces that spinner's adapter. The cascade main category, category, subcategory, type
        // is therefore driven entirely by these listeners, with one network call per step.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MainCategoryModel mainCat1 = (MainCategoryModel) adapterView.getItemAtPosition(i);
                Call<List<CategoryModel>> call = apiInterface.getCategoryModel("category", mainCat1.getID());
                call.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        // The response list itself becomes the adapter's backing list, so
                        // categoryModelList always holds the same items the spinner shows.
                        categoryModelList = response.body();
                        CategoryModel category = new CategoryModel();
                        ArrayAdapter<CategoryModel> adapterlevel = new ArrayAdapter<CategoryModel>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        spnCategory.setAdapter(adapterlevel);
                        // With exactly one category, it is selected programmatically, which fires
                        // the category listener and continues the cascade. With more, the picker
                        // opens for the user.
                        if (categoryModelList.size() == 1) {
                            spnCategory.setSelection1(adapterlevel);
                            spnCategory.setSelection(0);
                        }
                        else {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // cid is stored before the subcategory request starts, so it reflects the chosen category
        // even if that request fails.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cid = (((CategoryModel) adapterView.getItemAtPosition(i)).getID());
                Call<List<SubCategoryModel>> call = apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) adapterView.getItemAtPosition(i)).getID());
                call.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        SubCategoryModel subCategoryModel = new SubCategoryModel();
                        ArrayAdapter<SubCategoryModel> adapterlevel = new ArrayAdapter<SubCategoryModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(adapterlevel);
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(adapterlevel);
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A subcategory choice loads its types and fills spnType, which auto-selects a lone type
        // or opens the picker.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Call<List<TypeModel>> call = apiInterface.getTypeModel("type", ((SubCategoryModel) adapterView.getItemAtPosition(i)).getID());
                call.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> adapterlevel = new ArrayAdapter<TypeModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(adapterlevel);
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(adapterlevel);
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A type choice drives everything below it. The counts are fetched first, and inside that
        // callback the country and size lists are requested. count is final so the nested
        // listeners can capture it.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The type ID is read from spnType's current selection once and reused for every
                // request below.
                int typeID = ((TypeModel) spnType.getSelectedItem()).getiD();
                Call<CountModel> call1 = apiInterface.getcounts("counts", typeID);
                call1.enqueue(new Callback<CountModel>() {
                    @Override
                    public void onResponse(Call<CountModel> call, Response<CountModel> response) {

                        final CountModel count = response.body();
                        Call<List<CountryModel>> call2 = apiInterface.getCountryModel("orcountry", typeID);
                        call2.enqueue(new Callback<List<CountryModel>>() {
                            @Override
                            public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                // When the server returns more than one country, an empty
                                // CountryModel is inserted at index 0 as a blank first entry. For
                                // example, 2 countries become a list of 3 starting with the blank.
                                // Exactly 1 country stays a list of 1 and is auto-selected just
                                // below.
                                countryModelList = response.body();
                                if (response.body().size() > 1) {
                                    CountryModel country = new CountryModel();
                                    countryModelList.add(0, country);
                                }

                                ArrayAdapter countryArrayAdapter = new ArrayAdapter<CountryModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                                spnCountry.setAdapter(countryArrayAdapter);
                                // A lone country is selected programmatically. With several
                                // countries, this path leaves the picker for the user to open.
                                if (countryModelList.size() == 1) {
                                    spnCountry.setSelection1(countryArrayAdapter);
                                    spnCountry.setSelection(0);
                                }
                                else if (count.getSIZE() == 0 && count.getREMARKS() == 0)
                                {
                                    if (count.getTRADEMARK() == 0)
                                    {

                                    }
                                }
                                // Picking a country moves focus to the weight field and opens the
                                // keyboard, so the user can type the quantity next.
                                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        txtAproxWeigth.requestFocus();
                                        openKeyboard();

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            }

                            @Override
                            public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                            }
                        });

                        // The size list decides how the trademark and remarks requests are
                        // chained. An empty list's toString is "[]", which is what these
                        // comparisons test for emptiness.
                        Call<List<SizeModel>> call3 = apiInterface.getSizeModel("size", typeID);
                        call3.enqueue(new Callback<List<SizeModel>>() {
                            @Override
                            public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {

                                String sizeB = response.body().toString();
                                if (!sizeB.equals("[]")) {
                                    // The size row is shown only when sizes exist. The else branch
                                    // further down hides the row and resets size to 0.
                                    findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);

                                    sizeModelList = response.body();

                                    ArrayAdapter sizeArrayAdapter = new ArrayAdapter<SizeModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                                    spnSize.setAdapter(sizeArrayAdapter);
                                    if (sizeModelList.size() == 1) {
                                        spnSize.setSelection1(sizeArrayAdapter);
                                        spnSize.setSelection(0);
                                    } else {
                                        spnSize.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            // size stores the chosen size's ID for upload and for
                                            // the popup's name line.
                                            size = ((((SizeModel) adapterView.getSelectedItem()).getiD()));
                                            if (count.getREMARKS() == 0) {
                                                if (count.getTRADEMARK() == 0) {


                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // Trademarks are requested only after sizes arrive. When
                                    // trademarks exist, the row is shown and filled, and remarks
                                    // are not requested in this branch. When none exist, tradeMark
                                    // becomes 0, the row hides and remarks are requested instead.
                                    Call<List<TradeMarkModel>> call2 = apiInterface.getTradeMarkModel("trademark", typeID);
                                    call2.enqueue(new Callback<List<TradeMarkModel>>() {
                                        @Override
                                        public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                            String tSize = response.body().toString();
                                            if (!tSize.equals("[]")) {
                                                findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                                tradmarkModelList = response.body();
                                                ArrayAdapter tradeArrayAdapter = new ArrayAdapter<TradeMarkModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                                spnTradeMark.setAdapter(tradeArrayAdapter);
                                                if (tradmarkModelList.size() == 1) {
                                                    spnTradeMark.setSelection1(tradeArrayAdapter);
                                                    spnTradeMark.setSelection(0);
                                                } else {
                                                    spnTradeMark.dispatchTouchEvent(motionEvent);
                                                }
                                                closeKeyboard();
                                                spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                                                        // tradeMark stores the chosen trademark's ID for
                                                        // upload and the popup.
                                                        tradeMark = (((TradeMarkModel) adapterView.getSelectedItem()).getiD());

                                                        if (count.getREMARKS() == 0) {
                                                            if (count.getTRADEMARK() == 0) {


                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {


                                                    }
                                                });

                                            } else {
                                                tradeMark = 0;
                                                findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                                Call<List<RemarksModel>> call5 = apiInterface.getRemarksModel("remarks", typeID);
                                                call5.enqueue(new Callback<List<RemarksModel>>() {
                                                    @Override
                                                    public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                        String remSize = response.body().toString();
                                                        // A non-empty remarks list shows and fills the row,
                                                        // auto-selecting a single entry. An empty list hides
                                                        // the row and resets remarks to 0.
                                                        if (!remSize.equals("[]")) {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                            remarksModelList = response.body();
                                                            ArrayAdapter<RemarksModel> remAdapter = new ArrayAdapter<RemarksModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                            spnRemarks.setAdapter(remAdapter);
                                                            if (remarksModelList.size() == 1) {
                                                                spnRemarks.setSelection1(remAdapter);
                                                                spnRemarks.setSelection(0);
                                                            } else {
                                                                spnRemarks.dispatchTouchEvent(motionEvent);
                                                            }
                                                            closeKeyboard();
                                                            spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                                    // remarks stores the chosen remark's ID.
                                                                    remarks = ((((RemarksModel) adapterView.getSelectedItem()).getiD()));
                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                                }
                                                            });


                                                        } else {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                            remarks = 0;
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
                                    // No sizes: size becomes 0, the row hides and trademarks are
                                    // requested. In this branch a non-empty trademark list also
                                    // triggers the remarks request, and an empty one requests
                                    // remarks from its else branch, so remarks are loaded in both
                                    // cases.
                                    size = 0;
                                    findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);
                                    Call<List<TradeMarkModel>> call2 = apiInterface.getTradeMarkModel("trademark", typeID);
                                    call2.enqueue(new Callback<List<TradeMarkModel>>() {
                                        @Override
                                        public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                            String tSize = response.body().toString();
                                            if (!tSize.equals("[]")) {
                                                findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                                tradmarkModelList = response.body();
                                                ArrayAdapter tradeArrayAdapter = new ArrayAdapter<TradeMarkModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                                spnTradeMark.setAdapter(tradeArrayAdapter);
                                                if (tradmarkModelList.size() == 1) {


                                                    spnTradeMark.setSelection1(tradeArrayAdapter);
                                                    spnTradeMark.setSelection(0);
                                                } else {
                                                    spnTradeMark.dispatchTouchEvent(motionEvent);
                                                }
                                                closeKeyboard();
                                                spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                        // Only the ID is recorded here, with no follow-up
                                                        // picker opened.
                                                        tradeMark = (((TradeMarkModel) adapterView.getSelectedItem()).getiD());
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {


                                                    }
                                                });
                                                // Remarks are fetched right after the trademark list
                                                // is bound, without waiting for a trademark to be
                                                // chosen.
                                                Call<List<RemarksModel>> call5 = apiInterface.getRemarksModel("remarks", typeID);
                                                call5.enqueue(new Callback<List<RemarksModel>>() {
                                                    @Override
                                                    public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                        String remSize = response.body().toString();
                                                        if (!remSize.equals("[]")) {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                            remarksModelList = response.body();
                                                            ArrayAdapter<RemarksModel> remAdapter = new ArrayAdapter<RemarksModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                            spnRemarks.setAdapter(remAdapter);
                                                            if (remarksModelList.size() == 1) {
                                                                spnRemarks.setSelection1(remAdapter);
                                                                spnRemarks.setSelection(0);
                                                            } else {
                                                                spnRemarks.dispatchTouchEvent(motionEvent);
                                                            }
                                                            closeKeyboard();
                                                            spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                                    remarks = ((((RemarksModel) adapterView.getSelectedItem()).getiD()));

                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                                }
                                                            });


                                                        } else {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                            remarks = 0;
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<List<RemarksModel>> call, Throwable t) {

                                                    }
                                                });


                                            } else {
                                                // No trademarks in the no-size branch: tradeMark is
                                                // reset to 0 and the row hidden before remarks are
                                                // requested.
                                                tradeMark = 0;
                                                findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);

                                                Call<List<RemarksModel>> call5 = apiInterface.getRemarksModel("remarks", typeID);
                                                call5.enqueue(new Callback<List<RemarksModel>>() {
                                                    @Override
                                                    public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                        String remSize = response.body().toString();
                                                        if (!remSize.equals("[]")) {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                            remarksModelList = response.body();
                                                            ArrayAdapter<RemarksModel> remAdapter = new ArrayAdapter<RemarksModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                                            spnRemarks.setAdapter(remAdapter);
                                                            if (remarksModelList.size() == 1) {
                                                                spnRemarks.setSelection1(remAdapter);
                                                                spnRemarks.setSelection(0);
                                                            } else {
                                                                spnRemarks.dispatchTouchEvent(motionEvent);
                                                            }
                                                            closeKeyboard();
                                                            spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                                    remarks = ((((RemarksModel) adapterView.getSelectedItem()).getiD()));

                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                                }
                                                            });


                                                        } else {
                                                            findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                            remarks = 0;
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
                    public void onFailure(Call<CountModel> call, Throwable t) {

                    }

                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Payment labels. Both arrays have the same order, and the listener below matches either
        // language's text, so equal positions give the same ptype.
        String[] strings = new String[3];
        if (language.equals("urdu")) {
            strings = new String[]{"نقد", "ادھاد", "نقد اور ادھاد"};
        }
        else
            {
                strings = new String[] {"Cash", "Credit", "Cash & Credit"};
            }
        ArrayAdapter<String> adapterPType = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.txtSpn, strings);
        spnSellON.setAdapter(adapterPType);
        // Maps the chosen label's text to ptype: the first label gives 0, the second gives 2, and
        // anything else, which is the third label, gives 1. It then opens the time-unit picker,
        // continuing the form from payment to trade life.
        spnSellON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView selectedText = (TextView) view.findViewById(R.id.txtSpn);
                if (selectedText.getText().equals("Cash") || selectedText.getText().equals("نقد")) {
                    ptype = 0;
                } else if (selectedText.getText().equals("Credit") || selectedText.getText().equals("ادھاد")) {
                    ptype = 2;
                } else {
                    ptype = 1;
                }
                spnTtype.dispatchTouchEvent(motionEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A single buying unit in either language. The popup always prints " KG" after the weight,
        // whatever label is shown here.
        String[] units;
        if (language.equals("urdu")) {
            units = new String[]{"کلو گرام "};

        }
        else
        {
            units = new String[]{"KG"};
        }

        ArrayAdapter adapterBuyingUnit = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.txtSpn, units);
        spnBuyingUnit.setAdapter(adapterBuyingUnit);


        // Same validation as init2's submit handler, without the trademark check. When it passes,
        // confirmPopup opens and closeKeyboard1 hides the keyboard behind the popup.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((ComFunc.isUnselected(spnMainCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnSubCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnType.getSelectedView())) ||
                        (ComFunc.isUnselected(spnCountry.getSelectedView())) ||
                        (txtTradeLife.getText().toString().length() == 0) ||
                        (txtAproxWeigth.getText().toString().length() == 0)) {

                    if (ComFunc.isUnselected(spnMainCategory.getSelectedView()))
                        ComFunc.setError(spnMainCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnCategory.getSelectedView()))
                        ComFunc.setError(spnCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnSubCategory.getSelectedView()))
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnType.getSelectedView()))
                        ComFunc.setError(spnType.getSelectedView());
                    if (ComFunc.isUnselected(spnCountry.getSelectedView()))
                        ComFunc.setError(spnCountry.getSelectedView());
                    if (txtTradeLife.getText().toString().length() == 0)
                        txtTradeLife.setError("required");
                    if (txtAproxWeigth.getText().toString().length() == 0)
                        txtAproxWeigth.setError("required");
                    // One toast is shown however many fields failed. Each failing field also
                    // carries its own error mark from the lines above.
                    Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();
                } else {
                    confirmPopup();
                    closeKeyboard1();
                }


            }
        });

    }


    /**
     * Sets up every view, adapter and listener of the form and starts the main-category load.
     * onCreate calls it once after setContentView. Here the type listener fetches counts first and
     * uses them to decide which of size, trademark and remarks to request, and when the country
     * picker should open.
     */
    public void init2() {
        Log.d("contextm ", this.getApplicationContext().toString());
        progressDoalog = new ProgressDialog(BuyActivity.this);
        progressDoalog.setMessage("Its Uploading....");
        progressDoalog.setTitle("uploading Buy AD");
        progressDoalog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        this.spnMainCategory = (MySearchableSpinner) findViewById(R.id.spnmaincategoryBuy);
        this.spnCategory = (MySearchableSpinner) findViewById(R.id.spncategoryBuy);
        this.spnSubCategory = (MySearchableSpinner) findViewById(R.id.spnsubcategoryBuy);
        this.spnType = (MySearchableSpinner) findViewById(R.id.spnTypeBuy);
        spnSellON = (MySearchableSpinner) findViewById(R.id.spnBuyOn);
        txtAproxWeigth = (EditText) findViewById(R.id.txtAproxWeight);
        txtTradeLife = (EditText) findViewById(R.id.txtTradeLife);
        btnSubmit = (FloatingActionButton) findViewById(R.id.btnSubmitBuy);
        spnBuyingUnit = (MySearchableSpinner) findViewById(R.id.spnbuyingUnit);
        spnSize = (MySearchableSpinner) findViewById(R.id.spnSizeBuy);
        spnTradeMark = (MySearchableSpinner) findViewById(R.id.spnTradeMarkBuy);
        spnRemarks = (MySearchableSpinner) findViewById(R.id.spnRemarksBuy);
        spnTtype = (Spinner) findViewById(R.id.spnTtype);
        spnCountry = (MySearchableSpinner) findViewById(R.id.spnCountry);

        String[] ttype = {"hours", "minutes"};
        ArrayAdapter<String> adapterTType = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, ttype);
        spnTtype.setAdapter(adapterTType);
        // The unit listener runs the same way as in init. The trade life entered before a unit
        // change is discarded, because the field is cleared on every selection.
        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtTradeLife.setText("");
                txtTradeLife.requestFocus();
                openKeyboard();
                String ttypeC = adapterView.getSelectedItem().toString();
                if (ttypeC.equals("minutes")) {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax(1, 99)});
                } else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax(1, 999)});

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // First request of the cascade. Nothing else on the form has data until this succeeds and
        // a main category is selected.
        Call<List<MainCategoryModel>> call = apiInterface.getMainCategoryModel("mcategory", 1);
        call.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {
                mainCategoryModelList = response.body();
                ArrayAdapter<MainCategoryModel> adapterlevel = new ArrayAdapter<MainCategoryModel>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(adapterlevel);
                if (mainCategoryModelList.size() == 1) {
                    spnMainCategory.setSelection1(adapterlevel);
                    spnMainCategory.setSelection(0);
                } else {
                    spnMainCategory.dispatchTouchEvent(motionEvent);
                    closeKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {
                // A failed main-category load leaves every picker empty, so a toast asks the user
                // to try again.
                Toast.makeText(getApplicationContext(),"Unable to load categories, please try again",Toast.LENGTH_LONG).show();
            }
        });

        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MainCategoryModel mainCat1 = (MainCategoryModel) adapterView.getItemAtPosition(i);
                Call<List<CategoryModel>> call = apiInterface.getCategoryModel("category", mainCat1.getID());
                call.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                        categoryModelList = response.body();
                        CategoryModel category = new CategoryModel();
                        ArrayAdapter<CategoryModel> adapterlevel = new ArrayAdapter<CategoryModel>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, categoryModelList);
                        spnCategory.setAdapter(adapterlevel);
                        if (categoryModelList.size() == 1) {
                            spnCategory.setSelection1(adapterlevel);
                            spnCategory.setSelection(0);
                        }
                        else {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // As in init, cid is recorded before the subcategory request, and a single subcategory
        // selects itself and so loads its types straight away.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cid = (((CategoryModel) adapterView.getItemAtPosition(i)).getID());
                Call<List<SubCategoryModel>> call = apiInterface.getSubCategoryModel("sbcategory", ((CategoryModel) adapterView.getItemAtPosition(i)).getID());
                call.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {
                        subCategoryModelList = response.body();
                        SubCategoryModel subCategoryModel = new SubCategoryModel();
                        ArrayAdapter<SubCategoryModel> adapterlevel = new ArrayAdapter<SubCategoryModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(adapterlevel);
                        if (subCategoryModelList.size() == 1) {
                            spnSubCategory.setSelection1(adapterlevel);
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Call<List<TypeModel>> call = apiInterface.getTypeModel("type", ((SubCategoryModel) adapterView.getItemAtPosition(i)).getID());
                call.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {
                        typeModelList = response.body();
                        ArrayAdapter<TypeModel> adapterlevel = new ArrayAdapter<TypeModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, typeModelList);
                        spnType.setAdapter(adapterlevel);
                        if (typeModelList.size() == 1) {
                            spnType.setSelection1(adapterlevel);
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Type selection: the counts reply decides the rest. The country list is always requested.
        // Size, trademark and remarks are requested only when their count is non-zero, and a zero
        // count hides the row and resets the matching ID to 0.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // final so the anonymous callbacks nested below can capture the type ID.
                final int typeID = ((TypeModel) spnType.getSelectedItem()).getiD();
                Call<CountModel> call1 = apiInterface.getcounts("counts", typeID);
                call1.enqueue(new Callback<CountModel>() {
                    @Override
                    public void onResponse(Call<CountModel> call, Response<CountModel> response) {

                        final CountModel count = response.body();
                        Call<List<CountryModel>> call2 = apiInterface.getCountryModel("orcountry", typeID);
                        call2.enqueue(new Callback<List<CountryModel>>() {
                            @Override
                            public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                countryModelList = response.body();
                                if (response.body().size() > 1) {
                                    CountryModel country = new CountryModel();
                                    countryModelList.add(0, country);
                                }

                                ArrayAdapter countryArrayAdapter = new ArrayAdapter<CountryModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                                spnCountry.setAdapter(countryArrayAdapter);
                                // A lone country is auto-selected. Otherwise the picker opens
                                // right away only when the type has no size, trademark or remarks.
                                // When it has any of them, one of the size, trademark or remarks
                                // listeners below opens the country picker once the last
                                // applicable one is chosen.
                                if (countryModelList.size() == 1) {
                                    spnCountry.setSelection1(countryArrayAdapter);
                                    spnCountry.setSelection(0);
                                } else if (count.getSIZE() == 0 && count.getREMARKS() == 0 && count.getTRADEMARK() == 0) {
                                    if (countryModelList.size() != 1) {
                                        spnCountry.dispatchTouchEvent(motionEvent);
                                    }
                                }
                                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        txtAproxWeigth.requestFocus();
                                        openKeyboard();

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                            }

                            @Override
                            public void onFailure(Call<List<CountryModel>> call, Throwable t) {
                            }
                        });
                        // count.getSIZE() is used as a flag. Non-zero shows the size row before
                        // the request returns, and zero hides it and resets size.
                        if (count.getSIZE() != 0) {
                            findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                            Call<List<SizeModel>> call3 = apiInterface.getSizeModel("size", typeID);
                            call3.enqueue(new Callback<List<SizeModel>>() {
                                @Override
                                public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                    findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);

                                    sizeModelList = response.body();

                                    ArrayAdapter sizeArrayAdapter = new ArrayAdapter<SizeModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, sizeModelList);
                                    spnSize.setAdapter(sizeArrayAdapter);
                                    if (sizeModelList.size() == 1) {
                                        spnSize.setSelection1(sizeArrayAdapter);
                                        spnSize.setSelection(0);
                                    } else {
                                        spnSize.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            size = ((((SizeModel) adapterView.getSelectedItem()).getiD()));
                                            // After a size is picked, the country picker opens
                                            // only when no trademark or remarks step follows and
                                            // there is more than one entry to choose from.
                                            // Example: SIZE 3, TRADEMARK 0, REMARKS 0 and 4
                                            // countries from the server (5 entries with the blank)
                                            // opens the country picker here. Any non-zero
                                            // trademark or remarks count leaves it for those
                                            // listeners.
                                            if (count.getREMARKS() == 0) {
                                                if (count.getTRADEMARK() == 0) {
                                                    if (countryModelList.size() != 1) {
                                                        spnCountry.dispatchTouchEvent(motionEvent);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });

                                }

                                @Override
                                public void onFailure(Call<List<SizeModel>> call, Throwable t) {

                                }
                            });

                        } else {
                            size = 0;
                            findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);

                        }


                        // Trademarks are requested only when count.getTRADEMARK() is non-zero. The
                        // row is shown as soon as the reply arrives, without the emptiness test
                        // used in init.
                        if (count.getTRADEMARK() != 0) {
                            Call<List<TradeMarkModel>> call4 = apiInterface.getTradeMarkModel("trademark", typeID);
                            call4.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {


                                    findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                    tradmarkModelList = response.body();
                                    ArrayAdapter tradeArrayAdapter = new ArrayAdapter<TradeMarkModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, tradmarkModelList);
                                    spnTradeMark.setAdapter(tradeArrayAdapter);
                                    if (tradmarkModelList.size() == 1) {


                                        spnTradeMark.setSelection1(tradeArrayAdapter);
                                        spnTradeMark.setSelection(0);
                                    } else {
                                        spnTradeMark.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            tradeMark = (((TradeMarkModel) adapterView.getSelectedItem()).getiD());
                                            // Once a trademark is chosen, the country picker opens
                                            // next unless remarks still have to be picked, since
                                            // the remarks listener opens it in that case.
                                            if (count.getREMARKS() == 0) {
                                                if (countryModelList.size() != 1) {
                                                    spnCountry.dispatchTouchEvent(motionEvent);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {


                                        }
                                    });

                                }

                                @Override
                                public void onFailure(Call<List<TradeMarkModel>> call, Throwable t) {

                                }
                            });

                        } else {
                            // No trademarks for this type: tradeMark is reset to 0 and the
                            // trademark row hidden.
                            tradeMark = 0;
                            findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                            Call<List<RemarksModel>> call5 = apiInterface.getRemarksModel("remarks", typeID);

                        }


                        // Remarks are requested when count.getREMARKS() is non-zero. Remarks are
                        // the last optional picker, so choosing one always leads on to the country
                        // picker when there are several countries.
                        if (count.getREMARKS() != 0) {
                            Call<List<RemarksModel>> call5 = apiInterface.getRemarksModel("remarks", typeID);
                            call5.enqueue(new Callback<List<RemarksModel>>() {
                                @Override
                                public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {

                                    findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                    remarksModelList = response.body();
                                    ArrayAdapter<RemarksModel> remAdapter = new ArrayAdapter<RemarksModel>(BuyActivity.this, R.layout.spinner_item, R.id.txtSpn, remarksModelList);
                                    spnRemarks.setAdapter(remAdapter);
                                    if (remarksModelList.size() == 1) {
                                        spnRemarks.setSelection1(remAdapter);
                                        spnRemarks.setSelection(0);
                                    } else {
                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            remarks = ((((RemarksModel) adapterView.getSelectedItem()).getiD()));
                                            if (countryModelList.size() != 1) {
                                                spnCountry.dispatchTouchEvent(motionEvent);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });

                                }

                                @Override
                                public void onFailure(Call<List<RemarksModel>> call, Throwable t) {

                                }
                            });

                        } else {
                            // No remarks for this type: the row hides and remarks returns to 0, so
                            // confirmPopup also hides its remarks row.
                            findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                            remarks = 0;
                        }

                    }

                    @Override
                    public void onFailure(Call<CountModel> call, Throwable t) {
                        // A failed counts request leaves the type's size, trademark, remarks and
                        // country rows as they were and asks the user to retry.
                        Toast.makeText(getApplicationContext(),"Unable to load details, please try again",Toast.LENGTH_LONG).show();
                    }

                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        String[] strings = new String[3];
        if (language.equals("urdu")) {
            strings = new String[]{"نقد", "ادھاد", "نقد اور ادھاد"};
        }
        else
        {
            strings = new String[] {"Cash", "Credit", "Cash & Credit"};
        }
        // On the keyboard's Next action in the weight field, focus and keyboard are dropped and
        // the payment picker opens. Returning true consumes the action, so the default focus move
        // does not also happen. Other actions return false and keep their default handling.
        txtAproxWeigth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_NEXT) {

                    txtAproxWeigth.clearFocus();
                    hideKeyboard(txtAproxWeigth);
                    spnSellON.dispatchTouchEvent(motionEvent);
                    return true;
                }
                return false;
            }
        });
        ArrayAdapter<String> adapterPType = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.txtSpn, strings);
        spnSellON.setAdapter(adapterPType);
        // Same text-based ptype mapping as in init. A label edited in the arrays above must be
        // edited in these comparisons too, or the choice falls through to ptype 1.
        spnSellON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView selectedText = (TextView) view.findViewById(R.id.txtSpn);
                if (selectedText.getText().equals("Cash") || selectedText.getText().equals("نقد")) {
                    ptype = 0;
                } else if (selectedText.getText().equals("Credit") || selectedText.getText().equals("ادھاد")) {
                    ptype = 2;
                } else {
                    ptype = 1;
                }
                // Continues the guided order: weight, then payment, then time unit, then the trade
                // life field focused by the unit listener.
                spnTtype.dispatchTouchEvent(motionEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        String[] units;
        if (language.equals("urdu")) {
            units = new String[]{"کلو گرام "};

        }
        else
        {
            units = new String[]{"KG"};
        }

        ArrayAdapter adapterBuyingUnit = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.txtSpn, units);
        spnBuyingUnit.setAdapter(adapterBuyingUnit);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ComFunc.isUnselected decides both whether the form is filled and which views
                // get setError. All conditions are tested first and then
                // each failing field is flagged separately, so every empty field is marked at
                // once, not just the first. Only the text fields' emptiness is checked here. Their
                // ranges come from the input filters.
                if ((ComFunc.isUnselected(spnMainCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnSubCategory.getSelectedView())) ||
                        (ComFunc.isUnselected(spnType.getSelectedView())) ||
                        (ComFunc.isUnselected(spnCountry.getSelectedView())) || !checkTradeMark() ||
                        (txtTradeLife.getText().toString().length() == 0) ||
                        (txtAproxWeigth.getText().toString().length() == 0)) {

                    // The trademark spinner is not re-flagged below, because checkTradeMark sets
                    // its error while the condition is evaluated. The || chain is short-circuited,
                    // so that check runs only when all five pickers passed.
                    if (ComFunc.isUnselected(spnMainCategory.getSelectedView()))
                        ComFunc.setError(spnMainCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnCategory.getSelectedView()))
                        ComFunc.setError(spnCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnSubCategory.getSelectedView()))
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    if (ComFunc.isUnselected(spnType.getSelectedView()))
                        ComFunc.setError(spnType.getSelectedView());
                    if (ComFunc.isUnselected(spnCountry.getSelectedView()))
                        ComFunc.setError(spnCountry.getSelectedView());
                    if (txtTradeLife.getText().toString().length() == 0)
                        txtTradeLife.setError("required");
                    if (txtAproxWeigth.getText().toString().length() == 0)
                        txtAproxWeigth.setError("required");
                    Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();
                } else {
                    confirmPopup();
                    closeKeyboard1();
                }


            }
        });

    }

    /**
     * Collects the current selections and posts the buy trade. It reads every picker's selected
     * item and parses both number fields directly, so it relies on submit validation having passed
     * first. The progress dialog stays up until one of the two callbacks dismisses it.
     */
    public void upload() {
        progressDoalog.show();
        int maincatid = ((MainCategoryModel) spnMainCategory.getSelectedItem()).getID();
        int catid = ((CategoryModel) spnCategory.getSelectedItem()).getID();
        int subcatid = ((SubCategoryModel) spnSubCategory.getSelectedItem()).getID();
        int typeid = ((TypeModel) spnType.getSelectedItem()).getiD();
        // The weight goes as an integer quantity, so leading zeros disappear; for example "050"
        // becomes 50.
        int pQuantity = Integer.valueOf(txtAproxWeigth.getText().toString());
        // Display name from the "name" preference, or "" if it was never stored. It is sent next
        // to the account user name.
        String user1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        String selectedtime = txtTradeLife.getText().toString();
        String selectedtType = spnTtype.getSelectedItem().toString();
        // The trade life is sent as the number and the unit text; for example "007" with "hours"
        // becomes "7 hours". ComFunc.cov1 turns that string into the RequestBody argument.
        RequestBody tlife = ComFunc.cov1(Integer.valueOf(selectedtime) + " " + selectedtType);

        // Country ID taken from the CountryModel currently selected in spnCountry.
        int countryid = ((CountryModel) spnCountry.getSelectedItem()).getiD();


        // size, tradeMark and remarks are the fields set by their listeners, 0 when absent. The
        // two names are sent as text/plain request bodies.
        Call<ResponseBody> call = apiInterface.uploadBuy(maincatid, catid, subcatid, typeid, pQuantity, ptype, tlife, size,
                tradeMark, remarks, countryid, RequestBody.create(MediaType.parse("text/plain"), user1), RequestBody.create(MediaType.parse("text/plain"), user.getSBUSERNAME()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before the reply is examined, so the dialog closes whether the reply
                // means success, an error or an unreadable body.
                progressDoalog.dismiss();

                try {
                    // The reply body is read as a string. Exactly "true" means success; anything
                    // else is shown as the error text. On a non-2xx reply Retrofit's body() is
                    // null, so the call throws inside the try and ends in the retry toast.
                    String result = response.body().string();
                    if (result.equals("true")) {
                        new SweetAlertDialog(BuyActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Buying Trade")
                                .setContentText("You have successfully posted your buying trade.")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // On Ok, NEW_TASK with CLEAR_TASK clears the task and
                                        // makes ProductListActivity its only activity, so back no
                                        // longer returns to this form.
                                        Intent intent = new Intent(BuyActivity.this, ProductListActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .show();


                    } else {
                        new SweetAlertDialog(BuyActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("error")
                                .setContentText(result)
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    Log.d("response", response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Request failed, please try again",Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: the dialog closes and the user is asked to retry.
                // The popup and the form keep their values, so the upload can be confirmed again.
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(),"Request failed, please try again",Toast.LENGTH_LONG).show();
            }


        });

    }

    /**
     * Builds the summary popup from the current selections and shows it over the form. Most rows
     * are filled at once, but the product name may be rewritten later by the rate-type callback.
     * The image pager is set up only when the category image reply arrives. Confirm calls upload,
     * while Close and Edit both only dismiss the popup.
     */
    private void confirmPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) BuyActivity.this.getSystemService(BuyActivity.this.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.confirm_popup, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The popup width is the screen width times percent. With percent 1 it spans the full
        // width, for example 1080 px gives a 1080 px popup.
        int width = metrics.widthPixels;
        float percent = (float) 1;
        int pwidth = Math.round(width * percent);

        // focusable true lets the popup take key events, so back dismisses it. With the background
        // drawable set below, touches outside it also dismiss it.
        final PopupWindow pw = new PopupWindow(customView, pwidth, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);

        txtName = (TextView) customView.findViewById(R.id.txtName);
        TextView txtRemarks = (TextView) customView.findViewById(R.id.txtRemarks);
        TextView txtMinOrder = (TextView) customView.findViewById(R.id.txtMinimumOrder);
        TextView txtCountryofOrigin = (TextView) customView.findViewById(R.id.txtConteryOfOrigen);
        TextView txtCropYear = (TextView) customView.findViewById(R.id.txtCropYear);
        // The view with id txtPacking shows the payment type in this popup.
        TextView txtPaymentType = (TextView) customView.findViewById(R.id.txtPacking);
        TextView txtTradeMark = (TextView) customView.findViewById(R.id.txtTradeMark);
        LinearLayout stockLocationParent = (LinearLayout) customView.findViewById(R.id.stockLoctionParentSell);
        LinearLayout nameAndSizeParent = (LinearLayout) customView.findViewById(R.id.nameAndSizeParent);
        LinearLayout rateTypeParent = (LinearLayout) customView.findViewById(R.id.rateTypeParent);
        Button btnConfirm = customView.findViewById(R.id.btnSave);
        Button btnClose = customView.findViewById(R.id.btnClose);
        Button btnEdit = customView.findViewById(R.id.btnEdit);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        // Confirm starts the upload without dismissing the popup. On success, the next activity
        // replaces the whole task.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload();
            }
        });
        // The transparent background drawable keeps the layout's own appearance while still
        // letting outside touches dismiss the popup.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = findViewById(R.id.activity_buy);
        pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
        // The crop year title and value are hidden in this popup.
        customView.findViewById(R.id.txtCropYearTitle).setVisibility(View.GONE);
        customView.findViewById(R.id.txtCropYear).setVisibility(View.GONE);
        AlphaAnimation anim = new AlphaAnimation(2.0f, 0.2f);
        // The weight is parsed and formatted again to drop leading zeros, so "050" shows as "50
        // KG".
        String order = String.format("%d", Integer.valueOf(txtAproxWeigth.getText().toString()));
        txtMinOrder.setText(order + " KG");
        txtCountryofOrigin.setText(((CountryModel) spnCountry.getSelectedItem()).toString());

        // A type ID of 88 shows the subcategory text alone, without a server call. Other types ask
        // "typeinfobuy" whether the type belongs in the title. A body of 1 appends the type's
        // toString1 text, and any other value or null keeps just the subcategory. A failed request
        // appends the type text anyway, and both callbacks then add a non-zero size in
        // parentheses.
        if (((TypeModel) spnType.getSelectedItem()).getiD() == 88) {
            txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString());
        }
        else
            {
                Call<Integer> call = apiInterface.getRateTypeModel("typeinfobuy", ((MainCategoryModel) spnMainCategory.getSelectedItem()).getID(),
                        ((CategoryModel) spnCategory.getSelectedItem()).getID(),
                        ((SubCategoryModel) spnSubCategory.getSelectedItem()).getID(),
                        ((TypeModel) spnType.getSelectedItem()).getiD(), 0, 0, 0);
                call.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // The body is a boxed Integer and may be null, so it is checked before the
                        // == comparison unboxes it.
                        if (response.body() != null && response.body() == 1) {
                            txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString() + " " + ((TypeModel) spnType.getSelectedItem()).toString1());
                        } else {
                            txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString());
                        }
                        if (size != 0) {
                            txtName.append("(" + ((SizeModel) spnSize.getSelectedItem()).toString() + ")");
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {

                        txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString() + " " + ((TypeModel) spnType.getSelectedItem()).toString1());
                        if (size != 0) {
                            txtName.append("(" + ((SizeModel) spnSize.getSelectedItem()).toString() + ")");
                        }


                    }
                });
            }






        // This runs before the rate-type reply arrives. For example, with subcategory "A", type
        // text "T" and size "L": type 88 ends as "A L". Other types end as "A(L)" or "A T(L)",
        // because the callback's setText replaces this text.
        if (size != 0) {


            txtName.append(" " + ((SizeModel) spnSize.getSelectedItem()).toString());

        }
        // The trademark and remarks rows are hidden when their ID is 0. Hiding remarks also
        // left-aligns the stock location row that shares the line.
        if (tradeMark == 0) {
            customView.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        } else {
            txtTradeMark.setText(((TradeMarkModel) spnTradeMark.getSelectedItem()).toString());
        }
        if (remarks == 0) {
            customView.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        } else {

            txtRemarks.setText(((RemarksModel) spnRemarks.getSelectedItem()).toString());
        }
        // Reverses the payment picker's mapping, always in English: 0 is Cash, 1 is Cash & Credit,
        // 2 is Credit.
        if (ptype == 0) {
            txtPaymentType.setText("Cash");
        }
        if (ptype == 1) {
            txtPaymentType.setText("Cash & Credit");
        }
        if (ptype == 2) {
            txtPaymentType.setText("Credit");
        }
        // The category image request uses a raw Callback, so body() is an Object and its
        // toString() goes to the slideshow. The list is cleared first so it holds one entry for
        // this popup, and init1 then builds the pager inside this popup's view.
        apiInterface.getCatImage(((CategoryModel)spnCategory.getSelectedItem()).getID()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                ImagesArray.clear();
                ImagesArray.add(response.body().toString());
                init1(customView);
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    /**
     * Sets up the auto-advancing image pager in the popup: an adapter over ImagesArray, a circle
     * indicator, and a Timer that posts a page step to the main thread every 2 s after a 1 s
     * delay. The timer is cancelled when the popup view detaches. Manual swipes update
     * currentPage, so the automatic advance continues from the page the user chose.
     */
    private void init1(View customview) {
        mPager = (ClickableViewPager) customview.findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(BuyActivity.this, ImagesArray));
        CirclePageIndicator indicator = (CirclePageIndicator) customview.findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // Indicator radius of 5 dp converted to pixels; for example density 2.0 gives 10 px.
        indicator.setRadius(5 * density);
        // With the single entry added by confirmPopup's image callback, NUM_PAGES is 1.
        NUM_PAGES = ImagesArray.size();
        // The Handler binds to the looper of the thread running init1, which is the main thread
        // because init1 runs from a Retrofit callback. Update therefore touches the pager on the
        // UI thread, while the Timer ticks on its own background thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Update wraps around. When currentPage reaches NUM_PAGES, it jumps to page 0
                // without animation; otherwise it animates to currentPage. Both paths
                // post-increment. Example with 3 pages: 0, 1, 2, then a wrap to 0, then 1. With
                // one page every tick lands on page 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    mPager.setCurrentItem(currentPage++, false);
                } else {
                    mPager.setCurrentItem(currentPage++, true);
                }
            }
        };
        final Timer swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);
        // Dismissing the popup detaches customview, and that is what stops the timer. Without this
        // listener the Timer thread would keep posting page steps after the popup is gone.
        customview.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                swipeTimer.cancel();
            }
        });
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes and with Update's own moves, so the next
                // tick continues from the page actually shown.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void closeKeyboard() {
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus when it is called,
     * which is after confirmPopup has shown the popup.
     */
    private void closeKeyboard1() {
        View view = this.getCurrentFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard for the given view's window with flags 0. Called when leaving the weight
     * field for the payment picker.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * toggleSoftInput flips the keyboard's state rather than only showing it. Called right after
     * focusing a text field so the user can type at once.
     */
    private void openKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true when no trademark list has been loaded, which is the state before any load
     * because the field starts as an empty list. Otherwise a spinner with no choice is
     * flagged with setError and blocks submission.
     */
    public boolean checkTradeMark()
    {
        if (tradmarkModelList.size() == 0)
        {
            return true;
        }
        else
        {
            // The spinner itself is passed to isUnselected here, whereas submit passes
            // getSelectedView() for the other pickers.
            if (ComFunc.isUnselected(spnTradeMark))
            {
                ComFunc.setError(spnTradeMark);
                return false;
            }
            else
            {
                return true;
            }
        }
    }
}
