/*
 * Logs in through the repository with remember set to true and maps each result to a LoginEntity,
 * turning a reported error into ApiException2.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.entity.LoginEntity
import app.mapper.authentication.LoginEntityMapper
import app.util.ApiException2

/**
 * 「ログイン情報を保存」でのログイン: ログイン状態を保持するよう求めてログインする
 */
class LoginSaveUseCase(
    private val loginRepository: app.domain.datasource.auth.LoginUseCase,
    private val deviceId: String
) {
    /**
     * @param signature 生体認証の署名 (パスワードでのログインは空文字)
     */
    fun execute(loginId: String, password: String, signature: String): List<LoginEntity> {
        // An empty signature selects the password-only overload; a non-empty one is sent as the
        // biometric signature.
        val response = if (signature.isEmpty()) {
            loginRepository.login(loginId, password, deviceId, true)
        } else {
            loginRepository.login(loginId, password, deviceId, true, signature)
        }
        // Throws only when the response is unsuccessful and carries an error code.
        if (!response.success && response.errorCode != null) {
            throw ApiException2(response.errorCode, response.errorMessage, response.code)
        }
        // A null result yields an empty list.
        return response.result?.map { LoginEntityMapper().map(it) } ?: emptyList()
    }
}
