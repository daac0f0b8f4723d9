/*
 * Keeps a process-wide record of live activities and of the resumed screen's class name, fed by
 * Android lifecycle callbacks once it is registered with the Application. The activity list grows
 * in onActivityCreated and shrinks in onActivityDestroyed, and BaseApplication reads it to finish
 * every open screen. The screen name is set on resume and reset to an empty string on pause, so it
 * is empty while no tracked activity is in the foreground.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class ActivityTracker
  implements Application.ActivityLifecycleCallbacks
{
  /**
   * Single shared instance, because the constructor is private and both fields are static.
   */
  public static final ActivityTracker instance = new ActivityTracker();
  private static String currentScreenName = "";
  /**
   * Activities are added here on create and removed again on destroy.
   */
  private static LinkedList<Activity> activities = new LinkedList();
  
  private ActivityTracker() {}
  
  public final LinkedList<Activity> getActivities()
  {
    return activities;
  }
  
  public final String getCurrentScreenName()
  {
    return currentScreenName;
  }
  
  @Override
  public void onActivityCreated(Activity paramActivity, Bundle paramBundle)
  {
    activities.add(paramActivity);
  }
  
  @Override
  public void onActivityDestroyed(Activity paramActivity)
  {
    activities.remove(paramActivity);
  }
  
  @Override
  public void onActivityPaused(Activity paramActivity)
  {
    // Between one activity's pause and the next one's resume, the name stays empty.
    setCurrentScreenName("");
  }
  
  @Override
  public void onActivityResumed(Activity paramActivity)
  {
    if (paramActivity != null)
    {
      // For example, while TopActivity is resumed the name reads "TopActivity".
      String str = paramActivity.getClass().getSimpleName();
      Intrinsics.checkExpressionValueIsNotNull(str, "activity!!::class.java.simpleName");
      setCurrentScreenName(str);
      return;
    }
    // A null activity here throws a NullPointerException and leaves the name unchanged.
    Intrinsics.throwNpe();
    throw ((RuntimeException)null);
  }
  
  @Override
  public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {}
  
  @Override
  public void onActivityStarted(Activity paramActivity) {}
  
  @Override
  public void onActivityStopped(Activity paramActivity) {}
  
  private final void setCurrentScreenName(String paramString)
  {
    currentScreenName = paramString;
  }
}
