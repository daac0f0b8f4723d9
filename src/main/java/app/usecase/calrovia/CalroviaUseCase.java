/*
 * Loads the item list through CalroviaRepository, mapping each server entity to an AppcopEntity in
 * received order, and stores the unread count for the footer badge through the same repository.
 * The two calls share no state in this class.
 */
package app.usecase.calrovia;

import app.calrovia.CalroviaRepository;
import app.client.mobile.android.core.data.mapper.calrovia.CalroviaMapper;
import app.entity.AppcopEntity;
import app.util.ApiException2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.mimevel.sliapp.android.domain.serverEntity.calrovia.CalroviaServerEntity;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;

/**
 * ライプスリストのユースケース
 */
public final class CalroviaUseCase {
    private final CalroviaRepository repository;

    public CalroviaUseCase(CalroviaRepository calroviaRepository) {
        // Fails at construction for a null repository, naming the parameter, instead of on the
        // first call.
        Intrinsics.checkParameterIsNotNull(calroviaRepository, "calroviaRepository");

        this.repository = calroviaRepository;

    }

    /**
     * ライプスリストを取得する
     * Throws ApiException2 only for a failed response with an error code.
     */
    public final List<AppcopEntity> fetchCalroviaList(String loginid, String appClientId, String hdliclId) throws ApiException2 {
        ResponseServerEntity<CalroviaServerEntity> result = repository.fetchCalrovia(loginid, appClientId, hdliclId);

        if (!result.getSuccess() && result.getErrorCode() != null) {
            throw new ApiException2(result.getErrorCode(), result.getErrorMessage(), result.getCode());
        }

        ArrayList<AppcopEntity> calroviaList = new ArrayList<>();
        // A null result, as after a failure without an error code, leaves the returned list empty.
        List<CalroviaServerEntity> calroviaServerEntityList = result.getResult();

        if (calroviaServerEntityList != null) {
            for (CalroviaServerEntity calroviaServerEntity : calroviaServerEntityList) {
                // A new mapper is created for each entity.
                calroviaList.add(new CalroviaMapper().toCalrovia(calroviaServerEntity));
            }
        }

        return calroviaList;

    }

    /**
     * 未読ライプス件数を保存する (フッターのバッジ)
     */
    public final void markUnread(int unreadCount) {
        // The count is passed on as given; no range check is made here, so a negative value
        // reaches the repository unchanged.
        repository.setCount(unreadCount);
    }
}
