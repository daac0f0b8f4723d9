/*
 * Controls acceptance of updated terms. The checkbox becomes clickable only after the view reports
 * that the scroll has reached the very end, and later checkbox changes are passed back to the
 * view. The next button stores the given terms version through UserInfoUseCase before telling the
 * view to move on. onConfirmed clears the login and drops the view, after which every view call in
 * this class is skipped by its null check.
 */
package jp.co.mimevel.sliapp.android.presentation.term.usage_contract_updated;

import app.domain.usecase.UserInfoUseCase;

import kotlin.jvm.internal.Intrinsics;

/**
 * 利用規約更新画面のプレゼンター: 最後までスクロールしてチェックすると次へ進め、同意したバージョンを保存する。
 */
public final class UsageContractUpdatedPresenter {
   private UsageContractUpdatedPresenter.View view;
   private final UserInfoUseCase userInfoUseCase;

   public UsageContractUpdatedPresenter(UsageContractUpdatedPresenter.View view, UserInfoUseCase userInfoUseCase) {
      // A null use case throws at construction. The view may be null.
      Intrinsics.checkParameterIsNotNull(userInfoUseCase, "userInfoUseCase");
      this.view = view;
      this.userInfoUseCase = userInfoUseCase;
   }

   /**
    * Bottom edge of the visible area against the content height; the checkbox unlocks only at the
    * very end.
    */
   public final void onScrollChanged(int scrollBottom, int contentHeight) {
      // The positions must match exactly. A bottom of 1999 against a height of 2000 unlocks
      // nothing, and nothing in this class locks the checkbox again once it is unlocked.
      if (scrollBottom == contentHeight && this.view != null) {
         this.view.setTermsCheckboxClickable();
      }
   }

   public final void onCheckboxChanged(boolean isChecked) {
      if (this.view == null) {
         return;
      }
      if (isChecked) {
         this.view.checkBoxChecked();
      } else {
         this.view.checkBoxNotChecked();
      }
   }

   /**
    * Makes the next button inactive, so a second tap does nothing while the next screen opens.
    */
   public final void prepareNext() {
      if (this.view != null) {
         this.view.checkBoxNotChecked();
      }
   }

   /**
    * 同意した規約のバージョンを保存して次の画面へ
    */
   public final void onNextClicked(int termsVersion) {
      // The version is saved even when the view is already gone.
      this.userInfoUseCase.saveRetryCount(termsVersion);
      if (this.view != null) {
         this.view.usageContractNextButtonClicked();
      }
   }

   public final void onBackPressed() {
      if (this.view != null) {
         this.view.setBack();
      }
   }

   /**
    * 同意せずに戻った: ログインのセッションを終える
    */
   public final void onConfirmed() {
      // The login is cleared before the view is dropped. After this, the presenter never calls the
      // view again.
      this.userInfoUseCase.clearLogin();
      this.view = null;
   }

   public interface View {
      void checkBoxChecked();

      void checkBoxNotChecked();

      void setBack();

      void setTermsCheckboxClickable();

      void usageContractNextButtonClicked();
   }
}
