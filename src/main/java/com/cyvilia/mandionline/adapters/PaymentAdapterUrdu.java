/*
 * Shows payment records with Urdu text, inflating the Urdu row layout. PMODE 0 shows cash with the
 * amount before the Urdu currency word. PMODE 2 shows an Urdu heading in orange with English
 * labels and a PKR amount. Any other mode shows a cheque, with the bank name from getUBANK. Each
 * bind resets the heading colour, the labels and the visibility of the date and amount pair from
 * values captured when the holder was built, so recycled rows don't keep another row's setup.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.Chqdetail;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PaymentAdapterUrdu extends RecyclerView.Adapter<PaymentAdapterUrdu.MyViewHolder>{

    Context context;
    List<Chqdetail> paymentList;
    public PaymentAdapterUrdu(List<Chqdetail> paymentList, Context context) {
        this.paymentList = paymentList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_row_urdu, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Chqdetail payment = paymentList.get(position);
        // Restores the layout's heading colours, undoing the orange that a PMODE 2 bind may have
        // left on a recycled holder.
        holder.txtHeading.setTextColor(holder.headingColors);

        if (payment.getPMODE() == 0) {

            holder.txtHeading.setText("نقد ");
            holder.txtBank.setText("نقد");
            holder.txtBankLable.setText("ادائیگی کا طریقہ");
            holder.txtChequeNoLable.setText("رقم");
            // The amount comes before the Urdu currency word, the reverse order of the English
            // adapter's PKR prefix.
            holder.txtChequeNo.setText(payment.getAMOUNT() + " روپے ");
            holder.checkdateAndAmountP.setVisibility(View.GONE);
        }

        else if (payment.getPMODE() == 2) {

            holder.txtHeading.setText("باہمی رضامندی");
            holder.txtHeading.setTextColor(context.getResources().getColor(R.color.orange));
            holder.txtBank.setText("Mutual Understanding");
            holder.txtBankLable.setText("Payment Mode");
            holder.txtChequeNoLable.setText("Amount");
            holder.txtChequeNo.setText("PKR "+payment.getAMOUNT());
            holder.checkdateAndAmountP.setVisibility(View.GONE);
        }
        else {
            
            // Numbering counts all rows, cash ones included; for example, position 1 in a two-row
            // list gets the Urdu cheque word followed by 2.
            if (paymentList.size() > 1) {
                holder.txtHeading.setText("چیک "+ (position+1));
            }
            else {
                holder.txtHeading.setText("چیک ");
            }

            // Uses getUBANK for the bank name, while the English adapter uses getBANK.
            holder.txtBank.setText(payment.getUBANK());
            holder.txtChequeNo.setText(payment.getCHQNO().toString());
            holder.txtChequeDate.setText(payment.getCHQDATE());
            holder.txtAmount.setText(payment.getAMOUNT().toString()+" روپے ");
            // Puts back the label texts read from the layout in the constructor, since cash and
            // PMODE 2 binds overwrite them.
            holder.txtBankLable.setText(holder.bankLableText);
            holder.txtChequeNoLable.setText(holder.chequeNoLableText);
            holder.checkdateAndAmountP.setVisibility(View.VISIBLE);
        }

        // PMODE 2 rows are closed without animation and have no click handler, so they cannot be
        // opened. Every other row toggles with animation on tap.
        if (payment.getPMODE() == 2) {
            holder.paymentView.collapse(false);
            holder.PaymentDetailsView.setOnClickListener(null);
        }

        else {
            holder.PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.paymentView.toggle(true);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * Performs the same view lookups as the English holder, but against payment_row_urdu, so that
     * layout must provide every id looked up here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        
        TextView 
                txtPayment,
                txtPaymentStatus,
                txtBranch,
                txtBranchLable,
                txtPaymentMode,
                txtPaymentModeLable,
                txtHeading,
                txtBankLable,
                txtBank,
                txtChequeNoLable,
                txtChequeNo,
                txtChequeDateLable,
                txtChequeDate,
                txtAmountLable,
                txtAmount;

        LinearLayout PaymentDetailsView, branchAndCHQNoP, checkdateAndAmountP;
        ExpandableLayout paymentView;
        ColorStateList headingColors;
        CharSequence bankLableText, chequeNoLableText;

        public MyViewHolder(View view) {
            super(view);
            txtHeading = (TextView)view.findViewById(R.id.txtHeading);
            paymentView = (ExpandableLayout)view.findViewById(R.id.paymentView);
            PaymentDetailsView = (LinearLayout)view.findViewById(R.id.PaymentDetailsView);

            checkdateAndAmountP = (LinearLayout)view.findViewById(R.id.checkdateAndAmountP);
            txtBankLable = (TextView)view.findViewById(R.id.txtBankLable);
            txtBank = (TextView)view.findViewById(R.id.txtBank);
            txtChequeNoLable = (TextView)view.findViewById(R.id.txtChequeNoLable);
            txtChequeNo = (TextView)view.findViewById(R.id.txtChequeNo);
            txtChequeDateLable = (TextView)view.findViewById(R.id.txtChequeDateLable);
            txtChequeDate = (TextView)view.findViewById(R.id.txtChequeDate);
            txtAmountLable = (TextView)view.findViewById(R.id.txtAmountLable);
            txtAmount = (TextView)view.findViewById(R.id.txtAmount);
            // Captured at the end of construction from the freshly inflated layout, before any
            // bind alters the colours or labels.
            headingColors = txtHeading.getTextColors();
            bankLableText = txtBankLable.getText();
            chequeNoLableText = txtChequeNoLable.getText();
        }
    }
}
