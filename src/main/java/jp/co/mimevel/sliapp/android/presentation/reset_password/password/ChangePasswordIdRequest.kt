/*
 * Sends the password change for the click handler's user ID in one blocking call. The other
 * arguments come from the presenter: auth data, the captcha verification result, the salt, the web
 * certification token and the secure key. Arguments are evaluated in the order written, so the
 * captcha check runs before the salt and token are read.
 */
package jp.co.mimevel.sliapp.android.presentation.reset_password.password

import app.util.ApiErrorType
import app.util.ApiException2
import kotlin.jvm.internal.Ref

class ChangePasswordIdRequest(
    private val clickHandler: ChangePasswordIdClickHandler,
    private val errorRef: Ref.ObjectRef<ApiErrorType?>,
    private val messageRef: Ref.ObjectRef<String?>,
    private val codeRef: Ref.ObjectRef<String?>,
) {
    operator fun invoke() {
        try {
            ResetPasswordPresenter.requestUseCase(clickHandler.presenter)
                .changePassword(
                    ResetPasswordPresenter.argument(clickHandler.presenter).getDataProvider()
                        .getAuthData(),
                    ResetPasswordPresenter.captchaHandler(clickHandler.presenter)
                        .executeVarifyCaptcha(),
                    ResetPasswordPresenter.argument(clickHandler.presenter).getDataProvider()
                        .getSaltWebCertificationVer2(),
                    ResetPasswordPresenter.argument(clickHandler.presenter).getDataProvider()
                        .getWebCertificationToken(),
                    ResetPasswordPresenter.argument(clickHandler.presenter).getAuthSecureKeys()
                        .getSecureKey(),
                    clickHandler.userId,
                )
        } catch (e: ApiException2) {
            errorRef.element = e.getApiErrorType()
            messageRef.element = e.getErrorMessageWithCode()
            codeRef.element = e.getErrorCode()
        }
    }
}
