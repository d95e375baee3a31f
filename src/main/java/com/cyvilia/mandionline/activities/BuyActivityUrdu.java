/*
 * Lets a user post a buy requirement through a chain of server-filled dropdowns: main category,
 * then category, then sub-category, then type, each loaded with Retrofit when the level above is
 * picked. Picking a type loads the country list and, depending on what the server reports, size,
 * trade-mark and remarks lists. The user then fills in weight, payment type and a time limit.
 * Listeners store the chosen ids in the fields size, tradeMark, remarks, ptype and txtTtype, and
 * confirmPopup and upload read them back. Submit validates the form and opens a summary popup,
 * whose Save button calls upload. onCreate wires the form through init2 and must set language
 * first, because init2 reads it.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.animation.Animation;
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

public class BuyActivityUrdu extends AppCompatActivity {

    /**
     * Holds the "language" preference read in onCreate. Equal to "urdu" selects the Urdu payment
     * labels, unit label and progress message. The progress message compares ignoring case, but
     * the payment and unit labels need an exact lower-case match.
     */
    String language;

    /**
     * Loaded through ComFunc.GetUser in onCreate; upload sends its getSBUSERNAME value as the last
     * text part of the request.
     */
    User user;
    /**
     * Retrofit proxy built in init or init2. Every listener and upload calls through it, so it
     * must be set before any spinner listener can fire.
     */
    ApiInterface apiInterface;

    /**
     * Replaced by each main-category response body and used directly as the adapter's backing
     * list.
     */
    List<MainCategoryModel> mainCategoryModelList;
    private MySearchableSpinner spnMainCategory;


    /**
     * Starts as an empty list and is replaced, not appended to, by each category response for the
     * chosen main category.
     */
    List<CategoryModel> categoryModelList = new ArrayList<>();
    private MySearchableSpinner spnCategory;

    /**
     * Replaced on each sub-category response; the adapter wraps this same list object.
     */
    List<SubCategoryModel> subCategoryModelList;
    private MySearchableSpinner spnSubCategory;

    /**
     * Replaced on each type response. The type spinner's selection drives the country, size,
     * trade-mark and remarks requests.
     */
    List<TypeModel> typeModelList;
    private MySearchableSpinner spnType;

    /**
     * Gets a one-entry adapter, so it only ever shows the single unit label.
     */
    private MySearchableSpinner spnBuyingUnit;
    /**
     * Runs the submit validation; see the listener set at the end of init or init2.
     */
    FloatingActionButton btnSubmit;
    /**
     * Assigned in confirmPopup from the inflated popup, and written from the rate-type callback,
     * which may run after the popup is already shown.
     */
    TextView txtName;
    /**
     * Both fields are parsed with Integer.valueOf in upload and confirmPopup. Submit only checks
     * that they are not empty.
     */
    EditText txtAproxWeigth, txtTradeLife;
    /**
     * Plain Spinner for the time unit, holding two fixed labels. Its listener sets txtTtype and
     * the allowed range of txtTradeLife.
     */
    Spinner spnTtype;
    /**
     * Holds "hours" for position 0 or "minutes" for any other position. upload joins it after the
     * time-limit number, and it stays null until the time-unit listener first fires.
     */
    String txtTtype;

    /**
     * Built in init or init2 as non-cancelable, shown by upload, and dismissed in both the
     * response and failure callbacks.
     */
    ProgressDialog progressDoalog;
    /**
     * Replaced by each size response; backs the size spinner's adapter.
     */
    List<SizeModel> sizeModelList;
    /**
     * Shown only inside the size section, which stays hidden when the current type has no sizes.
     */
    private MySearchableSpinner spnSize;
    /**
     * Id of the chosen size, or 0 when the current type has no size list. confirmPopup appends the
     * size name only when this is non-zero, and upload sends the value as is.
     */
    int size = 0;

    /**
     * Starts empty so checkTradeMark passes before any trade-mark list has been loaded. A loaded
     * list replaces it.
     */
    List<TradeMarkModel> tradmarkModelList = new ArrayList<>();
    /**
     * Replaced by each remarks response and wrapped by the remarks spinner's adapter.
     */
    List<RemarksModel> remarksModelList;

    private MySearchableSpinner spnTradeMark;
    /**
     * Id of the chosen remark, 0 when the type has none. confirmPopup hides the remarks row when
     * this is 0.
     */
    int remarks = 0;
    /**
     * Id of the chosen trade mark, 0 when the type has none. confirmPopup hides the trade-mark row
     * when this is 0.
     */
    int tradeMark = 0;
    private MySearchableSpinner spnSellON;
    /**
     * The country response replaces this list. When the response has more than one entry, a
     * default-constructed CountryModel is inserted in front. Several listeners test size() != 1 on
     * it to decide whether to open the country dropdown.
     */
    List<CountryModel> countryModelList = new ArrayList<>();
    private MySearchableSpinner spnCountry;

    /**
     * Payment code chosen in spnSellON: 0 for cash, 2 for credit, 1 for the combined entry. It
     * defaults to 0 until a payment item is selected.
     */
    int ptype;
    private MySearchableSpinner spnRemarks;
    // Synthetic touch-up event used to open a spinner's dropdown programmatically
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    Button btnback;
    private static ViewPager pPager;
    /**
     * Static index of the next image page to show. It is shared by every instance of this
     * activity, advanced by the slideshow runnable in init1 and reset by manual page changes.
     */
    private static int currentPage = 0;
    /**
     * Filled in confirmPopup from the category image response and handed to the slide adapter in
     * init1. It is cleared first, so it holds one entry per popup.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Static page count used by the slideshow to know when to wrap back to page 0; set from
     * ImagesArray.size() in init1.
     */
    private static int NUM_PAGES = 0;
    /**
     * Pager inside the confirmation popup, assigned in init1 and moved by the slideshow runnable.
     */
    ClickableViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The layout must be set before any findViewById call in init2, or every lookup returns
         // null.
         setContentView(R.layout.activity_buy_urdu);
        btnback=(Button)findViewById(R.id.back_button_buyactivity);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly from the anonymous listener, which
                // closes this screen like the system back key.
                BuyActivityUrdu.super.onBackPressed();
            }
        });
        // Keeps the soft keyboard hidden when the form first opens; focused fields open it later
        // through openKeyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An empty default means English texts unless the stored value is "urdu".
        language = sharedPref.getString("language", "");
        // Read once here; upload uses this object when it sends the request.
        user = ComFunc.GetUser(getApplicationContext());

        // init2 reads language and the layout's views, so it has to run after the two steps above.
        init2();
    }

    /**
     * Wires the same form as init2, but finds the type details differently. After a type is picked
     * it requests countries and sizes at once. It decides whether to show the trade-mark and
     * remarks sections by checking whether each response is an empty list. The size, trade-mark
     * and remarks requests are chained, each sent from inside the previous callback. It also sets
     * no failure messages.
     */
    public void init(){
        Log.d("contextm ",getApplicationContext().toString());
        // A new dialog per call. It is bound to the activity, not the application context, because
        // a dialog needs an activity window.
        progressDoalog = new ProgressDialog(BuyActivityUrdu.this);
        if(language.equalsIgnoreCase("urdu"))
        {
            // Urdu progress text, chosen when the language preference matches "urdu" in any letter
            // case.
            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");
        }
        else
        {
            progressDoalog.setMessage("Please wait....");
        }
        // Not cancelable, so the user cannot dismiss the wait dialog while the upload request is
        // still running.
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Creating the service here means every request below shares one Retrofit client
        // configuration from ApiClient.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        spnMainCategory = (MySearchableSpinner) findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner)findViewById(R.id.spncategoryBuy);
        spnSubCategory = (MySearchableSpinner) findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) findViewById(R.id.spnTypeBuy);
        spnSellON=(MySearchableSpinner)findViewById(R.id.spnBuyOn);
        txtAproxWeigth=(EditText)findViewById(R.id.txtAproxWeight);
        txtTradeLife=(EditText)findViewById(R.id.txtTradeLife);
        btnSubmit=(FloatingActionButton)findViewById(R.id.btnSubmitBuy);
        spnBuyingUnit = (MySearchableSpinner)findViewById(R.id.spnbuyingUnit);
        spnSize = (MySearchableSpinner)findViewById(R.id.spnSizeBuy);
        spnTradeMark= (MySearchableSpinner)findViewById(R.id.spnTradeMarkBuy);
        spnRemarks= (MySearchableSpinner)findViewById(R.id.spnRemarksBuy);
        spnCountry = (MySearchableSpinner)findViewById(R.id.spnCountry);
        // The time-unit picker is a plain Spinner. It is opened by a synthetic touch from the
        // payment listener, not searched like the other pickers.
        spnTtype=(Spinner)findViewById(R.id.spnTtype);

        // Two fixed time-unit labels. Position 0 maps to "hours" and position 1 to "minutes" in
        // the listener below.
        String[] tt = new String[2];
        tt[0]="\u06af\u06be\u0646\u0679\u06d2";
        tt[1]="\u0645\u0646\u0679";
        ArrayAdapter aaTT = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item,R.id.txtSpn, tt);

        spnTtype.setAdapter(aaTT);

        // Each selection resets the time-limit entry. It clears the text, focuses the field, opens
        // the keyboard, limits the range and records the unit. For example, choosing position 1
        // gives a range of 1 to 59 and txtTtype "minutes".
        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing first stops a value typed under one range, such as 300 hours, from
                // staying when the range narrows to 1 to 59.
                txtTradeLife.setText("");
                txtTradeLife.requestFocus();
                openKeyboard();
                // Compares the selected label with the same literal stored in tt[0]. Position 0
                // therefore gets the 1 to 999 range and position 1 the 1 to 59 range.
                if (adapterView.getSelectedItem().toString().equals("\u06af\u06be\u0646\u0679\u06d2")){
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

                    }
                else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "59")});
                }

                // The unit text comes from the position, not the label, so it stays in English
                // whatever the display language.
                if(i==0){
                    txtTtype="hours";
                }
                else {
                    txtTtype="minutes";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });


        // Requests the top-level categories with the fixed argument 1; the spinner's listener
        // takes over once the user or code picks an entry.
        Call<List<MainCategoryModel>> maincall = apiInterface.getMainCategoryModel("mcategory",1);
        maincall.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {

                // The body replaces the field list directly; the new adapter is built on that same
                // list object.
                mainCategoryModelList = response.body();
                ArrayAdapter maincat = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item,R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(maincat);

                // With exactly one entry the choice is made for the user through setSelection1 and
                // setSelection(0). Otherwise the synthetic touch opens the dropdown so the user
                // must pick. A list of 3 entries, for example, opens the dropdown.
                if(mainCategoryModelList.size()==1){
                    spnMainCategory.setSelection1(maincat);
                    spnMainCategory.setSelection(0);
                }else {   spnMainCategory.dispatchTouchEvent(motionEvent);

                    closeKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {

            }
        });

        // Choosing a main category requests its categories. Each level's listener starts the
        // request for the level below, so the cascade runs from the top to the type.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the model at the chosen position; its getID value is the parent key for
                // the category request.
                int maincat_id = ((MainCategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<CategoryModel>>call1 = apiInterface.getCategoryModel("category",maincat_id);
                call1.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {

                        // The new category list replaces the old one, and a new adapter replaces
                        // the old spinner contents.
                        categoryModelList = response.body();
                        ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn,categoryModelList);
                        spnCategory.setAdapter(aa);
                        // The same one-entry rule as the main category: auto-select a single
                        // entry, otherwise open the dropdown.
                        if(categoryModelList.size()==1){
                            spnCategory.setSelection1(aa);
                            spnCategory.setSelection(0);
                        }else {   spnCategory.dispatchTouchEvent(motionEvent);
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

        // A category choice loads its sub-categories with the "sbcategory" action, keyed by the
        // category id.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int category_id = ((CategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<SubCategoryModel>> callsub = apiInterface.getSubCategoryModel("sbcategory",category_id);
                callsub.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {

                        subCategoryModelList = response.body();
                        // This adapter, like the other lower levels, uses the activity as context,
                        // while the main-category and category adapters use the application
                        // context.
                        ArrayAdapter aa = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(aa);
                        if(subCategoryModelList.size()==1){
                            spnSubCategory.setSelection1(aa);
                            spnSubCategory.setSelection(0);
                        }else {   spnSubCategory.dispatchTouchEvent(motionEvent);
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

        // A sub-category choice loads the types with the "type" action, keyed by the sub-category
        // id.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int subcat_id = ((SubCategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<TypeModel>>calltype = apiInterface.getTypeModel("type",subcat_id);
                calltype.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {

                        typeModelList = response.body();
                        ArrayAdapter aa = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, typeModelList);
                        spnType.setAdapter(aa);
                        // A single type is picked automatically, which in turn fires the type
                        // listener below and starts the detail requests.
                        if(typeModelList.size()==1){
                            spnType.setSelection1(aa);
                            spnType.setSelection(0);
                        }else {   spnType.dispatchTouchEvent(motionEvent);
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

        // In this variant, a type choice sends the country and size requests at the same time.
        // Trade-mark and remarks requests follow from inside the size callback.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TypeModel typeModel = (TypeModel) parent.getSelectedItem();
                // This model's id getter is getiD, unlike the getID used by the category levels.
                int type_id = typeModel.getiD();
                Call<List<CountryModel>> call1 = apiInterface.getCountryModel("orcountry",type_id);
                call1.enqueue(new Callback<List<CountryModel>>() {
                    @Override
                    public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                        countryModelList = response.body();

                        // Integer.parseInt of size() plus "" just yields size(). With more than
                        // one country, a default CountryModel goes in front. A reply of 3
                        // countries thus becomes 4 adapter rows, and the first row is not a real
                        // country.
                        if(Integer.parseInt(response.body().size()+"")>1) {
                            CountryModel cn = new CountryModel();
                            countryModelList.add(0, cn);

                        }
                        ArrayAdapter aa2 = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item,R.id.txtSpn, countryModelList);
                        spnCountry.setAdapter(aa2);
                        // Only a reply of exactly one country reaches size 1 after the step above,
                        // so only then is the country chosen automatically.
                        if(countryModelList.size()==1){
                            spnCountry.setSelection1(aa2);
                            spnCountry.setSelection(0);
                        }
                        // Choosing a country moves focus to the weight field and opens the
                        // keyboard, continuing the guided entry order.
                        spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                txtAproxWeigth.requestFocus();
                                openKeyboard();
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

                // Sizes for the same type id. Its callback decides which sections to show and
                // chains the trade-mark and remarks lookups.
                Call<List<SizeModel>>callsize = apiInterface.getSizeModel("size",type_id);
                callsize.enqueue(new Callback<List<SizeModel>>() {
                    @Override
                    public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                        // An empty java.util list prints as "[]", so this string test tells an
                        // empty reply from a filled one.
                        if(!response.body().toString().equals("[]")){
                            findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                            sizeModelList = response.body();
                            ArrayAdapter li = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, sizeModelList);
                            spnSize.setAdapter(li);
                            if(sizeModelList.size()==1){
                                spnSize.setSelection1(li);
                                spnSize.setSelection(0);
                            }else {   spnSize.dispatchTouchEvent(motionEvent);
                            }
                            closeKeyboard();
                            spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen size id is kept in the field so confirmPopup and
                                    // upload can read it after the spinner closes.
                                    size = ((SizeModel)parent.getSelectedItem()).getiD();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            // Trade marks are fetched only after the size reply arrives in this
                            // branch.
                            Call<List<TradeMarkModel>> calltrade = apiInterface.getTradeMarkModel("trademark",type_id);
                            calltrade.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    // A filled trade-mark reply shows its section and loads the
                                    // spinner. In this branch no remarks request follows, so the
                                    // remarks section keeps its previous state.
                                    if(!response.body().toString().equals("[]")) {
                                        findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);
                                        tradmarkModelList = response.body();
                                        ArrayAdapter trmd = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(trmd);

                                        if(tradmarkModelList.size() == 1){
                                            spnTradeMark.setSelection1(trmd);
                                            spnTradeMark.setSelection(0);
                                        }else {   spnTradeMark.dispatchTouchEvent(motionEvent);

                                        }
                                        closeKeyboard();
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                tradeMark = ((TradeMarkModel) parent.getSelectedItem()).getiD();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                    }
                                    else {
                                        // Resetting to 0 makes confirmPopup hide the trade-mark
                                        // row and makes upload send 0.
                                        tradeMark = 0;
                                        findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                        // With no trade marks, the remarks lookup runs next for
                                        // the same type id.
                                        Call<List<RemarksModel>> callrem = apiInterface.getRemarksModel("remarks",type_id);
                                        callrem.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                // The same "[]" test. A filled reply shows the
                                                // remarks section, and an empty one hides it and
                                                // sets remarks to 0.
                                                if(!response.body().toString().equals("[]")) {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);

                                                    remarksModelList = response.body();
                                                    ArrayAdapter rem = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item, R.id.txtSpn,remarksModelList);
                                                    spnRemarks.setAdapter(rem);
                                                    if(remarksModelList.size()==1){
                                                        spnRemarks.setSelection1(rem);
                                                        spnRemarks.setSelection(0);
                                                    }else {   spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    closeKeyboard();
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = ((RemarksModel) parent.getSelectedItem()).getiD();

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                }else {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks=0;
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
                        else {
                            // No sizes for this type. Reset the id so a size chosen for an earlier
                            // type is not sent, then hide the section.
                            size=0;
                            findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);

                            // Without sizes, the trade-mark lookup still runs. Both of its
                            // outcomes go on to fetch remarks.
                            Call<List<TradeMarkModel>> calltrade= apiInterface.getTradeMarkModel("trademark",type_id);
                            calltrade.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    if(!response.body().toString().equals("[]")) {
                                        findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);


                                        tradmarkModelList = response.body();
                                        ArrayAdapter trmd = new ArrayAdapter(BuyActivityUrdu.this,R.layout.spinner_item,R.id.txtSpn, tradmarkModelList);
                                        spnTradeMark.setAdapter(trmd);
                                        if(tradmarkModelList.size()==1){
                                            spnTradeMark.setSelection1(trmd);
                                            spnTradeMark.setSelection(0);
                                        }else {   spnTradeMark.dispatchTouchEvent(motionEvent);

                                        }
                                        closeKeyboard();
                                        spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                tradeMark = ((TradeMarkModel) parent.getSelectedItem()).getiD();
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                        // Remarks are fetched after a filled trade-mark list in
                                        // this branch, so both sections can show together.
                                        Call<List<RemarksModel>> callrem = apiInterface.getRemarksModel("remarks",type_id);
                                        callrem.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                if(!response.body().toString().equals("[]")) {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter rem = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(rem);
                                                    if(remarksModelList.size()==1){
                                                        spnRemarks.setSelection1(rem);
                                                        spnRemarks.setSelection(0);
                                                    }else {   spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = ((RemarksModel) parent.getSelectedItem()).getiD();

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                }else {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks=0;
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<List<RemarksModel>> call, Throwable t) {

                                            }

                                        });
                                    }
                                    else {
                                        // An empty trade-mark reply clears the id and hides the
                                        // section before the remarks lookup.
                                        tradeMark=0;
                                        findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                                        Call<List<RemarksModel>> callrem = apiInterface.getRemarksModel("remarks",type_id);
                                        callrem.enqueue(new Callback<List<RemarksModel>>() {
                                            @Override
                                            public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                                if(!response.body().toString().equals("[]")) {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                                    remarksModelList = response.body();
                                                    ArrayAdapter rem = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, remarksModelList);
                                                    spnRemarks.setAdapter(rem);
                                                    if(remarksModelList.size()==1){
                                                        spnRemarks.setSelection1(rem);
                                                        spnRemarks.setSelection(0);
                                                    }else {   spnRemarks.dispatchTouchEvent(motionEvent);
                                                    }
                                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            remarks = ((RemarksModel) parent.getSelectedItem()).getiD();

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });
                                                }else {
                                                    findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                                                    remarks=0;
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


        // Payment labels in the chosen language. The order gives cash, credit, then the combined
        // option, and the listener maps the text back to ptype.
        String[] nam = new String[3];

        if(language.equals("urdu"))
        {
            nam[0]="\u0646\u0642\u062f";
            nam[1]="\u0627\u062f\u06be\u0627\u062f";
            nam[2]="\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f";
        }else {
            nam[0]="Cash";
            nam[1]="Credit";
            nam[2]="Cash&Credit";
        }
        // The keyboard's Next action on the weight field hides the keyboard and opens the payment
        // dropdown. Returning true consumes the action so focus does not also move on by itself.
        txtAproxWeigth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtAproxWeigth.clearFocus();
                    hideKeyboard(txtAproxWeigth);
                    spnSellON.dispatchTouchEvent(motionEvent);
                    return true;
                }

                return false;
            }
        });
        // The payment spinner shows the three labels from nam through the shared spinner_item row
        // layout.
        ArrayAdapter aa1 = new ArrayAdapter(this, R.layout.spinner_item,R.id.txtSpn, nam);

        spnSellON.setAdapter(aa1);

        // The payment type is decided from the displayed text, so English and Urdu labels give the
        // same codes. Afterwards the time-unit dropdown opens, so the entry order continues.
        spnSellON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label from the row view the spinner passes in, which comes from the
                // spinner_item layout's txtSpn text view.
                TextView clickedView = (TextView) view.findViewById(R.id.txtSpn);
                // Text matching the first label in either language gives 0 and the second gives 2.
                // Anything else, for example "Cash&Credit", falls through to 1.
                if (clickedView.getText().equals("Cash") || clickedView.getText().equals("\u0646\u0642\u062f")) {
                    ptype = 0;
                } else if (clickedView.getText().equals("Credit") || clickedView.getText().equals("\u0627\u062f\u06be\u0627\u062f")) {
                    ptype = 2;
                } else {
                    ptype = 1;
                }
                spnTtype.dispatchTouchEvent(motionEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        // One fixed unit label, so the buying unit spinner never changes what is sent; upload has
        // no unit argument.
        String[] unit = new String[1];
        if(language.equals("urdu"))
            unit[0]="\u06a9\u0644\u0648 \u06af\u0631\u0627\u0645 ";
        else
            unit[0]="KG";

        ArrayAdapter aa2 = new ArrayAdapter(this, R.layout.spinner_item,R.id.txtSpn, unit);

        spnBuyingUnit.setAdapter(aa2);

        // Validation here checks the cascading spinners, the country and both text fields, but not
        // the trade-mark spinner.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a choice in every spinner and both text fields non-empty.
                if(!ComFunc.isUnselected(spnMainCategory.getSelectedView()) && !ComFunc.isUnselected(spnCategory.getSelectedView()) && !ComFunc.isUnselected(spnSubCategory.getSelectedView()) && !ComFunc.isUnselected(spnType.getSelectedView()) && !ComFunc.isUnselected(spnCountry.getSelectedView())
                        && txtTradeLife.getText().toString().length()!=0 && txtAproxWeigth.getText().toString().length()!=0){
                    // The popup is shown before the keyboard is hidden; closeKeyboard1 works on
                    // whichever view still has focus.
                    confirmPopup();
                    closeKeyboard1();
                }else{
                    // Each failed check is marked on its own, so several errors can show at once,
                    // and the toast appears whenever any check fails.
                    if(ComFunc.isUnselected(spnMainCategory.getSelectedView())) ComFunc.setError(spnMainCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnCategory.getSelectedView()))
                        ComFunc.setError(spnCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnSubCategory.getSelectedView()))
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnType.getSelectedView()))
                        ComFunc.setError(spnType.getSelectedView());
                    if(ComFunc.isUnselected(spnCountry.getSelectedView()))
                        ComFunc.setError(spnCountry.getSelectedView());
                    if(txtTradeLife.getText().toString().length()==0) txtTradeLife.setError("required");
                    if(txtAproxWeigth.getText().toString().length()==0) txtAproxWeigth.setError("required");
                    Toast.makeText(getApplicationContext(),"all fields are required",Toast.LENGTH_LONG).show();

                }



            }
        });
    }



    /**
     * Sets up the form used at start-up. Unlike init, a type choice first asks the "counts"
     * endpoint for a CountModel. Its SIZE, TRADEMARK and REMARKS values decide which detail lists
     * are requested, and those requests run side by side, not in a chain. The same values decide
     * which selection opens the country dropdown next. Failures of the main-category and counts
     * requests show a toast.
     */
    public void init2(){
        Log.d("contextm ",getApplicationContext().toString());
        progressDoalog = new ProgressDialog(BuyActivityUrdu.this);
        if(language.equalsIgnoreCase("urdu"))
        {
            // Urdu wait message, used when the stored language matches "urdu" in any letter case.
            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");
        }
        else
        {
            progressDoalog.setMessage("Please wait....");
        }
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Every request in this method and in upload goes through this proxy.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        spnMainCategory = (MySearchableSpinner) findViewById(R.id.spnmaincategoryBuy);
        spnCategory = (MySearchableSpinner)findViewById(R.id.spncategoryBuy);
        spnSubCategory = (MySearchableSpinner) findViewById(R.id.spnsubcategoryBuy);
        spnType = (MySearchableSpinner) findViewById(R.id.spnTypeBuy);
        spnSellON=(MySearchableSpinner)findViewById(R.id.spnBuyOn);
        txtAproxWeigth=(EditText)findViewById(R.id.txtAproxWeight);
        txtTradeLife=(EditText)findViewById(R.id.txtTradeLife);
        btnSubmit=(FloatingActionButton)findViewById(R.id.btnSubmitBuy);
        spnBuyingUnit = (MySearchableSpinner)findViewById(R.id.spnbuyingUnit);
        spnSize = (MySearchableSpinner)findViewById(R.id.spnSizeBuy);
        spnTradeMark= (MySearchableSpinner)findViewById(R.id.spnTradeMarkBuy);
        spnRemarks= (MySearchableSpinner)findViewById(R.id.spnRemarksBuy);
        spnCountry = (MySearchableSpinner)findViewById(R.id.spnCountry);
        spnTtype=(Spinner)findViewById(R.id.spnTtype);

        // Two time-unit labels. Position 0 is recorded as "hours" and allowed 1 to 999, position 1
        // as "minutes" and allowed 1 to 59.
        String[] tt = new String[2];
        tt[0]="\u06af\u06be\u0646\u0679\u06d2";
        tt[1]="\u0645\u0646\u0679";
        ArrayAdapter aaTT = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item,R.id.txtSpn, tt);

        spnTtype.setAdapter(aaTT);

        // Picking a unit clears and focuses the time-limit field and sets its range. For example,
        // selecting position 0 allows 1 to 999 and sets txtTtype to "hours".
        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtTradeLife.setText("");
                txtTradeLife.requestFocus();
                openKeyboard();
                // Tests the label against the same literal as tt[0], which is how position 0 gets
                // the wider range.
                if (adapterView.getSelectedItem().toString().equals("\u06af\u06be\u0646\u0679\u06d2")){
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

                }
                else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "59")});
                }

                if(i==0){
                    txtTtype="hours";
                }
                else {
                    txtTtype="minutes";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });


        // Top-level categories, requested once at setup with the fixed argument 1.
        Call<List<MainCategoryModel>> maincall = apiInterface.getMainCategoryModel("mcategory",1);
        maincall.enqueue(new Callback<List<MainCategoryModel>>() {
            @Override
            public void onResponse(Call<List<MainCategoryModel>> call, Response<List<MainCategoryModel>> response) {

                mainCategoryModelList = response.body();
                ArrayAdapter maincat = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item,R.id.txtSpn, mainCategoryModelList);
                spnMainCategory.setAdapter(maincat);

                // One category is selected automatically. More open the dropdown through the
                // synthetic touch and then run closeKeyboard.
                if(mainCategoryModelList.size()==1){
                    spnMainCategory.setSelection1(maincat);
                    spnMainCategory.setSelection(0);
                }else {   spnMainCategory.dispatchTouchEvent(motionEvent);

                    closeKeyboard();
                }
            }

            @Override
            public void onFailure(Call<List<MainCategoryModel>> call, Throwable t) {
                // Without this message a failed first request would leave the form empty with no
                // feedback.
                Toast.makeText(getApplicationContext(),"Unable to load categories, please try again",Toast.LENGTH_LONG).show();
            }
        });

        // A main-category choice requests categories for its id. This begins the cascade that ends
        // at the type listener.
        spnMainCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int maincat_id = ((MainCategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<CategoryModel>>call1 = apiInterface.getCategoryModel("category",maincat_id);
                call1.enqueue(new Callback<List<CategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {

                        categoryModelList = response.body();
                        CategoryModel catmodel = new CategoryModel();
                        ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn,categoryModelList);
                        spnCategory.setAdapter(aa);
                        // A single category is chosen for the user. Otherwise the dropdown is
                        // opened so the cascade waits for a choice.
                        if(categoryModelList.size()==1){
                            spnCategory.setSelection1(aa);
                            spnCategory.setSelection(0);
                        }else {   spnCategory.dispatchTouchEvent(motionEvent);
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

        // A category choice loads sub-categories keyed by that category's id.
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int category_id = ((CategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<SubCategoryModel>> callsub = apiInterface.getSubCategoryModel("sbcategory",category_id);
                callsub.enqueue(new Callback<List<SubCategoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SubCategoryModel>> call, Response<List<SubCategoryModel>> response) {

                        subCategoryModelList = response.body();
                        SubCategoryModel catmodel = new SubCategoryModel();
                        ArrayAdapter aa = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, subCategoryModelList);
                        spnSubCategory.setAdapter(aa);
                        // Auto-selects a lone sub-category, which immediately triggers the type
                        // request below.
                        if(subCategoryModelList.size()==1){
                            spnSubCategory.setSelection1(aa);
                            spnSubCategory.setSelection(0);
                        }else {   spnSubCategory.dispatchTouchEvent(motionEvent);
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

        // A sub-category choice loads its types keyed by the sub-category id.
        spnSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int subcat_id = ((SubCategoryModel) parent.getItemAtPosition(position)).getID();
                Call<List<TypeModel>>calltype = apiInterface.getTypeModel("type",subcat_id);
                calltype.enqueue(new Callback<List<TypeModel>>() {
                    @Override
                    public void onResponse(Call<List<TypeModel>> call, Response<List<TypeModel>> response) {

                        typeModelList = response.body();
                        ArrayAdapter aa = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, typeModelList);
                        spnType.setAdapter(aa);
                        // A lone type is auto-selected, which fires the type listener and so the
                        // counts request.
                        if(typeModelList.size()==1){
                            spnType.setSelection1(aa);
                            spnType.setSelection(0);
                        }else {   spnType.dispatchTouchEvent(motionEvent);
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

        // A type choice starts with the counts request. All later detail requests are sent from
        // its callback, so they can use the counts.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TypeModel typeModel = (TypeModel) parent.getSelectedItem();
                // type_id is captured by every nested callback below, so all detail requests use
                // the type chosen when this listener ran.
                int type_id = typeModel.getiD();
                // The CountModel reply reports which optional lists exist for the type, in
                // getSIZE, getTRADEMARK and getREMARKS. A value of 0 means that list is skipped.
                Call<CountModel> callCount = apiInterface.getcounts("counts", type_id);
                callCount.enqueue(new Callback<CountModel>() {
                    @Override
                    public void onResponse(Call<CountModel> call, Response<CountModel> response) {
                        CountModel cm;
                        cm = response.body();
                        // Countries are requested only after the counts arrive, because the
                        // callback uses cm to decide whether to open the dropdown at once.
                        Call<List<CountryModel>> call1 = apiInterface.getCountryModel("orcountry",type_id);
                        call1.enqueue(new Callback<List<CountryModel>>() {
                            @Override
                            public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                                countryModelList = response.body();
                                // More than one country gets a default CountryModel in front. Two
                                // countries thus become three rows, and the user has to pick a
                                // real one.
                                if(Integer.parseInt(response.body().size()+"")>1) {
                                    CountryModel cn = new CountryModel();
                                    countryModelList.add(0, cn);
                                }
                                ArrayAdapter aa2 = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item,R.id.txtSpn, countryModelList);
                                spnCountry.setAdapter(aa2);
                                // Exactly one returned country is selected automatically and no
                                // dropdown opens.
                                if(countryModelList.size()==1){
                                    spnCountry.setSelection1(aa2);
                                    spnCountry.setSelection(0);
                                }else {
                                    // The country dropdown opens at once only when no size,
                                    // trade-mark or remarks list is expected. Otherwise the last
                                    // of those lists opens it after its choice. For example, with
                                    // SIZE 2 and the others 0, the size listener opens it.
                                    if(cm.getSIZE()==0 && cm.getREMARKS()==0 && cm.getTRADEMARK()==0 && countryModelList.size()!=1)
                                        spnCountry.dispatchTouchEvent(motionEvent);
                                }
                                // After a country is chosen, focus moves to the weight field with
                                // the keyboard open, the next step of the guided order.
                                spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        txtAproxWeigth.requestFocus();
                                        openKeyboard();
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

                        // The section becomes visible as soon as the counts say sizes exist,
                        // before the size list itself arrives.
                        if (cm.getSIZE() != 0) {
                            findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                            // Runs at the same time as the trade-mark and remarks requests, so
                            // their dropdowns can open in whichever order the replies come.
                            Call<List<SizeModel>> callsize = apiInterface.getSizeModel("size", type_id);
                            callsize.enqueue(new Callback<List<SizeModel>>() {
                                @Override
                                public void onResponse(Call<List<SizeModel>> call, Response<List<SizeModel>> response) {
                                    findViewById(R.id.sizeParentbuy).setVisibility(View.VISIBLE);
                                    sizeModelList = response.body();
                                    ArrayAdapter li = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item,R.id.txtSpn, sizeModelList);
                                    spnSize.setAdapter(li);
                                    // A lone size is preselected. Several sizes open the dropdown
                                    // for the user.
                                    if (sizeModelList.size() == 1) {
                                        spnSize.setSelection1(li);
                                        spnSize.setSelection(0);
                                    } else {
                                        spnSize.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Records the size id. When neither trade marks nor
                                            // remarks are expected, the country dropdown opens
                                            // next, unless there is a single country.
                                            size = ((SizeModel) parent.getSelectedItem()).getiD();
                                            if (cm.getREMARKS() == 0 && cm.getTRADEMARK() == 0 && countryModelList.size()!=1) {
                                                spnCountry.dispatchTouchEvent(motionEvent);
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
                            // No sizes for this type. Clear any id from an earlier type and hide
                            // the section.
                            size = 0;
                            findViewById(R.id.sizeParentbuy).setVisibility(View.GONE);
                        }

                        // Trade marks are requested only when the counts report some, so
                        // checkTradeMark still sees whatever list the field held before.
                        if (cm.getTRADEMARK() != 0) {

                            Call<List<TradeMarkModel>> calltrade = apiInterface.getTradeMarkModel("trademark", type_id);
                            calltrade.enqueue(new Callback<List<TradeMarkModel>>() {
                                @Override
                                public void onResponse(Call<List<TradeMarkModel>> call, Response<List<TradeMarkModel>> response) {
                                    findViewById(R.id.tradeMarksParentBuy).setVisibility(View.VISIBLE);

                                    tradmarkModelList = response.body();
                                    ArrayAdapter trmd = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item, R.id.txtSpn,tradmarkModelList);
                                    spnTradeMark.setAdapter(trmd);
                                    // One trade mark is preselected. More open the dropdown.
                                    if (tradmarkModelList.size() == 1) {
                                        spnTradeMark.setSelection1(trmd);
                                        spnTradeMark.setSelection(0);
                                    } else {
                                        spnTradeMark.dispatchTouchEvent(motionEvent);

                                    }
                                    closeKeyboard();
                                    spnTradeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Records the trade-mark id. If no remarks follow,
                                            // this choice is the last optional one, so the country
                                            // dropdown opens next.
                                            tradeMark = ((TradeMarkModel) parent.getSelectedItem()).getiD();
                                            if (cm.getREMARKS() == 0 && countryModelList.size()!=1) {
                                                spnCountry.dispatchTouchEvent(motionEvent);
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

                        }  else {
                            // Clears the trade-mark id and hides its section, so confirmPopup
                            // omits the row and upload sends 0.
                            tradeMark = 0;
                            findViewById(R.id.tradeMarksParentBuy).setVisibility(View.GONE);
                            Call<List<RemarksModel>> callrem = apiInterface.getRemarksModel("remarks", type_id);
                        }

                        // Remarks are requested only when the counts report some. Otherwise the
                        // section is hidden and the id set to 0.
                        if(cm.getREMARKS() != 0){
                            Call<List<RemarksModel>> callrem = apiInterface.getRemarksModel("remarks", type_id);
                            callrem.enqueue(new Callback<List<RemarksModel>>() {
                                @Override
                                public void onResponse(Call<List<RemarksModel>> call, Response<List<RemarksModel>> response) {
                                    findViewById(R.id.remarksParentBuy).setVisibility(View.VISIBLE);
                                    remarksModelList = response.body();
                                    ArrayAdapter rem = new ArrayAdapter(BuyActivityUrdu.this, R.layout.spinner_item, R.id.txtSpn,remarksModelList);
                                    spnRemarks.setAdapter(rem);
                                    // A single remark is preselected. Several open the dropdown.
                                    if (remarksModelList.size() == 1) {
                                        spnRemarks.setSelection1(rem);
                                        spnRemarks.setSelection(0);
                                    } else {
                                        spnRemarks.dispatchTouchEvent(motionEvent);
                                    }
                                    closeKeyboard();
                                    spnRemarks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Records the remark id. Remarks come last in the
                                            // optional order, so the country dropdown follows,
                                            // unless there is only one country.
                                            remarks = ((RemarksModel) parent.getSelectedItem()).getiD();
                                            if (countryModelList.size()!=1) {
                                                spnCountry.dispatchTouchEvent(motionEvent);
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
                            // No remarks for this type. Hide the section and send 0.
                            findViewById(R.id.remarksParentBuy).setVisibility(View.GONE);
                            remarks = 0;
                        }

                            }
                    @Override
                    public void onFailure(Call<CountModel> call, Throwable t) {
                        // Shown when the counts request itself fails; in that case no country or
                        // detail list is requested for the type.
                        Toast.makeText(getApplicationContext(),"Unable to load details, please try again",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Payment labels. The listener maps the first to 0, the second to 2 and the third to 1.
        String[] nam = new String[3];

        if(language.equals("urdu"))
        {
            nam[0]="\u0646\u0642\u062f";
            nam[1]="\u0627\u062f\u06be\u0627\u062f";
            nam[2]="\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f";
        }else {
            nam[0]="Cash";
            nam[1]="Credit";
            nam[2]="Cash&Credit";
        }
        // Next on the weight keyboard closes the keyboard and opens the payment dropdown. The
        // order runs country, weight, payment, time unit, time limit.
        txtAproxWeigth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtAproxWeigth.clearFocus();
                    hideKeyboard(txtAproxWeigth);
                    spnSellON.dispatchTouchEvent(motionEvent);
                    return true;
                }

                return false;
            }
        });
        // Uses the activity as context for the payment adapter and the shared spinner_item row
        // with its txtSpn text view.
        ArrayAdapter aa1 = new ArrayAdapter(this, R.layout.spinner_item,R.id.txtSpn, nam);

        spnSellON.setAdapter(aa1);

        // Converts the shown label to ptype and then opens the time-unit dropdown through the
        // shared synthetic touch event.
        spnSellON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the row view passed in, so the mapping depends on the
                // displayed text, not the position.
                TextView clickedView = (TextView) view.findViewById(R.id.txtSpn);
                // Matches the first label in English or Urdu and gives 0. The second gives 2 and
                // the combined label gives 1.
                if (clickedView.getText().equals("Cash") || clickedView.getText().equals("\u0646\u0642\u062f")) {
                    ptype = 0;
                } else if (clickedView.getText().equals("Credit") || clickedView.getText().equals("\u0627\u062f\u06be\u0627\u062f")) {
                    ptype = 2;
                } else {
                    ptype = 1;
                }
                spnTtype.dispatchTouchEvent(motionEvent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        // A single unit label in the chosen language. The spinner only displays it, and upload
        // sends no unit.
        String[] unit = new String[1];
        if(language.equals("urdu"))
            unit[0]="\u06a9\u0644\u0648 \u06af\u0631\u0627\u0645 ";
        else
            unit[0]="KG";

        // Buying-unit adapter with one row.
        ArrayAdapter aa2 = new ArrayAdapter(this, R.layout.spinner_item,R.id.txtSpn, unit);

        spnBuyingUnit.setAdapter(aa2);

        // This version also runs checkTradeMark, so a loaded trade-mark list needs a choice before
        // the popup opens.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every spinner must have a choice. checkTradeMark must also pass, and both text
                // fields must be non-empty before the popup opens.
                if(!ComFunc.isUnselected(spnMainCategory.getSelectedView()) && !ComFunc.isUnselected(spnCategory.getSelectedView()) && !ComFunc.isUnselected(spnSubCategory.getSelectedView()) && !ComFunc.isUnselected(spnType.getSelectedView()) && !ComFunc.isUnselected(spnCountry.getSelectedView()) && checkTradeMark()
                        && txtTradeLife.getText().toString().length()!=0 && txtAproxWeigth.getText().toString().length()!=0){
                    // Opens the summary popup. Nothing is sent until its Save button calls upload.
                    confirmPopup();
                    closeKeyboard1();
                }else{
                    // Marks each unchosen spinner and empty field separately. checkTradeMark marks
                    // its own spinner when it fails, so it is not repeated here.
                    if(ComFunc.isUnselected(spnMainCategory.getSelectedView())) ComFunc.setError(spnMainCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnCategory.getSelectedView()))
                        ComFunc.setError(spnCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnSubCategory.getSelectedView()))
                        ComFunc.setError(spnSubCategory.getSelectedView());
                    if(ComFunc.isUnselected(spnType.getSelectedView()))
                        ComFunc.setError(spnType.getSelectedView());
                    if(ComFunc.isUnselected(spnCountry.getSelectedView()))
                        ComFunc.setError(spnCountry.getSelectedView());
                    if(txtTradeLife.getText().toString().length()==0) txtTradeLife.setError("required");
                    if(txtAproxWeigth.getText().toString().length()==0) txtAproxWeigth.setError("required");
                    // Shown whenever any check failed, whichever fields were marked above.
                    Toast.makeText(getApplicationContext(),"all fields are required",Toast.LENGTH_LONG).show();

                }



            }
        });
    }
    /**
     * Sends the buy requirement and reports the result. It shows the progress dialog, reads the
     * "name" preference (empty if unset) and calls uploadBuy. The ids come from each spinner's
     * selected model plus the size, tradeMark, remarks and ptype fields. The server's text reply
     * picks a success or error dialog, and both lead to ProductListActivity.
     */
    public void upload(){

        progressDoalog.show();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Sent as a text/plain part next to the user's SB username; an unset preference sends an
        // empty string.
        String name = sharedPref.getString("name", "");
        // The time limit is rebuilt as number, space, unit before ComFunc.cov1 converts it. For
        // example, "012" with txtTtype "hours" becomes "12 hours", because Integer.valueOf drops
        // the leading zero. Weight is sent as a parsed integer, and size, tradeMark and remarks as
        // stored, 0 meaning none.
        Call<ResponseBody> call = apiInterface.uploadBuy(((MainCategoryModel)spnMainCategory.getSelectedItem()).getID(), ((CategoryModel)spnCategory.getSelectedItem()).getID(), ((SubCategoryModel)spnSubCategory.getSelectedItem()).getID(), ((TypeModel)spnType.getSelectedItem()).getiD(),Integer.valueOf(txtAproxWeigth.getText().toString()), ptype, ComFunc.cov1(Integer.valueOf(txtTradeLife.getText().toString())+" "+txtTtype),size,tradeMark,remarks,((CountryModel)spnCountry.getSelectedItem()).getiD(),
                RequestBody.create(MediaType.parse("text/plain"),name),
                RequestBody.create(MediaType.parse("text/plain"),user.getSBUSERNAME()));
        // Asynchronous, so the method returns at once and the dialog stays up until one of the
        // callbacks below runs.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first, so the dialog closes on every reply, including ones that later
                // throw while reading the body.
                progressDoalog.dismiss();
                try {
                    // The body can only be read once
                    String result = response.body().string();
                    // Only the exact body "true" counts as success. Any other text, for example an
                    // error message, is shown as-is in the error dialog.
                    if(result.equals("true"))
                    {
                        // Success dialog with fixed Urdu title, message and button text.
                        SweetAlertDialog confirm = new SweetAlertDialog(BuyActivityUrdu.this,SweetAlertDialog.SUCCESS_TYPE);
                        confirm.setTitleText("\u062a\u062c\u0627\u0631\u062a \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc");
                        confirm.setContentText("\u0622\u067e \u0646\u06d2 \u0627\u067e\u0646\u06cc \u062a\u062c\u0627\u0631\u062a \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0634\u0627\u0626\u0639 \u06a9\u0631 \u062f\u06cc \u06c1\u06d2\u06d4");
                        confirm.setConfirmText( "\u0679\u06be\u06cc\u06a9 \u06c1\u06d2");


                        confirm.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // Both outcomes lead to ProductListActivity once the dialog is
                                // confirmed.
                                Intent i = new Intent(BuyActivityUrdu.this,ProductListActivity.class);
                                // Clearing the task makes ProductListActivity the only screen
                                // left, so back does not return to this form.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });
                        confirm.show();

                    }
                    else{
                        SweetAlertDialog confirm = new SweetAlertDialog(BuyActivityUrdu.this,SweetAlertDialog.ERROR_TYPE);
                        confirm.setTitleText( "error");
                        // The server's reply text becomes the visible error message.
                        confirm.setContentText(result);
                        confirm.setConfirmText( "\u0679\u06be\u06cc\u06a9 \u06c1\u06d2");


                        confirm.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                Intent i = new Intent(BuyActivityUrdu.this,ProductListActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });
                        confirm.show();
                    }
                    Log.d("response",response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Request failed, please try again",Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: close the wait dialog so the user can try again.
                progressDoalog.dismiss();
                Toast.makeText(getApplicationContext(),"Request failed, please try again",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds and shows a full-screen summary of the current choices. Close and Edit only dismiss
     * it, and Save starts upload. Two parts fill in asynchronously after the popup is visible: the
     * item name from the "typeinfobuy" lookup, and the category image, which starts the slideshow
     * in init1. It reads the same fields upload sends, so what is shown matches what Save sends.
     */
    private void confirmPopup() {
        // Inflates confirm_popup with the PopupLayout1 view as parent.
        final View PopupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);




        // The width is the screen width times 1.0, rounded; on a 1080-pixel screen that is 1080.
        // The last argument makes the popup focusable so its buttons get input.
        final PopupWindow pw = new PopupWindow(PopupView, Math.round(((float) metrics.widthPixels) * 1.0f), ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        // Together with outside touch, a tap outside the popup dismisses it.
        pw.setFocusable(true);


        TextView txtMinimumOrder, txtCropYear, txtPacking, txtTradeMark;
        TextView txtRemarks1, txtCountry;
        Button btnSave, btnEdit;
        Button btnClose;
        LinearLayout txtStockLocationParent, rateTypePareent, nameAndSize;

        // Stored in the field, not a local, because the rate-type callback below writes the name
        // into it later.
        txtName = (TextView) PopupView.findViewById(R.id.txtName);
        txtRemarks1= (TextView) PopupView.findViewById(R.id.txtRemarks);
        txtMinimumOrder = (TextView) PopupView.findViewById(R.id.txtMinimumOrder);
        txtCountry = (TextView) PopupView.findViewById(R.id.txtConteryOfOrigen);
        txtCropYear= (TextView) PopupView.findViewById(R.id.txtCropYear);
        txtPacking= (TextView) PopupView.findViewById(R.id.txtPacking);
        txtTradeMark= (TextView) PopupView.findViewById(R.id.txtTradeMark);
        txtStockLocationParent=(LinearLayout)PopupView.findViewById(R.id.stockLoctionParentSell);
        nameAndSize=(LinearLayout)PopupView.findViewById(R.id.nameAndSizeParent);
        rateTypePareent=(LinearLayout)PopupView.findViewById(R.id.rateTypeParent);
        TextView txtRemarksTitle, txtCoutryTitle, txtCropYearTitle, txtPackingTitle, txtAproxWeightTitle, txtMinimumOrderTitle, txtTradeMarkTitle;
        txtRemarksTitle = (TextView) PopupView.findViewById(R.id.txtRemarksTitle);
        txtCoutryTitle = (TextView) PopupView.findViewById(R.id.txtCoutryTitle);
        txtCropYearTitle = (TextView) PopupView.findViewById(R.id.txtCropYearTitle);
        txtPackingTitle = (TextView) PopupView.findViewById(R.id.txtPackingTitle);
        txtAproxWeightTitle=(TextView)PopupView.findViewById(R.id.txtAproxWeightTitle);
        txtMinimumOrderTitle=(TextView)PopupView.findViewById(R.id.txtMinimumOrderTitle);
        txtTradeMarkTitle=(TextView)PopupView.findViewById(R.id.txtTradeMarkTitle);
        TextView txtHeadar;
        txtHeadar=(TextView)PopupView.findViewById(R.id.toolbarTitle);
        btnSave = (Button) PopupView.findViewById(R.id.btnSave);
        btnClose = (Button) PopupView.findViewById(R.id.btnClose);
        btnEdit = (Button) PopupView.findViewById(R.id.btnEdit);

        // Close and Edit both just dismiss the popup, leaving the form's choices in place for
        // changes.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        // Save sends the request. The popup stays open, and the result dialog opens from upload's
        // callback.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });

        // A transparent background drawable is set before showing the popup.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centred on the activity's root view.
        pw.showAtLocation((View) findViewById(R.id.activity_buy_urdu), Gravity.CENTER, 0, 0);

        // The country row is hidden; the selected country's text goes into the txtCropYear view
        // instead.
        txtCoutryTitle.setVisibility(View.GONE);
        txtCountry.setVisibility(View.GONE);
        // Fixed Urdu header, titles and button labels for the popup.
        txtHeadar.setText("\u0636\u0631\u0648\u0631\u062a \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc");
        txtRemarksTitle.setText("\u0631\u06cc\u0645\u0627\u0631\u06a9\u0633");
        txtCropYearTitle.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0645\u0644\u06a9");
        txtCoutryTitle.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0633\u0627\u0644");
        txtPackingTitle.setText("\u0646\u0631\u062e \u0627\u0648\u0631 \u0634\u0631\u0627\u0626\u0637");
        txtMinimumOrderTitle.setText("\u0645\u0637\u0644\u0648\u0628 \u0648\u0632\u0646 \u062a\u0642\u0631\u064a\u0628\u0627\u064b");
        txtTradeMarkTitle.setText("\u0679\u0631\u06cc\u0688 \u0645\u0627\u0631\u06a9");
        btnEdit.setText("\u062a\u0628\u062f\u06cc\u0644\u06cc \u06a9\u0631\u06cc\u06ba");
        btnSave.setText( "\u0627\u0628\u06be\u06cc \u0634\u0627\u0626\u0639 \u06a9\u0631\u06cc\u06ba");

        // Built here and not attached to any view in this method.
        final Animation animation= new AlphaAnimation((float)1,(float)0.2);
        // Right-aligns the item name text.
        txtName.setGravity(Gravity.RIGHT);
        // Parses and reformats the weight, dropping leading zeros, and adds a fixed unit suffix.
        // For example, "0250" shows as 250.
        txtMinimumOrder.setText(String.format("%d", Integer.valueOf(txtAproxWeigth.getText().toString()))+"  \u06a9\u0644\u0648\u06af\u0631\u0627\u0645 ");
        // Shows the chosen country model's text; with several countries this may be the default
        // first row if the user left it.
        txtCropYear.setText(((CountryModel) spnCountry.getSelectedItem()).toString());

        // For type id 88 the lookup is skipped and the name is the sub-category alone. Every other
        // type asks the server whether the type name belongs in the title.
        if (((TypeModel) spnType.getSelectedItem()).getiD() != 88) {
            // "typeinfobuy" lookup with the four cascade ids and three zeros in the remaining
            // parameters.
            Call<Integer> call1= apiInterface.getRateTypeModel("typeinfobuy" , ((MainCategoryModel) spnMainCategory.getSelectedItem()).getID() , ((CategoryModel) spnCategory.getSelectedItem()).getID() , ((SubCategoryModel) spnSubCategory.getSelectedItem()).getID() , ((TypeModel) spnType.getSelectedItem()).getiD() , 0 , 0 , 0);
            call1.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {

                    // A reply of 1 adds the type's toString1 text after the sub-category. A null
                    // body or any other number shows the sub-category alone.
                    if (response.body() != null && response.body() == 1) {
                        txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString()+" "+((TypeModel) spnType.getSelectedItem()).toString1());
                    } else {
                        txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString());
                    }
                    // The size name is appended only when a size id was chosen, matching what
                    // upload sends.
                    if(size!=0)
                        txtName.append(" "+((SizeModel) spnSize.getSelectedItem()).toString());
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    // When the lookup fails, the name falls back to sub-category plus type text,
                    // the same as a reply of 1.
                    txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString()+" "+((TypeModel) spnType.getSelectedItem()).toString1());

                    if(size!=0)
                        txtName.append(" "+((SizeModel) spnSize.getSelectedItem()).toString());
                }

            });
        } else {
            txtName.setText(((SubCategoryModel) spnSubCategory.getSelectedItem()).toString());
        }
        // Without a trade mark the row is hidden. The rate-type block then gets weight 1 and right
        // gravity so it fills the freed space.
        if(tradeMark==0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1.0f;
            param.gravity = Gravity.RIGHT;
            View txtTradeMarkParent = PopupView.findViewById(R.id.txtTradeMarkParent);
            txtTradeMarkParent.setVisibility(View.GONE);
            rateTypePareent.setGravity(Gravity.RIGHT);
            rateTypePareent.setLayoutParams(param);
        }
        else {
            // Shows the chosen trade mark's text when an id was recorded.
            txtTradeMark.setText(((TradeMarkModel) spnTradeMark.getSelectedItem()).toString());
        }
        // Without remarks that row is hidden and the stock-location block takes its place with
        // weight 1.
        if(remarks==0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1.0f;
            param.gravity = Gravity.RIGHT;

            View txtRemarksParent = PopupView.findViewById(R.id.txtRemarksParent);
            txtRemarksParent.setVisibility(View.GONE);
            txtStockLocationParent.setLayoutParams(param);
        }
        else {
            txtRemarks1.setText(((RemarksModel) spnRemarks.getSelectedItem()).toString());
        }

        // Shows the payment label for ptype, using the same Urdu literals as the payment spinner
        // entries.
        if(ptype==0){
            txtPacking.setText("\u0646\u0642\u062f");
        }
        if(ptype==1){
            txtPacking.setText("\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f");
        }
        if(ptype==2){
            txtPacking.setText("\u0627\u062f\u06be\u0627\u062f");
        }
        // A final copy of the inflated view for the anonymous image callback.
        final View popup=PopupView;
        // Raw Call with no type parameter. The reply body's toString, for the chosen category,
        // becomes the single image entry.
        Call call= apiInterface.getCatImage(((CategoryModel)spnCategory.getSelectedItem()).getID());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Cleared first so opening the popup again does not stack images from earlier
                // calls.
                ImagesArray.clear();
                ImagesArray.add(response.body().toString());

                // The slideshow is set up only after the image reply; if the request fails, the
                // pager stays without an adapter.
                init1(popup);
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Fills the popup's pager and indicator from ImagesArray and starts an auto slideshow. A Timer
     * posts a page-advance runnable to the main thread every 2000 ms after a 1000 ms delay. The
     * runnable wraps back to page 0 when currentPage reaches NUM_PAGES. The timer stops when the
     * popup view detaches, and manual page changes update currentPage through the indicator's
     * listener.
     */
    private void init1(View view) {

        mPager = (ClickableViewPager) view.findViewById(R.id.pager);
        // The adapter gets the same ImagesArray list that confirmPopup just filled.
        mPager.setAdapter(new SlidingImage_Adapter(BuyActivityUrdu.this, ImagesArray));
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        final float densities = getResources().getDisplayMetrics().density;
        // The indicator dot radius is 5 dp in pixels; at density 2.0 that is 10 pixels.
        indicator.setRadius(5 * densities);
        // Copied into the static count the runnable compares against; with one image this is 1.
        NUM_PAGES = ImagesArray.size();
        // Auto start of viewpager
        final Handler handler = new Handler();
        // With one page the ticks go: show page 0 and set currentPage to 1. Next tick, currentPage
        // equals NUM_PAGES, so reset to 0, jump to page 0 without animation and set currentPage to
        // 1 again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    // The post-increment passes 0 and then leaves currentPage at 1, so the next
                    // tick moves on to page 1.
                    mPager.setCurrentItem(currentPage++, false);
                } else {
                    mPager.setCurrentItem(currentPage++, true);
                }
            }
        };
        // The Timer runs on its own background thread and must not touch views; it only posts
        // Update to the handler, which runs it on the thread that built the handler here.
        final Timer swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the background timer once the popup is dismissed, so no more page changes
                // are posted for a pager that is gone.
                swipeTimer.cancel();
            }
        });
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step when the user swipes, so the next tick continues
                // from the page they chose.
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }


    private void closeKeyboard() {
    }

    /**
     * Hides the keyboard through the window token of the view that currently has focus.
     */
    private void closeKeyboard1() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard through the given view's window token. The weight field's Next action
     * uses it before opening the payment dropdown.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Toggles the soft keyboard with the implicit-show flag; the null check skips the call if the
     * service is not available.
     */
    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm!=null)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Trade-mark check used by init2's submit. It passes when no trade-mark list is loaded, which
     * is also the case before any load because the list starts empty. Otherwise the spinner must
     * have a choice.
     */
    public boolean checkTradeMark()
    {
        // An empty list means the current state has no trade marks to choose from.
        if(tradmarkModelList.size()==0)
            return true;
        // Unlike the submit checks, this passes the spinner itself to ComFunc, not its selected
        // view.
        if(!ComFunc.isUnselected(spnTradeMark))
            return true;
        else
        {
            // Marks the trade-mark spinner with an error and returns false, which makes submit
            // fall into its error branch.
            ComFunc.setError(spnTradeMark);
            return false;
        }
    }

}
