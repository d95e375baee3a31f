/*
 * Renders one sell deal's history as a vertical stack of collapsible status sections, deciding for
 * each section whether it shows, what text and images it carries and what tapping its header does.
 * setvalues2 reads the shared SellHistoryModel in history, with product and userdata. It walks the
 * sections from the latest stage down to the earliest, gating each one on DSTATUS thresholds, on
 * ST equal to 5 and on the BSTATUS value. Later blocks can overwrite the visibility, listeners and
 * text that earlier blocks set. The reusable views payment_layout, bill_layout and
 * bilti_layout_eng are moved between containers, so the order of the blocks matters. Headers
 * toggle ExpandableLayouts and then scroll the NestedScrollView to the opened body, while action
 * rows check the "sellingdeals" permission before acting.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.PaymentAdapter;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.User;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Activity showing a seller's view of one deal. setvalues2 dereferences the fields below without
 * null checks, so the views, history, product and userdata must all be set before it runs.
 */
public class SellHistroyDetails extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener{

    /**
     * Collapsible section bodies, each paired with a clickable header row that toggles it with
     * animation; eDMView and eDMView2 belong to the two delivery-method sections.
     */
    ExpandableLayout eDMView, eDMView2, eDisputeView, ecompletedView, edeliveredView,
            epaymentACKView, epaymentView, ereceivedView;

    /**
     * Payment row list; setvalues2 gives it a LinearLayoutManager and a PaymentAdapter built from
     * the cheque details, or from one synthesized row when there are none.
     */
    RecyclerView paymentList;
    /**
     * Slider for the payment's IMAGES; it is hidden when that list is empty, and tapping a banner
     * opens the image popup at that position.
     */
    BannerSlider payment_pager;

    /**
     * Header and body labels for the sections. Several of them, such as txtPaymentStatus,
     * txtBiltiStatus and txtdeliveredStatus, can be written by more than one block, so the last
     * matching block decides what the user sees.
     */
    TextView txtAddress, txtAddressLable, txtBillStatus, txtBiltiStatus, txtBltiDate, txtCHQTotal,
            txtCHQTotalLable, txtCompleted, txtContactPerson, txtCopmleteDate, txtDMDate, txtDMStatus,
            txtDMStatus2, txtDisputeDate, txtPaymentDate, txtPaymentStatus, txtPaymentmsg, txtUnit,
            txtbillDate, txtdeliveredDate, txtdeliveredStatus, txtdm2Date, txtmsg1,
            txtpaymentACKDate, txtpaymentACKStatus, txtreceivedDate, txtreceivedStatus;

    /**
     * Header rows that toggle the section bodies, plus bill, the container that receives either
     * bill_layout or bilti_layout_eng in the invoice section.
     */
    LinearLayout PaymentDetailsView,DisputeViewDetails,BiltiStatusView,
                BillStatusView, DMStatusView,DMStatusView2;LinearLayout bill;

    /**
     * Header rows and body containers. The completed, received, delivered, payment-ack and
     * delivery-method bodies are emptied with removeAllViews before a newly inflated layout is
     * added, so only one copy is shown.
     */
    LinearLayout completedViewDetails,completedView,receivedView, disputeView, deliveredView, paymentView, biltiView, DMView, DMview2, paymentACKView;
    /**
     * Header rows for the received, delivered and payment-ack sections; each is hidden when its
     * stage or BSTATUS branch does not apply.
     */
    LinearLayout receivedStatusView, deliveredStatusView,paymentACKStatusView;
    /**
     * Supplies DUEDAYS for the cash-collection message and is passed as the "product" extra to
     * FinalBillActivity.
     */
    Product product;
    /**
     * The deal record that every section reads. setvalues2 also writes to it once, replacing
     * BILTYRECEIVEDATE with DISPUTECLEARDATE when a dispute exists.
     */
    SellHistoryModel history;
    /**
     * Passed to ComFunc.getStrE when the user lacks the "sellingdeals" permission.
     */
    String language;
    /**
     * Views that are reused across sections rather than inflated per use. An Android View can have
     * only one parent, so any block that moves one of them detaches it from its current container
     * first.
     */
    View payment_layout,bill_layout,bilti_layout_eng;

    /**
     * Its PERMISSION must contain "sellingdeals" for the confirm-payment and invoice actions to
     * proceed.
     */
    User userdata;
    /**
     * Parent scroll container; the expand handlers call requestChildFocus on it to bring an opened
     * section into view.
     */
    NestedScrollView scrollingView;

