/*
 * Forwards a long click to the wrapped callback with false, then returns false so the long click
 * is not consumed and other handling can still run.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ForwardLongClickFalse implements View.OnLongClickListener {
    final Function1 callback;

    ForwardLongClickFalse(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        callback.invoke(false);
        return false;
    }
}
