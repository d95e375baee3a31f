/*
 * Turns each Firebase Cloud Messaging data message into a notification, a local broadcast, a
 * user-info refresh or a forced logout, chosen by its integer "ntype". onMessageReceived reloads
 * shared fields (language, user name, token, user record, random id, sound) and then branches on
 * SDK level. From Android O it recreates the channel and uses Notification.Builder; below O it
 * uses NotificationCompat.Builder. Types tied to a server record fetch it through the Retrofit
 * ApiInterface, and picture types load the image with Glide or getBitmapFromURL before posting.
 * Text comes from "utitle"/"ubody" when the stored language is "urdu", else from "title"/"body".
 */
package com.cyvilia.mandionline.firbaseNotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.accountkit.AccountKit;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.BidDetails;
import com.cyvilia.mandionline.activities.Logout;
import com.cyvilia.mandionline.activities.Negotiation;
import com.cyvilia.mandionline.activities.Notifications;
import com.cyvilia.mandionline.activities.NotificationsQuotes;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductDetailsSell;
import com.cyvilia.mandionline.activities.buyHelper;
import com.cyvilia.mandionline.activities.sellHelper;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.models.User;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmMessagingService extends FirebaseMessagingService {
     /**
      * Raw-resource URI of the notification sound, rebuilt from the package name on every message.
      * The O+ paths hand it to the channel, and several builders also pass it to setSound.
      */
     Uri soundUri ;
     /**
      * Marks the sound as sonification with alarm usage. It is rebuilt on each message and is used
      * only through NotificationChannel.setSound, where Android keeps the values from the first
      * time that channel id was created.
      */
     AudioAttributes audioAttributes;
     NotificationChannel mChannel ;
    /**
     * Holds the "language" preference, compared only against the exact string "urdu" to pick the
     * u-prefixed data keys. Any other value, including the empty default, selects the plain
     * "title" and "body" keys.
     */
    String language;
    /**
     * Holds the "name" preference, or "" when it is absent. It is compared with seller names and
     * sent as the user parameter of the history and logout requests.
     */
    String user;
    /**
     * Holds the token saved by onNewToken, or "" before any token has arrived. The logout request
     * sends it together with the user name.
     */
    String deviceId;
    /**
     * Random id in 1..500, drawn once per message: nextInt(500) gives 0..499 and the +1 shifts
     * that, so a draw of 499 becomes 500. Types 1, 2, 3 and 9 use it both as the notification id
     * and as the PendingIntent request code, so two messages that draw the same number replace
     * each other's notification.
     */
    int nid=0;

     /**
      * Current user, loaded with ComFunc.GetUser on each message. Types 2 and 3 test its
      * permission string and type 7 passes its two names on, so those types need it to be
      * non-null.
      */
     User userdata;
    /**
     * Last quote body received for type 5. Each response overwrites it, so it holds the data of
     * whichever type 5 callback ran most recently.
     */
    ProductSellModel Quote;
    private NotificationHelper noti;

    /**
     * Keeps the token Firebase hands over under the key that log-in and log-out send as the
     * device id.
     */
    @Override
    public void onNewToken(String token) {
        // apply() updates the in-memory preferences at once and writes to disk later. The next
        // onMessageReceived therefore already reads the new token under this same key.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(getString(R.string.FCM_TOCKEN), token).apply();
    }

    /**
     * Entry point for each incoming data message. "ntype" must be present and a decimal integer,
     * or Integer.valueOf throws NumberFormatException before anything is shown. Types 1 and 9 post
     * before this method returns; types that need a server record only queue a request, and their
     * notification appears later in the callback.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Reassigned on every message. The anonymous callbacks below read this field, and also
        // language and user, at the moment they run rather than when the request was queued, so
        // a message that arrives in between can change what an earlier callback sees.
        apiInterface =
                ApiClient.getClient().create(ApiInterface.class);
        // Missing keys fall back to "", so language and user are never null here. After a type 4
        // logout removes "name" and "language", later messages read "" for both.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        deviceId = prefs.getString(getString(R.string.FCM_TOCKEN), "");
        Map<String, String> data = remoteMessage.getData();
         userdata = ComFunc.GetUser(getApplicationContext());
        Random rand = new Random();
        // A fresh draw on every message means the ids of types 1, 2, 3 and 9 are not stable: two
        // messages about the same record get unrelated ids and stack rather than replace.
        nid=rand.nextInt(500) + 1;

        soundUri= Uri.parse("android.resource://" +
                MySuperAppApplication.getContext().getPackageName() + "/" + R.raw.appnoti4);

        // ntype selects which kind of push notification this message is
        int ntype= Integer.valueOf(remoteMessage.getData().get("ntype"));
        Log.d("ntype",String.valueOf(ntype));


        audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();

        // From Android O a notification must name an existing channel, so each O+ path below calls
        // createNotificationChannel with the same id before notify. Calling it again with an
        // existing id creates nothing new and keeps the first sound, importance and vibration
        // settings, along with any changes the user made.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O+ this switch handles types 0 to 10; any other ntype reaches default and is
            // dropped without a notification.
            switch (ntype){
                case 0:
                    // The product id from "data-id" serves as both the notification id and the
                    // PendingIntent request code. A second push about product 42 therefore
                    // replaces the first notification instead of stacking a new one.
                    final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));
                    // enqueue returns at once. The notification is built only after the product
                    // arrives and Glide then delivers its bitmap, so it appears after this method
                    // has returned.
                    apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                        @Override
                        public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                            // onResponse also runs for HTTP error codes, when body() is null. A
                            // null or empty body shows nothing; otherwise only the first product
                            // is used.
                            if (response.body() == null || response.body().isEmpty()) {
                                return;
                            }
                            final Product product = response.body().get(0);


                            // Glide.with with the application context ties the load to the
                            // application rather than to any screen. Only onResourceReady is
                            // overridden, so no notification appears if the image fails to load.
                            // The product must have at least one image URL, since get(0) is called
                            // on the list.
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(product.getIMAGES().get(0))

                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Intent intent = new Intent(getApplicationContext(), ProductDetails.class);
                                            // The fetched Product travels in the tap intent as the
                                            // "product" extra.
                                            intent.putExtra("product", product);
                                            NotificationManager notificationManager = (NotificationManager)
                                                    getSystemService(NOTIFICATION_SERVICE);

                                            String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                                            String channelName = getString(R.string.channel_name);
                                            String channelDescription = getString(R.string.channel_description);
                                            int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                            // Channel settings are default importance, no
                                            // vibration, a badge and the custom sound. Every
                                            // channel built in onMessageReceived and
                                            // negotiationNoti uses the id R.string.CHANNEL_ONE_ID,
                                            // so all of them refer to one channel.
                                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                                            notificationChannel.setDescription(channelDescription);
                                            notificationChannel.enableVibration(false);
                                            notificationChannel.canShowBadge();
                                            notificationChannel.setShowBadge(true);

                                            // The channel sound needs both the URI and the audio
                                            // attributes. On O and later this channel sound is
                                            // what plays, not the builder's.
                                            notificationChannel.setSound(soundUri, audioAttributes);


                                            notificationManager.createNotificationChannel(notificationChannel);

                                            // The customiz_noti layout supplies the collapsed
                                            // view. Its img, text and tilte views receive the
                                            // bitmap, body and title below, and setContent then
                                            // uses this view in place of the standard layout.
                                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                            remoteViews.setImageViewBitmap(R.id.img,resource);

                                            // With request code data_id, for example 42, and
                                            // FLAG_UPDATE_CURRENT, an existing matching
                                            // PendingIntent for id 42 gets this intent's extras.
                                            // An older notification for the same id then opens
                                            // with the newest product data.
                                            PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                            // This constructor, which takes a channel id, exists
                                            // only from API 26, which is why it sits inside the
                                            // SDK check.
                                            Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));

                                            // The custom view and the builder's own title and text
                                            // fields take the same pair of keys, so both carry
                                            // identical strings.
                                            if (language.equals("urdu")) {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                            } else {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                            }
                                            notificationBuilder.setAutoCancel(true);
                                            notificationBuilder.setContent(remoteViews);
                                            notificationBuilder.setSound(soundUri);
                                            notificationBuilder.setSmallIcon(R.drawable.logo1);
                                            // The same bitmap is used as the large icon and as the
                                            // expanded big picture.
                                            notificationBuilder.setLargeIcon(resource);
                                            notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(resource));
                                            notificationBuilder.setContentIntent(pendingIntent).build();

                                            // notify with an id already on screen updates that
                                            // notification in place.
                                            notificationManager.notify(data_id, notificationBuilder.build());
                                            // Broadcasts "noti" with the product id only when the
                                            // product's seller name differs from the stored user
                                            // name. A product sold by the current user still gets
                                            // its notification but no broadcast.
                                            if (!product.getSellerName().equals(user)) {
                                                sendMessage(data_id);
                                            }
                                        }
                                    });
                        }


                        @Override
                        public void onFailure(Call<List<Product>> call, Throwable t) {

                            // Network or conversion failures are logged under the tag "terror",
                            // and no notification is shown.
                            Log.d("terror", t.toString());
                        }
                    });
                    break;
                // Plain message with no server lookup: text only, and tapping it opens
                // Notifications. It uses the random nid, so nothing ties it to an earlier message.
                case 1:
                    Log.e("notiId",String.valueOf(nid));

                    NotificationManager notificationManager = (NotificationManager)
                            getSystemService(NOTIFICATION_SERVICE);

                    String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                    String channelName = getString(R.string.channel_name);
                    String channelDescription = getString(R.string.channel_description);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableVibration(false);
                    notificationChannel.canShowBadge();
                    notificationChannel.setShowBadge(true);

                    notificationChannel.setSound(soundUri, audioAttributes);


                    // createNotificationChannel must run before notify for the post to appear on
                    // O+. A repeat call leaves the settings fixed at first creation as they were.
                    notificationManager.createNotificationChannel(notificationChannel);

                    Intent intent = new Intent(getApplicationContext(), Notifications.class);
                    // Request code nid keeps this PendingIntent apart from other messages' unless
                    // the random draw repeats. In that case FLAG_UPDATE_CURRENT reuses the earlier
                    // one, which changes nothing visible because this intent has no extras.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // No setSound here: on O+ the channel supplies the sound.
                    Notification.Builder notificationBuilder = new Notification.Builder(this,getString(R.string.CHANNEL_ONE_ID));

                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setSmallIcon(R.drawable.logo1);
                    // BigTextStyle shows the full body when the notification is expanded, while
                    // setContentText gives the one-line collapsed text.
                    if (language.equals("urdu")) {
                        notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));



                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                        notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                    } else {
                        notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText( remoteMessage.getData().get("body")));
                        notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                    }
                    // Auto-cancel removes the notification when the user taps it.
                    notificationBuilder.setAutoCancel(true);



                    notificationManager.notify(nid, notificationBuilder.build());
                    Log.e("notiId after",String.valueOf(nid));

                    break;
                // Sell-side history update, shown only when the user's permission string contains
                // "sellingdeals". contains is a substring test, so a permission value of
                // "sellingdeals,buyingdeals" passes both this check and the one in type 3. Without
                // the permission, the message is dropped before any request is made.
                case 2:
                    if (userdata.getPERMISSION().contains("sellingdeals")) {
                        // "data-id" is the history record id. It is sent with the stored user name
                        // to getSingleSellHistory.
                        final int data_id_history = Integer.valueOf(remoteMessage.getData().get("data-id"));
                        // Copied so the callback keeps the id drawn for this message.
                        final int nid = this.nid;
                        apiInterface.getSingleSellHistory(data_id_history, user).enqueue(new Callback<SellHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                // An HTTP error leaves body() null, and then nothing is shown.
                                if (response.body() == null) {
                                    return;
                                }
                                Log.e("notiId",String.valueOf(nid));

                                NotificationManager notificationManager = (NotificationManager)
                                        getSystemService(NOTIFICATION_SERVICE);

                                String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                                String channelName = getString(R.string.channel_name);
                                String channelDescription = getString(R.string.channel_description);
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                                notificationChannel.setDescription(channelDescription);
                                notificationChannel.enableVibration(false);
                                notificationChannel.canShowBadge();
                                notificationChannel.setShowBadge(true);

                                notificationChannel.setSound(soundUri, audioAttributes);


                                notificationManager.createNotificationChannel(notificationChannel);
                                Intent intent;
                                if (language.equals("urdu")) {
                                    intent = new Intent(getApplicationContext(), sellHelper.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), sellHelper.class);
                                }

                                // The tapped screen receives the record id as "data_id", the
                                // response's product as "product" and the value of getBuying() as
                                // "history".
                                intent.putExtra("data_id",data_id_history);
                                intent.putExtra("product",response.body().getProduct());
                                intent.putExtra("history",response.body().getBuying());
                                // The request code is the nid copied before enqueue, so it matches
                                // the notification id posted below.
                                PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);






                                Notification.Builder notificationBuilder =  new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));
                                notificationBuilder.setContentIntent(pendingIntent);

                                    notificationBuilder.setSmallIcon(R.drawable.logo1);
                                    notificationBuilder.setSound(soundUri);
                                    // Sell notifications ask for light-grey lights, 500 ms on and
                                    // 100 ms off. Buy notifications use white lights with the same
                                    // timing.
                                    notificationBuilder.setLights(Color.LTGRAY, 500, 100);
                                    notificationBuilder.setAutoCancel(true);
                                if (language.equals("urdu")) {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));

                                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                                        notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                    } else {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("body")));
                                        notificationBuilder.setContentText(remoteMessage.getData().get("body"));
                                    }


                                // Posted under the copied nid, because by now the field may hold a
                                // later message's draw.
                                notificationManager.notify(nid, notificationBuilder.build());
                                Log.e("notiId after",String.valueOf(nid));

                            }

                            // Failures are dropped without a log entry or a notification.
                            @Override
                            public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {

                            }
                        });
                    }

                    break;
                // Buy-side counterpart of type 2. It is gated on "buyingdeals", fetches with
                // getSingleBuyHistory and opens buyHelper.
                case 3:
                    if (userdata.getPERMISSION().contains("buyingdeals")) {
                        final int data_id_history = Integer.valueOf(remoteMessage.getData().get("data-id"));
                        // Copied for the same reason as in type 2: the callback must use this
                        // message's id even if later messages redraw the field.
                        final int nid = this.nid;
                        apiInterface.getSingleBuyHistory(data_id_history, user).enqueue(new Callback<BuyHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                                if (response.body() == null) {
                                    return;
                                }

                                Log.e("notiId",String.valueOf(nid));

                                NotificationManager notificationManager = (NotificationManager)
                                        getSystemService(NOTIFICATION_SERVICE);

                                String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                                String channelName = getString(R.string.channel_name);
                                String channelDescription = getString(R.string.channel_description);
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                                notificationChannel.setDescription(channelDescription);
                                notificationChannel.enableVibration(false);
                                notificationChannel.canShowBadge();
                                notificationChannel.setShowBadge(true);

                                notificationChannel.setSound(soundUri, audioAttributes);


                                notificationManager.createNotificationChannel(notificationChannel);
                                Intent intent;
                                if (language.equals("urdu")) {
                                    intent = new Intent(getApplicationContext(), buyHelper.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), buyHelper.class);
                                }

                                // Same three extras as the sell path, taken from the buy-history
                                // response.
                                intent.putExtra("data_id",data_id_history);
                                intent.putExtra("product",response.body().getProduct());
                                intent.putExtra("history",response.body().getBuying());
                                PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));
                                notificationBuilder.setContentIntent(pendingIntent);

                                    notificationBuilder.setSmallIcon(R.drawable.logo1);
                                    notificationBuilder.setSound(soundUri);
                                    notificationBuilder.setLights(Color.WHITE, 500, 100);
                                    notificationBuilder.setAutoCancel(true);
                                if (language.equals("urdu")) {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));

                                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                                        notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                    } else {
                                        notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("body")));
                                        notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                    }


                                notificationManager.notify(nid, notificationBuilder.build());
                                Log.e("notiId after",String.valueOf(nid));

                            }

                            @Override
                            public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                            }
                        });
                    }

                    break;
                // Forced logout, in this order: mark the user offline through
                // ComFunc.setOnline(0), clear the launcher badge, end the AccountKit session and
                // remove the stored name and language. The server is told last, and the Logout
                // screen opens whatever the outcome of that request.
                case 4:
                    ComFunc.setOnline(0);
                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                    AccountKit.logOut();
                    SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edt=prfs.edit();
                    // putString with a null value removes the key, so later reads get their ""
                    // defaults.
                    edt.putString("name",null);
                    edt.putString("language",null);
                    // commit writes synchronously, so both keys are gone before the request below
                    // is queued.
                    edt.commit();
                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                    // The user and deviceId fields were read at the top of this call, before the
                    // keys were removed, so the server still receives the old name and token.
                    // RequestBody.create encodes each string at once as a text/plain body.
                    apiInterface.logout(RequestBody.create(MediaType.parse("text/plain"), user),RequestBody.create(MediaType.parse("text/plain"), deviceId)) .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Runs for any HTTP response, including error codes. A network-level
                            // failure also shows the Logout screen, from onFailure.
                            showLogout(remoteMessage);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.d("terror", t.toString());
                            showLogout(remoteMessage);
                        }
                    });
                    break;
                // Quote notification with a picture. The quote id from "data-id" serves as both
                // the notification id and the request code.
                case 5:
                    //quote product start
                    final int data_id_Q = Integer.valueOf(remoteMessage.getData().get("data-id"));
                    apiInterface.getSingleQute(data_id_Q).enqueue(new Callback<ProductSellModel>() {
                        @Override
                        public void onResponse(Call<ProductSellModel> call, Response<ProductSellModel> response) {


                            // body() is null for HTTP error responses, and then nothing is shown;
                            // a successful body supplies the image URL through getIMG1.
                            Quote =   response.body();
                            if (Quote == null) {
                                return;
                            }
                            // The quote model goes to ProductDetailsSell as the "product" extra.
                            Intent intent=new Intent(getApplicationContext(), ProductDetailsSell.class);
                            intent.putExtra("product", Quote);

                            NotificationManager notificationManager = (NotificationManager)
                                    getSystemService(NOTIFICATION_SERVICE);

                            String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                            String channelName = getString(R.string.channel_name);
                            String channelDescription = getString(R.string.channel_description);
                            int importance = NotificationManager.IMPORTANCE_DEFAULT;
                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                            notificationChannel.setDescription(channelDescription);
                            notificationChannel.enableVibration(false);
                            notificationChannel.canShowBadge();
                            notificationChannel.setShowBadge(true);

                            notificationChannel.setSound(soundUri, audioAttributes);


                            notificationManager.createNotificationChannel(notificationChannel);
                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                            // getBitmapFromURL downloads on the thread that runs this callback and
                            // returns null on an I/O error. Each of its three calls in this
                            // callback opens a new connection and downloads the image again.
                            remoteViews.setImageViewBitmap(R.id.img,FcmMessagingService.getBitmapFromURL(Quote.getIMG1()));

                            // Quote ids here and product ids in type 0 share one notification id
                            // space. Quote 42 and product 42 therefore replace each other's
                            // notification, while their PendingIntents stay separate because they
                            // target different activities.
                            PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id_Q /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));
                            if (language.equals("urdu")) {
                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                            } else {
                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                notificationBuilder.setContentText(remoteMessage.getData().get("body"));


                            }
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setContent(remoteViews);
                            notificationBuilder.setSound(soundUri);
                            notificationBuilder.setSmallIcon(R.drawable.logo1);
                            notificationBuilder.setLargeIcon(getBitmapFromURL(Quote.getIMG1()));
                            notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(getBitmapFromURL(Quote.getIMG1())));
                            notificationBuilder.setContentIntent(pendingIntent).build();

                            notificationManager.notify(data_id_Q, notificationBuilder.build());
                            //quote product end
                        }


                        @Override
                        public void onFailure(Call<ProductSellModel> call, Throwable t) {

                            Log.d("terror",t.toString());
                        }
                    });
                    break;
                // Only broadcasts the local "change" intent; no notification is shown.
                case 6:
                    change();
                    break;
                // Passes the stored user's two names to ComFunc.updateUserInfo, with no
                // notification. userdata must be non-null here.
                case 7:

                    ComFunc.updateUserInfo(MySuperAppApplication.getContext(), userdata.getUSERNAME(), userdata.getSBUSERNAME());
                    break;

                // Offer notification. "data-id" and "data-id1" must both be decimal integers and
                // are passed to getSingleOffer. "data-id" also becomes the notification id,
                // sharing the id space with types 0 and 5.
                case 8:
                    final int dataId_Q = Integer.valueOf(remoteMessage.getData().get("data-id"));
                    final int ofr_id = Integer.valueOf(remoteMessage.getData().get("data-id1"));

                    apiInterface.getSingleOffer(dataId_Q, ofr_id).enqueue(new Callback<ProductSellModel>() {
                        @Override
                        public void onResponse(Call<ProductSellModel> call, Response<ProductSellModel> response) {


                            if (response.body() == null || response.body().getQUOTES().isEmpty()) {
                                return;
                            }
                            // This local shadows the Quote field, so this branch never touches the
                            // value kept for type 5.
                            final ProductSellModel Quote = response.body();


                            // A null body or no quotes shows nothing; otherwise this loads the
                            // first quote's first image, which must exist.
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(Quote.getQUOTES().get(0).getIMAGES().get(0))

                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Intent intent= new Intent(getApplicationContext(), BidDetails.class);
                                            // The "product" extra is whatever ComFunc.getqtop
                                            // builds from the model and its first quote, and "bid"
                                            // carries that quote's id. Quotes after the first are
                                            // not used.
                                            intent.putExtra("product", ComFunc.getqtop(Quote,   Quote.getQUOTES().get(0)));
                                            intent.putExtra("bid", Quote.getQUOTES().get(0).getID());
                                            NotificationManager notificationManager = (NotificationManager)
                                                    getSystemService(NOTIFICATION_SERVICE);

                                            String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                                            String channelName = getString(R.string.channel_name);
                                            String channelDescription = getString(R.string.channel_description);
                                            int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                                            notificationChannel.setDescription(channelDescription);
                                            notificationChannel.enableVibration(false);
                                            notificationChannel.canShowBadge();
                                            notificationChannel.setShowBadge(true);

                                            notificationChannel.setSound(soundUri, audioAttributes);


                                            notificationManager.createNotificationChannel(notificationChannel);

                                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                            remoteViews.setImageViewBitmap(R.id.img,resource);

                                            // The request code is the offer's "data-id", so a
                                            // later offer with the same id refreshes this
                                            // PendingIntent's extras.
                                            PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, dataId_Q /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                            Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));


                                            if (language.equals("urdu")) {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                            } else {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("body"));


                                            }
                                            notificationBuilder.setAutoCancel(true);
                                            notificationBuilder.setContent(remoteViews);
                                            notificationBuilder.setSound(soundUri);
                                            notificationBuilder.setSmallIcon(R.drawable.logo1);
                                            notificationBuilder.setLargeIcon(resource);
                                            notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(resource));
                                            notificationBuilder.setContentIntent(pendingIntent).build();

                                            notificationManager.notify(dataId_Q, notificationBuilder.build());
                                        }
                                    });

                        }


                        @Override
                        public void onFailure(Call<ProductSellModel> call, Throwable t) {

                            Log.d("terror",t.toString());
                        }
                    });
                    break;

                // Works like type 1 but opens NotificationsQuotes. The locals get different names
                // because all case labels in a switch share one block scope, where type 1's names
                // are still declared.
                case 9:
                    Log.e("notiId",String.valueOf(nid));

                    NotificationManager notificatonManager = (NotificationManager)
                            getSystemService(NOTIFICATION_SERVICE);

                    String ONE_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                    String namew = getString(R.string.channel_name);
                    String des = getString(R.string.channel_description);
                    int impo = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notifichaneel = new NotificationChannel(ONE_CHANNEL_ID, namew, impo);
                    notifichaneel.setDescription(des);
                    notifichaneel.enableVibration(false);
                    notifichaneel.canShowBadge();
                    notifichaneel.setShowBadge(true);

                    notifichaneel.setSound(soundUri, audioAttributes);


                    notificatonManager.createNotificationChannel(notifichaneel);

                    Intent quotesIntent = new Intent(getApplicationContext(), NotificationsQuotes.class);
                    PendingIntent pendIntent = PendingIntent.getActivity(this, nid /* Request code */, quotesIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    Notification.Builder notifBuilder = new Notification.Builder(this,getString(R.string.CHANNEL_ONE_ID));

                    notifBuilder.setContentIntent(pendIntent);
                    notifBuilder.setSmallIcon(R.drawable.logo1);
                    if (language.equals("urdu")) {
                        notifBuilder.setContentTitle(remoteMessage.getData().get("utitle"));



                        notifBuilder.setStyle(new Notification.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                        notifBuilder.setContentText(remoteMessage.getData().get("ubody"));
                    } else {
                        notifBuilder.setContentTitle(remoteMessage.getData().get("title"));
                        notifBuilder.setStyle(new Notification.BigTextStyle().bigText( remoteMessage.getData().get("body")));
                        notifBuilder.setContentText(remoteMessage.getData().get("body"));

                    }
                    notifBuilder.setAutoCancel(true);



                    notificatonManager.notify(nid, notifBuilder.build());
                    Log.e("notiId after",String.valueOf(nid));

                    break;
                // The "nigotiation" broadcast goes out first and always, even when negotiationNoti
                // then shows nothing because of its flags.
                case 10:

                    sendMessageNegotiation();
                    negotiationNoti(  remoteMessage);

                    break;
                // Any other ntype is dropped.
                default:break;

            }
        }   else {
            // Below Android O there are no channels, so NotificationCompat.Builder(Context) builds
            // without one and each builder sets its own sound and lights. This switch has no
            // default, so unknown types are again ignored.
            switch (ntype) {
                case 1:
                    Log.e("notiId",String.valueOf(nid));

                    Intent intent = new Intent(getApplicationContext(), Notifications.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setSmallIcon(R.drawable.logo1);
                    // Yellow lights, 50 ms on and 500 ms off.
                    notificationBuilder.setLights(Color.YELLOW, 50, 500);
                    // Below O the builder's own sound is the one that plays.
                    notificationBuilder.setSound(soundUri);
                    if (language.equals("urdu")) {
                        notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));



                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                        notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                    } else {
                        notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText( remoteMessage.getData().get("body")));
                        notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                    }
                    notificationBuilder.setAutoCancel(true);


                    NotificationManager notificationManager = (NotificationManager)
                            getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(nid, notificationBuilder.build());
                    Log.e("notiId after",String.valueOf(nid));

                    break;
                case 2:
                    // Same permission gate and copied nid as the O+ sell path; only the builder
                    // differs.
                    if (userdata.getPERMISSION().contains("sellingdeals")) {
                        final int data_id_history = Integer.valueOf(remoteMessage.getData().get("data-id"));
                        final int nid = this.nid;
                        apiInterface.getSingleSellHistory(data_id_history, user).enqueue(new Callback<SellHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                Log.e("notiId",String.valueOf(nid));

                                Intent intent;
                                if (language.equals("urdu")) {
                                    intent = new Intent(getApplicationContext(), sellHelper.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), sellHelper.class);
                                }

                                intent.putExtra("data_id",data_id_history);
                                intent.putExtra("product",response.body().getProduct());
                                intent.putExtra("history",response.body().getBuying());
                                PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                // Compat builder with no channel; the sound and lights below take
                                // effect directly on these versions.
                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);
                                notificationBuilder.setContentIntent(pendingIntent);

                                notificationBuilder.setSmallIcon(R.drawable.logo1);
                                notificationBuilder.setSound(soundUri);
                                notificationBuilder.setLights(Color.LTGRAY, 500, 100);
                                notificationBuilder.setAutoCancel(true);
                                if (language.equals("urdu")) {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));

                                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                                    notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                } else {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")));
                                    notificationBuilder.setContentText(remoteMessage.getData().get("body"));
                                }


                                NotificationManager notificationManager = (NotificationManager)
                                        getSystemService(NOTIFICATION_SERVICE);
                                notificationManager.notify(nid, notificationBuilder.build());
                                Log.e("notiId after",String.valueOf(nid));

                            }

                            @Override
                            public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {

                            }
                        });
                    }

                    break;
                case 3:
                    if (userdata.getPERMISSION().contains("buyingdeals")) {
                        final int data_id_history = Integer.valueOf(remoteMessage.getData().get("data-id"));
                        final int nid = this.nid;
                        apiInterface.getSingleBuyHistory(data_id_history, user).enqueue(new Callback<BuyHistoryModelSingle>() {
                            @Override
                            public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                                if (response.body() == null) {
                                    return;
                                }

                                Log.e("notiId",String.valueOf(nid));

                                Intent intent;
                                if (language.equals("urdu")) {
                                    intent = new Intent(getApplicationContext(), buyHelper.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), buyHelper.class);
                                }

                                intent.putExtra("data_id",data_id_history);
                                intent.putExtra("product",response.body().getProduct());
                                intent.putExtra("history",response.body().getBuying());
                                PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, nid /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);
                                notificationBuilder.setContentIntent(pendingIntent);

                                notificationBuilder.setSmallIcon(R.drawable.logo1);
                                notificationBuilder.setSound(soundUri);
                                notificationBuilder.setLights(Color.WHITE, 500, 100);
                                notificationBuilder.setAutoCancel(true);
                                if (language.equals("urdu")) {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));

                                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                                    notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                } else {
                                    notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")));
                                    notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                }


                                NotificationManager notificationManager = (NotificationManager)
                                        getSystemService(NOTIFICATION_SERVICE);

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    notificationManager.createNotificationChannel(mChannel);
                                }
                                notificationManager.notify(nid, notificationBuilder.build());
                                Log.e("notiId after",String.valueOf(nid));

                            }

                            @Override
                            public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {

                            }
                        });
                    }

                    break;
                // Same logout steps and order as the O+ branch, including the synchronous commit
                // before the server request.
                case 4:
                    ComFunc.setOnline(0);
                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                    AccountKit.logOut();
                    SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edt=prfs.edit();
                    edt.putString("name",null);
                    edt.putString("language",null);
                    edt.commit();
                    ShortcutBadger.applyCount(getApplicationContext(), 0);
                    apiInterface.logout(RequestBody.create(MediaType.parse("text/plain"), user),RequestBody.create(MediaType.parse("text/plain"), deviceId)) .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            showLogout(remoteMessage);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.d("terror", t.toString());
                            showLogout(remoteMessage);
                        }
                    });
                    break;
                // Pre-O quote notification. The picture comes from getBitmapFromURL, the id is the
                // quote id and no channel is created.
                case 5:
                    //quote product start
                    final int data_id_Q = Integer.valueOf(remoteMessage.getData().get("data-id"));
                    apiInterface.getSingleQute(data_id_Q).enqueue(new Callback<ProductSellModel>() {
                        @Override
                        public void onResponse(Call<ProductSellModel> call, Response<ProductSellModel> response) {


                            Quote =   response.body();
                            if (Quote == null) {
                                return;
                            }
                            Intent intent=new Intent(getApplicationContext(), ProductDetailsSell.class);
                            intent.putExtra("product", Quote);


                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                            remoteViews.setImageViewBitmap(R.id.img,FcmMessagingService.getBitmapFromURL(Quote.getIMG1()));
                            PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id_Q /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);

                            if (language.equals("urdu")) {
                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                            } else {
                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                            }
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setContent(remoteViews);
                            notificationBuilder.setSound(soundUri);
                            notificationBuilder.setSmallIcon(R.drawable.logo1);
                            // The large icon and the big picture each trigger their own fresh
                            // download.
                            notificationBuilder.setLargeIcon(FcmMessagingService.getBitmapFromURL(Quote.getIMG1()));
                            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(FcmMessagingService.getBitmapFromURL(Quote.getIMG1())));
                            notificationBuilder.setContentIntent(pendingIntent).build();

                            NotificationManager notificationManager = (NotificationManager)
                                    getSystemService(NOTIFICATION_SERVICE);
                            notificationManager.notify(data_id_Q, notificationBuilder.build());
                            //quote product end
                        }


                        @Override
                        public void onFailure(Call<ProductSellModel> call, Throwable t) {

                            Log.d("terror",t.toString());
                        }
                    });
                    break;
                case 6:
                    change();
                    break;
                case 7:

                    ComFunc.updateUserInfo(MySuperAppApplication.getContext(), userdata.getUSERNAME(), userdata.getSBUSERNAME());
                    break;

                // Pre-O offer notification. It uses the same two ids, the same empty-quote check
                // and the same first-quote extras as the O+ branch.
                case 8:
                    final int dataId_Q = Integer.valueOf(remoteMessage.getData().get("data-id"));
                    final int ofr_id = Integer.valueOf(remoteMessage.getData().get("data-id1"));

                    apiInterface.getSingleOffer(dataId_Q, ofr_id).enqueue(new Callback<ProductSellModel>() {
                        @Override
                        public void onResponse(Call<ProductSellModel> call, Response<ProductSellModel> response) {


                            if (response.body() == null || response.body().getQUOTES().isEmpty()) {
                                return;
                            }
                            final ProductSellModel Quote = response.body();


                            // The image is again the first quote's first URL. Only a successful
                            // load posts a notification.
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(Quote.getQUOTES().get(0).getIMAGES().get(0))

                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Intent intent= new Intent(getApplicationContext(), BidDetails.class);
                                            intent.putExtra("product", ComFunc.getqtop(Quote,   Quote.getQUOTES().get(0)));
                                            intent.putExtra("bid", Quote.getQUOTES().get(0).getID());
                                            RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                            remoteViews.setImageViewBitmap(R.id.img,resource);

                                            PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, dataId_Q /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);

                                            if (language.equals("urdu")) {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                            } else {
                                                remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                                remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                                notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                            }
                                            notificationBuilder.setAutoCancel(true);
                                            notificationBuilder.setContent(remoteViews);
                                            notificationBuilder.setSound(soundUri);
                                            notificationBuilder.setSmallIcon(R.drawable.logo1);
                                            notificationBuilder.setLargeIcon(resource);
                                            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
                                            notificationBuilder.setContentIntent(pendingIntent).build();

                                            NotificationManager notificationManager = (NotificationManager)
                                                    getSystemService(NOTIFICATION_SERVICE);
                                            notificationManager.notify(dataId_Q, notificationBuilder.build());
                                        }
                                    });

                        }


                        @Override
                        public void onFailure(Call<ProductSellModel> call, Throwable t) {

                            Log.d("terror",t.toString());
                        }
                    });
                    break;
                // Pre-O counterpart of type 9, opening NotificationsQuotes with the random nid.
                case 9:
                    Log.e("notiId",String.valueOf(nid));

                    Intent quotesIntent = new Intent(getApplicationContext(), NotificationsQuotes.class);
                    PendingIntent pendIntent = PendingIntent.getActivity(this, nid /* Request code */, quotesIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this);
                    notifBuilder.setContentIntent(pendIntent);
                    notifBuilder.setSmallIcon(R.drawable.logo1);
                    notifBuilder.setLights(Color.YELLOW, 50, 500);
                    notifBuilder.setSound(soundUri);
                    if (language.equals("urdu")) {
                        notifBuilder.setContentTitle(remoteMessage.getData().get("utitle"));



                        notifBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("ubody")));
                        notifBuilder.setContentText(remoteMessage.getData().get("ubody"));
                    } else {
                        notifBuilder.setContentTitle(remoteMessage.getData().get("title"));
                        notifBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText( remoteMessage.getData().get("body")));
                        notifBuilder.setContentText(remoteMessage.getData().get("body"));

                    }
                    notifBuilder.setAutoCancel(true);


                    // The lower-case m makes this a different identifier from type 1's
                    // notificationManager, which is still in scope in this switch block.
                    NotificationManager notificationmanager = (NotificationManager)
                            getSystemService(NOTIFICATION_SERVICE);
                    notificationmanager.notify(nid, notifBuilder.build());
                    Log.e("notiId after",String.valueOf(nid));

                    break;
                // The pre-O product case is handled last in this switch, but its behaviour matches
                // the O+ type 0 apart from the builder and the missing channel.
                case 0:
                    // The new thread only parses "data-id" and queues the request. enqueue returns
                    // at once, so the thread ends right after queuing, and the callbacks run on
                    // the Retrofit client's callback executor rather than on this thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A NumberFormatException here is thrown on the new thread, not out of
                            // onMessageReceived.
                            final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));
                            apiInterface.
                                    getProductSingle(data_id)
                                    .enqueue(new Callback<List<Product>>() {

                                        @Override
                                        public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                                            if (response.body() == null || response.body().isEmpty()) {
                                                return;
                                            }
                                            final Product product = response.body().get(0);


                                            Glide.with(getApplicationContext())
                                                    .asBitmap()
                                                    .load(product.getIMAGES().get(0))

                                                    .into(new SimpleTarget<Bitmap>() {
                                                              @Override
                                                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                  Intent intent;
                                                                  intent = new Intent(getApplicationContext(), ProductDetails.class);
                                                                  intent.putExtra("product", product);
                                                                  RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                                                  remoteViews.setImageViewBitmap(R.id.img,resource);
                                                                  PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                                                  NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);

                                                                  if (language.equals("urdu")) {
                                                                      remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                                                      remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                                                      notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                                                      notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                                                  } else {
                                                                      remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                                                      remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                                                      notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                                                      notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                                                  }
                                                                  notificationBuilder.setAutoCancel(true);
                                                                  notificationBuilder.setContent(remoteViews);
                                                                  notificationBuilder.setSound(soundUri);
                                                                  notificationBuilder.setSmallIcon(R.drawable.logo1);
                                                                  notificationBuilder.setLargeIcon(resource);
                                                                  notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
                                                                  notificationBuilder.setContentIntent(pendingIntent).build();

                                                                  NotificationManager notificationManager = (NotificationManager)
                                                                          getSystemService(NOTIFICATION_SERVICE);
                                                                  notificationManager.notify(data_id, notificationBuilder.build());
                                                                  // Same broadcast rule as the O+ product path: "noti"
                                                                  // is sent only when the seller is someone other than
                                                                  // the stored user.
                                                                  if (!product.getSellerName().equals(user)) {

                                                                      sendMessage(data_id);
                                                                  }
                                                              }
                                                          }
                                                    );
                                        }


                                        @Override
                                        public void onFailure(Call<List<Product>> call, Throwable t) {

                                            Log.d("terror", t.toString());
                                        }
                                    });
                        }
                    }).start();
                    break;

                // Same order as the O+ branch: broadcast first, then negotiationNoti, which picks
                // its own SDK path.
                case 10:

                    sendMessageNegotiation();
                    negotiationNoti(  remoteMessage);
                    break;
            }
        }




    }


    /**
     * Chooses the negotiation notification from the "isnotify" and "isimg" flags. isnotify=1 with
     * isimg=1 posts a picture notification, isnotify=1 with isimg=0 posts text only, and anything
     * else shows nothing. Because && short-circuits, isimg is parsed only when isnotify is 1, so
     * isnotify=0 never reads isimg. It reads the apiInterface field, so it must run after
     * onMessageReceived has assigned it.
     */
    public void negotiationNoti(final RemoteMessage remoteMessage){

        // O+ paths create the channel and use Notification.Builder; the else branch uses compat
        // builders without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            if (Integer.valueOf(remoteMessage.getData().get("isnotify"))==1 && Integer.valueOf(remoteMessage.getData().get("isimg"))==1){

                // The product id is both the notification id and the request code, the same as in
                // type 0. A negotiation notification therefore replaces a product notification for
                // the same product.
                final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));

                apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        final Product product = response.body().get(0);

                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(product.getIMAGES().get(0))

                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // "seller" must be present, because equals is called on
                                        // it. An absent "buyer" is passed on as a null extra.
                                        String seller = remoteMessage.getData().get("seller");
                                        String buyer = remoteMessage.getData().get("buyer");

                                        Intent intent;
                                        if (seller.equals(user)) {


                                            intent = new Intent(getApplicationContext(), Negotiation.class);
                                        } else {
                                            intent = new Intent(getApplicationContext(), Negotiation.class);
                                        }

                                        // The Negotiation screen receives the fetched product and
                                        // the buyer name taken from the message.
                                        intent.putExtra("product", product);
                                        intent.putExtra("buyer", buyer);


                                        NotificationManager notificationManager = (NotificationManager)
                                                getSystemService(NOTIFICATION_SERVICE);

                                        String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                                        String channelName = getString(R.string.channel_name);
                                        String channelDescription = getString(R.string.channel_description);
                                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                                        notificationChannel.setDescription(channelDescription);
                                        notificationChannel.enableVibration(false);
                                        notificationChannel.canShowBadge();
                                        notificationChannel.setShowBadge(true);

                                        notificationChannel.setSound(soundUri, audioAttributes);


                                        notificationManager.createNotificationChannel(notificationChannel);

                                        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                        remoteViews.setImageViewBitmap(R.id.img,resource);
                                        PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                        Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));

                                        if (language.equals("urdu")) {
                                            remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                            remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));
                                            notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                            notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                        } else {
                                            remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                            remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                            notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                        }
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContent(remoteViews);
                                        notificationBuilder.setSound(soundUri);
                                        notificationBuilder.setSmallIcon(R.drawable.logo1);
                                        notificationBuilder.setLargeIcon(resource);
                                        notificationBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(resource));
                                        notificationBuilder.setContentIntent(pendingIntent).build();

                                        notificationManager.notify(data_id, notificationBuilder.build());

                                        // Same seller check as type 0: only when the seller is
                                        // someone else is "noti" broadcast with the product id.
                                        if (!product.getSellerName().equals(user)) {
                                            sendMessage(data_id);
                                        }
                                    }
                                });







                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {

                        // Failure is logged under "terror", and nothing is posted.
                        Log.d("terror",t.toString());
                    }
                });


            }
            else if (Integer.valueOf(remoteMessage.getData().get("isnotify"))==1 && Integer.valueOf(remoteMessage.getData().get("isimg"))==0){
                // Text-only variant. It still fetches the product, because the product goes into
                // the tap intent, but it loads no image and sets no custom view or style.
                final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));

                apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        final Product product = response.body().get(0);


                        String seller=  remoteMessage.getData().get("seller");
                        String buyer=  remoteMessage.getData().get("buyer");

                        Intent intent;
                        if (seller.equals(user)){



                            intent=new Intent(getApplicationContext(), Negotiation.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Negotiation.class);
                        }

                        intent.putExtra("product", product);
                        intent.putExtra("buyer",buyer);


                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);

                        String NOTIFICATION_CHANNEL_ID = getString(R.string.CHANNEL_ONE_ID);
                        String channelName = getString(R.string.channel_name);
                        String channelDescription = getString(R.string.channel_description);
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                        notificationChannel.setDescription(channelDescription);
                        notificationChannel.enableVibration(false);
                        notificationChannel.canShowBadge();
                        notificationChannel.setShowBadge(true);

                        notificationChannel.setSound(soundUri, audioAttributes);


                        notificationManager.createNotificationChannel(notificationChannel);

                        // The request code is again the product id, so this PendingIntent and the
                        // picture variant's PendingIntent for the same product share extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        Notification.Builder notificationBuilder = new Notification.Builder(FcmMessagingService.this,getString(R.string.CHANNEL_ONE_ID));

                        if (language.equals("urdu")) {

                            notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                            notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                        } else {
                            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                            notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                        }
                        notificationBuilder.setAutoCancel(true);

                        notificationBuilder.setSound(soundUri);
                        notificationBuilder.setSmallIcon(R.drawable.logo1);
                        notificationBuilder.setContentIntent(pendingIntent).build();

                        notificationManager.notify(data_id, notificationBuilder.build());


                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {

                        Log.d("terror",t.toString());
                    }
                });
            }
        }else {

            // Pre-O picture variant. It sets no BigPictureStyle, so the bitmap appears only as the
            // large icon and in the custom view.
            if (Integer.valueOf(remoteMessage.getData().get("isnotify"))==1 && Integer.valueOf(remoteMessage.getData().get("isimg"))==1){

                final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));

                apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        final Product product = response.body().get(0);

                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(product.getIMAGES().get(0))

                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        String seller = remoteMessage.getData().get("seller");
                                        String buyer = remoteMessage.getData().get("buyer");

                                        Intent intent;
                                        if (seller.equals(user)) {


                                            intent = new Intent(getApplicationContext(), Negotiation.class);
                                        } else {
                                            intent = new Intent(getApplicationContext(), Negotiation.class);
                                        }

                                        intent.putExtra("product", product);
                                        intent.putExtra("buyer", buyer);

                                        NotificationManager notificationManager = (NotificationManager)
                                                getSystemService(NOTIFICATION_SERVICE);
                                        // The custom view gets the bitmap here; title and body are
                                        // filled below by language.
                                        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customiz_noti);
                                        remoteViews.setImageViewBitmap(R.id.img,resource);
                                        PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);

                                        if (language.equals("urdu")) {
                                            remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("ubody"));
                                            remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("utitle"));

                                            notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                                            notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                                        } else {
                                            remoteViews.setTextViewText(R.id.text,remoteMessage.getData().get("body"));
                                            remoteViews.setTextViewText(R.id.tilte,remoteMessage.getData().get("title"));
                                            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                                            notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                                        }
                                        notificationBuilder.setAutoCancel(true);
                                        notificationBuilder.setContent(remoteViews);
                                        notificationBuilder.setSound(soundUri);
                                        notificationBuilder.setSmallIcon(R.drawable.logo1);
                                        notificationBuilder.setLargeIcon(resource);
                                        notificationBuilder.setContentIntent(pendingIntent).build();


                                        notificationManager.notify(data_id, notificationBuilder.build());
                                    }
                                });






                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {

                        Log.d("terror",t.toString());
                    }
                });


            }
            else if (Integer.valueOf(remoteMessage.getData().get("isnotify"))==1 && Integer.valueOf(remoteMessage.getData().get("isimg"))==0){
                // Pre-O text-only variant: the same fetch and extras as the O+ one, with a compat
                // builder and no channel.
                final int data_id = Integer.valueOf(remoteMessage.getData().get("data-id"));

                apiInterface.getProductSingle(data_id).enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        final Product product = response.body().get(0);


                        String seller=  remoteMessage.getData().get("seller");
                        String buyer=  remoteMessage.getData().get("buyer");

                        Intent intent;
                        if (seller.equals(user)){



                            intent=new Intent(getApplicationContext(), Negotiation.class);
                        } else {
                            intent = new Intent(getApplicationContext(), Negotiation.class);
                        }

                        intent.putExtra("product", product);
                        intent.putExtra("buyer",buyer);


                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);




                        // The request code is the product id, so this intent's extras replace
                        // those of an earlier matching PendingIntent for the same product.
                        PendingIntent pendingIntent = PendingIntent.getActivity(FcmMessagingService.this, data_id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(FcmMessagingService.this);

                        if (language.equals("urdu")) {

                            notificationBuilder.setContentTitle(remoteMessage.getData().get("utitle"));
                            notificationBuilder.setContentText(remoteMessage.getData().get("ubody"));
                        } else {
                            notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
                            notificationBuilder.setContentText(remoteMessage.getData().get("body"));

                        }
                        notificationBuilder.setAutoCancel(true);

                        notificationBuilder.setSound(soundUri);
                        notificationBuilder.setSmallIcon(R.drawable.logo1);
                        notificationBuilder.setContentIntent(pendingIntent).build();

                        notificationManager.notify(data_id, notificationBuilder.build());


                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {

                        Log.d("terror",t.toString());
                    }
                });
            }


        }

    }

    //this method will convert a drawable into a bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        //if the drawable is already a bitmap we will simply  return it's bitmap
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable whose bitmap is null falls through and is drawn like any other
            // drawable.
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        //it drawble is not a bitmap
        Bitmap bitmap;
        // Drawables with no intrinsic size report a non-positive value, for example -1 for a
        // ColorDrawable, and get a 1x1 bitmap. A 48x32 drawable gets a 48x32 ARGB_8888 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        //will create a bitmap from a canvas
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the passed drawable's own bounds, and they stay at the bitmap size
        // after this returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sends the action "noti" through LocalBroadcastManager, which reaches only receivers
     * registered in this app process. The intent carries the product id as "data_id" plus a fixed
     * "message" text.
     */
    private void sendMessage(int data_id) {
                Log.d("sender", "Broadcasting message");
                Intent intent = new Intent("noti");
                intent.putExtra("data_id", data_id);
                intent.putExtra("message", "This is my message!");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                       }

    /**
     * Same pattern with the action "nigotiation" and no id, so receivers learn only that a
     * negotiation message arrived.
     */
    private void sendMessageNegotiation() {
        Log.d("sender", "Broadcasting message nigotiation");
        Intent intent = new Intent("nigotiation");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends the action "change" with no id, used by type 6.
     */
    private void change() {
        Log.d("sender", "Broadcasting message");
        Intent intent = new Intent("change");
        Log.d("received ", "true");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Posts a plain title and body notification on its own channel "channel-01", named "mandi",
     * apart from the CHANNEL_ONE_ID channel used above. The fixed notification id 1 means each
     * call replaces the previous one.
     */
    public void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = 1;
        String channelId = "channel-01";
        String channelName = "mandi";
        // High importance applies only when "channel-01" is first created; later calls cannot
        // raise or lower it.
        int importance = NotificationManager.IMPORTANCE_HIGH;



        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The compat builder ignores the channel id below O and needs it from O onward.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);


        // TaskStackBuilder wraps the single intent in an activity-stack PendingIntent. Request
        // code 0 with FLAG_UPDATE_CURRENT reuses any matching earlier one and overwrites its
        // extras.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }



    /** Opens the Logout screen with the message's body. */
    private void showLogout(RemoteMessage remoteMessage) {
        Intent intent = new Intent(getApplicationContext(), Logout.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // that context has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This always uses the plain "body" key. The stored language has already been removed by
        // the logout steps, so there is no language left to choose by.
        intent.putExtra("body",remoteMessage.getData().get( "body"));
        getApplicationContext().startActivity(intent);
    }

    /**
     * Downloads and decodes an image synchronously on the calling thread. It returns null when the
     * URL is malformed (MalformedURLException is an IOException), when the connection or read
     * fails, or when BitmapFactory cannot decode the stream.
     */
    public static Bitmap getBitmapFromURL(String src) {
        // FROYO is API 8, so this branch covers API 9 and up, where StrictMode exists.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            // permitAll replaces the calling thread's policy and is not restored, so network
            // access stays allowed on that thread after this returns.
            StrictMode.setThreadPolicy(policy);
            try {
                URL url1 = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        // The nested finally blocks close the stream and then disconnect, whether
                        // decoding returns or throws.
                        return BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {

            // API 8 and below: the same download without the StrictMode step, which those versions
            // lack.
            try {
                URL url1 = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Masks the bitmap to the ellipse inscribed in its bounds: a square input gives a circle, and
     * a 200x100 input gives an ellipse 200 wide and 100 tall. The input is recycled, so callers
     * must not use it afterwards.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // drawARGB(0, 0, 0, 0) clears the new bitmap to fully transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Only the oval's alpha matters. SRC_IN draws the source bitmap where the destination is
        // opaque, so the red fill never shows.
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // Recycling frees the input's pixels; only the returned copy stays usable.
        bitmap.recycle();

        return output;
    }


    /**
     * Centre-crops to a square of the shorter side and masks it to a circle. For a 300x200 input
     * the output is 200x200, with left = (300 - 200) / 2 = 50 and right = 250, so the source rect
     * is (50,0)-(250,200) and the radius is 100. The input is recycled.
     */
    public static Bitmap getCircleBitmap1(Bitmap bitmap) {
        final Bitmap output;
        final Rect srcRect, destRect;
        final float srcBorderRadius;

        final int width  = bitmap.getWidth();
        final int height = bitmap.getHeight();

        if (width  > height) {
            output = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
            final int left  = (width - height) / 2;
            final int right = left + height;
            srcRect  = new Rect(left, 0, right, height);
            destRect = new Rect(0, 0, height, height);
            // height / 2 is integer division before the float conversion, so an odd side of 151
            // gives a radius and centre of 75.
            srcBorderRadius = height / 2;
        } else {
            output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            final int top    = (height - width) / 2;
            final int bottom = top + width;
            srcRect  = new Rect(0, top, width, bottom);
            destRect = new Rect(0, 0, width, width);
            srcBorderRadius = width / 2;
        }

        final Canvas canvas = new Canvas(output);
        final Paint  paint  = new Paint();

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // 0xff424242 is fully opaque grey; only its alpha affects the SRC_IN draw that follows.
        paint.setColor(0xff424242);

        canvas.drawCircle(srcBorderRadius, srcBorderRadius, srcBorderRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // srcRect and destRect have the same size, so the cropped square is copied without
        // scaling.
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);

        bitmap.recycle();

        return output;
    }



     /**
      * Created at the start of every onMessageReceived call. negotiationNoti and all the Retrofit
      * callbacks read this field when they run.
      */
     ApiInterface apiInterface;






}
