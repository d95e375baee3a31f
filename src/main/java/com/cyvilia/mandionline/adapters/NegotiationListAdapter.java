/*
 * Lists a negotiation's buyers as numbered rows showing each one's last cash and credit price, in
 * Urdu or English according to the stored language preference. Rows are numbered by list position
 * rather than by any model field, so reordering the list renumbers them.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.NegotiationListModel;
import com.cyvilia.mandionline.models.User;

import java.text.DecimalFormat;
import java.util.List;

public class NegotiationListAdapter
        extends RecyclerView.Adapter<NegotiationListAdapter.MyViewHolder> {
    List<NegotiationListModel> DataList;
    Context context;
    String user;
    User userdata;
    String language;
    ApiInterface apiInterface;
    NotifiactionData notifiactionData;
    int lastPosition = 0;
    DecimalFormat formatter = new DecimalFormat("########.##");
    public NegotiationListAdapter(
            List<NegotiationListModel> DataList, Context context) {
        this.DataList = DataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Only the exact value "urdu" selects the Urdu layout and texts; anything else, including
        // the empty default, gives English.
        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        userdata = ComFunc.GetUser(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen once per adapter from the language read in the constructor.
        if (language.equals("urdu")) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.negotiation_list_row_urdu, parent, false);

            return new MyViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.negotiation_list_row, parent, false);

            return new MyViewHolder(view);


        }


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        NegotiationListModel currentItem = DataList.get(position);



        if (language.equals("urdu")) {
            holder.txtCashPrice.setText("آخری نقد نرخ " + currentItem.getCPRICE());
            holder.txtDuePrice.setText("آخری ادھاد نرخ " + currentItem.getDPRICE());
            // The number is position plus one, so the first row reads "Buyer No 1" and its Urdu
            // equivalent.
            holder.txtHeading.setText("خرید کنندہ نمبر " + (position + 1));



        }
        else {

            holder.txtCashPrice.setText("Last Cash Price " + currentItem.getCPRICE());
            holder.txtDuePrice.setText("Last Credit Price " + currentItem.getDPRICE());
            holder.txtHeading.setText("Buyer No " + (position + 1));



        }


        // A zero price blanks its text, but the checks are exclusive: with cash 0 and credit 0
        // only the cash text is cleared, and with cash 50 and credit 0 the credit text is cleared.
        if(currentItem.getCPRICE() == 0)

            holder.txtCashPrice.setText("");
        else if(currentItem.getDPRICE() == 0)
            holder.txtDuePrice.setText("");





    }




    private void initialiseOnlinePresence() {


    }


    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Only the heading and the two price views are looked up from the row layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtHeading,txtDuePrice ,txtCashPrice;
        TextView txtPtype;

        CardView card;

        public MyViewHolder(View v)
        {
            super(v);
            txtHeading = v.findViewById(R.id.txtHeading);
            txtDuePrice = v.findViewById(R.id.txtDuePrice);
            txtCashPrice = v.findViewById(R.id.txtCashPrice);

        }





    }


}
