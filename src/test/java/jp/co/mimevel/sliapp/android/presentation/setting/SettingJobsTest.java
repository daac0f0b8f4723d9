/*
 * Robolectric tests that drive the settings screens against BackendReplacement while logged in as
 * hanako01. They cover changing the mail address through its confirm and complete screens,
 * changing the password after one refused attempt, flipping the "receive together" switch and
 * turning biometric login on. Screens are started with TestHost.start, either from the intent a
 * tap returned or from the next intent the shadow application recorded. Each step is checked both
 * on screen and in the customer record the backend holds. Work that goes through the backend ends
 * later than the click, so those checks poll with waitFor instead of asserting at once.
 */
package jp.co.mimevel.sliapp.android.presentation.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id.SettingMailaddressIdActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_complite.SettingMailaddressIdCompleteActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.mail_address_id_confirm.SettingMailaddressIdConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.password_id.SettingPasswordIdActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete.SettingPasswordIdCompleteActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.logIn;
import static jp.co.mimevel.sliapp.android.host.TestHost.waitFor;
import static jp.co.mimevel.sliapp.android.presentation.other.OtherMenuJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the mail address and the password, the "receive together" switch, and biometric login. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private BackendReplacement backend;
    /**
     * context and application hold the same Robolectric application object; application is kept
     * typed as Application so shadowOf gives the shadow that records started activities.
     */
    private Context context;
    private Application application;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        context = RuntimeEnvironment.getApplication();
        application = RuntimeEnvironment.getApplication();
        // Every test runs logged in with Hanako#2024, which the password test also relies on as
        // the current password the backend accepts.
        logIn(context, "hanako01", "Hanako#2024");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Sets the text straight on the view; an id whose view is not an EditText fails with
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the message of the most recently shown dialog, then dismisses it before the test goes
     * on; with no dialog shown yet, getLatestDialog gives null and this throws
     * NullPointerException.
     */
    private static String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    @Test
    public void changeMailAddress() throws Exception {
        Activity setting = TestHost.start(SettingActivity.Companion.createIntent(context));
        // click taps the settings row and returns the intent it started; TestHost.start turns that
        // intent into the running mail screen.
        Activity mail = TestHost.start(click(setting, R.id.mailaddressSettingLayout));
        assertTrue(mail instanceof SettingMailaddressIdActivity);
        assertTrue(TestHost.visibleTexts(mail).contains("hanako.tanaka@mail.example"));

        // A confirmation that differs is refused on the screen
        type(mail, R.id.newMailaddressText1, "hanako.new@mail.example");
        type(mail, R.id.newMailaddressConfirmText, "hanako.neu@mail.example");
        mail.findViewById(R.id.changeMailaddressIdButton).performClick();
        // popup both reads and dismisses the dialog, so the next invalid entry is judged by a
        // dialog of its own.
        assertTrue(popup().contains("do not match"));
        // An address without "." is refused too
        type(mail, R.id.newMailaddressText1, "hanako@mail");
        type(mail, R.id.newMailaddressConfirmText, "hanako@mail");
        mail.findViewById(R.id.changeMailaddressIdButton).performClick();
        // The refusal is recognised by its mention of "@" in quotes, not by the dot the address
        // lacks.
        assertTrue(popup().contains("\"@\""));

        type(mail, R.id.newMailaddressText1, "hanako.new@mail.example");
        type(mail, R.id.newMailaddressConfirmText, "hanako.new@mail.example");
        mail.findViewById(R.id.changeMailaddressIdButton).performClick();
        // Idling the main looper runs the work the click posted, so the confirm screen's start is
        // recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity confirm = TestHost.start(shadowOf(application).getNextStartedActivity());
        assertTrue(confirm instanceof SettingMailaddressIdConfirmActivity);
        assertTrue(TestHost.visibleTexts(confirm).contains("hanako.new@mail.example"));
        confirm.findViewById(R.id.changeMailaddressIdConfirmButton).performClick();
        // The confirm button sends the change to the backend, so the test polls until the complete
        // screen's intent is queued; peekNextStartedActivity leaves it there for
        // getNextStartedActivity to take.
        waitFor(() -> shadowOf(application).peekNextStartedActivity() != null);
        Activity complete = TestHost.start(shadowOf(application).getNextStartedActivity());
        assertTrue(complete instanceof SettingMailaddressIdCompleteActivity);
        assertEquals("hanako.new@mail.example", backend.customer("hanako01").get("mail"));
        // Both the backend record and the in-memory login module carry the new address once the
        // complete screen has started.
        assertEquals("hanako.new@mail.example", LoginInfoSingleton.getInstance().getLoginModule().getAppMilAddress());
        // Back to the settings the flow started from
        Intent back = click(complete, R.id.changeMailaddressIdCompleteButton);
        // The complete screen's button leads back to SettingActivity; the intent is only checked,
        // not started.
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void changePasswordAndReceiveTogether() throws Exception {
        Activity setting = TestHost.start(SettingActivity.Companion.createIntent(context));
        Activity password = TestHost.start(click(setting, R.id.passwordSettingLayout));
        assertTrue(password instanceof SettingPasswordIdActivity);

        // The backend refuses a wrong current password (E200034)
        type(password, R.id.currentPasswordText, "Hanako#2023");
        type(password, R.id.newPasswordText, "Sakura#7391x");
        type(password, R.id.newPasswordConfirmText, "Sakura#7391x");
        password.findViewById(R.id.changePasswordIdButton).performClick();
        View mark = password.findViewById(R.id.imgErrorCurrentPassword);
        // The refusal arrives asynchronously and shows as the error mark beside the current
        // password field, so the test waits for that mark to become visible.
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
        // The stored password is still the one used at login.
        assertEquals("Hanako#2024", backend.customer("hanako01").get("password"));
        // The refusal also left a dialog open, which is dismissed before the second attempt.
        ShadowDialog.getLatestDialog().dismiss();

        // Only the current password is retyped; the new password and its confirmation keep
        // Sakura#7391x from the first attempt.
        type(password, R.id.currentPasswordText, "Hanako#2024");
        password.findViewById(R.id.changePasswordIdButton).performClick();
        // Success is seen as the queued start of the complete screen; getNextStartedActivity then
        // takes that intent off the queue.
        waitFor(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(SettingPasswordIdCompleteActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sakura#7391x", backend.customer("hanako01").get("password"));

        // "Receive together" off sends "1", on sends ""
        View receiveTogether = setting.findViewById(R.id.switch_receive_together);
        receiveTogether.performClick();
        // The test waits for the login module's flag to read "1" and then expects the backend
        // record to match.
        waitFor(() -> "1".equals(LoginInfoSingleton.getInstance().getLoginModule().getSenSudFlagValue()));
        assertEquals("1", backend.customer("hanako01").get("sensudFg"));
        receiveTogether.performClick();
        // The second click turns the switch back on, and the wait ends once the backend record
        // holds the empty string.
        waitFor(() -> "".equals(backend.customer("hanako01").get("sensudFg")));
    }

    @Test
    public void biometricSwitchOnRegistersTheKeyAndTheLoginOffersIt() throws Exception {
        Activity setting = TestHost.start(SettingActivity.Companion.createIntent(context));
        CompoundButton biometric = setting.findViewById(R.id.switch_use_biometric);
        // Turning the switch on opens a biometric prompt; idling the main looper lets it appear,
        // so ShadowBiometricPrompt has a session to complete.
        biometric.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The finger on the prompt
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The test waits until LoginSessionStore reports a saved login before checking the switch
        // and the backend's public key.
        waitFor(() -> new LoginSessionStore(context).isLoggedIn());
        assertTrue(biometric.isChecked());
        assertNotNull(backend.customer("hanako01").get("publicKey"));

        // After a restart the login screen offers biometric login
        LoginInfoSingleton.getInstance().clearLoginModule();
        // The fingerprint feature is declared on the shadow package manager before LoginActivity
        // starts, so the screen finds a fingerprint sensor on the device.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Activity login = TestHost.start(new Intent(context, LoginActivity.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.biometricLoginButton).getVisibility());
    }
}
