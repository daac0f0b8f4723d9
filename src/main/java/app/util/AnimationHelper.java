/*
 * Loads an animation resource with the view's own context and starts it on that view straight
 * away; a null view fails the check.
 */
package app.util;

import android.view.View;
import android.view.animation.AnimationUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationHelper {
    public static final void runAnimation(View view, int anim) {
        Intrinsics.checkParameterIsNotNull(view, "$this$runAnimation");
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
    }
}
