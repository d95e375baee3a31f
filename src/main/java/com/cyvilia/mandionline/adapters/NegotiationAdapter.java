/*
 * Binds each bargaining offer in a negotiation to a chat-like card, in Urdu or English according
 * to the stored language preference. Each bind compares the stored user name with the offer's
 * seller to decide whose offer it is. The other party's offers sit on the left with an enabled
 * accept button, and the user's own sit on the right with that button hidden. The card colour
 * follows TYPE alone. Tapping accept opens a yes/no dialog whose confirm calls update on the
 * hosting Negotiation activity with the row position, so the adapter must be built with that
 * activity as its context.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.cyvilia.mandionline.ApiClient;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.NotifiactionData;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.activities.Negotiation;
import com.cyvilia.mandionline.models.NegotiationModel;
import com.cyvilia.mandionline.models.User;

import java.text.DecimalFormat;
import java.util.List;

public class NegotiationAdapter
        extends RecyclerView.Adapter<NegotiationAdapter.MyViewHolder> {
    /**
     * Read by index both at bind time and when the accept dialog is built, using the position
     * captured at bind.
     */
    List<NegotiationModel> DataList;
    Context context;
    /**
     * Display name from default preferences, compared with each offer's SELLER to tell whether the
     * viewer is the seller; when it is unset it is the empty string, which matches no non-empty
     * seller, so the viewer is then treated as the buyer.
     */
    String user;
    User userdata;
    /**
     * Only the exact value "urdu" selects the Urdu layouts and texts; any other value, including
     * the empty default, gives English.
     */
    String language;
    ApiInterface apiInterface;
    NotifiactionData notifiactionData;
    int lastPosition = 0;
    DecimalFormat formatter = new DecimalFormat("########.##");
    final int[] actions = new int[]{ R.drawable.ic_fb_like, R.drawable.ic_fb_love , R.drawable.ic_fb_laugh , R.drawable.ic_fb_wow, R.drawable.ic_fb_sad, R.drawable.ic_fb_angry };
    /**
     * Preferences are read once here, so a later change of language or name is not seen until a
     * new adapter is built.
     */
    public NegotiationAdapter(
            List<NegotiationModel> DataList, Context context) {
        this.DataList = DataList;
        this.context = context;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        language = prefs.getString("language", "");
        user = prefs.getString("name", "");
        userdata = ComFunc.GetUser(context);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen per adapter, not per row, so every row of one adapter uses the same
        // language layout.
        if (language.equals("urdu")) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.negotiation_row_urdu, parent, false);

            return new MyViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.negotiation_row, parent, false);

            return new MyViewHolder(view);


        }


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are kept out of recycling, so alignment rules added to a card's layout params and a
        // GONE accept button never reach a row bound at another position.
        holder.setIsRecyclable(false);

        NegotiationModel currentItem = DataList.get(position);



        if (language.equals("urdu")) {
            holder.txtCashPrice.setText("نقد نرخ " + currentItem.getCPRICE());
            holder.txtDuePrice.setText("ادھاد نرخ " + currentItem.getDPRICE());
            holder.txtddays.setText("ادھاد یوم " + currentItem.getDDAYS());


            // Edits the card's existing params in place, which requires the card's parent to be a
            // RelativeLayout; the rules take effect when setLayoutParams is called after the
            // payment-type texts.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.card.getLayoutParams();
            // Viewer is the seller of this offer.
            if(user.equals(currentItem.getSELLER()))
            {

                // For a seller, TYPE 0 is the buyer's offer: it is placed left and can be
                // accepted, while TYPE 1 is the seller's own offer, placed right with accept
                // disabled.
                if (currentItem.getTYPE() == 0) {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    holder.txtHeading.setText("خرید کنندہ کی طرف سے کمی بیشی");
                    holder.img.setEnabled(true);
                } else {

                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.txtHeading.setText("آپ کی طرف سے کمی بیشی");
                    holder.img.setEnabled(false);


                }




            }
            else
            {


                // Viewer is the buyer, so the mapping flips: TYPE 0 is their own offer (right,
                // accept disabled) and TYPE 1 is the seller's (left, accept enabled).
                if (currentItem.getTYPE() == 0) {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.txtHeading.setText("آپ کی طرف سے کمی بیشی");
                    holder.img.setEnabled(false);
                } else {

                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    holder.txtHeading.setText("فروخت کنندہ کی طرف سے کمی بیشی");
                    holder.img.setEnabled(true);


                }




            }


            // PTYPE 0 is cash, so the credit price and credit days are blanked; PTYPE 1 is credit,
            // so only the cash price is blanked; any other value leaves all three price texts and
            // the payment-type label as they are.
            if (currentItem.getPTYPE() == 0) {
                holder.txtPtype.setText("نقد");
                holder.txtDuePrice.setText("");
                holder.txtddays.setText("");


            }
            else if (currentItem.getPTYPE() == 1) {
                holder.txtCashPrice.setText("");
                holder.txtPtype.setText("ادھاد");
            }
            holder.card.setLayoutParams(lp);
            int REACTION = currentItem.getREACTION();


            // The click listener keeps this bind's position, which is later passed to the
            // activity's update.
            holder.setAcceptClickListener(holder.img, position);

            holder.txtQty.setText("تعداد " + currentItem.getQTY() + " نگ");


        }
        else {

            holder.txtCashPrice.setText("Cash Price " + currentItem.getCPRICE());
            holder.txtDuePrice.setText("Credit Price " + currentItem.getDPRICE());
            holder.txtddays.setText("Credit Days " + currentItem.getDDAYS());


            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.card.getLayoutParams();


            // Same seller/buyer alignment as the Urdu branch, with English headings.
            if(user.equals(currentItem.getSELLER()))
            {

                if (currentItem.getTYPE() == 0) {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    holder.txtHeading.setText("Bargaining Offer By Buyer");
                    holder.img.setEnabled(true);
                } else {

                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.txtHeading.setText("Bargaining Offer By You");


                    holder.img.setEnabled(false);

                }




            }
            else
            {


                if (currentItem.getTYPE() == 0) {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.txtHeading.setText("Bargaining Offer By You");


                    holder.img.setEnabled(false);
                } else {

                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    holder.txtHeading.setText("Bargaining Offer By Seller");
                    holder.img.setEnabled(true);

                }




            }


            // Same PTYPE rule as above: 0 clears the credit fields, 1 clears the cash price.
            if (currentItem.getPTYPE() == 0) {
                holder.txtPtype.setText("Cash");
                holder.txtDuePrice.setText("");
                holder.txtddays.setText("");


            } else if (currentItem.getPTYPE() == 1) {
                holder.txtCashPrice.setText("");
                holder.txtPtype.setText("Credit");
            }
            holder.card.setLayoutParams(lp);
            int REACTION = currentItem.getREACTION();


            holder.setAcceptClickListener(holder.img, position);
            holder.txtQty.setText("Quantity " + currentItem.getQTY() + " Unit");

        }


        // The badge shows the party who made the offer: TYPE 1 uses the seller's category fields
        // and seller background, and any other TYPE uses the buyer's.
        if (currentItem.getTYPE() == 1) {
            holder.img.setBackgroundResource(R.drawable.saller_background);
            holder.catImg.setImageResource(getPicture(currentItem.getSELLERCTYPE()));
            holder.txtCatName.setText(getCategory(currentItem.getSELLERCNAME()));

        } else {
            holder.img.setBackgroundResource(R.drawable.buyer_background);
            holder.catImg.setImageResource(getPicture(currentItem.getBUYERCTYPE()));
            holder.txtCatName.setText(getCategory(currentItem.getBUYERCNAME()));
        }



        // The enabled state chosen above drives visibility: the viewer's own offer loses the
        // accept button entirely, and nothing here makes it visible again.
        if(!holder.img.isEnabled())
        holder.img.setVisibility(View.GONE);
    }
    /**
     * In Urdu, "silver", "gold" and "platinum" are matched ignoring case, and any other value
     * falls to the diamond label; in English the raw value is suffixed, so "gold" becomes "gold
     * Member". A null ctype throws in either branch.
     */
    public String getCategory(String ctype)
    {
        String category = "";
        if(language.equals("urdu"))
        {
            if(ctype.equalsIgnoreCase("silver")){

                category = " سلور ممبر";
            }
            else if(ctype.equalsIgnoreCase("gold")){

                category = " گولڈ ممبر";
            }
            else if(ctype.equalsIgnoreCase("platinum")){
                category = " پلاٹینم ممبر";
            }
            else
            {
                category = " ڈائمنڈ ممبر";
            }




        }
        else
        {

            category = ctype + " Member";
        }


        return category;
    }





    private void initialiseOnlinePresence() {


    }

    /**
     * Maps 1 to silver, 2 to gold and 3 to platinum; every other number, such as 0 or 4, shows the
     * diamond icon.
     */
    public int getPicture(int type)
    {
        int img =  R.drawable.fa_daimond;
        if(type == 1)
        {
            img = R.drawable.fa_silver;
        }
        else if(type == 2)
        {
            img = R.drawable.fa_gold;
        }
        else if(type == 3)
        {
            img = R.drawable.fa_platinum;
        }

        return img;
    }
    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Holds the card views; img is a TextView acting as the accept button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtHeading,txtDuePrice ,txtCashPrice,txtQty,txtPtype,txtddays,txtCatName;

        TextView img;

        CardView card;

        ImageView catImg;
        public MyViewHolder(View v)
        {
            super(v);
            txtHeading = v.findViewById(R.id.txtHeading);
            txtDuePrice = v.findViewById(R.id.txtDuePrice);
            txtCashPrice = v.findViewById(R.id.txtCashPrice);
            txtddays = v.findViewById(R.id.txtddays);
            card = v.findViewById(R.id.card);
            txtPtype = v.findViewById(R.id.txtPtype);
            img = v.findViewById(R.id.img);
            txtQty = v.findViewById(R.id.txtQty);
            catImg = v.findViewById(R.id.catImg);
            txtCatName  = v.findViewById(R.id.txtCatName);


        }


        /**
         * On confirm, it calls the hosting Negotiation activity's update with the bound position,
         * field "REACTION" and value 1. The cast throws ClassCastException if the adapter's
         * context is not that activity.
         */
        private void setAcceptClickListener(View btnreaction, final int position) {


            btnreaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the dialog texts depend on the language; both branches confirm the same
                    // way.
                    if(language.equals("urdu")) {


                        final NegotiationModel model = DataList.get(position);
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                        sDialog.setTitleText("تصدیق");
                        sDialog.setContentText("کیا آپ واقعی یہ معاہدہ منظور کرنا چاہتے ہیں؟");
                        sDialog.setCancelText("جی نہیں");
                        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // Cancel only closes the dialog and changes nothing.
                                sDialog.dismiss();
                            }
                        });
                        sDialog.setConfirmText("جی ہاں");
                        // Confirm asks the activity to record the acceptance, then closes the
                        // dialog.
                        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                ((Negotiation)context).update(position,"REACTION",1);

                                sDialog.dismiss();
                            }
                        })
                                .show();



                    }
                    else
                    {
                        final NegotiationModel model = DataList.get(position);
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);

                        sDialog.setTitleText("Confirmation");
                        sDialog.setContentText("Are you sure you want accept this deal?");
                        sDialog.setCancelText("No");
                        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                sDialog.dismiss();
                            }
                        });
                        sDialog.setConfirmText("Yes");
                        // Same confirm action as the Urdu dialog.
                        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                ((Negotiation)context).update(position,"REACTION",1);

                                sDialog.dismiss();
                            }
                        })
                                .show();

                    }

                }
            });
        }



    }


}
