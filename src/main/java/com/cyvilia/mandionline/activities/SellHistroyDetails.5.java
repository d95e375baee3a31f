/*
 * Shows the details of one selling deal from a Product and a SellHistoryModel, and offers a
 * payment acknowledgement popup. setValues fills the labels and then switches status sections on
 * or off from the numeric ST, the STATUS text and whether QTY differs from OLDQTY. The image
 * slider auto-advances with a Timer that posts to a Handler on the main thread, and a tap opens a
 * full-screen zoom popup. The slider and the popup share the static currentPage, and the slider
 * skips ticks while the paused flag set by onPause/onResume is true. product, history and the view
 * fields must all be set before setValues or the popups run, and onDestroy stops the timer and
 * clears pending posts.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.adapters.ZoomSlidingImageAdapter;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    ImageView imgCountry;

    TextView   txtStockLocation, txtPacking, txtTotalWeight, txtName, txtMinimumOrder, txtCounteryOfOrigen, txtCropYear,txtSize,txtTradeMark,txtRemarks,txtUnit,txtUnit1,txtbuyOrderDate,txtAccepted,txtAcceptedDate,txtAccepted1,txtAccepted1Date,txtOrderQtyLable1,txtOrderQtyLable2;

    TextView  txtPriceLable,txtPriceType,txtAproxBillAmount,txtOrderQty,txtTradeNo;
    TextView txtPriceType1,txtOrderQty1;
    TextView txtPriceType2,txtOrderQty2;
    /**
     * Section containers that setValues shows or hides, depending on the deal's state.
     */
    LinearLayout closedView,acceptedView,acceptedDetailsView,acceptedDetailsView1, acceptedView1,stockLocationParent, DMView, biltiView, bill,DMStatusView,BiltiStatusView,BillStatusView;
    /**
     * Created empty at construction, so onBackPressed always has an object to call isShowing on.
     */
    PopupWindow exppw = new PopupWindow();

    /**
     * Static, and replaced each time displayPopup inflates a new zoom popup.
     */
    private static ViewPager pPager;
    Product product;
    SellHistoryModel history;
    Button btnSend,btnBack;


    String user;
    User userdata;
    /**
     * Concatenated as-is into every price label, with no number formatting applied.
     */
    String CASHPRICE, CREDITPRICE;


    /**
     * Multipart parts passed unchanged as the last argument of paymentConfirmation.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();


//pictures

    boolean paused = false;
    /**
     * Replaced by the product's image list in init; the slider adapter and the zoom popup both
     * read it.
     */
    private ArrayList<String> ImagesArray = new ArrayList<>();
    ClickableViewPager mPager;

    /**
     * Static, so it is shared by every instance. The auto-advance runnable, the indicator listener
     * and the zoom popup listener all write it.
     */
    private static int currentPage = 0;
    /**
     * Image count captured in init. The runnable wraps back to page 0 when currentPage reaches it.
     */
    private static int NUM_PAGES = 0;
    Timer swipeTimer;
    Handler handler;
//
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    LinearLayout layout_top;

    TextView txtPrice;
    ProgressDialog progressDoalog;
    ApiInterface apiInterface;
    int payack = -1; // -1 not selected 0 not accepted 1 accepted
/**
 * Builds a full-width popup from payment_ack_layout, holding a rating bar, yes/no radio buttons, a
 * close button and a send button. payack is not reset here, so it keeps the last choice made in
 * this activity. Send posts only when payack is 1. On any reply it opens sellHelper; otherwise it
 * just closes the popup.
 */
