package jp.co.mimevel.sliapp.android.presentation.top;

import android.view.View;

import e.f.b.k;
import e.z;

/**
 * Click handler for the top screen's main button; it hands the click to the activity's presenter
 * and does nothing else.
 */
final class TopActivityClickListener extends e.f.b.l implements e.f.a.l {
    final TopActivity activity;

    @Override
    public Object a(Object o) {
        a((View) o);
        return z.a;
    }

    /**
     * The view argument is only null-checked, never used.
     */
    public final void a(View it) {
        k.b(it, "it");
        TopActivity.getPresenter(activity).onButtonClicked();
    }

    TopActivityClickListener(TopActivity topActivity) {
        super(1);
        this.activity = topActivity;
    }
}
