/*
 * Decides from the last login result and the app client ID the device holds whether this login is
 * a device change.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.entity.LoginEntity

/**
 * 別の端末からのログイン (機種変更) かを判定する
 */
class LoginDeviceUseCase(private val loginEntity: LoginEntity?) {
    /**
     * サーバーが機種変更と判定したか、端末が別のアプリクライアントIDを保持していれば
     * LOGIN_DIFFERENCEAPPCLNID、どちらでもなければ null
     *
     * @param deviceCode 端末が保持するアプリクライアントID (未保存は空文字)
     */
    fun execute(deviceCode: String): LoginIdKind? {
        val entity = loginEntity ?: return null
        // A null flag counts as false, and an empty deviceCode skips the comparison; e.g. held "A"
        // against entity "B" gives LOGIN_DIFFERENCEAPPCLNID.
        if (entity.modelChangeFg == true || (deviceCode.isNotEmpty() && deviceCode != entity.appClnId)) {
            return LoginIdKind.LOGIN_DIFFERENCEAPPCLNID
        }
        return null
    }
}
