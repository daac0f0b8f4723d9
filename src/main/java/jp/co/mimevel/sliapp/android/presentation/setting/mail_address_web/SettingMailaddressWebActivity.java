package jp.co.mimevel.sliapp.android.presentation.setting.mail_address_web;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.text.Spanned;

import app.resources.ViewIds;
import app.presentation.click.ViewExtensionsKt;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.device.change_mail_address.DeviceChangeMailaddressChangeConfirmActivity;
import jp.co.mimevel.sliapp.android.presentation.setting.SettingActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

/**
 * メールアドレス変更Webページへの案内画面
 */
@Metadata(
        bv = {1, 0, 3},
        d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00122\u00020\u00012\u00020\u0002:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\u0010\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\u0007H\u0002J\b\u0010\u000e\u001a\u00020\u0007H\u0002J\u0012\u0010\u000f\u001a\u00020\u00072\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
        d2 = {"Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebPresenter$View;", "()V", "presenter", "Ljp/co/mimevel/sliapp/android/presentation/setting/mail_address_web/SettingMailaddressWebPresenter;", "closeActivity", "", "getLayoutRes", "", "gotoChangeMailaddressWebPage", "changeMailaddressWebPageURL", "", "initItemClickLisListener", "initScreenItems", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class SettingMailaddressWebActivity extends BaseActivityColorAppBar implements SettingMailaddressWebPresenter.View {

    private static final String FROM_SCREEN_CLASS_NAME = "FromScreenClassName";
    public static final SettingMailaddressWebActivity.Companion Companion = new SettingMailaddressWebActivity.Companion((DefaultConstructorMarker)null);
    private SettingMailaddressWebPresenter presenter;
    private HashMap viewIdCache;

    public static final SettingMailaddressWebPresenter getPresenter(SettingMailaddressWebActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting_mailaddress_web;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public android.view.View findViewCached(int id) {
        if(this.viewIdCache == null) {
            this.viewIdCache = new HashMap();
        }

        android.view.View view = (android.view.View)this.viewIdCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewIdCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView appBarTitle = (TextView)this.findViewCached(ViewIds.appBarTitle);
        Intrinsics.checkExpressionValueIsNotNull(appBarTitle, "appBarTitle");
        appBarTitle.setText(this.getString(R.string.webId_error_title));
        this.presenter = new SettingMailaddressWebPresenter((SettingMailaddressWebPresenter.View)this);
        this.initScreenItems();
        this.initItemClickLisListener();
    }

    @Override
    public void gotoChangeMailaddressWebPage(String changeMailaddressWebPageURL) {
        Intrinsics.checkParameterIsNotNull(changeMailaddressWebPageURL, "changeMailaddressWebPageURL");
        Uri uri = Uri.parse(changeMailaddressWebPageURL);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(changeMailaddressWebPageURL)");
        this.setIntent(new Intent("android.intent.action.VIEW", uri));
        this.startActivity(this.getIntent());
    }

    private void initItemClickLisListener() {
        LinearLayout changeMailaddressWebLink = (LinearLayout)this.findViewCached(ViewIds.changeMailaddressWebLink);
        Intrinsics.checkExpressionValueIsNotNull(changeMailaddressWebLink, "changeMailaddressWebLink");
        ViewExtensionsKt.setSafeOnClickListener(changeMailaddressWebLink, new ChangeLinkClickListener(this));
        ((ShadowButton)this.findViewCached(ViewIds.backMailaddressWebButton)).setOnClickListener(new BackButtonClickListener(this));
    }

    private void initScreenItems() {
        ImageSpan imageSpan = null;
        String screenSimpleName = this.getIntent().getStringExtra(FROM_SCREEN_CLASS_NAME);
        Button homeButton;
        if(Intrinsics.areEqual(screenSimpleName, SettingActivity.class.getSimpleName())) {
            homeButton = (ShadowButton)this.findViewCached(ViewIds.homeButton);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "homeButton");
            homeButton.setVisibility(View.GONE);
        } else if(Intrinsics.areEqual(screenSimpleName, DeviceChangeMailaddressChangeConfirmActivity.class.getSimpleName())) {
            homeButton = (ShadowButton)this.findViewCached(ViewIds.homeButton);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "homeButton");
            homeButton.setVisibility(View.VISIBLE);
            homeButton = (ShadowButton)this.findViewCached(ViewIds.homeButton);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "homeButton");
            ViewExtensionsKt.setSafeOnClickListener(homeButton, new HomeButtonClickListener(this));
        }

        // エラーアイコンを文言の先頭に差し込む
        SpannableStringBuilder builder = new SpannableStringBuilder("X");
        Drawable drawable = (Drawable)ContextCompat.getDrawable((Context)this, R.drawable.ic_icon_error);
        if(drawable != null) {
            TextView textView = (TextView)this.findViewCached(ViewIds.textView8);
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView8");
            int lineHeight = textView.getLineHeight();
            TextView heightTextView = (TextView)this.findViewCached(ViewIds.textView8);
            Intrinsics.checkExpressionValueIsNotNull(heightTextView, "textView8");
            drawable.setBounds(0, 0, lineHeight, heightTextView.getLineHeight());
        }

        if(drawable != null) {
            imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        }

        builder.setSpan(imageSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StringBuilder textBuilder = new StringBuilder();
        TextView messageView = (TextView)this.findViewCached(ViewIds.textView8);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "textView8");
        builder.append((CharSequence)textBuilder.append(" ").append(messageView.getText()).toString());
        TextView resultView = (TextView)this.findViewCached(ViewIds.textView8);
        Intrinsics.checkExpressionValueIsNotNull(resultView, "textView8");
        resultView.setText((CharSequence)builder);
    }

    public static final class Companion {

        public final Intent newIntent(Context context, String fromScreenClassName) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, SettingMailaddressWebActivity.class);
            intent.putExtra("FromScreenClassName", fromScreenClassName);
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
