/*
 * Shows a delivery confirmation popup for a purchase and sends the buyer's answers to the server
 * as a multipart request. confirmPopup inflates the popup and wires its checkboxes, radio group,
 * quality spinner and rating bar to the activity fields dunit, dweight, dquality, dispute and
 * selectedQuality. It then calls init2, which builds a horizontal image strip over ImagesArray1
 * and UriArray and auto-advances it on a Timer. The send button gathers those fields, the unit and
 * weight boxes through conv, and the image parts. On success it closes the popup and opens
 * buyHelper with the order id. Dismissing the popup by any route cancels the strip timer.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ClickableViewPager;
import com.cyvilia.mandionline.LinePagerIndicatorDecoration;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.User;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyOrderDetailsUrdu extends AppCompatActivity {
    private static int NUM_PAGES;
    /**
     * Written only by the indicator's page-selected listener in init2; static, so it is shared by
     * every instance of this activity.
     */
    private static int currentPage;
    ApiInterface apiInterface;
    LinearLayout biltiView;
    LinearLayout disputeView;
    Handler handler;
    BuyHistoryModel history;
    ClickableViewPager mPager;
    RecyclerView mPager2;
    ProgressDialog progressDoalog;
    Timer swipeTimer;
    /**
     * Created anew by each init2 call, and cancelled when the popup is dismissed or before a
     * replacement is made, so at most one strip timer from this activity runs at a time.
     */
    private Timer stripTimer;
    String user;
    User userdata;
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    /**
     * While true, each strip tick does nothing; the timer itself keeps firing.
     */
    boolean paused = false;
    private ArrayList<String> ImagesArray1 = new ArrayList<>();
    /**
     * Image parts sent as the last argument of buyerConfirmation; the same list object is handed
     * to the strip adapter in init2.
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();
    String selectedQuality = "";
    int dunit = 0;
    int dweight = 0;
    int dquality = 0;
    /**
     * -1 means no choice yet, and the send button refuses to submit until the radio group sets 0
     * (not satisfied) or 1 (satisfied).
     */
    int dispute = -1;

    private void confirmPopup() {
        View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.delivery_confermation_popup_urdu, (ViewGroup) findViewById(R.id.PopupLayout1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is the full screen width and height is MATCH_PARENT. Focusable, so the
        // EditTexts can take keyboard input.
        final PopupWindow pw = new PopupWindow(layout, Math.round(((float) metrics.widthPixels) * 1), ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Together with focusable, a tap outside the popup dismisses it, which runs the listener
        // below and stops the strip timer.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Without this cancel the timer would keep posting scroll requests to a strip that
                // is no longer shown.
                if (MyOrderDetailsUrdu.this.stripTimer != null) {
                    MyOrderDetailsUrdu.this.stripTimer.cancel();
                }
            }
        });
        TextView ratingLine = (TextView) layout.findViewById(R.id.ratingLine);
        // Only the caption is hidden; the rating bar stays in place and its value is still sent on
        // submit.
        if (this.history.payment != null && this.history.payment.getPMODE() == 2) {
            ratingLine.setVisibility(View.GONE);
        }
        final EditText txtUnit = (EditText) layout.findViewById(R.id.txtUnit);
        final EditText txtweight = (EditText) layout.findViewById(R.id.txtweight);
        final TextView txtRating = (TextView) layout.findViewById(R.id.txtRating);
        final ColorRatingBar ratingBar = (ColorRatingBar) layout.findViewById(R.id.ratingBar);
        SearchableSpinner spinner = (SearchableSpinner) layout.findViewById(R.id.spnQuality);
        // Only these five labels can become selectedQuality. It stays an empty string, and is sent
        // that way, if no selection event ever arrives.
        String[] qualities = new String[]{"19/20", "18/20", "17/20", "16/20", "15/20"};
        spinner.setAdapter(new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, qualities));
        CheckBox unitBox = (CheckBox) layout.findViewById(R.id.unit);
        CheckBox weightBox = (CheckBox) layout.findViewById(R.id.weight);
        CheckBox qualityBox = (CheckBox) layout.findViewById(R.id.quality);
        ((Button) layout.findViewById(R.id.btnclose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        CheckBox yesBox = (CheckBox) layout.findViewById(R.id.CByes);
        final LinearLayout biltiView = (LinearLayout) layout.findViewById(R.id.biltiView);
        // Hidden until the yes checkbox is ticked. This is the popup's own view, found in the
        // inflated layout, not the activity field of the same name.
        biltiView.setVisibility(View.GONE);
        yesBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    biltiView.setVisibility(View.VISIBLE);
                } else {
                    biltiView.setVisibility(View.GONE);
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long l) {
                MyOrderDetailsUrdu.this.selectedQuality = (String) adapter.getSelectedItem();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Mirrors the bar's value as text, for example "3.5" for three and a half stars.
                txtRating.setText(String.valueOf(v));
            }
        });
        unitBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    // Each of the three checkboxes sets a 0/1 flag that is sent to the server and
                    // shows or hides its matching input section.
                    MyOrderDetailsUrdu.this.dunit = 1;
                    layout.findViewById(R.id.unitLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dunit = 0;
                layout.findViewById(R.id.unitLayout).setVisibility(View.GONE);
            }
        });
        weightBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    MyOrderDetailsUrdu.this.dweight = 1;
                    layout.findViewById(R.id.weightLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dweight = 0;
                layout.findViewById(R.id.weightLayout).setVisibility(View.GONE);
            }
        });
        qualityBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button1, boolean z) {
                if (z) {
                    MyOrderDetailsUrdu.this.dquality = 1;
                    layout.findViewById(R.id.qualityLayout).setVisibility(View.VISIBLE);
                    return;
                }
                MyOrderDetailsUrdu.this.dquality = 0;
                layout.findViewById(R.id.qualityLayout).setVisibility(View.GONE);
            }
        });
        // Color 0 is fully transparent, so only the inflated layout draws anything.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        // Centered over the activity's root view, which must already be laid out and attached for
        // the popup to show.
        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
        Button button = (Button) layout.findViewById(R.id.btnSend);
        ((RadioGroup) layout.findViewById(R.id.radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    // No opens the dispute section and yes opens the satisfied section, so only
                    // one of the two is visible at a time.
                    case R.id.RBno:
                        MyOrderDetailsUrdu.this.dispute = 0;
                        layout.findViewById(R.id.disputeView).setVisibility(View.VISIBLE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.GONE);
                        return;

                    case R.id.RByes:
                        MyOrderDetailsUrdu.this.dispute = 1;
                        layout.findViewById(R.id.disputeView).setVisibility(View.GONE);
                        layout.findViewById(R.id.satisfiedView).setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The call dereferences apiInterface, progressDoalog, user, userdata and history,
                // so all of them must be set before send is tapped.
                if (MyOrderDetailsUrdu.this.dispute != -1) {
                    MyOrderDetailsUrdu.this.progressDoalog.show();
                    // Values are sent whatever the checkbox state. For example, with unit
                    // unchecked, dunit is 0, but conv(txtUnit) still sends whatever number was
                    // typed, or 0 for an empty box.
                    MyOrderDetailsUrdu.this.apiInterface.buyerConfirmation(RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.user), RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.userdata.getSBUSERNAME()), MyOrderDetailsUrdu.this.history.getiD(), MyOrderDetailsUrdu.this.dispute, ratingBar.getRating(), MyOrderDetailsUrdu.this.dunit, MyOrderDetailsUrdu.this.conv(txtUnit), MyOrderDetailsUrdu.this.dweight, MyOrderDetailsUrdu.this.conv(txtweight), MyOrderDetailsUrdu.this.dquality, RequestBody.create(MediaType.parse("text/plain"), MyOrderDetailsUrdu.this.selectedQuality), MyOrderDetailsUrdu.this.UriArray).enqueue(new retrofit2.Callback() {
                        public void onFailure(Call call, Throwable th) {
                            MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                            Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                        }

                        public void onResponse(Call call, Response response) {
                            if (!response.isSuccessful()) {
                                // On a non-2xx reply the popup stays open with its inputs intact,
                                // so the user can tap send again.
                                MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                                Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "Confirmation not sent", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The popup is dismissed before the next screen starts, which also
                            // cancels the strip timer through the dismiss listener.
                            pw.dismiss();
                            MyOrderDetailsUrdu.this.progressDoalog.dismiss();
                            Intent intent = new Intent(MyOrderDetailsUrdu.this.getApplicationContext(), buyHelper.class);
                            intent.putExtra("data_id", MyOrderDetailsUrdu.this.history.getiD());
                            MyOrderDetailsUrdu.this.startActivity(intent);
                        }
                    });
                    return;
                }
                // Reached only while dispute is still -1, that is, before either radio button has
                // been chosen.
                Toast.makeText(MyOrderDetailsUrdu.this.getApplicationContext(), "please select", Toast.LENGTH_LONG).show();
            }
        });
        // Runs after the popup is shown, so the strip and its timer only exist while the popup
        // does.
        init2(layout);
    }

    // Empty input counts as zero.
    public Float conv(EditText edittext) {
        if (edittext.getText().length() == 0) {
            return Float.valueOf(0.0f);
        }
        // Text such as "12.5" gives 12.5. Text that is not a number, such as "." or "-", counts
        // as zero.
        try {
            return Float.valueOf(edittext.getText().toString());
        } catch (NumberFormatException e) {
            return Float.valueOf(0.0f);
        }
    }

    private void init2(View layout) {
        ((ImageView) layout.findViewById(R.id.imgPayment)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the payment image starts the image picker flow.
                MyOrderDetailsUrdu.this.PickMultipalImages();
            }
        });
        this.mPager2 = (RecyclerView) layout.findViewById(R.id.pager1);
        this.mPager2.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.mPager2.setLayoutManager(linearLayoutManager);
        // A horizontal list with a line indicator drawn as an item decoration gives a paged strip.
        this.mPager2.addItemDecoration(new LinePagerIndicatorDecoration());
        // The adapter gets the activity's own ImagesArray1 and UriArray, so the strip shows the
        // images tracked in those lists.
        this.bitmapeSlidingImage_adapter = new ImageAdapterUri(this, this.ImagesArray1, this.UriArray);
        this.mPager2.setAdapter(this.bitmapeSlidingImage_adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator1);
        // Five density-independent pixels converted to pixels: at density 2.0 the radius is 10 px.
        indicator.setRadius(5.0f * getResources().getDisplayMetrics().density);
        // The strip keeps its own position and reads the image count on every tick, so images
        // picked later are included.
        final int[] stripPage = new int[]{0};
        this.mPager2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // After a manual swipe the next tick targets the item after the first
                        // fully visible one. For example, settling on item 2 of 3 sets stripPage
                        // to 3, so the next tick wraps to 0.
                        stripPage[0] = position + 1;
                    }
                }
            }
        });
        // Created on the thread that runs init2, so posted runnables run on that thread's looper.
        this.handler = new Handler();
        // Auto-advance. With 3 images it shows 0, 1, 2 with animation, then jumps back to 0
        // without animation and carries on. While paused is true a tick does nothing, but the
        // timer keeps running.
        final Runnable  Update=new Runnable() {
            public void run() {
                if (!MyOrderDetailsUrdu.this.paused) {
                    // With no images, each tick resets to 0, calls scrollToPosition(0) and leaves
                    // stripPage at 1, so it never calls smoothScrollToPosition past the end.
                    if (stripPage[0] >= MyOrderDetailsUrdu.this.ImagesArray1.size()) {
                        stripPage[0] = 0;
                        MyOrderDetailsUrdu.this.mPager2.scrollToPosition(stripPage[0]);
                    } else {
                        MyOrderDetailsUrdu.this.mPager2.smoothScrollToPosition(stripPage[0]);
                    }
                    stripPage[0]++;
                }
            }
        };
        if (this.stripTimer != null) {
            this.stripTimer.cancel();
        }
        this.stripTimer = new Timer();
        this.stripTimer.schedule(new TimerTask() {
            public void run() {
                // TimerTask runs on the timer's background thread, so the scroll work is posted to
                // the handler rather than touching the RecyclerView directly.
                MyOrderDetailsUrdu.this.handler.post(Update);
            }
        }, 1000, 2000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int i) {
                // The only effect of a page change is to record the index in the static
                // currentPage.
                MyOrderDetailsUrdu.currentPage = i;
            }
        });
    }
}
