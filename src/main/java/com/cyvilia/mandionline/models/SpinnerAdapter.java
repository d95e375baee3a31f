/*
 * Feeds a list of StatusModel rows to a spinner, drawing each row's NAME and, when its COUNT is
 * non-zero, the count as a badge. getView builds the closed spinner face from
 * selected_spinner_value_layout, and getDropDownView builds each row of the open list from
 * spinner_value_layout. Both read the same list by position.
 */
package com.cyvilia.mandionline.models;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<StatusModel> {
    private List<StatusModel> contentArray;
    private Context ctx;

    public SpinnerAdapter(final Context context,
                          final int tvResId, final List<StatusModel> objects) {
        // The list handed to super is the same one kept in contentArray, so a position the spinner
        // asks for indexes both alike; changes made to the list outside the adapter need
        // notifyDataSetChanged before the spinner redraws.
        super(context, R.layout.spinner_value_layout, R.id.spinnerTextView, objects);
        ctx = context;
        contentArray = objects;
    }

    private Integer[] array;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(
                R.layout.selected_spinner_value_layout, null);
        TextView tv = (TextView) row.findViewById(R.id.spinnerTextView);
        tv.setText(contentArray.get(position).getNAME());
        TextView badge = (TextView)row.findViewById(R.id.spinnerImages);
        // COUNT is an Integer unboxed by this comparison, so each row needs a non-null count. A
        // zero count makes the badge background and text transparent instead of removing the
        // badge, so it still takes its space, while a count of 3 sets the text to "3".
        if(contentArray.get(position).getCOUNT() == 0) {
            badge.setBackgroundColor( getContext().getResources().getColor(R.color.tranparent));
            badge.setTextColor( getContext().getResources().getColor(R.color.tranparent));
        }
        else{
            badge.setText(String.valueOf(contentArray.get(position).getCOUNT()));
        }
        return row;
    }
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(
                R.layout.spinner_value_layout, null);
        TextView tv = (TextView) row.findViewById(R.id.spinnerTextView);
        tv.setText(contentArray.get(position).getNAME());
        TextView badge = (TextView)row.findViewById(R.id.spinnerImages);
        // Applies the same badge rule as getView to each row of the open drop-down list.
        if(contentArray.get(position).getCOUNT() == 0) {
            badge.setBackgroundColor( getContext().getResources().getColor(R.color.tranparent));
            badge.setTextColor( getContext().getResources().getColor(R.color.tranparent));
        }
        else{
            badge.setText(String.valueOf(contentArray.get(position).getCOUNT()));
        }
        return row;
    }

}
