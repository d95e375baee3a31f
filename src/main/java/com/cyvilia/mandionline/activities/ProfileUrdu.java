/*
 * Shows the signed-in user's profile in Urdu, taken from the locally stored User record, and lets
 * the user replace the profile picture. onCreate fills the text views and adds one inflated row
 * per bank account. It also hides the bank and address sections when the user's permissions lack
 * them, and wires popups for help, password entry, picture options and a share menu. A new picture
 * comes from the gallery (request code 0) or from RxImagePicker's camera source, then passes
 * through a square CropImage step. The cropped result lands in image1Uri via onActivityResult, and
 * upload() asks for confirmation before posting it through ApiInterface.updateuser as a multipart
 * part. Only the help popup is kept in a field, so onDestroy can close it.
 */
package com.cyvilia.mandionline.activities;

import android.app.Activity;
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
import android.widget.RelativeLayout;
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

public class ProfileUrdu extends AppCompatActivity {

    /**
     * Holds the PopupWindow returned by MySuperAppApplication.ContectUs, so it can be closed when
     * the activity is destroyed.
     */
    PopupWindow pw1;

    @Override
    protected void onDestroy() {
        // Dismissing a PopupWindow that is still showing before the activity goes away keeps its
        // window from outliving the activity. The null check covers the case where help was never
        // opened.
        if (pw1 != null && pw1.isShowing()) {
            pw1.dismiss();
        }
        super.onDestroy();
    }

