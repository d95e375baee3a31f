/*
 * Shows cheque records as ledger rows, picking an Urdu or English layout and texts from the
 * "language" preference read once in the constructor. Each row takes the ChequeModel at its
 * position in DataList and shows the deal and bill numbers, amount, cheque number with bank, and
 * cheque date. Two helpers convert date strings between text patterns and return a fallback on
 * parse failure.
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
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.ChequeModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChequesAdapter extends RecyclerView.Adapter<ChequesAdapter.MyViewHolder> {

    ApiInterface apiInterface;
    Context context;
    List<ChequeModel> DataList;
    NotifiactionData notifiactionData;
    String language;
    String user;
    /**
     * No grouping separator and at most two fraction digits, so 1234.5 prints as "1234.5" and 3.0
     * as "3".
     */
    DecimalFormat formatter = new DecimalFormat("########.##");

    public ChequesAdapter(List<ChequeModel> DataList, Context context) {
        this.DataList = DataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // A missing key yields the given default, which is not "urdu", so English rows are used.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        language = preferences.getString("language", "");
        user = preferences.getString("name", "");
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            row_linearlayout = (LinearLayout) view.findViewById(R.id.notification_row_layout);
            txtDealNo = (TextView) view.findViewById(R.id.txtDealNo);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtRate = (TextView) view.findViewById(R.id.txtRate);
            txtDESCR = (TextView) view.findViewById(R.id.txtDESCR);
        }

        LinearLayout row_linearlayout;
        TextView txtDealNo;
        TextView txtAmount;
        TextView txtDate;
        TextView txtRate;
        TextView txtDESCR;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {

        View itemView;
        // Compared case-sensitively here, so only the exact lowercase "urdu" selects the Urdu
        // layout.
        if (language.equals("urdu")) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ladger_row_layout_urdu, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ladger_row_layout, viewGroup, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final ChequeModel chequeModel = DataList.get(position);
        // Urdu rows use UBANK, show the date bare and leave txtDESCR as the layout has it; English
        // rows use BANK, clear txtDESCR and prefix the date.
        if (language.equals("urdu")) {
            myViewHolder.txtDealNo.setText("معاہدہ # " + chequeModel.getREQID() + " | بل # " + chequeModel.getBILLID());
            // Concatenating "" turns the amount into a String, so the CharSequence overload of
            // setText runs rather than one that takes a resource id.
            myViewHolder.txtAmount.setText(chequeModel.getAMOUNT() + "");
            myViewHolder.txtRate.setText("چیک # " + chequeModel.getCHQNO() + " @ " + chequeModel.getUBANK());
            myViewHolder.txtDate.setText(chequeModel.getCHQDATE() + "");
        } else {
            myViewHolder.txtDealNo.setText("Deal # " + chequeModel.getREQID() + " | Invoice # " + chequeModel.getBILLID());
            myViewHolder.txtAmount.setText(chequeModel.getAMOUNT() + "");
            myViewHolder.txtDESCR.setText("");
            myViewHolder.txtRate.setText("Cheque # " + chequeModel.getCHQNO() + " @ " + chequeModel.getBANK());
            myViewHolder.txtDate.setText("Cheque Date " + DataList.get(position).getCHQDATE());
        }

    }

    /**
     * Parses and reformats with the same pattern, so a well-formed value comes back in that shape.
     * On ParseException the input is returned unchanged. HH reads the hour in 0 to 23 form.
     */
    public String getDate(String OurDate) {
        try {
            // Parsing is lenient by default, so an out-of-range field rolls over: month 13 of one
            // year reads as January of the next, and the output shows the rolled value.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date value = formatter.parse(OurDate);

            OurDate = dateFormatter.format(value);
            return OurDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return OurDate;
        }
    }

    /**
     * Reads text shaped like Date.toString output without the zone, with day and month names in
     * the default locale, and returns the Date's own toString, which adds the default time zone. A
     * parse failure returns "" and a null time throws at trim.
     */
    public String parseDate(String time) {
        SimpleDateFormat inputPattern = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        Date date = null;
        try {

            date = inputPattern.parse(time.trim());

            Log.i("minal", "date:" + date);
            return String.valueOf(date.toString());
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
}
