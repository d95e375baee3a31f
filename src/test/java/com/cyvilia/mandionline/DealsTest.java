/*
 * Drives the app's deal screens end to end under Robolectric, against the fresh backend that
 * AppTest starts for each test. A test usually buys a trade for cash through buyCash, then
 * switches between buyer and seller by logging out and back in. It taps buttons, popups and list
 * rows, and checks both screen text and the deal as the server holds it, read back through
 * ApiInterface. Some steps of the other party go straight through the API instead of screens.
 * Because calls run for real and their callbacks land on the main looper, every step waits with
 * waitFor, and each screen a tap starts is brought up with next before the test goes on.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.BuyCash;
import com.cyvilia.mandionline.activities.buyHelper;
import com.cyvilia.mandionline.activities.BuyHistory;
import com.cyvilia.mandionline.activities.ExpancePopActivity;
import com.cyvilia.mandionline.activities.FinalBillActivity;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.MyOrderDetails;
import com.cyvilia.mandionline.activities.MyOrderDetailsUrdu;
import com.cyvilia.mandionline.activities.OrderHelper;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.sellHelper;
import com.cyvilia.mandionline.activities.SellHistory;
import com.cyvilia.mandionline.activities.SellHistroyDetails;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own server from AppTest, so the counts asserted below (a badge of 1, 11 rows)
 * assume only the deals that test itself creates.
 */
public class DealsTest extends AppTest {

    /** Buying deals: BuyHistory lists the deal, home's badge counts it, the status spinner filters, a row opens MyOrderDetails. */
    @Test
    public void buyingDealsListAndDetails() throws Exception {
        // Leaves BuyHistory open on buyer1's fresh 12-unit order for trade 1.
        BuyHistory list = buyCash("english", 1, "12");
        RecyclerView rows = list.findViewById(R.id.recycler_View_Buy);
        // The rows come from a server call, so the test waits until the row's status text is
        // drawn.
        waitFor(shows(rows, "Pending"));
        // Going back starts the previous screen rather than just finishing this one, so each step
        // is followed with next.
        list.onBackPressed();
        OrderHelper helper = next(list, OrderHelper.class);
        helper.onBackPressed();
        ProductListActivity home = next(helper, ProductListActivity.class);
        // Home's refresh stores the user's buying count; waiting for it keeps OrderHelper's badge
        // from reading the count stored before the purchase.
        waitFor(storedBuyings(1));
        home.findViewById(R.id.title_bar_notification_button).performClick();
        helper = next(home, OrderHelper.class);
        assertEquals("1", ((TextView) helper.findViewById(R.id.buyBadge)).getText().toString());
        helper.findViewById(R.id.buying).performClick();
        list = next(helper, BuyHistory.class);
        Spinner status = list.findViewById(R.id.spnStatus);
        waitFor(shows(status, "All Buying Deals"));
        // No deal matches spinner position 14, so the list switches to its empty state; position 1
        // matches the pending deal and brings the content back.
        status.setSelection(14);
        waitFor(stateOf(list, MultiStateView.VIEW_STATE_EMPTY));
        status.setSelection(1);
        waitFor(stateOf(list, MultiStateView.VIEW_STATE_CONTENT));
        assertEquals("1", ((TextView) list.findViewById(R.id.txtCount)).getText().toString());
        // Row 0 is the latest deal, here the only one.
        MyOrderDetails details = openDeal(list, 0, MyOrderDetails.class);
        assertTrue(screenText(details.getWindow().getDecorView()).contains("Buying Deal#"));
    }

