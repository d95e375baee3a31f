/*
 * Supplies CategoryModel items to a spinner, drawing both the closed view and each drop-down row
 * from spinner_item with the item's CATEGORY text.
 */
package com.cyvilia.mandionline.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.CategoryModel;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryModel> {
    List<CategoryModel> list;
    LayoutInflater flater;

    public CategoryAdapter(Activity context, int resouceId, int textviewId, List<CategoryModel> list) {

        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
        this.list = list;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CategoryModel rowItem = getItem(position);
        // A new view is inflated on every call and convertView is not reused; with a null root,
        // the attachToRoot flag has no effect.
        View rowview = flater.inflate(R.layout.spinner_item,null,true);
        TextView txtTitle = (TextView) rowview.findViewById(R.id.txtSpn);
        txtTitle.setText(rowItem.getCATEGORY());
        return rowview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the list handed to the superclass constructor, the same object kept in
        // list.
        CategoryModel rowItem = getItem(position);
        View rowview = flater.inflate(R.layout.spinner_item,null,true);
        TextView txtTitle = (TextView) rowview.findViewById(R.id.txtSpn);
        txtTitle.setText(rowItem.getCATEGORY());
        return rowview;
    }
}
