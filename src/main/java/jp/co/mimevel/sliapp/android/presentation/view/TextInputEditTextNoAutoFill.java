/*
 * Edit text that opts itself and its descendants out of autofill from API 26 on, and reports no
 * autofill type, so autofill services offer nothing for it.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input that autofill services leave alone (the chat message field).
 */
public final class TextInputEditTextNoAutoFill extends AppCompatEditText {

    public TextInputEditTextNoAutoFill(Context context) {
        this(context, null);
    }

    public TextInputEditTextNoAutoFill(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TextInputEditTextNoAutoFill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The autofill APIs exist only from Android O (API 26), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public int getAutofillType() {
        return View.AUTOFILL_TYPE_NONE;
    }
}
