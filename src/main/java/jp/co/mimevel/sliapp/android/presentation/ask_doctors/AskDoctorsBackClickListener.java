/*
 * Forwards every click on the view it is attached to to the stored AskDoctorsActivity's
 * onBackPressed, so that control acts like the system back key.
 */
package jp.co.mimevel.sliapp.android.presentation.ask_doctors;

import android.view.View;

final class AskDoctorsBackClickListener
  implements View.OnClickListener
{
  final AskDoctorsActivity activity;
  
  AskDoctorsBackClickListener(AskDoctorsActivity paramAskDoctorsActivity)
  {
    activity = paramAskDoctorsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    activity.onBackPressed();
  }
}
