/*
 * Drives the trade screens end to end under Robolectric. Each test logs in as an English or Urdu
 * buyer or seller, waits for the home feed and taps a trade row by its text. It then works the
 * share button's popup menu, the buy forms, the negotiation threads or the seller's price change
 * and close. Results are checked in screen text, toasts, dialog titles and started intents, and
 * some also through the app's own API client. The helpers share Robolectric's global state: the
 * latest dialog, which is reset so checks see only new dialogs, and the latest popup window. They
 * poll with waitFor, idle the main looper after each action and send synthetic touch events for
 * taps and long presses.
 */
package com.cyvilia.mandionline;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.BuyCash;
import com.cyvilia.mandionline.activities.BuyHistory;
import com.cyvilia.mandionline.activities.CreditBuy;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.Negotiation;
import com.cyvilia.mandionline.activities.NegotiationList;
import com.cyvilia.mandionline.activities.NegotiationProductList;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.models.NegotiationModel;
import com.cyvilia.mandionline.models.SellHistoryModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trade's details and share menu, buying it for cash or on credit, negotiating its
 * price, and the seller changing its price or closing it.
 */
public class TradeTest extends AppTest {

    /** A buyer sees the trade, its picture, both prices, the buy buttons and shares its link. */
    @Test
    public void buyerSeesTradeAndSharesItsLink() {
        ProductDetails details = openTrade(loginAs("english", "buyer1"), "Basmati");
        String text = screenText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("Basmati Super Kernel(8.3mm)") && text.contains("9,500") && text.contains("9,800"));
        assertTrue(text, text.contains("Cash Buy") && text.contains("Credit Buy") && text.contains("Steam"));
        // The seller test expects the trade-life label, so its absence here shows the buyer's view
        // of the same trade.
        assertEquals(View.GONE, details.findViewById(R.id.txtTradeLife).getVisibility());

        ViewPager pager = details.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The pager is both the view that receives the touch and the view whose middle is aimed
        // at.
        tap(pager, pager);
        // The zoom popup's pager must hold as many pictures as the details pager, one here.
        ViewPager zoom = latestPopup().getContentView().findViewById(R.id.pager_popup);
        assertEquals(1, zoom.getAdapter().getCount());

