/*
 * Lists a user's sub users in a RecyclerView, with the row layout and name format chosen by the
 * stored "language" preference. On construction, the entry whose username matches the logged-in
 * sub user is taken out of the caller's list, and the bound positions then index that trimmed
 * list. Each bind sets the name, an online or blank status image, and the phone number, and loads
 * the avatar with Glide, hiding a spinner when loading ends.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.User;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SubUserAdapter extends RecyclerView.Adapter<SubUserAdapter.MyViewHolder> {
    List<SubUserModel> DataList;
    Context context;
    int lastPosition = 0;
    ApiInterface apiInterface;
    DecimalFormat formatter = new DecimalFormat("########.##");
    NotifiactionData notifiactionData;
    String language, user;
    User userdata;

    public SubUserAdapter(List<SubUserModel> DataList, Context context) {
        this.DataList = DataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the exact value "urdu" selects the Urdu layouts and names; any other value,
        // including a missing one, uses the default layout.
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
        userdata = ComFunc.GetUser(context);
        // the logged-in sub user is taken out once, before any bind, so row positions still index
        // the caller's list, which is this same list
        for (Iterator<SubUserModel> it = DataList.iterator(); it.hasNext(); ) {
            // Each entry's USERNAME must be non-null, since equals is called on it. Removal goes
            // through the iterator, so the loop does not throw ConcurrentModificationException.
            if (it.next().getUSERNAME().equals(userdata.getSBUSERNAME())) {
                it.remove();
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (language.equals("urdu")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subuser_row_layout_urdu, parent, false);
            return new SubUserAdapter.MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subuser_row_layout, parent, false);
            return new SubUserAdapter.MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final SubUserModel subUserModel = DataList.get(position);
        // The Urdu layout shows the UUSERNAME value as stored. Otherwise USERNAME is upper-cased
        // with the default locale.
        if (language.equals("urdu")) {
            holder.txtUsername.setText(subUserModel.getUUSERNAME());
        } else {
            holder.txtUsername.setText(subUserModel.getUSERNAME().toUpperCase());
        }

        // Only STATUS 1 shows the online animation; every other value gets the transparent image.
        if (subUserModel.getSTATUS() == 1) {
            holder.txtStatus.setImageResource(R.drawable.fa_online);
        } else {
            holder.txtStatus.setImageResource(R.drawable.fa_tarnsparent);
        }

        holder.txtphone.setText(subUserModel.getPHONE());

        // Both callbacks hide the spinner and return false, so Glide still sets its result or
        // error into the ImageView.
        Glide.with(context).load(subUserModel.getIMG())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.imgprogressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.imgprogressbar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.img);

        // An empty image source adds a 10-pixel padding on every side of the ImageView.
        if (subUserModel.getIMG().equals("")) {
            holder.img.setPadding(10, 10, 10, 10);
        }

    }


    @Override
    public int getItemCount() {
        return DataList.size();
    }

    private void initialiseOnlinePresence() {

    }

    /**
     * Holds the row's views. The status view is cast to GifImageView, so both row layouts must use
     * that type for txtStatus.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtUsername, txtphone;
        GifImageView txtStatus;
        ImageView img;
        ProgressBar imgprogressbar;

        public MyViewHolder(View view) {
            super(view);
            txtUsername = view.findViewById(R.id.txtUsername);
            txtStatus = (GifImageView) view.findViewById(R.id.txtStatus);
            txtphone = view.findViewById(R.id.txtphone);
            img = view.findViewById(R.id.img);
            imgprogressbar = view.findViewById(R.id.imgprogressbar);
        }
    }
}
