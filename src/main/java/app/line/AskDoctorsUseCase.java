/*
 * Asks doctors by passing a client id and a button type to a data source fixed at construction. A
 * null in either argument throws before the data source is reached, and appClnId is checked first.
 * buttonType is passed on as plain text with no check of its value, and the response is returned
 * as received.
 */
package app.line;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

public final class AskDoctorsUseCase {

    private AskDoctorsDataSource dataSource;

    public AskDoctorsUseCase(AskDoctorsDataSource askDoctorsDataSource) {
        Intrinsics.checkParameterIsNotNull(askDoctorsDataSource, "askDoctorsDataSource");
        this.dataSource = askDoctorsDataSource;
    }

    /**
     * Both strings go to Intrinsics.checkParameterIsNotNull, then to the data source in the same order.
     */
    public final ResponseServerEntity<AskDoctorsServerEntity> askDoctors(String appClnId, String buttonType) {
        Intrinsics.checkParameterIsNotNull(appClnId, "appClnId");
        Intrinsics.checkParameterIsNotNull(buttonType, "buttonType");
        return dataSource.askDoctors(appClnId, buttonType);
    }
}
