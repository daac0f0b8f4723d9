/*
 * Re-acquires the access token with the saved AD account before any login request; failure
 * surfaces as an exception.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.auth.usecase.AdAuthUseCase

/**
 * ログイン画面からの通信の前のセッション確認: 保存済みのADアカウントでアクセストークンを取り直す
 * (失敗は ApiException2)
 */
class LoginCheckUseCase(private val adAuthUseCase: AdAuthUseCase) {
    fun execute() {
        adAuthUseCase.loginWithSavedCredentials()
    }
}
