@file:JvmName("SafeClick")

package app.presentation.click

import android.view.View

/**
 * Kotlin form of ViewExtensionsKt.setSafeOnClickListener: the click passes the shared
 * double-click guard before the action runs. The action's result is not used, so the click
 * classes written as raw Function1 are accepted too.
 */
@Suppress("UNCHECKED_CAST")
fun View.setSafeOnClickListener(onSafeClick: (View) -> Any?) {
    // The cast is not checked at runtime, because function types are erased to Function1.
    ViewExtensionsKt.setSafeOnClickListener(this, onSafeClick as (View) -> Unit)
}
