/*
 * Runs the login screens against the stub backend. In setUp, the device account is obtained and
 * the current terms version is stored as the login count before the customer taro01 is added. The
 * tests type into fields, tap buttons and wait for the screen in front to change. They read the
 * results from the backend's customer record, the login session store and LoginInfoSingleton. The
 * static helpers at the end, seed, text, type, click, waitFor and dialogMessage, are imported by
 * other screen tests such as the device-change one.
 */
package jp.co.mimevel.sliapp.android.presentation.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.auth.usecase.AdAuthUseCase;
import app.auth.usecase.biometric.BiometricKeyRegisterUseCase;
import app.biometric.BiometricChallengeUseCase;
import app.biometric.BiometricPublicKeyRegisterUseCase;
import app.domain.datasource.UserInfoUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.domain.usecase.TermsUseCase;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricChallengeClient;
import jp.co.mimevel.sliapp.android.framework.biometric.challenge.BiometricPublicKeyRegisterService;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.network.TermsServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.brand.BrandActivity;
import jp.co.mimevel.sliapp.android.presentation.login.reissue_password.ReissuePasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check.ResetPasswordCustomerCheckActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen against the replacement backend: the returning user's start, login
 * with ID and password, biometric login and the help links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private BackendReplacement backend;
    private Application app;
    private LoginSessionStore store;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        store = new LoginSessionStore(app);
        // The device account the first screen's "Login" obtains, and the terms version agreed at
        // registration.
        new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(app)), new UserInfoUseCase(store), app).authenticateWithAdAccount();
        // Uses getTermsList().get(0), so the backend must return at least one terms entry.
        store.setLoginCount(new TermsUseCase(new app.domain.datasource.TermsUseCase(new TermsServiceClient(app))).getTermsList().get(0).getVersion());
        // This customer is added with no trailing manager ids.
        backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤太郎", "サトウ タロウ", "taro@mail.example");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    @Test
    public void returningUserStartsOnLoginWithTheStoredId() {
        // With a customer id stored, the brand screen, run for three seconds, must end on login
        // with that id filled in.
        store.setCustomerId("taro01");

        // runFor returns the activity in front once the time has passed, which may be a different
        // screen from the one started.
        Activity front = TestHost.runFor(TestHost.start(new Intent(app, BrandActivity.class)), Duration.ofSeconds(3));

        assertEquals(LoginActivity.class, front.getClass());
        assertEquals("taro01", text(front, ViewIds.userIdInputText));
    }

    @Test
    public void loginWithIdAndPasswordOpensTop() throws Exception {
        Activity login = TestHost.start(new Intent(app, LoginActivity.class));
        type(login, ViewIds.userIdInputText, "taro01");
        type(login, ViewIds.userPasswordInputText, "Taro2024pass");
        click(login, ViewIds.loginSaveCheckBox);
        click(login, R.id.loginButton);

        Activity front = waitFor(login, TopActivity.class);

        assertEquals(TopActivity.class, front.getClass());
        // The customer's appClnId from the backend must be both the session's client id and the
        // stored customer id.
        String appClnId = (String) backend.customer("taro01").get("appClnId");
        assertEquals(appClnId, LoginInfoSingleton.getInstance().getLoginModule().getAppClientId());
        assertEquals(appClnId, store.getCustomerId());
        // In this stub the refresh token stored after login is the login id itself.
        assertEquals("taro01", store.getRefreshToken());
    }

    @Test
    public void wrongPasswordShowsTheServedErrorAndEmptyFieldsAreRefused() throws Exception {
        Activity login = TestHost.start(new Intent(app, LoginActivity.class));
        type(login, ViewIds.userIdInputText, "taro01");
        // The password is still empty here, so the local input error is expected.
        click(login, R.id.loginButton);
        assertEquals(app.getString(R.string.login_input_error), dialogMessage(login));

        type(login, ViewIds.userPasswordInputText, "wrong-password");
        click(login, R.id.loginButton);

        assertTrue(dialogMessage(login).startsWith("ログインIDまたはパスワードが正しくありません。"));
        // A refused login leaves no login module behind and counts one failure on the customer
        // record.
        assertNull(LoginInfoSingleton.getInstance().getLoginModule());
        assertEquals(1L, ((Number) backend.customer("taro01").get("loginFailures")).longValue());
    }

    @Test
    public void biometricLoginSignsTheChallengeWithTheRegisteredKey() throws Exception {
        // Log in once by password, then register the device key as the biometric opt-in does.
        loginWithIdAndPasswordOpensTop();
        // Clearing the module means the non-null check at the end proves that the biometric login
        // set it again.
        LoginInfoSingleton.getInstance().clearLoginModule();
        new BiometricKeyRegisterUseCase(new BiometricChallengeUseCase(new BiometricChallengeClient(app)),
                new BiometricPublicKeyRegisterUseCase(new BiometricPublicKeyRegisterService(app)))
                .registerBiometricKey(store.getCustomerId(), "taro01", store.getDeviceId(), app);
        store.setDeviceRegistered(true);
        // The device is marked registered and given a fingerprint feature before the login screen
        // starts, and the next assertion expects the biometric button to be visible.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);

        LoginActivity login = (LoginActivity) TestHost.start(new Intent(app, LoginActivity.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.biometricLoginButton).getVisibility());
        // The finger on the prompt: the prompt reports success to the screen's callback.
        new BiometricAuthCallback(login).onAuthenticationSucceeded(null);

        assertEquals(TopActivity.class, waitFor(login, TopActivity.class).getClass());
        assertNotNull(LoginInfoSingleton.getInstance().getLoginModule());
    }

    @Test
    public void helpLinksOpenReissueWithTrackedLinksAndThePasswordReset() throws Exception {
        Activity login = TestHost.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.loginHelpTextView).performClick();
        // A short run lets the help dialog appear before it is read.
        TestHost.runFor(login, Duration.ofMillis(200));
        Dialog help = ShadowDialog.getLatestDialog();
        click(help.findViewById(ViewIds.idPwForgetLink));

        Activity reissue = waitFor(login, ReissuePasswordActivity.class);
        assertEquals(ReissuePasswordActivity.class, reissue.getClass());
        click(reissue.findViewById(ViewIds.reissuePasswordWebLayout));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html", browser.getDataString());
        // The tracking event is sent in the background, so the test polls until at least one has
        // been recorded.
        TestHost.waitFor(() -> !backend.trackedEvents().isEmpty());
        Map<String, Object> event = backend.trackedEvents().get(0);
        // The stub records the opened link under apiNo and the sending screen under view.
        assertEquals("https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html", event.get("apiNo"));
        assertEquals("ReissuePasswordActivity", event.get("view"));

        // The same help dialog object is used after returning from reissue, and its second link
        // opens the password reset.
        click(help.findViewById(ViewIds.passwordForgetLink));
        assertEquals(ResetPasswordCustomerCheckActivity.class, waitFor(login, ResetPasswordCustomerCheckActivity.class).getClass());
    }

    /**
     * The replacement's seed data with changes for a test: each customer given is added, and the
     * current terms text is made long enough that it has to be scrolled to its end.
     */
    @SuppressWarnings("unchecked")
    public static String seed(Map<String, Object>... customers) throws java.io.IOException {
        // A Moshi adapter for a plain String-to-Object map, used both to parse and to write the
        // seed.
        com.squareup.moshi.JsonAdapter<Map<String, Object>> adapter = new com.squareup.moshi.Moshi.Builder().build()
                .adapter(com.squareup.moshi.Types.newParameterizedType(Map.class, String.class, Object.class));
        String json;
        // seed.json is loaded as a resource relative to BackendReplacement's package and read
        // whole as UTF-8.
        try (java.io.InputStream in = BackendReplacement.class.getResourceAsStream("seed.json")) {
            json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Map<String, Object> seed = adapter.fromJson(json);
        // Each terms entry gets 60 extra articles appended: with i running from 1 to 60 and the
        // number written as i + 2, they run from 第3条 to 第62条.
        for (Object terms : (List<Object>) seed.get("terms")) {
            Map<String, Object> t = (Map<String, Object>) terms;
            StringBuilder text = new StringBuilder((String) t.get("termsOfService"));
            for (int i = 1; i <= 60; i++) {
                text.append("\n第").append(i + 2).append("条 本アプリの利用に関する定めです。");
            }
            t.put("termsOfService", text.toString());
        }
        ((List<Object>) seed.get("customers")).addAll(java.util.Arrays.asList(customers));
        // The merged map is written back as JSON text, which callers pass to
        // BackendReplacement.start.
        return adapter.toJson(seed);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** Taps a view, a little over a second after the last tap, as the app's double-tap guard needs. */
    public static void click(View view) throws InterruptedException {
        TestHost.tap(view);
    }

    /** Lets the app run (its network calls on their own threads) until the screen of the type is in front. */
    public static Activity waitFor(Activity front, Class<? extends Activity> type) throws InterruptedException {
        // Runs up to 100 rounds of a 100 ms sleep plus a 100 ms run, about 20 seconds in all. If
        // the type never appears, whatever is in front is returned and the caller's assertion
        // fails.
        for (int i = 0; i < 100 && !type.isInstance(front); i++) {
            Thread.sleep(100);
            // runFor can return a newer activity, so front follows each screen change.
            front = TestHost.runFor(front, Duration.ofMillis(100));
        }
        return front;
    }

    /** The message of the popup the screen shows (waiting for it, past the loading spinner), which is then closed. */
    public static String dialogMessage(Activity front) throws InterruptedException {
        // Tries up to 100 rounds and returns null if no dialog with a message view ever shows.
        for (int i = 0; i < 100; i++) {
            TestHost.runFor(front, Duration.ofMillis(100));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // A dialog that is not showing, or that has no android.R.id.message view, is
                // skipped and checked again in the next round.
                TextView message = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (message != null) {
                    // Dismissing before returning stops a later call from reading the same dialog
                    // again, because only showing dialogs are considered.
                    dialog.dismiss();
                    return message.getText().toString();
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
