/*
 * Holds one message decoded from JSON by Moshi, with sender, receiver, shared-file and silent-push
 * fields; only the three lists are non-null.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails on JSON missing any list field, because the lists have no defaults;
 * null elements inside a list still parse.
 */
@JsonClass(generateAdapter = true)
data class FetchMessagesAppDataMessageServerEntity(
    var isCustomer: Boolean?,
    var senderId: String?,
    var senderName: String?,
    var senderType: String?,
    var lineSenderName: String?,
    var receiverId: String?,
    var receiverName: String?,
    val shareFileContents: List<String?>,
    val shareFileKinds: List<Int?>,
    val shareFileSerialNo: String?,
    val shareFileClnhdlClnId: String?,
    val shareFileIdlPlaSeqNo: String?,
    val shareFileAppCopNo: String?,
    val silentPushTags: List<String?>,
    val shareFileTitle: String?,
    val shareFileType: String?,
    val shareFileUrl: String?,
    var multisendId: String?
)
