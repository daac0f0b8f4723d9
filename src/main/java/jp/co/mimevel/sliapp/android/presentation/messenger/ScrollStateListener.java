/*
 * Scroll listener for the message list. It hides the list and advances the activity's index once,
 * when the list starts settling while the index is 2. Every other scroll-state change makes the
 * list visible again.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
   final MessengerActivity activity;

   ScrollStateListener(MessengerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // A null RecyclerView throws here, before the base class is told about the state change.
      Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
      super.onScrollStateChanged(recyclerView, newState);
      // 慣性スクロール中かつ index が 2 のときだけ一覧を隠して index を進める
      if (newState == 2 && this.activity.getIndex() == 2) {
         RecyclerView messageList = (RecyclerView)this.activity._$_findCachedViewById(ViewIds.messageList);
         Intrinsics.checkExpressionValueIsNotNull(messageList, "messageList");
          messageList.setVisibility(View.INVISIBLE);
          MessengerActivity activity = this.activity;
          // Example: index 2 and settling hides the list and sets index 3. The next state change,
          // now with index 3, takes the else branch and shows the list again.
          activity.setIndex(activity.getIndex() + 1);
      } else {
          RecyclerView messageList = (RecyclerView)this.activity._$_findCachedViewById(ViewIds.messageList);
          Intrinsics.checkExpressionValueIsNotNull(messageList, "messageList");
          messageList.setVisibility(View.VISIBLE);
      }
   }
}