    TextView txtPhone;
    TextView txtUserName;
    TextView txtBname;
    TextView btnhelp;
    TextView txtBbranch;
    TextView btnChangeP;
    TextView txtTaccount;
    TextView txtCategoryName;
    TextView txtANO;
    EditText                           txtOldp;
    TextView                           txtPosts;
    EditText                           txtNewp;
    TextView                           txtTradings;
    EditText                           txtConfirmp;
    TextView                           btnSave;
    TextView                           txtUserName2;
    /**
     * Both fields show shop data in onCreate: txtUserName7 gets the Urdu shop name and
     * txtUserName9 gets the user's city.
     */
    TextView                           txtUserName7,txtUserName9;
    TextView                           txtFaddress;
    TextView                           txtGaddress;
    TextView                           txtEmail;
    TextView                           txtFax;
    TextView                           txtPaddress;
    /**
     * Each CardView acts as a toggle header: btnBank expands or collapses beView, and txtCmp does
     * the same for eView.
     */
    CardView                              btnBank, txtCmp;
    ExpandableLayout                   eView, beView;
    /**
     * language and user come from default SharedPreferences in onCreate and are empty strings when
     * unset. user is the first argument passed through ComFunc.cov1 to updateuser.
     */
    String                      language,deviceId, user, flag;
    View                               bank;
    LinearLayout                       Banks;
    CircleImageView                    imgProfile;
    Button                             back_button;
    ApiInterface                       apiInterface;
    PowerMenu powerMenu;
    /**
     * Uri of the picture to upload. It is set from the crop result in onActivityResult, or by
     * onLargeImageCapture. upload() reads it, and uploadFile returns null while it is still null.
     */
    Uri image1Uri;
    ImageView img,imgCategory;
    Button btnShare;
    /**
     * User record loaded once in onCreate from ComFunc.GetUser. The share text, the permission
     * checks, the bank rows and the picture popup all read from it.
     */
    User userdata;
    List<String> permissions;
    /**
     * Handles taps in the share PowerMenu. The menu is built with a single item, so position 0 is
     * the only share action. The stored selection is updated and the menu dismissed before the
     * chooser opens.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item){
            powerMenu.setSelectedPosition(position); // change selected item
            powerMenu.dismiss();
            if(position==0)
            {
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mandi Online");
                    // Builds one line per profile field (name, Urdu shop name, phone, shop
                    // telephone, fax, email, Urdu shop address), each starting with an emoji and,
                    // for most, an Urdu label. A null field appears as the text "null" through
                    // string concatenation.
                    String shareText = "\uD83D\uDC64"+userdata.getUSBUSERNAME()+"\n\uD83D\uDD34"+userdata.getSHOPNAMEURDU()+"\n\uD83D\uDCF1موبائل:"+userdata.getPHONE()+"\n☎ٹیلیفون:"+userdata.getSHOPTEL()+"\n\uD83D\uDDA8 فیکس :"+userdata.getFAXNO()+"\n\uD83D\uDCE7ای میل: "+userdata.getOWNEREMAIL()+"\n\uD83D\uDCCD"+userdata.getSHOPADDRURDU();
                    // Appends a fixed text held as escape sequences, followed by the app listing
                    // address on the next line.
                    shareText=shareText+"\n\n\u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u0645\u0646\u0688\u06cc \u0627\u0653\u0646 \u0644\u0627\u0626\u0646 \u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e\ud83d\udcf1 (\u062e\u0631\u06cc\u062f \u0627\u0648\u0631 \u0641\u0631\u0648\u062e\u062a)\u06a9\u0633\u06cc \u0628\u06be\u06cc \u062c\u06af\u06c1 \u06a9\u0633\u06cc \u0628\u06be\u06cc \u0648\u0642\u062a 24/7. \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0622\u0646 \u0644\u0627\u0626\u0646 \u06c1\u0648\u0644 \u0633\u06cc\u0644 \u0645\u0639\u0627\u06c1\u062f\u0648\u06ba\ud83e\udd1d \u06a9\u06cc\u0644\u0626\u06d2(\u06a9\u0644\u06a9 & \u0679\u0631\u06cc\u0688)\ud83d\udc47\n";
                    shareText=shareText+"https://play.google.com/store/apps/details?id=com.cyvilia.mandionline";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                    // createChooser makes the system show an app picker titled "Share Profile"
                    // rather than sending straight to a default handler.
                    startActivity(Intent.createChooser(shareIntent, "Share Profile"));
                } catch(Exception e) {
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on activity_profile_urdu being set first; the lookups
        // would return null without it.
        setContentView(R.layout.activity_profile_urdu);
        imgProfile= findViewById(R.id.imgProfile);
        txtPhone=findViewById(R.id.txtPhone);
        btnSave=findViewById(R.id.btnSave);
        txtUserName=findViewById(R.id.txtUserName);
        btnChangeP=findViewById(R.id.btnChangeP);
        txtUserName2=findViewById(R.id.txtUserName2);
        txtUserName9=findViewById(R.id.txtUserName9);
        txtUserName7=findViewById(R.id.txtUserName7);
        txtFaddress=findViewById(R.id.txtFaddress);
        txtGaddress=findViewById(R.id.txtGaddress);
        txtEmail=findViewById(R.id.txtEmail);
        txtPosts=findViewById(R.id.txtPosts);
        txtTradings=findViewById(R.id.txtTradings);
        txtCmp=findViewById(R.id.txtCmp);
        eView=findViewById(R.id.eView);
        imgCategory = findViewById(R.id.imgCategory);
        beView=findViewById(R.id.beView);
        txtPaddress=findViewById(R.id.txtPaddress);
        txtFax=findViewById(R.id.txtFax);
        txtBname=findViewById(R.id.txtBname);
        txtBbranch=findViewById(R.id.txtBbranch);
        txtANO=findViewById(R.id.txtANO);
        txtTaccount=findViewById(R.id.txtTaccount);
        btnBank=findViewById(R.id.btnBank);
        btnhelp=findViewById(R.id.btnhelp);
        back_button = (Button) findViewById(R.id.back_button);
        Banks=findViewById(R.id.banks);
        txtCategoryName=findViewById(R.id.txtCategoryName);
        btnShare=findViewById(R.id.btnShare);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly. Because the override of
                // onBackPressed only calls super, this has the same effect as pressing back.
                ProfileUrdu.super.onBackPressed();
            }
        });
        btnhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // language is assigned further down in onCreate, but a click can only arrive after
                // onCreate returns, so it is set by then. The returned popup is stored in pw1 for
                // onDestroy.
                pw1 = MySuperAppApplication.ContectUs(ProfileUrdu.this,language,getWindowManager(), findViewById(R.id.profile));
            }
        });
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        language = sharedPref.getString("language","");
        user = sharedPref.getString("name","");
        // Reads the value under the key held in the FCM_TOCKEN string resource, defaulting to an
        // empty string.
        deviceId=sharedPref.getString(getString(R.string.FCM_TOCKEN),"");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        txtCmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument asks ExpandableLayout to animate, so each tap switches the
                // company section between open and closed.
                if (eView.isExpanded()) {
                    eView.collapse(true);
                }else {
                    eView.expand(true);
                }
            }
        });
        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beView.isExpanded()) {
                    beView.collapse(true);
                }else {
                    beView.expand(true);
                }
            }
        });
        userdata= ComFunc.GetUser(getApplicationContext());
        permissions=userdata.getPERMISSION();
       // Permission names are matched exactly against the list. Without "bank", both the toggle
       // card and its expandable content are hidden.
       if(!permissions.contains("bank"))
        {
            btnBank.setVisibility(View.GONE);
            beView.setVisibility(View.GONE);
        }
        // Without "address", the address block and its txtCmp header are both removed from layout
        // with GONE, not just made invisible.
        if(!permissions.contains("address"))
        {
            findViewById(R.id.address).setVisibility(View.GONE);
            txtCmp.setVisibility(View.GONE);
        }
        txtPhone.setText(userdata.getPHONE());
        txtUserName.setText(userdata.getUSBUSERNAME());
        txtUserName2.setText(userdata.getSHOPSHADDRURDU());
        txtUserName7.setText(userdata.getSHOPNAMEURDU());
        txtUserName9.setText(userdata.getUCITY());
        txtFaddress.setText(userdata.getFADDRURDU());
        txtGaddress.setText(userdata.getGDADDRURDU());
        // Email is shown in lower case and fax in upper case. Both calls need non-null values from
        // the User record.
        txtEmail.setText(userdata.getOWNEREMAIL().toLowerCase());
        txtFax.setText(userdata.getFAXNO().toUpperCase());
        txtPaddress.setText(userdata.getSHOPADDRURDU());
        // The count sits on its own line above the Urdu label, for example 12 becomes "12\nتجارت".
        txtTradings.setText(userdata.getTRADINGS()+"\nتجارت");
        txtPosts.setText(userdata.getPOSTS()+"\nپوسٹ");
        // With no banks the toggle card is hidden. beView keeps its default state, which is empty
        // because the loop below adds nothing.
        if(userdata.getBANKS().size()==0)
        {
            btnBank.setVisibility(View.GONE);
        }
        // For each BankModel, a fresh bank_row_urdu view is inflated and appended to the banks
        // container. Three accounts give three rows, added in list order.
        for (int i=0;i<userdata.getBANKS().size();i++)
        {
            BankModel bd=userdata.getBANKS().get(i);
            bank = getLayoutInflater().inflate(R.layout.bank_row_urdu,null);
            // These assignments repoint the activity's txtBname, txtBbranch, txtANO and
            // txtTaccount fields at the current row's views. After the loop they refer to the last
            // row, not the views found earlier by id.
            txtBname = (TextView) bank.findViewById(R.id.txtBname);
            txtBbranch= (TextView) bank.findViewById(R.id.txtBbranch);
            txtANO= (TextView) bank.findViewById(R.id.txtANO);
            txtTaccount= (TextView) bank.findViewById(R.id.txtTaccount);
            txtBname.setText(bd.getUBANK());
            txtTaccount.setText(bd.getACNAME());
            txtBbranch.setText(bd.getUBRANCH());
            txtANO.setText(bd.getACNO());
            Banks.addView(bank);
        }
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                showPictureDialog(1);

            }
        });
        // Glide is only called when an image reference exists. Otherwise the layout's default
        // image stays in place.
        if(userdata.getIMG()!=null)
        {
            Glide.with(getApplicationContext()).load(userdata.getIMG()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the placeholder is set as the background. Returning false lets
                    // Glide carry on with its own failure handling for the target.
                    imgProfile.setBackgroundResource(R.drawable.profile_img);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide place the loaded drawable into imgProfile as
                    // usual.
                    return false;
                }
            }).into(imgProfile);
        }
        // Category names are compared ignoring case, so "Gold" and "GOLD" both pick the gold label
        // and icon. Any other name leaves the layout's defaults, and a null name throws here.
        if (userdata.getCATEGORYNAME().equalsIgnoreCase("silver")) {
            txtCategoryName.setText(" سلور ممبر");
            imgCategory.setImageResource(R.drawable.fa_silver);
        }else  if (userdata.getCATEGORYNAME().equalsIgnoreCase("gold")) {
            txtCategoryName.setText(" گولڈ ممبر");
            imgCategory.setImageResource(R.drawable.fa_gold);
        }else  if (userdata.getCATEGORYNAME().equalsIgnoreCase("platinum")) {
            txtCategoryName.setText(" پلاٹینم ممبر");
            imgCategory.setImageResource(R.drawable.fa_platinum);
        }else  if (userdata.getCATEGORYNAME().equalsIgnoreCase("diamond")) {
            txtCategoryName.setText(" ڈائمنڈ ممبر");
            imgCategory.setImageResource(R.drawable.fa_daimond);
        }
        btnChangeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                displayPopup();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload();
            }
        });



        // A single-item menu whose clicks go to onMenuItemClickListener. Menu and selected colours
        // are identical, so a selected item looks no different.
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("SHARE PROFILE", false))
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDividerHeight(2)
                .setDivider(new ColorDrawable(Color.WHITE)) // optional divider line for items
                .setTextColor(getResources().getColor(R.color.urducolor))
                .setSelectedTextColor(getResources().getColor(R.color.urducolor))
                .setMenuColor(Color.parseColor(getString(R.string.white))) // menu background color
                .setSelectedMenuColor(Color.parseColor(getString(R.string.white)))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the menu anchored to the share button's left-top corner, matching the
                // SHOWUP_TOP_LEFT animation.
                powerMenu.showAsAnchorLeftTop(btnShare);
            }
        });
    }


    /**
     * Takes a photo through RxImagePicker and hands the returned Uri to CropImage with a fixed 1:1
     * aspect. The cropped result comes back in onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void launchCamera() {
        RxImagePicker.with(this).requestImage(Sources.CAMERA).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(@NonNull Uri uri) throws Exception {
                Log.e("File",""+uri);
                CropImage.activity(uri).setCropShape(CropImageView.CropShape.RECTANGLE).setFixAspectRatio(true).setAspectRatio(1, 1).start(ProfileUrdu.this);



            }
        });
    }
    /**
     * Copies raw pixel bytes by cutting the bitmap into a square grid of chunks. The output array
     * is sized rowBytes times height of the whole bitmap.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap){
        //this will be the byte array holding all the data from all the chunks
        byte[] fullByteArray = new byte[bitmap.getRowBytes() * bitmap.getHeight()];
        //desired chunk count
        int chunkCount = 10;
        // The integer square root of chunkCount sets the grid side. 10 gives (int)3.16 = 3, so a 3
        // by 3 grid of 9 chunks. For a 300 by 300 bitmap each chunk is 100 by 100.
        int matSqrt = (int)Math.sqrt(chunkCount);
        int matRows = matSqrt;
        int matCols = matSqrt;
        int chunkHeight = bitmap.getHeight() / matRows;
        int chunkWidth = bitmap.getWidth() / matCols;
        int start_x = 0, start_y = 0;
        int byteArrPosition = 0;
        // Chunks are visited row by row, left to right, and written one after another into
        // fullByteArray. The output holds each chunk's bytes in turn, not the bitmap's scanlines
        // in order.
        for(int x = 0; x < matRows; ++x){
            for(int y = 0; y < matCols; ++y){
                start_x = y * chunkWidth;
                start_y = x * chunkHeight;
                //now get the small chunk
                Bitmap smallBitmap = Bitmap.createBitmap(bitmap, start_x, start_y, chunkWidth, chunkHeight);
                //add the chunk to the byte array
                byte[] smallByteArray = getBytesFromBitmapChunk(smallBitmap);
                // byteArrPosition advances by each chunk's length, so chunks never overlap. Each
                // temporary chunk bitmap is recycled once its bytes are copied.
                System.arraycopy(smallByteArray, 0, fullByteArray, byteArrPosition, smallByteArray.length);
                byteArrPosition += smallByteArray.length;
                smallBitmap.recycle();
            }
        }
        return fullByteArray;
    }

    /**
     * Allocates a heap ByteBuffer exactly rowBytes times height long and lets the bitmap write its
     * pixels into it. array() then returns that backing array.
     */
    private byte[] getBytesFromBitmapChunk(Bitmap bitmap){
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer moves the buffer position to the end. Rewinding resets it, although
        // array() returns the whole backing array regardless of position.
        buffer.rewind();
        return buffer.array();
    }
    /**
     * Asks for confirmation in a SweetAlertDialog before sending anything. Cancel only dismisses.
     * Confirm turns the same dialog into a progress view and starts the request, and that dialog
     * is later reused for the success or error state.
     */
    public  void upload() {
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("پروفائل تصویر محفوظ کریں")
                    .setContentText("\u06a9\u06cc\u0627 \u0627\u0653\u067e \u067e\u0631\u0648\u0641\u0627\u0626\u0644 \u062a\u0635\u0648\u06cc\u0631 \u0645\u062d\u0641\u0648\u0638 \u06a9\u0631\u0646\u0627 \u0686\u0627 \u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f")
                    .setConfirmText("جی ہاں")
                    .setCancelText("جی نہیں")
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
                            sDialog.setContentText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba");
                            sDialog.setTitleText("پروفائل تصویر محفوظ ہو رہی ہے");
                            // Sends the stored user name, the record's SBUSERNAME and the phone
                            // text shown on screen, each passed through ComFunc.cov1. The picture
                            // is sent as the multipart part named "img", built from image1Uri.
                            apiInterface.updateuser(ComFunc.cov1(user),ComFunc.cov1(userdata.getSBUSERNAME()),ComFunc.cov1(txtPhone.getText().toString()),uploadFile(image1Uri,"img")).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // Any non-2xx HTTP status goes down the same error path as a
                                    // network failure.
                                    if (!response.isSuccessful()) {
                                        showUploadError(sDialog);
                                        return;
                                    }
                                    // On success the dialog switches to the success type. Its
                                    // confirm button leaves the screen through the superclass back
                                    // handling, not by just dismissing the dialog.
                                    sDialog.setTitleText("")
                                            .showCancelButton(false)

                                            .setContentText("پروفائل تصویر محفوظ ہو گئی ہے")
                                            .setConfirmText("ٹھیک ہے")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    ProfileUrdu.super.onBackPressed();
                                                }
                                            })
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t)
                                {
                                    showUploadError(sDialog);
                                }
                            });
                        }
                    })
                    .show();
    }

    /**
     * Turns the progress dialog into an error dialog with one confirm button that dismisses it,
     * leaving the user on the profile screen.
     */
    private void showUploadError(SweetAlertDialog sDialog) {
        sDialog.setTitleText("")
                .showCancelButton(false)
                .setContentText("Profile picture could not be saved")
                .setConfirmText("ٹھیک ہے")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog d) {
                        d.dismiss();
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }



    /**
     * Shows a full-width bottom popup with three choices: view the current picture, pick one from
     * the gallery, or take one with the camera. Each choice dismisses the popup after starting its
     * action. The val argument is not read in this method.
     */
    private void showPictureDialog(int val) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.select_option_popup_urdu, (ViewGroup) findViewById(R.id.displaypopUpBill));
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width in pixels times 1, for example 1080 gives 1080. The last
        // argument makes the popup focusable so it receives touches and back presses.
        final PopupWindow pw = new PopupWindow(popupView, Math.round(dm.widthPixels*1),  RelativeLayout.LayoutParams.MATCH_PARENT,true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // A background drawable is set so that touches outside the popup can dismiss it. Being
        // transparent, it leaves the inflated layout's own look unchanged.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.BOTTOM, 0, 0);
        LinearLayout view = (LinearLayout) popupView.findViewById(R.id.view);
        LinearLayout gallery = (LinearLayout) popupView.findViewById(R.id.gallery);
        LinearLayout capture = (LinearLayout) popupView.findViewById(R.id.capture);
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
                // Request code 0 matches the first case in onActivityResult, which sends the
                // picked image on to cropping.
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
     * Opens the system picker over external images. The chosen item's Uri comes back as the result
     * Intent's data.
     */
    public void choosePhotoFromGallary(int i) {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
               MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, i);
    }
    private void takePhotoFromCamera(int i) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, i);
    }
    /**
     * Creates a timestamped file Uri first and passes it as EXTRA_OUTPUT, so the camera writes the
     * full-size image there. image1Uri is null when no photo directory is available.
     */
    public void onLargeImageCapture(int i) {
        image1Uri = generateTimeStampPhotoFileUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, image1Uri);
        startActivityForResult(intent, i);
    }

    private Uri generateTimeStampPhotoFileUri() {
        Uri photoFileUri = null;
        File outputDir = getPhotoDirectory();
        if (outputDir != null) {
            Time t = new Time();
            t.setToNow();
            // The name is the current millisecond count plus ".jpg", for example
            // 1234567890123.jpg, inside the directory from getPhotoDirectory.
            photoFileUri = Uri.fromFile(new File(outputDir, System.currentTimeMillis() + ".jpg"));
        }
        return photoFileUri;
    }

    /**
     * Returns a "mandiOnline" folder under public external Pictures, creating it when absent. The
     * result is null when storage is not mounted or the folder cannot be created, and the latter
     * also shows a Toast.
     */
    private File getPhotoDirectory() {
        File outputDir = null;
        String externalStorageStagte = Environment.getExternalStorageState();
        if (externalStorageStagte.equals(Environment.MEDIA_MOUNTED)) {
            File photoDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            outputDir = new File(photoDir, "mandiOnline");
            if (!outputDir.exists())
                if (!outputDir.mkdirs()) {
                    Toast.makeText(getApplicationContext(),"Failed to create directory "
                            + outputDir.getAbsolutePath(),  Toast.LENGTH_SHORT).show();
                    outputDir = null;
                }

        }
        return outputDir;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        // Two request codes are handled: 0 for a gallery pick, and CropImage's own code for a
        // finished crop. Any other code is only logged.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {

                        // The gallery result's data Uri goes straight into a square crop.
                        // Exceptions, such as a missing Intent, are printed rather than thrown.
                        Uri selectedImage = data.getData();
                        CropImage.activity(selectedImage).setCropShape(CropImageView.CropShape.RECTANGLE).setFixAspectRatio(true).setAspectRatio(1, 1).start(this);
                        Log.e("path1",selectedImage.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before resultCode is checked, because both the OK branch
                // and the error branch use it.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity .RESULT_OK) {
                     image1Uri = result.getUri();
                    Log.e("path",image1Uri.toString());
                    // The cropped image is shown right away, and upload() then asks whether to
                    // save it.
                    Glide.with(getApplicationContext()).load(image1Uri).into(imgProfile);
                    upload();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(getApplicationContext(), "Image crop failed", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 100 into a memory stream, inserts the bitmap into
     * MediaStore titled "Title", and parses the returned string as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Shows a full-width password popup anchored at the bottom of the profile view. Its three
     * EditTexts are stored in fields so the proceed handler can read them.
     */
    private void displayPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.change_password_popup_urdu,  (ViewGroup) findViewById(R.id.displaypopUpBill));
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(dm.widthPixels*1),  RelativeLayout.LayoutParams.MATCH_PARENT,true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.BOTTOM, 0, 0);
        txtOldp=popupView.findViewById(R.id.txtOldp);
        txtNewp=popupView.findViewById(R.id.txtNewP);
        txtConfirmp=popupView.findViewById(R.id.txtConfirmp);
        Button btnProceed=popupView.findViewById(R.id.btnProceed);
        Button btnoclose=popupView.findViewById(R.id.btnclose);
        btnoclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No password is kept on the device to check the old one against.
                if(txtOldp.getText().length()>0)
                {
                    // Passes only when the new and confirm fields match exactly and the new one is
                    // not empty. For example "abc" and "abc" passes, while "abc" and "abd" shows
                    // "Password Mismatch" and keeps the popup open.
                    if(txtNewp.getText().toString().equals(txtConfirmp.getText().toString())&&txtNewp.getText().length()!=0)
                    {

                        pw.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Password Mismatch",Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // With the old-password field empty, proceed just closes the popup without
                    // checking the other fields.
                    pw.dismiss();
                }

            }
        });

    }

    /**
     * Builds a multipart part from a content Uri. FileUtils.getFile resolves the Uri to a File,
     * and the MIME type is guessed from the file name's extension, so a name ending in ".jpg" is
     * sent as image/jpeg. A null Uri yields null.
     */
    private MultipartBody.Part uploadFile(Uri uri, String filename) {
        if (uri == null) {
            return null;
        }
        File file = FileUtils.getFile(getApplicationContext(), uri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())), file);
        // The part's form field name is the filename argument, while the upload's file name is the
        // resolved file's own name.
        return MultipartBody.Part.createFormData(filename, file.getName(), requestBody);
    }

    /**
     * Queries the DATA column for every external image and returns the path in the cursor's last
     * row, which is the last image in the provider's default order.
     */
    public String getOriginalImagePath() {
        String[] columns = {MediaStore.Images.Media.DATA};
        String imagePath = null;
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        int columnDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToLast();
        imagePath = cursor.getString(columnDataIndex);
        return imagePath;
    }
   /**
    * Returns the DATA column of the first row the given content Uri resolves to. managedQuery ties
    * the cursor's lifetime to this activity.
    */
   public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    /**
     * Shows the current profile picture from the User record in a centred popup. OK closes it, and
     * Edit opens the picture options popup on top while this one stays open.
     */
    private void displayPopup1() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.picture_edit_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final PopupWindow pw = new PopupWindow(popupView, Math.round(dm.widthPixels*1),  RelativeLayout.LayoutParams.MATCH_PARENT,true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnSubmit=(Button)popupView.findViewById(R.id.ok);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        img=(ImageView)popupView.findViewById(R.id.img);
        Glide.with(getApplicationContext()).load(userdata.getIMG()).into(img);
        Button btnedit=popupView.findViewById(R.id.edit);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog(1);
            }
        });
        pw.showAtLocation((View) findViewById(R.id.profile), Gravity.CENTER, 0, 0);
    }

}
