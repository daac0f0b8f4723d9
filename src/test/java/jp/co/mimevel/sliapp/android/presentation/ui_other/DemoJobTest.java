/*
 * Robolectric tests of DemoActivity as started with a "name" extra: under the questionnaire name
 * it shows a customer id editor that refuses an empty id with a toast and saves a typed id to the
 * "Next" shared preferences, and under another name, here the top screen's, the editor, its button
 * and its preview are hidden.
 */
package jp.co.mimevel.sliapp.android.presentation.ui_other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.host.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The demo screen as the host starts it with its "name" extra. */
@RunWith(RobolectricTestRunner.class)
public class DemoJobTest {
    /**
     * Robolectric gives each test a new application, and this field is set when JUnit creates the
     * test instance, so each test reads its own preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity start(String name) {
        return TestHost.start(new Intent(context, DemoActivity.class).putExtra("name", name));
    }

    @Test
    public void questionnaireSavesTheTypedCustomerId() {
        Activity demo = start("アンケート画面");
        // The value of the extra is shown as the screen's name.
        assertEquals("アンケート画面", ((TextView) demo.findViewById(ViewIds.demoNameTextView)).getText().toString());
        SharedPreferences next = context.getSharedPreferences("Next", Context.MODE_PRIVATE);

        demo.findViewById(ViewIds.demoCustomerIdSubmitButton).performClick();
        assertEquals("CustomerIdを入力してください", ShadowToast.getTextOfLatestToast());
        // An empty submit stores nothing under customerId.
        assertFalse(next.contains("customerId"));

        ((EditText) demo.findViewById(ViewIds.demoCustomerIdEditText)).setText("C0012345");
        demo.findViewById(ViewIds.demoCustomerIdSubmitButton).performClick();
        // A typed id is written to the "Next" preferences and echoed in the preview text.
        assertEquals("C0012345", next.getString("customerId", null));
        assertEquals("保存されたCustomeId: C0012345",
                ((TextView) demo.findViewById(ViewIds.demoCustomerIdPreviewTextView)).getText().toString());
    }

    @Test
    public void anotherScreenHidesTheCustomerIdEditor() {
        Activity demo = start("トップ画面");
        assertEquals(View.GONE, demo.findViewById(ViewIds.demoCustomerIdEditText).getVisibility());
        assertEquals(View.GONE, demo.findViewById(ViewIds.demoCustomerIdSubmitButton).getVisibility());
        assertEquals(View.GONE, demo.findViewById(ViewIds.demoCustomerIdPreviewTextView).getVisibility());
    }
}
