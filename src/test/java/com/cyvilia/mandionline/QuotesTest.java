/*
 * Robolectric tests of buy requests and the selling offers made against them: a seller browses
 * requests and sends offers in English and Urdu, and a buyer reviews an offer, then buys for cash
 * or on credit or rejects it and closes the request. Most tests seed state through the app's API
 * client, postOffer adding one offer as the form would, then log in, click through the screens,
 * and check both the views and the server. row forces the RecyclerView to lay out until a position
 * has a holder, and tap sends down and up on that row. save and confirm step through the
 * SweetAlert dialogs, waiting past the progress state and returning the answer's text.
 */
package com.cyvilia.mandionline;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.BidDetails;
import com.cyvilia.mandionline.activities.BuyCashOffer;
import com.cyvilia.mandionline.activities.BuyHistory;
import com.cyvilia.mandionline.activities.CreditBuyOffer;
import com.cyvilia.mandionline.activities.MyBuyingQuotes;
import com.cyvilia.mandionline.activities.MyBuyingTrades;
import com.cyvilia.mandionline.activities.MySellingQuotes;
import com.cyvilia.mandionline.activities.MySellingTrades;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductDetailsSell;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.QuotsHelper;
import com.cyvilia.mandionline.activities.SellingProductList;
import com.cyvilia.mandionline.activities.SendQoute;
import com.cyvilia.mandionline.activities.SendQouteUrdu;
import com.cyvilia.mandionline.activities.TradeHelper;
import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.QuoteModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy requests and the selling offers (quotes) on them: browsing, offering, reviewing and buying
 * from an offer, and the member's own trades and quotes lists.
 */
public class QuotesTest extends AppTest {

