/*
 * Collects a selling offer for the ProductSellModel passed in the intent under "product" and sends
 * it as one multipart request. onCreate binds the views and calls init. init fills the spinners
 * from server lists (crop years, packing, cities, and countries when the product's country is "Any
 * Country"), sets the price hints from a rate type, and keeps quantity, per-pack weight and total
 * weight in step through text watchers. The next button checks the fields that the product's PTYPE
 * requires, copies them into the Selected* fields and opens a confirmation popup whose save button
 * calls Upload. Images picked in the upload popup arrive in onActivityResult and are kept in
 * ImagesArray1 and UriArray, which both the preview pager and the upload read.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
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

import com.like.LikeButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.InputFilterMinMax;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.MySearchableSpinner;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.PakingModel;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * Implements Validator.ValidationListener so the saripaar Validator created in onCreate reports
 * back through onValidationSucceeded and onValidationFailed.
 */
public class SendQoute extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Holds the single unit label shown by spnUnit. init fills slot 0 with the Urdu or English
     * text before it builds the adapter, so the slot is set by the time the spinner draws it.
     */
    String[] unitList = new String[1];
    /**
     * Position chosen in spnUnit, -1 until the spinner reports its first selection; with one entry
     * it can only become 0.
     */
    int unitPosition = -1;
    RecyclerView mPager1;
    /**
     * Image source for the zoom pager in displayPopup; images picked through the upload popup go
     * into ImagesArray1 instead.
     */
    ArrayList<String> ImagesArray = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this activity; the page listeners in
     * confirmPopup, displayPopup and init2 all write the latest page index here.
     */
    private static int currentPage = 0;
    /**
     * Also static; init2 sets it to the number of picked images at the moment the upload popup is
     * built, and later picks do not update it.
     */
    private static int NUM_PAGES = 0;
    private LinearLayout lnrImages;
    private ArrayList<String> imagesPathList;
    private Bitmap yourbitmap;
    ApiInterface apiInterface;
    /**
     * Language key read from default shared preferences in onCreate; only the exact value "urdu"
     * switches texts to Urdu, any other value, including the "" default, gives English.
     */
    String language;
    /**
     * Built in onCreate, shown when Upload starts and dismissed in both the response and the
     * failure callback.
     */
    ProgressDialog progressDoalog;

    /**
     * spnPacking and spnCountry also receive the synthetic touch event built in the constructor.
     */
    MySearchableSpinner spnYear, spnSellOn, spnCountry, spnPacking, spnUnit, spnStockLocation,spnTtype;
    /**
     * txtTotalWeightAndPaking is multiplied by txtQty to give txtweight; watchers in init keep
     * these three fields in step.
     */
    EditText txtQty, txtTotalWeightAndPaking, txtCashPriceSell, txtDuePrice, txtDueDays, txtTradeLife;
    TextView txtDuePriceLable, txtCashPriceLable, txtDueDaysLable;
    /**
     * Crop years from the server; null when the reply has no body.
     */
    List<String> Cyear;
    /**
     * Crop year text picked in spnYear; Upload sends it as a text/plain part.
     */
    String SelectedYearModel;
    /**
     * Values copied from the form by the next button just before confirmPopup; Upload sends these
     * rather than reading the fields again. A branch that does not assign one (the cash-only
     * branch leaves the due price and due days alone) sends whatever was stored last, 0 at start.
     */
    Float SelectedTotalWeightAndPaking=0f, SelectedCashPrice=0f, SelectedDuePrice=0f;Integer SelectedDueDays=0;Integer SelectedSellOn=0,SelectedMinimunOrderQty=0;
    List<CountryModel> countryModelList;
    /**
     * Country id sent with the offer: the id picked in spnCountry when the product's country is
     * "Any Country", otherwise product.getCTID() as set in init.
     */
    Integer SelectedCountryModel;
    List<PakingModel> pakingModelList;
    /**
     * Packing picked in spnPacking; the next button refuses to continue while it is null, and
     * Upload sends its id.
     */
    PakingModel SelectedPakingModel;
    String SelectedUnitModel;
    List<CityModel> cityModelList;
    /**
     * Stock city picked in spnStockLocation; the next button requires it and Upload sends its id.
     */
    CityModel SelectedCityModel;
    /**
     * Product from the intent. init reads it, the sell-on spinner changes its PTYPE and
     * confirmPopup overwrites its TRADEMARK, so these edits carry into Upload.
     */
    ProductSellModel product;
    FloatingActionButton btnNextPage9;
    LinearLayout sellOnParent;
    Button back_button,btnUploadImages;

    Validator validator;
    /**
     * Synthetic ACTION_UP event built once in the constructor and fed to spnCountry and spnPacking
     * through dispatchTouchEvent, so they respond as if a touch had been released on them; the
     * same object is reused for every dispatch.
     */
    MotionEvent motionEvent;

    /**
     * Send button of the upload popup, assigned each time uploadPopup runs and null until then;
     * onActivityResult catches the NullPointerException that a null button would cause.
     */
    Button btnSend;

    //image work
    List<String> photoPaths;
    Handler handler;
    String imgflag;
    /**
     * Set by the first spnSellOn callback and never reset, so every later callback changes PTYPE
     * and the visible price fields.
     */
    boolean isafter;
    /**
     * Assigned only in the fixed-country path of init, from product.getRtYPE(); the chosen-country
     * path keeps its rate type in a local variable instead.
     */
    int rateType;
    /**
     * Signed-in user read through ComFunc.GetUser in onCreate; Upload sends its PUSER and
     * SBUSERNAME values.
     */
    User userdata;

    public SendQoute() {
        // MotionEvent.obtain with down and event time 0, position (0, 0) and no meta state.
        motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_qoute);
        // Read first because init dereferences product throughout; without the extra, product is
        // null and init throws on its first use.
        product = (ProductSellModel) getIntent().getSerializableExtra("product");
        userdata=ComFunc.GetUser(getApplicationContext());

        // Every view must be bound before init runs, because init attaches listeners to these
        // fields and reads them right away.
        btnNextPage9 = (FloatingActionButton) findViewById(R.id.btnNextPage9);
        spnPacking = (MySearchableSpinner) findViewById(R.id.spnPaking);
        sellOnParent = (LinearLayout)findViewById(R.id.sellOnParent);
        txtQty = (EditText) findViewById(R.id.txtQty);
        spnYear = (MySearchableSpinner) findViewById(R.id.spnCropYear);
        spnSellOn = (MySearchableSpinner) findViewById(R.id.spnSellOn);
        txtTotalWeightAndPaking = (EditText) findViewById(R.id.txtTotalWeightAndPacking);
        spnUnit = (MySearchableSpinner) findViewById(R.id.spnUnit);
        spnCountry = (MySearchableSpinner) findViewById(R.id.spnCountry);
        txtCashPriceSell = (EditText) findViewById(R.id.txtCashPriceSell);
        txtDuePrice = (EditText) findViewById(R.id.txtDuePrice);
        txtDueDays = (EditText) findViewById(R.id.txtDueDays);
        spnStockLocation = (MySearchableSpinner) findViewById(R.id.spnStockLocation);
        // txtweight is declared further down, next to Upload, but is bound here with the other
        // fields.
        txtweight = (EditText) findViewById(R.id.txtweight);
        spnTtype = (MySearchableSpinner) findViewById(R.id.spnTtype);
        txtTradeLife = (EditText) findViewById(R.id.txtTradeLife);
        btnUploadImages = (Button)findViewById(R.id.btnUploadImages);
        txtDuePriceLable = (TextView) findViewById(R.id.txtDuePriceLable);
        txtCashPriceLable = (TextView) findViewById(R.id.txtCashPriceLable);
        txtDueDaysLable = (TextView) findViewById(R.id.txtDueDaysLable);
        back_button = (Button)findViewById(R.id.back_button);
        SharedPreferences sp1 =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language=sp1.getString("language", "");
        // Built here with the language value; Upload shows it and both Upload callbacks dismiss
        // it.
        progressDoalog = ComFunc.getProgressBar(this,language);

        // init needs language and the bound views, so it runs after both are set.
        init();


        // The Validator reports to this activity through the listener methods below.
        validator = new Validator(this);
        validator.setValidationListener(this);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back button uses the same path as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Shows a short toast when the Validator reports success.
        Toast.makeText(this, "Yay! we got it right!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error goes to its own view: an EditText shows the message inline through setError,
        // and any other view falls back to a long toast, so several failing non-text views give
        // several toasts. getCollatedErrorMessage joins all messages for that view.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wires every input of the form. The server lists load asynchronously, so their spinners fill
     * whenever the replies arrive, in any order. Listeners are registered right away and fire only
     * once the adapters exist. Visibility of the cash and credit fields starts from
     * product.getPTYPE() and later follows spnSellOn.
     */
    public void init() {
        txtDuePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (txtDuePrice.getText().length() >= 1) {

                        try {
                            // When the credit price loses focus and is not empty, it is compared
                            // with the cash price as whole numbers; for example, credit 90 against
                            // cash 100 gets the error. If either text is not an integer, such as
                            // an empty cash field or a decimal value, the parse throws, the
                            // exception is printed and no error is shown.
                            if (Integer.valueOf(txtDuePrice.getText().toString()) < Integer.valueOf(txtCashPriceSell.getText().toString())) {
                                txtDuePrice.setError("credit price must be greater then or equal to cash price");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Opens the image upload popup, then hides the keyboard; hideKeyboard needs a focused
        // view.
        btnUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadPopup();
                hideKeyboard(view);
            }
        });

        // Time unit for txtTradeLife. Upload joins the number and this word, for example "30
        // minutes", before it passes the result to ComFunc.cov1.
        String[] timeTypes=new String[]{"hours","minutes"};
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,R.id.txtSpn,timeTypes);
        spnTtype.setAdapter(adapter);
        spnTtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the unit clears the number and replaces its filter: InputFilterMinMax
                // with "1" and "599" for minutes, "1" and "999" for hours. The check compares with
                // the English word "minutes", which this adapter always uses.
                txtTradeLife.setText("");
                if (adapterView.getSelectedItem().toString().equals("minutes")){
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "599")});
                }
                else {
                    txtTradeLife.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Initial field visibility comes from PTYPE: 0 hides the credit price and due days, 2
        // hides the cash price, and 1 or any other value leaves everything visible.
        if (product.getPTYPE()==0){
            txtDuePrice.setVisibility(View.GONE);
            txtDuePriceLable.setVisibility(View.GONE);
            txtDueDays.setVisibility(View.GONE);
            txtDueDaysLable.setVisibility(View.GONE);
        }
        else if(product.getPTYPE()==1){

        }else if(product.getPTYPE()==2){
            txtCashPriceSell.setVisibility(View.GONE);
            txtCashPriceLable.setVisibility(View.GONE);
        }

        // The client is created before the requests below use it; Upload later builds its own
        // instance.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        txtQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Total weight = quantity × weight per pack, written with two decimals and US
                // digits; for example, 25 × 40 gives "1000.00". An empty quantity or pack weight
                // clears the total instead. Writing txtweight fires its own watcher, which then
                // checks the result against the product's quantity.
                if(txtQty.getText().length() != 0 && txtTotalWeightAndPaking.getText().length() != 0) {
                    double d =
                            Double.valueOf(txtQty.getText().toString()) *
                                    Double.valueOf(txtTotalWeightAndPaking.getText().toString());
                    txtweight.setText(String.format(Locale.US, "%.2f",d));
                }else{
                    txtweight.setText("");
                }
            }
        });
        txtweight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Caps the order. If the total reaches product.getMQTY() plus one pack weight,
                // both quantity and total are cleared and an error toast appears. For example,
                // with MQTY 1000 and pack weight 30, 35 packs give 1050 ≥ 1030 and are rejected,
                // while 34 packs give 1020 and pass.
                if(txtQty.getText().length() != 0 && txtTotalWeightAndPaking.getText().length() != 0) {
                   double d=Double.valueOf(txtweight.getText().toString());
                   double d1=product.getMQTY();
                   double d2=Double.valueOf(txtTotalWeightAndPaking.getText().toString());
                   if(d>=d1+d2){
                       txtQty.setText("");
                       txtweight.setText("");
                       Toasty.error(getApplicationContext(),"quantity exceeded").show();
                   }
                }
            }
        });
        // Crop years fill spnYear when the reply arrives; a failed call is ignored and leaves
        // spnYear without items.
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
        spnYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedYearModel = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Editing the per-pack weight restarts from the product's full quantity. The total is set
        // to getMQTY() and the quantity to total ÷ pack weight, rounded to a whole number. For
        // example, MQTY 1000 with pack 30 gives 33 packs, and the quantity watcher then rewrites
        // the total as 33 × 30 = "990.00". A zero or empty pack weight clears the quantity, and
        // through its watcher the total too.
        txtTotalWeightAndPaking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                txtweight.setText(product.getMQTY().toString());
                if(txtweight.getText().length() != 0 && txtTotalWeightAndPaking.getText().length() != 0
                        && Double.valueOf(txtTotalWeightAndPaking.getText().toString()) != 0) {
                    double d =
                            Double.valueOf(txtweight.getText().toString()) /
                                    Double.valueOf(txtTotalWeightAndPaking.getText().toString());

                    txtQty.setText(String.format("%.0f",d));
                }else{
                    txtQty.setText("");
                }
            }
        });

        // A single unit entry in the current language; SelectedUnitModel is still set to "KG"
        // whatever is shown.
        if (language.equals("urdu")) {
            unitList[0] = "کلو گرام ";
        }
        else{
            unitList[0] = "KG";
        }

        // Packing list: with exactly two entries the second is selected directly. Otherwise, for a
        // product with a fixed country, the ACTION_UP event is sent to spnPacking; for "Any
        // Country" that event is sent later, once a country is picked. A reply with no body
        // returns before the spinner is touched.
        apiInterface.getPackingModel("packing").enqueue(new Callback<List<PakingModel>>() {
            @Override
            public void onResponse(Call<List<PakingModel>> call, Response<List<PakingModel>> response) {
                pakingModelList = response.body();
                if (pakingModelList == null) return;
                ArrayAdapter<PakingModel> adapter = new ArrayAdapter<PakingModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, pakingModelList);
                spnPacking.setAdapter(adapter);
                if (pakingModelList.size()==2){
                    spnPacking.setSelection(1);
                }
                else {
                    if (!product.getCOUNTRY().equalsIgnoreCase("Any Country"))
                        spnPacking.dispatchTouchEvent(motionEvent);
                }

            }
            @Override
            public void onFailure(Call<List<PakingModel>>
                                              call, Throwable t) {

            }
        });

        // "Any Country", in any letter case, loads the countries for product.getTID() and lets the
        // user pick one. Any other value uses the product's own country and hides the view with id
        // cp.
        if (product.getCOUNTRY().equalsIgnoreCase("Any Country")){
            apiInterface.getCountryModel("orcountry",product.getTID())
                    .enqueue(new Callback<List<CountryModel>>() {
                        @Override
                        public void onResponse(Call<List<CountryModel>> call, Response<List<CountryModel>> response) {
                            countryModelList = response.body();
                            ArrayAdapter<CountryModel> adapter = new ArrayAdapter<CountryModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, countryModelList);
                            spnCountry.setAdapter(adapter);
                            // After the spinner is filled the ACTION_UP event is sent to it; its
                            // item listener is attached only after the adapter is set.
                            spnCountry.dispatchTouchEvent(motionEvent);

                            spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Selecting a country stores its id for Upload and sends the
                                    // ACTION_UP event on to spnPacking.
                                    CountryModel model = (CountryModel) parent.getSelectedItem();

                                    SelectedCountryModel=model.getiD();
                                    spnPacking.dispatchTouchEvent(motionEvent);
                                    // Rate type is requested again for the chosen country. The
                                    // hints below are chosen from the reply: 1 is per 40
                                    // kg, 2 is per kg, anything else is per unit.
                                    apiInterface.getRateTypeModel("rateType",product.getMCID(),product.getCID(),product.getSBCID(),product.getTID(),product.getSID(),product.getTMID(),SelectedCountryModel)
                                            .enqueue(new Callback<Integer>() {
                                                @Override
                                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                                    // A reply with no body falls back to the product's
                                                    // own rate type. In Urdu the cash price and due days
                                                    // hints are set but txtDuePrice keeps its earlier
                                                    // hint; in English both price hints are set.
                                                    int i=response.body()!=null?response.body():product.getRtYPE();
                                                    if (language.equals("urdu")) {
                                                        if (i==1){
                                                            txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
                                                        }
                                                        else if(i==2){
                                                            txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
                                                        }
                                                        else {
                                                            txtCashPriceSell.setHint("نقد نرخ / نگ");
                                                        }

                                                        txtDueDays.setHint("ادھاد دن");
                                                    }
                                                    else {
                                                        if (i==1) {
                                                            txtCashPriceSell.setHint("Cash Price/40kg");
                                                            txtDuePrice.setHint("Credit Price/40kg");
                                                        }
                                                        else if(i==2){
                                                            txtCashPriceSell.setHint("Cash Price/kg");
                                                            txtDuePrice.setHint("Credit Price/kg");
                                                        }
                                                        else {
                                                            txtCashPriceSell.setHint("Cash Price/Unit");
                                                            txtDuePrice.setHint("Credit Price/Unit");
                                                        }
                                                    }
                                                    // Labels copy whichever hints were just set. This
                                                    // runs inside the callback, so when the request
                                                    // fails the labels keep their layout text.
                                                    txtCashPriceLable.setText(txtCashPriceSell.getHint());
                                                    txtDuePriceLable.setText(txtDuePrice.getHint());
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
        }
        else{
            // The fixed-country request sends the product's CTID, while the hints here are chosen
            // from product.getRtYPE() stored in rateType. The same language split applies: Urdu
            // sets only the cash price and due days hints.
            apiInterface.getRateTypeModel("rateType",product.getMCID(),product.getCID(),product.getSBCID(),product.getTID(),product.getSID(),product.getTMID(),product.getCTID())
                    .enqueue(new Callback<Integer>() {
                        @Override
                        public void onResponse(Call<Integer> call, Response<Integer> response) {
                            rateType=product.getRtYPE();
                            if (language.equals("urdu")) {
                                if (rateType==1){
                                    txtCashPriceSell.setHint("نقد نرخ / 40 کلوگرام");
                                }
                                else if(rateType==2){
                                    txtCashPriceSell.setHint("نقد نرخ / کلوگرام");
                                }
                                else {
                                    txtCashPriceSell.setHint("نقد نرخ / نگ");
                                }

                                txtDueDays.setHint("ادھاد دن");
                            }
                            else {
                                if (rateType==1) {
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


                            }

                            // As in the other path, the labels change only when a response
                            // arrives; onFailure leaves them as laid out.
                            txtCashPriceLable.setText(txtCashPriceSell.getHint());
                            txtDuePriceLable.setText(txtDuePrice.getHint());
                        }

                        @Override
                        public void onFailure(Call<Integer> call, Throwable t) {

                        }
                    });
            // Set at once rather than in a callback, so the country id is ready before any reply
            // arrives.
            SelectedCountryModel=product.getCTID();
            findViewById(R.id.cp).setVisibility(View.GONE);
        }

        // spnUnit holds just the one localized entry built above.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,R.id.txtSpn,unitList);

        spnUnit.setAdapter(adapter1);
        spnUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is the fixed "KG" in either language; Upload sends its own
                // literal "kg" for the unit.
                SelectedUnitModel = "KG";
                unitPosition = parent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnPacking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedPakingModel = (PakingModel) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cities fill spnStockLocation, and the loop preselects the entry whose CITY text equals
        // the signed-in user's city. ComFunc.GetUser is called on every pass, and if several
        // entries match, the last one stays selected. A reply with no body leaves the spinner
        // empty.
        apiInterface.getCityModel("city").enqueue(new Callback<List<CityModel>>() {
            @Override
            public void onResponse(Call<List<CityModel>> call, Response<List<CityModel>> response) {
                cityModelList = response.body();
                if (cityModelList == null) return;
                ArrayAdapter<CityModel> adapter = new ArrayAdapter<CityModel>(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, cityModelList);
                spnStockLocation.setAdapter(adapter);
                for (int i=0; i<cityModelList.size(); i++){
                    if (cityModelList.get(i).getCITY().equals(ComFunc.GetUser(MySuperAppApplication.getContext()).getCITY())){
                        spnStockLocation.setSelection1(adapter);
                        spnStockLocation.setSelection(i);
                    }

                }
            }

            @Override
            public void onFailure(Call<List<CityModel>> call, Throwable t) {

            }
        });
        spnStockLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedCityModel = (CityModel) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The sell-on choice is offered only when the product allows both cash and credit (PTYPE
        // 1); otherwise the fields keep the visibility set above.
        if (product.getPTYPE()!=1)
            sellOnParent.setVisibility(View.GONE);

        // In the English list, index 0 is cash and credit, 1 is cash and 2 is credit; the listener
        // matches on the displayed text in both languages, not on the index.
        String arr[]=new String[3];
        if (language.equals("urdu")) {
            arr[0] = "نقد اور ادھاد";
            arr[1] = "نقد";
            arr[2] = "ادھاد";
        }
        else{
            arr[0] = "Cash&Credit";
            arr[1] = "Cash";
            arr[2] = "Credit";

        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item,R.id.txtSpn,arr);
        spnSellOn.setAdapter(adapter2);
        spnSellOn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // the first selection comes from setting the adapter and is skipped
                    if (isafter) {
                        // The choice is read from the row's txtSpn text. Cash sets PTYPE 0, cash
                        // and credit sets 1, and anything else sets 2; each case shows its price
                        // fields, hides the rest and focuses the first price field. Because PTYPE
                        // changes on the product itself, the next button and Upload follow it, and
                        // any exception here is only printed.
                        TextView view1 = (TextView) view.findViewById(R.id.txtSpn);
                        if (view1.getText().equals("Cash") || view1.getText().equals("نقد")) {
                            product.setPTYPE(0);
                            txtCashPriceSell.setVisibility(View.VISIBLE);
                            txtCashPriceLable.setVisibility(View.VISIBLE);

                            txtDueDays.setVisibility(View.GONE);
                            txtDueDaysLable.setVisibility(View.GONE);
                            txtDuePriceLable.setVisibility(View.GONE);
                            txtDuePrice.setVisibility(View.GONE);
                            txtCashPriceSell.requestFocus();
                        }
                        else if(view1.getText().equals("Cash&Credit") || view1.getText().equals("نقد اور ادھاد")){
                            product.setPTYPE(1);
                            txtCashPriceSell.setVisibility(View.VISIBLE);
                            txtCashPriceLable.setVisibility(View.VISIBLE);

                            txtDueDays.setVisibility(View.VISIBLE);
                            txtDueDaysLable.setVisibility(View.VISIBLE);
                            txtDuePriceLable.setVisibility(View.VISIBLE);
                            txtDuePrice.setVisibility(View.VISIBLE);
                            txtCashPriceSell.requestFocus();
                        }

                        else{
                            product.setPTYPE(2);
                            txtCashPriceSell.setVisibility(View.GONE);
                            txtCashPriceLable.setVisibility(View.GONE);

                            txtDueDays.setVisibility(View.VISIBLE);
                            txtDueDaysLable.setVisibility(View.VISIBLE);
                            txtDuePriceLable.setVisibility(View.VISIBLE);
                            txtDuePrice.setVisibility(View.VISIBLE);
                            txtDuePrice.requestFocus();
                        }

                    }else
                        isafter=true;
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Validates by the current PTYPE, copies the text fields into the Selected* fields and
        // opens confirmPopup. Every branch needs packing, city, quantity, total weight, trade
        // life, crop year and per-pack weight; the required price and day fields differ by branch.
        // A PTYPE outside 0–2 does nothing.
        btnNextPage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //cash selected
                if (product.getPTYPE() == 0) {


                    // Cash only: the cash price is required; the credit price and due days stay at
                    // their last stored values.
                    if ((SelectedPakingModel == null) || SelectedCityModel == null || txtCashPriceSell.getText().length() == 0
                            || txtQty.getText().length() == 0
                            || txtweight.getText().length() == 0
                            || txtTradeLife.getText().length()==0
                            || spnYear.getSelectedView() == null
                            || txtTotalWeightAndPaking.getText().length() == 0
                            ) {
                        Toasty.error(getApplicationContext(), "All fields are required").show();
                        return;
                    }

                    SelectedCashPrice = Float.valueOf(txtCashPriceSell.getText().toString());

                    // Integer.valueOf on the quantity, which the pack-weight watcher writes with
                    // no decimals.
                    SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                    SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                    confirmPopup();

                }
                //cash and credit selected
                else if(product.getPTYPE() == 1)
                {
                    // Cash and credit: both prices and the due days must be filled along with the
                    // common fields.
                    if (SelectedPakingModel != null && SelectedCityModel != null &&
                            txtCashPriceSell.getText().length() != 0

                            && txtDueDays.getText().length() != 0
                            && txtDuePrice.getText().length() != 0
                            && txtQty.getText().length() != 0
                            && txtweight.getText().length() != 0
                            && txtTradeLife.getText().length()!=0
                            && spnYear.getSelectedView() != null
                            && txtTotalWeightAndPaking.getText().length() != 0) {
                        SelectedCashPrice = Float.valueOf(txtCashPriceSell.getText().toString());
                        SelectedDuePrice = Float.valueOf(txtDuePrice.getText().toString());
                        SelectedDueDays = Integer.valueOf(txtDueDays.getText().toString());
                        SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                        SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                        confirmPopup();

                    } else {
                        Toasty.error(getApplicationContext(), "All fields are required").show();
                        return;
                    }
                }

                //credit selected
                else if(product.getPTYPE() == 2) {

                    // Credit only: the cash price is forced to 0 and only the credit fields are
                    // read.
                    if ((SelectedPakingModel == null) || SelectedCityModel == null || txtDueDays.getText().length() == 0
                            || txtDuePrice.getText().length() == 0

                            || txtQty.getText().length() == 0
                            || txtweight.getText().length() == 0
                            || txtTradeLife.getText().length()==0
                            || spnYear.getSelectedView() == null
                            || txtTotalWeightAndPaking.getText().length() == 0
                            ) {
                        Toasty.error(getApplicationContext(), "All fields are required").show();
                        return;
                    }

                    SelectedCashPrice = 0f;
                    SelectedDuePrice = Float.valueOf(txtDuePrice.getText().toString());
                    SelectedDueDays = Integer.valueOf(txtDueDays.getText().toString());
                    SelectedMinimunOrderQty = Integer.valueOf(txtQty.getText().toString());
                    SelectedTotalWeightAndPaking = Float.valueOf(txtTotalWeightAndPaking.getText().toString());
                    confirmPopup();

                }

            }
        });

    }

    /**
     * Shows a full-width popup that summarises the offer from the spinners, text fields and
     * product. Save calls Upload; Edit only dismisses the popup and leaves the form as it was,
     * ready for changes. The popup's image pager shows ImagesArray1, the images picked so far.
     */
    private void confirmPopup() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.offer_confirm_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the display width in pixels and height is MATCH_PARENT; the final true makes
        // the popup focusable, and setFocusable below sets the same.
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1), LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        LikeButton likeButton = null;
        if (language.equals("urdu")) {
            likeButton = (LikeButton) layout.findViewById(R.id.favrotIconUrdu);
            layout.findViewById(R.id.favrotIcon).setVisibility(View.GONE);
        } else {
            likeButton = (LikeButton) layout.findViewById(R.id.favrotIcon);
            layout.findViewById(R.id.favrotIconUrdu).setVisibility(View.GONE);
            layout.findViewById(R.id.favrotIconUrduParent).setVisibility(View.GONE);
        }

        CountDownTimerView countDownTimerView = (CountDownTimerView) layout.findViewById(R.id.txtTradeLife);
        final Button btnShare = (Button) layout.findViewById(R.id.btnShare);
        // layout_top is taken from the activity layout, not the popup; its background is recolored
        // below.
        final LinearLayout linearLayout = (LinearLayout)findViewById(R.id.layout_top);
        final LinearLayout urduFavrotLayout = (LinearLayout)layout.findViewById(R.id.favrotIconUrduParent);
        final ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scrollView2);
        TextView stockLocationTitle=(TextView)findViewById(R.id.txtStockLocationTitle);
        TextView remarksTitle=(TextView)layout.findViewById(R.id.txtRemarksTitle);

        TextView txtCoutryTitle = (TextView)layout.findViewById(R.id.txtCoutryTitle);
        TextView txtCropYearTitle = (TextView)layout.findViewById(R.id.txtCropYearTitle);
        TextView txtPackingTitle = (TextView)layout.findViewById(R.id.txtPackingTitle);
        TextView txtAproxWeightTitle = (TextView)layout.findViewById(R.id.txtAproxWeightTitle);
        TextView txtMinimumOrderTitle = (TextView)layout.findViewById(R.id.txtMinimumOrderTitle);
        TextView txtTradeMarkTitle = (TextView)layout.findViewById(R.id.txtTradeMarkTitle);

        TextView txtCashPrice = (TextView)layout.findViewById(R.id.txtCashPrice);
        TextView txtCashPrice1kg = (TextView)layout.findViewById(R.id.txtCashPrice1kg);
        TextView txtMinimumOrder = (TextView)layout.findViewById(R.id.txtMinimumOrder);
        TextView txtSize = (TextView)layout.findViewById(R.id.txtSize);
        TextView txtConteryOfOrigen = (TextView)layout.findViewById(R.id.txtConteryOfOrigen);
        TextView txtCropYear = (TextView)layout.findViewById(R.id.txtCropYear);
        TextView txtStockLocation = (TextView)layout.findViewById(R.id.txtStockLocation);
        TextView txtPacking = (TextView)layout.findViewById(R.id.txtPacking);
        TextView txtTotalWeight = (TextView)layout.findViewById(R.id.txtTotalWeight);
        TextView txtName = (TextView)layout.findViewById(R.id.txtName);
        Button btnSave = (Button)layout.findViewById(R.id.btnSave);
        Button btnEdit = (Button)layout.findViewById(R.id.btnEdit);
        Button back_button_details = (Button)layout.findViewById(R.id.title_bar_back_button_details);
        TextView txtCreditPrice = (TextView)layout.findViewById(R.id.txtCreditPrice);
        TextView txtCreditPrice1kg = (TextView)layout.findViewById(R.id.txtCreditPrice1kg);
        TextView txtTradeMark = (TextView)layout.findViewById(R.id.txtTradeMark);
        TextView txtRemarks = (TextView)layout.findViewById(R.id.txtRemarks);


        LinearLayout stockLoctionParent=(LinearLayout)layout.findViewById(R.id.stockLoctionParent);
        LinearLayout nameAndSizeParent=(LinearLayout)layout.findViewById(R.id.nameAndSizeParent);
        LinearLayout txtMinimumOrderParent=(LinearLayout)layout.findViewById(R.id.txtMinimumOrderParent);
        LinearLayout cashPriceParent=(LinearLayout)layout.findViewById(R.id.cashPriceParent);
        LinearLayout cashPriceParent1kg=(LinearLayout)layout.findViewById(R.id.cashPriceParent1kg);
        LinearLayout creditPriceParent=(LinearLayout)layout.findViewById(R.id.creditPriceParent);
        LinearLayout creditPriceParent1kg=(LinearLayout)layout.findViewById(R.id.creditPriceParent1kg);
        TextView txtlayout_top = (TextView) layout.findViewById(R.id.toolbarTitleProductDetails);
        TextView txtSizeUrdu = (TextView) layout.findViewById(R.id.txtSizeUrdu);
        LinearLayout linearImages = (LinearLayout)layout.findViewById(R.id.picturs_layout);

        TextView txtCreditPriceLable = (TextView) layout.findViewById(R.id.txtCreditPriceLable);
        TextView txtCashPriceLable = (TextView) layout.findViewById(R.id.txtCashPriceLable);
        TextView txtCreditPriceLable2 = (TextView) layout.findViewById(R.id.txtCreditPriceLable2);
        TextView txtCashPriceLable2 = (TextView) layout.findViewById(R.id.txtCashPriceLable2);

        TextView txtCreditPriceLable1kg = (TextView) layout.findViewById(R.id.txtCreditPriceLable1kg);
        TextView txtCashPriceLable1kg = (TextView) layout.findViewById(R.id.txtCashPriceLable1kg);
        TextView txtCreditPriceLable21kg = (TextView) layout.findViewById(R.id.txtCreditPriceLable21kg);
        TextView txtCashPriceLable21kg = (TextView) layout.findViewById(R.id.txtCashPriceLable21kg);
        LinearLayout pricesLayout = (LinearLayout) layout.findViewById(R.id.prices_layout);
        LinearLayout pricesLayout1kg = (LinearLayout) layout.findViewById(R.id.prices_layout1kg);
        Button btnRejectQty=(Button) layout.findViewById(R.id.btnrejectQty);
        LinearLayout buttonLayout=(LinearLayout)layout.findViewById(R.id.buttonsLayout);

        final ImageView imgcountry=(ImageView)layout.findViewById(R.id.imgCountry);
        ClickableViewPager pager_layout = (ClickableViewPager) layout.findViewById(R.id.pager);

        // Scrolls the popup to the bottom 100 ms later, after the scroll view has been shown and
        // laid out.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Upload();
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown centred over the activity view with id quote, with width, height and background
        // already set.
        pw.showAtLocation((View) findViewById(R.id.quote), Gravity.CENTER, 0, 0);

        // This recolors the activity's own top bar, so the color stays after the popup closes.
        linearLayout.setBackgroundColor(Color.parseColor("#25803D"));
        layout.findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
        layout.findViewById(R.id.locationUrdu).setVisibility(View.GONE);
        // Replaces the "any country" placeholder with the currently chosen name for this popup.
        // The flag lookup uses that name; the product keeps the placeholder.
        String countryName = product.getCOUNTRY();
        if (countryName.equalsIgnoreCase("any country")) {
            // spnCountry must have a selection here, which holds only after the country list has
            // loaded and an item was picked.
            countryName = spnCountry.getSelectedItem().toString();
        }
        // The summary texts come from the spinners' selected items, so each of those spinners must
        // already have its list; the next button checks packing, city and crop year beforehand.
        txtMinimumOrder.setText(product.getMQTY()+" KG");
        txtConteryOfOrigen.setText(countryName);
        txtCropYear.setText(spnYear.getSelectedItem().toString());
        txtStockLocation.setText(spnStockLocation.getSelectedItem().toString());
        txtPacking.setText(spnPacking.getSelectedItem().toString());
        txtTotalWeight.setText(txtTotalWeightAndPaking.getText()+" KG");
        txtName.setText(product.getTRADENAME());
        // TRADEMARK is overwritten with the total weight rounded to whole kilograms, for example
        // "12.50" becomes "13 KG". That string is never empty, so the trademark row below is shown
        // with it.
        product.setTRADEMARK( Math.round(Float.valueOf(txtweight.getText().toString()))+" KG");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = prefs.getString("name", "");
        // Replaces the name set above with the trade name followed by the size.
        txtName.setText(product.getTRADENAME()+product.getSIZE());
        if (product.getTRADEMARK().equals(""))
        {
            layout.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        }else
            txtTradeMark.setText(product.getTRADEMARK());

        // Empty remarks hide their row and left-align the stock location block; getREMARKS must
        // not return null here.
        if (!product.getREMARKS().equals("")){
            txtRemarks.setText(product.getREMARKS());
        }else {
            layout.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLoctionParent.setGravity(Gravity.LEFT);
        }

        // The popup's back arrow goes through the activity's onBackPressed.
        back_button_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        //country flag icon
        try {
            // The flag asset path is flags/<country>.png, built from the chosen country name. A
            // missing asset is logged and the flag stays blank.
            InputStream flagStream = getAssets().open("flags" + "/" + countryName + ".png");
            imgcountry.setBackground(Drawable.createFromStream(flagStream, null));
            flagStream.close();
        } catch (final Exception ex) {
            Log.e("error", ex.getMessage());

        }
        txtName.setSelected(true);

        final ClickableViewPager pager = (ClickableViewPager) layout.findViewById(R.id.pager);

        pager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        // Pages come from ImagesArray1, the images picked through the upload popup.
        pager.setAdapter(new SlidingImage_Adapter(this, ImagesArray1));

        CirclePageIndicator indicator = (CirclePageIndicator)
                layout.findViewById(R.id.indicator);

        // Page changes are observed through the indicator's listener, which writes currentPage.
        indicator.setViewPager(pager);

        final float density = getResources().getDisplayMetrics().density;

        // Dot radius of 5 dp converted to pixels with the display density; for example, density
        // 2.0 gives 10 px.
        indicator.setRadius(5 * density);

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
     * Full-screen zoom gallery over ImagesArray, opened at the given page. Unlike confirmPopup,
     * its listener updates currentPage on every scroll callback rather than on selection.
     */
    private void displayPopup(int position) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.pictures_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both sizes equal the display size in pixels, so the popup covers the screen.
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1), Math.round(dm.heightPixels * 1), true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ClickableViewPager pager_popup = (ClickableViewPager) layout.findViewById(R.id.pager_popup);

        pager_popup.setAdapter(new ZoomSlidingImageAdapter(SendQoute.this, ImagesArray));
        // The start page is set after the adapter, so the position refers to the adapter's items.
        pager_popup.setCurrentItem(position);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);

        indicator.setViewPager(pager_popup);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                currentPage = position;

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ImageView closepop = (ImageView) layout.findViewById(R.id.close_pop);

        // The close icon dismisses this popup without touching the form behind it.
        closepop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation((View) findViewById(R.id.quote), Gravity.CENTER, 0, 0);
    }

    EditText txtweight;
    /**
     * Sends the offer in one savequote call, built from the product, the Selected* fields copied
     * by the next button, the signed-in user and the picked image parts. Text values go as
     * text/plain RequestBody parts. The trade life goes as number plus unit, for example "30
     * minutes", through ComFunc.cov1. The progress dialog stays up until either callback runs.
     */
    public void Upload() {
        progressDoalog.show();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The 0 after SelectedCountryModel and the literal "kg" are the same for every offer.
        // SelectedCityModel and SelectedPakingModel are dereferenced, which the next button
        // checks. Integer.valueOf on the trade life drops leading zeros, so "030" is sent as 30.
        apiInterface.savequote(product.getID(),product.getMCID(),product.getCID(),product.getSBCID(),product.getTID(),
                product.getSID(),product.getTMID(), SelectedCountryModel,0,
                RequestBody.create(MediaType.parse("text/plain"), SelectedYearModel),SelectedCityModel.getiD(),
                SelectedPakingModel.getiD(),product.getMQTY(),SelectedMinimunOrderQty,
                SelectedTotalWeightAndPaking,RequestBody.create(MediaType.parse("text/plain"), "kg"),
                product.getPTYPE(),SelectedCashPrice,SelectedDuePrice,SelectedDueDays,
                RequestBody.create(MediaType.parse("text/plain"), userdata.getPUSER()),
                RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                ComFunc.cov1(Integer.valueOf(txtTradeLife.getText().toString())+" "+spnTtype.getSelectedItem().toString()),
                bitmapeSlidingImage_adapter.getUriArray()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDoalog.dismiss();
                // A reply with a non-success HTTP code gets an error toast and a logged response,
                // and the form stays open.
                if (!response.isSuccessful()) {
                    Toasty.error(getApplicationContext(), "Selling offer was not sent").show();
                    Log.d("response",response.toString());
                    return;
                }
                try{

                    // Success dialog: confirming dismisses it and calls the superclass
                    // onBackPressed through SendQoute.super to leave this screen.
                    SweetAlertDialog pDialog = new SweetAlertDialog(SendQoute.this,SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Selling Offer")
                            .setContentText("You have successfully sent your selling offer.")
                            .setConfirmText("Ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    SendQoute.super.onBackPressed();
                                }
                            })
                            .show();
                   Log.d("response",response.toString());
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the throwable's text in a long toast and dismiss the
                // progress dialog.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                Log.d("response",t.toString());
                progressDoalog.dismiss();
            }
        });

    }

    //bilti pop up
    private void uploadPopup() {

        // Opens the popup for picking images. btnSend is kept in a field so onActivityResult can
        // reveal it once images exist. Pressing it only relabels btnUploadImages to "Uploaded" and
        // closes the popup; the images themselves are sent later by Upload. init2 runs after the
        // popup is shown, to wire the picker and the image list.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.bilti_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final PopupWindow pw = new PopupWindow(layout, Math.round(dm.widthPixels * 1),LinearLayout.LayoutParams.MATCH_PARENT, true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnSend=(Button)layout.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnUploadImages.setText("Uploaded");
                pw.dismiss();
            }
        });

        pw.showAtLocation((View) findViewById(R.id.quote), Gravity.CENTER, 0, 0);
        // Each opening builds a new adapter in init2 over the same ImagesArray1 and UriArray
        // lists, so earlier picks are still listed.
        init2(layout);
    }


    //bilti pop up init
    private ArrayList<String> ImagesArray1 = new ArrayList<>();
    /**
     * Multipart image parts in pick order, handed to ImageAdapterUri together with ImagesArray1;
     * Upload reads them back through getUriArray.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    /**
     * Starts as an ImageAdapterUri built with no lists, and init2 replaces it. An Upload made
     * before the upload popup was ever opened therefore uses this first instance.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();


    private void init2(View view)
    {

        //image work
        ImageView imgPayment = (ImageView) view.findViewById(R.id.imgPayment);
        // Tapping the payment image starts the picker; the results come back in onActivityResult.
        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickMultipalImages();

            }
        });

        // Horizontal RecyclerView over the picked images, with a line page indicator drawn as an
        // item decoration.
        mPager1 = (RecyclerView) view.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
       LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mPager1.setLayoutManager(layoutManager);
        mPager1.addItemDecoration(new LinePagerIndicatorDecoration());
        bitmapeSlidingImage_adapter=new ImageAdapterUri(SendQoute.this,ImagesArray1,UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);
        final CirclePageIndicator indicator = (CirclePageIndicator)
                view.findViewById(R.id.indicator1);

        final float density = getResources().getDisplayMetrics().density;

        indicator.setRadius(5 * density);

        // NUM_PAGES is the count at this moment, for example 3 after three picks.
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

    //bilti popup init ended
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Handles only results with request code 233, RESULT_OK and non-null data; the picked
        // paths come in the SELECTED_PHOTOS extra.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        // Picked paths are added to the existing lists rather than replacing them.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            // A new photoPaths list is made for each result, while ImagesArray1 and UriArray keep
            // growing. Part names use UriArray.size() before each add: with two parts already
            // stored, three new picks are named adimg2, adimg3 and adimg4.
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            for (int i=0; i<photoPaths.size(); i++)
            {
                ImagesArray1.add(photoPaths.get(i));
                UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
            }
           // The adapter is refreshed once after all additions. btnSend appears when at least one
           // part exists, and the NullPointerException catch covers btnSend still being null.
           bitmapeSlidingImage_adapter.notifyDataSetChanged();
           try {
               if (UriArray.size()!=0){
                   btnSend.setVisibility(View.VISIBLE);
               }
           }
           catch (NullPointerException e){
               e.printStackTrace();
           }
        }
    }

    /**
     * Opens the file picker for up to 10 photos, with camera capture and no videos; the selection
     * returns in onActivityResult.
     */
    public void PickMultipalImages() {
        FilePickerBuilder.getInstance()
                .setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(SendQoute.this);
    }

    /**
     * Saves the bitmap to the MediaStore image collection under the title "Title" and parses the
     * string that insertImage returns into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Turns a content Uri into a multipart part named imagenumber, or returns null for a null Uri.
     * The MIME type comes from the content resolver and the file name from the resolved file.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String imagenumber) {
        if (fileUri==null){
            return null;
        }
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getApplicationContext(), fileUri);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getContentResolver().getType(fileUri)),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(imagenumber, file.getName(), requestFile);
    }

    /**
     * Hides the keyboard for the currently focused view.
     */

    public void hideKeyboard(View view) {
        // getCurrentFocus() must not be null here; with no focused view, fetching the window token
        // throws.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Toggles the keyboard.
     */

    public void showInputMethod() {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
        // HIDE_IMPLICIT_ONLY as the hide flag limits hiding to a keyboard that was not explicitly
        // requested.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
