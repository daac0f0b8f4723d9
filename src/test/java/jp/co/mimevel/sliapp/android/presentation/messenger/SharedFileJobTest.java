/*
 * Checks that files the person in charge shares in a chat open as expected: a PDF or a life plan
 * opens in the preview screen, and a shared link opens in the browser. The backend plays the
 * person's side, the test waits for the file row to appear, taps its open-file button and reads
 * the activity that was asked for. Opening is also checked against the backend's tracked events. A
 * last test opens the preview directly with file ids the backend answers with deleted, expired or
 * missing, and expects the error page.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.app.Activity;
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

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview.SharedFilePreviewActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.chatTexts;
import static jp.co.mimevel.sliapp.android.host.TestHost.logIn;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.openChat;
import static jp.co.mimevel.sliapp.android.presentation.messenger.MessengerJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file the person in charge shares in the chat opens in the preview. */
@RunWith(RobolectricTestRunner.class)
public class SharedFileJobTest {
    /**
     * A data URI with a PDF MIME type, used as the shared file's contents.
     */
    private static final String PDF = "data:application/pdf;base64,JVBERi0xLjQKJSVFT0YK";

    private BackendReplacement backend;
    private Context context;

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

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.appBarTitle)).getText().toString();
    }

    @Test
    public void sharedPdfOpensInThePreviewAndIsLogged() throws Exception {
        String room = backend.chatRoomId("hanako01", "101");
        MessengerActivity chat = openChat(context, "H000101");
        backend.personShareFile(room, "ご提案書.pdf", PDF);
        // The open-file button label shows only once the shared-file row has been laid out.
        waitFor(() -> chatTexts(chat).contains(context.getString(R.string.text_btn_open_file)));
        assertTrue(chatTexts(chat).contains("ご提案書.pdf"));

        Intent next = openLastFile(chat);
        assertEquals(SharedFilePreviewActivity.class.getName(), next.getComponent().getClassName());

        Activity preview = TestHost.start(next);
        // The downloading text disappearing marks the end of loading; only then is the viewer's
        // visibility meaningful.
        waitFor(() -> preview.findViewById(R.id.downloadingTextView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.sharedFilePdfViewer).getVisibility());
        assertEquals("ご提案書.pdf", title(preview));
        // Opening the preview must record a tracked event under this API name.
        waitFor(() -> backend.trackedEvents().stream().anyMatch(e -> "sharedfile/log".equals(e.get("apiNo"))));
    }

    @Test
    public void sharedLifePlanOpensByItsKeysAndASharedLinkInTheBrowser() throws Exception {
        String room = backend.chatRoomId("hanako01", "101");
        MessengerActivity chat = openChat(context, "H000101");
        // The life plan is shared by its keys rather than by file contents, and the preview must
        // still load it.
        backend.personShareLifePlan(room, "老後の生活設計プラン.pdf", "OWN100002", 1, "AP000001");
        waitFor(() -> chatTexts(chat).contains("老後の生活設計プラン.pdf"));
        Activity preview = TestHost.start(openLastFile(chat));
        assertEquals(SharedFilePreviewActivity.class, preview.getClass());
        waitFor(() -> preview.findViewById(R.id.downloadingTextView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.sharedFilePdfViewer).getVisibility());

        String url = "https://www.insurer.example/docs/guide.pdf";
        // A shared link is expected to open as an ACTION_VIEW intent carrying the URL, not in the
        // preview.
        backend.personShareUrl(room, "2", "ご案内", url);
        waitFor(() -> chatTexts(chat).contains("ご案内"));
        Intent browser = openLastFile(chat);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        // The link opening is tracked with the URL somewhere in the event data.
        waitFor(() -> backend.trackedEvents().toString().contains(url));
    }

    /** Taps "Open file" on the newest shared file; returns the screen it asks for. */
    private static Intent openLastFile(MessengerActivity chat) throws InterruptedException {
        // Lays out the list so its rows exist to be searched.
        chatTexts(chat);
        RecyclerView list = chat.findViewById(R.id.messageList);
        View button = null;
        // Keeps the last open-file button among the laid-out rows, which the test treats as the
        // newest share; if no row has one, button stays null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View open = list.getChildAt(i).findViewById(R.id.btnOpenFile);
            if (open != null) button = open;
        }
        TestHost.tap(button);
        // peek waits without consuming the intent; getNextStartedActivity then takes it off the
        // queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void deletedExpiredAndMissingFilesShowTheErrorPage() throws Exception {
        // The file id is the only argument that differs between the three cases; the backend
        // answers each with a different failure.
        Activity deleted = TestHost.start(SharedFilePreviewActivity.Companion.newIntent(context, "H000101", "AC100002",
                "旧ご案内.pdf", null, "", null, "F0003", null));
        waitFor(() -> deleted.findViewById(R.id.pdfErrorLayout).getVisibility() == View.VISIBLE);
        assertTrue(TestHost.visibleTexts(deleted).contains(context.getString(R.string.shared_file_dialog_deleted_msg)));
        // On the error page the title stays empty instead of showing the file name.
        assertEquals("", title(deleted));

        Activity expired = TestHost.start(SharedFilePreviewActivity.Companion.newIntent(context, "H000101", "AC100002",
                "期限切れのご案内.pdf", null, "", null, "F0004", null));
        waitFor(() -> expired.findViewById(R.id.pdfErrorLayout).getVisibility() == View.VISIBLE);
        assertTrue(TestHost.visibleTexts(expired).contains(context.getString(R.string.shared_file_dialog_outofdate_msg)));

        // A file the server can't find shows the error page, not an empty viewer
        Activity missing = TestHost.start(SharedFilePreviewActivity.Companion.newIntent(context, "H000101", "AC100002",
                "ご案内.pdf", null, "", null, "F9999", null));
        waitFor(() -> missing.findViewById(R.id.pdfErrorLayout).getVisibility() == View.VISIBLE);
        // A missing file must hide the viewer, not leave an empty one visible.
        assertEquals(View.GONE, missing.findViewById(R.id.sharedFilePdfViewer).getVisibility());

        // Back leaves the preview
        expired.findViewById(R.id.backErrorButton).performClick();
        // The back button on the error page finishes the preview.
        assertTrue(expired.isFinishing());
    }
}
