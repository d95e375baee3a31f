/*
 * Shows one product's card at the top and, below it, a list of negotiation entries for that
 * product, each carrying a buyer. onCreate picks a layout by the stored language, wires the views
 * and fills the card through getproduct from the Product passed in the intent. The list is first
 * loaded by refresh from onResume and reloaded on swipe. refresh fetches the entries for the
 * stored user name and the product id and replaces negotiationModels. The tap handler in
 * setUpClick reads negotiationModels to open Negotiation for the tapped buyer with the same
 * product.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.NegotiationListAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.NegotiationListModel;
import com.cyvilia.mandionline.models.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NegotiationList extends AppCompatActivity {

    RecyclerView recyclerView;
    ApiInterface apiInterface;
    User userdata;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String language;
    Button back_button,btnAccept;
    Button btnRN;
    String buyer;

    /**
     * Starts empty and is replaced, not mutated, by each refresh; the tap handler reads this field
     * at tap time, so its positions match the adapter most recently set.
     */
    List<NegotiationListModel> negotiationModels= new ArrayList<>();

    String user;
    TextView toolbar_title;
    String sbbuyer;

    ViewGroup itemView;
    TextView txtPrice, txtName, txtMyTrade, txtTradeMark, txtRemarks, txtLocation, txtCraditPrice, txtPriceLable, txtYear, txtSize;
    TextView verfiedp;
    ImageView imageView;
    ProgressBar progressBar;
    LikeButton favrotIcon;
    /**
     * Grouping pattern used for rate types other than kg, after rounding: for example, 1234567.6
     * rounds to 1234568 and prints as 1,234,568.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    List<String> permissions;
    Product product;
    /**
     * Compared with 2 in every cash/credit visibility check in getproduct; at its initial 0 that
     * term passes.
     */
    int ptype=0;
    Integer type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language and name come from the default SharedPreferences with empty defaults, and only
        // the exact value "urdu" selects the Urdu layout. Both layouts must define every id looked
        // up below, since the same findViewById calls follow either way.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
        if(language.equals("urdu")){
            setContentView(R.layout.activity_negotiation_list_urdu);
        }else{
            setContentView(R.layout.activity_negotiation_list);
        }

        // The launching intent must carry a Product under "product": getproduct and refresh
        // dereference it without a null check.
        product = (Product) getIntent().getSerializableExtra("product");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userdata= ComFunc.GetUser(getApplicationContext());
        mSwipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        recyclerView=findViewById(R.id.recycler_View);
        back_button = (Button) findViewById(R.id.back_button);
        btnAccept = (Button) findViewById(R.id.btnAccept);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // getproduct needs language, user and product, so it must stay after they are set above.
        // The list is not loaded here, because onResume, which follows onCreate, calls refresh.
        getproduct();
        setUpClick();

    }

    public void setUpClick(){
        // Position indexes negotiationModels as it stands at tap time, which refresh keeps in step
        // with the adapter it installs.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This local buyer shadows the field; only this entry's buyer is passed on,
                // together with the displayed product.
                String buyer=negotiationModels.get(position).getBUYER();

                Intent intent = new Intent(NegotiationList.this, Negotiation.class);
                intent.putExtra("buyer",buyer);
                intent.putExtra("product",product);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from Negotiation shows the current
        // entries.
        refresh();
    }

    public void refresh(){
        // The query uses the stored user name, the product id and the literal "users". Retrofit
        // delivers this callback on the main thread, so touching views inside it is allowed.
        apiInterface.getNegotiationList(user,product.getID(),"users").enqueue(new Callback<List<NegotiationListModel>>() {
            @Override
            public void onResponse(Call<List<NegotiationListModel>> call, Response<List<NegotiationListModel>> response) {

             // Retrofit gives a null body for unsuccessful responses; swapping in an empty list
             // keeps the adapter and the size check below from dereferencing null.
             negotiationModels=response.body();
                if(negotiationModels==null){
                    negotiationModels=new ArrayList<>();
                }
                NegotiationListAdapter negotiationListAdapter=new NegotiationListAdapter(negotiationModels,getApplicationContext());
                recyclerView.setAdapter(negotiationListAdapter);
                // Both success and failure stop the swipe spinner and hide the initial progress
                // bar, so neither stays visible after any outcome.
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.pbar).setVisibility(View.GONE);
                // Jumps to the last entry: for example, 5 entries scroll to position 4. With one
                // entry, position 0 is already showing.
                if(negotiationModels.size()>=2){
                    recyclerView.scrollToPosition(negotiationModels.size()-1);
                }
            }

            @Override
            public void onFailure(Call<List<NegotiationListModel>> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.pbar).setVisibility(View.GONE);
                // Shows the throwable's toString, its class name and message, as is.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the product card from product, using Urdu fields and labels when language is "urdu"
     * and English ones otherwise. Price text follows the same three cases in each language. Cash
     * and credit both show when the credit price is nonzero, user is not "guest", the permissions
     * include "cashcreditratevisibilty" and ptype is not 2. For "guest" only the cash price shows,
     * with no suffix. In every other case only the cash price shows, marked as cash.
     */
    public void getproduct() {


        itemView = findViewById(R.id.holder);
        // Permissions come from a fresh ComFunc.GetUser call rather than from userdata.
        permissions = ComFunc.GetUser(this).getPERMISSION();
        txtName = itemView.findViewById(R.id.txtPname);
        txtPrice = itemView.findViewById(R.id.txtPrice);
        imageView = itemView.findViewById(R.id.img);
        txtCraditPrice = itemView.findViewById(R.id.txtCraditPrice);
        txtMyTrade = itemView.findViewById(R.id.txtMyTrade);
        txtPriceLable = itemView.findViewById(R.id.txtPriceLable);
        txtSize = itemView.findViewById(R.id.txtSizePR);
        txtTradeMark = itemView.findViewById(R.id.txtTradeMarkPR);
        txtRemarks = itemView.findViewById(R.id.txtRemarksPR);
        txtLocation = itemView.findViewById(R.id.txtLocationPR);
        verfiedp = itemView.findViewById(R.id.verifedP);
        progressBar = itemView.findViewById(R.id.imgprogressbar);
        favrotIcon = itemView.findViewById(R.id.favrotIcon);
        if (language.equals("urdu")) {
            txtName.setText(product.getUTRADENAME());
            txtPriceLable.setText("نرخ / "+product.getuRATETYPE());
            // Per-kg rates keep two decimals via %.2f, so 12.5 shows as 12.50 under an English
            // default locale. Other rate types are rounded to a whole number and grouped with
            // formatter.
            if (product.getRATETYPE().equals("kg")) {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");
                    txtCraditPrice.setText(String.format("%.2f", product.getCREDITPRICE()) + " روپے (ادھار) " + product.getDUEDAYS() + " یوم");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText("");
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے");
                } else {
                    txtCraditPrice.setText("");
                    txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");
                }
            } else {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {
                    txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE()))+" روپے (نقد)");
                    txtCraditPrice.setText(formatter.format(Math.round(product.getCREDITPRICE())) + " روپے (ادھار) " + product.getDUEDAYS() + " یوم");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText("");
                    txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE()))+" روپے");
                } else {
                    txtCraditPrice.setText("");
                    txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE()))+" روپے (نقد)");
                }
            }


            // When a size is present, the name gains it in parentheses, preferring the Urdu size
            // USZIE and falling back to SIZE when that is empty.
            if(product.getSIZE().equals("")){
                txtSize.setText("");
            }
            else{
                if(product.getUSZIE().equals("")){
                    txtName.setText(product.getUTRADENAME()+"("+product.getSIZE()+")");
                }
                else{
                    txtName.setText(product.getUTRADENAME()+"("+product.getUSZIE()+")");
                }
            }
            if (product.getTRADEMARK().equals("")) {
            } else {
                txtTradeMark.setText(" | " + product.getUTRADEMARK());
            }
            if (product.getREMARKS().equals("")) {
                txtRemarks.setVisibility(View.GONE);
            } else {
                txtRemarks.setText(product.getUREMARKS());
            }
            // Visibility is keyed on COUNTRY, while the text shown is the Urdu seller location.
            if (product.getCOUNTRY().equals("")) {
                txtLocation.setVisibility(View.GONE);
            } else {
                txtLocation.setText(product.getUSLOCATION());
            }
        } else {
            txtName.setText(product.getTRADENAME());
            txtPriceLable.setText("Price/"+product.getRATETYPE());
            if (product.getRATETYPE().equals("kg")) {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                    txtCraditPrice.setText("PKR " + String.format("%.2f", product.getCREDITPRICE()) + " (Credit) " + product.getDUEDAYS() + " Days");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()));
                } else {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                }
            } else {
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {
                    txtPrice.setText("PKR " + formatter.format(Math.round(product.getCASHPRICE())) + " (Cash)");
                    txtCraditPrice.setText("PKR " + formatter.format(Math.round(product.getCREDITPRICE())) + " (Credit) " + product.getDUEDAYS() + " Days");
                } else if (user.equals("guest")) {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + formatter.format(Math.round(product.getCASHPRICE())));
                } else {
                    txtCraditPrice.setText(" ");
                    txtPrice.setText("PKR " + formatter.format(Math.round(product.getCASHPRICE())) + " (Cash)");
                }
            }
            // For example, trade name X with size Y shows as X(Y); an empty size leaves the plain
            // trade name.
            if(product.getSIZE().equals("")){
                txtName.setText(product.getTRADENAME());
            }
            else{
                txtName.setText(product.getTRADENAME()+"("+product.getSIZE()+")");
            }
            if (product.getTRADEMARK().equals("")) {
                txtTradeMark.setVisibility(View.GONE);
            } else {
                txtTradeMark.setText(" | " + product.getTRADEMARK());
            }
            // Empty remarks and location are hidden with GONE; non-empty remarks get the same " |
            // " separator as the trademark.
            if (product.getREMARKS().equals("")) {
                txtRemarks.setVisibility(View.GONE);
            } else {
                txtRemarks.setText(" | " + product.getREMARKS());
            }
            if (product.getCOUNTRY().equals("")) {
                txtLocation.setVisibility(View.GONE);
            } else {
                txtLocation.setText(product.getSLOCATION());
            }
        }
        // ISFAV is a string, so only the exact text "true" marks the like button as liked.
        if (product.getISFAV().equals("true")) {
            favrotIcon.setLiked(true);
        } else {
            favrotIcon.setLiked(false);
        }

        // A case-insensitive match of the seller name with the stored user name marks the product
        // as the user's own, giving a blue background and the seller badge. Any other product gets
        // white and no badge.
        if (!product.getSellerName().equalsIgnoreCase(user)) {
            txtMyTrade.setBackgroundColor(Color.WHITE);
            verfiedp.setBackground(null);
        } else {
            txtMyTrade.setBackgroundColor(Color.BLUE);
            verfiedp.setBackground(getResources().getDrawable(R.drawable.verified_badge_seller));
        }
        progressBar.setVisibility(View.VISIBLE);
        // Only the first image URL is loaded, so getIMAGES() must hold at least one entry. The
        // spinner shown just before is hidden in both callbacks, and returning false leaves Glide
        // to put the image or the error drawable into imageView as usual.
        Glide.with(this).load(product.getIMAGES().get(0)).listener(new RequestListener<Drawable>() {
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
        }).into(imageView);
        // Selection is what lets a TextView with marquee ellipsizing scroll its text.
        txtName.setSelected(true);
    }


}
