package jp.co.mimevel.sliapp.android.presentation.setting.password_id_complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00102\u00020\u00012\u00020\u0002:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\u0007H\u0002J\b\u0010\u000b\u001a\u00020\u0007H\u0002J\u0012\u0010\f\u001a\u00020\u00072\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014J\b\u0010\u000f\u001a\u00020\u0007H\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompleteActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompletePresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/setting/password_id_complete/SettingPasswordIdCompletePresenter;", "closeActivity", "", "getLayoutRes", "", "initItemClickLisListener", "initScreenItems", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SettingPasswordIdCompleteActivity extends BaseActivityColorAppBar implements SettingPasswordIdCompletePresenter.View {
    public static final Companion companion = new Companion(null);
    private HashMap _$_findViewCache;
    private SettingPasswordIdCompletePresenter presenter;

    public static final SettingPasswordIdCompletePresenter getPresenter(SettingPasswordIdCompleteActivity settingPasswordIdCompleteActivity) {
        SettingPasswordIdCompletePresenter settingPasswordIdCompletePresenter = settingPasswordIdCompleteActivity.presenter;
        if (settingPasswordIdCompletePresenter != null) {
            return settingPasswordIdCompletePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public static final Intent createIntent(Context context) {
        return companion.createIntent(context);
    }

    private final void initItemClickLisListener() {
        ((ShadowButton) findViewCached(ViewIds.changePasswordIdCompleteButton)).setOnClickListener(new CompleteButtonClickListener(this));
    }

    private final void initScreenItems() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting_password_id_complete;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = (TextView) findViewCached(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "appBarTitle");
        textView.setText(getString(R.string.change_completed_title));
        this.presenter = new SettingPasswordIdCompletePresenter(this);
        initScreenItems();
        initItemClickLisListener();
    }

    @Override
    protected void onDestroy() {
        SettingPasswordIdCompletePresenter settingPasswordIdCompletePresenter = this.presenter;
        if (settingPasswordIdCompletePresenter != null) {
            settingPasswordIdCompletePresenter.onDestroy();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, SettingPasswordIdCompleteActivity.class);
        }
    }
}
