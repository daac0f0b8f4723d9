/*
 * Fetches the LINE invitation code for one customer and handler. fetchLineInvitationCode posts the
 * two ids as a map with apimPost and returns the response wrapper unchanged.
 */
package jp.co.mimevel.sliapp.android.framework.line.agreement

import android.content.Context
import app.line.LineInvitationCodeDataSource
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LineInvitationCodeServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost

/**
 * LINE招待コード取得API
 */
class LineInvitationCodeClient(private val appContext: Context) : LineInvitationCodeDataSource {

    override fun fetchLineInvitationCode(appclnId: String, hdlId: String): ResponseServerEntity<LineInvitationCodeServerEntity> {
        val url = "https://front.insurer-app.example/apim/customer/f_line_cooperation_service/get_invitation_code"
        // Both ids are non-null Strings here. The key is spelled appclnId, with a lower-case c,
        // unlike the appClnId key of the LINE handler-list request.
        val request = mapOf("appclnId" to appclnId, "hdlId" to hdlId)
        return apimPost(appContext, url, request, LineInvitationCodeServerEntity::class.java, 30000L)
    }
}
