/*
 * Looks up the absence information of the person in charge. fetchPersonInCharge posts the given
 * number under the key hdlId with apimPost and returns the response wrapper unchanged.
 */
package jp.co.mimevel.sliapp.android.framework.network.password

import android.content.Context
import app.data.setting.SettingPersonInChargeDataSource
import jp.co.mimevel.sliapp.android.domain.serverEntity.SettingPersonInChargeServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity
import jp.co.mimevel.sliapp.android.framework.chat.apimPost

/**
 * Whether the person in charge is absent, and the message to show then.
 */
class PasswordDataSource(private val context: Context) : SettingPersonInChargeDataSource {

    override fun fetchPersonInCharge(pcmnumber: String?): ResponseServerEntity<SettingPersonInChargeServerEntity> {
        val url = "https://api.service.example/apim/customer/f_handler_search_service/get_absence_info"
        // pcmnumber may be null. It is not checked here and goes into the map as a null hdlId.
        val request = mapOf("hdlId" to pcmnumber)
        return apimPost(context, url, request, SettingPersonInChargeServerEntity::class.java, 30000L)
    }
}
