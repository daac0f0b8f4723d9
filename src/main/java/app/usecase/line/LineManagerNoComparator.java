/*
 * Wraps another comparator and breaks its ties by comparing the manager numbers of
 * LinePersonInChargeServer items as integers.
 */
package app.usecase.line;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeServer;

public final class LineManagerNoComparator<T> implements Comparator<T> {
    final Comparator comparator;

    public LineManagerNoComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T o1, T o2) {
        int lastCompare = comparator.compare(o1, o2);
        if (lastCompare == 0) {
            // The casts require T to be LinePersonInChargeServer, and a manager number that is not
            // a whole number makes parseInt throw NumberFormatException. Comparing as ints puts
            // "9" before "10", the reverse of string order.
            int managerNo1 = Integer.parseInt(((LinePersonInChargeServer) o1).getManagerNo());
            int managerNo2 = Integer.parseInt(((LinePersonInChargeServer) o2).getManagerNo());
            return ComparisonsKt.compareValues(managerNo1, managerNo2);
        }
        return lastCompare;
    }
}
