/*
 * Loads the terms for the terms screen through LoadTermsDataCoroutine, launched in GlobalScope on
 * the main dispatcher, and closes the screen on back. The view is nullable and cleared in
 * onDestroy, so calls made after that do nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.term

import app.domain.usecase.TermsUseCase
import app.model.info.LinkTitle
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 利用規約表示画面のPresenter
 */
class ConfirmTermPresenter(var view: View?, val termsUseCase: TermsUseCase) {

    /**
     * 利用規約を取得して表示する
     */
    fun loadTermsData(): Job = GlobalScope.launch(Dispatchers.Main) { LoadTermsDataCoroutine(this@ConfirmTermPresenter)() }

    fun backButtonClicked() {
        view?.closeActivity()
    }

    fun onDestroy() {
        view = null
    }

    interface View : ErrorHanding {
        fun showTermsContent(termsContent: LinkTitle)
        fun closeActivity()
    }
}
