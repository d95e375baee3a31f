/*
 * Displays a row of picked images loaded by Glide from path strings, each with a remove button,
 * and keeps a second list of multipart upload parts aligned with it index by index. Removing a
 * row, from its button or through removeImage, deletes the same index from both lists and rebinds
 * everything, so getUriArray hands the caller parts for just the images still shown. Helper
 * methods turn a Bitmap into a media-store content Uri, and a content Uri into an OkHttp multipart
 * part named by the caller.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvilia.mandionline.FileUtils;
import com.cyvilia.mandionline.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageAdapterUri extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     Context context;
    /**
     * Holds the Glide load sources; index i here must match index i in UriArray, and getItemCount
     * counts this list.
     */
    private ArrayList<String> IMAGES = new ArrayList<>();
    private ArrayList<MultipartBody.Part> UriArray = new ArrayList<>();

    /**
     * Leaves context null and both lists empty; uploadFile reads the context field, so it needs
     * the other constructor.
     */
    public ImageAdapterUri() {}

    /**
     * Both lists are held by reference, so removals made here show up in the caller's lists too.
     */
    public ImageAdapterUri(Context context, ArrayList<String> IMAGES , ArrayList<MultipartBody.Part> uris) {
        this.IMAGES = IMAGES;
        this.context = context;
        this.UriArray = uris;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout_delete, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Glide.with(holder.itemView.getContext())
                .load(IMAGES.get(position))
                .into(((MyViewHolder )holder).imageView);

     ((MyViewHolder )holder).close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // position is the one captured at bind time; notifyDataSetChanged rebinds every row,
             // so each listener is rebuilt with its current index.
             IMAGES.remove(position);
             UriArray.remove(position);
             notifyDataSetChanged();
         }
     });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,close,imgRotate;
        public MyViewHolder(View itemView) {
            super(itemView);
            imgRotate = (ImageView) itemView.findViewById(R.id.imgRotate);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            close = (ImageView) itemView.findViewById(R.id.imgRemove);
        }
    }

    @Override
    public int getItemCount() {
        return IMAGES.size();
    }


    /**
     * Removes the same index from both lists; an index out of range throws inside the try and is
     * only printed, and when the removal from UriArray is the one that throws, neither list
     * changes.
     */
    public void removeImage(int position){
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            UriArray.remove(position);
            IMAGES.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null Uri; otherwise it resolves the Uri to a File through FileUtils,
     * takes the MIME type from the content resolver and wraps the file as a form-data part
     * carrying partName and the file's own name.
     */
    private MultipartBody.Part uploadFile(Uri fileUri, String partName) {

        if (fileUri == null){
            return null;
        }
        File file = FileUtils.getFile(context, fileUri);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(context.getContentResolver().getType(fileUri)),
                        file
                );

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Inserts the bitmap into the media store with the title "Title" and returns the content Uri
     * parsed from the string that insertImage gives back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Saves the bitmap as a quality-100 JPEG under mandionline/images on external storage, named
     * by the current time to the second. It then registers that file with the media store and
     * returns its content Uri; any IOException, including a failed open, gives null.
     */
    public Uri getUri(Context context,Bitmap bitmap){

        try {
            Integer counter = 0;
            //the name of the file to export with
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = formatter.format(new Date());

            // location to save
            File sdCard = new File(Environment.getExternalStorageDirectory(), "mandionline/images/");
            // mkdirs also creates any missing parent directories.
            if(sdCard.exists() == false){
                sdCard.mkdirs();
            }
            File image = new File(sdCard.getAbsolutePath(), timeStamp + ".jpg");
            OutputStream outStream = new FileOutputStream(image);
            String filepath = image.getAbsolutePath();
            // The finally closes the stream even if compress or flush throws, before the outer
            // catch sees the error.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }

            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getAbsolutePath(), timeStamp+".jpg" , null);
            return Uri.parse(url);

        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MultipartBody.Part> getUriArray() {
        return UriArray;
    }

}
