package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import app.entity.SharedFileDownloadEntity
import jp.co.mimevel.sliapp.android.util.ApiException
import kotlin.jvm.internal.Ref

// Loads the shared file by its id, or the shared book file when no id is given; API errors go into the refs
suspend inline fun downloadSharedFileContinuation(
  presenter: SharedFilePreviewPresenter,
  sharedFileId: String,
  sharedFileName: String,
  uploadType: Int,
  deviceId: String,
  execution: Ref.ObjectRef<List<SharedFileDownloadEntity>?>,
  resultCode: Ref.ObjectRef<String?>,
  fileList: Ref.ObjectRef<String?>,
  label: Ref.ObjectRef<String?>
) {
  // Only ApiException is caught, so any other exception reaches the caller.
  try {
    // An empty id selects the shared book file, looked up by name, upload type, device and the
    // current user's id.
    if (sharedFileId.isEmpty()) {
      execution.element =
        presenter.sharedBookFilePreviewUseCase.fetchSharedBookFiles(
          sharedFileName,
          uploadType,
          deviceId,
          presenter.userInfoUseCase.getUserId()
        )
    } else {
      execution.element = presenter.sharedFilePreviewUseCase.fetchSharedFiles(sharedFileId)
    }
  } catch (e: ApiException) {
    // On an API error, execution keeps its previous value and the error details are left in the
    // refs for the caller to check.
    resultCode.element = e.resultCode
    fileList.element = e.fileList
    label.element = e.label
  }
}
