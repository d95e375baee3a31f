/*
 * Fetches one buy-history entry by the id passed in the launching intent and forwards it to the
 * order-details screen, choosing the Urdu or English version from the language preference. Its own
 * layout is visible only while the request runs. On success it is replaced by a new task holding
 * the details screen; on any error it stays open and shows a toast.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class buyHelper extends AppCompatActivity {
    ApiInterface apiInterface;
    String user;
    String language;
    int data_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_helper);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language=prefs.getString("language","");
        user=prefs.getString("name","");
        // A missing extra yields 0, and that id is still sent to the server.
        data_id = getIntent().getIntExtra("data_id",0);
        apiInterface.getSingleBuyHistory(data_id,user).enqueue(new Callback<BuyHistoryModelSingle>() {
            @Override
            public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                // A non-2xx status or an empty body shows the HTTP reason phrase and leaves the
                // user on this screen.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent i;
                if (language.equals("urdu")){
                    i = new Intent(getApplicationContext(),MyOrderDetailsUrdu.class);
                }else{
                    i = new Intent(getApplicationContext(),MyOrderDetails.class);
                }
                // The details screen starts a cleared task, so pressing back there does not return
                // here.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("product", response.body().getProduct());
                i.putExtra("history", response.body().getBuying());

                startActivity(i);
            }

            @Override
            public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(getApplicationContext(),String.valueOf(t.getMessage()),Toast.LENGTH_LONG).show();
            }
        });
    }
}
