package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import app.entity.SharedFileDownloadEntity
import app.util.ApiErrorType
import app.util.ApiException2

// Loads the shared file by its id, or the shared book file when no id is given; API errors go to the callbacks
suspend inline fun downloadSharedFileContinuation(
  presenter: SharedFilePreviewPresenter,
  sharedFileId: String,
  sharedFileName: String,
  uploadType: Int,
  deviceId: String,
  execution: (List<SharedFileDownloadEntity>?) -> Unit,
  resultCode: (ApiErrorType?) -> Unit,
  fileList: (String?) -> Unit,
  label: (String?) -> Unit
) {
  // Only ApiException2 is caught, so any other exception reaches the caller.
  try {
    // An empty id selects the shared book file, looked up by name, upload type, device and the
    // current user's id.
    if (sharedFileId.isEmpty()) {
      execution(
        SharedFilePreviewPresenter.getSharedBookFilePreviewUseCase(presenter).fetchSharedBookFiles(
          sharedFileName,
          uploadType,
          deviceId,
          SharedFilePreviewPresenter.getUserInfoUseCase(presenter).getUserId()
        ))
    } else {
      execution(SharedFilePreviewPresenter.getSharedFilePreviewUseCase(presenter).fetchSharedFiles(sharedFileId))
    }
  } catch (e: ApiException2) {
    // On an API error, execution is not called and the error details go to the other callbacks
    // for the caller to check.
    resultCode(e.errorType)
    fileList(e.errorMessage)
    label(e.errorDetail)
  }
}
