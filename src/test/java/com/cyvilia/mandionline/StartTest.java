/*
 * Checks the launch path under Robolectric. The package manager's launch intent must name
 * LanguageSelection, which is built with that intent and clicked to English. The next screens are
 * then expected in turn through next, which is inherited from AppTest.
 */
package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cyvilia.mandionline.activities.LanguageSelection;
import com.cyvilia.mandionline.activities.Login;
import com.cyvilia.mandionline.activities.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    /** The app starts from its launcher; choosing a language opens home, which sends a logged-out user to Login. */
    @Test
    public void launcherLeadsThroughHomeToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is read as the package manager resolves it, so the assertion fails if
        // the launcher entry moves to another activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LanguageSelection.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the English button is
        // laid out and clickable before the click.
        Activity start = Robolectric.buildActivity(LanguageSelection.class, launch).setup().get();
        start.findViewById(R.id.btnEnglish).performClick();
        ProductListActivity home = next(start, ProductListActivity.class);
        next(home, Login.class);
    }
}
