package com.cyvilia.mandionline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilia.mandionline.activities.LanguageSelection;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.MandiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh backend replacement on a free loopback port, and
 * the app's base-URL setting points at it. Calls run for real; waitFor lets their callbacks land.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MandiServer server;

    @Before
    public void startServer() {
        server = MandiServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", "http://127.0.0.1:" + server.port() + "/").commit();
    }

    /** Calls still under way are cancelled and their callbacks run here, so none lands in the next test. */
    @After
    public void stopServer() {
        final Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        calls.cancelAll();
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return calls.runningCallsCount() == 0;
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // a cancelled call's callback on a screen the test has left
        }
        server.stop();
    }

    /**
     * Starts the app as a person does, in the given language ("english" or "urdu"), and logs in
     * through the Login screen; returns home as the app opens it.
     */
    protected ProductListActivity loginAs(String language, String username) {
        Activity start = Robolectric.buildActivity(LanguageSelection.class).setup().get();
        start.findViewById(language.equals("urdu") ? R.id.btnUrdu : R.id.btnEnglish).performClick();
        final Login login = next(next(start, ProductListActivity.class), Login.class);
        ((EditText) login.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtPassword)).setText("pass1");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return next(login, ProductListActivity.class);
    }

    /** Runs the main looper until the condition holds (at most 10 s); a condition that throws is not met yet. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given activity started last, as the system would (one finished in onCreate is destroyed at once). */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // a permission request (no component) is the system's dialog, not a screen of the app
                    while (shadowOf(from).peekNextStartedActivity() != null
                            && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                        shadowOf(from).getNextStartedActivity();
                    }
                    return shadowOf(from).peekNextStartedActivity() != null;
                }
            });
        } catch (AssertionError e) {
            fail("no activity started");
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** All the text that the view tree shows. */
    protected static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(screenText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }
}
