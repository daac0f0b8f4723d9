/*
 * Copies an InformationServerEntity field by field into an InformationEntity with no conversion or
 * defaults. The resulting entities are what InformationListMapper takes as input.
 */
package app.mapper.entity;

import app.entity.InformationEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.InformationServerEntity;

public final class InformationEntityMapper {
    public InformationEntityMapper() {
        super();
    }

    public final InformationEntity map(InformationServerEntity serverEntity) {
        Intrinsics.checkParameterIsNotNull(serverEntity, "serverEntity");
        // There are eleven positional arguments: applicationFunction, id, importance, contents,
        // link contents, new flag, outer URL, publish date, its string form, publish status, then
        // title. Keep them in step with the InformationEntity constructor.
        return new InformationEntity(serverEntity.getApplicationFunction(),
                serverEntity.getId(),
                serverEntity.getImportance(),
                serverEntity.getInformationContents(),
                serverEntity.getLinkContents(),
                serverEntity.getNew(),
                serverEntity.getOuterURL(),
                serverEntity.getPublishDate(),
                serverEntity.getPublishDateString(),
                serverEntity.getPublishStatus(),
                serverEntity.getTitle());
    }
}
