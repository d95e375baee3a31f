/*
 * Edits a list of expense amounts in place. Each row pairs an expense name with an EditText
 * limited by DecimalDigitsInputFilter(2), and a TextWatcher writes what is typed back into the
 * ExpenceModel at that position. getTotalExp sums the same list, so it reflects typing as soon as
 * each change fires. The constructor reads the "language" preference from the application context
 * to choose Urdu or English layouts and names. disableViews and enableViews switch the fields of
 * the rows currently attached to a given RecyclerView.
 */
package com.cyvilia.mandionline.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilia.mandionline.DecimalDigitsInputFilter;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ExpenceModel;

import java.util.List;

public class EditExpenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ExpenceModel> expenceList;
    Context context;
    String language;

    public EditExpenceAdapter(List<ExpenceModel> expenceList, Context context) {
        this.expenceList = expenceList;
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = preferences.getString("language", "");
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            txtExpenceName = view.findViewById(R.id.txtExpenceName);
            txtExpence = view.findViewById(R.id.txtExpence);
            txtExpence.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        }

        TextView txtExpenceName;
        EditText txtExpence;
        int id;
        /**
         * The watcher currently attached to txtExpence, kept so the next bind of this holder can
         * detach it before setting new text.
         */
        TextWatcher watcher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        if (language.equals("urdu")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.edit_expence_row_urdu, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.edit_expence_row, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ExpenceModel expenceModel = expenceList.get(position);
        // The cast needs the adapter to be built with an Activity; any other Context throws
        // ClassCastException here. Whatever view holds focus is cleared before the row is
        // refilled.
        View view = ((Activity) context).getCurrentFocus();

        if (view != null)
            view.clearFocus();
        // The old watcher must come off before the setText below. Otherwise setting this row's
        // text would fire the previous binding's watcher and write the value into that earlier
        // position's model.
        if (((MyViewHolder) holder).watcher != null)
            ((MyViewHolder) holder).txtExpence.removeTextChangedListener(((MyViewHolder) holder).watcher);
        // Only a nonzero amount is written into the field, with the cursor moved to the end and
        // the keyboard toggled. A zero amount clears the field.
        if (expenceModel.getEXPENCE()!= 0) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.txtExpence.setText(expenceModel.getEXPENCE().toString());
            viewHolder.txtExpence.setSelection(expenceModel.getEXPENCE().toString().length()); // set current cursor position at the end of text.
            showInputMethod();
        } else {
            ((MyViewHolder) holder).txtExpence.setText("");
        }
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Every bind requests focus, so the row bound last ends up holding it.
        viewHolder.txtExpence.requestFocus();
        if (language.equals("urdu")) {
            viewHolder.txtExpenceName.setText(expenceModel.getUEXTYPE());
        } else {
            // Upper-cases the first letter and lower-cases the rest, so "FUEL CHARGE" becomes
            // "Fuel charge"; an empty EXTYPE throws StringIndexOutOfBoundsException.
            viewHolder.txtExpenceName.setText(expenceModel.getEXTYPE().substring(0, 1).toUpperCase() + expenceModel.getEXTYPE().substring(1).toLowerCase());
        }
        viewHolder.id = expenceModel.getID();

        // Attached only after setText, so filling the field during bind does not write back. It
        // captures the bind-time position, and a cleared field stores 0 rather than keeping the
        // old amount.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewHolder.txtExpence.getText().toString().length() != 0) {
                    expenceList.get(position).setEXPENCE(Integer.valueOf(viewHolder.txtExpence.getText().toString()));
                } else {
                    expenceList.get(position).setEXPENCE(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        viewHolder.txtExpence.addTextChangedListener(viewHolder.watcher);
    }

    @Override
    public int getItemCount() {
        return expenceList.size();
    }

    public void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is showing, so
        // each call's effect depends on the keyboard state at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Sums as a float: amounts 150 and 275 give 425.0, and an empty list gives 0.0.
     */
    public float getTotalExp() {
        float TotalExp = 0.0f;
        for (int i = 0; i < expenceList.size(); i++) {
            TotalExp += expenceList.get(i).getEXPENCE();
        }
        return TotalExp;
    }

    public void disableViews(RecyclerView recyclerView) {
        // getChildCount covers only attached rows, so rows bound later keep whatever enabled state
        // their holder last had.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView
                    .getChildViewHolder(recyclerView.getChildAt(i));
            ((MyViewHolder) viewHolder).txtExpence.setEnabled(false);
        }
    }
    /**
     * Undoes disableViews for the rows attached at the time of this call.
     */
    public void enableViews(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView
                    .getChildViewHolder(recyclerView.getChildAt(i));
            ((MyViewHolder) viewHolder).txtExpence.setEnabled(true);
        }
    }
}
