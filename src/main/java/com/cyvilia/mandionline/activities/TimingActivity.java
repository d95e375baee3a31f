/*
 * Shows a screen for viewing and editing a user's business hours: a start time, an end time and a
 * set of active days, each day being a switch whose resource id name is the day's value. onCreate
 * picks a layout by the stored language, loads the user through ComFunc, checks the switches named
 * in the user's active days, fills two index-aligned lists of 48 quarter-hour times and selects
 * the saved times in the spinners. Editing is enabled only when the user's AUTHUSER equals its
 * SBUSERNAME. Saving collects the checked switch names, asks for confirmation, sends the values
 * with updatetiming and, once the success dialog is confirmed, calls ComFunc.updateUserInfo and
 * leaves the screen.
 */
package com.cyvilia.mandionline.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in fields set up in onCreate and read later by the click handlers and the
 * recursive view walkers below.
 */
public class TimingActivity extends AppCompatActivity {


    Spinner from;
    Spinner to;
    Button btnSave;
    Button back_button;
    User user;
    /**
     * Replaced in onCreate by the user's active-day names; setChecked reads it to decide which
     * switches start checked.
     */
    List<String> activedays=new ArrayList<>();
    /**
     * Rebuilt by getGranted on each save from the switches that are checked at that moment, then
     * joined with commas and sent.
     */
    List<String> uactivedays=new ArrayList<>();
    String language;
    /**
     * Display labels for both spinners and the source of the end time that is sent; position i
     * here must mean the same time as position i in fhours.
     */
    List<String> hours=new ArrayList<>();
    /**
     * Same 48 times as hours, except the first four read "00:xx" instead of "12:xx"; the start
     * time is sent and looked up in this form.
     */
    List<String> fhours=new ArrayList<>();
    ApiInterface apiInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // An unset language gives "", which falls through to the English layout below.
        language = mPrefs.getString("language", "");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Any value other than exactly "urdu" selects the English layout; both layouts must define
        // the same view ids, because every findViewById below runs against whichever one was set.
        if (language.equals("urdu")) {
            setContentView(R.layout.activity_timing_urdu);
        } else {
            setContentView(R.layout.activity_timing);
        }


        from = (Spinner) findViewById(R.id.from);
        to = (Spinner) findViewById(R.id.to);
        btnSave = (Button) findViewById(R.id.btnSave);
        back_button = (Button) findViewById(R.id.back_button);

        // The loaded user supplies the active days, saved times, edit rights and the identifiers
        // sent with the update.
        user = ComFunc.GetUser(getApplicationContext());



        // check the switches of the active days
        activedays = user.getADAYS();
        // This walk must come after setContentView, because it needs the inflated scrollView and
        // its switches.
        View container = findViewById(R.id.scrollView);
        setChecked(getApplicationContext(), container);

