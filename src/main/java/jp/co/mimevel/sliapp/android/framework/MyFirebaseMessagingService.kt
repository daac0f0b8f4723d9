/*
 * Turns incoming FCM data messages into either a call into the open messenger screen or a system
 * notification. onMessageReceived ignores messages without data and routes "illustration" messages
 * to notifyIllustration only while MessengerActivity is the current screen. It drops "message"
 * messages for the chat room already on screen and passes everything else to notifyNotification.
 * That method updates the badge, creates the three channels on Android O and later, matches the
 * payload "type" against the channel-id string resources and posts one notification that opens
 * NotificationBrandActivity. A "type" matching no channel id posts nothing.
 */
package jp.co.mimevel.sliapp.android.framework

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.util.ChatNotificationHelper
import app.util.Logger
import app.util.SampleData
import app.util.TextUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.base.ActivityTracker
import jp.co.mimevel.sliapp.android.presentation.brand.BrandActivity
import jp.co.mimevel.sliapp.android.presentation.brand.notification.NotificationBrandActivity
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity

/**
 * FCM設定クラス(サービス)
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Read once, when the service is constructed; the cast throws if SampleData holds no String
     * under "userId".
     */
    private val TAG = SampleData.instance.get("userId") as String

    /**
     * チャンネル作成処理
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // All three channels get high importance. Creating a channel whose id already exists only
        // updates its name and description, so calling this for every notification is harmless.
        val messageChannel = NotificationChannel(
            context.getString(R.string.message_channel_id),
            context.getString(R.string.message_channel_name),
            NotificationManager.IMPORTANCE_HIGH)

        messageChannel.description = context.getString(R.string.message_channel_description)

        val lifePlanChannel = NotificationChannel(
            context.getString(R.string.life_plan_channel_id),
            context.getString(R.string.life_plan_channel_name),
            NotificationManager.IMPORTANCE_HIGH)
        lifePlanChannel.description = context.getString(R.string.life_plan_channel_description)

        val informationChannel = NotificationChannel(
            context.getString(R.string.information_channel_id),
            context.getString(R.string.information_channel_name),
            NotificationManager.IMPORTANCE_HIGH)
        informationChannel.description = context.getString(R.string.information_channel_description)

        val manger = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manger.createNotificationChannel(messageChannel)
        manger.createNotificationChannel(lifePlanChannel)
        manger.createNotificationChannel(informationChannel)
    }

    /**
     * contentAvailable受信処理
     * contentAvailableが"1"の場合、documentIdsをメッセンジャー画面に渡す。それ以外は何もしない。
     * @param remoteMessage FCM受信データ
     */
    private fun notifyIllustration(remoteMessage : RemoteMessage?){
        // Non-null only when the data has "contentAvailable" exactly "1" and LoginInfoSingleton
        // holds a MessengerActivity; values such as "0" or "" give null, and the as? cast gives
        // null for any other object.
        val activity = remoteMessage?.data?.let {
            if( it["contentAvailable"] != null &&  it["contentAvailable"].isNullOrEmpty().not() ) {
                if(it["contentAvailable"] == "1"){
                    LoginInfoSingleton.getInstance().messengerInstance as? MessengerActivity
                } else {
                    null
                }
            }else{
                null
            }
        }

        activity?.let{ activity ->
            val documentIds = remoteMessage?.data?.let { it["documentIds"] }
            // The raw "documentIds" string is handed to the presenter unparsed; if the key is
            // missing, nothing happens.
            documentIds?.let {
                activity.presenter.handleDocumentIds(documentIds)
            }
        }
    }

    /**
     * The annotation only silences the API-level lint check; the builder choice below still
     * branches on SDK_INT at runtime.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun notifyNotification(remoteMessage: RemoteMessage?) {
        // 通知のチャンネルIDとしてデバイス登録時に設定したものを指定
        val messageChannelId = getString(R.string.message_channel_id)
        val informationChannelId = getString(R.string.information_channel_id)
        val lifePlanChannelId = getString(R.string.life_plan_channel_id)

        remoteMessage?.data?.let {
            // The badge value goes through toInt, so a non-numeric value throws
            // NumberFormatException out of onMessageReceived before any notification is posted.
            if (it["badge"] != null && it["badge"].isNullOrEmpty().not()) {
                val ch = ChatNotificationHelper()
                ch.showBadge(applicationContext, it["badge"]!!.toInt())
            }
        }

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is fixed, so each new notification replaces the previous one, whatever its
        // channel.
        val id = 1
        var message: String? = null
        var title: String? = null
        val chatRoomId: String?
        var requestCode: Int
        // The payload "type" is used both as the builder's channel id and as the key that selects
        // the branch below.
        val channelId: String? = remoteMessage?.data?.get("type")
        val builder = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                createNotificationChannel(applicationContext)
                Notification.Builder(applicationContext, channelId)
            }
            else -> Notification.Builder(applicationContext)  // Android 8.0未満向けのフォールバック
        }

        // Every branch that continues replaces this default, so BrandActivity is never the target
        // that gets posted.
        var intent = Intent(applicationContext, BrandActivity::class.java)
        when {
            informationChannelId == channelId -> {
                title = "新しいお知らせがあります。"
                message = remoteMessage?.data?.get("message")
                intent = NotificationBrandActivity.createIntent(applicationContext, channelId)
                requestCode = 1
            }
            // For chat messages the text goes into the title and no body text is set.
            messageChannelId == channelId -> {
                title = remoteMessage?.data?.get("message")
                chatRoomId = TextUtil.toStringOrEmpty(remoteMessage?.data?.get("chatRoomId"))
                intent = NotificationBrandActivity.createIntent(applicationContext, channelId, chatRoomId)
                requestCode = 2
            }
            lifePlanChannelId == channelId -> {
                title = "新しいライフプランデータが共有されました。"
                intent = NotificationBrandActivity.createIntent(applicationContext, channelId)
                requestCode = 3
            }
            else -> return
        }
        // Request codes 1, 2 and 3 keep one PendingIntent per type, and FLAG_UPDATE_CURRENT
        // overwrites its extras. For example, two chat notifications for rooms "a" then "b" both
        // open room "b".
        val pendingIntent =
            PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        //これでタッチが可能
        builder.setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(Notification.PRIORITY_HIGH)
            .setVibrate(longArrayOf(1000, 2000, 3000))
            .setSmallIcon(R.drawable.small_icon)
            .setContentIntent(pendingIntent)

        // Priority, sound and vibration set above apply before Android O; from O on, the channel's
        // settings govern.
        notificationManager.notify(id, builder.build())

    }
    /**
     * FCM受信時の処理
     * @param remoteMessage FCM受信データ
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)

        Logger.logInfo(TAG, "From: " + (remoteMessage?.from ?: ""))
        // Check if message contains a data payload.
        if (remoteMessage?.data?.isNotEmpty() == true) {
            val type = remoteMessage?.data?.get("type")
            if(type == "illustration"){
                if(ActivityTracker.instance.currentScreenName == MessengerActivity::class.java.simpleName){
                    notifyIllustration(remoteMessage)
                }
                return
            }else{
                // Suppresses a chat notification for the room being viewed. For example, a payload
                // chatRoomId "42" while MessengerActivity.instance shows "42" returns here. A
                // missing payload chatRoomId with a null instance also counts as equal.
                if(ActivityTracker.instance.currentScreenName == MessengerActivity::class.java.simpleName && remoteMessage?.data?.get("type") == "message" && remoteMessage?.data?.get("chatRoomId") == MessengerActivity.instance?.chatRoomId){
                    return
                }
            }
            Logger.logInfo(TAG, "Message data payload: " + remoteMessage?.data)
            notifyNotification(remoteMessage)
        }
    }

    /**
     * トークン更新処理
     * FCMへの登録完了時・トークン更新時に呼び出される
     * @param token FCM登録トークン
     */
    override fun onNewToken(token: String?) {
        // The token is only logged here and is not stored or sent anywhere.
        Logger.logInfo(TAG, "Refreshed token received")
        // TODO サーバーにトークン登録が必要な場合は実装
    }
}
