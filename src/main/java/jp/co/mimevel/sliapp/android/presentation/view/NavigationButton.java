/*
 * A ShadowButton whose active and inactive looks are switched by a single call. activeState sets
 * enabled, border, shadow, text color and foreground color together. The border shows only while
 * inactive and the shadow only while active. Both colors depend on isLightBg, so setLightBg must
 * be called before activeState or setActive for the change to show. setActive also records the
 * flag that isActive returns.
 */
package jp.co.mimevel.sliapp.android.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;

public final class NavigationButton extends ShadowButton {
    private ButtonState state = ButtonState.PRIMARY;
    private boolean isLightBg = true;
    /**
     * Changed only by setActive. Calling activeState directly leaves this flag as it was.
     */
    private boolean isActive = true;

    public enum ButtonState {
        PRIMARY,
        SECONDARY
    }

    public final ButtonState getState() {
        return this.state;
    }

    public final void setState(ButtonState state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public final void setLightBg(boolean lightBg) {
        this.isLightBg = lightBg;
    }

    public NavigationButton(Context context) {
        // Mask 6 sets bits 2 and 4, so the call resolves to (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses 0 as defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits 2 and 4 of the mask select the default attrs and defStyleAttr
    public NavigationButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * This reads isLightBg when called and does not run again when isLightBg changes later.
     */
    public final void activeState(boolean active) {
        setEnabled(active);
        enableShowBorder(!active);
        enableShowShadow(active);
        setTextColorButton(active);
        setBackgroundButton(active);
    }

    public final boolean isActive() {
        return this.isActive;
    }

    /**
     * Property form of activeState used by the screens; remembers the state for isActive.
     */
    public final void setActive(boolean active) {
        this.isActive = active;
        activeState(active);
    }

    /**
     * The text color comes from two flags. Active on a light background gives white text; active
     * on a dark background gives the primary button color; inactive gives the disabled primary
     * text color on a light background, otherwise grey.
     */
    private final void setTextColorButton(boolean active) {
        int colorTextIdActive;
        if (active) {
            if (this.isLightBg) {
                colorTextIdActive = R.color.colorWhite;
            } else {
                colorTextIdActive = R.color.colorButtonPrimary;
            }
        } else if (this.isLightBg) {
            colorTextIdActive = R.color.colorTextDisablePrimaryButton;
        } else {
            colorTextIdActive = R.color.colorRegisterButtonTextGrey;
        }
        setTextColor(ContextCompat.getColor(getContext(), colorTextIdActive));
    }

    private final void setBackgroundButton(boolean active) {
        int colorBg;
        if (active) {
            if (this.isLightBg) {
                colorBg = R.color.registerUserInputBackgroundPrimaryColor;
            } else {
                colorBg = R.color.colorWhite;
            }
        } else {
            // Inactive buttons get a transparent foreground whatever the background, and rely on
            // the border shown by activeState.
            colorBg = R.color.colorTransparent;
        }
        setForegroundColor(ContextCompat.getColor(getContext(), colorBg));
    }
}
