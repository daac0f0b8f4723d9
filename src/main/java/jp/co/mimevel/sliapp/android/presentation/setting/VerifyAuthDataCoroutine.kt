/*
 * Verifies the stored user ID, password and phone number with the auth-code API, and on success
 * registers the phone number with a second API call. Both calls run on Dispatchers.Default, and
 * each failure is recorded as an error type, a category string and a process name. A failure in
 * either call is passed to the view's doOnError. Full success marks settingModule as verified and
 * calls onVerified. The presenter is closed on either outcome.
 */
package jp.co.mimevel.sliapp.android.presentation.setting

import android.content.Context
import app.util.ApiErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingPresenter.verifyAuthDataCoroutine(context: Context) {
    val userId = settingModule.userId
    val password = settingModule.password
    val phoneNum = settingModule.phoneNumber

    // Stays null unless a call reports an error; the branch after each call is chosen by this
    // value alone.
    var error: ApiErrorType? = null

    var categoryName: String? = null
    var processName: String? = null

    // Both API calls run inside withContext(Dispatchers.Default); the error fields are written there and read
    // back after it returns.
    withContext(Dispatchers.Default) {
        with(context) {
            val kokyakuInfo = sliApiCaller.verifyAuthCode(
                    userId = userId,
                    password = password,
                    phoneNumber = phoneNum
            )

            if (kokyakuInfo.error != null) {
                val apiError = showErrorMessage("verifyAuthData",
                        kokyakuInfo.error)
                error = apiError
                categoryName = apiError.toString()
                processName = ProcessName.CALL_API_VERIFY_AUTH_CODE
            }

        }
    }

    // エラーの場合
    if (error != null) {
        view?.run {
            this.doOnError(
                    error!!,
                    categoryName,
                    processName,
                    "verifyAuthData")
        }

        // Close before the early return, so a failed verification still releases the presenter and
        // never starts the phone registration call.
        close()

        return
    }

    // 次の電話番号登録APIを呼び出す
    withContext(Dispatchers.Default) {
        with(context) {

            // The !! asserts that userId and password are non-null; a null here throws inside
            // withContext instead of sending the request.
            val kokyakuDenwaInfo = sliApiCaller.entryKokyakuDenwa(
                    userId = userId!!,
                    password = password!!
            )

            if (kokyakuDenwaInfo.error != null) {
                val apiError = showErrorMessage("verifyAuthData", kokyakuDenwaInfo.error)
                error = apiError
                categoryName = apiError.toString()
                processName = ProcessName.CALL_API_ENTRY_KOKYAKU_DENWA
            }

        }
    }

    // Only the second call can have set error by now, because a first-call failure already
    // returned above.
    if (error == null) {
        settingModule.isAuthVerified = true
        this.view?.onVerified()
    } else {
        view?.run {
            this.doOnError(
                    error!!,
                    categoryName,
                    processName,
                    "verifyAuthData")
        }
    }

    this.close()
}
