package app.resources;

import jp.co.mimevel.sliapp.android.R;

/**
 * Companion of ViewIds for the custom view attribute sets (res/values/attrs_V.xml). The views read
 * the entries by index, so the attributes are declared there in that index order.
 */
public final class StyleableIds {
    /**
     * Shares the array object with R.styleable, so writing into it changes what the views read.
     */
    public static final int[] ShadowButtonLayout = R.styleable.ShadowButtonLayout;
    public static final int[] ShadowLinearLayout = R.styleable.ShadowLinearLayout;

    private StyleableIds() {
    }
}
