/*
 * End-to-end Robolectric tests for the posting flows: selling an offer page by page and posting a
 * buy request, in English and Urdu. Each test logs in through loginAs, taps a floating menu item
 * on home, fills fields, submits, reads the confirmation popup, confirms the alert, and checks the
 * result on home's feed or buy requests. Lookups, popups and alerts arrive asynchronously, so
 * every step polls with until and drains the main looper with idle before acting. The Pictures
 * provider stands in for the device's picture store so the English sell test can pick and upload a
 * real JPEG.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.cyvilia.mandionline.activities.BuyActivity;
import com.cyvilia.mandionline.activities.BuyActivityUrdu;
import com.cyvilia.mandionline.activities.CustomPhotoGalleryActivity;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.SellActivity;
import com.cyvilia.mandionline.fragmnents.SellFirestPage;
import com.cyvilia.mandionline.fragmnents.SellFirestPageUrdu;
import com.cyvilia.mandionline.fragmnents.SellPage10;
import com.cyvilia.mandionline.fragmnents.SellPage11;
import com.cyvilia.mandionline.fragmnents.SellPage1101;
import com.cyvilia.mandionline.fragmnents.SellPage9;
import com.cyvilia.mandionline.fragmnents.SellSecondPageUrdu;
import com.cyvilia.mandionline.fragmnents.SellThirdPage;
import com.cyvilia.mandionline.models.FilterModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a sell offer (SellActivity and its pages) and a buy request (BuyActivity, BuyActivityUrdu). */
public class PostingTest extends AppTest {

    /** The goods' choices, each filled by its sell/get-data lookup (Rice, Basmati, Super Kernel: all sections shown). */
    private static final int[] BUY_FORM = {R.id.spnmaincategoryBuy, R.id.spncategoryBuy, R.id.spnsubcategoryBuy, R.id.spnTypeBuy,
            R.id.spnSizeBuy, R.id.spnTradeMarkBuy, R.id.spnRemarksBuy, R.id.spnCountry};
    /**
     * The buy form's eight spinners plus crop year and stock location; onPage waits for a choice
     * in each before the first sell page is submitted.
     */
    private static final int[] FIRST_PAGE = {R.id.spnmaincategoryBuy, R.id.spncategoryBuy, R.id.spnsubcategoryBuy, R.id.spnTypeBuy,
            R.id.spnSizeBuy, R.id.spnTradeMarkBuy, R.id.spnRemarksBuy, R.id.spnCountry, R.id.spnCropYear, R.id.spnStockLocation};

    /** Urdu: SellFirestPageUrdu, SellSecondPageUrdu, SellThirdPage (cash only), SellPage1101; the offer then leads home's feed. */
    @Test
    public void sellOfferInUrduShowsOnHomeFeed() {
        // The Urdu login shows the Urdu menu items, so the *_urdu floating action ids are used
        // here and in the Urdu buy test.
        ProductListActivity home = loginAs("urdu", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item1_urdu).performClick();
        SellActivity sell = next(home, SellActivity.class);
        // Submitting before all ten spinners hold a choice would send an incomplete first page, so
        // onPage waits for each one.
        onPage(sell, SellFirestPageUrdu.class, FIRST_PAGE).findViewById(R.id.btnSubmitBuy).performClick();
        View page = onPage(sell, SellSecondPageUrdu.class, R.id.spnPaking, R.id.spnUnit);
        type(sell, page, R.id.txtMinimumOrder, "5");
        type(sell, page, R.id.txtTotalWeightAndPacking, "50");
        page.findViewById(R.id.btnNextPage9).performClick();
        // The cash price is typed only after the rate type is known; pricePage waits on both the
        // page and that reply.
        page = pricePage(sell, SellThirdPage.class);
        type(sell, page, R.id.txtCashPriceSell, "7777");
        page.findViewById(R.id.btnNextPage10).performClick();
        onPage(sell, SellPage1101.class).findViewById(R.id.btnSubmit).performClick();

        // The typed price 7777 shows in the popup as 7,777, with a thousands separator; the popup
        // text is captured before Save is clicked.
        String details = saveFromPopup("باسمتی سپر کرنل");
        assertTrue(details, details.contains("7,777") && details.contains("5 نگ"));
        assertTrue(confirmAlert().contains("درخواست چلی گئی ہے"));
        // feed reads adapter position 1, the newest trade row just below the header.
        String feed = feed(next(sell, ProductListActivity.class));
        assertTrue(feed, feed.contains("باسمتی سپر کرنل") && feed.contains("7,777"));
    }

