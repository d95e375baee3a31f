/*
 * Fills the two cards of a sale-history detail screen from the shared fields product, history and
 * userdata. fillBill writes the bill card: trade line, invoice number, images, a pair of rates
 * chosen by rate type and deal type, weights, the expense list and brokerage. fillBilti shows the
 * bilty card and relabels, fills or hides its rows by the bilty status value (BSTATUS): 3, 4 and 5
 * get their own layouts, while 1 and 2, and 5 paid with mode 2, hide the card. Both methods
 * dereference the model and view fields without null checks, so those fields must be assigned
 * before either runs. Header views toggle ExpandableLayouts on tap and, after a delay, scroll the
 * opened section into view.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.MySuperAppApplication;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.SimpleItemDecorator;
import com.cyvilia.mandionline.adapters.ApiExpAdapter;
import com.cyvilia.mandionline.models.Bill;
import com.cyvilia.mandionline.models.Bilty;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.User;

import net.cachapa.expandablelayout.ExpandableLayout;

import ss.com.bannerslider.events.OnBannerClickListener;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Holds the models and view references that fillBill and fillBilti read and write. Neither method
 * returns a value; all output goes to these views.
 */
public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * product supplies packing, trade name, rate type, location and prices; history supplies the
     * statuses, bill, bilty and address fields; userdata is used only for its permission check.
     */
    Product product;
    SellHistoryModel history;
    /**
     * Passed to ComFunc.getStrE when the delivered action is not permitted.
     */
    String language;
    User userdata;

    //CARD VIEWS AND SECTIONS CONTAINER
    //==============================================================================================

    NestedScrollView scrollingView;
    /**
     * Header and container pairs: PaymentDetailsView toggles epaymentView, BillStatusView toggles
     * ebill and BiltiStatusView toggles ebiltiView. paymentView, bill and biltiView are the
     * children that requestChildFocus scrolls to.
     */
    LinearLayout paymentView, BillStatusView, PaymentDetailsView, bill, biltiView, BiltiStatusView;
    ExpandableLayout epaymentView, ebill,ebiltiView;

    BannerSlider bill_pager, bilti_pager;
    RecyclerView expList1;
    TextView txtbillDate, txtNameTrade, txtNameTrade1, txtBillRate, txtBillRate1, txtBillRateLable,
            txtBillRateLable1, txtBillAmountLable, txtBillAmount, txtBillTBA, txtBillSC, txtBillTSC, txtBillTW, txtBillGW,
            txtBillNW, txtBillStatus, txtDM;


    TextView txtBltiDate, txtBiltiDate, txtBiltiDateLable, txtBiltiStatus, txtBiltiNoLable,
            txtBiltyName, txtBiltiNo, txtContactPersonLable, txtContactPerson, txtAddressLable, txtCityLable,
            txtPhoneLable, txtPhone, txtTransporterLable, txtCity, txtAddress, txtNameAdda, txtTransporter,
            txtBiltiAmount, txtFirstWeight, txtSecondWeight, txtDispatchWeigth, txtTransportNo, txtDriverName, txtDriverPhone;

    /**
     * Root of the bilty card; rows such as brow1 to brow5, addaParent, DAParent and
     * contactAndPhoneParent are found by id under it so they can be hidden per status.
     */
    View bilti_layout_eng ;

    //======================================================================================================
    public void fillBill() {
        // The payment toggle is only wired for status 5; for any other status this code leaves
        // PaymentDetailsView without a click listener.
        if (history.getBSTATUS() == 5) {

            PaymentDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (epaymentView.isExpanded()) {
                        epaymentView.collapse(true);
                    } else {
                        epaymentView.expand(true);
                        // The scroll is posted 400 ms later so it runs after expand(true) has
                        // begun animating, letting the scroll view bring the growing section into
                        // view instead of its collapsed spot.
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(epaymentView, paymentView);
                            }
                        }, 400);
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
                    // Same toggle pattern as the payment section, with a longer 700 ms delay
                    // before scrolling to the bill container.
                    ebill.expand(true);
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollingView.requestChildFocus(ebill, bill);
                        }
                    }, 700);
                }
            }
        });

        txtbillDate.setText(history.getBILLENTERDATE());
        // The bill is used without a null check, so history must carry one here; it is final so
        // the banner listener can capture it.
        final Bill billh = history.getBill();
        // Example: QTY 50, packing "bags" and trade name T give "50 bags T".
        txtNameTrade.setText(billh.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
        txtBillStatus.setText("Invoice#" + billh.getID());


        // An empty image list hides the slider. Otherwise tapping banner n opens
        // ComFunc.displayPopup at index n over the activity_product_details view.
        if (billh.getIMAGES().size() != 0) {
            bill_pager.setBanners(MySuperAppApplication.stringToBanner(billh.getIMAGES()));
            bill_pager.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onClick(int position) {
                    ComFunc.displayPopup(position, billh.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                }
            });
        } else {
            bill_pager.setVisibility(View.GONE);
        }

        // Deal type 0 reads the c-prefixed prices; every other value reads the d-prefixed ones.
        int type = history.getTYPE();
        // Rate type decides which slot holds which unit. For "kg", the primary slot is per kg and
        // the secondary per 40 kg. For "40kg" the two slots swap. Any other type puts the per-pack
        // price in the primary slot, labelled "Rate/" plus the type, and per kg in the secondary.
        if (product.getRATETYPE().equals("kg")) {

            txtBillRateLable.setText("Rate/kg");
            txtBillRateLable1.setText("Rate/40kg");
            if (type == 0) {
                txtBillRate.setText("PKR " + product.getcPRICE1());
                // Only the 40 kg and pack prices are rounded, so 1234.6 shows as "PKR 1235", while
                // the per-kg price prints through its own toString.
                txtBillRate1.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {
                txtBillRate.setText("PKR " + product.getdPRICE1());
                txtBillRate1.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }
        } else if (product.getRATETYPE().equals("40kg")) {
            txtBillRateLable1.setText("Rate/kg");
            txtBillRateLable.setText("Rate/40kg");
            if (type == 0) {
                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICE40().floatValue()));
            } else {
                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICE40().floatValue()));
            }
        } else {
            txtBillRateLable.setText("Rate/" + product.getRATETYPE());
            txtBillRateLable1.setText("Rate/kg");
            if (type == 0) {
                txtBillRate1.setText("PKR " + product.getcPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getcPRICEPACK().floatValue()));

            } else {
                txtBillRate1.setText("PKR " + product.getdPRICE1());
                txtBillRate.setText("PKR " + Math.round(product.getdPRICEPACK().floatValue()));
            }

        }
        // Each weight is printed with toString plus " kg", so GWT, DED and NWT must be non-null.
        txtBillGW.setText(billh.getGWT().toString() + " kg");
        txtBillTW.setText(billh.getDED().toString() + " kg");
        txtBillNW.setText(billh.getNWT().toString() + " kg");
        txtBillAmount.setText("PKR " + billh.getTAMOUNT());

        int count = billh.getExpenses().size();
        // The adapter gets the current width of txtBillAmountLable; before the first layout pass a
        // view's width is 0, so this value depends on when fillBill is called.
        expList1.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        expList1.setLayoutManager(manager);
        expList1.addItemDecoration(new SimpleItemDecorator(0));
        ApiExpAdapter adapter = new ApiExpAdapter(billh.getExpenses(), getApplicationContext(), txtBillAmountLable.getWidth());
        expList1.setAdapter(adapter);
        txtBillTBA.setText("PKR " + billh.getNET().toString());

        // BTYPE picks the brokerage suffix: 1 gives " %", 2 " per Unit" and 4 " per Deal", so
        // BROKERAGE 2.5 with BTYPE 1 reads "2.5 %". Any other value leaves both views untouched.
        if (billh.getBTYPE() == 1) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " %");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 2) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " per Unit");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 4) {
            txtBillSC.setText(billh.getBROKERAGE().toString() + " per Deal");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        } else if (billh.getBTYPE() == 3) {
            // Type 3 shows "Free" as the rate but still prints BROKERY as the total.
            txtBillSC.setText("Free");
            txtBillTSC.setText("PKR " + billh.getBROKERY().toString());
        }
    }

    public void fillBilti() {
        // The card is made visible first; the checks at the end of the method may hide it again.
        BiltiStatusView.setVisibility(View.VISIBLE);
        biltiView.setVisibility(View.VISIBLE);
        // For status 5 this replaces any BillStatusView listener set earlier with one that behaves
        // the same, so tapping the bill header keeps working whichever method ran last.
        if(history.getBSTATUS() == 5) {


            BillStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ebill.isExpanded()) {
                        ebill.collapse(true);
                    } else {
                        ebill.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(ebill, bill);
                            }
                        }, 700);
                    }
                }
            });

        }


        // Bilty toggle; it uses the same delayed scroll as the payment section, 400 ms.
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
                            scrollingView.requestChildFocus(ebiltiView, biltiView);
                        }
                    }, 400);
                }
            }
        });
        // bilty may be null; each status branch below checks it before reading its fields.
        final Bilty bilty = history.getBilty();
        // Outside status 5 the bill must exist. With status 5 and no bill yet, the quantity comes
        // from history itself.
        if (history.getBSTATUS() != 5)
            txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
        else{
          if(history.bill == null){
              txtNameTrade1.setText(history.getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
          }else{
              txtNameTrade1.setText(history.getBill().getQTY() + " " + product.getPACKING() + " " + product.getTRADENAME());
          }


        }


        txtBltiDate.setText(history.getBILTYDONEDATE());


        // Status 3 reuses the generic rows under new labels. The date row shows the transporter,
        // the contact row the weight, the phone row the expense, the bilty number row the date,
        // and the transporter row the bilty number.
        if (history.getBSTATUS() == 3) {
            txtBiltiStatus.setText("Adda Bilty Details");
            txtBiltiDateLable.setText("Goods Transport Company");
            txtContactPersonLable.setText("Weight");
            txtPhoneLable.setText("Bilty Expense");
            txtBiltiDate.setText(history.getTRANSPORTER());
            // An empty transporter name hides brow2; a null name would throw here.
            if(history.getTRANSPORTER().equalsIgnoreCase("")){
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
            }

            txtBiltiNoLable.setText("Bilty Date");
            txtCityLable.setText("Shipment Route");
            // Route text is "FCITY to TCITY"; the images are handled as in the bill card.
            if (bilty != null) {
                txtCity.setText(bilty.getFCITY() + " to " + bilty.getTCITY());
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                txtContactPerson.setText(bilty.getBQTY().toString() + " KG");
                txtPhone.setText( "PKR "+bilty.getBAMOUNT().toString());
                if (bilty.getIMAGES().size() != 0) {
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else {
                    bilti_pager.setVisibility(View.GONE);
                }

            } else {
                // Without a bilty record, the route falls back to the product's SLOCATION and the
                // history's DCITY, the detail rows are hidden, and the value fields read "not
                // available".
                txtCity.setText(product.getSLOCATION() + " to " + history.getDCITY());
                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.contactAndPhoneParent).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtContactPerson.setText("not available");
                txtPhone.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }

            // With DSTATUS 4 and a permission string holding "sellingdeals", the delivered button
            // appears and opens biltiPopup2. Without that permission, the getStrE message is shown
            // right away while the card fills, not on a tap.
            if (history.getDSTATUS() == 4) {
                if(userdata.getPERMISSION().contains("sellingdeals")) {
                    LinearLayout bdeliveredView = bilti_layout_eng.findViewById(R.id.bdeliveredView);
                    bdeliveredView.setVisibility(View.VISIBLE);
                    bdeliveredView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            biltiPopup2();
                        }
                    });
                }else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }

            // Set after the branch so the transporter slot is labelled as the bilty number in both
            // the bilty and no-bilty cases.
            txtTransporterLable.setText("Bilty Number");
            ((LinearLayout)bilti_layout_eng.findViewById(R.id.dateP)).setGravity(Gravity.CENTER);

            // Status 3 never shows the weight rows brow3 to brow5 or the first-weight row.
            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);



        } else if(history.getBSTATUS() == 4){
            // Status 4 is the receipt variant: the bilty number and date rows hold the receipt
            // number and receipt date.
            txtBiltiStatus.setText("Adda Receipt Details");
            txtBiltiDateLable.setText("Goods Transport Company");
            txtBiltiDate.setText(history.getTRANSPORTER());
            txtBiltiNoLable.setText("Receipt Date");
            // Unlike status 3, status 4 only offers the delivered button when no bilty record
            // exists.
            if(bilty!= null) {
                txtBiltiNo.setText(bilty.getBDATE().toString());
                txtTransporter.setText(bilty.getBNO().toString());
                if(bilty.getIMAGES().size()!=0){
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else{
                    bilti_pager.setVisibility(View.GONE);
                }
            } else{
                if (history.getDSTATUS() == 4) {
                    if(userdata.getPERMISSION().contains("sellingdeals")) {
                        LinearLayout bdeliveredView = bilti_layout_eng.findViewById(R.id.bdeliveredView);
                        bdeliveredView.setVisibility(View.VISIBLE);
                        bdeliveredView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                biltiPopup2();
                            }
                        });
                    }else {
                        ComFunc.getStrE(getApplicationContext(), language).show();
                    }
                }
                (bilti_layout_eng.findViewById(R.id.brow1)).setVisibility(View.GONE);
                ((View)txtBltiDate.getParent()).setVisibility(View.GONE);
                txtBiltiNo.setText("not available");
                txtTransporter.setText("not available");
                bilti_pager.setVisibility(View.GONE);
            }
            // Label is set after the branch so it applies whether or not a bilty exists.
            txtTransporterLable.setText("Receipt Number");
            ((LinearLayout)bilti_layout_eng.findViewById(R.id.dateP)).setGravity(Gravity.CENTER);

            bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
            // Status 4 also hides DAParent, which status 3 keeps.
            bilti_layout_eng.findViewById(R.id.DAParent).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.fweightP).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
            bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
        } else if (history.getBSTATUS() == 5) {
            // Status 5 fills every bilty field under its own label: amount, three weights,
            // transport number, driver and route. Each field read through toString must be
            // non-null.
            if (bilty != null) {
                txtBiltiDate.setText(bilty.getBDATE());
                txtBiltiAmount.setText("PKR " + bilty.getBAMOUNT().toString());
                txtBiltiNo.setText(bilty.getBNO().toString());
                txtFirstWeight.setText(bilty.getWEIGHT1().toString() + " kg");
                txtSecondWeight.setText(bilty.getWEIGHT2().toString() + " kg");
                txtDispatchWeigth.setText(bilty.getWEIGHT3().toString() + " kg");
                txtTransportNo.setText(bilty.getTRANSPORT());
                txtDriverName.setText(bilty.getDRIVER());
                // DRIVERTEL goes through toString, so a null phone value would throw here.
                txtDriverPhone.setText(bilty.getDRIVERTEL().toString());
                txtCity.setText(bilty.getFCITY() + " to " + bilty.getTCITY());

                if(bilty.getIMAGES().size()!=0){
                    bilti_pager.setBanners(MySuperAppApplication.stringToBanner(bilty.getIMAGES()));
                    bilti_pager.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onClick(int position) {
                            ComFunc.displayPopup(position, bilty.getIMAGES(), findViewById(R.id.activity_product_details), SellHistroyDetails.this);
                        }
                    });
                } else{
                    bilti_pager.setVisibility(View.GONE);
                }
            } else {
                // With no bilty record the route uses product location and destination city. The
                // bill and bilty date rows and all bilty rows are hidden.
                txtCity.setText(product.getSLOCATION() + " to " + history.getDCITY());
                ((View) txtbillDate.getParent()).setVisibility(View.GONE);
                ((View) txtBltiDate.getParent()).setVisibility(View.GONE);

                bilti_layout_eng.findViewById(R.id.brow1).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow2).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow3).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow4).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.brow5).setVisibility(View.GONE);
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);

                bilti_pager.setVisibility(View.GONE);
            }

            // An empty transporter hides the adda section even when a bilty record exists.
            if(history.getTRANSPORTER().equals("")){
                bilti_layout_eng.findViewById(R.id.addaParent).setVisibility(View.GONE);
            }



            // These two writes run for status 5 whether or not a bilty exists, so the transporter
            // row always shows history's TRANSPORTER.
            txtBiltyName.setText(history.getBILTYNAME());
            txtTransporter.setText(history.getTRANSPORTER());

        }


        // This second pass fills the destination and adda fields for statuses 3, 4 and 5; 1 and 2
        // are skipped here and hidden below.
        if ((history.getBSTATUS() != 2) && (history.getBSTATUS() != 1)) {
            if (history.getBSTATUS().equals(1)) {

                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);
            } else if (history.getBSTATUS().equals(2)) {
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getDADDRESSENG());
                txtCity.setText(history.getDCITY());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);
            } else if(history.getBSTATUS() == 3){
                // Status 3 relabels the address row as "Bilty Name" and keeps the route set
                // earlier in txtCity; the adda name is written even though its section is hidden.
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Bilty Name");
                txtAddress.setText(history.getBILTYNAME());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);


            }  else if(history.getBSTATUS() == 4){//adda available
                // Status 4 overwrites txtCity with DCITY alone and hides the contact rows as well
                // as the adda section.
                txtDM.setText(history.getBSTNAME());
                txtAddressLable.setText("Receipt Name");
                txtAddress.setText(history.getBILTYNAME());
                txtCity.setText(history.getDCITY());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
                (bilti_layout_eng.findViewById(R.id.addaParent)).setVisibility(View.GONE);
                (bilti_layout_eng.findViewById(R.id.contactAndPhoneParent)).setVisibility(View.GONE);

            }else if(history.getBSTATUS() == 5){ //bookedby
                // Status 5 replaces the contact person with the booked contact, and it is the only
                // status that leaves the adda section as set above.
                txtDM.setText(history.getBSTNAME());
                txtAddress.setText(history.getBDADDRESSENG());
                txtContactPerson.setText(history.getBCPERSONENG());
                txtNameAdda.setText(history.getTRANSPORTER().toString());
            }
        }


        // Statuses 1 and 2 still run the trade-line code above, which needs a bill, before their
        // card is hidden.
        if((history.getBSTATUS() ==1 ) ||
                (history.getBSTATUS() ==2)     ){
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }
        // The card is also hidden for a booked bilty (status 5) when payment mode is 2.
        // With no payment record yet, this check is skipped.
        if((history.payment != null)&&(history.payment.getPMODE() == 2)&&(history.getBSTATUS() ==5)){
            BiltiStatusView.setVisibility(View.GONE);
            biltiView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns only the x coordinate of the view's top-left corner on screen; a view drawn at (120,
     * 640) gives 120, and the y value is dropped.
     */
    public int getPosition(View v) {
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        return position[0];
    }

}
