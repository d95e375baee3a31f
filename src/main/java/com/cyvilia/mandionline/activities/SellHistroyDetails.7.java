/*
 * Builds and drives a final-bill popup for one sell-history record. It fills a form from the
 * product and history fields, and recomputes net weight, amount and brokerage whenever the weight
 * fields change. Submitting takes two presses: the first locks the inputs and shows a grand total
 * of the amount plus the chosen expenses, and the Cancel button that then appears returns the form
 * to editing. The second press asks for confirmation, uploads the bill with the expenses and
 * images, re-fetches the record and, once the success dialog is confirmed, opens the sellHelper
 * screen. The watchers and buttons share state through the total field, the two expense lists and
 * the visibility of btnCancle, which marks the current phase.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.DecimalDigitsInputFilter;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ExpenceAdapter;
import com.cyvilia.mandionline.adapters.ImageAdapterUri;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.LExpences;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.models.User;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity implements the date-set callback, but only the bill popup logic is in this part of
 * the class.
 */
public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    ApiInterface apiInterface;
    Button btnUploadImages;
    RecyclerView expList;
    String language;
    ProgressDialog progressDoalog;
    /**
     * Holds the last amount computed by the net-weight watcher (net weight times price per unit).
     * The first Submit press reads it to build the grand total.
     */
    BigDecimal total;
    TextView txtAmountLable;
    TextView txtAmount;
    String user;
    User userdata;
    ExpenceAdapter expenceAdapter;
    /**
     * Full expense list from getExpances. It is handed to the expense picker when no selection has
     * been made yet.
     */
    ArrayList<ExpenceModel> expenceList = new ArrayList<>();
    /**
     * User-selected expenses. The on-screen adapter wraps this same list object, and it is the
     * list sent with the bill.
     */
    ArrayList<ExpenceModel> FexpenceList = new ArrayList<>();
    /**
     * Its URI array supplies the image parts of the bill upload.
     */
    ImageAdapterUri bitmapeSlidingImage_adapter = new ImageAdapterUri();
    /**
     * Together with a non-empty FexpenceList, decides which list the expense picker receives.
     */
    Boolean isadd = false;

    Product product;
    SellHistoryModel history;
    /**
     * Groups thousands and drops the fraction using the default HALF_EVEN rounding, so 12345.6
     * becomes "12,346". It is used only for the 40-unit rates.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Returns true when value parses as the given numeric wrapper or primitive type. Any parse
     * exception, such as "" or "1,000" for Float, returns false. For a class outside the four
     * checked pairs, nothing is parsed and the result is true.
     */
    public static boolean isValidNumber(Class classValue, String value) {
        try {
            if (classValue == double.class || classValue == Double.class) Double.parseDouble(value);
            else if (classValue == int.class || classValue == Integer.class) Integer.parseInt(value);
            else if (classValue == float.class || classValue == Float.class) Float.parseFloat(value);
            else if (classValue == long.class || classValue == Long.class) Long.parseLong(value);
            return true;
        } catch (Exception x) {
        }
        return false;
    }

    /**
     * Builds, wires and shows the bill popup. The listeners registered here perform all later
     * recomputation and submission, so the whole flow lives inside this method's closures.
     */
    private void finalBillPopup() {
        ((FrameLayout) getWindow().getDecorView()).setForeground(new ColorDrawable(getResources().getColor(R.color.white)));

        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.final_bill_popup, (ViewGroup) findViewById(R.id.displaypopUpBill));
        final EditText txtexp;
        Button btnSubmit;

        // The pattern yields the weekday, day, short month and year, followed by a 12-hour time
        // with an AM/PM marker. It is appended to the dated label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, h:mm a");
        Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        TextView nameLable, rateLable1, rateLable40, acceptedQtyLable, dQtyTitle, dWeightTitle, totalLable, messageView;
        TextView tareWeightTitle, netWeightTitle, scLable, tscLable, amountLable, dated;
        SearchableSpinner spnExp;
        Button btnCancle, btnAddExp;
        TextView txtRate1, txtRate40, txtTotal, txtSC, txtTSC, txtNetWeight, txtAmount;
        EditText txtAcceptedQty, txtDQty, txtDWeight, txtTareWeight;
        LinearLayout layout;
        txtexp = (EditText) popupView.findViewById(R.id.txtexp);
        // expList is a field, so the adapter's disableViews later works on this same RecyclerView.
        expList = (RecyclerView) popupView.findViewById(R.id.expList);
        expList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        expList.setLayoutManager(llm);
        expList.addItemDecoration(new SimpleItemDecorator(0));
        btnUploadImages = (Button) popupView.findViewById(R.id.btnUploadImages);
        btnUploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biltiPopup();
            }
        });
        nameLable = (TextView) popupView.findViewById(R.id.nameLable);
        spnExp = (SearchableSpinner) popupView.findViewById(R.id.spnExp);
        btnAddExp = (Button) popupView.findViewById(R.id.btnAddExp);
        rateLable1 = (TextView) popupView.findViewById(R.id.txtRateLable1);
        txtRate1 = (TextView) popupView.findViewById(R.id.txtRate1);

        rateLable40 = (TextView) popupView.findViewById(R.id.txtRateLable40);
        txtRate40 = (TextView) popupView.findViewById(R.id.txtRate40);

        acceptedQtyLable = (TextView) popupView.findViewById(R.id.txtAcceptedQtyLable);
        txtAcceptedQty = (EditText) popupView.findViewById(R.id.txtAcceptedQty);

        dQtyTitle = (TextView) popupView.findViewById(R.id.txtDQtyTitle);
        txtDQty = (EditText) popupView.findViewById(R.id.txtDQty);

        dWeightTitle = (TextView) popupView.findViewById(R.id.txtDWeightTitle);
        txtDWeight = (EditText) popupView.findViewById(R.id.txtDWeight);

        totalLable = (TextView) popupView.findViewById(R.id.txtTotalLable);
        txtTotal = (TextView) popupView.findViewById(R.id.txtTotal);
        btnSubmit = (Button) popupView.findViewById(R.id.btnSubmit);
        btnCancle = (Button) popupView.findViewById(R.id.btnCancle);
        layout = (LinearLayout) popupView.findViewById(R.id.popup_layout_top);
        dated = (TextView) popupView.findViewById(R.id.dated);

        messageView = (TextView) popupView.findViewById(R.id.txtMessage);

        tareWeightTitle = (TextView) popupView.findViewById(R.id.txtTareWeightTitle);
        txtTareWeight = (EditText) popupView.findViewById(R.id.txtTareWeight);

        netWeightTitle = (TextView) popupView.findViewById(R.id.txtNetWeightTitle);
        txtNetWeight = (TextView) popupView.findViewById(R.id.txtNetWeight);

        scLable = (TextView) popupView.findViewById(R.id.txtSCLable);
        txtSC = (TextView) popupView.findViewById(R.id.txtSC);

        tscLable = (TextView) popupView.findViewById(R.id.txtTSCLable);
        txtTSC = (TextView) popupView.findViewById(R.id.txtTSC);


        amountLable = (TextView) popupView.findViewById(R.id.txtAmountLable);
        txtAmount = (TextView) popupView.findViewById(R.id.txtAmount);

        // Both weight inputs get the same DecimalDigitsInputFilter setup, created with 2.
        txtDWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        txtTareWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        txtDWeight.requestFocus();

        // Accepted quantity is editable only when BSTATUS is 5. Cancel repeats this rule when it
        // unlocks the form.
        if(history.getBSTATUS() != 5){
            txtAcceptedQty.setEnabled(false);
        }

        // At BSTATUS 5 the upload-images button is hidden, so only other statuses can attach
        // images before submitting.
        if (history.getBSTATUS() == 5) {
            btnUploadImages.setVisibility(View.GONE);
        }

        if (language.equals("urdu")) {
            layout.setBackgroundResource(R.color.urducolor);
        } else {
            layout.setBackgroundResource(R.color.engcolor);
        }

        // Starts in the edit phase. Cancel, the confirmation message and the total row are hidden,
        // and the hidden Cancel button is the test Submit uses to choose the preview step.
        btnCancle.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        popupView.findViewById(R.id.total).setVisibility(View.GONE);

        nameLable.setText(product.getTRADENAME());
        // TYPE 0 selects the c prices and any other TYPE selects the d prices. The net-weight
        // watcher makes the same choice when it computes the amount.
        if (history.getTYPE() == 0) {
            txtRate1.setText("PKR " + product.getcPRICE1());
            txtRate40.setText("PKR " + formatter.format(product.getcPRICE40()));
        } else {
            txtRate1.setText("PKR " + product.getdPRICE1());
            txtRate40.setText("PKR " + formatter.format(product.getdPRICE40()));
        }
        // Both quantity fields start from the record's QTY. At BSTATUS 5 a bilty can later
        // overwrite the accepted quantity.
        txtAcceptedQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setText(String.valueOf(history.getQTY()));
        txtDQty.setSelection(txtDQty.getText().length());
        dated.append(date.toString());
        btnAddExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SellHistroyDetails.this, ExpancePopActivity.class);
                // Sends the user's current selection once isadd is set and the selection is
                // non-empty. Otherwise the picker gets the full fetched list.
                if (isadd && FexpenceList.size() != 0) {
                    intent.putExtra("list", FexpenceList);
                } else {
                    intent.putExtra("list", expenceList);
                }

                // Request code 2 identifies this picker's result.
                startActivityForResult(intent, 2);
                // The clear comes after the launch call. Because the adapter shares FexpenceList,
                // the shown expenses empty until the list is filled again.
                FexpenceList.clear();
            }
        });

        // The adapter shares FexpenceList rather than expenceList, so it shows only selected
        // expenses, and its getTotalExp feeds the grand total.
        expenceAdapter = new ExpenceAdapter(FexpenceList, getApplicationContext());
        expList.setAdapter(expenceAdapter);
        // Expenses are fetched per BSTATUS and replace expenceList by reference when a response
        // arrives. On failure the earlier list stays.
        apiInterface.getExpances(history.getBSTATUS()).enqueue(new Callback<ArrayList<ExpenceModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ExpenceModel>> call, Response<ArrayList<ExpenceModel>> response) {
                expenceList = response.body();
            }

            @Override
            public void onFailure(Call<ArrayList<ExpenceModel>> call, Throwable t) {

            }
        });
        // Tare watcher: an empty tare sets net weight to "0". Otherwise net weight is gross minus
        // tare in BigDecimal, so 120.5 and 0.5 give "120.0".
        txtTareWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtTareWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString()))
                                .subtract(BigDecimal.valueOf(Double.valueOf(txtTareWeight.getText().toString())))));
                    } catch (Exception e) {
                        // Unparseable text, such as a lone ".", or an empty gross weight only
                        // logs, and net weight keeps its previous value.
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });

        // Gross-weight watcher. With no tare, the gross text is copied straight into net weight;
        // an empty gross with a tare gives "0"; otherwise net weight is gross minus tare.
        txtDWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtTareWeight.getText().length() == 0) {
                    txtNetWeight.setText(txtDWeight.getText());
                } else if (txtDWeight.getText().length() == 0) {
                    txtNetWeight.setText("0");
                } else {
                    try {
                        txtNetWeight.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(txtDWeight.getText().toString()))
                                .subtract(BigDecimal.valueOf(Double.valueOf(txtTareWeight.getText().toString())))));
                    } catch (Exception e) {
                        Log.e("error", e.getMessage().toString());
                    }
                }
            }
        });

        // Each net-weight text change, including those made by the two watchers above, flows here
        // to recompute the amount and brokerage.
        txtNetWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the update when both weights are empty or the net text is not a float, for
                // example the empty text copied from an empty gross weight.
                if ((txtDWeight.getText().length() == 0 && txtTareWeight.getText().length() == 0)
                        || !isValidNumber(Float.class, txtNetWeight.getText().toString())) {
                } else {
                    if (history.getTYPE() == 0) {
                        // The amount is net weight times price per unit. With net 120.0 and a
                        // price of 50, total is 6000.0 before Bill.roundBigDecimal rounds it for
                        // display.
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString()))
                                .multiply(new BigDecimal(product.getcPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal(total)));
                    } else {
                        total = BigDecimal.valueOf(Float.valueOf(txtNetWeight.getText().toString()))
                                .multiply(new BigDecimal(product.getdPRICE1()));
                        txtAmount.setText(String.valueOf(Bill.roundBigDecimal(total)));
                    }

                    // BTYPE 1 computes brokerage as a percentage of the displayed amount: 6000 at
                    // 2 gives "120.00". BTYPE 3 shows "0.00" in txtSC. Any other BTYPE leaves both
                    // fields unchanged.
                    if (product.getBTYPE() == 1) {
                        txtTSC.setText(String.format("%.2f", (Float.valueOf(txtAmount.getText().toString()) / 100f) * product.getBROKERAGE()));
                        txtSC.setText(product.getBROKERAGE() + "%");
                    } else if (product.getBTYPE() == 3) {
                        txtSC.setText("0.00");
                    }
                }
            }
        });


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The popup spans the full screen width and the parent's height. The final true makes it
        // focusable so its fields can take keyboard input.
        int width = dm.widthPixels * 1;

        final PopupWindow popupWindow = new PopupWindow(
                popupView, Math.round(width), ViewGroup.LayoutParams.MATCH_PARENT, true);

        // With a bilty at BSTATUS 5, the form is prefilled from it and gross weight is locked.
        // This runs after the watchers are registered, so setting the weight also computes net
        // weight, amount and total.
        if (history.getBSTATUS() == 5) {
            if (history.bilty != null) {
                txtAcceptedQty.setText(history.getBilty().getBUNIT().toString());
                txtDWeight.setText(String.valueOf(history.getBilty().getWEIGHT3()));
                txtDWeight.setEnabled(false);
            }
        }

        txtDWeight.requestFocus();
        showInputMethod();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Dismissing the popup restores the foreground set when it opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ((FrameLayout) getWindow().getDecorView()).setForeground(new ColorDrawable(getResources().getColor(R.color.tranparent)));

            }
        });

        // Centres the popup over the activity_product_details view.
        popupWindow.showAtLocation(findViewById(R.id.activity_product_details), Gravity.CENTER, 0, 0);

		// Submit runs in two phases. All four inputs must be non-empty. A hidden Cancel means the
		// preview step; a visible Cancel means the confirm-and-upload step.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (txtAcceptedQty.getText().length() == 0 ||
                        txtDQty.getText().length() == 0 || txtTareWeight.getText().length() == 0 || txtDWeight.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "all fields are required", Toast.LENGTH_SHORT).show();
                } else {

                    if(btnCancle.getVisibility() == View.VISIBLE) {
                        new SweetAlertDialog(SellHistroyDetails.this, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText("Generate Bill")
                                .setContentText("Are you sure you want to genenrate bill")
                                .setConfirmText("YES")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        // Sends only the selected expenses, not the full fetched
                                        // list.
                                        LExpences expences = new LExpences(FexpenceList);
                                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                        sDialog.setContentText("Please wait");
                                        // Name fields go as text/plain parts. Accepted quantity
                                        // must parse as an Integer and the weights as Floats,
                                        // otherwise the parse throws inside this click handler.
                                        apiInterface.uploadBill(
                                                RequestBody.create(MediaType.parse("text/plain"),user),
                                                RequestBody.create(MediaType.parse("text/plain"),userdata.getSBUSERNAME()),
                                                history.getID(),
                                                Integer.valueOf(txtAcceptedQty.getText().toString()),
                                                Float.valueOf(txtDWeight.getText().toString()),
                                                Float.valueOf(txtTareWeight.getText().toString()),
                                                expences,
                                                bitmapeSlidingImage_adapter.getUriArray()
                                        ).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                // Any response to the upload, whatever its HTTP
                                                // status, leads here to reload the record by getiD
                                                // so the next screen gets fresh data.
                                                apiInterface.getSingleSellHistory(history.getiD(), user).enqueue(new Callback<SellHistoryModelSingle>() {
                                                    @Override
                                                    public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                                                        // If the reload returns no record, the activity
                                                        // backs out instead of showing success.
                                                        if (response.body() == null || response.body().getBuying() == null) {
                                                            onBackPressed();
                                                        } else {
                                                            // The reloaded record replaces the field, so the id
                                                            // passed to sellHelper comes from the fresh copy.
                                                            history = response.body().getBuying();
                                                            sDialog.setTitleText("Sent")
                                                                    .setConfirmText("OK")
                                                                    .setContentText(null)
                                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                        @Override
                                                                        public void onClick(SweetAlertDialog dialog) {
                                                                            Intent intent = new Intent(getApplicationContext(), sellHelper.class);
                                                                            intent.putExtra("data_id", history.getiD());
                                                                            startActivity(intent);
                                                                        }
                                                                    })
                                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                            progressDoalog.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                                                        // The bill upload already got a response, so a
                                                        // failed reload is still titled "Sent" but shown as
                                                        // a warning with the error text.
                                                        sDialog.setTitleText("Sent")
                                                                .setConfirmText("OK")
                                                                .setContentText(t.getMessage())
                                                                .setConfirmClickListener(null)
                                                                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                // A failed upload shows the error text with no
                                                // follow-up action on OK.
                                                sDialog.setTitleText("Error")
                                                        .setConfirmText("OK")
                                                        .setContentText(t.getMessage())
                                                        .setConfirmClickListener(null)
                                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            }
                                        });
                                    }
                                }).show();
                    }else {

                        // Preview step: freezes the expense rows and inputs and relabels Submit,
                        // so the next press goes to the confirm branch.
                        expenceAdapter.disableViews(expList);
                        btnAddExp.setVisibility(View.GONE);
                        // Rewrites both weights through Float, so "120." becomes "120.0" and "05"
                        // becomes "5.0". These writes also fire the watchers, which refresh total
                        // before it is read below.
                        txtDWeight.setText(String.valueOf(Float.valueOf(txtDWeight.getText().toString())));
                        txtTareWeight.setText(String.valueOf(Float.valueOf(txtTareWeight.getText().toString())));
                        txtDQty.setEnabled(false);
                        txtDWeight.setEnabled(false);
                        txtTotal.setEnabled(false);
                        txtTareWeight.setEnabled(false);
                        txtAcceptedQty.setEnabled(false);
                        messageView.setVisibility(View.VISIBLE);
                        btnSubmit.setText("Generate Bill");
                        // The grand total is the watcher's amount plus the adapter's expense
                        // total, so 6000 plus 500 in expenses gives 6500 before rounding.
                        BigDecimal total;
                        if (history.getTYPE() == 0) {
                            total = SellHistroyDetails.this.total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        } else {
                            total = SellHistroyDetails.this.total.add(new BigDecimal(expenceAdapter.getTotalExp()));
                        }
                        txtTotal.setText(String.valueOf(Bill.roundBigDecimal(total)));
                        // Showing the total row and Cancel switches the form into the confirm
                        // phase.
                        popupView.findViewById(R.id.total).setVisibility(View.VISIBLE);
                        btnCancle.setVisibility(View.VISIBLE);
                    }
                }
            }
		});
		// Returns the form to the edit phase: expenses can be added again and the quantity and
		// weight fields unlock.
		btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAddExp.setVisibility(View.VISIBLE);
                txtDQty.setEnabled(true);
                txtDWeight.setEnabled(true);
                txtTareWeight.setEnabled(true);
                btnSubmit.setText("Complete Bill");
                // At BSTATUS 5, accepted quantity is unlocked and gross weight stays locked,
                // matching the bilty-driven setup.
                if (history.getBSTATUS() == 5) {
                    txtAcceptedQty.setEnabled(true);
                    txtDWeight.setEnabled(false);
                }
                popupView.findViewById(R.id.total).setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            }
        });
    }

}
