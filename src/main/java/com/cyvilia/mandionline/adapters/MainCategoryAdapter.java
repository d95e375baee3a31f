/*
 * Supplies main categories to a spinner. Both the closed view and each drop-down row are drawn the
 * same way through getCustomView, which puts the category's getmCATEGORY text in the txtSpn view
 * of a spinner_item row.
 */
package com.cyvilia.mandionline.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.MainCategoryModel;

import java.util.List;

public class MainCategoryAdapter  extends ArrayAdapter<MainCategoryModel> implements SpinnerAdapter {

    List<MainCategoryModel> allLists;
    LayoutInflater flater;

    public MainCategoryAdapter(Activity context, int resource, int textViewResourceId, List<MainCategoryModel> list) {
        super(context, resource, textViewResourceId, list);
        flater = context.getLayoutInflater();

    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call instead of reusing convertView. It uses txtSpn, not the
     * text view id passed to the constructor.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        MainCategoryModel category = getItem(position);

        View rowview = flater.inflate(R.layout.spinner_item, parent, false);

        TextView maincategory = (TextView) rowview.findViewById(R.id.txtSpn);
        maincategory.setText(category.getmCATEGORY());

        return rowview;
    }
}
