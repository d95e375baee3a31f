/*
 * Shows a mixed list of rows in a RecyclerView with Urdu text: product rows, one of two header
 * kinds, and a loading footer after the last entry. getItemViewType picks each row's type from its
 * model class, with the position just past the list as the footer, and onCreateViewHolder inflates
 * the matching layout. Each bind of the footer can fetch the next page through the shared pageNo,
 * isloading and isended flags, append it to productList and refresh. The main header starts its
 * own calls on creation: an HTML panel, an auto-advancing banner pager and an auto-scrolling sell
 * strip. Price text depends on the user name, permissions and ptype read once in the constructor.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.cyvilia.mandionline.AnimationUtil;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.BuyActivityUrdu;
import com.cyvilia.mandionline.activities.ProductDetailsSell;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.activities.SellingProductList;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.FilterModel;
import com.cyvilia.mandionline.models.HeaderModel;
import com.cyvilia.mandionline.models.HeaderModel2;
import com.cyvilia.mandionline.models.ParentModel;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductAdapterUrdu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The item and loading types are fixed. The header types are plain fields, and TYPE_HEADER is
     * replaced by the constructor argument.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;
    /**
     * Groups whole numbers in thousands with no decimals, e.g. 12346 becomes "12,346".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    int TYPE_HEADER = 0;
    int TYPE_HEADER2 = 2;
    List<ParentModel> productList;
    Context context;
    Typeface face;
    String user;
    String language;
    /**
     * Position of the previous bind, compared in onBindViewHolder to pick the entry animation's
     * direction.
     */
    int lastPosition = 0;
    /**
     * isloading blocks a second page request while one is in flight. isended stops paging once a
     * short page arrives.
     */
    boolean isloading = false;
    boolean isended = false;
    /**
     * Placeholder until the constructor reads the user's ptype. A value of 2 hides credit prices.
     */
    int ptype = -1;
    List<String> permissions;
    /**
     * The list is taken to start at page 1. The counter is incremented before each request, so the
     * first footer bind asks for page 2.
     */
    int pageNo = 1;
    /**
     * Request filter passed to each page call. Only the four-argument constructor sets it.
     */
    FilterModel filterModel;
    boolean isadd = false;

    /**
     * Reads the stored user name and language and the user's permissions and ptype once. Later
     * changes to them are not seen by an existing adapter. Also loads the Nastaliq typeface used
     * by overrideFonts.
     */
    public ProductAdapterUrdu(List<ParentModel> transModels, Context context, int headertype) {
        this.TYPE_HEADER = headertype;
        this.productList = transModels;
        this.context = context;
        face = Typeface.createFromAsset(context.getAssets(), "fonts/mehr_nastaliq.ttf");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");
        permissions = ComFunc.GetUser(context).getPERMISSION();
        ptype = ComFunc.GetUser(context).getPTYPE();
    }

    /**
     * Same setup, plus the filter that is sent with every paging request.
     */
    public ProductAdapterUrdu(List<ParentModel> transModels, Context context, int headertype, FilterModel filterModel) {
        this.TYPE_HEADER = headertype;
        this.productList = transModels;
        this.context = context;
        this.filterModel = filterModel;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");
        permissions = ComFunc.GetUser(context).getPERMISSION();
        ptype = ComFunc.GetUser(context).getPTYPE();


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are tested in this order. If TYPE_HEADER shares its value with another type, the
        // earlier branch wins. With headertype 2, both header models inflate VHHeader.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodcut_row_layout_urdu, parent,
                    false);
            return new MyViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header_urdu, parent,
                    false);
            return new VHHeader(v);
        } else if (viewType == TYPE_HEADER2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header1_urdu, parent,
                    false);
            return new VHHeader2(v);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent,
                    false);
            return new VHloading(v);
        }
        // Any view type outside the four known values fails fast here rather than returning a null
        // holder.
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            // Rows that reach MyViewHolder are item rows, so the cast relies on every non-header,
            // non-footer entry being a Product.
            Product product = (Product) productList.get(position);


            ((MyViewHolder) holder).txtName.setText(product.getUTRADENAME());
            ((MyViewHolder) holder).txtPriceLable.setText("نرخ / " + product.getuRATETYPE());
            // Per-kg rates keep two decimals, e.g. 125.5 shows as "125.50". Other rate types are
            // rounded and grouped, e.g. 12345.6 becomes "12,346".
            if (product.getRATETYPE().equals("kg")) {

                // For kg items, the credit price is shown only when it is nonzero, the user is not
                // a guest, ptype is not 2, and the user holds cashcreditratevisibilty.
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {

                    ((MyViewHolder) holder).txtPrice.setText("" + String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");


                    ((MyViewHolder) holder).txtCraditPrice.setText("" + String.format("%.2f", product.getCREDITPRICE()) + " روپے (ادھاد) " + product.getDUEDAYS() + " یوم");


                } else {

                    // Guests see the cash price with no parenthesised suffix. Other users who fail
                    // the credit check get the cash suffix. Both branches clear the credit line so
                    // a recycled row shows no stale credit price.
                    if (user.equals("guest")) {
                        ((MyViewHolder) holder).txtCraditPrice.setText("");
                        ((MyViewHolder) holder).txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے");
                    } else {
                        ((MyViewHolder) holder).txtCraditPrice.setText("");
                        ((MyViewHolder) holder).txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");
                    }
                }
            } else {
                // Same visibility rule as the kg branch, but with rounded, thousands-grouped
                // amounts.
                if (product.getCREDITPRICE() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty") && ptype != 2) {
                    ((MyViewHolder) holder).txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE())) + " روپے (نقد)");

                    ((MyViewHolder) holder).txtCraditPrice.setText(formatter.format(Math.round(product.getCREDITPRICE())) + " روپے (ادھاد) " + product.getDUEDAYS() + " یوم");


                } else {

                    if (user.equals("guest")) {
                        ((MyViewHolder) holder).txtCraditPrice.setText("");
                        ((MyViewHolder) holder).txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE())) + " روپے");
                    } else {
                        ((MyViewHolder) holder).txtCraditPrice.setText("");
                        ((MyViewHolder) holder).txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE())) + " روپے (نقد)");
                    }
                }
            }

            // With no size, the name set above stays as is. Otherwise the size is appended in
            // parentheses, preferring the Urdu size and falling back to the plain one when the
            // Urdu field is empty.
            if (product.getSIZE().equals("")) {
                ((MyViewHolder) holder).txtSize.setText("");

            } else {
                if (product.getUSZIE().equals("")) {
                    ((MyViewHolder) holder).txtName.setText(product.getUTRADENAME() + "(" + product.getSIZE() + ")");
                } else {
                    ((MyViewHolder) holder).txtName.setText(product.getUTRADENAME() + "(" + product.getUSZIE() + ")");
                }

            }

            // Emptiness is tested on the plain trademark, but the shown text comes from the Urdu
            // field.
            if (!product.getTRADEMARK().equals("")) {
                ((MyViewHolder) holder).txtTradeMark.setText(" | " + product.getUTRADEMARK());
            } else {
                ((MyViewHolder) holder).txtTradeMark.setText("");
            }
            // Remarks and location are hidden when their plain field is empty and show the Urdu
            // field otherwise. Both branches set visibility so recycled rows stay correct.
            if (product.getREMARKS().equals("")) {
                ((MyViewHolder) holder).txtRemarks.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).txtRemarks.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).txtRemarks.setText(product.getUREMARKS());

            }
            if (product.getSLOCATION().equals("")) {
                ((MyViewHolder) holder).txtLocation.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).txtLocation.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).txtLocation.setText(product.getUSLOCATION());
            }

            // A case-insensitive match of the seller name against the stored user name marks the
            // user's own listing with a blue strip and a verified badge. The else branch resets
            // both for recycled rows.
            if (!product.getSellerName().equalsIgnoreCase(user)) {

                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.WHITE);
                ((MyViewHolder) holder).verfiedp.setBackground(null);

            } else {


                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.BLUE);
                ((MyViewHolder) holder).verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_seller));


            }
            // The favourite flag arrives as a string, and only the exact text "true" shows the
            // heart as liked.
            if (product.getISFAV().equals("true")) {
                ((MyViewHolder) holder).favrotIcon.setLiked(true);
            } else {
                ((MyViewHolder) holder).favrotIcon.setLiked(false);
            }


            ((MyViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            // Only the first image is shown, so each product needs at least one image entry. The
            // spinner is hidden on both success and failure. Returning false lets Glide go on with
            // its normal handling of the result.
            Glide.with(context).load(product.getIMAGES().get(0)).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(((MyViewHolder) holder).imageView);
        } else if (holder instanceof VHloading) {

            // The footer stays hidden after the last page, or when the adapter was built with
            // headertype 2, in which case no paging happens.
            if (isended || TYPE_HEADER == TYPE_HEADER2) {
                ((VHloading) holder).txtLoading.setVisibility(View.GONE);
                ((VHloading) holder).loading.setVisibility(View.GONE);
            } else if (!isloading) {
                // Each bind of the footer row, while no request is in flight, requests one more
                // page. After the list grows, the
                // footer moves to the new end and binds again when it is scrolled into view, which
                // keeps paging going.
                isloading = true;
                pageNo++;
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                // A page request goes out with the stored filter.
                api.product(pageNo, filterModel).enqueue(new Callback<List<Product>>() {
                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {


                        // A missing body undoes the page increment, so the same page is asked for
                        // on the next footer bind.
                        if (response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        // A page shorter than 10 items is treated as the last one, e.g. 7 items
                        // sets isended and the next footer bind hides the spinner.
                        if (response.body().size() < 10) {
                            isended = true;
                        }


                        productList.addAll(response.body());

                        // A full refresh rebinds the footer at its new position, which can start
                        // the next request.
                        notifyDataSetChanged();
                        isloading = false;
                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {
                        // Failure rolls back the page number so the page is retried, not skipped.
                        pageNo--;
                        isloading = false;
                    }
                });

            }


        } else if (holder instanceof VHHeader) {
            // Every bind restarts the arrow animations and resets the strip's scroll target to 2.
            // A strip that has items jumps back to its start.
            animateView(((VHHeader) holder).erow1);
            animateView(((VHHeader) holder).erow2);
            ComFunc.animateView1(((VHHeader) holder).erow3, context);
            ((VHHeader) holder).p = 2;

            if (((VHHeader) holder).productSell.size() != 0)
                ((VHHeader) holder).recyclerView.scrollToPosition(0);

        }


        // Rows reached by moving down the list get the forward animation, rows reached moving up
        // get the reverse one.
        if (position > lastPosition)
            AnimationUtil.animate(holder, true);

        else
            AnimationUtil.animate(holder, false);

        lastPosition = position;
    }

    /**
     * Returns the adapter's own list, so a caller's changes affect what is displayed once the
     * adapter is notified.
     */
    public List<ParentModel> getProductList() {
        return this.productList;
    }


    @Override
    public int getItemCount() {
        // One extra row for the loading footer
        if (productList.size() == 0)
            return 0;
        else
            return productList.size() + 1;
    }

    /**
     * Loads a fresh shake animation for each call, so several views can shake at the same time.
     */
    public void animateView(View v) {
        Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.shak);
        v.startAnimation(mAnimation);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer slot added by getItemCount. Header
        // checks use the model class, so any entry that is not a header model binds as a product.
        if (position == productList.size())
            return TYPE_LOADING;
        else if (productList.get(position) instanceof HeaderModel)
            return TYPE_HEADER;
        else if (productList.get(position) instanceof HeaderModel2)
            return TYPE_HEADER2;
        else
            return TYPE_ITEM;
    }


    /**
     * Walks the view tree depth-first and sets the Nastaliq face and no font padding on text
     * views. Any exception is swallowed, so a failing child does not stop the rest of the setup.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(face);
                ((TextView) v).setIncludeFontPadding(false);

            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(face);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(face);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the tree depth-first and sets a "required" error on each empty EditText it reaches.
     * Exceptions are swallowed.
     */
    private boolean validate(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    validate(context, child);
                }
            } else if (v instanceof SearchableSpinner) {
                if (((SearchableSpinner) v).getSelectedItem() == null) {
                    ((TextView) ((SearchableSpinner) v).getSelectedItem()).setError("required");
                    return false;
                }


            } else if (v instanceof EditText) {
                if (((EditText) v).getText().length() == 0) {
                    ((EditText) v).setError("required");
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }






    /**
     * Holder for the main header: a banner pager, an HTML panel and a horizontal sell strip inside
     * a multi-state view. All three start from the constructor, so each new header instance makes
     * its own network calls.
     */
    class VHHeader extends RecyclerView.ViewHolder {

        List<ProductSellModel> productSell;
        RecyclerView recyclerView;
        QuoteAdapter aAdapter;
        SimpleMultiStateView chameleon;
        ImageView erow1;
        ImageView erow2;
        ImageView erow3;
        /**
         * Index of the next banner page to show. The timer advances it and page changes reset it.
         */
        int currentPage;
        Button btnMore;
        ApiInterface apiInterface;
        ViewPager mPager;
        WebView wv;
        private ArrayList<String> ImagesArray = new ArrayList<String>();


        int NUM_PAGES;
        /**
         * Next strip position to scroll to. It starts at 2, is handed to QuoteAdapter, and is
         * reset to 2 on each bind.
         */
        int p = 2;
        boolean isrev = false;

        public VHHeader(View itemView) {
            super(itemView);
            productSell = new ArrayList<>();
            chameleon = (SimpleMultiStateView) itemView.findViewById(R.id.multi_state_view);
            erow1 = (ImageView) itemView.findViewById(R.id.erow1);
            erow2 = (ImageView) itemView.findViewById(R.id.erow2);
            erow3 = (ImageView) itemView.findViewById(R.id.erow3);
            animateView(erow1);
            animateView(erow2);
            ComFunc.animateView1(erow3, context);


            // The arrows animate as soon as the header is built, and again on each bind.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            wv = itemView.findViewById(R.id.wv);
            wv.setBackgroundColor(Color.TRANSPARENT);
            // Caching is disabled so the panel does not reuse stored content. A failed fetch
            // leaves the panel empty.
            wv.getSettings().setAppCacheEnabled(false);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            apiInterface.getSoldUrdu().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    wv.loadData(response.body(), "text/html; charset=utf-8", "UTF-8");
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

            // Click handlers are attached when the multi-state view inflates a state layout,
            // because those views do not exist before then.
            chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
                @Override
                public void onInflate(int viewState, View inflatedView) {
                    if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                        inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                        inflatedView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guests get a message instead of the buy screen.
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored
                                // context is not an Activity.
                                if (user.equals("guest")) {
                                    ComFunc.getStrES(context, "urdu").show();

                                } else {
                                    Intent i = new Intent(context, BuyActivityUrdu.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }
                            }
                        });

                    } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                        inflatedView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            });


            recyclerView = (RecyclerView) itemView.findViewById(R.id.quotes_list);
            btnMore = (Button) itemView.findViewById(R.id.btnMore);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Horizontal strip whose smooth scroll is slowed to 700 / densityDpi milliseconds per
            // pixel. For example, at 420 dpi that is about 1.67 ms per pixel, so a 300 px move
            // takes about 500 ms.
            LinearLayoutManager mLayoutManager =
                    new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public void smoothScrollToPosition(RecyclerView recyclerView,
                                                           RecyclerView.State state, int position) {
                            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(itemView.getContext()) {
                                private static final float SPEED = 700f;

                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    return SPEED / displayMetrics.densityDpi;
                                }
                            };

                            // Any exception from starting the scroll is discarded, so a timer tick
                            // cannot crash the header.
                            try {
                                smoothScroller.setTargetPosition(position);
                                startSmoothScroll(smoothScroller);
                            } catch (Exception e) {

                            }


                        }
                    };
            recyclerView.setLayoutManager(mLayoutManager);

            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(itemView.getContext(), SellingProductList.class);
                    itemView.getContext().startActivity(i);
                }
            });


            // Fixed banner list of eight images shown by the pager. NUM_PAGES is taken from its
            // size.
            ImagesArray.add("http://img.market-app.example/appimg/1584a.jpg");

            ImagesArray.add("http://img.market-app.example/appimg/banner011.png");

            ImagesArray.add("https://i1.wp.com/news-site.example/wp-content/uploads/2017/01/dryfruits.jpg?fit=768%2C514&ssl=1");

            ImagesArray.add("http://img.market-app.example/appimg/banner02.jpg");

            ImagesArray.add("http://img.market-app.example/appimg/banner05.jpg");

            ImagesArray.add("http://img.market-app.example/appimg/banner06.png");

            ImagesArray.add("http://img.market-app.example/appimg/banner07.png");
            ImagesArray.add("https://www.health-blog.example/wp-content/uploads/2015/12/dates-medicine-nutrition.jpg");

            mPager = (ViewPager) itemView.findViewById(R.id.pager_header);

            mPager.setAdapter(new SlidingImage_Adapter(context, ImagesArray));


            CirclePageIndicator indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator_Header);

            indicator.setViewPager(mPager);
            final float density = context.getResources().getDisplayMetrics().density;

