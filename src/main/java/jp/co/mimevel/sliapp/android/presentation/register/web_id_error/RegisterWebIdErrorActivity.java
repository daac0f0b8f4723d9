package jp.co.mimevel.sliapp.android.presentation.register.web_id_error;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import app.resources.ViewIds;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \r2\u00020\u00012\u00020\u0002:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0002J\u0012\u0010\n\u001a\u00020\t2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorPresenter$View;", "()V", "registerWebIdErrorPresenter", "Ljp/co/mimevel/sliapp/android/presentation/register/web_id_error/RegisterWebIdErrorPresenter;", "getLayoutRes", "", "initView", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class RegisterWebIdErrorActivity extends BaseActivityColorAppBar implements RegisterWebIdErrorPresenter.View {
    private RegisterWebIdErrorPresenter registerWebIdErrorPresenter;
    private HashMap _$_findViewCache;
    public static final RegisterWebIdErrorActivity.Companion Companion = new RegisterWebIdErrorActivity.Companion(null);

    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.activity_web_id_error;
    }
    
    private final void initView() {
        TextView titleView = (TextView)this.findViewCached(ViewIds.appBarTitle);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.webId_error_title));
        }
        // The placeholder "X" is covered by the error icon span.
        SpannableStringBuilder alertText = new SpannableStringBuilder("X");
        Drawable errorIcon = ContextCompat.getDrawable((Context)this, R.drawable.ic_icon_error);
        if (errorIcon != null) {
            TextView alertView = (TextView)this.findViewCached(ViewIds.invite_code_check_error_alert);
            Intrinsics.checkExpressionValueIsNotNull(alertView, "invite_code_check_error_alert");
            int lineHeight = alertView.getLineHeight();
            TextView alertViewForHeight = (TextView)this.findViewCached(ViewIds.invite_code_check_error_alert);
            Intrinsics.checkExpressionValueIsNotNull(alertViewForHeight, "invite_code_check_error_alert");
            errorIcon.setBounds(0, 0, lineHeight, alertViewForHeight.getLineHeight());
        }

        ImageSpan iconSpan = errorIcon != null ? new ImageSpan(errorIcon, ImageSpan.ALIGN_CENTER) : null;
        alertText.setSpan(iconSpan, 0, alertText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder alertMessage = alertText.append((CharSequence)(" " + this.getResources().getString(R.string.webId_error_error_message)));
        TextView alertTextView = (TextView)this.findViewCached(ViewIds.invite_code_check_error_alert);
        Intrinsics.checkExpressionValueIsNotNull(alertTextView, "invite_code_check_error_alert");
        alertTextView.setText((CharSequence)alertMessage);
        SpannableStringBuilder infoText = new SpannableStringBuilder(this.getString(R.string.web_id_user_check_error_info_part_1));
        infoText.setSpan(new UnderlineSpan(), 0, infoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.append(this.getString(R.string.web_id_user_check_error_info_part_2));
        TextView errorInfoView = (TextView)this.findViewCached(ViewIds.errorInfo);
        Intrinsics.checkExpressionValueIsNotNull(errorInfoView, "errorInfo");
        errorInfoView.setText((CharSequence)infoText);
        ((ShadowButton)this.findViewCached(ViewIds.webIdErrorBackButton)).setOnClickListener((View.OnClickListener)(new ClosePageListener(this)));
    }
    
    @Override
    public View findViewCached(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerWebIdErrorPresenter = new RegisterWebIdErrorPresenter((RegisterWebIdErrorPresenter.View)this);
        this.initView();
    }
    
    public static final class Companion {
        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, RegisterWebIdErrorActivity.class);
        }
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
