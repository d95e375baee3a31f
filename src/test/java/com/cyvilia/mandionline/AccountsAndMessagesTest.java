/*
 * Exercises the ledger, cheque, message and push-notification screens under Robolectric, after
 * creating deals and offers through the same ApiInterface the app calls, so each screen has server
 * data to show. Each test logs in with home(), clicks drawer items and follows the activities
 * started from one screen to the next, comparing screen text with values read back from the API.
 * Screens load asynchronously, so the helpers poll conditions with waitFor and run queued
 * main-thread work with idle(). Push tests build FcmMessagingService directly, feed it data maps
 * made by push(), and find what it posted by notification title.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.cyvilia.mandionline.activities.BidDetails;
import com.cyvilia.mandionline.activities.ChequeHelper;
import com.cyvilia.mandionline.activities.LadgerActivity;
import com.cyvilia.mandionline.activities.LadgerActivityUrdu;
import com.cyvilia.mandionline.activities.LedgerHelper;
import com.cyvilia.mandionline.activities.LedgerSummary;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.MyOrderDetailsUrdu;
import com.cyvilia.mandionline.activities.Negotiation;
import com.cyvilia.mandionline.activities.NotiHelper;
import com.cyvilia.mandionline.activities.NotificationDetails;
import com.cyvilia.mandionline.activities.Notifications;
import com.cyvilia.mandionline.activities.NotificationsQuotes;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductDetailsSell;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.SCPaymentDetails;
import com.cyvilia.mandionline.activities.SellHistroyDetails;
import com.cyvilia.mandionline.activities.TodayChequeActivity;
import com.cyvilia.mandionline.activities.sellHelper;
import com.cyvilia.mandionline.firbaseNotifications.FcmMessagingService;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.LedgerList;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ledger, cheques, messages and push; deals are set up by the app's API calls. */
public class AccountsAndMessagesTest extends AppTest {

    /**
     * Passed wherever a setup call takes attachments. Nothing here adds to it, so every call sends
     * no files.
     */
    private static final List<MultipartBody.Part> NO_FILES = new ArrayList<>();

    @Test
    public void ledgerListsTheDealEntriesAndOpensAServiceChargePayment() throws Exception {
        // Two deals exist for the rest of the test: the first is run through payment confirmation
        // and the second stops after invoicing. The badge, closing balance and the single row left
        // after the Pending filter are checked against this pair.
        int paid = deal(true);
        deal(false);
        ProductListActivity home = home("english", "seller1");
        home.findViewById(R.id.itemLadger).performClick();
        LedgerHelper helper = next(home, LedgerHelper.class);
        assertEquals("3", text(helper, R.id.scBadge));
        helper.findViewById(R.id.sc).performClick();
        LadgerActivity ledger = next(helper, LadgerActivity.class);
        final RecyclerView rows = loaded(ledger, R.id.recycler_View);
        // Read straight from the API so that the payment screen's amount can be compared with the
        // server's value for the entry at index 1, which is the row tapped below.
        List<LedgerList> held = api().getLadger("seller1", "sc", "all").execute().body().getLEDGERLIST();
        assertEquals("Service Charges Ledger", text(ledger, R.id.toolbar_title_notifications));
        assertEquals("Closing Balance Payable", text(ledger, R.id.txtClosingLable));
        assertEquals("-594", text(ledger, R.id.txtClosing));
        assertTrue(screenText(rows).contains("Deal # " + paid + " | Invoice #"));

        // The amount on SCPaymentDetails must equal the getSC amount fetched for the TID of
        // held.get(1), so the row order on screen must match the API's order.
        tapRow(rows, 1);
        SCPaymentDetails payment = started(ledger, SCPaymentDetails.class);
        assertEquals("PKR " + api().getSC(Integer.parseInt(held.get(1).getTID())).execute().body().getSCAMOUNT(), text(payment, R.id.txtSC));

        // The menu's "Pending" leaves out the entries of the completed deal.
        ledger.findViewById(R.id.btnMenu).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        // The list reloads after the popup's item at position 1 is chosen, so its adapter count is
        // polled until exactly one entry remains.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });

        helper.findViewById(R.id.summary).performClick();
        LedgerSummary summary = next(helper, LedgerSummary.class);
        // The summary fills in after its own request, so the text is polled until it equals the
        // "all" value the API returns for seller1.
        awaitText(summary, R.id.all, api().getLedgerSummary("seller1").execute().body().getAll());
        assertEquals("Total Amount Receivable", text(summary, R.id.allLable));
    }

