/*
 * Shows a list of expense entries in a RecyclerView, one row per ApiExpModel, with an Urdu or a
 * default row layout chosen from the "language" preference read in the constructor.
 * onCreateViewHolder and onBindViewHolder both branch on that stored value, so the layout and the
 * text format match. getTotalExp sums the same list the rows show. enableViews and disableViews
 * toggle the amount text on the rows currently attached to a given RecyclerView.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ApiExpModel;

import java.util.List;

public class ApiExpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ApiExpModel> expenceList;
    Context context;
    int width;
    /**
     * Read once at construction, so a later change to the preference only affects adapters created
     * afterwards. Any value other than "urdu", including the empty default, selects the default
     * layout.
     */
    String language;

    public ApiExpAdapter(List<ApiExpModel> expenceList, Context context, int width) {
        this.expenceList = expenceList;
        this.context = context;
        this.width = width;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = prefs.getString("language", "");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (language.equals("urdu")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expence_row_bill_urdu, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expence_row_bill, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ApiExpModel expenceModel = expenceList.get(position);
        // The Urdu branch shows the Urdu expense name and puts a fixed suffix after the amount.
        // The other branch puts "PKR " before the amount and capitalises the name, so "FUEL cost"
        // becomes "Fuel cost". That needs at least one character, because substring(0, 1) throws
        // on an empty name.
        if (language.equals("urdu")) {
            ((MyViewHolder) holder).txtExpenceName.setText(expenceModel.getUEXPENSE());
            ((MyViewHolder) holder).id = expenceModel.getID();
            ((MyViewHolder) holder).txtExpence.setText(String.valueOf(expenceModel.getAMOUNT() + " روپے "));
            ((MyViewHolder) holder).txtExpenceName.setWidth(width);
        } else {
            ((MyViewHolder) holder).txtExpenceName.setText(expenceModel.getEXPENSE().substring(0, 1).toUpperCase() + expenceModel.getEXPENSE().substring(1).toLowerCase());
            ((MyViewHolder) holder).id = expenceModel.getID();
            ((MyViewHolder) holder).txtExpence.setText("PKR " + expenceModel.getAMOUNT());
            ((MyViewHolder) holder).txtExpence.setGravity(Gravity.RIGHT);
            ((MyViewHolder) holder).txtExpenceName.setWidth(width);
        }
    }

    @Override
    public int getItemCount() {
        return expenceList.size();
    }

    public float getTotalExp() {
        // Adds every amount in list order; an empty list returns 0.
        float totalExp = 0;
        for (int a = 0; a < expenceList.size(); a++) {
            totalExp += expenceList.get(a).getAMOUNT();
        }
        return totalExp;
    }

    public void disableViews(RecyclerView rv) {
        // Only rows currently attached as children are touched. onBindViewHolder never sets the
        // enabled state, so a recycled row keeps whatever state its view had when it is reused.
        int childCount = rv.getChildCount();
        for (int a = 0; a < childCount; a++) {
            MyViewHolder holder = (MyViewHolder) rv.getChildViewHolder(rv.getChildAt(a));
            holder.txtExpence.setEnabled(false);
        }
    }

    public void enableViews(RecyclerView rv) {
        int childCount = rv.getChildCount();
        for (int a = 0; a < childCount; a++) {
            MyViewHolder holder = (MyViewHolder) rv.getChildViewHolder(rv.getChildAt(a));
            holder.txtExpence.setEnabled(true);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtExpenceName, txtExpence;
        /**
         * Set on every bind to the bound model's ID, kept next to the row's views.
         */
        int id;

        public MyViewHolder(View view) {
            super(view);
            txtExpenceName = view.findViewById(R.id.txtExpenceName);
            txtExpence = view.findViewById(R.id.txtExpence);

        }
    }
}
