package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import app.data.mapper.server.SharedFileDownloadMapper
import app.core.android.shared.lib.util.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the download on the IO dispatcher, then updates the view on the caller's context from
 * whatever the callbacks reported.
 */
suspend fun downloadSharedFileCoroutine(
    presenter: SharedFilePreviewPresenter,
    sharedFileId: String, sharedFileName: String, requestCode: Int, mimeType: String
) {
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
    // A null error code counts as success, so the file list is assumed to have been set by then;
    // otherwise the non-null assertion throws.
    if (response == null) {
        presenter.sharedFileModule = SharedFileDownloadMapper().toSharedFileDownload(
            sharedFileList!!
        )
        presenter.view?.setSharedFileModule(presenter.sharedFileModule)
    } else {
        // Handle case error:
        errCode?.let {
            // Only these codes return early; any other code, or no code at all, falls through to
            // the expired message and error dispatch.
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
            }
        }
        // FILE EXPIRED
        presenter.view?.showExpiredErrorMessage()
        // Dispatch is skipped when the view is gone, but the expired message call is attempted
        // first either way.
        presenter.view?.let {
            it.dispatchErrorCompleted(
                response!!,
                contentName, errCode
            )
        }
        return
    }
}
