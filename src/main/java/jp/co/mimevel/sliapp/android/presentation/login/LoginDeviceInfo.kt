package jp.co.mimevel.sliapp.android.presentation.login

/**
 * ログインする端末の情報
 *
 * @param deviceId 端末ID (保存済みADアカウントのユーザー名; ログインで udid として送る)
 * @param deviceCode 端末が保持するアプリクライアントID (未保存は空文字)
 */
class LoginDeviceInfo(
    val deviceId: String,
    val deviceCode: String
)
