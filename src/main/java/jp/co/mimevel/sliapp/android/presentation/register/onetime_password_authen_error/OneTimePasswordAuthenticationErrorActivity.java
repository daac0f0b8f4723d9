package jp.co.mimevel.sliapp.android.presentation.register.onetime_password_authen_error;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.text.Spanned;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import app.resources.ViewIds;
import auth.register.RegisterIdPasswordModule;
import auth.register.RegisterIdentificationModule;
import auth.register.RegisterModule;
import auth.register.RegisterOneTimePasswordModule;
import auth.register.RegisterUserInfoConfirmModule;
import auth.register.RegisterUserInfoModule;
import app.presentation.click.ViewExtensionsKt;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.register.indentification.RegisterIdentificationActivity;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00142\u00020\u00012\u00020\u0002:\u0001\u0014B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016J\u0012\u0010\f\u001a\u00020\t2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014J\u001a\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00072\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015",
        d2 = {"Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorPresenter$View;", "()V", "oneTimePasswordAuthenticationErrorPresenter", "Ljp/co/mimevel/sliapp/android/presentation/register/onetime_password_authen_error/OneTimePasswordAuthenticationErrorPresenter;", "getLayoutRes", "", "gotoUserIdentification", "", "registerModule", "Ljp/co/mimevel/sliapp/android/domain/module/register/RegisterModule;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onKeyDown", "", "keyCode", "event", "Landroid/view/KeyEvent;", "Companion", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class OneTimePasswordAuthenticationErrorActivity extends BaseActivityColorAppBar implements OneTimePasswordAuthenticationErrorPresenter.View {
   private OneTimePasswordAuthenticationErrorPresenter oneTimePasswordAuthenticationErrorPresenter;
   private HashMap _$_findViewCache;
   public static final OneTimePasswordAuthenticationErrorActivity.Companion Companion = new OneTimePasswordAuthenticationErrorActivity.Companion(null);

   public static final Intent createIntent(Context context, RegisterModule registerModule) {
      return Companion.createIntent(context, registerModule);
   }

   public static final OneTimePasswordAuthenticationErrorPresenter getPresenter(OneTimePasswordAuthenticationErrorActivity activity) {
      OneTimePasswordAuthenticationErrorPresenter presenter = activity.oneTimePasswordAuthenticationErrorPresenter;
      if(presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("oneTimePasswordAuthenticationErrorPresenter");
         throw null;
      }
      return presenter;
   }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_one_time_password_authentication_error;
    }

   @Override
   public View findViewCached(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      TextView titleView = (TextView)this.findViewCached(ViewIds.appBarTitle);
      if(titleView != null) {
         titleView.setText(this.getString(R.string.one_time_password_authentication_error_title));
      }

      SpannableStringBuilder ssb = new SpannableStringBuilder("X");
      Drawable image = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_icon_error);
      if(image != null) {
         TextView alertView = (TextView)this.findViewCached(ViewIds.oneTime_password_authentication_error_alert);
         Intrinsics.checkExpressionValueIsNotNull(alertView, "oneTime_password_authentication_error_alert");
         int size = alertView.getLineHeight();
         TextView heightView = (TextView)this.findViewCached(ViewIds.oneTime_password_authentication_error_alert);
         Intrinsics.checkExpressionValueIsNotNull(heightView, "oneTime_password_authentication_error_alert");
         image.setBounds(0, 0, size, heightView.getLineHeight());
      }

      ssb.setSpan(image != null?new ImageSpan(image, ImageSpan.ALIGN_CENTER):null, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.append(" " + this.getResources().getString(R.string.one_time_password_authentication_error_alert));
      TextView alertTextView = (TextView)this.findViewCached(ViewIds.oneTime_password_authentication_error_alert);
      Intrinsics.checkExpressionValueIsNotNull(alertTextView, "oneTime_password_authentication_error_alert");
      alertTextView.setText(ssb);
      this.oneTimePasswordAuthenticationErrorPresenter = new OneTimePasswordAuthenticationErrorPresenter(this);
      ShadowButton backButton = (ShadowButton)this.findViewCached(ViewIds.oneTimeBackButton);
      Intrinsics.checkExpressionValueIsNotNull(backButton, "oneTimeBackButton");
      ViewExtensionsKt.setSafeOnClickListener(backButton, new BackButtonClickAction(this));
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void gotoUserIdentification(RegisterModule registerModule) {
      Intrinsics.checkParameterIsNotNull(registerModule, "registerModule");
      RegisterIdentificationActivity.Companion cp = RegisterIdentificationActivity.Companion;
      String status = this.getString(R.string.status_check_radio_none);
      Intrinsics.checkExpressionValueIsNotNull((Object)status, "getString(R.string.status_check_radio_none)");
      cp.setCurrentStatus(status);
      RegisterIdentificationModule registerIdentificationModule = new RegisterIdentificationModule("", "", "", "", "", "", "");
      RegisterUserInfoModule registerUserInfoModule = new RegisterUserInfoModule("", "", "", "", "");
      RegisterIdPasswordModule registerIdPasswordModule = new RegisterIdPasswordModule("", "", "");
      RegisterUserInfoConfirmModule registerUserInfoConfirmModule = new RegisterUserInfoConfirmModule("", "", "", "", "", "", "", "", "");
      RegisterOneTimePasswordModule oneTimePasswordModule = new RegisterOneTimePasswordModule("");
      RegisterModule emptyRegisterModule = new RegisterModule(registerIdentificationModule, registerUserInfoModule, registerIdPasswordModule, registerUserInfoConfirmModule, oneTimePasswordModule);
      this.setIntent(RegisterIdentificationActivity.Companion.createIntent(this, emptyRegisterModule));
      Intent intent = this.getIntent();
      Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(this.getIntent());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent createIntent(Context context, RegisterModule registerModule) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(registerModule, "registerModule");
         Intent intent = new Intent(context, OneTimePasswordAuthenticationErrorActivity.class);
         intent.putExtra("registerModule", registerModule);
         return intent;
      }
   }
}
