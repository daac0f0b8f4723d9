/*
 * Turns a list of InformationEntity into an InformationList holding one LinkContents per entity,
 * in input order. Each entry resolves its application function to an InformationType and its link
 * contents code to a LinkType. Publish date and publish status are not carried over.
 */
package app.mapper.entity;

import app.entity.InformationEntity;
import app.model.info.InformationList;
import app.model.info.InformationType;
import app.model.info.LinkContents;
import app.model.info.LinkType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InformationListMapper {
    public InformationListMapper() {
        super();

    }

    public final InformationList map(List<InformationEntity> informationEntityList) {
        Intrinsics.checkParameterIsNotNull(informationEntityList, "informationEntityList");
        // An empty input gives an InformationList around an empty list.
        ArrayList<LinkContents> linkContentsList = new ArrayList<>();
        for (InformationEntity informationEntity : informationEntityList) {
            InformationType informationType = InformationType.Companion.fromValue(informationEntity.getApplicationFunction());
            Integer linkId = informationEntity.getInformationId();
            Boolean importance = informationEntity.getImportance();
            String informationContents = informationEntity.getInformationContents();
            Integer linkContents = informationEntity.getLinkContents();
            // A null link contents code ends the whole mapping with a NullPointerException, so no
            // partial list is returned.
            if (linkContents == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // LinkType.fromValue receives the unboxed code only after the null check above has
            // passed.
            LinkType linkType = LinkType.Companion.fromValue(linkContents);
            Boolean newFlag = informationEntity.getNewFlag();
            String outerURL = informationEntity.getOuterURL();
            String publishDateString = informationEntity.getPublishDateString();
            String title = informationEntity.getTitle();
            // The title goes last and publishDateString just before it, matching the LinkContents
            // constructor's positional order.
            linkContentsList.add(new LinkContents(informationType, linkId, importance, informationContents, linkType, newFlag, outerURL, publishDateString, title));
        }
        return new InformationList(linkContentsList);
    }
}
