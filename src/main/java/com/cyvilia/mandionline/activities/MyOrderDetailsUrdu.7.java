/*
 * Shows an order's details as two auto-advancing image carousels: one for the product's images and
 * one for payment images the user picks. Tapping a product page opens a full-screen popup pager on
 * the same image list. Picker results are appended to ImagesArray1 and turned into multipart parts
 * in UriArray. Each carousel has a Timer that posts an Update runnable to the handler every two
 * seconds. The runnable does nothing while the paused flag, set by onPause and cleared by
 * onResume, is true; init also needs product to be non-null before it runs.
 */
package com.cyvilia.mandionline.activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyOrderDetailsUrdu extends AppCompatActivity {

    ClickableViewPager mPager;
    /**
     * Replaced with a fresh list on every successful picker result, so it holds only the latest
     * batch.
     */
    List<String> photoPaths;
    ClickableViewPager mPager1;
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    /**
     * Paths of every picked payment image, in pick order; the list only grows and is the list
     * shown by mPager1.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<String>();
    /**
     * One multipart part per picked image, added in the same loop and order as ImagesArray1.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    Product product;
    /**
     * Read by both Update runnables on each tick, so neither slideshow moves while the activity is
     * paused.
     */
    boolean paused = false;

    private ViewPager pPager;
    /**
     * Static, so this counter outlives any one instance of this activity and is shared by the
     * product slideshow and the popup listener.
     */
    private static int currentPage = 0;
    /**
     * Set by init to the product image count; the product runnable wraps back to page 0 when
     * currentPage reaches it.
     */
    private static int NUM_PAGES = 0;
    /**
     * Instance counters for the payment carousel, kept separately from the static product ones.
     */
    private int currentPage1 = 0;
    private int NUM_PAGES1 = 0;
    ArrayList<String> ImagesArray = new ArrayList<String>();
    Timer swipeTimer;
    Timer swipeTimer1;
    /**
     * Both TimerTasks read this field on every tick, so after init2 replaces it both carousels
     * post through the newer handler.
     */
    Handler handler;

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }


    /**
     * Requires swipeTimer to have been created by init. purge drops the cancelled tasks
     * from the timer's queue.
     */
    public void stopTimer() {
        // Only the product carousel timer is stopped here; swipeTimer1 keeps running.
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    /**
     * A parent extra of 1, 2 or 3 gives normal back navigation; any other value, including a
     * missing extra (default 0), opens BuyHistory instead.
     */
    public void onBackPressed() {
        if (getIntent().getIntExtra("parent", 0) == 1) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 2) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(this, BuyHistory.class);
            // NEW_TASK with CLEAR_TASK starts BuyHistory as the root of a fresh task, so pressing
            // back there does not return to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Sets up the product carousel from product.getIMAGES() along with its indicator, its
     * auto-advance timer and its page sync.
     */
    private void init() {
        ImagesArray = product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                displayPopup(position, ImagesArray);
            }
        });
        mPager.setAdapter(new SlidingImage_Adapter(this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // The 5dp radius is converted to pixels; on a density-2.0 screen it becomes 10px.
        indicator.setRadius(5 * getResources().getDisplayMetrics().density);

        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    // With 3 images, ticks show pages 0, 1 and 2 with animation; at 3 the pager
                    // jumps back to 0 without animation and the counter becomes 1.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else {
                        mPager.setCurrentItem(currentPage, true);
                    }
                    currentPage++;
                }
            }
        };
        // The Timer runs on its own thread, so it only posts Update and lets the handler apply
        // view changes. The first tick comes after 1000ms and later ticks every 2000ms.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A manual swipe moves the counter to the chosen page, so auto-advance continues
                // from there.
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

    /**
     * Animates the view up by its own height over 500ms; fillAfter keeps it drawn at the end
     * position. If the view has not been laid out yet, its height is 0 and it does not move.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * The reverse of slideUp: starts drawn one height above its layout position and slides back
     * down. Unlike slideUp, it does not change visibility.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -view.getHeight(),                 // fromYDelta
                0); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Sets up the payment carousel: tapping imgPayment opens the picker, and taps on mPager1 pages
     * do nothing.
     */
    private void init2() {
        ImageView prImg = findViewById(R.id.imgPayment);

        prImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickMultipalImages();
            }
        });


        mPager1 = (ClickableViewPager) findViewById(R.id.pager1);
        mPager1.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // The adapter is given the ImagesArray1 list itself.
        mPager1.setAdapter(new SlidingImage_Adapter(this, ImagesArray1));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator1);

        indicator.setViewPager(mPager1);

        indicator.setRadius(5 * getResources().getDisplayMetrics().density);

        // The page count is read once here, when init2 runs.
        NUM_PAGES1 = ImagesArray1.size();

        // Auto start of viewpager
        handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    // Wraps back to page 0 like the product carousel, but uses the instance
                    // counters.
                    if (currentPage1 == NUM_PAGES1) {
                        currentPage1 = 0;
                        mPager1.setCurrentItem(currentPage1, false);
                    } else {
                        mPager1.setCurrentItem(currentPage1, true);
                    }
                    currentPage1++;
                }
            }
        };
        swipeTimer1 = new Timer();
        swipeTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 2000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage1 = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));


        // Other request codes fall through with no action.
        switch (requestCode) {
            // photo picker request
            case 233:
                // A cancelled pick or a null intent leaves both lists unchanged.
                if ((resultCode == RESULT_OK) && data != null) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    for (int i = 0; i < photoPaths.size(); i++) {
                        ImagesArray1.add(photoPaths.get(i));
                        // The part name uses the count before this add. A first batch of two gives
                        // "adimg0" and "adimg1", and a later batch continues at "adimg2".
                        UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)), "adimg" + UriArray.size()));
                    }
                    bitmapeSlidingImage_adapter.notifyDataSetChanged();

                }
                break;
        }
    }

    public void PickMultipalImages() {
        // Allows up to 10 photos per pick, with the camera allowed and video off; the result
        // arrives in onActivityResult.
        FilePickerBuilder.getInstance().setMaxCount(10)
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);
    }


    /**
     * Saves the bitmap as a quality-100 JPEG under mandionline/images/ in external storage, named
     * by a second-resolution timestamp, then registers it with MediaStore. Two calls in the same
     * second write to the same file name.
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        try {
            Integer i = 0;
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String format = s.format(new Date());
            File imagesFolder = new File(Environment.getExternalStorageDirectory(), "mandionline" + "/images/");
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }

            File image = new File(imagesFolder.getAbsolutePath(), format + ".jpg");


            OutputStream fOut = new FileOutputStream(image);
            String local = image.getAbsolutePath();

            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws.
                fOut.close();
            }

            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), local, format + ".jpg", null);
            Toast.makeText(context, path, Toast.LENGTH_LONG).show();
            // insertImage returns null on failure, and that case gives a null Uri; an IOException
            // also ends in null.
            return path != null ? Uri.parse(path) : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null Uri. Otherwise it wraps the resolved file in a form-data part named
     * desc, with the MIME type taken from the content resolver.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String desc) {
        if (fileUri == null)
            return null;

        ApiInterface uploadImage = ApiClient.getClient().create(ApiInterface.class);

        File file = FileUtils.getFile(getApplicationContext(), fileUri);


        RequestBody requestFile = RequestBody.create(
                MediaType.parse(getContentResolver().getType(fileUri)),
                file
        );
        return MultipartBody.Part.createFormData(desc, file.getName(), requestFile);
    }

    /**
     * Opens a full-screen, focusable popup on the given images, starting at the tapped position,
     * with a close button that dismisses it.
     */
    private void displayPopup(int position, ArrayList<String> images) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pictures_popup,
                (ViewGroup) findViewById(R.id.picturs_layout_popup));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The multiplier of 1 sizes the popup to the full display in pixels.
        final int width = Math.round(dm.widthPixels * 1);
        final int height = Math.round(dm.heightPixels * 1);

        PopupWindow pw = new PopupWindow(layout, width, height, true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pPager = (ViewPager) layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(this, images));
        pPager.setCurrentItem(position);

        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling in the popup writes the static product counter, so the product
                // carousel resumes from the page last scrolled to here.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ImageView closePopup = (ImageView) layout.findViewById(R.id.close_pop);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Shown centred over the activity_product_details view, which must be present in the
        // current layout.
        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    public void initDM() {
    }
}
