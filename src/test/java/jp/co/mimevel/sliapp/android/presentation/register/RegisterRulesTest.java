/*
 * Checks the rules the registration screens enforce on the device and how they handle the server's
 * refusals. Each screen is started directly from an intent built by module(), a RegisterModule
 * that is empty apart from the invitation code, instead of walking through the whole flow. setUp
 * runs the device-account authentication first so that calls to the backend carry a token. The
 * submit helpers type, click and return the text of the popup found by popup(), which polls until
 * a dialog with a message shows, and the local waitFor polls until an activity of a given class is
 * in front or its time runs out.
 */
package jp.co.mimevel.sliapp.android.presentation.register;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.resources.ViewIds;
import auth.register.RegisterIdPasswordModule;
import auth.register.RegisterIdentificationModule;
import auth.register.RegisterModule;
import auth.register.RegisterOneTimePasswordModule;
import auth.register.RegisterUserInfoConfirmModule;
import auth.register.RegisterUserInfoModule;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.register.first.RegisterFirstActivity;
import jp.co.mimevel.sliapp.android.presentation.register.guide.RegisterGuideActivity;
import jp.co.mimevel.sliapp.android.presentation.register.id_password.RegisterIdPasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.register.indentification.RegisterIdentificationActivity;
import jp.co.mimevel.sliapp.android.presentation.register.one_time_password.RegisterOneTimePasswordActivity;
import jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error.OneTimePasswordAuthenticationErrorActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.RegisterUserInfoActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the registration screens check on the device, and the server's refusals they handle.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {
    private BackendReplacement backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        // The device account and token the first screen's Register obtains
        new app.auth.usecase.AdAuthUseCase(new app.domain.datasource.auth.NAuthUseCase(
                new jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient(app)),
                new app.domain.datasource.UserInfoUseCase(
                        new jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore(app)), app)
                .authenticateWithAdAccount();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    @Test
    public void theGuideLeavesOnADragPastItsLastPage() {
        Activity guide = TestHost.start(new Intent(app, RegisterGuideActivity.class));
        ViewPager pager = guide.findViewById(ViewIds.guideViewPager);
        // Index 2 is taken as the guide's last page, and it is set without animation; the next
        // assertion proves that reaching the page alone starts nothing.
        pager.setCurrentItem(2, false);
        assertNull(shadowOf(app).peekNextStartedActivity());

        pager.beginFakeDrag();
        // A negative drag pulls the content left, toward a page after the last one, which is what
        // makes the guide open the first screen.
        pager.fakeDragBy(-40f);
        pager.endFakeDrag();

        // runFor runs the looper for 100 ms and returns the activity then in front.
        assertEquals(RegisterFirstActivity.class, TestHost.runFor(guide, Duration.ofMillis(100)).getClass());
    }

    @Test
    public void nameMustBeFullWidthKatakanaInTwoParts() throws Exception {
        // RegisterUserInfoActivity.Companion.createIntent is called with only the invitation code
        // set in the module.
        Activity name = TestHost.start(RegisterUserInfoActivity.Companion.createIntent(app, module("INV10001")));

        // The three names reach three different rules: with no space the length message, with
        // hiragana the katakana message, and with a disallowed kana the special-kana message that
        // names the offending character.
        assertEquals(app.getString(R.string.validation_name_incorrect_length), submitName(name, "サトウタロウ"));
        assertTrue(submitName(name, "さとう たろう").startsWith(app.getString(R.string.validation_not_katakana,
                app.getString(R.string.validation_param_full_name))));
        assertEquals(app.getString(R.string.validation_with_special_zenkaku_kana,
                app.getString(R.string.validation_param_full_name_kana), "ヰ"), submitName(name, "サトウ タヰウ"));
    }

    @Test
    public void idAndPasswordRulesAndAnIdAlreadyTaken() throws Exception {
        Activity screen = TestHost.start(RegisterIdPasswordActivity.Companion.createIntent(app, module("INV10001"), "no_tag"));

        // When several rules fail, the messages come back in one popup joined with "\r\n" in this
        // order.
        assertEquals(app.getString(R.string.error_register_password_sequence) + "\r\n"
                + app.getString(R.string.error_register_password_not_same), submitIdPassword(screen, "taro", "Abc12345", "Abc12346"));
        // A password equal to the ID is refused with its own message.
        assertEquals(app.getString(R.string.error_register_password_not_different_id),
                submitIdPassword(screen, "Yamada2024z", "Yamada2024z", "Yamada2024z"));
        // A five-letter password fails both the length rule and the complexity rule, again as two
        // joined messages.
        assertEquals(app.getString(R.string.error_register_password_over_range) + "\r\n"
                + app.getString(R.string.error_register_password_not_complex), submitIdPassword(screen, "taro", "short", "short"));
        // The strength meter follows the password typed
        assertTrue(((TextView) screen.findViewById(R.id.registerPasswordCheckerScoreText)).getText().toString()
                .endsWith(app.getString(R.string.password_checker_score_weak)));

        // hanako01 is registered in the replacement's seed: the server answers E200001.
        assertTrue(submitIdPassword(screen, "hanako01", "Sakura#2024x", "Sakura#2024x").startsWith("このログインIDは使用されています。"));
    }

    @Test
    public void oneTimePasswordIsFourDigitsAndTooManyMistakesLockIt() throws Exception {
        backend.addCustomer("INV20003", "山田 次郎", "ヤマダ ジロウ", "jiro@mail.example", "101");
        // The screen is opened with the invitation code of the customer just added, so the send
        // below targets that customer's mail.
        Activity otp = TestHost.start(RegisterOneTimePasswordActivity.Companion.createIntent(app, module("INV20003")));
        // Two digits are refused on the device before any request is made.
        assertEquals(app.getString(R.string.validation_not_number, app.getString(R.string.validation_onetimepassword_number)),
                submitOneTimePassword(otp, "12").trim());

        // The code is sent through the use case directly, so no confirmation popup has to be
        // handled on the screen.
        new app.auth.usecase.OneTimePasswordSendUseCase(new app.domain.datasource.auth.SendMessageUseCase(
                new jp.co.mimevel.sliapp.android.framework.login.SendMessageDataSource(app))).sendForInvitation("INV20003");
        // Picks a code that surely differs from the issued one: 2222 if 1111 was issued, otherwise
        // 1111.
        String wrong = backend.lastOneTimePassword("jiro@mail.example").equals("1111") ? "2222" : "1111";
        Activity front = otp;
        // At most five wrong tries, stopping as soon as the error screen is in front; each waitFor
        // allows 20 rounds of about 100 ms.
        for (int i = 0; i < 5 && front == otp; i++) {
            ((EditText) otp.findViewById(ViewIds.oneTimePwdEditText)).setText(wrong);
            click(otp, R.id.nextButton);
            front = waitFor(otp, OneTimePasswordAuthenticationErrorActivity.class, 20);
        }

        assertEquals(OneTimePasswordAuthenticationErrorActivity.class, front.getClass());
        click(front, ViewIds.oneTimeBackButton);
        Activity identification = waitFor(front, RegisterIdentificationActivity.class, 50);
        // Back from the error screen leads to identification with the invitation code field empty.
        assertEquals("", ((TextView) identification.findViewById(ViewIds.registerIdentificationInviteEditText)).getText().toString());
    }

    private static RegisterModule module(String invitationCode) {
        // Every field except the invitation code is an empty string, so each screen starts from
        // blank input.
        return new RegisterModule(new RegisterIdentificationModule(invitationCode, "", "", "", "", "", ""),
                new RegisterUserInfoModule("", "", "", "", ""), new RegisterIdPasswordModule("", "", ""),
                new RegisterUserInfoConfirmModule("", "", "", "", "", "", "", "", ""), new RegisterOneTimePasswordModule(""));
    }

    private static String submitName(Activity screen, String name) throws InterruptedException {
        ((EditText) screen.findViewById(ViewIds.registerNameKanaEditText)).setText(name);
        click(screen, R.id.registerIdPasswordConfirmButton);
        // Trimmed because joined messages may carry line breaks at their ends.
        return popup(screen).trim();
    }

    private static String submitIdPassword(Activity screen, String id, String password, String confirm) throws InterruptedException {
        ((EditText) screen.findViewById(ViewIds.registerIdText)).setText(id);
        ((EditText) screen.findViewById(ViewIds.registerPasswordText)).setText(password);
        ((EditText) screen.findViewById(ViewIds.registerPasswordConfirmText)).setText(confirm);
        click(screen, R.id.registerIdPasswordConfirmButton);
        return popup(screen).trim();
    }

    private static String submitOneTimePassword(Activity screen, String code) throws InterruptedException {
        ((EditText) screen.findViewById(ViewIds.oneTimePwdEditText)).setText(code);
        click(screen, R.id.nextButton);
        // Returned untrimmed; the caller trims.
        return popup(screen);
    }

    /** The message of the popup the screen shows (waiting for it), which is then closed. */
    private static String popup(Activity front) throws InterruptedException {
        // Up to 100 rounds of 100 ms of looper time and 100 ms of sleep; with no popup it returns
        // an empty string, so an equality assertion fails with both texts shown.
        for (int i = 0; i < 100; i++) {
            TestHost.runFor(front, Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The loading indicator is a dialog too, one without a message.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null) {
                String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
                dialog.dismiss();
                return message;
            }
            Thread.sleep(100);
        }
        return "";
    }

    /**
     * tenths is the number of polling rounds of about 100 ms; the last front activity is returned
     * even if it is not of the wanted type, so the caller's assertion reports the mismatch.
     */
    private static Activity waitFor(Activity front, Class<? extends Activity> type, int tenths) throws InterruptedException {
        for (int i = 0; i < tenths && !type.isInstance(front); i++) {
            Thread.sleep(100);
            front = TestHost.runFor(front, Duration.ofMillis(100));
        }
        return front;
    }
}
