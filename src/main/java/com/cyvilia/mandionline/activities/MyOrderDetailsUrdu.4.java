/*
 * Fills an order-details screen that uses Urdu labels from two fields, a BuyHistoryModel and a
 * Product, which must be set, along with every view field, before either fill method runs.
 * fillBill writes the bill section: date, quantity, images, rates by rate type, weights, the
 * expense list and the commission. fillBilti writes the transport section, choosing labels, values
 * and hidden rows by the history's BSTATUS code, mainly 3, 4 and 5, and falling back to "not
 * available" text or hidden rows when no Bilty exists. Each section's status header toggles its
 * ExpandableLayout and, on expanding, scrolls to it after a delay.
 */
package com.cyvilia.mandionline.activities;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ApiExpAdapter;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.Bilty;
import com.cyvilia.mandionline.models.BuyHistoryModel;

import net.cachapa.expandablelayout.ExpandableLayout;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Activity that holds the view references and data records which the two fill methods read, so it
 * only renders the order.
 */
public class MyOrderDetailsUrdu extends AppCompatActivity {

    LinearLayout bill;
    TextView txtBiltiNoLable, txtBiltiDateLable, txtPhoneLable, txtContactPersonLable;
    TextView txtBillStatus, txtBiltiStatus, txtbillDate, txtNameTrade, txtNameAdda, txtNameTrade1;
    TextView txtContactPerson, txtPhone, txtBillRate, txtBillGW, txtBillTW, txtBillNW, txtBillTBA, txtBillSC, txtBillTSC;
    TextView txtDM, txtAddress, txtCityLable, txtCity, txtBiltiNo, txtTransporter, txtBillAmount, txtBiltiAmount, txtAddressLable, txtBillRateLable, txtBillRateLable1, txtTransporterLable, txtBillRate1;
    TextView txtBiltiDate, txtBltiDate;
    TextView txtDriverName, txtDriverPhone, txtFirstWeight, txtSecondWeight, txtDispatchWeigth, txtTransportNo, txtBiltyName;
    TextView txtBillAmountLable;
    LinearLayout biltiView, paymentView;
    View bilti_layout_eng;
    View bill_layout;
    RecyclerView expList1;
    LinearLayout BillStatusView, BiltiStatusView, PaymentDetailsView;
    ScrollView scrollingView;
    ExpandableLayout ebiltiView, epaymentView, ebill;
    BannerSlider bilti_pager, bill_pager;
    /**
     * Product whose packing, trade name, location, rate type and price getters supply the rate and
     * name texts in both sections.
     */
    Product product;
    /**
     * Order record being shown; its BSTATUS code decides which branches both fill methods take,
     * and it supplies the Bill and Bilty objects.
     */
    BuyHistoryModel history;

