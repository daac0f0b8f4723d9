/*
 * Returns the first entry of the terms list, or null when the list is empty.
 */
package jp.co.mimevel.sliapp.android.presentation.login

import app.domain.usecase.TermsUseCase
import app.entity.TermsInfo

/**
 * ログイン後に現在の利用規約を取得する (同意済みのバージョンと比べるため)
 */
class LoginFetchUseCase(private val termsUseCase: TermsUseCase) {
    fun execute(): TermsInfo? = termsUseCase.termsList.firstOrNull()
}
