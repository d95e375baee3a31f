package com.cyvilia.mandionline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One shared Retrofit for the whole app. The base URL is read on every call from the default
 * preference "base_url", falling back to R.string.base_url, and the instance is rebuilt when that
 * URL changes. Scalars is registered first so String, Integer and other plain bodies are read as
 * text; every other type goes through Gson. Callbacks run on the main thread, as Retrofit does on
 * a device.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static String baseUrl = null;

    public static synchronized Retrofit getClient() {
        Context context = MySuperAppApplication.getContext();
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("base_url", context.getString(R.string.base_url));

        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
