/*
 * Shows buy-history entries with a footer row and loads further pages on demand: binding the
 * footer requests the next page through Retrofit, appends the result and refreshes. pageNo,
 * isloading and isended are the shared paging state. isloading allows one request in flight at a
 * time. pageNo is advanced before a request and rolled back if it fails or returns no body. An
 * empty page sets isended, so the footer shows "List Ended" and no more requests start. Rows use
 * an Urdu or a default layout chosen by the "language" preference read in the constructor.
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
import com.cyvilia.mandionline.models.BuyHistoryModel;

import java.text.DecimalFormat;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyHistoryAdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BuyHistoryModel> buyHistoryModelList;
    Context context;
    String name;
    Long totalAmount = 0L;
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    boolean isloading = false;
    boolean isended = false;
    /**
     * Starts at 1 and is incremented before each request, so the first footer bind requests page
     * 2.
     */
    int pageNo = 1;
    String language;
    /**
     * Both values are passed unchanged, together with the name sent through ComFunc.cov1, to every
     * page request.
     */
    Integer status;
    Integer dststus;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 3;


    public BuyHistoryAdapterList(List<BuyHistoryModel> buyHistoryModelList, Context context,
                                 Integer status, Integer dststus) {
        this.buyHistoryModelList = buyHistoryModelList;
        this.context = context;
        this.status = status;
        this.dststus = dststus;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        language = prefs.getString("language", "");
        name = prefs.getString("name", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.buy_history_row_list, parent, false);
            return new MyViewHolder(v1);
        }
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_layout, parent, false);
        return new VHloading(v2);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VHloading) {
            // Once isended is true, the footer only shows the end text. Otherwise the isloading
            // check stops a rebind of the footer, for example one caused by notifyDataSetChanged,
            // from starting a second request while one is pending.
            if (isended) {
                ((VHloading) holder).txtLoading.setText("List Ended");
                ((VHloading) holder).loading.setVisibility(View.GONE);
            } else if (!isloading) {
                // Loading row reached: fetch the next page
                isloading = true;
                // Because the page number is advanced before the call, both failure paths below
                // undo it, so the same page is requested again on the next footer bind.
                pageNo++;
                ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<List<BuyHistoryModel>> call = apiInterface.getBuyHistory(ComFunc.cov1(name), pageNo, status, dststus);
                call.enqueue(new Callback<List<BuyHistoryModel>>() {
                    @Override
                    public void onResponse(Call<List<BuyHistoryModel>> call, Response<List<BuyHistoryModel>> response) {
                        // A null body, as Retrofit gives for a non-2xx response, is handled like a
                        // failure: the page number is rolled back, the flag is cleared and the
                        // list is left unchanged.
                        if (response.body() == null) {
                            pageNo--;
                            isloading = false;
                            return;
                        }
                        // An empty page marks the end. Adding it changes nothing, and the
                        // following notifyDataSetChanged rebinds the footer with isended set.
                        if (response.body().size() == 0) {
                            isended = true;
                        }
                        // New entries go after the existing rows, so earlier positions stay the
                        // same and the footer moves to the new end.
                        buyHistoryModelList.addAll(response.body());
                        notifyDataSetChanged();
                        isloading = false;
                    }

                    @Override
                    public void onFailure(Call<List<BuyHistoryModel>> call, Throwable t) {
                        // On a network or conversion failure, roll back pageNo and clear isloading
                        // so the next footer bind retries the same page.
                        pageNo--;
                        isloading = false;
                    }
                });
            }

        } else {
            BuyHistoryModel buyHistoryModel = buyHistoryModelList.get(position);
            // The Urdu branch uses the U-prefixed getters, puts the quantity before the type name
            // with a fixed word, prefixes the deal number with fixed text and right-aligns five
            // texts. The default branch uses " Unit " and "Deal no " instead.
            if (language.equals("urdu")) {
                ((MyViewHolder) holder).txtName.setText(buyHistoryModel.getUTRADENAME());
                ((MyViewHolder) holder).txtAmount.setText(formatter.format(buyHistoryModel.getAMOUNT()));
                ((MyViewHolder) holder).txtdate.setText(buyHistoryModel.getDATETIME());
                ((MyViewHolder) holder).txtType.setText(buyHistoryModel.getQTY() + " نگ " + buyHistoryModel.getUTPNAME());
                ((MyViewHolder) holder).txtStatus.setText(buyHistoryModel.getUSTATUS());
                ((MyViewHolder) holder).txtDealNo.setText("معاہدہ نمبر " + buyHistoryModel.getiD());
                ((MyViewHolder) holder).txtType.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtdate.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtStatus.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtAmount.setGravity(Gravity.RIGHT);
                ((MyViewHolder) holder).txtDealNo.setGravity(Gravity.RIGHT);
            } else {
                ((MyViewHolder) holder).txtName.setText(buyHistoryModel.getTRADENAME());
                ((MyViewHolder) holder).txtAmount.setText(formatter.format(buyHistoryModel.getAMOUNT()));
                ((MyViewHolder) holder).txtdate.setText(buyHistoryModel.getDATETIME());
                ((MyViewHolder) holder).txtType.setText(buyHistoryModel.getQTY() + " Unit " + buyHistoryModel.getTPNAME());
                ((MyViewHolder) holder).txtStatus.setText(buyHistoryModel.getSTATUS());
                ((MyViewHolder) holder).txtDealNo.setText("Deal no " + buyHistoryModel.getiD());
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reserves one footer position at the end: 20 entries give 21 positions, and binding
        // position 20 starts the next page load.
        return buyHistoryModelList.size() + 1;
    }


    public Long getTotalAmount() {
        // Resets and re-sums on every call, cutting each amount to an int with intValue. For
        // example, amounts 1500.75 and 200.5 give 1700.
        totalAmount = 0L;
        for (BuyHistoryModel model : buyHistoryModelList) {
            totalAmount = totalAmount + model.getAMOUNT().intValue();
        }
        return totalAmount;
    }


    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount. Only the last position is the footer, so an empty list
        // shows just the footer, and binding it starts loading page 2.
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
        TextView txtName, txtdate, txtType, txtStatus, txtAmount, txtDealNo;

        public MyViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtPname);
            txtdate = view.findViewById(R.id.txtDate);
            txtType = view.findViewById(R.id.txtTpname);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtDealNo = view.findViewById(R.id.txtDealNo);
        }
    }
}
