/*
 * Runs start-up language choice, member and guest log-in, log-out from the drawer or by push, a
 * deep link into a trade and adding an account through the account authenticator, each through
 * real activities under Robolectric. Before each test startLikeADevice grants permissions and
 * creates the manifest's content providers. openLogin, awaitNext and awaitOnline move through
 * screens and wait on the server. The assertions read the default SharedPreferences (keys name,
 * language, gno), which the app writes on log-in and clears on log-out.
 */
package com.cyvilia.mandionline;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.LanguageSelection;
import com.cyvilia.mandionline.activities.LanguageSlection1;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.Logout;
import com.cyvilia.mandionline.activities.ProductDetails;
import com.cyvilia.mandionline.activities.ProductHelper;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.firbaseNotifications.FcmMessagingService;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Language choice, member log-in, guest entry, log-out and the deep link into a trade. */
public class LanguageAndLoginTest extends AppTest {

    private static final String URDU_TITLE = "منڈی آن لائن";

    /**
     * The same default preferences the app writes to; they are read after each action, so a value
     * that was never set reads as "".
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * The app's start as a device makes it: internet is granted at install and the camera has been
     * allowed (so home asks for nothing), and the manifest's content providers are created, which
     * Robolectric leaves out (Account Kit's initializes Account Kit).
     */
    @Before
    public void startLikeADevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        // Each provider named in the manifest is created; Class.forName throws if a name does not
        // resolve, and asSubclass throws ClassCastException if the class is not a ContentProvider.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** From the launcher in the given language to the Login screen that home sends a logged-out user to. */
    private Login openLogin(String language) {
        Activity start = Robolectric.buildActivity(LanguageSelection.class).setup().get();
        start.findViewById(language.equals("urdu") ? R.id.btnUrdu : R.id.btnEnglish).performClick();
        // Two hops: the launcher starts home, and home then starts Login.
        return next(next(start, ProductListActivity.class), Login.class);
    }

    /** Waits for the activity's next start and follows it. */
    private static <T extends Activity> T awaitNext(final Activity from, Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in the queue, so next below still
                // finds it; this is needed when a start happens only after a server reply.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, type);
    }

