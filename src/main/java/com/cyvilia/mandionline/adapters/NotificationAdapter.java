/*
 * Lists single notifications, showing Urdu or English header and message according to the stored
 * language. Unread rows (STATUS 0) are shaded differently from read ones. Tapping a row fetches
 * its detail with getNotificationDetail, passing the notification ID and the user name through
 * ComFunc.cov1. On a non-empty reply it marks the row read in the list, redraws, and opens
 * NotificationDetails with the first returned item.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.NotificationDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    Context context;
    ApiInterface apiInterface;
    List<NotifiactionData> notifiactionDataList;
    /**
     * Most recent detail fetched by a row tap; it is passed to NotificationDetails.
     */
    NotifiactionData notifiactionData;
    /**
     * Read once in the constructor from the default shared preferences, so later preference
     * changes are not seen by this adapter.
     */
    String language,user;

    public NotificationAdapter(List<NotifiactionData> notifiactionDataList, Context context) {
        this.notifiactionDataList = notifiactionDataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        language = sharedPreferences.getString("language", "");
        user = sharedPreferences.getString("name", "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only the exact value "urdu" selects the U-prefixed fields and right-aligns the date. Any
        // other value, including the empty default, shows the English fields.
        if (language.equals("urdu")) {
            holder.txtHeader.setText(notifiactionDataList.get(position).getUHEADER());
            holder.txtMessage.setText(notifiactionDataList.get(position).getUMESSAGE());
            holder.txtDate.setGravity(Gravity.RIGHT);
        }
        else {

            holder.txtHeader.setText(notifiactionDataList.get(position).getHEADER());
            holder.txtMessage.setText(notifiactionDataList.get(position).getMESSAGE());
        }

        // STATUS 0 gets a grey background and a blue header, and any other value gets white and
        // black. Both branches set every colour, so a reused row never keeps the previous row's
        // styling.
        if (notifiactionDataList.get(position).getSTATUS() == 0) {
            holder.row_linearlayout.setBackgroundColor(Color.parseColor("#E8E8E8"));
            holder.txtHeader.setTextColor(Color.parseColor("#2196F3"));
            holder.txtMessage.setTextColor(Color.parseColor("#9498A0"));
        } else {

            holder.row_linearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.txtHeader.setTextColor(Color.parseColor("#000000"));
            holder.txtMessage.setTextColor(Color.parseColor("#9498A0"));

        }

        // getDate parses TIME as yyyy-MM-dd HH:mm:ss and formats it back with the same pattern, so
        // a value already in that form is shown unchanged.
        holder.txtDate.setText(getDate(notifiactionDataList.get(position).getTIME()));
        // position is captured at bind time and used both for the ID sent in the request and for
        // the STATUS update in the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Getting notification content
                apiInterface.getNotificationDetail(notifiactionDataList.get(position).getID(), ComFunc.cov1(user)
                ).enqueue(new Callback<List<NotifiactionData>>() {
                    @Override
                    public void onResponse(Call<List<NotifiactionData>> call, Response<List<NotifiactionData>> response) {
                        List<NotifiactionData> notifiactionDataList1 = response.body();
                        // A null or empty body ends quietly: the row stays unread and no screen
                        // opens.
                        if (notifiactionDataList1 == null || notifiactionDataList1.isEmpty()) {
                            return;
                        }
                        notifiactionData = notifiactionDataList1.get(0);
                        // Marks the row read locally before opening details; notifyDataSetChanged
                        // repaints it with the read colours.
                        notifiactionDataList.get(position).setSTATUS(1);
                        notifyDataSetChanged();
                        Intent i = new Intent(context, NotificationDetails.class);
                        // The object goes in as an extra, so NotifiactionData has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        i.putExtra("noti", notifiactionData);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity, for example an application context.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }

                    @Override
                    public void onFailure(Call<List<NotifiactionData>> call, Throwable t) {
                        // Shows the throwable's message as a long toast; String.valueOf turns a
                        // null message into the text "null".
                        Toast.makeText(context.getApplicationContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });

    }

    /**
     * Parses and re-formats with the same pattern, hours in 24-hour form.
     */
    public String getDate(String dateTime) {

        Date mdate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mdate = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat newDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return newDateFormate.format(mdate);
    }

    /**
     * Parses the pattern EEE MMM dd HH:mm:ss yyyy, which is Date.toString output without the zone.
     * It returns Date.toString of the result, which inserts the default time zone. On a parse
     * failure it logs and returns the empty string.
     */
    public String parseDate(String sourceDateString) {
        final String OLD_FORMAT = "EEE MMM dd HH:mm:ss yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        String newDateString = "";
        try {
            Date d = sdf.parse(sourceDateString.trim()); //Parse it into a date
            Log.i("tester", "date:" + d);
            newDateString = d.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("Populace", "ParseException: " + e.getLocalizedMessage()); //Log the exception in detail
        }
        return newDateString;
    }
    @Override
    public int getItemCount() {
        return notifiactionDataList.size();
    }

    /**
     * Looks up the row's root layout and its three text views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtHeader,txtMessage,txtDate;
        LinearLayout row_linearlayout;
        public MyViewHolder(View view) {
            super(view);

            row_linearlayout = (LinearLayout)view.findViewById(R.id.notification_row_layout);
            txtHeader = (TextView)view.findViewById(R.id.txtHeader);
            txtMessage = (TextView)view.findViewById(R.id.txtMessage);
            txtDate = (TextView)view.findViewById(R.id.txtDate);

        }
    }
}
