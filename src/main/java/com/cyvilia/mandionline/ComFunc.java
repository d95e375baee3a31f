/*
 * Static helpers shared across the app. They check and flag spinner selections through the text
 * view inside a spinner row, turn images into Retrofit multipart parts, show a full-screen image
 * pager popup and play small animations. A local SnappyDB store, always opened with the
 * application context, holds the signed-in User under "user" and a CnicModel under "cnic".
 * updateUserInfo fetches a User and saves it with InsertUser, GetUser reads it back for setOnline,
 * and RemovUser overwrites it with an empty User. Other helpers map a product and a quote into one
 * ProductAndBid, and build localized toasts and a wait dialog.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.models.CnicModel;
import com.cyvilia.mandionline.models.ProductAndBid;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.QuoteModel;
import com.cyvilia.mandionline.models.User;
import com.cyvilia.mandionline.smartcrop.CropResult;
import com.cyvilia.mandionline.smartcrop.Options;
import com.cyvilia.mandionline.smartcrop.SmartCrop;
import com.cyvilia.mandionline.ui.CompressFile;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ComFunc {

    /**
     * Returns true when view is null, or when the text of its R.id.txtSpn view equals, ignoring
     * case, the placeholder for the stored "language" preference. That placeholder is the fixed
     * Urdu string when the preference is "urdu" and "Select" otherwise. Any other text counts as a
     * selection. An unset preference reads as "" and so uses the English check.
     */
    public static Boolean isUnselected(View view) {

        boolean unselected = true;
        if (view == null) return true;
        String language =
                PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");
        TextView spTxt = (TextView) view.findViewById(R.id.txtSpn);

        if (language.equals("urdu")) {

            if (spTxt.getText().toString().equalsIgnoreCase("منتخب کریں")) {
                unselected = true;
            } else {
                unselected = false;
            }

        } else if (spTxt.getText().toString().equalsIgnoreCase("Select")) {
            unselected = true;
        } else {
            unselected = false;
        }

        return unselected;

    }

    public static MultipartBody.Part uploadFileNew(Uri path, String fieldName) {


        File originalFile = new File(path.getPath());
        File file = CompressFile.getCompressedImageFile(originalFile, MySuperAppApplication.getContext());
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(fieldName, file.getName(), reqFile);

    }

    /**
     * Writes inImage as a quality-100 JPEG in the cache directory, named by the current time to
     * the second. It then inserts that file into MediaStore and returns the string that
     * insertImage gives back, parsed as a uri. Two calls in the same second use the same name, so
     * the later one truncates and rewrites the cache file. Returns null on an IOException.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        try {

            File file = null;
            Integer counter = 0;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentDateandTime = sdf.format(new Date());
            file = new File(inContext.getCacheDir(), currentDateandTime + ".jpg");

            FileOutputStream fOut = new FileOutputStream(file);
            String pathofBmp = file.getAbsolutePath();
            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            pathofBmp = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), file.getAbsolutePath(), currentDateandTime + ".jpg", null);
            return Uri.parse(pathofBmp);


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Resolves a picker uri to a file path with two queries. First, column 0 of the first row of
     * uri is read as a document id and cut after its last ':', so "image:42" gives "42". That id
     * is then matched against _ID in external images, and that row's DATA column is the result.
     * Both the id and the path are shown as long toasts.
     */
    public static String getImageFilePath(Context inContext, Uri uri) {
        String path = null;
        Cursor cursor = inContext.getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        Toast.makeText(inContext, document_id, Toast.LENGTH_LONG).show();
        cursor.close();

// Get the cursor
        cursor = inContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        Toast.makeText(inContext, path, Toast.LENGTH_LONG).show();

        return path;
    }

    /**
     * Marks a spinner row as missing by setting a "required" error on its R.id.txtSpn text view. A
     * null view is ignored.
     */
    public static void setError(View view) {

        if (view != null) {
            TextView spTxt = (TextView) view.findViewById(R.id.txtSpn);
            spTxt.setError("required");

        }
    }

    /**
     * Shows the images of galry in a ViewPager inside a focusable popup, starting at page pos and
     * centred over view. context must be an Activity, because its window manager supplies the
     * display size used for the popup. The close image dismisses the popup.
     */
    public static void displayPopup(int pos, List<String> galry, View view, Context context) {
        // The adapter receives this copy, so later changes to galry do not reach the open pager.
        ArrayList<String> gallery = new ArrayList<>();
        for (int i = 0; i < galry.size(); i++) {
            gallery.add(galry.get(i));
        }
        final Integer[] currentPage = {0};
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate a custom view using layout inflater
        View customView = inflater.inflate(R.layout.pictures_popup, null);
        // These lines is used for full screen popup window
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // With scale factors of 1 the popup fills the display. For example, 0.9 on a 1080 px width
        // would give a width of 972 px.
        float sc1 = 1f;
        float sc2 = 1f;
        // Initialize a new instance of popup window
        final PopupWindow pw = new PopupWindow(
                customView,
                Math.round((int) (displaymetrics.widthPixels * sc1)),
                Math.round((int) (displaymetrics.heightPixels * sc2)),
                true
        );
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ViewPager mPager;

        mPager = (ViewPager) customView.findViewById(R.id.pager_popup);
        mPager.setAdapter(new ZoomSlidingImageAdapter(context, gallery));
        mPager.setCurrentItem(pos);

        CirclePageIndicator indicator = (CirclePageIndicator)
                customView.findViewById(R.id.indicator_popup);


        indicator.setViewPager(mPager);

        // The page listener is set on the indicator, which is already bound to the pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pos) {

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

                currentPage[0] = pos;

            }

            @Override
            public void onPageSelected(int pos) {


            }

        });
        ImageView closPop;
        closPop = (ImageView) customView.findViewById(R.id.close_pop);
        closPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        // Set the focusable property to true for click to dismiss the popup window
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Finally, show the popup window on app
        pw.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Plays R.anim.shak on v. animateView1 differs only in using R.anim.shak2.
     */
    public static void animateView(View v, Context context) {
        Animation aniFade = AnimationUtils.loadAnimation(context, R.anim.shak);
        v.startAnimation(aniFade);
    }

    public static void animateView1(View v, Context context) {
        Animation aniFade = AnimationUtils.loadAnimation(context, R.anim.shak2);
        v.startAnimation(aniFade);
    }

    /**
     * When the path exists, removes location recursively by starting rm -r as a separate process.
     * The method does not wait for the process, and a failure to start it is ignored.
     */
    public static void deleteFiles(String location) {
        File dir = new File(location);
        if (dir.exists()) {

            // Pass the path as a single argument so spaces or extra options in it are not split out
            String[] deleteCmd = {"rm", "-r", location};
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) {

            }


        }
    }

    /**
     * Fetches the user record for user and sbuser asynchronously. Only a successful response is
     * saved through InsertUser. A failure or an unsuccessful response leaves the stored record
     * unchanged.
     */
    public static void updateUserInfo(final Context context, String user, String sbuser) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getUserInfo(user, sbuser).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    ComFunc.InsertUser(context, response.body());
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });

    }

    /**
     * Replaces any earlier record under "user". The database is opened with the application
     * context, not contxt. The passwords are not kept: the server checks them.
     */
    public static void InsertUser(Context contxt, User model) {

        model.setSBPASSWORD(null);
        model.setPASSWORD(null);
        try {
            DB snappydb = new SnappyDB.Builder(MySuperAppApplication.getContext()).build();
            snappydb.put("user", model);
            snappydb.close();

        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the SmartCrop analysis of bitmap on the computation scheduler. The cropped image is
     * delivered on the main thread, because cimage is a view and must be updated there.
     */
    public static void showSmartCrop(Bitmap bitmap, final CircleImageView cimage) {

        SmartCrop.analyzeWithObservable(Options.DEFAULT, bitmap)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CropResult>() {

                    @Override
                    public void call(final CropResult cropResult) {

                        cimage.setImageBitmap(cropResult.resultImage);

                    }
                });
    }

    /**
     * Reports the online flag on for the stored user, using its USERNAME and SBUSERNAME. The
     * response and any failure are ignored. It needs a stored user record, because the result of
     * GetUser is dereferenced at once.
     */
    public static void setOnline(int on) {

        User usr = GetUser(MySuperAppApplication.getContext());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.setOnline(usr.getUSERNAME(), usr.getSBUSERNAME(), on).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /**
     * Stores model under "cnic" and replaces any earlier one. getCNIC reads it back.
     */
    public static void setCNIC(CnicModel model) {

        try {
            DB snappydb = new SnappyDB.Builder(MySuperAppApplication.getContext()).build();
            snappydb.put("cnic", model);
            snappydb.close();

        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts task to handler every 2 s, the first after delay ms, while view is attached to a
     * window. TimerTask runs off the main thread, hence the handler. The timer is cancelled when the
     * view is detached and started again when it returns.
     */
    public static void repeatWhileAttached(View view, final Handler handler, final Runnable task, final long delay) {
        View.OnAttachStateChangeListener repeat = new View.OnAttachStateChangeListener() {
            // Each attach creates a new Timer, because a cancelled Timer cannot schedule again.
            // This field holds the timer that the next detach cancels.
            Timer timer;

            @Override
            public void onViewAttachedToWindow(View v) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(task);
                    }
                }, delay, 2000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        };
        view.addOnAttachStateChangeListener(repeat);
        // The listener fires only on later attach or detach changes, so a view that is already
        // attached is started here by hand.
        if (view.isAttachedToWindow()) repeat.onViewAttachedToWindow(view);
    }

    /**
     * Wraps x as a text/plain request body for a multipart field.
     */
    public static RequestBody cov1(String x) {

        return RequestBody.create(
                MediaType.parse("text/plain"), x);
    }

    /**
     * Returns the User stored under "user". If the read throws, it returns the empty User created
     * first. After RemovUser it returns that stored empty User.
     */
    public static User GetUser(Context contxt) {
        User model = new User();
        try {
            DB snappydb = new SnappyDB.Builder(MySuperAppApplication.getContext()).build();
            model = snappydb.getObject("user", User.class);
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Returns the list held by the stored CnicModel. If the read throws, the list stays empty.
     */
    public static List<String> getCNIC() {
        CnicModel model;
        List<String> list = new ArrayList<>();

        try {
            DB snappydb = new SnappyDB.Builder(MySuperAppApplication.getContext()).build();
            model = snappydb.getObject("cnic", CnicModel.class);
            snappydb.close();
            list = model.getCnics();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Clears the stored user by writing a new empty User under "user", and returns that same
     * object.
     */
    public static User RemovUser(Context contxt) {
        User model = new User();
        try {
            DB snappydb = new SnappyDB.Builder(MySuperAppApplication.getContext()).build();
            snappydb.put("user", model);
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Builds an error toast through MyToast. The text is R.string.error_permu when language equals
     * "urdu" and R.string.error_perm otherwise. getStrES does the same with "Members Only" or a
     * fixed Urdu string.
     */
    public static Toast getStrE(Context context, String language) {

        if (language.equals("urdu")) {
            return MyToast.error(context, context.getString(R.string.error_permu));

        } else return MyToast.error(context, context.getString(R.string.error_perm));
    }

    public static Toast getStrES(Context context, String language) {

        if (language.equals("urdu")) {
            return MyToast.error(context, "صرف ارکان کیلئے");

        } else {
            return MyToast.error(context, "Members Only");

        }
    }


    /**
     * Combines a product and a quote into one ProductAndBid. Names, remarks, sizes and MQTY come
     * from the product. Prices, packing, seller, buyer, origin, location and due days come from
     * the quote. The weight label is QTY times SQTY rounded to a whole number, so QTY 10 and SQTY
     * 40 give "400 KG". ID takes the product's ID and BID takes the quote's ID.
     */
    public static ProductAndBid getqtop(ProductSellModel product, QuoteModel quote) {
        ProductAndBid bid = new ProductAndBid();
        bid.setTRADENAME(product.getTRADENAME());
        bid.setUTRADENAME(product.getUTRADENAME());
        bid.setTRADEMARK(String.valueOf(Math.round(quote.getQTY() * quote.getSQTY())) + " KG");
        bid.setUTRADEMARK(String.valueOf(Math.round(quote.getQTY() * quote.getSQTY())) + " کلوگرام ");
        bid.setREMARKS(product.getREMARKS());
        bid.setUREMARKS(product.getUREMARKS());
        // Brackets are removed from both sizes, so "(50 kg)" becomes "50 kg".
        bid.setSIZE(product.getSIZE().replace("(", "").replace(")", ""));
        bid.setUSZIE(product.getUSZIE().replace("(", "").replace(")", ""));
        bid.setMQTY(product.getMQTY());
        bid.setSQTY(quote.getSQTY());
        bid.setCASHPRICE(quote.getCPRICE());
        bid.setCREDITPRICE(quote.getDPRICE());
        bid.setPACKING(quote.getPACKING());
        bid.setUPACKING(quote.getUPACKING());
        bid.setcPRICE1(quote.getCPRICE1());
        bid.setcPRICE40(quote.getCPRICE40());
        bid.setcPRICEPACK(quote.getCPRICEPACK());
        bid.setdPRICE1(quote.getDPRICE1());
        bid.setdPRICE40(quote.getDPRICE40());
        bid.setdPRICEPACK(quote.getDPRICEPACK());
        bid.setPTYPE(quote.getPTYPE());
        bid.setLIFE(quote.getLIFE());
        bid.setIMAGES(quote.getIMAGES());
        // A new bid starts as not favourited, stored as the text "false".
        bid.setISFAV("false");
        bid.setSellerName(quote.getSELLER());
        bid.setBuyerName(quote.getBUYER());
        bid.setYEAR(quote.getCYEAR());
        bid.setCOUNTRY(quote.getORCOUNTRY());
        bid.setUCOUNTRY(quote.getUORCOUNTRY());
        bid.setUNIT(" KG");
        bid.setUUNIT(" کلوگرام");
        bid.setDUEDAYS(quote.getDUEDAYS());
        bid.setBID(quote.getID());
        bid.setID(product.getID());
        bid.setSLOCATION(quote.getSLOCATION());
        bid.setUSLOCATION(quote.getUSLOCATION());
        // QTY keeps the raw quote quantity as text, unlike the multiplied figure used in
        // TRADEMARK.
        bid.setQTY(String.valueOf(quote.getQTY()));

        return bid;
    }


    /**
     * Builds a spinner dialog the user cannot cancel, but does not show it. The message is in Urdu
     * when locale equals "urdu" ignoring case, and in English otherwise.
     */
    public static ProgressDialog getProgressBar(Context context, String locale) {
        ProgressDialog spinnerDialog = new ProgressDialog(context);
        if (locale.equalsIgnoreCase("urdu")) {
            spinnerDialog.setMessage("برائے مہربانی انتظار فرمائیں");

        } else {
            spinnerDialog.setMessage("Please wait");
        }
        spinnerDialog.setCancelable(false);
        spinnerDialog.setIndeterminate(false);
        spinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return spinnerDialog;
    }
}
