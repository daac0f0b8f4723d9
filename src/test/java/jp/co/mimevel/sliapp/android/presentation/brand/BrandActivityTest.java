/*
 * Starts the splash screen on a fresh install and lets the main thread run for three seconds,
 * starting each activity the app asks for. The screen then in front must be the registration
 * guide, and the splash must be finishing.
 */
package jp.co.mimevel.sliapp.android.presentation.brand;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    @Test
    public void freshInstallGoesFromSplashToTheRegistrationGuide() {
        TestHost.install();
        Activity splash = TestHost.start(new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class));

        Activity front = TestHost.runFor(splash, Duration.ofSeconds(3));

        assertEquals(RegisterGuideActivity.class, front.getClass());
        assertTrue(splash.isFinishing());
    }
}
