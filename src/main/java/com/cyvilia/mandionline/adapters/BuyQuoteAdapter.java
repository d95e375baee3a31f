/*
 * Binds each QuoteModel in quoteList into a MyViewHolder row. The row takes its name, size and
 * rate type from the single shared ProductSellModel, and its location, prices, offered weight and
 * remaining life from the quote. Glide then loads the quote's first image while a progress bar
 * shows. onCreateViewHolder always builds a MyViewHolder whatever the viewType, so every position,
 * including 0, is bound as a quote. The permission list is fetched once in the constructor and
 * read only by the header's retry click. Each row's countdown removes its quote from the caller's
 * list when it finishes, so that list shrinks while the screen is open.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.cyvilia.mandionline.activities.BuyActivity;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.QuoteModel;
import com.cyvilia.mandionline.ui.CountDownTimerView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

/**
 * Lists the quotes for one product, choosing Urdu or English row layouts and texts from language.
 * Each row runs its own countdown and drops its quote from quoteList when the countdown ends.
 */
public class BuyQuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference. Finished countdowns remove entries from it and
     * getItemCount reads its size, so the row count drops as quotes expire.
     */
    List<QuoteModel> quoteList;
    Context context;
    ProductSellModel product;
    /**
     * Groups thousands with commas and drops the fraction, so 1234567.8 would print as
     * "1,234,568".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Returned by getItemViewType; onCreateViewHolder does not branch on either value.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Compared with equalsIgnoreCase against "urdu", so "Urdu" or "URDU" also select the Urdu
     * texts and any other value selects English; a null value would throw at the first comparison.
     */
    String language;

    public BuyQuoteAdapter(List<QuoteModel> quoteList, Context context, ProductSellModel product, String language) {
        this.quoteList = quoteList;
        this.context = context;
        // Permissions are fetched once here and kept for the header's click check.
        permissions = ComFunc.GetUser(context).getPERMISSION();
        this.product = product;
        this.language = language;
    }

    /**
     * Holds every view a quote row uses. The ids are looked up in whichever of the two layouts was
     * inflated, so a view missing from that layout leaves its field null and a bind that touches
     * it throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
            verfiedp = view.findViewById(R.id.verifedP);
            progressBar = view.findViewById(R.id.imgprogressbar);
            txtLife = view.findViewById(R.id.txtLife);
            txtLocation = view.findViewById(R.id.txtLocation);
        }

        TextView txtName, txtPrice, txtCraditPrice, txtMyTrade, txtSize, txtYear, txtTradeMark, txtSellOn, txtRemarks, txtLocation, txtPacking, txtPriceLable, verfiedp, txtmqty;
        ImageView imageView;
        CountDownTimerView txtLife;
        ProgressBar progressBar;
        Timer swipeTimer;
        Integer sec, min, hour;
    }

    /**
     * Header row whose retry button opens BuyActivity when the user holds "tradebuy" and otherwise
     * shows what ComFunc.getStrE returns.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        TextView retry;

        public VHHeader(final View itemView) {
            super(itemView);
            retry = itemView.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissions.contains("tradebuy")) {
                        Intent intent = new Intent(itemView.getContext(), BuyActivity.class);
                        // NEW_TASK lets startActivity work when the view's context is not an
                        // Activity, such as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        itemView.getContext().startActivity(intent);
                    } else {
                        ComFunc.getStrE(context, "english").show();
                    }
                }
            });
        }
    }

    /**
     * Assigned in the constructor and read by VHHeader's listener through the enclosing adapter
     * instance.
     */
    List<String> permissions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: both branches build a MyViewHolder and only the layout file
        // differs by language.
        if (language.equalsIgnoreCase("urdu")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.quote_row_urdu, parent, false);
            return new MyViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quote_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Guards the cast below; since onCreateViewHolder only creates MyViewHolder, every bind
        // passes this check.
        if (holder instanceof MyViewHolder) {
            final QuoteModel quoteModel = quoteList.get(position);
            // Each holder keeps a running countdown and a listener tied to this quote. It is
            // kept out of the recycle pool so it is not rebound to another quote.
            holder.setIsRecyclable(false);
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            if (language.equalsIgnoreCase("urdu")) {
                viewHolder.txtName.setText(product.getUTRADENAME() + product.getUSZIE());
                viewHolder.txtLocation.setText(quoteModel.getUSLOCATION());
                viewHolder.txtPriceLable.setText("نرخ / " + product.getURATE_TYPE());
                // LIFE goes through its string form into Long.decode, which also accepts "0x" hex
                // and leading-zero octal text; a plain decimal such as 3600 decodes to 3600.
                viewHolder.txtLife.setTime(Long.decode(String.valueOf(quoteModel.getLIFE())));
                viewHolder.txtLife.setPrefixText("فروخت آفر میعاد");
                viewHolder.txtLife.startCountDown();
                // The listener is attached after startCountDown; onTick does nothing, and only
                // onFinish changes adapter state.
                viewHolder.txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long time) {
                    }

                    @Override
                    public void onFinish() {
                        ((MyViewHolder) holder).txtLife.setText("فروخت آفر میعاد ختم ہوئی");
                        // The quote bound to this row is removed from the shared list, then all
                        // rows are redrawn.
                        quoteList.remove(quoteModel);
                        notifyDataSetChanged();
                    }
                });
                // PTYPE picks which prices show: 0 is cash only, 1 is cash plus credit with due
                // days, and 2 is credit only; any other value sets neither price text. For
                // example, CPRICE 1234.5 with PTYPE 0 gives "1234.50" before the cash label, and
                // %.2f formats with the default locale.
                if (product.getRATETYPE().equals("kg")) {
                    if (quoteModel.getPTYPE() == 0) {
                        viewHolder.txtCraditPrice.setText("");
                        viewHolder.txtPrice.setText(String.format("%.2f", quoteModel.getCPRICE()) + " روپے (نقد)");
                    }
                    if (quoteModel.getPTYPE() == 1) {
                        viewHolder.txtPrice.setText(String.format("%.2f", quoteModel.getCPRICE()) + " روپے (نقد)");
                        viewHolder.txtCraditPrice.setText(String.format("%.2f", quoteModel.getDPRICE()) + " روپے (ادھار) " + quoteModel.getDUEDAYS() + " یوم");
                    }
                    if (quoteModel.getPTYPE() == 2) {
                        viewHolder.txtPrice.setText("");
                        viewHolder.txtCraditPrice.setText(String.format("%.2f", quoteModel.getDPRICE()) + " روپے (ادھار) " + quoteModel.getDUEDAYS() + " یوم");
                    }
                } else {
                    if (quoteModel.getPTYPE() == 0) {
                        viewHolder.txtCraditPrice.setText("");
                        viewHolder.txtPrice.setText(String.format("%.2f", quoteModel.getCPRICE()) + " روپے (نقد)");
                    }
                    if (quoteModel.getPTYPE() == 1) {
                        viewHolder.txtPrice.setText(String.format("%.2f", quoteModel.getCPRICE()) + " روپے (نقد)");
                        viewHolder.txtCraditPrice.setText(String.format("%.2f", quoteModel.getDPRICE()) + " روپے (ادھار) " + quoteModel.getDUEDAYS() + " یوم");
                    }
                    if (quoteModel.getPTYPE() == 2) {
                        viewHolder.txtPrice.setText("");
                        viewHolder.txtCraditPrice.setText(String.format("%.2f", quoteModel.getDPRICE()) + " روپے (ادھار) " + quoteModel.getDUEDAYS() + " یوم");
                    }
                }
            } else {
                viewHolder.txtName.setText(product.getTRADENAME() + product.getSIZE());
                // Offered weight is SQTY times QTY: SQTY 50 and QTY 20 show "offered weight 1000
                // KG". The Urdu branch leaves this field as the layout sets it.
                viewHolder.txtmqty.setText("offered weight " + quoteModel.getSQTY() * quoteModel.getQTY() + " KG");
                viewHolder.txtLocation.setText(quoteModel.getSLOCATION());
                viewHolder.txtPriceLable.setText("Price/" + product.getRATETYPE());

                // Same countdown setup as the Urdu branch, with an English prefix and expiry text.
                viewHolder.txtLife.setTime(Long.decode(String.valueOf(quoteModel.getLIFE())));
                viewHolder.txtLife.setPrefixText("Selling Offer Expires in");
                viewHolder.txtLife.startCountDown();
                viewHolder.txtLife.setOnTimerListener(new CountDownTimerView.TimerListener() {
                    @Override
                    public void onTick(long time) {
                    }

                    @Override
                    public void onFinish() {
                        ((MyViewHolder) holder).txtLife.setText("Selling Offer Expired");
                        // Removal is by the captured quote object, not by position, so earlier
                        // removals that shift positions do not make it drop the wrong entry.
                        quoteList.remove(quoteModel);
                        notifyDataSetChanged();
                    }
                });
                // English texts carry a "PKR " prefix: PTYPE 1 with DPRICE 1300 and DUEDAYS 30
                // gives "PKR 1300.00 (Credit) 30 Days" as the credit line.
                if (product.getRATETYPE().equals("kg")) {
                    if (quoteModel.getPTYPE() == 0) {
                        viewHolder.txtCraditPrice.setText(" ");
                        viewHolder.txtPrice.setText("PKR " + String.format("%.2f", quoteModel.getCPRICE()) + " (Cash)");
                    }
                    if (quoteModel.getPTYPE() == 1) {
                        viewHolder.txtPrice.setText("PKR " + String.format("%.2f", quoteModel.getCPRICE()) + " (Cash)");
                        viewHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", quoteModel.getDPRICE()) + " (Credit) " + quoteModel.getDUEDAYS() + " Days");
                    }
                    if (quoteModel.getPTYPE() == 2) {
                        viewHolder.txtPrice.setText("");
                        viewHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", quoteModel.getDPRICE()) + " (Credit) " + quoteModel.getDUEDAYS() + " Days");
                    }
                } else {
                    if (quoteModel.getPTYPE() == 0) {
                        viewHolder.txtCraditPrice.setText(" ");
                        viewHolder.txtPrice.setText("PKR " + String.format("%.2f", quoteModel.getCPRICE()) + " (Cash)");
                    }
                    if (quoteModel.getPTYPE() == 1) {
                        viewHolder.txtPrice.setText("PKR " + String.format("%.2f", quoteModel.getCPRICE()) + " (Cash)");
                        viewHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", quoteModel.getDPRICE()) + " (Credit) " + quoteModel.getDUEDAYS() + " Days");
                    }
                    if (quoteModel.getPTYPE() == 2) {
                        viewHolder.txtPrice.setText("");
                        viewHolder.txtCraditPrice.setText("PKR " + String.format("%.2f", quoteModel.getDPRICE()) + " (Credit) " + quoteModel.getDUEDAYS() + " Days");
                    }
                }
            }
            PreferenceManager.getDefaultSharedPreferences(context);
            // The bar stays visible until Glide reports success or failure; both listener methods
            // hide it.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // Only the quote's first image is loaded; an empty IMAGES list throws
            // IndexOutOfBoundsException here.
            Glide.with(context).load(quoteModel.getIMAGES().get(0)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide carry on with its normal handling of the target,
                    // such as showing an error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ((MyViewHolder) holder).progressBar.setVisibility(View.GONE);

                    // False again, so Glide still sets the loaded drawable into imageView itself.
                    return false;
                }
            }).into(viewHolder.imageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports TYPE_HEADER and every other position TYPE_ITEM. Position 0 still
        // holds a quote from quoteList.
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Counts every quote, including the one at position 0 that getItemViewType tags as a header.
     */
    @Override
    public int getItemCount() {
        return quoteList.size();
    }
}
