/*
 * Shows payment records, each row a heading above an expandable detail panel. PMODE 0 is shown as
 * cash and PMODE 2 as mutual understanding; both reuse the bank and cheque-number fields for mode
 * and amount and hide the date and amount pair. Any other PMODE is shown as a cheque with bank,
 * number, date and amount. Because rows are recycled, each bind resets the heading colour and
 * restores the cheque labels captured from the layout when the holder was created.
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

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MyViewHolder>{

    Context context;
    List<Chqdetail> paymentList;
    public PaymentAdapter(List<Chqdetail> paymentList, Context context) {
        this.paymentList = paymentList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Chqdetail payment = paymentList.get(position);
        // Restores the layout's original heading colours first, because the PMODE 2 branch turns
        // the heading orange and a recycled holder would otherwise keep it.
        holder.txtHeading.setTextColor(holder.headingColors);

        if (payment.getPMODE() == 0) {

            holder.txtHeading.setText("Cash");
            holder.txtBank.setText("Cash");
            // These labels overwrite the layout text; the cheque branch puts the saved originals
            // back.
            holder.txtBankLable.setText("Payment Mode");
            holder.txtChequeNoLable.setText("Amount");
            // The amount goes in the cheque-number slot with a PKR prefix; for example, 5000 is
            // shown as "PKR 5000".
            holder.txtChequeNo.setText("PKR "+payment.getAMOUNT());
            holder.checkdateAndAmountP.setVisibility(View.GONE);
        }

        else if (payment.getPMODE() == 2) {

            holder.txtHeading.setText("Mutual Understanding");
            holder.txtHeading.setTextColor(context.getResources().getColor(R.color.orange));
            holder.txtBank.setText("Mutual Understanding");
            holder.txtBankLable.setText("Payment Mode");
            holder.txtChequeNoLable.setText("Amount");
            holder.txtChequeNo.setText("PKR "+payment.getAMOUNT());
            holder.checkdateAndAmountP.setVisibility(View.GONE);
        }
        else {

            // Numbering counts every row, cash ones included. For example, position 2 in a
            // three-row list reads "Cheque 3", and a single-row list reads just "Cheque".
            if (paymentList.size() > 1) {
                holder.txtHeading.setText("Cheque "+ (position+1));
            }
            else {
                holder.txtHeading.setText("Cheque ");
            }

            holder.txtBank.setText(payment.getBANK());
            // Unlike the string concatenation in the other branches, these toString calls need
            // getCHQNO and getAMOUNT to be non-null.
            holder.txtChequeNo.setText(payment.getCHQNO().toString());
            holder.txtChequeDate.setText(payment.getCHQDATE());
            holder.txtAmount.setText("PKR "+payment.getAMOUNT().toString());
            holder.txtBankLable.setText(holder.bankLable);
            holder.txtChequeNoLable.setText(holder.chequeNoLable);
            // Shown again because a recycled holder may have hidden it during a cash or PMODE 2
            // bind.
            holder.checkdateAndAmountP.setVisibility(View.VISIBLE);
        }

        // PMODE 2 rows are collapsed without animation and their click handler is removed, so they
        // stay closed. Every other row toggles its panel with animation on tap.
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
        /**
         * Original label texts read from the freshly inflated layout, used to restore cheque rows
         * after cash or PMODE 2 binds overwrote them.
         */
        CharSequence bankLable, chequeNoLable;
        ColorStateList headingColors;

        public MyViewHolder(View view) {
            super(view);
            txtHeading = (TextView)view.findViewById(R.id.txtHeading);
            // Captured right after lookup, before any bind has recoloured the heading.
            headingColors = txtHeading.getTextColors();
            paymentView = (ExpandableLayout)view.findViewById(R.id.paymentView);
            PaymentDetailsView = (LinearLayout)view.findViewById(R.id.PaymentDetailsView);

            checkdateAndAmountP = (LinearLayout)view.findViewById(R.id.checkdateAndAmountP);
            txtBankLable = (TextView)view.findViewById(R.id.txtBankLable);
            bankLable = txtBankLable.getText();
            txtBank = (TextView)view.findViewById(R.id.txtBank);
            txtChequeNoLable = (TextView)view.findViewById(R.id.txtChequeNoLable);
            chequeNoLable = txtChequeNoLable.getText();
            txtChequeNo = (TextView)view.findViewById(R.id.txtChequeNo);
            txtChequeDateLable = (TextView)view.findViewById(R.id.txtChequeDateLable);
            txtChequeDate = (TextView)view.findViewById(R.id.txtChequeDate);
            txtAmountLable = (TextView)view.findViewById(R.id.txtAmountLable);
            txtAmount = (TextView)view.findViewById(R.id.txtAmount);
        }
    }
}
