/*
 * Lists buy-history entries followed by one extra footer row, with an Urdu or a default row layout
 * chosen from the "language" preference read in the constructor. getItemCount and getItemViewType
 * together reserve the last position for the footer. onBindViewHolder either fills a history row
 * from its model or, when isended is true at bind time, turns the footer into a "List Ended"
 * message. getTotalAmount sums the listed entries' amounts and caches the result in totalAmount.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BuyHistoryModel;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BuyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BuyHistoryModel> buyHistoryModelList;
    Context context;
    String name;
    /**
     * Sum of the amounts in the list, recomputed by getTotalAmount. Each amount is cut to its
     * integer part before adding.
     */
    Long totalAmount = 0L;
    /**
     * Groups digits in threes and keeps no fraction digits, so 1234567.6 formats as "1,234,568",
     * since DecimalFormat rounds half-even.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    boolean isloading = false;
    boolean isended = false;
    int pageNo = 1;
    String language;

    /**
     * The footer uses TYPE_LOADING and every model row uses TYPE_ITEM. onCreateViewHolder treats
     * any type other than TYPE_ITEM as the footer.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;


    public BuyHistoryAdapter(List<BuyHistoryModel> buyHistoryModelList, Context context) {
        this.buyHistoryModelList = buyHistoryModelList;
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        language = prefs.getString("language", "");
        name = prefs.getString("name", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.buy_history_row, parent, false);
            return new MyViewHolder(v1);
        }
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
        return new VHloading(v2);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // This class only reads isended; while it is false, the footer keeps its inflated loading
        // animation and default text.
        if (holder instanceof VHloading) {
            if (isended) {
                ((VHloading) holder).txtLoading.setText("List Ended");
                ((VHloading) holder).loading.setVisibility(View.GONE);
            }
        } else {
            BuyHistoryModel buyHistoryModel = buyHistoryModelList.get(position);
            // The Urdu branch uses the U-prefixed name fields and a fixed quantity suffix, and
            // right-aligns four of the texts. The status text comes from the same getter in both
            // branches.
            if (language.equals("urdu")) {
                ((MyViewHolder) holder).txtName.setText(buyHistoryModel.getUTRADENAME());
                ((MyViewHolder) holder).txtAmount.setText(formatter.format(buyHistoryModel.getAMOUNT()));
                ((MyViewHolder) holder).txtdate.setText(buyHistoryModel.getDATETIME());
                ((MyViewHolder) holder).txtType.setText(buyHistoryModel.getUTPNAME() + " " + buyHistoryModel.getQTY() + " نگ ");
                ((MyViewHolder) holder).txtStatus.setText(buyHistoryModel.getSTATUS());
                ((MyViewHolder) holder).txtType.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtdate.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtStatus.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtAmount.setGravity(Gravity.RIGHT);
            } else {
                ((MyViewHolder) holder).txtName.setText(buyHistoryModel.getTRADENAME());
                ((MyViewHolder) holder).txtAmount.setText(formatter.format(buyHistoryModel.getAMOUNT()));
                ((MyViewHolder) holder).txtdate.setText(buyHistoryModel.getDATETIME());
                ((MyViewHolder) holder).txtType.setText(buyHistoryModel.getTPNAME() + " " + buyHistoryModel.getQTY() + " Units");
                ((MyViewHolder) holder).txtStatus.setText(buyHistoryModel.getSTATUS());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list, so the footer exists even for an empty list: 3 entries give
        // positions 0 to 2 for rows and 3 for the footer.
        return buyHistoryModelList.size() + 1;
    }


    public Long getTotalAmount() {
        // The sum is built in a local long and stored in totalAmount only after the loop, so the
        // field keeps the previous total until then. An empty list gives 0.
        long sum = 0L;
        for (BuyHistoryModel model : buyHistoryModelList) {
            sum = sum + model.getAMOUNT().intValue();
        }
        totalAmount = sum;
        return totalAmount;
    }


    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the footer added by getItemCount; every lower
        // position maps to a model row.
        return (position == buyHistoryModelList.size()) ? TYPE_LOADING : TYPE_ITEM;
    }


    class VHloading extends RecyclerView.ViewHolder {
        GifImageView loading;
        TextView txtLoading;

        public VHloading(View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.loading);
            txtLoading = itemView.findViewById(R.id.txtLoading);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtName, txtdate, txtType, txtStatus, txtAmount;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtPname);
            txtdate = view.findViewById(R.id.txtDate);
            txtType = view.findViewById(R.id.txtTpname);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtAmount = view.findViewById(R.id.txtAmount);
        }
    }
}
