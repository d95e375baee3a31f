/*
 * Marks the user offline when the app's task is removed: onTaskRemoved stops the service, and
 * onDestroy then calls ComFunc.setOnline(0).
 */
package com.cyvilia.mandionline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class OnClearFromRecentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY: if the system kills the process, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ComFunc.setOnline(0);
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
