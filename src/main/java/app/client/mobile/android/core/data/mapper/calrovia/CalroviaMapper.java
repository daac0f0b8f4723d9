/*
 * Turns a CalroviaServerEntity into an AppcopEntity by reading thirteen server fields, six of them
 * boolean flags, and passing them unchanged and by position to the AppcopEntity constructor; the
 * mapper keeps no state.
 */
package app.client.mobile.android.core.data.mapper.calrovia;

import app.entity.AppcopEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaServerEntity;

public final class CalroviaMapper
{
    public final AppcopEntity toCalrovia(CalroviaServerEntity calroviaServerEntity)
    {
        // A null server entity throws here, before any getter runs.
        Intrinsics.checkParameterIsNotNull(calroviaServerEntity, "calroviaServerEntity");
        String ownhdlclnId = calroviaServerEntity.getOwnhdlclnId();
        int lipseqNo = calroviaServerEntity.getLipseqNo();
        String appcopNo = calroviaServerEntity.getAppcopNo();
        String plattlEp = calroviaServerEntity.getPlattlEp();
        boolean lipfaeFg = calroviaServerEntity.getLipfaeFg();
        boolean extyeablcFg = calroviaServerEntity.getExtyeablcFg();
        boolean extprpbalFg = calroviaServerEntity.getExtprpbalFg();
        boolean emgyeablcFg = calroviaServerEntity.getEmgyeablcFg();
        boolean emgprpbalFg = calroviaServerEntity.getEmgprpbalFg();
        boolean cnffnsFg = calroviaServerEntity.getCnffnsFg();
        String appcopTsDisplay = calroviaServerEntity.getAppcopTsDisplay();
        String appcopTs = calroviaServerEntity.getAppcopTs();
        String hdlId = calroviaServerEntity.getHdlId();
        // The six booleans travel by position, so swapping two of them here would silently swap
        // flags on the entity without any compile error.
        return new AppcopEntity(ownhdlclnId, lipseqNo, appcopNo, plattlEp, lipfaeFg, extyeablcFg, extprpbalFg, emgyeablcFg, emgprpbalFg, cnffnsFg, appcopTsDisplay, appcopTs, hdlId);
    }
}
