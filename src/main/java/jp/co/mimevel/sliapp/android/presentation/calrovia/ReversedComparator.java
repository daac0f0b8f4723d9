/*
 * Sorts AppcopEntity items with the largest appcopTs first, by passing second before first to
 * compareValues.
 */
package jp.co.mimevel.sliapp.android.presentation.calrovia;

import app.entity.AppcopEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReversedComparator<T>
  implements Comparator<T>
{
  @Override
  public final int compare(T first, T second)
  {
    return ComparisonsKt.compareValues(((AppcopEntity)second).getAppcopTs(), ((AppcopEntity)first).getAppcopTs());
  }
}
