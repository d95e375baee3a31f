// Stand-in for the MultiSpinner widget library (not served by any registry here): only the members this app calls.
package com.ixrerix.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A multi-select spinner: a text that opens a dialog of check boxes over the adapter's items.
 * When the dialog closes, the text shows the chosen items and the listener gets one flag per
 * item; setSelected changes the flags and the text without telling the listener. When the adapter's data changes, the flags start again (all set or all clear, as given to
 * setAdapter).
 */
public class MultiSpinner extends TextView {

    private SpinnerAdapter adapter;
    private boolean allSelected;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    showDialog();
                }
            }
        });
    }

    public void setAdapter(SpinnerAdapter adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.allSelected = allSelected;
        this.listener = listener;
        resetSelection();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                resetSelection();
            }
        });
    }

    public void setSelected(boolean[] selected) {
        this.selected = Arrays.copyOf(selected, this.selected.length);
        showSelection();
    }

    private void resetSelection() {
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, allSelected);
    }

    private void showDialog() {
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        selected[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showSelection();
                        listener.onItemsSelected(selected);
                    }
                })
                .show();
    }

    private void showSelection() {
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                chosen.add(String.valueOf(adapter.getItem(i)));
            }
        }
        setText(TextUtils.join(",", chosen));
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
