/*
 * Action for the confirming button of the delete popup built by DeleteMessageClickListener. It
 * shows the activity indicator, then asks the presenter to delete the popup's message.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import app.util.ActivityIndicatorUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteConfirmAction extends Lambda implements Function0 {
   final DeleteMessageClickListener owner;

   DeleteConfirmAction(DeleteMessageClickListener listener) {
      super(0);
      this.owner = listener;
   }

   @Override
   public Object invoke() {
      this.deleteMessage();
      return Unit.INSTANCE;
   }

   public final void deleteMessage() {
      // The owning listener supplies the activity used both for the indicator and as the first
      // argument of deleteMessage.
      ActivityIndicatorUtil.Companion.getInstance().show(this.owner.activity);
      MessengerPresenter presenter = this.owner.activity.getPresenter();
      MessengerActivity activity = this.owner.activity;
      // The message id is read when the button is pressed, not when the popup was opened.
      presenter.deleteMessage(activity, activity.getPopupMessageId());
   }
}
