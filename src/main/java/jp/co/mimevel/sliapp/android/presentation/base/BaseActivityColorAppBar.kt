package jp.co.mimevel.sliapp.android.presentation.base

import android.os.Bundle
import android.view.View
import jp.co.mimevel.sliapp.android.R

/**
 * Base of the screens with the coloured app bar (layout_app_bar: appBar, toolBar, appBarTitle).
 * The window has no action bar of its own; the layout's toolbar is used directly by the screens.
 */
abstract class BaseActivityColorAppBar : BaseActivity() {
    /**
     * Created on first lookup; a missing id is kept as null and looked up again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * This is read in onCreate right after super.onCreate. It must not depend on fields a subclass
     * sets in its own onCreate.
     */
    abstract fun getLayoutRes(): Int

    /**
     * Only views that are found get stored. A view replaced after its first lookup keeps coming
     * back as the old one.
     */
    open fun findViewCached(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[viewId] ?: findViewById<View>(viewId)?.also { cache[viewId] = it }
    }

    // Other names the screens use for findViewCached.
    open fun findCachedViewById(id: Int): View? = findViewCached(id)

    open fun find(id: Int): View? = findViewCached(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, so the window is built without the theme's action bar.
        setTheme(R.style.AppTheme_ColorAppBar)
        super.onCreate(savedInstanceState)
        // The content is set here, so a subclass can look up views as soon as its call to
        // super.onCreate returns.
        setContentView(getLayoutRes())
    }
}
