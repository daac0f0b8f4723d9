/*
 * Robolectric tests of the home screen and the screens it opens, run against BackendReplacement
 * with taro01 registered and logged in before each test. Screens are started with TestHost.start,
 * and each navigation is checked by reading the next intent the shadow application recorded. tap
 * presses a view, and waits cover the work that goes through the backend, such as loading the
 * information list, tracking a link or registering for push. loadedList and row find information
 * rows by title once the list has loaded and been laid out. The push tests read NotificationHub's
 * registrations and the login-wide flag in LoginInfoSingleton that records whether registration
 * was attempted.
 */
package jp.co.mimevel.sliapp.android.presentation.top;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.windowsazure.messaging.NotificationHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.top.information_detail.InformationDetailActivity;
import jp.co.mimevel.sliapp.android.presentation.topic.TopicActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.waitFor;
import static jp.co.mimevel.sliapp.android.host.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Against the replacement backend: home (information list, shortcuts, logout),
 * information detail, topics, footer tabs and push registration.
 */
@RunWith(RobolectricTestRunner.class)
public class TopJobsTest {
    private BackendReplacement backend;
    private Application app;
    /**
     * The customer id returned when taro01 is added; the push test expects it as the
     * registration's only tag.
     */
    private String appClnId;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        appClnId = backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤 太郎", "サトウ タロウ", "taro@mail.example", "101", "102");
        TestHost.logIn(app, "taro01", "Taro2024pass");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Waits until the adapter has rows, then measures and lays the list out at 1080 by 1920
     * pixels; RecyclerView creates view holders only during layout, so without it
     * findViewHolderForAdapterPosition gives null.
     */
    private RecyclerView loadedList(Activity top) throws InterruptedException {
        RecyclerView list = top.findViewById(R.id.topInformationRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Scans every adapter position for a row whose title matches exactly. A row outside the
     * laid-out area has no view holder and fails with NullPointerException, and a title that no
     * row carries fails with AssertionError.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.informationTitleTextView)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Takes the next recorded start off the shadow application's queue, or null when none is left,
     * so each call checks one navigation.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeListsInformationAndOpensEachKind() throws Exception {
        Activity top = TestHost.start(TopActivity.createIntent(app));
        RecyclerView list = loadedList(top);
        // Published items of the customer's audience, newest first; the one not yet published is left out
        List<String> texts = TestHost.visibleTexts(top);
        // The row count, together with the order of two titles in the visible texts, checks both
        // the filtering and the newest-first sort.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.indexOf("ライフプランが届いています") < texts.indexOf("アプリをリニューアルしました"));
        assertFalse(texts.contains("準備中のお知らせ"));
        // The customer name shown on the home screen must equal the one in the login module.
        assertTrue(texts.contains(LoginInfoSingleton.getInstance().getLoginModule().getCustomerName()));
        assertEquals(View.VISIBLE, top.findViewById(R.id.layoutAskDoctorTop).getVisibility());

        // Outer URL: tracked, then the browser
        tap(row(list, "年末年始の窓口営業について"));
        // The outer-link row starts the browser with ACTION_VIEW and the link as data; the
        // tracking call reaches the backend later, so the test waits for it instead of asserting
        // at once.
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.insurer.example/", browser.getDataString());
        waitFor(() -> backend.trackedEvents().toString().contains("https://www.insurer.example/"));

        // App function: the life-plan list
        tap(row(list, "ライフプランが届いています"));
        // The life-plan list is checked by its class name as a string, since the class is not
        // imported here.
        assertEquals("jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListActivity", next().getComponent().getClassName());

        // In-app contents: the detail screen with the item
        tap(row(list, "アプリをリニューアルしました"));
        Intent detail = next();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Shortcuts
        tap(top.findViewById(R.id.layoutButtonMessageTop));
        assertEquals("jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity", next().getComponent().getClassName());
        tap(top.findViewById(R.id.layoutButtonLineTop));
        assertEquals("jp.co.mimevel.sliapp.android.presentation.line_cooperation.LinePersonInChargeListActivity", next().getComponent().getClassName());
        tap(top.findViewById(R.id.layoutAskDoctorTop));
        assertEquals("jp.co.mimevel.sliapp.android.presentation.ask_doctors.AskDoctorsActivity", next().getComponent().getClassName());
    }

    @Test
    public void backAsksToLogOutAndYesClearsTheLogin() throws Exception {
        Activity top = TestHost.start(TopActivity.createIntent(app));
        loadedList(top);
        // Back on the home screen asks for confirmation in an AppCompat dialog; its negative
        // button keeps both the login and the screen.
        top.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(LoginInfoSingleton.getInstance().getLoginModule());
        assertFalse(top.isFinishing());

        top.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginInfoSingleton.getInstance().getLoginModule());
        assertTrue(top.isFinishing());
    }

