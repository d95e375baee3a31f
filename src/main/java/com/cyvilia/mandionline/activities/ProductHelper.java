/*
 * Handles a product deep link: it pulls a numeric id out of the intent's Uri and sends users with
 * no stored name to Login along with the same link. Otherwise it fetches that product through
 * ApiInterface.getProductSingle. On a usable response it opens ProductDetails with the first
 * product and finishes. On a bad link, an empty result or a network failure it shows nothing
 * further and finishes.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductHelper extends AppCompatActivity {
    String user,language;
    ApiInterface apiInterface;
    /**
     * The product id parsed from the link; set before either the login branch or the request runs.
     */
    int data_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_helper);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = pref.getString("language","");
        // An empty "name" preference, including one that was never stored, counts as not logged in
        // below.
        user = pref.getString("name","");

        Uri data = this.getIntent().getData();
        // the product id is the sixth path segment of the deep link
        String[] parts = data == null ? new String[0] : data.toString().split("/");
        // A missing or non-numeric segment ends the activity before any login redirect or network
        // call.
        try {
            data_id=Integer.valueOf(parts[5]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            finish();
            return;
        }

        if(user.equals("")){
            Toast.makeText(getApplicationContext(),"you are not logged in please login first",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ProductHelper.this, Login.class);
            intent.putExtra("parent","helper");
            intent.setData(data);
            // The link travels on as the Login intent's data. NEW_TASK with CLEAR_TASK removes
            // this activity along with the rest of the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {

            apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                @Override
                public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                    // The Retrofit callback runs on the main thread, so views can be changed here
                    // directly.
                    findViewById(R.id.progressBar2).setVisibility(View.GONE);
                    List<Product> products = response.body();
                    // A non-2xx status, a null body and an empty list are all treated as not
                    // found; only element 0 is passed on.
                    if(!response.isSuccessful() || products == null || products.isEmpty()){
                        Toast.makeText(getApplicationContext(),"product not found",Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    Intent intent = new Intent(ProductHelper.this, ProductDetails.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("product",products.get(0));
                    intent.putExtra("parent",1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<List<Product>> call, Throwable t) {
                    // String.valueOf turns a null exception message into the text "null" before it
                    // is shown.
                    Toast.makeText(getApplicationContext(),String.valueOf(t.getMessage()),Toast.LENGTH_LONG).show();
                    finish();
                }
            });


        }



    }



}
