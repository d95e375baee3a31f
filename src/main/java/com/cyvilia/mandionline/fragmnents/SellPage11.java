/*
 * Runs one screen of a sell flow: the user attaches product photos, reviews a confirmation popup,
 * and posts the listing as a multipart request. Photos come from CustomPhotoGalleryActivity
 * (through onActivityResult) or from RxImagePicker's camera (launchCamera). Each photo adds one
 * bitmap to ImagesArray1 and one multipart part to UriArray, and both lists feed
 * UploadImageAdapter. The submit button opens confirmPopup. It reads every selection from the
 * hosting SellActivity, fills the popup in Urdu or English according to the "language" preference,
 * and its save button calls uploadSell. init must run first, because it creates apiInterface, the
 * adapter and progressDoalog, which later methods use.
 */
package com.cyvilia.mandionline.fragmnents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.Imageutils;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.CustomPhotoGalleryActivity;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.UploadImageAdapter;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellPage11 extends Fragment implements Imageutils.ImageAttachmentListener {

    /**
     * Cached root view; onCreateView inflates and runs init only while this is null, so a
     * returning fragment reuses the same hierarchy and listeners.
     */
    View view;
    /**
     * Set by the picture dialogs to "g" (gallery) or "c" (camera) and read by onActivityResult to
     * pick how the returned data is parsed; it stays null until the user picks an option.
     */
    String flag;

    User user;

    /**
     * Read once in init from default shared preferences; only the exact value "urdu" selects the
     * Urdu branches, and every other value, including the empty default, takes the English ones.
     */
    String language;

    private ImageView image1, image2, image3, image4;


    /**
     * mHighQualityImageUri is set only by onLargeImageCapture and is what the camera branch of
     * onActivityResult uploads.
     */
    Uri image1Uri, image2Uri, image3Uri, image4Uri, mHighQualityImageUri;

    private LinearLayout lnrImages;

    RelativeLayout mainLayout;

    TextView txtLastStep, txtName;

    /**
     * Paths or uri strings shown by the popup's image pager in init1; a gallery result replaces
     * the list with a new one, while launchCamera appends to it.
     */
    private ArrayList<String> imagesPathList = new ArrayList<String>();
    private Bitmap yourbitmap;
    Imageutils imageutils;
    /**
     * ImagesArray1 and UriArray grow together, one entry per picked image. Each part is named
     * "adimg" plus UriArray's size before the add, so successive images become adimg0, adimg1,
     * adimg2. A null part, from uploadFile getting a null uri, still counts toward the next name.
     */
    private ArrayList<Bitmap> ImagesArray1 = new ArrayList<Bitmap>();
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<MultipartBody.Part>();
    /**
     * Built in init over ImagesArray1 and UriArray; uploadSell sends this adapter's getUriArray()
     * as the image parts.
     */
    UploadImageAdapter bitmapeSlidingImage_adapter;


    FloatingActionButton btnSubmit;

    /**
     * Shown by uploadSell before the request is queued and dismissed in both callbacks; init makes
     * it non-cancelable so the user can't leave while the upload runs.
     */
    ProgressDialog progressDoalog;

    RecyclerView mPager1;
    ClickableViewPager mPager;

    private OnFragmentInteractionListener mListener;

    ApiInterface apiInterface;


    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public SellPage11() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellPage11.
     */
    public static SellPage11 newInstance(String param1, String param2) {
        SellPage11 fragment = new SellPage11();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the bare constructor instead of
        // newInstance, so the params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_sell_page11, container, false);
            init(view);

        }

        // Reloaded on every onCreateView; uploadSell reads user.getSBUSERNAME(), so the view must
        // have been created before a save.
        user = ComFunc.GetUser(MySuperAppApplication.getContext());

        return view;
    }


    /**
     * Forwards to the host only while mListener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Lets the hosting activity receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void init(View view) {

        // Retrofit service used by uploadSell and by confirmPopup's "typeinfo" lookup.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        mPager1 = (RecyclerView) view.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);

        // A horizontal LinearLayoutManager makes the picked images scroll sideways, and
        // LinePagerIndicatorDecoration draws the position indicator under them.
        LinearLayoutManager llm = new LinearLayoutManager(MySuperAppApplication.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPager1.setLayoutManager(llm);


        mPager1.addItemDecoration(new LinePagerIndicatorDecoration());

        bitmapeSlidingImage_adapter = new UploadImageAdapter(getContext(), ImagesArray1, UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);


        mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = prefs.getString("language", "");

        progressDoalog = new ProgressDialog(getActivity());

        // This check ignores case while the later language checks use equals, so a stored value
        // like "Urdu" gets this message but English elsewhere.
        if (language.equalsIgnoreCase("urdu")) {

            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");

        } else {
            progressDoalog.setMessage("Please wait....");
        }


        // Spinner style with indeterminate false and no progress updates: the dialog only signals
        // that work is in progress.
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        image1 = (ImageView) view.findViewById(R.id.img1);

        txtLastStep = (TextView) view.findViewById(R.id.txtLastStep);


        btnSubmit = (FloatingActionButton) view.findViewById(R.id.btnSubmit);


        // The language chooses the background color, the submit icon and the alignment of the step
        // title; the Urdu text is right-aligned.
        if (language.equals("urdu")) {
            mainLayout.setBackgroundColor(Color.parseColor("#EF5350"));
            txtLastStep.setText("\u0622\u062e\u0631\u06cc \u0645\u0631\u062d\u0644\u06c1");
            btnSubmit.setImageResource(R.drawable.next_button_icon_urdu);
            txtLastStep.setGravity(Gravity.RIGHT);
        } else {
            mainLayout.setBackgroundColor(Color.parseColor("#4CAF50"));
        }


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Request code 1 is the only code onActivityResult handles, so both dialog variants are
        // opened with 1.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (language.equals("urdu")) {
                    showPictureDialogUrdu(1);
                } else {
                    showPictureDialog(1);
                }

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                prefs.getString("name", "");
                // The tapped button is passed as the anchor view that confirmPopup uses to place
                // and show its PopupWindow.
                confirmPopup(v);

            }
        });

    }


    /**
     * Gallery picks come back here with flag "g". The camera path here expects flag "c" and a
     * capture started with request code 1; launchCamera delivers its images through its own
     * subscriber instead. Results with other request codes, or with a result code other than
     * RESULT_OK, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        if (requestCode == 1) {
            if (flag.equals("c") && resultCode == Activity.RESULT_OK) {
                // The "data" extra is the small bitmap the capture intent returns, while the
                // uploaded part is built from mHighQualityImageUri. The preview and the upload
                // therefore come from different sources, and a null uri yields a null part.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ImagesArray1.add(bitmap);
                UriArray.add(uploadFile(mHighQualityImageUri, "adimg" + UriArray.size()));

                bitmapeSlidingImage_adapter.notifyDataSetChanged();


            } else if (flag.equals("g") && resultCode == Activity.RESULT_OK) {

                // The gallery activity returns all chosen paths in one "data" extra joined by '|'.
                // For example, "/a.jpg|/b.jpg" splits into two entries; the pipe is escaped
                // because split takes a regex in which '|' means alternation.
                imagesPathList = new ArrayList<String>();
                String[] all_path = data.getStringExtra("data").split("\\|");
                try {
                    lnrImages.removeAllViews();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < all_path.length; i++) {
                    imagesPathList.add(all_path[i]);

                    // Each path is decoded into a full bitmap. BitmapFactory.decodeFile returns
                    // null when the file can't be decoded.
                    yourbitmap = BitmapFactory.decodeFile(all_path[i]);


                    ImagesArray1.add(yourbitmap);
                    // Instead of the original file, the bitmap is re-encoded by getImageUri into a
                    // new JPEG and media-store entry, and that new uri is what gets uploaded.
                    UriArray.add(uploadFile(getImageUri(MySuperAppApplication.getContext(), yourbitmap), "adimg" + UriArray.size()));

                }
                // The adapter is notified once, after all paths are added, rather than once per
                // image.
                bitmapeSlidingImage_adapter.notifyDataSetChanged();

            }

        }
    }


    /**
     * Wraps the String fields as text/plain request bodies and sends them with the numeric ids and
     * the adapter's image parts in one call. The upload call takes countryId before remarksId and
     * dueprice before dueDays, unlike this method's parameter order, so keep both orders in step
     * when either signature changes.
     */
    public void uploadSell(int mainCategoryId, int categoryId, int subcategoryId, int typeId, int sizeId, int trademarkId, int remarksId, int countryId, String cropYear, int LocationId, int packingid, Integer qty, Float weight, String unitname, Integer sellon, Float cashprice, Integer dueDays, Float dueprice, String partyname) {
        progressDoalog.show();
        Call<ResponseBody> call = apiInterface.upload(mainCategoryId, categoryId, subcategoryId, typeId, sizeId, trademarkId, countryId, remarksId, RequestBody.create(MediaType.parse("text/plain"), cropYear), LocationId, packingid, qty, weight, RequestBody.create(MediaType.parse("text/plain"), unitname), sellon, cashprice, dueprice, dueDays, RequestBody.create(MediaType.parse("text/plain"), partyname),
                RequestBody.create(MediaType.parse("text/plain"), user.getSBUSERNAME()), bitmapeSlidingImage_adapter.getUriArray());

        // Retrofit on Android runs these callbacks on the main thread, which lets them touch
        // dialogs and views directly.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDoalog.dismiss();
                try {
                    final SweetAlertDialog swal = new SweetAlertDialog(getContext());

                    swal.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    // the body can be read only once
                    String result = response.body().string();
                    // The server signals success with the exact text "true"; any other text is
                    // shown as the error content.
                    if (result.equals("true")) {


                        if (language.equals("urdu")) {
                            swal.setTitleText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0686\u0644\u06cc \u06af\u0626\u06cc \u06c1\u06d2\u06d4");
                            swal.setContentText("\u0627\u0653\u067e\u06a9\u06cc \u062a\u062c\u0627\u0631\u062a\u06cc \u0627\u0653\u0626\u0679\u0645 \u0628\u0631\u0627\u0626\u06d2 \u0641\u0631\u0648\u062e\u062a \u0634\u0627\u0626\u0639 \u06a9\u0631\u062f\u06cc \u062c\u0627\u0626\u06d2 \u06af\u06cc\u06d4");

                        } else {
                            swal.setTitleText("Request Sent.");
                            swal.setContentText("Your selling trade will be published soon.");
                        }
                        // On success, confirming calls SellActivity.goback(), so this fragment
                        // must be hosted by SellActivity.
                        swal.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                ((SellActivity) getActivity()).goback();


                            }
                        });


                    } else {

                        if (language.equals("urdu")) {
                            swal.setTitleText("error");
                            swal.setContentText(result);

                        } else {
                            swal.setTitleText("error");
                            swal.setContentText(result);
                        }
                        swal.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                swal.dismiss();


                            }
                        });

                    }
                    swal.show();

                    Log.d("response", response.toString());


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(MySuperAppApplication.getContext(), "error " + response.code(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on network or conversion failures with no HTTP response; the throwable's
                // text is shown and the progress dialog is released.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_LONG).show();
                Log.d("response", t.toString());
                progressDoalog.dismiss();
            }
        });

    }

    /**
     * Returns null for a null uri, and callers add that null to UriArray as is. Otherwise
     * FileUtils resolves the uri to a File, the content resolver supplies the MIME type, and the
     * part carries the given field name, such as "adimg0", plus the file's own name.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String name) {

        if (fileUri != null) {
            // use the FileUtils to get the actual file by uri
            File file = FileUtils.getFile(getActivity().getApplicationContext(), fileUri);

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse(getActivity().getContentResolver().getType(fileUri)),
                            file
                    );

            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
        }

        return null;
    }

    /**
     * Position 0 opens the gallery and position 1 the camera. req_code is copied into a final
     * local so the anonymous listener can use it. Only the gallery path uses it, because
     * launchCamera has its own request handling.
     */
    private void showPictureDialog(int request_code) {
        final int req_code = request_code;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Action");
        String[] listItems = {"Select photo from gallery", "Capture photo from camera"};


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(),
                R.layout.spinner_item,
                R.id.txtSpn,
                listItems);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:

                        // The flag is set right after the activity starts. This still works
                        // because the result is delivered only after this handler returns.
                        choosePhotoFromGallary(req_code);
                        flag = "g";
                        break;
                    case 1:
                        flag = "c";
                        launchCamera();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same two actions at the same positions as showPictureDialog, with escaped-Unicode captions
     * for the urdu setting; the two switches must stay in step.
     */
    private void showPictureDialogUrdu(int request_code) {
        final int req_code = request_code;


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u06cc\u06ba                 ");
        String[] listItems = {"\u06af\u06cc\u0644\u0631\u06cc \u0633\u06d2 \u062a\u0635\u0648\u06cc\u0631 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba", "\u06a9\u06cc\u0645\u0631\u06d2 \u0633\u06d2 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u06be\u06cc\u0646\u0686\u06cc\u06ba"};



        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(),
                R.layout.spinner_item,
                R.id.txtSpn,
                listItems);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:

                        choosePhotoFromGallary(req_code);
                        flag = "g";
                        break;
                    case 1:
                        flag = "c";
                        launchCamera();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The gallery activity is expected to return its chosen paths in a '|'-joined "data" extra,
     * which onActivityResult splits.
     */
    public void choosePhotoFromGallary(int request_code) {
        Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
        startActivityForResult(intent, request_code);
    }

    /**
     * Without EXTRA_OUTPUT, the capture intent returns only a small bitmap in the "data" extra of
     * the result.
     */
    private void takePhotoFromCamera(int request_code) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, request_code);

    }

    /**
     * RxImagePicker emits the captured image's uri. The subscriber loads the full bitmap, records
     * it for the adapter and the popup pager, and then re-encodes it through getImageUri to
     * produce the uri that is uploaded. The adapter is notified before the matching part is added
     * to UriArray.
     */
    private void launchCamera() {


        RxImagePicker.with(getActivity()).requestImage(Sources.CAMERA).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(@NonNull Uri uri) throws Exception {
                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                ImagesArray1.add(originalBitmap);
                imagesPathList.add(uri.toString());
                bitmapeSlidingImage_adapter.notifyDataSetChanged();

                UriArray.add(uploadFile(getImageUri(getActivity(), originalBitmap), "adimg" + UriArray.size()));


            }
        });
    }

    /**
     * The output uri is stored before the activity starts so onActivityResult can find the
     * full-size file later; if no photo directory is available, the uri is null and the camera
     * result uploads a null part.
     */
    public void onLargeImageCapture(int request_code) {
        mHighQualityImageUri = generateTimeStampPhotoFileUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mHighQualityImageUri);
        startActivityForResult(intent, request_code);
    }

    /**
     * Builds a file uri named "<current millis>.jpg" inside getPhotoDirectory(), or returns null
     * when that directory is unavailable.
     */
    private Uri generateTimeStampPhotoFileUri() {

        Uri photoFileUri = null;
        File outputDir = getPhotoDirectory();
        if (outputDir != null) {
            Time t = new Time();
            t.setToNow();
            photoFileUri = Uri.fromFile(new File(outputDir, System.currentTimeMillis() + ".jpg"));


        }
        return photoFileUri;
    }

    /**
     * Returns null when external storage isn't mounted or when the app-named folder under the
     * public Pictures directory can't be created; a creation failure also shows a toast with the
     * path.
     */
    private File getPhotoDirectory() {
        File outputDir = null;
        String externalStorageStagte = Environment.getExternalStorageState();
        if (externalStorageStagte.equals(Environment.MEDIA_MOUNTED)) {
            File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            outputDir = new File(photoDir, getString(R.string.app_name));
            if (!outputDir.exists()) {

                if (!outputDir.mkdirs()) {


                    Toast.makeText(getActivity(), "Failed to create directory " + outputDir.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    outputDir = null;
                }

            }

        }
        return outputDir;


    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to a millisecond-named
     * file under IMAGE_DIRECTORY and asks the media scanner to index it. Returns the absolute
     * path, or an empty string when an IOException occurs.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                android.os.Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * The leading slash is needed because saveImage appends this directly to the storage root's
     * path string.
     */
    private static final String IMAGE_DIRECTORY = "/mandiOnline";

    /**
     * Writes the bitmap as a quality-100 JPEG under mandionline/images/ in external storage, then
     * copies it into the media store and returns that entry's uri. Names have one-second
     * resolution: a call at 14:05:09 produces a name ending "_140509.jpg", so two calls in the
     * same second write to the same file. An IOException returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {

        try {
            Integer counter = 0;

            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "mandionline/images/");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            File file = new File(mediaStorageDir.getAbsolutePath(), fileName + ".jpg");

            OutputStream out2 = new FileOutputStream(file);
            String tempImagePath = file.getAbsolutePath();

            //Compress Bitmap
            try {
                // The finally block closes the stream even when compress or flush throws, and the
                // IOException then reaches the outer catch.
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, out2);
                out2.flush();
            } finally {
                out2.close();
            }


            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), tempImagePath, fileName + ".jpg", null);
            return Uri.parse(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Required by Imageutils.ImageAttachmentListener; it does nothing because images arrive
     * through onActivityResult and launchCamera.
     */
    @Override
    public void image_attachment(int from, String filename, Bitmap bitmap, Uri uri) {

    }

    /**
     * Builds a full-width focusable PopupWindow from confirm_popup_sell and fills it from the
     * SellActivity selections in Urdu or English. It wires close and edit to dismiss the popup and
     * save to uploadSell. It shows the popup at v and binds the image pager last. The saved "name"
     * preference becomes the party name of the upload.
     */
    private void confirmPopup(View v) {


        //Spinner Parameters

        SizeModel sizeModel = ((SellActivity) getActivity()).getSelectedSizeModel();
        TypeModel typeModel = ((SellActivity) getActivity()).getSelectedTypeModel();
        RemarksModel remarksModel = ((SellActivity) getActivity()).getSelectedRemarksModel();
        TradeMarkModel tradeMarkModel = ((SellActivity) getActivity()).getSelectedTrademarkModel();

        Float cashprice = ((SellActivity) getActivity()).getSelectedCashPrice();
        Float creditprice = ((SellActivity) getActivity()).getSelectedDuePrice();

        ((SellActivity) getActivity()).getSelectedSellOn();
        Integer creditDays = ((SellActivity) getActivity()).getSelectedDueDays();
        Integer ratetype = ((SellActivity) getActivity()).getRatetype();

        //initiate a Layout Inflater

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate a popup_layout and pass it's root View
        View popupView = inflater.inflate(R.layout.confirm_popup_sell, (ViewGroup) v.findViewById(R.id.PopupLayout1));
        // Get device dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The popup spans the full screen width in pixels; the factor of 1 keeps that width
        // unchanged.
        double width = displayMetrics.widthPixels * 1;

        // set width and heights
        // focus the popupwindow
        final PopupWindow pw = new PopupWindow(popupView, (int) Math.round(width), LinearLayout.LayoutParams.MATCH_PARENT, true);


        pw.setOutsideTouchable(true);
        pw.setFocusable(true);


        // Groups thousands without decimals, so a price is rounded first: 2499.6 rounds to 2500
        // and prints "2,500", and 1234567 prints "1,234,567".
        DecimalFormat format = new DecimalFormat("#,###,###");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        String name = prefs.getString("name", "");


        //popup_layout
        ScrollView scrollView;


        TextView txtStockLocationTitle, txtRemarksTitle,
                txtCoutryTitle, txtCropYearTitle,
                txtPackingTitle, txtAproxWeightTitle,
                txtMinimumOrderTitle, txtTradeMarkTitle, txtMinimumOrder, txtCashPrice, txtCashPrice1kg, txtCreditPrice1kg, txtConteryOfOrigen, txtSizeUrdu, txtCashPriceLable, txtCreditPriceLable, txtCashPriceLable2, txtCreditPriceLable2, txtCashPriceLable1kg, txtCreditPriceLable1kg, txtCashPriceLable21kg, txtCreditPriceLable21kg;
        TextView txtTotalWeight;
        TextView txtCropYear;
        TextView txtPacking;
        TextView txtStockLocation;
        TextView txtSize;
        TextView txtcredittp, txtcashprice, toolbarTitle;
        LinearLayout cashtypr, credittype;
        TextView txtCreditPrice;

        TextView txtTradeMark, txtRemarks;
        LinearLayout remarksLayout, userSizeParent, txtMinimumOrderParent;
        ImageView countryImage;
        LinearLayout picturesLayout;
        LinearLayout priceLayout, priceLayout1kg;
        LinearLayout secondPriceLayout;
        LinearLayout thirdPriceLayout, secondPriceLayout1kg, thirdPriceLayout1kg;

        Button close, save;
        Button back_icon;

        scrollView = (ScrollView) popupView.findViewById(R.id.scrollView2);

        countryImage = (ImageView) popupView.findViewById(R.id.imgCountry);

        txtStockLocationTitle = (TextView) popupView.findViewById(R.id.txtStockLocationTitle);
        txtRemarksTitle = (TextView) popupView.findViewById(R.id.txtRemarksTitle);

        txtCoutryTitle = (TextView) popupView.findViewById(R.id.txtCoutryTitle);
        txtCropYearTitle = (TextView) popupView.findViewById(R.id.txtCropYearTitle);

        txtPackingTitle = (TextView) popupView.findViewById(R.id.txtPackingTitle);
        txtAproxWeightTitle = (TextView) popupView.findViewById(R.id.txtAproxWeightTitle);

        txtMinimumOrderTitle = (TextView) popupView.findViewById(R.id.txtMinimumOrderTitle);
        txtTradeMarkTitle = (TextView) popupView.findViewById(R.id.txtTradeMarkTitle);


        // popup_layout


        txtCashPrice = (TextView) popupView.findViewById(R.id.txtCashPrice);
        txtCashPrice1kg = (TextView) popupView.findViewById(R.id.txtCashPrice1kg);
        txtMinimumOrder = (TextView) popupView.findViewById(R.id.txtMinimumOrder);
        txtSize = (TextView) popupView.findViewById(R.id.txtSize);


        txtConteryOfOrigen = (TextView) popupView.findViewById(R.id.txtConteryOfOrigen);
        txtCropYear = (TextView) popupView.findViewById(R.id.txtCropYear);
        txtStockLocation = (TextView) popupView.findViewById(R.id.txtStockLocation);
        txtPacking = (TextView) popupView.findViewById(R.id.txtPacking);
        txtTotalWeight = (TextView) popupView.findViewById(R.id.txtTotalWeight);
        txtName = (TextView) popupView.findViewById(R.id.txtName);
        toolbarTitle = (TextView) popupView.findViewById(R.id.toolbarTitle);
        txtcashprice = (TextView) popupView.findViewById(R.id.txtcashptype);
        txtcredittp = (TextView) popupView.findViewById(R.id.txtcreditptype);

        cashtypr = (LinearLayout) popupView.findViewById(R.id.cashtype);
        credittype = (LinearLayout) popupView.findViewById(R.id.credittype);
        txtCreditPrice = (TextView) popupView.findViewById(R.id.txtCreditPrice);
        txtCreditPrice1kg = (TextView) popupView.findViewById(R.id.txtCreditPrice1kg);
        txtTradeMark = (TextView) popupView.findViewById(R.id.txtTradeMark);
        txtRemarks = (TextView) popupView.findViewById(R.id.txtRemarks);

        remarksLayout = (LinearLayout) popupView.findViewById(R.id.stockLoctionParent);
        userSizeParent = (LinearLayout) popupView.findViewById(R.id.nameAndSizeParent);
        txtMinimumOrderParent = (LinearLayout) popupView.findViewById(R.id.txtMinimumOrderParent);

        priceLayout = (LinearLayout) popupView.findViewById(R.id.cashPriceParent);
        priceLayout1kg = (LinearLayout) popupView.findViewById(R.id.cashPriceParent1kg);

        secondPriceLayout = (LinearLayout) popupView.findViewById(R.id.creditPriceParent);
        thirdPriceLayout = (LinearLayout) popupView.findViewById(R.id.creditPriceParent1kg);

        txtSizeUrdu = (TextView) popupView.findViewById(R.id.txtSizeUrdu);


        picturesLayout = (LinearLayout) popupView.findViewById(R.id.picturs_layout);

        txtCreditPriceLable = (TextView) popupView.findViewById(R.id.txtCreditPriceLable);
        txtCashPriceLable = (TextView) popupView.findViewById(R.id.txtCashPriceLable);
        txtCreditPriceLable2 = (TextView) popupView.findViewById(R.id.txtCreditPriceLable2);
        txtCashPriceLable2 = (TextView) popupView.findViewById(R.id.txtCashPriceLable2);

        txtCreditPriceLable1kg = (TextView) popupView.findViewById(R.id.txtCreditPriceLable1kg);
        txtCashPriceLable1kg = (TextView) popupView.findViewById(R.id.txtCashPriceLable1kg);

        txtCreditPriceLable21kg = (TextView) popupView.findViewById(R.id.txtCreditPriceLable21kg);
        txtCashPriceLable21kg = (TextView) popupView.findViewById(R.id.txtCashPriceLable21kg);


        secondPriceLayout1kg = (LinearLayout) popupView.findViewById(R.id.prices_layout);
        thirdPriceLayout1kg = (LinearLayout) popupView.findViewById(R.id.prices_layout1kg);


        close = (Button) popupView.findViewById(R.id.btnClose);
        save = (Button) popupView.findViewById(R.id.btnSave);
        back_icon = (Button) popupView.findViewById(R.id.btnEdit);

        // Close and edit both only dismiss the popup; nothing is uploaded or reset, and the picked
        // images stay in the lists.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });



        // Save re-reads every selection from SellActivity at click time, not the values captured
        // when the popup opened, while the party name is the one read when the popup was built.
        // The popup stays open behind the progress dialog and the result alert.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                uploadSell(((SellActivity) getActivity()).getSelectedmainCategoryModel().getID(), ((SellActivity) getActivity()).getSelectedCategory().getID(),
                        ((SellActivity) getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity) getActivity()).getSelectedTypeModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedSizeModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedTrademarkModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedRemarksModel().getiD(),

                        ((SellActivity) getActivity()).getSelectedCountryModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedYearModel().toString(),
                        ((SellActivity) getActivity()).getSelectedCityModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedPakingModel().getiD(),
                        ((SellActivity) getActivity()).getSelectedMinimunOrderQty(),
                        ((SellActivity) getActivity()).getSelectedTotalWeightAndPaking(),
                        ((SellActivity) getActivity()).getSelectedUnitModel(),
                        ((SellActivity) getActivity()).getSelectedSellOn(),
                        ((SellActivity) getActivity()).getSelectedCashPrice(),
                        ((SellActivity) getActivity()).getSelectedDueDays(),
                        ((SellActivity) getActivity()).getSelectedDuePrice(),
                        name

                );


            }
        });

        credittype.getLayoutParams().width = priceLayout.getWidth();

        cashtypr.getLayoutParams().width = secondPriceLayout.getWidth();


        // Urdu branch: hides the English-only location and order icons, sets escaped-Unicode
        // captions, and right-aligns the name line.
        if (language.equals("urdu")) {

            popupView.findViewById(R.id.locationEng).setVisibility(View.GONE);
            popupView.findViewById(R.id.ordericon).setVisibility(View.GONE);
            txtName.setTextSize(25);

            toolbarTitle.setText("\u062a\u062c\u0627\u0631\u062a \u0641\u0631\u0648\u062e\u062a \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
            back_icon.setText("\u062a\u062c\u0627\u0631\u062a \u0641\u0631\u0648\u062e\u062a \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
            back_icon.setText("\u062a\u0628\u062f\u06cc\u0644\u06cc \u06a9\u0631\u06cc\u06ba");
            save.setText("\u0627\u0628\u06be\u06cc \u0634\u0627\u0626\u0639 \u06a9\u0631\u06cc\u06ba");
            txtRemarksTitle.setText("\u0631\u06cc\u0645\u0627\u0631\u06a9\u0633");


            txtStockLocationTitle.setText("\u0630\u062e\u06cc\u0631\u06c1 \u0645\u0642\u0627\u0645");
            txtCoutryTitle.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0645\u0644\u06a9");
            txtCropYearTitle.setText("\u067e\u06cc\u062f\u0627\u0648\u0627\u0631\u06cc \u0633\u0627\u0644");
            txtPackingTitle.setText("\u067e\u06cc\u06a9\u0646\u06af \u0646\u06af");
            txtAproxWeightTitle.setText("\u062a\u0642\u0631\u064a\u0628\u0627\u064b \u0648\u0632\u0646 \u0641\u06cc \u0646\u06af");
            txtMinimumOrderTitle.setText("\u06a9\u0645 \u0627\u0632 \u06a9\u0645 \u0622\u0631\u0688\u0631");
            txtTradeMarkTitle.setText("\u0679\u0631\u06cc\u0688 \u0645\u0627\u0631\u06a9");
            txtcredittp.setText(" \u0627\u062f\u06be\u0627\u062f " + creditDays + " \u06cc\u0648\u0645");
            txtcashprice.setText("\u0646\u0642\u062f");

            Animation anim = new AlphaAnimation(1.0f, 0.2f);


            txtMinimumOrder.setText(((SellActivity) getActivity()).getSelectedMinimunOrderQty() + " \u0646\u06af ");


            txtConteryOfOrigen.setText(((SellActivity) getActivity()).getSelectedCountryModel().toString());
            txtCropYear.setText(((SellActivity) getActivity()).getSelectedYearModel());
            txtStockLocation.setText(((SellActivity) getActivity()).getSelectedCityModel().toString());
            txtPacking.setText(((SellActivity) getActivity()).getSelectedPakingModel().toString());
            txtTotalWeight.setText(((SellActivity) getActivity()).getSelectedTotalWeightAndPaking().toString() + " " + "\u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
            // A type of "None" (any case) shows just the subcategory, with no request made.
            // Otherwise the server's "typeinfo" answer decides: body 1 shows subcategory plus
            // type, any other or null body shows the subcategory only, and a failure shows
            // subcategory plus type. A non-empty size is then appended in parentheses.
            if (typeModel.getType().equalsIgnoreCase("None")) {
                txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " ");
            } else {

                Call<Integer> call = apiInterface.getRateTypeModel("typeinfo", ((SellActivity) getActivity()).getSelectedmainCategoryModel().getID(),
                        ((SellActivity) getActivity()).getSelectedCategory().getID(), ((SellActivity) getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity) getActivity()).getSelectedTypeModel().getiD(), ((SellActivity) getActivity()).getSelectedSizeModel().getiD()
                        , ((SellActivity) getActivity()).getSelectedTrademarkModel().getiD(), ((SellActivity) getActivity()).getSelectedCountryModel().getiD());
                // This callback runs after confirmPopup has returned, so its setText replaces the
                // size suffix appended below; the synchronous suffix survives only on the "None"
                // path.
                call.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // A null body counts as not 1.
                        if (response.body() != null && response.body() == 1) {
                            txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity) getActivity()).getSelectedTypeModel().toString());

                        } else {
                            txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString());

                        }
                        if (!((SellActivity) getActivity()).getSelectedSizeModel().toString().equals("")) {
                            txtName.append("(" + ((SellActivity) getActivity()).getSelectedSizeModel().toString() + ")");
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity) getActivity()).getSelectedTypeModel().toString());
                        if (!((SellActivity) getActivity()).getSelectedSizeModel().toString().equals("")) {
                            txtName.append("(" + ((SellActivity) getActivity()).getSelectedSizeModel().toString() + ")");
                        }

                    }
                });
            }


            txtName.setGravity(Gravity.RIGHT);
            userSizeParent.setGravity(Gravity.RIGHT);
            // Rate type 2 prints two decimals per kilogram, 1 prints a rounded grouped price per
            // 40 kg, and any other value prints per unit. For example, 1234.5 becomes "1234.50"
            // under type 2 and "1,235" under type 1, since Math.round of 1234.5 gives 1235.
            if (ratetype == 2) {

                txtCashPrice.setText(String.format("%.2f", cashprice));

                txtCashPriceLable.setText(" \u0631\u0648\u067e\u06d2 / \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");


                txtCreditPrice.setText(String.format("%.2f", creditprice));
                txtCreditPriceLable.setText(" \u0631\u0648\u067e\u06d2 /" + "  \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
            } else if (ratetype == 1) {

                txtCashPrice.setText(String.valueOf(format.format(Math.round(cashprice))));

                txtCashPriceLable.setText(" \u0631\u0648\u067e\u06d2 / 40" + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");


                txtCreditPrice.setText(String.valueOf(format.format(Math.round(creditprice))));
                txtCreditPriceLable.setText(" \u0631\u0648\u067e\u06d2 /" + " 40" + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");


            } else {

                txtCashPrice.setText(String.valueOf(format.format(Math.round(cashprice))));

                txtCashPriceLable.setText(" \u0631\u0648\u067e\u06d2 / " + " \u0646\u06af");


                txtCreditPrice.setText(String.valueOf(format.format(Math.round(creditprice))));
                txtCreditPriceLable.setText(" \u0631\u0648\u067e\u06d2 / " + " \u0646\u06af");


            }


            // Both inner branches append the same parenthesized size to the name, and txtSize is
            // hidden in every case, so in this branch the size appears only as that suffix.
            if (sizeModel.toString().equals("")) {
                txtSize.setVisibility(View.GONE);
            } else {
                if (!sizeModel.toString().equals("") && !sizeModel.getSize().equalsIgnoreCase("none")) {
                    txtName.append("(" + sizeModel.toString() + ")");
                } else {

                    txtName.append("(" + sizeModel.toString() + ")");
                }
                txtSize.setVisibility(View.GONE);
            }
            //Trade Mark and remarks visibility handling in case of NA value
            if (tradeMarkModel.toString().equals("")) {
                LinearLayout.LayoutParams param;
                param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                param.weight = 1.0f;
                param.gravity = Gravity.RIGHT;

                popupView.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
                txtMinimumOrderParent.setGravity(Gravity.RIGHT);
                txtMinimumOrderParent.setLayoutParams(param);
            } else {

                txtTradeMark.setText(tradeMarkModel.toString());
            }

            // An empty remarks value hides its block and gives the stock-location parent the same
            // weight-1, right-aligned layout.
            if (remarksModel.toString().equals("")) {
                LinearLayout.LayoutParams param;
                param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                param.weight = 1.0f;
                param.gravity = Gravity.RIGHT;
                popupView.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
                remarksLayout.setLayoutParams(param);
            } else {
                txtRemarks.setText(remarksModel.toString());
            }

            //Credit price Lavel and parent

            if (creditprice == 0) {

                secondPriceLayout.setVisibility(View.GONE);
                credittype.setVisibility(View.GONE);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                param.weight = 2.0F;


                priceLayout.setLayoutParams(param);
                cashtypr.setLayoutParams(param);


            }


            // The flag image is loaded from assets at flags/<country>.png; a missing asset throws,
            // the message is logged, and the popup shows no flag.
            try {
                // get input stream

                InputStream ims = getActivity().getAssets().open("flags/" + (((SellActivity) getActivity()).getSelectedCountryModel().getCountry()) + ".png");
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                // set image to ImageView
                countryImage.setBackground(d);

            } catch (Exception ex) {
                Log.e("error", ex.getMessage());
            }


            // Selecting the TextView is what lets it scroll if the layout uses marquee
            // ellipsizing.
            txtName.setSelected(true);


        } else {

            // English branch: hides the Urdu-only location and order views and fills the same
            // fields with English captions.
            popupView.findViewById(R.id.locationUrdu).setVisibility(View.GONE);
            popupView.findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);

            Animation anim = new AlphaAnimation(2.0f, 0.2f);

            txtcashprice.setText("Cash");
            txtcredittp.setText(" Credit " + creditDays + " days");

            txtMinimumOrder.setText(((SellActivity) getActivity()).getSelectedMinimunOrderQty() + " Unit");


            txtConteryOfOrigen.setText(((SellActivity) getActivity()).getSelectedCountryModel().toString());
            txtCropYear.setText(((SellActivity) getActivity()).getSelectedYearModel());
            txtStockLocation.setText(((SellActivity) getActivity()).getSelectedCityModel().toString());
            txtPacking.setText(((SellActivity) getActivity()).getSelectedPakingModel().toString());
            // The weight gets an English "KG" suffix with no space, for example "500KG".
            txtTotalWeight.setText(((SellActivity) getActivity()).getSelectedTotalWeightAndPaking().toString() + "KG");


            if (typeModel.getType().equalsIgnoreCase("None")) {
                txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " ");
            } else {

                Call<Integer> call = apiInterface.getRateTypeModel("typeinfo", ((SellActivity) getActivity()).getSelectedmainCategoryModel().getID(),
                        ((SellActivity) getActivity()).getSelectedCategory().getID(), ((SellActivity) getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity) getActivity()).getSelectedTypeModel().getiD(), ((SellActivity) getActivity()).getSelectedSizeModel().getiD()
                        , ((SellActivity) getActivity()).getSelectedTrademarkModel().getiD(), ((SellActivity) getActivity()).getSelectedCountryModel().getiD());
                call.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if (response.body() != null && response.body() == 1) {
                            txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity) getActivity()).getSelectedTypeModel().toString());

                        } else {
                            txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString());

                        }
                        // The English branch decides whether to append the size by a non-zero size
                        // id, not by the empty-string check the Urdu branch uses.
                        if (((SellActivity) getActivity()).getSelectedSizeModel().getiD() != 0) {
                            txtName.append("(" + ((SellActivity) getActivity()).getSelectedSizeModel().toString() + ")");
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        txtName.setText(((SellActivity) getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity) getActivity()).getSelectedTypeModel().toString());
                        if (((SellActivity) getActivity()).getSelectedSizeModel().getiD() != 0) {
                            txtName.append("(" + ((SellActivity) getActivity()).getSelectedSizeModel().toString() + ")");
                        }

                    }
                });
            }


            Toast.makeText(MySuperAppApplication.getContext(), name, Toast.LENGTH_LONG);


            // Same three rate types as the Urdu branch, with the price split into a "PKR " prefix
            // label, the number, and a unit suffix label, for example "PKR " + "1,235" + " /40
            // kg".
            if (ratetype == 2) {
                txtCashPriceLable.setText("PKR ");
                txtCashPrice.setText(String.format("%.2f", cashprice));
                txtCashPriceLable2.setText(" / kg");

                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.format("%.2f", creditprice));
                txtCreditPriceLable2.setText(" / kg");
            } else if (ratetype == 1) {

                txtCashPriceLable.setText("PKR ");

                txtCashPrice.setText(String.valueOf(format.format(Math.round(cashprice))));

                txtCashPriceLable2.setText(" /40 kg");

                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.valueOf(format.format(Math.round(creditprice))));
                txtCreditPriceLable2.setText(" /40 kg");


            } else {

                txtCashPriceLable.setText("PKR ");
                txtCashPrice.setText(String.valueOf(format.format(Math.round(cashprice))));
                txtCashPriceLable2.setText(" / Unit");

                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.valueOf(format.format(Math.round(creditprice))));
                txtCreditPriceLable2.setText(" / Unit");


            }


            //Size
            if (sizeModel.getSize().equals("")) {
                txtSize.setVisibility(View.GONE);

            } else {

                txtName.append("(" + sizeModel.toString() + ")");


            }
            //Trade Mark and remarks visibility handling in case of NA value
            if (tradeMarkModel.getTradeMark().equals("")) {

                popupView.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
            } else {

                txtTradeMark.setText(tradeMarkModel.getTradeMark());
            }

            // Empty remarks hide the remarks block and left-align the stock-location parent.
            if (remarksModel.getRemarks().equals("")) {
                popupView.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
                remarksLayout.setGravity(Gravity.LEFT);
            } else {
                txtRemarks.setText(remarksModel.getRemarks());
            }

            //Credit price Lavel and parent

            if (creditprice == 0) {

                secondPriceLayout.setVisibility(View.GONE);
                credittype.setVisibility(View.GONE);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                param.weight = 2.0F;


                priceLayout.setLayoutParams(param);
                cashtypr.setLayoutParams(param);


            }


            try {

                InputStream ims = getActivity().getAssets().open("flags/" + (((SellActivity) getActivity()).getSelectedCountryModel().getCountry()) + ".png");
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                // set image to ImageView
                countryImage.setBackground(d);

            } catch (Exception ex) {
                Log.e("error", ex.getMessage());
            }


            txtName.setSelected(true);
        }


        // A background drawable is set before showing; the transparent color lets the layout's own
        // background show, and the popup is centered in the window that holds v.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.showAtLocation(v, Gravity.CENTER, 0, 0);


        // Bound after the popup is shown, so the pager displays the current imagesPathList.
        init1(popupView);


    }

    /**
     * Binds the popup's ViewPager to imagesPathList and links the circle indicator to it. The
     * indicator radius is 5 density-independent pixels, so a density of 2.0 gives 10 px. The page
     * count and the selected position are stored in static fields.
     */
    private void init1(View view) {

        mPager = (ClickableViewPager) view.findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(getActivity(), imagesPathList));

        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // Taken when the popup opens, so images added later are not counted until confirmPopup
        // runs again.
        NUM_PAGES = imagesPathList.size();

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });


    }

        private static ViewPager pPager;
        /**
         * These are static, so all instances share them and they keep their values after this
         * fragment is gone; init1's page listener updates currentPage.
         */
        private static int currentPage = 0;
        private static int NUM_PAGES = 0;

    /**
     * Hides the soft keyboard using the window token of the activity's focused view, so a view
     * must hold focus when this is called.
     */
    private void closeKeyboard1() {
        // this will give us the view
        // which is currently focus
        // in this layout
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown; the null
     * check covers a missing input service.
     */
    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if(imm != null){
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
    private void closeKeyboard() {
    }
}
