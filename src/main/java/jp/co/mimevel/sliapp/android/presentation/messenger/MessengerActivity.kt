/*
 * Shows one chat conversation with a contact. It sends typed text, loads history page by page, and
 * offers popups on messages to copy, delete or resend them. onCreate wires repositories into use
 * cases and hands them to MessengerPresenter. The presenter then drives the screen back through
 * the MessengerPresenter.View callbacks below, which update MessageAdapter, the input field and
 * error popups. Draft text and failed sends are saved to PendingMessageStore in onPause and
 * restored when the contact is bound again. onResume starts a fetch that assigns job, which onStop
 * cancels. The companion object tracks the newest instance and keeps one contact slot per kind of
 * opening screen.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.MovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.mimevel.sliapp.android.R
import app.presentation.click.setSafeOnClickListener
import app.entity.ContactEntity
import app.login.LoginModule
import app.notice.ChatMessage as ChatMessageModule
import app.domain.datasource.EventTrackUseCase as EventTrackRepository
import app.domain.datasource.UserInfoUseCase as UserInfoDataSource
import app.contact.ContactListUseCase as ContactListDataRepository
import app.messenger.MessageSearchRepository
import app.messenger.UnreadMessageRepository
import app.data.setting.SettingPersonInChargeRepository
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.AppDataMessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.ChannelDataMessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.FromMessageSendRequestEntity
import jp.co.mimevel.sliapp.android.domain.requestEntity.messager.MessageSendRequestEntity
import app.domain.usecase.EventTrackUseCase
import app.domain.usecase.UserInfoUseCase
import app.usecase.contact.ContactListUseCase
import app.message.MessageSearchUseCase
import app.message.UnreadMessageUseCase
import app.domain.usecase.setting.SettingPersonInChargeUseCase
import jp.co.mimevel.sliapp.android.framework.network.EventTrackRemoteDataSource
import jp.co.mimevel.sliapp.android.framework.chat.ChatMessageSearchClient
import jp.co.mimevel.sliapp.android.framework.chat.ContactRepository
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource
import jp.co.mimevel.sliapp.android.framework.network.password.PasswordDataSource
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterActivity
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterColorAppBar
import jp.co.mimevel.sliapp.android.presentation.brand.notification.NotificationBrandActivity
import jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity
import jp.co.mimevel.sliapp.android.presentation.calrovia.detail.CalroviaDetailActivity
import jp.co.mimevel.sliapp.android.presentation.login.LoginActivity
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton
import jp.co.mimevel.sliapp.android.presentation.messenger.adapter.MessageAdapter
import jp.co.mimevel.sliapp.android.presentation.messenger.absence.AbsenceDialog as DialogAbsence
import jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview.SharedFilePreviewActivity
import jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated.UsageContractUpdatedActivity
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity
import jp.co.mimevel.sliapp.android.presentation.view.AutoLinkTextView
import jp.co.mimevel.sliapp.android.presentation.view.TextInputEditTextNoAutoFill
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView
import app.util.ActivityIndicatorUtil
import app.util.ChatNotificationHelper
import app.util.PendingMessageStore
import app.util.PopupUtil
import app.util.RequestHeaderUtil
import app.util.TextUtil
import kotlinx.coroutines.Job
import java.util.ArrayList

/**
 * Acts as the presenter's view, as the text watcher for the message input, and as the link-click
 * target for AutoLinkTextView. All screen state lives in the fields below and in the shared
 * companion object.
 */
