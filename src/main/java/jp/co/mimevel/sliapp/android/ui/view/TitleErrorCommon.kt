package jp.co.mimevel.sliapp.android.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R

/**
 * Title above an input field. In ERROR the title turns red and, unless ignore is set, an error
 * mark is shown before it; NORMAL restores the colour the layout gave it.
 */
class TitleErrorCommon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read at construction, after the layout's text colour is applied. NORMAL therefore restores
     * that whole colour list, including pressed or disabled colours.
     */
    private val normalColors = textColors

    fun setState(state: EState, ignore: Boolean = false) {
        if (state == EState.ERROR) {
            setTextColor(ContextCompat.getColor(context, R.color.colorError))
        } else {
            setTextColor(normalColors)
        }
        // 0 removes any mark. With ignore, ERROR still turns the text red but shows no mark.
        val mark = if (state == EState.ERROR && !ignore) R.drawable.ic_title_error else 0
        setCompoundDrawablesRelativeWithIntrinsicBounds(mark, 0, 0, 0)
        // Set in both states; with no mark drawable the padding has nothing to space.
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.title_error_mark_padding)
    }

    // The screens use these names for setState as well.
    fun changeState(state: EState) = setState(state)

    fun updateState(state: EState, ignore: Boolean = false) = setState(state, ignore)
}
