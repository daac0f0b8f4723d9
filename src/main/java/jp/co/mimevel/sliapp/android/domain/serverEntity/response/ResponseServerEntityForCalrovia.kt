package jp.co.mimevel.sliapp.android.domain.serverEntity.response

import app.util.ApiErrorType

/**
 * カルロビア詳細APIのレスポンスエンティティ
 * result がリストではなく1つの値 (グラフJSONの文字列)
 */
class ResponseServerEntityForCalrovia<T>(
    val success: Boolean,
    val code: String? = null,
    val data: String? = null,
    val result: T? = null,
    val errorMessage: String? = null,
    val errorType: ApiErrorType? = null
)
