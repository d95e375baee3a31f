/*
 * Builds the settings screen. It reads the language, user name and push token from the default
 * shared preferences, switches labels to Urdu when that language is chosen, and wires the cards to
 * a password change, two floating shortcuts, the store page and a timing screen. On API 25 and
 * below the shortcuts are bubbles from one BubblesManager, with added1 and added2 tracking whether
 * each bubble is on screen; above that, the ChatHead and ChatHeadHS services are started instead.
 * A password change runs from a popup that validates the fields, to a confirmation dialog in
 * changePassword, to an asynchronous Retrofit call that reads the EditText fields the popup last
 * stored. From M onward the overlay permission is requested at startup, and the screen finishes if
 * it is still refused.
 */
package com.cyvilia.mandionline.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ChatHead;
import com.cyvilia.mandionline.ChatHeadHS;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;
import com.txusballesteros.bubbles.BubbleLayout;
import com.txusballesteros.bubbles.BubblesManager;

import es.dmoral.toasty.Toasty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {


    /**
     * Request code that ties the overlay-permission request made in onCreate to its result in
     * onActivityResult; results with any other code go to the superclass.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    CardView btnChangeP, btnTC, btnRate, swHome, swHS, btnChanget;
    EditText txtOldp, txtNewp, txtConfirmp;
    TextView txtChangeP, txtTC, txtRate, txtHome, txtHS, txtChanget;
    String language, user, deviceId;
    ApiInterface apiInterface;
    /**
     * True while the home bubble is on screen. It is set after addBubble in the swHome handler and
     * cleared by that bubble's remove listener; added2 does the same for the help bubble, and both
     * flags gate recycle in onDestroy.
     */
    boolean added1 = false;
    boolean added2 = false;
    User userdata;

    Button back_button;

    TextView toolbar_title;

    /**
     * Created only when the API level is 25 or lower and null otherwise, which is why onDestroy
     * checks it before recycling.
     */
    private BubblesManager bubblesManager;
    BubbleLayout bubbleView;
    BubbleLayout bubbleView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // canDrawOverlays only exists from M onward, so on older versions the check and the
        // request are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            }
        }

        // API 25 is N_MR1. At or below it the screen drives the bubbles library itself, and the
        // same split is repeated in both shortcut click handlers, so bubblesManager is non-null
        // wherever it is used.
        if(Build.VERSION.SDK_INT<=25) {
            bubblesManager = new BubblesManager.Builder(MySuperAppApplication.getContext())
                    .setTrashLayout(R.layout.trash)
                    .build();
            bubblesManager.initialize();
            // Both bubbles are inflated once here and reused on every tap, so their listeners and
            // flags belong to these single instances.
            bubbleView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.bubble_layout, null);
            bubbleView1 = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.help_bubble_layout, null);
            // Clearing the flag on removal lets the next tap on swHome add the same bubble again.
            bubbleView.setOnBubbleRemoveListener(new BubbleLayout.OnBubbleRemoveListener() {
                @Override
                public void onBubbleRemoved(BubbleLayout bubble) {
                    added1 = false;
                }
            });
            bubbleView1.setOnBubbleRemoveListener(new BubbleLayout.OnBubbleRemoveListener() {
                @Override
                public void onBubbleRemoved(BubbleLayout bubble) {
                    added2 = false;
                }
            });
        }

        btnChangeP = (CardView) findViewById(R.id.btnChangeP);
        btnTC = (CardView) findViewById(R.id.btnTC);
        btnRate = (CardView) findViewById(R.id.btnRate);
        swHome = (CardView) findViewById(R.id.swHome);
        swHS = (CardView) findViewById(R.id.swHS);
        txtChangeP = (TextView) findViewById(R.id.txtChangeP);
        txtTC = (TextView) findViewById(R.id.txtTC);
        txtRate = (TextView) findViewById(R.id.txtRate);
        txtHome = (TextView) findViewById(R.id.txtHome);
        txtHS = (TextView) findViewById(R.id.txtHS);
        txtChanget = (TextView) findViewById(R.id.txtChanget);
        btnChanget = (CardView) findViewById(R.id.btnChanget);
        back_button = findViewById(R.id.back_button);
        toolbar_title = findViewById(R.id.toolbar_title);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        // Every key defaults to an empty string. An empty language keeps the layout's own text,
        // and an empty name is not "guest", so the guest checks below let it through.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
        deviceId = sharedPreferences.getString(getString(R.string.FCM_TOCKEN), "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Only the exact value "urdu" replaces the labels; any other value leaves the layout text
        // as it is.
        if (language.equals("urdu")) {
            txtChangeP.setText("پاسورڈ تبدیل کریں");
            txtTC.setText("شرائط و ضوابط");
            txtRate.setText("ریٹ منڈی آن لائن ایپ");
            txtHome.setText("مستقل مرکز");
            txtHS.setText("مدد اور رہنمائی");
            toolbar_title.setText("ترتیبات");
            txtChanget.setText("تجارتی اوقات");
        }
        // Kept for changePassword, which sends userdata.getSBUSERNAME() alongside the stored name.
        userdata = ComFunc.GetUser(getApplicationContext());
        btnChangeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get whatever ComFunc.getStrES builds for the current language instead of
                // the password popup.
                if (user.equals("guest")) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                } else {
                    if (language.equals("urdu"))
                        udisplayPopup();
                    else
                        displayPopup();
                }
            }
        });
        swHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT<=25) {
                    try {
                        // For example, two quick taps: the first sets the click listener, adds the
                        // bubble at (60, 20) and sets added1 to true; the second does nothing
                        // until the bubble is removed and its listener clears the flag.
                        if (!added1) {
                            bubbleView.setOnBubbleClickListener(new BubbleLayout.OnBubbleClickListener() {
                                @Override
                                public void onBubbleClick(BubbleLayout bubble) {
                                    Intent i = new Intent(SettingsActivity.this, ProductListActivity.class);
                                    // These flags clear the existing task, so the product list
                                    // starts as the only activity.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            });
                            bubblesManager.addBubble(bubbleView, 60, 20);
                            added1 = true;
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }

                }
                else{
                    // Above API 25 a service provides the home shortcut instead of an in-process
                    // bubble, and no flag tracks it.
                    Intent intent =ChatHead.getIntent(SettingsActivity.this);
                    startService(intent);
                }
            }
        });
        swHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT<=25) {
                    try {
                        if (!added2) {
                            bubbleView1.setOnBubbleClickListener(new BubbleLayout.OnBubbleClickListener() {
                                @Override
                                public void onBubbleClick(BubbleLayout bubble) {
                                    Intent i = new Intent(SettingsActivity.this, HelpAndSActivity.class);
                                    // Unlike the home bubble, this starts the help screen on top
                                    // of the current back stack.
                                    startActivity(i);
                                }
                            });
                            bubblesManager.addBubble(bubbleView1, 60, 20);
                            added2 = true;
                        }
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }

                }
                else{
                    Intent intent =ChatHeadHS.getIntent(SettingsActivity.this);
                    startService(intent);
                }
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens the store app. If no activity can handle it,
                // ActivityNotFoundException sends the user to the store's web page instead.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
            }
        });
        btnChanget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guest rule as the password card; only named users can open the timing
                // screen.
                if (user.equals("guest")) {
                    ComFunc.getStrES(getApplicationContext(), language).show();
                } else {
                    Intent i = new Intent(SettingsActivity.this, TimingActivity.class);
                    startActivity(i);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // bubbles that were added stay on screen after this screen closes
        if (bubblesManager != null && !added1 && !added2) {
            bubblesManager.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay request is handled here. If the permission is still refused when the
        // user returns, the whole screen closes.
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {

            //Check if the permission is granted or not.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();

                finish();
            }

        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Urdu variant of displayPopup. It differs only in the layout resource it inflates, and its
     * validation messages stay in English.
     */
    private void udisplayPopup() {


        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View popupView = layoutInflater.inflate(R.layout.change_password_popup_urdu, (ViewGroup) findViewById(R.id.displaypopUpBill));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is the full screen width in pixels (multiplied by 1) and height is MATCH_PARENT.
        // The last argument makes the window focusable, so its EditTexts can receive the keyboard.
        final PopupWindow pw = new PopupWindow(popupView, Math.round((displayMetrics.widthPixels) * 1), WindowManager.LayoutParams.MATCH_PARENT, true);


        pw.setOutsideTouchable(true);

        pw.setFocusable(true);
        // Giving the popup a background, even a transparent one, is what lets outside touches
        // dismiss it on older platform versions.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation((View) findViewById(R.id.settings), Gravity.BOTTOM, 0, 0);


        // The fields are stored on the activity rather than locally because changePassword reads
        // them later. Each time a popup opens, it overwrites the previous references.
        txtOldp = (EditText) popupView.findViewById(R.id.txtOldp);
        txtNewp = (EditText) popupView.findViewById(R.id.txtNewP);
        txtConfirmp = (EditText) popupView.findViewById(R.id.txtConfirmp);
        Button btnProceed = (Button) popupView.findViewById(R.id.btnProceed);
        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old password is checked by the server, which refuses the change otherwise.
                if (txtOldp.getText().length() > 0) {
                    // The new password must be non-empty and must equal the confirmation. For
                    // example, "abc" and "abd" fail, and "" and "" also fail through the length
                    // check.
                    if (!txtNewp.getText().toString().equals(txtConfirmp.getText().toString()) || txtNewp.getText().length() == 0) {
                        Toasty.error(getApplicationContext(), "Password Mismatch", Toast.LENGTH_LONG).show();
                    } else {
                        changePassword();
                        // The popup closes as soon as the confirmation dialog appears, but its
                        // EditTexts stay referenced, so the API call can still read their text.
                        pw.dismiss();
                    }
                } else {
                    Toasty.error(getApplicationContext(), "Please enter Old Password", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * English variant of the change-password popup; apart from the layout resource it matches
     * udisplayPopup.
     */
    private void displayPopup() {


        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View popupView = layoutInflater.inflate(R.layout.change_password_popup, (ViewGroup) findViewById(R.id.displaypopUpBill));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final PopupWindow pw = new PopupWindow(popupView, Math.round((displayMetrics.widthPixels) * 1), WindowManager.LayoutParams.MATCH_PARENT, true);


        pw.setOutsideTouchable(true);

        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation((View) findViewById(R.id.settings), Gravity.BOTTOM, 0, 0);


        txtOldp = (EditText) popupView.findViewById(R.id.txtOldp);
        txtNewp = (EditText) popupView.findViewById(R.id.txtNewP);
        txtConfirmp = (EditText) popupView.findViewById(R.id.txtConfirmp);
        Button btnProceed = (Button) popupView.findViewById(R.id.btnProceed);
        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old password is checked by the server, which refuses the change otherwise.
                if (txtOldp.getText().length() > 0) {
                    if (!txtNewp.getText().toString().equals(txtConfirmp.getText().toString()) || txtNewp.getText().length() == 0) {
                        Toasty.error(getApplicationContext(), "Password Mismatch", Toast.LENGTH_LONG).show();
                    } else {
                        changePassword();
                        pw.dismiss();
                    }
                } else {
                    Toasty.error(getApplicationContext(), "Please enter Old Password", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Asks for confirmation first; nothing is sent unless the user taps Yes. The values come from
     * the txtOldp, txtNewp and txtConfirmp fields, so a popup must have set them before this is
     * called.
     */
    public void changePassword() {


        new SweetAlertDialog(SettingsActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("Change Password")
                .setContentText("Are you sure to change password")
                .setConfirmText("Yes")
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {

                        // The same dialog turns into a progress view in place, and hiding the
                        // cancel button leaves no button to close it until the callback dismisses
                        // it.
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.showCancelButton(false);
                        sDialog.setContentText("Please wait");
                        sDialog.setTitleText("Changing Password");

                        // Sends five values, each passed through ComFunc.cov1: the stored name,
                        // the user's SBUSERNAME, and the old, new and confirmation passwords.
                        // enqueue runs the request asynchronously and returns at once.
                        apiInterface.changePassword(ComFunc.cov1(user), ComFunc.cov1(userdata.getSBUSERNAME()), ComFunc.cov1(txtOldp.getText().toString()), ComFunc.cov1(txtNewp.getText().toString()), ComFunc.cov1(txtConfirmp.getText().toString())).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                               sDialog.dismiss();
                               // the server turns a change down with the body "false"
                               String result = "";
                               try {
                                   // For a non-success response body() is null, so this throws,
                                   // the catch swallows it, and result stays "", which leads to
                                   // the error toast. string() reads the whole body and can be
                                   // called only once.
                                   result = response.body().string();
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                               // Only the exact body "true" counts as success. A successful change
                               // shows no message; the progress dialog simply closes.
                               if (!result.equals("true")) {
                                   Toasty.error(getApplicationContext(), "Password not changed", Toast.LENGTH_LONG).show();
                               }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Network or conversion failures get the same message as a refused
                                // change, so the user cannot tell the two apart.
                                sDialog.dismiss();
                                Toasty.error(getApplicationContext(), "Password not changed", Toast.LENGTH_LONG).show();
                            }
                        });


                    }
                })
                .show();
    }
}
