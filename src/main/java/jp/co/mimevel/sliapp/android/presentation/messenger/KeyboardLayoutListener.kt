/*
 * Runs on each global layout pass of the messenger screen and tells the presenter whether the soft
 * keyboard is shown, together with a height. It measures how much of the root view the window's
 * visible frame leaves uncovered. The message list supplies both the frame and the root view. The
 * footer and toolbar heights come from the activity's cached view lookup.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.DensityConverter

internal class KeyboardLayoutListener(private val activity: MessengerActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Height difference above which the soft keyboard is treated as shown
        val keyboardThreshold = DensityConverter.instance.dpToPx(200f, activity.applicationContext)
        val visibleFrame = Rect()
        (activity.findViewCached(ViewIds.messageList) as RecyclerView).getWindowVisibleDisplayFrame(
            visibleFrame
        )
        val rootView: View =
            (activity.findViewCached(ViewIds.messageList) as RecyclerView).rootView
        // Root height minus visible frame height; e.g. a root of 2000 px and a frame spanning
        // 0..1200 gives 800.
        val hiddenHeight = rootView.height - (visibleFrame.bottom - visibleFrame.top)
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val presenter = activity.presenter
        // A large gap alone is not enough; the input method must also be active.
        if (hiddenHeight > keyboardThreshold && inputMethodManager.isActive) {
            // Gives the space left once footer and toolbar are removed, e.g. 800 - 150 - 160 =
            // 490.
            presenter.onKeyboardChanged(
                true,
                hiddenHeight - activity.findViewCached(ViewIds.messageFooter)!!.height - (activity.findViewCached(
                    ViewIds.toolBar
                ) as Toolbar).height
            )
        } else {
            presenter.onKeyboardChanged(
                false,
                activity.findViewCached(ViewIds.messageFooter)!!.height
            )
        }
    }
}
