/*
 * On a click, disables the clicked view through the shared view extension and then reports the
 * terms checkbox's current state to the presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.line;

import android.view.View;
import android.widget.CheckBox;

import app.resources.ViewIds;
import app.presentation.click.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

  final class TermsCheckboxClickListener implements View.OnClickListener {
      final AddLinePersonInChargeActivity activity;
      
      TermsCheckboxClickListener(AddLinePersonInChargeActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void onClick(View checkboxView) {
         // A null view is rejected before it is disabled.
         Intrinsics.checkExpressionValueIsNotNull(checkboxView, "it");
         ViewExtensionsKt.disableView(checkboxView);
         AddLinePersonInChargePresenter presenter = AddLinePersonInChargeActivity.getPresenter(this.activity);
         // Unlike TermsCheckToggleFunction, nothing flips the box here: the presenter gets
         // whatever state the checkbox already holds.
         CheckBox checkBox = (CheckBox)this.activity.findViewCached(ViewIds.termsCheckbox);
         Intrinsics.checkExpressionValueIsNotNull(checkBox, "termsCheckbox");
         presenter.onCheckboxCheckedChange(checkBox.isChecked());
      }
  }
