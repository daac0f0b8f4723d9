/*
 * Orders items by the wrapped comparator and breaks ties by each entity's plattlEp, ascending, so
 * equal primary keys still sort predictably.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia;

import app.entity.AppcopEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FallbackComparator<T>
  implements Comparator<T>
{
  final Comparator comparator;
  
  public FallbackComparator(Comparator comparator)
  {
    this.comparator = comparator;
  }
  
  @Override
  public final int compare(T first, T second)
  {
    int result = comparator.compare(first, second);
    if (result == 0) {
      // Both items must be AppcopEntity or the cast throws; compareValues puts a null plattlEp
      // first.
      return ComparisonsKt.compareValues(((AppcopEntity)first).getPlattlEp(), ((AppcopEntity)second).getPlattlEp());
    }
    return result;
  }
}
