/*
 * Registers ActivityTracker when the application starts, and offers a way to finish every tracked
 * activity, with any exception logged instead of thrown.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;

import app.util.Logger;

public class BaseApplication
  extends Application
{
  private final void finishAllActivities()
  {
    // finish() only requests destruction, so the tracker's onActivityDestroyed does not remove
    // entries while this loop iterates.
    Iterator localIterator = ActivityTracker.instance.getActivities().iterator();
    while (localIterator.hasNext())
    {
      Activity localActivity = (Activity)localIterator.next();
      if (localActivity != null) {
        localActivity.finish();
      }
    }
    // Clears the list at once so later callers see no activities even before their destroy
    // callbacks arrive.
    ActivityTracker.instance.getActivities().clear();
  }
  
  public final void finishActivitiesSafely()
  {
    try
    {
      finishAllActivities();
      return;
    }
    catch (Exception localException)
    {
      Logger.Companion.log(localException);
    }
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    registerActivityLifecycleCallbacks(ActivityTracker.instance);
  }
}
