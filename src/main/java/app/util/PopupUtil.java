package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import jp.co.mimevel.sliapp.android.R;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\b\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00040\nJ6\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00040\n2\b\b\u0002\u0010\r\u001a\u00020\u000eJN\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00040\n2\u0006\u0010\u000f\u001a\u00020\b2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00040\n2\n\b\u0002\u0010\u0011\u001a\u0004\u0018\u00010\bJ,\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00040\nJ4\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00040\n2\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00040\n\u00a8\u0006\u0016", d2 = {"Lcom/example/sampleapp/android/util/PopupUtil;", "", "()V", "show", "", "context", "Landroid/content/Context;", "message", "", "closeButtonClicked", "Lkotlin/Function0;", "positiveButtonTitle", "positiveButtonClicked", "isCloseShow", "", "negativeButtonTitle", "negativeButtonClicked", "title", "showUndismissable", "showWithRetry", "retry", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PopupUtil {
    public static final PopupUtilCompanion Companion = new PopupUtilCompanion((DefaultConstructorMarker) null);
    private static PopupUtil instance;

    public static final class PopupUtilCompanion {
        private PopupUtilCompanion() {
        }

        public PopupUtilCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final PopupUtil getInstance() {
            if (PopupUtil.instance == null) {
                PopupUtil.instance = new PopupUtil((DefaultConstructorMarker) null);
            }
            return PopupUtil.instance;
        }
    }

    private PopupUtil() {
    }

    /**
     * Static access for Kotlin callers, which see no companion on this Java class.
     */
    public static PopupUtil getInstance() {
        return Companion.getInstance();
    }

    public PopupUtil(DefaultConstructorMarker marker) {
        this();
    }

    // Bit 4 of the mask selects the default, empty close callback
    public static void showWithDefaults(PopupUtil popupUtil, Context context, String message, Function0<Unit> closeButtonClicked, int mask, Object marker) {
        if ((mask & 4) != 0) {
            closeButtonClicked = EmptyCloseCallback.instance;
        }
        popupUtil.show(context, message, closeButtonClicked);
    }

    // Bit 16 of the mask selects the default of showing the close button
    public static void showWithCloseOptionDefaults(PopupUtil popupUtil, Context context, String message, String positiveButtonTitle, Function0<Unit> positiveButtonClicked, boolean isCloseShow, int mask, Object marker) {
        if ((mask & 16) != 0) {
            isCloseShow = true;
        }
        popupUtil.showWithCloseOption(context, message, positiveButtonTitle, positiveButtonClicked, isCloseShow);
    }

    public final void show(Context context, String message, Function0<Unit> closeButtonClicked) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(context).setTitle("").setMessage(message).setPositiveButton(context.getString(R.string.positive_button_title), new PopupCloseClickListener(closeButtonClicked)).show();
            }
        }
    }

    public final void showWithRetry(Context context, String message, Function0<Unit> retry, Function0<Unit> closeButtonClicked) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(context).setTitle("").setMessage(message).setCancelable(false).setPositiveButton("リトライ", new PopupRetryClickListener(retry)).setNegativeButton(context.getString(R.string.positive_button_title), new PopupRetryCloseClickListener(closeButtonClicked)).show();
            }
        }
    }

    public final void showUndismissable(Context context, String message, String positiveButtonTitle, Function0<Unit> positiveButtonClicked) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(context).setTitle("").setMessage(message).setCancelable(false).setPositiveButton(positiveButtonTitle, null).show().getButton(-1).setOnClickListener(new PopupUndismissableClickListener(positiveButtonClicked));
            }
        }
    }

    public final void showTwoButtons(Context context, String message, String positiveButtonTitle, Function0<Unit> positiveButtonClicked, String negativeButtonTitle, Function0<Unit> negativeButtonClicked, String title) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                String dialogTitle = title == null ? "" : title;
                new AlertDialog.Builder(context).setTitle(dialogTitle).setMessage(message).setCancelable(false).setPositiveButton(positiveButtonTitle, new PopupPositiveClickListener(positiveButtonClicked)).setNegativeButton(negativeButtonTitle, new PopupNegativeClickListener(negativeButtonClicked)).show();
            }
        }
    }

    public final void showWithCloseOption(Context context, String message, String positiveButtonTitle, Function0<Unit> positiveButtonClicked, boolean isCloseShow) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                AlertDialog.Builder positiveButton = new AlertDialog.Builder(context).setTitle("").setMessage(message).setCancelable(false).setPositiveButton(positiveButtonTitle, new PopupConfirmClickListener(positiveButtonClicked));
                if (isCloseShow) {
                    positiveButton.setNegativeButton("いいえ", PopupNoClickListener.instance);
                }
                positiveButton.show();
            }
        }
    }

    /**
     * One-button message popup; the close callback runs when OK is pressed. The callbacks of these
     * methods are raw Function0 so the Lambda classes written in Java can be passed from Kotlin.
     */
    public final void showMessage(Context context, String message, Function0 closeButtonClicked) {
        show(context, message, closeButtonClicked);
    }

    public final void showMessage(Context context, String message) {
        show(context, message, EmptyCloseCallback.instance);
    }

    // Bit 4 of the mask selects the default, empty close callback
    public static void showMessage$default(PopupUtil popupUtil, Context context, String message, Function0 closeButtonClicked, int mask, Object marker) {
        showWithDefaults(popupUtil, context, message, closeButtonClicked, mask, marker);
    }

    /**
     * Confirm popup; isCloseShow adds the "no" button that only closes it.
     */
    public final void showWithOptionalNegative(Context context, String message, String positiveButtonTitle, Function0 positiveButtonClicked, boolean isCloseShow) {
        showWithCloseOption(context, message, positiveButtonTitle, positiveButtonClicked, isCloseShow);
    }

    // Bit 16 of the mask selects the default of showing the close button
    public static void showWithOptionalNegative$default(PopupUtil popupUtil, Context context, String message, String positiveButtonTitle, Function0 positiveButtonClicked, boolean isCloseShow, int mask, Object marker) {
        showWithCloseOptionDefaults(popupUtil, context, message, positiveButtonTitle, positiveButtonClicked, isCloseShow, mask, marker);
    }

    /**
     * Popup whose only button runs the action and that stays open until the action moves on.
     */
    public final void showWithPositiveButton(Context context, String message, String positiveButtonTitle, Function0 positiveButtonClicked) {
        showUndismissable(context, message, positiveButtonTitle, positiveButtonClicked);
    }

    /**
     * Popup with one button that runs the action; isCloseShow adds the "no" button.
     */
    public final void showWithPositiveButton(Context context, String message, String positiveButtonTitle, Function0 positiveButtonClicked, boolean isCloseShow) {
        showWithCloseOption(context, message, positiveButtonTitle, positiveButtonClicked, isCloseShow);
    }

    public final void showWithButtons(Context context, String message, String positiveButtonTitle, Function0 positiveButtonClicked, String negativeButtonTitle, Function0 negativeButtonClicked, String title) {
        showTwoButtons(context, message, positiveButtonTitle, positiveButtonClicked, negativeButtonTitle, negativeButtonClicked, title);
    }
}
