/*
 * Walks the Other menu: user info, the licence and terms screens, settings, external links and
 * logout, each starting an activity that the test reads back from Robolectric's queue of started
 * intents. External links are also checked against the backend's tracked events, in order, one
 * event per tap. Logout is confirmed through its dialog, and the main looper is then run dry
 * before checking that the login screen is next and the stored login module has been cleared.
 */
package jp.co.mimevel.sliapp.android.presentation.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.license.LicenseActivity;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.setting.SettingActivity;
import jp.co.mimevel.sliapp.android.presentation.term.ConfirmTermActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.logIn;
import static jp.co.mimevel.sliapp.android.host.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Other menu (user info, links, terms, licences) and logout. */
@RunWith(RobolectricTestRunner.class)
public class OtherMenuJobTest {
    private BackendReplacement backend;
    private Context context;
    /**
     * context and application are the same Robolectric application, held under two types.
     */
    private Application application;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        context = RuntimeEnvironment.getApplication();
        application = RuntimeEnvironment.getApplication();
        logIn(context, "hanako01", "Hanako#2024");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /** Taps the entry with the id (the menu's clicks go through the app's double-tap guard); returns the screen it asks for. */
    public static Intent click(Activity activity, int id) throws InterruptedException {
        // Returns null when the tap starts no activity, for example when the tap guard swallows
        // it.
        TestHost.tap(activity.findViewById(id));
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void menuEntriesAndLogout() throws Exception {
        Activity other = TestHost.start(OtherActivity.Companion.createIntent(context));
        // The user info section must show this value for the logged-in user.
        assertTrue(TestHost.visibleTexts(other).contains("100002"));

        Activity license = TestHost.start(click(other, R.id.otherLicenseItem));
        assertTrue(license instanceof LicenseActivity);
        assertTrue(String.join("\n", TestHost.visibleTexts(license)).contains("Apache License"));

        Activity terms = TestHost.start(click(other, R.id.otherTermsItem));
        assertTrue(terms instanceof ConfirmTermActivity);
        // The terms text arrives asynchronously, so the test polls for an article heading instead
        // of checking at once.
        waitFor(() -> String.join("\n", TestHost.visibleTexts(terms)).contains("第4条"));

        assertTrue(click(other, R.id.otherSettingItem).getComponent().getClassName().equals(SettingActivity.class.getName()));

        Intent site = click(other, R.id.otherWebsiteItem);
        assertEquals("https://www.insurer.example/", site.getDataString());
        waitFor(() -> backend.trackedEvents().toString().contains("https://www.insurer.example/"));

        // A plain performClick is enough here because it only opens a confirmation dialog.
        other.findViewById(R.id.otherLogoutItem).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted logout work on the main looper before the next activity and the login
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out clears the login module held by the singleton.
        assertNull(LoginInfoSingleton.getInstance().getLoginModule());
    }

    @Test
    public void entriesOpenTheirPagesTracked() throws Exception {
        Activity other = TestHost.start(OtherActivity.Companion.createIntent(context));
        // Pairs each clickable view with the string resource holding its URL; several views share
        // the same URL.
        int[][] entries = {{R.id.otherHelpItem, R.string.other_help_url}, {R.id.otherHelpLinkIcon, R.string.other_help_url},
                {R.id.otherFaqItem, R.string.other_help_url}, {R.id.otherPolicyItem, R.string.other_privacy_policy_url},
                {R.id.otherPolicyIcon, R.string.other_privacy_policy_url}, {R.id.otherInquiryItem, R.string.other_procedure_url},
                {R.id.otherContractItem, R.string.other_contract_url}};
        for (int i = 0; i < entries.length; i++) {
            String url = context.getString(entries[i][1]);
            Intent page = click(other, entries[i][0]);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(url, page.getDataString());
            // Copied into an effectively final local for the lambda; each click must add exactly
            // one event, so after entry i there are i + 1.
            int tracked = i + 1;
            waitFor(() -> backend.trackedEvents().size() == tracked);
            // Tracked link events carry the URL in apiNo and the screen name in view.
            assertEquals(url, backend.trackedEvents().get(i).get("apiNo"));
            assertEquals("OtherActivity", backend.trackedEvents().get(i).get("view"));
        }
    }
}
