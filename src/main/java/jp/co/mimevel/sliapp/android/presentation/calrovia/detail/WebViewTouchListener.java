package jp.co.mimevel.sliapp.android.presentation.calrovia.detail;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final FingerAnimationListener parent;

    WebViewTouchListener(FingerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the web view stops the finger animation and hides the hint.
        parent.animation.cancel();
        CalroviaDetailActivity.getCalroviaDetailPresenter(parent.activity).screenTouched();
        // Returning false leaves the event unconsumed, so the web view still handles the touch.
        return false;
    }
}
