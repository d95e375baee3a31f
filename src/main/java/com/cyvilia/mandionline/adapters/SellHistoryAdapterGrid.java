/*
 * Shows the user's sell history in a RecyclerView with endless paging. The last row is a loading
 * row, and binding it asks the server for the next page through Retrofit. isloading allows only
 * one request at a time, pageNo holds the last page requested, and isended is set once an empty
 * page comes back, after which the loading row shows "List Ended". Rows are filled in Urdu or
 * English according to the "language" preference, and the "name" preference, passed through
 * ComFunc.cov1, is sent with every page request. Each returned page is appended to the caller's
 * list, and the whole adapter is then refreshed.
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

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.SellHistoryModel;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellHistoryAdapterGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    /**
     * Shared with the caller and grows as pages arrive; positions 0 to size-1 index it directly.
     */
    List<SellHistoryModel> sellHistoryModelList;
    Context context;
    /**
     * Keeps the result of the last getTotalAmount call.
     */
    Long totalAmount=0l;
    /**
     * Groups digits in threes, so 1234567 becomes "1,234,567" in an English locale.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    String language,name;
    private static final int TYPE_LOADING = 3;
    boolean isloading=false;
    boolean isended=false;
    /**
     * Starts at 1 and is incremented before each request, so the first request made here is for
     * page 2; the list passed in stands for page 1.
     */
    int pageNo=1;



    public SellHistoryAdapterGrid(List<SellHistoryModel> sellHistoryModelList, Context context) {
        this.sellHistoryModelList = sellHistoryModelList;
        this.context = context;
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
        language = sh.getString("language", "");
        name = sh.getString("name","");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only TYPE_ITEM or TYPE_LOADING, so the else branch always builds
        // the loading row.
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.buy_history_row, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_layout, parent, false);

            return new VHloading(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The loading row sits at the last position, so this branch runs when the user scrolls to
        // the end.
        if (holder instanceof VHloading) {
            if(isended)
            {
                VHloading loading=((VHloading) holder);
                loading.txtLoading.setText("List Ended");
                loading.loading.setVisibility(View.GONE);

            }
            else if (!isloading) {

                // Reaching the loading row requests the next page
                isloading = true;
                // The increment happens before the call and is undone on failure, so the same page
                // is asked for again the next time the loading row binds.
                pageNo++;
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                // This adapter sends both status arguments fixed at 1.
                Call<List<SellHistoryModel>> call = api.getSellHistory(ComFunc.cov1(name), pageNo, 1, 1);
                call.enqueue(new Callback<List<SellHistoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                        // An empty page marks the end. A missing body leaves the page to be
                        // requested again.
                        if (response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        if (response.body().size() == 0) {
                            // The empty page is still added below, which changes nothing, and the
                            // refresh rebinds the loading row so that it shows "List Ended".
                            isended = true;
                        }
                        sellHistoryModelList.addAll(response.body());
                        // The rebind happens on a later layout pass, after isloading is cleared
                        // below, so a loading row still on screen requests the next page at once.
                        notifyDataSetChanged();
                        isloading = false;
                    }

                    @Override
                    public void onFailure(Call<List<SellHistoryModel>> call, Throwable t) {
                        // A network failure rolls the page number back and clears the flag so that
                        // the next bind can retry.
                        pageNo--;
                        isloading = false;
                    }
                });
            }

        } else {

            // position is below the list size here, because the last position belongs to the
            // loading row.
            final SellHistoryModel sellHistory = sellHistoryModelList.get(position);

            // An exact, case-sensitive match on "urdu" selects the Urdu fields, and those rows
            // right-align four of their text views.
            if(language.equals("urdu"))
            {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txtName.setText(sellHistory.getUTRADENAME());
                // getAMOUNT goes through the grouping formatter, so 25000 shows as "25,000".
                myViewHolder.txtAmount.setText(formatter.format(sellHistory.getAMOUNT()));
                myViewHolder.txtdate.setText(sellHistory.getDATETIME());
                myViewHolder.txtType.setText(sellHistory.getUTPNAME() + " " + sellHistory.getQTY()+" \u0646\u06af ");
                myViewHolder.txtStatus.setText(sellHistory.getSTATUS());
                myViewHolder.txtType.setGravity(Gravity.RIGHT);
                myViewHolder.txtdate.setGravity(Gravity.RIGHT);
                myViewHolder.txtStatus.setGravity(Gravity.RIGHT);
                myViewHolder.txtAmount.setGravity(Gravity.RIGHT);
            }
            else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txtName.setText(sellHistory.getTRADENAME());
                myViewHolder.txtAmount.setText(formatter.format(sellHistory.getAMOUNT()));
                myViewHolder.txtdate.setText(sellHistory.getDATETIME());
                // The type name comes first, for example TPNAME "Bag" and QTY 10 give "Bag 10
                // Units".
                myViewHolder.txtType.setText(sellHistory.getTPNAME() + " " + sellHistory.getQTY()+" Units");
                myViewHolder.txtStatus.setText(sellHistory.getSTATUS());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the loading indicator, so an empty list still shows that row.
        return sellHistoryModelList.size() + 1;
    }
    /**
     * Adds the int value of every loaded amount and caches the sum. For example, amounts 1500 and
     * 2500 give 4000. Pages not yet loaded are not counted.
     */
    public Long getTotalAmount()
    {
        long sum = 0;
        for (SellHistoryModel m : sellHistoryModelList) {
            sum += m.getAMOUNT().intValue();
        }
        totalAmount = sum;
        return totalAmount;
    }
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only the extra row after the last item is the loading row.
        if (position == sellHistoryModelList.size()) {
            viewType = TYPE_LOADING;
        } else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }


    /**
     * Caches one history row's text views for binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtAmount, txtType, txtdate, txtStatus;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtPname);
            txtdate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtTpname);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }
    }
    /**
     * Holds the animated indicator and its caption, which are swapped for "List Ended" once paging
     * stops.
     */
    class VHloading extends RecyclerView.ViewHolder {
        GifImageView loading;
        TextView txtLoading;

        public VHloading(View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.loading);
            txtLoading = itemView.findViewById(R.id.txtLoading);
        }
    }

}
