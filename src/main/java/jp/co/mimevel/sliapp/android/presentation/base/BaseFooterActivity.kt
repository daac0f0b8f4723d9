package jp.co.mimevel.sliapp.android.presentation.base

import android.os.Bundle
import android.view.View
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.presentation.view.footer.FooterView

/**
 * Base of the screens with the footer tabs (a FooterView with id footerView in their layout).
 * Its simple name is also the "FromScreenClassName" the footer tabs start screens with.
 */
abstract class BaseFooterActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * This is read from onCreate, before the subclass's own onCreate body runs.
     */
    abstract fun getLayoutRes(): Int

    /**
     * Only found views are cached, so a missing id is looked up again on every call.
     */
    open fun findViewCached(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[viewId] ?: findViewById<View>(viewId)?.also { cache[viewId] = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before the subclass's onCreate body runs, so footerView can be looked
        // up from there on.
        setContentView(getLayoutRes())
    }

    override fun onResume() {
        // A layout without a FooterView under footerView is skipped by the as? cast.
        super.onResume()
        // Another screen (e.g. a life plan just read) may have changed the unread counts.
        if (FooterView.shouldRefresh) {
            (findViewCached(R.id.footerView) as? FooterView)?.refresh()
        }
    }

    /**
     * Shows the unread bubbles of the footer.
     */
    open fun bindFooter(state: FooterView.State) {
        (findViewCached(R.id.footerView) as? FooterView)?.bind(state)
    }
}
