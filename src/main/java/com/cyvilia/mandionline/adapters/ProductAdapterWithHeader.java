/*
 * Feeds a RecyclerView that mixes two kinds of header rows, product rows and one trailing loading
 * row, all driven by a list of ParentModel entries. getItemViewType maps each entry's class to a
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in
 * prices, labels and the image, or sends the next page request when the loading row is bound. The
 * paging state (pageNo, isloading, isended) is shared between binds and the Retrofit callback,
 * which appends results to productList and refreshes the whole adapter. The main header holder
 * starts its own network calls, banner pager and quote strip when it is created, not when it is
 * bound. User name, language, permissions and ptype are read once in the constructor and decide
 * which prices and actions appear.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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
import com.cyvilia.mandionline.activities.BuyActivity;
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

public class ProductAdapterWithHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    Animation animation;
    /**
     * Groups whole numbers in threes with commas and is used for prices that are not per kg. A
     * price of 1234567.6 rounds to 1234568 and prints as 1,234,568.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Always overwritten by the constructor. getItemViewType returns this value for HeaderModel
     * entries, and the value 2 also turns paging off in onBindViewHolder.
     */
    int TYPE_HEADER = 0;
    int TYPE_HEADER2 = 2;
    List<ParentModel> productList;
    /**
     * Position of the previous bind. onBindViewHolder compares it with the current position to
     * pick the direction of the row animation.
     */
    int lastPosition = 0;
    private static final int TYPE_LOADING = 3;
    Context context;
    String user, language;
    /**
     * Paging state shared with the Retrofit callback. isloading blocks a second request while one
     * is pending, and isended stops paging for good once a short page arrives.
     */
    boolean isloading = false;
    boolean isended = false;
    /**
     * User type from ComFunc.GetUser. The value 2 hides credit prices.
     */
    int ptype = -1;
    /**
     * Last page asked for. It is raised before each request, so starting at 1 means the first
     * request sent is for page 2.
     */
    int pageNo = 1;
    boolean isadd = false;

   /**
    * Sent with every page request. The three-argument constructor leaves it null.
    */
   FilterModel filterModel;

    /**
     * Reads the user's name and language from default SharedPreferences, with an empty string when
     * absent, and the permission list and ptype from ComFunc.GetUser. These are read once, so
     * later changes show only in a new adapter.
     */
    public ProductAdapterWithHeader(List<ParentModel> productList, Context context, int TYPE_HEADER) {
        this.TYPE_HEADER = TYPE_HEADER;
        this.productList = productList;
        this.context = context;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");
        permissions = ComFunc.GetUser(context).getPERMISSION();
        ptype = ComFunc.GetUser(context).getPTYPE();


    }

    /**
     * Same as the other constructor, but it also keeps the filter that page requests send.
     */
    public ProductAdapterWithHeader(List<ParentModel> productList, Context context, int TYPE_HEADER, FilterModel filterModel) {
        this.TYPE_HEADER = TYPE_HEADER;
        this.productList = productList;
        this.context = context;
        this.filterModel = filterModel;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");
        permissions = ComFunc.GetUser(context).getPERMISSION();
        ptype = ComFunc.GetUser(context).getPTYPE();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_layout, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header, parent, false);
            viewHolder = new VHHeader(v);
        } else if (viewType == TYPE_HEADER2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header1, parent, false);
            viewHolder = new VHHeader2(v);
        } else if (viewType == TYPE_LOADING) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            viewHolder = new VHloading(v);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final Product product = (Product) get(position);
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.txtName.setText(product.getTRADENAME());
            // The label reads, for example, "Price/kg" when the rate type is kg.
            myViewHolder.txtPriceLable.setText("Price/" + product.getRATETYPE());

            // Prices per kg keep two decimals through %.2f, so 12.5 shows as 12.50. Other rate
            // types are rounded to a whole number and grouped with formatter.
            if (product.getRATETYPE().equals("kg")) {
                // The credit line appears only when all four hold: a non-zero credit price, a
                // non-guest user, the cashcreditratevisibilty permission and a ptype other than 2.
                // Otherwise it is set to a single space, and only guests see the cash price
                // without the "(Cash)" suffix.
                if ((product.getCREDITPRICE().floatValue() == 0.0f) || user.equals("guest") || !permissions.contains("cashcreditratevisibilty") || ptype == 2) {
                    if (user.equals("guest")) {
                        myViewHolder.txtCraditPrice.setText(" ");
                        myViewHolder.txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()));
                    } else {
                        myViewHolder.txtCraditPrice.setText(" ");
                        myViewHolder.txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                    }
                } else {
                    myViewHolder.txtPrice.setText("PKR " + String.format("%.2f", product.getCASHPRICE()) + " (Cash)");
                    // Example: cash 120.5, credit 125 and 30 due days give "PKR 120.50 (Cash)" and
                    // "PKR 125.00 (Credit) 30 Days".
                    myViewHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", product.getCREDITPRICE()) + " (Credit) " + product.getDUEDAYS() + " Days");
                }

            } else {
                if ((product.getCREDITPRICE().floatValue() == 0.0f) || user.equals("guest") || !permissions.contains("cashcreditratevisibilty") || ptype == 2) {
                    if (user.equals("guest")) {
                        myViewHolder.txtCraditPrice.setText(" ");
                        // Math.round on a float gives an int, so a cash price of 2499.5 prints as
                        // "PKR 2,500".
                        myViewHolder.txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(product.getCASHPRICE().floatValue()))));
                    } else {
                        myViewHolder.txtCraditPrice.setText(" ");
                        myViewHolder.txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(product.getCASHPRICE().floatValue())) + " (Cash)"));
                    }
                } else {
                    myViewHolder.txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(product.getCASHPRICE().floatValue())) + " (Cash)"));
                    myViewHolder.txtCraditPrice.setText("PKR " + formatter.format(Math.round(product.getCREDITPRICE().floatValue())) + " (Credit) " + product.getDUEDAYS() + " Days");
                }

            }
            // Overwrites the name set above and appends the size in brackets when there is one,
            // giving for example "Almonds(500g)".
            if (product.getSIZE().equals("")) {
                myViewHolder.txtName.setText(product.getTRADENAME());
            } else {
                myViewHolder.txtName.setText(product.getTRADENAME() + "(" + product.getSIZE() + ")");

            }
            // Trade mark, remarks and location are each set to GONE when empty, so no gap or stray
            // separator is left. The first two get a " | " prefix.
            if (product.getTRADEMARK().equals("")) {
                myViewHolder.txtTradeMark.setVisibility(View.GONE);
            } else {
                myViewHolder.txtTradeMark.setVisibility(View.VISIBLE);
                myViewHolder.txtTradeMark.setText(" | " + product.getTRADEMARK());

            }
            if (product.getREMARKS().equals("")) {
                myViewHolder.txtRemarks.setVisibility(View.GONE);
            } else {
                myViewHolder.txtRemarks.setVisibility(View.VISIBLE);
                myViewHolder.txtRemarks.setText(" | " + product.getREMARKS());
            }
            if (product.getSLOCATION().equals("")) {
                myViewHolder.txtLocation.setVisibility(View.GONE);
            } else {
                myViewHolder.txtLocation.setVisibility(View.VISIBLE);
                myViewHolder.txtLocation.setText(product.getSLOCATION());
            }

            // The favourite flag arrives as the string "true". Any other value shows the button
            // unliked.
            if (product.getISFAV().equals("true")) {

                myViewHolder.favrotIcon.setLiked(true);

            } else {
                myViewHolder.favrotIcon.setLiked(false);


            }

            // Rows whose seller name matches the stored user name, ignoring case, get a blue
            // txtMyTrade background and the verified seller badge. All other rows have both reset.
            if (!product.getSellerName().equalsIgnoreCase(user)) {
                myViewHolder.txtMyTrade.setBackgroundColor(Color.WHITE);


                myViewHolder.verfiedp.setBackground(null);


            } else {
                myViewHolder.txtMyTrade.setBackgroundColor(Color.BLUE);
                myViewHolder.verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_seller));

            }

            // The spinner is shown before each load and hidden by the listener on success or
            // failure. Returning false from both callbacks lets Glide go on to set the drawable or
            // handle the error itself. Only the first image URL is used.
            myViewHolder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(context).load(product.getIMAGES().get(0)).listener(new RequestListener<Drawable>() {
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
            }).into(myViewHolder.imageView);
            // A TextView must be selected for a marquee ellipsis to run, so a long name can scroll
            // if the layout sets one.
            myViewHolder.txtName.setSelected(true);
        } else if (holder instanceof VHloading) {
            // Load the next page when the loading row is shown, unless one is on its way
            if (isended == false && TYPE_HEADER != 2) {
                // Binds that arrive while a page is pending return here, so at most one page
                // request is in flight at a time.
                if (isloading) return;
                isloading = true;
                // The page number is raised before the call and lowered again on both failure
                // paths. A failed page is therefore asked for again the next time the loading row
                // is bound.
                ++pageNo;
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<List<Product>> call = apiInterface.product(pageNo, filterModel);
                call.enqueue(new Callback<List<Product>>() {


                    @Override
                    public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {

                        if (response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        // Fewer than 10 results marks the last page. A page of 7 products is still
                        // appended, but isended then makes the next bind of the loading row hide
                        // its spinner and text instead of asking for more.
                        if (response.body().size() < 10) {
                            isended = true;
                        }

                        productList.addAll(response.body());
                        // The full refresh rebinds the visible rows. If the loading row is still
                        // on screen, its bind sends the following page request while paging is
                        // open.
                        notifyDataSetChanged();
                        isloading = false;

                    }

                    @Override
                    public void onFailure(Call<List<Product>> call, Throwable t) {
                        pageNo--;
                        isloading = false;
                    }
                });


            } else {
                ((VHloading) holder).txtLoading.setVisibility(View.GONE);
                ((VHloading) holder).loading.setVisibility(View.GONE);

            }


        } else if (holder instanceof VHHeader) {

            // Each bind of the first header replays the arrow animations and resets the quote
            // strip's target p to 2. Once quotes have loaded, it also scrolls the strip back to
            // its first item.
            animateView(((VHHeader) holder).erow1);
            animateView(((VHHeader) holder).erow2);
            ComFunc.animateView1(((VHHeader) holder).erow3, context);
            ((VHHeader) holder).p = 2;
            if (((VHHeader) holder).productSell.size() != 0)
                ((VHHeader) holder).recyclerView.scrollToPosition(0);

        }


        // Rows bound at a higher position than the previous bind animate one way and the others
        // the other way. lastPosition is then updated for the next bind.
        if (position > lastPosition) {
            AnimationUtil.animate(holder, true);
        } else {
            AnimationUtil.animate(holder, false);
        }

        lastPosition = position;

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);


    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it appear only after a
     * notify call.
     */
    public List<ParentModel> getProductList() {


        return productList;
    }

    @Override
    public int getItemCount() {

        if (productList.size() == 0) {
            return 0;
        } else {
            return productList.size() + 1;
        }

    }

    /**
     * Looks up productList directly. The loading row's position, which equals the list size, must
     * not be passed here.
     */
    public ParentModel get(int position) {
        return productList.get(position);
    }

    /**
     * Starts the shake animation from R.anim.shak on the view, loading it afresh on each call.
     */
    public void animateView(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(
                context, R.anim.shak));
    }

    /**
     * Holder for the first header, whose constructor does all the work. It loads HTML from getSold
     * into the WebView, fills the banner pager and starts its auto-advance, and fetches quotes for
     * the horizontal strip. This runs each time a holder is created, not on each bind.
     */
    class VHHeader extends RecyclerView.ViewHolder {

        WebView wv;
        ApiInterface apiInterface;
        /**
         * currentPage is the banner index the next auto-advance tick shows, and NUM_PAGES is the
         * number of banners.
         */
        int t, currentPage, NUM_PAGES;
        /**
         * Index the quote strip scrolls to next. It starts at 2, is handed to QuoteAdapter, and is
         * reset to 2 on each bind.
         */
        int p = 2;
        boolean isrev = false;
        private ArrayList<String> ImagesArray = new ArrayList<String>();
        RecyclerView recyclerView;
        /**
         * Replaced by the response list once quotes arrive. onBindViewHolder checks its size to
         * know whether the strip has content to rewind.
         */
        List<ProductSellModel> productSell = new ArrayList<>();
        QuoteAdapter aAdapter;
        Button btnMore;
        ImageView erow1, erow2, erow3;
        CardView wvCard;
        SimpleMultiStateView chameleon;
        ViewPager mPager;

        public VHHeader(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.quotes_list);
            btnMore = itemView.findViewById(R.id.btnMore);
            erow1 = itemView.findViewById(R.id.erow1);
            erow2 = itemView.findViewById(R.id.erow2);
            erow3 = itemView.findViewById(R.id.erow3);

            wvCard = itemView.findViewById(R.id.wvCard);

            apiInterface = ApiClient.getClient().create(ApiInterface.class);


            wv = itemView.findViewById(R.id.wv);
            wv.setBackgroundColor(Color.TRANSPARENT);
            // With caching off, the WebView does not serve a stored copy of the getSold content.
            wv.getSettings().setAppCacheEnabled(false);
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            Call<String> call1 = apiInterface.getSold();
            call1.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The response body is taken as an HTML string and rendered in place. A failed
                    // call leaves the WebView as it was.
                    wv.loadData(response.body(), "text/html; charset=utf-8", "UTF-8");

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });


            // Fixed size lets the RecyclerView skip relaying itself out when the quote adapter's
            // contents change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Horizontal layout with slower smooth scrolling
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {

                        @Override
                        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                            // Speed is milliseconds per pixel: 700 divided by the screen density.
                            // On a 420 dpi screen each pixel takes about 1.67 ms, so a 300-pixel
                            // scroll takes about half a second.
                            LinearSmoothScroller smoothScroller =
                                    new LinearSmoothScroller(itemView.getContext()) {
                                        private static final float SPEED = 700f;

                                        @Override
                                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                            return SPEED / displayMetrics.densityDpi;
                                        }
                                    };
                            try {

                                smoothScroller.setTargetPosition(position);
                                startSmoothScroll(smoothScroller);
                            } catch (Exception e) {

                            }


                        }
                    };
            // Multi-state view around the quote strip. The quote callback below switches it to the
            // content state or the empty state.
            chameleon = itemView.findViewById(R.id.multi_state_view);
            chameleon.setOnInflateListener(new MultiStateView.OnInflateListener() {
                @Override
                public void onInflate(int viewState, View view) {
                    // The empty state is set below when the quote list comes back empty; its retry
                    // opens BuyActivity for non-guests holding "tradebuy".
                    if (viewState == MultiStateView.VIEW_STATE_FAIL) {
                        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (viewState == MultiStateView.VIEW_STATE_EMPTY) {
                        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guests are shown the getStrES message with "english", whatever
                                // their stored language.
                                if (user.equals("guest")) {
                                    ComFunc.getStrES(context, "english").show();

                                } else {

                                    if (permissions.contains("tradebuy")) {
                                        Intent intent = new Intent(context, BuyActivity.class);
                                        // NEW_TASK lets startActivity work when context is not an
                                        // Activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);

                                    } else {
                                        ComFunc.getStrE(context, language).show();

                                    }


                                }
                            }
                        });
                    } else if (viewState == MultiStateView.VIEW_STATE_CONTENT) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                }
            });


            recyclerView.setLayoutManager(layoutManager);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), SellingProductList.class);
                    itemView.getContext().startActivity(intent);
                }
            });

            // Eight fixed banner images. Their count becomes NUM_PAGES below.
            ImagesArray.add("http://img.shop.example/appimg/1584a.jpg");
            ImagesArray.add("http://img.shop.example/appimg/banner011.png");
            ImagesArray.add("https://i1.wp.com/blog-one.example/wp-content/uploads/2017/01/dryfruits.jpg?fit=768%2C514&ssl=1");
            ImagesArray.add("http://img.shop.example/appimg/banner02.jpg");
            ImagesArray.add("http://img.shop.example/appimg/banner05.jpg");
            ImagesArray.add("http://img.shop.example/appimg/banner06.png");
            ImagesArray.add("http://img.shop.example/appimg/banner07.png");
            ImagesArray.add("https://www.blog-two.example/wp-content/uploads/2015/12/dates-medicine-nutrition.jpg");

            mPager = (ViewPager) itemView.findViewById(R.id.pager_header);
            mPager.setAdapter(new SlidingImage_Adapter(context, ImagesArray));


            CirclePageIndicator indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator_Header);

            indicator.setViewPager(mPager);
            // Converts an indicator radius of 5 dp to pixels, so at density 2.0 it is 10 px.
            final float density = context.getResources().getDisplayMetrics().density;
            indicator.setRadius(5 * density);
            NUM_PAGES = ImagesArray.size();
            // Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Once currentPage reaches NUM_PAGES (8 here), the pager jumps back to page 0
                    // without animation. Every other step is animated.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                        mPager.setCurrentItem(currentPage++, false);
                    } else {
                        mPager.setCurrentItem(currentPage++, true);
                    }
                }
            };
            // Each tick is posted to the Handler created here on the main thread, and the pager is
            // only touched there. The first tick comes after 1 s, then one every 2 s, while the header
            // is on screen.
            ComFunc.repeatWhileAttached(itemView, handler, Update, 1000);

            // Pager listener over indicator
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentPage in step with the page actually shown, so after a swipe the
                    // auto-advance carries on from that page.
                    currentPage = position;

                }

                @Override
                public void onPageScrolled(int pos, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int pos) {

                }
            });
            // Fetches quotes for the strip. The response sets the multi-state view and decides
            // whether the buy control is shown.
            Call<List<ProductSellModel>> call = apiInterface.productSell();

            call.enqueue(new Callback<List<ProductSellModel>>() {

                @Override
                public void onResponse(Call<List<ProductSellModel>> call, final Response<List<ProductSellModel>> response) {

                    if (response.body() != null && response.body().size() != 0) {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                        // The response list is kept so that clicks can look up the tapped quote.
                        productSell = response.body();
                        aAdapter = new QuoteAdapter(itemView.getContext(), productSell,p);
                        recyclerView.setAdapter(aAdapter);

                        // Auto-scroll the quotes list
                        final Handler handler1 = new Handler();
                        // Each tick smooth-scrolls to p. p advances only when there are at least 3
                        // quotes, so shorter lists stay where they are.
                        final Runnable Update1 = new Runnable() {
                            public void run() {
                                recyclerView.smoothScrollToPosition(p);
                                if (response.body().size() >= 3) {
                                    p++;
                                }

                            }
                        };

                        // The strip scrolls while the header is on screen.
                        ComFunc.repeatWhileAttached(itemView, handler1, Update1, 0);


                        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                            }
                        });
                        itemView.findViewById(R.id.clickSell).setVisibility(View.VISIBLE);

                        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(itemView.getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                // Positions are taken modulo the quote count, so any adapter
                                // position maps into productSell. With 4 quotes, position 9 opens
                                // quote 1.
                                ProductSellModel product = productSell.get(position % productSell.size());
                                Intent intent = new Intent(view.getContext(), ProductDetailsSell.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Copies the remaining milliseconds from the row's
                                // CountDownTimerView into the model before it goes into the
                                // Intent, so the details screen gets the current countdown.
                                product.setlIFE(((CountDownTimerView) view.findViewById(R.id.counter)).getmiliSeconds());
                                intent.putExtra("product", product);
                                view.getContext().startActivity(intent);


                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        }));
                    } else {
                        chameleon.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    }
                    // When the second list entry is a HeaderModel2, this header's buy control is
                    // hidden, both for content and for empty results. productList must then hold
                    // at least two entries.
                    if (productList.get(1) instanceof HeaderModel2) {
                        itemView.findViewById(R.id.clickBuy).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<ProductSellModel>> call, Throwable t) {
                    // The exception text is shown in a long toast and logged under the tag
                    // "exception". The multi-state view keeps its state.
                    Toast.makeText(itemView.getContext(), t.toString(), Toast.LENGTH_LONG).show();
                    Log.d("exception", t.toString());

                }
            });


        }

    }

    /**
     * Holder for the trailing loading row. Its GIF and text are hidden once paging has ended or is
     * turned off.
     */
    class VHloading extends RecyclerView.ViewHolder {

        GifImageView loading;
        TextView txtLoading;

        public VHloading(View itemView) {
            super(itemView);

            loading = (GifImageView) itemView.findViewById(R.id.loading);
            txtLoading = (TextView) itemView.findViewById(R.id.txtLoading);
        }
    }

    /**
     * Holder for the second header. Its retry view opens SellActivity for users with tradesale and
     * otherwise shows the getStrE message in the stored language.
     */
    class VHHeader2 extends RecyclerView.ViewHolder {
        TextView retry;
        private ArrayList<String> ImagesArray = new ArrayList<String>();

        public VHHeader2(View itemView) {
            super(itemView);


            retry = itemView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissions.contains("tradesale")) {
                        Log.d("clicked", "sell clicked");

                        Intent intent = new Intent(context, SellActivity.class);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        context.startActivity(intent);
                    } else {
                        ComFunc.getStrE(context, language).show();
                    }

                }
            });

        }
    }


    /**
     * Holder for a product row. Its views are looked up once here and refilled on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txtYear, txtName, txtPrice, txtCraditPrice, txtMyTrade, txtPriceLable, txtSize, txtTradeMark, txtRemarks, txtLocation;
        ImageView imageView;
        ProgressBar progressBar;
        TextView verfiedp;
        LikeButton favrotIcon;


        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtPname);
            txtPrice = view.findViewById(R.id.txtPrice);
            imageView = view.findViewById(R.id.img);
            txtCraditPrice = view.findViewById(R.id.txtCraditPrice);
            txtMyTrade = view.findViewById(R.id.txtMyTrade);
            txtPriceLable = view.findViewById(R.id.txtPriceLable);
            txtSize = view.findViewById(R.id.txtSizePR);
            txtTradeMark = view.findViewById(R.id.txtTradeMarkPR);
            txtRemarks = view.findViewById(R.id.txtRemarksPR);
            txtLocation = view.findViewById(R.id.txtLocationPR);
            verfiedp = view.findViewById(R.id.verifedP);
            progressBar = view.findViewById(R.id.imgprogressbar);
            favrotIcon = view.findViewById(R.id.favrotIcon);


        }

    }


    /**
     * Permission names from ComFunc.GetUser. They are checked with contains for credit-price
     * visibility, tradebuy and tradesale.
     */
    List<String> permissions;

    @Override
    public int getItemViewType(int position) {
        if (position == productList.size()) {
            return TYPE_LOADING;
        } else if (productList.get(position) instanceof HeaderModel) {
            return TYPE_HEADER;
        } else if (productList.get(position) instanceof HeaderModel2) {
            return TYPE_HEADER2;
        }

        return TYPE_ITEM;

    }


}
