/*
 * Sets up a demo screen whose title comes from the "name" intent extra. Only when that extra
 * equals the questionnaire screen label does it fill the customer id editor and preview from the
 * "Next" preferences and attach a CustomerIdSubmitListener that shares the same preferences
 * object. For every other name, the editor, submit button and preview are hidden. All view lookups
 * go through findCachedViewById, which the listener also calls on this activity.
 */
package jp.co.mimevel.sliapp.android.presentation.ui_other;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivity;

public final class DemoActivity extends BaseActivity {
    /**
     * Companion holds no members of its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created on the first lookup; it maps view ids to the views found for them.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        TextView textView = (TextView) findCachedViewById(ViewIds.demoNameTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "demoNameTextView");
        textView.setText(getIntent().getStringExtra("name"));
        // Reads the same extra again. A missing extra gives null, which fails the equality test
        // and so takes the hiding branch.
        String demoScreenType = getIntent().getStringExtra("name");
        // The customer id editor is only shown on the questionnaire screen
        if (Intrinsics.areEqual((Object) demoScreenType, (Object) "アンケート画面")) {
            // The listener writes to this same "Next" file, so both must
            // use one name.
            SharedPreferences shared = getSharedPreferences("Next", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(shared, "getSharedPreferences(\"Next\", Context.MODE_PRIVATE)");
            ((EditText) findCachedViewById(app.resources.ViewIds.demoCustomerIdEditText)).setText(shared.getString("customerId", ""));
            TextView textView2 = (TextView) findCachedViewById(app.resources.ViewIds.demoCustomerIdPreviewTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "demoCustomerIdPreviewTextView");
            textView2.setText("保存されたCustomeId: " + shared.getString("customerId", ""));
            ((Button) findCachedViewById(app.resources.ViewIds.demoCustomerIdSubmitButton)).setOnClickListener(new CustomerIdSubmitListener(this, shared));
            return;
        }
        // GONE rather than INVISIBLE, so the hidden customer id views take no layout space.
        EditText editText = (EditText) findCachedViewById(app.resources.ViewIds.demoCustomerIdEditText);
        Intrinsics.checkExpressionValueIsNotNull(editText, "demoCustomerIdEditText");
        editText.setVisibility(View.GONE);
        Button button = (Button) findCachedViewById(app.resources.ViewIds.demoCustomerIdSubmitButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "demoCustomerIdSubmitButton");
        button.setVisibility(View.GONE);
        TextView textView3 = (TextView) findCachedViewById(app.resources.ViewIds.demoCustomerIdPreviewTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "demoCustomerIdPreviewTextView");
        textView3.setVisibility(View.GONE);
    }

    /**
     * Returns the view for an id from the cache, falling back to findViewById and storing the
     * result.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A stored null reads the same as a miss, so an id with no view calls findViewById again
        // on every lookup.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
