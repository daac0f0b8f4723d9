/*
 * Downloads a shared file's metadata off the main thread, then updates the preview view with
 * either the mapped result or an error screen. downloadSharedFileCoroutine collects what
 * downloadSharedFileContinuation reports through four callbacks into local variables, then
 * branches on whether an error type was set. DownloadSharedFileCoroutine wraps that call as a
 * suspend block taking a CoroutineScope, so a presenter can launch it.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import app.data.mapper.server.SharedFileDownloadMapper
import app.entity.SharedFileDownloadEntity as SharedFileDownloadMetaResponse
import app.util.ApiErrorType as ErrorCode
import jp.co.mimevel.sliapp.android.presentation.messenger.dispatchErrorCompleted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadSharedFileCoroutine(
    presenter: SharedFilePreviewPresenter,
    sharedFileId: String, sharedFileName: String, requestCode: Int, mimeType: String
) {
    // Filled by the callbacks below; if response is still null after the IO block, the download is
    // treated as a success.
    var response: ErrorCode? = null
    var contentName: String? = null
    var errCode: String? = null
    var sharedFileList: List<SharedFileDownloadMetaResponse>? = null
    withContext(Dispatchers.IO) {
        downloadSharedFileContinuation(presenter, sharedFileId, sharedFileName, requestCode, mimeType, {
            sharedFileList = it
        }, {
            response = it
        }, {
            contentName = it
        }, {
            errCode = it
        })
    }
    // This runs back on the caller's dispatcher, so the view is only updated after the IO work has
    // finished.
    if (response == null) {
        presenter.sharedFileModule = SharedFileDownloadMapper().toSharedFileDownload(
            sharedFileList!!
        )
        presenter.view?.showPDFPage(presenter.sharedFileModule)
    } else {
        // Handle case error:
        errCode?.let {
            // Only these four codes return early; any other or null errCode falls through to the
            // expired message and the error dispatch.
            when (it) {
                "E200003", "E404002" -> {
                    // FILE DELETED
                    presenter.view?.showDeletedErrorMessage()
                    return
                }
                "E200004", "E404003" -> {
                    presenter.view?.showErrorPage()
                    return
                }
                else -> {}
            }
        }
        // FILE EXPIRED
        presenter.view?.showExpiredErrorMessage()
        presenter.view?.let {
            it.dispatchErrorCompleted(
                response!!,
                contentName, errCode
            )
        }
        return
    }
}

/**
 * The block SharedFilePreviewPresenter.downloadSharedFile launches: the download of one file.
 */
class DownloadSharedFileCoroutine(
    private val presenter: SharedFilePreviewPresenter,
    private val serialNo: String,
    private val shareFileClnhdlClnId: String,
    private val shareFileIdlPlaSeqNo: Int,
    private val shareFileAppCopNo: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the download runs in the context of whoever invokes the
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        downloadSharedFileCoroutine(presenter, serialNo, shareFileClnhdlClnId, shareFileIdlPlaSeqNo, shareFileAppCopNo)
    }
}
