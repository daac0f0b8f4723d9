/*
 * Shows and hides one non-cancelable loading dialog through a lazily created singleton. show
 * builds the dialog from a layout and displays it, unless a dialog is already showing for the same
 * context. hide dismisses it and clears the reference. The dialog field is the only state, and
 * show and hide both go through it.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.mimevel.sliapp.android.R

class ActivityIndicatorUtil private constructor() {

    companion object {
        private val PREVIEW_SCREENS = setOf(
            "jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview.SharedFilePreviewActivity",
            "jp.co.mimevel.sliapp.android.presentation.calrovia.detail_pdf.CalroviaDetailPdfPreviewActivity"
        )
        private var instance: ActivityIndicatorUtil? = null
        /**
         * Creates the one instance on the first call and returns that same object afterwards; the
         * private constructor leaves this as the only way to get one.
         */
        fun getInstance(): ActivityIndicatorUtil {
            if (instance == null) {
                instance = ActivityIndicatorUtil()
            }
            return instance!!
        }
    }

    /**
     * The dialog made by the last show, or null after a successful hide.
     */
    private var dialog: Dialog? = null

    //同じcontextでActivityIndicatorを表示中かを判定する
    private fun isAbleDisplayLoading(context: Context): Boolean {
        // A true result makes show skip building a dialog, so one screen never stacks two
        // indicators; Dialog wraps the passed context in a ContextThemeWrapper, which is why the
        // comparison unwraps one level.
        var result = false
        if (dialog != null && dialog!!.isShowing) {
            val contextWrapper = dialog?.context as ContextThemeWrapper
            val baseContext = contextWrapper.baseContext
            if (context == baseContext) {
                result = true
            }
        }
        return result
    }

    private fun isParentFinishing(): Boolean {
        // Returns false when there is no dialog, when its context is not a ContextThemeWrapper, or
        // when the wrapped context is not an Activity.
        dialog?.let {
            val context = it.context
            context?.let { context ->
                if (context is ContextThemeWrapper) {
                    val baseContext = context.baseContext
                    return baseContext is Activity && baseContext.isFinishing;
                }
            }
        }

        return false
    }

    fun show(context: Context) {
        if (!isAbleDisplayLoading(context)) {
            // A finishing Activity returns before any dialog exists, so no window is added to a
            // closing screen.
            if (context is Activity && context.isFinishing) return
            if (context is Activity && context.isFinishing) return
            dialog = Dialog(context)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent, so the wrap-content params given to setContentView decide
            // the dialog's size.
            val layout = inflater.inflate(R.layout.loading_dialog, null)
                .findViewById<ConstraintLayout>(R.id.dialog_view)
            val param = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            dialog!!.setContentView(layout, param)
            // Neither back press nor an outside tap closes it; only hide removes it.
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)

            // プレビュー画面ではダイアログ外へのタッチを背面の画面に渡す
            // (checked by class name, so this util does not depend on the two screens)
            if(context.javaClass.name in PREVIEW_SCREENS){
                dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            }

            // A zero dim amount leaves the screen behind the indicator undarkened.
            dialog!!.window?.attributes?.dimAmount = 0.0f
            dialog!!.show()
        }
    }

    fun hide() {
        // While the owning Activity is finishing, nothing is dismissed or cleared, and the
        // reference stays until a later show replaces it.
        if (dialog != null && !isParentFinishing()) {
            dialog!!.dismiss()
            dialog = null
        }
    }
}
