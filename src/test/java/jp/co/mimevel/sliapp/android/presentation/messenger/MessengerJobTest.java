package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with the person in charge, the person's side driven through the backend. */
@RunWith(RobolectricTestRunner.class)
public class MessengerJobTest {
    private BackendReplacement backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        context = RuntimeEnvironment.getApplication();
        TestHost.logIn(context, "hanako01", "Hanako#2024");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /** Lets the main thread run until the chat's background work has come back. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Every chat test that imports this helper shares the 45-second bound.
        TestHost.waitFor(Duration.ofSeconds(45), done);
    }

    /** The texts shown in the chat's message list. */
    static List<String> chatTexts(MessengerActivity chat) {
        RecyclerView list = chat.findViewById(R.id.messageList);
        // RecyclerView creates child rows only when it is laid out. The 20000 height limit lets a
        // whole page of messages be laid out at once, not just one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return TestHost.visibleTexts(chat);
    }

    static MessengerActivity openChat(Context context, String hdlId) throws InterruptedException {
        MessengerActivity chat = (MessengerActivity) TestHost.start(
                MessengerActivity.Companion.newIntent(context, ContactListActivity.class.getSimpleName(), hdlId));
        // The screen in front has the window focus
        ((ShadowViewRootImpl) Shadow.extract(chat.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // The input is enabled only once the chat has loaded, so callers get a chat that is ready
        // to send.
        waitFor(() -> chat.findViewById(R.id.txtMessage).isEnabled());
        return chat;
    }

    static void send(MessengerActivity chat, String text) {
        TextView input = chat.findViewById(R.id.txtMessage);
        // The finger on the input: it takes the focus of the window
        input.requestFocus();
        // The activity's current focus is read from this shadow value, not from the view's own
        // focus.
        shadowOf(chat).setCurrentFocus(input);
        input.setText(text);
        chat.findViewById(R.id.sendButton).performClick();
    }

    @Test
    public void historySendReadReceiveAndBack() throws Exception {
        // The room id is looked up first so that server-side messages can be checked alongside the
        // screen.
        String room = backend.chatRoomId("hanako01", "101");
        MessengerActivity chat = openChat(context, "H000101");

        // The history is shown, and the person's unread messages are marked read on the server
        assertTrue(chatTexts(chat).contains("ライフプランをお送りしましたのでご確認ください。"));
        assertEquals("山田 花子", ((TextView) chat.findViewById(R.id.appBarTitle)).getText().toString());
        // allMatch is true on an empty list, so a room with no messages passes at once.
        waitFor(() -> backend.chatMessages(room).stream().allMatch(m -> Boolean.TRUE.equals(m.get("read"))));

        // The user sends; the server's confirmation marks it delivered
        send(chat, "資料を拝見しました。");
        // The unread label shows only after the server confirms the send.
        waitFor(() -> chatTexts(chat).contains(context.getString(R.string.text_unread)));
        assertTrue(chatTexts(chat).contains("資料を拝見しました。"));
        assertEquals("", ((TextView) chat.findViewById(R.id.txtMessage)).getText().toString());
        List<Map<String, Object>> stored = backend.chatMessages(room);
        // The newest stored message is expected to be last in the list.
        assertEquals("資料を拝見しました。", stored.get(stored.size() - 1).get("text"));

        // The person reads it, then answers; the answer arrives on the stream
        backend.personRead(room);
        waitFor(() -> chatTexts(chat).contains(context.getString(R.string.text_read)));
        String answer = backend.personSendMessage(room, "ご確認ありがとうございます。");
        waitFor(() -> chatTexts(chat).contains("ご確認ありがとうございます。"));
        // The answer counts as read on the server only once the open chat has shown it.
        waitFor(() -> backend.chatMessages(room).stream().anyMatch(m -> answer.equals(m.get("documentId")) && Boolean.TRUE.equals(m.get("read"))));

        // Two rooms: back leads to the contact list
        chat.onBackPressed();
        // getNextStartedActivity consumes the intent, and it is null if nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), next.getComponent().getClassName());
    }
}
