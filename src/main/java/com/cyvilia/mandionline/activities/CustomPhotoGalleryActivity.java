/*
 * Fills a grid with every picture path MediaStore returns and keeps a checked flag for each path.
 * Taps flip a flag and redraw the grid. The adapter draws each cell from the two lists, loading
 * the file with Glide and framing checked cells. Done walks both lists in index order to build the
 * result, so the returned paths follow grid order, not the order of tapping.
 */
package com.cyvilia.mandionline.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvilia.mandionline.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device's MediaStore. A tap checks or unchecks a picture; Done returns
 * RESULT_OK with the checked file paths joined by '|' in the String extra "data", which is the
 * form SellPage11 and EditPictures split.
 */
public class CustomPhotoGalleryActivity extends AppCompatActivity {
    GridView gridGallery;
    Button btnDone;
    /**
     * imagePaths and checked are parallel: index i of each describes the same grid cell, so both
     * must grow and shrink together.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<Boolean> checked = new ArrayList<>();
    GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_gallery);
        gridGallery = (GridView) findViewById(R.id.gridGallery);
        btnDone = (Button) findViewById(R.id.btnDone);

        // Newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both lists empty, giving an empty grid whose Done returns
        // RESULT_CANCELED.
        if (cursor != null) {
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                // DATA holds each picture's file path, which Glide later loads as a File.
                imagePaths.add(cursor.getString(dataColumn));
                checked.add(false);
            }
            cursor.close();
        }

        adapter = new GalleryAdapter();
        gridGallery.setAdapter(adapter);
        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is also the list index, since the adapter serves items
                // straight from the lists by position.
                checked.set(position, !checked.get(position));
                // Redraws the visible cells so the tapped one gains or loses its frame.
                adapter.notifyDataSetChanged();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder all = new StringBuilder();
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (checked.get(i)) {
                        // A separator goes only between paths: with paths a, b and c, checking the
                        // first and third gives "a|c".
                        if (all.length() != 0) {
                            all.append("|");
                        }
                        all.append(imagePaths.get(i));
                    }
                }
                // Nothing checked is the same as backing out.
                if (all.length() == 0) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent data = new Intent();
                    data.putExtra("data", all.toString());
                    setResult(RESULT_OK, data);
                }
                // Finishes in both cases, so the caller's result handler runs every time Done is
                // tapped.
                finish();
            }
        });
    }

    class GalleryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; only a new one gets size, crop and padding.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // Each new cell is a square whose side is a third of the screen width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView = new ImageView(CustomPhotoGalleryActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(6, 6, 6, 6);
            }
            // A checked picture gets a green frame.
            imageView.setBackgroundColor(checked.get(position) ? Color.parseColor("#4CAF50") : Color.TRANSPARENT);
            Glide.with(CustomPhotoGalleryActivity.this).load(new File(imagePaths.get(position))).into(imageView);
            return imageView;
        }
    }
}
