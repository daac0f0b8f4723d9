@file:JvmName("TextExtensions")

package app.util

/**
 * Kotlin form of TextUtil.toStringOrEmpty: null gives "".
 */
fun Any?.toStringOrEmpty(): String = TextUtil.toStringOrEmpty(this)