    /**
     * Writes the bill section from history.getBill(), so the bill must be non-null here; BSTATUS 5
     * also makes the payment header clickable.
     */
    public void fillBill() {

        // Only at status 5 does the payment header get a toggle listener; for other codes it keeps
        // whatever listener it had.
        if (history.getBSTATUS() == 5) {
            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        // The scroll is delayed so the expand animation can enlarge the layout
                        // before requestChildFocus brings it into view.
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400L);
                    }
                }
            });
        }
        BillStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ebill.isExpanded()) {
                    ebill.collapse(true);
                } else {
                    ebill.expand(true);
                    // The bill section waits 700 ms, longer than the 400 ms used for the other
                    // sections.
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollingView.requestChildFocus(ebill, bill);
                        }
                    }, 700L);
                }
            }
        });

        // Final so the banner click listener below can reach the same bill's image list.
        final Bill billh = history.getBill();
        txtbillDate.setText(history.getUBILLENTERDATE());
        txtBillStatus.setText("بل#" + billh.getID());
        txtNameTrade.setText(billh.getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());

        // With no images the slider is hidden rather than left empty; otherwise tapping a banner
        // opens a popup at that image's position.
        if (billh.getIMAGES().size() != 0) {
            bill_pager.setBanners(MySuperAppApplication.stringToBanner(billh.getIMAGES()));
            bill_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, billh.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                }
            });
        } else {
            bill_pager.setVisibility(View.GONE);
        }

        // TYPE picks the price set: 0 uses the c-prefixed prices, any other value uses the
        // d-prefixed ones.
        int type = history.getTYPE();
        // For "kg" the main rate row shows the per-kilogram price and the second row the 40 kg
        // price rounded with Math.round, so a 40 kg price of 1599.6 shows as 1600.
        if (product.getRATETYPE().equals("kg")) {
            txtBillRateLable.setText("نرخ/کلوگرام");
            txtBillRateLable1.setText("نرخ/40کلوگرام");
            if (type == 0) {

                txtBillRate.setText(product.getcPRICE1() + "روپے ");
                txtBillRate1.setText(Math.round(product.getcPRICE40().floatValue()) + "روپے ");
            } else {

                txtBillRate.setText(product.getdPRICE1() + "روپے ");
                txtBillRate1.setText(Math.round(product.getdPRICE40().floatValue()) + "روپے ");
            }

        } else if (product.getRATETYPE().equals("40kg")) {

            // For "40kg" the two rows swap: the main row gets the rounded 40 kg price and the
            // second row the per-kilogram price.
            txtBillRateLable1.setText("نرخ/کلوگرام");
            txtBillRateLable.setText("نرخ/40کلوگرام");
            if (type == 0) {

                txtBillRate1.setText(product.getcPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getcPRICE40().floatValue()) + " روپے ");
            } else {

                txtBillRate1.setText(product.getdPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getdPRICE40().floatValue()) + " روپے ");
            }
        } else {
            // Any other rate type labels the main row with the product's uRATETYPE and shows the
            // rounded per-pack price, keeping per-kilogram in the second row.
            txtBillRateLable.setText("نرخ/" + product.getuRATETYPE());
            txtBillRateLable1.setText("نرخ/کلوگرام");
            if (type == 0) {

                txtBillRate1.setText(product.getcPRICE1() + " روپے ");
                txtBillRate.setText(Math.round(product.getcPRICEPACK().floatValue()) + " روپے ");
            } else {

                txtBillRate1.setText(product.getdPRICE1() + "روپے ");
                txtBillRate.setText(Math.round(product.getdPRICEPACK().floatValue()) + "روپے ");
            }

        }
        // Gross weight, deduction and net weight are each shown in kilograms from the bill.
        txtBillGW.setText(billh.getGWT().toString() + " کلوگرام");
        txtBillTW.setText(billh.getDED().toString() + " کلوگرام");
        txtBillNW.setText(billh.getNWT().toString() + " کلوگرام");
        txtBillAmount.setText(billh.getTAMOUNT() + " روپے ");

        billh.getExpenses().size();

        // The expense list gets a vertical LinearLayoutManager, and the adapter receives the
        // amount label's current width, which Android reports as 0 if the label has not been laid
        // out yet.
        expList1.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        expList1.setLayoutManager(manager);
        expList1.addItemDecoration(new SimpleItemDecorator(0));
        ApiExpAdapter adapter = new ApiExpAdapter(billh.getExpenses(), getApplicationContext(), txtBillAmountLable.getWidth());
        expList1.setAdapter(adapter);

        // The net bill amount goes into the total row, separate from TAMOUNT above.
        txtBillTBA.setText(billh.getNET().toString() + " روپے ");

        // BTYPE 1 shows the brokerage as a percent, 2 with a count suffix, and 3 with a fixed
        // label and no rate; the commission amount comes from getBROKERY in each case, and any
        // other code leaves both texts unchanged.
        if (billh.getBTYPE() == 1) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " % ");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        } else if (billh.getBTYPE() == 2) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " نگ");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        } else if (billh.getBTYPE() == 3) {
            txtBillSC.setText("مفت");
            txtBillTSC.setText(billh.getBROKERY().toString() + " روپے ");
        }
        // Both commission rows are hidden after being filled, so the values written above are not
        // shown.
        bill_layout.findViewById(R.id.tsc).setVisibility(View.GONE);
        bill_layout.findViewById(R.id.sc).setVisibility(View.GONE);

    }

    /**
     * Writes the transport section; it reads history.getBill() for the quantity in several
     * branches, and it handles a null Bilty separately in statuses 3, 4 and 5.
     */
    public void fillBilti() {
        // The section and its header are shown first; the branches below then hide individual rows
        // inside bilti_layout_eng.
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        BiltiStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ebiltiView.isExpanded()) {
                    ebiltiView.collapse(true);
                } else {
                    ebiltiView.expand(true);
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the other headers, this scroll passes the expandable layout
                            // itself as both child and focused view.
                            scrollingView.requestChildFocus(ebiltiView, ebiltiView);
                        }
                    }, 400L);
                }
            }
        });
        // May be null; statuses 3, 4 and 5 each check for null before reading it.
        final Bilty bilty = history.getBilty();
        // Status 5 omits the quantity from the trade name here, but the status-5 branch below sets
        // this text again with a quantity.
        if (history.getBSTATUS() == (5)) {
            txtNameTrade1.setText(product.getUPACKING() + " " + product.getUTRADENAME());
        } else {
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
        }

        txtBltiDate.setText(history.getUBILTYDONEDATE());

        // Status 3 relabels the shared rows: the date label holds the transporter, the contact row
        // holds the bilty weight, the phone row holds the bilty charge, and the number label holds
        // the bilty date.
        if (history.getBSTATUS() == (3)) {
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            txtBiltiStatus.setText("اڈا بلٹی کی تفصیلات");
            txtBiltiDateLable.setText("گڈز ٹرانسپورٹ کمپنی");
            txtContactPersonLable.setText("وزن");
            txtPhoneLable.setText("بلٹی خرچہ");
            txtBiltiDate.setText(history.getUTRANSPORTER());

            // An empty transporter string hides the second row; a null from getTRANSPORTER would
            // throw here.
            if (history.getTRANSPORTER().equalsIgnoreCase("")) {
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
            }

            txtBiltiNoLable.setText("بلٹی تاریخ");
            // With a Bilty, the address row shows the from-city and to-city joined by an Urdu
            // connector, and the number and transporter rows show its date and number.
            if (bilty != null) {

                txtAddressLable.setText("مال براستہ");
                txtAddress.setText(bilty.getUFCITY() + " سے " + bilty.getUTCITY());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                txtContactPerson.setText(bilty.getBQTY().toString() + "  کلوگرام");
                txtPhone.setText(bilty.getBAMOUNT().toString() + " روپے");

                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // With no Bilty, the address row falls back to the history's city, the first row,
                // the contact and phone row and the date row are hidden, the remaining texts read
                // "not available", and the slider is hidden.
                txtAddressLable.setText("شہر");
                txtAddress.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtContactPerson.setText("not available");
                txtPhone.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }
            // These rows are hidden for status 3 whether or not a Bilty exists, and the date
            // container is centered.
            txtTransporterLable.setText("بلٹی نمبر");
            LinearLayout dateParent = (LinearLayout) bilti_layout_eng.findViewById(R.id.dateP);
            dateParent.setGravity(Gravity.CENTER);
            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);

        } else if (history.getBSTATUS() == (4)) {
            // Status 4 reuses the status-3 layout with different labels but fills only the bilty
            // date and number, leaving the weight and charge rows unset.
            txtBiltiStatus.setText("اڈا پہنچ کی تفصیلات");
            txtBiltiDateLable.setText("گڈز ٹرانسپورٹ کمپنی");
            txtBiltiDate.setText(history.getUTRANSPORTER());
            txtBiltiNoLable.setText("پہنچ تاریخ");

            // As in status 3, a Bilty fills the date, number and images; without one, its rows are
            // hidden and the texts read "not available".
            if (bilty != null) {
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }

            txtTransporterLable.setText("پہنچ نمبر");
            LinearLayout dateParent = (LinearLayout) bilti_layout_eng.findViewById(R.id.dateP);
            dateParent.setGravity(Gravity.CENTER);
            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        } else if (history.getBSTATUS() == (5)) {
            // Status 5 uses the full bilty layout, with weights, driver and transport number,
            // instead of the relabeled short form.
            BiltiStatusView.setVisibility(View.VISIBLE);
            biltiView.setVisibility(View.VISIBLE);
            // Reads the public bill field directly; with no bill, the quantity comes from the
            // history record itself.
            if (history.bill == null) {
                txtNameTrade1.setText(history.getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            } else {
                txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getUPACKING() + " " + product.getUTRADENAME());
            }
            // Without a payment, or before the bilty is entered, the route falls back to the
            // product location and the history city, and every bilty row is hidden.
            if (history.payment != null && bilty != null) {

                // All nine bilty values are written here, and each toString call needs a non-null
                // value.
                txtBiltiDate.setText(bilty.getBDATE());
                txtBiltiAmount.setText(bilty.getBAMOUNT().toString() + " روپے");
                txtBiltiNo.setText(bilty.getBNO().toString());
                txtFirstWeight.setText(bilty.getWEIGHT1().toString() + " کلوگرام");
                txtSecondWeight.setText(bilty.getWEIGHT2().toString() + " کلوگرام");
                txtDispatchWeigth.setText(bilty.getWEIGHT3().toString() + " کلوگرام");
                txtTransportNo.setText(bilty.getTRANSPORT());
                txtDriverName.setText(bilty.getUDRIVER());
                txtDriverPhone.setText(bilty.getDRIVERTEL().toString());
                txtCity.setText(bilty.getUFCITY() + " سے " + bilty.getUTCITY());

                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), MyOrderDetailsUrdu.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // The route is built from the product's location and the history's city.
                txtCity.setText(product.getUSLOCATION() + " سے " + history.getUdCITY());
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_pager.setVisibility(View.GONE);
            }
            // An empty transporter hides the transporter row even when a Bilty was shown.
            if (history.getTRANSPORTER().equals("")) {
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            }
            // These two texts are written in both cases above, but for status 5 the block below
            // replaces the bilty name with getUBILTYNAME.
            txtBiltyName.setText(history.getBILTYNAME());
            txtTransporter.setText(history.getTRANSPORTER());


        }

        // Runs for every status except 1 and 2, so for 3, 4 and 5 it writes the status name and
        // overwrites some texts set above.
        if (!((history.getBSTATUS() == 2) || (history.getBSTATUS() == 1))) {
            if (history.getBSTATUS().equals(1)) {

                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSURD());
                txtCity.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(2)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSURD());
                txtCity.setText(history.getUdCITY());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(3)) {
                txtDM.setText(history.getBSTNAME());
                txtCity.setText(history.getUBILTYNAME());
                txtCityLable.setText("بلٹی بنام");
                txtNameAdda.setText(history.getUTRANSPORTER().toString());
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(4)) {
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("شہر");
                txtCity.setText(history.getUBILTYNAME());
                txtCityLable.setText("پہنچ بنام");
                txtAddress.setText(history.getUdCITY());
                txtNameAdda.setText(history.getUTRANSPORTER().toString());

                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(5)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getBDADDRESSURD());
                txtContactPerson.setText(history.getBCPERSONURD());
                txtNameAdda.setText(history.getUTRANSPORTER().toString());
                txtBiltyName.setText(history.getUBILTYNAME());

            }
            if (history.getBSTATUS().equals(2) || history.getBSTATUS().equals(1)) {
                BiltiStatusView.setVisibility(View.VISIBLE);
            }

        }

    }

}
