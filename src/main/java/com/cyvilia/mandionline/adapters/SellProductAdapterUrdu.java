/*
 * Shows a header row followed by one Urdu row per sell trade in a RecyclerView, with the header at
 * position 0 and every product shifted down by one. The host activity's type decides which header
 * layout is inflated. It also decides where the header's button leads, gated by the user's
 * permission list. Each product row starts a countdown from the product's life value. When the
 * countdown ends, the product is removed from the same list the caller passed in and the whole
 * adapter is refreshed. The stored user name and permissions are read once, in the constructor,
 * and used by every bind and click.
 */
package com.cyvilia.mandionline.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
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
import com.cyvilia.mandionline.activities.BuyActivityUrdu;
import com.cyvilia.mandionline.activities.MySellingQuotes;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.activities.SellingProductList;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;

import java.util.List;

@SuppressWarnings("all")
public class SellProductAdapterUrdu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns TYPE_HEADER only for position 0 and TYPE_ITEM for every other
     * position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Context context;
    List<ProductSellModel> productList;
    /**
     * Stored user name, compared with each product's member to mark the user's own trades.
     */
    String name;
    /**
     * Permission strings checked when the header button is clicked ("tradesale" or "tradebuy").
     */
    List<String> permissions;

    /**
     * The list reference is kept, not copied, so removals made when a countdown ends also change
     * the caller's list. Preference and permission values are captured here once and are not
     * re-read while the adapter lives.
     */
    public SellProductAdapterUrdu(List<ProductSellModel> productList, Context context) {

        this.productList = productList;
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        name = preferences.getString("name", "");
        permissions = ComFunc.GetUser(context).getPERMISSION();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM gets a product row. Any other type, which here can only be TYPE_HEADER,
        // gets a header.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row_sell_urdu, parent, false);
                return new MyViewHolder(view);

            default:
                // The context must be an Activity, or the cast throws ClassCastException.
                // MySellingQuotes and SellingProductList each get their own header layout, and any
                // other activity gets the default sell header.
                if ((Activity) context instanceof MySellingQuotes) {
                    View headview = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header1_urdu, parent, false);
                    return new VHHeader(headview);
                } else if ((Activity) context instanceof SellingProductList) {
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header_sell_urdu1, parent, false);
                    return new VHHeader(view1);
                } else {
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_adapter_header_sell_urdu, parent, false);
                    return new VHHeader(view1);
                }
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof MyViewHolder) {

            // position 0 is the header, so items are shifted by one
            final ProductSellModel product = productList.get(pos - 1);
            // The holder is marked not recyclable, so RecyclerView will not hand it to another
            // product while this row's countdown and image load are tied to it.
            holder.setIsRecyclable(false);
            if (product.getQUOTES().size() == 0) {
                ((MyViewHolder) holder).count.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).count.setVisibility(View.GONE);
                ((MyViewHolder) holder).count.setText(String.valueOf(product.getQUOTES().size()));
            }
            ((MyViewHolder) holder).txtName.setText(product.getUTRADENAME() + product.getUSZIE());

            ((MyViewHolder) holder).txtPriceLable.setVisibility(View.GONE);
            ((MyViewHolder) holder).txtmqty.setText(product.getMQTY() + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
            ((MyViewHolder) holder).txtPrice.setVisibility(View.GONE);

            ((MyViewHolder) holder).txtCraditPrice.setVisibility(View.GONE);
            // Visibility is decided by the SIZE field, while the text shown is the USZIE value.
            if (product.getSIZE().equals("")) {
                ((MyViewHolder) holder).txtSize.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).txtSize.setText(product.getUSZIE());
            }

            product.getTRADEMARK().equals("");
            product.getREMARKS().equals("");
            product.getCOUNTRY().equals("");
            // An empty year hides the field; otherwise the year text is shown as is.
            if (product.getYEAR().equals("")) {
                ((MyViewHolder) holder).txtYear.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).txtYear.setText(product.getYEAR());
            }
            // PTYPE values 0, 1 and 2 each select a fixed label. Any other value leaves whatever
            // text the layout already holds.
            if (product.getPTYPE() == 0) {
                ((MyViewHolder) holder).txtSellOn.setText("\u0646\u0642\u062f");
            }
            if (product.getPTYPE() == 1) {
                ((MyViewHolder) holder).txtSellOn.setText("\u0646\u0642\u062f \u0627\u0648\u0631 \u0627\u062f\u06be\u0627\u062f");
            }
            if (product.getPTYPE() == 2) {
                ((MyViewHolder) holder).txtSellOn.setText("\u0627\u062f\u06be\u0627\u062f");
            }
            // As with size, the PACKING field decides visibility, while the UPACKING value is the
            // text shown.
            if (product.getPACKING().equals("")) {
                ((MyViewHolder) holder).txtPacking.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).txtPacking.setText(product.getUPACKING());
            }

            ((MyViewHolder) holder).txtLife.setTime(Long.decode(String.valueOf(product.getlIFE())));
            ((MyViewHolder) holder).txtLife.setPrefixText("\u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u062a\u062c\u0627\u0631\u062a \u0645\u06cc\u0639\u0627\u062f");
            ((MyViewHolder) holder).txtLife.startCountDown();

            ((MyViewHolder) holder).txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // expired trades are dropped from the list
                    ((MyViewHolder) holder).txtLife.setText("\u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u062a\u062c\u0627\u0631\u062a \u0645\u06cc\u0639\u0627\u062f \u062e\u062a\u0645 \u06c1\u0648\u0626\u06cc");
                    productList.remove(product);
                    notifyDataSetChanged();
                }
            });

            // With zero offers the badge's parent view is hidden. Otherwise the parent gets a
            // red-tinted arrow background and the badge shows the offer count followed by a fixed
            // suffix.
            if (product.getOFFERS() == 0) {
                ((View) ((MyViewHolder) holder).count1.getParent()).setVisibility(View.GONE);
            } else {
                setTipBackground((View) ((MyViewHolder) holder).count1.getParent(), R.drawable.tooltip_arrow_up,
                        context.getResources().getColor(R.color.red));
                ((MyViewHolder) holder).count1.setText(product.getOFFERS() + " \u0627\u0653\u0641\u0631");
            }

            // Only an exact match against the trimmed stored name marks the trade as the user's
            // own, with a blue background and the badge drawable. Every other row gets white and
            // no badge.
            if (!product.getMEMBER().equals(name.trim())) {
                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.WHITE);
                ((MyViewHolder) holder).verfiedp.setBackground(null);
            } else {
                ((MyViewHolder) holder).txtMyTrade.setBackgroundColor(Color.BLUE);
                ((MyViewHolder) holder).verfiedp.setBackground(context.getResources().getDrawable(R.drawable.verified_badge_buyer));
            }
            ((MyViewHolder) holder).progressBar.setVisibility(View.VISIBLE);

            // The spinner was made visible just before this load. Both callbacks hide it, and
            // returning false lets Glide still place the image or its error result into the
            // ImageView.
            Glide.with(context).load(product.getIMG1())
                    .listener(new RequestListener<Drawable>() {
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

        } else if (holder instanceof VHHeader) {

            // erow1 is only looked up in VHHeader when the host is SellingProductList, so the
            // animation is limited to that same case.
            if (context instanceof SellingProductList) {
                ComFunc.animateView(((VHHeader) holder).erow1, context);
            }
        }
    }

    /**
     * Tints the drawable, then sets it as the view's background using the API-appropriate call.
     */
    @SuppressLint("NewApi")
    private static void setTipBackground(View view, int drawableResId, int color) {
        Drawable drawable = getTintedDrawable(view.getContext(), drawableResId, color);
        setViewBackground(view, drawable);
    }

    @SuppressLint("NewApi")
    private static Drawable getTintedDrawable(Context context, int drawableResId, int color) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableResId, null);
            if (drawable != null) {
                drawable.setTint(color);
            }
        } else {
            drawable = context.getResources().getDrawable(drawableResId);
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return drawable;
    }

    @SuppressLint("NewApi")
    private static void setViewBackground(View view, Drawable background) {
        // setBackground only exists from API 16; setBackgroundDrawable is the older equivalent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty list still shows one header row.
        return productList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView retry;
        ImageView erow1;

        public VHHeader(View itemView) {
            super(itemView);

            // Every header layout must contain a view with this id, because retry is used without
            // a null check.
            retry = itemView.findViewById(R.id.retry);

            if (context instanceof SellingProductList) {
                erow1 = itemView.findViewById(R.id.erow1);
            }


            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In MySellingQuotes the button needs "tradesale" and opens SellActivity. Any
                    // other host needs "tradebuy" and opens BuyActivityUrdu. Without the
                    // permission, whatever ComFunc.getStrE returns is shown instead.
                    if ((Activity) context instanceof MySellingQuotes) {
                        if (permissions.contains("tradesale")) {
                            Intent intent = new Intent(itemView.getContext(), SellActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the view's
                            // context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            itemView.getContext().startActivity(intent);
                        } else {
                            ComFunc.getStrE(context, "english").show();
                        }
                    } else {
                        if (permissions.contains("tradebuy")) {
                            Intent intent1 = new Intent(itemView.getContext(), BuyActivityUrdu.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            itemView.getContext().startActivity(intent1);
                        } else {
                            ComFunc.getStrE(context, "english").show();
                        }
                    }


                }
            });
        }
    }


    /**
     * Caches the row's views once per holder. Every id looked up here is expected in
     * product_row_sell_urdu.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice, txtCraditPrice, txtMyTrade, txtPriceLable, txtSize, txtTradeMark, txtRemarks, txtLocation, txtmqty, txtYear, txtSellOn, txtPacking;
        ImageView imageView;
        CountDownTimerView txtLife;
        TextView count;
        TextView count1, verfiedp;
        ProgressBar progressBar;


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
            txtPacking = view.findViewById(R.id.txtPackingSell);
            verfiedp = view.findViewById(R.id.verifedP);
            progressBar = view.findViewById(R.id.imgprogressbar);
            txtLife = view.findViewById(R.id.txtLife);
            count = view.findViewById(R.id.count);
            count1 = view.findViewById(R.id.count1);

        }
    }
}
