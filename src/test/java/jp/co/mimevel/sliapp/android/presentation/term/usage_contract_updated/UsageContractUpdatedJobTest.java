/*
 * Robolectric tests of the screen that asks a customer to agree again when the terms on offer are
 * newer than the version they agreed to. setUp seeds the backend, runs AdAuthUseCase's
 * authenticateWithAdAccount over the app's AuthServiceClient and LoginSessionStore, adds the
 * customer taro01 and sets the stored login count to 1. loginToUpdatedTerms then logs taro01 in
 * and waits for UsageContractUpdatedActivity. Agreeing after scrolling to the end must lead to
 * TopActivity and raise the count to 2, while backing out must leave no login and the count at 1.
 * The class runs on a fixed 360 by 640 dp screen, so the scroll view has a known size.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.auth.usecase.AdAuthUseCase;
import app.domain.datasource.UserInfoUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.click;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.seed;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.text;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.type;
import static jp.co.mimevel.sliapp.android.presentation.login.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A login whose served terms are newer than the agreed version asks to agree again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UsageContractUpdatedJobTest {
    private BackendReplacement backend;
    private Application app;
    /**
     * The same store is handed to UserInfoUseCase in setUp and read by the tests for the login
     * count and the timestamp.
     */
    private LoginSessionStore store;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        // seed() comes from LoginJobsTest, so this backend starts with the same data as the login
        // tests.
        backend = BackendReplacement.start(seed());
        app = RuntimeEnvironment.getApplication();
        store = new LoginSessionStore(app);
        new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(app)), new UserInfoUseCase(store), app).authenticateWithAdAccount();
        backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤太郎", "サトウ タロウ", "taro@mail.example");
        // Version 1 was agreed at registration; version 2 is served now.
        store.setLoginCount(1);
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    private Activity loginToUpdatedTerms() throws InterruptedException {
        Activity login = TestHost.start(new Intent(app, LoginActivity.class));
        type(login, ViewIds.userIdInputText, "taro01");
        type(login, ViewIds.userPasswordInputText, "Taro2024pass");
        click(login, R.id.loginButton);
        // waitFor blocks until an activity of the given class has started from the login screen
        // and returns it; the rest of each test works on that screen.
        return waitFor(login, UsageContractUpdatedActivity.class);
    }

    @Test
    public void readingToTheEndAndAgreeingSavesTheVersionAndOpensTop() throws Exception {
        Activity terms = loginToUpdatedTerms();
        assertEquals(UsageContractUpdatedActivity.class, terms.getClass());
        assertTrue(text(terms, ViewIds.registerTermsContentTextView).startsWith("第1条（目的）"));
        // The agree button starts disabled and stays so until the terms have been read to the end
        // and ticked.
        assertFalse(terms.findViewById(ViewIds.usageContractNextButton).isEnabled());

        // Ticking before the end is reached does nothing.
        click(terms, ViewIds.registerTermsTextView);
        // The tick made before scrolling leaves the button disabled.
        assertFalse(terms.findViewById(ViewIds.usageContractNextButton).isEnabled());

        ScrollView scrollView = terms.findViewById(ViewIds.registerTermsContentScrollView);
        // Scrolling by the full height of the scroll view's single child reaches the bottom
        // whatever the length of the terms, since scrollTo clamps at the end.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        // Running the looper for 200 ms lets the screen react to the scroll before the tick is
        // tried again.
        TestHost.runFor(terms, Duration.ofMillis(200));
        click(terms, ViewIds.registerTermsTextView);
        assertTrue(terms.findViewById(ViewIds.usageContractNextButton).isEnabled());
        click(terms, ViewIds.usageContractNextButton);

        assertEquals(TopActivity.class, waitFor(terms, TopActivity.class).getClass());
        // The login count goes from 1 to 2 once the new version is agreed.
        assertEquals(2, store.getLoginCount());
    }

    @Test
    public void backWithoutAgreeingEndsTheLogin() throws Exception {
        Activity terms = loginToUpdatedTerms();

        click(terms, ViewIds.usageContractBackButton);

        // Back finishes the terms screen and undoes the login: no login module, a timestamp of 0
        // and the count still at 1.
        assertTrue(terms.isFinishing());
        assertNull(LoginInfoSingleton.getInstance().getLoginModule());
        assertEquals(0L, store.getTimeStamp());
        assertEquals(1, store.getLoginCount());
    }
}
