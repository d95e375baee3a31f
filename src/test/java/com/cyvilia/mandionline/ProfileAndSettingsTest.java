/*
 * Robolectric tests that drive the profile, password, business-timing, sub-user, help, share and
 * bubble screens by clicking their views, then check the outcome on the test server through the
 * app's own API client and on screens opened later. Each test logs in with the inherited loginAs,
 * moves between activities with next, and polls asynchronous answers with waitFor. confirm matches
 * dialog buttons by their label, so every label passed must be in the language the screen runs in.
 * restart re-enters through LanguageSelection, which lets a test read saved data back in a fresh
 * screen, in either language.
 */
package com.cyvilia.mandionline;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.HelpAndSActivity;
import com.cyvilia.mandionline.activities.LanguageSelection;
import com.cyvilia.mandionline.activities.LedgerHelper;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.ProductListActivity;
import com.cyvilia.mandionline.activities.ProfileActivity;
import com.cyvilia.mandionline.activities.ProfileUrdu;
import com.cyvilia.mandionline.activities.SettingsActivity;
import com.cyvilia.mandionline.activities.SubUserDetailsUrdu;
import com.cyvilia.mandionline.activities.SubUsers;
import com.cyvilia.mandionline.activities.TimingActivity;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.User;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, password, business timings, sub-users, help and the settings' bubbles. */
public class ProfileAndSettingsTest extends AppTest {

