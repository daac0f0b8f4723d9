package app.mapper.entity;

import app.entity.ResetPasswordCustomerCheckEntity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.mimevel.sliapp.android.domain.serverEntity.authentication.ResetPasswordCustomerCheckServerEntity;

/*  パスワード再設定 ユーザーチェック  */
public final class ResetPasswordCustomerCheckEntityMapper {
    public ResetPasswordCustomerCheckEntityMapper() {
        super();
    }

    /**
     * Copies four fields by position: app client id, login id, appmilAd, then the model change
     * flag; nothing is converted or defaulted.
     */
    public final ResetPasswordCustomerCheckEntity map(
            ResetPasswordCustomerCheckServerEntity resetPasswordCustomerCheckServerEntity) {
        Intrinsics.checkParameterIsNotNull(resetPasswordCustomerCheckServerEntity,
                "resetPasswordCustomerCheckServerEntity");
        return new ResetPasswordCustomerCheckEntity(resetPasswordCustomerCheckServerEntity.getAppclnId(),
                resetPasswordCustomerCheckServerEntity.getLinId(),
                resetPasswordCustomerCheckServerEntity.getAppmilAd(),
                resetPasswordCustomerCheckServerEntity.getModelChangeFg());
    }
}
