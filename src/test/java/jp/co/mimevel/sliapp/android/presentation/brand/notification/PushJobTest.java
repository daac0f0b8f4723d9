/*
 * Feeds push payloads straight into the app's messaging service, reads back the notification it
 * posts, and opens the notification entry screen to see where it routes. setUp logs taro01 in
 * against the replacement backend as the login screen does, taking the device-account token first,
 * so routing starts logged in. One test later clears the login module to check the logged-out
 * path. tearDown waits for background work and clears the shared singletons through TestHost.stop.
 */
package jp.co.mimevel.sliapp.android.presentation.brand.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.auth.usecase.AdAuthUseCase;
import app.domain.datasource.UserInfoUseCase;
import app.domain.datasource.auth.NAuthUseCase;
import app.mapper.authentication.LoginInfoMapper;
import jp.co.mimevel.sliapp.android.framework.MyFirebaseMessagingService;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.login.LoginRemoteDataSource;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message arriving, its notification, and the tap that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private BackendReplacement backend;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤 太郎", "サトウ タロウ", "taro@mail.example", "101");
        LoginSessionStore store = new LoginSessionStore(app);
        AdAuthUseCase adAuth = new AdAuthUseCase(new NAuthUseCase(new AuthServiceClient(app)), new UserInfoUseCase(store), app);
        adAuth.authenticateWithAdAccount();
        LoginInfoSingleton.getInstance().setLoginModule(new LoginInfoMapper().map(new app.auth.usecase.LoginUseCase(
                new app.domain.datasource.auth.LoginUseCase(new LoginRemoteDataSource(app))).login("taro01", "Taro2024pass", store.getDeviceId(), false)));
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Clears earlier notifications, so a dropped message reads as null. It then builds the data
     * map from arguments given in key, value pairs, so receive("type", "life_plan") gives
     * {type=life_plan}, and reads the notification posted with id 1.
     */
    private Notification receive(String... keyValues) {
        notifications.cancelAll();
        RemoteMessage.Builder message = new RemoteMessage.Builder("hub");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        return shadowOf(notifications).getNotification(1);
    }

    /**
     * The content intent is a PendingIntent, and its saved intent is the one a tap would start.
     */
    private static Intent tapOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachTypeIsNotifiedOrNotAsTheServiceDecides() {
        Notification information = receive("type", "information", "message", "新しいお知らせ本文", "badge", "3");
        assertEquals("新しいお知らせがあります。", shadowOf(information).getContentTitle());
        assertEquals("新しいお知らせ本文", shadowOf(information).getContentText());
        assertEquals(NotificationBrandActivity.class.getName(), tapOf(information).getComponent().getClassName());
        assertEquals("information", tapOf(information).getStringExtra("NotificationType"));
        // The badge value 3 from the payload must appear as badge_count on the last broadcast
        // sent. The default of -1 makes a missing extra fail.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(3, broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1));

        // For message pushes the title is the payload's message text, and the room id rides on the
        // tap intent.
        Notification message = receive("type", "message", "message", "山田: 書類をお送りしました", "chatRoomId", "ROOM1");
        assertEquals("山田: 書類をお送りしました", shadowOf(message).getContentTitle());
        assertEquals("ROOM1", tapOf(message).getStringExtra("chatRoomId"));

        // A life_plan payload with no message text still posts its fixed title.
        Notification lifePlan = receive("type", "life_plan");
        assertEquals("新しいライフプランデータが共有されました。", shadowOf(lifePlan).getContentTitle());

        // The illustration push never shows, and an unknown type is dropped
        assertNull(receive("type", "illustration", "documentIds", "D1", "contentAvailable", "1"));
        assertNull(receive("type", "campaign", "message", "x"));
    }

    /**
     * Clears queued starts so only this open counts, then starts the entry screen for the type and
     * room. It idles the main thread 100 ms at a time for up to 100 rounds, and returns the first
     * activity it starts, or null.
     */
    private Intent open(String type, String chatRoomId) throws InterruptedException {
        shadowOf(app).clearNextStartedActivities();
        TestHost.start(NotificationBrandActivity.createIntent(app, type, chatRoomId));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void tapRoutesByTypeOrToLoginWhenLoggedOut() throws InterruptedException {
        Intent top = open("information", "");
        assertEquals("jp.co.mimevel.sliapp.android.presentation.top.TopActivity", top.getComponent().getClassName());
        // The information tap goes to Top with FLAG_ACTIVITY_CLEAR_TASK set, checked by masking
        // the intent's flags.
        assertTrue((top.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Intent contacts = open("message", "ROOM1");
        assertEquals("jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity", contacts.getComponent().getClassName());
        assertEquals("ROOM1", contacts.getStringExtra("chatRoomId"));
        assertEquals("jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListActivity",
                open("life_plan", "").getComponent().getClassName());

        // Without a login module the same message tap goes to the login screen, still carrying the
        // room id.
        LoginInfoSingleton.getInstance().clearLoginModule();
        Intent login = open("message", "ROOM1");
        assertEquals("jp.co.mimevel.sliapp.android.presentation.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("ROOM1", login.getStringExtra("chatRoomId"));
    }
}
