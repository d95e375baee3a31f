/*
 * Shows a product list in a RecyclerView with one header row at adapter position 0, so product i
 * sits at adapter position i + 1, and an empty list shows nothing, not even the header.
 * onCreateViewHolder builds a holder for the view type that getItemViewType returns.
 * onBindViewHolder fills product rows from the list. It picks the price text from the rate type,
 * the stored user name and the permissions that the constructor reads once. The header's button
 * opens the sell screen or shows a message, depending on those permissions. Every bound row is
 * animated up or down by comparing its position with the one bound before it.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.like.LikeButton;
import com.cyvilia.mandionline.AnimationUtil;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.models.FilterModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MProductAdapterWithHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    List<Product> productList;
    Context context;
    FilterModel filterModel;
    Animation animation;
    /**
     * View type for the header row, set by the constructors; onCreateViewHolder checks it after
     * TYPE_ITEM, so it must differ from 1 and 3 to get the header layout.
     */
    int TYPE_HEADER = 0;
    /**
     * Adapter position of the row bound last, compared in onBindViewHolder to choose the animation
     * direction.
     */
    int lastPosition = 0;
    boolean isloading = false;
    boolean isended = false;
    int pageNo = 1;
    boolean isadd = false;
    String user;
    String language;
    List<String> permissions;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;

    /**
     * Reads the stored user name and language only once, so later changes to those preferences are
     * not seen by this instance. The permission list from ComFunc.GetUser is checked on every bind
     * and on every header click.
     */
    public MProductAdapterWithHeader(List<Product> productList, Context context, int TYPE_HEADER) {
        this.TYPE_HEADER=TYPE_HEADER;
        this.productList = productList;
        this.context = context;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");

        permissions = ComFunc.GetUser(context).getPERMISSION();
    }

    /**
     * Same as the other constructor, but also keeps the given FilterModel.
     */
    public MProductAdapterWithHeader(List<Product> productList, Context context, int TYPE_HEADER, FilterModel filterModel) {
        this.TYPE_HEADER=TYPE_HEADER;
        this.productList = productList;
        this.context = context;
        this.filterModel = filterModel;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = prefs.getString("name", "");
        language = prefs.getString("language", "");

        permissions = ComFunc.GetUser(context).getPERMISSION();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other type falls through to the RuntimeException below; getItemViewType only yields
        // the header and item types.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_layout, parent, false);

            return new MyViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header1, parent, false);
            return new VHHeader(itemView);
        } else if (viewType == TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new VHloading(itemView);
        }
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Only product rows are filled with data; the header and loading holders get no data here.
        if (holder instanceof MyViewHolder) {

            // position 0 is the header, so items are shifted by one
            final Product model = productList.get(position - 1);
            final MyViewHolder myHolder = (MyViewHolder) holder;

            myHolder.txtName.setText(model.getTRADENAME());


            // The label shows the rate type as stored, for example Price/kg.
            myHolder.txtPriceLable.setText("Price/" + model.getRATETYPE());

            // Per-kg prices keep two decimals through String.format in the default locale, e.g.
            // 1234.567 becomes PKR 1234.57 with a dot decimal. Other rate types are rounded, then
            // grouped by the formatter, e.g. 1234.567 becomes PKR 1,235 with comma grouping.
            if (model.getRATETYPE().equals("kg")) {


                // The credit line is blanked when there is no credit price, when the user is a
                // guest, or when the cashcreditratevisibilty permission is missing; guests also
                // lose the (Cash) suffix.
                if (model.getCREDITPRICE() == 0 || user.equals("guest") || !permissions.contains("cashcreditratevisibilty")) {
                    if (user.equals("guest")) {

                        myHolder.txtCraditPrice.setText(" ");
                        myHolder.txtPrice.setText("PKR " + String.format("%.2f", model.getCASHPRICE()));
                    } else {
                        myHolder.txtCraditPrice.setText(" ");
                        myHolder.txtPrice.setText("PKR " + String.format("%.2f", model.getCASHPRICE()) + " (Cash)");
                    }

                } else {
                    myHolder.txtPrice.setText("PKR " + String.format("%.2f", model.getCASHPRICE()) + " (Cash)");
                    myHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", model.getCREDITPRICE()) + " (Credit) " + model.getDUEDAYS() + " Days");
                }
            } else {
                // Same visibility rules as the per-kg branch, but with whole, grouped prices.
                if (model.getCREDITPRICE() == 0 || user.equals("guest") || !permissions.contains("cashcreditratevisibilty")) {
                    if (user.equals("guest")) {

                        myHolder.txtCraditPrice.setText(" ");
                        myHolder.txtPrice.setText("PKR " + formatter.format(Math.round(model.getCASHPRICE())));
                    } else {
                        myHolder.txtCraditPrice.setText(" ");
                        myHolder.txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(model.getCASHPRICE())) + " (Cash)"));
                    }
                } else {

                    myHolder.txtPrice.setText("PKR " + String.valueOf(formatter.format(Math.round(model.getCASHPRICE())) + " (Cash)"));
                    myHolder.txtCraditPrice.setText("PKR " + formatter.format(Math.round(model.getCREDITPRICE())) + " (Credit) " + model.getDUEDAYS() + " Days");
                }
            }
            // Overwrites the name set above, adding the size in brackets when one is given; an
            // empty size leaves the plain trade name.
            if (model.getSIZE().equals("")) {
                myHolder.txtName.setText(model.getTRADENAME());
            } else {
                myHolder.txtName.setText(model.getTRADENAME() + "(" + model.getSIZE() + ")");
            }

            // Each optional field sets its visibility in both branches, because a recycled holder
            // keeps the state of the product it showed before.
            if (model.getTRADEMARK().equals("")) {
                myHolder.txtTradeMark.setVisibility(View.GONE);
            } else {
                myHolder.txtTradeMark.setVisibility(View.VISIBLE);
                myHolder.txtTradeMark.setText(" | " + model.getTRADEMARK());
            }
            if (model.getREMARKS().equals("")) {
                myHolder.txtRemarks.setVisibility(View.GONE);
            } else {
                myHolder.txtRemarks.setVisibility(View.VISIBLE);
                myHolder.txtRemarks.setText(" | " + model.getREMARKS());
            }
            if (model.getSLOCATION().equals("")) {
                myHolder.txtLocation.setVisibility(View.GONE);
            } else {
                myHolder.txtLocation.setVisibility(View.VISIBLE);
                myHolder.txtLocation.setText(model.getSLOCATION());
            }
            // The favourite state comes from a string field; only the exact text true marks the
            // row as liked.
            if (model.getISFAV().equals("true")) {
                myHolder.favrotIcon.setLiked(true);
            } else {
                myHolder.favrotIcon.setLiked(false);
            }
            // Rows whose seller name matches the current user, ignoring case, get a blue
            // background and the verified badge; other rows are reset to white with no badge.
            if (!model.getSellerName().equalsIgnoreCase(user)) {
                myHolder.txtMyTrade.setBackgroundColor(Color.WHITE);
                myHolder.verfiedp.setBackground(null);
            } else {
                myHolder.txtMyTrade.setBackgroundColor(Color.BLUE);
                myHolder.verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_seller));
            }

            // The spinner is shown before each load and hidden by the listener whether the first
            // image arrives or fails. The product must have at least one image URL, since get(0)
            // is read.
            myHolder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(model.getIMAGES().get(0))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            myHolder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its own handling of the
                            // target, so the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            myHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(( (MyViewHolder) holder).imageView);
            myHolder.txtName.setSelected(true);
        } else if (holder instanceof VHloading) {
            VHloading vHloading = (VHloading) holder;
        } else if (holder instanceof VHHeader) {
            VHHeader vHHeader = (VHHeader) holder;

        }
        // A position above the one bound last counts as scrolling down and animates with true; any
        // other position animates with false. The header and product rows are treated alike.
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
     * Returns the adapter's own list reference, so changes made through it change what the adapter
     * shows once it is notified.
     */
    public List<Product> getProductList() {
        return productList;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so the header is hidden too; otherwise the header adds
        // one row.
        if (productList.size() == 0)
            return 0;
        return productList.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice, txtCraditPrice, txtMyTrade, txtPriceLable, txtSize, txtTradeMark, txtRemarks, txtLocation,txtYear;
        TextView verfiedp;
        ImageView imageView;
        ProgressBar progressBar;
        LikeButton favrotIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = (TextView) itemView.findViewById(R.id.txtPname);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            txtCraditPrice = (TextView) itemView.findViewById(R.id.txtCraditPrice);
            txtMyTrade = (TextView) itemView.findViewById(R.id.txtMyTrade);
            txtPriceLable = (TextView) itemView.findViewById(R.id.txtPriceLable);
            txtSize = (TextView) itemView.findViewById(R.id.txtSizePR);
            txtTradeMark = (TextView) itemView.findViewById(R.id.txtTradeMarkPR);
            txtRemarks = (TextView) itemView.findViewById(R.id.txtRemarksPR);
            txtLocation = (TextView) itemView.findViewById(R.id.txtLocationPR);
            verfiedp = itemView.findViewById(R.id.verifedP);
            progressBar = itemView.findViewById(R.id.imgprogressbar);
            favrotIcon = itemView.findViewById(R.id.favrotIcon);


        }



    }

    /**
     * Indexes the list directly, with no header offset, so callers pass a list index, not an
     * adapter position.
     */
    public Product get(int position) {
        return productList.get(position);
    }

    /**
     * Position 0 is the header; every other position is a product.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    class VHloading extends RecyclerView.ViewHolder {
        GifImageView loading;
        TextView txtLoading;

        public VHloading(View itemView) {
            super(itemView);
            loading = (GifImageView) itemView.findViewById(R.id.loading);
             txtLoading = itemView.findViewById(R.id.txtLoading);
        }
    }

    /**
     * Header holder whose retry view works as the sell button.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView retry;
        private ArrayList<String> ImagesArray = new ArrayList<>();

        public VHHeader(View itemView) {
            super(itemView);
            retry = itemView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users with the tradesale permission go to SellActivity; others see the
                    // message that ComFunc.getStrE returns for the stored language.
                    if (permissions.contains("tradesale")) {
                        Log.d("clicked", "sell clicked");
                        Intent i = new Intent(context, SellActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context
                        // is not an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        ComFunc.getStrE(context, language).show();
                    }
                }
            });

        }
    }
}
