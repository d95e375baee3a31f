/*
 * Shows a list of ExpenceModel rows, each with an expense type name and its amount in an EditText,
 * inflating an Urdu or default layout according to the "language" preference read once in the
 * constructor. The amount fields start disabled on every bind, and the owning screen switches the
 * rows that are attached at that moment with enableViews and disableViews. getTotalExp sums the
 * amounts from the backing list rather than from what the fields show.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilia.mandionline.DecimalDigitsInputFilter;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ExpenceModel;

import java.util.List;

public class ExpenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ExpenceModel> expenceList;
    Context context;
    /**
     * Read once at construction, so a later change to the preference needs a new adapter; only the
     * exact value "urdu" selects the Urdu layouts, and any other value, including the empty
     * default, selects the default ones.
     */
    String language;

    public ExpenceAdapter(List<ExpenceModel> expenceList, Context context) {
        this.expenceList = expenceList;
        this.context = context;
        // Preferences come from the application context, not from the context passed in.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = sharedPreferences.getString("language", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (language.equals("urdu")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expence_row_urdu, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expence_row, parent, false);
        }
        return new MyViewHolder(v);
    }

    /**
     * Every bind disables the amount field, so a row scrolled into view after enableViews starts
     * read-only again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpenceModel expenceModel = expenceList.get(position);
        // The Urdu branch shows UEXTYPE as stored; the other branch capitalizes EXTYPE, so "rICE
        // bran" becomes "Rice bran", and it needs EXTYPE to be non-empty because substring(0, 1)
        // throws on an empty string.
        if (language.equals("urdu")) {
            ((MyViewHolder) holder).txtExpenceName.setText(expenceModel.getUEXTYPE());
        } else {
            ((MyViewHolder) holder).txtExpenceName.setText(expenceModel.getEXTYPE().substring(0, 1).toUpperCase() + expenceModel.getEXTYPE().substring(1).toLowerCase());
        }

        ((MyViewHolder) holder).id = expenceModel.getID();
        ((MyViewHolder) holder).txtExpence.setText(String.valueOf(this.expenceList.get(position).getEXPENCE()));
        ((MyViewHolder) holder).txtExpence.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return this.expenceList.size();
    }

    /**
     * Adds up EXPENCE from the backing list, not from the fields; intValue drops any fraction, so
     * 12.75 and 3.50 give 15.0, and an empty list gives 0.0.
     */
    public float getTotalExp() {
        float sum = 0.0f;
        for (int i = 0; i < this.expenceList.size(); i++) {
            sum += (float) this.expenceList.get(i).getEXPENCE().intValue();
        }
        return sum;
    }

    /**
     * Acts only on rows currently attached to recyclerView, and the cast needs recyclerView to be
     * backed by this adapter.
     */
    public void disableViews(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ((MyViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).txtExpence.setEnabled(false);
        }
    }

    /**
     * Same reach as disableViews: rows detached now and bound later come back disabled.
     */
    public void enableViews(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ((MyViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).txtExpence.setEnabled(true);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * ID of the bound model, copied on each bind.
         */
        int id;
        EditText txtExpence;
        TextView txtExpenceName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtExpenceName = (TextView) itemView.findViewById(R.id.txtExpenceName);
            this.txtExpence = (EditText) itemView.findViewById(R.id.txtExpence);
            // The filter is set once per holder, so it stays in place across rebinds.
            this.txtExpence.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        }
    }


}
