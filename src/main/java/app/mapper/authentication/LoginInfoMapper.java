/*
 * Builds the LoginModule from the first LoginEntity of a login result and adds a chat room ID
 * derived from the customer number. Service settings are merged: the values held by
 * LoginInfoSingleton's current module form the base, and each non-null value in the new entity
 * replaces its counterpart. A login that omits a setting therefore keeps the earlier one. Entities
 * after the first are ignored.
 */
package app.mapper.authentication;

import app.entity.LoginEntity;
import app.login.LoginModule;
import app.util.CryptoUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.mimevel.sliapp.android.presentation.login.service.LoginInfoSingleton;

public final class LoginInfoMapper {
    public LoginInfoMapper() {
        super();
    }

    public final LoginModule map(List<LoginEntity> loginEntityList) {
        Intrinsics.checkParameterIsNotNull(loginEntityList, "loginEntityList");

        // An empty list throws here before any other work is done; every later read also uses
        // index 0.
        String customerNumber = loginEntityList.get(0).getCstNm();
        String chatRoomId = null;
        if (customerNumber != null) {
            // A non-numeric cstNm throws NumberFormatException and no module is built. A null
            // cstNm skips this block and leaves chatRoomId null.
            long longCstNm = Long.parseLong(customerNumber);
            CryptoUtil cryptoUtil = new CryptoUtil();
            // CryptoUtil.createHashIds takes the parsed number and a constant string. Its result
            // goes to LoginModule between hdliclId and modelChangeFg.
            chatRoomId = cryptoUtil.createHashIds(longCstNm, "CHATROOM_SECRET_PLACEHOLDER");
        }

        // the current login module is read once for each value taken from it
        LoginModule botLoginModule;
        LoginModule hubPathLoginModule;
        LoginModule hubConnectionLoginModule;
        // Bot subscription and both notification hub values start from the login module
        // LoginInfoSingleton already holds, each null when it holds none.
        LoginModule loginModule = new LoginModule(loginEntityList.get(0).getCstNm(),
                loginEntityList.get(0).getCstNmKana(), loginEntityList.get(0).getPcm(),
                loginEntityList.get(0).getMbm(), loginEntityList.get(0).getUsrId(),
                loginEntityList.get(0).getAppClnId(), loginEntityList.get(0).getAppMilAd(),
                loginEntityList.get(0).getSenSudFg(), loginEntityList.get(0).getCsmWebFg(),
                loginEntityList.get(0).getHdliclId(), chatRoomId,
                loginEntityList.get(0).getModelChangeFg(),
                (botLoginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule()) != null
                        ? botLoginModule.getBotSubscription() : null,
                (hubPathLoginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule()) != null
                        ? hubPathLoginModule.getNotificationHubPath() : null,
                (hubConnectionLoginModule = LoginInfoSingleton.Companion.getInstance().getLoginModule()) != null
                        ? hubConnectionLoginModule.getNotificationHubConnectionString() : null,
                loginEntityList.get(0).getAppEtrST(),
                loginEntityList.get(0).getAskDoctorsUseFlg());
        // Settings that come with this login replace the held ones
        LoginEntity loginEntity = loginEntityList.get(0);
        // Example: the held module has hub path "A", the entity's hub path is null, and the
        // entity's subscription is "B". The result keeps path "A" and takes subscription "B".
        if (loginEntity.getBotSubscription() != null) {
            loginModule.setBotSubscription(loginEntity.getBotSubscription());
        }
        if (loginEntity.getNotificationHubPath() != null) {
            loginModule.setNotificationHubPath(loginEntity.getNotificationHubPath());
        }
        if (loginEntity.getNotificationHubConnectionString() != null) {
            loginModule.setNotificationHubConnectionString(loginEntity.getNotificationHubConnectionString());
        }
        return loginModule;
    }
}