    @Test
    public void urduLedgerRowOpensItsDeal() throws Exception {
        // Only the unpaid deal is created here, so the Urdu selling badge shows 1 and row 0 is
        // that deal.
        int id = deal(false);
        ProductListActivity home = home("urdu", "seller1");
        home.findViewById(R.id.itemLadger).performClick();
        LedgerHelper helper = next(home, LedgerHelper.class);
        assertEquals("1", text(helper, R.id.usellBadge));
        helper.findViewById(R.id.selling).performClick();
        LadgerActivityUrdu ledger = next(helper, LadgerActivityUrdu.class);
        RecyclerView rows = loaded(ledger, R.id.recycler_View);
        assertEquals("کھاتہ فروخت", text(ledger, R.id.toolbar_title_notifications));
        assertEquals("118750", text(ledger, R.id.txtClosing));
        assertTrue(screenText(rows).contains("معاہدہ # " + id));

        tapRow(rows, 0);
        // awaitIntent consumes the started intent, so the extras checked next are those of the row
        // tap: parent 2 and the deal serialized under "history".
        Intent opened = awaitIntent(ledger);
        assertOpens(SellHistroyDetails.class, opened);
        assertEquals(2, opened.getIntExtra("parent", 0));
        assertEquals(id, (int) ((SellHistoryModel) opened.getSerializableExtra("history")).getID());

        helper.findViewById(R.id.summary).performClick();
        LedgerSummary summary = next(helper, LedgerSummary.class);
        awaitText(summary, R.id.all, "118156");
        assertEquals("کل رقم واجب الوصول", text(summary, R.id.allLable));
    }

