/*
 * A Kotlin no-argument function object that finishes the given BaseActivity when invoked and
 * returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishActivityFunction
  extends Lambda
  implements Function0
{
  final BaseActivity activity;
  
  FinishActivityFunction(BaseActivity paramBaseActivity)
  {
    // Declares an arity of zero to match Function0.
    super(0);
    activity = paramBaseActivity;
  }
  
  @Override
  public Object invoke()
  {
    finishActivity();
    return Unit.INSTANCE;
  }
  
  public final void finishActivity()
  {
    activity.finish();
  }
}
