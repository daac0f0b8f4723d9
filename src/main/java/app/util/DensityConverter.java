/*
 * Converts density-independent pixels to physical pixels through one instance created when the
 * class loads.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DensityConverter {
    /**
     * Multiplies by the display density with no rounding: 16 dp at density 2.0 gives 32.0 px.
     */
    public final float dpToPx(float dp, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static final DensityConverter instance;

    static {
        DensityConverter converter = new DensityConverter();
        instance = converter;
    }

    private DensityConverter() {
    }
}
