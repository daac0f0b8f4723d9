/*
 * Fetches the PDF for one calrovia detail. downloadPdf builds a CalroviaDetailRequestEntity from
 * its four keys, turns it into a plain map with Moshi, posts that map with apimPost and returns
 * the response wrapper unchanged.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import com.squareup.moshi.Moshi
import jp.co.mimevel.sliapp.android.domain.requestEntity.calrovia.CalroviaDetailRequestEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaDetailPdfServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity

/**
 * ライプス詳細PDFのダウンロード
 * (リクエストはライプス詳細と同じキー、result は [{title, content}] で content は PDF の data URL)
 */
class PdfPreviewDownloader(private val context: Context) {

    fun downloadPdf(
        loginid: String,
        ownhdlclnId: String,
        lipseqNo: String,
        appcopNo: String
    ): ResponseServerEntity<CalroviaDetailPdfServerEntity> {
        val url = "https://api.lifeapp.example/apim/document/f_calrovia_cooperation_detail_service/get_calrovia_pdf"
        // lipseqNo arrives as text, but the entity takes an Int. "12" becomes 12, while an empty
        // or non-numeric value such as "a1" becomes -1 instead of throwing.
        val requestEntity = CalroviaDetailRequestEntity(loginid, "2", ownhdlclnId, lipseqNo.toIntOrNull() ?: -1, appcopNo)
        // Moshi's toJsonValue turns an object into a Map of its JSON fields, and that map is what
        // apimPost is given. The cast holds because the entity serializes as a JSON object.
        @Suppress("UNCHECKED_CAST")
        val request = Moshi.Builder().build().adapter(CalroviaDetailRequestEntity::class.java).toJsonValue(requestEntity) as Map<String, Any?>
        return apimPost(context, url, request, CalroviaDetailPdfServerEntity::class.java, 60000L)
    }
}
