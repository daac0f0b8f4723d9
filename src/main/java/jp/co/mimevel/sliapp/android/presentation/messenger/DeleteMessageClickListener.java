/*
 * Click handler that opens a confirmation popup before deleting a message. The confirming button
 * runs DeleteConfirmAction, which does the deleting. The other button runs the shared no-op
 * DeleteCancelAction.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.app.Activity;
import android.view.View;

import app.util.PopupUtil;
import jp.co.mimevel.sliapp.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class DeleteMessageClickListener implements View.OnClickListener {
   final MessengerActivity activity;

   DeleteMessageClickListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PopupUtil popupUtil = PopupUtil.Companion.getInstance();
      MessengerActivity context = this.activity;
      // The prompt text comes from the chat_popup_holding_message_delete_option string resource of
      // the activity.
      String message = ((Activity)context).getString(R.string.chat_popup_holding_message_delete_option);
      // If getString returned null, this throws before any popup is shown. The popup below gets
      // DeleteConfirmAction, built with this listener so it can reach the activity, and passes
      // null as the last argument.
      Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.chat_…ng_message_delete_option)");
      //削除確認ポップアップ出力
      popupUtil.showWithButtons((Activity)context, message, "はい", (Function0)(new DeleteConfirmAction(this)), "いいえ", (Function0)DeleteCancelAction.instance, null);
   }
}
