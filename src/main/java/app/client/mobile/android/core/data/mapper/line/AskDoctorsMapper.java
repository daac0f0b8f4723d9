/*
 * Wraps the location of an AskDoctorsServerEntity in an AskDoctorsEntity after passing it through
 * TextUtil.toText; a null entity throws first.
 */
package app.client.mobile.android.core.data.mapper.line;

import app.entity.AskDoctorsEntity;

import app.util.TextUtil;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity;

public final class AskDoctorsMapper
{
    public final AskDoctorsEntity toLocation(AskDoctorsServerEntity askDoctorsServerEntity)
    {
        Intrinsics.checkParameterIsNotNull(askDoctorsServerEntity, "askDoctorsServerEntity");
        // Only the toText result is stored, never the raw location.
        String location = TextUtil.toText(askDoctorsServerEntity.getLocation());
        return new AskDoctorsEntity(location);
    }
}
