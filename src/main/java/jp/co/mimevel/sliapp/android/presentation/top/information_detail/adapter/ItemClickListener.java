/*
 * One-argument Kotlin function used as a click handler. Invoking it with a View passes the
 * LinkContents it was built with to the enclosing InformationAdapter's listener through
 * onItemClick, then returns Unit.
 */
package jp.co.mimevel.sliapp.android.presentation.top.information_detail.adapter;

import android.view.View;

import app.model.info.LinkContents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickListener extends Lambda implements Function1 {
   final InformationAdapter.ViewHolder holder;
   final LinkContents linkContents;

   ItemClickListener(InformationAdapter.ViewHolder holder, LinkContents linkContents) {
      // The arity of 1 matches the single View argument that invoke receives.
      super(1);
      this.holder = holder;
      this.linkContents = linkContents;
   }

   @Override
   public Object invoke(Object view) {
      this.onClick((View)view);
      return Unit.INSTANCE;
   }

   public final void onClick(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Reaches the adapter through the holder's outer-instance reference and the adapter's static
      // accessor.
      InformationAdapter.access$getListener$p(this.holder.this$0).onItemClick(this.linkContents);
   }
}