    /** Selling deals (in Urdu): the badge counts the deal, SellHistory lists it, a row opens SellHistroyDetails; Urdu invoice screens. */
    @Test
    public void sellingDealsListAndDetails() throws Exception {
        // The buyer buys in English, then goes home and logs out, so the seller can log in in
        // Urdu.
        logOut(home(buyCash("english", 1, "12")));
        ProductListActivity home = loginAs("urdu", "seller1");
        home.findViewById(R.id.title_bar_left_menu).performClick();
        OrderHelper helper = next(home, OrderHelper.class);
        // usellBadge counts the seller's one incoming deal.
        assertEquals("1", ((TextView) helper.findViewById(R.id.usellBadge)).getText().toString());
        helper.findViewById(R.id.selling).performClick();
        SellHistory list = next(helper, SellHistory.class);
        // Waits for the row's status, written in Urdu for this language.
        waitFor(shows(list.findViewById(R.id.recycler_View_Buy), "زیر التواء"));
        SellHistroyDetails details = openDeal(list, 0, SellHistroyDetails.class);
        String text = screenText(details.getWindow().getDecorView());
        // The details show the ordered quantity of 12.
        assertTrue(text, text.contains("Selling Deal#") && text.contains("12"));
        // Accepting leads back to SellHistory, so the deal is reopened from the list.
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        details = openDeal(next(details, SellHistory.class), 0, SellHistroyDetails.class);
        // The bill section opens FinalBillActivity for this deal.
        details.findViewById(R.id.BillStatusView).performClick();
        FinalBillActivity bill = next(details, FinalBillActivity.class);
        assertTrue(screenText(bill.findViewById(R.id.nameLable)).contains("باسمتی"));
        // FinalBillActivity makes a call whose answer no screen shows, so the looper runs for a
        // while before the expense screen is opened from it.
        idleFor(300);
        bill.findViewById(R.id.btnAddExp).performClick();
        // The expense screen lists its expense names in Urdu once loaded.
        waitFor(shows(next(bill, ExpancePopActivity.class).getWindow().getDecorView(), "مزدوری"));
    }

