package jp.co.mimevel.sliapp.android.presentation.line_cooperation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.presentation.click.ViewExtensionsKt;
import app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.R;
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0010 \n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0016B\u001b\u0012\u0014\u0010\u0003\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0012\u0004\u0012\u00020\u00060\u0004\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\n\u001a\u00020\u00062\u000e\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\fJ\b\u0010\r\u001a\u00020\u000eH\u0016J\u0018\u0010\u000f\u001a\u00020\u00062\u0006\u0010\u0010\u001a\u00020\u00022\u0006\u0010\u0011\u001a\u00020\u000eH\u0016J\u0018\u0010\u0012\u001a\u00020\u00022\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u000eH\u0016R\u0016\u0010\b\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0003\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0012\u0004\u0012\u00020\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017",
   d2 = {"Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/adapter/LinePersonInChargeAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Ljp/co/mimevel/sliapp/android/presentation/line_cooperation/adapter/LinePersonInChargeAdapter$LinePersonInChargeViewHolder;", "onClick", "Lkotlin/Function1;", "Ljp/co/mimevel/sliapp/android/domain/serverEntity/line/LinePersonInChargeServer;", "", "(Lkotlin/jvm/functions/Function1;)V", "linePersonInChargeList", "", "addData", "data", "", "getItemCount", "", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "LinePersonInChargeViewHolder", "app_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class LinePersonInChargeAdapter extends RecyclerView.Adapter<LinePersonInChargeAdapter.LinePersonInChargeViewHolder> {
   @Override
   public int getItemCount() {
      List<LinePersonInChargeServer> list = this.linePersonInChargeList;
      return list != null ? list.size() : 0;
   }

   public final void addData(List<LinePersonInChargeServer> data) {
      boolean isEmpty;
      if (data != null && !data.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty) {
         List<LinePersonInChargeServer> list = this.linePersonInChargeList;
         if (list != null) {
            list.clear();
         }

         list = this.linePersonInChargeList;
         if (list != null) {
            list.addAll(data);
         }

         this.notifyDataSetChanged();
      }

   }

   @Override
   public void onBindViewHolder(LinePersonInChargeAdapter.LinePersonInChargeViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      List<LinePersonInChargeServer> list = this.linePersonInChargeList;
      holder.bind(list != null ? list.get(position) : null, this.onClick);
   }

   @Override
   public LinePersonInChargeAdapter.LinePersonInChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_line_cooperation, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      return new LinePersonInChargeAdapter.LinePersonInChargeViewHolder(view);
   }

   @SuppressWarnings("unchecked")
   public LinePersonInChargeAdapter(Function1<? super LinePersonInChargeServer, Unit> onClick) {
      super();
      Intrinsics.checkParameterIsNotNull(onClick, "onClick");
      this.onClick = (Function1<LinePersonInChargeServer, Unit>) onClick;
      this.linePersonInChargeList = new ArrayList<>();
   }

   private final Function1<LinePersonInChargeServer, Unit> onClick;
   private List<LinePersonInChargeServer> linePersonInChargeList;

   public static final class LinePersonInChargeViewHolder extends RecyclerView.ViewHolder {
      // Maps a manager number to its planner avatar; any other number gets the first avatar.
      private final int avatarResIdFor(int managerNumber) {
         int resId = R.drawable.ic_avatar_planner_1;
         switch (managerNumber) {
         case 1:
            resId = R.drawable.ic_avatar_planner_1;
            break;
         case 2:
            resId = R.drawable.ic_avatar_planner_3;
            break;
         case 3:
            resId = R.drawable.ic_avatar_planner_4;
            break;
         case 4:
            resId = R.drawable.ic_avatar_planner_2;
         }

         return resId;
      }

      public final void bind(LinePersonInChargeServer linePersonInChargeServer, Function1<? super LinePersonInChargeServer, Unit> onClick) {
         Intrinsics.checkParameterIsNotNull(onClick, "onClick");
         View view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         ImageView avatarView = (ImageView) view.findViewById(ViewIds.ivAvatar);
         String managerNo;
         Integer managerNumber;
         int number;
         if (linePersonInChargeServer != null && (managerNo = linePersonInChargeServer.getManagerNo()) != null
               && (managerNumber = StringsKt.toIntOrNull(managerNo)) != null) {
            number = managerNumber;
         } else {
            number = 0;
         }

         avatarView.setImageResource(this.avatarResIdFor(number));
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         LinearLayout itemLayout = (LinearLayout) view.findViewById(ViewIds.llItem);
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         itemLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(),
               linePersonInChargeServer != null && !"1".equals(linePersonInChargeServer.getLineRegistered()) ? R.color.colorWhite : R.color.colorSolidInputMessage));
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         TextView lineRegisteredView = (TextView) view.findViewById(ViewIds.tvLineRegistered);
         Intrinsics.checkExpressionValueIsNotNull(lineRegisteredView, "itemView.tvLineRegistered");
         lineRegisteredView.setVisibility(linePersonInChargeServer != null && !"1".equals(linePersonInChargeServer.getLineRegistered()) ? 4 : 0);
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         TextView managerNameView = (TextView) view.findViewById(ViewIds.tvManagerName);
         Intrinsics.checkExpressionValueIsNotNull(managerNameView, "itemView.tvManagerName");
         managerNameView.setText(TextUtil.toStringOrEmpty(linePersonInChargeServer != null ? linePersonInChargeServer.getManagerName() : null));
         view = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
         ViewExtensionsKt.setSafeOnClickListener(view, new ItemClickListener(linePersonInChargeServer, onClick));
      }

      public LinePersonInChargeViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      }
   }
}
