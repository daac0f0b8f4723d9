/*
 * Runs the detail fetch for a CalroviaDetailLoadBlock and returns the outcome through shared Ref
 * holders instead of a return value. The load block reads these holders afterwards. A null error
 * type means success; otherwise the error holders carry the type, message and detail.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail

import app.util.ApiErrorType
import app.util.ApiException2

internal class CalroviaDetailFetchBlock(
    private val parent: CalroviaDetailLoadBlock,
    private val resultRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val errorTypeRef: kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>,
    private val errorMessageRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val errorCodeRef: kotlin.jvm.internal.Ref.ObjectRef<String?>
) {
    operator fun invoke() {
        try {
            resultRef.element = parent.presenter.calroviaDetailUseCase.fetchCalroviaDetail(
                parent.calroviaCode,
                parent.policyId,
                parent.version,
                parent.language
            )
            if (!parent.useCache) {
                parent.presenter.calroviaDetailUseCase.cacheCalroviaDetail(
                    parent.calroviaCode,
                    parent.policyId,
                    parent.version,
                    parent.language
                )
            }
        } catch (error: ApiException2) {
            // Only ApiException2 is caught. If the cache call throws, the result is already set,
            // but this error type still sends the caller down the error path.
            errorTypeRef.element = error.errorType
            errorMessageRef.element = error.errorMessage
            errorCodeRef.element = error.errorDetail
        }
    }
}
