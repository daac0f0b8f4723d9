/*
 * Logs a user in, with an ID and password or with a biometric signature. login wraps the inputs in
 * a LoginRequestEntity, converts it to a map with Moshi and posts it with apimPost, with logParams
 * set to false. When the first result carries an aplToken, that token is saved in
 * LoginSessionStore before the response is returned, so it is already stored by the time the
 * caller gets the response.
 */
package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import app.domain.datasource.auth.LoginDataSource
import com.squareup.moshi.Moshi
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.LoginRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore

/**
 * ログイン (ID・パスワード、生体認証の署名)
 */
class LoginRemoteDataSource(private val context: Context) : LoginDataSource {

    override fun login(
        userId: String,
        userPassword: String,
        deviceId: String,
        rememberLoginFlag: Boolean,
        signature: String?
    ): ResponseServerEntity<LoginServerEntity> {
        // The device id is sent with an "@" appended, so "abc" goes out as "abc@". The signature
        // is passed through as given, null included.
        val entity = LoginRequestEntity(
            userId,
            userPassword,
            "$deviceId@",
            rememberLoginFlag,
            signature
        )
        // toJsonValue yields a Map because the entity serializes as a JSON object, which is the
        // form apimPost takes.
        @Suppress("UNCHECKED_CAST")
        val request = Moshi.Builder().build().adapter(LoginRequestEntity::class.java).toJsonValue(entity) as Map<String, Any?>
        // パスワードを含むためパラメータはログに出さない
        val response = apimPost(context, LOGIN_URL, request, LoginServerEntity::class.java, 30000L, logParams = false)
        // チャットの接続に使うトークンを保存する
        response.result?.firstOrNull()?.aplToken?.let { LoginSessionStore(context).setAplToken(it) }
        // The response is returned whether or not a token was saved. A null result, an empty
        // result or a missing aplToken just skips the save.
        return response
    }

    companion object {
        private const val LOGIN_URL = "https://front2.service.example/apim/customer/f_login_service/login"
    }
}
