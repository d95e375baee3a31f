/*
 * Binds a list of Product objects to rows of a RecyclerView, one product_row_layout per item.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the product at that position, hides optional fields that are empty,
 * and colours a marker view by comparing the seller name with the "name" string in default shared
 * preferences. The adapter keeps the caller's list by reference, so later changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    List<Product> productList;
    Context context;

    /**
     * Stores the given list itself, not a copy. The context is used later for shared preferences
     * and for Glide image loading.
     */
    public ProductAdapter(List<Product> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView. There is only one row layout, so viewType
        // is ignored.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row_layout, parent, false);

            return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Product product = productList.get(position);
        {
            holder.txtName.setText(product.getTRADENAME());
            holder.txtPriceLable.setText("Price/" + product.getRATETYPE());
            // The concatenation happens inside valueOf, so a cash price of 500 shows as "PKR 500
            // Cash". The credit line below likewise shows "PKR 450 Credit" for 450.
            holder.txtPrice.setText("PKR " + String.valueOf(product.getCASHPRICE() + " Cash"));
            holder.txtCraditPrice.setText("PKR " + String.valueOf(product.getCREDITPRICE())+" Credit");
            // getSIZE, getTRADEMARK, getREMARKS and getSLOCATION must not return null, because
            // equals is called on each result.
            if(product.getSIZE().equals(""))
            {
                holder.txtSize.setVisibility(View.GONE);
            }
            else {
                // Each optional field is set back to VISIBLE when it is non-empty, because a
                // recycled holder may still be GONE from an earlier row.
                holder.txtSize.setVisibility(View.VISIBLE);
                holder.txtSize.setText(product.getSIZE());
            }
            if(product.getTRADEMARK().equals(""))
            {
                holder.txtTradeMark.setVisibility(View.GONE);
            }
            else {
                holder.txtTradeMark.setVisibility(View.VISIBLE);
                // Trade mark and remarks get a " | " separator in front of the value, while size
                // and location are shown bare.
                holder.txtTradeMark.setText(" | " +product.getTRADEMARK());
            }
            if(product.getREMARKS().equals(""))
            {
                holder.txtRemarks.setVisibility(View.GONE);
            }
            else {
                holder.txtRemarks.setVisibility(View.VISIBLE);
                holder.txtRemarks.setText(" | "+product.getREMARKS());
            }
            if(product.getSLOCATION().equals(""))
            {
                holder.txtLocation.setVisibility(View.GONE);
            }
            else {
                holder.txtLocation.setVisibility(View.VISIBLE);
                holder.txtLocation.setText(product.getSLOCATION());
            }

            // Highlight the rows whose seller is the signed-in user
            SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
            // Read on every bind, with an empty default when no name is stored. Only the stored
            // name is trimmed, so the seller name must match it exactly, and getSellerName must
            // not return null.
            String userName = sh.getString("name", "");
            if (!productList.get(position).getSellerName().equals(userName.trim())) {
                holder.txtMyTrade.setBackgroundColor(Color.WHITE);
            } else {
                holder.txtMyTrade.setBackgroundColor(Color.BLUE);
            }
                // Glide loads getIMG1 asynchronously into the row's image. Calling into on a
                // recycled ImageView replaces any earlier request for that view.
                Glide.with(context).load(productList.get(position).getIMG1()).into(holder.imageView);

        }

    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size; no header or footer rows are added.
        return productList.size();
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row, not on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtPrice, txtYear,txtPriceLable, txtCraditPrice, txtMyTrade , txtSize, txtTradeMark, txtRemarks, txtLocation;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtPname);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            imageView = itemView.findViewById(R.id.img);
            txtCraditPrice = itemView.findViewById(R.id.txtCraditPrice);
            txtMyTrade = itemView.findViewById(R.id.txtMyTrade);
            txtPriceLable = itemView.findViewById(R.id.txtPriceLable);
            txtSize = itemView.findViewById(R.id.txtSizePR);
            txtTradeMark = itemView.findViewById(R.id.txtTradeMarkPR);
            txtRemarks = itemView.findViewById(R.id.txtRemarksPR);
            txtLocation = itemView.findViewById(R.id.txtLocationPR);
        }
    }
    class VHHeader extends RecyclerView.ViewHolder {
        public VHHeader(View itemView) {
            super(itemView);
        }
    }

}