    /** The seller reduces an order in the change-quantity popup and accepts it: the deal waits on the buyer with the new quantity. */
    @Test
    public void sellerReducesAndAcceptsOrder() throws Exception {
        // The deal was ordered at 12 units.
        SellHistroyDetails details = sellerOpens(buyCash("english", 1, "12"), "english");
        details.findViewById(R.id.btnChangeQty).performClick();
        // The change-quantity view is a PopupWindow, not an activity, so it is reached through the
        // application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText qty = popup.findViewById(R.id.txtChangeQty);
        // The popup starts one unit below the order, 12 - 1 = 11; rejectionsAndPermissions shows
        // that typing the ordered amount is cleared.
        assertEquals("11", qty.getText().toString());
        qty.setText("10");
        popup.findViewById(R.id.btnSubmit).performClick();
        // Once a changed quantity is submitted, the reject button is hidden and only accept
        // remains.
        assertEquals(View.GONE, details.findViewById(R.id.btnReject).getVisibility());
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        // The toast text is matched exactly as the app spells it.
        assertEquals("you accepted this request adminstrator will cotact you soon", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = next(details, SellHistory.class).findViewById(R.id.recycler_View_Buy);
        // The row shows the changed status and the new quantity of 10.
        waitFor(shows(rows, "Qty Changed(Pending)"));
        assertTrue(screenText(rows).contains("10 Unit"));
    }

    /** The buyer (in Urdu) accepts a changed quantity, then disputes the goods' weight with a rating and a photo. */
    @Test
    public void buyerApprovesQuantityAndDisputesGoods() throws Exception {
        // Buyer1 orders 12 units on the Urdu screens.
        BuyHistory list = buyCash("urdu", 1, "12");
        int id = dealId();
        ApiInterface api = api();
        // The seller's acceptance with a quantity of 10 is sent straight through the API while the
        // buyer stays logged in; execute() runs it synchronously.
        api.AcceptBuyRequest(text("seller1"), text("seller1"), id, 10).execute();
        // In Urdu the list opens MyOrderDetailsUrdu.
        MyOrderDetailsUrdu details = openDeal(list, 0, MyOrderDetailsUrdu.class);
        assertTrue(screenText(details.findViewById(R.id.txtChangedQty)).contains("10"));
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        assertEquals("you Accepted", ShadowToast.getTextOfLatestToast());
        list = next(details, BuyHistory.class);
        // The buyer's acceptance is checked on the server copy through the ST field.
        assertEquals(5, deal(id).getST().intValue());

        // The seller's invoice and hand-over are sent through the API, so the buyer's
        // received-goods step below has a deal that has been invoiced and handed over.
        api.uploadBill(text("seller1"), text("seller1"), id, 10, 500f, 0f, null, new ArrayList<MultipartBody.Part>()).execute();
        api.sellerconfirmation2(text("seller1"), text("seller1"), id, "1/6/2025", new ArrayList<MultipartBody.Part>()).execute();
        details = openDeal(list, 0, MyOrderDetailsUrdu.class);
        details.findViewById(R.id.receivedStatusView).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sending with no choice made is refused with a toast.
        popup.findViewById(R.id.btnSend).performClick();
        assertEquals("please select", ShadowToast.getTextOfLatestToast());
        ((RadioButton) popup.findViewById(R.id.RBno)).setChecked(true);
        ((CheckBox) popup.findViewById(R.id.weight)).setChecked(true);
        ((EditText) popup.findViewById(R.id.txtweight)).setText("480");
        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(2f);
        // The picker's result is handed straight to the activity, as the system would deliver it
        // for request 233.
        shadowOf(details).callOnActivityResult(233, Activity.RESULT_OK, photoPicked());
        popup.findViewById(R.id.btnSend).performClick();
        // Sending goes through buyHelper, which reloads the deal and opens its details again.
        waitFor(started(details));
        buyHelper helper = next(details, buyHelper.class);
        waitFor(started(helper));
        details = next(helper, MyOrderDetailsUrdu.class);
        String text = screenText(details.getWindow().getDecorView());
        // The reopened details show the dispute status in Urdu.
        assertTrue(text, text.contains("تنازعہ شروع"));
        BuyHistoryModel held = deal(id);
        // The server stores the typed weight of 480 and the one picked photo.
        assertEquals(7, held.getDSTATUS().intValue());
        assertEquals(1, held.getDISPUTE().intValue());
        assertEquals(480, held.getDWEIGHT().intValue());
        assertEquals(1, held.getDPIMAGES().size());
    }

    /** The seller accepts, invoices with an expense (a lone "." typed as weight is no number yet), hands over with a bilty, confirms the payment; the buyer sees each step. */
    @Test
    public void sellerInvoicesHandsOverAndConfirmsPayment() throws Exception {
        // Starts from a 12-unit order opened by seller1.
        SellHistroyDetails details = sellerOpens(buyCash("english", 1, "12"), "english");
        int id = dealId();
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        details = openDeal(next(details, SellHistory.class), 0, SellHistroyDetails.class);
        // After the accept, the bill section opens the invoice screen.
        details.findViewById(R.id.BillStatusView).performClick();
        FinalBillActivity bill = next(details, FinalBillActivity.class);
        ((EditText) bill.findViewById(R.id.txtDWeight)).setText(".");
        ((EditText) bill.findViewById(R.id.txtDWeight)).setText("600");
        // Tare weight is still empty, so submitting is refused.
        bill.findViewById(R.id.btnSubmit).performClick();
        assertEquals("all fields are required", ShadowToast.getTextOfLatestToast());
        ((EditText) bill.findViewById(R.id.txtTareWeight)).setText("5");
        // Gives the bill screen's own call time to land before the expense screen is opened from
        // it.
        idleFor(300);
        bill.findViewById(R.id.btnAddExp).performClick();
        ExpancePopActivity expenses = next(bill, ExpancePopActivity.class);
        RecyclerView rows = expenses.findViewById(R.id.expList);
        // Waits until the expense list has loaded its rows.
        waitFor(shows(rows, "Labour"));
        ((EditText) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.txtExpence)).setText("300");
        // This button sets the expense screen's result.
        expenses.findViewById(R.id.btnAddExp).performClick();
        // The two screens were built separately, so the expense screen's result is handed to the
        // bill by hand, as the system would do on finishing.
        shadowOf(bill).receiveResult(expenses.getIntent(), shadowOf(expenses).getResultCode(), shadowOf(expenses).getResultIntent());
        // The first submit only reveals the total; the second one sends the invoice and opens the
        // SweetAlert dialog.
        bill.findViewById(R.id.btnSubmit).performClick();
        assertEquals(View.VISIBLE, bill.findViewById(R.id.total).getVisibility());
        bill.findViewById(R.id.btnSubmit).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        waitFor(started(bill));
        // After the invoice, sellHelper reopens the deal's details.
        details = followHelper(next(bill, sellHelper.class));
        assertEquals(4, deal(id).getDSTATUS().intValue());

        // The buyer's screens, opened while the paid deal was to go by a transport bilty (BSTATUS
        // 5) not entered yet, show it; told of a change, they reopen with the server's method.
        for (Class<? extends Activity> screen : new Class[]{MyOrderDetails.class, MyOrderDetailsUrdu.class}) {
            // The buyer's view of the deal, read from the server.
            BuyHistoryModelSingle held = api().getSingleBuyHistory(id, "buyer1").execute().body();
            // BSTATUS is changed only on this local copy, so the screen opens showing the bilty
            // state that the server does not hold.
            held.getBuying().setBSTATUS(5);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("product", held.getProduct()).putExtra("history", held.getBuying());
            final Activity order = Robolectric.buildActivity(screen, intent).setup().get();
            // The notice carries this deal's id.
            LocalBroadcastManager.getInstance(order).sendBroadcast(new Intent("noti").putExtra("data_id", id));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The screen finishes on the notice and is destroyed, so that is what the test
                    // waits for.
                    return order.isDestroyed();
                }
            });
            // buyCash left ProductDetails open, and it goes home on any notice
            while (shadowOf(order).getNextStartedActivity() != null) {
            }
        }

        // The delivered section opens the hand-over popup.
        details.findViewById(R.id.deliveredStatusView).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(R.id.RByes)).setChecked(true);
        popup.findViewById(R.id.btnSend).performClick();
        // Choosing yes needs a bilty date, so sending without one is refused.
        assertEquals("bilty date is required", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.txtddays).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 shows as 6 in the popup's day/month/year
        // text.
        date.updateDate(2025, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(shows(popup, "1/6/2025"));
        // The bilty photo is passed in as the picker's result for request 233.
        shadowOf(details).callOnActivityResult(233, Activity.RESULT_OK, photoPicked());
        popup.findViewById(R.id.btnSend).performClick();
        waitFor(started(details));
        details = followHelper(next(details, sellHelper.class));
        BuyHistoryModel held = deal(id);
        assertEquals(6, held.getDSTATUS().intValue());
        // The server holds the popup's date with dashes in place of the slashes.
        assertEquals("1-6-2025", held.getDDAYS());
        assertEquals(1, held.getBIMAGES().size());

        // The buyer's two received-goods photos are form parts named img0 and img1, each holding
        // its own name as bytes.
        ArrayList<MultipartBody.Part> received = new ArrayList<>();
        for (String name : new String[]{"img0", "img1"}) {
            received.add(MultipartBody.Part.createFormData(name, name + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), name)));
        }
        // The buyer confirms receipt through the API while the seller stays logged in.
        api().buyerConfirmation(text("buyer1"), text("buyer1"), id, 1, 4f, 0, 0f, 0, 0f, 0, text(""), received).execute();
        details.onBackPressed();
        // The list is reopened, so the details load the deal after the buyer's confirmation.
        details = openDeal(next(details, SellHistory.class), 0, SellHistroyDetails.class);
        // The completed section's popup takes the seller's yes and a 5-star rating.
        details.findViewById(R.id.completedView).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioButton) popup.findViewById(R.id.RByes)).setChecked(true);
        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(5f);
        popup.findViewById(R.id.btnSend).performClick();
        waitFor(started(details));
        details = followHelper(next(details, sellHelper.class));
        assertTrue(screenText(details.getWindow().getDecorView()).contains("COMPLETED"));

        details.onBackPressed();
        logOut(home(next(details, SellHistory.class)));
        // Buyer1 logs back in and opens the same deal, which is again the latest.
        MyOrderDetails buyer = openDeal(buyingDeals(loginAs("english", "buyer1")), 0, MyOrderDetails.class);
        // The bill and bilty sections are expanded, so their text counts in screenText.
        buyer.findViewById(R.id.BillStatusView).performClick();
        buyer.findViewById(R.id.BiltiStatusView).performClick();
        String text = screenText(buyer.getWindow().getDecorView());
        // The weight of 595.0 is the 600 typed as weight less the 5 typed as tare.
        for (String shown : new String[]{"Invoice#", "595.0 kg", "PKR 141613", "Adda Bilty Details", "595.0 KG", "01/06/2025", "COMPLETED"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        assertEquals(10, deal(id).getDSTATUS().intValue());
        // a tap on the buyer's received-goods photos opens those two photos, not the seller's one
        buyer.findViewById(R.id.receivedStatusView).performClick();
        // The pager's first child holds the photo views, which appear only once the images load,
        // hence the wait.
        final ViewGroup photos = (ViewGroup) ((ViewGroup) buyer.findViewById(R.id.receivedView).findViewById(R.id.deleverd_pager)).getChildAt(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.getChildCount() > 0;
            }
        });
        photos.getChildAt(0).performClick();
        View zoom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The zoom pager shows the buyer's two photos, img0 and img1.
        assertEquals(2, ((ViewPager) zoom.findViewById(R.id.pager_popup)).getAdapter().getCount());
    }

    /** Sub-user without "buyingdeals" refused; changed quantity capped below the order, an empty one refused; seller rejects; buyer rejects a change. */
    @Test
    public void rejectionsAndPermissions() throws Exception {
        // Buyer1 orders 12 units on the screens, then 15 more through the API, so the 15-unit deal
        // is the latest.
        BuyHistory bought = buyCash("english", 1, "12");
        api().buy(1, "cash", "buyer1", "buyer1", "15", null).execute();
        logOut(home(bought));
        // The sub-user logs in on the seller's side.
        ProductListActivity home = loginAs("english", "seller1sub");
        home.findViewById(R.id.title_bar_notification_button).performClick();
        OrderHelper helper = next(home, OrderHelper.class);
        helper.findViewById(R.id.buying).performClick();
        // Without the buying-deals permission the tap only shows the permission error.
        assertEquals(helper.getString(R.string.error_perm), ShadowToast.getTextOfLatestToast());
        helper.findViewById(R.id.selling).performClick();
        // Row 1 is the older 12-unit deal.
        SellHistroyDetails details = openDeal(next(helper, SellHistory.class), 1, SellHistroyDetails.class);
        details.findViewById(R.id.btnChangeQty).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText qty = popup.findViewById(R.id.txtChangeQty);
        // Twelve is not below the 12 ordered, so the field clears it at once.
        qty.setText("12");
        assertEquals("", qty.getText().toString());
        popup.findViewById(R.id.btnSubmit).performClick();
        // An empty quantity is refused with a toast.
        assertEquals("please enter quantity", ShadowToast.getTextOfLatestToast());
        qty.setText("10");
        popup.findViewById(R.id.btnSubmit).performClick();
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        // Row 0 is the 15-unit deal, which the seller rejects outright.
        details = openDeal(next(details, SellHistory.class), 0, SellHistroyDetails.class);
        details.findViewById(R.id.btnReject).performClick();
        waitFor(started(details));
        assertEquals("you rejected this request ", ShadowToast.getTextOfLatestToast());
        SellHistory list = next(details, SellHistory.class);
        waitFor(shows(list.findViewById(R.id.recycler_View_Buy), "Rejected"));

        logOut(home(list));
        // The buyer opens the changed 12-unit deal at row 1 and rejects the change.
        MyOrderDetails order = openDeal(buyingDeals(loginAs("english", "buyer1")), 1, MyOrderDetails.class);
        order.findViewById(R.id.btnReject).performClick();
        waitFor(started(order));
        assertEquals("you Rejacted", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = next(order, BuyHistory.class).findViewById(R.id.recycler_View_Buy);
        // Three rows: the two deals plus the one extra row that the adapter keeps after them.
        waitFor(adapterHolds(rows, 3));
        // Scrolling brings row 1 into view so its status text is drawn.
        rows.scrollToPosition(1);
        waitFor(shows(rows, "Qty Changed(Rejected)"));
    }

    /** Deal lists come ten a page: reaching the list's end row loads the next page, and an empty page ends the list. */
    @Test
    public void dealListPages() throws Exception {
        ApiInterface api = api();
        // Eleven orders are more than one page of ten.
        for (int i = 0; i < 11; i++) {
            api.buy(1, "cash", "buyer1", "buyer1", "10", null).execute();
        }
        BuyHistory deals = buyingDeals(loginAs("english", "buyer1"));
        RecyclerView rows = deals.findViewById(R.id.recycler_View_Buy);
        // The first page holds 10 deals plus the extra row, 11 adapter rows in all.
        waitFor(adapterHolds(rows, 11));
        // The count shows only the deals loaded so far, 10.
        assertEquals("10", ((TextView) deals.findViewById(R.id.txtCount)).getText().toString());
        final RecyclerView list = rows;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each scroll to the last row may load one more page, so the scroll is repeated
                // until the end marker shows.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return screenText(list).contains("List Ended");
            }
        });
        // The second page adds the eleventh deal, 12 rows in all; the empty page after it adds no
        // row.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** buyer1 buys the trade for cash through ProductDetails and BuyCash, which opens BuyHistory. */
    private BuyHistory buyCash(String language, int tradeId, String qty) throws Exception {
        // Only the login matters here; the home screen it opens is not used.
        loginAs(language, "buyer1");
        // The trade is read through the API, so the product extra holds what the server sent.
        Product product = api().getProductSingle(tradeId).execute().body().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class).putExtra("product", product);
        // ProductDetails is built straight from the product rather than reached through home's
        // list.
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        details.findViewById(R.id.btnCashBuy).performClick();
        final BuyCash buy = next(details, BuyCash.class);
        ((EditText) buy.findViewById(R.id.txtQty)).setText(qty);
        buy.findViewById(R.id.btnBuy).performClick();
        // The first confirm places the order; the success dialog's confirm lets BuyCash go on to
        // BuyHistory.
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        return next(buy, BuyHistory.class);
    }

    /** Back from a deals list and OrderHelper to home, as those screens lead. */
    private static ProductListActivity home(Activity list) {
        // From a deal list, back leads to OrderHelper, and from there to home.
        list.onBackPressed();
        OrderHelper helper = next(list, OrderHelper.class);
        helper.onBackPressed();
        return next(helper, ProductListActivity.class);
    }

    /** Logs out through home's drawer; all that was started (Login, permission requests) is passed over for the next loginAs. */
    private static void logOut(final ProductListActivity home) {
        // The logout item is in home's drawer.
        home.findViewById(R.id.itemLogOut).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each intent checked is consumed, so permission requests started before Login are
                // dropped along the way.
                Intent intent = shadowOf(home).getNextStartedActivity();
                return intent != null && intent.getComponent() != null && Login.class.getName().equals(intent.getComponent().getClassName());
            }
        });
        // Whatever home starts after Login is drained, with the looper run between reads.
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** seller1 (in the language) opens the latest deal through the drawer's selling deals. */
    private SellHistroyDetails sellerOpens(BuyHistory buyer, String language) {
        // The buyer's session leads home and is logged out before the seller logs in.
        logOut(home(buyer));
        ProductListActivity home = loginAs(language, "seller1");
        // The drawer's selling item opens SellHistory directly, without OrderHelper.
        home.findViewById(R.id.itemMySellings).performClick();
        return openDeal(next(home, SellHistory.class), 0, SellHistroyDetails.class);
    }

    /** sellHelper reloads the deal and opens its details again. */
    private static SellHistroyDetails followHelper(sellHelper helper) {
        // sellHelper starts the details only after its reload call returns.
        waitFor(started(helper));
        return next(helper, SellHistroyDetails.class);
    }

    /** Runs the main looper for a while, for a call whose answer no screen shows. */
    private static void idleFor(final long millis) {
        // The deadline is fixed once, before the polling starts.
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Home's deals button, OrderHelper's buying deals: BuyHistory. */
    private static BuyHistory buyingDeals(ProductListActivity home) {
        // Home's notification button opens OrderHelper, and its buying item opens the list.
        home.findViewById(R.id.title_bar_notification_button).performClick();
        OrderHelper helper = next(home, OrderHelper.class);
        helper.findViewById(R.id.buying).performClick();
        return next(helper, BuyHistory.class);
    }

    /** Taps a deals list's row (0: the latest deal) and follows the detail screen it opens. */
    private static <T extends Activity> T openDeal(Activity list, final int position, Class<T> type) {
        final RecyclerView rows = list.findViewById(R.id.recycler_View_Buy);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter keeps one extra row after the deals, so count > position + 1 means
                // the row at the position is a deal; for row 0 the list must hold at least 2 rows.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > position + 1;
            }
        });
        tapRow(rows, position);
        // The tap starts the detail screen only once its handler runs on the looper.
        waitFor(started(list));
        return next(list, type);
    }

    /** The id of buyer1's latest deal, as the buying-deals list reads it. */
    private static int dealId() throws Exception {
        // Page 1 of buyer1's buying deals, with no filters; its first entry is the latest.
        return api().getBuyHistory(text("buyer1"), 1, null, null).execute().body().get(0).getiD();
    }

    /** The deal as the server now holds it, through the buyer's single-deal read. */
    private static BuyHistoryModel deal(int id) throws Exception {
        // Reads the buyer's copy, so it works whichever user is logged in on the screens.
        return api().getSingleBuyHistory(id, "buyer1").execute().body().getBuying();
    }

    private static ApiInterface api() {
        // A new proxy over ApiClient's client on each call; execute() on its calls runs them on
        // the test thread.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static RequestBody text(String value) {
        // Plain-text multipart fields, as the upload calls take their user names.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The photo picker's answer (request 233): one picture file in SELECTED_PHOTOS. */
    private static Intent photoPicked() throws Exception {
        // A real 8×8 JPEG in the app's cache directory, so the app receives a readable image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    /** Confirms the open SweetAlert dialog, waits for it to turn to the given type and confirms that too. */
    private static void confirm(final int type) {
        // The dialog that is open now, the one the tap before this call showed.
        final SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first confirm starts a call; the dialog changes type when the answer lands.
                return dialog.getAlerType() == type;
            }
        });
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    private static Callable<Boolean> adapterHolds(final RecyclerView rows, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact match, so the wait also catches a page that loads too many rows.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> shows(final View view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // screenText skips views that are not visible, so hidden text never matches.
                return screenText(view).contains(text);
            }
        };
    }

    private static Callable<Boolean> stateOf(final Activity list, final int state) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Read on each poll, since the state changes when the filtered call answers.
                return ((SimpleMultiStateView) list.findViewById(R.id.multi_state_view)).getViewState() == state;
            }
        };
    }

    /** The stored user's buying-deal count is this, as home's refresh stores it. */
    private static Callable<Boolean> storedBuyings(final int buyings) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the stored user anew on each poll, so a later store by home's refresh is
                // seen.
                return ComFunc.GetUser(RuntimeEnvironment.getApplication()).getBUYINGS() == buyings;
            }
        };
    }

    /** The activity started a screen; home's camera permission requests (no component) are passed over. */
    private static Callable<Boolean> started(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                // Intents with no component are consumed; the first screen intent is only peeked,
                // so next can still take it.
                while ((intent = shadowOf(activity).peekNextStartedActivity()) != null && intent.getComponent() == null) {
                    shadowOf(activity).getNextStartedActivity();
                }
                return intent != null;
            }
        };
    }

    /** A finger's tap on the row at the position, as RecyclerTouchListener watches for it. */
    private static void tapRow(final RecyclerView rows, final int position) {
        // The row must be laid out before a touch can reach it, hence the scroll and the wait.
        rows.scrollToPosition(position);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getLayoutManager().findViewByPosition(position) != null;
            }
        });
        View row = rows.getLayoutManager().findViewByPosition(position);
        // Left and top are in the RecyclerView's own coordinates, so the point is the row's centre
        // as the RecyclerView receives touches.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
