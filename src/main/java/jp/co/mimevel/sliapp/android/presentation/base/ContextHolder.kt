package jp.co.mimevel.sliapp.android.presentation.base

import android.content.Context

/**
 * Root of ErrorHandler / ErrorHanding. It declares the screen's context as a Kotlin property, so
 * Kotlin screens can implement it as `override val context` (or `var`) while Java screens keep
 * implementing getContext().
 */
interface ContextHolder {
    /**
     * Kotlin screens may back this with a getter that returns this, as AskDoctorsActivity does.
     */
    val context: Context
}
