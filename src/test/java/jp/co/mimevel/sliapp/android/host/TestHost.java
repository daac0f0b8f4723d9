package jp.co.mimevel.sliapp.android.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.auth.usecase.AdAuthUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.domain.usecase.UserInfoUseCase;
import app.login.LoginModule;
import app.mapper.authentication.LoginInfoMapper;
import app.util.PendingMessageStore;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import keystore.AndroidKeyStoreProvider;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run, as Android would do it: the device key store, then screens started one
 * after another as the app asks for them.
 */
public final class TestHost {
    private TestHost() {
    }

    /** What the device provides before the app runs. */
    public static void install() {
        AndroidKeyStoreProvider.install();
    }

    /**
     * What the login screen does before the app's other screens: the device account's access token
     * (the app's own AdAuthUseCase), the login, the login module with what the login brings, and
     * the ids the login stores.
     */
    public static LoginModule logIn(Context context, String loginId, String password) throws Exception {
        LoginSessionStore store = new LoginSessionStore(context);
        // The device account's token comes first, before the login call, as on the login screen.
        AdAuthUseCase adAuth = new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(context)),
                new app.domain.datasource.UserInfoUseCase(store), context);
        adAuth.authenticateWithAdAccount();
        LoginModule module = new LoginInfoMapper().map(new app.auth.usecase.LoginUseCase(
                new app.domain.datasource.auth.LoginUseCase(new LoginRemoteDataSource(context)))
                .login(loginId, password, store.getDeviceId(), false));
        LoginInfoSingleton.getInstance().setLoginModule(module);
        UserInfoUseCase userInfo = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(store));
        userInfo.saveCustomerId(loginId);
        userInfo.saveAppClientId(module.getAppClientId());
        // A missing token is stored as an empty string, not null.
        userInfo.saveToken(module.getAppEtrSt() == null ? "" : module.getAppEtrSt());
        return module;
    }

    /** Creates, starts and resumes the activity for the intent. */
    public static Activity start(Intent intent) {
        try {
            // An intent without a component throws NullPointerException here; only explicit
            // intents can be started.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // setup runs create, start, postCreate, resume and visible, so the activity is in
            // front when returned.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
    }

    /**
     * Lets the main thread run for the given time, then starts every activity the app asked for,
     * in order, until it asks for no more. Returns the activity in front (the last one started, or
     * the given one).
     */
    public static Activity runFor(Activity front, Duration time) {
        // The main looper is paused under Robolectric. Posted work and delays run only while it is
        // idled here, on the simulated clock.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Application application = RuntimeEnvironment.getApplication();
        Intent next;
        // Each new screen gets the full time again. A chain of n starts thus takes n + 1 times the
        // given time on the simulated clock.
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            front = start(next);
            shadowOf(Looper.getMainLooper()).idleFor(time);
        }
        return front;
    }

    /** Lets the main thread run until the condition holds, for at most ten seconds; fails if it never does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(Duration.ofSeconds(10), done);
    }

    /** Lets the main thread run until the condition holds, for at most the bound; fails if it never does. */
    public static void waitFor(Duration bound, BooleanSupplier done) throws InterruptedException {
        // Example: the ten-second bound gives at most 200 rounds of 50 ms real sleep, and the
        // condition is checked before each round.
        for (long i = 0; i < bound.toMillis() / 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle and check, so a condition met during the final sleep still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A person's tap; the app ignores a second tap within a second. */
    public static void tap(View view) throws InterruptedException {
        // Just over one second of real time, so the app takes this tap even right after a previous
        // one.
        Thread.sleep(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test: lets the app's background work end while the backend is still up, running the
     * main thread meanwhile, so that none of it answers in a later test (a late error popup there);
     * busy coroutine workers are the work in flight, waited for at most five seconds. Then the app's
     * memory is dropped, as a new process starts with none, and the backend stops.
     */
    public static void stop(BackendReplacement backend) throws Exception {
        // At most 50 rounds of 100 ms: the five seconds the comment above gives.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            // Ends early once no coroutine worker is running and the main looper has nothing due.
            if (!coroutinesBusy() && shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
        }
        LoginInfoSingleton.getInstance().clearLoginModule();
        LoginInfoSingleton.getInstance().resetNotificationRegisterAttempted();
        PendingMessageStore.getInstance().clear();
        backend.close();
    }

    private static boolean coroutinesBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The prefix of the kotlinx.coroutines worker threads. A parked worker is not
            // RUNNABLE, so only busy ones count.
            if (thread.getName().startsWith("DefaultDispatcher-worker") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. A hint is not the text, so an empty field with a hint is not
        // listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, in each group's child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
