/*
 * Converts a LoginServerEntity that may be null into a LoginEntity, so a login response without a
 * body still gives an entity. With a null input every field is null except askDoctorsUseFlg, which
 * becomes false. Service settings are copied only from a real entity.
 */
package app.mapper.authentication;

import app.entity.LoginEntity;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.LoginServerEntity;

public final class LoginEntityMapper {
    public LoginEntityMapper() {
        super();
    }

    public final LoginEntity map(LoginServerEntity entity) {
        // Each getter is guarded, so a null entity gives null fields instead of throwing.
        String setCstNm = entity != null ? entity.getCstNm() : null;
        String setCstNmKana = entity != null ? entity.getCstNmKana() : null;
        String setPcm = entity != null ? entity.getPcm() : null;
        String setMbm = entity != null ? entity.getMbm() : null;
        String setUsrId = entity != null ? entity.getUsrId() : null;
        String setAppClnId = entity != null ? entity.getAppClnId() : null;
        String setAppMilAd = entity != null ? entity.getAppMilAd() : null;
        String setSenSudFg = entity != null ? entity.getSenSudFg() : null;
        String setCsmWebFg = entity != null ? entity.getCsmWebFg() : null;
        String setHdliclId = entity != null ? entity.getHdliclId() : null;
        Boolean setModelChangeFg = entity != null ? entity.getModelChangeFg() : null;
        String setAppEtrST = entity != null ? entity.getAppEtrST() : null;
        Boolean setAskDoctorsUseFlg = entity != null ? entity.getAskDoctorsUseFlg() : null;
        // A missing flag becomes false. For example, a null entity or a null flag gives false, so
        // LoginEntity never receives null here.
        if (setAskDoctorsUseFlg == null) {
            setAskDoctorsUseFlg = false;
        }
        LoginEntity loginEntity = new LoginEntity(setCstNm, setCstNmKana, setPcm, setMbm, setUsrId, setAppClnId, setAppMilAd, setSenSudFg, setCsmWebFg, setHdliclId, setModelChangeFg, setAppEtrST, setAskDoctorsUseFlg);
        // Bot subscription and both notification hub values are set after construction. With a
        // null entity they are skipped, and the LoginEntity keeps whatever values it starts with.
        if (entity != null) {
            loginEntity.setServiceSettings(entity.getBotSubscription(), entity.getNotificationHubPath(),
                    entity.getNotificationHubConnectionString());
        }
        return loginEntity;
    }
}
