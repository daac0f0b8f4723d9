package jp.co.mimevel.sliapp.android.presentation.calrovia.adapter;

import android.view.View;

import app.plan.PlanData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler built per bound item; it keeps the calrovia shown in that row, so a click opens that
 * item.
 */
final class CalroviaItemClickListener
  extends Lambda
  implements Function1
{
  final CalroviaListAdapter.ViewHolder viewHolder;
  final PlanData calrovia;
  
  CalroviaItemClickListener(CalroviaListAdapter.ViewHolder viewHolder, PlanData calrovia)
  {
    // Arity 1: the function takes the clicked View as its only argument.
    super(1);
    this.viewHolder = viewHolder;
    this.calrovia = calrovia;
  }
  
  @Override
  public Object invoke(Object it)
  {
    onClick((View) it);
    return Unit.INSTANCE;
  }
  
  public final void onClick(View it)
  {
    // Sends the click to the adapter's presenter, which picks the graph type and opens the detail
    // screen.
    CalroviaListAdapter.access$getPresenter$p(viewHolder.this$0).itemClick(calrovia);
  }
}