    @Test
    public void detailShowsTheItemAndTracksItsLinks() throws Exception {
        Activity top = TestHost.start(TopActivity.createIntent(app));
        tap(row(loadedList(top), "アプリをリニューアルしました"));
        Activity detail = TestHost.start(next());
        WebView web = detail.findViewById(R.id.informationDetailWebView);
        // The detail screen loads a page bundled in the app's assets, not a page from the backend.
        assertEquals("file:///android_asset/information_detail.html", shadowOf(web).getLastLoadedUrl());

        // The page has loaded: the app hands it the heading and the contents
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:setViewData('アプリをリニューアルしました','より使いやすくなりました。');",
                shadowOf(web).getLastEvaluatedJavascript());

        // A link in the page: tracked, then the browser
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.insurer.example/news"));
        assertEquals("https://www.insurer.example/news", next().getDataString());
        waitFor(() -> backend.trackedEvents().toString().contains("https://www.insurer.example/news"));
    }

    @Test
    public void topicsListWithThumbnailsAndFooterTabs() throws Exception {
        Activity top = TestHost.start(TopActivity.createIntent(app));
        loadedList(top);
        tap(top.findViewById(R.id.topicButton));
        Intent tab = next();
        assertEquals(TopicActivity.class.getName(), tab.getComponent().getClassName());
        // Footer tabs pass the name of the screen they were tapped from in the FromScreenClassName
        // extra.
        assertEquals("BaseFooterActivity", tab.getStringExtra("FromScreenClassName"));

        Activity topics = TestHost.start(tab);
        RecyclerView list = topics.findViewById(R.id.topicRecyclerView);
        // The topic list loads asynchronously and must reach two rows; it is then laid out like
        // the home list so that view holders exist.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Thumbnails arrive apart from the list in the shared ThumbnailCache, so the test waits
        // for both before checking the first row's image and progress bar.
        waitFor(() -> TopicActivity.ThumbnailCache.INSTANCE.getImageMap().size() == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("人生100年時代の備え", ((TextView) first.findViewById(R.id.topicTitleText)).getText().toString());
        assertEquals(8, TopicActivity.ThumbnailCache.INSTANCE.getImageMap().get(1).getWidth());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.topicThumbnailProgressBar).getVisibility());

        tap(first);
        // Tapping a topic opens its link in the browser.
        assertEquals("https://www.insurer.example/", next().getDataString());

        // The other tabs start their screens by name; the tab on show does nothing
        String[][] tabs = {{"messengerButton", "contact.ContactListActivity"}, {"calroviaButton", "calrovia.CalroviaListActivity"},
                {"otherButton", "other.OtherActivity"}, {"topButton", "top.TopActivity"}};
        // Each tab's view id is resolved from its name with getIdentifier, and the started class
        // is compared after adding the common package; for example calroviaButton must start
        // jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListActivity.
        for (String[] t : tabs) {
            tap(topics.findViewById(topics.getResources().getIdentifier(t[0], "id", topics.getPackageName())));
            assertEquals("jp.co.mimevel.sliapp.android.presentation." + t[1], next().getComponent().getClassName());
        }
        tap(topics.findViewById(R.id.topicButton));
        // The topic tab tapped on the topic screen records no start, so next() gives null.
        assertNull(next());
    }

    @Test
    public void topRegistersThePushTokenOncePerLogin() throws Exception {
        // The registration list may already hold entries, so only those added after this size are
        // looked at.
        int before = NotificationHub.getRegistrations().size();
        Activity top = TestHost.start(TopActivity.createIntent(app));
        waitFor(() -> LoginInfoSingleton.getInstance().isNotificationRegisterAttempted());
        List<NotificationHub.Registration> made = NotificationHub.getRegistrations().subList(before, NotificationHub.getRegistrations().size());
        // The last registration made is taken as the template one.
        NotificationHub.Registration template = made.get(made.size() - 1);
        assertEquals("AndroidPushTemplate", template.getTemplateName());
        assertEquals(java.util.Collections.singletonList(appClnId), template.getTags());
        assertTrue(template.getBodyTemplate().contains("\"type\": \"$(type)\""));

        // The top opened again in this login does not register again
        int after = NotificationHub.getRegistrations().size();
        // A second home screen in the same login loads its list but leaves the number of
        // registrations unchanged.
        loadedList(TestHost.start(TopActivity.createIntent(app)));
        assertEquals(after, NotificationHub.getRegistrations().size());
    }

    @Test
    public void pushSetupOrListFailureShowsItsMessage() throws Exception {
        // Without the hub settings the registration cannot be made
        LoginInfoSingleton.getInstance().getLoginModule().setNotificationHubConnectionString(" ");
        Activity top = TestHost.start(TopActivity.createIntent(app));
        loadedList(top);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.top_push_register_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(LoginInfoSingleton.getInstance().isNotificationRegisterAttempted());

        // The backend in maintenance: the list load ends in the error popup, no list
        ShadowAlertDialog.reset();
        // Maintenance runs from now for 600 seconds, which covers the rest of the test.
        backend.scheduleMaintenance(java.time.Instant.now(), java.time.Instant.now().plusSeconds(600));
        // Marking registration as attempted keeps the second home screen from registering, so the
        // dialog the test waits for comes from the list load.
        LoginInfoSingleton.getInstance().markNotificationRegisterAttempted();
        Activity again = TestHost.start(TopActivity.createIntent(app));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // After the error the list stays empty.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.topInformationRecyclerView)).getAdapter().getItemCount());
    }
}
