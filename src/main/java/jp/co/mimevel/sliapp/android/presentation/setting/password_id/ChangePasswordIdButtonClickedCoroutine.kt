/*
 * Handles the change button: it stores the three inputs on the presenter's parameter object and
 * validates them with the presenter's token. It then starts the change or shows the validation
 * errors.
 */
package jp.co.mimevel.sliapp.android.presentation.setting.password_id

data class ChangePasswordIdButtonClickedCoroutine(
    val presenter: SettingPasswordIdPresenter,
    val username: String,
    val password: String,
    val passwordConfirm: String
) {
    operator fun invoke() {
        // The inputs are stored before validation, so they are kept even when validation fails.
        presenter.settingPasswordIdParam.setInputId(username)
        presenter.settingPasswordIdParam.setInputPassword(password)
        presenter.settingPasswordIdParam.setInputConfirmPassword(passwordConfirm)
        val sliToken = presenter.sliToken
        val validationCommonResp = presenter.validateChangePasswordId(
            username,
            password,
            passwordConfirm,
            sliToken
        )
        // An empty result means no validation error was found.
        if (validationCommonResp.isEmpty()) {
            presenter.changePasswordId()
        } else {
            presenter.view?.showValidationErrors(validationCommonResp)
        }
    }
}
