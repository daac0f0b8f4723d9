package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ViewIds;
import app.domain.datasource.UserInfoDataSource;
import app.domain.usecase.UserInfoUseCase;
import app.presentation.click.ViewExtensionsKt;
import app.util.TextUtil;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar;
import jp.co.mimevel.sliapp.android.presentation.contact.ContactListActivity;
import jp.co.mimevel.sliapp.android.presentation.calrovia.CalroviaListActivity;
import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;
import jp.co.mimevel.sliapp.android.presentation.view.NavigationButton;
import jp.co.mimevel.sliapp.android.presentation.view.ShadowButton;
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00152\u00020\u00012\u00020\u0002:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\tH\u0016J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\tH\u0016J\u0012\u0010\u000e\u001a\u00020\t2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014J\b\u0010\u0011\u001a\u00020\tH\u0016J\b\u0010\u0012\u001a\u00020\tH\u0016J\u0010\u0010\u0013\u001a\u00020\t2\u0006\u0010\u0004\u001a\u00020\u0005H\u0002J\b\u0010\u0014\u001a\u00020\tH\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"},
   d2 = {"Ljp/co/mimevel/sliapp/android/presentation/term/usage_contract_updated/UsageContractUpdatedActivity;", "Ljp/co/mimevel/sliapp/android/presentation/base/BaseActivityColorAppBar;", "Ljp/co/mimevel/sliapp/android/presentation/term/usage_contract_updated/UsageContractUpdatedPresenter$View;", "()V", "usageContractMessage", "", "usageContractUpdatedPresenter", "Ljp/co/mimevel/sliapp/android/presentation/term/usage_contract_updated/UsageContractUpdatedPresenter;", "checkBoxChecked", "", "checkBoxNotChecked", "getLayoutRes", "", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "setBack", "setTermsCheckboxClickable", "termsDataBinding", "usageContractNextButtonClicked", "Companion", "app_release"}
)
public final class UsageContractUpdatedActivity extends BaseActivityColorAppBar implements UsageContractUpdatedPresenter.View {
   private String usageContractMessage;
   private UsageContractUpdatedPresenter usageContractUpdatedPresenter;
   private HashMap viewCache;
   public static final UsageContractUpdatedActivity.Companion Companion = new UsageContractUpdatedActivity.Companion((DefaultConstructorMarker)null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context applicationContext = this.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
      LoginSessionStore sessionStore = new LoginSessionStore(applicationContext);
      UserInfoUseCase userInfoUseCase = new UserInfoUseCase(new app.domain.datasource.UserInfoUseCase(sessionStore));
      this.usageContractUpdatedPresenter = new UsageContractUpdatedPresenter((UsageContractUpdatedPresenter.View)this, userInfoUseCase);
      String usageContract = this.getIntent().getStringExtra("UsageContract");
      Intrinsics.checkExpressionValueIsNotNull(usageContract, "intent.getStringExtra(USAGE_CONTRACT)");
      this.usageContractMessage = usageContract;
      int termsVersion = this.getIntent().getIntExtra("TermsVersion", -1);
      CheckBox checkBox = (CheckBox)this.findViewCached(ViewIds.usageContractCheckbox);
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "usageContractCheckbox");
      checkBox.setClickable(false);
      NavigationButton nextButton = (NavigationButton)this.findViewCached(ViewIds.usageContractNextButton);
      Intrinsics.checkExpressionValueIsNotNull(nextButton, "usageContractNextButton");
      ViewExtensionsKt.setSafeOnClickListener(nextButton, new NextButtonClickHandler(this, termsVersion));
      ((ShadowButton)this.findViewCached(ViewIds.usageContractBackButton)).setOnClickListener(new BackButtonListener(this));
      Button nextButtonView = (Button)((NavigationButton)this.findViewCached(ViewIds.usageContractNextButton));
      Intrinsics.checkExpressionValueIsNotNull(nextButtonView, "usageContractNextButton");
      nextButtonView.setEnabled(false);
      ((TermsScrollView)this.findViewCached(ViewIds.registerTermsContentScrollView)).post(new TermsContentLoader(this));
      TextView appBarTitle = (TextView)this.findViewCached(ViewIds.appBarTitle);
      Intrinsics.checkExpressionValueIsNotNull(appBarTitle, "appBarTitle");
      appBarTitle.setText(this.getString(R.string.textTitleUsageContract));
   }

   @Override
   public int getLayoutRes() {
      return R.layout.activity_usage_contract_updated;
   }

   // Looks a view up once and keeps it for later calls.
   @Override
   public android.view.View findViewCached(int resId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      android.view.View view = (android.view.View)this.viewCache.get(resId);
      if (view == null) {
         view = this.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }

   @Override
   public void onBackPressed() {
      UsageContractUpdatedPresenter presenter = this.usageContractUpdatedPresenter;
      if (this.usageContractUpdatedPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("usageContractUpdatedPresenter");
      }

      presenter.onBackPressed();
   }

   @Override
   public void setBack() {
      LoginInfoSingleton.Companion.getInstance().clearLoginModule();
      LoginInfoSingleton.Companion.getInstance().resetNotificationRegisterAttempted();
      UsageContractUpdatedPresenter presenter = this.usageContractUpdatedPresenter;
      if (this.usageContractUpdatedPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("usageContractUpdatedPresenter");
      }

      presenter.onConfirmed();
      this.finish();
   }

   @Override
   public void usageContractNextButtonClicked() {
      Intent nextIntent;
      label34: {
         String internalNotification = this.getIntent().getStringExtra("NotificationType");
         String roomId = TextUtil.toStringOrEmpty(this.getIntent().getStringExtra("chatRoomId"));
         if (Intrinsics.areEqual(internalNotification, this.getString(R.string.message_channel_id))) {
            ContactListActivity.Companion contactFactory = ContactListActivity.Companion;
            String simpleName = UsageContractUpdatedActivity.class.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "UsageContractUpdatedActi\u2026ty::class.java.simpleName");
            nextIntent = contactFactory.createIntent((Context)this, simpleName, roomId);
         } else if (!Intrinsics.areEqual(internalNotification, this.getString(R.string.information_channel_id))) {
            if (Intrinsics.areEqual(internalNotification, this.getString(R.string.life_plan_channel_id))) {
               CalroviaListActivity.CalroviaListIntentFactory calroviaFactory = CalroviaListActivity.Companion;
               Context context = (Context)this;
               nextIntent = calroviaFactory.createIntent(context, null);
               break label34;
            }

            TopActivity.TopIntentFactory topFactory = TopActivity.Companion;
            Context context = (Context)this;
            nextIntent = TopActivity.TopIntentFactory.createIntent$default(topFactory, context, null, 2, null);
            break label34;
         }

         TopActivity.TopIntentFactory topFactory = TopActivity.Companion;
         Context context = (Context)this;
         nextIntent = TopActivity.TopIntentFactory.createIntent$default(topFactory, context, null, 2, null);
      }

      this.startActivity(nextIntent);
      this.finish();
   }

   @Override
   public void checkBoxChecked() {
      ((NavigationButton)this.findViewCached(ViewIds.usageContractNextButton)).setActive(true);
   }

   @Override
   public void checkBoxNotChecked() {
      ((NavigationButton)this.findViewCached(ViewIds.usageContractNextButton)).setActive(false);
   }

   private final void termsDataBinding(String usageContractMessage) {
      ((TermsScrollView)this.findViewCached(ViewIds.registerTermsContentScrollView)).setScrollViewListener(new TermsScrollHandler(this));
      TextView contentView = (TextView)this.findViewCached(ViewIds.registerTermsContentTextView);
      Intrinsics.checkExpressionValueIsNotNull(contentView, "registerTermsContentTextView");
      contentView.setMovementMethod(LinkMovementMethod.getInstance());
      TextView contentTextView = (TextView)this.findViewCached(ViewIds.registerTermsContentTextView);
      Intrinsics.checkExpressionValueIsNotNull(contentTextView, "registerTermsContentTextView");
      contentTextView.setText(TextUtil.highlightText(usageContractMessage, this));
      (new Thread(new TouchSimulationTask(this))).start();
   }

   @Override
   public void setTermsCheckboxClickable() {
      CheckBox checkBox = (CheckBox)this.findViewCached(ViewIds.usageContractCheckbox);
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "usageContractCheckbox");
      checkBox.setClickable(true);
      ((TextView)this.findViewCached(ViewIds.registerTermsTextView)).setOnClickListener(new TermsCheckboxToggler(this));
      RelativeLayout checkboxLayout = (RelativeLayout)this.findViewCached(ViewIds.registerTermsCheckboxRelativeLayout);
      int backgroundRes = R.color.backgroudCheckboxTerms;
      checkboxLayout.setBackgroundResource(backgroundRes);
      ((TextView)this.findViewCached(ViewIds.registerTermsTextView)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.registerTermsClickable));
      ((CheckBox)this.findViewCached(ViewIds.usageContractCheckbox)).setOnCheckedChangeListener(new TermsCheckedChangeListener(this));
   }

   public static final String accessUsageContractMessage(UsageContractUpdatedActivity activity) {
      String message = activity.usageContractMessage;
      if (activity.usageContractMessage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("usageContractMessage");
      }

      return message;
   }

   public static final void accessTermsDataBinding(UsageContractUpdatedActivity activity, String usageContractMessage) {
      activity.termsDataBinding(usageContractMessage);
   }

   public static final UsageContractUpdatedPresenter accessUsageContractUpdatedPresenter(UsageContractUpdatedActivity activity) {
      UsageContractUpdatedPresenter presenter = activity.usageContractUpdatedPresenter;
      if (activity.usageContractUpdatedPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("usageContractUpdatedPresenter");
      }

      return presenter;
   }

   public static final class Companion {
      public final Intent createIntent(Context context, String usageContract, Integer termsVersion, String notificationType, String chatRoomId) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(chatRoomId, "chatRoomId");
         Intent intent = new Intent(context, UsageContractUpdatedActivity.class);
         intent.putExtra("UsageContract", usageContract);
         intent.putExtra("NotificationType", notificationType);
         intent.putExtra("TermsVersion", termsVersion);
         intent.putExtra("chatRoomId", chatRoomId);
         return intent;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
