/*
 * Runs the home feed, its filter and sort popups, keyword search and favourites inside
 * Robolectric, and checks the text the views end up showing. Each test signs in with loginAs,
 * changes server data through the app's own ApiInterface where it needs to, then polls with
 * waitFor because the screens fill in after asynchronous calls. row is the base helper: it waits
 * until a RecyclerView holds the position, scrolls to it and returns the laid-out view, and tap,
 * header and the assertions build on it. Tests call row(list, 0) before opening a popup so the
 * feed has loaded first.
 */
package com.cyvilia.mandionline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.FavoriteList;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.SearchUrdu;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.activities.SellingProductList;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.ixrerix.widget.MultiSpinner;
import com.like.LikeButton;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import me.xdj.view.MultiStateView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home feed, filter and sort, keyword search and favourites, run from the Login screen
 * against the backend replacement.
 */
public class HomeFeedTest extends AppTest {

    /** Home shows the trades newest first, the sold ticker, the buy-request strip and the unread count; a row opens the trade. */
    @Test
    public void homeFeedShowsTradesTickerRequestsAndUnreadCount() throws Exception {
        // buyer1 buys from trade 1 and seller1 accepts the first deal in its sell history, so the
        // ticker has a completed sale; the 10 passed to both calls is the count the ticker reports
        // as "10 Bags".
        api().buy(1, "cash", "buyer1", "buyer1", "10", null).execute();
        // deals.get(0) needs the history to hold at least one entry; an empty list throws here,
        // before any screen opens.
        List<SellHistoryModel> deals = api().getSellHistory(text("seller1"), 1, null, null).execute().body();
        api().AcceptBuyRequest(text("seller1"), text("seller1"), deals.get(0).getID(), 10).execute();

        ProductListActivity home = loginAs("english", "seller1");
        RecyclerView list = home.findViewById(R.id.recycler_View);
        // Position 0 is the header row with the ticker, quote strip and buttons, and trades begin
        // at position 1; "Sella 1121" shows up only once the quote strip's data has arrived.
        final View header = row(list, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(header).contains("Sella 1121");
            }
        });
        assertTrue(ticker(header).contains("Sold: Basmati Super Kernel 10 Bags @ PKR 9500/40kg"));
        assertEquals("1", ((TextView) home.findViewById(R.id.bargainBadge)).getText().toString());
        header.findViewById(R.id.btnMore).performClick();
        // getNextStartedActivity removes the intent from the queue, so the next(home, ...) call
        // below sees only the start made by the row tap.
        assertEquals(SellingProductList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Rows come newest first: almond, then wheat, then Basmati. The newline-joined text
        // follows the row's TextViews in order, and only Basmati carries both a cash and a credit
        // price.
        assertTrue(screenText(row(list, 1)).startsWith("Kaghzi Almond Premium(Large)"));
        assertTrue(screenText(row(list, 2)).startsWith("Wheat Grain\nPrice/40kg\nPKR 4,200 (Cash)"));
        assertTrue(screenText(row(list, 3)).startsWith("Basmati Super Kernel(8.3mm)\n | Falak\n | Steam\nPrice/40kg\n"
                + "PKR 9,500 (Cash)\nPKR 9,800 (Credit) 30 Days"));
        // tap sends real touch events through the list, so the row's own touch handling runs and
        // not just performClick on a child view.
        tap(list, 3);
        ProductDetails details = next(home, ProductDetails.class);
        assertTrue(screenText(details.getWindow().getDecorView()).contains("Basmati Super Kernel(8.3mm)"));
        // seller1 gets no favourite icon here, while buyer1 in
        // likeAddsAFavouriteThatFavoriteListShows can click it on the same screen.
        assertEquals(View.GONE, details.findViewById(R.id.favrotIcon).getVisibility());
    }

    /** The header's banner and quote-strip timers stop when home is closed. */
    @Test
    public void headerTimersStopWhenHomeCloses() {
        // The home that loginAs opens has already started its timers; taking them as a baseline
        // means the set difference below counts only the second home's threads.
        header(loginAs("english", "seller1"));
        final Set<Thread> running = timerThreads();
        // setup() drives create, start and resume, which is what starts this home's timers.
        ActivityController<ProductListActivity> home = Robolectric.buildActivity(ProductListActivity.class).setup();
        header(home.get());
        final Set<Thread> started = timerThreads();
        started.removeAll(running);
        // java.util.Timer names its threads "Timer-" plus a number, so after the difference
        // exactly two new timers are expected.
        assertEquals(2, started.size());
        // After the activity is destroyed, the wait ends only when every one of the two new
        // threads has exited.
        home.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : started) {
                    if (thread.isAlive()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** In Urdu the feed loads ten trades a page as the list scrolls, and a pull reloads page one. */
    @Test
    public void urduFeedPagesAsItScrollsAndRefreshesOnPull() throws Exception {
        // Ten Wheat trades at 9000 to 9009 are posted on top of the three trades the feed already
        // holds, so the feed needs a second page.
        for (int i = 0; i < 10; i++) {
            postTrade("seller1", 9000 + i);
        }
        ProductListActivity home = loginAs("urdu", "seller1");
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        final View header = row(list, 0);
        // No deal is accepted in this test, so the Urdu ticker shows its nothing-sold text.
        assertTrue(ticker(header).contains("ابھی کوئی سودا نہیں ہوا"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(header).contains("سیلا 1121");
            }
        });
        // 12 is one more than the header plus the ten trades of page one.
        assertEquals(12, list.getAdapter().getItemCount());
        // The newest trade, price 9009 (9000 + 9), comes first and is shown with a thousands
        // separator in the Urdu per-maund layout.
        assertTrue(screenText(row(list, 1)).startsWith("گندم دانہ\nنرخ / من\n9,009 روپے (نقد)"));

        // Scrolling to the last loaded row is what asks for the next page.
        row(list, 11);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 15 = 12 + 3: the second page adds the three older trades.
                return list.getAdapter().getItemCount() == 15;
            }
        });
        assertTrue(screenText(row(list, 13)).startsWith("باسمتی سپر کرنل(8.3 ملی میٹر)"));

        // The 7777 trade is posted before the refresh so that page one, when reloaded, must
        // include it.
        postTrade("seller1", 7777);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        // The listener sits in SwipeRefreshLayout's private field mListener and is called directly
        // instead of faking a pull gesture; if the library renames that field, getDeclaredField
        // throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Refreshing drops the paged rows and goes back to page one's 12 items.
                return list.getAdapter().getItemCount() == 12;
            }
        });
        assertTrue(screenText(row(list, 1)).contains("7,777 روپے (نقد)"));
    }

    /** The filter popup's lists cascade from sell/get-data; Apply narrows the feed to the chosen goods, not to a city picked and unpicked. */
    @Test
    public void filterPopupCascadesAndNarrowsTheFeed() {
        ProductListActivity home = loginAs("english", "seller1");
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        // Waiting for the header first makes sure home has loaded before the popup opens.
        row(list, 0);
        home.findViewById(R.id.btnfilert).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each list in the popup is filled from the choice above it, so each pick waits until its
        // entry appears.
        pick(popup, R.id.smpMain, "Grains");
        pick(popup, R.id.smpC, "Rice");
        pick(popup, R.id.smpSubC, "Basmati");
        // Ticking Multan a second time unticks it, so Apply sends no city.
        pick(popup, R.id.smpCity, "Multan");
        pick(popup, R.id.smpCity, "Multan");
        // The type list is set on its own once the subcategory is chosen; Apply must wait for it
        // or the filter would lack the type.
        final TextView type = popup.findViewById(R.id.smpType);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.getText().toString().equals("Super Kernel");
            }
        });
        popup.findViewById(R.id.btnApply).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 3 items with a single Basmati match, shown at row 1.
                return list.getAdapter().getItemCount() == 3;
            }
        });
        assertTrue(screenText(row(list, 1)).startsWith("Basmati Super Kernel(8.3mm)"));
    }

    /** A filter that matches nothing leaves only the prompt to sell, which opens the sell screen. */
    @Test
    public void filterWithNoMatchOffersToSell() {
        ProductListActivity home = loginAs("urdu", "seller1");
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        row(list, 0);
        // A filtered result installs a new adapter, so a change of adapter object is the sign the
        // feed has reloaded.
        final RecyclerView.Adapter before = list.getAdapter();
        // In the Urdu layout btnSort opens the popup with smpCity and the keyword button, while
        // btnfilert opens the one with the sort choices.
        home.findViewById(R.id.btnSort).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick(popup, R.id.smpCity, "ملتان");
        popup.findViewById(R.id.btnApply).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertEquals(3, list.getAdapter().getItemCount());
        View prompt = row(list, 1);
        // The row's only text is the button label, and its retry button leads to the sell screen.
        assertEquals("Sell\n", screenText(prompt));
        prompt.findViewById(R.id.retry).performClick();
        // The start is read from the application's queue instead of from home's.
        assertEquals(SellActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sort popup orders the feed; in Urdu, by price high to low. */
    @Test
    public void sortPopupOrdersTheFeed() {
        ProductListActivity home = loginAs("urdu", "seller1");
        final RecyclerView list = home.findViewById(R.id.recycler_View);
        row(list, 0);
        final RecyclerView.Adapter before = list.getAdapter();
        home.findViewById(R.id.btnfilert).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Desc picks price high to low: Basmati (9,500) comes before Wheat (4,200), then the
        // almonds.
        popup.findViewById(R.id.Desc).performClick();
        popup.findViewById(R.id.btnApply).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        assertTrue(screenText(row(list, 1)).startsWith("باسمتی سپر کرنل"));
        assertTrue(screenText(row(list, 2)).startsWith("گندم دانہ"));
        assertTrue(screenText(row(list, 3)).startsWith("کاغذی بادام"));
    }

    /** The filter popup's keyword search opens SearchUrdu: suggestions while typing, results on search, a row opens the trade. */
    @Test
    public void keywordSearchSuggestsFindsAndOpensATrade() {
        ProductListActivity home = loginAs("english", "seller1");
        row((RecyclerView) home.findViewById(R.id.recycler_View), 0);
        home.findViewById(R.id.btnfilert).performClick();
        // The keyword button inside the filter popup leads to SearchUrdu, whatever language is
        // chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSearchByKeyWord).performClick();
        SearchUrdu search = next(home, SearchUrdu.class);
        final AutoCompleteTextView box = search.findViewById(R.id.txtSearchByKeyword);
        // Typing fires the suggestion request; the box gets an adapter only when the answer
        // arrives, which is why the wait checks for a non-null adapter.
        box.setText("bas");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.getAdapter() != null;
            }
        });
        assertEquals(1, box.getAdapter().getCount());
        assertEquals("Basmati Super Kernel", box.getAdapter().getItem(0));
        // The IME search action runs the full search, separate from the suggestions.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = search.findViewById(R.id.recycler_View);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The results list is read only once it has both an adapter and two items, so a
                // half-filled list is never checked.
                return results.getAdapter() != null && results.getAdapter().getItemCount() == 2;
            }
        });
        assertTrue(screenText(row(results, 0)).startsWith("Basmati Super Kernel(8.3mm)"));
        tap(results, 0);
        ProductDetails details = next(search, ProductDetails.class);
        assertTrue(screenText(details.getWindow().getDecorView()).contains("Basmati Super Kernel(8.3mm)"));
    }

    /** A keyword with no match shows the empty state; Urdu keywords match the Urdu names. */
    @Test
    public void keywordSearchInUrduAndWithNoMatch() {
        ProductListActivity home = loginAs("urdu", "seller1");
        row((RecyclerView) home.findViewById(R.id.recycler_View), 0);
        home.findViewById(R.id.btnSort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSearchByKeyWord).performClick();
        final SearchUrdu search = next(home, SearchUrdu.class);
        final AutoCompleteTextView box = search.findViewById(R.id.txtSearchByKeyword);
        final MultiStateView state = search.findViewById(R.id.multi_state_view);
        final RecyclerView results = search.findViewById(R.id.recycler_View);
        // the screen's first load lands first, so that it cannot replace the search's results
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null;
            }
        });
        // An Urdu keyword is matched against the Urdu trade names.
        box.setText("گندم");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getItemCount() == 2;
            }
        });
        assertTrue(screenText(row(results, 0)).startsWith("گندم دانہ"));

        // A keyword with no match switches the MultiStateView to its empty state instead of
        // showing rows.
        box.setText("zzz");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getViewState() == MultiStateView.VIEW_STATE_EMPTY;
            }
        });
        assertTrue(screenText(search.getWindow().getDecorView()).contains("Nothing found"));
    }

    /** Like on a trade adds it to the member's favourites, which the drawer's Favourites lists; unlike removes it. */
    @Test
    public void likeAddsAFavouriteThatFavoriteListShows() throws Exception {
        ProductListActivity home = loginAs("english", "buyer1");
        final TextView favBadge = home.findViewById(R.id.favBadge);
        // Waiting for "0" confirms the favourites count has loaded before anything is liked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return favBadge.getText().toString().equals("0");
            }
        });
        RecyclerView list = home.findViewById(R.id.recycler_View);
        row(list, 0);
        // Row 3 is the Basmati trade, whose server ID is 1, as the check on listFavorite below
        // expects.
        tap(list, 3);
        ProductDetails details = next(home, ProductDetails.class);
        details.findViewById(R.id.favrotIcon).performClick();
        // The expected text ends with a space, and the match is exact.
        waitFor(toast("Trade Added Successfully To The Favourite List "));
        assertEquals(1, api().listFavorite("buyer1").execute().body().get(0).getID());
        // Running onResume again makes home reload its counts; the badge reaches "1" only after
        // this.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        final TextView count = home.findViewById(R.id.favBadge);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getText().toString().equals("1");
            }
        });

        home.findViewById(R.id.itemfavrot).performClick();
        final FavoriteList favourites = next(home, FavoriteList.class);
        final RecyclerView rows = favourites.findViewById(R.id.recycler_View);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // The favourite shows at row 1 of the favourites list, and tapping it opens the same trade
        // again.
        assertTrue(screenText(row(rows, 1)).startsWith("Basmati Super Kernel(8.3mm)"));
        tap(rows, 1);
        ProductDetails again = next(favourites, ProductDetails.class);
        LikeButton like = again.findViewById(R.id.favrotIcon);
        // The like starts out checked because the trade is in the member's favourites.
        assertTrue(like.isLiked());
        like.performClick();
        waitFor(toast("Trade Removed Successfully From The Favourite List "));
        assertTrue(api().listFavorite("buyer1").execute().body().isEmpty());
    }

    /** A sub-user without the right to favourites is refused, and without the rate right sees cash prices only. */
    @Test
    public void subUserWithoutRightsCannotLikeAndSeesCashOnly() throws Exception {
        // buyer1's new trade comes first, which pushes Basmati down from row 3 to row 4.
        postTrade("buyer1", 5000);
        // seller1sub keeps only the rights in this comma-separated list, so favourites and rates
        // are left out.
        api().updateperm(text("seller1"), text("seller1sub"), text("tradesale,sellingdeals"), 1).execute();
        ProductListActivity home = loginAs("urdu", "seller1sub");
        RecyclerView list = home.findViewById(R.id.recycler_View);
        String basmati = screenText(row(list, 4));
        // The cash 9,500 is shown but the credit 9,800 is not, because the rate right is missing.
        assertTrue(basmati.contains("9,500 روپے (نقد)"));
        assertFalse(basmati.contains("9,800"));
        tap(list, 1);
        ProductDetails details = next(home, ProductDetails.class);
        // In Urdu the details screen uses the separate favrotIconUrdu button.
        LikeButton like = details.findViewById(R.id.favrotIconUrdu);
        like.performClick();
        assertEquals(details.getString(R.string.error_permu), ShadowToast.getTextOfLatestToast());
        assertFalse(like.isLiked());

        home.findViewById(R.id.itemfavrot).performClick();
        FavoriteList favourites = next(home, FavoriteList.class);
        final MultiStateView state = favourites.findViewById(R.id.multi_state_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.getViewState() == MultiStateView.VIEW_STATE_EMPTY;
            }
        });
        assertTrue(screenText(favourites.getWindow().getDecorView()).startsWith("Back\nپسندیدہ\nNothing found"));
        // seller1's favourites stay empty, so the refused like stored nothing for the parent
        // account either.
        assertTrue(api().listFavorite("seller1").execute().body().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** The app's own API client, pointed at this test's server. */
    private static ApiInterface api() {
        // A new proxy is built on each call from the shared ApiClient.getClient().
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static RequestBody text(String value) {
        // Plain-text parts carry the string fields of the API's multipart calls.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The member offers Wheat Grain in Faisalabad at the given cash price per 40 kg. */
    private static void postTrade(String member, float price) throws Exception {
        // Every argument except member and price is fixed, so each call posts the same goods and
        // the trades differ only in price and owner; the image list is empty.
        api().upload(1, 2, 3, 3, 0, 0, 1, 0, text("2024-25"), 3, 1, 10, 100f, text("kg"), 0, price, 0f, 0,
                text(member), text(member), new ArrayList<MultipartBody.Part>()).execute();
    }

    private static Callable<Boolean> toast(final String text) {
        // Builds a waitFor condition that holds once the latest toast's text matches exactly.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The sold ticker's page, once its call has answered. */
    private static String ticker(View header) {
        final WebView ticker = header.findViewById(R.id.wv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The WebView has nothing loaded until the ticker's call answers, so null means it
                // is still waiting.
                return shadowOf(ticker).getLastLoadData() != null;
            }
        });
        // data is the HTML string given to loadData, so the checks search that markup.
        return shadowOf(ticker).getLastLoadData().data;
    }

    /** Scrolls the list to the row at position and returns its view once laid out. */
    private static Set<Thread> timerThreads() {
        // Gathers every live thread whose name starts with "Timer-", the prefix java.util.Timer
        // gives its worker threads; each call returns a new set, so callers can change it freely.
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Waits until home's header shows the quote strip, whose timer starts with it. */
    private static void header(ProductListActivity home) {
        // Waits on the same "Sella 1121" text as the first test, so the header's quote strip and
        // its timer are running when this returns.
        final View header = row((RecyclerView) home.findViewById(R.id.recycler_View), 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(header).contains("Sella 1121");
            }
        });
    }

    private static View row(final RecyclerView list, final int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns false while there is no adapter or too few items, so callers may ask for
                // a row whose page has not loaded yet; for example, row(list, 11) with 12 items
                // passes.
                if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                    return false;
                }
                // The scroll happens on each poll because a holder exists only for rows that are
                // laid out.
                list.scrollToPosition(position);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // waitFor has returned, so the holder for this position was non-null on the last poll.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position as a finger does. */
    private static void tap(RecyclerView list, int position) {
        View v = row(list, position);
        // getLeft and getTop are in the list's coordinates, so x and y are the row's centre as the
        // list sees it.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap with no movement that would turn it
        // into a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the popup's multi-select, ticks the named entry once the list holds it and confirms. */
    private static void pick(View popup, int id, final String name) {
        final MultiSpinner spinner = popup.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens the dialog again because the entries may still be loading.
                spinner.performClick();
                AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
                ListView items = dialog.getListView();
                // The items null check stops the loop when the dialog has no list.
                for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                    if (String.valueOf(items.getAdapter().getItem(i)).equals(name)) {
                        // performItemClick flips the entry's tick, so picking the same name twice
                        // leaves it unticked.
                        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                        return true;
                    }
                }
                // The dialog is dismissed so the next poll opens a new one with fresh entries.
                dialog.dismiss();
                return false;
            }
        });
        // Idling the main looper lets the spinner's listeners run, such as loading the next list,
        // before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
