package com.cyvilia.mandionline;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this host (the README's start command, not one of the tests): the backend
 * replacement on a loopback port, the manifest's launcher activity under Robolectric, and what
 * its screen shows.
 */
public class AppStart extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("backend: http://127.0.0.1:" + server.port() + "/");
        System.out.println("screen of " + launcher.getSimpleName() + ":");
        System.out.println(screenText(activity.getWindow().getDecorView()));
    }
}
