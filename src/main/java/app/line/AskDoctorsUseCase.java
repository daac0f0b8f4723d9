package app.line;

import e.f.b.k;

import jp.co.mimevel.sliapp.android.domain.serverEntity.line.AskDoctorsServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * Use case that forwards ask doctors requests; its field is not final.
 */
public final class AskDoctorsUseCase {

    private AskDoctorsDataSource dataSource;

    public AskDoctorsUseCase(AskDoctorsDataSource askDoctorsDataSource) {
        k.b(askDoctorsDataSource, "askDoctorsDataSource");
        this.dataSource = askDoctorsDataSource;
    }

    /**
     * Both strings go to k.b, then to the data source in the same order.
     */
    public final ResponseServerEntity<AskDoctorsServerEntity> askDoctors(String appClnId, String buttonType) {
        k.b(appClnId, "appClnId");
        k.b(buttonType, "buttonType");
        return dataSource.askDoctors(appClnId, buttonType);
    }
}
