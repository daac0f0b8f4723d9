package jp.co.mimevel.sliapp.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;

/**
 * Input field of the registration, reset and setting forms. Its frame shows the state: a plain
 * frame for NORMAL and a red one for ERROR.
 */
public class EditTextCommon extends AppCompatEditText {
    /**
     * Kept in step with the frame by setState.
     */
    private EState state = EState.NORMAL;

    public EditTextCommon(Context context) {
        this(context, null);
    }

    public EditTextCommon(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies the normal frame at construction, replacing any background the style or layout
        // gave.
        setState(EState.NORMAL);
    }

    public final EState getState() {
        return state;
    }

    public final void setState(EState state) {
        // A null state throws here, before the field or the frame changes.
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.state = state;
        setBackgroundResource(state == EState.ERROR ? R.drawable.edit_text_common_error : R.drawable.edit_text_common_normal);
    }
}
