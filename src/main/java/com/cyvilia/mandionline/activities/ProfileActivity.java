/*
 * Shows the signed-in user's profile and lets them replace the profile picture, share their
 * contact details and open help or change-password popups. onCreate reads the stored User from
 * ComFunc and preferences, fills the views, hides sections the user's permission list does not
 * allow, and wires every button. A new picture comes from the gallery (request code 0) or the
 * camera via RxImagePicker. Either way it passes through a square crop, lands in image1Uri, and
 * upload() then sends it with the user fields to the server through Retrofit. Popups are plain
 * PopupWindows anchored on the root view R.id.profile.
 */
package com.cyvilia.mandionline.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BankModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.powermenu.MenuAnimation;
import com.cyvilia.mandionline.powermenu.OnMenuItemClickListener;
import com.cyvilia.mandionline.powermenu.PowerMenu;
import com.cyvilia.mandionline.powermenu.PowerMenuItem;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Help popup returned by MySuperAppApplication.ContectUs; kept as a field so onDestroy can
     * dismiss it if it is still showing when the activity goes away.
     */
    PopupWindow pw1;

    /**
     * Dismisses the help popup before the activity is torn down so its window is not left attached
     * to a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        }
        super.onDestroy();
    }

    LinearLayout banks;
    CircleImageView imgProfile;
    TextView txtPhone, btnSave, txtUserName, btnChangeP;
    TextView txtUserName2;
    TextView txtUserName9;
    TextView txtUserName7;
    TextView txtFaddress;
    TextView txtGaddress;
    TextView txtPosts;
    TextView txtTradings;
    TextView txtCategoryName;
    CardView txtCmp, btnBank;
    TextView txtEmail;
    TextView txtFax;
    TextView txtPaddress;
    ExpandableLayout eView;
    ExpandableLayout beView;
    ImageView imgCategory;
    TextView txtTaccount, btnhelp;

    ImageView img;
    Button btnShare;
    View bank;

    TextView txtBname;
    TextView txtBbranch;
    TextView txtANO;
    /**
     * user, language and deviceId are filled from default SharedPreferences in onCreate; user is
     * sent with the picture upload and language is passed to the help popup.
     */
    String language, user, deviceId, flag;

    EditText txtOldp, txtNewp, txtConfirmp;
    Button back_button;

    /**
     * Profile loaded once in onCreate; the share text, the upload call and the picture viewer all
     * read from it rather than from the views.
     */
    User userdata;
    List<String> permissions;

    /**
     * Latest cropped picture; set when a crop succeeds (or before the full-size camera capture)
     * and read by upload() through uploadFile, which sends no file part while it is null.
     */
    Uri image1Uri;
    ApiInterface apiInterface;

    PowerMenu powerMenu;


    /**
     * The share menu has a single item, so position 0 is the only case; the menu is marked and
     * dismissed before the share intent is built.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position);
            powerMenu.dismiss();
            if (position == 0)
            {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Mandi Online");
                    // Each profile field goes on its own line behind a symbol, followed by a
                    // promotional paragraph and the store link, all sent as one plain-text extra.
                    String shareText =  "\uD83D\uDC64"+userdata.getSBUSERNAME()+"\n\uD83D\uDD34"+userdata.getSHOPNAME() +"\n\uD83D\uDCF1"+ userdata.getPHONE()+"\n\u260E"+
                            userdata.getSHOPTEL()+"\n\uD83D\uDDA8"+userdata.getFAXNO()+"\n\uD83D\uDCE7"+userdata.getOWNEREMAIL()+"\n\uD83D\uDCCD"+userdata.getSHOPADDR();
                    shareText = shareText + "\n\n"+"DOWNLOAD MANDI ONLINE MOBILE APP\uD83D\uDCF1(BUY AND SELL)ANY WHERE ANY TIME 24/7. THE BEST WHOLESALE DEALS\uD83E\uDD1DNOW ONLINE (CLICK & TRADE)\uD83D\uDC47"  + "\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.cyvilia.mandionline";
                    share.putExtra(Intent.EXTRA_TEXT, shareText);

                    // Goes through a chooser titled "Share Profile"; any exception while building
                    // or starting the intent is swallowed, so the menu just closes.
                    startActivity(Intent.createChooser(share, "Share Profile"));
                }
                catch (Exception ex)
                {
                }
            }

        }
    };


    /**
     * Binds all views, loads preferences and the user, applies permissions, renders profile and
     * bank data, then builds the share menu; the user must be loaded before the permission checks
     * and text fields, which read from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        banks = findViewById(R.id.banks);
        imgProfile = findViewById(R.id.imgProfile);
        txtPhone = findViewById(R.id.txtPhone);
        btnSave = findViewById(R.id.btnSave);
        txtUserName = findViewById(R.id.txtUserName);
        btnChangeP = findViewById(R.id.btnChangeP);
        txtUserName2 = findViewById(R.id.txtUserName2);
        txtUserName9 = findViewById(R.id.txtUserName9);
        txtUserName7 = findViewById(R.id.txtUserName7);
        txtFaddress = findViewById(R.id.txtFaddress);
        txtGaddress = findViewById(R.id.txtGaddress);
        txtEmail = findViewById(R.id.txtEmail);
        txtPosts = findViewById(R.id.txtPosts);
        txtTradings = findViewById(R.id.txtTradings);
        txtCmp = findViewById(R.id.txtCmp);
        eView = findViewById(R.id.eView);
        btnBank = findViewById(R.id.btnBank);
        beView = findViewById(R.id.beView);
        txtPaddress = findViewById(R.id.txtPaddress);
        txtFax = findViewById(R.id.txtFax);
        btnhelp = findViewById(R.id.btnhelp);
        back_button = findViewById(R.id.back_button);
        txtCategoryName = findViewById(R.id.txtCategoryName);
        imgCategory = findViewById(R.id.imgCategory);
        btnShare= findViewById(R.id.btnShare);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw1 = MySuperAppApplication.ContectUs(ProfileActivity.this, language, getWindowManager(),findViewById(R.id.profile));
            }
        });
        // These preferences must be read before any click handler runs, since the help popup and
        // upload use language and user.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = preferences.getString("language", "");
        user = preferences.getString("name", "");
        deviceId = preferences.getString(getString(R.string.FCM_TOCKEN), "");
        // One Retrofit service instance for the activity, used by upload().
        apiInterface = ApiClient.getClient().create(ApiInterface.class);


        txtCmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eView.isExpanded()) {
                    eView.collapse(true);
                } else {
                    eView.expand(true);
                }
            }
        });
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beView.isExpanded()) {
                    beView.collapse(true);
                } else {
                    beView.expand(true);
                }
            }
        });
        userdata = ComFunc.GetUser(getApplicationContext());

        permissions = userdata.getPERMISSION();
        // Permission strings gate whole sections: without "bank" the bank toggle and its
        // expandable panel are hidden, and without "address" the address block and its toggle are
        // hidden.
        if (!permissions.contains("bank")) {
            btnBank.setVisibility(View.GONE);
            beView.setVisibility(View.GONE);
        }
        if (!permissions.contains("address")) {
            findViewById(R.id.address).setVisibility(View.GONE);
            txtCmp.setVisibility(View.GONE);
        }
        // All text fields are upper-cased except the phone and the email, which is lower-cased.
        txtPhone.setText(userdata.getPHONE());
        txtUserName.setText(userdata.getSBUSERNAME().toUpperCase());
        txtUserName2.setText(userdata.getSHOPSHADDR().toUpperCase());
        txtUserName7.setText(userdata.getSHOPNAME().toUpperCase());
        txtUserName9.setText(userdata.getCITY().toUpperCase());
        txtFaddress.setText(userdata.getFACTORYADDR().toUpperCase());
        txtGaddress.setText(userdata.getGDADDR().toUpperCase());
        txtEmail.setText(userdata.getOWNEREMAIL().toLowerCase());
        txtFax.setText(userdata.getFAXNO().toUpperCase());
        txtPaddress.setText(userdata.getSHOPADDR().toUpperCase());
        // Count and label are stacked on two lines, e.g. 12 tradings shows as "12" over
        // "Tradings".
        txtTradings.setText(userdata.getTRADINGS() + "\n" + "Tradings");
        txtPosts.setText(userdata.getPOSTS() + "\n" + "Posts");

        // With no bank accounts the toggle is hidden, so the empty panel cannot be opened.
        if (userdata.getBANKS().size() == 0)
            btnBank.setVisibility(View.GONE);

        // Inflates one banks_row per account and appends it to the banks container in list order;
        // the row fields are reassigned on every pass and end up pointing at the last row.
        for (int i = 0; i < userdata.getBANKS().size(); i++) {
            BankModel bankModel = userdata.getBANKS().get(i);
            bank = getLayoutInflater().inflate(R.layout.banks_row, null);
            txtBname = (TextView) bank.findViewById(R.id.txtBname);
            txtBbranch = (TextView) bank.findViewById(R.id.txtBbranch);
            txtANO = (TextView) bank.findViewById(R.id.txtANO);
            txtTaccount = (TextView) bank.findViewById(R.id.txtTaccount);
            txtBname.setText(bankModel.getBANK());
            txtTaccount.setText(bankModel.getACNAME());
            txtBbranch.setText(bankModel.getBRANCH());
            txtANO.setText(bankModel.getACNO());
            banks.addView(bank);
        }

        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPictureDialog(1);
            }
        });
        // The picture is only requested when the user has an image value; otherwise the view keeps
        // its layout default.
        if (userdata.getIMG() != null)
            Glide.with(getApplicationContext()).load(userdata.getIMG()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On a failed load the default profile drawable is set as the background;
                    // returning false lets Glide finish its normal failure handling.
                    imgProfile.setBackgroundResource(R.drawable.profile_img);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide place the loaded drawable into imgProfile itself.
                    return false;
                }
            }).into(imgProfile);
        // Shows the category as e.g. "GOLD MEMBER"; the badge below matches silver, gold, platinum
        // or diamond in any case, and any other name leaves the badge image unchanged.
        txtCategoryName.setText(userdata.getCATEGORYNAME().toUpperCase() + " " + "Member".toUpperCase());
        if (userdata.getCATEGORYNAME().equalsIgnoreCase("silver")) {
            imgCategory.setImageResource(R.drawable.fa_silver);

        } else if (userdata.getCATEGORYNAME().equalsIgnoreCase("gold")) {
            imgCategory.setImageResource(R.drawable.fa_gold);

        } else if (userdata.getCATEGORYNAME().equalsIgnoreCase("platinum")) {
            imgCategory.setImageResource(R.drawable.fa_platinum);

        } else if (userdata.getCATEGORYNAME().equalsIgnoreCase("diamond")) {
            imgCategory.setImageResource(R.drawable.fa_daimond);

        }
        btnChangeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopup();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save re-runs the same confirm-and-upload flow that a finished crop triggers,
                // using whatever image1Uri currently holds.
                upload();
            }
        });

        // Builds the share menu once; its click handler is the listener field above, and btnShare
        // only shows it anchored at the button's top left.
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("SHARE PROFILE", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setDividerHeight(2)
                .setDivider(new ColorDrawable(getResources().getColor(R.color.white)))
                .setTextColor(getResources().getColor(R.color.engcolor))
                .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                .setMenuColor(Color.parseColor(getString(R.string.white)))
                .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                .setSelectedTextColor(getResources().getColor(R.color.engcolor))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });
    }

    /**
     * Takes a photo through RxImagePicker and feeds the returned URI straight into the same 1:1
     * rectangular crop the gallery path uses, so both sources end in the crop result branch of
     * onActivityResult.
     */
    private void launchCamera() {
        RxImagePicker.with(this).requestImage(Sources.CAMERA)
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(@NonNull Uri uri) throws Exception {
                        Log.e("File", "" + uri);
                        CropImage.activity(uri)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setFixAspectRatio(true)
                                .setAspectRatio(1, 1)
                                .start(ProfileActivity.this);
                    }
                });
    }


    /**
     * Copies the bitmap's raw pixels by cutting it into a grid of sub-bitmaps. (int)Math.sqrt(10)
     * is 3, so the grid is 3 by 3: a 300x300 bitmap gives 100x100 tiles, copied row of tiles by
     * row of tiles, left to right. The output array is sized from the full bitmap's row bytes
     * times height; when width or height is not a multiple of 3, the leftover pixels fall outside
     * every tile and the end of the array stays zero.
     */
    public byte[] getBytesFromBitmap(Bitmap input) {
        byte[] final_bytes = new byte[input.getRowBytes() * input.getHeight()];


        final int NUM_SPLITS = 10;
        int srcY = 0;

        int workingHeight = input.getHeight() / (int) Math.sqrt(NUM_SPLITS);
        int workingWidth = input.getWidth() / (int) Math.sqrt(NUM_SPLITS);

        int numBytesCopied = 0;

        for (int i = 0; i < (int) Math.sqrt(NUM_SPLITS); i++) {


            int srcX = 0;

            for (int j = 0; j < (int) Math.sqrt(NUM_SPLITS); j++) {
                // Each tile is a new bitmap cut from the source at the current offset; it is
                // recycled right after its bytes are copied so only one tile is held at a time.
                Bitmap temp = Bitmap.createBitmap(input, srcX, srcY, workingWidth, workingHeight);

                byte[] thisChunk = getBytesFromBitmapChunk(temp);

                // Tiles are appended one after another, so tile bytes are not interleaved back
                // into full image rows.
                System.arraycopy(thisChunk, 0, final_bytes, numBytesCopied, thisChunk.length);
                numBytesCopied += thisChunk.length;


                srcX += workingWidth;
                temp.recycle();
                temp = null;
            }

            srcY += workingHeight;
        }


        return final_bytes;
    }

    /**
     * Sizes the buffer to exactly rowBytes times height and returns the buffer's backing array,
     * which holds the pixels in the bitmap's own config layout.
     */
    private byte[] getBytesFromBitmapChunk(Bitmap bitmap) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byteBuffer.rewind();
        return byteBuffer.array();
    }

    /**
     * Asks for confirmation, then turns the same dialog into a progress spinner, and finally into
     * a success or error state, so the user sees one dialog throughout.
     */
    public void upload() {
        new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("Save Profile Picture")
                .setContentText("Are you sure to save Profile Picture")
                .setConfirmText("Yes")
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.showCancelButton(false);
                        sDialog.setContentText("Please wait");
                        sDialog.setTitleText("Saving Profile Picture");

                        // Sends the stored name, the profile user name and the phone shown on
                        // screen, each passed through ComFunc.cov1, plus the image as multipart
                        // part "img"; uploadFile yields null when no picture was chosen.
                        Call<ResponseBody> call = apiInterface.updateuser(ComFunc.cov1(user), ComFunc.cov1(userdata.getSBUSERNAME()), ComFunc.cov1(txtPhone.getText().toString()), uploadFile(image1Uri, "img"));
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Only a 2xx response counts as saved; any other status or a
                                // network failure shows the same error state.
                                if (!response.isSuccessful()) {
                                    showSaveError(sDialog);
                                    return;
                                }
                                // On success the dialog's OK closes the profile screen through
                                // onBackPressed.
                                sDialog.showCancelButton(false).setTitleText("Done").setContentText("Saved")
                                        .setConfirmText("OK").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        onBackPressed();
                                    }
                                }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                showSaveError(sDialog);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Switches the open dialog to an error state and clears the confirm listener, so OK only
     * closes the dialog.
     */
    private void showSaveError(SweetAlertDialog sDialog) {
        sDialog.showCancelButton(false).setTitleText("Error").setContentText("Profile Picture not saved")
                .setConfirmText("OK").setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Bottom sheet-style popup that is full screen width and match-parent high, offering view,
     * gallery and camera; each choice closes the popup after starting its action.
     */
    private void showPictureDialog(int refno) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.select_action_popup, (ViewGroup) findViewById(R.id.displaypopUpBill));
        DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Multiplying by 1 keeps the full screen width, e.g. 1080 pixels gives a 1080-pixel-wide
        // popup.
        double width = Math.round(dimension.widthPixels * 1);
        PopupWindow pw = new PopupWindow(popupView, (int) width, height, true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.BOTTOM, 0, 0);
        LinearLayout view, gallery, capture;
        view = popupView.findViewById(R.id.view);
        gallery = popupView.findViewById(R.id.gallery);
        capture = popupView.findViewById(R.id.capture);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPopup1();
                pw.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the gallery branch in onActivityResult, which hands the chosen
                // image to the cropper.
                choosePhotoFromGallary(0);
                pw.dismiss();
            }
        });
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
                pw.dismiss();
            }
        });

    }

    /**
     * Opens the system picker for images in external media storage; the result comes back to
     * onActivityResult under the given request code.
     */
    public void choosePhotoFromGallary(int value) {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, value);
    }

    /**
     * Starts the system camera without an output file, so the result carries only what the camera
     * app returns in the intent data.
     */
    private void takePhotoFromCamera(int value) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, value);
    }

    /**
     * Points the camera at a new file in the app's pictures folder so a full-size image is written
     * there; image1Uri holds that target, or null when no folder could be made.
     */
    public void onLargeImageCapture(int refno) {
        image1Uri = generateTimeStampPhotoFileUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, image1Uri);

        startActivityForResult(intent, refno);
    }

    /**
     * Names the file after the current time in milliseconds, e.g. "<millis>.jpg", inside the
     * folder from getPhotoDirectory; returns null when that folder is unavailable.
     */
    private Uri generateTimeStampPhotoFileUri() {
        Uri photoFileUri = null;
        File outputDir = getPhotoDirectory();
        if (outputDir != null) {
            Time t = new Time();
            t.setToNow();
            photoFileUri = Uri.fromFile(new File(outputDir, System.currentTimeMillis()
                    + ".jpg"));
        }

        return photoFileUri;
    }

    /**
     * Uses a "mandiOnline" folder under the public Pictures directory, only when external storage
     * is mounted; returns null when it is not mounted or the folder cannot be created.
     */
    private File getPhotoDirectory() {
        File outputDir = null;
        String externalStorageStagte = Environment.getExternalStorageState();
        if (externalStorageStagte.equals(Environment.MEDIA_MOUNTED)) {
            File photoDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            outputDir = new File(photoDir, "mandiOnline");
            if (!outputDir.exists())
                if (!outputDir.mkdirs()) {
                    Toast.makeText(getApplicationContext(), "Failed to create directory " + outputDir.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    outputDir = null;
                }
        }

        return outputDir;
    }

    /**
     * Handles two results: the gallery pick (code 0), which is forwarded to the cropper, and the
     * crop result, which becomes the new profile picture; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        switch (requestCode) {
            case 0:
                // A cancelled pick leaves the current picture untouched.
                if (resultCode == RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        CropImage.activity(selectedImage)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setFixAspectRatio(true)
                                .setAspectRatio(1, 1)
                                .start(this);
                        Log.e("path1", selectedImage.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The cropper's result is parsed before checking the code, because both success and
            // error branches read it.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {

                    // The cropped file's URI is stored for upload, shown at once in the avatar,
                    // and the save confirmation opens immediately.
                    image1Uri = result.getUri();
                    Log.e("path", image1Uri.toString());
                    Glide.with(getApplicationContext()).load(image1Uri).into(imgProfile);
                    upload();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(getApplicationContext(), "Failed to crop image", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }

    /**
     * Writes the bitmap into the device's media store and returns a URI parsed from the path
     * string that insertImage gives back, with "Title" as its title.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Closes the screen; called by the back button and by the OK on a successful save.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Password popup. A non-empty old field plus a new password that is empty or differs from the
     * confirmation keeps the popup open with a "Password Mismatch" toast; every other case closes
     * it.
     */
    private void displayPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.change_password_popup, (ViewGroup) findViewById(R.id.displaypopUpBill));
        DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        double width = Math.round(dimension.widthPixels * 1);

        PopupWindow pw = new PopupWindow(popupView, (int) width, height, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.BOTTOM, 0, 0);


        txtOldp = popupView.findViewById(R.id.txtOldp);
        txtNewp = popupView.findViewById(R.id.txtNewP);
        txtConfirmp = popupView.findViewById(R.id.txtConfirmp);
        Button btnProceed = popupView.findViewById(R.id.btnProceed);
        Button btnclose = popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No password is kept on the device to check the old one against.
                if (txtOldp.getText().length() > 0) {
                    // Example: new "abc" and confirm "abd" show the mismatch toast, and an empty
                    // new password does the same even if the confirmation is also empty.
                    if (!txtNewp.getText().toString().equals(txtConfirmp.getText().toString()) || txtNewp.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Password Mismatch", Toast.LENGTH_LONG).show();
                    } else {
                        pw.dismiss();
                    }
                } else {
                    pw.dismiss();
                }
            }
        });
    }

    /**
     * Turns a URI into a multipart part named partname; returns null for a null URI, which
     * Retrofit then leaves out of the request.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String partname) {
        if (fileUri == null)
            return null;
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(getApplicationContext(), fileUri);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partname, file.getName(), requestFile);
    }

    /**
     * Queries the file path column for all external images with no sort order and returns the path
     * on the last row the provider returns.
     */
    public String getOriginalImagePath() {

        String[] imageColumns = {MediaStore.Images.Media.DATA};
        String imageOrderBy = null;

        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, imageOrderBy);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToLast();

        return cursor.getString(column_index);
    }

    /**
     * Reads the file path column of the given content URI from its first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Shows the profile picture stored in the user record (not a freshly cropped one) in a centred
     * full-width popup; Edit opens the picture options popup on top of it and OK closes it.
     */
    private void displayPopup1() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.picture_edit_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics dimension = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimension);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        double width = Math.round(dimension.widthPixels * 1);
        PopupWindow pw = new PopupWindow(popupView, (int) width, height, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button ok = popupView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        img = popupView.findViewById(R.id.img);
        // Loads from userdata, so after a new upload this shows the old image until the user
        // record is refreshed.
        Glide.with(getApplicationContext()).load(userdata.getIMG()).into(img);
        Button edit = popupView.findViewById(R.id.edit);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog(1);
            }
        });
        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.CENTER, 0, 0);
    }
}
