/*
 * Runs the Ask Doctors screen against the replacement backend after a full login, and checks where
 * each button leads. A customer with the service gets one view intent per button, with a URL the
 * backend supplies. A customer without it gets no intent, and an alert carrying the refusal text
 * instead. Each test ends with TestHost.stop, so work in flight finishes before the backend
 * closes.
 */
package jp.co.mimevel.sliapp.android.presentation.ask_doctors;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask Doctors opens the site the backend gives for each button. */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorsJobTest {
    private BackendReplacement backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤 太郎", "サトウ タロウ", "taro@mail.example", "101");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Taps, then idles the main thread in 50 ms steps for up to 200 rounds, about ten seconds. It
     * stops at the first started activity or shown alert dialog, and returns null if only a
     * dialog, or nothing, appeared.
     */
    private Intent pressAndWait(Activity screen, int button) throws InterruptedException {
        TestHost.tap(screen.findViewById(button));
        Intent next = null;
        for (int i = 0; i < 200 && next == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void eachButtonOpensItsSite() throws Exception {
        TestHost.logIn(app, "taro01", "Taro2024pass");
        Activity screen = TestHost.start(AskDoctorsActivity.Companion.createIntent(app));
        Intent first = pressAndWait(screen, R.id.askDoctorsButtonsLayout01);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        // The message argument prints the actual URL when the prefix check fails.
        assertTrue(first.getDataString(), first.getDataString().startsWith("https://askdoctors.example/consult?ticket="));
        Intent second = pressAndWait(screen, R.id.askDoctorsButtonsLayout02);
        assertTrue(second.getDataString(), second.getDataString().startsWith("https://askdoctors.example/search?ticket="));
    }

    @Test
    public void aCustomerWithoutAskDoctorsGetsTheBackendRefusal() throws Exception {
        // Top hides the entry for this customer; the backend refuses the site as well
        TestHost.logIn(app, "hanako01", "Hanako#2024");
        Activity screen = TestHost.start(AskDoctorsActivity.Companion.createIntent(app));
        // A null intent means the loop stopped on the alert, whose message is checked next.
        assertNull(pressAndWait(screen, R.id.askDoctorsButtonsLayout01));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("ご利用いただけません"));
    }
}
