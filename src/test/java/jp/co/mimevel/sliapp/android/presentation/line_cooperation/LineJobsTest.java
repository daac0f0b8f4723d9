/*
 * Checks the LINE person-in-charge screens against the stub backend, logged in as a customer added
 * with three manager ids. The list test reads the row order and the LINE mark, then taps rows. It
 * runs the add screen from the Intent the tap produced: the terms load, the checkbox unlocks only
 * at the end of the scroll, and ticking it fetches an invitation code, which is copied and then
 * opened as a LINE link. The other tests cover a code request the backend refuses and a list load
 * that fails during a scheduled maintenance window and is then retried.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.host.TestHost;
import jp.co.mimevel.sliapp.android.presentation.line.AddLinePersonInChargeActivity;
import stubserver.BackendReplacement;

import static jp.co.mimevel.sliapp.android.host.TestHost.waitFor;
import static jp.co.mimevel.sliapp.android.host.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The persons in charge on LINE, and adding one with an invitation code. */
@RunWith(RobolectricTestRunner.class)
public class LineJobsTest {
    private BackendReplacement backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        backend = BackendReplacement.start();
        app = RuntimeEnvironment.getApplication();
        // The trailing ids 101, 102 and 103 give this customer the three persons in charge the
        // list expects.
        backend.addRegisteredCustomer("taro01", "Taro2024pass", "佐藤 太郎", "サトウ タロウ", "taro@mail.example", "101", "102", "103");
        TestHost.logIn(app, "taro01", "Taro2024pass");
    }

    @After
    public void tearDown() throws Exception {
        TestHost.stop(backend);
    }

    /**
     * Reads the manager name from a bound row. The list must be laid out first, because
     * findViewHolderForAdapterPosition gives null for a position with no bound holder.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvManagerName)).getText().toString();
    }

    @Test
    public void listSortsByLineStatusAndAddsOneWithACode() throws Exception {
        Activity listScreen = TestHost.start(LinePersonInChargeListActivity.Companion.createIntent(app));
        RecyclerView list = listScreen.findViewById(R.id.rcvLinePerson);
        // Polls until all three managers have arrived from the backend.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Not yet on LINE first, each group by manager number; the one on LINE is marked
        assertEquals("鈴木 一郎", name(list, 0));
        assertEquals("高橋 誠", name(list, 1));
        assertEquals("山田 花子", name(list, 2));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvLineRegistered).getVisibility());

        // The one already on LINE does nothing; an unregistered one opens the add screen
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent add = shadowOf(app).getNextStartedActivity();
        // The Intent from row 0 carries manager id H000102, and the add screen is then started
        // from it.
        assertEquals("H000102", add.getStringExtra("hdlId"));

        Activity screen = TestHost.start(add);
        // The title is the line_add_person_title string with the manager's name filled in.
        assertTrue(TestHost.visibleTexts(screen).toString(), TestHost.visibleTexts(screen).contains(app.getString(R.string.line_add_person_title, "鈴木 一郎")));
        TextView terms = screen.findViewById(R.id.lineAddTermsContentTextView);
        // The terms load asynchronously, so the test waits until the text includes 第12条 before
        // reading it.
        waitFor(() -> terms.getText().toString().contains("第12条"));
        // The agreement reads as plain text
        assertFalse(terms.getText().toString().contains("<"));
        CheckBox box = screen.findViewById(R.id.termsCheckbox);

        // Before the end of the terms is read, the box cannot be ticked
        ScrollView scroll = screen.findViewById(R.id.lineAddTermsContentScrollView);
        // Idling the main looper runs the pending layout, so the child has a height to scroll to.
        shadowOf(Looper.getMainLooper()).idle();
        // A 100-pixel scroll falls short of the end and leaves the box disabled. Scrolling to the
        // child's height reaches the end and enables it.
        scroll.scrollTo(0, 100);
        assertFalse(box.isEnabled());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(box.isEnabled());

        // Ticked: the invitation code with its validity comes back
        box.performClick();
        TextView code = screen.findViewById(R.id.lineCode);
        waitFor(() -> code.getText().length() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.openProcedureLayout).getVisibility());
        // The validity must show as a yyyy/MM/dd HH:mm date and time somewhere in the label.
        assertTrue(((TextView) screen.findViewById(R.id.tvValidDate)).getText().toString().matches(".*\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}.*"));

        // The copy button must put exactly the shown code on the clipboard.
        tap(screen.findViewById(R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The LINE button starts an Intent whose data is the link base followed by the code.
        tap(screen.findViewById(R.id.lineButton));
        assertEquals("https://line.example/ti/p/" + code.getText(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void codeForAPersonNotTheCustomersShowsTheBackendErrorAndUnticks() throws Exception {
        // The add screen as the list opens it, for a person in charge the customer does not have
        Activity screen = TestHost.start(AddLinePersonInChargeActivity.Companion.createIntent(app, "誰か", "H999999"));
        TextView terms = screen.findViewById(R.id.lineAddTermsContentTextView);
        waitFor(() -> terms.getText().length() > 0);
        ScrollView scroll = screen.findViewById(R.id.lineAddTermsContentScrollView);
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        CheckBox box = screen.findViewById(R.id.termsCheckbox);
        box.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString(), shadowOf(dialog).getMessage().toString().contains("担当者を確認できません"));
        // After the refusal the box is unticked again and no code is shown.
        assertFalse(box.isChecked());
        assertEquals(0, ((TextView) screen.findViewById(R.id.lineCode)).getText().length());
    }

    @Test
    public void failedListLoadLeavesTheRetryButton() throws Exception {
        // A maintenance window from now for two seconds makes the first list load fail.
        backend.scheduleMaintenance(java.time.Instant.now(), java.time.Instant.now().plusSeconds(2));
        Activity listScreen = TestHost.start(LinePersonInChargeListActivity.Companion.createIntent(app));
        waitFor(() -> listScreen.findViewById(R.id.nonLineCooperation).getVisibility() == View.VISIBLE);
        // Sleeping past the two-second window lets the reload reach the backend after maintenance
        // ends. The error dialog is then closed and reload is tapped.
        Thread.sleep(2000);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(listScreen.findViewById(R.id.item_reload));
        RecyclerView list = listScreen.findViewById(R.id.rcvLinePerson);
        // After the reload the list must hold all three managers and be visible again.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE);
    }
}
