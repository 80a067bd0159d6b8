/*
 * Checks that the launcher activity named in the manifest, once created, starts ContentActivity
 * and finishes itself.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the activity that the manifest names as launcher, under
 * Robolectric. README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesOnToContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, as the system does it, rather than named, so
        // the assertion below also catches a change of launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start and resume with the launch intent, as a real start would.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Only the first activity the splash started is checked; the printed line shows both names
        // on every run.
        String reached = shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
        System.out.println("Started " + launcher.getSimpleName() + ", reached " + reached);
        assertEquals(SplashActivity.class, launcher);
        assertEquals(ContentActivity.class.getName(), reached);
        assertTrue(splash.isFinishing());
    }
}
