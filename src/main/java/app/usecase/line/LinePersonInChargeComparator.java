/*
 * Orders LinePersonInChargeServer items by their lineRegistered strings using Kotlin's
 * compareValues, which puts null before any non-null value and otherwise uses natural String
 * order.
 */
package app.usecase.line;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;

public final class LinePersonInChargeComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        // The casts mean T must be LinePersonInChargeServer, or compare throws ClassCastException.
        String lineRegistered1 = ((LinePersonInChargeServer) o1).getLineRegistered();
        String lineRegistered2 = ((LinePersonInChargeServer) o2).getLineRegistered();
        return ComparisonsKt.compareValues(lineRegistered1, lineRegistered2);
    }
}
