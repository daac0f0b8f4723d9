package jp.co.mimevel.sliapp.android.presentation.brand

data class LocalUserInfoCheckCoroutine(
    val presenter: BrandPresenter
) {

    suspend operator fun invoke() {

        // A stored customer name counts as an existing user and goes to login; an empty name
        // routes to registration.
        if(presenter.userInfoUseCase.customerName.isNotEmpty()){
            presenter.view?.gotoLogin()
        }
        else{
            presenter.view?.gotoRegister()
        }
    }
}
