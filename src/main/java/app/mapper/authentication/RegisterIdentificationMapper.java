package app.mapper.authentication;

import app.entity.LoginEntity;

import auth.register.RegisterIdentificationModule;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RegisterIdentificationMapper {
    public RegisterIdentificationMapper() {
        super();

    }

    /**
     * Only the first entity is used, so an empty list throws; the module takes invite and web
     * service values first, then app client id, pcm, mbm, and the name kana last.
     */
    public final RegisterIdentificationModule map(List<LoginEntity> loginEntityList, String registerIdentificationInvite,
                                                  String registerIdentificationWebServiceId,
                                                  String registerIdentificationWebServicePwd) {
        Intrinsics.checkParameterIsNotNull(loginEntityList, "loginEntityList");
        Intrinsics.checkParameterIsNotNull(registerIdentificationInvite, "registerIdentificationInvite");
        Intrinsics.checkParameterIsNotNull(registerIdentificationWebServiceId, "registerIdentificationWebServiceId");
        Intrinsics.checkParameterIsNotNull(registerIdentificationWebServicePwd, "registerIdentificationWebServicePwd");
        return new RegisterIdentificationModule(registerIdentificationInvite, registerIdentificationWebServiceId,
                registerIdentificationWebServicePwd,
                loginEntityList.get(0).getAppClnId(), loginEntityList.get(0).getPcm(),
                loginEntityList.get(0).getMbm(), loginEntityList.get(0).getCstNmKana());
    }
}
