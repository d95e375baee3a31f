/*
 * Shows the user's sell history as a list in a RecyclerView with endless paging, filtered by two
 * status values given by the caller. The last row is a loading row, and binding it requests the
 * next page through Retrofit with the user's encoded "name" preference and both status values.
 * isloading allows only one request at a time, pageNo holds the last page requested, and isended
 * turns the loading row into "List Ended" after an empty page. Data rows show name, amount, date,
 * quantity, status and deal number in Urdu or English according to the "language" preference.
 * Returned rows are appended to the caller's list, followed by a full refresh.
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

public class SellHistoryAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
     * Incremented before each request, so the first request made here is for page 2; the list
     * passed in stands for page 1.
     */
    int pageNo=1;
    /**
     * Sent unchanged as the last two arguments of getSellHistory on every page request.
     */
    Integer status,dststus;



    /**
     * The two Integer arguments fix the filter for the adapter's lifetime; every later page uses
     * the same values.
     */
    public SellHistoryAdapterList(List<SellHistoryModel> sellHistoryModelList, Context context, Integer s, Integer d) {
        this.sellHistoryModelList = sellHistoryModelList;
        this.context = context;
        this.status=s;
        this.dststus=d;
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
                    .inflate(R.layout.buy_history_row_list, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_layout, parent, false);

            return new VHloading(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // This branch runs when the user scrolls to the extra last row.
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
                // The increment happens before the call and is undone on any failure, so the same
                // page is asked for again on the next bind.
                pageNo++;
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                Call<List<SellHistoryModel>> call = api.getSellHistory(ComFunc.cov1(name), pageNo, status, dststus);
                call.enqueue(new Callback<List<SellHistoryModel>>() {
                    @Override
                    public void onResponse(Call<List<SellHistoryModel>> call, Response<List<SellHistoryModel>> response) {
                        // A non-2xx response is handled like a missing body: the page number is
                        // rolled back and the flag cleared so that a later bind retries.
                        if (!response.isSuccessful() || response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        if (response.body().size() == 0) {
                            // The empty page still goes through the refresh below, which rebinds
                            // the loading row to show "List Ended".
                            isended = true;
                        }
                        sellHistoryModelList.addAll(response.body());
                        // The rebind happens on a later layout pass, after isloading is cleared,
                        // so a loading row still on screen asks for the following page.
                        notifyDataSetChanged();
                        isloading = false;
                    }

                    @Override
                    public void onFailure(Call<List<SellHistoryModel>> call, Throwable t) {
                        // A network failure rolls the page back and clears the flag so that the
                        // next bind can retry.
                        pageNo--;
                        isloading = false;
                    }
                });
            }

        } else {

            // position is below the list size here, because the last position belongs to the
            // loading row.
            final SellHistoryModel sellHistory = sellHistoryModelList.get(position);

            // An exact, case-sensitive match on "urdu" selects the Urdu name, type and status
            // fields, and those rows right-align five text views.
            if(language.equals("urdu"))
            {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txtName.setText(sellHistory.getUTRADENAME());
                myViewHolder.txtAmount.setText(formatter.format(sellHistory.getAMOUNT()));
                myViewHolder.txtdate.setText(sellHistory.getDATETIME());
                // Quantity comes first here, unlike the grid adapter, followed by the Urdu type
                // name.
                myViewHolder.txtType.setText(sellHistory.getQTY()+" \u0646\u06af "  + sellHistory.getUTPNAME() );
                myViewHolder.txtStatus.setText(sellHistory.getUSTATUS());
                myViewHolder.txtDealNo.setText("\u0645\u0639\u0627\u06c1\u062f\u06c1 \u0646\u0645\u0628\u0631 "+sellHistory.getiD());

                myViewHolder.txtType.setGravity(Gravity.RIGHT);
                myViewHolder.txtdate.setGravity(Gravity.RIGHT);
                myViewHolder.txtStatus.setGravity(Gravity.RIGHT);
                myViewHolder.txtAmount.setGravity(Gravity.RIGHT);
                myViewHolder.txtDealNo.setGravity(Gravity.RIGHT);
            }
            else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.txtName.setText(sellHistory.getTRADENAME());
                myViewHolder.txtAmount.setText(formatter.format(sellHistory.getAMOUNT()));
                myViewHolder.txtdate.setText(sellHistory.getDATETIME());
                // For example, QTY 10 with TPNAME "Bag" gives "10 Unit Bag".
                myViewHolder.txtType.setText(sellHistory.getQTY()+" Unit " + sellHistory.getTPNAME());
                myViewHolder.txtStatus.setText(sellHistory.getSTATUS());
                // The deal label uses the record's ID, for example "Deal no 42".
                myViewHolder.txtDealNo.setText("Deal no "+sellHistory.getiD());
            }
        }
    }

    @Override
    public int getItemCount() {

        // One extra row at the end for the loading indicator
        return sellHistoryModelList.size()+1;
    }
    /**
     * Adds the int value of every loaded amount and caches the sum. For example, 1500 and 2500
     * give 4000. Pages not yet loaded are not counted.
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
        // A position equal to the list size is the extra loading row added by getItemCount.
        if (position == sellHistoryModelList.size()) {
            viewType = TYPE_LOADING;
        } else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }


    /**
     * Caches one list row's text views, including the deal number.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtAmount, txtType, txtdate, txtStatus, txtDealNo;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtPname);
            txtdate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtTpname);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtDealNo = itemView.findViewById(R.id.txtDealNo);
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
