package jp.co.mimevel.sliapp.android.presentation.messenger.absence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources.ViewIds;
import app.util.TextUtil;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.mimevel.sliapp.android.presentation.view.LinkTextView;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 \u00152\u00020\u00012\u00020\u0002:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J&\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\r2\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\u001a\u0010\u000e\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\t2\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\u001a\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016\u00a8\u0006\u0016", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/messenger/dialog_absence/DialogAbsence;",
        "Landroidx/fragment/app/DialogFragment;", "Ljava/io/Serializable;", "()V", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;",
        "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "show", "manager",
        "Landroidx/fragment/app/FragmentManager;", "tag", "", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class AbsenceDialog extends DialogFragment implements Serializable {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(jp.co.mimevel.sliapp.android.R.layout.messenger_absence_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView contentView = (LinkTextView) view.findViewById(ViewIds.messengerAbsenceContentTextView);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "view.messengerAbsenceContentTextView");
        Bundle arguments = getArguments();
        contentView.setText(TextUtil.format(arguments != null ? arguments.getString("content_key") : null));
        ((Button) view.findViewById(ViewIds.messengerAbsenceCloseButton))
                .setOnClickListener(new CloseClickListener(this));
        ((RelativeLayout) view.findViewById(ViewIds.outSideLayout))
                .setOnClickListener(new OutsideClickListener(this));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        try {
            if (!isAdded() && !manager.isStateSaved() && !isVisible()) {
                super.show(manager, tag);
            }
        } catch (Exception ignored) {
            // Failures while showing the dialog are ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(1, jp.co.mimevel.sliapp.android.R.style.IdentificationDialogStyle);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public AbsenceDialog() {
    }

    public static AbsenceDialog newInstance(String content) {
        return Companion.newInstance(content);
    }

    public static final class Companion {

        public final AbsenceDialog newInstance(String content) {
            Intrinsics.checkParameterIsNotNull(content, "content");
            Bundle bundle = new Bundle();
            bundle.putString("content_key", content);
            AbsenceDialog dialog = new AbsenceDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
