/*
 * Polls the server every three seconds for notifications for the user name saved in default shared
 * preferences, and shows each returned record as a system notification. A java.util.Timer fires on
 * its own background thread. Each tick posts a Runnable to mHandler, so the request is started on
 * the thread that created the service, and Retrofit's enqueue then runs the call asynchronously.
 * Tapping a notification opens NotificationDetails with the record attached as an extra. Polling
 * starts in onCreate and stops when onDestroy cancels the timer; binding is refused.
 */
package com.cyvilia.mandionline;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.cyvilia.mandionline.activities.NotificationDetails;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationService extends Service {
    /**
     * Created in a field initializer, so it attaches to the looper of the thread that constructs
     * the service, which for a Service is the main thread.
     */
    private Handler mHandler = new Handler();   // android.os.Handler
    private Timer mTimer = null;    // java.util.Timer
    /**
     * With scheduleAtFixedRate and a zero delay, the first poll runs at once and later ones follow
     * every 3000 ms, each timed from the first run rather than from the end of the previous one.
     */
    public static final long INTERVAL = 1000 * 3;   // 3 seconds
    ApiInterface apiInterface;

    /**
     * Replaced by each successful response and read only inside that callback, so it just holds
     * the latest batch.
     */
    List<NotifiactionData> notifiactionDataList;

    @Override
    public void onCreate() {
        // The Retrofit proxy is built once and reused by every tick.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mTimer = new Timer();
        }

        mTimer.scheduleAtFixedRate(
                new TimeDisplayTimerTask(),    // task
                0,            // delay
                INTERVAL        // period
        );
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "In Destroy", Toast.LENGTH_SHORT).show();
        // This stops future ticks only. Runnables already posted to mHandler and calls already
        // enqueued still finish and can still show notifications.
        mTimer.cancel();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Throwing here means clients must start this service rather than bind to it.
        throw new UnsupportedOperationException("unsupported Operation");
    }

    private class TimeDisplayTimerTask extends TimerTask {
        @Override
        public void run() {
            // poll for new notifications on the handler's thread
            mHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                  SharedPreferences myPreferences
                                          = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                  // Read again on every tick, so a changed name is used from the
                                  // next poll on; if the key is absent, an empty string is sent.
                                  String userName = myPreferences.getString("name", "");
                                  Call<List<NotifiactionData>> callHome = apiInterface.getUpdatedNotification(userName);

                                  callHome.enqueue(new Callback<List<NotifiactionData>>() {
                                      @Override
                                      public void onResponse(Call<List<NotifiactionData>> call, Response<List<NotifiactionData>> response) {
                                          // body() is null for a non-2xx response and that case is
                                          // skipped, as are failures in onFailure, so the next
                                          // tick simply tries again.
                                          notifiactionDataList = response.body();
                                          if (notifiactionDataList != null) {
                                              for (NotifiactionData s : notifiactionDataList) {

                                                  Uri alarmSound = RingtoneManager
                                                          .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                                  // The record's ID is both the PendingIntent request
                                                  // code and the notification id. A later record with
                                                  // the same ID replaces the shown notification, and
                                                  // FLAG_UPDATE_CURRENT swaps in the new record's
                                                  // extras.
                                                  int id = s.getID();
                                                  Intent i = new Intent(getApplicationContext(), NotificationDetails.class);
                                                  i.putExtra("noti", s);
                                                  PendingIntent pi = PendingIntent.getActivity(NotificationService.this, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
                                                  NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationService.this);
                                                  builder.setContentTitle(s.getHEADER());
                                                  builder.setContentText(s.getMESSAGE());
                                                  builder.setAutoCancel(true);
                                                  builder.setSound(alarmSound);
                                                  builder.setSmallIcon(R.drawable.logo1);
                                                  builder.setContentIntent(pi).build();
                                                  NotificationManager notificationManager = (NotificationManager)
                                                          getSystemService(NOTIFICATION_SERVICE);
                                                  notificationManager.notify(id, builder.build());
                                              }
                                          }
                                      }

                                      @Override
                                      public void onFailure(Call<List<NotifiactionData>> call, Throwable t) {
                                      }
                                  });
                              }
                          }
            );
        }
    }
}
