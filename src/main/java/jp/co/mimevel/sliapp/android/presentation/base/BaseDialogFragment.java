/*
 * Base for dialogs that place a subclass's own layout inside a shared overlay layout. onCreateView
 * inflates the getLayoutId() layout and adds it to the overlay's messageLayout. onViewCreated then
 * makes the optional closeButton and the outSideLayout dismiss the dialog. Subclasses release
 * their view fields in clearViewReferences, which runs right after super.onDestroyView.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.R;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Layout id of the subclass content; it is inflated on each onCreateView and placed inside
     * messageLayout.
     */
    public abstract int getLayoutId();

    public abstract void clearViewReferences();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewReferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without a parent so it comes back unattached and can be added to messageLayout
        // below.
        View content_view = inflater.inflate(getLayoutId(), null);
        // With a non-null container the overlay is attached to it and the container is returned;
        // with null the overlay root itself is returned.
        View rootView = inflater.inflate(R.layout.dialog_overlay_layout, container);
        Intrinsics.checkExpressionValueIsNotNull((Object) rootView, "rootView");
        ((LinearLayout) rootView.findViewById(ViewIds.messageLayout)).addView(content_view);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The close button is optional: a layout without it simply has no close handler.
        Button closeButton = view.findViewById(ViewIds.closeButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonClickListener(this));
        }
        ((LinearLayout) view.findViewById(ViewIds.outSideLayout)).setOnClickListener(new OutsideClickListener(this));
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        // The show call is skipped when isAdded() is true, so calling it again in that state does
        // nothing.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies IdentificationDialogStyle with mode 1 to every subclass after super.onCreate runs.
        setStyle(1, R.style.IdentificationDialogStyle);
    }
}
