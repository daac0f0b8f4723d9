/*
 * Back-button listener for the messenger screen that picks the back behavior by where the screen
 * was opened from.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import jp.co.mimevel.sliapp.android.presentation.calrovia.detail.CalroviaDetailActivity;
import kotlin.jvm.internal.Intrinsics;

final class BackButtonListener implements View.OnClickListener {
    final MessengerActivity activity;

    BackButtonListener(MessengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // areEqual is null-safe, so a missing FromScreenClassName extra takes the presenter
        // branch; only a match with the detail activity's simple name uses the system back
        // handling.
        if (Intrinsics.areEqual(this.activity.getIntent().getStringExtra("FromScreenClassName"), CalroviaDetailActivity.class.getSimpleName())) {
            this.activity.onBackPressed();
        } else {
            this.activity.getPresenter().onBackClicked();
        }
    }
}