private void confirmpaymentPopup()
{    LayoutInflater inflater = (LayoutInflater) this
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.payment_ack_layout,
            (ViewGroup) findViewById(R.id.PopupLayout1));
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    // Width is the display width in pixels, height is MATCH_PARENT, and the final true makes the
    // popup focusable.
    final PopupWindow pw = new PopupWindow(layout,Math.round(displaymetrics.widthPixels * 1),  ViewGroup.LayoutParams.MATCH_PARENT, true);
    pw.setOutsideTouchable(true);
    pw.setFocusable(true);
    // A background drawable lets the outside-touch setting dismiss the popup on older platform
    // versions.
    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Anchored to the activity_product_details view, which must exist in the content layout.
    pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

    Button btnSend= layout.findViewById(R.id.btnSend);
    final TextView txtRating = layout.findViewById(R.id.txtRating);
    final ColorRatingBar ratingBar= layout.findViewById(R.id.ratingBar);
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating,
                                    boolean fromUser) {
            // Echoes the rating as a float string, so three and a half stars shows "3.5".
            txtRating.setText(String.valueOf(rating));

        }
    });
    Button btnClose= layout.findViewById(R.id.btnclose);
    btnClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pw.dismiss();
        }
    });

    RadioGroup radioGroup=layout.findViewById(R.id.radiogroup);

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the two known radio ids change payack. Any other id leaves the previous value
            // in place.
            switch (i){
                case R.id.RBno:
                    payack=0;
                    break;
                case R.id.RByes:
                    payack=1;
                    break;
            }
        }
    });

 btnSend.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both "no" (0) and "nothing selected" (-1) fall to the else branch and make no
            // request.
            if(payack==1) {
                progressDoalog.show();
                Toast.makeText(getApplicationContext(), "clicked", Toast.LENGTH_LONG).show();

                // Sends user and the username as text/plain bodies, with the deal id, the current
                // star rating and the image parts. user, userdata, history and progressDoalog must
                // already be set.
                apiInterface.paymentConfirmation(

                        RequestBody.create(MediaType.parse("text/plain"), user),
                        RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()),
                        history.getiD(),
                        ratingBar.getRating(),
                        UriArray
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for error status codes too, so any HTTP reply
                        // closes both dialogs and navigates.
                        progressDoalog.dismiss();
                        pw.dismiss();

                        Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                        // sellHelper receives the deal id under the "data_id" key.
                        intent.putExtra("data_id", history.getiD());
                        startActivity(intent);
                    }



                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDoalog.dismiss();
                        // Only transport failures land here. The popup stays open, so the user can
                        // press send again.
                        Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
                    }
                });


            }
            else
            {
                pw.dismiss();
            }
        }
    });

init2(layout);
}
    /**
     * Returns a new bitmap with the same size and config as src, with src drawn first and the text
     * on top; src itself is not modified. alpha is 0–255 and size is in pixels. For example,
     * location (20, 50) puts the text's baseline at x=20, y=50.
     */
    public Bitmap waterMark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setUnderlineText(underline);
        // The y value is the text baseline, so glyphs extend upward from location.y and ascenders
        // need y of roughly size or more to stay inside the bitmap.
        canvas.drawText(watermark, location.x, location.y, paint);

        return result;
    }



    /**
     * Fills the deal header, then applies the status blocks one after another. A later block
     * overwrites the text and visibility set by an earlier one when both conditions hold, so their
     * order decides what is shown. history, product and every view field must be non-null.
     */
    public void setValues(){

        // A deal id of 57 gives "Selling Deal#57".
        txtTradeNo.setText("Selling Deal#"+history.getiD());
        txtUnit.setText(" "+product.getPACKING());
        txtUnit1.setText(" "+product.getPACKING());
        layout_top.setBackgroundColor(Color.parseColor("#25803D"));
            findViewById(R.id.txtUnitUrdu).setVisibility(View.GONE);
            findViewById(R.id.txtUnitUrdu1).setVisibility(View.GONE);
            txtPriceLable.setText("Price/"+product.getRATETYPE());
            // The "#,###,###" pattern groups thousands and rounds off any fraction, so 1250000
            // becomes "1,250,000".
            txtPrice.setText(formatter.format(product.getCASHPRICE() ));
            txtOrderQty.setText(String.valueOf(history.getQTY()));
            txtAproxBillAmount.setText(formatter.format(history.getAMOUNT() ));
            txtbuyOrderDate.setText(history.getREQDATE() );
// This is an exact, case-sensitive match on "cash" and TPNAME must be non-null. Any other value is
// shown as credit with the product's due days.
if(history.getTPNAME().equals("cash")){
    txtPriceType.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
}
else{
    txtPriceType.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

}
            findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);

            findViewById(R.id.locationUrdu).setVisibility(View.GONE);


        // Fade animation played on the back button when it is clicked.
        final Animation buttonClick = new AlphaAnimation(2F, 0.2F); //fade effect on click

        txtMinimumOrder.setText(String.valueOf(product.getMQTY())+" "+product.getPACKING());
        txtCounteryOfOrigen.setText(product.getCOUNTRY());
        txtCropYear.setText(product.getYEAR());
        txtStockLocation.setText(product.getSLOCATION());
        txtPacking.setText(product.getPACKING());
        // Quantity and unit are joined with no space, so 500 and "kg" give "500kg".
        txtTotalWeight.setText(product.getSQTY()+product.getUNIT());
        txtName.setText(product.getTRADENAME());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = preferences.getString("name", "");//getting name
            Toast.makeText(getApplicationContext(), name, Toast.LENGTH_LONG);
