package com.cyvilia.mandionline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network right now.
 */
public class AppStatus {

    private static AppStatus instance = new AppStatus();
    private ConnectivityManager connectivityManager;

    /**
     * The single instance keeps the ConnectivityManager of the context given last.
     */
    public static AppStatus getInstance(Context context) {
        instance.connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return instance;
    }

    /**
     * True when the active network is connected. No active network, as in airplane mode, gives
     * false.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
