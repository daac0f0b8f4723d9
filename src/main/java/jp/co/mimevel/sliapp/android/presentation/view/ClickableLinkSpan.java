/*
 * Link span with a second callback: LongClickLinkMovementMethod calls onClick on short presses and
 * onLinkTapped on long ones.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableLinkSpan extends ClickableSpan {
    
    /**
     * リンクを長押ししたときの処理
     *
     * @param view 長押しされたView
     */
    public abstract void onLinkTapped(@org.jetbrains.annotations.NotNull()
    View view);
}
