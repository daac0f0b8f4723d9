/*
 * Downloads a file shared in chat. It puts its four keys into a map and posts the map to the
 * shared-book download endpoint with apimPost, then returns the response wrapper as it came.
 */
package jp.co.mimevel.sliapp.android.framework.chat

import android.content.Context
import app.messenger.SharedBookFileDataSource
import jp.co.mimevel.sliapp.android.domain.serverEntity.massager.SharedFileServerEntity
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity

/**
 * Downloads a "book" file shared in chat by its four keys. Also known as ChatFileDataSource.
 */
class SharedBookFileDownloader(private val context: Context) : SharedBookFileDataSource {

    override fun downloadSharedBookFile(
        affairNo: String?, sharedBookNo: Int?, shareFileAppCopNo: String, loginId: String
    ): ResponseServerEntity<SharedFileServerEntity> {
        val url = "https://gateway.example/apim/document/f_file_download_service/download_shared_book"
        // The map keys are the server's field names, so affairNo is sent as clnhdlclnId and
        // sharedBookNo as idlplaseqNo. Both of these may be null, and a null goes into the map as
        // a null value.
        val request = mapOf(
            "clnhdlclnId" to affairNo,
            "idlplaseqNo" to sharedBookNo,
            "appcopNo" to shareFileAppCopNo,
            "loginId" to loginId
        )
        return apimPost(context, url, request, SharedFileServerEntity::class.java, 60000L)
    }
}
