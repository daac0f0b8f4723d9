package jp.co.mimevel.sliapp.android.presentation.base

import android.os.Bundle
import jp.co.mimevel.sliapp.android.R

/**
 * Footer-tab screen with the coloured app bar (layout_app_bar at the top, FooterView at the
 * bottom of its layout).
 */
abstract class BaseFooterColorAppBar : BaseFooterActivity() {
    /**
     * The theme is set here, then BaseFooterActivity sets the content view inside super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, so the window is built without the theme's action bar.
        setTheme(R.style.AppTheme_ColorAppBar)
        super.onCreate(savedInstanceState)
    }
}
