/*
 * Feeds a RecyclerView with products offered for sale, putting a header row at position 0 and one
 * product row at each later position, mapped to productList index position - 1. Which activity the
 * context is decides the header layout and what its retry view opens. The user's permission
 * strings decide whether that opens SellActivity or BuyActivity. Each product row fills its text
 * fields, runs a countdown from the product's life value, and removes the product from the shared
 * list when the countdown ends. It also loads the first image through Glide and shows an offer
 * count on a red-tinted tooltip background.
 */
package com.cyvilia.mandionline.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.BuyActivity;
import com.cyvilia.mandionline.activities.MySellingQuotes;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.activities.SellingProductList;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;

import java.util.List;
import java.util.Timer;

public class SellProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps the same list object it was given, so the removal in a row's countdown
     * onFinish also changes the caller's list.
     */
    List<ProductSellModel> productList;
    Context context;
    /**
     * Read once in the constructor, so permission changes made later are not seen by this adapter.
     */
    List<String> permissions;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public SellProductAdapter(List<ProductSellModel> productList, Context applicationContext) {
        this.productList = productList;
        this.context = applicationContext;
        permissions = ComFunc.GetUser(context).getPERMISSION();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM falls into the header branch, and getItemViewType
        // returns that only for position 0.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_row_sell, parent, false);
            return new MyViewHolder(view);
        } else {
            // The header layout depends on the hosting activity: one for MySellingQuotes, one for
            // SellingProductList and a third for any other context.
            if ((Activity) context instanceof MySellingQuotes) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.product_adapter_header1, parent, false);
                return new VHHeader(view);
            } else if (context instanceof SellingProductList) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.product_adapter_header_sell1, parent, false);
                return new VHHeader(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.product_adapter_header_sell, parent, false);
                return new VHHeader(view);
            }
        }
    }


    /**
     * Holds the header row's retry view and, on SellingProductList only, the erow1 image that
     * onBindViewHolder animates.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView retry;
        ImageView erow1;

        public VHHeader(View itemView) {
            super(itemView);
            retry = itemView.findViewById(R.id.retry);
            // erow1 is looked up only for SellingProductList and stays null elsewhere, which
            // matches the same check in onBindViewHolder before animating it.
            if (context instanceof SellingProductList) {
                erow1 = itemView.findViewById(R.id.erow1);
            }
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On MySellingQuotes the retry view leads to SellActivity, while every other
                    // context leads to BuyActivity, each behind its own permission string.
                    if (((Activity) context) instanceof MySellingQuotes) {
                        if (permissions.contains("tradesale")) {
                            Intent intent = new Intent(itemView.getContext(), SellActivity.class);
                            // The new-task flag lets startActivity work from whatever Context the
                            // item view holds.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            itemView.getContext().startActivity(intent);
                        } else {
                            // Without the needed permission, the result of ComFunc.getStrE is
                            // shown and no activity is started.
                            ComFunc.getStrE(context, "english").show();
                        }
                    } else if (permissions.contains("tradebuy")) {
                        Intent intent = new Intent(itemView.getContext(), BuyActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        itemView.getContext().startActivity(intent);
                    } else {
                        ComFunc.getStrE(context, "english").show();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Position 0 is the header, so item rows are offset by one: position 1 reads
            // productList index 0 and position 3 reads index 2.
            final ProductSellModel product = productList.get(position - 1);
            ((MyViewHolder) holder).setIsRecyclable(false);
            if (product.getQUOTES().size() == 0) {
                ((MyViewHolder) holder).count.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).count.setVisibility(View.GONE);
                ((MyViewHolder) holder).count.setText(String.valueOf(product.getQUOTES().size()));
            }
            ((MyViewHolder) holder).hour = product.getLIFEH();
            ((MyViewHolder) holder).min = product.getLIFEM();
            ((MyViewHolder) holder).sec = product.getLIFES();
            ((MyViewHolder) holder).txtName.setText(product.getTRADENAME() + product.getSIZE());
            ((MyViewHolder) holder).txtName.setSelected(true);
            ((MyViewHolder) holder).txtPriceLable.setVisibility(View.GONE);
            ((MyViewHolder) holder).txtmqty.setText(product.getMQTY() + " KG");
            ((MyViewHolder) holder).txtPrice.setVisibility(View.GONE);
            ((MyViewHolder) holder).txtCraditPrice.setVisibility(View.GONE);
            // Each optional text field is set from the model, with an empty model value giving an
            // empty label.
            if (product.getSIZE().equals("")) {
                ((MyViewHolder) holder).txtSize.setText("");
            } else {
                ((MyViewHolder) holder).txtSize.setText(product.getSIZE());
            }
            if (product.getTRADEMARK().equals("")) {
                ((MyViewHolder) holder).txtTradeMark.setText("");
            } else {
                ((MyViewHolder) holder).txtTradeMark.setText(product.getTRADEMARK());
            }
            if (product.getREMARKS().equals("")) {
                ((MyViewHolder) holder).txtRemarks.setText("");
            } else {
                ((MyViewHolder) holder).txtRemarks.setText(product.getREMARKS());
            }
            if (product.getSLOCATION().equals("")) {
                ((MyViewHolder) holder).txtLocation.setText("");
            } else {
                ((MyViewHolder) holder).txtLocation.setText(product.getSLOCATION());
            }
            if (product.getYEAR().equals("")) {
                ((MyViewHolder) holder).txtYear.setText("");
            } else {
                ((MyViewHolder) holder).txtYear.setText(product.getYEAR());
            }
            // PTYPE 0 shows Cash, 1 shows Cash & Credit and 2 shows Credit. Any other value leaves
            // the layout's own text, since this holder is freshly inflated.
            if (product.getPTYPE() == 0) {
                ((MyViewHolder) holder).txtSellOn.setText("Cash");
            }
            if (product.getPTYPE() == 1) {
                ((MyViewHolder) holder).txtSellOn.setText("Cash & Credit");
            }
            if (product.getPTYPE() == 2) {
                ((MyViewHolder) holder).txtSellOn.setText("Credit");
            }
            ((MyViewHolder) holder).txtLife.setTime(Long.decode(String.valueOf(product.getlIFE())));
            ((MyViewHolder) holder).txtLife.setPrefixText("Buying Trade Expires in");
            ((MyViewHolder) holder).txtLife.startCountDown();
            ((MyViewHolder) holder).txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
                // Ticks need no extra work because the CountDownTimerView handles its own display
                // between the start and finish.
                @Override
                public void onTick(long time) {

                }

                // When the product's life runs out, the product is dropped from the list and the
                // whole list redraws.
                @Override
                public void onFinish() {
                    ((MyViewHolder) holder).txtLife.setText("Buying Trade Expired");
                    // Removal is by object rather than by position, so it still finds the product
                    // even if earlier rows were removed first.
                    productList.remove(product);
                    // A full refresh is used because the row's current adapter position is not
                    // tracked here, and every later row shifts up by one.
                    notifyDataSetChanged();
                }
            });
            // The offer badge is the parent of count1. With zero offers the whole badge is hidden;
            // otherwise it gets a red-tinted up-arrow tooltip background and text such as "3
            // Offer".
            if(product.getOFFERS()==0){
                ((View) ((MyViewHolder) holder).count1.getParent()).setVisibility(View.GONE);
            }else{
                setTipBackground(((View) ((MyViewHolder) holder).count1.getParent()),R.drawable.tooltip_arrow_up, context.getResources().getColor(R.color.red));
                ((MyViewHolder) holder).count1.setText(product.getOFFERS()+" Offer");
            }
            // The stored user name defaults to an empty string and is trimmed before it is
            // compared with the product's MEMBER.
            String userName = PreferenceManager.getDefaultSharedPreferences(context).getString("name", "");
            // Products whose MEMBER matches the current user get a blue marker and the verified
            // buyer badge; all others get a white marker and no badge.
            if (!product.getMEMBER().equals(userName.trim())) {
                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.WHITE);
                ((MyViewHolder) holder).verfiedp.setBackground(null);
            } else {
                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.BLUE);
                ((MyViewHolder) holder).verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_buyer));
            }
            ((MyViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            // The progress bar shown just before this call is hidden from either callback, so it
            // disappears whether the image loads or fails.
            Glide.with(context).load(product.getIMG1()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                    // Returning false leaves Glide to do its normal handling of the failure on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide place the loaded drawable into imageView itself.
                    return false;
                }
            }).into(((MyViewHolder) holder).imageView);
        } else if (holder instanceof VHHeader && context instanceof SellingProductList) {
            // Only the SellingProductList header has erow1 set, so it is the only header animated.
            ComFunc.animateView(((VHHeader) holder).erow1, context);
        }
    }
    /**
     * Tints the given drawable resource with the color and makes it the view's background.
     */
    private static void setTipBackground(View view , @DrawableRes int drawableId, @ColorInt int color) {
        Drawable drawable = getTintedDrawable(view.getContext(), drawableId, color);
        setViewBackground(view, drawable);
    }

    /**
     * On Lollipop and later the drawable is tinted with setTint. Older versions use a SRC_ATOP
     * color filter, which paints the color over the drawable's opaque pixels. A null drawable is
     * returned untouched.
     */
    private static Drawable getTintedDrawable(Context context, @DrawableRes int drawableId, @ColorInt int color) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableId, null);
            if (drawable != null) drawable.setTint(color);
        } else {
            drawable = context.getResources().getDrawable(drawableId);
            if (drawable != null) drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }
    /**
     * On Lollipop and later setBackground is used; older versions use setBackgroundDrawable.
     */
    private static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty product list still shows the header alone:
        // size 0 gives a count of 1.
        return productList.size() + 1;
    }

    /**
     * Holds the views of one product row, looked up once by id when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtSize, txtTradeMark, txtRemarks, txtLocation
                , txtYear, txtSellOn, txtmqty, txtPrice, txtMyTrade, txtCraditPrice, txtPriceLable,verfiedp,count,count1;
        ImageView imageView;
        ProgressBar progressBar;
        TextView txtPacking;
        CountDownTimerView txtLife;
        Integer hour, min, sec;
        Timer swipeTimer;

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
            txtmqty = view.findViewById(R.id.mqty);
            txtYear = view.findViewById(R.id.txtCYear);
            txtSellOn = view.findViewById(R.id.txtSellOn);
            verfiedp=view.findViewById(R.id.verifedP);
            progressBar = view.findViewById(R.id.imgprogressbar);
            txtLife = view.findViewById(R.id.txtLife);
            count = view.findViewById(R.id.count);
            count1 = view.findViewById(R.id.count1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a product row.
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }
}