//Set circle indicator radius
            indicator.setRadius(5 * density);

            NUM_PAGES = ImagesArray.size();

            // Auto start of viewpager
            final Handler handler = new Handler();
            // Moves to currentPage and then increments it, e.g. pages 0 to 7 with animation. When
            // it reaches 8 it jumps back to 0 without animation and sets it to 1.
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        // Jump back to the first page without animation
                        mPager.setCurrentItem(currentPage++, false);
                    } else {
                        mPager.setCurrentItem(currentPage++, true);
                    }
                }
            };
            // The first tick fires after 1 s and then every 2 s, while the header is on screen.
            ComFunc.repeatWhileAttached(itemView, handler, Update, 1000);


            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Keeps the auto-advance index in step with the page actually shown, including
                    // manual swipes.
                    currentPage = position;

                }

                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });

            // Fills the sell strip.
            apiInterface.productSell().enqueue(new Callback<List<ProductSellModel>>() {
                @Override
                public void onResponse(Call<List<ProductSellModel>> call, Response<List<ProductSellModel>> response) {
                    // A non-empty sell list switches to the content state and starts the strip. An
                    // empty one switches to the empty state, whose retry button is wired above.
                    if (response.body() != null && response.body().size() != 0) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        productSell = response.body();
                        // The adapter is created only once data arrives, and it receives the
                        // current scroll target.
                        aAdapter = new QuoteAdapter(itemView.getContext(), productSell, p);
                        recyclerView.setAdapter(aAdapter);

                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // Each tick scrolls to the current target and moves it one item
                                // further: 2, 3, 4 and so on.
                                recyclerView.smoothScrollToPosition(p);
                                p++;
                            }
                        };
                        // The strip scrolls while the header is on screen.
                        ComFunc.repeatWhileAttached(itemView, handler, Update, 0);


                        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(itemView.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                // The modulo maps any reported position back into the list, e.g.
                                // with 5 items, position 7 opens item 2.
                                ProductSellModel product = productSell.get(position % productSell.size());

                                Intent i = new Intent(view.getContext(), ProductDetailsSell.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CountDownTimerView counter = view.findViewById(R.id.counter);
                                // Copies the remaining time from the tapped row's counter into the
                                // product before it is handed to the details screen.
                                product.setlIFE(counter.getmiliSeconds());
                                // Hides the tap hint after the first click.
                                itemView.findViewById(R.id.clickSell).setVisibility(View.GONE);
                                i.putExtra("product", product);
                                view.getContext().startActivity(i);
                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        }));
                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                    // Reads the second entry of the outer list, so that list must hold at least
                    // two rows when the response arrives. A HeaderModel2 there hides the buy hint.
                    if (productList.get(1) instanceof HeaderModel2)
                        itemView.findViewById(R.id.clickBuy).setVisibility(View.GONE);


                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                    // Failure shows the error text in a toast and logs it. The multi-state view
                    // keeps its current state.
                    Toast.makeText(itemView.getContext(),
                            t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());

                }
            });
        }
    }


    /**
     * Header with one action: users with the tradesale permission open the sell screen, and
     * everyone else gets a message chosen by the stored language.
     */
    class VHHeader2 extends RecyclerView.ViewHolder {
        TextView retry;
        private ArrayList<String> ImagesArray = new ArrayList<String>();

        public VHHeader2(View itemView) {
            super(itemView);
            retry = (TextView) itemView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (permissions.contains("tradesale")) {

                        Log.d("clicked", "sell clicked");
                        Intent i = new Intent(context, SellActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                    } else {
                        ComFunc.getStrE(context, language).show();
                    }
                }
            });
        }
    }

    /**
     * Item row views, looked up once per holder and reused by onBindViewHolder for each product.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice,txtYear,
                 txtCraditPrice,txtTradeMark
                ,txtLocation,verfiedp,txtPriceLable
                ,txtRemarks,txtMyTrade,txtSize;
        ImageView imageView;
        ProgressBar progressBar;
        LikeButton favrotIcon;



        public MyViewHolder(View view) {
            super(view);
            txtName = (TextView) view.findViewById(R.id.txtPname);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            imageView = (ImageView) view.findViewById(R.id.img);

            txtCraditPrice = (TextView) view.findViewById(R.id.txtCraditPrice);
            txtMyTrade = (TextView) view.findViewById(R.id.txtMyTrade);
            txtPriceLable = (TextView) view.findViewById(R.id.txtPriceLable);
            txtSize = (TextView) view.findViewById(R.id.txtSizePR);
            txtTradeMark = (TextView) view.findViewById(R.id.txtTradeMarkPR);
            txtRemarks = (TextView) view.findViewById(R.id.txtRemarksPR);
            txtLocation = (TextView) view.findViewById(R.id.txtLocationPR);
            // This text view is also used as an image holder: its background carries the verified
            // badge for the user's own listings.
            verfiedp = (TextView) view.findViewById(R.id.verifedP);

            progressBar = (ProgressBar) view.findViewById(R.id.imgprogressbar);

            favrotIcon = (LikeButton) view.findViewById(R.id.favrotIcon);

        }
    }

    /**
     * Footer row. onBindViewHolder hides both views once paging is over, and otherwise shows them
     * while a page loads.
     */
    class VHloading extends RecyclerView.ViewHolder {

        TextView txtLoading;
        GifImageView loading;

        public VHloading(View itemView) {
            super(itemView);
            loading = (GifImageView) itemView.findViewById(R.id.loading);
            txtLoading = (TextView) itemView.findViewById(R.id.txtLoading);

        }


    }


}
