/*
 * Asks the server to send a one-time password, either by invitation code or by login ID. Each
 * public method builds a OneTimePasswordAuthenticationRequestEntity with only its own field set
 * and the other two null. Both then call send, which converts the entity to a map with Moshi and
 * posts it with apimPost to the endpoint the method chose.
 */
package jp.co.mimevel.sliapp.android.framework.login

import android.content.Context
import com.squareup.moshi.Moshi
import jp.co.mimevel.sliapp.android.domain.requestEntity.authentication.password.OneTimePasswordAuthenticationRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost

/**
 * ワンタイムパスワード送信 (招待コード宛、ログインID宛)。サーバーが登録メールアドレスへ送る。
 */
class SendMessageDataSource(private val context: Context) {

    /**
     * Only the first entity field is filled. The login ID and the third field go as null.
     */
    fun sendMessageByInvitationCode(invitationCode: String): ResponseServerEntity<String> =
        send(SEND_BY_INVITATION_CODE_URL, OneTimePasswordAuthenticationRequestEntity(invitationCode, null, null))

    /**
     * Only the second field, the login ID, is filled. The other two go as null.
     */
    fun sendMessageByLoginId(loginId: String): ResponseServerEntity<String> =
        send(SEND_BY_LOGIN_ID_URL, OneTimePasswordAuthenticationRequestEntity(null, loginId, null))

    private fun send(url: String, entity: OneTimePasswordAuthenticationRequestEntity): ResponseServerEntity<String> {
        // The cast holds because the entity serializes as a JSON object, so toJsonValue gives a
        // Map.
        @Suppress("UNCHECKED_CAST")
        val request = Moshi.Builder().build().adapter(OneTimePasswordAuthenticationRequestEntity::class.java)
            .toJsonValue(entity) as Map<String, Any?>
        // result: 文字列 (一覧または1件)
        return apimPost(context, url, request, String::class.java, 30000L)
    }

    companion object {
        private const val SEND_BY_INVITATION_CODE_URL =
            "https://front.example/apim/customer/f_onetime_password_issue_service/send_by_invitationcode"
        private const val SEND_BY_LOGIN_ID_URL =
            "https://front.example/apim/customer/f_onetime_password_issue_service/send_by_loginid"
    }
}
