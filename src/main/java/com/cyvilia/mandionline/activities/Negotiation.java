/*
 * Shows one product and its thread of price offers, and lets the viewer post a cash or
 * cash-plus-credit offer or delete one they posted. onCreate reads the language and name
 * preferences, picks a layout, takes the Product from the intent, registers a local broadcast
 * receiver and binds the views. It then fills the product card (getproduct), adds long-press
 * deletion (setUpClick) and wires the offer form (upload). refresh reloads the thread from the
 * server on resume, on pull-to-refresh, on a broadcast and after each post or deletion, replacing
 * negotiationModels. The click handlers and the seller's submit path read that list by position.
 * ptype, set by the radio group, decides which fields are shown and which argument set
 * setNegotiation gets.
 */
package com.cyvilia.mandionline.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.NegotiationAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.NegotiationModel;
import com.cyvilia.mandionline.models.User;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The viewer counts as the seller when the saved user name equals the product's seller name, and
 * as a buyer otherwise; that test decides whose thread is loaded and who is sent as the buyer.
 */
public class Negotiation extends AppCompatActivity {
    Button back_button,btnRN,btnAccept;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ApiInterface apiInterface;
    Product product;
    EditText txtChangeRate,txtChangeRate1,txtddays,txtQty;
    ImageView imageView;
    ViewGroup itemView;
    LinearLayout fields_parent;
    ProgressBar progressBar;
    LikeButton favrotIcon;
    private BroadcastReceiver mMessageReceiver;
    TextView txtMyTrade,verfiedp,txtCraditPrice,txtPriceLable, txtSize,txtTradeMark,txtRemarks,txtLocation,txtName,txtPrice;
    User userdata;
    /**
     * Comes from the "name" preference and is empty if unset. It is compared with seller and buyer
     * names, and the value "guest" hides the credit price line.
     */
    String user;
    /**
     * Filled on each submit: from the first loaded offer when the seller counters, otherwise from
     * the logged-in user record.
     */
    String  buyer,sbbuyer;
    /**
     * Set to 1 when the seller posts and 0 when a buyer posts. The same value is checked on long
     * press to decide who may delete an offer.
     */
    Integer type;
    String language;
    GifImageView loading;
    TextView toolbar_title;
    /**
     * Localized texts filled by setUpstrings and used by every dialog and toast, so they must be
     * set before any handler can fire.
     */
    String yes,title,ContentText,no ,ok,remove,error,wait;
    /**
     * Starts empty and is replaced, not changed in place, by each successful refresh. Long-press
     * positions and the seller's submit path read from it.
     */
    List<NegotiationModel> negotiationModels = new ArrayList<>();
    //checking permissions
    List<String> permissions;