    /**
     * Builds and wires the status sections of the sell history screen (completed, payment,
     * received, dispute, delivered, delivery method and invoice) according to the deal's status codes.
     */
    public void setvalues2(){
        // The bill and first delivery-method rows start visible, and the stage blocks below hide
        // the ones that do not apply, so this reset has to stay ahead of them.
        BillStatusView.setVisibility(View.VISIBLE);
        bill.setVisibility(View.VISIBLE);
        DMStatusView.setVisibility(View.VISIBLE);
        DMView.setVisibility(View.VISIBLE);

        // The bilti section is also reset to visible here. The bilti, delivered, payment or
        // invoice blocks may hide it again, and the DSTATUS 1 block can show its header once more.
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);


    //COMPLETE VIEW

        if(history.getDSTATUS()>=10 && history.getST()==5){
            txtCopmleteDate.setText(history.getSELLERACKDATE());
            // The title joins the deal ID and the invoice ID: deal 120 with bill 45 gives "DEAL #
            // 120 INVOICE # 45 COMPLETED". getBill() must be non-null at this point.
            txtCompleted.setText("DEAL # "+history.getiD()+" INVOICE # "+history.getBill().getID()+" COMPLETED");
            // Tapping the header collapses an open body. Otherwise it expands the body and, after
            // a 400 ms delay, asks the scroll view to bring it into view, so the scroll starts
            // once the animated expansion has progressed.
            completedView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(ecompletedView.isExpanded()) {
                        ecompletedView.collapse(true);

                    } else {
                        ecompletedView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(ecompletedView, ecompletedView);
                            }
                        }, 400);

                    }
                }
            });
            // Inflated with a null parent, so the layout params of the XML root are not applied.
            // The previous details are removed first, so repeated calls do not stack copies.
            View view = getLayoutInflater().inflate(R.layout.complete_layout, null);
            completedViewDetails.removeAllViews();
            completedViewDetails.addView(view);

            // The rating bar, start date and completion date are looked up in the new
            // complete_layout, not in the activity.
            final ColorRatingBar ratingBar =  view.findViewById(R.id.ratingBar);
            TextView StartDate =  view.findViewById(R.id.txtStrated);
            TextView CompletedDate =  view.findViewById(R.id.txtCompleted);

            StartDate.setText(history.getREQDATE());
            CompletedDate.setText(history.getSELLERACKDATE());
            // The seller rating is shown read-only: setIsIndicator(true) stops the bar from
            // accepting touches.
            ratingBar.setRating(history.getSRATING());
            ratingBar.setIsIndicator(true);
        }else{
            completedView.setVisibility(View.GONE);
            completedViewDetails.setVisibility(View.GONE);
        }

    //PAYMENT ACK
        if(history.getDSTATUS()>9){
            paymentACKStatusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(epaymentACKView.isExpanded()) {
                        epaymentACKView.collapse(true);

                    } else {
                        epaymentACKView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(epaymentACKView, epaymentACKView);
                            }
                        }, 400);

                    }
                }
            });
            // Uses the same SELLERACKDATE as the completed section.
            txtpaymentACKDate.setText(history.getSELLERACKDATE());
            View view = getLayoutInflater().inflate(R.layout.payment_acked_layout, null);
            // This body may later be cleared and replaced by payment_layout in the payment block,
            // when PMODE is 2 and DSTATUS is above 9.
            paymentACKView.removeAllViews();
            paymentACKView.addView(view);

            BannerSlider pager = view.findViewById(R.id.deleverd_pager);
            TextView msg = view.findViewById(R.id.txtmsg);
            txtpaymentACKStatus.setText("Payment Received Acknowledgement");
            msg.setText("You Have Acknowledged The Receiving Of Bill Payment");
            // SACIMAGES is dereferenced without a check, so it must be a non-null list; with no
            // images the slider is hidden rather than shown empty.
            if(history.getSACIMAGES().size()!=0){
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getSACIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The popup receives the tapped index and the full image list, and is
                        // anchored to the view with id activity_product_details.
                        ComFunc.displayPopup(position,history.getSACIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                    }
                });
            }
            else{
                pager.setVisibility(View.GONE);
            }
        }else{
            paymentACKStatusView.setVisibility(View.GONE);
            paymentACKView.setVisibility(View.GONE);
        }

        // At exactly DSTATUS 9 the completed row is reused as an action. It is made visible again
        // after the first block hid it, its date area cmpDateP is hidden, and its click listener
        // replaces any toggle with the payment confirmation.
        if(history.getDSTATUS()==9){
            completedView.setVisibility(View.VISIBLE);
            findViewById(R.id.cmpDateP).setVisibility(View.GONE);
            txtCompleted.setText("Acknowledgement Of Payment Received");
            completedView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only users whose PERMISSION contains "sellingdeals" reach
                    // confirmpaymentPopup(); other users get whatever ComFunc.getStrE builds for
                    // the current language, shown with show().
                    if(userdata.getPERMISSION().contains("sellingdeals")){
                        confirmpaymentPopup();
                    }
                    else{
                        ComFunc.getStrE(getApplicationContext(),language).show();
                    }
                }
            });
        }

    //GOODS RECEIVED

        if(history.getDSTATUS()>=8 && history.getST()==5 ){

            history.getDPIMAGES();

            // With a dispute, the model's BILTYRECEIVEDATE is overwritten with the dispute clear
            // date before any date is shown. The received date, the dispute date and the BSTATUS 6
            // delivered date then all show the clear date. At DSTATUS 7 this block is skipped, so
            // the dispute section shows the unmodified value.
            if(history.getDISPUTE()==1){
                history.setBILTYRECEIVEDATE(history.getDISPUTECLEARDATE());
            }

            if(history.getBSTATUS()==1){
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Taken Acknowledgement");
                // Same toggle as the completed header: collapse if open, otherwise expand and
                // scroll to ereceivedView after 400 ms.
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                // received_layout is shared by every BSTATUS branch here. Only msg1 differs:
                // "Taken Goods" for BSTATUS 1 and "Delivered Goods" for 2 to 5.
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Taken Goods");
                // The buyer's DPIMAGES appear here only when there is no dispute. With DISPUTE 1
                // the same images go to the dispute section's slider, and this one is hidden.
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==2) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==3) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            }
            else if(history.getBSTATUS()==4 || history.getBSTATUS()==5) {
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getBILTYRECEIVEDATE());
                txtreceivedStatus.setText("Goods Received Acknowledgement");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);

                        } else {
                            ereceivedView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);

                        }
                    }
                });
                View view = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                TextView msg1 = view.findViewById(R.id.txtmsg1);
                msg.setText("The Buyer Has Acknowledged The Receiving Of Goods");
                msg1.setText("The Buyer Is Satisfied With The Delivered Goods");
                if(history.getDPIMAGES().size()!=0 && history.getDISPUTE()!=1){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }

            }
            else{

                // Any other BSTATUS, for example 6, leaves no received header even at DSTATUS 8 or
                // more.
                receivedStatusView.setVisibility(View.GONE);

            }

        }
        else{
            receivedStatusView.setVisibility(View.GONE);
        }

        //DISPUTE

        if(history.getDSTATUS()>=7&&history.getST()==5&&history.getDISPUTE()==1)
        {
            // Same expand-and-scroll toggle, targeting eDisputeView.
            disputeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(eDisputeView.isExpanded()) {
                        eDisputeView.collapse(true);

                    } else {
                        eDisputeView.expand(true);

                        scrollingView.postDelayed(new Runnable(){
                            public void run(){
                                scrollingView.requestChildFocus(eDisputeView, eDisputeView);
                            }
                        }, 400);

                    }
                }
            });

            View view = getLayoutInflater().inflate(R.layout.dispute_layout, null);
            DisputeViewDetails.addView(view);
            // Reads BILTYRECEIVEDATE, which the received block has already replaced with
            // DISPUTECLEARDATE when DSTATUS is 8 or more.
            txtDisputeDate.setText(history.getBILTYRECEIVEDATE());

            TextView TxtUnit =view.findViewById(R.id.txtUnit);
            TextView TxtWeight =view.findViewById(R.id.txtWeight);
            TextView TxtQuality =view.findViewById(R.id.txtQuality);

            // Shows the buyer's DPIMAGES; an empty list hides the slider.
            BannerSlider pager = view.findViewById(R.id.dispute_pager);
            if(history.getDPIMAGES().size()!=0){
                pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        ComFunc.displayPopup(position,history.getDPIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                    }
                });
            }
            else{
                pager.setVisibility(View.GONE);
            }

            // Each disputed aspect has a flag and a value. A zero flag hides its row (up, wp or
            // qp); otherwise the value is shown with a suffix, so DUNIT 3 gives "3 Units" and
            // DWEIGHT 40 gives "40 kg", while quality is shown bare.
            if(history.getDISPUTEUNIT()==0){
                view.findViewById(R.id.up).setVisibility(View.GONE);
            }
            else {
                TxtUnit.setText(history.getDUNIT()+" Units");
            }
            if(history.getDISPUTEWEIGHT()==0){
                view.findViewById(R.id.wp).setVisibility(View.GONE);
            }
            else {
                TxtWeight.setText(history.getDWEIGHT()+" kg");

            }
            if(history.getDISPUTEQUALITY()==0){
                view.findViewById(R.id.qp).setVisibility(View.GONE);
            }
            else {
                TxtQuality.setText(history.getDQUALITY()+"");
            }


        }
        else{
            disputeView.setVisibility(View.GONE);
            DisputeViewDetails.setVisibility(View.GONE);

        }

        //BILTI VIEW

        if(history.getDSTATUS()>=6&&history.getST()==5&&history.bilty!=null)
        {

            if(history.bilty!=null&&history.getBSTATUS()!=5&&( history.getBSTATUS()==3  ||history.getBSTATUS()==4)){
                // fillBilti() runs before bilti_layout_eng is attached. The other places that
                // attach this view need BSTATUS 5 or a null bilty, so none of them runs together
                // with this branch, and the view keeps a single parent.
                fillBilti();
                biltiView.addView(bilti_layout_eng);
            }
        }
        else{
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }


        //GOODS DELIVERED VIEW

        if(history.getDSTATUS()>=5&&history.getST()==5) {
            // For BSTATUS 5 the payment details header is hidden here; the invoice block further
            // down shows it again when a bill exists.
            if(history.getBSTATUS()==5){
                PaymentDetailsView.setVisibility(View.GONE);
            }
            // Each branch sets the same expand-and-scroll toggle on deliveredStatusView and
            // differs in title, message and date source.
            if (history.getBSTATUS() == 1) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });

                // Only the BSTATUS 1 branch hides the bilti header here.
                BiltiStatusView.setVisibility(View.GONE);

                // Branches 1 to 4 date the delivery with SCONFIRMDATE; the BSTATUS 6 branch uses
                // BILTYRECEIVEDATE instead.
                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Given Acknowledgement");
                msg.setText("You Have Handed Over The Goods");
                // BIMAGES feed the slider; an empty list hides it.
                if(history.getBIMAGES().size()!=0){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else{
                    pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                // BSTATUS 2 keeps the same layout as 1 but reads "Goods Delivery Acknowledgement"
                // and "You Have Delivered The Goods".
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                msg.setText("You Have Delivered The Goods");
                if(history.getBIMAGES().size()!=0){
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else if (history.getBSTATUS() == 3 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                // The BSTATUS 3 and 4 messages differ only in naming the bilti process or the
                // receipt process, matching the delivery_address_layout3 and
                // delivery_address_layout4 bodies chosen in the delivery-method section.
                msg.setText("You have handed over the goods to the goods transport company (Adda) and completed the bilti Process successfully.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }

            } else if (history.getBSTATUS() == 4 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });



                txtdeliveredDate.setText(history.getSCONFIRMDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("Goods Delivery Acknowledgement");
                msg.setText("You have handed over the goods to the goods transport company (Adda) and completed the receipt process successfully.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else if (history.getBSTATUS() == 6 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);

                        } else {
                            edeliveredView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);

                        }
                    }
                });


                txtdeliveredDate.setText(history.getBILTYRECEIVEDATE());
                View view = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(view);
                BannerSlider pager = view.findViewById(R.id.deleverd_pager);
                TextView msg = view.findViewById(R.id.txtmsg);
                // BSTATUS 6 is the godown case: the title and message describe goods held in the
                // seller's godown rather than handed over.
                txtdeliveredStatus.setText("Goods In Godown Acknowledgement");
                msg.setText("You Have Acknowledged That Goods Will Remain In Your Godown Till Furthur Instructions By The Buyer.");
                if(history.getBIMAGES().size()!=0){
                    pager.setVisibility(View.GONE);
                    pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position,history.getBIMAGES(),findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }
                else {
                    pager.setVisibility(View.GONE);
                }
            }
            else{
                deliveredStatusView.setVisibility(View.GONE);
            }
        }else{
            // Below this stage both the received and delivered headers are hidden; the received
            // block has already hidden its own header for DSTATUS under 8.
            receivedStatusView.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
        }

        // The second delivery-method section and the payment section need DSTATUS 4 or more with
        // ST 5. BSTATUS picks the body: 1, 2 and 6 use delivery_address_layout2 with buyer
        // details, 3 uses delivery_address_layout3 with the bilty name, 4 uses
        // delivery_address_layout4 with the receiving name, and any other value hides
        // DMStatusView2.
        if(history.getDSTATUS()>=4 && history.getST()==5) {


            if (history.getBSTATUS()==1) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                // Every handled BSTATUS forces the header visible and sets its background to
                // green.
                DMStatusView2.setVisibility(View.VISIBLE);
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setBackgroundResource(R.color.green);
                // The new body replaces whatever DMview2 held, and its buyer fields are filled
                // from SHOPNAME, DADDRESSENG and CPERSON.
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);
                msg.setText("Buyer Will Come To Get The Goods");
                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText(" Address");
                contactPerson.setText(history.getCPERSON());
                // At exactly DSTATUS 4, branches 1, 2 and 6 set the delivered title and call
                // sellerConfirmation1(); branches 3 and 4 do neither.
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
                // For the buyer-address bodies the bilti section is hidden.
                biltiView.setVisibility(View.GONE);
            }
            else if(history.getBSTATUS()==2){
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                // BSTATUS 2 differs from 1 only in the header title and the message asking the
                // seller to deliver.
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");

                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);

                TextView msg =view.findViewById(R.id.txtmsg);

                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                msg.setText("Please Contact The Buyer And Deliver The Goods");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText("Address");
                contactPerson.setText(history.getCPERSON());

                biltiView.setVisibility(View.GONE);
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }

            }
            else if(history.getBSTATUS()==3){


                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");
                // Bilty body for BSTATUS 3.
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout3, null);
                DMview2.removeAllViews();
                DMview2.addView(view);

                TextView msg =view.findViewById(R.id.txtmsg);
                // With no bilty yet, the bilty rows bp, ap and cp in this body are hidden.
                // bilti_layout_eng is then filled and placed in biltiView, which is emptied first.
                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                // equals is called on getTRANSPORTER(), so TRANSPORTER must be non-null.
                if(history.getTRANSPORTER().equals("")){
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }else{
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }

                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtBTName =view.findViewById(R.id.txtBiltiName);
                TextView txtBiltiAddress =view.findViewById(R.id.txtBiltiAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                // The bilty name and the delivery address come from the model's BILTYNAME and
                // DADDRESSENG.
                txtBTName.setText(history.getBILTYNAME());
                txtBiltiAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());


            }
            else if(history.getBSTATUS()==4){

                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");


                // Receipt body for BSTATUS 4; it follows the same bilty-absent handling as BSTATUS
                // 3 but fills txtReceivingName instead of the bilty name.
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout4, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);
                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }

                if(history.getTRANSPORTER().equals("")){
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the receipt done.");
                }else{
                    msg.setText("Please hand over the goods to the goods transport company (Adda) and get the receipt done.");
                }


                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtReceivingName =view.findViewById(R.id.txtReceivingName);
                TextView txtAddress =view.findViewById(R.id.txtAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                txtReceivingName.setText(history.getBILTYNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());

            }
            else if(history.getBSTATUS()==6){
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView2.isExpanded()) {
                            eDMView2.collapse(true);

                        } else {
                            eDMView2.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);

                        }
                    }
                });
                txtdm2Date.setText(history.getBILTYREQDATE());
                DMStatusView2.setVisibility(View.VISIBLE);
                DMStatusView2.setBackgroundResource(R.color.green);
                txtDMStatus2.setText("Goods Delivery Method");

                // BSTATUS 6 reuses the buyer-address body with a pending-delivery message.
                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(view);


                TextView msg =view.findViewById(R.id.txtmsg);

                TextView lable =view.findViewById(R.id.txtConsineeLable);
                lable.setText("Buyer");
                msg.setText("Goods Delivery is Pending");
                TextView consinee =view.findViewById(R.id.txtConsinee);
                TextView address =view.findViewById(R.id.txtAddress);
                TextView addressLable =view.findViewById(R.id.txtAddressLable);
                TextView contactPerson =view.findViewById(R.id.txtContactPerson);
                TextView txtgps =view.findViewById(R.id.txtGps);
                consinee.setText(history.getSHOPNAME());
                address.setText(history.getDADDRESSENG());
                addressLable.setText("Address");
                contactPerson.setText(history.getCPERSON());

                biltiView.setVisibility(View.GONE);
                if(history.getDSTATUS()==4){
                    txtdeliveredStatus.setText("Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
            }
            else{
                DMStatusView2.setVisibility(View.GONE);
            }


            // The payment container is made visible for every BSTATUS once this stage is reached;
            // the PMODE 2 rules below may hide it again.
            paymentView.setVisibility(View.VISIBLE);

            // Unlike the other headers, this one scrolls to the paymentView container, not to the
            // expandable body, after expanding.
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);

                    } else {
                        epaymentView.expand(true);

                        scrollingView.postDelayed(new Runnable() {
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400);
                    }
                }
            });


            // All steps from here to the final placement of payment_layout need a payment on the
            // deal. Without one, the payment header keeps whatever visibility the earlier blocks
            // left.
            if (history.payment != null) {
                PaymentDetailsView.setVisibility(View.VISIBLE);

                Payment payment = history.getPayment();
                // The payment date shown is BILTYREQDATE.
                txtPaymentDate.setText(history.getBILTYREQDATE());

                // An empty IMAGES list hides the slider; a non-empty one is turned into banners
                // through MySuperAppApplication.stringToBanner.
                if (history.getPayment().getIMAGES() != null && history.getPayment().getIMAGES().size() == 0) {
                    payment_pager.setVisibility(View.GONE);

                } else {
                    payment_pager.setBanners(MySuperAppApplication.stringToBanner(history.getPayment().getIMAGES()));
                    payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getPayment().getIMAGES(), findViewById(R.id.activity_product_details),SellHistroyDetails.this);
                        }
                    });
                }

                // Fixed size tells RecyclerView that adapter changes do not alter its own
                // dimensions, so it can skip a full relayout when items change.
                paymentList.setHasFixedSize(true);

            // use a linear layout manager
                RecyclerView.LayoutManager LayoutManager = new LinearLayoutManager(this.getApplicationContext());
                paymentList.setLayoutManager(LayoutManager);

            paymentList.addItemDecoration(new SimpleItemDecorator( 0 ));

            // When the payment has cheque details they are listed directly. Otherwise one
            // Chqdetail is built from the payment's AMOUNT, ATYPE and PMODE, so the list still
            // shows a single row; a payment of 5000 with no cheques gives one row carrying 5000.
            // getChqdetails() must be non-null.
            if(payment.getChqdetails().size()!=0){
            PaymentAdapter adapter = new PaymentAdapter( history.getPayment().getChqdetails(), this.getApplicationContext() );
            paymentList.setAdapter(adapter);}

                else{
                    List  <Chqdetail> chqdetails= new ArrayList<>();
                    Chqdetail chqdetail=new Chqdetail();
                    chqdetail.setAMOUNT(payment.getAMOUNT());
                    chqdetail.setATYPE(payment.getATYPE());
                    chqdetail.setPMODE(payment.getPMODE());
                    chqdetails.add(chqdetail);
                    PaymentAdapter adapter = new PaymentAdapter( chqdetails, this.getApplicationContext() );
                    paymentList.setAdapter(adapter  );
                }


            // The total is "PKR " followed by the AMOUNT's toString, so AMOUNT must be non-null.
            txtCHQTotal.setText("PKR "+history.getPayment().getAMOUNT().toString());
            txtPaymentmsg.setText("Complete details of bill amount paid by buyer.");

            // PMODE 2 switches the section to a collection message driven by product.getDUEDAYS().
            // A value of 0 gives "You can contact the buyer to collect the bill amount", and 15
            // gives the same text ending "after 15 days.". The total label becomes "Receivable
            // Amount".
            if (payment.getPMODE() == 2) {
                txtPaymentStatus.setText("Payment Method");
                if (product.getDUEDAYS() == 0) {
                    txtPaymentmsg.setText("You can contact the buyer to collect the bill amount");
                } else {
                    txtPaymentmsg.setText("You can contact the buyer to collect the bill amount after " + product.getDUEDAYS() + " days.");
                }

                txtCHQTotalLable.setText("Receivable Amount");

            }
            // BSTATUS 5 places payment_layout under the bilti section, retitled "Bill Amount
            // Paid", with a green header and date strip. Any other BSTATUS places it in
            // paymentView.
            if (history.getBSTATUS() == 5) {

                txtBltiDate.setText(history.getPAYMENTREQDATE());
                txtBiltiStatus.setText("Bill Amount Paid");
                biltiView.addView(payment_layout);
                // The date TextView's parent is recolored too, so the whole header strip turns
                // green.
                BiltiStatusView.setBackgroundColor(getResources().getColor(R.color.green));
                ((View) txtBltiDate.getParent()).setBackgroundColor(getResources().getColor(R.color.green));

                if (payment.getPMODE() == 2) {
                    txtBiltiStatus.setText("Payment Method");
                }
            } else {
                paymentView.addView(payment_layout);
            }
            // With PMODE 2 the payment body moves again. For BSTATUS 5 the bilti section is
            // hidden; for other values the payment section is hidden. If DSTATUS is above 9,
            // payment_layout moves into paymentACKView, replacing payment_acked_layout, and the
            // acknowledgement header copies txtPaymentStatus, which is "Payment Method" by this
            // point.
            if (payment.getPMODE() == 2) {
                if (history.getBSTATUS() == 5) {
                    biltiView.setVisibility(View.GONE);
                    BiltiStatusView.setVisibility(View.GONE);
                    if (history.getDSTATUS() > 9) {
                        txtpaymentACKStatus.setText(txtPaymentStatus.getText());
                        paymentACKView.removeAllViews();
                        // removeView has to come before addView: Android throws
                        // IllegalStateException when a View that already has a parent is added to
                        // another container.
                        biltiView.removeView(payment_layout);
                        paymentACKView.addView(payment_layout);

                    }
                } else {
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                    if (history.getDSTATUS() > 9) {
                        txtpaymentACKStatus.setText(txtPaymentStatus.getText());
                        paymentACKView.removeAllViews();
                        paymentView.removeView(payment_layout);
                        paymentACKView.addView(payment_layout);
                    }
                }
            }
        }
        } else{

            // Below DSTATUS 4 or with ST other than 5, the second delivery-method, delivered,
            // received and payment sections are all hidden.
            DMStatusView2.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
            receivedStatusView.setVisibility(View.GONE);
            PaymentDetailsView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
        }


        // The invoice section needs DSTATUS 2 or more with ST 5, and fillBill() runs only when a
        // bill exists. For BSTATUS 5 the invoice container holds the bilty details instead, and
        // with a bill the invoice moves into the payment section under a red "Invoice#<ID>"
        // header, for example "Invoice#45". For any other BSTATUS the container holds bill_layout.
        if(history.getDSTATUS()>=2&&history.getST()==5) {
            if(history.bill!=null){
                fillBill();
            }
            if(history.getBSTATUS()==5){
                fillBilti();
                txtbillDate.setText(history.getBILTYDONEDATE());
                txtBillStatus.setText("Transport Bilty Details");

                bill.addView(bilti_layout_eng);
                // With no payment, the payment block placed nothing under the bilti section, and
                // its header is hidden.
                if (history.payment == null) {
                    BiltiStatusView.setVisibility(View.GONE);
                }
                if (history.bill!=null) {
                    PaymentDetailsView.setVisibility(View.VISIBLE);
                    txtPaymentDate.setText(history.getBILLENTERDATE());
                    txtPaymentStatus.setText("Invoice#" + history.getBill().getID());
                    // bill_layout goes into paymentView only when BSTATUS is 5, and payment_layout
                    // goes there only when BSTATUS is not 5, so the two never share that
                    // container.
                    paymentView.addView(bill_layout);
                    PaymentDetailsView.setBackgroundColor(getResources().getColor(R.color.red));
                    ((View) txtPaymentDate.getParent()).setBackgroundColor(getResources().getColor(R.color.red));
                    paymentView.setVisibility(View.VISIBLE);
                }
            }
            else{
                bill.addView(bill_layout);
            }
        }
        else{
            // Below DSTATUS 2 the bilti section is hidden. This also covers DSTATUS 1, whose block
            // below can show the bilti header again as a Generate Invoice action.
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }

        // The DMStatusView listener and the delivery-method body apply at every stage from DSTATUS
        // 1 with ST 5; the invoice actions inside run only at DSTATUS exactly 1.
        if(history.getDSTATUS()>=1&&history.getST().equals(5)) {
            // At DSTATUS 1 with BSTATUS 5, the bilty details fill the invoice container, the bilti
            // date row is hidden, and the bilti header becomes a "Generate Invoice" action guarded
            // by the "sellingdeals" permission.
            if(history.getBSTATUS()==5&&history.getDSTATUS()==1) {
                fillBilti();
                txtbillDate.setText(history.getBILTYDONEDATE());
                txtBillStatus.setText("Transport Bilty Details");

                bill.addView(bilti_layout_eng);
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                txtBiltiStatus.setText("Generate Invoice");
                BiltiStatusView.setVisibility(View.VISIBLE);
                BiltiStatusView .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (userdata.getPERMISSION().contains("sellingdeals")) {
                            Intent intent = new Intent(SellHistroyDetails.this, FinalBillActivity.class);
                            // The extras are keyed "product" and "history"; putExtra with these
                            // objects requires Product and SellHistoryModel to be Serializable or
                            // Parcelable.
                            intent.putExtra("product", product);
                            intent.putExtra("history", history);
                            startActivity(intent);
                        } else {
                            ComFunc.getStrE(getApplicationContext(),language).show();
                        }
                    }
                });
            }
            else if(history.getBSTATUS()!=5&&history.getDSTATUS()==1) {
                // For any other BSTATUS at DSTATUS 1, the bill date row is hidden and the bill
                // header itself opens the same invoice screen behind the same permission check.
                findViewById(R.id.billDateParent).setVisibility(View.GONE);
                BillStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (userdata.getPERMISSION().contains("sellingdeals")) {
                            Intent intent = new Intent(SellHistroyDetails.this, FinalBillActivity.class);
                            intent.putExtra("product", product);
                            intent.putExtra("history", history);
                            startActivity(intent);
                        } else {
                            ComFunc.getStrE(getApplicationContext(),language).show();
                        }
                    }
                });
            }
            // This listener scrolls to the DMView container after expanding. When BSTATUS is 5 it
            // is replaced just below by one that scrolls to eDMView, because setOnClickListener
            // keeps only the last listener.
            DMStatusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    if (eDMView.isExpanded()) {
                        eDMView.collapse(true);

                    } else {
                        eDMView.expand(true);

                        scrollingView.postDelayed(new Runnable() {
                            public void run() {
                                scrollingView.requestChildFocus(eDMView, DMView);
                            }
                        }, 400);
                    }
                }
            });




            // Only BSTATUS 5 shows the first delivery-method section; every other value hides it.
            if (history.getBSTATUS().equals(5)) {
                DMStatusView.setVisibility(View.VISIBLE);
                DMView.setVisibility(View.VISIBLE);
                DMStatusView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if(eDMView.isExpanded()) {
                            eDMView.collapse(true);

                        } else {
                            eDMView.expand(true);

                            scrollingView.postDelayed(new Runnable(){
                                public void run(){
                                    scrollingView.requestChildFocus(eDMView, eDMView );
                                }
                            }, 400);

                        }
                    }
                });

                // Dated with BILLREQDATE, unlike the second delivery-method section, which uses
                // BILTYREQDATE.
                txtDMDate.setText(history.getBILLREQDATE());
                txtDMStatus.setText("Goods Delivery Method");

                View view = getLayoutInflater().inflate(R.layout.delivery_address_layout3, null);
                DMView.removeAllViews();
                DMView.addView(view);
                TextView msg1 = view.findViewById(R.id.txtmsg);
                // equals is called on getTRANSPORTER() here as well, so it must be non-null.
                if(history.getTRANSPORTER().equals("")){
                    msg1.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }else{
                    msg1.setText("Please hand over the goods to the goods transport company (Adda) and get the bilty done.");
                }

                TextView txtBuyer =view.findViewById(R.id.txtBuyer);
                TextView txtBTName =view.findViewById(R.id.txtBiltiName);
                TextView txtBiltiAddress =view.findViewById(R.id.txtBiltiAddress);
                TextView txtContactPerson =view.findViewById(R.id.txtContactPerson);
                txtBuyer.setText(history.getSHOPNAME());
                txtBTName.setText(history.getBILTYNAME());
                txtBiltiAddress.setText(history.getDADDRESSENG());
                txtContactPerson.setText(history.getCPERSON());



                // Without a bilty, the bilty rows are hidden. With one, the nested row pdview is
                // shown with SCONFIRMDATE, and its dView header toggles edView the same way as the
                // top-level headers.
                if (history.getBilty() == null) {
                    view.findViewById(R.id.bp).setVisibility(View.GONE);
                    view.findViewById(R.id.ap).setVisibility(View.GONE);
                    view.findViewById(R.id.cp).setVisibility(View.GONE);
                } else {
                    LinearLayout dView =view.findViewById(R.id.dView);
                    LinearLayout pdview =view.findViewById(R.id.pdview);
                    final ExpandableLayout edView =  view.findViewById(R.id.edView);
                    TextView d = (TextView) view.findViewById(R.id.txtdvDate);
                    d.setText(history.getSCONFIRMDATE());
                    pdview.setVisibility(View.VISIBLE);
                    dView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if(edView.isExpanded()) {
                                edView.collapse(true);

                            } else {
                                edView.expand(true);

                                scrollingView.postDelayed(new Runnable(){
                                    public void run(){
                                        scrollingView.requestChildFocus(edView, edView );
                                    }
                                }, 400);

                            }
                        }
                    });




                }

                // At exactly DSTATUS 4, the bilti and payment sections are hidden, the delivered
                // title is set and sellerConfirmation1() is called, which overrides the visibility
                // the payment block set for this stage.
                if(history.getDSTATUS()==4) {
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                    txtdeliveredStatus.setText(" Goods Given Acknowledgement");
                    sellerConfirmation1();
                }
            } else {
                DMStatusView.setVisibility(View.GONE);
                DMView.setVisibility(View.GONE);
            }
        }
        else{
            // Below DSTATUS 1 or with ST other than 5, the bill and first delivery-method sections
            // are hidden.
            BillStatusView.setVisibility(View.GONE);
            DMStatusView.setVisibility(View.GONE);
            DMView.setVisibility(View.GONE);
        }

    }

}
