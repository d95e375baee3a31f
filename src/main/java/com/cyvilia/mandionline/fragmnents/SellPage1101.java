/*
 * This fragment is the last step of a sell flow. The user picks photos, sees them in a horizontal
 * list, and opens a full-screen popup that previews the trade chosen in the hosting SellActivity
 * before sending it to the server as one multipart request. Each picked path goes into two
 * parallel lists: display strings for the image adapters and multipart parts for the upload. The
 * host must be a SellActivity, because every selection is read through casts to it. The "language"
 * preference switches texts, gravity and colours between Urdu and English. onCreateView must run
 * before an upload, since it loads the user whose name is sent.
 */
package com.cyvilia.mandionline.fragmnents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.adapters.SlidingImage_Adapter;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.cyvilia.mandionline.models.User;
import com.viewpagerindicator.CirclePageIndicator;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views and selections live in fields so that the popup's button handlers and the asynchronous
 * network callbacks can still reach them after confirmPopup has returned.
 */
public class SellPage1101 extends Fragment {

    /**
     * Cached root view; onCreateView inflates and initialises it only while this is null, so a
     * returning fragment reuses the same widgets and picked images.
     */
    View view;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String flag;
    private String mParam1;
    private String mParam2;

    /**
     * Built in init, shown when uploadSell starts, and dismissed in both the response and the
     * failure callback; it is not cancelable, so only those callbacks can close it.
     */
    ProgressDialog progressDoalog;
    FloatingActionButton btnSubmit;
    /**
     * Read once in init from default shared preferences. A missing key gives "", which takes every
     * English branch below.
     */
    String language;
    /**
     * Refreshed from the host each time confirmPopup runs; the rate-type callbacks read it later,
     * so they see the size chosen when the popup opened.
     */
    SizeModel size;
    /**
     * Kept as a field because the asynchronous rate-type callbacks rewrite the title after
     * confirmPopup has finished.
     */
    TextView txtName, txtLastStep;

    private LinearLayout lnrImages;
    private OnFragmentInteractionListener mListener;
    private ImageView image1;

    RelativeLayout mainLayout;
    Uri image1Uri, image2Uri;
    private ImageView image2;
    private Bitmap yourbitmap;
    Imageutils imageutils;
    Uri image3Uri, image4Uri;
    private ImageView image3;
    private ImageView image4;
    /**
     * Adapter for the horizontal preview list; at construction it also receives the multipart
     * list, and uploadSell reads the parts back through its getUriArray.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter;
    /**
     * Display paths of every picked photo across all picks, in pick order; the same index in
     * UriArray holds that photo's upload part.
     */
    private ArrayList<String> ImagesArray1 = new ArrayList<String>();

    /**
     * Horizontal list on the fragment's own page showing the picked images.
     */
    RecyclerView mPager1;
    private static final String IMAGE_DIRECTORY = "/mandiOnline";
    ApiInterface apiInterface;
    /**
     * Pager inside the confirmation popup, rebuilt by init1 each time the popup opens.
     */
    ClickableViewPager mPager;
    /**
     * Static, so the value is shared by every instance of this fragment; it holds the last page
     * the popup indicator reported as selected.
     */
    private static int currentPage = 0;
    /**
     * Static like currentPage; init1 sets it to the number of picked images each time the popup
     * opens.
     */
    private static int NUM_PAGES = 0;
    private static ViewPager pPager;
    /**
     * Upload parts, one per picked photo, named by their position at the moment they were added
     * (see onActivityResult).
     */
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<MultipartBody.Part>();

    public SellPage1101() {

    }

