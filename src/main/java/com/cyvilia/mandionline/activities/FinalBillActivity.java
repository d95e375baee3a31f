/*
 * Shows the final-bill form for one sale, which arrives as a Product and a SellHistoryModel. The
 * user enters gross and tare weight, picks expenses and photos, and the bill is posted through
 * ApiInterface. Edits to gross or tare rewrite the net-weight field, and that field's watcher then
 * recomputes the amount and the service-charge labels, so the three TextWatchers form one chain.
 * The submit button works in two stages, keyed on whether the cancel button is visible: the first
 * press validates and locks the form and shows the grand total, and the second confirms and
 * uploads. Expenses come back from ExpancePopActivity and photos from the file picker through
 * onActivityResult, into fields that the upload later reads. A language preference of "urdu"
 * selects an alternate layout, date line and labels throughout.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.DecimalDigitsInputFilter;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ExpenceAdapter;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.ApiExpModel;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.LExpences;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.ui.MyDecimalFilter;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.views.BannerSlider;

public class FinalBillActivity extends AppCompatActivity {
    ExpenceModel selectedExp;
    RecyclerView expList1;
    /**
     * Expense catalog fetched from the server for the current BSTATUS. The getExpances callback
     * replaces it asynchronously, and it is handed to the expense picker while no expenses have
     * been chosen.
     */
    ArrayList<ExpenceModel> expenceList = new ArrayList<>();
    /**
     * Expenses the user has chosen. They are shown in expList, wrapped in LExpences for uploadBill
     * and summed into the grand total. Each result with request code 2 replaces the whole list.
     */
    ArrayList<ExpenceModel> FexpenceList = new ArrayList<>();
    List<ApiExpModel> expenceList1 = new ArrayList<>();
    List<String> JsonList = new ArrayList<>();
    final List<String> addedExp = new ArrayList<>();
    ExpenceAdapter expenceAdapter;
    RelativeLayout mainLayout;
    RecyclerView expList;
    private Button btnAddPhots,btnSaveImages;
    /**
     * Assigned only when the photo popup is built, so the picker result reaches it through a
     * caught NullPointerException if the popup was never opened.
     */
    Button btnSend;
    LinearLayout expenseLayout;
    /**
     * Amount before expenses: net weight times the per-unit rate. The net-weight watcher writes it
     * and the first submit stage reads it. It stays null until that watcher has computed once.
     */
    BigDecimal total;
    Product product;
    String user,language;
    SellHistoryModel history;
    Button btnUploadImages;
    /**
     * Set once an expense-picker result has arrived. Together with a non-empty FexpenceList, it
     * makes the picker open on the chosen list instead of the catalog.
     */
    Boolean isadd = false;
    ProgressDialog progressDoalog;
    ApiInterface apiInterface;
    private ArrayList<String> ImagesArray = new ArrayList<>();
    ClickableViewPager mPager;
    PopupWindow exppw = new PopupWindow();
    /**
     * Replaced in init2 each time the photo popup opens; the bill upload takes its image parts
     * from whichever instance is current.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private Bitmap yourbitmap;
    private Bitmap resized;
    /**
     * Groups thousands and shows no fraction digits, so 12345.6 is displayed as 12,346.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Photo paths picked so far, for display. As a field it outlives each popup and keeps growing
     * across picks.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<>();
    RecyclerView mPager1;
    /**
     * Multipart parts built from the picked photos, kept parallel to ImagesArray1; its size also
     * numbers each new part name.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    CirclePageIndicator bilti_indicator;
    BannerSlider bilti_pager;
    LinearLayout layout_top;
    ExpandableLayout exp1;
    int Qty;
    Handler handler;
    Timer swipeTimer;
    private ArrayList<String> imagesPathList;
    String imgflag;
    private LinearLayout lnrImages;
    List<String> photoPaths;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language preference picks the layout. Everything after this looks up the same view
        // IDs, so both layouts must define them.
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language=preferences.getString("language", "");
        user = preferences.getString("name", "");
        if(language.equals("urdu")){
            setContentView(R.layout.final_bill_popup_urdu);
        }
        else{
            setContentView(R.layout.final_bill_popup);
        }
        userdata = ComFunc.GetUser(getApplicationContext());
        // Both extras must be present: history is dereferenced without a null check a few lines
        // down, and product supplies every rate.
        product = (Product) getIntent().getSerializableExtra("product");
        history = (SellHistoryModel) getIntent().getSerializableExtra("history");
        EditText txtExp = (EditText) findViewById(R.id.txtexp);
        // Non-cancelable spinner; the success path of the upload dismisses it.
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Please Wait....");
        progressDoalog.setTitle("Working");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // English date text: abbreviated weekday, day, abbreviated month, year and 12-hour time
        // with marker, formatted in the device's default locale.
        DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a");
        Calendar cal = Calendar.getInstance();
        final String dateString = dateFormat.format(cal.getTime());

        // Vertical list of the chosen expenses; its adapter is set further down and swapped on
        // each picker result.
        expList = (RecyclerView) findViewById(R.id.expList);
        expList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        expList.setLayoutManager(linearLayoutManager1);
        expList.addItemDecoration(new SimpleItemDecorator(0));


        // Opens the photo popup, whose Send button relabels this button once photos are attached.
        btnUploadImages=(Button)findViewById(R.id.btnUploadImages);
        btnUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biltiPopup();
            }
        });

        // The manufacturer is also used below to choose the weight input filters.
        String deviceName = Build.MODEL;
        String compniName = Build.MANUFACTURER;
        Log.d("name", deviceName);
        Log.d("compny ", compniName);


        TextView nameLable = (TextView) findViewById(R.id.nameLable);
        SearchableSpinner spnExp = (SearchableSpinner) findViewById(R.id.spnExp);
        Button btnAddExp = (Button) findViewById(R.id.btnAddExp);
        TextView txtRate1Lable = (TextView) findViewById(R.id.txtRateLable1);
        TextView txtRate1 = (TextView) findViewById(R.id.txtRate1);
        TextView txtRate40Lable = (TextView) findViewById(R.id.txtRateLable40);
        TextView txtRate40 = (TextView) findViewById(R.id.txtRate40);

        TextView txtAcceptedQtyLabel = (TextView) findViewById(R.id.txtAcceptedQtyLable);
        EditText txtAcceptedQty = (EditText) findViewById(R.id.txtAcceptedQty);

        TextView txtDQtyTitle = (TextView) findViewById(R.id.txtDQtyTitle);
        EditText txtDQty = (EditText) findViewById(R.id.txtDQty);

        TextView txtDWeightTitle = (TextView) findViewById(R.id.txtDWeightTitle);
        final EditText txtDWeight = (EditText) findViewById(R.id.txtDWeight);

        TextView txtTotalLabel = (TextView) findViewById(R.id.txtTotalLable);
        final TextView txtTotal = (TextView) findViewById(R.id.txtTotal);



        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // Captured here so cancel can restore whichever layout's original label after the review
        // stage has renamed the button.
        final CharSequence submitLabel = btnSubmit.getText();
        Button btnCancle = (Button) findViewById(R.id.btnCancle);
        LinearLayout linearLayout=(LinearLayout) findViewById(R.id.popup_layout_top);

        TextView dated=(TextView) findViewById(R.id.dated);
        final TextView txtMessage = (TextView) findViewById(R.id.txtMessage);

        final TextView txtTareWeightTitle = (TextView) findViewById(R.id.txtTareWeightTitle);
        final EditText txtTareWeight = (EditText) findViewById(R.id.txtTareWeight);

        final TextView txtNetWeightTitle = (TextView) findViewById(R.id.txtNetWeightTitle);
        final TextView txtNetWeight = (TextView) findViewById(R.id.txtNetWeight);

        final TextView txtSCLabel = (TextView) findViewById(R.id.txtSCLable);
        final TextView txtSC = (TextView) findViewById(R.id.txtSC);

        final TextView txtTSCLable = (TextView) findViewById(R.id.txtTSCLable);
        final TextView txtTSC = (TextView) findViewById(R.id.txtTSC);

        final TextView txtamountLable = (TextView) findViewById(R.id.txtAmountLable);
        final TextView txtAmount = (TextView) findViewById(R.id.txtAmount);


        // One manufacturer, matched by name ignoring case, gets MyDecimalFilter on the two weight
        // fields. Every other device gets DecimalDigitsInputFilter(3) on both.
        if (compniName.equalsIgnoreCase("HUAWEI")){
            txtDWeight.setFilters(new InputFilter[]{new MyDecimalFilter(10,3)});
            txtTareWeight.setFilters(new InputFilter[]{new MyDecimalFilter(5,3)});
        }else {
            txtDWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});
            txtTareWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});
        }
        txtDWeight.requestFocus();


        // Accepted quantity is editable only at BSTATUS 5, and the photo button is hidden only at
        // that status.
        if (history.getBSTATUS() != 5){
            txtAcceptedQty.setEnabled(false);
        }
        else if(history.getBSTATUS()==5) {
            btnUploadImages.setVisibility(View.GONE);
        }
        if(language.equals("urdu")) {
            linearLayout.setBackgroundResource(R.color.urducolor);
        }else {
            linearLayout.setBackgroundResource(R.color.engcolor);

        }


        // Start in the editing stage, with cancel, the message and the grand-total row hidden. The
        // cancel button's visibility later serves as the stage flag for submit.
        btnCancle.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
        findViewById(R.id.total).setVisibility(View.GONE);

        // TYPE 0 shows the c prices and any other TYPE the d prices. The net-weight watcher makes
        // the same choice for the amount, so the displayed rate and the billed rate agree.
        if(language.equals("urdu")){
            dated.append(urduDate());
            nameLable.setText(product.getUTRADENAME());
            if (history.getTYPE() == 0) {
                txtRate1.setText(product.getcPRICE1() + " \u0631\u0648\u067e\u06d2 ");
                txtRate40.setText(formatter.format(product.getcPRICE40()) + " \u0631\u0648\u067e\u06d2 ");
            } else {
                txtRate1.setText(product.getdPRICE1() + " \u0631\u0648\u067e\u06d2 ");
                txtRate40.setText(formatter.format(product.getdPRICE40()) + " \u0631\u0648\u067e\u06d2 ");
            }
        }else {
            dated.append(dateString.toString());
            nameLable.setText(product.getTRADENAME());
            if (history.getTYPE() == 0) {
                txtRate1.setText("PKR " + product.getcPRICE1());
                txtRate40.setText("PKR " + formatter.format(product.getcPRICE40()));
            } else {
                txtRate1.setText("PKR " + product.getdPRICE1());
                txtRate40.setText("PKR " + formatter.format(product.getdPRICE40()));
            }

        }
        // Both quantity fields start at the sale's quantity, and the cursor is placed at the end
        // of txtDQty.
        txtAcceptedQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setSelection(txtDQty.getText().length());

        // Opens the expense picker with request code 2, which onActivityResult matches. Once a
        // result has come back holding at least one item, that chosen list is passed so the picker
        // starts from it. Otherwise the server catalog is passed, which is still empty if
        // getExpances has not answered yet.
        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinalBillActivity.this, ExpancePopActivity.class);
                if (isadd && FexpenceList.size() != 0) {

                    intent.putExtra("list", FexpenceList);
                } else {

                    intent.putExtra("list", expenceList);
                }
                startActivityForResult(intent, 2);
            }
        });

        // Starts over the empty chosen list, so no expenses show until a picker result arrives.
        expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());
        expList.setAdapter(expenceAdapter);
        // Loads the catalog for the current BSTATUS. Retrofit calls onResponse for any HTTP
        // status, and body() is null for a non-successful status, so expenceList can become null.
        // Failures are ignored and leave the previous list.
        apiInterface.getExpances(history.getBSTATUS()).enqueue(new Callback<ArrayList<ExpenceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ExpenceModel>> call, Response<ArrayList<ExpenceModel>> response) {
                expenceList = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<ExpenceModel>> call, Throwable t) {

            }
        });


        // Rewrites net weight as gross minus tare. An empty tare sets net to 0. An unparsable
        // gross, including an empty one, throws inside the try, is logged, and leaves net as it
        // was. Example: gross 105.5 and tare 5.25 give 100.25, formatted with %.2f as 100.25.
        txtTareWeight.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (txtTareWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.format("%.2f",BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString())).subtract(new BigDecimal(Double.valueOf(txtTareWeight.getText().toString())))));

                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });


        // Same subtraction, driven by gross edits. An empty tare copies the gross text to net
        // unchanged, so net can become empty, and an empty gross with a tare present sets net to
        // 0.
        txtDWeight.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (txtTareWeight.getText().length() == 0) {
                    // Copies the text as typed, so a trailing dot such as 12. reaches the net
                    // watcher, where Float.valueOf still parses it as 12.0.
                    txtNetWeight.setText(txtDWeight.getText());
                } else if (txtDWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.format("%.2f",BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString())).subtract(new BigDecimal(Double.valueOf(txtTareWeight.getText().toString())))));
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });



        // Only the two watchers above write net weight, so every weight edit ends here. Amount is
        // net times the per-unit rate, and the service-charge labels follow. Nothing happens while
        // both gross and tare are empty.
        txtNetWeight.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (txtDWeight.getText().length() != 0 || txtTareWeight.getText().length() != 0) {

                    try {
                    if (history.getTYPE() == 0) {
                        // Parsed as a float, then multiplied as BigDecimal. For example, net
                        // 100.25 at rate 50 gives total 5012.5 before Bill.roundBigDecimal formats
                        // it for txtAmount.
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString())).multiply(new BigDecimal(product.getcPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal(total)));
                    } else {
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString())).multiply(new BigDecimal(product.getdPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal( total)));
                    }
                    } catch (NumberFormatException e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        return;
                    }

                    // BTYPE picks the service charge: 1 is a percentage of the amount, 2 is a rate
                    // per unit, 4 is a flat amount per deal, and 3 is zero. Any other BTYPE leaves
                    // both labels untouched. These labels are display only, and the grand total
                    // does not add them.
                    if(language.equals("urdu")){
                        if (product.getBTYPE() == 1) {
                            // Same charges as the English branch below, with Urdu suffixes
                            // appended to the amounts.
                            txtTSC.setText(String.valueOf(Math.round(Float.valueOf(txtAmount.getText().toString()) / 100) * product.getBROKERAGE() + " \u0631\u0648\u067e\u06d2"));
                            txtSC.setText(product.getBROKERAGE() + "%" );
                        } else if (product.getBTYPE() == 2) {
                            txtSC.setText(product.getBROKERAGE() + " \u0631\u0648\u067e\u06d2 \u0641\u06cc \u0646\u06af" );
                            txtTSC.setText(product.getBROKERAGE() * history.getQTY() + " \u0631\u0648\u067e\u06d2" );
                        } else if (product.getBTYPE() == 4) {
                            txtSC.setText(product.getBROKERAGE() + " \u0631\u0648\u067e\u06d2 \u0641\u06cc \u0645\u0639\u0627\u06c1\u062f\u06c1" );
                            txtTSC.setText(product.getBROKERAGE() + " \u0631\u0648\u067e\u06d2");
                        } else if (product.getBTYPE() == 3) {
                            txtSC.setText("\u0645\u0641\u062a" );
                            txtTSC.setText("0.00");
                        }

                    }
                    else {
                        if (product.getBTYPE() == 1) {
                            // The percentage rounds the amount divided by 100 to a whole number
                            // before multiplying. For example, amount 12345 with brokerage 2 gives
                            // round(123.45) = 123, times 2 = 246.
                            txtTSC.setText(String.valueOf(Math.round(Float.valueOf(txtAmount.getText().toString()) / 100) * product.getBROKERAGE()));
                            txtSC.setText(product.getBROKERAGE() + "%" );
                        } else if (product.getBTYPE() == 2) {
                            txtSC.setText("PKR " + product.getBROKERAGE() + " Per Unit" );
                            // Uses history.getQTY(), the sale's quantity as loaded, so edits to
                            // the quantity fields do not change this charge.
                            txtTSC.setText("PKR " + product.getBROKERAGE() * history.getQTY())  ;
                        } else if (product.getBTYPE() == 4) {
                            txtSC.setText("PKR " + product.getBROKERAGE() + " Per Deal" );
                            txtTSC.setText("PKR " + product.getBROKERAGE());
                        } else if (product.getBTYPE() == 3) {
                            txtSC.setText("Free" );
                            txtTSC.setText("0.00");
                        }

                    }

                }
            }

        });

        // At BSTATUS 5 with a bilty, its unit count and WEIGHT3 prefill the form and gross is
        // locked. The watchers are already attached, so setting gross here fills net, amount and
        // charges at once.
        if (history.getBSTATUS() == 5) {
            if (history.bilty != null) {
                txtAcceptedQty.setText(history.getBilty().getBUNIT().toString());
                txtDWeight.setText(String.valueOf(history.getBilty().getWEIGHT3()));
                txtDWeight.setEnabled(false);
            }
        }
        // Focus gross weight and toggle the soft keyboard on so entry can start immediately.
        txtDWeight.requestFocus();
        showInputMethod();


        // Two-stage submit. With cancel hidden, a press validates and locks the form and shows the
        // grand total; with cancel visible, it asks for confirmation and uploads. The Urdu and
        // English branches send the same requests and differ only in dialog text.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All four inputs must be non-empty in both stages; otherwise only a toast is
                // shown.
                if (txtAcceptedQty.getText().length() == 0 || txtDQty.getText().length() == 0 || txtTareWeight.getText().length() == 0 || txtDWeight.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_SHORT).show();
                } else {
                    if (btnCancle.getVisibility() == View.VISIBLE) {
                        if(language.equals("urdu")) {
                            new SweetAlertDialog(FinalBillActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("\u0628\u0644 \u0645\u062d\u0641\u0648\u0638 \u06a9\u0631\u06cc\u06ba")
                                    .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u0628\u0644 \u0645\u062d\u0641\u0648\u0638 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                                    .setConfirmText("\u062c\u06cc \u06c1\u0627\u06ba")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(final SweetAlertDialog sDialog) {
                                            // Wraps the chosen expenses for the request body. It
                                            // is built at confirm time, so it reflects the list
                                            // current then.
                                            LExpences expences = new LExpences(FexpenceList);

                                            // The same dialog turns into a progress spinner, and
                                            // later into the success, warning or error state.
                                            sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                            sDialog.setContentText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba");;
                                            // Posts the bill: the name preference and SBUSERNAME
                                            // as text parts, history.getID(), accepted quantity as
                                            // an int, gross and tare as floats, the expense
                                            // wrapper, and the current image adapter's parts. The
                                            // inputs are locked during review, so these are the
                                            // values shown in stage one.
                                            apiInterface.uploadBill(RequestBody.create(MediaType.parse("text/plain"), user),RequestBody.create(MediaType.parse("text/plain"),userdata.getSBUSERNAME()), history.getID(), Integer.valueOf(txtAcceptedQty.getText().toString()), Float.valueOf(txtDWeight.getText().toString()), Float.valueOf(txtTareWeight.getText().toString()), expences,bitmapeSlidingImage_adapter.getUriArray()).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    // onResponse runs for any HTTP status, and the
                                                    // record is then refetched with getiD() and the name
                                                    // preference. A missing body or buying record backs
                                                    // out of the screen.
                                                    apiInterface.getSingleSellHistory(history.getiD(),user).enqueue(new Callback<SellHistoryModelSingle>() {
                                                        @Override
                                                        public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                                            if(response.body() == null || response.body().getBuying() == null){
                                                                onBackPressed();
                                                            }
                                                            else {

                                                                // Replacing history lets the confirm button pass the
                                                                // refreshed record's getiD() to sellHelper under
                                                                // data_id.
                                                                history = response.body().getBuying();
                                                                sDialog.setTitleText("\u06c1\u0648 \u06af\u06cc\u0627")
                                                                        .setConfirmText("\u0679\u06be\u06cc\u06a9 \u06c1\u06d2")
                                                                        .setContentText(null)
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                Intent myIntentNew = new Intent(getApplicationContext(), sellHelper.class);

                                                                                myIntentNew.putExtra("data_id", history.getiD());
                                                                                startActivity(myIntentNew);
                                                                            }
                                                                        })
                                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                                progressDoalog.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                                            // The upload answered but the refresh failed: the
                                                            // dialog becomes a warning with the error message.
                                                            // Its confirm still opens sellHelper, using the
                                                            // history loaded earlier.
                                                            sDialog.setContentText(t.getMessage())
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {
                                                                            Intent myIntentNew = new Intent(getApplicationContext(), sellHelper.class);

                                                                            myIntentNew.putExtra("data_id", history.getiD());
                                                                            startActivity(myIntentNew);
                                                                        }
                                                                    })
                                                                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    // On upload failure the dialog shows the error and
                                                    // the form stays in the review stage, so pressing
                                                    // submit again retries.
                                                    sDialog.setContentText(t.getMessage());
                                                    sDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                                }
                                            });

                                        }
                                    }).show();
                        }
                        else{

                            // Same flow as the Urdu branch above, with English dialog text.
                            new SweetAlertDialog(FinalBillActivity.this, SweetAlertDialog.NORMAL_TYPE)
                                    .setTitleText("Generate Bill")
                                    .setContentText("Are you sure you want to genenrate bill")
                                    .setConfirmText("YES")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(final SweetAlertDialog sDialog) {
                                            LExpences expences = new LExpences(FexpenceList);

                                            sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                            sDialog.setContentText("Please wait");;
                                            apiInterface.uploadBill(RequestBody.create(MediaType.parse("text/plain"), user),RequestBody.create(MediaType.parse("text/plain"),userdata.getSBUSERNAME()), history.getID(), Integer.valueOf(txtAcceptedQty.getText().toString()), Float.valueOf(txtDWeight.getText().toString()), Float.valueOf(txtTareWeight.getText().toString()), expences,bitmapeSlidingImage_adapter.getUriArray()).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    apiInterface.getSingleSellHistory(history.getiD(),user).enqueue(new Callback<SellHistoryModelSingle>() {
                                                        @Override
                                                        public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                                            if(response.body() == null || response.body().getBuying() == null){
                                                                onBackPressed();
                                                            }
                                                            else {

                                                                history = response.body().getBuying();
                                                                sDialog.setTitleText("Sent")
                                                                        .setConfirmText("OK")
                                                                        .setContentText(null)
                                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                            @Override
                                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                                Intent myIntentNew = new Intent(getApplicationContext(), sellHelper.class);

                                                                                myIntentNew.putExtra("data_id", history.getiD());
                                                                                startActivity(myIntentNew);
                                                                            }
                                                                        })
                                                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                                progressDoalog.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                                            sDialog.setContentText(t.getMessage())
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog sDialog) {
                                                                            Intent myIntentNew = new Intent(getApplicationContext(), sellHelper.class);

                                                                            myIntentNew.putExtra("data_id", history.getiD());
                                                                            startActivity(myIntentNew);
                                                                        }
                                                                    })
                                                                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                                        }
                                                    });


                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    sDialog.setContentText(t.getMessage());
                                                    sDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                                }
                                            });

                                        }
                                    }).show();

                        }
                    } else {


                        // Round-trips both weights through Float to normalize the text: "12."
                        // becomes "12.0" and ".5" becomes "0.5". Each setText fires the watchers,
                        // so net, total and amount are recomputed from the normalized values.
                        // Unparsable input shows a toast and stays in editing.
                        try {
                            txtDWeight.setText(String.valueOf(Float.valueOf(txtDWeight.getText().toString())));
                            txtTareWeight.setText(String.valueOf(Float.valueOf(txtTareWeight.getText().toString())));
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "invalid weight", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Freeze every input so the uploaded values match what is reviewed; the
                        // adapter disables the expense rows.
                        expenceAdapter.disableViews(expList);
                        btnAddExp.setVisibility(View.GONE);
                        txtDQty.setEnabled(false);
                        txtDWeight.setEnabled(false);
                        txtTotal.setEnabled(false);
                        txtTareWeight.setEnabled(false);
                        txtAcceptedQty.setEnabled(false);
                        txtMessage.setVisibility(View.VISIBLE);
                        if(language.equals("urdu")){
                        btnSubmit.setText("\u0628\u0644 \u0645\u062d\u0641\u0648\u0638 \u06a9\u0631\u06cc\u06ba");
                        }
                        else{
                            btnSubmit.setText("Generate Bill");
                        }

                        // The grand total is the weight amount plus the adapter's expense total,
                        // and both TYPE branches compute it the same way. Example: total 5012.5
                        // with 300 of expenses gives 5312.5 before rounding for display.
                        BigDecimal t;
                        if (history.getTYPE() == 0) {
                            t = total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        } else {
                            t = total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        }
                        txtTotal.setText(String.valueOf(Bill.roundBigDecimal( t)));
                        findViewById(R.id.total).setVisibility(View.VISIBLE);
                        // Showing cancel moves submit into the upload stage.
                        btnCancle.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Returns to the editing stage. At BSTATUS 5 the accepted quantity is editable again and,
        // with a bilty, the gross weight stays locked, matching the state set in onCreate.
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAddExp.setVisibility(View.VISIBLE);
                txtDQty.setEnabled(true);
                txtDWeight.setEnabled(true);
                txtTareWeight.setEnabled(true);
                btnSubmit.setText(submitLabel);
                txtAcceptedQty.setEnabled(history.getBSTATUS() == 5);
                if (history.getBSTATUS() == 5 && history.bilty != null) {
                    txtDWeight.setEnabled(false);
                }
                findViewById(R.id.total).setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                txtMessage.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Shows the photo popup over the activity_product_details view and wires it through init2.
     * Photos picked there accumulate in the activity's fields. Send only relabels the upload
     * button and closes the popup; the photos travel later with the bill upload.
     */
    private void biltiPopup() {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.bilti_popup, (ViewGroup)findViewById(R.id.PopupLayout1));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        int r2=1;
        // r2 is the fraction of screen width; at 1 the popup spans the full width, for example
        // 1080 px on a 1080-px-wide display.
        int i1 = Math.round(width * r2);
        // create a focusable PopupWindow with the given layout and correct size
        final PopupWindow pw = new PopupWindow(view, i1, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        // display the popup in the center
        pw.showAtLocation((View) findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

        // Kept as a field so the picker result can reveal it once at least one photo part exists.
        btnSend = (Button) view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(language.equals("urdu")){
                    btnUploadImages.setText("\u062a\u0635\u0627\u0648\u06cc\u0631 \u0645\u0646\u0633\u0644\u06a9 \u06c1\u0648 \u06af\u0626\u06cc \u06c1\u06cc\u06ba");
                }
                else{
                    btnUploadImages.setText("Attached");
                }

                pw.dismiss();

            }
        });
        init2(view);
    }

    /**
     * Binds the popup's image controls: tapping imgPayment launches the picker, and a horizontal
     * RecyclerView shows the picks. Each call makes a new ImageAdapterUri over the same field
     * lists, so photos picked earlier reappear when the popup is reopened.
     */
    private void init2(View view){


        ImageView btnAddPhots = view.findViewById(R.id.imgPayment);
        btnAddPhots.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PickMultipalImages();
            }
        });
        mPager1 = (RecyclerView) view.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false);
        mPager1.setLayoutManager(linearLayoutManager1);
        mPager1.addItemDecoration(new LinePagerIndicatorDecoration());
        bitmapeSlidingImage_adapter = new ImageAdapterUri(this,ImagesArray1,UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);
        CirclePageIndicator indicator = (CirclePageIndicator)view.findViewById(R.id.indicator1);
        // The radius is 5 dp converted to pixels, so a density of 2.0 gives 10 px.
        indicator.setRadius(5 * getResources().getDisplayMetrics().density);
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code",String.valueOf(requestCode));
        Log.d("resultCode",String.valueOf(resultCode));
        switch (requestCode) {
            // Each picked path is kept for display and converted to a multipart part named adimg
            // plus the current part count, so names keep counting across picks. For example, with
            // two parts already held, the next three are adimg2, adimg3 and adimg4.
            case 233:

                if (resultCode == RESULT_OK && data != null) {

                    photoPaths =new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

                    for (int i = 0; i < photoPaths.size(); i++) {
                        ImagesArray1.add(photoPaths.get(i));
                        UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)),"adimg"+UriArray.size()));


                    }
                    bitmapeSlidingImage_adapter.notifyDataSetChanged();

                    // btnSend exists only after the popup was built; if it does not, the
                    // NullPointerException is caught and printed.
                    try {
                        if (UriArray.size() != 0) {
                            btnSend.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                break;

            // Swaps in the returned list with a fresh adapter, and sets isadd so the next picker
            // launch starts from this list.
            case 2:
                if (resultCode == RESULT_OK) {
                    FexpenceList = (ArrayList<ExpenceModel>) data.getSerializableExtra("data");
                    expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());

                    expList.setAdapter(expenceAdapter);
                    expenceAdapter.notifyDataSetChanged();
                    isadd = true;
                }
                break;

        }
    }

    /**
     * Launches the image picker allowing up to 10 photos per pick, with camera capture and no
     * video. The chosen paths come back to onActivityResult under SELECTED_PHOTOS.
     */
    public void PickMultipalImages() {

        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into mandionline/images under external storage,
     * named by the current time to the second. It then inserts the file into MediaStore, toasts
     * the returned URI string and parses it. Two calls within one second reuse a file name. An
     * IOException is printed and null is returned.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        Integer inum = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMdd_HHmmss");
            File root = new File(Environment.getExternalStorageDirectory(),"mandionline/images/");
            if (!root.exists()) {
                root.mkdirs();
            }
            String date = dateFormat.format(new Date() );
            File sd = new File(root.getAbsolutePath(),date+".jpg");

            OutputStream outStream = new FileOutputStream(sd);
            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
            String s = MediaStore.Images.Media.insertImage(context.getContentResolver(), sd.getAbsolutePath(), date+".jpg" , null);
            Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            return Uri.parse(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logged-in user from ComFunc.GetUser, read in onCreate; its SBUSERNAME goes with every bill
     * upload.
     */
    User userdata;

    /**
     * Builds one multipart file part. A null URI yields null. Otherwise FileUtils resolves the
     * file, the content resolver supplies its MIME type, and the part is named fName with the
     * file's own name.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String fName) {

        if (fileUri == null) return null;
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getApplicationContext(), fileUri);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getContentResolver().getType(fileUri)),
                        file
                );
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(fName, file.getName(), requestFile);
    }

    /**
     * Toggles the soft keyboard with HIDE_IMPLICIT_ONLY, which hides it only if it was shown
     * implicitly.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * Toggles the keyboard: it is shown if hidden, and if already showing it is hidden only when
     * it was shown implicitly.
     */
    public void showInputMethod() {
        InputMethodManager mgr = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Builds the Urdu date line from fresh clock reads: the weekday string, the d/MM/yyyy date,
     * then the am/pm string joined directly to the h:mm time with no space between them.
     */
    public String urduDate(){
        Calendar c = Calendar.getInstance();
        int day=c.get(Calendar.DAY_OF_WEEK);
        String amampm=getAmPam();
        String time=gettime();
        String urduday=daytourdu(day),urdudate=getDate(),urdutime=amampm+time;
        return urduday+" "+urdudate+" "+urdutime;
    }
    public String getDate() {
        DateFormat dateFormat = new SimpleDateFormat("d/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());

    }
    /**
     * Formats the marker in the default locale. Only a marker equal to am, ignoring case, returns
     * the first string; every other marker returns the second.
     */
    public String getAmPam() {
        DateFormat dateFormat = new SimpleDateFormat("a");
        Calendar cal = Calendar.getInstance();
        String marker = dateFormat.format(cal.getTime());
        if(marker.equalsIgnoreCase("am")){
            return "\u0642\u0628\u0644 \u0627\u0632\u062f\u0648\u067e\u06c1\u0631";
        }else{
            return "\u0628\u0639\u062f\u0627\u0632\u062f\u0648\u067e\u06c1\u0631";
        }

    }
    public String gettime() {
        DateFormat dateFormat = new SimpleDateFormat("h:mm");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());

    }
    /**
     * Maps Calendar's DAY_OF_WEEK, where Sunday is 1 and Monday is 2, to a string. Values 2 to 7
     * each get their own return, and 1 falls to the final else.
     */
    public String daytourdu(int day){
        String [] days={"\u067e\u06cc\u0631","\u0645\u0646\u06af\u0644","\u0628\u062f\u06be","\u062c\u0645\u0639\u0631\u0627\u062a","\u062c\u0645\u0639\u0647","\u0647\u0641\u062a\u0647","\u0627\u062a\u0648\u0627\u0631"};
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (today==2){
            return "\u067e\u06cc\u0631";
        }else  if (today==3){
            return "\u0645\u0646\u06af\u0644";
        }else if (today==4){
            return "\u0628\u062f\u06be";
        }else if (today==5){
            return "\u062c\u0645\u0639\u0631\u0627\u062a";
        }else if (today==6){
            return "\u062c\u0645\u0639\u0647";
        }else if (today==7){
            return "\u0647\u0641\u062a\u0647";
        }
        else return "\u0627\u062a\u0648\u0627\u0631";
    }
    /**
     * Limits text to three digits after the first dot. With more, the last character is dropped
     * and false is returned: 1.23456 becomes 1.2345, so one call removes only one digit. A toast
     * shows the split-part count on every call.
     */
    public boolean setLimit (EditText editText){
        String temp = editText.getText().toString();

        // Splits on a literal dot; text with no dot gives one part and returns true.
        String[] parts = temp.split("\\.");
        Toast.makeText(getApplicationContext(), parts.length + "error", Toast.LENGTH_LONG).show();
        if(parts.length > 1)
        {
            if (parts[1].length() > 3 ){
                editText.setText(removeLastChar(temp));
                return false;
            }
        }

        return true;
    }

    /**
     * Callers must pass a non-empty string; setLimit calls this only when more than three digits
     * follow a dot.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

}