class MessengerActivity : BaseFooterColorAppBar(), TextWatcher,
    MessengerPresenter.View, AutoLinkTextView.UrlConvertToLinkTextView {

    /**
     * Holds the coroutine from presenter.connectConversation or presenter.fetchMessages, replaced
     * on each call. onResume assigns it through fetchContactList before onStop cancels it in the
     * normal lifecycle order.
     */
    private lateinit var job: Job

    // Cursor position of the input field, restored when the keyboard is shown again
    private var addMessageCount = 0

    /**
     * Created in initScreenItems once the presenter exists. Its messages list and messageHashMap
     * are cleared directly here whenever the conversation is reloaded.
     */
    lateinit var adapter: MessageAdapter
    /**
     * Set by addMessage when the user's own message is appended. The next keyboard hide consumes
     * it to scroll to the last item.
     */
    private var addedMyMessageFlg = false
    /**
     * Keyboard state from the previous changeTextAreaSize call, so the show and hide handlers run
     * only when the state flips.
     */
    private var isOpenedKeyboard = false
    /**
     * Forces the first changeTextAreaSize call to apply a layout even if the keyboard state
     * matches the initial false.
     */
    private var firstTimeChangeTextAreaSize = true
    /**
     * The input's original movement method, captured in initScreenItems. It is restored when the
     * keyboard shows and replaced by null when it hides.
     */
    private var txtMessageMovementMethodDefault: MovementMethod? = null
    /**
     * Message id from adapter.messages at the long-tapped or tapped position. It is set before the
     * popup type is resolved.
     */
    lateinit var popupMessageId: String

    /**
     * Set by the presenter through setIsMsgWebSocketFailedRetry. When true, the next untagged
     * retry reloads messages instead of reconnecting, and then clears the flag.
     */
    private var isMsgWebSocketFailedRetry = false
    /**
     * When true, a later-page batch in addMessages nudges the list up by 150 px and resets the
     * flag to false.
     */
    var pullDownFg = false
    /**
     * Suspension flag of the current contact. While true, sendButtonEnabled and txtMessageEnable
     * keep both controls disabled whatever they are asked. It starts true, so the controls stay
     * off until bindData reads the contact.
     */
    private var disabledFg = true

    private var contactName: String? = null
    private var hdlId: String? = null
    internal var chatRoomId: String? = null
    private var screenName: String? = null
    /**
     * Created on first use and reused. Later calls to showDialog only show it again and keep the
     * content it was first built with.
     */
    private var dialogAbsence: DialogAbsence? = null
    /**
     * Page counter passed to adapter.addMessages. A value of 1 marks the first page, which decides
     * the scroll behaviour in addMessages. It is reset to 1 whenever the list is cleared and
     * incremented after each non-empty batch.
     */
    var index = 1

    /**
     * Callback saved by showPopupMessage and run when a popup is cancelled, copied from or used
     * for deletion. It starts as EmptyAction.INSTANCE, so calling it before any popup opens is
     * harmless.
     */
    private var popupUnselected: () -> Unit = EmptyAction.INSTANCE as () -> Unit

    lateinit var presenter: MessengerPresenter

    /**
     * Popups are always in the layout. They are brought forward by setting this elevation and
     * hidden by setting its negative, rather than by changing visibility.
     */
    private val popupMessageElevation = 100.0f

    /**
     * Unread document ids from the most recent history batch. They are passed on to loadMessages,
     * sendMessage and send-request creation.
     */
    var documentIds = listOf<String>()

    /**
     * The getter always returns this activity, and assignments are ignored.
     */
    override var context: Context
        get() = this
        set(_) {}

    init {
        // Registers each new activity in the companion as soon as it is constructed, so
        // currentContactEntity reads the slot that matches this instance's launch intent.
        instance = this
    }

    /**
     * Builds an error code from the first and last digit of the HTTP status around an identifier.
     * For example, 404 with "4" gives "E444B", and 503 with "5" gives "E535B".
     */
    private fun botServiceErrorCodeBuild(
        httpCode: Int,
        identifyCode: String
    ): String {
        val statusStr = httpCode.toString()
        val firstChar = statusStr.first()
        val lastChar = statusStr.last()

        return "E$firstChar$lastChar${identifyCode}B"
    }

    /**
     * initScreen stores the same entity in currentContactEntity just before calling this, so the
     * name, suspension and room fields read from the companion match the parameter. The hdlId used
     * for the connection comes from the parameter itself.
     */
    private fun bindData(contactEntity: ContactEntity?) {
        contactName = TextUtil.toStringOrEmpty(currentContactEntity?.managerName)
        disabledFg = (currentContactEntity?.suspensionFlag) ?: false
        chatRoomId = TextUtil.toStringOrEmpty(currentContactEntity?.chatRoomId)

        val titleTextView = findViewById<TextView>(R.id.appBarTitle)
        titleTextView.text = ellipsizeTitle(contactName)

        // The new conversation coroutine replaces job before the old list is cleared and history
        // is requested again.
        job = presenter.connectConversation(TextUtil.toStringOrEmpty(contactEntity?.hdlId))
        index = 1

        // The size is captured before clearing so that notifyItemRangeRemoved reports every
        // removed row. For example, 30 messages gives a removal of positions 0 to 29.
        val itemCount = adapter.messages.size
        adapter.messages.clear()
        adapter.messageHashMap.clear()
        adapter.notifyItemRangeRemoved(0, itemCount)

        // Resets the presenter's paging, then requests the first page using the unread ids from
        // the last batch.
        presenter.resetMessages()
        presenter.loadMessages(documentIds)

        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)

        // Restores the draft that onPause stored in PendingMessageStore.
        txtMessageTextView.setText(PendingMessageStore.getInstance().getHoldingText())
        // Failed sends saved for this chat room are put back into the list as page 1. The list is
        // made visible only when the adapter returns null; on a non-null result it keeps its
        // current visibility.
        val sentList = PendingMessageStore.getInstance()
            .getSendFailMessageList(TextUtil.toStringOrEmpty(chatRoomId))
        if ((
                adapter.addMessages(
                    sentList,
                    1
                )
            ) == null
        ) {
            val messageListRecyclerView =
                findViewById<RecyclerView>(R.id.messageList)
            messageListRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun ellipsizeTitle(title: String?): String? {
        // Names longer than 12 characters keep their first 12 characters, followed by a space and
        // three copies of the escaped character. A 15-character name therefore becomes 12
        // characters plus that suffix. Names of 12 characters or fewer, and null, are returned as
        // they are.
        return if ((title?.length ?: 0) > 12) title?.substring(0, 12) + " \u0387\u0387\u0387" else title
    }

    private fun showDialog(content: String) {
        if (dialogAbsence == null) {
            dialogAbsence = DialogAbsence.newInstance(
                content
            )
        }
        // Prevents a second show while the dialog is already on screen, which would add the same
        // fragment tag twice.
        if (dialogAbsence?.isVisible != true) {
            dialogAbsence?.show(
                supportFragmentManager, "DialogAbsence"
            )
        }
    }

    private fun onHideKeyboard(scrollHeight: Int) {
        // While the keyboard is hidden, touches on the list go to a no-op listener instead of
        // MessengerTouchListener.
        findViewById<RecyclerView>(R.id.messageList).setOnTouchListener(
            NoOpTouchListener.instance
        )

        val messageFooterView = findViewById<View>(R.id.messageFooter)
        // The footer is made fully transparent before switchFooter may make it visible, so it
        // appears without content showing. The delayed runnable receives scrollHeight to finish
        // the transition.
        messageFooterView.alpha = 0.0f
        switchFooter(true)

        // Scrolls to the end only after the user has added a message while typing, then clears the
        // flag so later hides do not jump.
        if (addedMyMessageFlg) {
            val messageListRecyclerView =
                findViewById<RecyclerView>(R.id.messageList)
            messageListRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
            addedMyMessageFlg = false
        }

        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Collapsed input: one line, caret at the start and no movement method. The full text
        // stays in the field.
        txtMessageTextView.setMaxLines(1)
        findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).setSelection(
            0
        )
        val txtMessageTextView2 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        txtMessageTextView2.setMovementMethod(null)
        // Runs after 100 ms on the main looper, giving the layout time to settle after the
        // keyboard closes.
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollAndFadeRunnable(this, scrollHeight),
            100
        )
    }

    private fun onShowKeyboard(scrollHeight: Int) {
        // Touches on the list are routed to MessengerTouchListener only while the keyboard is
        // open.
        findViewById<RecyclerView>(R.id.messageList).setOnTouchListener(
            MessengerTouchListener(this)
        )
        switchFooter(false)

        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Expands the input to at most 9 lines and restores scrolling inside it.
        txtMessageTextView.setMaxLines(9)
        val txtMessageTextView2 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        txtMessageTextView2.setMovementMethod(txtMessageMovementMethodDefault)

        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        // Shifts the list by the height change that the keyboard caused, so the visible messages
        // stay above it.
        messageListRecyclerView.smoothScrollBy(0, scrollHeight)

        val txtMessageTextView3 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Clamps the remembered caret position to the current text length, so setSelection stays
        // in range. For example, a saved 20 with 8 characters of text gives 8, a saved 5 with 8
        // characters stays 5, and empty text gives 0.
        if (txtMessageTextView3.length() == 0) {
            addMessageCount = 0
        } else if (findViewById<TextInputEditTextNoAutoFill>(
                R.id.txtMessage
            ).length() in 1 until addMessageCount
        ) {
            addMessageCount =
                findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).length()
        }
        findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).setSelection(
            addMessageCount
        )
    }

    /**
     * Posts ScrollToBottomRunnable after 100 ms, so it runs after the adapter changes that
     * triggered it.
     */
    private fun callRedrawMessage() {
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollToBottomRunnable(this),
            100
        )
    }

    private fun sendButtonEnabled(enabled: Boolean) {
        findViewById<ImageView>(R.id.sendButton).isEnabled =
            !disabledFg && enabled
    }

    /**
     * Clears every notification the app has posted, not only the chat ones.
     */
    private fun cancelNotification() {
        val ns = Context.NOTIFICATION_SERVICE
        val nMgr = applicationContext.getSystemService(ns) as NotificationManager
        nMgr.cancelAll()
    }

    private fun switchFooter(showFooter: Boolean) {
        // The footer is shown only when showFooter is true and the screen was opened from one of
        // the screens listed in isFromRelatedScreen. Otherwise it is removed from layout with
        // GONE.
        if (!isFromRelatedScreen(this) || !showFooter) {
            findViewById<View>(R.id.messageFooter).visibility = View.GONE
        } else {
            findViewById<View>(R.id.messageFooter).visibility = View.VISIBLE
        }
    }

    /**
     * Runs in onCreate after super.onCreate, which can restore an absence dialog from before a
     * configuration change. That restored dialog is found by the same "DialogAbsence" tag used in
     * showDialog and closed, because this new activity's dialogAbsence field does not reference
     * it.
     */
    private fun dismissAbsenceDialogWhenConfigChange() {
        (supportFragmentManager.findFragmentByTag("DialogAbsence") as? DialogFragment)?.dismiss()
    }

    private fun txtMessageEnable(enabled: Boolean) {
        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        txtMessageTextView.isEnabled = !disabledFg && enabled
    }

    private fun initListener() {
        val sendButtonImageView = findViewById<ImageView>(R.id.sendButton)
        // Send and resend use setSafeOnClickListener, while the other popup buttons use plain
        // click listeners.
        sendButtonImageView.setSafeOnClickListener(SendTextClickListener(this))

        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        // A global layout listener on the list reports layout changes to KeyboardLayoutListener,
        // which is how keyboard show and hide reach changeTextAreaSize.
        messageListRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(this)
        )

        val swipeRefreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))

        val messageListRecyclerView2 =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView2.addOnScrollListener(ScrollStateListener(this))

        // Every popup layout reuses the same child ids, such as copyButton, popupCancelButton and
        // popupBackgroundView. Each child is therefore looked up inside its own popup root rather
        // than from the activity.
        val resendButtonView = findViewById<View>(
            R.id.popupHoldingMessageResend
        )
        val resendButton =
            resendButtonView.findViewById<TextView>(R.id.resendButton)
        resendButton.setSafeOnClickListener(SendClickCallback(this))

        val resendDeleteButtonView = findViewById<View>(
            R.id.popupHoldingMessageResend
        )
        val resendDeleteButton =
            resendDeleteButtonView.findViewById<TextView>(R.id.deleteButton)
        resendDeleteButton.setOnClickListener(DeleteClickListener(this))

        val resendCancelButtonView = findViewById<View>(
            R.id.popupHoldingMessageResend
        )
        val resendCancelButton =
            resendCancelButtonView.findViewById<TextView>(R.id.popupCancelButton)
        resendCancelButton.setOnClickListener(ReadClickListener(this))

        val resendBackgroundView = findViewById<View>(
            R.id.popupHoldingMessageResend
        )
        resendBackgroundView.findViewById<View>(
            R.id.popupBackgroundView
        ).setOnClickListener(SearchClickListener(this))

        val successMessageCopyView = findViewById<View>(
            R.id.popupHoldingMessageSent
        )
        val successMessageCopy =
            successMessageCopyView.findViewById<TextView>(R.id.copyButton)
        successMessageCopy.setOnClickListener(StampClickListener(this))

        val successMessageDeleteView = findViewById<View>(
            R.id.popupHoldingMessageSent
        )
        val successMessageDelete =
            successMessageDeleteView.findViewById<LinearLayout>(R.id.deleteSentMessageButton)
        successMessageDelete.setOnClickListener(DeleteMessageClickListener(this))

        val successMessageCancelView = findViewById<View>(
            R.id.popupHoldingMessageSent
        )
        val successMessageCancel =
            successMessageCancelView.findViewById<TextView>(R.id.popupCancelButton)
        successMessageCancel.setOnClickListener(ResendClickListener(this))

        val successMessageBackgroundView = findViewById<View>(
            R.id.popupHoldingMessageSent
        )
        successMessageBackgroundView.findViewById<View>(
            R.id.popupBackgroundView
        ).setOnClickListener(ResendRetryClickListener(this))

        val failedMessageCopyView = findViewById<View>(
            R.id.popupHoldingMessageFailedSend
        )
        val failedMessageCopy =
            failedMessageCopyView.findViewById<TextView>(R.id.copyButton)
        failedMessageCopy.setOnClickListener(CopyMessageClickListener(this))

        val failedMessageCancelView = findViewById<View>(
            R.id.popupHoldingMessageFailedSend
        )
        val failedMessageCancel =
            failedMessageCancelView.findViewById<TextView>(R.id.popupCancelButton)
        failedMessageCancel.setOnClickListener(ExitClickListener(this))

        val otherMessageCopyView = findViewById<View>(
            R.id.popupHoldingOtherMessageSent
        )
        val messageCopy =
            otherMessageCopyView.findViewById<TextView>(R.id.copyButton)
        messageCopy.setOnClickListener(ForwardMessageClickListener(this))

        val otherMessageCancelView = findViewById<View>(
            R.id.popupHoldingOtherMessageSent
        )
        val otherMessageCancel =
            otherMessageCancelView.findViewById<TextView>(R.id.popupCancelButton)
        otherMessageCancel.setOnClickListener(AttachClickListener(this))

        val otherMessageBackgroundView = findViewById<View>(
            R.id.popupHoldingOtherMessageSent
        )
        otherMessageBackgroundView.findViewById<View>(
            R.id.popupBackgroundView
        ).setOnClickListener(ReconnectClickListener(this))

        val resendLongClickSendButtonView = findViewById<View>(
            R.id.popupHoldingMessageResendLongClick
        )
        val resendLongClickSendButton =
            resendLongClickSendButtonView.findViewById<TextView>(R.id.copyButton)
        resendLongClickSendButton.setOnClickListener(ShareMessageClickListener(this))

        val resendLongClickCancelView = findViewById<View>(
            R.id.popupHoldingMessageResendLongClick
        )
        val resendLongClickCancel =
            resendLongClickCancelView.findViewById<TextView>(R.id.popupCancelButton)
        resendLongClickCancel.setOnClickListener(CloseClickListener(this))

        val resendLongClickDeleteView = findViewById<View>(
            R.id.popupHoldingMessageResendLongClick
        )
        val resendLongClickDelete =
            resendLongClickDeleteView.findViewById<TextView>(R.id.deleteButton)
        resendLongClickDelete.setOnClickListener(ReplyClickListener(this))

        val txtMessageInputEditText =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // The activity is registered as its own TextWatcher, so onTextChanged and afterTextChanged
        // below run on every edit.
        txtMessageInputEditText.addTextChangedListener(this)
    }

    private fun initScreenItems() {
        // Missing extras become non-null strings through TextUtil.toStringOrEmpty, so later
        // comparisons never see null.
        hdlId = TextUtil.toStringOrEmpty(intent.getStringExtra("hdlId"))
        screenName = TextUtil.toStringOrEmpty(intent.getStringExtra("FromScreenClassName"))

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorTransparent
            )
        )

        val appBarContainer = findViewById<LinearLayout>(R.id.appBar)
        appBarContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.colorTransparent
            )
        )

        switchFooter(true)

        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter needs the presenter, so this must run after onCreate has assigned presenter.
        adapter = MessageAdapter(presenter, this)
        val messageListRecyclerView2 =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView2.adapter = adapter

        // Input and send stay disabled until the first addMessages call re-enables the input.
        sendButtonEnabled(false)
        txtMessageEnable(false)

        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Captured before any keyboard handling replaces the movement method with null.
        txtMessageMovementMethodDefault = txtMessageTextView.getMovementMethod()

        // Starts with every popup pushed behind the content.
        hidePopupMessage()
    }

    override fun showSocketCommonError() {
        ActivityIndicatorUtil.getInstance().hide()
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)

        // A common socket failure offers a single button that runs RestartActivityAction.
        PopupUtil.getInstance().showWithPositiveButton(
            context,
            resources.getString(R.string.chat_common_error_message),
            getString(R.string.positive_button_title),
            RestartActivityAction(this),
            false
        )
    }

    override fun reload() {
        val text = getString(R.string.chat_illustration_received_message_push)
        val status = getString(R.string.chat_reload_yes)
        // The confirmation button runs LogoutAction, passed with the same false flag as the other
        // positive-button popups.
        PopupUtil.getInstance().showWithPositiveButton(
            this,
            text,
            status,
            LogoutAction(this),
            false
        )
    }

    override fun clearFocusInputArea() {
        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Remembers the caret so onShowKeyboard can restore it. A caret at the start is stored as
        // 0.
        addMessageCount = if (txtMessageTextView.getSelectionStart() > 0) {
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).getSelectionStart()
        } else {
            0
        }
        val txtMessageTextView2 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Focusing the input first gives getCurrentFocus a view whose window token is used to hide
        // the keyboard. Focus is cleared afterwards.
        txtMessageTextView2.requestFocus()
        val txtMessageTextView3 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        txtMessageTextView3.setSelection(0)
        val view = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        view.hideSoftInputFromWindow(
            getCurrentFocus()!!.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        val txtMessageTextView4 =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        txtMessageTextView4.clearFocus()
    }

    override fun fetchContactList() {
        // Despite its name, this reloads the conversation's messages for hdlId through the
        // presenter and keeps the returned job for cancellation in onStop.
        job = presenter.fetchMessages(TextUtil.toStringOrEmpty(hdlId))
    }

    override fun restoreSendFailedMessage() {
        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        // The list is hidden while failed sends are re-added, and shown again only when the
        // adapter returns null.
        messageListRecyclerView.visibility = View.INVISIBLE
        val sentList = PendingMessageStore.getInstance()
            .getSendFailMessageList(TextUtil.toStringOrEmpty(chatRoomId))
        if ((
                adapter.addMessages(
                    sentList,
                    1
                )
            ) == null
        ) {
            val messageListRecyclerView2 =
                findViewById<RecyclerView>(R.id.messageList)
            messageListRecyclerView2.visibility = View.VISIBLE
        }
    }

    override fun gotoContactList() {
        ActivityIndicatorUtil.getInstance().hide()
        // The contact list is told it was opened from BaseFooterActivity. CLEAR_TOP together with
        // REORDER_TO_FRONT reuses an existing contact list instance where one exists.
        val fromScreenClassName =
            BaseFooterActivity::class.java.simpleName
        val contactListIntent =
            ContactListActivity.createIntent(context, fromScreenClassName)
        contactListIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        contactListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(contactListIntent)
    }

    override fun cancelPopupMessage() {
        // Hides every popup, lets the tapped message reset its selection, then redraws the list
        // after the delay.
        hidePopupMessage()
        popupUnselected()
        callRedrawMessage()
    }

    override fun showConnectSocketError() {
        ActivityIndicatorUtil.getInstance().hide()
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)
        // Socket connection failure has no HTTP status, so the fixed code E003B is shown.
        val errorMessage = resources.getString(
            R.string.chat_init_error_message,
            "E003B"
        )
        PopupUtil.getInstance().showMessage(this, errorMessage)
    }

    override fun showPopupMessage(
        position: Int,
        resendTapped: Boolean,
        selected: () -> Unit,
        unselected: () -> Unit
    ) {
        // The adapter maps the message and whether resend was tapped to one of five popup types.
        // Any other result hides all popups and returns before popupUnselected is replaced.
        popupMessageId = adapter.messages[position]
        val popupType = adapter.getPopupType(popupMessageId, resendTapped)

        val view: View

        when (popupType) {
            MessageAdapter.PopupType.RESEND_TAPPED -> {
                selected()
                view = findViewById(R.id.popupHoldingMessageResend)
            }
            MessageAdapter.PopupType.MY_MESSAGE_LONG_TAPPED -> {
                selected()
                view = findViewById(R.id.popupHoldingMessageSent)
            }
            MessageAdapter.PopupType.MY_MESSAGE_DO_NOT_SEND_LONG_TAPPED -> {
                selected()
                view = findViewById(R.id.popupHoldingMessageFailedSend)
            }
            MessageAdapter.PopupType.OTHER_MESSAGE_LONG_TAPPED -> {
                selected()
                view = findViewById(R.id.popupHoldingOtherMessageSent)
            }
            MessageAdapter.PopupType.RESEND_LONG_TAPPED -> {
                selected()
                view = findViewById(R.id.popupHoldingMessageResendLongClick)
            }
            else -> {
                hidePopupMessage()
                return
            }
        }

        // Only the chosen popup is raised. The others keep the negative elevation set by
        // hidePopupMessage.
        view.elevation = popupMessageElevation
        callRedrawMessage()
        // Stored last so that a later cancel, copy or delete runs this message's unselect
        // callback.
        popupUnselected = unselected
    }

    override fun initScreen(contactEntity: ContactEntity?) {
        // Written first because bindData reads the contact back through currentContactEntity.
        currentContactEntity = contactEntity

        val chatNotificationHelper = ChatNotificationHelper()
        // Cancels notification id 0 through the helper and then every app notification, before the
        // conversation is loaded.
        chatNotificationHelper.cancel(applicationContext, 0)

        cancelNotification()
        bindData(contactEntity)
    }

    override fun receiveOtherMessage(chatMessageModule: ChatMessageModule) {
        adapter.addMessage(chatMessageModule)

        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)

        // A received message is marked read only if it comes from the other side, has a document
        // id and the window currently has focus.
        if (hasWindowFocus() && chatMessageModule.isOtherMessage) {
            chatMessageModule.documentId?.let { documentId ->
                presenter.updateReadStatus(
                    this,
                    listOf(documentId),
                    MessengerPresenter.MessageAction.READ
                )
            }
        }
    }

    override fun showConnectConversationError(httpCode: Int?) {
        ActivityIndicatorUtil.getInstance().hide()
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)
        // With a status, the code is built from it with identifier "4", so 500 gives "E504B".
        // Without one, the fixed E004B is used.
        if (httpCode != null) {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                botServiceErrorCodeBuild(httpCode, "4")
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        } else {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                "E004B"
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        }
    }

    override fun doRetryWithTag(tagName: String?) {
        // A null tag falls through to the else branch.
        when (tagName) {
            "sendMessageButtonClick",
            "connectConversationAndFetchMessages",
            "fetchContactList" -> {
                // For send, connect-and-fetch and fetch failures, failed sends are saved first so
                // the reload can restore them, then the messages are fetched again.
                ActivityIndicatorUtil.getInstance().show(this)
                storeSendFailedMessage()
                fetchContactList()
            }

            else -> {
                // Reloads history when a websocket retry was flagged or the conversation start
                // failed, and clears the flag. Any other tag reconnects the conversation and
                // replaces job.
                if (isMsgWebSocketFailedRetry || tagName == "startConversation") {
                    presenter.resetMessages()
                    presenter.loadMessages(documentIds)
                    isMsgWebSocketFailedRetry = false
                } else {
                    job = presenter.connectConversation(TextUtil.toStringOrEmpty(hdlId))
                }
            }
        }
    }

    override fun sendMyMessage(
        text: String,
        loginModule: LoginModule?,
        userInfoUseCase: UserInfoUseCase
    ) {
        // Combines the stored app token, the presenter's sender and channel ids, the user-info ids
        // and the current contact into a nested request. The customer name comes from
        // LoginInfoSingleton rather than the loginModule argument.
        val tokenId = LoginSessionStore(this).getAplToken()
        val from = presenter.fromId
        val from1 = FromMessageSendRequestEntity(
            from
        )

        val customerId = userInfoUseCase.customerId

        val customerName = LoginInfoSingleton.getInstance().loginModule?.customerName

        val unassignedHdlRegisteredChatRoom = listOf<Int>()
        val facilityAreaIdList = listOf<String>()
        val facilityName = contactName
        // Taken from the current contact, not from the hdlId extra, so it matches the room bound
        // in bindData.
        val identifyId = TextUtil.toStringOrEmpty(currentContactEntity?.hdlId)
        val fileIdList = listOf<String>()

        val appData = AppDataMessageSendRequestEntity(
            true,
            customerId,
            customerName,
            "",
            "1",
            identifyId,
            facilityName,
            facilityAreaIdList,
            fileIdList,
            unassignedHdlRegisteredChatRoom,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
        // A fresh request id per send. setSendStatus and receiveSendSuccessMessage later locate
        // the message by this id.
        val requestId = RequestHeaderUtil.generateRequestId()

        val token = userInfoUseCase.token
        val appClientId = currentContactEntity?.chatRoomId
        val hdlIdList = listOf(TextUtil.toStringOrEmpty(currentContactEntity?.hdlId))
        val sendMessageDeviceId = userInfoUseCase.deviceId
        val sendMessageChannelId = presenter.channelId
        val channelData = ChannelDataMessageSendRequestEntity(
            requestId,
            token,
            appClientId,
            hdlIdList,
            sendMessageDeviceId,
            sendMessageChannelId,
            tokenId,
            appData
        )

        val messageSend = MessageSendRequestEntity(
            "message",
            from1,
            channelData,
            text
        )

        presenter.sendMessage(messageSend, documentIds)
    }

    override fun setSendStatus(
        requestId: String,
        sendStatus: ChatMessageModule.SendStatus
    ) {
        // Forwards send-status changes, keyed by request id, to the adapter.
        adapter.setSendStatus(requestId, sendStatus)
    }

    override fun receiveSendSuccessMessage(
        documentId: String,
        requestId: String,
        time: Long
    ) {
        // Replaces the pending entry for requestId with the server's document id and time.
        adapter.updateSendSuccessMessage(requestId, documentId, time)
    }

    override fun createMessageSendRequestEntity(
        requestId: String,
        token: String,
        loginId: String
    ) {
        // Hands the adapter everything needed to rebuild the send request, including the current
        // unread ids and the contact's name.
        adapter.createMessageSendRequestEntity(
            requestId, token, loginId,
            presenter.channelId,
            documentIds,
            TextUtil.toStringOrEmpty(hdlId),
            TextUtil.toStringOrEmpty(contactName)
        )
    }

    override fun gotoSharedFilePreview(
        hdlId: String,
        customerId: String,
        fileName: String?,
        shareFileSerialNo: String?,
        shareFileClnhdlClnId: String?,
        shareFileIdlPlaSeqNo: Int?,
        shareFileAppCopNo: String?,
        multisendId: String?
    ) {
        this.startActivity(
            SharedFilePreviewActivity.newIntent(
                this,
                hdlId,
                customerId,
                fileName,
                shareFileClnhdlClnId,
                TextUtil.toStringOrEmpty(shareFileIdlPlaSeqNo),
                shareFileAppCopNo,
                shareFileSerialNo,
                multisendId
            )
        )
    }

    override fun connectWebSocketSucceeded(
        conversationId: String,
        appClientId: String,
        chatRoomId: String,
        token: String,
        loginId: String,
        loginKbn: String
    ) {
        // Clears the list and resets paging before the websocket connects, so the next batch is
        // treated as the first page.
        index = 1
        val itemCount = adapter.messages.size
        adapter.messages.clear()
        adapter.messageHashMap.clear()
        adapter.notifyItemRangeRemoved(0, itemCount)
        presenter.connectWebSocket(
            conversationId,
            appClientId,
            chatRoomId,
            token,
            loginId,
            loginKbn
        )
    }

    override fun readMessageFromDocumentId(
        documentId: String,
        read: Boolean
    ) {
        // Forwards a read-state change for one document id to the adapter.
        adapter.readMessageFromDocumentId(documentId, read)
    }

    override fun addMessages(
        chatMessageModuleList: List<ChatMessageModule>,
        unreadDocumentIds: ArrayList<String>
    ) {
        // An empty batch only ends the loading state: the list is shown, indicators stop and the
        // input is enabled. index and documentIds are left unchanged.
        if (chatMessageModuleList.isEmpty()) {
            val messageListRecyclerView =
                findViewById<RecyclerView>(R.id.messageList)
            messageListRecyclerView.visibility = View.VISIBLE
            ActivityIndicatorUtil.getInstance().hide()
            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
            swipeRefreshLayout.setRefreshing(false)
            txtMessageEnable(true)
            return
        }

        // The batch is added at the current page index. The unread ids from this batch replace
        // documentIds and are marked read in one request.
        val messageResult = adapter.addMessages(chatMessageModuleList, index)
        documentIds = unreadDocumentIds
        if (documentIds.isNotEmpty()) {
            presenter.updateReadStatus(
                this, documentIds,
                MessengerPresenter.MessageAction.READ
            )
        }
        // On the first page, a null result scrolls to the last item. A position scrolls to that
        // item instead. In both cases scrollToPositionWithOffset then pins the target to the top
        // immediately.
        if (index == 1) {
            if (messageResult == null) {
                val messageListRecyclerView =
                    findViewById<RecyclerView>(R.id.messageList)
                messageListRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                val messageListRecyclerView2 =
                    findViewById<RecyclerView>(R.id.messageList)
                (messageListRecyclerView2.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    adapter.itemCount - 1, 0
                )
                ActivityIndicatorUtil.getInstance().hide()
            } else {
                val messageListRecyclerView =
                    findViewById<RecyclerView>(R.id.messageList)
                messageListRecyclerView.smoothScrollToPosition(messageResult)
                val messageListRecyclerView2 =
                    findViewById<RecyclerView>(R.id.messageList)
                (messageListRecyclerView2.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    messageResult, 0
                )
                ActivityIndicatorUtil.getInstance().hide()
                val swipeRefreshLayout =
                    findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
                swipeRefreshLayout.setRefreshing(false)
            }
            txtMessageEnable(true)
        } else if (pullDownFg) {
            findViewById<RecyclerView>(R.id.messageList).smoothScrollBy(
                0,
                -150
            )
            pullDownFg = false
            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
            swipeRefreshLayout.setRefreshing(false)
        } else {
            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
            swipeRefreshLayout.setRefreshing(false)
        }
        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView.visibility = View.VISIBLE
        // Advances paging after each non-empty batch. For example, the first batch moves index
        // from 1 to 2, so later batches skip the first-page scroll.
        index = index + 1
    }

    override fun changeTextAreaSize(
        keyboardShow: Boolean,
        scrollHeight: Int
    ) {
        // Only a change of keyboard state runs a handler, apart from the very first call. For
        // example, two show reports in a row run onShowKeyboard once, and the state is always
        // recorded.
        if (isOpenedKeyboard != keyboardShow || firstTimeChangeTextAreaSize) {
            if (keyboardShow) {
                onShowKeyboard(scrollHeight)
            } else {
                onHideKeyboard(scrollHeight)
            }
        }
        firstTimeChangeTextAreaSize = false
        isOpenedKeyboard = keyboardShow
    }

    override fun afterTextChanged(s: Editable?) {
        // Truncates input to 5000 characters and puts the caret at the end. Setting the text calls
        // this watcher again, but 5000 is not over the limit, so the truncation runs only once. A
        // pasted 5200-character text keeps its first 5000 characters.
        val numberOfAllowText = 5000
        val txtVal =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).text
                ?: ""
        if (txtVal.length > numberOfAllowText) {
            val txtMessageTextView =
                findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
            txtMessageTextView.setText(txtVal.subSequence(0, 5000))
            val txtMessageTextView2 =
                findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
            txtMessageTextView2.setSelection(5000)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Intentionally has no body; retries arrive through doRetryWithTag.
     */
    override fun doRetry() {
    }

    override fun addMessage(chatMessageModule: ChatMessageModule) {
        adapter.addMessage(chatMessageModule)
        // Raised so that the next keyboard hide scrolls to the new message as well.
        addedMyMessageFlg = true
        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    override fun showStartConversationError(httpCode: Int?) {
        ActivityIndicatorUtil.getInstance().hide()
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)
        // Conversation-start errors use identifier "2", so 401 gives "E211B", or the fixed E002B
        // when there is no status.
        if (httpCode != null) {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                botServiceErrorCodeBuild(httpCode, "2")
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        } else {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                "E002B"
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        }
    }

    override fun showAbsenceMessage(absenceMessage: String) {
        showDialog(absenceMessage)
    }

    override fun showBackButton(isShowBack: Boolean) {
        // The back icon is shown when the presenter asks for it or when the screen came from
        // CalroviaDetailActivity. The choice is stored in FooterView.isShowBack, which
        // onBackPressed reads.
        val show =
            screenName == CalroviaDetailActivity::class.java.simpleName || isShowBack
        FooterView.isShowBack = show
        if (FooterView.isShowBack) {
            findViewById<Toolbar>(R.id.toolBar).setNavigationIcon(R.drawable.ic_arrow)
            findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener(
                BackButtonListener(this)
            )
        } else {
            findViewById<Toolbar>(R.id.toolBar).navigationIcon = null
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_messenger

    override fun hidePopupMessage() {
        // Pushes all five popup roots behind the content. Together with the positive elevation in
        // showPopupMessage, this decides which popup is on top.
        findViewById<View>(R.id.popupHoldingMessageResend).elevation = -popupMessageElevation
        findViewById<View>(R.id.popupHoldingMessageSent).elevation = -popupMessageElevation
        findViewById<View>(R.id.popupHoldingMessageFailedSend).elevation = -popupMessageElevation
        findViewById<View>(R.id.popupHoldingOtherMessageSent).elevation = -popupMessageElevation
        findViewById<View>(R.id.popupHoldingMessageResendLongClick).elevation = -popupMessageElevation
    }

    override fun copyMessage(requestId: String) {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Messages are looked up by request id. An unknown id copies an empty string.
        val adapterMessage = adapter.messageHashMap[requestId]

        val messageText = if (adapterMessage != null) {
            // Text messages made of several parts: join only the text parts
            val copiedText = if (adapterMessage.contentType != null
                && adapterMessage.contentType == ChatMessageModule.ContentType.TEXT.value
                && !adapterMessage.contents.isNullOrEmpty()
            ) {
                // Joins only the parts whose type is TEXT, in order. For example, types [TEXT,
                // IMAGE, TEXT] with contents ["a", "x", "b"] copy "ab". Other content types copy
                // messageBody, and null becomes an empty string.
                val messageTypes = adapterMessage.contentTypeList
                val messageContents = adapterMessage.contentList
                if (messageTypes != null && messageContents != null) {
                    var message = ""
                    for (i in 0 until messageTypes.size) {
                        val messageType = messageTypes[i]
                        if (messageType == ChatMessageModule.ContentType.TEXT.value) {
                            message = message + messageContents[i]
                        }
                    }
                    message
                } else {
                    ""
                }
            } else {
                adapterMessage.messageBody
            }
            copiedText ?: ""
        } else {
            ""
        }

        val clip =
            ClipData.newPlainText(null, messageText)
        clipboard.setPrimaryClip(clip)
        if (clipboard.hasPrimaryClip()) {
            val item =
                clipboard.primaryClip!!.getItemAt(0)
            item.text
        }
        // After copying, the popup is hidden and the message's unselect callback runs.
        hidePopupMessage()
        popupUnselected()
    }

    override fun addIllustrationMessage(messageList: List<ChatMessageModule>) {
        // Every illustration message with a document id is marked read at once, whether or not the
        // window has focus.
        adapter.addIllustrationMessage(messageList)

        val sendMessageIds = ArrayList<String>()

        messageList.forEach {
            it.documentId?.let { documentId ->
                sendMessageIds.add(documentId)
            }
        }
        presenter.updateReadStatus(this, sendMessageIds, MessengerPresenter.MessageAction.READ)

        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        messageListRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    override fun outerUrlClicked(url: String) {
        // Records the link with a fixed screen label before it is opened.
        presenter.recordOuterUrl(url, "MessengerActivity")
    }

    override fun gotoSharedFileBrowser(shareFileUrl: String?) {
        // The URL is recorded first, then handed to whatever app handles ACTION_VIEW.
        presenter.recordOuterUrl(shareFileUrl, MessengerActivity::class.java.simpleName)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(shareFileUrl)
        startActivity(intent)
    }

    /**
     * Back goes to the conversation list when the back icon is shown, unless the screen was opened
     * from CalroviaDetailActivity. In that case, and whenever the icon is hidden, the normal back
     * behavior is used.
     */
    override fun onBackPressed() {
        if (FooterView.isShowBack && intent.getStringExtra("FromScreenClassName") != CalroviaDetailActivity::class.java.simpleName) {
            presenter.backToList()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismisses any restored absence dialog before the dependencies are built.
        dismissAbsenceDialogWhenConfigChange()
        val eventTrackRepository =
            EventTrackRepository(EventTrackRemoteDataSource(this))
        val unreadMessageRepository =
            UnreadMessageRepository(
                ContactRepository(this)
            )
        val settingMyPageRepository =
            SettingPersonInChargeRepository(PasswordDataSource(this))
        val userInfoUseCase = UserInfoUseCase(
            UserInfoDataSource(
                LoginSessionStore(applicationContext)
            )
        )
        val messageSearchRepository =
            MessageSearchRepository(ChatMessageSearchClient(applicationContext))
        val contactListRepository =
            ContactListDataRepository(
                ContactRemoteDataSource(
                    this
                )
            )
        // The activity is passed twice, and each use case gets its own repository built on a data
        // source that takes this context.
        val presenterResult = MessengerPresenter(
            this,
            this,
            EventTrackUseCase(eventTrackRepository),
            UnreadMessageUseCase(unreadMessageRepository),
            SettingPersonInChargeUseCase(settingMyPageRepository),
            userInfoUseCase,
            MessageSearchUseCase(messageSearchRepository),
            ContactListUseCase(contactListRepository)
        )
        presenter = presenterResult
        // The order matters here. presenter must exist before initScreenItems creates the adapter,
        // and the views must be set up before initListener attaches handlers.
        initScreenItems()
        initListener()
        // Exposes this screen through LoginInfoSingleton so other code can reach it.
        LoginInfoSingleton.getInstance()
            .messengerInstance = this
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ActivityIndicatorUtil.getInstance().hide()
        presenter.pause()
        // Saves the draft and every Failed message for this chat room, so bindData can restore
        // them on the next visit. The loop is the same as storeSendFailedMessage.
        PendingMessageStore.getInstance()
            .setHoldingText(
                findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).text.toString()
            )
        val sentList = ArrayList<ChatMessageModule>()
        for (key in adapter.messageHashMap.keys) {
            // Compares by identity (===), so only the exact SendStatus.Failed instance counts.
            if (adapter.messageHashMap[key]!!
                .sendStatus === ChatMessageModule.SendStatus.Failed
            ) {
                sentList.add(adapter.messageHashMap[key]!!)
            }
        }

        PendingMessageStore.getInstance().setSendFailMessageList(
            TextUtil.toStringOrEmpty(chatRoomId), sentList
        )
    }

    override fun onResume() {
        super.onResume()
        // The indicator shown here is hidden again by addMessages or by one of the error handlers.
        ActivityIndicatorUtil.getInstance().show(this)
        fetchContactList()
    }

    override fun onStart() {
        super.onStart()
        val footView = findViewById<FooterView>(R.id.footerView)
        // Asks the footer to lay itself out again each time the screen becomes visible.
        footView.requestLayout()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the running conversation or fetch coroutine when the screen is no longer
        // visible.
        job.cancel()
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val txtVal =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).text
                ?: ""
        if (txtVal.length == 0) {
            sendButtonEnabled(false)
        } else if (Regex("(\\s|\u3000)+").matches(
                findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage).text
                    ?: ""
            )
        ) {
            sendButtonEnabled(false)
        } else {
            sendButtonEnabled(true)
        }
    }

    override fun closeRefreshing() {
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)
    }

    override fun resetInput() {
        val txtMessageTextView =
            findViewById<TextInputEditTextNoAutoFill>(R.id.txtMessage)
        // Clears the sent text and hides the keyboard. The caret memory is then reset, overriding
        // the value clearFocusInputArea just stored.
        txtMessageTextView.text?.clear()
        clearFocusInputArea()
        addMessageCount = 0
        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        // Scrolls to itemCount, the position just past the last item.
        messageListRecyclerView.smoothScrollToPosition(adapter.itemCount)
    }

    override fun showMessageAfterResume() {
        val messageListRecyclerView =
            findViewById<RecyclerView>(R.id.messageList)
        // Shows the message list again.
        messageListRecyclerView.visibility = View.VISIBLE
    }

    override fun storeSendFailedMessage() {
        // Replaces the stored failed list for this chat room with the current Failed messages. An
        // empty result stores an empty list.
        val sentList = ArrayList<ChatMessageModule>()
        for (key in adapter.messageHashMap.keys) {
            if (adapter.messageHashMap[key]!!
                .sendStatus === ChatMessageModule.SendStatus.Failed
            ) {
                sentList.add(adapter.messageHashMap[key]!!)
            }
        }
        PendingMessageStore.getInstance().setSendFailMessageList(
            TextUtil.toStringOrEmpty(chatRoomId), sentList
        )
    }

    override fun showFetchMessagesError(
        httpCode: Int?
    ) {
        ActivityIndicatorUtil.getInstance().hide()
        val refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.messageListRefreshLayout)
        refreshLayout.setRefreshing(false)
        // Fetch errors use identifier "5", so 503 gives "E535B", or the fixed E005B when there is
        // no status.
        if (httpCode != null) {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                botServiceErrorCodeBuild(httpCode, "5")
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        } else {
            val errorMessage = resources.getString(
                R.string.chat_init_error_message,
                "E005B"
            )
            PopupUtil.getInstance().showMessage(this, errorMessage)
        }
    }

    override fun deleteMessage(documentId: String) {
        ActivityIndicatorUtil.getInstance().hide()
        hidePopupMessage()
        popupUnselected()
        // Closes the popup and unselects the message before removing it from the adapter, then
        // redraws after the delay.
        adapter.deleteMessage(documentId)
        callRedrawMessage()
    }

    override fun setIsMsgWebSocketFailedRetry(retryType: Boolean) {
        isMsgWebSocketFailedRetry = retryType
    }

    override fun showDeleteMessageError(
        httpCode: Int?
    ) {
        ActivityIndicatorUtil.getInstance().hide()
        // Delete errors use a dedicated message string with identifier "6", so 500 gives "E506B",
        // or the fixed E006B when there is no status.
        if (httpCode != null) {
            val message = getString(
                R.string.chat_delete_error_message,
                botServiceErrorCodeBuild(httpCode, "6")
            )
            PopupUtil.getInstance().showMessage(this, message)
        } else {
            val message = getString(
                R.string.chat_delete_error_message,
                "E006B"
            )
            PopupUtil.getInstance().showMessage(this, message)
        }
    }

    override fun updateUnreadCount(unreadCount: String?) {
        findViewById<TextView>(R.id.footerMessageNumTextView).apply {
            text = unreadCount
            // Expects a decimal integer string. "0" hides the badge, null keeps it visible with
            // empty text, and any other value is shown. Only non-null counts are saved through the
            // presenter.
            visibility = if (unreadCount != null && unreadCount.toInt() == 0) View.GONE else View.VISIBLE
        }
        unreadCount?.let {
            presenter.saveUnreadCount(it)
        }
    }

    companion object {

        /**
         * Latest constructed activity, assigned in init. currentContactEntity resolves its slot
         * through it.
         */
        internal var instance: MessengerActivity? = null

        // Index 0: opened from a related screen, index 1: opened from elsewhere
        private val contactEntities = mutableListOf<ContactEntity?>(null, null)

        /**
         * Reads or writes slot 0 when the current instance was opened from a related screen, and
         * slot 1 otherwise. With no instance, the getter returns null and the setter does nothing.
         */
        var currentContactEntity: ContactEntity?
            get() {
                instance?.let {
                    val index =
                        if (isFromRelatedScreen(it)) 0 else 1
                    return contactEntities[index]
                }
                return null
            }
            set(contactEntity) {
                instance?.let {
                    val index =
                        if (isFromRelatedScreen(it)) 0 else 1
                    contactEntities[index] = contactEntity
                }
            }

        /**
         * Builds the launch intent with the two extras this activity reads: "FromScreenClassName"
         * for the origin and "hdlId" for the contact.
         */
        fun newIntent(
            context: Context,
            fromScreenClassName: String,
            hdlId: String
        ): Intent {
            val intent = Intent(context, MessengerActivity::class.java)
            intent.putExtra("FromScreenClassName", fromScreenClassName)
            intent.putExtra("hdlId", hdlId)
            return intent
        }

        fun isFromRelatedScreen(messengerActivity: MessengerActivity): Boolean {
            val fromScreen =
                TextUtil.toStringOrEmpty(messengerActivity.intent.getStringExtra("FromScreenClassName"))

            // Matches the origin extra against the simple names of six screens. A missing extra
            // becomes an empty string and matches none of them.
            return fromScreen == (TopActivity::class.java.simpleName) ||
                fromScreen == (BaseFooterActivity::class.java.simpleName) ||
                fromScreen == (NotificationBrandActivity::class.java.simpleName) ||
                fromScreen == (LoginActivity::class.java.simpleName) ||
                fromScreen == (UsageContractUpdatedActivity::class.java.simpleName) ||
                fromScreen == (ContactListActivity::class.java.simpleName)
        }
    }
}
