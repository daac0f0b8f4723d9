/*
 * Makes the blocking password update call, which ChangePasswordCoroutine runs on the IO
 * dispatcher. On an API failure it writes the error type, message and detail into refs owned by
 * the caller. The caller reads those refs after this returns, and refs left null mean the update
 * succeeded.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id

import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import app.util.ApiErrorType
import kotlin.jvm.internal.Ref

data class ChangePasswordInnerCoroutine(
    val presenter: SettingPasswordIdPresenter,
    val errorCode: Ref.ObjectRef<ApiErrorType?>,
    val errorMessage: Ref.ObjectRef<String?>,
    val errorDetails: Ref.ObjectRef<String?>
) {

    /**
     * Only ApiException2 is caught and copied into the refs; any other exception propagates to the
     * caller.
     */
    operator fun invoke() {
        try {
            // The mail address is read from the login singleton and falls back to an empty string
            // when no login module is set.
            presenter.settingPasswordIdUseCase.updatePassword(
                presenter.settingPasswordIdParam.appClientId,
                presenter.settingPasswordIdParam.customerId,
                presenter.settingPasswordIdParam.currentPassword,
                presenter.settingPasswordIdParam.newPassword,
                LoginInfoSingleton.getInstance().loginModule?.appMilAddress ?: ""
            )
        } catch (e: ApiException2) {
            errorCode.element = e.errorType
            errorMessage.element = e.errorMessage
            errorDetails.element = e.errorDetail
        }
    }
}
