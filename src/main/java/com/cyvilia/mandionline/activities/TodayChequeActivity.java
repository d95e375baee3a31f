/*
 * Shows the signed-in user's matured cheques for one transaction type, fetched from the server as
 * a list and summed into a closing total. onCreate reads the language and user name from default
 * shared preferences, picks an Urdu or English layout and labels, and builds a two-item popup
 * menu. It then calls initRecyclerView, which sends the first, bank-wise request. Later loads go
 * through refresh, from pull-to-refresh or a menu pick, and each response replaces the adapter and
 * recomputes the total through getTotal. The fields name, ttype, apiInterface, recyclerView and
 * mSwipeRefreshLayout are set before any request and are shared by the load methods and their
 * callbacks.
 */
package com.cyvilia.mandionline.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.AppStatus;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.MultiChequesAdapter;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.MultiChequeModel;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayChequeActivity extends AppCompatActivity {
    Button btnback,btnMenu;
    LinearLayout toolbar3;
    TextView txtRange,txtCount,txtTotalAmount,txtClosing,totalAmountLable,countLable,toolBartitle,txtClosingLable;
    DecimalFormat formatter = new DecimalFormat("########.##");
    String language,ttype,name;
    LinearLayout layout_top;
    /**
     * Popup with two entries; its listener maps position 0 to a bank-wise reload and position 1 to
     * a party-wise reload.
     */
    PowerMenu powerMenu;

    ApiInterface apiInterface;
    RecyclerView recyclerView;
    MultiChequesAdapter mAdapter;
    /**
     * Holds the most recent response body, including null when a response carried no body.
     */
    List<MultiChequeModel> chequeList;

    SwipeRefreshLayout mSwipeRefreshLayout;
    GifTextView progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values default to empty strings, so a missing language falls through to the English
        // layout and an empty name is still sent with requests.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language=prefs.getString("language","");
        name=prefs.getString("name","");
        if (language.equalsIgnoreCase("urdu")){
            setContentView(R.layout.today_activity_cheque_urdu);
        }
        else{
            setContentView(R.layout.today_activity_cheque);
        }

        btnback = (Button)findViewById(R.id.back_button_notifications);
        toolBartitle = (TextView)findViewById(R.id.toolbar_title_notifications);
        layout_top = (LinearLayout)findViewById(R.id.layout_top);
        toolbar3 = (LinearLayout)findViewById(R.id.toolbar3);
        txtRange=(TextView)findViewById(R.id.txtRange);
        txtClosing=(TextView)findViewById(R.id.txtClosing);
        txtClosingLable=(TextView)findViewById(R.id.txtClosingLable);
        btnMenu=(Button)findViewById(R.id.btnMenu);

        // The launching intent must supply this extra because equalsIgnoreCase is called on it
        // below. "tdr" selects the receivable wording and any other value selects the payable
        // wording, and the same value goes with every request.
        ttype =getIntent().getStringExtra("ttype");

        // While the button stays GONE, the popup cannot be opened from it, and the click handler
        // set at the end of onCreate never fires.
        btnMenu.setVisibility(View.GONE);

        if (language.equals("urdu")){
            if (ttype.equalsIgnoreCase("tdr")) {
                toolBartitle.setText("وصول شدہ چیک تیار ہیں");
                txtClosingLable.setText("کل تیار رقم واجب الوصول");
            }else{
                toolBartitle.setText("ادا شدہ چیک تیار ہیں");
                txtClosingLable.setText("کل تیار رقم واجب الادا");
            }
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            /*
                powermanu initialization
            *
            * */
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem("Bank Wise", false))
                    .addItem(new PowerMenuItem("Party Wise ", false))
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(getResources().getColor(R.color.white)))
                    .setTextColor(getResources().getColor(R.color.engcolor))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();

        }else{
            if (ttype.equalsIgnoreCase("tdr")) {
                toolBartitle.setText("Received Mature Cheques");
                txtClosingLable.setText("Total Matured Amount Receivable");
            }else{
                toolBartitle.setText("Paid Mature Cheques");
                txtClosingLable.setText("Total Matured Amount Payable");
            }
            // Built the same way as the Urdu branch, so menu positions mean the same in both
            // languages.
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem("Bank Wise", false))
                    .addItem(new PowerMenuItem("Party Wise ", false))
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setDividerHeight(2)
                    .setDivider(new ColorDrawable(getResources().getColor(R.color.white)))
                    .setTextColor(getResources().getColor(R.color.engcolor))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                    .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
        }
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run after name and ttype are read, because it issues the first request with them.
        initRecyclerView();

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerMenu.showAsAnchorLeftTop(btnMenu);
            }
        });
    }

    public void initRecyclerView(){
        // refresh also uses this client, so refresh must not be called before initRecyclerView has
        // run.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager  = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleItemDecorator(0));
        // The first load is always bank-wise, matching menu position 0. The call object is created
        // even when offline but is only enqueued when online.
        Call<List<MultiChequeModel>> call = apiInterface.getTodayCheques(name,ttype,"bkwise");

        // When offline no request is sent and no refresh listener is attached, so pulling to
        // refresh triggers no load.
        if (AppStatus.getInstance(this).isOnline()) {
            call.enqueue(new Callback<List<MultiChequeModel>>() {
                @Override
                public void onResponse(Call<List<MultiChequeModel>> call, Response<List<MultiChequeModel>> response) {
                    // The progress view is looked up and shown only once a response arrives. It is
                    // hidden again on both the null-body path and the success path.
                    progressBar = (GifTextView) findViewById(R.id.pbar);
                    progressBar.setVisibility(View.VISIBLE);
                    chequeList = response.body();
                    // Retrofit gives a null body for unsuccessful responses, so an error status
                    // ends here with the list and total untouched.
                    if (chequeList == null) {
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // The total is computed from the same list the adapter is given, so the
                    // closing figure matches the rows shown.
                    getTotal(chequeList);
                    mAdapter = new MultiChequesAdapter(chequeList, TodayChequeActivity.this);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                            recyclerView, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {

                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<List<MultiChequeModel>> call, Throwable t) {

                    // On failure only the throwable's text is shown. The progress view is never
                    // made visible on this path, so nothing needs hiding.
                    Toast.makeText(getApplicationContext(),t.toString(),Toast.LENGTH_LONG).show();
                    Log.d("exception",t.toString());
                }
            });

            // Pull-to-refresh always reloads bank-wise, even after the menu switched to
            // party-wise.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh("bkwise");
                }
            });
        }
        else{
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            Log.v("Home", "############################You are not online!!!!");
        }
    }

    /**
     * Reloads with the given grouping ("bkwise" or "ptwise" as used here) and swaps in a new
     * adapter. The refresh spinner is turned on before the call and turned off on each outcome:
     * null body, success or failure.
     */
    public void refresh(String condition){

        mSwipeRefreshLayout.setRefreshing(true);
        Call<List<MultiChequeModel>> call = apiInterface.getTodayCheques(name,ttype,condition);
        call.enqueue(new Callback<List<MultiChequeModel>>() {
            @Override
            public void onResponse(Call<List<MultiChequeModel>> call, Response<List<MultiChequeModel>> response) {
                chequeList = response.body();
                if (chequeList == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(true);
                mAdapter = new MultiChequesAdapter(chequeList, TodayChequeActivity.this);
                recyclerView.setAdapter(mAdapter);
                getTotal(chequeList);
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<List<MultiChequeModel>> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Adds getTOTAL of every item and shows the sum as integer text, so an empty list shows "0"
     * and totals 1500 and 2500 show "4000". The sum is an int, so += narrows each item's value to
     * int if its type is wider, and a sum past Integer.MAX_VALUE wraps around.
     */
    public void getTotal( List<MultiChequeModel> list){
        int sum=0;
        for (int i = 0; i<list.size();i++){
            sum+=list.get(i).getTOTAL();
        }
        txtClosing.setText(String.valueOf(sum));
    }

    /**
     * Reloads the list with the grouping for the picked entry. A position other than 0 or 1 only
     * updates the selection and closes the menu.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();
            switch (position){
                case 0: refresh("bkwise"); break;
                case 1: refresh("ptwise"); break;
            }
        }
    };
}
