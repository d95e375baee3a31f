/*
 * Builds the order-details screen for one purchase. initViews reads the Product and
 * BuyHistoryModel passed in the launching Intent and binds many view fields. Some come from the
 * activity content and some from three layouts inflated without a parent: payment, bill, and one
 * of two bilti layouts. It then decides which expandable sections start open: the "parent" Intent
 * extra value 2 opens the bill section, 3 opens the payment section, and anything else scrolls to
 * the bottom. Header rows toggle their ExpandableLayout on tap and scroll it into view. Cash and
 * credit prices are turned into display strings, and waterMark draws text over a copy of a bitmap.
 */
package com.cyvilia.mandionline.activities;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.BuyHistoryModel;

import net.cachapa.expandablelayout.ExpandableLayout;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Activity that keeps every view reference as a package-private field; initViews fills them.
 */
public class MyOrderDetailsUrdu extends AppCompatActivity {

        /**
         * The content view must already be set, since the activity's findViewById searches it. The
         * Intent must carry both the "product" and "history" serializable extras, because both are
         * dereferenced below without null checks and a missing extra raises a NullPointerException
         * in this method.
         */
        public void initViews() {

            // Registering through LocalBroadcastManager means only broadcasts sent inside this app
            // process with the action "noti" reach mMessageReceiver.
            LocalBroadcastManager.getInstance(MyOrderDetailsUrdu.this).registerReceiver(mMessageReceiver,
                    new IntentFilter("noti"));

            // getSerializableExtra returns null when the key is absent; the casts assume the
            // sender stored exactly these types.
            product = (Product) getIntent().getSerializableExtra("product");
            history = (BuyHistoryModel) getIntent().getSerializableExtra("history");


            // Second delivery-method status row, its expandable body and the trade number are
            // looked up in the activity content.
            DMStatusView2 = findViewById(R.id.DMStatusView2);
            eDMView2 = findViewById(R.id.eDMView2);
            txtTradeNo = findViewById(R.id.txtTradeNo);
            txtDMStatus2 = findViewById(R.id.txtDMStatus2);
            txtTradeNo = findViewById(R.id.txtTradeNo);

            // Most tracking stages below follow the same pattern: a status row, a label, an
            // ExpandableLayout whose field name starts with e, and a date text.
            disputeView = findViewById(R.id.disputeView);
            txtDispute = findViewById(R.id.txtDispute);
            txtDisputeDate = findViewById(R.id.txtDisputeDate);
            eDisputeView = findViewById(R.id.eDisputeView);
            DisputeViewDetails = findViewById(R.id.DisputeViewDetails);
            acceptdatep = findViewById(R.id.acceptdatep);
            orderdatep = findViewById(R.id.orderdatep);

            completedView = findViewById(R.id.completedView);
            completedViewDetails = findViewById(R.id.completedViewDetails);
            txtCompleted = findViewById(R.id.txtCompleted);
            ecompletedView = findViewById(R.id.ecompletedView);
            txtCopmleteDate = findViewById(R.id.txtCopmleteDate);

            deliveredStatusView = findViewById(R.id.deliveredStatusView);
            txtdeliveredStatus = findViewById(R.id.txtdeliveredStatus);
            deliveredView = findViewById(R.id.deliveredView);
            edeliveredView = findViewById(R.id.edeliveredView);
            txtdeliveredDate = findViewById(R.id.txtdeliveredDate);


            receivedStatusView = findViewById(R.id.receivedStatusView);
            txtreceivedStatus = findViewById(R.id.txtreceivedStatus);
            receivedView = findViewById(R.id.receivedView);
            ereceivedView = findViewById(R.id.ereceivedView);
            txtreceivedDate = findViewById(R.id.txtreceivedDate);


            paymentACKStatusView = findViewById(R.id.paymentACKStatusView);
            txtpaymentACKStatus = findViewById(R.id.txtpaymentACKStatus);
            paymentACKView = findViewById(R.id.paymentACKView);
            epaymentACKView = findViewById(R.id.epaymentACKView);
            txtpaymentACKDate = findViewById(R.id.txtpaymentACKDate);

            // Date text views shown next to each stage heading, all taken from the activity
            // content.
            txtbuyOrderDate=findViewById(R.id.txtbuyOrderDate);
            txtAcceptedDate=findViewById(R.id.txtAcceptedDate);
            txtAccepted1Date=findViewById(R.id.txtAccepted1Date);
            txtbillDate=findViewById(R.id.txtbillDate);
            txtPaymentDate=findViewById(R.id.txtPaymentDate);
            txtDMDate=findViewById(R.id.txtDMDate);
            txtPUDate=findViewById(R.id.txtPUDate);
            txtBltiDate=findViewById(R.id.txtBltiDate);
            txtdm2Date=findViewById(R.id.txtdm2Date);

            // These ExpandableLayout handles are what the parent switch below opens or closes, so
            // their state here sets how the screen first appears.
            epaymentView = findViewById(R.id.epaymentView);
            ebiltiView = findViewById(R.id.ebiltiView);
            ebill = findViewById(R.id.ebill);
            eBuyOrderView = findViewById(R.id.eBuyOrderView);
            eacceptedDetailsView = findViewById(R.id.eacceptedDetailsView);
            eacceptedDetailsView1 = findViewById(R.id.eacceptedView1d);
            eDMView = findViewById(R.id.eDMview);
            ePickUpView = findViewById(R.id.ePickUpview);

            // The payment layout is inflated with a null parent, so it is not part of the window
            // here. Its children (paymentList, payment_pager, the cheque totals and message) must
            // therefore be found through payment_layout. The payment status row and paymentView
            // are found through the activity.
            payment_layout= getLayoutInflater().inflate(R.layout.payment_layout_urdu,null);
            paymentList = payment_layout.findViewById(R.id.paymentList);
            PaymentDetailsView = findViewById(R.id.PaymentDetailsView);
            txtPaymentStatus = findViewById(R.id.txtPaymentStatus);
            paymentView = findViewById(R.id.paymentView);
            payment_pager = (BannerSlider) payment_layout.findViewById(R.id.payment_pager);

            txtCHQTotal = payment_layout.findViewById(R.id.txtCHQTotal);
            txtCHQTotalLable = payment_layout.findViewById(R.id.txtCHQTotalLable);
            txtPaymentmsg = payment_layout.findViewById(R.id.txtPaymentmsg);

            PickUpStatusView = findViewById(R.id.PickUpStatusView);
            PickUpview = findViewById(R.id.PickUpview);
            txtPickUpStatus = findViewById(R.id.txtPickUpStatus);

            txtDMLable1 = findViewById(R.id.txtDMLable1);
            txtDM1 = findViewById(R.id.txtDM1);
            txtAddressLable1 = findViewById(R.id.txtAddressLable1);
            txtAddress1 = findViewById(R.id.txtAddress1);
            txtCityLable1 = findViewById(R.id.txtCityLable1);
            txtCity1 = findViewById(R.id.txtCity1);
            txtContactPersonLable1 = findViewById(R.id.txtContactPersonLable1);
            txtContactPerson1 = findViewById(R.id.txtContactPerson1);
            txtPhoneLable1 = findViewById(R.id.txtPhoneLable1);
            txtPhone1 = findViewById(R.id.txtPhone1);

            // The dialog is configured but not shown here. setCancelable(false) stops the back key
            // and outside taps from dismissing it. Its message is a fixed string given as Unicode
            // escapes.
            progressDoalog = new ProgressDialog(MyOrderDetailsUrdu.this);
            progressDoalog.setMessage("\u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u0641\u0631\u0645\u0627\u0626\u06cc\u06ba");
            progressDoalog.setCancelable(false);
            progressDoalog.setIndeterminate(false);
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            btnAccept = (Button) findViewById(R.id.btnAccept);
            btnReject = (Button) findViewById(R.id.btnReject);
            layout_top = (LinearLayout) findViewById(R.id.layout_top);

            txtMyOrder = (TextView) findViewById(R.id.txtMyOrder);
            txtPriceLable = (TextView) findViewById(R.id.txtPriceTitle);
            txtPrice = (TextView) findViewById(R.id.txtPrice);
            txtPriceTypeLable = (TextView) findViewById(R.id.txtPriceTypeLable);
            txtPriceType = (TextView) findViewById(R.id.txtPriceType);
            txtAproxBillAmountLable = (TextView) findViewById(R.id.txtAproxBillAmountLable);
            txtAproxBillAmount = (TextView) findViewById(R.id.txtAproxBillAmount);
            txtOrderQtyLable = (TextView) findViewById(R.id.txtOrderQtyLable);
            txtOrderQty = (TextView) findViewById(R.id.txtOrderQty);
            txtChangedQtyLable = (TextView) findViewById(R.id.txtChangedQtyLable);
            txtChangedQty = (TextView) findViewById(R.id.txtChangedQty);
            txtOrignalQty = (TextView) findViewById(R.id.txtOrignalQty);
            txtOrignalQtyLable = (TextView) findViewById(R.id.txtOrignalQtyLable);


            txtAccepted = (TextView) findViewById(R.id.txtAccepted);
            acceptedView = (LinearLayout) findViewById(R.id.acceptedView);
            buyOrder = (LinearLayout) findViewById(R.id.buyOrder);
            BuyOrderView=findViewById(R.id.BuyOrderView);
            acceptedView1 = (LinearLayout) findViewById(R.id.acceptedView1);
            txtAccepted1 = (TextView) findViewById(R.id.txtAccepted1);
            txtPriceTypeLable2 = (TextView) findViewById(R.id.txtPriceTypeLable2);
            txtPriceType2 = (TextView) findViewById(R.id.txtPriceType2);
            txtOrderQtyLable2 = (TextView) findViewById(R.id.txtOrderQtyLable2);
            txtOrderQty2 = (TextView) findViewById(R.id.txtOrderQty2);

            // The second acceptance row and both acceptance detail views start hidden, as does
            // closedView below.
            acceptedView1.setVisibility(View.GONE);
            acceptedDetailsView = findViewById(R.id.acceptedDetailsView);
            acceptedDetailsView1 = findViewById(R.id.acceptedView1d);
            acceptedDetailsView.setVisibility(View.GONE);
            acceptedDetailsView1.setVisibility(View.GONE);

            closedView = (LinearLayout) findViewById(R.id.closedView);
            txtClosed = (TextView) findViewById(R.id.txtClosed);
            closedView.setVisibility(View.GONE);

            txtOrderQtyLable1 = (TextView) findViewById(R.id.txtOrderQtyLable1);
            txtOrderQty1 = (TextView) findViewById(R.id.txtOrderQty1);

            txtPriceTypeLable1 = (TextView) findViewById(R.id.txtPriceTypeLable1);
            txtPriceType1 = (TextView) findViewById(R.id.txtPriceType1);
            DMStatusView = findViewById(R.id.DeliveryMethodView);
            txtDMStatus = findViewById(R.id.txtDMStatus);
            BillStatusView = findViewById(R.id.BillStatusView);


            // The bill layout is also inflated without a parent, so every bill figure, expList1
            // and bill_pager are looked up through bill_layout. txtBillStatus, BillStatusView and
            // bill come from the activity content instead.
            bill_layout = getLayoutInflater().inflate(R.layout.bill_layout_urdu, null);
            txtNameTrade=(TextView) bill_layout.findViewById(R.id.txtNameTrade);
            expList1 = (RecyclerView) bill_layout.findViewById(R.id.expList1);
            txtBillRateLable = (TextView) bill_layout.findViewById(R.id.txtBillRateLable);
            txtBillRate = (TextView) bill_layout.findViewById(R.id.txtBillRate);
            txtBillRateLable1 = (TextView) bill_layout.findViewById(R.id.txtBillRateLable1);
            txtBillRate1 = (TextView) bill_layout.findViewById(R.id.txtBillRate1);
            txtBillQtyLable = (TextView) bill_layout.findViewById(R.id.txtBillQtyLable);
            txtBillQty = (TextView) bill_layout.findViewById(R.id.txtBillQty);
            txtBillGWLable = (TextView) bill_layout.findViewById(R.id.txtBillGWLable);
            txtBillGW = (TextView) bill_layout.findViewById(R.id.txtBillGW);
            txtBillTWLable = (TextView) bill_layout.findViewById(R.id.txtBillTWLable);
            txtBillTW = (TextView) bill_layout.findViewById(R.id.txtBillTW);
            txtBillNWLable = (TextView) bill_layout.findViewById(R.id.txtBillNWLable);
            txtBillNW = (TextView) bill_layout.findViewById(R.id.txtBillNW);
            txtBillAmountLable = (TextView) bill_layout.findViewById(R.id.txtBillAmountLable);
            txtBillAmount = (TextView) bill_layout.findViewById(R.id.txtBillAmount);
            txtBillTBALable = (TextView) bill_layout.findViewById(R.id.txtBillTBALable);
            txtBillTBA = (TextView) bill_layout.findViewById(R.id.txtBillTBA);
            txtBillSCLable = (TextView) bill_layout.findViewById(R.id.txtBillSCLable);
            txtBillSC = (TextView) bill_layout.findViewById(R.id.txtBillSC);
            txtBillTSCLable = (TextView) bill_layout.findViewById(R.id.txtBillTSCLable);
            txtBillTSC = (TextView) bill_layout.findViewById(R.id.txtBillTSC);
            txtBillStatus = (TextView) findViewById(R.id.txtBillStatus);
            BillStatusView = findViewById(R.id.BillStatusView);
            bill = findViewById(R.id.bill);

            bill_pager = (BannerSlider) bill_layout.findViewById(R.id.bill_pager);

            DMview = findViewById(R.id.DMview);
            DMview2 = findViewById(R.id.DMview2);
            DeliveryMethodView = findViewById(R.id.DeliveryMethodView);
            bill = findViewById(R.id.bill);
            BiltiStatusView = findViewById(R.id.BiltiStatusView);
            biltiView = findViewById(R.id.biltiView);


            //if bilti status is 5 than inflate transport bilti layout

            if (history.getBSTATUS() == 5) {
                // A bilti status of 5 selects the transport bilti layout, and it is the only
                // branch that binds txtBiltyNameLable and txtBiltyName. With any other status
                // those two fields stay null, so code reading them must allow for that.
                bilti_layout_eng = getLayoutInflater().inflate(R.layout.transport_bilti_layout_urdu, null);
                txtBiltyNameLable = bilti_layout_eng.findViewById(R.id.txtBiltyNameLable);
                txtBiltyName = bilti_layout_eng.findViewById(R.id.txtBiltyName);

            } else {
                bilti_layout_eng = getLayoutInflater().inflate(R.layout.bilty_layout_urdu, null);
            }


            // From here both bilti variants are searched with the same ids. findViewById returns
            // null for any id the chosen layout does not contain, so a field present in only one
            // variant is null when the other is inflated.
            txtNameTrade1=(TextView) bilti_layout_eng.findViewById(R.id.txtNameTrade1);

            // txtBiltiStatus is the one bilti field taken from the activity content rather than
            // the detached bilti layout.
            txtBiltiStatus = (TextView) findViewById(R.id.txtBiltiStatus);

            bilti_pager = (BannerSlider) bilti_layout_eng.findViewById(R.id.bilti_pager);


            txtBiltiDateLable = bilti_layout_eng.findViewById(R.id.txtBiltiDateLable);
            txtBiltiDate = bilti_layout_eng.findViewById(R.id.txtBiltiDate);
            txtBiltiAmount = bilti_layout_eng.findViewById(R.id.txtBiltiAmount);
            txtBiltiAmountLable = bilti_layout_eng.findViewById(R.id.txtBiltiAmountLable);
            txtBiltiNoLable = bilti_layout_eng.findViewById(R.id.txtBiltiNoLable);
            txtBiltiNo = bilti_layout_eng.findViewById(R.id.txtBiltiNo);
            txtFirstWeightLable = bilti_layout_eng.findViewById(R.id.txtFirstWeightLable);
            txtFirstWeight = bilti_layout_eng.findViewById(R.id.txtFirstWeight);
            txtSecondWeightLable = bilti_layout_eng.findViewById(R.id.txtSecondWeightLable);
            txtSecondWeight = bilti_layout_eng.findViewById(R.id.txtSecondWeight);
            txtTransportNoLable = bilti_layout_eng.findViewById(R.id.txtTransportNoLable);
            txtTransportNo = bilti_layout_eng.findViewById(R.id.txtTransportNo);
            txtDispatchWeigthLable = bilti_layout_eng.findViewById(R.id.txtDispatchWeigthLable);
            txtDispatchWeigth = bilti_layout_eng.findViewById(R.id.txtDispatchWeigth);
            txtDriverNameLable = bilti_layout_eng.findViewById(R.id.txtDriverNameLable);
            txtDriverName = bilti_layout_eng.findViewById(R.id.txtDriverName);
            txtDriverPhoneLable = bilti_layout_eng.findViewById(R.id.txtDriverPhoneLable);
            txtDriverPhone = bilti_layout_eng.findViewById(R.id.txtDriverPhone);
            txtTransporterLable = bilti_layout_eng.findViewById(R.id.txtTransporterLable);
            txtTransporter = bilti_layout_eng.findViewById(R.id.txtTransporter);

            txtbiltimsg = bilti_layout_eng.findViewById(R.id.txtbiltimsg);

            txtAddressLable = bilti_layout_eng.findViewById(R.id.txtAddressLable);
            txtAddress = bilti_layout_eng.findViewById(R.id.txtAddress);
            txtCityLable = bilti_layout_eng.findViewById(R.id.txtCityLable);
            txtCity = bilti_layout_eng.findViewById(R.id.txtCity);
            txtContactPersonLable = bilti_layout_eng.findViewById(R.id.txtContactPersonLable);
            txtContactPerson = bilti_layout_eng.findViewById(R.id.txtContactPerson);
            txtPhoneLable = bilti_layout_eng.findViewById(R.id.txtPhoneLable);
            txtPhone = bilti_layout_eng.findViewById(R.id.txtPhone);

            txtNameAddaLable = bilti_layout_eng.findViewById(R.id.txtNameAddaLable);
            txtNameAdda = bilti_layout_eng.findViewById(R.id.txtNameAdda);
            txtDMLable = bilti_layout_eng.findViewById(R.id.txtDMLable);
            txtDM = bilti_layout_eng.findViewById(R.id.txtDM);

            // Product detail labels, values and their parent rows live in the activity content, as
            // does the ScrollView used for every programmatic scroll below.
            scrollingView = (ScrollView) findViewById(R.id.scrollView2);
            stockLocationLable = (TextView) findViewById(R.id.txtStockLocationTitle);
            remarksLable = (TextView) findViewById(R.id.txtRemarksTitle);
            countryLable = (TextView) findViewById(R.id.txtCoutryTitle);
            cropYearLable = (TextView) findViewById(R.id.txtCropYearTitle);
            packingLable = (TextView) findViewById(R.id.txtPackingTitle);
            aproxWeigthLable = (TextView) findViewById(R.id.txtAproxWeightTitle);
            minimumOrderLable = (TextView) findViewById(R.id.txtMinimumOrderTitle);
            tradeMarkLable = (TextView) findViewById(R.id.txtTradeMarkTitle);
            txtMinimumOrder = (TextView) findViewById(R.id.txtMinimumOrder);
            txtSize = (TextView) findViewById(R.id.txtSize);
            txtCounteryOfOrigen = (TextView) findViewById(R.id.txtConteryOfOrigen);
            txtCropYear = (TextView) findViewById(R.id.txtCropYear);
            txtStockLocation = (TextView) findViewById(R.id.txtStockLocation);
            txtPacking = (TextView) findViewById(R.id.txtPacking);
            txtTotalWeight = (TextView) findViewById(R.id.txtTotalWeight);
            txtName = (TextView) findViewById(R.id.txtName);
            btnBack = (Button) findViewById(R.id.title_bar_back_button_details);
            txtTradeMark = (TextView) findViewById(R.id.txtTradeMark);
            txtRemarks = (TextView) findViewById(R.id.txtRemarks);
            stockLocationParent = (LinearLayout) findViewById(R.id.stockLoctionParent);
            nameAndSizeParent = (LinearLayout) findViewById(R.id.nameAndSizeParent);
            minimumOrderParent = (LinearLayout) findViewById(R.id.txtMinimumOrderParent);
            toolbarTitle = findViewById(R.id.toolbarTitleProductDetails);
            txtSizeUrdu = (TextView) findViewById(R.id.txtSizeUrdu);


            // When the stored old quantity equals a boxed 0, it is replaced by the current
            // quantity and the changed-quantity row is hidden. For example, OLDQTY 0 and QTY 40
            // leaves OLDQTY 40 with no changed row. equals(0) compares against Integer 0, so it
            // matches only when getOLDQTY returns an Integer holding 0; any other old quantity
            // keeps the row visible.
            if (history.getOLDQTY() .equals( 0)) {
                history.setOLDQTY(history.getQTY());

                findViewById(R.id.changedQtyParent).setVisibility(View.GONE);

            }


            // Parent value 2 collapses the listed sections without animation and expands only the
            // bill section. ePickUpView and eDisputeView are not in the list and keep whatever
            // state the layout gives them.
            if (getIntent().getIntExtra("parent", 0) == 2) {
                eBuyOrderView.collapse(false);
                eacceptedDetailsView.collapse(false);
                eacceptedDetailsView1.collapse(false);
                ebill.expand(false);
                ebiltiView.collapse(false);
                epaymentACKView.collapse(false);
                epaymentView.collapse(false);
                edeliveredView.collapse(false);
                ereceivedView.collapse(false);
                ecompletedView.collapse(false);
                eDMView.collapse(false);
                eDMView2.collapse(false);

                // The scroll is posted with a 100 ms delay so it runs on the UI thread after the
                // collapse and expand changes. ScrollView.requestChildFocus then scrolls so that
                // the bill row becomes visible.
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        scrollingView.requestChildFocus(ebill, bill);
                    }
                }, 100);
            }
            else if (getIntent().getIntExtra("parent", 0) == 3) {
                // Parent value 3 mirrors value 2 but expands only the payment section.
                eBuyOrderView.collapse(false);
                eacceptedDetailsView.collapse(false);
                eacceptedDetailsView1.collapse(false);
                ebill.collapse(false);
                ebiltiView.collapse(false);
                epaymentACKView.collapse(false);
                epaymentView.expand(false);
                edeliveredView.collapse(false);
                ereceivedView.collapse(false);
                ecompletedView.collapse(false);
                eDMView.collapse(false);
                eDMView2.collapse(false);

                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Here the expandable itself is passed as the focused view, so the scroll
                        // target is the payment section rather than a header row.
                        scrollingView.requestChildFocus(epaymentView, epaymentView);
                    }
                }, 100);
            }
            else {
                // Any other parent value, including a missing extra (which reads as 0), leaves the
                // sections as the layout declares them and scrolls to the bottom after 100 ms.
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }


            // Tapping the header toggles its details with animation. A scroll is posted only when
            // expanding, and the 400 ms delay gives the section time to grow before
            // requestChildFocus brings acceptedDetailsView into view. Collapsing does not scroll.
            acceptedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eacceptedDetailsView.isExpanded()) {
                        eacceptedDetailsView.collapse(true);
                    } else {
                        eacceptedDetailsView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollingView.requestChildFocus(eacceptedDetailsView, acceptedDetailsView);
                            }
                        }, 400);
                    }
                }
            });

            // Same toggle for the second acceptance row. initViews sets this row GONE, so it can
            // receive taps only after its visibility is changed.
            acceptedView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eacceptedDetailsView1.isExpanded()) {
                        eacceptedDetailsView1.collapse(true);
                    } else {
                        eacceptedDetailsView1.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                scrollingView.requestChildFocus(eacceptedDetailsView1, acceptedDetailsView1);
                            }
                        }, 400);
                    }
                }
            });

            // Same toggle for the buy-order header; once the section is expanded, BuyOrderView is
            // scrolled into view after 400 ms.
            buyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (eBuyOrderView.isExpanded()) {
                        eBuyOrderView.collapse(true);

                    } else {

                        eBuyOrderView.expand(true);
                        scrollingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                scrollingView.requestChildFocus(eBuyOrderView, BuyOrderView);
                            }
                        }, 400);
                    }

                }
            });

            // The match is exact and case-sensitive: only the status "Qty Changed(Pending)" keeps
            // buttonsLayout visible, and every other status hides it.
            if (!history.getSTATUS().equals("Qty Changed(Pending)")) {

                findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            }

        //round off rates unless the rate type is kg
        if (product.getRATETYPE().equals("kg")){

            // Rate type "kg" keeps the prices unrounded, while any other type is rounded half up
            // by Math.round. The compare is case-sensitive, so "KG" is also rounded. For example,
            // 1234.5 becomes "1235" and 1234.4 becomes "1234", whereas under "kg" 1234.5 keeps its
            // decimal text.
            CASHPRICE = String.valueOf(product.getCASHPRICE());
            CREDITPRICE = String.valueOf(product.getCREDITPRICE());

        }else {

            CASHPRICE = String.valueOf(Math.round(product.getCASHPRICE()));
            CREDITPRICE =String.valueOf(Math.round(product.getCREDITPRICE()));
        }


        }




    /**
     * Returns a new bitmap with the same size and config as src, with src drawn at the origin and
     * the text painted over it; src itself is only read. location gives the text start x and its
     * baseline y in pixels, and size is the text size in pixels.
     */
    public Bitmap waterMark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline)
    {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());

        Canvas canvas = new Canvas(result);
        // Drawing with a null Paint copies the source pixels unchanged as the base image.
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(color);
        // setAlpha after setColor replaces the colour's own alpha; for example, opaque red
        // 0xFFFF0000 with alpha 128 draws half-transparent red text.
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setUnderlineText(underline);
        canvas.drawText(watermark, location.x, location.y, paint);


        return result;
    }

    TextView toolbarTitle;



    /**
     * Filled from the "product" and "history" Intent extras in initViews.
     */
    Product product;
    BuyHistoryModel history;

    RecyclerView expList1,paymentList;
    TextView txtAproxBillAmountLable, txtAproxBillAmount, txtChangedQty, txtChangedQtyLable;

    TextView txtAcceptedDate, txtAccepted1Date, txtDMDate, txtBltiDate;

    TextView txtBillRateLable, txtBillRate, txtBillQtyLable, txtBillQty, txtBillGWLable, txtBillGW, txtBillSC, txtBillSCLable, txtBillTW, txtBillTWLable, txtBillNWLable,
            txtBillNW, txtBillAmount, txtBillAmountLable, txtBillTBALable, txtBillTBA, txtBillTSCLable, txtBillTSC, txtBillStatus, txtBillRateLable1, txtBillRate1;


    LinearLayout DMview, DMStatusView, DMview2, DMStatusView2, PickUpview, PickUpStatusView, bill, biltiView, BiltiStatusView, PaymentDetailsView, DisputeViewDetails;
    LinearLayout orderdatep, acceptdatep, BuyOrderView, acceptedDetailsView, DeliveryMethodView, BillStatusView;
    LinearLayout acceptedView, acceptedView1, buyOrder, completedView, receivedView, deliveredView, paymentACKView, paymentView, disputeView;
    LinearLayout acceptedDetailsView1, closedView, completedViewDetails, deliveredStatusView, receivedStatusView, paymentACKStatusView;
    TextView txtAccepted, txtAccepted1, txtClosed, txtCompleted, txtCopmleteDate;
    ProgressDialog progressDoalog;

    /**
     * Expandable sections driven by the parent switch and the header taps; ePickUpView and
     * eDisputeView are bound but never toggled in initViews.
     */
    net.cachapa.expandablelayout.ExpandableLayout eBuyOrderView, eacceptedDetailsView, eacceptedDetailsView1, ePickUpView, eDMView, eDMView2, ebiltiView, eDisputeView;
    net.cachapa.expandablelayout.ExpandableLayout ebill, epaymentView, epaymentACKView,ecompletedView, ereceivedView, edeliveredView;


    TextView txtDMStatus2, txtBiltiStatus, txtDMStatus, txtBiltiNo, txtContactPerson, txtCity, txtAddress;
    TextView txtCropYear, txtCounteryOfOrigen, txtCHQTotal, txtCHQTotalLable;
    TextView txtBiltiDate, txtBiltiDateLable, txtBiltiAmount, txtBiltiAmountLable, txtBiltiNoLable;
    TextView txtAddressLable, txtCityLable, txtContactPersonLable, txtDMLable;
    TextView txtDM, txtDM1, txtAddress1, txtContactPerson1, txtCity1, txtAddressLable1, txtCityLable1, txtContactPersonLable1, txtDMLable1;
    TextView txtBiltyName, txtBiltyNameLable;
    TextView stockLocationLable, remarksLable, countryLable, cropYearLable, packingLable, aproxWeigthLable, minimumOrderLable, tradeMarkLable;

    LinearLayout stockLocationParent, nameAndSizeParent, minimumOrderParent;

    ScrollView scrollingView;

    Button btnAccept, btnReject, btnBack;
    LinearLayout layout_top;

    /**
     * Detached payment layout; its child views are reached only through it.
     */
    View payment_layout;

    /**
     * bilti_layout_eng holds whichever of the two bilti layouts the bilti status check inflated;
     * bill_layout holds the detached bill layout.
     */
    View bilti_layout_eng, bill_layout;

    /**
     * Prices as display strings, rounded unless the product's rate type is exactly "kg".
     */
    String CASHPRICE,CREDITPRICE;

    /**
     * Image sliders taken from the three detached layouts rather than the activity content.
     */
    BannerSlider payment_pager,bill_pager,bilti_pager;


}
