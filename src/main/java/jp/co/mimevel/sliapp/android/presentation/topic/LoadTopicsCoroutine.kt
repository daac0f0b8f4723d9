/*
 * Fetches the topic list on the IO dispatcher and stores it in presenter.topicListModule. The view
 * then shows the topics or a no-data screen, and an ApiException2 sends its type, message and
 * detail to the view's error handler instead.
 */
package jp.co.mimevel.sliapp.android.presentation.topic

import app.model.info.TopicListMapper
import app.util.ApiErrorType
import app.util.ApiException2
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadTopicsCoroutine(presenter: TopicPresenter) {

    var errorCode: ApiErrorType? = null
    var errorMessage: String? = null
    var errorDetail: String? = null

    // fetch
    val fsl = withContext(Dispatchers.IO) {

        try {

            // Falls back to an empty string when no login module is held.
            presenter.topicUseCase.getTopicList(LoginInfoSingleton.getInstance().loginModule?.appEtrSt ?: "")

        }
        catch (e: ApiException2) {   // api failure

            errorCode = e.errorType
            errorMessage = e.errorMessage
            errorDetail = e.errorDetail
            null

        }

    }

    if (errorCode == null) {

        presenter.topicListModule = TopicListMapper().toTopicList(fsl!!)
        // With no view attached, the list is stored but nothing is shown.
        val v = presenter.view   // presenter.view may be null

        if (presenter.topicListModule.dataList.isEmpty())
            v?.showNoTopicData()
        else
            v?.showTopicData(presenter.topicListModule)

    } else
        presenter.view?.doOnErrorCompleted(errorCode!!, errorMessage, errorDetail)

}
