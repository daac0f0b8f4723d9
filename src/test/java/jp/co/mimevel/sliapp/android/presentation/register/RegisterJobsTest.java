/*
 * Drives the registration screens end to end under Robolectric against a replacement backend that
 * is started fresh for each test. Each test starts an activity through TestHost, types into its
 * fields and clicks its buttons, then follows the flow by waiting for the next activity to come to
 * the front. The private helpers build on one another: openTerms reaches the loaded terms,
 * agreeToTerms scrolls and accepts them, identification chains both from a new first screen, and
 * nameScreen goes on with an invitation code. Popups are read through ShadowDialog, and waitUntil
 * mixes real sleeps with TestHost.runFor so that backend replies and main-thread work can both
 * progress. Assertions check the screens reached and also the state left in the backend,
 * LoginSessionStore and LoginInfoSingleton.
 */
package jp.co.mimevel.sliapp.android.presentation.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.base.invite_code_check_error.InviteCodeCheckErrorActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstActivity;
import jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity;
import jp.co.mimevel.sliapp.android.presentation.register.id_password.RegisterIdPasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.register.indentification.RegisterIdentificationActivity;
import jp.co.mimevel.sliapp.android.presentation.register.one_time_password.RegisterOneTimePasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.register.terms.RegisterTermsActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.RegisterUserInfoActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric.RegisterUserInfoBiometricActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_confirm.RegisterUserInfoConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.click;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user against the replacement backend: the first start, the terms, registering
 * with an invitation code or a web-service ID, and the biometric opt-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * Created in setUp and passed to TestHost.stop in tearDown, so each test sees only the
     * server's seed plus the customers it adds itself.
     */
    private BackendReplacement backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    @Test
    public void firstStartSkipsTheGuideAndRegisterOpensTheServedTerms() throws Exception {
        Activity guide = TestHost.start(new Intent(app, RegisterGuideActivity.class));
        click(guide.findViewById(ViewIds.guideSkipTextView));
        // The guide is left through its skip text rather than by paging, and the first
        // registration screen is the activity expected next.
        Activity first = waitFor(guide, RegisterFirstActivity.class);

        Activity terms = openTerms(first);

        assertEquals(RegisterTermsActivity.class, terms.getClass());
        assertTrue(text(terms, ViewIds.registerTermsContentTextView).startsWith("第1条（目的）"));
        // Pressing Register on the first screen also stores an access token in LoginSessionStore,
        // so later calls to the backend are authenticated.
        assertNotNull(new LoginSessionStore(app).getAccessToken());
    }

    @Test
    public void termsAgreeOnlyAfterTheEndNextGoesOnAndBackReturns() throws Exception {
        Activity terms = openTerms(TestHost.start(new Intent(app, RegisterFirstActivity.class)));
        // At the default screen height the terms need scrolling, so the checkbox is not clickable
        // right after the text has loaded.
        assertFalse(terms.findViewById(ViewIds.registerTermsCheckbox).isClickable());

        // agreeToTerms scrolls to the bottom before clicking, which is what makes the checkbox
        // clickable here.
        assertEquals(RegisterIdentificationActivity.class, agreeToTerms(terms).getClass());

        // Back on the terms screen returns to the first screen.
        Activity again = openTerms(TestHost.start(new Intent(app, RegisterFirstActivity.class)));
        click(again.findViewById(R.id.registerTermsBackButton));
        // Back must finish the terms activity itself, so the first screen underneath is shown
        // again.
        assertTrue(again.isFinishing());
    }

    /**
     * The h2000dp qualifier makes the screen tall enough for the whole terms text to fit without
     * scrolling.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void termsThatFitTheScreenCanBeAgreedWithoutScrolling() throws Exception {
        Activity terms = openTerms(TestHost.start(new Intent(app, RegisterFirstActivity.class)));
        // The checkbox may only become clickable once layout has run, so the test waits first;
        // waitUntil gives up quietly, which is why the assertion follows it.
        waitUntil(() -> terms.findViewById(ViewIds.registerTermsCheckbox).isClickable(), terms);
        assertTrue(terms.findViewById(ViewIds.registerTermsCheckbox).isClickable());
    }

    @Test
    public void invitationCodeRegistrationRunsFromNameToTop() throws Exception {
        // The kana name given here is what the name screen must match for this invitation code;
        // the mail address is where the backend records the one-time password.
        backend.addCustomer("INV20001", "山田 太郎", "ヤマダ タロウ", "taro.yamada@mail.example", "101");
        Activity name = nameScreen("INV20001");
        // A name in hiragana is refused on the device; the right name goes on.
        type(name, ViewIds.registerNameKanaEditText, "やまだ たろう");
        click(name.findViewById(R.id.registerIdPasswordConfirmButton));
        // dialogMessage waits for the popup, returns its text and dismisses it, so the corrected
        // name is submitted with no dialog left in front.
        assertTrue(dialogMessage(name).contains(app.getString(R.string.validation_param_full_name)));
        type(name, ViewIds.registerNameKanaEditText, "ヤマダ タロウ");
        click(name.findViewById(R.id.registerIdPasswordConfirmButton));

        Activity otp = waitFor(name, RegisterOneTimePasswordActivity.class);
        click(otp.findViewById(R.id.sendButton));
        // The send button first shows a popup whose positive button confirms the send; the success
        // popup comes only after the backend has issued a code.
        pressPositive(otp);
        // The backend records the last code per mail address, and waiting on it covers the request
        // running off the main thread.
        waitUntil(() -> backend.lastOneTimePassword("taro.yamada@mail.example") != null, otp);
        assertEquals(app.getString(R.string.onetimepassword_dialog_success), dialogMessage(otp));
        String code = backend.lastOneTimePassword("taro.yamada@mail.example");
        // A wrong password is answered by the server with E200016 and shown under the field.
        type(otp, ViewIds.oneTimePwdEditText, code.equals("1111") ? "2222" : "1111");
        click(otp.findViewById(R.id.nextButton));
        // A wrong code keeps the user on this screen and shows the error inline rather than in a
        // popup.
        waitUntil(() -> otp.findViewById(R.id.oneTimePwdErrorTextView).getVisibility() == View.VISIBLE, otp);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.oneTimePwdErrorTextView).getVisibility());
        type(otp, ViewIds.oneTimePwdEditText, code);
        click(otp.findViewById(R.id.nextButton));

        Activity idPassword = waitFor(otp, RegisterIdPasswordActivity.class);
        type(idPassword, ViewIds.registerIdText, "yamada01");
        type(idPassword, ViewIds.registerPasswordText, "Yamada#2024x");
        type(idPassword, ViewIds.registerPasswordConfirmText, "Yamada#2024x");
        click(idPassword.findViewById(R.id.registerIdPasswordConfirmButton));

        Activity confirm = waitFor(idPassword, RegisterUserInfoConfirmActivity.class);
        // The confirm screen shows the login ID typed on the previous screen.
        assertEquals("yamada01", text(confirm, ViewIds.registerUserInfoConfirmIdContent));
        click(confirm.findViewById(ViewIds.registerUserInfoConfirmButton));

        // Registered and logged in; the device has biometrics, so the opt-in is offered: not now.
        Activity optIn = waitFor(confirm, RegisterUserInfoBiometricActivity.class);
        click(optIn.findViewById(ViewIds.button_not_use_biometric));
        assertEquals(TopActivity.class, waitFor(optIn, TopActivity.class).getClass());
        Map<String, Object> customer = backend.customer("yamada01");
        // The app client ID is "AC" followed by the customer's cstNm as the backend stores it, for
        // example cstNm 300002 gives AC300002.
        assertEquals("AC" + customer.get("cstNm"), LoginInfoSingleton.getInstance().getLoginModule().getAppClientId());
        // With this backend the refresh token stored after login equals the login ID, so this
        // shows that the stored session comes from the new account.
        assertEquals("yamada01", new LoginSessionStore(app).getRefreshToken());
    }

    @Test
    public void aNameThatDoesNotMatchTheCodeOpensTheCheckError() throws Exception {
        // The kana stored here differs from the kana typed below, so the backend refuses the
        // pairing of name and code.
        backend.addCustomer("INV20002", "山田 花子", "ヤマダ ハナコ", "hanako.yamada@mail.example", "101");
        Activity name = nameScreen("INV20002");
        type(name, ViewIds.registerNameKanaEditText, "ヤマダ タロウ");
        click(name.findViewById(R.id.registerIdPasswordConfirmButton));

        Activity error = waitFor(name, InviteCodeCheckErrorActivity.class);

        assertEquals(InviteCodeCheckErrorActivity.class, error.getClass());
        // endsWith is used because the alert text has more in front of the resource message.
        assertTrue(text(error, ViewIds.invite_code_check_error_alert).endsWith(app.getString(R.string.invite_code_check_error_message)));
    }

    @Test
    public void webServiceIdRegistrationGoesToConfirmAndRegisters() throws Exception {
        Activity identification = identification();
        // Choosing the web radio button switches the form to the web-service ID and password
        // fields filled next.
        click(identification.findViewById(R.id.registerIdentificationWebRadioButton));
        type(identification, ViewIds.registerIdentificationWebServiceIdEditText, "itoken03");
        type(identification, ViewIds.registerIdentificationWebServicePwdEditText, "WebPass#03");
        click(identification.findViewById(R.id.registerIdentificationNextButton));

        Activity confirm = waitFor(identification, RegisterUserInfoConfirmActivity.class);
        assertEquals(RegisterUserInfoConfirmActivity.class, confirm.getClass());
        click(confirm.findViewById(ViewIds.registerUserInfoConfirmButton));

        Activity optIn = waitFor(confirm, RegisterUserInfoBiometricActivity.class);
        click(optIn.findViewById(ViewIds.button_not_use_biometric));
        assertEquals(TopActivity.class, waitFor(optIn, TopActivity.class).getClass());
        // Registering with a web-service ID leaves the backend with a customer record keyed by
        // that ID whose login ID is the same.
        assertEquals("itoken03", backend.customer("itoken03").get("loginId"));
    }

    @Test
    public void biometricOptInRegistersTheKeyAndLogsInWithASignature() throws Exception {
        // The returned app client ID is the key under which the backend later stores the public
        // key.
        String appClnId = backend.addRegisteredCustomer("sato01", "Sato#2024pass", "佐藤 一", "サトウ ハジメ", "sato@mail.example");
        LoginSessionStore store = new LoginSessionStore(app);
        // Performs the device-account authentication that Register on the first screen would do,
        // so the login below has a token to send.
        new app.auth.usecase.AdAuthUseCase(new app.domain.datasource.auth.NAuthUseCase(
                new jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient(app)),
                new app.domain.datasource.UserInfoUseCase(store), app).authenticateWithAdAccount();
        // The opt-in screen is started directly, so the customer ID and the login module that the
        // earlier screens would have left are set up by hand.
        store.setCustomerId("sato01");
        // The login the confirm screen did just before
        LoginInfoSingleton.getInstance().setLoginModule(new app.mapper.authentication.LoginInfoMapper().map(
                new app.auth.usecase.LoginUseCase(new app.domain.datasource.auth.LoginUseCase(
                        new jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource(app)))
                        .login("sato01", "Sato#2024pass", store.getDeviceId(), false)));

        RegisterUserInfoBiometricActivity optIn = (RegisterUserInfoBiometricActivity) TestHost.start(
                RegisterUserInfoBiometricActivity.createIntent(app, false));
        click(optIn.findViewById(ViewIds.button_use_biometric));
        // The finger on the prompt: its callback reports the success to the presenter.
        RegisterUserInfoBiometricActivity.getPresenter(optIn).onAuthenticationSucceeded();
        // After a successful authentication a popup must be confirmed before the flow moves on to
        // the top screen.
        pressPositive(optIn);

        assertEquals(TopActivity.class, waitFor(optIn, TopActivity.class).getClass());
        // The public key sent by the opt-in is stored on the customer found by app client ID.
        assertNotNull(backend.customer(appClnId).get("publicKey"));
        assertTrue(store.isLoggedIn());
    }

    // ---------------------------------------------------------------------- the user's part

    private Activity openTerms(Activity first) throws InterruptedException {
        click(first.findViewById(R.id.registerFirstRegisterButton));
        Activity terms = waitFor(first, RegisterTermsActivity.class);
        // The terms text is loaded after the activity starts, so the helper returns only once the
        // text view holds something.
        waitUntil(() -> text(terms, ViewIds.registerTermsContentTextView).length() > 0, terms);
        return terms;
    }

    private Activity agreeToTerms(Activity terms) throws InterruptedException {
        ScrollView scroll = terms.findViewById(ViewIds.registerTermsContentScrollView);
        // Scrolling to the content's full height takes the view to its bottom because ScrollView
        // clamps the offset to the largest allowed value; idling the main looper then lets the
        // scroll listener enable the checkbox before it is clicked.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        click(terms.findViewById(ViewIds.registerTermsCheckbox));
        click(terms.findViewById(ViewIds.registerTermsNextButton));
        return waitFor(terms, RegisterIdentificationActivity.class);
    }

    private Activity identification() throws InterruptedException {
        // Each call starts a new first screen, so every test that uses it goes through the terms
        // again.
        return agreeToTerms(openTerms(TestHost.start(new Intent(app, RegisterFirstActivity.class))));
    }

    /** The name screen that the identification screen opens for an invitation code. */
    private Activity nameScreen(String invitationCode) throws InterruptedException {
        Activity identification = identification();
        click(identification.findViewById(ViewIds.registerIdentificationIvCodeRadioButton));
        type(identification, ViewIds.registerIdentificationInviteEditText, invitationCode);
        click(identification.findViewById(R.id.registerIdentificationNextButton));
        // Selecting the invitation-code radio button reveals the code field, and Next with a known
        // code opens the name screen.
        return waitFor(identification, RegisterUserInfoActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText changes the text without key events, so any listener on the field sees a single
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * If no popup with a message appears within the wait, the latest dialog is the loading
     * indicator or null, and the cast or the click throws.
     */
    private static void pressPositive(Activity front) throws InterruptedException {
        waitUntil(RegisterJobsTest::popupShown, front);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A popup with a message is in front (the loading indicator is a dialog without one). */
    private static boolean popupShown() {
        // getLatestDialog returns the dialog shown most recently, so an older popup under a newer
        // one is never inspected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null;
    }

    /** The message of the popup in front (waiting for it), which is then closed. */
    private static String dialogMessage(Activity front) throws InterruptedException {
        // The same popup test as pressPositive, but the text is read and the dialog dismissed so
        // it does not answer the next wait.
        waitUntil(RegisterJobsTest::popupShown, front);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition, Activity front) throws InterruptedException {
        // Up to 100 rounds, each a 100 ms real sleep followed by 100 ms of TestHost.runFor, so
        // about 20 s at most; it returns without failing on timeout, and callers assert
        // afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            TestHost.runFor(front, Duration.ofMillis(100));
        }
    }
}
