/*
 * Process-wide holder for login state: the current LoginModule, a messenger Activity and a flag
 * recording whether push registration was tried. Callers reach the single instance through
 * getInstance, which delegates to Companion.
 */
package jp.co.mimevel.sliapp.android.presentation.login.service;

import app.login.LoginModule;

import android.app.Activity;

public final class LoginInfoSingleton {
  /**
   * Volatile so that a fully built instance is visible to threads reading it outside the lock.
   */
  private static volatile LoginInfoSingleton instance;
  public static final Companion Companion = new Companion();

  public static LoginInfoSingleton getInstance() {
    return Companion.getInstance();
  }

  private LoginModule loginModule;
  private Activity messenger;

  // Push 登録試行済みフラグ
  private boolean notificationRegisterAttempted;

  public final void setLoginModule(LoginModule loginModule) {
    this.loginModule = loginModule;
  }

  public final void setMessengerInstance(Activity messenger) {
    this.messenger = messenger;
  }

  /**
   * Drops the module; getLoginModule returns null until setLoginModule is called again.
   */
  public final void clearLoginModule() {
    this.loginModule = null;
  }

  public final LoginModule getLoginModule() {
    return this.loginModule;
  }

  public final Activity getMessengerInstance() {
    return this.messenger;
  }

  public final boolean isNotificationRegisterAttempted() {
    return notificationRegisterAttempted;
  }

  public final void markNotificationRegisterAttempted() {
    notificationRegisterAttempted = true;
  }

  public final void resetNotificationRegisterAttempted() {
    notificationRegisterAttempted = false;
  }

  public static final class Companion {
    private Companion() {}

    public final LoginInfoSingleton getInstance() {
      LoginInfoSingleton result = instance;
      // Double-checked: the unlocked read avoids locking once the instance exists, and the second
      // read under the lock stops two threads from each building one.
      if (result == null) {
        synchronized (this) {
          result = instance;
          if (result == null) {
            result = new LoginInfoSingleton();
            instance = result;
          }
        }
      }
      return result;
    }
  }
}
