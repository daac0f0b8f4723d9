/*
 * Kotlin one-argument function object that passes a next-button click on to the activity's
 * presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.device.change_terms;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NextButtonClickListener
  extends Lambda
  implements Function1
{
  final DeviceChangeTermsActivity activity;

  NextButtonClickListener(DeviceChangeTermsActivity paramDeviceChangeTermsActivity)
  {
    super(1);
    activity = paramDeviceChangeTermsActivity;
  }

  @Override
  public Object invoke(Object paramObject)
  {
    // The cast throws ClassCastException for a non-View argument, and Unit is returned because
    // Function1 must yield a value.
    onNextClicked((View)paramObject);
    return Unit.INSTANCE;
  }
  
  public final void onNextClicked(View paramView)
  {
    Intrinsics.checkParameterIsNotNull(paramView, "it");
    // The presenter calls gotoDeviceChangeUserInfo only when it still holds a non-null view.
    DeviceChangeTermsActivity.access$getPresenter$p(activity).nextButtonClicked();
  }
}