    /** The drawer refuses without "accounts"/"cheques"; "hideamts" hides amounts (push 7 refreshes the user). */
    @Test
    public void permissionsGateTheLedgerAndHideamtsHidesAmounts() throws Exception {
        // seller1sub starts without "accounts" and "cheques", so both drawer clicks must show the
        // error_perm toast; the toast is reset between them so the second assertion sees its own
        // toast.
        deal(false);
        ProductListActivity home = home("english", "seller1sub");
        String refused = home.getString(R.string.error_perm);
        home.findViewById(R.id.itemLadger).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        home.findViewById(R.id.itemCheques).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // After idle, the next started intent is expected to carry no component, so neither
        // refused click opened a screen.
        idle();
        assertNull(shadowOf(home).peekNextStartedActivity().getComponent());

        // The grant goes through the API, but the app only sees it once push type 7 makes it
        // reload the stored user, which is polled until its permission string contains "accounts".
        assertEquals("true", api().updateperm(text("seller1"), text("seller1sub"), text("sellingdeals,accounts,hideamts"), 1).execute().body());
        fcm().onMessageReceived(push("ntype", "7"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ComFunc.GetUser(RuntimeEnvironment.getApplication()).getPERMISSION().contains("accounts");
            }
        });
        // Resumes home again so the drawer check runs against the refreshed user before the ledger
        // is opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        home.findViewById(R.id.itemLadger).performClick();
        LedgerHelper helper = next(home, LedgerHelper.class);
        // With "hideamts" granted, the summary entry, the closing-balance block l3, each row's
        // amount and the closing figure shown in the Urdu ledger test must all be hidden.
        assertEquals(View.GONE, helper.findViewById(R.id.summary).getVisibility());
        helper.findViewById(R.id.selling).performClick();
        LadgerActivity ledger = next(helper, LadgerActivity.class);
        RecyclerView rows = loaded(ledger, R.id.recycler_View);
        assertEquals(View.GONE, ledger.findViewById(R.id.l3).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.txtAmount).getVisibility());
        assertFalse(screenText(rows).contains("118750"));
    }

    @Test
    public void chequesShowTheMaturedChequesReceivedAndPaidAndOpenTheirDeal() throws Exception {
        int id = deal(false);
        ProductListActivity home = home("english", "seller1");
        home.findViewById(R.id.itemCheques).performClick();
        ChequeHelper helper = next(home, ChequeHelper.class);
        // The single unpaid deal gives one received cheque, so the badge shows 1.
        assertEquals("1", text(helper, R.id.receivedBadge));
        helper.findViewById(R.id.received).performClick();
        TodayChequeActivity cheques = next(helper, TodayChequeActivity.class);
        RecyclerView banks = loaded(cheques, R.id.recycler_View);
        assertEquals("Received Mature Cheques", text(cheques, R.id.toolbar_title_notifications));
        // The expected closing figure is the TOTAL of the first bank group the API returns for
        // this seller, not a fixed number; the buyer's paid-cheque screen later must show the same
        // total.
        int total = api().getTodayCheques("seller1", "tdr", "bkwise").execute().body().get(0).getTOTAL();
        assertEquals(String.valueOf(total), text(cheques, R.id.txtClosing));
        assertTrue(screenText(banks).contains("Coastal Bank"));
        // Each bank row holds its own nested list of cheques; loaded waits for that inner adapter
        // before its first row is tapped.
        tapRow(loaded(banks.getChildAt(0), R.id.recycler_View), 0);
        Intent opened = awaitIntent(cheques);
        assertOpens(SellHistroyDetails.class, opened);
        assertEquals(id, (int) ((SellHistoryModel) opened.getSerializableExtra("history")).getID());

        // The same deal seen from the buyer side must open MyOrderDetailsUrdu with a
        // BuyHistoryModel of the same ID.
        home = switchTo(home, "urdu", "buyer1");
        home.findViewById(R.id.itemCheques).performClick();
        helper = next(home, ChequeHelper.class);
        assertEquals("1", text(helper, R.id.paidBadge));
        helper.findViewById(R.id.paid).performClick();
        cheques = next(helper, TodayChequeActivity.class);
        banks = loaded(cheques, R.id.recycler_View);
        assertEquals("ادا شدہ چیک تیار ہیں", text(cheques, R.id.toolbar_title_notifications));
        assertEquals(String.valueOf(total), text(cheques, R.id.txtClosing));
        tapRow(loaded(banks.getChildAt(0), R.id.recycler_View), 0);
        opened = awaitIntent(cheques);
        assertOpens(MyOrderDetailsUrdu.class, opened);
        assertEquals(id, (int) ((BuyHistoryModel) opened.getSerializableExtra("history")).getID());
    }

    @Test
    public void dealMessagesAreMarkedReadAndOpenTheDeal() throws Exception {
        int id = deal(false);
        ProductListActivity home = home("english", "seller1");
        home.findViewById(R.id.itemMessages).performClick();
        NotiHelper helper = next(home, NotiHelper.class);
        assertEquals("1", text(helper, R.id.sellBadge));
        helper.findViewById(R.id.selling).performClick();
        // Tab 0 groups messages by deal, so openMessage first checks and expands the group headed
        // with this deal number before opening its first message.
        NotificationDetails details = openMessage(next(helper, Notifications.class), 0, "Deal No " + id, "New Buying Request");
        // Opening the only message marks it read, so the unread count on the server drops to 0.
        assertEquals(0, (int) api().getNotificationCount("seller1").execute().body());
        details.findViewById(R.id.btnProceed).performClick();
        Intent opened = awaitIntent(details);
        assertOpens(SellHistroyDetails.class, opened);
        assertEquals(id, (int) ((SellHistoryModel) opened.getSerializableExtra("history")).getID());

        home = switchTo(home, "urdu", "buyer1");
        home.findViewById(R.id.itemMessages).performClick();
        helper = next(home, NotiHelper.class);
        assertEquals("2", text(helper, R.id.usellBadge));
        helper.findViewById(R.id.selling).performClick();
        // The buyer has two selling messages; opening the one in tab 1 leaves one unread, which
        // the count below checks.
        details = openMessage(next(helper, Notifications.class), 1, "ڈیل نمبر " + id, "بل موصول");
        assertEquals(1, (int) api().getNotificationCount("buyer1").execute().body());
        details.findViewById(R.id.btnProceed).performClick();
        opened = awaitIntent(details);
        assertOpens(MyOrderDetailsUrdu.class, opened);
        assertEquals(id, (int) ((BuyHistoryModel) opened.getSerializableExtra("history")).getID());
    }

    @Test
    public void offerMessagesOpenTheOffer() throws Exception {
        // ids[0] is the buy request and ids[1] the offer made on it.
        int[] ids = offer();
        ProductListActivity home = home("urdu", "buyer1");
        home.findViewById(R.id.itemMessages).performClick();
        NotiHelper helper = next(home, NotiHelper.class);
        assertEquals("1", text(helper, R.id.ubuyBadge));
        helper.findViewById(R.id.buying).performClick();
        // Quote messages are not grouped by deal, so no group is passed and the first row of tab 1
        // is opened directly.
        NotificationDetails details = openMessage(next(helper, NotificationsQuotes.class), 1, null, "نئی آفر");
        details.findViewById(R.id.btnProceed).performClick();
        Intent opened = awaitIntent(details);
        assertOpens(BidDetails.class, opened);
        assertEquals(ids[1], opened.getIntExtra("bid", 0));

        // Deactivating the offer as buyer1 gives seller1 an "Offer Rejected" message in tab 0,
        // which must still open BidDetails.
        assertEquals("true", api().deactiveoffer(text("buyer1"), ids[1]).execute().body());
        home = switchTo(home, "english", "seller1");
        home.findViewById(R.id.itemMessages).performClick();
        helper = next(home, NotiHelper.class);
        helper.findViewById(R.id.buying).performClick();
        details = openMessage(next(helper, NotificationsQuotes.class), 0, null, "Offer Rejected");
        details.findViewById(R.id.btnProceed).performClick();
        assertOpens(BidDetails.class, awaitIntent(details));
    }

    /** Types 1 and 9 post text, 2 and 3 fetch the deal; 3 needs "buyingdeals", which seller1sub lacks. */
    @Test
    public void pushMessagesPostNotificationsThatOpenTheirScreens() throws Exception {
        int id = deal(false);
        home("english", "seller1sub");
        FcmMessagingService fcm = fcm();
        // Each push is handled synchronously by onMessageReceived, and posted() then waits until a
        // notification with that title exists.
        fcm.onMessageReceived(push("ntype", "1", "title", "Deal update", "body", "Deal accepted"));
        assertOpens(Notifications.class, opens(posted("Deal update")));
        fcm.onMessageReceived(push("ntype", "9", "title", "Offer update", "body", "New offer"));
        assertOpens(NotificationsQuotes.class, opens(posted("Offer update")));
        fcm.onMessageReceived(push("ntype", "3", "title", "Bought", "body", "Buy side", "data-id", String.valueOf(id)));
        fcm.onMessageReceived(push("ntype", "2", "title", "Sold", "body", "Sell side", "data-id", String.valueOf(id)));
        Intent sold = opens(posted("Sold"));
        // notification() looks only once, without waiting; this check runs after "Sold", which was
        // sent after "Bought", has been posted.
        assertNull(notification("Bought"));

        // The Sold notification opens sellHelper, which is built with that exact intent and set up
        // so that it forwards to SellHistroyDetails for the deal.
        sellHelper forward = Robolectric.buildActivity(sellHelper.class, sold).setup().get();
        Intent opened = awaitIntent(forward);
        assertOpens(SellHistroyDetails.class, opened);
        assertEquals(id, (int) ((SellHistoryModel) opened.getSerializableExtra("history")).getID());
    }

    @Test
    public void pushTradeOfferAndNegotiationMessagesInUrdu() throws Exception {
        // A new process has no receivers: this library singleton outlives Robolectric's reset,
        // holding other tests' screens (one finished in onCreate has no list to reload).
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private, so reflection opens it; setting it to null makes the next
        // getInstance create a fresh manager with no old receivers.
        instance.setAccessible(true);
        instance.set(null, null);
        int[] ids = offer();
        home("urdu", "buyer1");
        final List<String> broadcasts = new ArrayList<>();
        // One receiver records every action of interest in arrival order, so later assertions only
        // check membership.
        IntentFilter filter = new IntentFilter("noti");
        filter.addAction("nigotiation");
        filter.addAction("change");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
        FcmMessagingService fcm = fcm();

        // Two type-0 pushes are sent: the one for data-id 99999 must post nothing, while the one
        // for trade 1 opens ProductDetails with product ID 1, and the "noti" broadcast must have
        // been sent.
        fcm.onMessageReceived(push("ntype", "0", "utitle", "u-gone", "ubody", "u0", "data-id", "99999"));
        fcm.onMessageReceived(push("ntype", "0", "utitle", "u-trade", "ubody", "u0", "data-id", "1"));
        Intent trade = opens(posted("u-trade"));
        assertOpens(ProductDetails.class, trade);
        assertEquals(1, ((Product) trade.getSerializableExtra("product")).getID());
        assertNull(notification("u-gone"));
        assertTrue(broadcasts.contains("noti"));

        fcm.onMessageReceived(push("ntype", "5", "utitle", "u-request", "ubody", "u5", "data-id", String.valueOf(ids[0])));
        assertOpens(ProductDetailsSell.class, opens(posted("u-request")));
        // Type 8 needs both ids: data-id is the request and data-id1 the offer, which becomes the
        // "bid" extra of BidDetails.
        fcm.onMessageReceived(push("ntype", "8", "utitle", "u-offer", "ubody", "u8", "data-id", String.valueOf(ids[0]),
                "data-id1", String.valueOf(ids[1])));
        Intent offer = opens(posted("u-offer"));
        assertOpens(BidDetails.class, offer);
        assertEquals(ids[1], offer.getIntExtra("bid", 0));

        // Type 10 carries the negotiation's parties; the opened Negotiation intent keeps the buyer
        // as an extra.
        fcm.onMessageReceived(push("ntype", "10", "utitle", "u-bargain", "ubody", "u10", "data-id", "2", "isnotify", "1",
                "isimg", "1", "seller", "seller1", "buyer", "buyer1"));
        Intent negotiation = opens(posted("u-bargain"));
        assertOpens(Negotiation.class, negotiation);
        assertEquals("buyer1", negotiation.getStringExtra("buyer"));
        // Type 6 is not checked for a notification; after idle both the "nigotiation" and "change"
        // broadcasts must have arrived.
        fcm.onMessageReceived(push("ntype", "6"));
        idle();
        assertTrue(broadcasts.contains("nigotiation"));
        assertTrue(broadcasts.contains("change"));
    }

    @Test
    public void firebaseTokenIsSentAtLoginAndDroppedAtLogout() {
        // The token arrives before anyone is logged in; it must reach the server for seller1 at
        // login and be gone after logout from the drawer.
        fcm().onNewToken("device-token-1");
        ProductListActivity home = home("english", "seller1");
        assertTrue(server.devices("seller1", "seller1").contains("device-token-1"));
        home.findViewById(R.id.itemLogOut).performClick();
        started(home, Login.class);
        assertFalse(server.devices("seller1", "seller1").contains("device-token-1"));
    }

    /** Home starts both; the poller posts new messages, and closing the app's task sets the user offline. */
    @Test
    public void homeStartsTheSessionServices() throws Exception {
        int id = deal(false);
        home("english", "seller1");
        // Started services are checked by the text of their names in the list Robolectric records.
        String services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().toString();
        assertTrue(services.contains(".NotificationService"));
        assertTrue(services.contains(".OnClearFromRecentService"));

        // Creating NotificationService starts its polling; the test waits for the message about
        // the deal, then destroys the service so it stops polling.
        ServiceController<NotificationService> poller = Robolectric.buildService(NotificationService.class).create();
        Intent message = opens(posted("New Buying Request"));
        poller.destroy();
        // The posted notification's intent is used to build NotificationDetails, whose message
        // must end with the deal number.
        NotificationDetails details = Robolectric.buildActivity(NotificationDetails.class, message).setup().get();
        assertTrue(text(details, R.id.txtDetailsMessage).endsWith("deal #" + id + "."));

        // STATUS 1 before the task is removed, then polled until 0, since the offline update
        // reaches the server asynchronously.
        assertEquals(1, (int) api().getsubusers("seller1", "seller1sub").execute().body().get(0).getSTATUS());
        ServiceController<OnClearFromRecentService> session = Robolectric.buildService(OnClearFromRecentService.class).create().startCommand(0, 1);
        // Removing the task must make the service stop itself, which the shadow records.
        session.get().onTaskRemoved(null);
        assertTrue(shadowOf(session.get()).isStoppedBySelf());
        session.destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                return api().getsubusers("seller1", "seller1sub").execute().body().get(0).getSTATUS() == 0;
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    private static ApiInterface api() {
        // Builds a new ApiInterface proxy from ApiClient's client on each call.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static RequestBody text(String s) {
        // Wraps a plain string as a RequestBody through ComFunc.cov1, as the multipart API calls
        // take their text fields.
        return ComFunc.cov1(s);
    }

    /** Setup by API: buyer1 buys 10 of trade 1 for cash, seller1 accepts and invoices; paid runs the deal to its end. */
    private static int deal(boolean paid) throws IOException {
        // Only the result of buy is checked; the other calls' responses are not read.
        ApiInterface api = api();
        RequestBody seller = text("seller1"), buyer = text("buyer1");
        assertEquals("true", api.buy(1, "cash", "buyer1", "buyer1", "10", null).execute().body());
        // Takes the first entry of seller1's sell history for trade 1 as the new deal's id.
        int id = api.getSellHistory(seller, 1, null, null).execute().body().get(0).getID();
        api.AcceptBuyRequest(seller, seller, id, 10).execute();
        api.uploadBill(seller, seller, id, 10, 500f, 0f, null, NO_FILES).execute();
        // When paid, seller confirmation, buyer confirmation and payment confirmation follow in
        // that order, taking the deal past invoicing.
        if (paid) {
            api.sellerconfirmation2(seller, seller, id, "17/12/2026", NO_FILES).execute();
            api.buyerConfirmation(buyer, buyer, id, 1, 5f, 0, null, 0, null, 0, null, NO_FILES).execute();
            api.paymentConfirmation(seller, seller, id, 5f, NO_FILES).execute();
        }
        return id;
    }

    /** Setup: seller1 offers on buyer1's buy request; returns the request and offer ids. */
    private static int[] offer() throws IOException {
        ApiInterface api = api();
        // The first buy request returned by productSell receives the offer.
        int request = api.productSell().execute().body().get(0).getID();
        api.savequote(request, 1, 1, 2, 2, 0, 0, 1, 0, text("2023-24"), 1, 1, 10, 100, 50f, text("kg"), 1, 9000f, null, null,
                text("seller1"), text("seller1"), text("48 hours"), NO_FILES).execute();
        // The offer id is read back as the first quote on that request.
        return new int[]{request, api.getSingleQute(request).execute().body().getQUOTES().get(0).getID()};
    }

    /** loginAs; screens that finished are destroyed, as the system does (one holds a receiver). */
    private ProductListActivity home(String language, String user) {
        ProductListActivity home = loginAs(language, user);
        // Finishing activities in the CREATED or RESUMED stage get onDestroy called on them, then
        // idle runs any work that destroying posts.
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.RESUMED}) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (a.isFinishing()) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                }
            }
        }
        idle();
        return home;
    }

    /** Logs out by the drawer, then in as another (loginAs needs no starts left over). */
    private ProductListActivity switchTo(ProductListActivity home, String language, String user) {
        // Logging out must start Login; that start is consumed and the queue cleared, so later
        // waits on home do not stop at leftover starts.
        home.findViewById(R.id.itemLogOut).performClick();
        assertOpens(Login.class, awaitIntent(home));
        shadowOf(home).clearNextStartedActivities();
        return home(language, user);
    }

    private static FcmMessagingService fcm() {
        // A fresh service is built and created on each call, so no handler state carries over
        // between calls.
        return Robolectric.buildService(FcmMessagingService.class).create().get();
    }

    /**
     * Arguments are read as key/value pairs: push("ntype", "7") adds one entry, and an odd count
     * throws at data[i + 1].
     */
    private static RemoteMessage push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.example");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        return message.build();
    }

    /**
     * Returns the first posted notification whose title matches, or null when none does;
     * String.valueOf turns a missing title into "null" instead of throwing.
     */
    private static Notification notification(String title) {
        Object manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf((NotificationManager) manager).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /**
     * Polls until the title is posted, then looks it up again, so the result is never null.
     */
    private static Notification posted(final String title) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notification(title) != null;
            }
        });
        return notification(title);
    }

    /**
     * Compares only the class name of the intent's component; an intent with no component throws
     * here.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns the intent saved in the notification's PendingIntent, which is what tapping it would
     * open.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Taps a tab's first message (in its deal group, if given): it is read and its details open. */
    private static NotificationDetails openMessage(Activity screen, int tab, String group, String header) {
        // Runs pending work first so the screen's fragments exist; the tab index is used as the
        // index into the fragment manager's list.
        idle();
        Fragment page = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = loaded(page.getView(), R.id.recycler_View1);
        if (group != null) {
            View row = list.getChildAt(0);
            assertEquals(group, ((TextView) row.findViewById(R.id.txtDealNo)).getText().toString());
            // Clicking the group's View expands it, and after idle the group's own nested list
            // becomes the list whose first row is opened.
            row.findViewById(R.id.View).performClick();
            idle();
            list = (RecyclerView) row.findViewById(R.id.recyclerView);
        }
        // The row's header is checked before the click and again on the opened details screen, so
        // both must show the same text.
        assertEquals(header, ((TextView) list.getChildAt(0).findViewById(R.id.txtHeader)).getText().toString());
        list.getChildAt(0).performClick();
        NotificationDetails details = started(screen, NotificationDetails.class);
        assertEquals(header, text(details, R.id.txtDetailsHeader));
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(final Activity activity, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /**
     * Advances the main looper by 100 ms, running everything due in that span, including delayed
     * posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView loaded(Activity activity, int id) {
        return loaded(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView loaded(View view, int id) {
        // Waits until an adapter is set, then runs an idle pass so rows are laid out before
        // getChildAt or tapRow is used.
        final RecyclerView list = (RecyclerView) view.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        idle();
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre in the list's coordinates: a row at left 0 and width 720 gives
        // x 360.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends down and up at the same point 10 ms apart with one shared down time, so the list
        // handles them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for a started activity (home's permission request is none). */
    private static void awaitStart(final Activity from) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Intents without a component are not counted as a started screen, so the wait
                // continues past them.
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && next.getComponent() != null;
            }
        });
    }

    private static Intent awaitIntent(Activity from) {
        awaitStart(from);
        // getNextStartedActivity removes the intent, so the next wait on this activity sees only
        // later starts.
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Waits for the start, then hands the screen class to next to obtain the new activity.
        awaitStart(from);
        return next(from, type);
    }
}
