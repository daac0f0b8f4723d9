/*
 * Checks the chat room list screen against a stub backend. It covers the order of the rooms and
 * their unread counts, renewal of an access token the server no longer accepts, and the three ways
 * the screen can hand off: an empty view, a single room that opens at once, and a notified room
 * that opens at once. Each test logs in by itself, because the third test switches between three
 * customers. The chat screen a tap would open is read from Robolectric's queue of started
 * activities and is never run.
 */
package jp.co.mimevel.sliapp.android.presentation.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.logIn;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat rooms with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ContactListJobTest {
    private BackendReplacement backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Takes the oldest activity start the application recorded and not yet read, or null when
     * there is none.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void roomsSortedWithUnreadCountsAndAnItemOpensItsChat() throws Exception {
        logIn(context, "hanako01", "Hanako#2024");
        Activity list = TestHost.start(ContactListActivity.createIntent(context, "test"));
        RecyclerView rooms = list.findViewById(R.id.contactList);
        // This only waits for an adapter to be set; the rows are bound by the measure and layout
        // pass that follows.
        waitFor(() -> rooms.getAdapter() != null);
        // RecyclerView creates rows only after layout, so the texts and view holders read below
        // depend on these two calls.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);

        // The room with the latest message first; its two unread messages on the item and in total
        List<String> texts = TestHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.indexOf("山田 花子") < texts.indexOf("高橋 誠"));
        // Both the per-item label "Unread: 2" and the bare total "2" must be on screen.
        assertTrue(texts.toString(), texts.contains("Unread: 2") && texts.contains("2"));

        // Tapping the second row must start MessengerActivity with manager id H000103.
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chat = nextStarted();
        assertEquals(MessengerActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("H000103", chat.getStringExtra("hdlId"));
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheListStillLoads() throws Exception {
        logIn(context, "hanako01", "Hanako#2024");
        // a token whose exp has passed ({"exp":1}); the server knows it no more
        new LoginSessionStore(context).setAccessToken("e30.eyJleHAiOjF9.c2ln");
        Activity list = TestHost.start(ContactListActivity.createIntent(context, "test"));
        RecyclerView rooms = list.findViewById(R.id.contactList);
        waitFor(() -> rooms.getAdapter() != null);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        assertTrue(TestHost.visibleTexts(list).contains("山田 花子"));
        // After the load the stored token is a different one, which shows that the renewed token
        // was saved.
        assertNotEquals("e30.eyJleHAiOjF9.c2ln", new LoginSessionStore(context).getAccessToken());
    }

    @Test
    public void noRoomShowsTheEmptyViewAndOneRoomOrTheNotifiedRoomOpensDirectly() throws Exception {
        // jiro01 is added with no trailing ids and saburo01 with the single id 102, which gives
        // the empty case and the single-room case below.
        backend.addRegisteredCustomer("jiro01", "Jiro#2024", "山本 次郎", "ヤマモト ジロウ", "jiro@mail.example");
        backend.addRegisteredCustomer("saburo01", "Saburo#2024", "川口 三郎", "カワグチ サブロウ", "saburo@mail.example", "102");

        logIn(context, "jiro01", "Jiro#2024");
        Activity empty = TestHost.start(ContactListActivity.createIntent(context, "test"));
        waitFor(() -> empty.findViewById(R.id.contactEmptyView).getVisibility() == View.VISIBLE);
        assertTrue(TestHost.visibleTexts(empty).contains(context.getString(R.string.contact_list_empty)));

        logIn(context, "saburo01", "Saburo#2024");
        Activity single = TestHost.start(ContactListActivity.createIntent(context, "test"));
        // With exactly one room, the list finishes itself and starts that room's chat.
        waitFor(single::isFinishing);
        assertEquals("H000102", nextStarted().getStringExtra("hdlId"));

        logIn(context, "hanako01", "Hanako#2024");
        // The room id is taken from the stub, so the Intent names a room that exists for hanako01
        // and manager 103.
        String room = backend.chatRoomId("hanako01", "103");
        Activity notified = TestHost.start(ContactListActivity.createIntent(context, "test", room));
        // Given a room id, the list finishes and opens that room's chat instead of showing the
        // rooms.
        waitFor(notified::isFinishing);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals("H000103", chat.getStringExtra("hdlId"));
    }
}
