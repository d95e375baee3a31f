/*
 * Lets a seller confirm a sale history record through a popup: it asks whether the goods were
 * handed over, collects a date and picked images, and posts them as a multipart request.
 * biltiPopup2 and biltiPopup both finish by calling init2, which wires the image-pick button and a
 * horizontal image list to the shared ImagesArray1 and UriArray lists and restarts an auto-advance
 * timer for mPager. Picked images come back through onActivityResult under request code 233, which
 * appends them to those lists and refreshes the adapter; the chosen date comes back through
 * onDateSet. Fields history, user, userdata, apiInterface and progressDoalog are dereferenced when
 * biltiPopup2's send button is tapped, so they must be set before then.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ExpenceAdapter;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the date listener handed to DatePickerDialog, so a picked date arrives in
 * onDateSet, which writes it into txtddays.
 */
public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    ApiInterface apiInterface;
    RecyclerView expList;
    ExpenceAdapter expenceAdapter;
    /**
     * Replaced wholesale whenever request code 2 returns with RESULT_OK, and each time it gets a
     * fresh ExpenceAdapter.
     */
    ArrayList<ExpenceModel> FexpenceList = new ArrayList<>();
    List<String> photoPaths;
    ImageAdapterUri bitmapeSlidingImage_adapter = new
            ImageAdapterUri();
    /**
     * Paths of picked images, kept index-aligned with UriArray because onActivityResult appends to
     * both in the same loop; the adapter built in init2 reads both lists.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<>();
    /**
     * Static, so the page position and wrap-around count are shared by every instance of this
     * activity, not kept per screen.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Multipart image parts sent with the confirmation request; this code only appends to it, so
     * images picked across several popup openings all accumulate.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    TextView txtmsg1;
    /**
     * Read on every timer tick; while true, the auto-advance leaves mPager where it is.
     */
    boolean paused = false;
    User userdata;
    Timer swipeTimer;
    Handler handler;
    SellHistoryModel history;
    String user;
    Button btnSend;
    Button btnUploadImages;
    ClickableViewPager mPager;
    RecyclerView mPager1;
    ProgressDialog progressDoalog;
    LinearLayout imagesLayout;
    Boolean isadd = false;
    TextView txtddays;
    /**
     * -1 until a radio button is picked, 1 for yes and 0 for no; send submits only when it is 1
     * and otherwise just closes the popup.
     */
    int handedOver = -1;

    /**
     * Builds the handover confirmation popup, whose prompts, visible sections and date requirement
     * depend on history.getBSTATUS().
     */
    private void biltiPopup2() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.bilti_popup2, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is the full screen width and height fills the parent; the final true makes the
        // popup focusable so its buttons and fields receive input.
        final PopupWindow pw = new PopupWindow(popupView, Math.round(1 * metrics.widthPixels),
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // Kept in fields so onDateSet, which runs outside this method, can write the date and
        // reveal the image section.
        txtddays = popupView.findViewById(R.id.txtddays);
        imagesLayout = popupView.findViewById(R.id.imagesLayout);
        txtddays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(SellHistroyDetails.this, SellHistroyDetails.this, year, month, day);
                dialog.show();
            }
        });
        // For statuses 1 and 2 txtmsg keeps its layout text; only 3, 4 and 5 replace the question.
        TextView txtmsg = (TextView) popupView.findViewById(R.id.txtmsg);
        final TextView txtmsg1 = (TextView) popupView.findViewById(R.id.txtmsg1);
        // For statuses 3 and 5 the image section stays hidden until onDateSet makes it visible, so
        // images can be attached only after a date has been chosen.
        if (history.getBSTATUS() == 3 || history.getBSTATUS() == 5)
            imagesLayout.setVisibility(View.GONE);
        if (history.getBSTATUS() == 1) {

            txtmsg1.setText("Please attach buyers receiving");
        }
        if (history.getBSTATUS() == 2) {

            txtmsg1.setText("Please attach buyers receiving");
        }
        if (history.getBSTATUS() == 4) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach receipt images");
        }
        if (history.getBSTATUS() == 3) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach bilty images");
        }
        if (history.getBSTATUS() == 5) {

            txtmsg.setText("Have you handed over the goods to the goods transport company?");
            txtmsg1.setText("Please attach complete bilty documents");
        }


        Button buttonClose = (Button) popupView.findViewById(R.id.btnclose);

        ImageView imgPayment = popupView.findViewById(R.id.imgPayment);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        RadioGroup radioGroup = popupView.findViewById(R.id.radiogroup);
        // Everything beyond the yes/no question starts hidden; the radio listener below reveals it
        // only on "yes".
        txtmsg1.setVisibility(View.GONE);
        imgPayment.setVisibility(View.GONE);
        LinearLayout dateview = popupView.findViewById(R.id.dateview);
        dateview.setVisibility(View.GONE);
        if (history.getBSTATUS() == 1 || history.getBSTATUS() == 2 || history.getBSTATUS() == 4)
            dateview.setVisibility(View.GONE);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.RByes:
                        handedOver = 1;
                        // On "yes", statuses 1, 2 and 4 get the image picker and prompt but no
                        // date row; statuses 3 and 5 also get the date row.
                        imgPayment.setVisibility(View.VISIBLE);
                        txtmsg1.setVisibility(View.VISIBLE);
                        dateview.setVisibility(View.VISIBLE);
                        if (history.getBSTATUS() == 1 || history.getBSTATUS() == 2 || history.getBSTATUS() == 4)
                            dateview.setVisibility(View.GONE);

                        break;
                    case R.id.RBno:
                        handedOver = 0;
                        txtmsg1.setVisibility(View.GONE);
                        imgPayment.setVisibility(View.GONE);
                        dateview.setVisibility(View.GONE);
                        break;

                }
            }
        });
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
        Button btnSend = popupView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handedOver == 1) {

                    // A bilty date is only required for statuses 3 and 5
                    if (!txtddays.getText().toString().equalsIgnoreCase("Pick date") || !(history.getBSTATUS() == 3 || history.getBSTATUS() == 5)) {

                        progressDoalog.show();
                        // Sends user and the seller's user name as plain-text parts, the record
                        // id, the date text from conv1 (null if empty) and every accumulated image
                        // part in UriArray.
                        Call<ResponseBody> call = apiInterface.sellerconfirmation2(
                                RequestBody.create(MediaType.parse("text/plain"), user),
                                RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                                history.getiD(),
                                conv1(txtddays),
                                UriArray
                        );
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Retrofit calls onResponse for any HTTP reply, error codes
                                // included. On success the popup closes and sellHelper opens for
                                // this record.
                                if (!response.isSuccessful()) {
                                    progressDoalog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Error: " + response.code(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                pw.dismiss();
                                progressDoalog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                                intent.putExtra("data_id", history.getiD());
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Network failures close the progress dialog and show the failure as a toast.
                                progressDoalog.dismiss();
                                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        Toasty.error(getApplication(), "bilty date is required").show();
                    }
                } else {
                    pw.dismiss();
                }
            }
        });
        // Runs after the popup is shown, binding the picker button and image list inside this
        // popup's view.
        init2(popupView);
    }


    /**
     * Returns null for an empty field rather than 0; non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public Integer conv(EditText txt) {
        if (txt.getText().length() == 0) {
            return null;
        }
        return Integer.valueOf(txt.getText().toString());
    }


    /**
     * Returns null for an empty field, otherwise the text as shown, such as the d/M/yyyy string
     * set by onDateSet.
     */
    public String conv1(TextView txt) {
        if (txt.getText().length() == 0) {
            return null;
        }
        return String.valueOf(txt.getText().toString());
    }


    /**
     * Simpler image-upload popup: its send button only relabels btnUploadImages to "Uploaded" and
     * closes, sending nothing itself.
     */
    private void biltiPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.bilti_popup, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(1 * metrics.widthPixels),
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

        // Assigns the btnSend field, which onActivityResult later shows once images exist;
        // biltiPopup2 uses a local button, so after that popup the field may still be null.
        btnSend = (Button) popupView.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUploadImages.setText("Uploaded");
                pw.dismiss();
            }
        });
        init2(popupView);
    }




    /**
     * Shared setup for both popups; because it builds a new adapter over the same ImagesArray1 and
     * UriArray lists each time, images picked earlier reappear when a popup is reopened.
     */
    private void init2(View popupView) {
        ImageView imgPayment = popupView.findViewById(R.id.imgPayment);
        imgPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request type is ignored; showPictureDialog always opens the multi-image
                // picker.
                showPictureDialog(1);
            }
        });
        mPager1 = popupView.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPager1.setLayoutManager(manager);
        mPager1.addItemDecoration(new LinePagerIndicatorDecoration()
        );
        // The adapter holds the activity's own lists, so later additions in onActivityResult
        // appear once notifyDataSetChanged is called.
        bitmapeSlidingImage_adapter = new ImageAdapterUri(SellHistroyDetails.this, ImagesArray1, UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)
                popupView.findViewById(R.id.indicator1);

        indicator.setRadius(5 * getResources().getDisplayMetrics().density);
        // The timer below drives the main pager, so the wrap-around point stays at its image count.
        NUM_PAGES = ImagesArray.size();


        // Each tick advances mPager, not the popup's mPager1, so mPager must be set before the
        // first tick at 1000 ms; trace with NUM_PAGES 3: pages 0, 1, 2 scroll with animation, then
        // currentPage 3 jumps to 0 without animation and becomes 1.
        final Runnable Update = new Runnable() {
            public void run() {
                if (paused == false) {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else {
                        mPager.setCurrentItem(currentPage, true);
                    }
                    currentPage = currentPage + 1;
                }

            }
        };

        // The Handler is created on the calling main thread, so the timer's background thread
        // posts Update there and the view is changed on the UI thread.
        handler = new Handler();

        // Cancelling the previous timer keeps reopened popups from stacking several timers that
        // would each advance the pager.
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position2) {
                // Syncs the auto-advance position with a manual swipe, so the next tick continues
                // from the page the user chose.
                currentPage = position2;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    private void showPictureDialog(int requestType) {
        PickMultipalImages();
    }

    /**
     * Log output records every returned request and result code before any filtering.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));


        // Code 2 brings back the expense list. Only code 233 reaches the image handling below;
        // any other code returns here.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Reads a serializable expense list from the "data" extra; expList must
                    // already be set up, and isadd records that expenses were returned.
                    FexpenceList = (ArrayList<ExpenceModel>) data.getSerializableExtra("data");
                    expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());
                    expList.setAdapter(expenceAdapter);
                    expenceAdapter.notifyDataSetChanged();
                    isadd = true;

                }
                return;
            case 233:

                break;
            default:
                return;

        }
        if (resultCode == RESULT_OK && data != null) {
            photoPaths = new ArrayList<>();
            // The picker returns the selected paths in the "SELECTED_PHOTOS" string-list extra.
            photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

            for (int i = 0; i < photoPaths.size(); i++) {
                ImagesArray1.add(photoPaths.get(i));
                // Part names continue from the current count: with two parts already held, two new
                // picks become "adimg2" and "adimg3", so names stay unique across repeated picks.
                UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
            }
            bitmapeSlidingImage_adapter.notifyDataSetChanged();
            // The catch covers the case where the btnSend field was never assigned, as after
            // biltiPopup2 alone.
            try {
                if (UriArray.size() != 0) {
                    btnSend.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Opens the multi-image picker with up to 10 images, camera capture on and video off; the
     * result returns to onActivityResult, where code 233 is handled.
     */
    public void PickMultipalImages() {

        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(SellHistroyDetails.this);
    }


    /**
     * Saves the bitmap as a quality-100 JPEG named by the current second under mandionline/images
     * on external storage, then registers it with MediaStore and returns that entry's Uri, or null
     * on IOException.
     */
    public Uri getImageUri(Context context, Bitmap image) {
        try {
            Integer counter = 0;
            // Second-resolution names mean two saves within the same second write to the same
            // file.
            String file_name1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            File root = new File(Environment.getExternalStorageDirectory()
                    + "/mandionline/" + "images/");

            if (!root.exists()) {
                root.mkdirs();
            }
            File destination = new File(root.getAbsolutePath(),
                    file_name1 + ".jpg");

            FileOutputStream out = new FileOutputStream
                    (destination);
            String savedImageURL = destination.getAbsolutePath();
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), destination.getAbsolutePath(), file_name1 + ".jpg", null);
            Toast.makeText(context, path, Toast.LENGTH_LONG).show();
            return Uri.parse(path);

        } catch (IOException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one multipart part whose field name is fileToUpload and whose file name and bytes
     * come from the file FileUtils resolves; the media type comes from the content resolver. A
     * null Uri yields null.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String fileToUpload) {
        if (fileUri == null) {
            return null;
        }
        File originalFile = FileUtils.getFile(getApplicationContext(), fileUri);
        RequestBody filePart = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                originalFile);
        return MultipartBody.Part.createFormData(fileToUpload, originalFile.getName(), filePart);
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so this hides a shown keyboard but shows
     * a hidden one.
     */
    public void hideKeyboard(View view) {


        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Also a toggle: HIDE_IMPLICIT_ONLY only affects a keyboard that was shown implicitly.
     */
    public void showInputMethod() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1; the result has no zero padding, so month
        // index 0 prints as 1.
        txtddays.setText(String.valueOf(dayOfMonth + "/" + (month + 1) + "/" + year));
        // Reveals the image section that biltiPopup2 hid for statuses 3 and 5, so a date must be
        // chosen before their images can be attached.
        imagesLayout.setVisibility(View.VISIBLE);
    }
}
