package jp.co.mimevel.sliapp.android.presentation.messenger

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton

/**
 * Opens the preview only when the customer id is known; otherwise the click does nothing.
 */
internal suspend fun sharedFileMessageClickedCoroutine(p: MessengerPresenter, title :String, url :String, fileTitle :String, fileId :String, type: Int?, str :String, message :String){
    p.userInfoUseCase.customerId?.let { token ->
        p.view?.gotoSharedFilePreview(
            title, token, url, fileTitle, fileId, type, str, message
        )
    }
}
