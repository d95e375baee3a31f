package com.cyvilia.mandionline;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose picker is a dialog with a search box over its items. The items are matched by
 * their toString, ignoring case. A touch that ends on the spinner opens the picker, so a
 * synthetic ACTION_UP passed to dispatchTouchEvent opens it from code.
 */
public class MySearchableSpinner extends AppCompatSpinner {

    public MySearchableSpinner(Context context) {
        super(context);
    }

    public MySearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * Opens the search dialog instead of the usual dropdown. Choosing a row selects that item,
     * which reaches the OnItemSelectedListener as any selection does. Without an adapter there is
     * nothing to pick and nothing opens.
     */
    @Override
    public boolean performClick() {
        final SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        Context context = getContext();

        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(String.valueOf(adapter.getItem(i)));
        }
        // Row i of the shown list is item positions.get(i) of the adapter.
        final List<Integer> positions = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        final ArrayAdapter<String> listAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);

        EditText search = new EditText(context);
        search.setSingleLine(true);
        search.setHint("Search");
        ListView listView = new ListView(context);
        listView.setAdapter(listAdapter);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);

        filter("", labels, positions, shown);
        listAdapter.notifyDataSetChanged();

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout);
        if (getPrompt() != null) {
            builder.setTitle(getPrompt());
        }
        final AlertDialog dialog = builder.create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString(), labels, positions, shown);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(positions.get(position));
                dialog.dismiss();
            }
        });

        dialog.show();
        return true;
    }

    private static void filter(String query, List<String> labels, List<Integer> positions, List<String> shown) {
        String q = query.toLowerCase();
        positions.clear();
        shown.clear();
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).toLowerCase().contains(q)) {
                positions.add(i);
                shown.add(labels.get(i));
            }
        }
    }

    /**
     * Gives the spinner adapter as its list without opening the picker. Setting an adapter, even
     * the one already shown, makes the spinner forget its previous selection, so the setSelection
     * that follows is reported to the OnItemSelectedListener, once, on the next layout, even when
     * it picks the row already showing.
     */
    public void setSelection1(SpinnerAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * The same for the list the spinner already has.
     */
    public void setSelection1() {
        setAdapter(getAdapter());
    }
}
