package jp.co.mimevel.sliapp.android.presentation.view.footer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.PreferenceStore
import jp.co.mimevel.sliapp.android.R

/**
 * The footer tabs: Top, messages (contact list), life plans, topics and other. A tab starts its
 * screen by class name with "FromScreenClassName" = BaseFooterActivity, so the screen knows it
 * was opened from the footer. The messages and life-plan tabs carry unread bubbles.
 */
class FooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Unread counts shown in the bubbles; a null or "0" message count and a 0 life-plan count
     * hide their bubble.
     */
    data class State(val unreadMessageCount: String? = null, val unreadCalroviaCount: Int = 0)

    companion object {
        private const val FROM_SCREEN = "BaseFooterActivity"
        /**
         * Tab screens are started by class name, not by class reference. A renamed or moved screen
         * fails only when its tab is tapped, with ActivityNotFoundException.
         */
        private const val SCREENS = "jp.co.mimevel.sliapp.android.presentation."

        // Tab id to the screen it starts.
        private val TABS = mapOf(
            R.id.topButton to SCREENS + "top.TopActivity",
            R.id.messengerButton to SCREENS + "contact.ContactListActivity",
            R.id.calroviaButton to SCREENS + "calrovia.CalroviaListActivity",
            R.id.topicButton to SCREENS + "topic.TopicActivity",
            R.id.otherButton to SCREENS + "other.OtherActivity"
        )

        /**
         * Whether the messenger shows its back button (set by MessengerActivity).
         */
        var isShowBack = false

        /**
         * Set when the unread counts changed elsewhere; the next footer screen to resume reloads
         * its bubbles.
         */
        var shouldRefresh = false

        fun default(): State = State()
    }

    init {
        orientation = HORIZONTAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.footer_height)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorFooterBackground))
        // Attaching to this layout puts the tab buttons straight into it, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_footer, this, true)
        for ((tabId, screen) in TABS) {
            findViewById<View>(tabId).setOnClickListener { openTab(screen) }
        }
        // The life-plan bubble starts from the stored count. The message bubble keeps the layout's
        // state until bind.
        refresh()
    }

    private fun openTab(screen: String) {
        // Only an activity can start the tab screen here; with any other context a tap does
        // nothing.
        val activity = context as? Activity ?: return
        // The tab of the screen on show does nothing.
        if (activity.javaClass.name == screen) return
        val intent = Intent().setClassName(activity, screen)
        intent.putExtra("FromScreenClassName", FROM_SCREEN)
        // An already open tab screen is brought forward instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
        // Tab changes have no transition animation.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Sets both bubbles. refresh later replaces only the life-plan one.
     */
    fun bind(state: State) {
        setMessageCount(state.unreadMessageCount)
        setCalroviaCount(state.unreadCalroviaCount)
    }

    /**
     * Reloads the life-plan bubble from the stored unread count.
     */
    fun refresh() {
        // The flag lives in the companion, so this clears it for every footer, not just this one.
        shouldRefresh = false
        setCalroviaCount(PreferenceStore(context).getIntInPreference("unreadCalroviaCount"))
    }

    private fun setMessageCount(count: String?) {
        findViewById<TextView>(R.id.footerMessageNumTextView).apply {
            // The text is set even when the bubble is hidden, so an empty string or "0" is kept
            // but not shown.
            text = count
            visibility = if (count.isNullOrEmpty() || count == "0") View.GONE else View.VISIBLE
        }
    }

    private fun setCalroviaCount(count: Int) {
        findViewById<TextView>(R.id.footerUnreadCalroviaTextView).apply {
            text = count.toString()
            // A negative count hides the bubble as well.
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }
}
