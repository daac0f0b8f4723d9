/*
 * Wraps CalroviaDetailRepository with two calls that take the same four arguments: one returns the
 * graph JSON string, the other marks the item as checked and returns nothing. Both raise
 * ApiException2 only for a failed response carrying an error code.
 */
package app.usecase.calrovia;

import app.calrovia.CalroviaDetailRepository;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * ライプス詳細のユースケース
 */
public final class CalroviaDetailUseCase {
    private final CalroviaDetailRepository repository;

    public CalroviaDetailUseCase(CalroviaDetailRepository calroviaDetailRepository) {
        // Fails at construction for a null repository, naming the parameter, instead of on the
        // first call.
        Intrinsics.checkParameterIsNotNull(calroviaDetailRepository, "calroviaDetailRepository");

        this.repository = calroviaDetailRepository;

    }

    /**
     * グラフ用のJSON文字列を取得する (get_calrovia_info)
     */
    public final String fetchCalroviaDetail(String loginid, String ownhdlclnId, int lipseqNo, String appcopNo) throws ApiException2 {
        ResponseServerEntity<String> result = repository.fetchCalroviaDetail(loginid, ownhdlclnId, lipseqNo, appcopNo);

        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        List<String> jsonList = result.getResult();
        // Only the first string of the result is used; a null or empty list, as after a failure
        // without an error code, gives an empty string.
        if (jsonList == null || jsonList.isEmpty()) {
            return "";
        }
        return jsonList.get(0);

    }

    /**
     * ライプスを確認済みにする (update_calrovia_info)
     */
    public final void cacheCalroviaDetail(String loginid, String ownhdlclnId, int lipseqNo, String appcopNo) throws ApiException2 {
        // The response body is ignored; only a failure with an error code has any effect.
        ResponseServerEntity<String> result = repository.fetchCalroviaDetailData(loginid, ownhdlclnId, lipseqNo, appcopNo);

        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

    }
}
