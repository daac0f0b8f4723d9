/*
 * Handles a click on the logout confirmation dialog. It clears the stored login module and the
 * notification-register flag, clears and releases the activity's presenter, then finishes
 * activities through BaseApplication.
 */
package jp.co.mimevel.sliapp.android.presentation.top

import android.content.DialogInterface
import jp.co.mimevel.sliapp.android.presentation.base.BaseApplication
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton

internal class LogoutConfirmListener(private val activity: TopActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        LoginInfoSingleton.getInstance().clearLoginModule()
        LoginInfoSingleton.getInstance().resetNotificationRegisterAttempted()
        activity.mPresenter.clearSession()
        activity.mPresenter.release()
        // Throws ClassCastException if the application is not a BaseApplication.
        val base = activity.application as BaseApplication
        base.finishActivitiesSafely()
    }
}
