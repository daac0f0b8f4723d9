/*
 * Plays a login from a device other than the one the customer registered on, which the app answers
 * with the device-change flow. setUp seeds the stub backend with that customer, whose stored
 * device is not this one, and obtains the device account before any screen runs. The test then
 * types the credentials and waits for each next screen in turn. It reads and agrees to the terms,
 * fails and then passes the name-kana check, and ends on the biometric opt-in and the mail-address
 * screen.
 */
package jp.co.mimevel.sliapp.android.presentation.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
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
import jp.co.mimevel.sliapp.android.presentation.device.change_mail_address.DeviceChangeMailaddressChangeConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.device.change_terms.DeviceChangeTermsActivity;
import jp.co.mimevel.sliapp.android.presentation.device.change_user_info.DeviceChangeUserInfoActivity;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.register.user.infor.infor_biometric.RegisterUserInfoBiometricActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.click;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.dialogMessage;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.seed;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.text;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.type;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A login from another device runs the device change: terms, identification by name kana,
 * then the biometric opt-in and the mail-address choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DeviceChangeJobTest {
    private BackendReplacement backend;
    private Application app;
    private LoginSessionStore store;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        // A registered customer whose app runs on another device.
        Map<String, Object> customer = new LinkedHashMap<>();
        // The keys follow the stub's seed format, and seed() appends this map to its customers
        // list as it stands.
        customer.put("cstNm", "300001");
        customer.put("nameKanji", "鈴木 一郎");
        customer.put("nameKana", "スズキ イチロウ");
        customer.put("mail", "ichiro@mail.example");
        customer.put("appEtrSt", "1");
        customer.put("hdliclId", "HC300001");
        customer.put("managers", new ArrayList<Object>());
        customer.put("loginId", "ichiro01");
        customer.put("password", "Ichiro2024pass");
        customer.put("appClnId", "AC300001");
        customer.put("sensudFg", "");
        // This device value is not this device's id. The test later checks that the backend
        // replaced it with store.getDeviceId().
        customer.put("device", "old-device-account");
        // Besides adding the customer, seed() lengthens the terms text so the terms screen has to
        // be scrolled to its end.
        backend = BackendReplacement.start(seed(customer));
        app = RuntimeEnvironment.getApplication();
        store = new LoginSessionStore(app);
        // Obtains the device account up front, so the login below runs with it already stored.
        new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(app)), new UserInfoUseCase(store), app).authenticateWithAdAccount();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    @Test
    public void loginFromANewDeviceRegistersItAfterTermsAndIdentification() throws Exception {
        Activity login = TestHost.start(new Intent(app, LoginActivity.class));
        type(login, ViewIds.userIdInputText, "ichiro01");
        type(login, ViewIds.userPasswordInputText, "Ichiro2024pass");
        click(login, R.id.loginButton);

        // waitFor returns whatever screen is in front once its tries run out, so if the terms
        // never came, the failure shows up in the next assertion.
        Activity terms = waitFor(login, DeviceChangeTermsActivity.class);
        assertEquals(DeviceChangeTermsActivity.class, terms.getClass());
        // The terms arrive from the backend, and the scroll below only reaches their true end once
        // the full text is in.
        TestHost.waitFor(() -> text(terms, R.id.deviceChangeTermsContentTextView).startsWith("第1条"));
        // Lets layout settle so the scroll view's child has its full height before the test
        // scrolls to it.
        TestHost.runFor(terms, Duration.ofMillis(200));
        ScrollView scrollView = terms.findViewById(ViewIds.deviceChangeTermsContentScrollView);
        // Scrolling to the child's height takes the view to the bottom of the terms before the
        // agreement is tapped.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        TestHost.runFor(terms, Duration.ofMillis(200));
        click(terms, R.id.deviceChangeTermsTextView);
        click(terms, ViewIds.deviceChangeTermsNextButton);

        Activity userInfo = waitFor(terms, DeviceChangeUserInfoActivity.class);
        assertEquals(DeviceChangeUserInfoActivity.class, userInfo.getClass());
        // Once the terms step is done, the store's login count must read 2.
        assertEquals(2, store.getLoginCount());
        // The given name differs from the seeded one, so the confirm must be refused with the
        // name-mismatch message.
        type(userInfo, R.id.deviceChangeNameKanaEditText, "スズキ　ジロウ");
        click(userInfo, R.id.deviceChangeIdPasswordConfirmButton);
        assertTrue(dialogMessage(userInfo).startsWith("お名前が一致しません。"));

        type(userInfo, R.id.deviceChangeNameKanaEditText, "スズキ　イチロウ");
        click(userInfo, R.id.deviceChangeIdPasswordConfirmButton);
        // Biometrics can be set up on this device: the opt-in screen, in its device-change form.
        Activity biometric = waitFor(userInfo, RegisterUserInfoBiometricActivity.class);
        assertEquals(RegisterUserInfoBiometricActivity.class, biometric.getClass());
        // This is the same opt-in activity that registration uses, marked by the fromDeviceChange
        // extra as running for a device change.
        assertTrue(biometric.getIntent().getBooleanExtra("fromDeviceChange", false));
        // The backend now holds this device's id for the customer in place of the old value.
        assertEquals(store.getDeviceId(), backend.customer("ichiro01").get("device"));

        // The opt-in screen then offers the mail-address change.
        Activity mail = TestHost.start(DeviceChangeMailaddressChangeConfirmActivity.Companion.createIntent(app, "RegisterUserInfoBiometricActivity"));
        assertEquals(View.VISIBLE, mail.findViewById(R.id.biometricConfirmContent).getVisibility());
        // Declining biometrics on this screen must end the flow on the top screen.
        click(mail, R.id.button_not_use_biometric);
        assertEquals(TopActivity.class, waitFor(mail, TopActivity.class).getClass());
    }
}
