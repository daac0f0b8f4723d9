package jp.co.mimevel.sliapp.android.presentation.setting.password_id

import app.util.ApiException
import app.util.ApiErrorType
import kotlin.jvm.internal.Ref

data class ChangePasswordInnerCoroutine(
    val presenter: SettingPasswordIdPresenter,
    val errorCode: Ref.ObjectRef<ApiErrorType?>,
    val errorMessage: Ref.ObjectRef<String?>,
    val errorDetails: Ref.ObjectRef<String?>
) {

    /**
     * Only ApiException is caught and copied into the refs; any other exception propagates to the
     * caller.
     */
    operator fun invoke() {
        try {
            presenter.settingPasswordIdUseCase.changeUserIdAndPassword(
                presenter.settingPasswordIdParam.id,
                presenter.settingPasswordIdParam.newPassword,
                presenter.settingPasswordIdParam.currentPassword,
                presenter.settingPasswordIdParam.confirmPassword,
                presenter.sliToken
            )
        } catch (e: ApiException) {
            // A non-null errorCode is what the caller reads as failure, so it must be set on every
            // caught exception.
            errorCode.element = e.errorType
            errorMessage.element = e.message
            errorDetails.element = e.errorCode
        }
    }
}
