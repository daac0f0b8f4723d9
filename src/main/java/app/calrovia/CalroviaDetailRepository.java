/*
 * Guards calls to a detail data source: each public method rejects null string keys, then forwards
 * all four arguments unchanged and returns the data source's response as is. The repository holds
 * no state beyond the injected source, so its results depend wholly on that source.
 */
package app.calrovia;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class CalroviaDetailRepository {

    private final CalroviaDetailDataSource dataSource;

    public CalroviaDetailRepository(CalroviaDetailDataSource calroviaDetailDataSource) {
        Intrinsics.checkParameterIsNotNull(calroviaDetailDataSource, "calroviaDetailDataSource");
        dataSource = calroviaDetailDataSource;
    }

    /**
     * The int sequence number is a primitive and needs no check; a null string key fails with an
     * exception naming that parameter before the data source is reached.
     */
    public final ResponseServerEntity<String> fetchCalroviaDetail(String loginid, String ownhdlclnId, int lipseqNo, String appcopNo) {
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        return dataSource.fetchCalroviaDetail(loginid, ownhdlclnId, lipseqNo, appcopNo);
    }

    /**
     * Same null rules as fetchCalroviaDetail; only the delegated call differs.
     */
    public final ResponseServerEntity<String> fetchCalroviaDetailData(String loginid, String ownhdlclnId, int lipseqNo, String appcopNo) {
        Intrinsics.checkParameterIsNotNull(loginid, "loginid");
        Intrinsics.checkParameterIsNotNull(ownhdlclnId, "ownhdlclnId");
        Intrinsics.checkParameterIsNotNull(appcopNo, "appcopNo");
        return dataSource.fetchCalroviaDetailData(loginid, ownhdlclnId, lipseqNo, appcopNo);
    }
}
