/*
 * Reacts to the terms checkbox changing state. The presenter is told first, then the next button
 * is enabled exactly when the box is checked, so unchecking disables it again.
 */
package jp.co.mimevel.sliapp.android.presentation.register.terms;

import android.widget.Button;
import android.widget.CompoundButton;

import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;
import kotlin.jvm.internal.Intrinsics;

final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final RegisterTermsActivity activity;

   TermsCheckedChangeListener(RegisterTermsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The presenter only relays this to its view as checkBoxChedked or checkBoxNotChedked, and
      // does nothing when the view is null.
      RegisterTermsActivity.getPresenter(this.activity).checkBoxIsChecked(isChecked);
      Button nextButton = (NavigationButton)this.activity.findViewCached(ViewIds.registerTermsNextButton);
      Intrinsics.checkExpressionValueIsNotNull(nextButton, "registerTermsNextButton");
      nextButton.setEnabled(isChecked);
   }
}
