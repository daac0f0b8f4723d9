/*
 * Fetches the PDF page entities for a PdfDownloadJob, using the login ID from userInfoUseCase. It
 * reports through Ref holders shared with the job. On success, resultRef holds the pages and the
 * error holders stay null. An ApiException2 fills the three error holders instead, and any other
 * exception propagates to the job.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf

import app.entity.CalroviaDetailPdfEntity
import app.util.ApiErrorType
import app.util.ApiException2

internal class PdfDownloadFetchBlock(
    private val parent: PdfDownloadJob,
    private val resultRef: kotlin.jvm.internal.Ref.ObjectRef<List<CalroviaDetailPdfEntity>?>,
    private val errorTypeRef: kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>,
    private val errorMessageRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val errorCodeRef: kotlin.jvm.internal.Ref.ObjectRef<String?>
) {
    operator fun invoke() {
        try {
            val prepareUserRequestPDF = parent.presenter.userInfoUseCase
                .loginId
            resultRef.element = parent.presenter.pdfPreviewUseCase.fetchPdfPages(
                prepareUserRequestPDF,
                parent.calroviaCode,
                parent.policyId,
                parent.documentKey
            )
        } catch (error: ApiException2) {
            errorTypeRef.element = error.errorType
            errorMessageRef.element = error.errorMessage
            errorCodeRef.element = error.errorDetail
        }
    }
}
