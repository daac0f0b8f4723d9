/*
 * Describes one link entry: its InformationType, an id, visibility, title, LinkType, an external
 * flag, URL, label and description. It is Serializable so it can travel inside InformationList. No
 * argument is checked, so any field may be null.
 */
package app.model.info;

import java.io.Serializable;

public final class LinkContents implements Serializable {
    private final InformationType entity;
    private final Integer linkId;
    private final Boolean visible;
    private final String title;
    private final LinkType linkType;
    private final Boolean external;
    private final String url;
    private final String label;
    private final String description;

    public LinkContents(InformationType entity, Integer topicId, Boolean visible, String title, LinkType linkType, Boolean external, String url, String label, String description) {
        this.entity = entity;
        // The constructor's topicId argument is stored as linkId; neither linkId nor visible is
        // read by any getter here.
        this.linkId = topicId;
        this.visible = visible;
        this.title = title;
        this.linkType = linkType;
        this.external = external;
        this.url = url;
        this.label = label;
        this.description = description;
    }

    public final InformationType getEntity() {
        return this.entity;
    }

    public final String getTitle() {
        return this.title;
    }

    public final LinkType getLinkType() {
        return this.linkType;
    }

    public final Boolean getExternal() {
        return this.external;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDescription() {
        return this.description;
    }
}
