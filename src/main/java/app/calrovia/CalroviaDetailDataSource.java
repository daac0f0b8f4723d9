/*
 * Declares two detail lookups that take the same four keys and return a server response wrapping a
 * string payload.
 */
package app.calrovia;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public interface CalroviaDetailDataSource {
    ResponseServerEntity<String> fetchCalroviaDetail(String loginId, String ownhdlclnId, int lipseqNo, String appcopNo);

    ResponseServerEntity<String> fetchCalroviaDetailData(String loginId, String ownhdlclnId, int lipseqNo, String appcopNo);
}
