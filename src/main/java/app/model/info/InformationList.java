/*
 * A Serializable wrapper around a required list of LinkContents entries, returned by reference
 * from its getter.
 */
package app.model.info;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class InformationList implements Serializable {
    private List<LinkContents> informationList;

    public InformationList(List<LinkContents> informationList) {
        Intrinsics.checkParameterIsNotNull(informationList, "informationList");
        this.informationList = informationList;
    }

    public final List<LinkContents> getInformationList() {
        return this.informationList;
    }
}