    /** The person using the app has allowed the camera and drawing over other apps. */
    @Before
    public void permissionsGranted() {
        // Granted before every test, so code that checks the camera permission sees it already
        // held and shows no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Makes Settings.canDrawOverlays report true for the app during the test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Save sends the edited phone; a picked photo is cropped square and uploaded; both show again. */
    @Test
    public void profilePhoneSavedAndPhotoUploadedSquare() throws Exception {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemProfile).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.txtPhone)).setText("0300-1234567");
        profile.findViewById(R.id.btnSave).performClick();
        // A question is answered first, then the result is acknowledged; confirm waits for each
        // button's label, so this order must match the order the dialogs appear in.
        confirm("Yes");
        confirm("OK");
        assertTrue(profile.isFinishing());
        // The phone is read back from the server rather than the form, so this proves the save
        // reached it.
        assertEquals("0300-1234567", api().getUserInfo("seller1", "seller1").execute().body().getPHONE());

        // A fresh Urdu session must load the saved phone on its own, because nothing carries over
        // from the English screen.
        ProductListActivity again = restart("urdu");
        // The drawer is used only after its header is filled, the point awaitDrawer waits for.
        awaitDrawer(again);
        again.findViewById(R.id.itemProfile).performClick();
        ProfileUrdu urdu = next(again, ProfileUrdu.class);
        assertEquals("0300-1234567", ((EditText) urdu.findViewById(R.id.txtPhone)).getText().toString());
        urdu.findViewById(R.id.imgProfile).performClick();
        // The gallery choice fires an ACTION_PICK intent; the test answers it itself with a file
        // URI built by photo.
        popup().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(urdu).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(urdu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(urdu))));
        // Returning the picked image starts CropImageActivity; its result is then passed back to
        // ProfileUrdu as the system would.
        Activity crop = next(urdu, CropImageActivity.class);
        shadowOf(urdu).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        confirm("جی ہاں");
        confirm("ٹھیک ہے");
        // The 40 by 20 photo comes back 20 by 20, so the crop keeps the shorter side: min(40, 20)
        // = 20 on each edge.
        BufferedImage uploaded = ImageIO.read(new URL(api().getUserInfo("seller1", "seller1").execute().body().getIMG()));
        assertEquals(20, uploaded.getWidth());
        assertEquals(20, uploaded.getHeight());

        ProductListActivity english = restart("english");
        awaitDrawer(english);
        english.findViewById(R.id.itemProfile).performClick();
        final ProfileActivity shown = next(english, ProfileActivity.class);
        // The picture loads asynchronously, so the test polls until the ImageView has a drawable.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) shown.findViewById(R.id.imgProfile)).getDrawable() != null;
            }
        });
    }

    /** Settings' change password posts user/change-password; the next login takes the new one. */
    @Test
    public void changePasswordFromSettings() throws Exception {
        SettingsActivity settings = settings(loginAs("english", "seller1"));
        settings.findViewById(R.id.btnChangeP).performClick();
        View form = popup();
        ((EditText) form.findViewById(R.id.txtOldp)).setText("pass1");
        ((EditText) form.findViewById(R.id.txtNewP)).setText("newpass");
        ((EditText) form.findViewById(R.id.txtConfirmp)).setText("newpass");
        form.findViewById(R.id.btnProceed).performClick();
        confirm("Yes");
        // The dialog closes when the request finishes; only after that can the login checks trust
        // the server state.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Checking both passwords proves the password was replaced, not just added alongside the
        // old one.
        assertTrue(login("seller1", "newpass"));
        assertFalse(login("seller1", "pass1"));
    }

    /** Password rules: a mismatch is refused with the app's message and nothing is sent; the server refuses a wrong old password, which the device does not keep. */
    @Test
    public void wrongOldPasswordOrMismatchIsRefused() throws Exception {
        SettingsActivity settings = settings(loginAs("english", "seller1"));
        // The stored user holds no password to compare with, so only the server can reject a wrong
        // old password.
        assertNull(ComFunc.GetUser(settings).getSBPASSWORD());
        settings.findViewById(R.id.btnChangeP).performClick();
        View form = popup();
        ((EditText) form.findViewById(R.id.txtOldp)).setText("pass1");
        ((EditText) form.findViewById(R.id.txtNewP)).setText("newpass");
        ((EditText) form.findViewById(R.id.txtConfirmp)).setText("other");
        form.findViewById(R.id.btnProceed).performClick();
        // A mismatch is caught on the device and shows a toast without raising the confirm dialog.
        assertEquals("Password Mismatch", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.txtOldp)).setText("wrong");
        ((EditText) form.findViewById(R.id.txtConfirmp)).setText("newpass");
        form.findViewById(R.id.btnProceed).performClick();
        confirm("Yes");
        // The server's refusal arrives as a toast after the request, so the test polls for its
        // text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Password not changed".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The old password still works, so the refused change left the server unchanged.
        assertTrue(login("seller1", "pass1"));
    }

    /** Business timings saved from Settings come back from the server into the timing screen. */
    @Test
    public void businessTimingsSavedAndReadBack() throws Exception {
        SettingsActivity settings = settings(loginAs("english", "seller1"));
        settings.findViewById(R.id.btnChanget).performClick();
        TimingActivity timing = next(settings, TimingActivity.class);
        // These are the values the screen starts with for this seller before anything is saved.
        assertEquals("9:00", ((Spinner) timing.findViewById(R.id.from)).getSelectedItem());
        assertEquals("6:00", ((Spinner) timing.findViewById(R.id.to)).getSelectedItem());
        ((Spinner) timing.findViewById(R.id.from)).setSelection(32);
        ((Spinner) timing.findViewById(R.id.to)).setSelection(20);
        ((Switch) timing.findViewById(R.id.saturday)).setChecked(false);
        ((Switch) timing.findViewById(R.id.sunday)).setChecked(true);
        timing.findViewById(R.id.btnSave).performClick();
        confirm("YES");
        confirm("OK");
        // The two confirms close the screen once the server accepts the timings.
        assertTrue(timing.isFinishing());

        User saved = api().getUserInfo("seller1", "seller1").execute().body();
        assertEquals("8:00", saved.getFRM());
        assertEquals("5:00", saved.getTOO());
        // Saturday is switched off and Sunday on, so the saved list leaves out saturday and has
        // sunday last.
        assertEquals(Arrays.asList("monday", "tuesday", "wednesday", "thursday", "friday", "sunday"), saved.getADAYS());

        // A new session rereads the timings from the server, so these checks do not depend on the
        // earlier screen.
        ProductListActivity home = restart("english");
        awaitDrawer(home);
        settings = settings(home);
        settings.findViewById(R.id.btnChanget).performClick();
        TimingActivity again = next(settings, TimingActivity.class);
        assertEquals("8:00", ((Spinner) again.findViewById(R.id.from)).getSelectedItem());
        assertEquals("5:00", ((Spinner) again.findViewById(R.id.to)).getSelectedItem());
        assertTrue(((Switch) again.findViewById(R.id.sunday)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.saturday)).isChecked());
    }

    /** The admin grants a sub-user the accounts permission; the sub-user's next login has it. */
    @Test
    public void subUserPermissionsReachTheirNextLogin() throws Exception {
        ProductListActivity home = loginAs("english", "seller1");
        awaitDrawer(home);
        // Usersp is visible for the main account; after login as the sub-user it must be GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.Usersp).getVisibility());
        home.findViewById(R.id.itemUsers).performClick();
        SubUsers users = next(home, SubUsers.class);
        RecyclerView list = awaitList(users);
        // A drawable on txtStatus marks the sub-user as active at the start.
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.txtStatus)).getDrawable() != null);
        tap(list, 0);
        SubUserDetailsUrdu details = next(users, SubUserDetailsUrdu.class);
        ((Switch) details.findViewById(R.id.accounts)).setChecked(true);
        details.findViewById(R.id.btnSave).performClick();
        confirm("جی ہاں");
        confirm("ٹھیک ہے");

        // Only the switch turned on is added; status is still absent from the permission string.
        assertTrue(subUser().getPERMISSION().contains("accounts"));
        assertFalse(subUser().getPERMISSION().contains("status"));
        // Logging out first lets the sub-user's login start a session of its own.
        logout(home);
        ProductListActivity subHome = loginAs("english", "seller1sub");
        awaitDrawer(subHome);
        assertEquals(View.GONE, subHome.findViewById(R.id.Usersp).getVisibility());
        // ledgerP becomes visible only because the accounts permission was just granted, and its
        // item opens LedgerHelper.
        assertEquals(View.VISIBLE, subHome.findViewById(R.id.ledgerP).getVisibility());
        subHome.findViewById(R.id.itemLadger).performClick();
        next(subHome, LedgerHelper.class);
    }

    /** Sub-user rules: an active sub-user can't be removed; once made inactive, a long press removes it. */
    @Test
    public void onlyAnInactiveSubUserIsRemoved() throws Exception {
        ProductListActivity home = loginAs("urdu", "seller1");
        home.findViewById(R.id.itemUsers).performClick();
        SubUsers users = next(home, SubUsers.class);
        RecyclerView list = awaitList(users);
        // A long press on an active sub-user is refused with a toast, and no confirm dialog
        // appears.
        longPress(list, 0);
        assertEquals("اس صارف کی حیثیت بحال ہے اس صارف کو ختم نہیں کیا جاسکتا۔", ShadowToast.getTextOfLatestToast());

        tap(list, 0);
        SubUserDetailsUrdu details = next(users, SubUserDetailsUrdu.class);
        ((Switch) details.findViewById(R.id.status)).setChecked(false);
        details.findViewById(R.id.btnSave).performClick();
        confirm("جی ہاں");
        confirm("ٹھیک ہے");
        // USTATUS 0 on the server records the switch turned off.
        assertEquals(Integer.valueOf(0), subUser().getUSTATUS());

        // Reopening SubUsers reloads the list, so the long press sees the new inactive status.
        users.onBackPressed();
        home.findViewById(R.id.itemUsers).performClick();
        users = next(home, SubUsers.class);
        list = awaitList(users);
        longPress(list, 0);
        // This delete dialog uses English labels even though the session is in Urdu.
        confirm("YES");
        confirm("OK");
        final RecyclerView shown = list;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getAdapter().getItemCount() == 0;
            }
        });
        // The server's list is empty too, so the removal was not only local.
        assertTrue(api().getsubusers("seller1", "seller1").execute().body().isEmpty());
    }

    /** The drawer's Help popup (WhatsApp, e-mail, dial, live chat), Share, and Settings' Rate. */
    @Test
    public void helpContactShareAndRate() {
        ProductListActivity home = loginAs("english", "seller1");
        home.findViewById(R.id.itemHelp).performClick();
        View help = popup();
        assertTrue(screenText(help).contains("CONTACT OUR REPRESENTATIVE."));
        help.findViewById(R.id.wa).performClick();
        // When the messaging app is missing, the app shows a toast and also starts a store link
        // for that app.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", started(home).getDataString());
        help.findViewById(R.id.mail).performClick();
        // The mail intent is wrapped in a chooser, so the ACTION_SENDTO intent is read from its
        // EXTRA_INTENT.
        Intent mail = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        help.findViewById(R.id.ph).performClick();
        Intent dial = started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+920000000000", dial.getData().getSchemeSpecificPart());
        help.findViewById(R.id.live).performClick();
        next(home, ZopimChatActivity.class);

        home.findViewById(R.id.itemShare).performClick();
        // Share also goes through a chooser; its text must carry the app's store page.
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.cyvilia.mandionline"));

        SettingsActivity settings = settings(home);
        settings.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.cyvilia.mandionline", started(settings).getDataString());
    }

    /** Settings' bubble switches start ChatHead and ChatHeadHS, whose bubbles open home and help. */
    @Test
    public void settingsBubblesOpenHomeAndHelp() {
        SettingsActivity settings = settings(loginAs("english", "seller1"));
        settings.findViewById(R.id.swHome).performClick();
        // A started service is only recorded, not run, so bubble creates it before its view can be
        // clicked.
        bubble(settings, ChatHead.class).performClick();
        // Activities a service starts join the same queue of started activities.
        next(settings, ProductListActivity.class);
        settings.findViewById(R.id.swHS).performClick();
        bubble(settings, ChatHeadHS.class).performClick();
        next(settings, HelpAndSActivity.class);
        // Running the main looper lets the help screen show its popup before popup reads the
        // latest window.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenText(popup()).contains("CONTACT OUR REPRESENTATIVE."));
    }

    /**
     * Opens Settings from the drawer of the given home screen.
     */
    private SettingsActivity settings(ProductListActivity home) {
        home.findViewById(R.id.itemSettings).performClick();
        return next(home, SettingsActivity.class);
    }

    /**
     * A newly built LanguageSelection is expected to lead straight to ProductListActivity once a
     * language is picked, relying on the login saved earlier in the test.
     */
    private ProductListActivity restart(String language) {
        Activity start = Robolectric.buildActivity(LanguageSelection.class).setup().get();
        start.findViewById(language.equals("urdu") ? R.id.btnUrdu : R.id.btnEnglish).performClick();
        return next(start, ProductListActivity.class);
    }

    /**
     * Logout starts Login asynchronously, so it waits for any started activity before next takes
     * it.
     */
    private void logout(final ProductListActivity home) {
        home.findViewById(R.id.itemLogOut).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        next(home, Login.class);
    }

    /** Waits until home's personal-info refresh has filled the drawer's header. */
    private static void awaitDrawer(final ProductListActivity home) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) home.findViewById(R.id.txtUserName)).length() > 0;
            }
        });
    }

    /**
     * Waits until the adapter has laid out at least one row, so position 0 can be touched.
     */
    private static RecyclerView awaitList(SubUsers users) {
        final RecyclerView list = users.findViewById(R.id.recycler_View);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }

    /**
     * Asks the server for seller1's sub-users each time and returns the one named seller1sub,
     * failing the test if it is absent.
     */
    private SubUserModel subUser() throws IOException {
        for (SubUserModel u : api().getsubusers("seller1", "seller1").execute().body()) {
            if (u.getUSERNAME().equals("seller1sub")) {
                return u;
            }
        }
        throw new AssertionError("no sub-user");
    }

    /** The app's own API client, pointed at this test's server. */
    private static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** Whether the server takes this login now, as the Login screen posts it. */
    private static boolean login(String username, String password) throws IOException {
        // Every field, including the empty third one, is passed through ComFunc.cov1; a non-null
        // body means the server accepted the login.
        return api().login(ComFunc.cov1(username), ComFunc.cov1(password), ComFunc.cov1("")).execute().body() != null;
    }

    /**
     * Each call removes the intent it returns, so calls must follow the order in which activities
     * were started.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the latest dialog's confirm button to read the given text, then presses it. */
    private static void confirm(final String text) {
        // Polling both visibility and label skips an earlier dialog that is still the latest, or a
        // button still showing other text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Button b = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button);
                return b.isShown() && text.equals(b.getText().toString());
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Idling after the click runs whatever the button queued, such as the next dialog or a
        // request callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        touch(list, position, MotionEvent.ACTION_UP);
    }

    /**
     * Two idle seconds between down and up let the long-press timeout expire, so the row sees a
     * long click instead of a tap.
     */
    private static void longPress(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(list, position, MotionEvent.ACTION_UP);
    }

    /**
     * Touches the middle of a visible child; getLeft and getTop are in the list's coordinates, so
     * a row at left 0 and width 1080 gets x = 540.
     */
    private static void touch(RecyclerView list, int position, int action) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Down and up share the same timestamps, and the looper is idled after each event so
        // handlers run before the next one.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the service that the activity started, as the system would, and returns its bubble. */
    private static View bubble(Activity from, Class<? extends Service> type) {
        // Other started services are skipped until one names the wanted class; this assumes one
        // was started.
        Intent intent = shadowOf(from).getNextStartedService();
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedService();
        }
        // Created and started with flags 0 and start id 1; the last view added to the service's
        // window manager is taken as its bubble.
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    /** A photo wider than it is high, as a camera's is. */
    private static File photo(Context context) throws IOException {
        // A 40 by 20 black PNG in the cache dir, the input for the square-crop check.
        File photo = new File(context.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        return photo;
    }
}
