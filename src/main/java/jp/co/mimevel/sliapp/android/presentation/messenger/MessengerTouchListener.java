/*
 * Forwards each touch action code on the messenger view to the presenter's onTouchAction.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.MotionEvent;
import android.view.View;

final class MessengerTouchListener implements View.OnTouchListener {
    final MessengerActivity activity;

    MessengerTouchListener(MessengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MessengerPresenter presenter = this.activity.getPresenter();
        presenter.onTouchAction(event.getAction());
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
