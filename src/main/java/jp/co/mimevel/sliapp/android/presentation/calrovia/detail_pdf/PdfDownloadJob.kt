/*
 * Downloads and shows PDF preview pages for the preview presenter. invoke runs a
 * PdfDownloadFetchBlock on the IO dispatcher with fresh Ref holders, then checks the error type
 * back on the caller's context. If it is null, the page list is mapped with PdfPreviewMapper into
 * presenter.previewModule and shown. Otherwise the view gets the error type, message and detail.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf

import app.data.mapper.server.PdfPreviewMapper
import app.entity.CalroviaDetailPdfEntity
import app.util.ApiErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PdfDownloadJob(
    val presenter: CalroviaDetailPdfPreviewPresenter,
    val calroviaCode: String,
    val policyId: String,
    val documentKey: String,
) {
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {
        val errType = kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>()
        val errMsg = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val errCode = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val resultRef = kotlin.jvm.internal.Ref.ObjectRef<List<CalroviaDetailPdfEntity>?>()

        // Unlike the detail load, there is no cache check here, so every invoke runs the fetch.
        withContext(Dispatchers.IO) {
            PdfDownloadFetchBlock(this@PdfDownloadJob, resultRef, errType, errMsg, errCode)()
        }

        if (errType.element == null) {
            presenter.previewModule = PdfPreviewMapper().toPdfPreview(resultRef.element!!)
            presenter.view?.showPDFPage(presenter.previewModule)
        } else {
            presenter.view?.doOnErrorCompleted(
                errType.element!!,
                errMsg.element,
                errCode.element
            )
        }
    }
}
