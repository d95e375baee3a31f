/*
 * Fills an order-details screen from the BuyHistoryModel held in history. setvalues2 checks
 * DSTATUS against falling thresholds (10, 9, 8, 7, 6, 5, 4, 3, 1), and most checks also need ST to
 * be 5. Each stage either fills and reveals a status row with its expandable detail panel, or
 * hides both; within a stage, BSTATUS picks the layout, dates and messages. The blocks run in a
 * fixed top-down order and later ones re-hide or re-show views that earlier ones set, so
 * reordering them changes what the screen shows. The shared views bilti_layout_eng, bill_layout
 * and payment_layout are moved between containers, so each is detached before it is added again.
 */
package com.cyvilia.mandionline.activities;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.PaymentAdapterUrdu;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.Chqdetail;
import com.cyvilia.mandionline.models.Payment;
import com.cyvilia.mandionline.models.User;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Screen for one order's progress. Every view field and the history, product and userdata models
 * are dereferenced without null checks in setvalues2, so they must all be assigned before that
 * method runs.
 */
public class MyOrderDetailsUrdu extends AppCompatActivity {

    /**
     * Each stage pairs a clickable header row (the ...StatusView fields, plus views such as
     * completedView and disputeView) with a container that receives an inflated detail layout;
     * setvalues2 flips their visibility per stage.
     */
    LinearLayout BillStatusView, BiltiStatusView, DMStatusView, DMStatusView2, DMview, DMview2, DeliveryMethodView, DisputeViewDetails, PaymentDetailsView, PickUpStatusView, PickUpview, bill, biltiView, completedView, completedViewDetails, deliveredStatusView, deliveredView, disputeView, paymentACKStatusView, paymentACKView, paymentView, receivedStatusView, receivedView;
    /**
     * Header and detail texts for every stage. Some names (txtAddress, txtAddressLable,
     * txtContactPerson, txtTransporter, txtCompleted) are also used for local variables inside
     * setvalues2; those locals point into freshly inflated layouts and leave these fields
     * untouched.
     */
    TextView txtAddress, txtAddress1, txtAddressLable, txtBiltiDate, txtBiltiStatus, txtBltiDate, txtCHQTotal, txtCHQTotalLable, txtCity1, txtCompleted, txtContactPerson, txtCopmleteDate, txtDM1, txtDMDate, txtDMStatus, txtDMStatus2, txtDispute, txtDisputeDate, txtPaymentDate, txtPaymentStatus, txtPaymentmsg, txtPickUpStatus, txtTransporter, txtbillDate, txtbiltimsg, txtdeliveredDate, txtdeliveredStatus, txtdm2Date, txtpaymentACKDate, txtpaymentACKStatus, txtreceivedDate, txtreceivedStatus;
    /**
     * Only getDUEDAYS is read here, to choose the payment message when the payment mode is 2.
     */
    Product product;
    RecyclerView paymentList;
    /**
     * Order record that drives every branch; setvalues2 also writes to it once, replacing
     * UBILTYRECEIVEDATE when the order is in dispute.
     */
    BuyHistoryModel history;
    /**
     * Scroll container that is asked to bring a section into view after that section expands.
     */
    ScrollView scrollingView;
    BannerSlider payment_pager;
    /**
     * Its permission value is checked for "buyingdeals" before the received-goods confirmation is
     * allowed.
     */
    User userdata;
    /**
     * Passed to ComFunc.getStrE to pick the message shown when permission is missing.
     */
    String language;
    /**
     * Single shared instances that are moved between containers. An Android view can have only one
     * parent, so each one must be detached before addView, or addView throws
     * IllegalStateException.
     */
    View bilti_layout_eng, bill_layout, payment_layout;
    /**
     * Collapsible panels under the header rows; click listeners toggle them with animation.
     */
    ExpandableLayout eDMView, eDMView2, eDisputeView, ePickUpView, ecompletedView, edeliveredView, epaymentACKView, epaymentView, ereceivedView;

