/*
 * Fetches a shared book file by four keys. It throws ApiException2 when the call failed with an
 * error kind, and otherwise maps each returned item to a download entity.
 */
package jp.co.mimevel.sliapp.android.domain.usecases.messager

import app.data.mapper.server.SharedFileMapper
import app.entity.SharedFileDownloadEntity
import app.messenger.SharedBookFileRepository
import app.util.ApiException2

/**
 * Downloads a "book" file shared in chat by its four keys.
 * Also known as SharedBookFileDownloadUseCase.
 */
class SharedBookFilePreviewUseCase(private val repository: SharedBookFileRepository) {

    @Throws(ApiException2::class)
    fun fetchSharedBookFiles(
        affairNo: String?, sharedBookNo: Int?, shareFileAppCopNo: String, loginId: String
    ): List<SharedFileDownloadEntity> {
        val result = repository.fetchSharedBookFile(affairNo, sharedBookNo, shareFileAppCopNo, loginId)
        // A failure with no error kind does not throw. It falls through and returns the mapped
        // result list, or an empty list when there is none.
        if (!result.success && result.errorCode != null) {
            throw ApiException2(result.errorCode, result.errorMessage, result.code)
        }
        // A new mapper is built for each item.
        return (result.result ?: listOf()).map { SharedFileMapper().toSharedFile(it) }
    }
}
