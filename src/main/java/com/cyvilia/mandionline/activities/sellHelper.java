/*
 * Fetches one sell-history entry by the id from the launching intent and opens SellHistroyDetails
 * with its product and history in a new, cleared task. The user name and language come from
 * default shared preferences. An unsuccessful response or one without a body shows a toast with
 * the HTTP reason phrase and keeps this screen open.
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
import com.cyvilia.mandionline.models.SellHistoryModelSingle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class sellHelper extends AppCompatActivity {
    ApiInterface apiInterface;
    String user, language;
    int data_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_helper);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        // A missing extra yields 0, and that id is still sent to the server.
        data_id = getIntent().getIntExtra("data_id", 0);
        apiInterface.getSingleSellHistory(data_id, user).enqueue(new Callback<SellHistoryModelSingle>() {
            @Override
            public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                // Retrofit leaves the body null for error statuses, so both checks are needed
                // before getProduct is called below.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent i;
                if (language.equals("urdu")) {
                    i = new Intent(getApplicationContext(), SellHistroyDetails.class);
                } else {
                    i = new Intent(getApplicationContext(), SellHistroyDetails.class);
                }
                // The new, cleared task means back from the details screen does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Intent intent = i;
                // Uses the same extra keys, "product" and "history", as the buy flow.
                intent.putExtra("product", response.body().getProduct());
                intent.putExtra("history", response.body().getBuying());
                startActivity(intent);

            }

            @Override
            public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {

            }
        });
    }
}