        // share requires exactly these two menu items in this order and returns the text handed to
        // the chooser.
        String shared = share(details, "SHARE TRADE", "BARGAIN");
        // The shared text carries the raw price with a decimal, 9500.0, while the screen shows it
        // grouped as 9,500.
        assertTrue(shared, shared.startsWith("Basmati Super Kernel 8.3mm Steam @Pkr 9500.0/40kg"));
        assertTrue(shared, shared.endsWith("/buy/trade-details/1"));
    }

    /** The seller sees the own trade in Urdu: its life, no buy buttons, the seller menu, the Urdu share text; bargaining lists the buyers. */
    @Test
    public void sellerSeesOwnTradeInUrdu() {
        ProductDetails details = openTrade(loginAs("urdu", "seller1"), "باسمتی");
        String text = screenText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("باسمتی سپر کرنل") && text.contains("ٹرید معیاد") && text.contains("ذخیرہ مقام"));
        // The seller's own trade hides the whole buy button row.
        assertEquals(View.GONE, details.findViewById(R.id.buttonsLayout).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.creditPriceParent).getVisibility());

        // The seller gets four items: position 0 shares, 1 bargains, 2 closes and 3 changes the
        // price, the positions later passed to menu and changeRate.
        String shared = share(details, "شئیر آئٹم", "کمی بیشی", "ٹریڈ بند کریں", " نرخ میں تبدیلی");
        assertTrue(shared, shared.contains("باسمتی سپر کرنل") && shared.contains("روپے") && shared.endsWith("/buy/trade-details/1"));
        // For the seller, position 1 leads to the list of bargaining buyers, not to a single
        // thread as it does for the buyer.
        menu(details, 1);
        next(details, NegotiationList.class);
    }

    /** Credit prices show only to a login with the cash-and-credit visibility permission. */
    @Test
    public void creditPricesFollowTheVisibilityPermission() {
        ProductDetails details = openTrade(loginAs("english", "seller1sub"), "Basmati");
        assertEquals(View.GONE, details.findViewById(R.id.creditPriceParent).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.creditPriceParent1kg).getVisibility());
        String text = screenText(details.getWindow().getDecorView());
        // The buyer test shows 9,800 as the credit figure of this trade, so its absence proves the
        // figure itself is hidden, not only its containers.
        assertTrue(text, text.contains("9,500") && !text.contains("9,800"));
    }

    /** A cash buy sends the request; the deal shows in the buyer's buying deals and the seller's selling deals. */
    @Test
    public void cashBuyMakesADealForBothSides() throws Exception {
        ProductDetails details = openTrade(loginAs("english", "buyer1"), "Basmati");
        details.findViewById(R.id.btnCashBuy).performClick();
        BuyCash buy = next(details, BuyCash.class);
        ((EditText) buy.findViewById(R.id.txtQty)).setText("12");
        buy.findViewById(R.id.btnBuy).performClick();
        // The first confirm answers the buy's question dialog; the second closes the result dialog
        // once its title reads "Request sent".
        confirmUntil("Request sent");
        final BuyHistory history = next(buy, BuyHistory.class);
        // The history loads after the screen opens, so the test polls until the product name
        // appears.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(history.getWindow().getDecorView()).contains("Basmati Super Kernel");
            }
        });

        // The seller's side is read straight from the API: the user goes as a plain-text part,
        // page 1, with the last two arguments passed as null.
        List<SellHistoryModel> selling = api().getSellHistory(text("seller1"), 1, null, null).execute().body();
        // Exactly one deal is expected, the 12-unit cash buy just made.
        assertEquals(1, selling.size());
        assertEquals("buyer1", selling.get(0).getBUYER());
        assertEquals(Integer.valueOf(12), selling.get(0).getQTY());
        assertEquals("cash", selling.get(0).getTPNAME());
    }

    /** A credit buy in Urdu sends its quantity and due days. */
    @Test
    public void creditBuyInUrdu() throws Exception {
        ProductDetails details = openTrade(loginAs("urdu", "buyer1"), "باسمتی");
        details.findViewById(R.id.btnCreditBuy).performClick();
        CreditBuy buy = next(details, CreditBuy.class);
        // The due-days field opens prefilled with 30, the top of the range the form accepts.
        assertEquals("30", ((EditText) buy.findViewById(R.id.txtddays)).getText().toString());
        ((EditText) buy.findViewById(R.id.txtQty)).setText("10");
        ((EditText) buy.findViewById(R.id.txtddays)).setText("20");
        buy.findViewById(R.id.btnBuy).performClick();
        confirmUntil("درخواست بھیج دی گئی ہے");
        next(buy, BuyHistory.class);

        SellHistoryModel deal = api().getSellHistory(text("seller1"), 1, null, null).execute().body().get(0);
        assertEquals("credit", deal.getTPNAME());
        assertEquals(Integer.valueOf(10), deal.getQTY());
        // Due days are checked through the single-deal call, looked up by the deal's ID for the
        // seller.
        assertEquals(20, api().getSingleSellHistory(deal.getID(), "seller1").execute().body().getProduct().getDUEDAYS());
    }

    /** The buy forms refuse an empty field, less than the minimum order and due days out of range. */
    @Test
    public void buyFormsCheckQuantityAndDueDays() {
        ProductDetails details = openTrade(loginAs("english", "buyer1"), "Basmati");
        details.findViewById(R.id.btnCreditBuy).performClick();
        CreditBuy credit = next(details, CreditBuy.class);
        EditText qty = credit.findViewById(R.id.txtQty), days = credit.findViewById(R.id.txtddays);
        // The quantity is still empty, which gives the required-fields message before any range
        // check.
        credit.findViewById(R.id.btnBuy).performClick();
        assertEquals("all fields are required", ShadowToast.getTextOfLatestToast());
        // 9 is one below the 10-unit minimum named in the message.
        qty.setText("9");
        credit.findViewById(R.id.btnBuy).performClick();
        assertEquals("Minimum order is 10 Unit", ShadowToast.getTextOfLatestToast());
        qty.setText("10");
        // With the quantity at the minimum of 10, only the due days can fail: 31 and then 0 fall
        // just outside 1 to 30.
        days.setText("31");
        credit.findViewById(R.id.btnBuy).performClick();
        assertEquals("Credit days must be from 1 to 30", ShadowToast.getTextOfLatestToast());
        days.setText("0");
        credit.findViewById(R.id.btnBuy).performClick();
        assertEquals("Credit days must be from 1 to 30", ShadowToast.getTextOfLatestToast());
        // No refused submission may open the confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        details.findViewById(R.id.btnCashBuy).performClick();
        BuyCash cash = next(details, BuyCash.class);
        ((EditText) cash.findViewById(R.id.txtQty)).setText("0");
        cash.findViewById(R.id.btnBuy).performClick();
        assertEquals("Minimum order is 10 Unit", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The buyer bargains from the trade and removes an own offer; the seller finds it through the
     * drawer's Bargain list in Urdu, answers and accepts it; the buyer sees the seller's offer and
     * cannot remove it.
     */
    @Test
    // Robolectric measures text taller than a phone does: a tall screen leaves the thread room for two rows.
    @Config(qualifiers = "h1200dp")
    public void buyerAndSellerNegotiate() throws Exception {
        ProductListActivity home = loginAs("english", "buyer1");
        ProductDetails details = openTrade(home, "Basmati");
        menu(details, 1);
        Negotiation buyer = next(details, Negotiation.class);
        // Two cash offers of 15 units each. Each call waits for the thread to grow by one row, so
        // the second sees two rows.
        offer(buyer, R.id.cash, "9400", null, "15");
        offer(buyer, R.id.cash, "9300", null, "15");
        RecyclerView rows = buyer.findViewById(R.id.recycler_View);
        // Row 1 is the later offer, the 9300 one.
        assertTrue(rowText(rows, 1).contains("Bargaining Offer By You"));
        // A long press on the buyer's own offer asks to remove it; confirmUntil confirms and then
        // closes the "removed" result.
        longPress(rows, rows.getChildAt(1));
        confirmUntil("removed");
        waitForRows(rows, 1);
        // Only the first offer remains.
        assertTrue(rowText(rows, 0), rowText(rows, 0).contains("Cash Price 9400"));

        // logOut returns to Login, so the next loginAs starts a fresh session as the seller.
        logOut(home);
        ProductListActivity sellerHome = loginAs("urdu", "seller1");
        sellerHome.findViewById(R.id.itemBargain).performClick();
        NegotiationProductList products = next(sellerHome, NegotiationProductList.class);
        RecyclerView traded = products.findViewById(R.id.recycler_View);
        // The seller's bargain products load asynchronously, so the test waits for the trade's row
        // before tapping it.
        waitFor(rowShows(traded, "باسمتی"));
        tap(traded, row(traded, "باسمتی"));
        NegotiationList buyers = next(products, NegotiationList.class);
        RecyclerView buyerRows = buyers.findViewById(R.id.recycler_View);
        waitForRows(buyerRows, 1);
        // Only one buyer has bargained on this trade, so its row is the only one.
        tap(buyerRows, buyerRows.getChildAt(0));
        Negotiation seller = next(buyers, Negotiation.class);
        RecyclerView thread = seller.findViewById(R.id.recycler_View);
        waitForRows(thread, 1);
        assertTrue(rowText(thread, 0).contains("خرید کنندہ کی طرف سے کمی بیشی"));
        // The reset lets the assertion below see only a dialog opened by the long press.
        ShadowDialog.reset();
        longPress(thread, thread.getChildAt(0));
        assertNull("the buyer's offer is not the seller's to remove", ShadowDialog.getLatestDialog());
        // Cash and credit with only a credit price of 9700; offer leaves the cash field as the
        // screen filled it and sets the due days to 20.
        offer(seller, R.id.cashNcredit, null, "9700", "15");
        assertTrue(rowText(thread, 1).contains("آپ کی طرف سے کمی بیشی"));

        // The image on row 0, the buyer's offer, accepts it; one confirm leads back to home.
        thread.getChildAt(0).findViewById(R.id.img).performClick();
        confirm();
        next(seller, ProductListActivity.class);
        List<NegotiationModel> saved = api().getNegotiations("buyer1", 1, "list").execute().body();
        // Acceptance is stored as REACTION 1 on the buyer's negotiation.
        assertEquals(Integer.valueOf(1), saved.get(0).getREACTION());

        logOut(sellerHome);
        details = openTrade(loginAs("english", "buyer1"), "Basmati");
        menu(details, 1);
        RecyclerView again = next(details, Negotiation.class).findViewById(R.id.recycler_View);
        // The buyer's thread now holds its remaining offer and the seller's reply.
        waitForRows(again, 2);
        assertTrue(rowText(again, 1), rowText(again, 1).contains("Bargaining Offer By Seller") && rowText(again, 1).contains("Credit Price 9700"));
        ShadowDialog.reset();
        longPress(again, again.getChildAt(1));
        assertNull("the seller's offer is not the buyer's to remove", ShadowDialog.getLatestDialog());
    }

    /** The seller changes the price from the trade's menu; the home feed it returns to shows the new price. */
    @Test
    public void sellerChangesPrice() {
        ProductDetails details = openTrade(loginAs("english", "seller1"), "Basmati");
        // A cash-only change: the credit price and due days are left untouched because credit is
        // null.
        View popup = changeRate(details, R.id.cash, "9000", null, null);
        popup.findViewById(R.id.btnSubmit).performClick();
        confirmUntil("Price Changed");
        // After the "Price Changed" result closes, the details screen goes back to home.
        ProductListActivity home = next(details, ProductListActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler_View);
        waitFor(rowShows(list, "Basmati"));
        String row = screenText(row(list, "Basmati"));
        // The row shows the new price grouped as 9,000 and no credit part, because the payment
        // type is cash only.
        assertTrue(row, row.contains("PKR 9,000 (Cash)") && !row.contains("Credit"));
    }

    /** The seller closes the trade in Urdu; the home feed no longer lists it once reloaded. */
    @Test
    public void sellerClosesTradeInUrdu() throws Exception {
        ProductListActivity home = loginAs("urdu", "seller1");
        ProductDetails details = openTrade(home, "گندم دانہ");
        // Position 2 on the seller's menu closes the trade.
        menu(details, 2);
        confirmUntil("ٹریڈ بند ہو گئ ہے");

        // Back on home, as the system resumes it, the seller pulls its list to reload it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        // The current adapter is kept so the reload can be detected when the list gets a new
        // adapter object.
        final Object before = list.getAdapter();
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it and
        // onRefresh is called as a pull gesture would call it, without simulating the drag.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(home.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        // Basmati still being listed proves the reload finished, so the wheat row's absence means
        // the trade closed, not that nothing loaded.
        assertNotNull(row(list, "باسمتی"));
        assertNull(row(list, "گندم دانہ"));
    }

    /** Closing needs the close permission; a price change needs every field its payment type shows. */
    @Test
    public void sellerMenuChecksPermissionAndFields() {
        ProductDetails details = openTrade(loginAs("english", "seller1sub"), "Basmati");
        menu(details, 2);
        // The close is refused with a toast before any confirmation dialog.
        assertEquals("You do not have permission for this.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Cash payment with an empty cash price.
        View popup = changeRate(details, R.id.cash, "", null, null);
        popup.findViewById(R.id.btnSubmit).performClick();
        assertEquals("all fields are required", ShadowToast.getTextOfLatestToast());
        // Cash and credit with both prices filled but empty due days; each field the type shows is
        // required.
        popup = changeRate(details, R.id.cashNcredit, "9000", "9300", "");
        popup.findViewById(R.id.btnSubmit).performClick();
        assertEquals("all fields are required", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- helpers

    /** Waits for home's feed, then taps the row that shows the given text. */
    private ProductDetails openTrade(final ProductListActivity home, final String name) {
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, name) != null;
            }
        });
        tap(list, row(list, name));
        // Clears dialogs from before the trade opened, so later null-dialog checks see only what
        // the trade screen opens.
        ShadowDialog.reset();
        return next(home, ProductDetails.class);
    }

    /** Opens the trade's menu, checks its items and picks the first (share); returns the shared text. */
    private static String share(ProductDetails details, String... items) {
        // A position of -1 opens the popup without picking an item.
        ListView menu = menu(details, -1);
        assertEquals(items.length, menu.getAdapter().getCount());
        for (int i = 0; i < items.length; i++) {
            // getView builds each item's view on its own, so every item is checked even if the
            // popup has not laid it out.
            assertTrue(screenText(menu.getAdapter().getView(i, null, menu)).contains(items[i]));
        }
        // Item 0 is share, clicked through its laid-out child.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // Sharing starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the trade's menu (the share button) and picks the item at position, if any. */
    private static ListView menu(ProductDetails details, int position) {
        details.findViewById(R.id.btnShare).performClick();
        // Idling lets the popup show before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content view is the menu's ListView itself.
        ListView menu = (ListView) latestPopup().getContentView();
        if (position >= 0) {
            // The click goes by position alone, with no item view and an id equal to the position.
            menu.performItemClick(null, position, position);
        }
        return menu;
    }

    /** Opens the seller menu's price change and fills its popup. */
    private static View changeRate(ProductDetails details, int payment, String cash, String credit, String days) {
        // Position 3 on the seller's menu opens the price-change popup.
        menu(details, 3);
        View popup = latestPopup().getContentView();
        ((RadioButton) popup.findViewById(payment)).setChecked(true);
        ((EditText) popup.findViewById(R.id.txtChangeRate)).setText(cash);
        // Credit and due days are filled only when a credit price is given; days may be empty to
        // test the required check.
        if (credit != null) {
            ((EditText) popup.findViewById(R.id.txtChangeRate1)).setText(credit);
            ((EditText) popup.findViewById(R.id.txtddays)).setText(days);
        }
        return popup;
    }

    private static Callable<Boolean> rowShows(final RecyclerView list, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, text) != null;
            }
        };
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow tracks the most recently shown popup window, whichever
        // screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the offer form of a negotiation thread, sends it and waits for the list to show it. */
    private static void offer(Negotiation screen, int payment, String cash, String credit, String qty) {
        final RecyclerView rows = screen.findViewById(R.id.recycler_View);
        // The thread's adapter can arrive after the screen opens, and its count is needed below.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // The count before sending, so the wait below expects exactly one more row.
        int before = rows.getAdapter().getItemCount();
        View form = screen.findViewById(R.id.fields_parent);
        ((RadioButton) form.findViewById(payment)).setChecked(true);
        if (cash != null) {
            ((EditText) form.findViewById(R.id.txtChangeRate)).setText(cash);
        }
        // A credit price also fills the due days, always with 20.
        if (credit != null) {
            ((EditText) form.findViewById(R.id.txtChangeRate1)).setText(credit);
            ((EditText) form.findViewById(R.id.txtddays)).setText("20");
        }
        ((EditText) form.findViewById(R.id.txtQty)).setText(qty);
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRows(rows, before + 1);
    }

    private static void waitForRows(final RecyclerView rows, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter's count and the laid-out children must both match, so child indices
                // used by rowText cover every row; a short screen lays out fewer children.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.getChildCount() == count;
            }
        });
    }

    private static String rowText(RecyclerView rows, int i) {
        // i indexes laid-out children, which matches the adapter position only while all rows fit
        // from the top.
        return screenText(rows.getChildAt(i));
    }

    /** Logs out through home's drawer. */
    private void logOut(final ProductListActivity home) {
        // Drains intents home started earlier, so the wait below sees only the one the logout
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home started before (its permission request) is not the logout's
        }
        home.findViewById(R.id.itemLogOut).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so next can still take it and expect Login.
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        next(home, Login.class);
        // Dialogs from the old session must not satisfy later checks.
        ShadowDialog.reset();
    }

    /** Taps the latest dialog's confirm button until its title reads the given text, then taps it once more. */
    private static void confirmUntil(final String title) {
        // The first confirm answers the question dialog; the awaited title belongs to the result
        // dialog that follows, which the second confirm closes.
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(dialogTitle());
            }
        });
        confirm();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.confirm_button).performClick();
        // Idling runs work the click posted, such as showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    private static ApiInterface api() {
        // The tests query the server through the app's own API client rather than a separate one.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static RequestBody text(String value) {
        // Wraps a value as a plain-text request body, the form the API takes for the user
        // argument.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The row that shows the text, scrolling the list to each position in turn. */
    private static View row(RecyclerView list, String text) {
        // A list with no adapter yet gives null, which callers treat as the row not being shown.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            // Scrolling to p and idling lays out that position, then every laid-out child is
            // checked, not only p.
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (screenText(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static void tap(View parent, View child) {
        // A 50 ms hold, well short of the long-press timeout, reads as a tap.
        touch(parent, child, 50);
    }

    private static void longPress(View parent, View child) {
        // Holding 200 ms past the long-press timeout lets the long-press callback fire while the
        // looper idles.
        touch(parent, child, ViewConfiguration.getLongPressTimeout() + 200);
    }

    /** A finger down on the child's middle, held for the given time, then up. */
    private static void touch(View parent, View child, long hold) {
        // The child's left and top are relative to its parent, so this is the child's middle in
        // the parent's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        // Both events share the down time t; the up event is stamped t plus hold.
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor advances the main looper's clock by the hold, running delayed callbacks such as
        // long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up event runs the click the view posts on release.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