        // Both lists must be filled before the adapter is built and before setSpinText1 reads
        // fhours; each call appends, so calling either twice would double its list.
        fill();
        ffill();
        // One adapter shows the hours labels in both spinners, so the start spinner displays
        // "12:15" at position 1 even though the start time saved and sent is fhours' "00:15".
        ArrayAdapter adapter = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item3, R.id.spinnerTextView, hours);

        from.setAdapter(adapter);
        to.setAdapter(adapter);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The start time is matched against fhours and the end time against the adapter's hours
        // labels; for example a start of "00:30" and an end of "12:30" both select position 2, and
        // a value with no match leaves position 0.
        setSpinText1(from, user.getFRM());
        setSpinText(to, user.getTOO());

        // Only in this case are the switches made clickable; otherwise they keep the layout's own
        // clickable setting, the save button is hidden and both spinners are disabled, leaving the
        // screen read-only.
        if (user.getAUTHUSER().equals(user.getSBUSERNAME())) {
            setCheckable(getApplicationContext(), findViewById(R.id.scrollView));
        } else {
            btnSave.setVisibility(View.GONE);
            from.setEnabled(false);
            to.setEnabled(false);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so that pressing save again does not keep days collected on an
                // earlier press.
                uactivedays.clear();
                View container = findViewById(R.id.scrollView);
                getGranted(getApplicationContext(), container);
                Log.d("perms", TextUtils.join(",", uactivedays));


                String sel2 = hours.get(from.getSelectedItemPosition());
                if (sel2.equals("12:00")) {
                    String legacy = sel2.replace("12", "00");
                }
                // The two branches differ only in their texts; a change to the save flow must be
                // made in both.
                if (language.equals("urdu")) {
                    new SweetAlertDialog(TimingActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("تجارتی اوقات")
                            .setContentText("کیا آپ کو یقین ہے کہ آپ یہ تبدیلی محفوظ کرنا چاہتے ہیں؟")
                            .setConfirmText("جی ہاں")
                            .setCancelText("جی نہیں")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    // The confirm dialog itself becomes the progress, success or
                                    // error dialog, so sDialog is passed along to every later
                                    // step.
                                    sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                    sDialog.setContentText("برائے مہربانی انتظار کریں");
                                    sDialog.showCancelButton(false);

                                    // Start comes from fhours and end from hours at the selected
                                    // positions, so a start at position 0 is sent as "00:00" and
                                    // an end at position 0 as "12:00"; the days go as one
                                    // comma-joined string, and every argument passes through
                                    // ComFunc.cov1.
                                    Call<String> call = apiInterface.updatetiming(ComFunc.cov1(user.getPUSER()),ComFunc.cov1(fhours.get(from.getSelectedItemPosition())),ComFunc.cov1(hours.get(to.getSelectedItemPosition())),ComFunc.cov1(TextUtils.join(",", uactivedays)));

                                    // enqueue runs the request off the main thread, and Retrofit
                                    // on Android delivers the callbacks on the main thread, so the
                                    // dialog can be changed directly inside them.
                                    call.enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            // Any non-2xx status is shown as the same error as a
                                            // network failure; the response body is not read.
                                            if (!response.isSuccessful()) {
                                                showSaveError(sDialog);
                                                return;
                                            }
                                            sDialog.setTitleText("محفوظ")
                                                    .setConfirmText("ٹھیک ہے").setContentText("")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            // The stored user is refreshed only when OK on the
                                                            // success dialog is tapped; leaving the dialog
                                                            // another way skips this call.
                                                            ComFunc.updateUserInfo(getApplicationContext(), user.getPUSER(), user.getSBUSERNAME());
                                                            sweetAlertDialog.dismiss();
                                                            onBackPressed();
                                                        }
                                                    })
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            // Covers a request that could not be sent or whose
                                            // response could not be converted.
                                            showSaveError(sDialog);
                                        }
                                    });
                                }
                            }).show();

                } else {
                    new SweetAlertDialog(TimingActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("BUSINESS TIMINGS")
                            .setContentText("Are you sure you want to save the changes?")
                            .setConfirmText("YES")
                            .setCancelText("NO")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                    sDialog.setContentText("Please wait");
                                    sDialog.showCancelButton(false);

                                    // Same request as in the Urdu branch; only the dialog texts
                                    // differ.
                                    Call<String> call = apiInterface.updatetiming(ComFunc.cov1(user.getPUSER()),ComFunc.cov1(fhours.get(from.getSelectedItemPosition())),ComFunc.cov1(hours.get(to.getSelectedItemPosition())),ComFunc.cov1(TextUtils.join(",", uactivedays)));

                                    call.enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            if (!response.isSuccessful()) {
                                                showSaveError(sDialog);
                                                return;
                                            }
                                            sDialog.setTitleText("Sent")
                                                    .setConfirmText("OK").setContentText("")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            ComFunc.updateUserInfo(getApplicationContext(), user.getPUSER(), user.getSBUSERNAME());
                                                            sweetAlertDialog.dismiss();
                                                            onBackPressed();
                                                        }
                                                    })
                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            showSaveError(sDialog);
                                        }
                                    });
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Turns the current dialog into an error dialog in the stored language.
     */
    private void showSaveError(SweetAlertDialog sDialog) {
        boolean urdu = language.equals("urdu");
        // The confirm listener is cleared because the dialog still holds the listener that started
        // the save; tapping OK on the error must not send the request again.
        sDialog.setTitleText(urdu ? "خرابی" : "Error")
                .setContentText(urdu ? "تبدیلی محفوظ نہیں ہو سکی" : "The changes could not be saved")
                .setConfirmText(urdu ? "ٹھیک ہے" : "OK")
                .setConfirmClickListener(null)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Scans every adapter item and selects each match, so with duplicate labels the last one wins;
     * with no match the selection is left as it was.
     */
    public void setSpinText(Spinner spin, String text) {
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            if (spin.getAdapter().getItem(i).toString().equals(text)) {
                spin.setSelection(i);
            }
        }
    }

    // the start time is stored in the fhours format, so its position is looked up there
    public void setSpinText1(Spinner spin, String text) {
        // The position found in fhours is applied to a spinner whose adapter holds hours; this
        // works only because both lists keep the same order and length.
        for (int i = 0; i < fhours.size(); i++) {
            if (fhours.get(i).toString().equals(text)) {
                spin.setSelection(i);
            }
        }
    }

    /**
     * 48 labels in quarter-hour steps on a 12-hour clock, starting at "12:00" and ending at
     * "11:45"; the time sent for the end spinner is the label at its position.
     */
    public void fill(){
        hours.add("12:00");
        hours.add("12:15");
        hours.add("12:30");
        hours.add("12:45");
        hours.add("1:00");
        hours.add("1:15");
        hours.add("1:30");
        hours.add("1:45");
        hours.add("2:00");
        hours.add("2:15");
        hours.add("2:30");
        hours.add("2:45");
        hours.add("3:00");
        hours.add("3:15");
        hours.add("3:30");
        hours.add("3:45");
        hours.add("4:00");
        hours.add("4:15");
        hours.add("4:30");
        hours.add("4:45");
        hours.add("5:00");
        hours.add("5:15");
        hours.add("5:30");
        hours.add("5:45");
        hours.add("6:00");
        hours.add("6:15");
        hours.add("6:30");
        hours.add("6:45");
        hours.add("7:00");
        hours.add("7:15");
        hours.add("7:30");
        hours.add("7:45");
        hours.add("8:00");
        hours.add("8:15");
        hours.add("8:30");
        hours.add("8:45");
        hours.add("9:00");
        hours.add("9:15");
        hours.add("9:30");
        hours.add("9:45");
        hours.add("10:00");
        hours.add("10:15");
        hours.add("10:30");
        hours.add("10:45");
        hours.add("11:00");
        hours.add("11:15");
        hours.add("11:30");
        hours.add("11:45");
    }

    /**
     * Must stay aligned with fill: same count and order, only the first hour written as "00".
     */
    public void ffill(){
        fhours.add("00:00");
        fhours.add("00:15");
        fhours.add("00:30");
        fhours.add("00:45");
        fhours.add("1:00");
        fhours.add("1:15");
        fhours.add("1:30");
        fhours.add("1:45");
        fhours.add("2:00");
        fhours.add("2:15");
        fhours.add("2:30");
        fhours.add("2:45");
        fhours.add("3:00");
        fhours.add("3:15");
        fhours.add("3:30");
        fhours.add("3:45");
        fhours.add("4:00");
        fhours.add("4:15");
        fhours.add("4:30");
        fhours.add("4:45");
        fhours.add("5:00");
        fhours.add("5:15");
        fhours.add("5:30");
        fhours.add("5:45");
        fhours.add("6:00");
        fhours.add("6:15");
        fhours.add("6:30");
        fhours.add("6:45");
        fhours.add("7:00");
        fhours.add("7:15");
        fhours.add("7:30");
        fhours.add("7:45");
        fhours.add("8:00");
        fhours.add("8:15");
        fhours.add("8:30");
        fhours.add("8:45");
        fhours.add("9:00");
        fhours.add("9:15");
        fhours.add("9:30");
        fhours.add("9:45");
        fhours.add("10:00");
        fhours.add("10:15");
        fhours.add("10:30");
        fhours.add("10:45");
        fhours.add("11:00");
        fhours.add("11:15");
        fhours.add("11:30");
        fhours.add("11:45");
    }

    /**
     * Walks the view tree depth-first and makes every Switch clickable; ViewGroups are checked
     * first so their children are reached.
     */
    private void setCheckable(Context appContext, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                    //When we encountered ViewGroup recursively call this method
                    setCheckable(appContext, viewGroup.getChildAt(idx));
                }
            } else if (view instanceof Switch) {
                ((Switch) view).setClickable(true);


            } else if (view instanceof TextView) {

            } else if (view instanceof Button) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the view tree depth-first to check the active-day switches and recolour text. Switch
     * is a subclass of TextView, so its branch must come before the TextView branch or switches
     * would only be recoloured.
     */
    private void setChecked(Context appContext, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                    //When we encountered ViewGroup recursively call this method
                    setChecked(appContext, viewGroup.getChildAt(idx));
                }
            } else if (view instanceof Switch) {
                // a switch is checked when its id name is one of the active days
                String resourceName = getResources().getResourceEntryName(view.getId());
                // Only checks switches, never unchecks them, so a switch already checked in the
                // layout stays checked even if its day is not active.
                if (activedays.contains(resourceName)) {
                    ((Switch) view).setChecked(true);
                }

            } else if (view instanceof TextView) {
                // Every other TextView subclass reached here, such as Button and EditText, also
                // takes the dark_brown colour; only txtStatus keeps its own.
                if (view.getId() != R.id.txtStatus) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.dark_brown));
                }


            } else if (view instanceof Button) {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects into uactivedays the id entry names of all checked switches, in depth-first layout
     * order, which becomes the order of the days in the string sent.
     */
    private void getGranted(Context appContext, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                    //When we encountered ViewGroup recursively call this method
                    getGranted(appContext, viewGroup.getChildAt(idx));
                }
            } else if (view instanceof Switch) {
                // Unchecked switches add nothing, so with no day checked the joined string is
                // empty.
                if (((Switch) view).isChecked()) {
                    // A switch without an id makes getResourceEntryName throw; the catch below
                    // ends that call, so the switch adds no day and the walk goes on with the next
                    // sibling.
                    String resourceName = getResources().getResourceEntryName(view.getId());
                    uactivedays.add(resourceName);
                }

            } else if (view instanceof EditText) {


            } else if (view instanceof Button) {

            }
        } catch (Exception e) {
        }
    }
}
