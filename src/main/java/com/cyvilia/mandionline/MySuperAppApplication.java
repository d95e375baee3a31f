/*
 * Keeps the application context in a static field set in onCreate, so code without a context of
 * its own can use it, as ApiClient does when it reads the base URL preference. onCreate also
 * starts Firebase. stringToBanner maps image URLs to slider banners. ContectUs inflates and shows
 * a full-screen contact popup in Urdu or English. Its buttons reach support by WhatsApp, email,
 * phone or live chat, and the WhatsApp button relies on the two private helpers to check for the
 * app and open a conversation.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

/**
 * The application: keeps the application context for the models and helpers that have none of
 * their own, turns image URL lists into slider banners and shows the contact popup.
 */
public class MySuperAppApplication extends Application {

    /**
     * Null until onCreate has run. It holds the application context, which lives as long as the
     * process, so no activity is kept alive by it.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // What a merged manifest's FirebaseInitProvider does, from the google-services strings.
        FirebaseApp.initializeApp(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * One RemoteBanner per URL, in the list's order; an empty list gives an empty list.
     */
    public static List<Banner> stringToBanner(List<String> images) {
        List<Banner> banners = new ArrayList<>();
        for (String image : images) {
            banners.add(new RemoteBanner(image));
        }
        return banners;
    }

    public static PopupWindow ContectUs(final Activity activity, String language, WindowManager windowManager, View parent) {
        LayoutInflater layoutInflater
                = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView;
        // Only the exact value "urdu", case included, picks the Urdu layout and text; anything
        // else gets English.
        if (language.equals("urdu")) {
            popupView = layoutInflater.inflate(R.layout.contect_us_popup_urdu, (ViewGroup) activity.findViewById(R.id.PopupLayout1));
        } else {

            popupView = layoutInflater.inflate(R.layout.contect_us_popup, (ViewGroup) activity.findViewById(R.id.PopupLayout1));
        }

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The popup covers the whole display, sized in pixels from the display metrics.
        int width = dm.widthPixels * 1;
        int height = dm.heightPixels * 1;
        final PopupWindow pw1 = new PopupWindow(popupView, width, height, true);
        pw1.setTouchable(true);
        // Overrides the focusable flag given to the constructor, so key events such as Back go to
        // the activity rather than to the popup.
        pw1.setFocusable(false);
        pw1.setOutsideTouchable(true);
        TextView txtmsg = (TextView) popupView.findViewById(R.id.txtmsg);
        android.support.design.widget.FloatingActionButton btnWhatsapp = (android.support.design.widget.FloatingActionButton) popupView.findViewById(R.id.wa);
        android.support.design.widget.FloatingActionButton send = (android.support.design.widget.FloatingActionButton) popupView.findViewById(R.id.ph);
        android.support.design.widget.FloatingActionButton live = (android.support.design.widget.FloatingActionButton) popupView.findViewById(R.id.live);
        android.support.design.widget.FloatingActionButton btnEmail = (android.support.design.widget.FloatingActionButton) popupView.findViewById(R.id.mail);
        if (language.equals("urdu")) {
            txtmsg.setText("\u06c1\u0645\u0627\u0631\u06d2 \u0646\u0645\u0627\u0626\u0646\u062f\u06d2 \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4");
        } else {
            txtmsg.setText("CONTACT OUR REPRESENTATIVE.");
        }
        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw1.dismiss();
            }

        });

        btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check looks the package up by name. When it is missing, a toast says so and
                // the store listing is opened through a market: Uri.
                if (whatsappInstalledOrNot(activity, "com.whatsapp")) {
                    {
                        openWhatsApp(activity, "+920000000000");
                    }
                } else {
                    Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(goToMarket);

                }
            }
        });

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto Uri matches only apps that send email; the chooser
                // lets the user pick one each time.
                intent.setData(Uri.parse("mailto: info@shop.example"));
                activity.startActivity(Intent.createChooser(intent, "Email Us"));
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer, and the user places the call, so no call
                // permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+920000000000", null));
                activity.startActivity(dialIntent);
            }
        });
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every pre-chat field is optional and editable, so a chat can start with the form
                // left blank.
                PreChatForm preChatForm = new PreChatForm.Builder()
                        .name(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .email(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .phoneNumber(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .department(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .message(PreChatForm.Field.OPTIONAL_EDITABLE)
                        .build();

                ZopimChat.SessionConfig config = new ZopimChat.SessionConfig().preChatForm(preChatForm);
                ZopimChatActivity.startActivity(activity, config);
                ZopimChat.trackEvent("Started chat");
            }
        });

        // Shown centred over parent's window; the caller gets the popup back so it can dismiss it
        // too.
        pw1.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return pw1;
    }

    private static boolean whatsappInstalledOrNot(Activity activity, String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is
            // installed, which is the only case that gives false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private static void openWhatsApp(Activity activity, String number) {
        try {
            String smsNumber = number.replace(" ", "").replace("+", "");
            Intent sendIntent = new Intent("android.intent.action.MAIN");

            // An explicit component opens the conversation screen directly. If that activity
            // cannot be started, the exception is caught below.
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net");
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            // Any failure is logged and reported in a toast, and the popup stays open.
            Log.e("error", "ERROR_OPEN_MESSANGER" + e.toString());
            Toast.makeText(activity, "Could not open WhatsApp", Toast.LENGTH_SHORT).show();
        }
    }
}
