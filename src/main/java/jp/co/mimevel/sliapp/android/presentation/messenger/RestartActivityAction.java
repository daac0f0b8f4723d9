/*
 * Restarts the messenger screen by finishing this instance and launching a new one from the same
 * intent, so its extras, such as the source screen name, carry over.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestartActivityAction extends Lambda implements Function0 {
    final MessengerActivity activity;

    RestartActivityAction(MessengerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.restartActivity();
        return Unit.INSTANCE;
    }

    public final void restartActivity() {
        this.activity.finish();
        MessengerActivity activity = this.activity;
        // finish only schedules teardown, so this activity can still start the new one afterwards.
        activity.startActivity(activity.getIntent());
    }
}