    /** Waits until home's drawer shows the member's shop, which its personal-info refresh sets. */
    private static void awaitProfile(final ProductListActivity home) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) home.findViewById(R.id.txtEmail)).getText().length() > 0;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so both GONE and INVISIBLE give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the server's sub-user list reports the seller1 login as online (1) or not (0). */
    private static void awaitOnline(final String login, final int status) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The list is fetched again on each poll; a login that is missing from it keeps
                // the wait going.
                for (SubUserModel u : ApiClient.getClient().create(ApiInterface.class).getsubusers("seller1", "").execute().body()) {
                    if (u.getUSERNAME().equals(login)) {
                        return u.getSTATUS() == status;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void languageChosenAtStartThenSwitchedFromDrawer() {
        ProductListActivity home = loginAs("urdu", "seller1");
        assertEquals("urdu", prefs.getString("language", ""));
        assertEquals(URDU_TITLE, text(home, R.id.toolbarTitleProductList));
        assertEquals("لاگ آوٹ", text(home, R.id.itemLogOut));

        home.findViewById(R.id.itemLanguage).performClick();
        LanguageSlection1 choose = next(home, LanguageSlection1.class);
        // switch2 is checked because Urdu is the current language.
        assertTrue(((Switch) choose.findViewById(R.id.simpleSwitch2)).isChecked());
        choose.findViewById(R.id.simpleSwitch1).performClick();
        // Flipping switch1 turns the screen to English at once, before Submit is pressed.
        assertEquals("Submit", text(choose, R.id.submitButton));
        choose.findViewById(R.id.submitButton).performClick();

        // Submitting starts a new home, which reads the new language from preferences.
        home = next(choose, ProductListActivity.class);
        assertEquals("english", prefs.getString("language", ""));
        assertEquals("Mandi Online", text(home, R.id.toolbarTitleProductList));
        assertEquals("Log Out", text(home, R.id.itemLogOut));
    }

    @Test
    public void memberLogsInAndHomeShowsShopAndPermissions() {
        ProductListActivity home = loginAs("english", "seller1sub");
        // The name preference holds the parent account, while the stored User keeps the sub-user's
        // own login.
        assertEquals("seller1", prefs.getString("name", ""));
        User stored = ComFunc.GetUser(home);
        assertEquals("seller1sub", stored.getSBUSERNAME());
        // The drawer's shop name is filled by a later refresh, so it must be waited for before its
        // text is read.
        awaitProfile(home);
        assertEquals("AL-NOOR RICE TRADERS", text(home, R.id.txtEmail));
        assertEquals("SELLER1SUB", text(home, R.id.txtUserName));
        // A sub-user without the users, accounts and cheques rights sees none of those items.
        assertFalse(shown(home, R.id.Usersp));
        assertFalse(shown(home, R.id.ledgerP));
        assertFalse(shown(home, R.id.chequesP));
        home.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        // The second floating-menu item is refused with error_perm, with no start checked.
        assertEquals(home.getString(R.string.error_perm), ShadowToast.getTextOfLatestToast());
        // Home set this login online on the server.
        awaitOnline("seller1sub", 1);
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        Login login = openLogin("english");
        // Empty fields are refused on the device, so the toast is there at once; the wrong
        // password needs the server's reply, hence the wait below.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.txtUsername)).setText("seller1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Wrong username or password".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed log-in stores no name.
        assertEquals("", prefs.getString("name", ""));

        login = openLogin("urdu");
        ((EditText) login.findViewById(R.id.txtUsername)).setText("seller1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "غلط صارف نام یا پاسورڈ".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void guestEntersWithPhoneAndMemberActionsSayMembersOnly() {
        Login login = openLogin("english");
        login.findViewById(R.id.btnGuest).performClick();
        // The guest button needs a phone number before it does anything.
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.txtPhone)).setText("03001234567");
        login.findViewById(R.id.btnGuest).performClick();
        // Entering as a guest starts home only after a delay, so the start has to be awaited.
        ProductListActivity home = awaitNext(login, ProductListActivity.class);
        assertEquals("guest", prefs.getString("name", ""));
        assertEquals("03001234567", prefs.getString("gno", ""));
        // For a guest the drawer's shop line shows the phone number.
        assertEquals("03001234567", text(home, R.id.txtEmail));
        home.findViewById(R.id.itemMyOrders).performClick();
        assertEquals("Members Only", ShadowToast.getTextOfLatestToast());
        // Members Only is shown and no screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Back at the launcher in Urdu, the guest goes straight home and gets the Urdu message.
        Activity start = Robolectric.buildActivity(LanguageSelection.class).setup().get();
        start.findViewById(R.id.btnUrdu).performClick();
        home = next(start, ProductListActivity.class);
        home.findViewById(R.id.material_design_floating_action_menu_item1_urdu).performClick();
        assertEquals("صرف ارکان کیلئے", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberLogsOutFromDrawer() {
        ProductListActivity home = loginAs("english", "seller1");
        // Waiting for online first makes the later offline check show a change.
        awaitOnline("seller1", 1);
        home.findViewById(R.id.itemLogOut).performClick();
        awaitNext(home, Login.class);
        assertEquals("", prefs.getString("name", ""));
        // After log-out GetUser still returns an object, but with a null username.
        assertNull(ComFunc.GetUser(home).getUSERNAME());
        awaitOnline("seller1", 0);
    }

    @Test
    public void guestLogsOutFromDrawer() {
        Login login = openLogin("urdu");
        ((EditText) login.findViewById(R.id.txtPhone)).setText("03001234567");
        login.findViewById(R.id.btnGuest).performClick();
        ProductListActivity home = awaitNext(login, ProductListActivity.class);
        home.findViewById(R.id.itemLogOut).performClick();
        next(home, Login.class);
        assertEquals("", prefs.getString("name", ""));
        // A guest's log-out also clears the language preference, unlike what the member check
        // above covers.
        assertEquals("", prefs.getString("language", ""));
    }

    @Test
    public void forcedLogoutByPushShowsItsBody() {
        ProductListActivity home = loginAs("english", "seller1");
        awaitOnline("seller1", 1);
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        // A data message with ntype "4" forces log-out and carries the text to show in body.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("ntype", "4").addData("body", "Your account was signed in elsewhere").build());
        // The service starts Logout from the application context; the started activities are one list.
        Logout logout = awaitNext(home, Logout.class);
        assertEquals("Your account was signed in elsewhere", text(logout, R.id.txtBody));
        assertEquals("", prefs.getString("name", ""));
        assertNull(ComFunc.GetUser(logout).getUSERNAME());
        // The forced log-out also marks the login offline on the server.
        awaitOnline("seller1", 0);
        logout.findViewById(R.id.btnLogin).performClick();
        next(logout, Login.class);
    }

    @Test
    public void deepLinkOpensTheTradeAfterLoggingIn() {
        // Going through the launcher once stores a language before the link opens.
        openLogin("english");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://test.trades.example/buy/trade-details/2"));
        ProductHelper helper = Robolectric.buildActivity(ProductHelper.class, link).setup().get();
        Login login = next(helper, Login.class);
        // ProductHelper passes itself as parent "helper" and forwards the link's data so Login can
        // return to it.
        assertEquals("helper", login.getIntent().getStringExtra("parent"));
        assertEquals(link.getData(), login.getIntent().getData());
        ((EditText) login.findViewById(R.id.txtUsername)).setText("buyer1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("pass1");
        login.findViewById(R.id.btnLogin).performClick();

        // After log-in, Login starts ProductHelper again, which now opens the trade named in the
        // link.
        helper = awaitNext(login, ProductHelper.class);
        ProductDetails details = awaitNext(helper, ProductDetails.class);
        Product trade = (Product) details.getIntent().getSerializableExtra("product");
        // 2 is the trade ID that ends the link's path.
        assertEquals(2, trade.getID());
        assertTrue(screenText(details.getWindow().getDecorView()).contains(trade.getTRADENAME()));
    }

    @Test
    public void addAccountGoesThroughLoginAndReportsBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // The first onResult holds the add-account intent and the second the result once log-in is
        // done.
        final Bundle[] results = new Bundle[2];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                // The slot is chosen by whether slot 0 is filled, so a third result would
                // overwrite slot 1.
                results[results[0] == null ? 0 : 1] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        };
        // Binding with the authenticator action returns the binder that asInterface wraps, so the
        // calls go through the service as AccountManager's would.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        authenticator.addAccount(response, "com.cyvilia.mandionline", null, null, new Bundle());
        // The authenticator answers with an intent to open Login instead of an account.
        Intent intent = results[0].getParcelable(AccountManager.KEY_INTENT);

        // Login built from that intent carries the response, which it answers once log-in
        // succeeds.
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.txtUsername)).setText("buyer1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("pass1");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results[1] != null;
            }
        });
        assertEquals("buyer1", results[1].getString(AccountManager.KEY_ACCOUNT_NAME));
        // Both the account name and the auth token are the username.
        assertEquals("buyer1", results[1].getString(AccountManager.KEY_AUTHTOKEN));
        Account[] accounts = AccountManager.get(login).getAccountsByType("com.cyvilia.mandionline");
        assertEquals(1, accounts.length);
        // The account is stored with the password typed into Login.
        assertEquals("pass1", AccountManager.get(login).getPassword(accounts[0]));
        assertTrue(login.isFinishing());
    }
}
