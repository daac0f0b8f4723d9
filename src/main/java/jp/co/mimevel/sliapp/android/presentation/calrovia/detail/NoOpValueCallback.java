/*
 * ValueCallback for strings that ignores every value it receives.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.webkit.ValueCallback;

// Discards the received value.
final class NoOpValueCallback<T> implements ValueCallback<String> {
    /**
     * Shared, since the callback holds no state.
     */
    public static final NoOpValueCallback INSTANCE = new NoOpValueCallback<>();

    @Override
    public final void onReceiveValue(String str) {
    }
}
