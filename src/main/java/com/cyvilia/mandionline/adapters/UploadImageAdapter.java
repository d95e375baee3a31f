package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvilia.mandionline.R;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * Shows the picked images, one per row, each with a remove button. IMAGES and UriArray are
 * parallel lists kept by reference: index i of both is the same picture, and removing a row takes
 * it out of both, so the caller's lists change too.
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Bitmap> IMAGES;
    private ArrayList<MultipartBody.Part> UriArray;

    public UploadImageAdapter(Context context, ArrayList<Bitmap> IMAGES, ArrayList<MultipartBody.Part> uris) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.UriArray = uris;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.slidingimages_layout_delete, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.imageView.setImageBitmap(IMAGES.get(position));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not at bind time, so earlier removals are accounted for.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                IMAGES.remove(current);
                UriArray.remove(current);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return IMAGES.size();
    }

    /**
     * The live list of parts to upload, without the removed pictures.
     */
    public ArrayList<MultipartBody.Part> getUriArray() {
        return UriArray;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, remove;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            remove = (ImageView) itemView.findViewById(R.id.imgRemove);
        }
    }
}
