package jp.co.mimevel.sliapp.android.presentation.login

import app.auth.usecase.LoginUseCase
import app.entity.LoginEntity

/**
 * ID・パスワードでログインする
 */
class LoginExecuteUseCase(private val loginUseCase: LoginUseCase) {
    /**
     * @param clnId ログインID
     * @param password パスワード
     * @param udid 端末ID
     * @param newClnId ログイン状態を保持するか (サーバーへ rememberLoginFlag として送る)
     */
    fun execute(clnId: String, password: String, udid: String, newClnId: Boolean): List<LoginEntity> =
        loginUseCase.login(clnId, password, udid, newClnId)
}
