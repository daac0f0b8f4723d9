/*
 * Fetches the information list. fetchInformation posts its query under the key rvlpAppetrSt to
 * INFORMATION_LIST_URL with apimPost and returns the response wrapper.
 */
package jp.co.mimevel.sliapp.android.framework.network

import android.content.Context
import app.domain.datasource.InformationDataSource
import jp.co.mimevel.sliapp.android.domain.serverEntity.InformationServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost

private const val INFORMATION_LIST_URL = "https://api.example/apim/customer/f_information_service/get_information_list"

/**
 * お知らせ一覧取得API
 */
class NetworkClient(private val context: Context) : InformationDataSource {

    /**
     * The query is the logged-in customer's appEtrSt; every failure comes back as success=false
     * with its ApiErrorType.
     */
    override fun fetchInformation(query: String?): ResponseServerEntity<InformationServerEntity> {
        // A null query is not rejected here. It is put into the map as a null rvlpAppetrSt value.
        val request = mapOf("rvlpAppetrSt" to query)
        return apimPost(context, INFORMATION_LIST_URL, request, InformationServerEntity::class.java, 30000L)
    }
}
