/*
 * Binds a list of Product records into a RecyclerView for an Urdu screen, drawing each row with
 * the Urdu trade name, formatted cash and credit prices, size, trademark, remarks, location, a
 * seller badge, the favourite state and a Glide-loaded image. The header type given at
 * construction sets the row layout: getItemCount and getItemViewType keep position 0 for a header
 * row unless the type is 2, and onBindViewHolder undoes that shift when it picks a product. The
 * user name, language and permission list are read once in the constructor. They decide whether
 * the credit-price line shows and whether the header's sell action runs. lastPosition is shared by
 * every bind and sets the scroll direction passed to the row animation.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter for the Urdu product list. When the list is non-empty and the header type is not 2,
 * position 0 is a header row and product i is shown at position i + 1.
 */
public class MProductAdapterUrdu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Groups whole numbers in threes with no decimals; for non-kg rates a cash price of 1234567.6
     * is rounded to 1234568 and shown as 1,234,568.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Holds the header type passed to the constructor. It is both the view type returned for
     * position 0 and a mode switch, where 2 means there is no header row at all.
     */
    int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;
    /**
     * Adapter position of the most recent bind, compared with the next bound position to tell
     * whether the list is moving forward.
     */
    int lastPosition = 0;
    Context context;
    List<Product> productList;
    boolean isloading = false, isended = false;
    int pageNo = 1;
    boolean isadd = false;
    /**
     * User name from preferences, empty when unset; the value "guest" hides the credit line and
     * drops the (نقد) tag from prices.
     */
    String user;
    String language;
    FilterModel filterModel;
    Typeface face;
    /**
     * Permission names of the current user, fetched once in the constructor;
     * "cashcreditratevisibilty" is checked in row binding and "tradesale" in the header.
     */
    List<String> permissions;

    /**
     * Reads the user name and language from the default shared preferences, loads the Nastaliq
     * typeface from assets for overrideFonts, and fetches the permission list. The product list is
     * held by reference, so later changes the caller makes to it appear after a notify call.
     */
    public MProductAdapterUrdu(List<Product> productList, Context context, int headertype) {
        this.TYPE_HEADER = headertype;
        this.productList = productList;
        this.context = context;
        this.face = Typeface.createFromAsset(context.getAssets(), "fonts/mehr_nastaliq.ttf");
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = pref.getString("name", "");
        this.language = pref.getString("language", "");
        this.permissions = ComFunc.GetUser(context).getPERMISSION();
    }

    /**
     * Does the same preference and permission setup as the other constructor and also keeps the
     * given filter model.
     */
    public MProductAdapterUrdu(List<Product> productList, Context context, int headertype, FilterModel filterModel) {
        this.TYPE_HEADER = headertype;

        this.productList = productList;
        this.context = context;
        this.filterModel = filterModel;
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        user = pref.getString("name", "");
        this.language = pref.getString("language", "");
        this.permissions = ComFunc.GetUser(context).getPERMISSION();
    }

    /**
     * Compares viewType with the item, header and loading types in that order and inflates the
     * matching layout; a viewType that matches none of them throws a RuntimeException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodcut_row_layout_urdu, parent, false);
            return new MyViewHolder(view);

        } else if (viewType == TYPE_HEADER) {
            //inflate your layout and pass it to view holder
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header1_urdu, parent, false);
            return new VHHeader(view);


        } else if (viewType == TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
            return new VHloading(view);

        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    /**
     * Only item rows get data. Header and loading holders fall through untouched, but every
     * holder, whatever its type, goes through the scroll animation at the end.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mainHolder, final int position) {
        if (mainHolder instanceof MyViewHolder) {
            // position 0 is the header unless the header type is 2, so items are shifted by one
            final Product product = productList.get(TYPE_HEADER == 2 ? position : position - 1);
            MyViewHolder holder = (MyViewHolder) mainHolder;

            // Sets the plain Urdu trade name first; the size block below may overwrite it with a
            // size suffix.
            holder.txtName.setText(product.getUTRADENAME());
            holder.txtPriceLable.setText("نرخ / " + product.getuRATETYPE() + "");
            // Only the exact rate type "kg" keeps two decimals, so 12.5 prints as 12.50; every
            // other rate type is rounded to a whole, comma-grouped number by formatter.
            if (product.getRATETYPE().equals("kg")) {
                // The credit line appears only when the credit price is non-zero and the user is
                // not a guest, and the user must also hold "cashcreditratevisibilty".
                if (product.getCREDITPRICE().floatValue() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty")) {
                    holder.txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");
                    holder.txtCraditPrice.setText(String.format("%.2f", product.getCREDITPRICE()) + " روپے (ادھار) " + product.getDUEDAYS() + " یوم");
                } else if (user.equals("guest")) {
                    // In the guest branch the credit line is blanked and the cash price carries no
                    // (نقد) tag.
                    holder.txtCraditPrice.setText("");
                    holder.txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے");

                } else {
                    // This branch covers non-guests who lack the permission or whose credit price
                    // is zero. The credit text is cleared because a recycled holder may still show
                    // the previous product's credit line.
                    holder.txtCraditPrice.setText("");
                    holder.txtPrice.setText(String.format("%.2f", product.getCASHPRICE()) + " روپے (نقد)");
                }

            } else {
                // Outside kg rates, the credit line needs "cashcreditratevisibilty" as well.
                if (product.getCREDITPRICE().floatValue() != 0 && !user.equals("guest") && permissions.contains("cashcreditratevisibilty")) {
                    // Math.round of a float returns an int, so 99.5 becomes 100 before it is
                    // grouped.
                    holder.txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE().floatValue())) + " روپے (نقد)");
                    holder.txtCraditPrice.setText(formatter.format(Math.round(product.getCREDITPRICE().floatValue())) + " روپے (ادھار) " + product.getDUEDAYS() + " یوم");
                } else if (user.equals("guest")) {
                    holder.txtCraditPrice.setText("");
                    holder.txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE().floatValue())) + " روپے");

                } else {
                    holder.txtCraditPrice.setText("");
                    holder.txtPrice.setText(formatter.format(Math.round(product.getCASHPRICE().floatValue())) + " روپے (نقد)");
                }
            }
            // An empty SIZE clears txtSize and leaves the plain name. Otherwise the size goes into
            // the name in parentheses, using USZIE when it is non-empty and SIZE when it is not.
            if (product.getSIZE().equals("")) {
                holder.txtSize.setText("");

            } else {
                if (product.getUSZIE().equals("")) {
                    holder.txtName.setText(product.getUTRADENAME() + "(" + product.getSIZE() + ")");
                } else {
                    holder.txtName.setText(product.getUTRADENAME() + "(" + product.getUSZIE() + ")");
                }

            }
            // Trademark, remarks and location each test the base field for emptiness but display
            // the Urdu field. Remarks and location are hidden with GONE rather than blanked.
            if (!product.getTRADEMARK().equals("")) {
                holder.txtTradeMark.setText(" | " + product.getUTRADEMARK());
            } else {
                holder.txtTradeMark.setText("");
            }
            if (product.getREMARKS().equals("")) {
                holder.txtRemarks.setVisibility(View.GONE);
            } else {
                holder.txtRemarks.setVisibility(View.VISIBLE);
                holder.txtRemarks.setText(product.getUREMARKS());
            }
            if (product.getSLOCATION().equals("")) {
                holder.txtLocation.setVisibility(View.GONE);
            } else {
                holder.txtLocation.setVisibility(View.VISIBLE);
                holder.txtLocation.setText(product.getUSLOCATION());

            }
            // Rows whose seller name matches the stored user, ignoring case, are marked blue with
            // the verified seller badge. Both branches set both views because holders are reused
            // for other products.
            if (!product.getSellerName().equalsIgnoreCase(user)) {
                holder.txtMyTrade.setBackgroundColor(Color.WHITE);
                holder.verfiedp.setBackground(null);
            } else {
                holder.txtMyTrade.setBackgroundColor(Color.BLUE);
                holder.verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_seller));

            }
            // Only the exact string "true" marks a favourite; the else branch resets any like
            // state left over from a recycled row.
            if (product.getISFAV().equals("true")) {
                holder.favrotIcon.setLiked(true);
            } else {
                holder.favrotIcon.setLiked(false);
            }
            // The spinner is shown before each load and hidden by either listener callback, so it
            // disappears on success and on failure alike. Only the first image URL is loaded.
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(context).load(product.getIMAGES().get(0)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ((MyViewHolder) mainHolder).progressBar.setVisibility(View.GONE);
                    // Returning false leaves Glide to apply its usual failure handling to the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ((MyViewHolder) mainHolder).progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the drawable into imageView itself.
                    return false;
                }
            }).into(holder.imageView);

        } else if (mainHolder instanceof VHloading) {

        } else if (mainHolder instanceof VHHeader) {

        }
        // A position higher than the previous bind counts as forward scrolling and passes true to
        // AnimationUtil.animate; moving back or rebinding the same position passes false.
        if (position > lastPosition) {

            AnimationUtil.animate(mainHolder, true);
        } else {
            AnimationUtil.animate(mainHolder, false);
        }
        lastPosition = position;
    }

    /**
     * Returns the same list object the adapter reads from, not a copy.
     */
    public List<Product> getProductList() {
        return productList;
    }


    @Override
    public int getItemCount() {
        // An empty list returns 0 so the header is not shown on its own. Otherwise one extra row
        // is counted for the header, unless the header type is 2.
        if (productList.size() == 0) {
            return 0;
        }
        return TYPE_HEADER == 2 ? productList.size() : productList.size() + 1;
    }

    /**
     * Position 0 returns the stored header type itself unless it is 2, and every other position is
     * an item. For example, with header type 0 and three products, positions 0 to 3 map to the
     * header, product 0, product 1 and product 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (TYPE_HEADER != 2) {
                return TYPE_HEADER;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * Walks the view tree depth first, giving each TextView leaf the typeface loaded in the
     * constructor and removing its font padding. An exception is swallowed at the level where it
     * happens.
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
     * Walks the tree recursively and marks each empty EditText leaf with a "required" error. A
     * leaf returns true when it has a selection or text, and false when it was marked. For a group
     * the children's results are not combined, so the group's own result stays true. Exceptions
     * are swallowed and the current flag is returned.
     */
    private boolean validate(final Context context, final View v) {
        boolean valid = true;
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    validate(context, vg.getChildAt(i));
                }
            } else if (v instanceof SearchableSpinner) {
                if (((SearchableSpinner) v).getSelectedItem() != null) {
                    return true;
                }
                ((TextView) ((SearchableSpinner) v).getSelectedItem()).setError("required");
                valid = false;
            } else if (v instanceof EditText) {
                if (((EditText) v).getText().length() != 0) {
                    return true;
                }
                ((EditText) v).setError("required");
                valid = false;
            }
        } catch (Exception e) {

        }
        return valid;
    }


    /**
     * Holds the views of one product row, looked up once per inflated layout so binding does no
     * searching.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice, txtYear, txtCraditPrice, txtMyTrade, txtPriceLable, txtSize, txtTradeMark, txtRemarks, txtLocation, verfiedp;
        ImageView imageView;
        LikeButton favrotIcon;
        ProgressBar progressBar;

        public MyViewHolder(View itemView) {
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
            verfiedp = (TextView) itemView.findViewById(R.id.verifedP);
            progressBar = (ProgressBar) itemView.findViewById(R.id.imgprogressbar);
            favrotIcon = (LikeButton) itemView.findViewById(R.id.favrotIcon);
        }
    }

    /**
     * Holder for the loading layout with its animated GIF and caption; binding leaves it
     * unchanged.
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
     * Header holder whose retry view starts the sell flow.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView retry;
        private ArrayList<String> ImagesArray = new ArrayList<>();

        public VHHeader(View itemView) {
            super(itemView);
            retry = (TextView) itemView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only users holding "tradesale" reach SellActivity; everyone else gets
                    // whatever ComFunc.getStrE builds for the stored language, shown in place.
                    if (permissions.contains("tradesale")) {
                        Log.d("clicked", "sell clicked");
                        Intent i = new Intent(context, SellActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be
                        // an Activity, and Android refuses to start an activity from a
                        // non-Activity context without it.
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
