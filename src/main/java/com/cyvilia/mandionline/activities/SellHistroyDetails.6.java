/*
 * Shows one sell-history record and lets the user, through full-screen popup windows, lower the
 * ordered quantity or attach expense entries to the sale. The quantity popup checks the typed
 * value against the record's quantity. On submit it reveals the accepted panels and writes the new
 * quantity, a price line and the current time, then hides the change and reject buttons and
 * scrolls to the bottom. Both expense popups read from expenceList, append chosen entries to
 * FexpenceList, keep each expense type only once through addedExp, and refresh expenceAdapter.
 * That adapter, history, product, the price strings and language must all be set before any popup
 * is used.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.adapters.EditExpenceAdapter;
import com.cyvilia.mandionline.adapters.ExpenceAdapter;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * The record on screen: its QTY caps the new quantity and its TPNAME picks cash or credit
     * pricing.
     */
    SellHistoryModel history;
    LinearLayout acceptedView, acceptedDetailsView;
    TextView txtAccepted, txtOrderQty, txtAcceptedDate, txtOrderQty1, txtOrderQtyLable1,
            txtPriceType1;
    Button btnChangeQty, btnReject;
    /**
     * Shared by both expense popups and reassigned each time one opens, so the close and add
     * handlers dismiss whichever popup was opened last.
     */
    PopupWindow exppw = new PopupWindow();
    String CASHPRICE, CREDITPRICE, language;
    Product product;
    /**
     * Set only when the change popup is submitted with a non-empty quantity.
     */
    int Qty;
    ExpenceModel selectedExp;
    RecyclerView expList;
    EditExpenceAdapter editExpenceAdapter;
    /**
     * Source entries listed in both expense popups; their amounts are written onto these same
     * objects.
     */
    ArrayList<ExpenceModel> expenceList = new ArrayList<>();
    /**
     * Entries attached so far; expenceAdapter is notified after each change to it.
     */
    ArrayList<ExpenceModel> FexpenceList = new ArrayList<>();
    ExpenceAdapter expenceAdapter;
    /**
     * Expense types already attached, checked before every add so a type can be attached only
     * once.
     */
    final List<String> addedExp = new ArrayList<>();
    NestedScrollView scrollingView;

    /**
     * Opens a focusable full-screen popup for a smaller quantity and, on submit, shows the changed
     * order in the activity's accepted panels.
     */
    private void ChangeQtyPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.change_qty_popup, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A factor of 1 sizes the popup to the whole display, and the last argument makes it
        // focusable so the EditText can take keyboard input.
        final PopupWindow pw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1),
                Math.round(displaymetrics.heightPixels * 1), true);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

        final Button btnChange = (Button) popupView.findViewById(R.id.btnSubmit);
        final EditText txtChangeQty = (EditText) popupView.findViewById(R.id.txtChangeQty);
        // Prefills the largest allowed value, QTY - 1; with QTY 10 the field starts at 9, and the
        // selection puts the cursor after the digits.
        txtChangeQty.setText(String.valueOf(history.getQTY() - 1));
        txtChangeQty.setSelection(txtChangeQty.getText().length());

        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        //checking quantity
        txtChangeQty.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (txtChangeQty.getText().length() != 0) {
                    int x = Integer.valueOf(txtChangeQty.getText().toString());
                    // Any value above QTY - 1 empties the field; with QTY 10, typing 12 clears it.
                    // Clearing fires this watcher again, but the length check above skips parsing
                    // an empty string.
                    if (x > history.getQTY() - 1) {
                        txtChangeQty.setText("");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        showInputMethod();
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows a toast and keeps the popup open without changing anything.
                if (txtChangeQty.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "please enter quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both branches fill the same views. The Urdu branch also writes the old quantity
                // into txtOrderQty and uses the record's Urdu type name and the product's Urdu
                // rate type.
                if (language.equals("urdu")) {
                    Qty = Integer.valueOf(txtChangeQty.getText().toString());
                    acceptedView.setVisibility(View.VISIBLE);
                    acceptedDetailsView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable1.setText("");
                    txtAccepted.setText("\u0627\u0653\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u062a\u0639\u062f\u0627\u062f \u0646\u06af \u0645\u06cc\u06ba \u062a\u0628\u062f\u06cc\u0644\u06cc");
                    txtOrderQty1.setText(txtChangeQty.getText());
                    txtOrderQty.setText(String.valueOf(history.getOLDQTY()));
                    // The type "cash" uses CASHPRICE; any other type uses CREDITPRICE and appends
                    // the product's due days.
                    if (history.getTPNAME().equals("cash")) {
                        txtPriceType1.setText(CASHPRICE + " \u0631\u0648\u067e\u06d2/" + product.getuRATETYPE() + " (" + history.getUTPNAME() + ") ");
                    } else {
                        txtPriceType1.setText(CREDITPRICE + " \u0631\u0648\u067e\u06d2/" + product.getuRATETYPE() + " (" + history.getUTPNAME() + ") " + product.getDUEDAYS() + " \u062f\u0646");
                    }
                    txtPriceType1.setGravity(Gravity.LEFT);
                    txtOrderQtyLable1.setText("\u0627\u0653\u0641\u0631 \u06a9\u06cc \u06af\u0626\u06cc \u062a\u0639\u062f\u0627\u062f");

                } else {

                    Qty = Integer.valueOf(txtChangeQty.getText().toString());
                    acceptedView.setVisibility(View.VISIBLE);
                    acceptedDetailsView.setVisibility(View.VISIBLE);
                    txtOrderQtyLable1.setText("Changed Qty");
                    txtAccepted.setText("Qty Changed");
                    txtOrderQty1.setText(txtChangeQty.getText());
                    if (history.getTPNAME().equals("cash")) {
                        txtPriceType1.setText("PKR " + CASHPRICE + "/" + product.getRATETYPE() + "(Cash) ");
                    } else {
                        txtPriceType1.setText("PKR " + CREDITPRICE + "/" + product.getRATETYPE() + " (Credit) " + product.getDUEDAYS() + " Days");
                    }
                }
                // The pattern gives the full weekday name, day/month/year and a 12-hour clock with
                // AM/PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE d/MM/yyyy h:mm a");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                txtAcceptedDate.setText(currentDateandTime);
                // Hiding both buttons stops a second change or a reject once the quantity has been
                // changed.
                btnChangeQty.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                pw.dismiss();
                hideKeyboard(btnChange);
                // The 500 ms delay gives the newly visible panels time to be laid out, so the
                // scroll to the bottom reaches them.
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 500);
            }
        });
    }

    /**
     * Lists every entry of expenceList in an editable list. Its add button attaches those entries
     * that have a non-zero amount and a type not yet attached.
     */
    private void ExpPopup2(View v) {
        exppw = null;
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.expence_popup2, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        exppw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);

        Button btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        final RecyclerView expRecycler = (RecyclerView) popupView.findViewById(R.id.expList);
        expRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end makes the list start at its bottom.
        layoutManager.setStackFromEnd(true);
        expRecycler.setItemAnimator(new DefaultItemAnimator());
        expRecycler.setLayoutManager(layoutManager);
        expRecycler.setItemAnimator(new DefaultItemAnimator());
        expRecycler.setLayoutFrozen(true);


        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exppw.dismiss();
            }
        });
        // The adapter gets expenceList itself, and the add handler reads getEXPENCE from those
        // same objects.
        editExpenceAdapter = new EditExpenceAdapter(expenceList, this);
        expRecycler.setAdapter(editExpenceAdapter);

        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only entries with a non-zero amount and a type not attached yet are attached,
                // and each one's type is recorded in addedExp.
                for (int i = 0; i < expenceList.size(); i++) {
                    // For example, with one entry of amount 50 and another of amount 0, only the
                    // first is attached. Pressing add again attaches nothing, because its type is
                    // now in addedExp.
                    if (expenceList.get(i).getEXPENCE() != 0 && !addedExp.contains(expenceList.get(i).getEXTYPE())) {
                        FexpenceList.add(expenceList.get(i));
                        exppw.dismiss();
                        expenceAdapter.notifyDataSetChanged();
                        addedExp.add(expenceList.get(i).getEXTYPE());
                    }
                }
                // Dismissing and refreshing here as well closes the popup even when no entry
                // qualified.
                exppw.dismiss();
                expenceAdapter.notifyDataSetChanged();
            }
        });
        exppw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Unlike the other popups, this one is anchored to the top of the activity's root view.
        exppw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.TOP, 0, 0);
    }

    /**
     * Opens a full-screen popup where one expense type is picked from a searchable spinner and
     * given an amount before it is attached.
     */
    private void ExpPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.expence_popup, (ViewGroup) findViewById(R.id.PopupLayout1));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        exppw = new PopupWindow(popupView, Math.round(displaymetrics.widthPixels * 1), Math.round(displaymetrics.heightPixels * 1), true);

        exppw.setOutsideTouchable(true);
        exppw.setFocusable(true);
        final Button btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        final EditText txtexp = (EditText) popupView.findViewById(R.id.txtexp);

        Button btnclose = (Button) popupView.findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exppw.dismiss();
            }
        });

        final SearchableSpinner spnExp = (SearchableSpinner) popupView.findViewById(R.id.spnExp);
        // ArrayAdapter shows each ExpenceModel through its toString in the txtSpn view of
        // spinner_item.
        ArrayAdapter adapter = new ArrayAdapter(MySuperAppApplication.getContext(), R.layout.spinner_item, R.id.txtSpn, expenceList);
        spnExp.setAdapter(adapter);
        // With exactly two entries, index 1 is preselected; index 0 is the position the add
        // handler resets to.
        if (expenceList.size() == 2) {
            spnExp.setSelection(1);
        }
        spnExp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedExp = (ExpenceModel) adapterView.getItemAtPosition(i);
                // The click listener is replaced on every selection so it always acts on the
                // latest selectedExp; until a selection fires, the add button has no listener.
                btnAddExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Requires a type other than "Select" and a non-empty amount; otherwise a
                        // toast asks for both.
                        if (!selectedExp.getEXTYPE().equals("Select") && txtexp.getText().length() != 0) {
                            if (!addedExp.contains(selectedExp.getEXTYPE())) {
                                // The amount is stored on the selected model, which is the same
                                // object held in expenceList, and that object is then attached.
                                selectedExp.setEXPENCE(Integer.valueOf(txtexp.getText().toString()));
                                FexpenceList.add(selectedExp);
                                addedExp.add(selectedExp.getEXTYPE());
                                expenceAdapter.notifyDataSetChanged();
                                txtexp.setText("");
                                // The amount field is cleared and the spinner is reset to index 0
                                // before the popup closes.
                                spnExp.setSelection(0);
                                exppw.dismiss();
                                hideKeyboard(view);
                            } else {
                                // A type already in addedExp is refused with a toast naming it,
                                // and the popup stays open.
                                Toast.makeText(getApplicationContext(), selectedExp.getEXTYPE().toString() + " is already added", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), " Please Select and enter ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        exppw.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);
    }

    /**
     * Only delegates to the superclass, with no handling of its own.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
