package app.presentation.identification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.presentation.click.ViewExtensionsKt;
import app.resources.ViewIds;
import app.util.TextUtil;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.presentation.base.BaseDialogFragment;

/**
 * 本人確認画面のダイアログ.
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\n\u001a\u00020\u000bH\u0016J\u001a\u0010\f\u001a\u00020\u00052\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0016R \u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u0012", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/RegisterErrorDialogHelper;",
        "Ljp/co/mimevel/sliapp/android/presentation/base/HelperOverlayDialog;", "()V", "onLinkClicked",
        "Lkotlin/Function0;", "", "getOnLinkClicked", "()Lkotlin/jvm/functions/Function0;", "setOnLinkClicked",
        "(Lkotlin/jvm/functions/Function0;)V", "getMessageView", "", "onViewCreated", "view", "Landroid/view/View;",
        "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class IdentificationTipsDialog extends BaseDialogFragment {
    public Function0<Unit> onLinkClicked;
    private HashMap viewCache;
    public static final Factory factory = new Factory(null);

    public IdentificationTipsDialog() {
        super();
    }

    public final Function0<Unit> getOnLinkClicked() {
        Function0<Unit> onLinkClicked = this.onLinkClicked;
        if (onLinkClicked == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onLinkClicked");
            throw null;
        }
        return onLinkClicked;
    }

    public final void setOnLinkClicked(Function0<Unit> onLinkClicked) {
        Intrinsics.checkParameterIsNotNull(onLinkClicked, "<set-?>");
        this.onLinkClicked = onLinkClicked;
    }

    @Override
    public void clearViewReferences() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return jp.co.mimevel.sliapp.android.R.layout.identification_tips_message_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextView = (TextView) view.findViewById(ViewIds.identificationTitleTextView);
        TextView contentTextView = (TextView) view.findViewById(ViewIds.identificationContentTextView);
        TextView linkTextView = (TextView) view.findViewById(ViewIds.identificationLinkTextView);
        String fallback = null;
        if (titleTextView != null) {
            Bundle args = getArguments();
            titleTextView.setText(TextUtil.toStringOrEmpty(args != null ? args.getString("title_key") : null));
        }
        if (contentTextView != null) {
            Bundle args = getArguments();
            contentTextView.setText(TextUtil.toStringOrEmpty(args != null ? args.getString("content_key") : fallback));
        }
        if (linkTextView != null) {
            ViewExtensionsKt.setSafeOnClickListener(linkTextView, new LinkClickAction(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewReferences();
    }

    public static final class Factory {

        public final IdentificationTipsDialog newInstance(String title, String content, String url,
                Function0<Unit> onLinkClicked) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(onLinkClicked, "onLinkClicked");
            Bundle bundle = new Bundle();
            bundle.putString("title_key", title);
            bundle.putString("content_key", content);
            bundle.putString("url_key", url);
            IdentificationTipsDialog dialog = new IdentificationTipsDialog();
            dialog.setOnLinkClicked(onLinkClicked);
            dialog.setArguments(bundle);
            return dialog;
        }

        private Factory() {
            super();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
