/*
 * Fetches the handlers linked through LINE for one customer. fetchPersonInChargeList posts
 * appClnId to LINE_PERSON_IN_CHARGE_LIST_URL with apimPost and returns the wrapper.
 */
package jp.co.mimevel.sliapp.android.framework.remote.line

import android.content.Context
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost

private const val LINE_PERSON_IN_CHARGE_LIST_URL = "https://front.insurer-app.example/apim/customer/f_line_cooperation_service/get_handler_list"

/**
 * LINE連携担当者一覧取得API
 * The result is one object holding the handler list.
 */
class LinePersonInChargeListRemoteDataSource(private val context: Context) {

    fun fetchPersonInChargeList(appClnId: String?): ResponseServerEntity<LinePersonInChargeListServerEntity> {
        // The key here is appClnId, but the invitation-code request uses appclnId. A null id goes
        // into the map as null.
        val request = mapOf("appClnId" to appClnId)
        return apimPost(context, LINE_PERSON_IN_CHARGE_LIST_URL, request, LinePersonInChargeListServerEntity::class.java, 30000L)
    }
}
