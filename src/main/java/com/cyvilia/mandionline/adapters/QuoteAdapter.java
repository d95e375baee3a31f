/*
 * Shows ProductSellModel offers as cards in a RecyclerView, each with a title in the stored
 * language, an offer-count badge, a countdown timer, an image and a verified badge. The
 * constructor reads "language" and "name" from default shared preferences once. When there are
 * more than three items, getItemCount reports Integer.MAX_VALUE and onBindViewHolder maps each
 * position back into the list by modulo. When a card's countdown finishes, its item is removed
 * from the shared list and every row is rebound. The static helpers tint a drawable and set it as
 * a view background, using the older APIs below Lollipop.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;
import com.cyvilia.mandionline.ui.UiUtils;
import com.tomergoldst.tooltips.ToolTip;

import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.SingleItemRowHolder> {


    private List<ProductSellModel> itemsList;
    private Context mContext;
    /**
     * text holds the word added after the offer count; it is reset on each bind according to the
     * language.
     */
    String language, name ,text;
    /**
     * Holds the adapter position of the most recent bind. Once positions wrap, it is not an index
     * into itemsList.
     */
    int position;

    public QuoteAdapter(Context context, List<ProductSellModel> itemsList, int p) {
        this.itemsList = itemsList;
        this.mContext = context;
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(mContext);
        language = sh.getString("language", "");
        name = sh.getString("name","");
        // The caller's starting position; it lasts only until the first bind overwrites it.
        this.position=p;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent, layout_ attributes on the card's root are not applied, and the
        // layout manager supplies default params when the row is added.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.quote_card_row, null);

        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, int i) {

        // Wraps the position around the list: with 5 items, adapter position 12 gives index 12 % 5
        // = 2. getItemCount returns 0 for an empty list, so this modulo never divides by zero.
        int listPosition=i % itemsList.size();
        final ProductSellModel singleItem = itemsList.get(listPosition);
        position=i;

        // A case-insensitive match on "urdu" picks the Urdu trade name. Any other stored value,
        // including an empty one, gives the English name.
        if(language.equalsIgnoreCase("urdu"))
        {
            holder.tvTitle.setText(singleItem.getUTRADENAME());
            text="\u0627\u0653\u0641\u0631";
        }
        else
        {

            holder.tvTitle.setText(singleItem.getTRADENAME());
            text="Offer";
        }
        // getOFFERS must not be null. A count of zero makes the badge transparent and blank.
        // Otherwise the badge's parent gets a red-tinted up-arrow background and text such as "3
        // Offer".
        if(singleItem.getOFFERS().intValue()==0)
        {
            holder.countp.setBackgroundColor(mContext.getResources().getColor(R.color.tranparent));
            holder.count1.setText("");

        }
        else
        {
            setTipBackground((View) holder.count1.getParent(), R.drawable.tooltip_arrow_up,
                    mContext.getResources().getColor(R.color.red));

            holder.count1.setText(singleItem.getOFFERS()+" " + text);
        }
        // getlIFE is passed to the timer as an int; CountDownTimerView decides its unit.
        holder.counter.setTime(singleItem.getlIFE().intValue());
        holder.counter.startCountDown();
        holder.counter.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onFinish() {
                holder.counter.setText("\u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u062a\u062c\u0627\u0631\u062a \u0645\u06cc\u0639\u0627\u062f \u062e\u062a\u0645 \u06c1\u0648\u0626\u06cc");
                // Removes the item by identity rather than by index, so it stays correct if
                // positions shifted since binding. The full refresh also recomputes getItemCount,
                // which falls back to the exact size once three or fewer items remain.
                itemsList.remove(singleItem);
                notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });

        // Any exception thrown while starting the Glide load is caught, so the verified badge
        // below is still set.
        try {
            Glide.with(holder.itemView.getContext()).load(singleItem.getIMG1()).into(holder.itemImage);
        } catch (Exception ee) {
        }
        // getMEMBER must not be null. The null background in this branch clears a badge left on a
        // recycled holder.
        if(!singleItem.getMEMBER().equals(name))
        {
            holder.verfiedp.setBackground(null);

        }
        else {

            holder.verfiedp.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.verified_badge_buyer));
        }
    }
    /**
     * Picks an up-arrow drawable from the tooltip's alignment and swaps the left and right arrows
     * in right-to-left layouts. Any other alignment returns early and leaves the background
     * unchanged.
     */
    private static void setToolTipBelowBackground(View tooltip, ToolTip toolTip) {
        int res;
        switch (toolTip.getAlign()) {
            case ToolTip.ALIGN_CENTER:
                res = R.drawable.tooltip_arrow_up;
                break;
            case ToolTip.ALIGN_LEFT:
                res = UiUtils.isRtl() ? R.drawable.tooltip_arrow_up_right : R.drawable.tooltip_arrow_up_left;
                break;
            case ToolTip.ALIGN_RIGHT:
                res = UiUtils.isRtl() ? R.drawable.tooltip_arrow_up_left : R.drawable.tooltip_arrow_up_right;
                break;
            default:
                return;
        }
        setTipBackground(tooltip, res, toolTip.getBackgroundColor());
    }
    private static void setTipBackground(View view, int resource, int color) {
        setViewBackground(view, getTintedDrawable(view.getContext(), resource, color));
    }
    /**
     * From Lollipop on, the drawable is tinted with setTint. Earlier versions use a SRC_ATOP
     * colour filter, which paints the colour over the drawable's opaque pixels.
     */
    private static Drawable getTintedDrawable(Context context, int resource, int color) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(resource, null);
            if (drawable != null) {
                drawable.setTint(color);
            }
        } else {
            drawable = context.getResources().getDrawable(resource);
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return drawable;
    }

    /**
     * Uses setBackground from Lollipop on and the deprecated setBackgroundDrawable before that,
     * which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    private static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
    @Override
    public int getItemCount() {

        if (null == itemsList) return 0;
        // For example, 3 items give 3 rows, while 4 items give Integer.MAX_VALUE rows.
        if(itemsList.size()<=3)
        {
            return itemsList.size();
        }
        // More than three items scroll endlessly; positions wrap around the list
        return Integer.MAX_VALUE;
    }
    /**
     * Returns the last bound adapter position, or the constructor's value if no row has been bound
     * yet.
     */
    public int getp()
    {
        return position;
    }
    /**
     * Caches one card's child views so that each bind only sets their contents.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView verfiedp;
        ImageView itemImage;
        CountDownTimerView counter;
        TextView count1;
        LinearLayout countp;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            this.verfiedp = (TextView) view.findViewById(R.id.verifedP);
            this.counter = (CountDownTimerView) view.findViewById(R.id.counter);
            this.count1 = view.findViewById(R.id.count1);
            this.countp = view.findViewById(R.id.countp);



        }

    }
}
