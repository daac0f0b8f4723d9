/*
 * Helpers used around one API call: the request header map, the one-hour session check,
 * access-token validity from the JWT exp claim, token renewal from saved credentials, and the
 * exception types that apimPost maps to error kinds. Each method builds a new LoginSessionStore
 * from the context, so the class itself keeps no state between calls.
 */
package jp.co.mimevel.sliapp.android.framework.api.support

import android.content.Context
import android.util.Base64
import app.auth.usecase.AdAuthUseCase
import app.domain.datasource.UserInfoUseCase
import app.domain.datasource.auth.NAuthUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore

/**
 * API共通処理
 * (ヘッダー作成、セッション時間・アクセストークンの確認と更新、通信エラーの例外)
 */
class BaseApi {

    /**
     * リクエストヘッダーを作成
     * req-time は rid-value の検証 (sha1(req-time + レスポンスボディ)) に使われる
     *
     * @param withAuth true: アクセストークンを付ける
     */
    fun createHeader(context: Context, withAuth: Boolean): HashMap<String, String> {
        val headers: HashMap<String, String> = hashMapOf()
        // Each call stamps a new req-time. apimPost rebuilds the header after a token refresh, and
        // the rid-value check must use the req-time that was actually sent.
        headers["req-time"] = System.currentTimeMillis().toString()
        if (withAuth) {
            headers["Authorization"] = "Bearer " + LoginSessionStore(context).accessToken
        }
        headers["Content-Type"] = "application/json"
        return headers
    }

    /**
     * 最後の通信 (タイムスタンプ) から1時間を超えているか
     */
    fun isTimeOverOneHour(context: Context): Boolean {
        val timeStamp = LoginSessionStore(context).timeStamp
        // The comparison is strict: a stamp exactly 3,600,000 ms old gives false, and one a
        // millisecond older gives true.
        return System.currentTimeMillis() - timeStamp > ONE_HOUR_MILLIS
    }

    /**
     * タイムスタンプを現在時刻に更新
     */
    fun updateTimeStamp(context: Context) {
        LoginSessionStore(context).setExpireTime(System.currentTimeMillis())
    }

    /**
     * アクセストークンが有効か (保存済みで、JWTの exp があれば期限内)
     */
    fun isValidateAccessToken(context: Context): Boolean {
        val accessToken = LoginSessionStore(context).accessToken
        if (accessToken.isBlank()) return false
        val parts = accessToken.split(".")
        // A token that is not three dot-separated parts is not read as a JWT and counts as valid.
        if (parts.size != 3) return true
        val exp = try {
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
            Moshi.Builder().build()
                .adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .fromJson(payload)?.get("exp") as? Number
        } catch (e: Throwable) {
            // Any decode or parse failure, or an exp that is missing or not a number, yields null,
            // and the token then counts as valid.
            null
        } ?: return true
        // exp is in seconds. For example, exp 100 becomes 100,000 ms, and the token is valid only
        // while the current time in ms is below that.
        return exp.toLong() * 1000 > System.currentTimeMillis()
    }

    /**
     * 保存済みのADアカウントでアクセストークンを取り直す
     */
    fun updateToken(context: Context) {
        try {
            AdAuthUseCase(NAuthUseCase(AuthServiceClient(context)), UserInfoUseCase(LoginSessionStore(context)), context)
                .loginWithSavedCredentials()
        } catch (e: Throwable) {
            // Every failure is replaced by AccessTokenUpdateException, which drops the cause.
            // apimPost reports this as UNKNOWN_ERROR.
            throw AccessTokenUpdateException()
        }
    }

    class HttpException : Exception()

    class Http4xxException : Exception()

    class Http5xxException : Exception()

    class HttpForbiddenException : Exception()

    class OldVersionException : Exception()

    class RidValueException : Exception()

    class ServerMaintenanceException : Exception()

    class TokenInvalidException : Exception()

    class AccessTokenUpdateException : Exception()

    /**
     * Carries the server's errorMessage and code so that apimPost can return them in a
     * BUSINESS_ERROR response.
     */
    class BusinessException(val errorMessage: String?, val errorCode: String?) : Exception(errorMessage)

    companion object {
        private const val ONE_HOUR_MILLIS = 60 * 60 * 1000L
    }
}