    /**
     * The receiver is built once here so that onCreate registers and onDestroy unregisters the
     * same instance. Any matching broadcast just reloads the thread.
     */
    public Negotiation() {
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stop listening for negotiation updates
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    /**
     * Payment type from the radio group: -1 until a choice is made, 0 for cash, 1 for cash and
     * credit. The submit handler posts only for 0 or 1.
     */
    int ptype = -1;


    /**
     * Groups thousands and drops decimals, e.g. 1234568 becomes "1,234,568". It is used after
     * Math.round for rate types other than "kg".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState)     {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing preference gives an empty string, so any value other than "urdu" selects the
        // default layout and English texts.
        language = sharedPref.getString("language", "");
        user = sharedPref.getString("name","");
        if (language.equals("urdu")) {
            setContentView(R.layout.activity_negotiation_urdu);
        } else {
            setContentView(R.layout.activity_negotiation);
        }

        // A Product must be passed under the "product" extra. getproduct, refresh and the submit
        // handler all dereference it without a check.
        product = (Product) getIntent().getSerializableExtra("product");
        // Any local broadcast with this action triggers refresh for as long as the activity lives.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("nigotiation"));
        // Must run after language is read, because it branches on it.
        setUpstrings();

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The user record supplies PUSER and SBUSERNAME for the buyer path and PUSER for deletion.
        userdata = ComFunc.GetUser(getApplicationContext());
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recycler_View);
        back_button = findViewById(R.id.back_button);
        btnAccept = findViewById(R.id.btnAccept);
        toolbar_title = findViewById(R.id.toolbar_title);
        fields_parent = findViewById(R.id.fields_parent);
        loading = findViewById(R.id.loading);
        recyclerView.setHasFixedSize(true);
        // The loading animation stays hidden until an offer is being sent.
        loading.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }

        );

        // The list itself is not loaded here; onResume follows onCreate and calls refresh.
        getproduct();
        setUpClick();
        upload();

    }
    /**
     * Only the value "urdu" gives the Urdu set; every other language value, including empty, gives
     * the English set.
     */
    public void setUpstrings(){
        if (language.equals("urdu")) {
            title = "\u0631\u06cc\u0645\u0648\u0648";
            ContentText = "\u06a9\u06cc\u0627 \u0622\u067e \u0648\u0627\u0642\u0639\u06cc \u0627\u0633 \u0627\u0653\u0641\u0631 \u06a9\u0648 \u06c1\u0679\u0627\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f";
            yes = "\u062c\u06cc \u06c1\u0627\u06ba";
            no = "\u062c\u06cc \u0646\u06c1\u06cc\u06ba";
            remove = "\u06c1\u0679\u0627 \u062f\u06cc\u0627";
            ok = "\u0679\u06be\u06cc\u06a9 \u06c1\u06d2";
            error = "\u0688\u06cc\u0679\u0627 \u0628\u06cc\u0633 \u06a9\u0646\u06a9\u0634\u0646 \u0642\u0627\u0626\u0645 \u06a9\u0631\u0646\u06d2 \u0645\u06cc\u06ba \u063a\u0644\u0637\u06cc";
            wait = "\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba";
        } else {
            title = "Remove";
            ContentText = "Are you sure you want to remove ?";
            yes = "YES";
            no = "NO";
            remove = "removed";
            ok = "OK";
            error = "an error";
            wait = "Please wait";


        }
    }
    /**
     * Short taps do nothing. A long press opens the delete dialog only for the poster of that
     * offer: the seller, for a type 1 offer whose SELLER equals the product seller, or the named
     * buyer, for a type 0 offer. Every other long press is ignored.
     */
    public void setUpClick(){
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view,final int position) {
                // The position matches this list because refresh sets the list and the adapter
                // together.
                NegotiationModel negotiationModel = negotiationModels.get(position);
                if (user.equals(product.getSellerName()) && product.getSellerName().equals(negotiationModel.getSELLER()) && negotiationModel.getTYPE() == 1) {
                    delete(position);

                } else if (user.equals(negotiationModel.getBUYER()) && negotiationModel.getTYPE() == 0) {

                    delete(position);
                }
            }
        }));

    }
    /**
     * Every price field starts hidden. Choosing a radio button shows the single cash field for
     * cash, or the credit price and days fields for cash and credit. Inputs are length-capped and
     * hints show the rate unit.
     */
    public void upload(){

        final Button btnChange = findViewById(R.id.btnSubmit);




        txtChangeRate = findViewById(R.id.txtChangeRate);
        txtddays = findViewById(R.id.txtddays);
        txtChangeRate1 = findViewById(R.id.txtChangeRate1);
        txtQty = findViewById(R.id.txtQty);

        RadioGroup rgroup = findViewById(R.id.rgroup);
        txtChangeRate.setVisibility(View.GONE);
        txtChangeRate1.setVisibility(View.GONE);
        txtddays.setVisibility(View.GONE);
        // Prices are capped at 7 characters and days at 3, so days can be at most 999 and always
        // fit an int.
        txtChangeRate.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        txtChangeRate1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        txtddays.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cash) {

                    ptype = 0;
                    txtChangeRate.setVisibility(View.VISIBLE);
                    txtChangeRate1.setVisibility(View.GONE);
                    txtddays.setVisibility(View.GONE);
                } else if (checkedId == R.id.cashNcredit) {
                    ptype = 1;
                    txtChangeRate.setVisibility(View.GONE);
                    txtChangeRate1.setVisibility(View.VISIBLE);
                    txtddays.setVisibility(View.VISIBLE);
                }
            }
        });
        // Places the cursor after any existing text.
        txtChangeRate.setSelection(txtChangeRate.getText().length());

        // Urdu hints use the product's Urdu rate type. The quantity hint is set only in this
        // branch.
        if (language.equals("urdu")){
            txtChangeRate.setHint("\u0646\u0642\u062f \u0646\u0631\u062e / " + product.getuRATETYPE());
            txtChangeRate1.setHint("\u0627\u062f\u06be\u0627\u062f \u0646\u0631\u062e / " + product.getuRATETYPE());
            txtddays.setHint("\u0627\u062f\u06be\u0627\u062f \u06cc\u0648\u0645");
            txtQty.setHint("\u062a\u0639\u062f\u0627\u062f \u0646\u06af");
        }else {
            txtChangeRate.setHint("Cash Price /" + product.getRATETYPE());
            txtChangeRate1.setHint("Credit Price /" + product.getRATETYPE());
            txtddays.setHint("Credit days");

        }

        Button btnClose = findViewById(R.id.btnclose);

        // Decides who the offer is for, then sends the fields that ptype selects. The form is
        // hidden while the request runs.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A seller's counter-offer goes to the buyer of the first loaded offer, so at
                // least one offer must exist; an empty list shows the error toast and sends
                // nothing.
                if(product.getSellerName().equals(user)){
                    if (negotiationModels.isEmpty()) {
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    buyer = negotiationModels.get(0).getBUYER();
                    sbbuyer = negotiationModels.get(0).getSBBUYER();
                    type=1;
                }
                else
                {
                    buyer = userdata.getPUSER();
                    sbbuyer = userdata.getSBUSERNAME();
                    type=0;
                }

                // A cash offer sends the cash price with credit price 0, days 0 and a trailing
                // flag of 0. The credit branch below sends cash 0 with the credit price, the days
                // and a flag of 1.
                if(ptype==0 && validate(0)){
                    if(txtChangeRate.getText().length()==0 || txtQty.getText().length()==0 ){
                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }else {
                        // Disabling the button and hiding the fields blocks a second submit; both
                        // callbacks restore them.
                        btnChange.setEnabled(false);
                        loading.setVisibility(View.VISIBLE);
                        fields_parent.setVisibility(View.GONE);
                        // The price goes through Float.valueOf, so 12.5 is accepted; the quantity
                        // goes through Integer.valueOf.
                        apiInterface.setNegotiation(
                                RequestBody.create(MediaType.parse("text/plain"), product.getSellerName()),
                                product.getID(),
                                Float.valueOf(txtChangeRate.getText().toString()), (float) 0,
                                0,0,
                                ComFunc.cov1(product.getSbseller()),
                                ComFunc.cov1(buyer),
                                ComFunc.cov1(sbbuyer),
                                type,
                                Integer.valueOf(txtQty.getText().toString())
                        ).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                btnChange.setEnabled(true);
                                // Any response, whatever its status or body, counts as success
                                // here and reloads the thread.
                                refresh();
                                loading.setVisibility(View.GONE);
                                fields_parent.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                btnChange.setEnabled(true);
                                loading.setVisibility(View.GONE);
                                fields_parent.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                }else if(ptype==1 && validate(1)){
                    // Cash and credit needs the credit price, the days and the quantity; the cash
                    // field is not checked.
                    if(txtChangeRate1.getText().length()==0 || txtddays.getText().length()==0 || txtQty.getText().length()==0 ){
                        Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_LONG).show();

                    }else {
                        btnChange.setEnabled(false);
                        loading.setVisibility(View.VISIBLE);
                        fields_parent.setVisibility(View.GONE);
                        // Days are parsed with Integer.valueOf; the 3-character cap keeps them at
                        // or below 999.
                        apiInterface.setNegotiation(
                                RequestBody.create(MediaType.parse("text/plain"), product.getSellerName()),
                                product.getID(),
                                (float) 0,
                                Float.valueOf(txtChangeRate1.getText().toString()),
                                Integer.valueOf(txtddays.getText().toString()),
                                1,
                                ComFunc.cov1(product.getSbseller()),
                                ComFunc.cov1(buyer),
                                ComFunc.cov1(sbbuyer),
                                type,
                                Integer.valueOf(txtQty.getText().toString())
                        ).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                refresh();
                                btnChange.setEnabled(true);
                                loading.setVisibility(View.GONE);
                                fields_parent.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                btnChange.setEnabled(true);
                                loading.setVisibility(View.GONE);
                                fields_parent.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                else {
                    // Reached only while ptype is still -1, that is before any radio button has
                    // been checked.
                    Toasty.error(getApplicationContext(), "Price Must Be Less Then Previous").show();
                }
            }

        });
    }
    /**
     * The offer is captured before the dialog opens, so a refresh while it is open does not change
     * which ID gets deleted. Confirming sends the current user's PUSER with that ID, and the same
     * dialog then shows progress, success or error.
     */
    public void delete(int pos){
        final NegotiationModel negotiationModel = negotiationModels.get(pos);
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(title)
                .setContentText(ContentText)
                .setConfirmText(yes)
                .setCancelText(no)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // The dialog is reused in progress mode with Cancel hidden, so it cannot
                        // be dismissed mid-request.
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.setContentText(wait);
                        sDialog.showCancelButton(false);

                        apiInterface.deleteNegotiation(ComFunc.cov1(userdata.getPUSER()), negotiationModel.getID()).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Only a body equal to "true", in any case, counts as success.
                                // Calling equalsIgnoreCase on the literal means a null body falls
                                // to showError instead of throwing.
                                if ("true".equalsIgnoreCase(response.body())) {
                                    sDialog.setTitleText(remove)
                                            .setConfirmText(ok)
                                            .setContentText(null)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // The thread is reloaded only after the user taps OK
                                                    // on the success dialog.
                                                    refresh();
                                                    sDialog.dismiss();
                                                }
                                            })
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                                } else {

                                    showError(sDialog);

                                }

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                showError(sDialog);
                            }
                        });
                    }
                })
                .show();
    }
    /** Turns the dialog into the error state; its OK reloads the list. */
    private void showError(final SweetAlertDialog sDialog) {
        // The content text is cleared so the progress message does not stay under the error title.
        sDialog.setTitleText(error)
                .setConfirmText(ok)
                .setContentText(null)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        refresh();
                        sDialog.dismiss();
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Sends the action and price for the offer at pos with the "update" operation. A "true" body
     * leaves for ProductListActivity; anything else shows the error dialog.
     */
    public void update(int pos,String action,int price){
        final NegotiationModel negotiationModel = negotiationModels.get(pos);
                    final SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    sDialog.setContentText("");
                    sDialog.setTitleText(wait);
                    sDialog.showCancelButton(false);
                    sDialog.show();
                    apiInterface.updateNegotiations(action,negotiationModel.getID(),price,"update").enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if ("true".equalsIgnoreCase(response.body())) {
                                sDialog.dismiss();
                                Intent intent1 = new Intent(Negotiation.this, ProductListActivity.class);
                                // CLEAR_TASK together with NEW_TASK starts a fresh task, so Back
                                // from the product list cannot return to this screen.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);

                            } else {

                                showError(sDialog);

                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            showError(sDialog);
                        }
                    });

    }
    // The entered and current prices are read but not compared; every offer passes.
    public boolean validate(int i) {

        // These locals stay 0 when the field for the requested type is empty.
        int ptrc=0;
        int ptrcc=0;
        if(i==0 && txtChangeRate.getText().length()!=0)
            ptrc = Integer.valueOf(txtChangeRate.getText().toString());
        if(i==1 && txtChangeRate1.getText().length()!=0)
            ptrcc = Integer.valueOf(txtChangeRate1.getText().toString());
        // pc becomes the rounded credit price when one is set, otherwise the rounded cash price;
        // e.g. cash 120.6 with credit 0 gives 121.
        int pc= Math.round(product.getCASHPRICE());
        if(product.getCREDITPRICE()==0){
            pc=Math.round(product.getCASHPRICE());
        }
        else {
            pc=Math.round(product.getCREDITPRICE());
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
    /**
     * Loads the thread for this product and one user. A buyer sees their own thread; a seller sees
     * the thread of the "buyer" intent extra.
     */
    public void refresh(){
        String rUser = user;
        if(product.getSellerName().equals(user)){
            rUser=getIntent().getStringExtra("buyer");
        }
        apiInterface.getNegotiations(rUser,product.getID(),"list").enqueue(new Callback<List<NegotiationModel>>() {
            @Override
            public void onResponse(Call<List<NegotiationModel>> call, Response<List<NegotiationModel>> response) {
                // A null body, such as from an error status, keeps the previous list and adapter;
                // the refresh spinners are stopped and the error toast is shown.
                if (response.body() == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    findViewById(R.id.pbar).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                    return;
                }
                // A new adapter is built on every load, so the list read by the long-press handler
                // and the displayed rows stay the same object.
                negotiationModels = response.body();
                NegotiationAdapter negotiationAdapter = new NegotiationAdapter(negotiationModels,Negotiation.this);
                recyclerView.setAdapter(negotiationAdapter);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.pbar).setVisibility(View.GONE);

                // Scrolls to the newest entry at the bottom; e.g. 5 offers scroll to position 4.
                // With 0 or 1 offer there is nothing to scroll.
                if(negotiationModels.size()>=2){
                    recyclerView.scrollToPosition(negotiationModels.size()-1);

                }


            }

            @Override
            public void onFailure(Call<List<NegotiationModel>> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.pbar).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the product card in the header. The Urdu branch uses the U-prefixed getters. Prices
     * for "kg" show two decimals; other rate types are rounded and grouped. The credit line
     * appears only when the credit price is non-zero, the user is not "guest" and the visibility
     * permission is held.
     */
    public void getproduct(){
        itemView = findViewById(R.id.holder);
        permissions = ComFunc.GetUser(this).getPERMISSION();

        txtName = itemView.findViewById(R.id.txtPname);
        txtPrice = itemView.findViewById(R.id.txtPrice);
        imageView = itemView.findViewById(R.id.img);
        txtCraditPrice = itemView.findViewById(R.id.txtCraditPrice);
        txtMyTrade = itemView.findViewById(R.id.txtMyTrade);
        txtPriceLable = itemView.findViewById(R.id.txtPriceLable);
        txtSize = itemView.findViewById(R.id.txtSizePR) ;
        txtTradeMark = itemView.findViewById(R.id.txtTradeMarkPR);
        txtRemarks = itemView.findViewById(R.id.txtRemarksPR);
        txtLocation = itemView.findViewById(R.id.txtLocationPR);
        verfiedp = itemView.findViewById(R.id.verifedP);
        progressBar = itemView.findViewById(R.id.imgprogressbar);
        favrotIcon = itemView.findViewById(R.id.favrotIcon);

        if (language.equals("urdu")) {
            txtName.setText(product.getUTRADENAME());
            txtPriceLable.setText("\u0646\u0631\u062e / " + product.getuRATETYPE());
            if (product.getRATETYPE().equals("kg")) {
                // e.g. a cash price of 45.5 with credit 47.25 shows "45.50" and "47.25", with the
                // due days after the credit price.
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype!=2) {
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " \u0631\u0648\u067e\u06d2 (\u0646\u0642\u062f)");
                    txtCraditPrice.setText(String.format("%.2f", product.getCREDITPRICE()) + " \u0631\u0648\u067e\u06d2 (\u0627\u062f\u06be\u0627\u062f) " + product.getDUEDAYS() + " \u06cc\u0648\u0645");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText("");
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " \u0631\u0648\u067e\u06d2");

                } else {
                    txtCraditPrice.setText("");
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " \u0631\u0648\u067e\u06d2 (\u0646\u0642\u062f)");
                }
            } else {
                // e.g. a cash price of 1234567.6 is rounded to 1234568 and shown as "1,234,568".
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype!=2) {
                    txtPrice.setText(String.valueOf(formatter.format(Math.round(product.getCASHPRICE())) + " \u0631\u0648\u067e\u06d2 (\u0646\u0642\u062f)"));
                    txtCraditPrice.setText(formatter.format(Math.round(product.getCREDITPRICE())) + " \u0631\u0648\u067e\u06d2 (\u0627\u062f\u06be\u0627\u062f) " + product.getDUEDAYS() + " \u06cc\u0648\u0645");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText("");
                    txtPrice.setText(String.valueOf(formatter.format(Math.round(product.getCASHPRICE())) + " \u0631\u0648\u067e\u06d2"));

                } else {

                    txtCraditPrice.setText("");
                    txtPrice.setText(String.valueOf(formatter.format(Math.round(product.getCASHPRICE())) + " \u0631\u0648\u067e\u06d2 (\u0646\u0642\u062f)"));
                }
            }
            // When a size exists it is added in parentheses, using the Urdu size if it is
            // non-empty and the plain size otherwise.
            if (product.getSIZE().equals(""))
                txtSize.setText("");
            else {
                if(product.getUSZIE().equals(""))
                    txtName.setText(product.getUTRADENAME() + "(" + product.getSIZE() + ")");
                else
                    txtName.setText(product.getUTRADENAME() + "(" + product.getUSZIE() + ")");

            }
            // Emptiness is tested on the plain trademark, but the Urdu trademark is shown. If the
            // plain one is empty, the view is left as laid out.
            if (!product.getTRADEMARK().equals("")) {
                txtTradeMark.setText(" | " + product.getUTRADEMARK());

            }
            if (product.getREMARKS().equals(""))
                txtRemarks.setVisibility(View.GONE);
            else {
                txtRemarks.setText(product.getUREMARKS());

            }
            // Location is hidden when the country is empty; otherwise the Urdu location text is
            // shown.
            if (product.getCOUNTRY().equals(""))
                txtLocation.setVisibility(View.GONE);
            else
            {
                txtLocation.setText(product.getUSLOCATION());

            }        }
        else {
            txtName.setText(product.getTRADENAME());
            txtPriceLable.setText("Price/" + product.getRATETYPE());
            if (product.getRATETYPE().equals("kg")) {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype!=2) {
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                    txtCraditPrice.setText("PKR " + String.format("%.2f", product.getCREDITPRICE()) + " (Credit) " + product.getDUEDAYS() + " Days");

                } else if (user.equals("guest")) {
                    // In English the credit line is set to a single space rather than empty.
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()));

                } else {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                }
            } else {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype!=2) {
                    txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(product.getCASHPRICE())) + " (Cash)"));
                    txtCraditPrice.setText("PKR " + formatter.format(Math.round(product.getCREDITPRICE())) + " (Credit) " + product.getDUEDAYS() + " Days");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + formatter.format(Math.round(product.getCASHPRICE())));

                } else {

                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(product.getCASHPRICE())) + " (Cash)"));
                }
            }

            // Overwrites the name set above, adding the size in parentheses when there is one.
            if (product.getSIZE().equals(""))
                txtName.setText(product.getTRADENAME());
            else {
                txtName.setText(product.getTRADENAME() + "(" + product.getSIZE() + ")");

            }
            if (product.getTRADEMARK().equals(""))
                txtTradeMark.setVisibility(View.GONE);
            else {
                txtTradeMark.setText(" | " + product.getTRADEMARK());

            }
            if (product.getREMARKS().equals(""))
                txtRemarks.setVisibility(View.GONE);
            else {
                txtRemarks.setText(" | " + product.getREMARKS());

            }
            if (product.getCOUNTRY().equals(""))
                txtLocation.setVisibility(View.GONE);
            else
                txtLocation.setText(product.getSLOCATION());

        }
        // Only the exact string "true" shows the item as liked.
        if (product.getISFAV().equals("true")) {
            favrotIcon.setLiked(true);
        } else {
            favrotIcon.setLiked(false);
        }
        // Uses a case-insensitive comparison, unlike the other seller checks. The seller sees a
        // blue background and a verified badge; others see a white background and no badge.
        if (!product.getSellerName().equalsIgnoreCase(user)) {
            txtMyTrade.setBackgroundColor(Color.WHITE);
            verfiedp.setBackground(null);
        } else {
            txtMyTrade.setBackgroundColor(Color.BLUE);
            verfiedp.setBackground(getResources().getDrawable(R.drawable.verified_badge_seller));
        }
        progressBar.setVisibility(View.VISIBLE);
        // Loads the first image, so IMAGES must have at least one entry. The spinner is hidden on
        // success and on failure, and returning false lets Glide set the image or failure drawable
        // itself.
        Glide.with(this)
                .load(product.getIMAGES().get(0))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll a long name.
        txtName.setSelected(true);


    }

}
