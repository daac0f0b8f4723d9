/*
 * On a long click it invokes the wrapped callback with false and returns false, so the view does
 * not treat the long click as consumed.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ForwardLongClickFalseCopy implements View.OnLongClickListener {
    final Function1 callback;

    ForwardLongClickFalseCopy(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        callback.invoke(false);
        return false;
    }
}
