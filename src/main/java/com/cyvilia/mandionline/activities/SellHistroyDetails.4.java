/*
 * Shows the details of one sell-history entry. It reads a product and a history record from the
 * launching intent, binds the screen's views plus three separately inflated sub-layouts for bill,
 * payment and bilti data, and sets up the tracking stages as expandable panels. An int extra named
 * parent picks which panel opens first and where the scroll view lands, with a short delay so
 * layout has run before scrolling. Accept and reject buttons are gated by a permission check; they
 * send the entry ID and the current quantity to the API and, on success, restart the history list
 * as a fresh task. Entries whose status is not Pending lose the buttons and price rows. Prices are
 * turned into strings at the end, rounded unless the rate type is kg.
 */
package com.cyvilia.mandionline.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyvilia.mandionline.ApiInterface;
import com.cyvilia.mandionline.ComFunc;
import com.cyvilia.mandionline.Product;
import com.cyvilia.mandionline.R;
import com.cyvilia.mandionline.models.RequestResultModel;
import com.cyvilia.mandionline.models.SellHistoryModel;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import ss.com.bannerslider.views.BannerSlider;

/**
 * Detail screen for a sold deal. Every view reference is a field so that the click listeners and
 * the delayed scroll runnables created in initViews can reach them after the method has returned.
 */
