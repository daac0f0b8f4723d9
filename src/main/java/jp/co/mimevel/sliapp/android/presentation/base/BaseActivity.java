/*
 * Supplies the behaviour shared by the app's activities. Before the context is attached, the font
 * scale is overridden to 1.0 so the system text-size setting does not change layouts. On create,
 * any visible activity indicator is hidden. On every resume, the device is checked: if the app is
 * not debuggable but ADB is enabled, a popup is shown whose only button finishes this activity.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityIndicatorUtil;
import app.util.DeviceSecurityChecker;
import app.util.Logger;
import app.util.PopupUtil;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;

public class BaseActivity
  extends AppCompatActivity
{
  // Pins the font scale to 1.0 regardless of the system setting
  @Override
  protected void attachBaseContext(Context paramContext)
  {
    try
    {
      Configuration localConfiguration = null;
      if (paramContext != null)
      {
        Resources localResources = paramContext.getResources();
        if (localResources != null)
        {
          localConfiguration = localResources.getConfiguration();
        }
      }
      // Copies the current configuration so that only fontScale differs from it.
      localConfiguration = new Configuration(localConfiguration);
      localConfiguration.fontScale = 1.0F;
      applyOverrideConfiguration(localConfiguration);
      return;
    }
    catch (Exception localException)
    {
      // Any failure while building the override is logged rather than thrown, so the activity
      // still starts with the system font scale.
      Logger.Companion.log(localException);
      return;
    }
    finally
    {
      // Runs on success and on failure, so the base context is always attached after any override
      // has been applied.
      super.attachBaseContext(paramContext);
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    ActivityIndicatorUtil.Companion.getInstance().hide();
    super.onCreate(paramBundle);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Release builds only: a debuggable build skips the popup even with ADB turned on.
    if ((!new DeviceSecurityChecker().isDebuggable(this)) && (new DeviceSecurityChecker().isAdbEnabled(this)))
    {
      PopupUtil localPopupUtil = PopupUtil.Companion.getInstance();
      String str1 = getString(R.string.debug_mode_error_message);
      Intrinsics.checkExpressionValueIsNotNull(str1, "getString(R.string.debug_mode_error_message)");
      String str2 = getString(R.string.register_identification_close);
      Intrinsics.checkExpressionValueIsNotNull(str2, "getString(R.string.register_identification_close)");
      localPopupUtil.showWithPositiveButton(this, str1, str2, new FinishActivityFunction(this));
    }
  }
}
