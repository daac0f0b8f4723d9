package jp.co.mimevel.sliapp.android.presentation.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import app.domain.usecase.LicenseUseCase;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.prefs.LicenseReader;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\0 \u00112\u00020\u00012\u00020\u0002:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\u0007H\u0002J\u0012\u0010\u000b\u001a\u00020\u00072\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J\u0010\u0010\u000e\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u0010H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"}, d2 = {"Ljp/co/mimevel/sliapp/android/presentation/license/LicenseActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/license/LicensePresenter$View;", "()V", "licensePresenter", "Ljp/co/mimevel/sliapp/android/presentation/license/LicensePresenter;", "backToLastPage", "", "getLayoutRes", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "showLicenseContent", "content", "", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class LicenseActivity extends BaseActivityColorAppBar implements LicensePresenter.View {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    private LicensePresenter licensePresenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, LicenseActivity.class);
        }
    }

    public static final LicensePresenter access$getLicensePresenter$p(LicenseActivity activity) {
        LicensePresenter presenter = activity.licensePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("licensePresenter");
        }
        return presenter;
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_license;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LicensePresenter presenter = new LicensePresenter(this, new LicenseUseCase(new app.domain.datasource.LicenseUseCase(new LicenseReader(this))));
        this.licensePresenter = presenter;
        initToolbar();
    }

    private final void initToolbar() {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "appBarTitle");
        textView.setText(getString(R.string.side_menu_open_source_license));
        ((Toolbar) _$_findCachedViewById(ViewIds.toolBar)).setNavigationIcon((int) R.drawable.ic_arrow);
        ((Toolbar) _$_findCachedViewById(ViewIds.toolBar)).setNavigationOnClickListener(new ToolbarNavigationListener(this));
        LicensePresenter presenter = this.licensePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("licensePresenter");
        }
        presenter.getLicenseContent();
    }

    @Override
    public void showLicenseContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.licenseContentTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "licenseContentTextView");
        textView.setText(content);
    }

    @Override
    public void backToLastPage() {
        finish();
    }
}
