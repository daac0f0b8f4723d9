/*
 * Handles taps on the demo screen's customer id submit button. If the edit text is non-empty, it
 * stores the text under "customerId" in the preferences it was given, shows a success toast and
 * rewrites the preview label from the stored value. If the field is empty, it only shows a prompt
 * toast and leaves the preferences untouched.
 */
package jp.co.mimevel.sliapp.android.presentation.ui_other;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

final class CustomerIdSubmitListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final DemoActivity activity;

    CustomerIdSubmitListener(DemoActivity demoActivity, SharedPreferences sharedPreferences) {
        this.activity = demoActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View it) {
        EditText editText = (EditText) this.activity.findCachedViewById(app.resources.ViewIds.demoCustomerIdEditText);
        Intrinsics.checkExpressionValueIsNotNull(editText, "demoCustomerIdEditText");
        // Only the exact empty string is rejected, so input made of spaces alone is saved as
        // typed.
        if (!Intrinsics.areEqual((Object) editText.getText().toString(), (Object) "")) {
            SharedPreferences.Editor editor = this.preferences.edit();
            EditText editText2 = (EditText) this.activity.findCachedViewById(app.resources.ViewIds.demoCustomerIdEditText);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "demoCustomerIdEditText");
            editor.putString("customerId", editText2.getText().toString());
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the getString below already sees the new id.
            editor.apply();
            // The 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity.getBaseContext(), "CustomerId保存成功", 0).show();
            TextView textView = (TextView) this.activity.findCachedViewById(app.resources.ViewIds.demoCustomerIdPreviewTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "demoCustomerIdPreviewTextView");
            // Reading the value back instead of reusing the field text keeps the preview equal to
            // what was actually stored.
            textView.setText("保存されたCustomeId: " + this.preferences.getString("customerId", ""));
            return;
        }
        Toast.makeText(this.activity.getBaseContext(), "CustomerIdを入力してください", 0).show();
    }
}
