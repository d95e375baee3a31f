/*
 * Shows the user's ledger totals per category, in an English or Urdu layout chosen from the
 * "language" preference. The totals are fetched asynchronously from getLedgerSummary for the
 * current user. Tapping a category panel opens the matching ledger list with a "ttype" extra. The
 * label under the overall total says, by the total's sign, whether the net amount is receivable or
 * payable.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.SummaryModel;
import com.cyvilia.mandionline.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LedgerSummary extends AppCompatActivity {

    TextView selling,buying,sc,all,allLable;
    Button btnBack;
    LinearLayout layout_top;
    ApiInterface apiInterface;
    User user;

    RelativeLayout sellingp,buyingp,scp,allp;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("language", "");

        // The layout is chosen before any findViewById call, so both layouts must define every id
        // looked up below.
        if(language.equals("urdu"))
        {
            setContentView(R.layout.activity_ledger_summary_urdu);
        }
        else
        {
            setContentView(R.layout.activity_ledger_summary);
        }


        selling = (TextView)findViewById(R.id.selling);
        buying = (TextView)findViewById(R.id.buying);
        sc = (TextView)findViewById(R.id.sc);
        all = (TextView)findViewById(R.id.all);

        sellingp = (RelativeLayout)findViewById(R.id.sellingp);
        buyingp = (RelativeLayout)findViewById(R.id.buyingp);
        scp = (RelativeLayout)findViewById(R.id.scp);
        allp = (RelativeLayout)findViewById(R.id.allp);

        allLable = (TextView)findViewById(R.id.allLable);


        layout_top = (LinearLayout)findViewById(R.id.layout_top);
        btnBack = (Button)findViewById(R.id.btnBack);

        user = ComFunc.GetUser(getApplicationContext());

        final Intent i;

        if(language.equals("urdu"))
        {
            // The Urdu header colour comes from a string resource parsed by Color.parseColor,
            // which throws IllegalArgumentException if the string is not a valid colour.
            layout_top.setBackgroundColor(Color.parseColor(getString(R.string.urducolor)));
            i = new Intent(this, LadgerActivityUrdu.class);
        }
        else
        {
            layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            i = new Intent(this, LadgerActivity.class);
        }



        // Each panel tap overwrites "ttype" on the one shared Intent before starting it, as in
        // LedgerHelper, so only the latest tap's value is sent.
        buyingp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.putExtra("ttype", "buying");
                startActivity(i);
            }
        });
        sellingp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.putExtra("ttype", "selling");
                startActivity(i);
            }
        });
        scp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.putExtra("ttype", "sc");
                startActivity(i);
            }
        });
        allp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.putExtra("ttype", "all");
                startActivity(i);
            }
        });

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Retrofit runs the request off the main thread and delivers the callback on it, so the
        // views can be set directly. Until the response arrives, the views keep their layout text.
        apiInterface.getLedgerSummary(user.getPUSER()).enqueue(new Callback<SummaryModel>() {
            @Override
            public void onResponse(Call<SummaryModel> call, Response<SummaryModel> response) {
                SummaryModel model = response.body();
                // A response without a body, such as an unsuccessful one, leaves the screen
                // unchanged.
                if(model == null) return;
                selling.setText(model.getSelling());
                buying.setText(model.getBuying());
                sc.setText(model.getSc());
                all.setText(model.getAll());

                // The sign of the overall total picks the label: a total of 1500 reads receivable,
                // -200 reads payable, and exactly 0 keeps the label from the layout.
                if(Float.valueOf(model.getAll())>0)
                {
                    if(language.equals("urdu"))
                    {
                        allLable.setText("کل رقم واجب الوصول");
                    }
                    else
                    {
                        allLable.setText("Total Amount Receivable");
                    }

                }
                else if(Float.valueOf(model.getAll())<0){
                    if(language.equals("urdu"))
                    {
                        allLable.setText("کل رقم واجب الادا");
                    }
                    else
                    {
                        allLable.setText("Total Amount Payable");
                    }
                }
            }

            // A failed request is ignored: the totals stay as laid out and nothing is retried.
            @Override
            public void onFailure(Call<SummaryModel> call, Throwable t) {

            }
        });
    }
}
