/*
 * Null-checks the three string keys of a calrovia list request before forwarding it, and passes
 * count reads and writes through without keeping a copy.
 */
package app.calrovia;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Delegates the calrovia fetch and the count storage to a single data source.
 */
public final class CalroviaRepository {

    /**
     * Set only in the constructor and shared by all three methods.
     */
    private CalroviaDataSource dataSource;

    public CalroviaRepository(CalroviaDataSource calroviaDataSource) {
        Intrinsics.checkParameterIsNotNull(calroviaDataSource, "calroviaDataSource");
        dataSource = calroviaDataSource;
    }

    public final ResponseServerEntity<CalroviaServerEntity> fetchCalrovia(String loginid, String appClientId, String hdliclId) {
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        Intrinsics.checkParameterIsNotNull(appClientId, "appClientId");
        Intrinsics.checkParameterIsNotNull(hdliclId, "hdliclId");
        return dataSource.fetchCalrovia(loginid, appClientId, hdliclId);
    }

    /**
     * Returns whatever the data source holds at the moment, so a setCount made by another holder
     * of the same source is seen here too.
     */
    public final int getCount() {
        return dataSource.getCount();
    }

    public final void setCount(int count) {
        dataSource.setCount(count);
    }

}