// An empty SIZE hides the size label. Otherwise the size is wrapped in parentheses, so "Large"
// becomes "(Large)".
if(product.getSIZE().equals(""))
{
    txtSize.setVisibility(View.GONE);
}
else
{
    txtSize.setText("("+product.getSIZE()+")");
}
        if(product.getTRADEMARK().equals(""))
        {
            findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
        }
        else
        {
            txtTradeMark.setText(product.getTRADEMARK());
        }
        // When remarks are hidden, the stock location block is aligned left to fill the row.
        if(product.getREMARKS().equals(""))
        {
            findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
            stockLocationParent.setGravity(Gravity.LEFT);
        }
        else
        {
            txtRemarks.setText(product.getREMARKS());
        }




            // Acceptance details show for ST 3 and above, except 4. For ST 0, 1, 2 or 4 both
            // acceptance views are hidden here, though later blocks may show them again.
            if(history.getST()>=3&&history.getST()!=4) {

                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());

                txtOrderQty1.setText(String.valueOf(history.getQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }

            }
            else
            {
                acceptedView.setVisibility(View.GONE);
                acceptedDetailsView.setVisibility(View.GONE);

            }




            // Matches the exact STATUS text. It hides the DM, bilti and bill sections, relabels
            // the acceptance row as a rejection, and shows OLDQTY as the ordered quantity next to
            // the current QTY.
            if(history.getSTATUS().equals("Qty Changed(Rejected)")){

                BillStatusView.setVisibility(View.GONE);
                DMView.setVisibility(View.GONE);
                DMStatusView.setVisibility(View.GONE);
                bill.setVisibility(View.GONE);
                BiltiStatusView.setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
                acceptedView.setVisibility(View.VISIBLE);
                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtAccepted1Date.setText(history.getREQQTYCHNACPREJDATE());

                acceptedView.setVisibility(View.VISIBLE);
                txtOrderQtyLable1.setText("Rejected Qty");
                txtAccepted.setText("Order Rejected");
                txtOrderQty1.setText(String.valueOf(history.getQTY()));
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }


            }


            // Runs for ST 1 and above, except 2, when the quantity was changed, and it overrides
            // the labels set above. For ST 3 with QTY 80 and OLDQTY 100, the header shows 100 and
            // "Changed Qty" shows 80.
            if(history.getST()>=1&&history.getST()!=2&& history.getQTY()!=history.getOLDQTY()){

                BillStatusView.setVisibility(View.GONE);
                acceptedView.setVisibility(View.VISIBLE);
                acceptedDetailsView.setVisibility(View.VISIBLE);
                txtOrderQtyLable1.setText("Changed Qty");
                txtAccepted.setText("Qty Changed By You");
                txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());
                txtOrderQty1.setText(String.valueOf(history.getQTY()));
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));


                if(history.getTPNAME().equals("cash")){
                    txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }



            }


            // A second detail row for changed quantities at ST 3 and above. ST 4 skips the first
            // acceptance block but reaches this one, where it hides the delivery sections and
            // shows the closed view.
            if(history.getST()>=3&&history.getQTY()!=history.getOLDQTY()) {

                acceptedView1.setVisibility(View.VISIBLE);
                acceptedDetailsView1.setVisibility(View.VISIBLE);
                txtAccepted1Date.setText(history.getREQACCEPTREJECTDATE());
                if(history.getST()==4)
                {
                    BillStatusView.setVisibility(View.GONE);

                    DMView.setVisibility(View.GONE);
                    DMStatusView.setVisibility(View.GONE);
                    bill.setVisibility(View.GONE);
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    closedView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable2.setText("Rejected Qty");
                    txtAccepted1.setText("Qty Rejected By Buyer");

                }
                else
                txtAccepted1.setText("Qty Accepted By Buyer");

                // Unlike the other quantity labels this one appends the packing, for example "80
                // bags".
                txtOrderQty2.setText(history.getQTY()+" "+product.getPACKING());
                txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

                if(history.getTPNAME().equals("cash")){
                    txtPriceType2.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
                }
                else{
                    txtPriceType2.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

                }



            }



        // Checked last, so for ST 2 its rejection labels and hidden sections win over anything set
        // earlier in this method.
        if(history.getST()==2)
        {
            txtAcceptedDate.setText(history.getREQACCEPTREJECTDATE());
            BillStatusView.setVisibility(View.GONE);

            DMView.setVisibility(View.GONE);
            DMStatusView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            acceptedDetailsView.setVisibility(View.VISIBLE);
            closedView.setVisibility(View.VISIBLE);
            txtOrderQtyLable1.setText("Rejected Qty");
                txtAccepted.setText(" Deal Rejected By You");




            txtOrderQty1.setText(String.valueOf(history.getQTY()));
            txtOrderQty.setText(String.valueOf(history.getOLDQTY()));

            if(history.getTPNAME().equals("cash")){
                txtPriceType1.setText("PKR " + CASHPRICE+"/"+ product.getRATETYPE()+"(Cash) ");
            }
            else{
                txtPriceType1.setText("PKR " + CREDITPRICE+"/"+ product.getRATETYPE()+" (Credit) "+product.getDUEDAYS()+" Days");

            }

        }







        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                onBackPressed();
            }
        });

        // Loads the flag image from the assets path "flags/<COUNTRY>.png". A missing asset throws,
        // the exception is caught and logged, and imgCountry keeps its previous background.
        try
        {
            InputStream ims = getAssets().open("flags/"+product.getCOUNTRY()+".png");
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            imgCountry.setBackground(d);
        }
        catch(Exception ex)
        {
            Log.e("error", ex.getMessage());
        }



    }

    @Override
    protected void onPause() {
        // Read by the slider runnable, so the pager does not advance while the activity is paused.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        // Stops future timer ticks and drops runnables already posted, so nothing touches the
        // pager after destroy.
        if (swipeTimer != null) stopTimer();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * cancel stops the scheduled task and purge removes cancelled tasks from the timer queue.
     * swipeTimer must be non-null.
     */
    public void stopTimer() {
        swipeTimer.cancel();
        swipeTimer.purge();
    }

    @Override
    public void onBackPressed() {
        // Closes the expanded popup before leaving.
        if (exppw.isShowing()) exppw.dismiss();
        // A "parent" extra of 1, 2 or 3 uses normal back navigation. A missing extra reads as 0
        // and goes to the else branch.
        if (getIntent().getIntExtra("parent", 0) == 1) {
            super.onBackPressed();

        } else if (getIntent().getIntExtra("parent", 0) == 2) {
            super.onBackPressed();
        } else if (getIntent().getIntExtra("parent", 0) == 3) {
            super.onBackPressed();
        }
        else {
            Intent i=new Intent(this,SellHistory.class);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so SellHistory becomes
            // its only activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
    //pictures
    private void init() {
        // Binds the pager to the product's images and opens the zoom popup at the tapped position.
        // It also sets the indicator radius and starts auto-advance.
        ImagesArray=product.getIMAGES();
        mPager = (ClickableViewPager) findViewById(R.id.pager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                displayPopup(position,ImagesArray);
            }
        });

        mPager.setAdapter(new SlidingImage_Adapter(SellHistroyDetails.this, ImagesArray));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // Converts dp to pixels, so on a density-2.0 screen the radius becomes 10 px.
        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);

        NUM_PAGES = ImagesArray.size();

        // Auto start of viewpager
        handler = new Handler();
        // Shows currentPage, then increments it. When currentPage equals NUM_PAGES it jumps to
        // page 0 without animation. With 3 images the sequence is 0, 1, 2, then a reset to 0. With
        // 0 images currentPage starts equal to NUM_PAGES, so every tick takes the reset branch.
        final Runnable Update = new Runnable() {
            public void run() {
                if (!paused) {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage, false);
                    } else
                        mPager.setCurrentItem(currentPage, true);
                    currentPage++;
                }
            }
        };
        // The first tick comes after 1000 ms and then every 2000 ms on the timer's own thread.
        // Posting through the handler, created in init, moves the pager update onto that handler's
        // thread.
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
                // A manual swipe moves currentPage, so auto-advance continues from the page the
                // user chose.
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
     * Opens a popup the size of the screen with a zoomable pager that starts at the tapped image.
     * The close icon dismisses it.
     */
    private void displayPopup(int position, ArrayList<String> ImagesArray) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pictures_popup, (ViewGroup) findViewById(R.id.picturs_layout_popup));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        final PopupWindow pw = new PopupWindow(layout, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pPager = (ViewPager) layout.findViewById(R.id.pager_popup);
        pPager.setAdapter(new ZoomSlidingImageAdapter(this, ImagesArray));
        pPager.setCurrentItem(position);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator_popup);
        indicator.setViewPager(pPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Writes the shared static currentPage while the popup scrolls, so the main
                // slider's next tick continues from the index reached in the popup.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        ImageView image_close = (ImageView) layout.findViewById(R.id.close_pop);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pw.dismiss();
            }
        });


        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // Anchored to the same activity_product_details view as the payment popup.
        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }
}
