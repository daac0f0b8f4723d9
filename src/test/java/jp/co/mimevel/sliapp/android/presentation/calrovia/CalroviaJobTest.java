/*
 * Drives the life-plan screens under Robolectric against a stub backend that is started before
 * each test, with one seeded customer logged in. The first test walks the list, the detail
 * WebView, the PDF preview and the chat hand-off in that order. Each next screen's Intent is taken
 * from the application's queue of started activities and then started through TestHost. The second
 * test starts the detail screen directly for a plan id the backend rejects and checks the error
 * dialog. The unread counter kept in preferences ties the list's first and second visits together.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util.PreferenceStore;
import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.calrovia.detail.CalroviaDetailActivity;
import jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf.CalroviaDetailPdfPreviewActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review the shared life plans (list, graph page, PDF, ask in chat). */
@RunWith(RobolectricTestRunner.class)
public class CalroviaJobTest {
    /**
     * A new instance is started in setUp and handed to TestHost.stop in tearDown, so each test has
     * its own.
     */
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

    /** Lets the main thread run until the background work of a screen has come back. */
    private static int unreadCount(Context context) {
        // Reads the count the list stores under the preference key unreadCalroviaCount. The main
        // test expects 1 after the first load and waits for 0 after the second.
        return new PreferenceStore(context).getIntInPreference("unreadCalroviaCount");
    }

    @Test
    public void listGraphPdfAndChat() throws Exception {
        Activity list = TestHost.start(CalroviaListActivity.Companion.createIntent(context, "test"));
        RecyclerView recycler = list.findViewById(R.id.calroviaRecyclerView);
        // The adapter is filled from a background response, so the test polls until both seeded
        // plans are in before reading any text.
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows; without it,
        // visibleTexts and findViewHolderForAdapterPosition would find none.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        List<String> texts = TestHost.visibleTexts(list);
        // Newest first; the unread plan counts on the footer bubble
        assertTrue(texts.toString(), texts.indexOf("老後の生活設計プラン") < texts.indexOf("教育資金プラン"));
        assertEquals(1, unreadCount(context));
        assertTrue(texts.contains("1"));

        // Position 0 is the newest plan, as checked above, so its Intent must carry that plan's
        // ownhdlclnId.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes the oldest one not yet read.
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals("OWN100002", next.getStringExtra("ownhdlclnId"));
        CalroviaDetailActivity detail = (CalroviaDetailActivity) TestHost.start(next);
        WebView web = detail.findViewById(R.id.calroviaDetailWebView);
        assertEquals("https://front2.example/fweb/graph/html/lifePlanChart.html", shadowOf(web).getLastLoadedUrl());

        // The page's part: it asks for its data through the bridge
        detail.requestJsonData();
        // requestJsonData returns before the data arrives, and the reply reaches the page through
        // evaluateJavascript, which the shadow records.
        waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("setJsonData(\""));

        // A person taps more than a second after the last tap (the app drops faster repeats)
        Thread.sleep(1100);
        detail.previewPdf();
        // Idling the main looper runs what previewPdf posted, so the PDF screen's start is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity pdf = TestHost.start(shadowOf(application).getNextStartedActivity());
        assertTrue(pdf instanceof CalroviaDetailPdfPreviewActivity);
        View downloading = pdf.findViewById(R.id.downloadingTextView);
        // The downloading label hides once the PDF has come back, and only then is the viewer
        // expected to be visible.
        waitFor(() -> downloading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.sharedFilePdfViewer).getVisibility());

        // Ask in chat: the messenger opens for the plan's person in charge
        detail.goToMessage();
        Intent chat = shadowOf(application).getNextStartedActivity();
        assertEquals("H000101", chat.getStringExtra("hdlId"));

        // This is a second visit to the list after the plan was opened above; the stored count
        // must fall to 0 and the footer bubble's "1" must be gone.
        Activity again = TestHost.start(CalroviaListActivity.Companion.createIntent(context, "test"));
        waitFor(() -> unreadCount(context) == 0);
        assertFalse(TestHost.visibleTexts(again).contains("1"));
    }

    @Test
    public void unknownPlanShowsTheBackendError() throws Exception {
        // AP999999 is a plan id the backend does not have. The other arguments follow
        // createIntent's order and are not checked here.
        Intent intent = CalroviaDetailActivity.Companion.createIntent(context, "OWN100002", 9, "AP999999", "?",
                false, false, false, false, false, app.plan.GraphType.LIFE_PLAN, "hanako01", "H000101");
        CalroviaDetailActivity detail = (CalroviaDetailActivity) TestHost.start(intent);
        detail.requestJsonData();
        // The error comes back asynchronously, so the test polls for any dialog before it reads
        // the message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("ライフプランが見つかりません"));
        // Nothing reaches the page
        assertEquals(null, shadowOf(detail.<WebView>findViewById(R.id.calroviaDetailWebView)).getLastEvaluatedJavascript());
    }
}
