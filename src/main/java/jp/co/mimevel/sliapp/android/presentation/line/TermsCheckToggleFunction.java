/*
 * Run with a clicked view, this flips the terms checkbox itself and then reports the checkbox's
 * new state to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermsCheckToggleFunction extends Lambda implements Function1 {
    final AddLinePersonInChargeActivity activity;

    TermsCheckToggleFunction(AddLinePersonInChargeActivity addLinePersonInChargeActivity) {
        super(1);
        this.activity = addLinePersonInChargeActivity;
    }

    @Override
    public Object invoke(Object obj) {
        onTermsCheckboxToggled((View) obj);
        return Unit.INSTANCE;
    }

    public final void onTermsCheckboxToggled(View view) {
        // A null view is rejected before any checkbox work.
        Intrinsics.checkParameterIsNotNull(view, "it");
        CheckBox checkBox = (CheckBox) this.activity.findViewCached(ViewIds.termsCheckbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "termsCheckbox");
        CheckBox checkBox2 = (CheckBox) this.activity.findViewCached(ViewIds.termsCheckbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox2, "termsCheckbox");
        // Sets the inverse of the state just read, so an unchecked box becomes checked and a
        // checked one unchecked.
        checkBox.setChecked(!checkBox2.isChecked());
        AddLinePersonInChargePresenter presenter = AddLinePersonInChargeActivity.getPresenter(this.activity);
        // The state is read again after setChecked, so the presenter gets the value just set and
        // not the one from before the toggle.
        CheckBox checkBox3 = (CheckBox) this.activity.findViewCached(ViewIds.termsCheckbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox3, "termsCheckbox");
        presenter.onCheckboxCheckedChange(checkBox3.isChecked());
    }
}