public class SellHistroyDetails extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    TextView countryLable, cropYearLable, stockLocationLable, minimumOrderLable, remarksLable, packingLable, aproxWeigthLable, tradeMarkLable, txtAproxBillAmount, txtAproxBillAmountLable;
    TextView txtCounteryOfOrigen, txtCropYear;
    TextView txtBiltyNameLable, txtBiltiStatus, txtBiltyName, txtDMLable, txtDM, txtBltiDate, txtCopmleteDate;
    NestedScrollView scrollingView;
    Product product;
    SellHistoryModel history;
    RelativeLayout mainLayout;
    Button btnBack, btnChangeQty, btnAccept, btnReject;
    TextView toolbarTitle;
    /**
     * Collapsible panels, one per stage of the deal. The parent extra and the header click
     * listeners call expand and collapse on these. Passing false switches a panel without
     * animation, and passing true animates it.
     */
    ExpandableLayout eBuyOrderView, eacceptedDetailsView,eacceptedDetailsView1, ebill, epaymentACKView, epaymentView, ereceivedView, ebiltiView,
            edeliveredView, ecompletedView, eDMView,eDMView2, eDisputeView;
    RecyclerView paymentList;
    /**
     * Header rows and detail containers for each stage. In several pairs the header is clicked to
     * toggle the matching ExpandableLayout, and the inner container is the view the scroll view is
     * asked to bring into sight.
     */
    LinearLayout buyOrder,closedView, acceptedDetailsView, acceptedDetailsView1, BuyOrderView, acceptedView, BiltiStatusView, biltiView, BillStatusView, bill, paymentACKView, paymentView, PaymentDetailsView;
    LinearLayout receivedView, completedView, completedViewDetails, receivedStatusView, deliveredView, deliveredStatusView, paymentACKStatusView, acceptdatep, orderdatep, acceptedView1,
            DMStatusView, DMStatusView2,DMView, DMview2, layout_top, DisputeViewDetails, disputeView;
    LinearLayout stockLocationParent, nameAndSizeParent, minimumOrderParent;
    /**
     * Root views of the payment, bill and bilti sub-layouts. Each is inflated without a parent, so
     * its children must be looked up on this view rather than on the activity.
     */
    View payment_layout, bill_layout, bilti_layout_eng;
    TextView txtClosed,txtBillStatus, txtDMStatus, txtDMStatus2, txtAccepted1, txtAcceptedDate, txtAccepted1Date, txtBillAmount, txtBillAmountLable, txtBillGW, txtBillNW, txtBillGWLable, txtBillNWLable, txtBillSC, txtBillTSC, txtBillSCLable, txtBillTSCLable,
            txtBiltiDate, txtBiltiDateLable, txtBiltiAmount, txtBiltiAmountLable,
            txtAccepted, txtFirstWeightLable, txtFirstWeight,
            txtContactPersonLable, txtContactPerson, txtCHQTotal,
            txtCHQTotalLable;
    TextView txtAddressLable, txtAddress, txtCityLable, txtCity, txtBillRate, txtBillRate1;
    TextView txtBillTW, txtBillTWLable, txtBillQty, txtBillQtyLable, txtBillTBA, txtBillTBALable, txtBillRateLable, txtBillRateLable1;
    TextView txtDispatchWeigthLable, txtDispatchWeigth, txtDriverNameLable, txtDriverName, txtDriverPhoneLable, txtDriverPhone,
            txtBiltiNoLable, txtBiltiNo;
    /**
     * Retrofit service used by the accept and reject buttons. It is not assigned in initViews, so
     * it must already be set when either button is pressed.
     */
    ApiInterface apiInterface;
    RecyclerView expList1;
    /**
     * Blocking spinner shown while an accept or reject call is in flight. Both response callbacks
     * dismiss it, so it never outlives the request.
     */
    ProgressDialog progressDoalog;
    /**
     * language decides between the Urdu and English unit views and is passed to ComFunc.getStrE.
     * user is sent as the first part of accept and reject requests. CASHPRICE and CREDITPRICE hold
     * the formatted prices produced at the end of initViews.
     */
    String language, user,CASHPRICE,CREDITPRICE;
    /**
     * Image sliders that live inside the inflated bill, payment and bilti sub-layouts, not in the
     * activity layout.
     */
    BannerSlider bill_pager, payment_pager,bilti_pager;
    /**
     * Quantity sent with accept and reject requests. It starts as the history entry's QTY and is
     * read only when a button is clicked, so any later change before the click is what gets sent.
     */
    int Qty;
    TextView txtDMDate,txtDisputeDate,txtDispute,txtCompleted;

    /**
     * Binds views and wires behaviour in a fixed order: read the extras, bind views, configure the
     * dialog, choose the bilti layout variant, hide or show per status, open the panel requested
     * by the caller, attach listeners, then format the prices. It uses the activity's
     * findViewById, so setContentView must already have run, and language must be non-null before
     * this is called.
     */
    public void initViews() {

        // Both objects come from serializable extras. history is dereferenced unconditionally
        // below, so the launching intent must always include it.
        product = (Product) getIntent().getSerializableExtra("product");
        history = (SellHistoryModel) getIntent().getSerializableExtra("history");

        txtTradeNo = (TextView) findViewById(R.id.txtTradeNo);

        disputeView= (LinearLayout) findViewById(R.id.disputeView);
        txtDispute= (TextView) findViewById(R.id.txtDispute);
        txtDisputeDate= (TextView) findViewById(R.id.txtDisputeDate);
        eDisputeView= (ExpandableLayout) findViewById(R.id.eDisputeView);
        DisputeViewDetails= (LinearLayout) findViewById(R.id.DisputeViewDetails);
        orderdatep= (LinearLayout) findViewById(R.id.orderdatep);
        acceptdatep= (LinearLayout) findViewById(R.id.acceptdatep);
        completedView= (LinearLayout) findViewById(R.id.completedView);
        completedViewDetails= (LinearLayout) findViewById(R.id.completedViewDetails);

        txtCompleted= (TextView) findViewById(R.id.txtCompleted);
        deliveredStatusView= (LinearLayout) findViewById(R.id.deliveredStatusView);
        txtdeliveredStatus= (TextView) findViewById(R.id.txtdeliveredStatus);
        deliveredView= (LinearLayout) findViewById(R.id.deliveredView);
        edeliveredView= (ExpandableLayout) findViewById(R.id.edeliveredView);
        txtdeliveredDate= (TextView) findViewById(R.id.txtdeliveredDate);
        receivedStatusView= (LinearLayout) findViewById(R.id.receivedStatusView);
        txtreceivedStatus= (TextView) findViewById(R.id.txtreceivedStatus);
        receivedView= (LinearLayout) findViewById(R.id.receivedView);
        ereceivedView= (ExpandableLayout) findViewById(R.id.ereceivedView);
        txtreceivedDate= (TextView) findViewById(R.id.txtreceivedDate);
        paymentACKStatusView= (LinearLayout) findViewById(R.id.paymentACKStatusView);
        txtpaymentACKStatus= (TextView) findViewById(R.id.txtpaymentACKStatus);
        paymentACKView= (LinearLayout) findViewById(R.id.paymentACKView);
        epaymentACKView= (ExpandableLayout) findViewById(R.id.epaymentACKView);
        txtpaymentACKDate= (TextView) findViewById(R.id.txtpaymentACKDate);

        txtbuyOrderDate= (TextView) findViewById(R.id.txtbuyOrderDate);
        txtAcceptedDate= (TextView) findViewById(R.id.txtAcceptedDate);
        txtAccepted1Date= (TextView) findViewById(R.id.txtAccepted1Date);
        txtbillDate= (TextView) findViewById(R.id.txtbillDate);
        txtPaymentDate= (TextView) findViewById(R.id.txtPaymentDate);
        txtDMDate= (TextView) findViewById(R.id.txtDMDate);
        txtBltiDate= (TextView) findViewById(R.id.txtBltiDate);
        txtCopmleteDate= (TextView) findViewById(R.id.txtCopmleteDate);
        txtdm2Date= (TextView) findViewById(R.id.txtdm2Date);


        epaymentView= (ExpandableLayout) findViewById(R.id.epaymentView);
        ebiltiView= (ExpandableLayout) findViewById(R.id.ebiltiView);
        ebill= (ExpandableLayout) findViewById(R.id.ebill);
        eBuyOrderView = (ExpandableLayout) findViewById(R.id.eBuyOrderView);
        eacceptedDetailsView = (ExpandableLayout) findViewById(R.id.eacceptedDetailsView);
        // The second accepted-details panel is bound to the id eacceptedView1d. Its header and
        // container below use acceptedView1 and acceptedView1d.
        eacceptedDetailsView1 = (ExpandableLayout) findViewById(R.id.eacceptedView1d);
        eDMView = (ExpandableLayout) findViewById(R.id.eDMView);
        eDMView2 = (ExpandableLayout) findViewById(R.id.eDMView2);
        ecompletedView = (ExpandableLayout) findViewById(R.id.ecompletedView);
        // The payment sub-layout is inflated with a null root. Its list, message, slider and
        // cheque total views are therefore searched inside payment_layout, because the activity's
        // findViewById only searches the attached hierarchy.
        payment_layout = getLayoutInflater().inflate(R.layout.payment_layout, null);
        paymentList = (RecyclerView) payment_layout.findViewById(R.id.paymentList);
        txtPaymentmsg = (TextView) payment_layout.findViewById(R.id.txtPaymentmsg);
        PaymentDetailsView = (LinearLayout) findViewById(R.id.PaymentDetailsView);
        txtPaymentStatus = (TextView) findViewById(R.id.txtPaymentStatus);
        paymentView = (LinearLayout) findViewById(R.id.paymentView);
        payment_pager = (BannerSlider) payment_layout.findViewById(R.id.payment_pager);
        txtCHQTotal = (TextView) payment_layout.findViewById(R.id.txtCHQTotal);
        txtCHQTotalLable = (TextView) payment_layout.findViewById(R.id.txtCHQTotalLable);

        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        // The dialog is built once here and reused by both the accept and reject buttons. Making
        // it non-cancelable keeps the user from interacting with the screen until the call ends.
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Please Wait....");
        progressDoalog.setTitle("Working");
        progressDoalog.setCancelable(false);
        progressDoalog.setIndeterminate(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        btnChangeQty = (Button) findViewById(R.id.btnChangeQty);
        btnAccept = (Button) findViewById(R.id.btnAccept);
        btnReject = (Button) findViewById(R.id.btnReject);
        txtAccepted = (TextView) findViewById(R.id.txtAccepted);
        DMStatusView = (LinearLayout) findViewById(R.id.DMStatusView);
        DMStatusView2 = (LinearLayout) findViewById(R.id.DMStatusView2);
        txtDMStatus2 = (TextView) findViewById(R.id.txtDMStatus2);
        DMView = (LinearLayout) findViewById(R.id.DMView);
        DMview2 = (LinearLayout) findViewById(R.id.DMview2);
        txtAddressLable = (TextView) findViewById(R.id.txtAddressLable);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtDMStatus = (TextView) findViewById(R.id.txtDMStatus);
        acceptedView1 = (LinearLayout) findViewById(R.id.acceptedView1);
        txtAccepted1 = (TextView) findViewById(R.id.txtAccepted1);
        txtPriceTypeLable2 = (TextView) findViewById(R.id.txtPriceTypeLable2);
        txtPriceType2 = (TextView) findViewById(R.id.txtPriceType2);
        txtOrderQtyLable2 = (TextView) findViewById(R.id.txtOrderQtyLable2);
        txtOrderQty2 = (TextView) findViewById(R.id.txtOrderQty2);
        // The second accepted row, its details, the closed row and the first accepted details all
        // start hidden. Only the stage views that initViews does not hide are visible on first
        // display.
        acceptedView1.setVisibility(View.GONE);
        acceptedDetailsView1 = (LinearLayout) findViewById(R.id.acceptedView1d);
        acceptedDetailsView1.setVisibility(View.GONE);
        closedView = (LinearLayout) findViewById(R.id.closedView);
        txtClosed = (TextView) findViewById(R.id.txtClosed);
        closedView.setVisibility(View.GONE);

        buyOrder = (LinearLayout) findViewById(R.id.buyOrder);
        BuyOrderView = (LinearLayout) findViewById(R.id.BuyOrderView);
        acceptedView = (LinearLayout) findViewById(R.id.acceptedView);
        acceptedDetailsView = (LinearLayout) findViewById(R.id.acceptedDetailsView);
        acceptedDetailsView.setVisibility(View.GONE);
        BiltiStatusView = (LinearLayout) findViewById(R.id.BiltiStatusView);
        biltiView = (LinearLayout) findViewById(R.id.biltiView);
        txtDMStatus = (TextView) findViewById(R.id.txtDMStatus);
        // The bill sub-layout is inflated detached, like the payment layout. Every bill field
        // below is looked up on bill_layout, so these ids must exist in that layout or the lookups
        // return null.
        bill_layout = getLayoutInflater().inflate(R.layout.bill_layout, null);
        txtNameTrade = (TextView) bill_layout.findViewById(R.id.txtNameTrade);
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
        BillStatusView = (LinearLayout) findViewById(R.id.BillStatusView);
        bill = (LinearLayout) findViewById(R.id.bill);

        bill_pager = (BannerSlider) bill_layout.findViewById(R.id.bill_pager);

        // BSTATUS 5 uses the transport bilti layout, which also has the bilty name fields
        if (history.getBSTATUS() == 5) {
            // Only this branch binds the bilty name label and value. With any other BSTATUS, those
            // two fields are not assigned here.
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.transport_bilti_layout_eng, null);
            txtBiltyNameLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltyNameLable);
            txtBiltyName = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltyName);
        } else {
            bilti_layout_eng = getLayoutInflater().inflate(R.layout.bilti_layout_eng, null);
        }

        // bilti_layout_eng holds whichever of the two layouts was inflated above. All the bilti
        // lookups that follow run against it, so both layout files need these ids for the fields
        // to be non-null.
        txtNameTrade1 = (TextView) bilti_layout_eng.findViewById(R.id.txtNameTrade1);
        txtBiltiStatus = (TextView) findViewById(R.id.txtBiltiStatus);

        bilti_pager = (BannerSlider) bilti_layout_eng.findViewById(R.id.bilti_pager);

        txtBiltiDateLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiDateLable);
        txtBiltiDate = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiDate);
        txtBiltiAmount = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiAmount);
        txtBiltiAmountLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiAmountLable);
        txtBiltiNoLable = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiNoLable);
        txtBiltiNo = (TextView) bilti_layout_eng.findViewById(R.id.txtBiltiNo);
        txtmsg1 = (TextView) bilti_layout_eng.findViewById(R.id.txtmsg1);
        txtFirstWeightLable = (TextView) bilti_layout_eng.findViewById(R.id.txtFirstWeightLable);
        txtFirstWeight = (TextView) bilti_layout_eng.findViewById(R.id.txtFirstWeight);
        txtSecondWeightLable = (TextView) bilti_layout_eng.findViewById(R.id.txtSecondWeightLable);
        txtSecondWeight = (TextView) bilti_layout_eng.findViewById(R.id.txtSecondWeight);
        txtTransportNoLable = (TextView) bilti_layout_eng.findViewById(R.id.txtTransportNoLable);
        txtTransportNo = (TextView) bilti_layout_eng.findViewById(R.id.txtTransportNo);

        txtDispatchWeigthLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDispatchWeigthLable);
        txtDispatchWeigth = (TextView) bilti_layout_eng.findViewById(R.id.txtDispatchWeigth);
        txtDriverNameLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverNameLable);
        txtDriverName = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverName);
        txtDriverPhoneLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverPhoneLable);
        txtDriverPhone = (TextView) bilti_layout_eng.findViewById(R.id.txtDriverPhone);
        txtTransporterLable = (TextView) bilti_layout_eng.findViewById(R.id.txtTransporterLable);
        txtTransporter = (TextView) bilti_layout_eng.findViewById(R.id.txtTransporter);
        // These two fields were already bound to activity-level views above. These assignments
        // replace them with the bilti layout's copies, so later uses of txtAddressLable and
        // txtAddress refer to the bilti sub-layout.
        txtAddressLable = (TextView) bilti_layout_eng.findViewById(R.id.txtAddressLable);
        txtAddress = (TextView) bilti_layout_eng.findViewById(R.id.txtAddress);
        txtCityLable = (TextView) bilti_layout_eng.findViewById(R.id.txtCityLable);
        txtCity = (TextView) bilti_layout_eng.findViewById(R.id.txtCity);
        txtContactPersonLable = (TextView) bilti_layout_eng.findViewById(R.id.txtContactPersonLable);
        txtContactPerson = (TextView) bilti_layout_eng.findViewById(R.id.txtContactPerson);
        txtPhoneLable = (TextView) bilti_layout_eng.findViewById(R.id.txtPhoneLable);
        txtPhone = (TextView) bilti_layout_eng.findViewById(R.id.txtPhone);
        txtNameAddaLable = (TextView) bilti_layout_eng.findViewById(R.id.txtNameAddaLable);
        txtNameAdda = (TextView) bilti_layout_eng.findViewById(R.id.txtNameAdda);

        txtDMLable = (TextView) bilti_layout_eng.findViewById(R.id.txtDMLable);
        txtDM = (TextView) bilti_layout_eng.findViewById(R.id.txtDM);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_product_details);
        txtMyOrder = (TextView) findViewById(R.id.txtMyOrder);
        txtPriceLable = (TextView) findViewById(R.id.txtPriceTitle);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtPriceTypeLable = (TextView) findViewById(R.id.txtPriceTypeLable);
        txtPriceType = (TextView) findViewById(R.id.txtPriceType);

        txtAproxBillAmountLable = (TextView) findViewById(R.id.txtAproxBillAmountLable);
        txtAproxBillAmount = (TextView) findViewById(R.id.txtAproxBillAmount);

        txtOrderQtyLable = (TextView) findViewById(R.id.txtOrderQtyLable);
        txtOrderQty = (TextView) findViewById(R.id.txtOrderQty);

        txtOrderQtyLable1 = (TextView) findViewById(R.id.txtOrderQtyLable1);
        txtOrderQty1 = (TextView) findViewById(R.id.txtOrderQty1);

        txtPriceTypeLable1 = (TextView) findViewById(R.id.txtPriceTypeLable1);
        txtPriceType1 = (TextView) findViewById(R.id.txtPriceType1);


        // Only the exact string urdu selects the Urdu unit views. Any other language value,
        // including a different case, falls through to the English ones.
        if (language.equals("urdu")) {
            txtUnit = (TextView) findViewById(R.id.txtUnitUrdu);
            txtUnit1 = (TextView) findViewById(R.id.txtUnitUrdu1);
        } else {
            txtUnit = (TextView) findViewById(R.id.txtUnitEng);
            txtUnit1 = (TextView) findViewById(R.id.txtUnitEng1);
        }
        scrollingView = (NestedScrollView) findViewById(R.id.scrollView2);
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
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitleProductDetails);
        txtSizeUrdu = (TextView) findViewById(R.id.txtSizeUrdu);

        // Any status other than exactly Pending hides the action buttons and the price rows,
        // because accept, reject and change quantity apply only to pending entries. getSTATUS()
        // must not return null here.
        if (!history.getSTATUS().equals("Pending")) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            findViewById(R.id.prices_layout).setVisibility(View.GONE);
        }

        // A zero old quantity is seeded from the current quantity on the in-memory history object.
        // For example, QTY 40 with OLDQTY 0 leaves OLDQTY at 40, while OLDQTY 25 is left as it is.
        if(history.getOLDQTY().equals(0)){
            history.setOLDQTY(history.getQTY());
        }
        // parent 2 opens on the bill section, parent 3 on the payment section
        if (getIntent().getIntExtra("parent", 0) == 2) {

            // Every stage panel is set without animation so that the screen opens with just the
            // chosen section showing.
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
            // For BSTATUS 5, the bill panel that was just opened is closed again and the payment
            // panel is opened, so parent 2 lands on payment exactly as parent 3 does.
            if (history.getBSTATUS() == 5) {
                ebill.collapse(false);
                epaymentView.expand(false);
                // The 100 ms delay lets the panels finish their first layout. Asking the scroll
                // view to focus earlier would compute the offset from unmeasured views.
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollingView.requestChildFocus(epaymentView, epaymentView);
                    }
                }, 100);
            } else {
                scrollingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ebill is the direct child passed to the scroll view, and bill is the
                        // view to bring into sight, so the bill header ends up on screen.
                        scrollingView.requestChildFocus(ebill, bill);
                    }
                }, 100);

            }
        } else if (getIntent().getIntExtra("parent", 0) == 3) {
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
                    scrollingView.requestChildFocus(epaymentView, epaymentView);
                }
            }, 100);

        } else {

            scrollingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolling to the end shows the last stages of the deal by default.
                    scrollingView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }, 100);

        }

        btnChangeQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the sellingdeals permission, the object ComFunc.getStrE builds for the
                // current language is shown instead of the popup. The accept and reject buttons
                // below use the same check.
                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    ChangeQtyPopup();
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });

        // The quantity is captured only after the status and OLDQTY handling, so the seeded
        // history values are not affected by it.
        Qty = history.getQTY();


        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    progressDoalog.show();
                    // user and the SB user name are wrapped as plain-text request bodies, while
                    // the entry ID and Qty are passed as plain values. The call runs
                    // asynchronously, and the dialog stays up until one of the callbacks fires.
                    apiInterface.AcceptBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID(), Qty).enqueue(new retrofit2.Callback<RequestResultModel>() {
                        @Override
                        public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                            progressDoalog.dismiss();
                            // A non-2xx reply dismisses the dialog, shows a short message and
                            // leaves the user on this screen, so they can retry.
                            if (!response.isSuccessful()) {
                                Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "you accepted this request adminstrator will cotact you soon", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(SellHistroyDetails.this, SellHistory.class);
                            // Clearing the task makes the history list the new root. Pressing back
                            // after accepting therefore cannot return to this now-stale detail
                            // screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<RequestResultModel> call, Throwable t) {
                            progressDoalog.dismiss();
                            // Network or conversion errors show the throwable's own text, and no
                            // navigation happens.
                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userdata.getPERMISSION().contains("sellingdeals")) {
                    progressDoalog.show();
                    // Same request shape as accept, sent to the reject endpoint with the same ID
                    // and the quantity held at click time.
                    apiInterface.RejectBuyRequest(RequestBody.create(MediaType.parse("text/plain"), user), RequestBody.create(MediaType.parse("text/plain"), userdata.getSBUSERNAME()), history.getID(), Qty).enqueue(new retrofit2.Callback<RequestResultModel>() {
                        @Override
                        public void onResponse(Call<RequestResultModel> call, Response<RequestResultModel> response) {
                            progressDoalog.dismiss();
                            if (!response.isSuccessful()) {
                                Toast.makeText(getApplicationContext(), "Request failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(getApplicationContext(), "you rejected this request ", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(SellHistroyDetails.this, SellHistory.class);
                            // As with accept, the history list restarts as the root of a new task,
                            // so this screen is removed from the back stack.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        @Override
                        public void onFailure(Call<RequestResultModel> call, Throwable t) {
                            progressDoalog.dismiss();
                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ComFunc.getStrE(getApplicationContext(), language).show();
                }
            }
        });
        // Clicking the header toggles its panel with animation. Only the expanding path scrolls;
        // collapsing leaves the scroll position where it is.
        acceptedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eacceptedDetailsView.isExpanded()) {
                    eacceptedDetailsView.collapse(true);

                } else {
                    eacceptedDetailsView.expand(true);
                    // The 400 ms delay gives the expand animation time to grow the panel before
                    // the scroll view computes where to bring the details container into view.
                    scrollingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollingView.requestChildFocus(eacceptedDetailsView, acceptedDetailsView);
                        }
                    }, 400);
                }


            }
        });

        // Same toggle as the first accepted row, driving the second accepted panel and its details
        // container.
        acceptedView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Toggles the buy order panel. When it opens, the scroll view brings BuyOrderView into
        // sight after the same 400 ms delay.
        buyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // per-kg prices keep their decimals, other rate types are rounded
        if(product.getRATETYPE().equals("kg")){
            CASHPRICE= String.valueOf(product.getCASHPRICE());
            CREDITPRICE= String.valueOf(product.getCREDITPRICE());
        }else {
            // The price is narrowed to float before rounding, so very large prices can lose
            // precision before they are turned into the int string.
            CASHPRICE = String.valueOf(Math.round(product.getCASHPRICE().floatValue()));
            CREDITPRICE = String.valueOf(Math.round(product.getCREDITPRICE().floatValue()));
        }
    }
}
