package jp.co.mimevel.sliapp.android.presentation.top;

import android.content.Intent;
import android.view.View;

import e.f.b.k;
import e.z;

import jp.co.mimevel.sliapp.android.presentation.ask_doctors.AskDoctorsActivity;

/**
 * Click handler that opens the ask-doctors screen from the top activity.
 */
final class AskDoctorsClickListener extends e.f.b.l implements e.f.a.l {
    final TopActivity activity;

    @Override
    public Object a(Object o) {
        a((View) o);
        return z.a;
    }

    public final void a(View it) {
        k.b(it, "it");
        // Uses the activity itself as the context, so no extra task flags are needed to start the
        // screen.
        Intent intent = AskDoctorsActivity.Companion.createIntent(activity);
        activity.startActivity(intent);
    }

    AskDoctorsClickListener(TopActivity topActivity) {
        super(1);
        this.activity = topActivity;
    }
}
