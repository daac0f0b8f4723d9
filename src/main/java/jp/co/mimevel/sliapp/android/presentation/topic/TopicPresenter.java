package jp.co.mimevel.sliapp.android.presentation.topic;

import android.graphics.Bitmap;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ApiErrorType;
import app.model.info.Topic;
import app.model.info.TopicList;
import app.notice.Notice;
import app.domain.usecase.TopicUseCase;
import app.domain.usecase.UserInfoUseCase;
import jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedFilePreviewUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.Unit;

import java.util.ArrayList;

import jp.co.mimevel.sliapp.android.presentation.base.ErrorHandler;
import jp.co.mimevel.sliapp.android.presentation.base.ErrorHanding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000h\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002$%B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t¢\u0006\u0002\u0010\nJ\u0006\u0010\u000f\u001a\u00020\u000eJ2\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00172\u0012\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\u001a\u0012\u0004\u0012\u00020\u001b0\u0019J\u000e\u0010\u001c\u001a\u00020\u001b2\u0006\u0010\u0012\u001a\u00020\u0013J\u0006\u0010\u001d\u001a\u00020\u0011J\u0016\u0010\u001e\u001a\u00020\u001b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\"J\u0006\u0010#\u001a\u00020\u001bR\u000e\u0010\u000b\u001a\u00020\fX\u0082.¢\u0006\u0002\n\u0000R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004¢\u0006\u0002\n\u0000R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004¢\u0006\u0002\n\u0000R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006&"},
   d2 = {"Ljp/co/mimevel/sliapp/android/presentation/topic/TopicPresenter;", "", "topicUsecase", "Ljp/co/mimevel/sliapp/android/domain/usecases/TopicUseCase;", "sharedFilePreviewUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedFilePreviewUseCase;", "userInfoUseCase", "Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;", "view", "Ljp/co/mimevel/sliapp/android/presentation/topic/TopicPresenter$View;", "(Ljp/co/mimevel/sliapp/android/domain/usecases/TopicUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/messager/SharedFilePreviewUseCase;Ljp/co/mimevel/sliapp/android/domain/usecases/UserInfoUseCase;Ljp/co/mimevel/sliapp/android/presentation/topic/TopicPresenter$View;)V", "sharedFileModule", "Ljp/co/mimevel/sliapp/android/domain/module/messager/SharedFileModule;", "topicListModule", "Ljp/co/mimevel/sliapp/android/domain/module/TopicListModule;", "getTopicListModule", "getTopicThumbnail", "Lkotlinx/coroutines/Job;", "topic", "Ljp/co/mimevel/sliapp/android/domain/module/Topic;", "progressBar", "Landroid/widget/ProgressBar;", "thumbnailDescription", "Landroid/widget/TextView;", "initTopicThumbnail", "Lkotlin/Function1;", "Landroid/graphics/Bitmap;", "", "itemClick", "loadData", "onBindViewHolder", "topicItemView", "Ljp/co/mimevel/sliapp/android/presentation/topic/TopicPresenter$TopicItemView;", "position", "", "onDestroy", "TopicItemView", "View", "app_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class TopicPresenter {
   private Notice sharedFileModule;
   private TopicList topicListModule;
   private TopicUseCase topicUseCase;
   private final SharedFilePreviewUseCase sharedFilePreviewUseCase;
   private final UserInfoUseCase userInfoUseCase;
   private TopicPresenter.View view;

   public TopicPresenter(TopicUseCase topicUsecase, SharedFilePreviewUseCase sharedFilePreviewUseCase, UserInfoUseCase userInfoUseCase, TopicPresenter.View view) {
      Intrinsics.checkParameterIsNotNull(topicUsecase, "topicUsecase");
      Intrinsics.checkParameterIsNotNull(sharedFilePreviewUseCase, "sharedFilePreviewUseCase");
      Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
      this.topicUseCase = topicUsecase;
      this.sharedFilePreviewUseCase = sharedFilePreviewUseCase;
      this.userInfoUseCase = userInfoUseCase;
      this.view = view;
      ArrayList<Topic> topics = new ArrayList<>();
      this.topicListModule = new TopicList(topics);
   }

   public static final SharedFilePreviewUseCase access$getSharedFilePreviewUseCase$p(TopicPresenter presenter) {
      return presenter.sharedFilePreviewUseCase;
   }

   public static final TopicList access$getTopicListModule$p(TopicPresenter presenter) {
      return presenter.topicListModule;
   }

   public static final TopicUseCase access$getTopicUseCase$p(TopicPresenter presenter) {
      return presenter.topicUseCase;
   }

   public static final UserInfoUseCase access$getUserInfoUseCase$p(TopicPresenter presenter) {
      return presenter.userInfoUseCase;
   }

   public static final TopicPresenter.View access$getView$p(TopicPresenter presenter) {
      return presenter.view;
   }

   // Fails if the shared file module has not been assigned yet.
   public static final Notice getSharedFileModule$p(TopicPresenter presenter) {
      Notice module = presenter.sharedFileModule;
      if(module == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedFileModule");
      }

      return module;
   }

   public static final void setSharedFileModule$p(TopicPresenter presenter, Notice module) {
      presenter.sharedFileModule = module;
   }

   public static final void setTopicListModule$p(TopicPresenter presenter, TopicList module) {
      presenter.topicListModule = module;
   }

   public final TopicList getTopicListModule() {
      return this.topicListModule;
   }

   public final void setTopicListModule(TopicList module) {
      this.topicListModule = module;
   }

   public final TopicUseCase getTopicUseCase() {
      return this.topicUseCase;
   }

   public final UserInfoUseCase getUserInfoUseCase() {
      return this.userInfoUseCase;
   }

   public final SharedFilePreviewUseCase getSharedFilePreviewUseCase() {
      return this.sharedFilePreviewUseCase;
   }

   public final Notice getSharedFileModule() {
      return getSharedFileModule$p(this);
   }

   public final void setSharedFileModule(Notice module) {
      this.sharedFileModule = module;
   }

   public final TopicPresenter.View getView() {
      return this.view;
   }

   public final Job loadTopicThumbnail(Topic topic, ProgressBar progressBar, TextView thumbnailDescription, Function1<? super Bitmap, Unit> initTopicThumbnail) {
      Intrinsics.checkParameterIsNotNull(topic, "topic");
      Intrinsics.checkParameterIsNotNull(progressBar, "progressBar");
      Intrinsics.checkParameterIsNotNull(thumbnailDescription, "thumbnailDescription");
      Intrinsics.checkParameterIsNotNull(initTopicThumbnail, "initTopicThumbnail");
      return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TopicThumbnailCoroutine(this, topic, initTopicThumbnail, progressBar, thumbnailDescription, null));
   }

   public final void openOuterUrl(Topic topic) {
      Intrinsics.checkParameterIsNotNull(topic, "topic");
      TopicPresenter.View currentView = this.view;
      if(currentView != null) {
         currentView.gotoOuterURL(topic.getOuterURL());
      }

   }

   public final void onBindViewHolder(TopicPresenter.TopicItemView topicItemView, int position) {
      Intrinsics.checkParameterIsNotNull(topicItemView, "topicItemView");
      topicItemView.bind((Topic)this.topicListModule.getDataList().get(position));
   }

   public final Job loadData() {
      return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadDataCoroutine(this, null));
   }

   public final void onDestroy() {
      this.view = null;
   }

   @Metadata(
      bv = {1, 0, 3},
      d1 = {"\u0000\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&¨\u0006\n"},
      d2 = {"Ljp/co/mimevel/sliapp/android/presentation/topic/TopicPresenter$View;", "Ljp/co/mimevel/sliapp/android/presentation/base/ErrorHanding;", "gotoOuterURL", "", "outerURL", "", "showNoTopicData", "showTopicData", "topicListModule", "Ljp/co/mimevel/sliapp/android/domain/module/TopicListModule;", "app_release"},
      k = 1,
      mv = {1, 1, 15}
   )
   public interface View extends ErrorHanding {
      void gotoOuterURL(String outerURL);

      void showNoTopicData();

      void showTopicData(TopicList topicListModule);

      default void doOnErrorCompleted(ApiErrorType errorCode, String errorMessage, String errorDetail) {
         ErrorHandler.ErrorHandlerKt.dispatchErrorCompleted(this, errorCode, errorMessage, errorDetail, false, null, 16, null);
      }

      public static final class DefaultImpls {
         public static void hideError(TopicPresenter.View view) {
            ErrorHandler.DefaultImpls.onErrorHandled(view);
         }

         public static void showError(TopicPresenter.View view, ApiErrorType errorCode, String title, String message) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHandler.DefaultImpls.showErrorWithLoginRedirect(view, errorCode, title, message);
         }

         public static void showErrorCompleted(TopicPresenter.View view, ApiErrorType errorCode, String title, String message, boolean cancelable, Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHandler.DefaultImpls.dispatchErrorCompleted(view, errorCode, title, message, cancelable, closeButtonClicked);
         }

         public static void showErrorDetail(TopicPresenter.View view, ApiErrorType errorCode, String title, String message, String detail, boolean cancelable, boolean retryable, Function0<Unit> closeButtonClicked) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(closeButtonClicked, "closeButtonClicked");
            ErrorHandler.DefaultImpls.dispatchErrorCode(view, errorCode, title, message, detail, cancelable, retryable, closeButtonClicked);
         }

         public static void showErrorDialog(TopicPresenter.View view, ApiErrorType errorCode, String title, String message) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            ErrorHandler.DefaultImpls.showErrorWithRegisterFirstRedirect(view, errorCode, title, message);
         }

         public static void showMessage(TopicPresenter.View view, String message) {
            ErrorHandler.DefaultImpls.retry(view, message);
         }
      }
   }

   public interface TopicItemView {
      void bind(Topic topic);
   }
}
