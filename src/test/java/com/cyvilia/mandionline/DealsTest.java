package com.cyvilia.mandionline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.BuyCash;
import com.cyvilia.mandionline.activities.BuyHistory;
import com.cyvilia.mandionline.activities.MyOrderDetails;
import com.cyvilia.mandionline.activities.MyOrderDetailsUrdu;
import com.cyvilia.mandionline.activities.OrderHelper;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.SellHistory;
import com.cyvilia.mandionline.activities.SellHistroyDetails;
import com.cyvilia.mandionline.models.User;

import me.xdj.view.SimpleMultiStateView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealsTest extends AppTest {

    /**
     * Buying deals: the deal a buyer makes shows in BuyHistory; home's badge counts it, the status
     * spinner filters by the counts' rows, and a row opens MyOrderDetails.
     */
    @Test
    public void buyingDealsListAndDetails() throws Exception {
        BuyHistory list = buyCash("english", 1, "12");
        RecyclerView rows = list.findViewById(R.id.recycler_View_Buy);
        waitFor(shows(rows, "Pending"));
        list.onBackPressed();
        OrderHelper helper = next(list, OrderHelper.class);
        helper.onBackPressed();
        ProductListActivity home = next(helper, ProductListActivity.class);
        waitFor(storedDeals(1, 0));
        home.findViewById(R.id.title_bar_notification_button).performClick();
        helper = next(home, OrderHelper.class);
        assertEquals("1", ((TextView) helper.findViewById(R.id.buyBadge)).getText().toString());
        helper.findViewById(R.id.buying).performClick();
        list = next(helper, BuyHistory.class);
        rows = list.findViewById(R.id.recycler_View_Buy);
        final Spinner status = list.findViewById(R.id.spnStatus);
        waitFor(adapterHolds(status, 15));
        status.setSelection(14);
        waitFor(stateOf(list, 10003));
        status.setSelection(1);
        waitFor(stateOf(list, 10001));
        assertEquals("1", ((TextView) list.findViewById(R.id.txtCount)).getText().toString());
        tapRow(rows, 0);
        waitFor(started(list));
        MyOrderDetails details = next(list, MyOrderDetails.class);
        assertTrue(screenText(details.getWindow().getDecorView()).contains("Buying Deal#"));
    }

    /** Selling deals (in Urdu): the seller's badge counts the deal, SellHistory lists it and a row opens SellHistroyDetails. */
    @Test
    public void sellingDealsListAndDetails() throws Exception {
        logOut(home(buyCash("english", 1, "12")));
        ProductListActivity home = loginAs("urdu", "seller1");
        home.findViewById(R.id.title_bar_left_menu).performClick();
        OrderHelper helper = next(home, OrderHelper.class);
        assertEquals("1", ((TextView) helper.findViewById(R.id.usellBadge)).getText().toString());
        helper.findViewById(R.id.selling).performClick();
        SellHistory list = next(helper, SellHistory.class);
        RecyclerView rows = list.findViewById(R.id.recycler_View_Buy);
        waitFor(shows(rows, "زیر التواء"));
        tapRow(rows, 0);
        waitFor(started(list));
        SellHistroyDetails details = next(list, SellHistroyDetails.class);
        String text = screenText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("Selling Deal#") && text.contains("12"));
    }

    /** The seller reduces an order in the change-quantity popup and accepts it: the deal waits on the buyer with the new quantity. */
    @Test
    public void sellerReducesAndAcceptsOrder() throws Exception {
        SellHistroyDetails details = sellerOpens(buyCash("english", 1, "12"), "english");
        details.findViewById(R.id.btnChangeQty).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText qty = popup.findViewById(R.id.txtChangeQty);
        assertEquals("11", qty.getText().toString());
        qty.setText("10");
        popup.findViewById(R.id.btnSubmit).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.btnReject).getVisibility());
        details.findViewById(R.id.btnAccept).performClick();
        waitFor(started(details));
        assertEquals("you accepted this request adminstrator will cotact you soon", ShadowToast.getTextOfLatestToast());
        SellHistory list = next(details, SellHistory.class);
        waitFor(shows(list.findViewById(R.id.recycler_View_Buy), "Qty Changed(Pending)"));
        assertTrue(screenText(list.findViewById(R.id.recycler_View_Buy)).contains("10 Unit"));
    }

    // ---------------------------------------------------------------- helpers

    /** The buyer buys the trade for cash through ProductDetails and BuyCash; returns the BuyHistory that BuyCash opens. */
    private BuyHistory buyCash(String language, int tradeId, String qty) throws Exception {
        loginAs(language, "buyer1");
        Product product = ApiClient.getClient().create(ApiInterface.class).getProductSingle(tradeId).execute().body().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class).putExtra("product", product);
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        details.findViewById(R.id.btnCashBuy).performClick();
        final BuyCash buy = next(details, BuyCash.class);
        ((EditText) buy.findViewById(R.id.txtQty)).setText(qty);
        buy.findViewById(R.id.btnBuy).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        return next(buy, BuyHistory.class);
    }

    /** Back from BuyHistory and OrderHelper to home, as those screens lead. */
    private static ProductListActivity home(BuyHistory list) {
        list.onBackPressed();
        OrderHelper helper = next(list, OrderHelper.class);
        helper.onBackPressed();
        return next(helper, ProductListActivity.class);
    }

    /**
     * Logs out through home's drawer, which opens Login; what the screens started before (home's
     * camera permission requests) is passed over, so that a next loginAs follows its own screens.
     */
    private static void logOut(final ProductListActivity home) {
        home.findViewById(R.id.itemLogOut).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(home).getNextStartedActivity();
                return intent != null && intent.getComponent() != null && Login.class.getName().equals(intent.getComponent().getClassName());
            }
        });
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The buyer's deal, opened by seller1 (in the language) through the drawer's selling deals and its row. */
    private SellHistroyDetails sellerOpens(BuyHistory buyer, String language) {
        logOut(home(buyer));
        ProductListActivity home = loginAs(language, "seller1");
        home.findViewById(R.id.itemMySellings).performClick();
        SellHistory list = next(home, SellHistory.class);
        RecyclerView rows = list.findViewById(R.id.recycler_View_Buy);
        waitFor(adapterHolds(rows, 2));
        tapRow(rows, 0);
        waitFor(started(list));
        return next(list, SellHistroyDetails.class);
    }

    /** Confirms the open SweetAlert dialog, waits for it to turn to the given type and confirms that too. */
    private static void confirm(final int type) {
        final SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.getAlerType() == type;
            }
        });
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    private static Callable<Boolean> adapterHolds(final RecyclerView rows, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> shows(final View view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(view).contains(text);
            }
        };
    }

    private static Callable<Boolean> adapterHolds(final Spinner spinner, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getAdapter() != null && spinner.getAdapter().getCount() == count;
            }
        };
    }

    private static Callable<Boolean> stateOf(final Activity list, final int state) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((SimpleMultiStateView) list.findViewById(R.id.multi_state_view)).getViewState() == state;
            }
        };
    }

    /** The stored user's deal counts are these, as home's refresh stores them. */
    private static Callable<Boolean> storedDeals(final int buyings, final int sellings) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                User user = ComFunc.GetUser(RuntimeEnvironment.getApplication());
                return user.getBUYINGS() == buyings && user.getSELLINGS() == sellings;
            }
        };
    }

    private static Callable<Boolean> started(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }

    /** A finger's tap on the row at the position, as RecyclerTouchListener watches for it. */
    private static void tapRow(RecyclerView rows, int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getLayoutManager().findViewByPosition(position) != null;
            }
        });
        View row = rows.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
