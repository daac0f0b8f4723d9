package jp.co.mimevel.sliapp.android.presentation.top;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import app.util.DensityConverter;

// Moves the title down by the top inset, or by the inset plus 12dp capped at a quarter of the banner height.
final class TitlePaddingUpdater implements Runnable {
    final TopActivity activity;

    TitlePaddingUpdater(TopActivity topActivity) {
        this.activity = topActivity;
    }

    /**
     * Needs the banner to be laid out first; before layout its height is 0, so the cap is 0 and
     * the title gets no extra room.
     */
    @Override
    public final void run() {
        ImageView ivTopBanner = (ImageView) activity.findViewCached(ViewIds.ivTopBanner);
        Intrinsics.checkExpressionValueIsNotNull(ivTopBanner, "ivTopBanner");
        // For example, a 400px banner gives a cap of 100. An inset of 60 plus 12dp (36px at 3x) is
        // 96, under the cap, so 96 is used. An inset above 100 is used as it stands.
        int i = ivTopBanner.getHeight() / 4;
        ((TextView) activity.findViewCached(ViewIds.txtTitleTopActivity))
                .setPadding(0, TopActivity.getTopInset(activity) > i
                    ? TopActivity.getTopInset(activity)
                    : Math.min(i, (int) (TopActivity.getTopInset(activity)
                        + DensityConverter.instance.dpToPx(12.0f, activity))), 0, 0);
    }
}
