/*
 * Walks the password reset flow against a backend seeded with one customer: a customer check by
 * login ID and katakana name, a one-time password sent to that customer's mail, a new password,
 * the finished screen, and a login with the new password. setUp builds the seed, starts the
 * backend, authenticates the device account and sets a login count on the store before any screen
 * starts. Most helpers come from LoginJobsTest, and checkCustomer compresses step one into one
 * call that returns the next screen. The last test also checks that the lock screen and the web-ID
 * screen open the reissue page and that each click is reported to the backend as a tracked event.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.usecase.AdAuthUseCase;
import app.domain.datasource.UserInfoUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.finished.ResetFinishedActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password.ResetPasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_auth_error.ResetPasswordAuthErrorActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.web_id_password.ResetWebIDPasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_customer_check.ResetPasswordCustomerCheckActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time.ResetPasswordOneTimePasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.reset_password.password_one_time_error.ResetPasswordOneTimePasswordErrorActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.click;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.dialogMessage;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.seed;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.type;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten password in the app (customer check, one-time password, new
 * password, finished), then logging in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {
    /**
     * The backend records issued one-time passwords under this address, so tests read the code
     * back by it.
     */
    private static final String MAIL = "ken@mail.example";
    /**
     * The data string that every reissue link click must put in the started intent.
     */
    private static final String REISSUE_URL = "https://cs.insurer.example/lpv/pcms/sca/ct/app/reissue/index.html";

    private BackendReplacement backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        // An app-ID customer on the phone they always use.
        Map<String, Object> customer = new LinkedHashMap<>();
        // Customer number of the seeded record; its app client ID below is "AC" followed by this
        // value.
        customer.put("cstNm", "300002");
        customer.put("nameKanji", "伊藤 健");
        customer.put("nameKana", "イトウ ケン");
        customer.put("mail", MAIL);
        customer.put("appEtrSt", "1");
        customer.put("hdliclId", "HC300002");
        customer.put("managers", new ArrayList<Object>());
        // The login ID and the old password are what the tests check against; the name written in
        // kana is what step one must match.
        customer.put("loginId", "ken01");
        customer.put("password", "Forgotten2020");
        customer.put("appClnId", "AC300002");
        customer.put("sensudFg", "");
        // seed from LoginJobsTest turns the single record into the backend's initial data.
        backend = BackendReplacement.start(seed(customer));
        app = RuntimeEnvironment.getApplication();
        LoginSessionStore store = new LoginSessionStore(app);
        // Authenticates the device account so the reset screens' calls carry a token.
        new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(app)), new UserInfoUseCase(store), app).authenticateWithAdAccount();
        store.setLoginCount(2);
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /** Step 1 passed by the customer: the screen it leads to, of the given type. */
    private Activity checkCustomer(String loginId, String nameKana, Class<? extends Activity> next) throws InterruptedException {
        Activity check = TestHost.start(new Intent(app, ResetPasswordCustomerCheckActivity.class));
        type(check, R.id.registerLoginIdEditText, loginId);
        type(check, ViewIds.registerNameKanaEditText, nameKana);
        click(check, R.id.nextButton);
        // Returns whatever activity is in front when waitFor ends, so callers can assert on its
        // class.
        return waitFor(check, next);
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() throws Exception {
        Activity check = TestHost.start(new Intent(app, ResetPasswordCustomerCheckActivity.class));
        type(check, R.id.registerLoginIdEditText, "ken01");
        // Names use a full-width space between the two parts; the hiragana form is refused on the
        // device first.
        type(check, ViewIds.registerNameKanaEditText, "いとう　けん");
        click(check, R.id.nextButton);
        assertTrue(dialogMessage(check).startsWith(app.getString(R.string.validation_not_katakana, app.getString(R.string.validation_param_full_name))));
        type(check, ViewIds.registerNameKanaEditText, "イトウ　ジロウ");
        click(check, R.id.nextButton);
        // A name in katakana that does not match the login ID gets a server refusal shown as the
        // E200014 business message.
        assertEquals(app.getString(R.string.business_error_message_E200014), dialogMessage(check));

        Activity otp = checkCustomer("ken01", "イトウ　ケン", ResetPasswordOneTimePasswordActivity.class);
        assertEquals(ResetPasswordOneTimePasswordActivity.class, otp.getClass());
        click(otp, R.id.getOneTimePassword);
        assertEquals(app.getString(R.string.onetimepassword_dialog_success), dialogMessage(otp));
        String code = backend.lastOneTimePassword(MAIL);
        assertNotNull(code);
        type(otp, ViewIds.oneTimePasswordEditText, code);
        click(otp, R.id.nextButton);

        Activity reset = waitFor(otp, ResetPasswordActivity.class);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        type(reset, ViewIds.resettingPasswordText, "NewPass2025x");
        type(reset, ViewIds.resetPasswordConfirmText, "NewPass2025y");
        click(reset, ViewIds.resetPasswordButton);
        // A single failed rule still comes back with its trailing "\r\n".
        assertEquals(app.getString(R.string.error_reset_password_not_same) + "\r\n", dialogMessage(reset));
        type(reset, ViewIds.resetPasswordConfirmText, "NewPass2025x");
        click(reset, ViewIds.resetPasswordButton);

        Activity finished = waitFor(reset, ResetFinishedActivity.class);
        assertEquals(ResetFinishedActivity.class, finished.getClass());
        click(finished, ViewIds.gotoLoginButton);
        Activity login = waitFor(finished, LoginActivity.class);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, ViewIds.userIdInputText, "ken01");
        type(login, ViewIds.userPasswordInputText, "NewPass2025x");
        click(login, R.id.loginButton);
        assertEquals(TopActivity.class, waitFor(login, TopActivity.class).getClass());
        // The backend's stored password is the new one, so the login above used it.
        assertEquals("NewPass2025x", backend.customer("ken01").get("password"));
    }

    @Test
    public void oneTimePasswordNotSentShowsInlineErrorAndAWrongOneLeadsBackToStepOne() throws Exception {
        Activity otp = checkCustomer("ken01", "イトウ　ケン", ResetPasswordOneTimePasswordActivity.class);
        // Two digits fail the device-side number rule before any request.
        type(otp, ViewIds.oneTimePasswordEditText, "12");
        click(otp, R.id.nextButton);
        assertTrue(dialogMessage(otp).startsWith(app.getString(R.string.validation_not_number, app.getString(R.string.validation_onetimepassword_number))));

        // Nothing sent yet: E200017, shown on this screen.
        type(otp, ViewIds.oneTimePasswordEditText, "1234");
        click(otp, R.id.nextButton);
        // With no code sent yet, the refusal is shown inline under the field, and TestHost.waitFor
        // waits for the view to become visible.
        TestHost.waitFor(() -> otp.findViewById(R.id.resetOneTimePwdErrorTextView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.resetOneTimePwdErrorTextView).getVisibility());

        click(otp, R.id.getOneTimePassword);
        // Dismisses the send confirmation so the next click is not blocked.
        dialogMessage(otp);
        String code = backend.lastOneTimePassword(MAIL);
        // The wrong code always differs from the issued one: 4321 if 1234 was issued, otherwise
        // 1234.
        type(otp, ViewIds.oneTimePasswordEditText, code.equals("1234") ? "4321" : "1234");
        click(otp, R.id.nextButton);
        Activity error = waitFor(otp, ResetPasswordOneTimePasswordErrorActivity.class);
        assertEquals(ResetPasswordOneTimePasswordErrorActivity.class, error.getClass());

        // Back from the one-time password error returns to the customer check, the first step.
        click(error, ViewIds.backButton);
        assertEquals(ResetPasswordCustomerCheckActivity.class, waitFor(error, ResetPasswordCustomerCheckActivity.class).getClass());
    }
    @Test
    public void lockedIdentificationAndWebIdUsersReachTheirScreensWithTrackedLinks() throws Exception {
        Activity check = TestHost.start(new Intent(app, ResetPasswordCustomerCheckActivity.class));
        type(check, R.id.registerLoginIdEditText, "ken01");
        type(check, ViewIds.registerNameKanaEditText, "イトウ　ジロウ");
        // Four wrong names each give the same E200014 popup, which must be dismissed before the
        // next click.
        for (int i = 0; i < 4; i++) {
            click(check, R.id.nextButton);
            assertEquals(app.getString(R.string.business_error_message_E200014), dialogMessage(check));
        }
        // The fifth wrong name locks the identification (E200005): the auth error screen.
        click(check, R.id.nextButton);
        Activity authError = waitFor(check, ResetPasswordAuthErrorActivity.class);
        assertEquals(ResetPasswordAuthErrorActivity.class, authError.getClass());
        click(authError, R.id.resetPasswordAuthErrorLink);
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started after it.
        assertEquals(REISSUE_URL, shadowOf(app).getNextStartedActivity().getDataString());
        // The tracked event reaches the backend off the main thread, so the test waits until one
        // is recorded.
        TestHost.waitFor(() -> !backend.trackedEvents().isEmpty());
        assertEquals("ResetPasswordAuthErrorActivity", backend.trackedEvents().get(0).get("view"));

        // A web-ID user is sent to the portal page, whose back leads to a fresh login.
        Activity webId = checkCustomer("itoken03", "イトウ　ケン", ResetWebIDPasswordActivity.class);
        // itoken03 is a web-ID login, so step one sends it to the portal screen instead of the
        // one-time password step.
        assertEquals(ResetWebIDPasswordActivity.class, webId.getClass());
        click(webId, ViewIds.webSite);
        assertEquals(REISSUE_URL, shadowOf(app).getNextStartedActivity().getDataString());
        // A second event from this screen's link brings the count to two.
        TestHost.waitFor(() -> backend.trackedEvents().size() == 2);
        // For link events the backend records the opened address under apiNo.
        assertEquals(REISSUE_URL, backend.trackedEvents().get(1).get("apiNo"));
        assertEquals("ResetWebIDPasswordActivity", backend.trackedEvents().get(1).get("view"));
        click(webId, ViewIds.backButton);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two, so the login screen starts in a new task with the
        // old screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
