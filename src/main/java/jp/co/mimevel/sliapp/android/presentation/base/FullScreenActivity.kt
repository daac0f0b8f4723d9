/*
 * Base activity that applies a full-screen theme, inflates the subclass layout and lets content
 * draw behind the system bars, handing rootView's insets to a listener. onCreate sets the theme
 * and the layout before setupFullScreen, which reads rootView and the toolbar from that layout.
 * findViewCached memoises view lookups in a map that is created lazily.
 */
package jp.co.mimevel.sliapp.android.presentation.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.resources.ViewIds
import jp.co.mimevel.sliapp.android.R

abstract class FullScreenActivity : BaseActivity() {
    /**
     * Created on first use by findViewCached, it holds only views that were found, so an id with
     * no view is searched again on every call.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * setupFullScreen expects this layout to contain R.id.rootView and a Toolbar under
     * ViewIds.toolBar.
     */
    abstract fun getLayoutResId(): Int

    // ViewIDの指し示すViewを返す（キャッシュにない場合は検索して保持する）
    open fun findViewCached(viewId: Int): View? {
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it }).let { viewCache ->
            viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FullScreenActivityを有効化するテーマ
        setTheme(R.style.AppTheme_FullScreen_DarkStatusBar)

        // 注：setupFullScreen()はレイアウト内のViewを参照するため、
        //   setContentView()の後に呼ぶ。
        setContentView(getLayoutResId())

        setupFullScreen()
    }

    fun setupFullScreen() {
        val rootView = findViewById<ViewGroup>(R.id.rootView)
        val toolBar = findViewCached(ViewIds.toolBar) as Toolbar?
        val params = toolBar?.layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar's top margin and rootView's current paddings are captured here as base
        // values for InsetsPaddingListener.
        val mMarginTop = params.topMargin

        // These flags let the layout extend under the status and navigation bars, which is why the
        // insets are then handed to a listener.
        rootView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )

        val paddingLeftBase = rootView.paddingStart
        val paddingRightBase = rootView.paddingEnd
        val paddingTopBase = rootView.paddingTop
        val paddingBottomBase = rootView.paddingBottom

        // インセットを反映する
        ViewCompat.setOnApplyWindowInsetsListener(
            rootView,
            InsetsPaddingListener(
                params,
                mMarginTop,
                rootView,
                paddingLeftBase,
                paddingTopBase,
                paddingRightBase,
                paddingBottomBase
            )
        )
    }

}
