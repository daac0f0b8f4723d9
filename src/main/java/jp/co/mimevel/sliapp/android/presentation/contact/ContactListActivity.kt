/*
 * Screen listing the user's chat rooms, backed by ContactListPresenter, which calls back through
 * the View interface. Each onResume shows the loading indicator and asks the presenter to load,
 * passing any "chatRoomId" extra. The presenter then answers with contactDataBinding for a list,
 * setNoItem for none, showChatRoom to open one room directly, or handleError; each of these hides
 * the indicator. Tapping a row opens MessengerActivity for that contact's hdlId while the list
 * stays open underneath.
 */
package jp.co.mimevel.sliapp.android.presentation.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.usecase.UserInfoUseCase
import app.entity.ContactEntity
import app.usecase.contact.ContactListUseCase
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import app.util.TextUtil
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.framework.contact.remote.ContactRemoteDataSource
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterColorAppBar
import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerActivity
import jp.co.mimevel.sliapp.android.presentation.messenger.dispatchErrorCode

/**
 * The user's chat rooms (one per person in charge), newest message first, with unread counts.
 */
class ContactListActivity : BaseFooterColorAppBar(), ContactListPresenter.View {

    private lateinit var presenter: ContactListPresenter
    private var showBack = true

    override val context: Context
        get() = this

    override fun getLayoutRes(): Int = R.layout.activity_contact_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per activity; later callbacks all go through this presenter.
        presenter = ContactListPresenter(
            this,
            ContactListUseCase(app.contact.ContactListUseCase(ContactRemoteDataSource(this))),
            UserInfoUseCase(app.domain.datasource.UserInfoUseCase(LoginSessionStore(applicationContext)))
        )
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.contact_list_title)
        findViewById<RecyclerView>(R.id.contactList).layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityIndicatorUtil.getInstance().show(this)
        // Runs on every resume, including the first after onCreate, so returning from a chat room
        // reloads the counts; the extra may be null.
        presenter.loadData(intent.getStringExtra("chatRoomId"))
    }

    override fun handleError(errorType: ApiErrorType, title: String?, detail: String?) {
        ActivityIndicatorUtil.getInstance().hide()
        // The "loadData" tag is what later comes back in doRetryWithTag.
        dispatchErrorCode(errorType, title, detail, "loadData", true)
    }

    override fun doRetry() {
    }

    override fun doRetryWithTag(tagName: String?) {
        // Any tag reloads the same way, with the room id from the launching intent.
        presenter.loadData(intent.getStringExtra("chatRoomId"))
    }

    override fun chatCountDataBinding(count: Int?) {
        // A null count is shown as 0.
        findViewById<TextView>(R.id.contactUnreadCount).text = getString(R.string.contact_list_unread_fmt, count ?: 0)
    }

    override fun setNoItem() {
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<View>(R.id.contactList).visibility = View.GONE
        findViewById<View>(R.id.contactEmptyView).visibility = View.VISIBLE
    }

    /** Opens the room directly (the only room, or the one a notification names): no list to go back to. */
    override fun showChatRoom(contact: ContactEntity?, fromNotification: Boolean) {
        // Unlike a row tap, this path finishes the list, so back skips it.
        openChatRoom(contact)
        finish()
    }

    private fun openChatRoom(contact: ContactEntity?) {
        ActivityIndicatorUtil.getInstance().hide()
        startActivity(
            MessengerActivity.newIntent(
                this, ContactListActivity::class.java.simpleName, TextUtil.toStringOrEmpty(contact?.hdlId)
            )
        )
    }

    override fun contactDataBinding(contacts: List<ContactEntity>?) {
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<View>(R.id.contactEmptyView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.contactList).apply {
            visibility = View.VISIBLE
            // A fresh adapter is set on each load; a null list shows as an empty list, not as the
            // empty view.
            adapter = ContactAdapter(contacts ?: listOf())
        }
    }

    override fun hideBackButton() {
        showBack = false
    }

    /**
     * Inner class, so a row tap can call the activity's openChatRoom.
     */
    private inner class ContactAdapter(private val contacts: List<ContactEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = contacts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contact = contacts[position]
            holder.itemView.findViewById<TextView>(R.id.contactName).text = contact.managerName
            // Missing counts count as zero, e.g. null hides the badge while 3 shows "3".
            val count = contact.count ?: 0
            holder.itemView.findViewById<TextView>(R.id.contactCount).apply {
                text = count.toString()
                visibility = if (count == 0) View.GONE else View.VISIBLE
            }
            // The activity is not finished here, so back returns to the list.
            holder.itemView.setOnClickListener { openChatRoom(contact) }
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, fromScreenClassName: String, chatRoomId: String? = null): Intent {
            val intent = Intent(context, ContactListActivity::class.java)
            intent.putExtra("FromScreenClassName", fromScreenClassName)
            intent.putExtra("chatRoomId", chatRoomId)
            return intent
        }
    }
}
