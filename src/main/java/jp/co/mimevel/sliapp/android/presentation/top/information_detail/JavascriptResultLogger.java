/*
 * Shared ValueCallback for the string result of a WebView JavaScript evaluation, which passes the
 * value to Logger.debug under the label "value". INSTANCE is created once in the static
 * initializer.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail;

import android.webkit.ValueCallback;

import app.util.Logger;

final class JavascriptResultLogger<T> implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        Logger.Companion.debug("value", value);
    }

    public static final JavascriptResultLogger INSTANCE;

    static {
        JavascriptResultLogger javascriptResultLogger = new JavascriptResultLogger<>();
        INSTANCE = javascriptResultLogger;
    }
}