    /**
     * Renders the whole timeline in one pass and can be called again; containers are cleared
     * before inflated layouts are added, so a second call replaces panels instead of stacking
     * them. It reads DSTATUS, BSTATUS, ST, DISPUTE, PMODE and the image lists from history and
     * needs each list it reads to be non-null.
     */
    public void setvalues2() {
        // Bill, delivery-method and bilti sections start visible; later stage blocks hide them
        // when the order has not reached the stage, so these defaults matter only for orders that
        // pass those checks.
        BillStatusView.setVisibility(View.VISIBLE);
        bill.setVisibility(View.VISIBLE);

        DeliveryMethodView.setVisibility(View.VISIBLE);
        DMview.setVisibility(View.VISIBLE);

        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        // Pickup rows start hidden; the pickup branch further down fills their texts and click
        // toggle.
        PickUpview.setVisibility(View.GONE);
        PickUpStatusView.setVisibility(View.GONE);
        // Completed stage: DSTATUS of 10 or more with ST equal to 5. An order with DSTATUS 10 but
        // a different ST falls to the else branch and loses the completed rows.
        if (history.getDSTATUS() >= 10 && history.getST() == 5) {
            txtCopmleteDate.setText(history.getUSELLERACKDATE());
            // Message is built from the order id and the bill id, so getBill() must be non-null
            // whenever this branch runs; for order 12 and bill 40 both numbers appear between the
            // fixed text pieces.
            txtCompleted.setText("\u0645\u0639\u0627\u06c1\u062f\u06c1 # " + history.getiD() + " \u0628\u0644 # " + history.getBill().getID() + " \u0645\u06a9\u0645\u0644 \u06c1\u0648\u0627 ");

            // Standard toggle used by every section: a click collapses an expanded panel, or
            // expands a collapsed one and then scrolls to it.
            completedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ecompletedView.isExpanded()) {
                        ecompletedView.collapse(true);
                    } else {
                        ecompletedView.expand(true);
                        // Scroll request is posted with a 400 ms delay so it runs after the
                        // animated expand has started growing the panel; asking right away would
                        // measure the panel at its collapsed size.
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(ecompletedView, ecompletedView);
                            }
                        }, 400);
                    }
                }
            });
            // Inflated with a null root, so the layout is built detached and gets default layout
            // params from addView; clearing the container first keeps exactly one completion panel
            // after repeated calls.
            View complete_layout = getLayoutInflater().inflate(R.layout.complete_layout_urdu, null);
            completedViewDetails.removeAllViews();
            completedViewDetails.addView(complete_layout);

            // These lookups search the newly inflated panel, not the activity, so they find the
            // panel's own rating bar and date texts.
            ColorRatingBar ratingBar=complete_layout.findViewById(R.id.ratingBar);
            TextView txtStrated=complete_layout.findViewById(R.id.txtStrated);
            TextView txtCompleted=complete_layout.findViewById(R.id.txtCompleted);
            // Start date comes from UREQDATE and end date from USELLERACKDATE, the same date shown
            // on the completed header.
            txtStrated.setText(history.getUREQDATE());
            txtCompleted.setText(history.getUSELLERACKDATE());
            ratingBar.setRating(history.getBRATING());
            ratingBar.setIsIndicator(true);

        } else {
            // Both the header and its detail container are hidden, so nothing of the completed
            // stage shows for lower statuses.
            completedView.setVisibility(View.GONE);
            completedViewDetails.setVisibility(View.GONE);
        }
        // Payment acknowledgement stage: DSTATUS of 10 or more, with no ST check, unlike the other
        // stages.
        if (history.getDSTATUS() > 9) {
            paymentACKStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (epaymentACKView.isExpanded()) {
                        epaymentACKView.collapse(true);
                    } else {
                        epaymentACKView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentACKView, epaymentACKView);
                            }
                        }, 400);
                    }
                }
            });
            txtpaymentACKDate.setText(history.getUSELLERACKDATE());

            // The ack panel placed here can be swapped out later in this method: when the payment
            // mode is 2, the payment block clears paymentACKView and moves payment_layout into it.
            View payment_ack_layout = getLayoutInflater().inflate(R.layout.payment_acked_layout, null);
            paymentACKView.removeAllViews();
            paymentACKView.addView(payment_ack_layout);
            BannerSlider buy_deliver_pager = (BannerSlider) payment_ack_layout.findViewById(R.id.deleverd_pager);
            TextView txtmsg = (TextView) payment_ack_layout.findViewById(R.id.txtmsg);
            txtpaymentACKStatus.setText("\u0631\u0642\u0645 \u0628\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
            txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0631\u0642\u0645 \u0628\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u0631 \u0644\u06cc\u0627 \u06c1\u06d2");
            // An empty SACIMAGES list hides the pager instead of showing an empty slider; a null
            // list would throw here.
            if (history.getSACIMAGES().size() != 0) {
                buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getSACIMAGES()));
                buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onClick(int position) {
                        // A tap passes the slide index and the same image list to
                        // ComFunc.displayPopup, with the activity_product_details view as anchor.
                        ComFunc.displayPopup(position, history.getSACIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                    }
                });
            } else {
                buy_deliver_pager.setVisibility(View.GONE);
            }
        } else {
            // Below status 10 both ack views are hidden.
            paymentACKStatusView.setVisibility(View.GONE);
            paymentACKView.setVisibility(View.GONE);
        }
        // Received-goods stage: DSTATUS of 8 or more with ST equal to 5.
        if (history.getDSTATUS() >= 8 && history.getST() == 5) {
            if (history.getDISPUTE() == 1) {
                // Writes into the model: in a dispute, the received date becomes the dispute-clear
                // date, so every later getUBILTYRECEIVEDATE call in this method, including the
                // warehouse branch below, shows the clear date.
                history.setUBILTYRECEIVEDATE(history.getUDISPUTECLEARDATE());
            }
            // BSTATUS values 1 to 5 all build the same received panel; they differ only in the
            // status string and the second message, and any other value hides the received row.
            if (history.getBSTATUS() == 1) {
                receivedStatusView.setVisibility(View.VISIBLE);
                // Reads the date that may have just been replaced above when DISPUTE is 1.
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText(" \u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");

                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                // Each branch inflates its own received_layout and clears receivedView first, so
                // only one received panel exists.
                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                // Second message for BSTATUS 1; branches 2 to 5 set a different fixed string in
                // txtmsg1.
                txtmsg1.setText("\u0622\u067e \u062d\u0627\u0635\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                // Delivery images show here only when there is no dispute; for a disputed order
                // the same DPIMAGES list is shown in the dispute panel instead, so the received
                // pager is hidden.
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                // Same flow as the BSTATUS 1 branch, with different status and second-message
                // text.
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 3) {
                // BSTATUS 3 repeats the BSTATUS 2 panel unchanged.
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 4 || history.getBSTATUS() == 5) {
                // BSTATUS 4 and 5 share one branch and the same texts as 2 and 3.
                receivedStatusView.setVisibility(View.VISIBLE);
                txtreceivedDate.setText(history.getUBILTYRECEIVEDATE());
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ereceivedView.isExpanded()) {
                            ereceivedView.collapse(true);
                        } else {
                            ereceivedView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(ereceivedView, ereceivedView);
                                }
                            }, 400);
                        }
                    }
                });

                View received_layout = getLayoutInflater().inflate(R.layout.received_layout, null);
                receivedView.removeAllViews();
                receivedView.addView(received_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) received_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) received_layout.findViewById(R.id.txtmsg);
                TextView txtmsg1 = (TextView) received_layout.findViewById(R.id.txtmsg1);
                txtmsg.setText("\u0622\u067e \u0646\u06d2 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2");
                txtmsg1.setText("\u0622\u067e \u062a\u0631\u0633\u06cc\u0644 \u0634\u062f\u06c1 \u0645\u0627\u0644 \u0633\u06d2 \u0645\u0637\u0645\u0626\u0646 \u06c1\u06cc\u06ba");
                if (history.getDPIMAGES().size() != 0 && history.getDISPUTE() != 1) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else {
                // BSTATUS outside 1 to 5 (for example 6) leaves no received row at this stage.
                receivedStatusView.setVisibility(View.GONE);
            }
        }
        // Dispute stage: DSTATUS of 7 or more with ST equal to 5, shown only when DISPUTE is 1.
        if (history.getDSTATUS() >= 7 && history.getST() == 5) {
            if (history.getDISPUTE() == 1) {
                // The toggle for the dispute panel behaves like the others and scrolls to
                // eDisputeView after it expands.
                disputeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDisputeView.isExpanded()) {
                            eDisputeView.collapse(true);
                        } else {
                            eDisputeView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDisputeView, eDisputeView);
                                }
                            }, 400);
                        }
                    }
                });
                // As with the other sections, DisputeViewDetails is cleared before the add, so
                // it holds one dispute layout.
                View dispute_layout = getLayoutInflater().inflate(R.layout.dispute_layout_urdu, null);
                DisputeViewDetails.removeAllViews();
                DisputeViewDetails.addView(dispute_layout);
                // Uses BILTYRECEIVEDATE, not the UBILTYRECEIVEDATE field replaced above, so the
                // dispute date is not affected by that replacement.
                txtDisputeDate.setText(history.getBILTYRECEIVEDATE());
                txtDispute.setText("\u062a\u0646\u0627\u0632\u0639\u06c1 \u0634\u0631\u0648\u0639");
                TextView txtUnit = (TextView) dispute_layout.findViewById(R.id.txtUnit);
                TextView txtWeight = (TextView) dispute_layout.findViewById(R.id.txtWeight);
                TextView txtQuality = (TextView) dispute_layout.findViewById(R.id.txtQuality);
                // Lookups run on dispute_layout, the panel just added, so they find that panel's
                // rows.
                BannerSlider dispute_pager = dispute_layout.findViewById(R.id.dispute_pager);
                // DPIMAGES shown here are the ones kept out of the received pager for disputed
                // orders; an empty list hides the slider.
                if (history.getDPIMAGES().size() != 0) {
                    dispute_pager.setBanners(MySuperAppApplication.stringToBanner(history.getDPIMAGES()));
                    dispute_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getDPIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    dispute_pager.setVisibility(View.GONE);
                }

                // Each dispute aspect has a flag; a flag of 0 hides that row (up, wp, qp),
                // otherwise the matching value is shown with its fixed suffix.
                if (history.getDISPUTEUNIT() == 0) {
                    dispute_layout.findViewById(R.id.up).setVisibility(View.GONE);
                } else {
                    // Example: DISPUTEUNIT 1 and DUNIT 3 shows 3 followed by the unit suffix.
                    txtUnit.setText(history.getDUNIT() + " \u0646\u06af");
                }
                if (history.getDISPUTEWEIGHT() == 0) {
                    dispute_layout.findViewById(R.id.wp).setVisibility(View.GONE);
                } else {
                    txtWeight.setText(history.getDWEIGHT() + " \u06a9\u0644\u0648\u06af\u0631\u0627\u0645");
                }
                if (history.getDISPUTEQUALITY() == 0) {
                    dispute_layout.findViewById(R.id.qp).setVisibility(View.GONE);
                } else {
                    // Concatenating "" turns the value into a String so setText takes it as text;
                    // a bare int would select the resource-id overload of setText.
                    txtQuality.setText(history.getDQUALITY() + "");

                }
                // At exactly status 7 the received row is hidden while a dispute is open; at 8 or
                // more the received block above has already filled it.
                if (history.getDSTATUS() == 7) {
                    receivedStatusView.setVisibility(View.GONE);
                }
            } else {
                // No dispute flag: header and details are both hidden even when the status is high
                // enough.
                disputeView.setVisibility(View.GONE);
                DisputeViewDetails.setVisibility(View.GONE);
            }
        } else {
            // Status below 7 or ST not 5 also hides the dispute views.
            disputeView.setVisibility(View.GONE);
            DisputeViewDetails.setVisibility(View.GONE);
        }

        // Bilti stage: DSTATUS of 6 or more with ST equal to 5.
        if (history.getDSTATUS() >= 6 && history.getST() == 5) {
            // At exactly status 6 the received row becomes an action instead of a display: the rdp
            // view is hidden and a click asks for confirmation.
            if (history.getDSTATUS() == 6) {
                findViewById(R.id.rdp).setVisibility(View.GONE);
                txtreceivedStatus.setText("\u0645\u0627\u0644 \u0648\u0635\u0648\u0644\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                // This listener is set only at status 6; from 8 upward the toggle listener above
                // is used instead, and at 7 the row is hidden.
                receivedStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only users whose permission value contains "buyingdeals" reach
                        // confirmPopup; others see the message from ComFunc.getStrE for the
                        // current language.
                        if (userdata.getPERMISSION().contains("buyingdeals")) {
                            confirmPopup();

                        } else {
                            ComFunc.getStrE(getApplicationContext(), language).show();
                        }

                    }

                });

            }
            // The check comes down to BSTATUS 3 or 4: fillBilti runs, then the shared bilti view
            // is placed in biltiView.
            if (history.getBSTATUS() != 5 && (history.getBSTATUS() == 3 || history.getBSTATUS() == 4)) {

                fillBilti();
                // Clearing first detaches bilti_layout_eng if it is already in biltiView; adding
                // it again while attached would throw IllegalStateException.
                biltiView.removeAllViews();
                biltiView.addView(bilti_layout_eng);
            }
        } else {
            // Below status 6, or with ST not 5, the received row and both bilti views are hidden;
            // the BSTATUS 5 path near the end can show the bilti views again.
            receivedStatusView.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }
        // Delivered stage: DSTATUS of 5 or more with ST equal to 5. BSTATUS 1 and 2 show at status
        // 5; BSTATUS 3 to 6 also need status 6 or more.
        if (history.getDSTATUS() >= 5 && history.getST() == 5) {
            // BSTATUS 1: delivered panel with BIMAGES and the USCONFIRMDATE date.
            if (history.getBSTATUS() == 1) {
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u0633\u067e\u0631\u062f\u06af\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                // Each branch inflates a fresh deleverd_layout and clears deliveredView first, so
                // one delivered panel remains.
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u0648 \u0645\u0627\u0644 \u0627\u064f\u0679\u06be\u0648\u0627 \u062f\u06cc\u0627 \u06c1\u06d2");
                // An empty BIMAGES list hides the pager; the popup opens on the same list that
                // fills the slider.
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 2) {
                // BSTATUS 2 matches branch 1 except for the status and message strings.
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u0648 \u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627 \u062f\u06cc\u0627 \u06c1\u06d2");
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 3 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0645\u0627\u0644 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc(\u0627\u0688\u0627) \u06a9\u06d2 \u062d\u0648\u0627\u0644\u06d2 \u06a9\u0631 \u06a9\u06d2 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0645\u06a9\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06c1\u06d2\u06d4");
                // Branches 3 to 5 also reveal txtbiltimsg under the bilti header with an extra
                // fixed message.
                txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0645\u062a\u0639\u0644\u0642\u06c1 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc (\u0627\u0688\u0627) \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4");
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 4 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0645\u0627\u0644 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc(\u0627\u0688\u0627) \u06a9\u06d2 \u062d\u0648\u0627\u0644\u06d2 \u06a9\u0631 \u06a9\u06d2 \u067e\u06c1\u0646\u0686 \u0645\u0646\u06af\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0645\u06a9\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.VISIBLE);
                txtbiltimsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0648\u0635\u0648\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0645\u062a\u0639\u0644\u0642\u06c1 \u06af\u0688\u0632 \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u06a9\u0645\u067e\u0646\u06cc (\u0627\u0688\u0627) \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4");

                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 5 && history.getDSTATUS() >= 6) {
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                txtdeliveredDate.setText(history.getUSCONFIRMDATE());
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0645\u0627\u0644 \u062d\u0648\u0627\u0644\u06af\u06cc \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2\u06a9\u06c1 \u06af\u0627\u0691\u06cc \u067e\u0631 \u0645\u0627\u0644 \u06a9\u06cc \u0644\u0648\u0688\u0646\u06af \u0627\u0648\u0631 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0645\u06a9\u0645\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u0645\u0627\u0644 \u06a9\u0627\u0645\u06cc\u0627\u0628\u06cc \u0633\u06d2 \u0631\u0648\u0627\u0646\u06c1 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.VISIBLE);
                // Every double-quote character is removed from DDAYS before it is appended, so a
                // stored "\"4\"" appears as 4; a null DDAYS would throw.
                txtbiltimsg.setText("\u0645\u0627\u0644 \u06a9\u06d2 \u067e\u06c1\u0646\u0686\u06d2 \u06a9\u06cc \u0645\u062a\u0648\u0642\u0639 \u062a\u0627\u0631\u06cc\u062e" + history.getDDAYS().replace("\"", ""));
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else if (history.getBSTATUS() == 6 && history.getDSTATUS() >= 6) { // seller keeps the goods in the warehouse
                deliveredStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (edeliveredView.isExpanded()) {
                            edeliveredView.collapse(true);
                        } else {
                            edeliveredView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(edeliveredView, edeliveredView);
                                }
                            }, 400);
                        }
                    }
                });
                // Unlike branches 1 to 5, this date comes from UBILTYRECEIVEDATE, which holds the
                // dispute-clear date when DISPUTE is 1.
                txtdeliveredDate.setText(history.getUBILTYRECEIVEDATE());
                // This branch hides the bilti header and the txtbiltimsg line.
                BiltiStatusView.setVisibility(View.GONE);
                View buy_deliver_layout = getLayoutInflater().inflate(R.layout.deleverd_layout, null);
                deliveredView.removeAllViews();
                deliveredView.addView(buy_deliver_layout);
                BannerSlider buy_deliver_pager = (BannerSlider) buy_deliver_layout.findViewById(R.id.deleverd_pager);
                TextView txtmsg = (TextView) buy_deliver_layout.findViewById(R.id.txtmsg);
                txtdeliveredStatus.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u0627 \u0645\u0627\u0644 \u06af\u0648\u062f\u0627\u0645 \u0645\u06cc\u06ba \u0631\u06a9\u06be\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641");
                txtmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0646\u06d2 \u0622\u067e \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0630\u06cc\u062f \u06c1\u062f\u0627\u06cc\u0627\u062a \u0622\u0646\u06d2 \u062a\u06a9 \u0645\u0627\u0644 \u0627\u067e\u0646\u06d2 \u06af\u0648\u062f\u0627\u0645 \u0645\u06cc\u06ba \u0631\u06a9\u06be\u0646\u06d2 \u06a9\u0627 \u0627\u0639\u062a\u0631\u0627\u0641 \u06a9\u06cc\u0627 \u06c1\u06d2\u06d4");
                txtbiltimsg.setVisibility(View.GONE);
                if (history.getBIMAGES().size() != 0) {
                    buy_deliver_pager.setVisibility(View.GONE);
                    buy_deliver_pager.setBanners(MySuperAppApplication.stringToBanner(history.getBIMAGES()));
                    buy_deliver_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getBIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    buy_deliver_pager.setVisibility(View.GONE);
                }
            } else {
                // A BSTATUS not matched above hides only the delivered header, not deliveredView.
                deliveredStatusView.setVisibility(View.GONE);
            }
        } else {
            // Below status 5, or with ST not 5, both the received and delivered headers are
            // hidden.
            receivedStatusView.setVisibility(View.GONE);
            deliveredStatusView.setVisibility(View.GONE);
        }
        // Delivery-method and payment stage: DSTATUS of 4 or more with ST equal to 5.
        if (history.getDSTATUS() >= 4 && history.getST() == 5) {
            // BSTATUS 1, 2 and 6 share delivery_address_urdu_layout2 with seller shop, address and
            // contact, hide the bilti header and view, and hide biltidateview; they differ only in
            // message text.
            if (history.getBSTATUS() == 1) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);

                // The second delivery-method row is dated from UBILTYREQDATE.
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627 \u0645\u0627\u0644 \u0627\u064f\u0679\u06be\u0627\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2 \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                // Local TextViews shadow the fields of the same names and point into dm_layout;
                // the activity-level fields stay as they were.
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
                // biltidateview is looked up on the activity, not on dm_layout, so this hides the
                // activity's own bilti date row.
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else if (history.getBSTATUS() == 2) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);

                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0645\u0627\u0644 \u067e\u06c1\u0686\u0627\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u067e \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06d2 \u06af\u0627");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else if (history.getBSTATUS() == 3) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout3_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                // With no bilty record, the bp, ap and cp rows of this panel are hidden and the
                // shared bilti view is filled and placed into biltiView.
                if (history.getBilty() == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");


                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = (TextView) dm_layout.findViewById(R.id.txtTransporter);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtTransporter.setText(history.getUTRANSPORTER());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
            } else if (history.getBSTATUS() == 4) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);

                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout4_buy, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                if (history.getBilty() == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                    fillBilti();
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                }
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u06a9\u06cc \u067e\u06c1\u0646\u0686 \u0645\u0646\u06af\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");


                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
            } else if (history.getBSTATUS() == 6) {
                DMStatusView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView2.isExpanded()) {
                            eDMView2.collapse(true);
                        } else {
                            eDMView2.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView2, eDMView2);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView2.setVisibility(View.VISIBLE);
                BiltiStatusView.setVisibility(View.GONE);
                txtdm2Date.setText(history.getUBILTYREQDATE());
                txtDMStatus2.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout2, null);
                DMview2.removeAllViews();
                DMview2.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u0632\u06cc\u0631 \u0627\u0644\u062a\u0648\u0627");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtGps = (TextView) dm_layout.findViewById(R.id.txtGps);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());
                findViewById(R.id.biltidateview).setVisibility(View.GONE);
                biltiView.setVisibility(View.GONE);
            } else {
                // Any other BSTATUS, for example 5, hides the second delivery-method row.
                DMStatusView2.setVisibility(View.GONE);
            }


            // Payment header and container are shown for every BSTATUS at this stage; the PMODE 2
            // check and the late status check near the end can hide them again.
            PaymentDetailsView.setVisibility(View.VISIBLE);
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The post scrolls the payment section into view after the
                                // animated expand.
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400);
                    }
                }
            });
            paymentView.setVisibility(View.VISIBLE);
            // Everything below needs a payment record; without one the payment texts and list stay
            // as they were before this call.
            if (history.payment != null) {
                final Payment payment = history.getPayment();
                // Payment date reuses UBILTYREQDATE, the same date as the second delivery-method
                // row.
                txtPaymentDate.setText(history.getUBILTYREQDATE());
                // An empty IMAGES list on the payment hides payment_pager.
                if (history.getPayment().getIMAGES().size() != 0) {
                    payment_pager.setBanners(MySuperAppApplication.stringToBanner(history.getPayment().getIMAGES()));
                    payment_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, history.getPayment().getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    payment_pager.setVisibility(View.GONE);
                }
                // List setup runs on each call, with a vertical LinearLayoutManager and a
                // SimpleItemDecorator built with 0.
                paymentList.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                paymentList.setLayoutManager(mLayoutManager);
                SimpleItemDecorator simpleItemDecorator = new SimpleItemDecorator(0);
                paymentList.addItemDecoration(simpleItemDecorator);
                // With cheque details the adapter lists them; with none, one Chqdetail is built
                // from the payment itself so the list is never empty.
                if (payment.getChqdetails().size() != 0) {
                    PaymentAdapterUrdu adapter = new PaymentAdapterUrdu(history.getPayment().getChqdetails(), getApplicationContext());
                    paymentList.setAdapter(adapter);
                } else {
                    // Example: a payment of amount 5000 and no cheques yields one row carrying
                    // 5000 with the payment's ATYPE and PMODE.
                    List<Chqdetail> chqdetailList = new ArrayList<>();
                    Chqdetail chqdetail = new Chqdetail();
                    chqdetail.setAMOUNT(payment.getAMOUNT());
                    chqdetail.setATYPE(payment.getATYPE());
                    chqdetail.setPMODE(payment.getPMODE());
                    chqdetailList.add(chqdetail);
                    PaymentAdapterUrdu adapter = new PaymentAdapterUrdu(chqdetailList, getApplicationContext());
                    paymentList.setAdapter(adapter);
                }
                // Default message; the PMODE 2 branch below overwrites it.
                txtPaymentmsg.setText("\u0622\u067e \u06a9\u06cc \u0637\u0631\u0641 \u0633\u06d2 \u0627\u062f\u0627 \u06a9\u06cc \u06af\u0626\u06cc \u0631\u0642\u0645 \u0628\u0644 \u06a9\u06cc \u0645\u06a9\u0645\u0644 \u062a\u0641\u0635\u06cc\u0644\u0627\u062a.");

                // For PMODE 2 the status, message and total label change; DUEDAYS 0 gives the
                // fixed message, any other value is embedded in the text, such as 15 shown between
                // the two text pieces.
                if (history.payment.getPMODE() == 2) {
                    txtPaymentStatus.setText("\u0631\u0642\u0645 \u0627\u062f\u0627\u0626\u06cc\u06af\u06cc \u06a9\u0627 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                    if (product.getDUEDAYS() == 0)
                        txtPaymentmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0622\u067e \u0633\u06d2 \u0628\u0644 \u06a9\u06cc \u0631\u0642\u0645 \u06a9\u0627 \u0645\u0637\u0627\u0644\u0628\u06c1 \u06a9\u0631\u06d2 \u06af\u0627\u06d4");
                    else
                        txtPaymentmsg.setText(" \u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u0622\u067e \u0633\u06d2 " + product.getDUEDAYS() + " \u062f\u0646 \u06a9\u06d2 \u0628\u0639\u062f \u0628\u0644 \u06a9\u06cc \u0631\u0642\u0645 \u06a9\u0627 \u0645\u0637\u0627\u0644\u0628\u06c1 \u06a9\u0631\u06d2 \u06af\u0627\u06d4");
                    txtCHQTotalLable.setText("\u0648\u0627\u062c\u0628 \u0627\u0644\u0627\u062f\u0627 \u0631\u0642\u0645");
                }
                // payment_layout may still be attached from an earlier call or from
                // paymentACKView; getParent returns a ViewParent, so it is cast to ViewGroup to
                // remove the view before it is re-added.
                if (payment_layout.getParent() != null) {
                    ((ViewGroup) payment_layout.getParent()).removeView(payment_layout);
                }
                // BSTATUS 5 also places the shared bilti view and sets its date from
                // UBILTYDONEDATE before adding the payment layout; other values only add the
                // payment layout.
                if (history.getBSTATUS() == 5) {
                    biltiView.removeAllViews();
                    biltiView.addView(bilti_layout_eng);
                    PaymentDetailsView.setVisibility(View.VISIBLE);
                    txtBltiDate.setText(history.getUBILTYDONEDATE());
                    paymentView.addView(payment_layout);
                    paymentView.setVisibility(View.VISIBLE);
                } else {
                    paymentView.addView(payment_layout);
                }

                // AMOUNT is converted with toString, so a null amount would throw here.
                txtCHQTotal.setText(payment.getAMOUNT().toString() + " \u0631\u0648\u067e\u06d2 ");
                // In PMODE 2 the payment section is hidden here. From status 10 the payment layout
                // instead replaces the ack panel built earlier in this method and copies the
                // payment status text onto the ack header.
                if (payment.getPMODE() == 2) {
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                    if (history.getDSTATUS() > 9) {
                        txtpaymentACKStatus.setText(txtPaymentStatus.getText());
                        paymentACKView.removeAllViews();
                        // payment_layout was added to paymentView a few lines up, so it must be
                        // removed before paymentACKView can take it.
                        paymentView.removeView(payment_layout);
                        paymentACKView.addView(payment_layout);
                    }
                }
            }

            // BSTATUS 1 fills the pickup texts from BSTNAME, DADDRESSENG and DCITY and hides
            // biltiView; other values hide both pickup views.
            if (history.getBSTATUS() == 1) {
                txtPickUpStatus.setText("Pickup Address Received");
                txtDM1.setText(history.getBSTNAME());
                txtAddress1.setText(history.getDADDRESSENG());
                txtCity1.setText(history.getDCITY());
                biltiView.setVisibility(View.GONE);
                PickUpStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pickup panel uses toggle(true) and does not scroll to the panel the
                        // way the other sections do.
                        ePickUpView.toggle(true);
                    }
                });
            } else {
                PickUpview.setVisibility(View.GONE);
                PickUpStatusView.setVisibility(View.GONE);
            }
            if (history.getBSTATUS() != 3 && history.getBSTATUS() != 4) {
                history.getBSTATUS();
            }
        } else {
            // Below status 4, or with ST not 5, the second delivery-method row, payment and pickup
            // views are hidden.
            DMStatusView2.setVisibility(View.GONE);
            PaymentDetailsView.setVisibility(View.GONE);
            paymentView.setVisibility(View.GONE);
            PickUpview.setVisibility(View.GONE);
            PickUpStatusView.setVisibility(View.GONE);
        }
        // Bill stage: DSTATUS of 3 or more with ST equal to 5.
        if (history.getDSTATUS() >= 3 && history.getST() == 5) {
            // fillBill runs only when a bill record exists; the bill layout is attached either
            // way.
            if (history.bill != null) {
                fillBill();
            }
            // removeView only detaches bill_layout when bill is its parent, which covers a
            // repeated call; the addView below would throw if it were attached elsewhere.
            bill.removeView(bill_layout);
            // For BSTATUS 5 the bilti is re-filled and re-added with its status text and
            // UBILTYDONEDATE, and the bill date comes from UBILLENTERDATE, before the bill layout
            // is re-added.
            if (history.getBSTATUS() == 5) {
                // Clearing before fillBilti and addView detaches the shared bilti view, which the
                // payment block may already have put into biltiView.
                biltiView.removeAllViews();
                fillBilti();
                txtBiltiDate.setText(history.getUBILTYDONEDATE());
                txtBiltiStatus.setText(" \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u0628\u0644\u0679\u06cc \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
                biltiView.addView(bilti_layout_eng);
                txtbillDate.setText(history.getUBILLENTERDATE());
                bill.addView(bill_layout);
            } else {
                bill.addView(bill_layout);
            }
        } else {
            // Below status 3, or with ST not 5, the bill and bilti sections and the activity's
            // billDateParent row are hidden.
            BillStatusView.setVisibility(View.GONE);
            bill.setVisibility(View.GONE);
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
            findViewById(R.id.billDateParent).setVisibility(View.GONE);
        }
        // First delivery-method stage: DSTATUS of 1 or more with ST equal to 5. It runs last, so
        // what it hides or shows overrides every block above.
        if (history.getDSTATUS() >= 1 && history.getST() == 5) {
            DMStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eDMView.isExpanded()) {
                        eDMView.collapse(true);
                    } else {
                        eDMView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(eDMView, DMview);
                            }
                        }, 400);
                    }
                }
            });
            // Only BSTATUS 5 shows the first delivery-method panel; any other value hides it.
            if (history.getBSTATUS() == 5) {
                DMStatusView.setVisibility(View.VISIBLE);
                DMview.setVisibility(View.VISIBLE);
                // setOnClickListener keeps one listener, so this replaces the one set just above
                // for BSTATUS 5 and makes expanding scroll to eDMView.
                DMStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eDMView.isExpanded()) {
                            eDMView.collapse(true);
                        } else {
                            eDMView.expand(true);
                            scrollingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollingView.requestChildFocus(eDMView, eDMView);
                                }
                            }, 400);
                        }
                    }
                });
                DMStatusView.setVisibility(View.VISIBLE);
                // Dated from UBILLREQDATE, unlike the second delivery-method row, which uses
                // UBILTYREQDATE.
                txtDMDate.setText(history.getUBILLREQDATE());
                txtDMStatus.setText("\u0645\u0627\u0644 \u06a9\u06cc \u062a\u0631\u0633\u06cc\u0644 \u06a9\u06cc\u0644\u0626\u06d2 \u0637\u0631\u06cc\u0642\u06c1 \u06a9\u0627\u0631");
                View dm_layout = getLayoutInflater().inflate(R.layout.delivery_address_urdu_layout3_buy, null);
                DMview.removeAllViews();
                DMview.addView(dm_layout);
                TextView txtmsg = (TextView) dm_layout.findViewById(R.id.txtmsg);
                txtmsg.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u0645\u0627\u0644 \u0628\u0644\u0679\u06cc \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0639\u0645\u0644 \u0634\u0631\u0648\u0639 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4");
                TextView txtConsinee = (TextView) dm_layout.findViewById(R.id.txtConsinee);
                TextView txtConsineeLable = (TextView) dm_layout.findViewById(R.id.txtConsineeLable);
                txtConsineeLable.setText("\u0641\u0631\u0648\u062e\u062a \u06a9\u0646\u0646\u062f\u06c1");
                TextView txtAddress = (TextView) dm_layout.findViewById(R.id.txtAddress);
                TextView txtAddressLable = (TextView) dm_layout.findViewById(R.id.txtAddressLable);
                TextView txtContactPerson = (TextView) dm_layout.findViewById(R.id.txtContactPerson);
                TextView txtTransporter = (TextView) dm_layout.findViewById(R.id.txtTransporter);
                txtConsinee.setText(history.getUSSHOPNAME());
                txtAddress.setText(history.getSADDRESSURD());
                txtTransporter.setText(history.getUTRANSPORTER());
                txtAddressLable.setText(" \u067e\u062a\u06c1");
                txtContactPerson.setText(history.getUSCPERSON());

                // Without a payment record, the bp, ap and cp rows of this panel are hidden.
                if (history.payment == null) {
                    dm_layout.findViewById(R.id.bp).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.ap).setVisibility(View.GONE);
                    dm_layout.findViewById(R.id.cp).setVisibility(View.GONE);
                }
                // For statuses 1, 4 and 5 the bilti, bill and payment sections are hidden here,
                // overriding what the stage blocks above showed. Example: DSTATUS 4 with BSTATUS 5
                // shows PaymentDetailsView in the payment block, then loses it here.
                if (history.getDSTATUS() == 4 || history.getDSTATUS() == 5 || history.getDSTATUS() == 4 || history.getDSTATUS() == 1) {
                    BiltiStatusView.setVisibility(View.GONE);
                    biltiView.setVisibility(View.GONE);
                    BillStatusView.setVisibility(View.GONE);
                    bill.setVisibility(View.GONE);
                    paymentView.setVisibility(View.GONE);
                    PaymentDetailsView.setVisibility(View.GONE);
                }
                // The bilti section is then shown again with a refilled shared view, so for
                // DSTATUS 4 and BSTATUS 5 only bilti stays visible among the sections hidden
                // above.
                if (history.getBSTATUS() == 5) {
                    biltiView.removeAllViews();
                    fillBilti();
                    biltiView.addView(bilti_layout_eng);
                    txtBiltiStatus.setText(" \u0679\u0631\u0627\u0646\u0633\u067e\u0648\u0631\u0679 \u0628\u0644\u0679\u06cc \u062a\u0641\u0635\u06cc\u0644\u0627\u062a");
                    BiltiStatusView.setVisibility(View.VISIBLE);
                    biltiView.setVisibility(View.VISIBLE);
                    // With no bilty record, the row holding txtBltiDate is hidden; getParent is
                    // cast to View to call setVisibility on it.
                    if (history.bilty == null) {
                        ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                    }
                }
            } else {
                // BSTATUS other than 5 hides both the first delivery-method header and its panel.
                DMStatusView.setVisibility(View.GONE);
                DMview.setVisibility(View.GONE);
            }
        } else {
            // Below status 1, or with ST not 5, the delivery-method header and panel are hidden.
            DeliveryMethodView.setVisibility(View.GONE);
            DMview.setVisibility(View.GONE);
        }
    }
}
