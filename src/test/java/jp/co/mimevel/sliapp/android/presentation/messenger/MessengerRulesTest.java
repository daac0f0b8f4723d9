/*
 * Drives the chat screen against a replacement backend to check its rules: when input may be sent,
 * the copy and delete popup on the user's own messages, deletes made by the partner, the absence
 * dialog, paging older messages, and how failures show. Each test opens chats through the helpers
 * shared with MessengerJobTest, then polls either the visible texts or the backend's stored
 * messages with waitFor, because sending, reading and deleting finish on background work. The
 * helpers here find a message row by its bubble text, long-tap it, and read the text of the latest
 * dialog.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.chatTexts;
import static jp.co.mimevel.sliapp.android.host.TestHost.logIn;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.openChat;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.send;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the chat rests on: input, own-message actions, the partner's deletes, absence, paging, failures. */
@RunWith(RobolectricTestRunner.class)
public class MessengerRulesTest {
    /**
     * Replaced during failedSendAndDraftAreKeptThenResent, so tearDown stops whichever backend is
     * current at the end of a test.
     */
    private BackendReplacement backend;
    private Context context;

    /**
     * Every test starts from a freshly installed host and a newly started backend, with the same
     * user already logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        context = RuntimeEnvironment.getApplication();
        logIn(context, "hanako01", "Hanako#2024");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Returns an empty string when there is no dialog yet or it has no message view, so a waitFor
     * on the message keeps polling instead of throwing.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** The row showing the text, or null. */
    private static View row(MessengerActivity chat, String text) {
        // Called only for its side effect: measuring and laying out the list is what creates the
        // child rows scanned below.
        chatTexts(chat);
        RecyclerView list = chat.findViewById(R.id.messageList);
        // Only rows the RecyclerView has laid out are searched, so a message outside the laid-out
        // area yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Own messages carry txtMyMessage and the partner's carry txtOtherMessage; the first
            // row whose bubble text matches exactly is returned.
            View bubble = row.findViewById(R.id.txtMyMessage);
            if (bubble == null) bubble = row.findViewById(R.id.txtOtherMessage);
            if (bubble != null && text.equals(((TextView) bubble).getText().toString())) return row;
        }
        return null;
    }

    /** Long tap on the bubble showing the text. */
    private static void longTap(MessengerActivity chat, String text) {
        View row = row(chat, text);
        // Failing here names the missing text, which is clearer than a NullPointerException on the
        // next line.
        if (row == null) throw new AssertionError("no row " + text);
        View bubble = row.findViewById(R.id.txtMyMessage);
        (bubble != null ? bubble : row.findViewById(R.id.txtOtherMessage)).performLongClick();
    }

    /**
     * Checks that blank input disables sending, and that a suspended person's chat disables both
     * the input and the send button.
     */
    @Test
    public void blankInputCannotBeSentAndASuspendedPersonTakesNothing() throws Exception {
        MessengerActivity chat = openChat(context, "H000101");
        TextView input = chat.findViewById(R.id.txtMessage);
        // An ideographic space followed by an ASCII space must count as blank, so the enabled
        // check has to treat both kinds of space as whitespace.
        input.setText("　 ");
        assertFalse(chat.findViewById(R.id.sendButton).isEnabled());
        input.setText("よろしくお願いします");
        assertTrue(chat.findViewById(R.id.sendButton).isEnabled());

        // Started directly rather than through openChat, because openChat waits for the input to
        // become enabled, which never happens for this person.
        MessengerActivity suspended = (MessengerActivity) TestHost.start(
                MessengerActivity.Companion.newIntent(context, ContactListActivity.class.getSimpleName(), "H000103"));
        // The title appearing is the signal that loading has finished and the disabled state is
        // final.
        waitFor(() -> "高橋 誠".equals(((TextView) suspended.findViewById(R.id.appBarTitle)).getText().toString()));
        ((TextView) suspended.findViewById(R.id.txtMessage)).setText("こんにちは");
        assertFalse(suspended.findViewById(R.id.txtMessage).isEnabled());
        assertFalse(suspended.findViewById(R.id.sendButton).isEnabled());
    }

    /**
     * Covers copying and deleting the user's own message, and a partner's delete disappearing from
     * the list.
     */
    @Test
    public void ownMessageCopiedAndDeletedAndThePartnersDeleteShows() throws Exception {
        String room = backend.chatRoomId("hanako01", "101");
        MessengerActivity chat = openChat(context, "H000101");
        send(chat, "取り消したいメッセージ");
        // The read-state label shows only after the server confirms the message, so the long tap
        // below acts on a stored message.
        waitFor(() -> chatTexts(chat).contains(context.getString(R.string.text_unread)));

        longTap(chat, "取り消したいメッセージ");
        chat.findViewById(R.id.popupHoldingMessageSent).findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("取り消したいメッセージ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longTap(chat, "取り消したいメッセージ");
        chat.findViewById(R.id.popupHoldingMessageSent).findViewById(R.id.deleteSentMessageButton).performClick();
        assertEquals(context.getString(R.string.chat_popup_holding_message_delete_option), dialogMessage());
        // button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The server keeps the message and sets its deleted flag; it is not removed from the
        // stored list.
        waitFor(() -> backend.chatMessages(room).stream().anyMatch(m -> "取り消したいメッセージ".equals(m.get("text")) && Boolean.TRUE.equals(m.get("deleted"))));
        waitFor(() -> !chatTexts(chat).contains("取り消したいメッセージ"));
        // The deleted message's row is replaced by the deleted-message notice rather than
        // vanishing.
        assertTrue(chatTexts(chat).contains(context.getString(R.string.chat_deleted_message)));

        String documentId = null;
        // Looks up the stored id of a history message by its text so the partner can delete that
        // exact message.
        for (Map<String, Object> m : backend.chatMessages(room)) {
            if ("ライフプランをお送りしましたのでご確認ください。".equals(m.get("text"))) documentId = (String) m.get("documentId");
        }
        backend.personDelete(room, documentId);
        waitFor(() -> !chatTexts(chat).contains("ライフプランをお送りしましたのでご確認ください。"));
    }

    /**
     * Covers the absence dialog shown on opening, and pull-to-refresh loading older pages.
     */
    @Test
    public void absentPersonShowsTheAbsenceDialogAndPullLoadsOlderPages() throws Exception {
        // Absence is set before the chat opens, so the dialog appears on first load.
        backend.setAbsence("101", true, "本日は不在にしております。");
        String room = backend.chatRoomId("hanako01", "101");
        for (int i = 1; i <= 25; i++) backend.personSendMessage(room, "お知らせ " + i);

        MessengerActivity chat = openChat(context, "H000101");
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("DialogAbsence") != null);
        DialogFragment absence = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogAbsence");
        assertEquals("本日は不在にしております。",
                ((TextView) absence.requireView().findViewById(R.id.messengerAbsenceContentTextView)).getText().toString());

        // The latest page holds the last 20 of 28 messages; pulling down brings the older ones
        RecyclerView list = chat.findViewById(R.id.messageList);
        // The room already holds 3 messages, so the 25 added above make 28, and the first page
        // shows 20 of them.
        assertEquals(20, list.getAdapter().getItemCount());
        // Calls the refresh listener directly instead of simulating a swipe gesture.
        new RefreshListener(chat).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 28);
        // The refresh spinner must be turned off once the older page has arrived.
        assertFalse(((SwipeRefreshLayout) chat.findViewById(R.id.messageListRefreshLayout)).isRefreshing());
    }

    @Test
    public void failedSendAndDraftAreKeptThenResent() throws Exception {
        String room = backend.chatRoomId("hanako01", "101");
        // Built with an ActivityController rather than TestHost.start so this instance can be
        // paused, stopped and destroyed later.
        ActivityController<MessengerActivity> first = Robolectric.buildActivity(MessengerActivity.class,
                MessengerActivity.Companion.newIntent(context, ContactListActivity.class.getSimpleName(), "H000101")).setup();
        MessengerActivity chat = first.get();
        // These are the same waits openChat performs, plus waiting for the history to be marked
        // read, so later reads of the store are settled.
        waitFor(() -> chat.findViewById(R.id.txtMessage).isEnabled());
        waitFor(() -> backend.chatMessages(room).stream().allMatch(m -> Boolean.TRUE.equals(m.get("read"))));

        // The API is down for maintenance: a delete goes through, the unread count after it fails
        // and the chat's error code shows
        send(chat, "メンテナンス中に取り消す");
        waitFor(() -> chatTexts(chat).contains(context.getString(R.string.text_unread)));
        // A maintenance window from now for an hour makes later API calls fail while the delete
        // itself still goes through.
        backend.scheduleMaintenance(Instant.now(), Instant.now().plusSeconds(3600));
        longTap(chat, "メンテナンス中に取り消す");
        chat.findViewById(R.id.popupHoldingMessageSent).findViewById(R.id.deleteSentMessageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> dialogMessage().endsWith("(E006B)"));

        // The chat service goes away: a send fails and keeps its resend icon
        backend.close();
        Thread.sleep(1100);   // the app takes one tap a second (DoubleClickGuard)
        send(chat, "届かないメッセージ");
        // row() is called twice because the row may not exist yet, and a null row would make
        // findViewById throw.
        waitFor(() -> row(chat, "届かないメッセージ") != null
                && row(chat, "届かないメッセージ").findViewById(R.id.resendIconButton).getVisibility() == View.VISIBLE);
        ((TextView) chat.findViewById(R.id.txtMessage)).setText("書きかけ");
        // The activity is destroyed, so the failed message and the draft must survive outside it.
        first.pause().stop().destroy();

        // Back again: the failed message and the draft are still there, and the message is resent
        backend = BackendReplacement.start();
        logIn(context, "hanako01", "Hanako#2024");
        MessengerActivity again = openChat(context, "H000101");
        assertEquals("書きかけ", ((TextView) again.findViewById(R.id.txtMessage)).getText().toString());
        List<String> texts = chatTexts(again);
        assertTrue(texts.toString(), texts.contains("届かないメッセージ"));
        row(again, "届かないメッセージ").findViewById(R.id.resendIconButton).performClick();
        // Tapping the resend icon opens a popup; its resend button goes through TestHost.tap
        // because of the app's tap guard.
        TestHost.tap(again.findViewById(R.id.popupHoldingMessageResend).findViewById(R.id.resendButton));
        waitFor(() -> backend.chatMessages(room).stream().anyMatch(m -> "届かないメッセージ".equals(m.get("text"))));
        waitFor(() -> chatTexts(again).contains(context.getString(R.string.text_unread)));
    }
}
