package jp.co.mimevel.sliapp.android.domain.usecases.messager

import app.data.mapper.server.SharedFileMapper
import app.entity.SharedFileDownloadEntity
import app.messenger.SharedFileRepository
import app.util.ApiException2

/**
 * Downloads a file shared in chat (or a topic thumbnail) by its serial number.
 * Also known as SharedFileDownloadUseCase.
 */
class SharedFilePreviewUseCase(private val repository: SharedFileRepository) {

    @Throws(ApiException2::class)
    fun fetchSharedFiles(serialNo: String): List<SharedFileDownloadEntity> {
        val result = repository.fetchSharedFile(serialNo)
        // Throws only when the call failed and carries an error kind. A failure without one falls
        // through to the mapping below.
        if (!result.success && result.errorCode != null) {
            throw ApiException2(result.errorCode, result.errorMessage, result.code)
        }
        // A null result maps to an empty list, never to null.
        return (result.result ?: listOf()).map { SharedFileMapper().toSharedFile(it) }
    }
}
