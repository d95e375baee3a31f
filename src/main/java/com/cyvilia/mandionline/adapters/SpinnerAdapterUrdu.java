package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.StatusModel;

import java.util.List;

/**
 * Fills a spinner with status names and a count badge, inflating a fresh Urdu row for both the
 * open drop-down and the closed selection. A zero count is hidden by turning the badge transparent
 * rather than removing it.
 */
public class SpinnerAdapterUrdu extends ArrayAdapter<StatusModel> {

    private Context ctx;
    private List<StatusModel> contentArray;
    private Integer[] array;

    /**
     * The textViewResourceId argument is not passed on. The superclass always gets the Urdu
     * spinner layout and spinnerTextView, over the same list kept in contentArray.
     */
    public SpinnerAdapterUrdu(Context context, int textViewResourceId, List<StatusModel> objects) {
        super(context, R.layout.spinner_value_layout_urdu, R.id.spinnerTextView, objects);

        ctx = context;
        contentArray = objects;

    }


    @Override
    public View getDropDownView(final int position, @Nullable final View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.spinner_value_layout_urdu, null);
        TextView label = (TextView) row.findViewById(R.id.spinnerTextView);
        label.setText(contentArray.get(position).getNAME());
        TextView badge = (TextView) row.findViewById(R.id.spinnerImages);

        // a zero count is hidden by making the badge transparent
        if (contentArray.get(position).getCOUNT() == 0) {
            badge.setBackgroundColor(getContext().getResources().getColor(R.color.tranparent));
            badge.setTextColor(getContext().getResources().getColor(R.color.tranparent));
        } else {
            badge.setText(String.valueOf(contentArray.get(position).getCOUNT()));
        }
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The closed spinner uses its own selected-value layout but the same label and badge ids,
        // so both layouts must define them.
        View row = inflater.inflate(R.layout.selected_spinner_value_layout_urdu, null);
        TextView label = (TextView) row.findViewById(R.id.spinnerTextView);

        label.setText(contentArray.get(position).getNAME());

        TextView badge = (TextView) row.findViewById(R.id.spinnerImages);

        // Same badge rule as the drop-down: a count of 0 keeps the badge but makes its background
        // and text transparent.
        if (contentArray.get(position).getCOUNT() == 0) {
            badge.setBackgroundColor(getContext().getResources().getColor(R.color.tranparent));
            badge.setTextColor(getContext().getResources().getColor(R.color.tranparent));
        } else {
            badge.setText(String.valueOf(contentArray.get(position).getCOUNT()));
        }

        return row;
    }


}