    /** The camera permission that home asks for is granted, as a person would. */
    @Before
    public void grantCamera() {
        // Granted before each test, so screens that check the camera permission run without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The drawer lists the open buy requests with their count-down; a row opens its details. */
    @Test
    public void browseBuyRequests() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemSellProduct).performClick();
        SellingProductList list = next(home, SellingProductList.class);
        RecyclerView rows = list.findViewById(R.id.recycler_View_sell);
        // The row at adapter position 1 is the open request checked here.
        String row = screenText(row(rows, 1));
        // Only the count-down's prefix is checked, because its minutes and seconds change while
        // the test runs.
        assertTrue(row, row.contains("Sella 1121") && row.contains("5000 KG") && row.contains("Buying Trade Expires in 1d 23:"));
        tap(rows, 1);
        String details = screenText(next(list, ProductDetailsSell.class).findViewById(R.id.activity_product_details));
        // The details must show the cash offer action and no "Credit" line standing alone.
        assertTrue(details, details.contains("Sella 1121") && details.contains("BUYING TRADE EXPIRES IN 1d 23:")
                && details.contains("Send Offer") && !details.contains("\nCredit\n"));
    }

    /** A seller sends an offer with a picture on a buy request; a second offer on it is refused. */
    @Test
    public void sendOffer() throws Exception {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemSellProduct).performClick();
        SellingProductList list = next(home, SellingProductList.class);
        tap((RecyclerView) list.findViewById(R.id.recycler_View_sell), 1);
        ProductDetailsSell details = next(list, ProductDetailsSell.class);
        details.findViewById(R.id.btnCashBuy).performClick();
        // The offer form starts only after a server call answers, so startedFrom waits for it.
        SendQoute form = startedFrom(details, SendQoute.class);
        fillOffer(form);
        assertEquals("Selling Offer\nYou have successfully sent your selling offer.\nOk\n", save(form));

        ProductSellModel request = api().productSell().execute().body().get(0);
        QuoteModel offer = api().getSingleQute(request.getID()).execute().body().getQUOTES().get(0);
        assertEquals("seller1", offer.getSELLER());
        // The quantity of 100 and the picture come from fillOffer; the image path shows the upload
        // was stored under /files/.
        assertEquals(100, offer.getQTY());
        assertTrue(offer.getIMAGES().get(0).contains("/files/"));

        // A second try shows a dialog instead of the form, and no activity is started.
        details.findViewById(R.id.btnCashBuy).performClick();
        waitFor(dialogShown());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You have already placed your selling offer against this buying quote."));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** Offer form rules: the form refuses missing fields and a quantity over the request's weight. */
    @Test
    public void offerFormRules() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemSellProduct).performClick();
        SellingProductList list = next(home, SellingProductList.class);
        tap((RecyclerView) list.findViewById(R.id.recycler_View_sell), 1);
        ProductDetailsSell details = next(list, ProductDetailsSell.class);
        details.findViewById(R.id.btnCashBuy).performClick();
        SendQoute form = startedFrom(details, SendQoute.class);
        // Saving an empty form is refused with a toast.
        form.findViewById(R.id.btnNextPage9).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        type(form, R.id.txtTotalWeightAndPacking, "50");
        // With 50 per pack, 101 packs makes 5050, more than the request's 5000 KG, so the quantity
        // is refused and txtweight stays empty.
        type(form, R.id.txtQty, "101");
        assertEquals("quantity exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.txtweight)).getText().toString());
        // Setting the pack weight to 0 clears the quantity already typed.
        type(form, R.id.txtTotalWeightAndPacking, "0");
        assertEquals("", ((TextView) form.findViewById(R.id.txtQty)).getText().toString());
    }

    /** In Urdu: home's More lists the requests, and SendQouteUrdu sends the offer once. */
    @Test
    public void offerInUrdu() throws Exception {
        ProductListActivity home = loginAs("urdu", "seller1");
        // The More button on home's first row opens the same request list that the drawer opens.
        row((RecyclerView) home.findViewById(R.id.recycler_View), 0).findViewById(R.id.btnMore).performClick();
        SellingProductList list = next(home, SellingProductList.class);
        RecyclerView rows = list.findViewById(R.id.recycler_View_sell);
        assertTrue(screenText(row(rows, 1)).contains("سیلا 1121"));
        tap(rows, 1);
        ProductDetailsSell details = next(list, ProductDetailsSell.class);
        details.findViewById(R.id.btnCashBuy).performClick();
        SendQouteUrdu form = startedFrom(details, SendQouteUrdu.class);
        fillOffer(form);
        assertTrue(save(form).contains("آپ نے اپنی آفر برائے فروخت کامیابی سے بھیج دی ہے۔"));
        // One selling quote on the server shows the Urdu form sent the offer once.
        assertEquals(1, api().mySellingQuotes("seller1").execute().body().size());

        details.findViewById(R.id.btnCashBuy).performClick();
        waitFor(dialogShown());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("آپ نے پہلے ہی اس تجارت خریداری کیلئے اپنی فروخت کی آفر لگا دی ہے۔"));
    }

    /** The buyer opens an offer on the request and buys from it for cash; the deal shows on both sides. */
    @Test
    public void buyFromOffer() throws Exception {
        postOffer();
        BidDetails bid = openOffer(openRequest("english"));
        String offer = screenText(bid.findViewById(R.id.activity_product_details));
        // 100 packs of 50 from postOffer give the offered 5000 KG; the 9000 cash price is shown
        // with a grouping separator.
        assertTrue(offer, offer.contains("Offered Weight\n5000 KG") && offer.contains("9,000"));
        // The offered quantity is accepted before the cash buy button is pressed.
        bid.findViewById(R.id.btnacceptQty).performClick();
        bid.findViewById(R.id.btnCashBuy).performClick();
        BuyCashOffer buy = next(bid, BuyCashOffer.class);
        assertTrue(screenText(buy.findViewById(R.id.txtQty)).contains("100 Bags (5000 KG)"));
        buy.findViewById(R.id.btnBuy).performClick();
        // The question is confirmed, and the answer's title confirms the deal was accepted.
        assertEquals("Offer accepted", confirm());
        BuyHistory history = next(buy, BuyHistory.class);

        BuyHistoryModel bought = api().getBuyHistory(ComFunc.cov1("buyer1"), 1, null, null).execute().body().get(0);
        // TYPE 0 marks the cash deal, where the credit test expects 1.
        assertEquals(0, bought.getTYPE());
        SellHistoryModel sold = api().getSellHistory(ComFunc.cov1("seller1"), 1, null, null).execute().body().get(0);
        // The same id in both histories shows one deal recorded for buyer and seller.
        assertEquals(bought.getiD(), sold.getiD());
        assertEquals("buyer1", sold.getBUYER());
        // After the deal, the request no longer appears in buyer1's buying quotes.
        assertEquals(0, api().myBuyingQuotes("buyer1").execute().body().size());
        final View deals = history.findViewById(android.R.id.content);
        // The history list loads asynchronously, so the test polls for the product name.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(deals).contains("Sella 1121");
            }
        });
    }

    /** In Urdu: buying from an offer on credit through CreditBuyOffer. */
    @Test
    public void creditOfferInUrdu() throws Exception {
        postOffer();
        BidDetails bid = openOffer(openRequest("urdu"));
        bid.findViewById(R.id.btnacceptQty).performClick();
        bid.findViewById(R.id.btnCreditBuy).performClick();
        CreditBuyOffer buy = next(bid, CreditBuyOffer.class);
        // The 30 due days from postOffer show up on the credit screen.
        assertTrue(screenText(buy.findViewById(R.id.txtPrice)).contains("30 یوم"));
        buy.findViewById(R.id.btnBuy).performClick();
        assertEquals("آفر منظور ہو گئی ہے", confirm());
        next(buy, BuyHistory.class);
        assertEquals(1, api().getBuyHistory(ComFunc.cov1("buyer1"), 1, null, null).execute().body().get(0).getTYPE());
    }

    /** The buyer rejects an offer, then closes the request. */
    @Test
    public void rejectOfferAndCloseRequest() throws Exception {
        postOffer();
        ProductDetailsSell details = openRequest("english");
        BidDetails bid = openOffer(details);
        bid.findViewById(R.id.btnrejectQty).performClick();
        // After the rejection is confirmed, the answer's title is "Sent" and the screen returns to
        // home.
        assertEquals("Sent", confirm());
        next(bid, ProductListActivity.class);
        int request = api().productSell().execute().body().get(0).getID();
        // The rejected offer no longer appears among the request's quotes.
        assertTrue(api().getSingleQute(request).execute().body().getQUOTES().isEmpty());

        details.findViewById(R.id.btnShare).performClick();
        // The first entry of the popup list opened by btnShare closes the trade.
        pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        assertEquals("Trade Closed", confirm());
        assertTrue(details.isFinishing());
        // Once closed, the request is gone from the open list and from buyer1's trades.
        assertTrue(api().productSell().execute().body().isEmpty());
        assertEquals(0, api().mySelllingtrades("buyer1").execute().body().size());
    }

    /** TradeHelper's entries open the member's sell offers and buy requests, each row its details. */
    @Test
    public void myTrades() throws Exception {
        // Adds one more buy request by seller1 through the API before login, so the badges count
        // it.
        api().uploadBuy(1, 1, 1, 1, 1000, 0, ComFunc.cov1("24 hours"), 0, 0, 0, 1, ComFunc.cov1("seller1"), ComFunc.cov1("seller1")).execute();
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemTrades).performClick();
        TradeHelper helper = next(home, TradeHelper.class);
        assertEquals("3", text(helper, R.id.sellBadge));
        assertEquals("1", text(helper, R.id.buyBadge));

        helper.findViewById(R.id.selling).performClick();
        MyBuyingTrades offers = next(helper, MyBuyingTrades.class);
        assertEquals(text(helper, R.id.selling), text(offers, R.id.toolbar_title_notifications));
        RecyclerView rows = offers.findViewById(R.id.recycler_View);
        // Laying out up to position 3 lets screenText below read every row, not just the first
        // ones.
        row(rows, 3);
        String shown = screenText(rows);
        assertTrue(shown, shown.contains("Kaghzi Almond") && shown.contains("Wheat Grain") && shown.contains("Basmati Super Kernel"));
        tap(rows, 1);
        // A tap on row 1 opens ProductDetails for the Kaghzi Almond offer.
        assertTrue(screenText(next(offers, ProductDetails.class).getWindow().getDecorView()).contains("Kaghzi Almond"));

        helper.findViewById(R.id.buying).performClick();
        MySellingTrades requests = next(helper, MySellingTrades.class);
        assertEquals(text(helper, R.id.buying), text(requests, R.id.toolbar_title_Sell_List));
        rows = requests.findViewById(R.id.recycler_View_sell);
        assertTrue(screenText(row(rows, 1)).contains("Basmati Super Kernel"));
        tap(rows, 1);
        assertTrue(screenText(next(requests, ProductDetailsSell.class).findViewById(R.id.activity_product_details))
                .contains("Basmati Super Kernel"));
    }

    /** QuotsHelper's selling entry lists the requests the member offered on; a row opens it with the offer sent. */
    @Test
    public void myQuotes() throws Exception {
        postOffer();
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemQuots).performClick();
        QuotsHelper helper = next(home, QuotsHelper.class);
        assertEquals("1", text(helper, R.id.sellBadge));
        helper.findViewById(R.id.selling).performClick();
        MySellingQuotes list = next(helper, MySellingQuotes.class);
        RecyclerView rows = list.findViewById(R.id.recycler_View_sell);
        // The request shows a count of one offer, the one that postOffer sent.
        assertTrue(screenText(row(rows, 1)).contains("1 Offer"));
        tap(rows, 1);
        ProductDetailsSell details = next(list, ProductDetailsSell.class);
        String sent = screenText(details.findViewById(R.id.quotes));
        // The 9000 cash price from postOffer shows as a sent cash offer.
        assertTrue(sent, sent.contains("Sent offers") && sent.contains("PKR 9000.00 (Cash)"));
        // The offer button is hidden because this seller has already offered on the request.
        assertEquals(View.GONE, details.findViewById(R.id.btnCashBuy).getVisibility());

        helper.findViewById(R.id.buying).performClick();
        final MyBuyingQuotes none = next(helper, MyBuyingQuotes.class);
        // seller1 has no buy quotes; the test waits until the screen shows its retry view.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.findViewById(R.id.retry) != null;
            }
        });
    }

    /** The app's own client, pointed at this test's server. */
    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** seller1's offer on buyer1's open request, sent as SendQoute sends it. */
    private void postOffer() throws Exception {
        // Offers on the first open request, reusing its ids; it passes an empty picture list, so
        // no files are uploaded.
        ProductSellModel request = api().productSell().execute().body().get(0);
        api().savequote(request.getID(), request.getMCID(), request.getCID(), request.getSBCID(), request.getTID(), request.getSID(),
                request.getTMID(), request.getCTID(), 0, ComFunc.cov1("2023-24"), 1, 1, request.getMQTY(), 100, 50f,
                ComFunc.cov1("kg"), 1, 9000f, 9300f, 30, ComFunc.cov1("seller1"), ComFunc.cov1("seller1"),
                ComFunc.cov1("24 hours"), new ArrayList<MultipartBody.Part>()).execute();
    }

    /** buyer1 opens the request with offers: My Quotes, buying, the request. */
    private ProductDetailsSell openRequest(String language) {
        // Logs in as buyer1 and opens the first request in My Quotes, buying.
        ProductListActivity home = loginAs(language, "buyer1");
        home.findViewById(R.id.itemQuots).performClick();
        QuotsHelper quotes = next(home, QuotsHelper.class);
        quotes.findViewById(R.id.buying).performClick();
        final MyBuyingQuotes list = next(quotes, MyBuyingQuotes.class);
        // the rows can show (from a refresh) before the first answer attaches their click handler: tap again, as a person would
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tap((RecyclerView) list.findViewById(R.id.recycler_View_sell), 1);
                return shadowOf(list).peekNextStartedActivity() != null;
            }
        });
        return next(list, ProductDetailsSell.class);
    }

    /** The offer in the request's list of offers. */
    private static BidDetails openOffer(ProductDetailsSell details) {
        // Position 0 in the request's offer list is the offer postOffer made.
        tap((RecyclerView) details.findViewById(R.id.recycler_View_Buy), 0);
        return next(details, BidDetails.class);
    }

    /** Fills the offer form (either language) as a seller would, with one picture, and opens the confirmation. */
    private static void fillOffer(Activity form) throws Exception {
        // The form opens with a picker dialog; its first entry is chosen before the fields are
        // typed.
        waitFor(dialogShown());
        pick(ShadowDialog.getLatestDialog(), 0);
        type(form, R.id.txtTotalWeightAndPacking, "50");
        type(form, R.id.txtCashPriceSell, "9000");
        type(form, R.id.txtDuePrice, "9300");
        type(form, R.id.txtDueDays, "30");
        type(form, R.id.txtTradeLife, "24");
        // The upload popup's imgPayment would open a photo picker; the test supplies the picker's
        // answer itself.
        form.findViewById(R.id.btnUploadImages).performClick();
        View upload = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        upload.findViewById(R.id.imgPayment).performClick();
        File photo = new File(form.getCacheDir(), "offer.png");
        FileOutputStream out = new FileOutputStream(photo);
        // An 8 by 8 PNG in the cache dir stands for the chosen picture.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picker's answer, as the photo picker library returns it.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath())));
        // The result goes straight to the form's onActivityResult with request code 233 and the
        // photo path list.
        shadowOf(form).callOnActivityResult(233, Activity.RESULT_OK, picked);
        upload.findViewById(R.id.btnSend).performClick();
        // btnNextPage9 opens the confirmation popup that save then acts on.
        form.findViewById(R.id.btnNextPage9).performClick();
    }

    /** Saves the confirmed offer; returns what the answer dialog shows, and closes it with its Ok. */
    private static String save(Activity form) {
        // Save sits in the confirmation popup, not in the form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSave).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        Dialog answer = ShadowDialog.getLatestDialog();
        // Every other dialog, such as a progress one, must already be closed when the answer
        // shows.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue("still showing: " + shown, shown == answer || !shown.isShowing());
        }
        // The text under the loading view joins title, message and button label, each ending with
        // a newline, as in "Selling Offer\n...\nOk\n".
        String shown = screenText(answer.findViewById(cn.pedant.SweetAlert.R.id.loading));
        answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The form finishes once its offer is acknowledged.
        assertTrue(form.isFinishing());
        return shown;
    }

    /** Confirms the latest SweetAlert question; returns the title of the answer that follows, and confirms that too. */
    private static String confirm() {
        // Presses confirm on the current question, then waits until a showing SweetAlertDialog has
        // left PROGRESS_TYPE, which is the answer.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest instanceof SweetAlertDialog && latest.isShowing()
                        && ((SweetAlertDialog) latest).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return title;
    }

    /**
     * True once the latest dialog exists and is showing.
     */
    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    /** The activity that the given one starts once its call has answered. */
    private static <T extends Activity> T startedFrom(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so next can still take it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, type);
    }

    /** Picks a row in a searchable spinner's picker dialog. */
    private static void pick(Dialog dialog, int position) {
        // Walks the whole dialog view tree and clicks the position in each ListView it finds.
        List<View> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof ListView) {
                pick((ListView) view, position);
            }
        }
    }

    private static void pick(ListView list, int position) {
        shadowOf(list).performItemClick(position);
    }

    /**
     * Adds the view, then its children depth first, so every descendant is included.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into a field as a person does: focus it, then enter the text. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // The field takes focus first, so code that acts on the focused view sees it.
        field.requestFocus();
        // Robolectric's activity reports focus only as set here.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** The row at the adapter position, once the list has it laid out. */
    private static View row(final RecyclerView rows, final int position) {
        // Measures and lays out the list at 1080 by 6000 on each poll until the position has a
        // view holder, since rows exist only after layout.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 6000);
                return rows.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // The holder exists here, because the wait above returned only after it appeared.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row as a finger does: down and up on its middle. */
    private static void tap(RecyclerView rows, int position) {
        View row = row(rows, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, which is read as a click, not a long press.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
