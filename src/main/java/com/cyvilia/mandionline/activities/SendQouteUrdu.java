/*
 * Shows a form for sending a selling offer on a product that arrives serialized in the launching
 * Intent under "product", and posts that offer to the server. init wires every field and spinner
 * and starts the server lookups for crop years, packing, cities, rate type and, when the product
 * allows any country, countries. Three text watchers keep per-pack weight, pack count and total
 * weight in step, and clear the form when the total reaches the product's MQTY plus one pack. The
 * sell-on spinner can rewrite the product's PTYPE, which decides which price fields show and which
 * ones the next button requires. That button parses the inputs into the Selected* fields and opens
 * confirmPopup, whose save button calls Upload with the image parts gathered through uploadPopup,
 * init2, the file picker and onActivityResult.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.InputFilterMinMax;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.PakingModel;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import es.dmoral.toasty.Toasty;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own Saripaar validation listener: the Validator built in onCreate reports
 * results through the two callbacks below. The form's real checks are the manual ones in the next
 * button's handler.
 */
public class SendQouteUrdu extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Deserialized from the Intent in onCreate and read almost everywhere after that. It is also
     * changed in place: the sell-on spinner rewrites its PTYPE, and confirmPopup sets its trade
     * mark fields before Upload sends it.
     */
    ProductSellModel product;

    /**
     * txtTotalWeightAndPaking holds the weight of one pack, txtweight the total offered weight and
     * txtQty the pack count; the three are kept in step by text watchers set up in init.
     */
    EditText txtTotalWeightAndPaking, txtCashPriceSell, txtDuePrice,
            txtDueDays;
    EditText txtQty, txtweight;
    Button btnUploadImages;

    /**
     * Labels beside the price and due-day fields. They are shown or hidden together with their
     * fields and get their text from those fields' hints once the rate type is known.
     */
    TextView txtCashPriceLable, txtDuePriceLable, txtDueDaysLable;

    /**
     * spnSellOn only appears when the product's PTYPE is 1 at start, and lets the user switch
     * between cash, credit and both.
     */
    MySearchableSpinner spnCountry, spnStockLocation, spnYear, spnSellOn ;
    MySearchableSpinner spnUnit, spnPacking, spnTtype;
    LinearLayout sellOnParent;
    EditText txtTradeLife;

    FloatingActionButton btnNextPage9;
    Button back_button;

    // for validations
    Validator validator;
    /**
     * Set to "hours" or "minutes" from the trade-life unit spinner's position. Upload appends it
     * to the trade-life number, so "45" with the second entry becomes "45 minutes".
     */
    String txtTtype;
    /**
     * Crop-year strings from the server, used as the year spinner's items.
     */
    List<String> Cyear;

    /**
     * Server lists behind the stock location, packing and country spinners. Each stays null until
     * its request returns.
     */
    List<CityModel> cityModelList;
    List<PakingModel> pakingModelList;
    List<CountryModel> countryModelList;

    /**
     * Set by the matching spinner listeners and null until a choice is made. The next button
     * refuses to continue while the city or the packing is still null, because Upload reads their
     * ids.
     */
    CityModel SelectedCityModel;
    PakingModel SelectedPakingModel;
    String SelectedYearModel;

    /**
     * Single display label for the unit spinner, filled in init as the Urdu kilogram label or "KG"
     * depending on the saved language.
     */
    String[] unitList = new String[1];
    /**
     * Country id sent by Upload. With a fixed country it is product.getCTID(); otherwise it is the
     * id of whatever is picked in spnCountry.
     */
    Integer SelectedCountryModel;
    String SelectedUnitModel;
    /**
     * Starts at -1 and becomes 0 once the unit spinner reports its selection.
     */
    int unitPosition = -1;
    /**
     * Paths from the most recent picker result only. The lists that build up across picks are
     * ImagesArray1 and UriArray.
     */
    List<String> photoPaths;
    /**
     * Numeric values parsed from the form when the next button passes its checks. Upload sends
     * them as they stand, so any field the current PTYPE does not parse keeps its earlier value,
     * which is 0 at start.
     */
    Float SelectedTotalWeightAndPaking = 0.0f, SelectedCashPrice= 0.0f, SelectedDuePrice= 0.0f;
    Integer SelectedDueDays = 0, SelectedSellOn = 0, SelectedMinimunOrderQty = 0;

    ApiInterface apiInterface;
    Handler handler;
    String language;
    User userdata ;
    ProgressDialog progressDoalog;

    ArrayList<String> ImagesArray = new ArrayList<>();
    private Bitmap yourbitmap;
    String imgflag;

    /******* for gallery ******/
    MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    /**
     * Starts false so that the first selection event of spnSellOn is swallowed instead of treated
     * as a user choice.
     */
    boolean isafter = false;
    RecyclerView mPager1;
    private LinearLayout lnrImages;
    /**
     * Picked image paths, added to on every picker result and never cleared. The upload popup's
     * adapter and the confirm popup's pager both read this same list.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares these values. currentPage follows the
     * indicators' page callbacks, and NUM_PAGES is the image count when the upload popup was last
     * opened.
     */
    private static int currentPage;
    private static int NUM_PAGES;
    /**
     * This default instance is what Upload reads if the upload popup was never opened; init2
     * replaces it with one built over ImagesArray1 and UriArray.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    Button btnSend;
    /**
     * Multipart image parts in picking order, shared with the adapter built in init2, from which
     * Upload takes its image list.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();


    /**
     * Binds every view before init runs, because init reads all of these fields and the saved
     * language at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_qoute_urdu);
        // init dereferences product right away, so the launching Intent must carry a
        // ProductSellModel under "product".
        product = (ProductSellModel) getIntent().getSerializableExtra("product");
        // Holds the logged-in user. Upload sends the values of its getPUSER() and getSBUSERNAME().
        userdata = ComFunc.GetUser(getApplicationContext());
        btnNextPage9 = findViewById(R.id.btnNextPage9);

        sellOnParent = findViewById(R.id.sellOnParent);
        spnSellOn = findViewById(R.id.spnSellOn);
        spnPacking = findViewById(R.id.spnPaking);
        txtQty = findViewById(R.id.txtQty);
        spnYear = findViewById(R.id.spnCropYear);
        txtTotalWeightAndPaking = findViewById(R.id.txtTotalWeightAndPacking);
        spnUnit = findViewById(R.id.spnUnit);
        spnCountry = findViewById(R.id.spnCountry);
        txtCashPriceSell = findViewById(R.id.txtCashPriceSell);
        txtDuePrice = findViewById(R.id.txtDuePrice);
        txtDueDays = findViewById(R.id.txtDueDays);
        spnStockLocation = findViewById(R.id.spnStockLocation);
        txtweight = findViewById(R.id.txtweight);
        spnTtype = findViewById(R.id.spnTtype);
        txtTradeLife = findViewById(R.id.txtTradeLife);
        btnUploadImages = findViewById(R.id.btnUploadImages);
        txtDuePriceLable = findViewById(R.id.txtDuePriceLable);
        txtCashPriceLable = findViewById(R.id.txtCashPriceLable);
        txtDueDaysLable = findViewById(R.id.txtDueDaysLable);
        back_button = findViewById(R.id.back_button);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no saved value this is "", so each language test below takes its non-Urdu branch.
        language = pref.getString("language","");
        // Built once here, shown by Upload and dismissed in both of Upload's callbacks.
        progressDoalog = ComFunc.getProgressBar(this,language);

        init();
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The title-bar back button behaves like the system back key.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a short toast and nothing else; it neither sends nor moves on.
     */
    @Override
    public void onValidationSucceeded() {
        Toast.makeText(this, "Yay! we got it right!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts each failure on its field: EditTexts get an inline error with the collated message, and
     * any other view gets a long toast with that message.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wires the whole form. It sets listeners, applies PTYPE visibility, starts the crop-year,
     * packing, city, country and rate-type requests, and installs the next-button handler that
     * leads to confirmPopup. The server replies arrive later on the main thread and fill the
     * spinners whenever they come.
     */
    public void init() {

        // Checks the credit price against the cash price when focus leaves the credit field. Both
        // are parsed as integers: cash 100 and credit 90 marks the credit field with an error,
        // while credit 100 passes. An empty cash field or a decimal such as "90.5" throws inside
        // the try, so no error is set.
        txtDuePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    try {
                        if(txtDuePrice.getText().length()>=1) {
                            if(Integer.valueOf(txtDuePrice.getText().toString()) < Integer.valueOf(txtCashPriceSell.getText().toString())) {
                                txtDuePrice.setError("credit price must be greater then or equal to cash price");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Opens the image popup and hides the soft keyboard. hideKeyboard uses the focused view's
        // token, not the button passed in.
        btnUploadImages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                uploadPopup();
                hideKeyboard(v);
            }
        });

        // Puts the cursor in the per-pack weight field first, since its watcher fills the pack
        // count from the product's MQTY.
        txtTotalWeightAndPaking.requestFocus();

        // Two Urdu unit labels. The listener below maps position 0 to "hours" and position 1 to
        // "minutes".
        String[] ttypeList = {"گھنٹے", "منٹ"};
        ArrayAdapter<String> ttypeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, ttypeList);
        spnTtype.setAdapter(ttypeAdapter);

        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Clears the trade-life value and swaps its input filter on every selection,
                // including the first one when the adapter is set. The bounds are "1" to "599"
                // when the minutes label is picked and "1" to "999" otherwise. setFilters replaces
                // the whole filter array, so any filter set on the field in its layout is dropped.
                txtTradeLife.setText("");
                if(parent.getSelectedItem().toString().equals("منٹ")){
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "599")});
                }else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
                }

                // Decides by position rather than by text, so the value sent to the server stays
                // the English word whatever labels are shown.
                if(pos == 0){
                    txtTtype = "hours";
                }else{
                    txtTtype = "minutes";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // PTYPE 0 shows only the cash price, 2 shows only the credit price and days, and 1 leaves
        // both visible. These match the sell-on mapping further down: Cash is 0, Cash&Credit is 1
        // and Credit is 2.
        if(product.getPTYPE() == 0){
            txtDuePrice.setVisibility(View.GONE);
            txtDuePriceLable.setVisibility(View.GONE);
            txtDueDays.setVisibility(View.GONE);
            txtDueDaysLable.setVisibility(View.GONE);
        }
        if(product.getPTYPE() == 1){

        }
        if(product.getPTYPE() == 2){
            txtCashPriceSell.setVisibility(View.GONE);
            txtCashPriceLable.setVisibility(View.GONE);
        }


        // Must exist before the first enqueue below. Upload builds a fresh one again when it runs.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);



        // Recomputes the total weight as pack count times per-pack weight, or clears it when
        // either input is empty. Locale.US keeps '.' as the decimal sign, so the txtweight watcher
        // can parse the text back: 3 packs of 400 gives "1200.00". Writing txtweight here fires
        // that watcher, which checks the weight cap.
        txtQty.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (txtQty.getText().length() == 0 || txtTotalWeightAndPaking.getText().length() == 0){
                    txtweight.setText("");
                } else {
                    double val = Double.valueOf(txtQty.getText().toString()) * Double.valueOf(txtTotalWeightAndPaking.getText().toString());
                    txtweight.setText(String.format(Locale.US, "%.2f", val));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Fills the crop-year spinner from the server's string list. A failed request does
        // nothing, and the year spinner is left without items.
        apiInterface.getCyearModel("cyear").enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                Cyear = response.body();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, Cyear);
                spnYear.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {

            }
        });

        // Stores the picked year string, which Upload sends as a text/plain part.
        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedYearModel = (String) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Whenever the per-pack weight changes, the total weight is first reset to the product's
        // MQTY and the pack count is then derived from it. Setting txtQty fires the qty watcher,
        // which writes txtweight again as packs times per-pack weight, so the shown total becomes
        // a whole number of packs.
        txtTotalWeightAndPaking.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                txtweight.setText(product.getMQTY().toString());
                    if(txtweight.getText().length() == 0 || txtTotalWeightAndPaking.getText().length() == 0
                            || Double.valueOf(txtTotalWeightAndPaking.getText().toString()) == 0){
                        txtQty.setText("");
                    }else{
                        double val = Double.valueOf(txtweight.getText().toString()) / Double.valueOf(txtTotalWeightAndPaking.getText().toString());
                        // "%.0f" rounds half up. For example, MQTY 1000 with 400 per pack gives
                        // 2.5, which prints as "3", so the txtQty watcher then shows 1200.00. A
                        // per-pack weight of 0 clears the pack count above instead.
                        txtQty.setText(String.format("%.0f", val));
                    }



            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Clears the pack count and the weight when the total reaches MQTY plus one pack weight.
        // With MQTY 1000 and 400 per pack, 3 packs (1200) is below 1400 and stays, while 4 packs
        // (1600) is cleared with a toast. Clearing txtQty first makes the qty watcher blank
        // txtweight, and this watcher then sees an empty pack count and stops, so the two watchers
        // do not loop.
        txtweight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (txtQty.getText().length() != 0 && txtTotalWeightAndPaking.getText().length() != 0){
                    if(Double.valueOf(txtweight.getText().toString()) >= (double)product.getMQTY() + Double.valueOf(txtTotalWeightAndPaking.getText().toString())){
                        txtQty.setText("");
                        txtweight.setText("");
                        Toasty.error(getApplicationContext(), "quantity exceeded").show();
                    }
                }


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Only the label changes with language. The unit listener always stores "KG", and Upload
        // always sends the literal "kg".
        if(language.equals("urdu")){
            unitList[0] = "کلو گرام ";


        }else{
            unitList[0] = "KG";


        }


        // A null body leaves the packing spinner empty. With exactly two entries, index 1 is
        // preselected. Otherwise, when the country is fixed, the reused synthetic ACTION_UP event
        // (built once at the origin with zero times) is dispatched to the packing spinner. In the
        // any-country case that dispatch happens after each country pick instead.
        apiInterface.getPackingModel("packing").enqueue(new Callback<List<PakingModel>>() {
            @Override
            public void onResponse(Call<List<PakingModel>> call, Response<List<PakingModel>> response) {
                pakingModelList = response.body();
                if (pakingModelList == null) return;
                ArrayAdapter<PakingModel> packingAdapter = new ArrayAdapter<PakingModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, pakingModelList);
                spnPacking.setAdapter(packingAdapter);
                if(pakingModelList.size() == 2){
                    spnPacking.setSelection(1);
                }else{
                    if(!product.getCOUNTRY().equalsIgnoreCase("Any Country")){
                        spnPacking.dispatchTouchEvent(motionEvent);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PakingModel>> call, Throwable t) {

            }
        });


        // The product's country placeholder, compared without case, decides whether the seller
        // must choose a country. In that case the country list is fetched for the product's TID;
        // otherwise the product's own country id is used and the country row is hidden.
        if(product.getCOUNTRY().equalsIgnoreCase("Any Country")){
            apiInterface.getCountryModel("orcountry", product.getTID()).enqueue(new Callback<List<CountryModel>>() {
                @Override
                public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                    countryModelList = response.body();
                    ArrayAdapter<CountryModel> countryAdapter = new ArrayAdapter<CountryModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                    spnCountry.setAdapter(countryAdapter);
                    // The same synthetic ACTION_UP is dispatched to the country spinner as soon as
                    // its adapter is set. Its listener is attached only after that.
                    spnCountry.dispatchTouchEvent(motionEvent);
                    spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each country choice stores the country id, sends the synthetic touch
                            // to the packing spinner and asks for the rate type again with the new
                            // id, so the price hints follow the chosen country.
                            SelectedCountryModel = ((CountryModel)parent.getSelectedItem()).getiD();
                            spnPacking.dispatchTouchEvent(motionEvent);
                            apiInterface.getRateTypeModel("rateType", product.getMCID(), product.getCID(), product.getSBCID(), product.getTID(), product.getSID(), product.getTMID(), SelectedCountryModel).enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                    // The hint text follows the reply: 1 is per 40 kg, 2
                                    // is per kg, and anything else is per unit. Without a reply
                                    // body, product.getRtYPE() is used.
                                    int rtYPE = response.body() != null ? response.body() : product.getRtYPE();
                                    if(language.equals("urdu")){
                                        if(rtYPE == 1){
                                            txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
                                            txtDuePrice.setHint("ادھاد نرخ / 40 کلوگرام");
                                        }else if(rtYPE == 2){
                                            txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
                                            txtDuePrice.setHint("ادھاد نرخ / کلوگرام");
                                        }else{
                                            txtCashPriceSell.setHint("نقد نرخ / نگ");
                                            txtDuePrice.setHint("ادھاد نرخ / نگ");
                                        }
                                        txtDueDays.setHint("ادھاد یوم");
                                    }else{
                                        if(rtYPE == 1){
                                            txtCashPriceSell.setHint("Cash Price/40kg");
                                            txtDuePrice.setHint("Credit Price/40kg");
                                        }else if(rtYPE == 2){
                                            txtCashPriceSell.setHint("Cash Price/kg");
                                            txtDuePrice.setHint("Credit Price/kg");
                                        }else{
                                            txtCashPriceSell.setHint("Cash Price/Unit");
                                            txtDuePrice.setHint("Credit Price/Unit");
                                        }

                                    }

                                    // The labels copy the hints just set, so they always match the
                                    // unit. The due-days label gets a hint rather than text, and a
                                    // TextView shows its hint only while it has no text.
                                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                                    txtDuePriceLable.setText(txtDuePrice.getHint());
                                    txtDueDaysLable.setHint(txtDueDays.getHint());
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {

                                }
                            });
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
        }else {
            // With a fixed country the rate-type reply body is not read: the hints come from
            // product.getRtYPE(), with 1 for per 40 kg, 2 for per kg and anything else per unit.
            // They are set only once a response comes back; on failure the layout's hints stay.
            apiInterface.getRateTypeModel("rateType", product.getMCID(), product.getCID(), product.getSBCID(), product.getTID(), product.getSID(), product.getTMID(), product.getCTID()).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    int rtYPE = product.getRtYPE();
                    if(language.equals("urdu")){
                        if(rtYPE == 1){
                            txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
                            txtDuePrice.setHint("ادھاد نرخ / 40 کلوگرام");
                        }else if(rtYPE == 2){
                            txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
                            txtDuePrice.setHint("ادھاد نرخ / کلوگرام");
                        }else{
                            txtCashPriceSell.setHint("نقد نرخ / نگ");
                            txtDuePrice.setHint("ادھاد نرخ / نگ");
                        }
                        txtDueDays.setHint("ادھاد یوم");
                    }else{
                        if(rtYPE == 1){
                            txtCashPriceSell.setHint("Cash Price/40kg");
                            txtDuePrice.setHint("Credit Price/40kg");
                        }else if(rtYPE == 2){
                            txtCashPriceSell.setHint("Cash Price/kg");
                            txtDuePrice.setHint("Credit Price/kg");
                        }else{
                            txtCashPriceSell.setHint("Cash Price/Unit");
                            txtDuePrice.setHint("Credit Price/Unit");
                        }

                    }

                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                    txtDuePriceLable.setText(txtDuePrice.getHint());
                    txtDueDaysLable.setHint(txtDueDays.getHint());
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {

                }
            });
            // Set right away, not in the callback, so Upload has a country id even if the
            // rate-type request never returns.
            SelectedCountryModel = product.getCTID();
            findViewById(R.id.cp).setVisibility(View.GONE);
        }

        // The unit adapter is built after the language branch above has filled unitList, so it
        // shows the right label.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, unitList);
        spnUnit.setAdapter(unitAdapter);
        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // unitPosition takes the unit spinner's position, which is always 0 with the
                // single-entry list.
                SelectedUnitModel = "KG";
                unitPosition = parent.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Stores the chosen packing object; Upload sends its id, and confirmPopup shows its
        // toString().
        spnPacking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedPakingModel = (PakingModel)parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // A null body leaves the city spinner empty and the city unset. Otherwise the adapter is
        // set and the spinner is moved to each entry whose CITY equals the stored user's CITY. The
        // loop does not break, so with duplicates the last match ends up selected.
        apiInterface.getCityModel("city").enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();
                if (cityModelList == null) return;

                ArrayAdapter<CityModel> cityAdapter = new ArrayAdapter<CityModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(cityAdapter);

                    for (int i=0; i<cityModelList.size(); i++){
                        if(cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())){
                            spnStockLocation.setSelection1(cityAdapter);
                            spnStockLocation.setSelection(i);
                        }
                    }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {

            }
        });



        // Stores the chosen city object; Upload sends its id and confirmPopup shows its text.
        spnStockLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedCityModel = (CityModel)parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The sell-on choice is only offered for products that start as PTYPE 1; any other product
        // keeps its payment type.
        if (!(product.getPTYPE() == 1)){
            sellOnParent.setVisibility(View.GONE);
        }

        // Entry order matters: index 0 is the cash-and-credit option, which matches the PTYPE 1
        // these products start with, so the initial selection needs no change.
        String[] sellOnItem = new String[3];
        if(language.equals("urdu")){
            sellOnItem[0] = "نقد اور ادھاد";
            sellOnItem[1] = "نقد";
            sellOnItem[2] = "ادھاد";
        }else{
            sellOnItem[0] = "Cash&Credit";
            sellOnItem[1] = "Cash";
            sellOnItem[2] = "Credit";
        }
        ArrayAdapter<String> sellOnAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, R.id.txtSpn, sellOnItem);
        spnSellOn.setAdapter(sellOnAdapter);
        // The first callback, which comes from the initial selection after the adapter is set,
        // only flips isafter. Later choices are matched by their shown text in either language:
        // cash sets PTYPE 0, cash-and-credit sets 1 and anything else sets 2. Each choice also
        // shows or hides the price fields to match and moves focus to the first visible price.
        // Because product itself is changed, the next button and Upload follow the new PTYPE.
        spnSellOn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    if (isafter == true) {
                        TextView txtSpn=view.findViewById(R.id.txtSpn);
                        if(txtSpn.getText().equals("Cash") || txtSpn.getText().equals("نقد")) {
                            product.setPTYPE(0);
                            txtCashPriceSell.setVisibility(View.VISIBLE);
                            txtCashPriceLable.setVisibility(View.VISIBLE);
                            txtDueDays.setVisibility(View.GONE);
                            txtDueDaysLable.setVisibility(View.GONE);
                            txtDuePriceLable.setVisibility(View.GONE);
                            txtDuePrice.setVisibility(View.GONE);
                            txtCashPriceSell.requestFocus();
                        }else  if(txtSpn.getText().equals("Cash&Credit") || txtSpn.getText().equals("نقد اور ادھاد")){
                            product.setPTYPE(1);
                            txtCashPriceSell.setVisibility(View.VISIBLE);
                            txtCashPriceLable.setVisibility(View.VISIBLE);
                            txtDueDays.setVisibility(View.VISIBLE);
                            txtDueDaysLable.setVisibility(View.VISIBLE);
                            txtDuePriceLable.setVisibility(View.VISIBLE);
                            txtDuePrice.setVisibility(View.VISIBLE);
                            txtCashPriceSell.requestFocus();
                        } else{
                            product.setPTYPE(2);
                            txtCashPriceSell.setVisibility(View.GONE);
                            txtCashPriceLable.setVisibility(View.GONE);
                            txtDueDays.setVisibility(View.VISIBLE);
                            txtDueDaysLable.setVisibility(View.VISIBLE);
                            txtDuePrice.setVisibility(View.VISIBLE);
                            txtDuePriceLable.setVisibility(View.VISIBLE);
                            txtDuePrice.requestFocus();
                        }
                    }
                    else {
                        isafter = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Checks the fields required by the current PTYPE and shows one "All fields are required"
        // toast if any is missing. A pass parses the visible numbers into the Selected* fields and
        // opens confirmPopup. Every branch needs packing, city, pack count, weight, trade life, a
        // year selection and per-pack weight; prices and due days depend on the type.
        btnNextPage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(product.getPTYPE() == 0){

                    if (SelectedPakingModel == null || SelectedCityModel == null || txtCashPriceSell.getText().length() == 0 || txtQty.getText().length() == 0
                            || txtweight.getText().length() == 0 || txtTradeLife.getText().length() == 0
                            || spnYear.getSelectedView() == null || txtTotalWeightAndPaking.getText().length() == 0){

                        Toasty.error(getApplicationContext(), "All fields are required").show();
                    }else {
                        // PTYPE 0 parses only the cash price, so SelectedDuePrice and
                        // SelectedDueDays keep their earlier values, which are 0 unless a credit
                        // attempt set them.
                        SelectedCashPrice = Float.valueOf(txtCashPriceSell.getText().toString());
                        // The pack count is parsed as an integer. The per-pack watcher writes it
                        // with "%.0f", so that value always parses.
                        SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                        SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                        confirmPopup();
                    }
                }else if(product.getPTYPE() == 1){
                    if (SelectedPakingModel == null || SelectedCityModel == null || txtCashPriceSell.getText().length() == 0|| txtDueDays.getText().length() == 0
                            || txtDuePrice.getText().length() == 0 || txtQty.getText().length() == 0 || txtweight.getText().length() == 0
                            || txtTradeLife.getText().length() == 0 || spnYear.getSelectedView() == null
                            || txtTotalWeightAndPaking.getText().length() == 0){

                        Toasty.error(getApplicationContext(), "All fields are required").show();
                    }else {
                        SelectedCashPrice = Float.valueOf(txtCashPriceSell.getText().toString());
                        SelectedDuePrice = Float.valueOf(txtDuePrice.getText().toString());
                        SelectedDueDays = Integer.valueOf(txtDueDays.getText().toString());
                        SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                        SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                        confirmPopup();
                    }
                }else if(product.getPTYPE() == 2){
                    if (SelectedPakingModel == null || SelectedCityModel == null || txtDueDays.getText().length() == 0
                            || txtDuePrice.getText().length() == 0 || txtQty.getText().length() == 0 || txtweight.getText().length() == 0
                            || txtTradeLife.getText().length() == 0 || spnYear.getSelectedView() == null
                            || txtTotalWeightAndPaking.getText().length() == 0){

                        Toasty.error(getApplicationContext(), "All fields are required").show();
                    }else {
                        // PTYPE 2 has no cash field, so the cash price sent is forced to 0.
                        SelectedCashPrice = 0f;
                        SelectedDuePrice = Float.valueOf(txtDuePrice.getText().toString());
                        SelectedDueDays = Integer.valueOf(txtDueDays.getText().toString());
                        SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                        SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                        confirmPopup();
                    }
                }


            }
        });
    }

    /**
     * Builds the confirmation popup from the current selections with Urdu titles and values. It
     * writes the offered weight into the product's trade mark fields, and wires save to Upload and
     * edit to dismissal. It reads the selected items of the year, stock location, packing and, in
     * the any-country case, country spinners directly.
     */
    private void confirmPopup() {
        //We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // PopupLayout1 is looked up in the activity's own layout and passed as the inflation root.
        View layout = inflater.inflate(R.layout.offer_confirm_popup,
                (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Width is the full screen width in pixels; with the height set to MATCH_PARENT, the popup
        // covers the screen.
        int width = displaymetrics.widthPixels * 1;
        // Passing true makes the popup focusable, so it takes key events and the soft keyboard
        // while it is shown.
        final PopupWindow pwindo = new PopupWindow(layout, Math.round(width), WindowManager.LayoutParams.MATCH_PARENT, true);
        pwindo.setOutsideTouchable(true);
        pwindo.setFocusable(true);

        DecimalFormat myFormatter = new DecimalFormat("#,###,###");

        CountDownTimerView txtTradeLife = layout.findViewById(R.id.txtTradeLife);
        Button btnShare = (Button) layout.findViewById(R.id.btnShare);


        LinearLayout layout_top = (LinearLayout) findViewById(R.id.layout_top);
        LinearLayout favrotIconUrduParent = (LinearLayout) layout.findViewById(R.id.favrotIconUrduParent);
        ScrollView scrollView2 = (ScrollView) layout.findViewById(R.id.scrollView2);
        TextView txtStockLocationTitle = (TextView) layout.findViewById(R.id.txtStockLocationTitle);
        TextView txtRemarksTitle = (TextView) layout.findViewById(R.id.txtRemarksTitle);
        TextView txtCoutryTitle = (TextView) layout.findViewById(R.id.txtCoutryTitle);
        TextView txtCropYearTitle = (TextView) layout.findViewById(R.id.txtCropYearTitle);
        TextView txtPackingTitle = (TextView) layout.findViewById(R.id.txtPackingTitle);
        TextView txtAproxWeightTitle = (TextView) layout.findViewById(R.id.txtAproxWeightTitle);
        TextView txtMinimumOrderTitle = (TextView) layout.findViewById(R.id.txtMinimumOrderTitle);
        TextView txtTradeMarkTitle = (TextView) layout.findViewById(R.id.txtTradeMarkTitle);
        TextView txtCashPrice = (TextView) layout.findViewById(R.id.txtCashPrice);
        TextView txtCashPrice1kg = (TextView) layout.findViewById(R.id.txtCashPrice1kg);
        TextView txtMinimumOrder = (TextView) layout.findViewById(R.id.txtMinimumOrder);
        TextView txtSize = (TextView) layout.findViewById(R.id.txtSize);
        TextView txtConteryOfOrigen = (TextView) layout.findViewById(R.id.txtConteryOfOrigen);
        TextView txtCropYear = (TextView) layout.findViewById(R.id.txtCropYear);
        TextView txtStockLocation = (TextView) layout.findViewById(R.id.txtStockLocation);
        TextView txtPacking = (TextView) layout.findViewById(R.id.txtPacking);
        TextView txtTotalWeight = (TextView) layout.findViewById(R.id.txtTotalWeight);
        TextView txtName = (TextView) layout.findViewById(R.id.txtName);
        Button btnSave = (Button) layout.findViewById(R.id.btnSave);
        Button btnEdit = (Button) layout.findViewById(R.id.btnEdit);
        Button title_bar_back_button_details = (Button) layout.findViewById(R.id.title_bar_back_button_details);
        TextView txtCreditPrice = (TextView) layout.findViewById(R.id.txtCreditPrice);
        TextView txtCreditPrice1kg = (TextView) layout.findViewById(R.id.txtCreditPrice1kg);
        TextView txtTradeMark = (TextView) layout.findViewById(R.id.txtTradeMark);
        TextView txtRemarks = (TextView) layout.findViewById(R.id.txtRemarks);
        LinearLayout stockLoctionParent = (LinearLayout) layout.findViewById(R.id.stockLoctionParent);
        LinearLayout nameAndSizeParent =  (LinearLayout) layout.findViewById(R.id.nameAndSizeParent);
        LinearLayout txtMinimumOrderParent =  (LinearLayout) layout.findViewById(R.id.txtMinimumOrderParent);
        LinearLayout cashPriceParent =  (LinearLayout) layout.findViewById(R.id.cashPriceParent);
        LinearLayout cashPriceParent1kg =  (LinearLayout) layout.findViewById(R.id.cashPriceParent1kg);
        LinearLayout creditPriceParent =  (LinearLayout) layout.findViewById(R.id.creditPriceParent);
        LinearLayout creditPriceParent1kg =  (LinearLayout) layout.findViewById(R.id.creditPriceParent1kg);
        TextView toolbarTitleProductDetails =  (TextView) layout.findViewById(R.id.toolbarTitleProductDetails);
        TextView txtSizeUrdu =  (TextView) layout.findViewById(R.id.txtSizeUrdu);
        LinearLayout picturs_layout =  (LinearLayout) layout.findViewById(R.id.picturs_layout);
        TextView txtCreditPriceLable =  (TextView) layout.findViewById(R.id.txtCreditPriceLable);
        TextView txtCashPriceLable =  (TextView) layout.findViewById(R.id.txtCashPriceLable);
        TextView txtCreditPriceLable2 =  (TextView) layout.findViewById(R.id.txtCreditPriceLable2);
        TextView txtCashPriceLable2 =  (TextView) layout.findViewById(R.id.txtCashPriceLable2);
        TextView txtCreditPriceLable1kg =  (TextView) layout.findViewById(R.id.txtCreditPriceLable1kg);
        TextView txtCashPriceLable1kg =  (TextView) layout.findViewById(R.id.txtCashPriceLable1kg);
        TextView txtCreditPriceLable21kg =  (TextView) layout.findViewById(R.id.txtCreditPriceLable21kg);
        TextView txtCashPriceLable21kg =  (TextView) layout.findViewById(R.id.txtCashPriceLable21kg);
        LinearLayout prices_layout =  (LinearLayout) layout.findViewById(R.id.prices_layout);
        LinearLayout prices_layout1kg =  (LinearLayout) layout.findViewById(R.id.prices_layout1kg);
        Button btnRejectQty = (Button) layout.findViewById(R.id.btnrejectQty);
        LinearLayout buttonsLayout = (LinearLayout) layout.findViewById(R.id.buttonsLayout);

        final ImageView imgCountry = (ImageView) layout.findViewById(R.id.imgCountry);
        ClickableViewPager mPager = (ClickableViewPager) layout
                .findViewById(R.id.pager);

        // The scroll runs 100 ms later, once the popup has been laid out, and moves the content to
        // its bottom.
        scrollView2.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView2.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);



        // The same two listeners are set again further down. A button keeps only its last click
        // listener, so those later ones are the ones that run; they do the same thing.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Upload();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwindo.dismiss();
            }
        });
        // The transparent background is set before showing so the popup can react to outside
        // touches, which it only does when it has a background drawable.
        pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centered in the activity window, using the quote view only to get that window.
        pwindo.showAtLocation((View) findViewById(R.id.quote), Gravity.CENTER, 0, 0);




            // The popup always uses its Urdu layout: the English icon and location views are
            // hidden, and the name is drawn large and right-aligned.
            layout.findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
            layout.findViewById(R.id.locationEng).setVisibility(View.GONE);
            txtName.setTextSize(25);

            toolbarTitleProductDetails.setText("منڈی آن لائن");
            txtRemarksTitle.setText("ریمارکس");
            txtStockLocationTitle.setText("ذخیرہ مقام");
            txtCoutryTitle.setText("پیداواری ملک");
            txtCropYearTitle.setText("پیداواری سال");
            txtPackingTitle.setText("پیکنگ نگ");
            txtAproxWeightTitle.setText("تقريباً وزن فی نگ");
            txtMinimumOrderTitle.setText(" مطلوبہ وزن تقريباً");
            txtTradeMarkTitle.setText("آفر کیا گیا وزن تقريباً");



            AlphaAnimation barBorderWidth=new AlphaAnimation(1.0f, 0.2f);

            // The "any country" placeholder is replaced by the currently picked country for this
            // popup only. The flag lookup uses the English name; the product keeps the placeholder.
            String countryName = product.getCOUNTRY();
            // The Urdu name is what ends up displayed. countryName keeps the English name because
            // the flag asset is looked up by it further down.
            String uCountryName = product.getUCOUNTRY();
            if(countryName.equalsIgnoreCase("any country")){
                // In the any-country case the Urdu name is the picked CountryModel's toString()
                // and the English name is its getCountry().
                uCountryName = spnCountry.getSelectedItem().toString();
                countryName = ((CountryModel)spnCountry.getSelectedItem()).getCountry();
            }

            txtConteryOfOrigen.setText(countryName);
            // These read the spinners' selected items directly; the next button's checks ensure a
            // year, city and packing are selected.
            txtCropYear.setText(spnYear.getSelectedItem().toString());
            txtStockLocation.setText(spnStockLocation.getSelectedItem().toString());
            txtPacking.setText(spnPacking.getSelectedItem().toString());
            // Shows the per-pack weight as typed, followed by the Urdu kilogram label, while the
            // minimum-order line shows the product's MQTY.
            txtTotalWeight.setText(txtTotalWeightAndPaking.getText() + " کلوگرام ");
            txtMinimumOrder.setText(product.getMQTY() + " کلوگرام ");
            // The English name set a few lines above is replaced here by the Urdu name.
            txtConteryOfOrigen.setText(uCountryName);
            // The Urdu trade name and size are joined with no separator between them.
            txtName.setText(product.getUTRADENAME() + product.getUSZIE());
            txtName.setGravity(Gravity.RIGHT);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String name = sharedPreferences.getString("name", "");
            nameAndSizeParent.setGravity(Gravity.RIGHT);
            // The trade mark becomes the total weight rounded to whole kilograms plus the Urdu kg
            // suffix, so "1199.50" becomes 1200. TRADEMARK is then set to "true", so the empty
            // test just below is always false on this path and the offered-weight row is always
            // shown.
            product.setUTRADEMARK(Math.round(Float.valueOf(txtweight.getText().toString())) + " کلوگرام ");
            product.setTRADEMARK("true");

            // Urdu captions for the save and edit buttons.
            btnSave.setText("ابھی آفر لگائیں");
            btnEdit.setText("تبدیلی کریں");

        if(product.getTRADEMARK().equals("")) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, (float) 1);
            param.gravity = Gravity.RIGHT;
            layout.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            txtMinimumOrderParent.setGravity(Gravity.RIGHT);
            txtMinimumOrderParent.setLayoutParams(param);
        }else{
            txtTradeMark.setText(product.getUTRADEMARK());
        }

        // Emptiness is tested on the product's REMARKS, but the row shows its UREMARKS. When
        // REMARKS is empty the remarks row is hidden and the stock location row widens with weight
        // 1.
        if(product.getREMARKS().equals("")){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, (float) 1);
            param.gravity = Gravity.RIGHT;
            layout.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLoctionParent.setLayoutParams(param);
        }else {
            txtRemarks.setText(product.getUREMARKS());
        }





        // These replace the listeners set earlier: save sends the offer through Upload, and edit
        // closes the popup so the form can be changed.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Upload();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindo.dismiss();
            }
        });

        // The popup's back button calls the activity's onBackPressed rather than dismissing the
        // popup itself.
        title_bar_back_button_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Loads assets/flags/<English country name>.png as the flag background. A missing file
        // throws, which is caught and logged, and no flag is shown; the stream is closed only when
        // decoding succeeds.
        try {

            InputStream flagStream = getAssets().open("flags" + "/" + countryName + ".png");
            imgCountry.setBackground(Drawable.createFromStream(flagStream, null));
            flagStream.close();

        } catch (Exception mex) {
            Log.e("error", mex.getMessage());
        }

        txtName.setSelected(true);
        // Same view as mPager above. It pages through the paths in ImagesArray1 picked so far
        // through the upload popup.
        ClickableViewPager mPagerPopup =  (ClickableViewPager) layout.findViewById(R.id.pager);
        mPagerPopup.setOnItemClickListener(new ClickableViewPager.OnItemClickListener(){

            @Override
            public void onItemClick(int position) {

            }
        });
        mPagerPopup.setAdapter(new SlidingImage_Adapter(SendQouteUrdu.this, ImagesArray1));

        //Bind the title indicator to the adapter
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
        indicator.setViewPager(mPagerPopup);

        // Scales the 5 dp indicator radius to pixels: with density 2.0 the radius is 10 px.
        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        // Page changes only update the static currentPage, which this class does not read
        // elsewhere.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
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


    /**
     * Sends the whole offer as one multipart savequote call. Text values are wrapped as text/plain
     * parts, the trade life goes through ComFunc.cov1 as "<number> <hours|minutes>", and the
     * images come from the adapter's getUriArray(). It relies on the next button's checks: the
     * selected city and packing must be non-null and the trade life must parse as an integer, or
     * this throws before any request is made.
     */
    public void Upload() {
        progressDoalog.show();
        // A new client is built on each call rather than reusing the one from init.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiInterface.savequote(product.getID(), product.getMCID(), product.getCID(),
                product.getSBCID(), product.getTID(), product.getSID(), product.getTMID(), SelectedCountryModel,
                        0, RequestBody.create(MediaType.parse("text/plain"), SelectedYearModel),
                        SelectedCityModel.getiD(), SelectedPakingModel.getiD(), product.getMQTY(),
                SelectedMinimunOrderQty, SelectedTotalWeightAndPaking, RequestBody.create(MediaType.parse("text/plain"), "kg"),
                        product.getPTYPE(), SelectedCashPrice, SelectedDuePrice, SelectedDueDays,
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getPUSER()),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                        ComFunc.cov1(Integer.valueOf(txtTradeLife.getText().toString())  +" "+ txtTtype), bitmapeSlidingImage_adapter.getUriArray());


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is dismissed before the success check, so it closes whatever
                // the status.
                progressDoalog.dismiss();
                // A non-2xx status shows an English error toast, logs the response and keeps the
                // form and popup open for another try.
                if (!response.isSuccessful()) {
                    Toasty.error(getApplicationContext(), "Selling offer was not sent").show();
                    Log.d("response", response.toString());
                    return;
                }

                try {
                    // On success a dialog is shown; confirming it dismisses it and leaves the
                    // activity through the superclass's back handling.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SendQouteUrdu.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("آفر برائے فروخت")
                            .setContentText("آپ نے اپنی آفر برائے فروخت کامیابی سے بھیج دی ہے۔")
                            .setConfirmText("ٹھیک ہے")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    SendQouteUrdu.super.onBackPressed();
                                }
                            });
                    sweetAlertDialog.show();
                    Log.d("response", response.toString());
                } catch (Exception  e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the throwable's text in a long toast, logs it and closes
                // the progress dialog.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                Log.d("response", t.toString());
                progressDoalog.dismiss();
            }
        });

    }



    /**
     * Opens a full-screen popup for choosing images. Its send button does not upload anything: it
     * relabels the upload button with an Urdu done message and closes the popup, while the picked
     * parts stay in UriArray until Upload sends them.
     */
    private void uploadPopup() {
        //We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bilti_popup,
                (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels * 1;
        final PopupWindow pwindo = new PopupWindow(layout, Math.round(width), WindowManager.LayoutParams.MATCH_PARENT, true);
        pwindo.setOutsideTouchable(true);
        pwindo.setFocusable(true);
        pwindo.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwindo.showAtLocation((View) findViewById(R.id.quote), Gravity.CENTER, 0, 0);

        // Stored in a field so onActivityResult can make it visible once at least one image has
        // been picked.
        btnSend = (Button) layout.findViewById(R.id.btnSend);
        btnSend.setText("اپ لوڈ");

        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                btnUploadImages.setText("تصاویر اپ لوڈ ہو گئ ہیں");
                pwindo.dismiss();
            }
        });

        // init2 wires the picker and the image list inside this popup. Each opening wires them
        // afresh.
        init2(layout);

    }


    /**
     * Builds the popup's horizontal image list. Each call makes a new ImageAdapterUri over the
     * same ImagesArray1 and UriArray, so images from earlier openings are still shown and still
     * uploaded. The newest adapter is the one Upload and onActivityResult use.
     */
    private void init2(final View layout) {
        ImageView imgPayment = layout.findViewById(R.id.imgPayment);

        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the picture image starts the file picker, whose result comes back
                // through onActivityResult.
                PickMultipalImages();
            }
        });

        mPager1 = layout.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPager1.setLayoutManager(layoutManager);
        LinePagerIndicatorDecoration decoration = new LinePagerIndicatorDecoration();
        mPager1.addItemDecoration(decoration);
        bitmapeSlidingImage_adapter = new ImageAdapterUri(SendQouteUrdu.this,ImagesArray1,UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);
        CirclePageIndicator indicator = (CirclePageIndicator)
                layout.findViewById(R.id.indicator1);
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(5 * density);
        // Records the image count at the moment the popup opens; it is not updated when more
        // images are picked later.
        NUM_PAGES = ImagesArray1.size();
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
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



    /**
     * Only a result with request code 233, RESULT_OK and non-null data is handled. The paths under
     * "SELECTED_PHOTOS" are appended to both shared lists, so repeated picks add to the selection
     * instead of replacing it.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code",String.valueOf(requestCode));
        Log.d("resultCode",String.valueOf(resultCode));
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            for(int s=0; s<photoPaths.size() ; s++) {
                ImagesArray1.add(photoPaths.get(s));
                // Each part is named "adimg" plus the count before it is added: a first pick of
                // two gives adimg0 and adimg1, and the next pick continues at adimg2.
                UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(s)),"adimg" + UriArray.size()));
            }
            // Refreshes whichever adapter init2 built last so the new images show up in the open
            // popup.
            bitmapeSlidingImage_adapter.notifyDataSetChanged();
            try {
                // btnSend is null until uploadPopup has run once; the catch covers that case.
                if(UriArray.size() != 0) {
                    btnSend.setVisibility(View.VISIBLE);
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }


    /****************** picker *********************/

    public void PickMultipalImages(){
        // Allows up to 10 images per pick, with camera capture and without videos. Since results
        // add to the earlier ones, the total across picks can exceed 10.
        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);


    }


    //For Hide Soft keyboard
    public void hideKeyboard(View view) {
        // Hides the keyboard using the window token of the view that has focus now; the view
        // argument is not used.
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showInputMethod() {
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

}
