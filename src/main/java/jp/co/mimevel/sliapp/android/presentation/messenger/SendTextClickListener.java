/*
 * One-argument Kotlin click callback that reads the text in the activity's message input field and
 * passes it to the presenter's sendText. Only the field's contents matter; the clicked view is
 * used just for the null check.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import app.resources.ViewIds;
import jp.co.mimevel.sliapp.android.presentation.view.TextInputEditTextNoAutoFill;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SendTextClickListener extends Lambda implements Function1 {
   final MessengerActivity activity;

   SendTextClickListener(MessengerActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      this.sendMessage((View)value);
      return Unit.INSTANCE;
   }

   public final void sendMessage(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The cached view must be a TextInputEditTextNoAutoFill, or the cast throws
      // ClassCastException. A missing view fails the null check on the next line.
      AppCompatEditText txtMessage = (TextInputEditTextNoAutoFill)this.activity._$_findCachedViewById(ViewIds.txtMessage);
      Intrinsics.checkExpressionValueIsNotNull(txtMessage, "txtMessage");
      // String.valueOf turns the Editable into its text. Because the Object overload is chosen, a
      // null Editable would become the string "null".
      String text = String.valueOf(txtMessage.getText());
      this.activity.getPresenter().sendText(text);
   }
}
