/*
 * Loads Calrovia detail JSON for the presenter and hands it to the view. invoke reuses the JSON
 * already held in calroviaDetailModule. When that is empty, it runs a CalroviaDetailFetchBlock on
 * the IO dispatcher and reads its Ref holders back on the caller's context. A null error type
 * leads to jsonStringLoadComplete; otherwise doOnErrorCompleted is called.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail

import app.util.ApiErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CalroviaDetailLoadBlock(
    val presenter: CalroviaDetailPresenter,
    val calroviaCode: String,
    val policyId: String,
    val version: Int,
    val language: String,
    val useCache: Boolean
) {
    /**
     * GlobalScope ties this job to no screen lifecycle, so the returned Job is the only handle for
     * cancelling it.
     */
    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {
        val errType = kotlin.jvm.internal.Ref.ObjectRef<ApiErrorType?>()
        val errMsg = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val errCode = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        val resultRef = kotlin.jvm.internal.Ref.ObjectRef<String?>()

        // Fetch only when the module holds no JSON yet
        val cached = presenter.calroviaDetailModule.jsonString
        if (cached.isEmpty()) {
            withContext(Dispatchers.IO) {
                CalroviaDetailFetchBlock(this@CalroviaDetailLoadBlock, resultRef, errType, errMsg, errCode)()
            }
        } else {
            resultRef.element = cached
        }

        // Cached JSON never sets the error holders, so it always reaches this branch.
        if (errType.element == null) {
            presenter.calroviaDetailModule.jsonString = resultRef.element!!
            presenter.view?.jsonStringLoadComplete(presenter.calroviaDetailModule)
        } else {
            presenter.view?.doOnErrorCompleted(
                errType.element!!,
                errMsg.element,
                errCode.element
            )
        }
    }
}