    /**
     * Stores both strings in the argument bundle rather than in fields, so the platform can hand
     * them back to onCreate when it recreates the fragment.
     */
    public static SellPage1101 newInstance(String param1, String param2) {
        SellPage1101 fragment = new SellPage1101();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    User user;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guard so that init, with its listeners and adapters, runs once per fragment instance
        // even if the view is requested again.
        if (view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_sell_page11, container, false);
            init(view);

        }
        // Runs on every view creation, outside the guard, so user is reloaded each time;
        // uploadSell relies on it being set.
        user = ComFunc.GetUser(MySuperAppApplication.getContext());
        return view;
    }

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Opens the photo picker for up to 10 images per pick, with camera capture allowed and videos
     * excluded. The fragment is passed so the result comes back to this fragment's
     * onActivityResult. Picks add to the lists rather than replacing them, so two picks of 10
     * photos leave 20 entries.
     */
    public void PickMultipalImages(){
        FilePickerBuilder.getInstance()
                .setMaxCount(10) //optional
                .enableVideoPicker(false)
                .enableImagePicker(true)
                .enableCameraSupport(true)
                .pickPhoto(this);
    }

    /**
     * Wires the preview list, the progress dialog, the language-dependent look and the click
     * handlers. onCreateView calls it once, after inflation.
     */
    public void init(View view) {
        // One API proxy per fragment, shared by uploadSell and by the rate-type query in
        // confirmPopup.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mPager1 = (RecyclerView) view.findViewById(R.id.pager1);
        mPager1.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(MySuperAppApplication.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mPager1.setLayoutManager(layoutManager);
        mPager1.addItemDecoration(new LinePagerIndicatorDecoration());
        // The adapter gets the same list objects that onActivityResult later fills, so
        // notifyDataSetChanged alone is enough to show new photos.
        bitmapeSlidingImage_adapter = new ImageAdapterUri(getContext(), ImagesArray1,this.UriArray);
        mPager1.setAdapter(bitmapeSlidingImage_adapter);

        mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = preferences.getString("language", "");
        progressDoalog = new ProgressDialog(getActivity());
        // This check ignores case, while the layout check below needs exactly "urdu". A stored
        // "Urdu" therefore gets the Urdu wait text but the English colours and icon.
        if (language.equalsIgnoreCase("urdu"))
            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");
        else
            progressDoalog.setMessage("Please wait....");
        // Not cancelable, so a back press cannot hide the spinner while a request is in flight.
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        image1 = (ImageView) view.findViewById(R.id.img1);

        txtLastStep = (TextView) view.findViewById(R.id.txtLastStep);
        btnSubmit = (FloatingActionButton) view.findViewById(R.id.btnSubmit);

        if(language.equals("urdu")) {
            mainLayout.setBackgroundColor(Color.parseColor("#EF5350"));
            txtLastStep.setText("آخری مرحلہ");
            btnSubmit.setImageResource(R.drawable.next_button_icon_urdu);
            txtLastStep.setGravity(Gravity.RIGHT);
        } else mainLayout.setBackgroundColor(Color.parseColor("#4CAF50"));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the first image placeholder starts a new pick, which appends to the photos
        // already chosen.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickMultipalImages();
            }
        });

        // setOnClickListener replaces the listener set just above, so only this handler runs. It
        // opens the confirmation popup anchored to the pressed button.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                String name = sharedPreferences.getString("name", "");

                confirmPopup(v);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("request code", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));
        // Dispatches on request code; any other code is only logged.
        switch (requestCode) {
            // photo picker request
            case 233:
                // A cancelled picker or a missing intent leaves both image lists unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Replaced on every result, so it holds only the latest pick; the running
                    // totals live in ImagesArray1 and UriArray.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));

                    // Appends to both lists in the same step, which keeps their indexes aligned.
                    for(int i=0;i<photoPaths.size();i++){
                        ImagesArray1.add(photoPaths.get(i));
                        // Each part's name uses UriArray.size() taken before the add. With two
                        // photos already stored, the next two get "adimg2" and "adimg3", so names
                        // stay unique and sequential across picks.
                        UriArray.add(ComFunc.uploadFileNew(Uri.parse(photoPaths.get(i)),"adimg"+UriArray.size()));
                    }

                    // Refreshes the preview list only; the popup pager picks up the new images the
                    // next time init1 runs.
                    bitmapeSlidingImage_adapter.notifyDataSetChanged();

                }
                break;
        }
    }

    ArrayList<String> photoPaths;

    /**
     * Sends the whole sell form in one multipart call and reports the server's answer in a dialog.
     * The text fields are wrapped as plain-text parts, numbers go through directly, and the images
     * come from the adapter. Only btnSave in the confirmation popup calls it.
     */
    public void uploadSell(int mainCategoryID, int categoryId, int subCategoryId,
                           int typeId, int sizeId, int tradeMarkId, int remarksId, int countryId, String cropYearId,
                           int cityId, int packingId, Integer minimumOrderQty, Float totalWeightAndPaking, String unit, Integer sellOn, Float cashPrice, Integer dueDay, Float duePrice, String name) {

        // Shown before the request is built, and closed only from the callbacks, so it stays up
        // until the call completes or fails.
        progressDoalog.show();
        // String fields become text/plain request bodies so they travel as multipart text parts
        // alongside the image parts.
        RequestBody cropYearIdPart = RequestBody.create(MediaType.parse("text/plain"), cropYearId);
        RequestBody unitPart = RequestBody.create(MediaType.parse("text/plain"), unit);
        RequestBody namePart = RequestBody.create(MediaType.parse("text/plain"), name);
        // Needs user, which onCreateView loads; the user name is sent as its own text part.
        RequestBody user_remarksIdPart = RequestBody.create(MediaType.parse("text/plain"), user.getSBUSERNAME());

        // The interface takes countryId before remarksId, and duePrice before dueDay. That is not
        // the order of this method's parameters, so a change to either signature must keep the
        // pairs matched by position.
        Call<ResponseBody> call = apiInterface.upload(
                mainCategoryID, categoryId, subCategoryId,
                typeId, sizeId, tradeMarkId, countryId, remarksId,
                cropYearIdPart,
                cityId, packingId, minimumOrderQty,
                totalWeightAndPaking, unitPart, sellOn, cashPrice, duePrice, dueDay, namePart, user_remarksIdPart, bitmapeSlidingImage_adapter.getUriArray());
        // Retrofit delivers these callbacks on the main thread, so they can touch the dialog and
        // the views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDoalog.dismiss();
                // For a non-success HTTP status Retrofit gives a null body, so the read below
                // throws. The catch logs it and shows the status code in a toast.
                try {
                    // Starts as a success dialog; only the title, the text and the confirm action
                    // differ between the two outcomes.
                    final SweetAlertDialog swal = new SweetAlertDialog(getContext());

                    swal.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    // the body can be read only once
                    String result = response.body().string();
                    // Only the exact body "true" counts as success. Any other text, even "True" or
                    // "true" with a trailing newline, is shown to the user as the error message.
                    if (result.equals("true")) {

                        if (language.equals("urdu")) {
                            swal.setTitleText("درخواست چلی گئی ہے۔");
                            swal.setContentText("\u0627\u0653\u067e\u06a9\u06cc \u062a\u062c\u0627\u0631\u062a\u06cc \u0627\u0653\u0626\u0679\u0645 \u0628\u0631\u0627\u0626\u06d2 \u0641\u0631\u0648\u062e\u062a \u0634\u0627\u0626\u0639 \u06a9\u0631\u062f\u06cc \u062c\u0627\u0626\u06d2 \u06af\u06cc\u06d4");
                        } else {
                            swal.setTitleText("Request Sent.");
                            swal.setContentText("Your selling trade will be published soon.");
                        }
                        // Confirming the success dialog calls the host's goback to leave the sell
                        // flow.
                        swal.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ((SellActivity) getActivity()).goback();
                            }
                        });
                    } else {
                        // Both language branches show the same title and put the server's raw
                        // reply in the content.
                        if (language.equals("urdu")) {
                            swal.setTitleText("error");
                            swal.setContentText(result);
                        } else {
                            swal.setTitleText("error");
                            swal.setContentText(result);
                        }


                        // On an error, confirming only closes the dialog, so the user stays on
                        // this page and can try again.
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
                // Network failures and errors while building or reading the request land here. The
                // exception text is shown, and the progress dialog is closed.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_LONG).show();
                Log.d("response", t.toString());
                progressDoalog.dismiss();
            }

        });
    }

    private MultipartBody.Part uploadFile(Uri fileUri, String Name) {
        // use the FileUtils to get the actual file by uri
        if (fileUri == null) return null;
        File file = FileUtils.getFile(getActivity().getApplicationContext(), fileUri);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(getActivity().getContentResolver().getType(fileUri)), file);
        return MultipartBody.Part.createFormData(Name, file.getName(), requestFile);
    }

    private MultipartBody.Part UploadFileNew(Uri uri, String name) {
        File file = new File(uri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    /**
     * Builds the full-width confirmation popup, fills it from the selections held by SellActivity,
     * shows it over the pressed view, and then sets up its image pager. Values are read once, when
     * the popup opens; btnSave reads them again from the activity when it is pressed.
     */
    private void confirmPopup(View v) {
        // We need to get the instance of the LayoutInflater, use the context of this activity
        size=((SellActivity)getActivity()).getSelectedSizeModel();
        TypeModel typemodel=((SellActivity)getActivity()).getSelectedTypeModel();
        RemarksModel remarksModel=((SellActivity)getActivity()).getSelectedRemarksModel();
        TradeMarkModel trademarkModel=((SellActivity)getActivity()).getSelectedTrademarkModel();
        Float ratev=((SellActivity)getActivity()).getSelectedCashPrice();
        Float duval=((SellActivity)getActivity()).getSelectedDuePrice();
        Integer selon=((SellActivity)getActivity()).getSelectedSellOn();
        Integer dueday=((SellActivity)getActivity()).getSelectedDueDays();
        // Chooses the price unit: 2 means per kilogram with two decimals, 1 means per 40 kg
        // rounded, and anything else means per unit rounded.
        Integer ratetype=((SellActivity)getActivity()).getRatetype();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.confirm_popup_sell, (ViewGroup) v.findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int poupheight;
        int temp = 1;
        if (width < 600) temp = 1;
        // temp is 1 in every case, so the popup is exactly as wide as the screen; on a 1080-pixel
        // display, w is 1080.
        int w = Math.round(width * temp);
        poupheight = ViewGroup.LayoutParams.MATCH_PARENT;

        // The popup is created focusable so that it receives key and touch input before the
        // background.
        final PopupWindow mpopup = new PopupWindow(customView, w, poupheight, true);
        mpopup.setOutsideTouchable(true);
        mpopup.setFocusable(true);
        // Groups thousands with commas and drops fractions. After Math.round, a price of 2499.5
        // becomes 2500 and is shown as "2,500".
        DecimalFormat df = new DecimalFormat("#,###,###");




        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        // Read once when the popup opens and captured by btnSave, so the upload sends the name
        // stored at that moment.
        final String name = sharedPreferences.getString("name", "");

        ScrollView scrollView = (ScrollView) customView.findViewById(R.id.scrollView2);
        ImageView imgCountry= (ImageView) customView.findViewById(R.id.imgCountry);

        TextView txtStockLocationTitle= (TextView) customView.findViewById(R.id.txtStockLocationTitle);
        TextView txtRemarksTitle= (TextView) customView.findViewById(R.id.txtRemarksTitle);
        TextView txtCoutryTitle= (TextView) customView.findViewById(R.id.txtCoutryTitle);
        TextView txtCropYearTitle= (TextView) customView.findViewById(R.id.txtCropYearTitle);
        TextView txtPackingTitle= (TextView) customView.findViewById(R.id.txtPackingTitle);
        TextView txtAproxWeightTitle= (TextView) customView.findViewById(R.id.txtAproxWeightTitle);
        TextView txtMinimumOrderTitle= (TextView) customView.findViewById(R.id.txtMinimumOrderTitle);
        TextView txtTradeMarkTitle= (TextView) customView.findViewById(R.id.txtTradeMarkTitle);
        TextView txtCashPrice= (TextView) customView.findViewById(R.id.txtCashPrice);
        TextView txtCashPrice1kg= (TextView) customView.findViewById(R.id.txtCashPrice1kg);
        TextView txtMinimumOrder= (TextView) customView.findViewById(R.id.txtMinimumOrder);
        TextView txtSize= (TextView) customView.findViewById(R.id.txtSize);
        TextView txtConteryOfOrigen= (TextView) customView.findViewById(R.id.txtConteryOfOrigen);
        TextView txtCropYear= (TextView) customView.findViewById(R.id.txtCropYear);
        TextView txtStockLocation= (TextView) customView.findViewById(R.id.txtStockLocation);
        TextView txtPacking= (TextView) customView.findViewById(R.id.txtPacking);
        TextView txtTotalWeight= (TextView) customView.findViewById(R.id.txtTotalWeight);
        txtName = (TextView) customView.findViewById(R.id.txtName);
        TextView toolbarTitle = (TextView) customView.findViewById(R.id.toolbarTitle);

        TextView txtcashptype = (TextView) customView.findViewById(R.id.txtcashptype);
        TextView txtcreditptype = (TextView) customView.findViewById(R.id.txtcreditptype);

        LinearLayout cashType= (LinearLayout) customView.findViewById(R.id.cashtype);
        LinearLayout creditType= (LinearLayout) customView.findViewById(R.id.credittype);


        TextView txtCreditPrice= (TextView) customView.findViewById(R.id.txtCreditPrice);
        TextView txtCreditPrice1kg= (TextView) customView.findViewById(R.id.txtCreditPrice1kg);
        TextView txtTradeMark= (TextView) customView.findViewById(R.id.txtTradeMark);
        TextView txtRemarks= (TextView) customView.findViewById(R.id.txtRemarks);

        LinearLayout stockLoctionParent= (LinearLayout) customView.findViewById(R.id.stockLoctionParent);
        LinearLayout nameAndSizeParent= (LinearLayout) customView.findViewById(R.id.nameAndSizeParent);
        LinearLayout txtMinimumOrderParent= (LinearLayout) customView.findViewById(R.id.txtMinimumOrderParent);
        LinearLayout cashPriceParent= (LinearLayout) customView.findViewById(R.id.cashPriceParent);
        LinearLayout cashPriceParent1kg= (LinearLayout) customView.findViewById(R.id.cashPriceParent1kg);
        LinearLayout creditPriceParent= (LinearLayout) customView.findViewById(R.id.creditPriceParent);
        LinearLayout creditPriceParent1kg= (LinearLayout) customView.findViewById(R.id.creditPriceParent1kg);

        TextView txtSizeUrdu= (TextView) customView.findViewById(R.id.txtSizeUrdu);
        LinearLayout picturesLayout= (LinearLayout) customView.findViewById(R.id.picturs_layout);
        TextView txtCreditPriceLable= (TextView) customView.findViewById(R.id.txtCreditPriceLable);
        TextView txtCashPriceLable= (TextView) customView.findViewById(R.id.txtCashPriceLable);
        TextView txtCreditPriceLable2= (TextView) customView.findViewById(R.id.txtCreditPriceLable2);
        TextView txtCashPriceLable2= (TextView) customView.findViewById(R.id.txtCashPriceLable2);
        TextView txtCreditPriceLable1kg= (TextView) customView.findViewById(R.id.txtCreditPriceLable1kg);
        TextView txtCashPriceLable1kg= (TextView) customView.findViewById(R.id.txtCashPriceLable1kg);
        TextView txtCreditPriceLable21kg= (TextView) customView.findViewById(R.id.txtCreditPriceLable21kg);
        TextView txtCashPriceLable21kg= (TextView) customView.findViewById(R.id.txtCashPriceLable21kg);

        LinearLayout pricesLayout= (LinearLayout) customView.findViewById(R.id.prices_layout);
        LinearLayout pricesLayout1kg= (LinearLayout) customView.findViewById(R.id.prices_layout1kg);
        Button btnSave = (Button) customView.findViewById(R.id.btnSave);
        Button btnClose = (Button) customView.findViewById(R.id.btnClose);
        Button btnEdit = (Button) customView.findViewById(R.id.btnEdit);


        // Both Close and Edit only dismiss the popup; the selections stay in SellActivity, so the
        // previous steps can still be changed.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopup.dismiss();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopup.dismiss();
            }
        });
        // Publishing reads every selection from the host again at click time, not from the locals
        // above. The crop year is sent as its toString text.
        btnSave.setOnClickListener(new View.OnClickListener() {
           @Override
          public void onClick(View v) {
        int mainCatId=((SellActivity)getActivity()).getSelectedmainCategoryModel().getID();
                uploadSell(mainCatId,((SellActivity)getActivity()).getSelectedCategory().getID(),
                        ((SellActivity)getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity)getActivity()).getSelectedTypeModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedSizeModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedTrademarkModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedRemarksModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedCountryModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedYearModel().toString(),
                        ((SellActivity)getActivity()).getSelectedCityModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedPakingModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedMinimunOrderQty(),
                        ((SellActivity)getActivity()).getSelectedTotalWeightAndPaking(),
                        ((SellActivity)getActivity()).getSelectedUnitModel(),
                        ((SellActivity)getActivity()).getSelectedSellOn(),
                        ((SellActivity)getActivity()).getSelectedCashPrice(),
                        ((SellActivity)getActivity()).getSelectedDueDays(),
                        ((SellActivity)getActivity()).getSelectedDuePrice(), name);

            }
        });


        creditType.getLayoutParams().width=cashPriceParent.getWidth();
        cashType.getLayoutParams().width=creditPriceParent.getWidth();

        // Urdu layout: English-only icons are hidden, titles are replaced with Urdu text, and the
        // name and parents are aligned to the right.
        if (language.equals("urdu")) {
            customView.findViewById(R.id.ordericon).setVisibility(View.GONE);
            customView.findViewById(R.id.locationEng).setVisibility(View.GONE);

            txtName.setTextSize(25);
            toolbarTitle.setText("تجارت فروخت تفصیلات");
            btnEdit.setText("تجارت فروخت تفصیلات");
            btnEdit.setText("تبدیلی کریں");
            btnSave.setText("ابھی شائع کریں");

            txtRemarksTitle.setText("ریمارکس");
            txtStockLocationTitle.setText("ذخیرہ مقام");
            txtCoutryTitle.setText("پیداواری ملک");
            txtCropYearTitle.setText("پیداواری سال");
            txtPackingTitle.setText("پیکنگ نگ");
            txtAproxWeightTitle.setText("\u062a\u0642\u0631\u064a\u0628\u0627\u064b \u0648\u0632\u0646 \u0641\u06cc \u0646\u06af");
            txtMinimumOrderTitle.setText("کم از کم آرڈر");
            txtTradeMarkTitle.setText("\u0679\u0631\u06cc\u0688 \u0645\u0627\u0631\u06a9");
            txtcashptype.setText("نقد");
            // The credit label puts the due-day count between two Urdu words; for dueday 30 the
            // number 30 appears in the middle.
            txtcreditptype.setText(" \u0627\u062f\u06be\u0627\u062f "+dueday+" \u06cc\u0648\u0645");

           AlphaAnimation btnAnimation1 = new AlphaAnimation(1F, 0.2F);
           txtMinimumOrder.setText(((SellActivity)getActivity()).getSelectedMinimunOrderQty() + " نگ ");
            txtConteryOfOrigen.setText(((SellActivity)getActivity()).getSelectedCountryModel().toString());
            txtCropYear.setText(((SellActivity)getActivity()).getSelectedYearModel());
            txtStockLocation.setText(((SellActivity)getActivity()).getSelectedCityModel().toString());
            txtPacking.setText(((SellActivity)getActivity()).getSelectedPakingModel().toString());
            txtTotalWeight.setText(((SellActivity)getActivity()).getSelectedTotalWeightAndPaking().toString() + " کلوگرام");
            // A type of "None", in any letter case, shows the subcategory alone and skips the
            // server query; any other type asks the server how to build the title.
            if(typemodel.getType().equalsIgnoreCase("None")) {
                txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString()+" ");
            }else{
                // Asks the server, with query "typeinfo" and the chosen ids, whether this
                // combination's title should include the type. enqueue returns at once, so the
                // lines after this block run first. When the callback arrives, its setText
                // replaces anything they appended.
                apiInterface.getRateTypeModel("typeinfo",((SellActivity)getActivity()).getSelectedmainCategoryModel().getID(),
                        ((SellActivity)getActivity()).getSelectedCategory().getID(), ((SellActivity)getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity)getActivity()).getSelectedTypeModel().getiD(), ((SellActivity)getActivity()).getSelectedSizeModel().getiD(), ((SellActivity)getActivity()).getSelectedTrademarkModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedCountryModel().getiD()).enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // Comparing from Integer.valueOf(1) also copes with a null body: a null
                        // body or any value other than 1 gives the subcategory alone, and only 1
                        // adds the type name.
                        if(Integer.valueOf(1).equals(response.body())){
                            txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity)getActivity()).getSelectedTypeModel().toString());
                        }
                        else {
                            txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() );
                        }
                        // After the base title is set, a non-empty size is added in parentheses,
                        // such as " (Large)".
                        if(!size.toString().equals("")){
                            txtName.append(" ("+size.toString()+")");
                        }
                    }
                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        // When the query fails, the fuller title with both subcategory and type is
                        // used.
                        txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity)getActivity()).getSelectedTypeModel().toString());
                        if(!size.toString().equals("")){
                            txtName.append(" ("+size.toString()+")");
                        }
                    }
                });

            }
            txtName.setGravity(Gravity.RIGHT);
            nameAndSizeParent.setGravity(Gravity.RIGHT);





            // Per-kilogram prices keep two decimals: 12.5 becomes "12.50", formatted in the
            // device's default locale.
            if(ratetype==2){
                txtCashPrice.setText(String.format("%.2f",ratev));
                txtCashPriceLable.setText(" روپے / کلوگرام");
                txtCreditPrice.setText(String.format("%.2f",duval));
                txtCreditPriceLable.setText(" روپے /  کلوگرام");

            }else
            if(ratetype==1){
                // For 40 kg and unit rates the price is rounded to a whole number before grouping,
                // so 1234.6 is shown as "1,235".
                txtCashPrice.setText(String.valueOf(df.format(Math.round(ratev))));
                txtCashPriceLable.setText(" روپے / 40 کلوگرام");
                txtCreditPrice.setText(String.valueOf(df.format(Math.round(duval))));
                txtCreditPriceLable.setText(" روپے / 40 کلوگرام");

            }
            else{
                txtCashPrice.setText(String.valueOf(df.format(Math.round(ratev))));
                txtCashPriceLable.setText(" روپے /  نگ");
                txtCreditPrice.setText(String.valueOf(df.format(Math.round(duval))));
                txtCreditPriceLable.setText(" روپے /  نگ");

            }
            // An empty size text hides the size row. Otherwise the size is appended to the title
            // in parentheses and the separate row is hidden as well.
            if(size.toString().equals("")){
                txtSize.setVisibility(View.GONE);
            }else{
                if(!size.toString().equals("") &&!size.getSize().equalsIgnoreCase("none"))
                    txtName.append("("+ size.toString()+")");
                else
                    txtName.append("("+ size.toString()+")");

                txtSize.setVisibility(View.GONE);

            }
            // With no trademark the trademark cell is hidden, and the minimum-order cell takes
            // weight 1 with right gravity to fill the gap.
            if (trademarkModel.toString().equals("")) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1;
                params1.gravity = Gravity.RIGHT;
                customView.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);
                txtMinimumOrderParent.setGravity(Gravity.RIGHT);
                txtMinimumOrderParent.setLayoutParams(params1);
            } else {
                txtTradeMark.setText(trademarkModel.toString());
            }
            // With no remarks the remarks cell is hidden, and the stock-location cell takes weight
            // 1 to fill the row.
            if (remarksModel.toString().equals("")) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.weight = 1;
                params1.gravity = Gravity.RIGHT;
                customView.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
                stockLoctionParent.setLayoutParams(params1);
            } else {
                txtRemarks.setText(remarksModel.toString());
            }
            // A due price of exactly 0 means cash only: the credit column and its label are
            // hidden, and the cash views take weight 2.
            if(duval==0){
                creditPriceParent.setVisibility(View.GONE);
                creditType.setVisibility(View.GONE);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 2;
                cashPriceParent.setLayoutParams(params2);
                cashType.setLayoutParams(params2);
            }
            InputStream inputstream = null;
            try {
                // The flag image is loaded from assets at flags/<country>.png. If the asset is
                // missing, the exception is logged and the flag stays empty.
                inputstream = getActivity().getAssets().open("flags/" + ((SellActivity)getActivity()).getSelectedCountryModel().getCountry()+".png");
                Drawable d = Drawable.createFromStream(inputstream, null);
                inputstream.close();
                imgCountry.setBackground(d);
            } catch (Exception ex) {
                Log.e("error", ex.getMessage());
            }
            // Marks the title selected, which a TextView needs before it scrolls as a marquee when
            // its layout asks for that.
            txtName.setSelected(true);

        } else {

            // English layout: the Urdu-only icons are hidden, and the labels default to English
            // with "PKR" prefixes.
            customView.findViewById(R.id.ordericonUrdu).setVisibility(View.GONE);
            customView.findViewById(R.id.locationUrdu).setVisibility(View.GONE);

            AlphaAnimation btnAnimation = new AlphaAnimation(2F, 0.2F);
            txtcashptype.setText("Cash");
            // The label embeds the due days, so 30 gives " Credit 30 days".
            txtcreditptype.setText(" Credit "+dueday+" days");

            // The minimum order is shown with a " Unit" suffix; the weight below gets "KG" with no
            // space.
            txtMinimumOrder.setText(((SellActivity)getActivity()).getSelectedMinimunOrderQty() + " Unit");
            txtConteryOfOrigen.setText(((SellActivity)getActivity()).getSelectedCountryModel().toString());
            txtCropYear.setText(((SellActivity)getActivity()).getSelectedYearModel());
            txtStockLocation.setText(((SellActivity)getActivity()).getSelectedCityModel().toString());
            txtPacking.setText(((SellActivity)getActivity()).getSelectedPakingModel().toString());
            txtTotalWeight.setText(((SellActivity)getActivity()).getSelectedTotalWeightAndPaking().toString() + "KG");
            if(typemodel.getType().equalsIgnoreCase("None")) {
                txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString()+" ");
            }else{
                apiInterface.getRateTypeModel("typeinfo",((SellActivity)getActivity()).getSelectedmainCategoryModel().getID(),
                        ((SellActivity)getActivity()).getSelectedCategory().getID(), ((SellActivity)getActivity()).getSelectedSubCategoryModel().getID(),
                        ((SellActivity)getActivity()).getSelectedTypeModel().getiD(), ((SellActivity)getActivity()).getSelectedSizeModel().getiD(), ((SellActivity)getActivity()).getSelectedTrademarkModel().getiD(),
                        ((SellActivity)getActivity()).getSelectedCountryModel().getiD()).enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        if(Integer.valueOf(1).equals(response.body())){
                            txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity)getActivity()).getSelectedTypeModel().toString());
                        }
                        else {
                            txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() );
                        }
                        if(!size.toString().equals("")){
                            txtName.append(" ("+size.toString()+")");
                        }
                    }
                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        txtName.setText(((SellActivity)getActivity()).getSelectedSubCategoryModel().toString() + " " + ((SellActivity)getActivity()).getSelectedTypeModel().toString());
                        if(!size.toString().equals("")){
                            txtName.append(" ("+size.toString()+")");
                        }
                    }
                });

            }
            Toast.makeText(MySuperAppApplication.getContext(),name, Toast.LENGTH_LONG);

            // The same three rate types as the Urdu branch. Here the currency goes in the first
            // label and the unit in the second label, around the number.
            if(ratetype==2){
                txtCashPriceLable.setText("PKR ");
                txtCashPrice.setText(String.format("%.2f",ratev));
                txtCashPriceLable2.setText(" / kg");
                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.format("%.2f",duval));
                txtCreditPriceLable2.setText(" / kg");

            }else
            if(ratetype==1){
                txtCashPriceLable.setText("PKR ");
                txtCashPrice.setText(String.valueOf(df.format(Math.round(ratev))));
                txtCashPriceLable2.setText(" /40 kg");
                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.valueOf(df.format(Math.round(duval))));
                txtCreditPriceLable2.setText(" /40 kg");

            }
            else{
                txtCashPriceLable.setText("PKR ");
                txtCashPrice.setText(String.valueOf(df.format(Math.round(ratev))));
                txtCashPriceLable2.setText(" / Unit");
                txtCreditPriceLable.setText("PKR ");
                txtCreditPrice.setText(String.valueOf(df.format(Math.round(duval))));
                txtCreditPriceLable2.setText(" / Unit");

            }
            // This branch tests getSize() where the Urdu branch tests toString(). The row is
            // hidden only when getSize() is empty; otherwise the size is appended to the title.
            if(size.getSize().equals("")){
                txtSize.setVisibility(View.GONE);
            }else{
                txtName.append("("+size.toString()+")");
            }
            // With no trademark only its cell is hidden; unlike the Urdu branch, no layout
            // parameters change.
            if (trademarkModel.getTradeMark().equals("")) {
                customView.findViewById(R.id.txtTradeMarkParent).setVisibility(View.GONE);

            } else {
                txtTradeMark.setText(trademarkModel.getTradeMark());
            }
            // With no remarks the remarks cell is hidden, and the stock location is aligned left.
            if (remarksModel.getRemarks().equals("")) {
                customView.findViewById(R.id.txtRemarksParent).setVisibility(View.GONE);
                stockLoctionParent.setGravity(Gravity.LEFT);

            } else {
                txtRemarks.setText(remarksModel.getRemarks());
            }
            if(duval==0){
                creditPriceParent.setVisibility(View.GONE);
                creditType.setVisibility(View.GONE);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 2;
                cashPriceParent.setLayoutParams(params2);
                cashType.setLayoutParams(params2);
            }
            // country flag
            InputStream inputstream = null;
            try {
                inputstream = getActivity().getAssets().open("flags/" + ((SellActivity)getActivity()).getSelectedCountryModel().getCountry()+".png");
                Drawable d = Drawable.createFromStream(inputstream, null);
                inputstream.close();
                imgCountry.setBackground(d);
            } catch (Exception ex) {
                Log.e("error", ex.getMessage());
            }
            txtName.setSelected(true);
        }
        // A background is set before showing, which older platform versions need before a touch
        // outside the popup will dismiss it.
        mpopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Centred over the window of the pressed button, with no offset.
        mpopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Runs after the popup is shown, so the pager reads ImagesArray1 as it stands when the
        // popup opens.
        init1(customView);
    }
    /**
     * Attaches the picked images to the popup's pager and links a circle indicator to it. Each
     * call builds a new adapter, so photos added after the popup opened do not appear until it is
     * opened again.
     */
    private void init1(View customView) {
        mPager = (ClickableViewPager) customView.findViewById(R.id.pager);
        // The pager gets the display paths, not the multipart parts, so it shows the same order as
        // the preview list.
        mPager.setAdapter(new SlidingImage_Adapter(getActivity(), ImagesArray1));

        CirclePageIndicator indicator = (CirclePageIndicator)
                customView.findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // The indicator radius is 5 scaled by screen density; at density 3.0 the dots are 15
        // pixels in radius.
        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // Counts the pages at the moment the popup opens.
        NUM_PAGES = ImagesArray1.size();

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page changes reach this listener through the indicator, because the indicator wraps
            // the pager's own listener. Each change records the selected index in the shared
            // static field.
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


    private void closeKeyboard1() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void closeKeyboard() {
    }

    private void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

    }
}
