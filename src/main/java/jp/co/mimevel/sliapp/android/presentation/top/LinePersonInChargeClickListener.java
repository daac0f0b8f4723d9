package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Intent;
import android.view.View;

import e.f.b.k;
import e.z;

import jp.co.mimevel.sliapp.android.presentation.line_cooperation.LinePersonInChargeListActivity;

/**
 * Click handler that opens the LINE person-in-charge list screen from the top activity.
 */
final class LinePersonInChargeClickListener extends e.f.b.l implements e.f.a.l {
    final TopActivity activity;

    @Override
    public Object a(Object o) {
        a((View) o);
        return z.a;
    }

    public final void a(View it) {
        k.b(it, "it");
        // The intent is built with the activity as context, so the new screen starts on top of it
        // in the same task.
        Intent intent = LinePersonInChargeListActivity.Companion.createIntent(activity);
        activity.startActivity(intent);
    }

    LinePersonInChargeClickListener(TopActivity topActivity) {
        super(1);
        this.activity = topActivity;
    }
}
