/*
 * Renders ledger entries as rows showing deal and invoice numbers, a signed amount, a description,
 * a rate or payment line and the voucher date, in Urdu or English depending on the "language"
 * preference read at construction. The user's permission list is loaded at the same time and
 * checked as each view holder is made: when "hideamts" is present, the amount and its label are
 * hidden. Two string helpers reformat date text and return the input, or an empty string, when it
 * cannot be parsed.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.LedgerList;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LadgerAdapter extends RecyclerView.Adapter<LadgerAdapter.MyViewHolder> {

    List<LedgerList> DataList;
    Context context;
    ApiInterface apiInterface;
    NotifiactionData notifiactionData;
    String language, user;
    /**
     * The '#' digits add no padding and there is no grouping, so at most two decimals show and
     * trailing zeros go: 1500.50 prints as "1500.5" and 200.0 as "200".
     */
    DecimalFormat formatter = new DecimalFormat("########.##");
    /**
     * Must be loaded before any holder is created, because the holder constructor reads it.
     */
    List<String> perms;

    public LadgerAdapter(List<LedgerList> DataList, Context context) {
        this.DataList = DataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
        perms = ComFunc.GetUser(context).getPERMISSION();
    }

    @Override
    public LadgerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the exact value "urdu" picks the Urdu layout and texts; any other value, including
        // the empty default, gets the English ones.
        if (language.equals("urdu")) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladger_row_layout_urdu, parent, false);
            return new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ladger_row_layout, parent, false);
            return new MyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(LadgerAdapter.MyViewHolder holder, int position) {
        // Each row's amount is CREDIT minus DEBIT, so a debit of 1500 with no credit shows
        // "-1500"; the two branches differ only in their labels and in using the U-prefixed fields
        // for names.
        LedgerList entry = DataList.get(position);
        if (language.equals("urdu")) {
            holder.txtDealNo.setText("معاہدہ # " + entry.getTID() + " | بل # " + entry.getVNO());
            holder.txtAmount.setText(formatter.format(DataList.get(position).getCREDIT() - DataList.get(position).getDEBIT()));
            holder.txtDESCR.setText(entry.getUDESCR());
            // The branch is chosen on the English DESCR even in Urdu mode, so DESCR must be
            // non-null. "PAID" and "RECEIVED" rows show the payment mode, and every other value
            // shows quantity, packing, product, rate and rate type.
            if (entry.getDESCR().equals("PAID"))
                holder.txtRate.setText(entry.getUPMODE() + " ادائیگی ");
            else if (entry.getDESCR().equals("RECEIVED"))
                holder.txtRate.setText(entry.getUPMODE() + " وصول");
            else
                holder.txtRate.setText(entry.getQTY() + " " + entry.getUPACKING() + " " + entry.getUPNAME() + " @ " + entry.getRATE() + " روپے/" + entry.getURTYPE());
            holder.txtDate.setText(DataList.get(position).getVDATE());
        } else {
            holder.txtDealNo.setText("Deal # " + entry.getTID() + " | Invoice # " + entry.getVNO());
            holder.txtAmount.setText(formatter.format(DataList.get(position).getCREDIT() - DataList.get(position).getDEBIT()));
            holder.txtDESCR.setText(entry.getDESCR());
            if (entry.getDESCR().equals("PAID"))
                holder.txtRate.setText("PAID " + entry.getPMODE());
            else if (entry.getDESCR().equals("RECEIVED"))
                holder.txtRate.setText("RECEIVED " + entry.getPMODE());
            else
                holder.txtRate.setText(entry.getQTY() + " " + entry.getPACKING() + " " + entry.getPNAME() + " @ " + entry.getRATE() + "/" + entry.getRTYPE());
            holder.txtDate.setText(DataList.get(position).getVDATE());
        }
    }

    /**
     * Parses and formats with the same pattern, so a well-formed value comes back with its fields
     * zero-padded. Because parsing is lenient by default, out-of-range fields are rolled over into
     * the next larger field.
     */
    public String getDate(String OurDate) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = input.parse(OurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // unparseable input is returned unchanged
        if (d != null) {
            OurDate = output.format(d);
        }
        return OurDate;
    }

    /**
     * Day and month names are read in the default locale. On success it returns Date.toString(),
     * which adds the time zone between the time and the year; on failure it returns "", and a null
     * time throws from trim.
     */
    public String parseDate(String time) {
        String inputPattern = "EEE MMM dd HH:mm:ss yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        try {
            Date date = inputFormat.parse(time.trim());
            Log.i("minal", "date:" + date);
            return date.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("Populace", "ParseException: " + e.getLocalizedMessage());
            return "";

        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDealNo, txtAmount, txtDate, txtRate, txtDESCR, txtAmountLable;
        LinearLayout row_linearlayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            row_linearlayout = (LinearLayout) itemView.findViewById(R.id.notification_row_layout);
            txtDealNo = (TextView) itemView.findViewById(R.id.txtDealNo);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtRate = (TextView) itemView.findViewById(R.id.txtRate);
            txtDESCR = (TextView) itemView.findViewById(R.id.txtDESCR);
            txtAmountLable = (TextView) itemView.findViewById(R.id.txtAmountLable);
            // Checked once per holder, so a change to perms only reaches holders created
            // afterwards.
            if (perms.contains("hideamts")) {
                txtAmountLable.setVisibility(View.GONE);
                txtAmount.setVisibility(View.GONE);

            }

        }
    }

}
