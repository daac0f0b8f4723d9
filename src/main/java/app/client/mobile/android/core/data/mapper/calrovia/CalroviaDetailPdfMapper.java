/*
 * Turns the server's PDF detail into the app-side CalroviaDetailPdfEntity; the mapper keeps no
 * state, so one instance can serve every call.
 */
package app.client.mobile.android.core.data.mapper.calrovia;

import app.entity.CalroviaDetailPdfEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaDetailPdfServerEntity;

public final class CalroviaDetailPdfMapper
{
    /**
     * Copies title and content of the server PDF detail into a CalroviaDetailPdfEntity without
     * change.
     */
    public final CalroviaDetailPdfEntity toCalroviaDetailPdf(CalroviaDetailPdfServerEntity calroviaDetailPdfServerEntity)
    {
        // A null argument is rejected here with an exception naming the parameter, before either
        // getter runs.
        Intrinsics.checkParameterIsNotNull(calroviaDetailPdfServerEntity, "calroviaDetailPdfServerEntity");
        String title = calroviaDetailPdfServerEntity.getTitle();
        String content = calroviaDetailPdfServerEntity.getContent();
        return new CalroviaDetailPdfEntity(title, content);
    }
}