    /**
     * English: SellFirestPage, SellPage9, SellPage10 (cash and credit), SellPage11 with a picture
     * picked in CustomPhotoGalleryActivity and listed by UploadImageAdapter; the server keeps it.
     * Native graphics: SellPage11 hands the picture to MediaStore.insertImage, which decodes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sellOfferInEnglishWithPictureShowsOnHomeFeed() throws Exception {
        // Registering Pictures under MediaStore.AUTHORITY routes the gallery's and SellPage11's
        // MediaStore calls to this provider.
        Pictures pictures = Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rice.jpg");
        // A real 40×30 JPEG at quality 90 is written to the cache so decoding works under native
        // graphics; added first, it gets id 0.
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        pictures.files.add(photo);

        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        SellActivity sell = next(home, SellActivity.class);
        onPage(sell, SellFirestPage.class, FIRST_PAGE).findViewById(R.id.btnSubmitBuy).performClick();
        View page = onPage(sell, SellPage9.class, R.id.spnPaking, R.id.spnUnit);
        type(sell, page, R.id.txtMinimumOrder, "5");
        type(sell, page, R.id.txtTotalWeightAndPacking, "50");
        page.findViewById(R.id.btnNextPage9).performClick();
        // Credit 8888 is at least cash 7777 and days are set, so SellPage10's credit rules,
        // exercised in emptyRequiredFieldsAreRefused, let it through.
        page = creditTerms(sell, "7777", "8888", "15");
        page.findViewById(R.id.btnNextPage10).performClick();
        page = onPage(sell, SellPage11.class);

        page.findViewById(R.id.img1).performClick();
        // img1 opens a chooser dialog; row 0 of its list leads on to the gallery.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // peekNextStartedActivity leaves the intent in the queue and keeps it, so the gallery's
        // result can be sent back against this same request.
        Intent request = shadowOf(sell).peekNextStartedActivity();
        CustomPhotoGalleryActivity gallery = next(sell, CustomPhotoGalleryActivity.class);
        ((GridView) gallery.findViewById(R.id.gridGallery)).performItemClick(null, 0, 0);
        gallery.findViewById(R.id.btnDone).performClick();
        // The gallery's result code and intent are handed to SellActivity by hand, as though the
        // gallery had finished and returned to it.
        shadowOf(sell).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
        // One picture was chosen, so the upload list on pager1 holds exactly one item.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.pager1)).getAdapter().getItemCount());
        page.findViewById(R.id.btnSubmit).performClick();

        String details = saveFromPopup("Basmati Super Kernel(8.3mm)");
        assertTrue(details, details.contains(" Credit 15 days") && details.contains("8,888"));
        assertTrue(confirmAlert().contains("Request Sent."));
        String feed = feed(next(sell, ProductListActivity.class));
        assertTrue(feed, feed.contains("PKR 7,777 (Cash)") && feed.contains("PKR 8,888 (Credit) 15 Days"));
        FilterModel all = new FilterModel();
        all.setUser("seller1");
        // Asks the server directly, synchronously, for page 1 of seller1's products; the newest
        // one must carry cash price 7777 and an image URL under /files/, showing the upload was
        // stored.
        Product posted = ApiClient.getClient().create(ApiInterface.class).product(1, all).execute().body().get(0);
        assertEquals(7777f, posted.getCASHPRICE(), 0);
        assertTrue(posted.getIMAGES().get(0), posted.getIMAGES().get(0).contains("/files/"));
    }

    /** English BuyActivity: the request is posted and leads the buy requests on home. */
    @Test
    public void buyRequestInEnglishShowsAmongBuyRequests() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        BuyActivity buy = next(home, BuyActivity.class);
        String details = postBuyRequest(buy, "Basmati Super Kernel(8.3mm)");
        assertTrue(details, details.contains("300 KG"));
        assertTrue(confirmAlert().contains("You have successfully posted your buying trade."));
        String requests = buyRequests(next(buy, ProductListActivity.class));
        // The list text starts with the name, a newline, then a time beginning 11:59:, the same
        // marker buyRequests waits for.
        assertTrue(requests, requests.startsWith("Basmati Super Kernel\n11:59:"));
    }

    /** Urdu BuyActivityUrdu: the same, in its own screen. */
    @Test
    public void buyRequestInUrduShowsAmongBuyRequests() {
        ProductListActivity home = loginAs("urdu", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item2_urdu).performClick();
        BuyActivityUrdu buy = next(home, BuyActivityUrdu.class);
        String details = postBuyRequest(buy, "باسمتی سپر کرنل");
        assertTrue(details, details.contains("300  کلوگرام"));
        assertTrue(confirmAlert().contains("تجارت خریداری"));
        String requests = buyRequests(next(buy, ProductListActivity.class));
        assertTrue(requests, requests.startsWith("باسمتی سپر کرنل\n11:59:"));
    }

    /**
     * Empty required fields are refused with the app's messages: the buy form's toast, SellPage9's
     * "required", SellPage10's credit rules; the form stays where it is.
     */
    @Test
    public void emptyRequiredFieldsAreRefused() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        BuyActivity buy = next(home, BuyActivity.class);
        // Every field but trade life is filled, so the submit below must be refused.
        filled(buy.getWindow().getDecorView(), BUY_FORM);
        type(buy, buy.getWindow().getDecorView(), R.id.txtAproxWeight, "300");
        buy.findViewById(R.id.btnSubmitBuy).performClick();
        assertEquals("all fields are required", ShadowToast.getTextOfLatestToast());
        assertEquals("required", ((EditText) buy.findViewById(R.id.txtTradeLife)).getError().toString());
        // No confirmation popup may have opened when validation fails.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Home is still live, so the sell flow starts from it without logging in again.
        home.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        SellActivity sell = next(home, SellActivity.class);
        onPage(sell, SellFirestPage.class, FIRST_PAGE).findViewById(R.id.btnSubmitBuy).performClick();
        View page = onPage(sell, SellPage9.class, R.id.spnPaking, R.id.spnUnit);
        // Minimum order is left empty on purpose, to trigger SellPage9's "required" error.
        type(sell, page, R.id.txtTotalWeightAndPacking, "50");
        page.findViewById(R.id.btnNextPage9).performClick();
        // The click's validation and any page change are queued on the main looper; idle runs them
        // before the error is read.
        idle();
        assertEquals("required", ((EditText) page.findViewById(R.id.txtMinimumOrder)).getError().toString());
        assertTrue(page(sell) instanceof SellPage9);
        type(sell, page, R.id.txtMinimumOrder, "5");
        page.findViewById(R.id.btnNextPage9).performClick();

        // Credit 7000 is below cash 7777 and days are empty, which raises two errors on the same
        // click.
        page = creditTerms(sell, "7777", "7000", "");
        page.findViewById(R.id.btnNextPage10).performClick();
        idle();
        assertEquals("Credit Price must be greater then equal to cash price",
                ((EditText) page.findViewById(R.id.txtDuePrice)).getError().toString());
        assertEquals("Required", ((EditText) page.findViewById(R.id.txtDueDays)).getError().toString());
        // A bare "." is not a number, so the cash price is rejected as "Invalid" and the page
        // stays on SellPage10.
        type(sell, page, R.id.txtCashPriceSell, ".");
        page.findViewById(R.id.btnNextPage10).performClick();
        idle();
        assertEquals("Invalid", ((EditText) page.findViewById(R.id.txtCashPriceSell)).getError().toString());
        assertTrue(page(sell) instanceof SellPage10);
    }

    /** The category cascade: after a category is picked, another main category shows its own categories. */
    @Test
    public void anotherMainCategoryShowsItsOwnCategories() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        SellActivity sell = next(home, SellActivity.class);
        final View page = onPage(sell, SellFirestPage.class, FIRST_PAGE);
        // Picking a category first means the later main-category change must replace a list that
        // already has a selection.
        pick((Spinner) page.findViewById(R.id.spncategoryBuy), "Wheat");
        pick((Spinner) page.findViewById(R.id.spnmaincategoryBuy), "Dry Fruits");
        // Almonds appears as the selected category only after the category lookup is redone for
        // Dry Fruits.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Almonds".equals(String.valueOf(((Spinner) page.findViewById(R.id.spncategoryBuy)).getSelectedItem()));
            }
        });
    }

    // ---------------------------------------------------------------- steps

    /** The price page once the rate type (asked of the server) is in. */
    private static View pricePage(final SellActivity sell, Class<? extends Fragment> type) {
        // onPage is given no spinners here, so it only waits for the page's view.
        View page = onPage(sell, type);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // SellActivity keeps the rate type, which stays null until the server answers.
                return sell.getRatetype() != null;
            }
        });
        return page;
    }

    /** SellPage10 with cash and credit chosen and the given prices and credit days. */
    private static View creditTerms(SellActivity sell, String cash, String credit, String days) {
        // The credit fields are typed after Cash&Credit is picked; an empty days string leaves
        // txtDueDays blank.
        View page = pricePage(sell, SellPage10.class);
        pick((Spinner) page.findViewById(R.id.spnSellOn), "Cash&Credit");
        type(sell, page, R.id.txtCashPriceSell, cash);
        type(sell, page, R.id.txtDuePrice, credit);
        type(sell, page, R.id.txtDueDays, days);
        return page;
    }

    /** Fills the buy form (300 kg, 12 hours) once its lookups are in, submits, and saves from the popup. */
    private static String postBuyRequest(Activity buy, String name) {
        View form = buy.getWindow().getDecorView();
        // The typed weight and trade life would be refused until the lookups fill the eight
        // spinners.
        filled(form, BUY_FORM);
        type(buy, form, R.id.txtAproxWeight, "300");
        type(buy, form, R.id.txtTradeLife, "12");
        buy.findViewById(R.id.btnSubmitBuy).performClick();
        return saveFromPopup(name);
    }

    /** Waits until each of the given spinners shows a choice, its lookup answered and its selection handled. */
    private static void filled(final View form, final int... spinners) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int id : spinners) {
                    if (((Spinner) form.findViewById(id)).getSelectedView() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        idle();
    }

    /** Waits until the sell form shows the given page with a choice in each given spinner, and returns the page. */
    private static View onPage(final SellActivity sell, final Class<? extends Fragment> type, int... spinners) {
        // The page is ready only when the fragment tagged "sol" has the wanted class and its view
        // exists; a view that is still null means it has not been created.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(page(sell)) && page(sell).getView() != null;
            }
        });
        // With no spinners given, filled's check passes at once and only drains the looper.
        filled(page(sell).getView(), spinners);
        return page(sell).getView();
    }

    /**
     * onPage and the page checks in the tests all rely on each sell page being shown under the tag
     * "sol".
     */
    private static Fragment page(SellActivity sell) {
        return sell.getSupportFragmentManager().findFragmentByTag("sol");
    }

    /** The confirmation popup's text once its name (asked of the server) shows; then its Save. */
    private static String saveFromPopup(final String name) {
        // idle first so the popup shown by the submit click is the latest one; it is captured
        // once, and later popups are not followed.
        idle();
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(popup.getContentView()).contains(name);
            }
        });
        // The text is read before Save, since clicking Save moves the flow on.
        String text = screenText(popup.getContentView());
        popup.getContentView().findViewById(R.id.btnSave).performClick();
        return text;
    }

    /** Waits for the upload's alert, returns its text and confirms it. */
    private static String confirmAlert() {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only a SweetAlertDialog counts, so earlier dialogs such as the spinner search or
                // the picture chooser are not mistaken for the upload's alert.
                return ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog;
            }
        });
        Dialog alert = ShadowDialog.getLatestDialog();
        String text = screenText(alert.getWindow().getDecorView());
        alert.findViewById(R.id.confirm_button).performClick();
        return text;
    }

    /** Home's first trade row (below the header) once the feed is in. */
    private static String feed(ProductListActivity home) {
        final RecyclerView feed = (RecyclerView) home.findViewById(R.id.recycler_View);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one item is needed because position 0 is the header.
                return feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
            }
        });
        // Scrolling and then idling lays out row 1; otherwise findViewHolderForAdapterPosition can
        // return null for an unbound row.
        feed.scrollToPosition(1);
        idle();
        return screenText(feed.findViewHolderForAdapterPosition(1).itemView);
    }

    /** The buy requests that home's header lists, once they are in. */
    private static String buyRequests(final ProductListActivity home) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(home.getWindow().getDecorView()).contains(":59:");
            }
        });
        String text = screenText(home.getWindow().getDecorView());
        // "More\n" is five characters, so the text after it is returned; for example "Buy
        // More\nBasmati…" yields "Basmati…". If it is absent, indexOf is -1 and the text from
        // index 4 is returned.
        return text.substring(text.indexOf("More\n") + 5);
    }

    // ---------------------------------------------------------------- the user's hand

    /** Types into a field as a user does: it takes focus first (Robolectric's activity keeps its own focus record). */
    private static void type(Activity activity, View form, int id, String text) {
        EditText field = (EditText) form.findViewById(id);
        // Both the view's focus and the shadow's focus record are set, because the activity's
        // focus record is kept separately from the view's.
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** Picks the row with the given text in the spinner's search dialog. */
    private static void pick(Spinner spinner, String text) {
        // The click opens the spinner's search dialog; its first ListView is searched by each
        // item's toString.
        spinner.performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                // The row is clicked with both position and id set to i; idle runs the resulting
                // selection before returning.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // The test fails with this error if no row has the given text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order; returns the
     * first match, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks and lookup replies run
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(Callable<Boolean> condition) {
        // Polls the condition through AppTest's waitFor.
        waitFor(condition);
    }

    /** The device's picture store as the gallery and the upload read it: rows of _id and _data. */
    public static class Pictures extends ContentProvider {
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < files.size(); i++) {
                // A numeric last segment selects only the row with that index, for example
                // …/media/0 gives row 0 alone; any other URI lists every file.
                if (!uri.getLastPathSegment().matches("\\d+") || Integer.parseInt(uri.getLastPathSegment()) == i) {
                    cursor.addRow(new Object[]{i, files.get(i).getPath()});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every file is reported as image/jpeg whatever the URI.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new name takes the size before the add, so with one photo held the insert
            // creates picture1.jpg with id 1; the file is only named here, and openFile opens it
            // with the mode the caller asks for.
            files.add(new File(getContext().getCacheDir(), "picture" + files.size() + ".jpg"));
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates report one row changed and deletes report none; nothing in files is changed
            // by either.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // The numeric last segment indexes files; a missing file becomes an AssertionError
                // so the test fails at once.
                return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.parseMode(mode));
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
