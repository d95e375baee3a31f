package com.cyvilia.mandionline.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.SubCategoryModel;

import java.util.List;

/**
 * Shows each subcategory's name in a spinner, inflating spinner_item and filling txtSpn the same
 * way for both the drop-down rows and the closed view.
 */
public class SubCategoryAdapter extends ArrayAdapter<SubCategoryModel> {

    LayoutInflater flater;
    List<SubCategoryModel> list;

    /**
     * The layout and text view ids go to the superclass, but both views below inflate spinner_item
     * regardless. The Activity is needed only for its LayoutInflater.
     */
    public SubCategoryAdapter(Activity context, int resouceId, int textviewId, List<SubCategoryModel> list) {

        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
        this.list = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // getItem reads from the list given to the superclass. A new row is inflated on each call
        // and convertView is ignored.
        SubCategoryModel rowItem = getItem(position);
        @SuppressLint("ViewHolder") View rowview = flater.inflate(R.layout.spinner_item, null, true);

        TextView txtTitle = (TextView) rowview.findViewById(R.id.txtSpn);
        txtTitle.setText(rowItem.getsBCATEGORY());

        return rowview;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SubCategoryModel rowItem = getItem(position);
        @SuppressLint("ViewHolder") View rowview = flater.inflate(R.layout.spinner_item, null, true);

        TextView txtTitle = (TextView) rowview.findViewById(R.id.txtSpn);
        txtTitle.setText(rowItem.getsBCATEGORY());

        return rowview;

    }
}
