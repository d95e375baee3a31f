/*
 * Lists groups of cheques. Each outer row shows a group's name and total above a nested
 * RecyclerView that ChequesAdapter fills with that group's cheques. Tapping a cheque fetches its
 * order history through the Retrofit ApiInterface, as buy history when the cheque's buyer is the
 * stored user and as sell history otherwise. It then opens a details screen with the product, the
 * history and parent set to 3. The language read once in the constructor picks the row layout, the
 * name field and, for bought orders, the Urdu or default details screen.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.activities.MyOrderDetails;
import com.cyvilia.mandionline.activities.MyOrderDetailsUrdu;
import com.cyvilia.mandionline.activities.SellHistroyDetails;
import com.cyvilia.mandionline.clicklisteners.RecyclerTouchListener;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.MultiChequeModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiChequesAdapter  extends RecyclerView.Adapter<MultiChequesAdapter.MyViewHolder> {

    DecimalFormat formatter = new DecimalFormat("########.##");


    List<MultiChequeModel> DataList;
    Context context;
    ApiInterface apiInterface;
    String language;
    NotifiactionData notifiactionData;

    String user;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtTotal;
        LinearLayout row_linearlayout;
        RecyclerView recyclerView;
        RecyclerView.OnItemTouchListener touchListener;

        /**
         * Views come from whichever row layout onCreateViewHolder inflated, so both layouts need
         * the txtName, txtTotal and recycler_View ids.
         */
        public MyViewHolder(View view) {
            super(view);
            txtName =  view.findViewById(R.id.txtName);
            txtTotal = view.findViewById(R.id.txtTotal);
            recyclerView = view.findViewById(R.id.recycler_View);


        }


    }

    /**
     * Creates the Retrofit service once per adapter and reads the stored language and user name;
     * later preference changes are not seen by this instance.
     */
    public MultiChequesAdapter(List<MultiChequeModel> dataList, Context context) {
        this.DataList = dataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        language = prefs.getString("language", "");
        user=prefs.getString("name","");

    }

    /**
     * The view type is ignored; only the language decides between the Urdu and the default row
     * layout.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (language.equals("urdu")) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multicheque_row_layout_urdu, parent, false);
            return new MyViewHolder(itemView);

        } else {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multicheque_row_layout, parent, false);
            return new MyViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MultiChequeModel chequeGroup = DataList.get(position);

        // Each bind gives the nested list a new layout manager and a new ChequesAdapter for this
        // group, so a recycled holder shows the new group's cheques.
        holder.recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(mLayoutManager);
        int spacing = 0;
        holder.recyclerView.addItemDecoration(new SimpleItemDecorator( spacing));


        holder.recyclerView.setAdapter(new ChequesAdapter(chequeGroup.getLIST(), context));
        // A recycled holder still carries the listener from its previous group. Removing it first
        // keeps one listener per nested list, so a tap sends one request and refers to this
        // group's cheques.
        if (holder.touchListener != null) {
            holder.recyclerView.removeOnItemTouchListener(holder.touchListener);
        }
        holder.recyclerView.addOnItemTouchListener(holder.touchListener = new RecyclerTouchListener(context, holder.recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // This position is within the nested cheque list, not the outer list. REQUESTID
                // must hold a decimal integer, or Integer.valueOf throws NumberFormatException.
                int requestId=Integer.valueOf( chequeGroup.getLIST().get(position).getREQUESTID() );
                String buyer=chequeGroup.getLIST().get(position).getBUYER();
                chequeGroup.getLIST().get(position).getATYPE();

                // the current user bought this cheque's order, otherwise sold it
                if(buyer.equalsIgnoreCase(user)) {
                    apiInterface.getSingleBuyHistory(requestId, user).enqueue(new Callback<BuyHistoryModelSingle>() {
                        @Override
                        public void onResponse(Call<BuyHistoryModelSingle> call, Response<BuyHistoryModelSingle> response) {
                            // A failed HTTP status or an empty body shows the response message and
                            // opens nothing.
                            if (!response.isSuccessful() || response.body() == null) {
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Bought orders open MyOrderDetailsUrdu for Urdu and MyOrderDetails
                            // for any other language; both get the same extras.
                            if (language.equals("urdu")) {
                                Intent i = new Intent(context, MyOrderDetailsUrdu.class);

                                i.putExtra("product", response.body().getProduct());
                                i.putExtra("history", response.body().getBuying());
                                i.putExtra("parent", 3);
                                context.startActivity(i);

                            } else {
                                Intent i = new Intent(context, MyOrderDetails.class);

                                i.putExtra("product", response.body().getProduct());
                                i.putExtra("history", response.body().getBuying());
                                i.putExtra("parent", 3);
                                context.startActivity(i);
                            }
                        }

                        @Override
                        public void onFailure(Call<BuyHistoryModelSingle> call, Throwable t) {
                            // String.valueOf turns a null message into the text null instead of
                            // throwing.
                            Toast.makeText(context, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else
                {
                    // Sold orders follow the same path through the sell-history call.
                    apiInterface.getSingleSellHistory(requestId, user).enqueue(new Callback<SellHistoryModelSingle>() {
                        @Override
                        public void onResponse(Call<SellHistoryModelSingle> call, Response<SellHistoryModelSingle> response) {
                            if (!response.isSuccessful() || response.body() == null) {
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                return;
                            }


                            // Both language branches open SellHistroyDetails with the same extras,
                            // taking the history from getBuying.
                            if (language.equals("urdu")) {
                                Intent i = new Intent(context, SellHistroyDetails.class);

                                i.putExtra("product", response.body().getProduct());
                                i.putExtra("history", response.body().getBuying());
                                i.putExtra("parent", 3);
                                context.startActivity(i);

                            } else {
                                Intent i = new Intent(context, SellHistroyDetails.class);
                                i.putExtra("product", response.body().getProduct());
                                i.putExtra("history", response.body().getBuying());
                                i.putExtra("parent", 3);
                                context.startActivity(i);
                            }
                        }

                        @Override
                        public void onFailure(Call<SellHistoryModelSingle> call, Throwable t) {
                            Toast.makeText(context, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Appending an empty string turns the total into text with Java's default number
        // formatting.
        holder.txtTotal.setText(chequeGroup.getTOTAL()+"");
        // Urdu shows UNAME and any other language shows NAME. This check ignores case, unlike the
        // layout choice in onCreateViewHolder, which uses equals.
        if(language.equalsIgnoreCase("urdu")) {
            holder.txtName.setText(chequeGroup.getUNAME());
        }
        else {
            holder.txtName.setText(chequeGroup.getNAME());
        }




    }

    /**
     * Parses and re-formats with the same pattern, so only the text layout is normalised. "HH" is
     * a 24-hour field. On unparseable input value stays null, and format then throws.
     */
    public String getDate(String OurDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date value = null;
        try {
            value = formatter.parse(OurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //this format changeable
        return dateFormatter.format(value);

    }

    /**
     * Parses the trimmed text with the pattern EEE MMM dd HH:mm:ss yyyy in the default locale and
     * returns Date.toString(), which puts the default time zone between the time and the year. On
     * a parse failure it logs and returns an empty string; a null input throws at trim.
     */
    public String parseDate (String timetobeChanged){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");

        //convert simple date format to our required time format
        try {
            Date date = simpleDateFormat.parse(timetobeChanged.trim());
            Log.i("minal", "date:" + date);
            return date.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("Populace", "ParseException: " + e.getLocalizedMessage());
        }

        return "";
    }


    /**
     * One outer row per cheque group.
     */
    @Override
    public int getItemCount() {
        return DataList.size();
    }

}
