/*
 * Chooses the next screen on the main thread: login when the use case holds a non-empty customer
 * name, and registration otherwise; launch runs invoke from GlobalScope.
 */
package jp.co.mimevel.sliapp.android.presentation.brand

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

data class LocalUserInfoCheckCoroutine(
    val presenter: BrandPresenter
) {

    fun launch(): Job = GlobalScope.launch(Dispatchers.Main) { invoke() }

    suspend operator fun invoke() {

        if(presenter.userInfoUseCase.customerName.isNotEmpty()){
            presenter.view?.gotoLogin()
        }
        else{
            presenter.view?.gotoRegister()
        }
    }
}
