/*
 * Presenter for the top screen. It loads the information list and sends tracking events through
 * helper coroutines launched in GlobalScope on the main dispatcher. It starts push registration by
 * asking Firebase for the instance id and passing the result to PushTokenCallback, and it clears
 * the stored login on logout. Results reach the screen through View, and push failures reach it
 * through Listener; release drops both references.
 */
package jp.co.mimevel.sliapp.android.presentation.top

import android.app.Activity
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.InformationUseCase
import app.domain.usecase.UserInfoUseCase
import app.model.info.InformationList
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import com.google.firebase.iid.FirebaseInstanceId
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Top画面のプレゼンター
 * お知らせ一覧の取得、プッシュ通知の登録、イベント送信、ログアウト時のセッションクリア
 */
class PushTokenHost(
    var view: View?,
    private var listener: Listener?,
    val informationRepository: InformationUseCase,
    val eventTrackRepository: EventTrackUseCase,
    private val userInfoUseCase: UserInfoUseCase
) {

    /**
     * Starts as an empty list. The top screen copies this field into its adapter when it shows the
     * list.
     */
    var information: InformationList = InformationList(ArrayList())

    /**
     * The tag the hub registration carries: the logged-in customer's app client id, which the
     * pushes for this customer are addressed to.
     */
    val pushTagProvider = PushTagProvider()

    /**
     * The helper coroutine gets this presenter and works on its fields and view.
     */
    fun loadData(): Job = GlobalScope.launch(Dispatchers.Main) { loadDataCoroutine(this@PushTokenHost) }

    fun doEventTrack(event: String, name: String): Job =
        GlobalScope.launch(Dispatchers.Main) { doEventTrackCoroutine(this@PushTokenHost, event, name) }

    /**
     * Registers this device for push once per login; the flag is set when the hub registration
     * has gone through and cleared at logout.
     */
    fun registerPush(activity: Activity) {
        // The top screen calls this on every onResume. Once the flag in LoginInfoSingleton is set,
        // this check keeps later resumes from showing the indicator and asking for a token again.
        if (LoginInfoSingleton.getInstance().isNotificationRegisterAttempted) {
            return
        }
        ActivityIndicatorUtil.getInstance().show(activity)
        // The callback gets the application context, not the activity.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(PushTokenCallback(this, activity.applicationContext))
    }

    fun onButtonClicked() {
        view?.gotoMessage()
    }

    fun clearSession() {
        userInfoUseCase.clearLogin()
    }

    fun release() {
        // Both references are cleared, so results that arrive late have nothing to call.
        view = null
        listener = null
    }

    class PushTagProvider {
        /**
         * Computed on each read, so it follows the current login. It is an empty string when no
         * login module is set.
         */
        val pushTag: String
            get() = LoginInfoSingleton.getInstance().loginModule?.appClientId ?: ""
    }

    interface Listener {
        fun onGetTokenFailed()

        fun onRegisterFailed()
    }

    interface View : ErrorHanding {
        fun showEmptyInformation()

        fun showInformationList()

        fun onLoadCompleted()

        override fun dispatchErrorCompleted(errorType: ApiErrorType, errorMessage: String?, errorCode: String?)

        fun onPushRegisterFailed()

        fun gotoMessage()
    }

    companion object {
        /**
         * A static accessor, since the listener is private.
         */
        @JvmStatic
        fun getListener(host: PushTokenHost): Listener? = host.listener
    }
}
