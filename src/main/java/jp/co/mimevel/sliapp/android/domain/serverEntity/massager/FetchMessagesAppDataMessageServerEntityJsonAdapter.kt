/*
 * Converts FetchMessagesAppDataMessageServerEntity to and from JSON with Moshi by reading and
 * writing its 18 fields by hand. fromJson walks the object once, matching each key against the
 * options table. It dispatches on the returned index to a Boolean, String, String-list or Int-list
 * adapter, then builds the entity from the collected locals. toJson writes the same 18 names in
 * the same order. The four delegate adapters are taken from the Moshi instance once, in the
 * constructor, and reused on every call.
 */
package jp.co.mimevel.sliapp.android.domain.serverEntity.massager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter of FetchMessagesAppDataMessageServerEntity (a Kotlin class, which Moshi's
 * reflective adapter refuses). Moshi finds it by name through @JsonClass(generateAdapter = true).
 * The three lists are required, every other field may be missing or null.
 */
class FetchMessagesAppDataMessageServerEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<FetchMessagesAppDataMessageServerEntity>() {

    /**
     * Each key's position here is the index that selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name without renumbering the branches sends
     * values to the wrong field; for example, shareFileKinds is at position 8, so branch 8 reads
     * it with intListAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isCustomer", "senderId", "senderName", "senderType", "lineSenderName", "receiverId",
        "receiverName", "shareFileContents", "shareFileKinds", "shareFileSerialNo",
        "shareFileClnhdlClnId", "shareFileIdlPlaSeqNo", "shareFileAppCopNo", "silentPushTags",
        "shareFileTitle", "shareFileType", "shareFileUrl", "multisendId"
    )

    /**
     * Uses the boxed Boolean class so that a JSON null gives null for isCustomer instead of
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType)

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

    /**
     * The element type is a nullable String, so a list such as ["a", null] is accepted; only a
     * null list itself is rejected, by the checks in fromJson.
     */
    private val stringListAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * Uses the boxed Integer class so that list elements may be null.
     */
    private val intListAdapter: JsonAdapter<List<Int?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))

    override fun toString(): String = "GeneratedJsonAdapter(FetchMessagesAppDataMessageServerEntity)"

    /**
     * Every local starts as null, so after the loop a null list means its key never appeared,
     * while a null optional field means its key was absent or held null.
     */
    override fun fromJson(reader: JsonReader): FetchMessagesAppDataMessageServerEntity {
        var isCustomer: Boolean? = null
        var senderId: String? = null
        var senderName: String? = null
        var senderType: String? = null
        var lineSenderName: String? = null
        var receiverId: String? = null
        var receiverName: String? = null
        var shareFileContents: List<String?>? = null
        var shareFileKinds: List<Int?>? = null
        var shareFileSerialNo: String? = null
        var shareFileClnhdlClnId: String? = null
        var shareFileIdlPlaSeqNo: String? = null
        var shareFileAppCopNo: String? = null
        var silentPushTags: List<String?>? = null
        var shareFileTitle: String? = null
        var shareFileType: String? = null
        var shareFileUrl: String? = null
        var multisendId: String? = null
        // This throws if the next JSON value is not an object, so a null appData must be handled
        // by a null-safe wrapper before it reaches this adapter.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> isCustomer = booleanAdapter.fromJson(reader)
                1 -> senderId = stringAdapter.fromJson(reader)
                2 -> senderName = stringAdapter.fromJson(reader)
                3 -> senderType = stringAdapter.fromJson(reader)
                4 -> lineSenderName = stringAdapter.fromJson(reader)
                5 -> receiverId = stringAdapter.fromJson(reader)
                6 -> receiverName = stringAdapter.fromJson(reader)
                // A JSON null for this required list fails here at once, while a missing key is
                // caught only after the loop; both end in JsonDataException.
                7 -> shareFileContents = stringListAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'shareFileContents' was null at ${reader.path}")
                8 -> shareFileKinds = intListAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'shareFileKinds' was null at ${reader.path}")
                9 -> shareFileSerialNo = stringAdapter.fromJson(reader)
                10 -> shareFileClnhdlClnId = stringAdapter.fromJson(reader)
                11 -> shareFileIdlPlaSeqNo = stringAdapter.fromJson(reader)
                12 -> shareFileAppCopNo = stringAdapter.fromJson(reader)
                13 -> silentPushTags = stringListAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'silentPushTags' was null at ${reader.path}")
                14 -> shareFileTitle = stringAdapter.fromJson(reader)
                15 -> shareFileType = stringAdapter.fromJson(reader)
                16 -> shareFileUrl = stringAdapter.fromJson(reader)
                17 -> multisendId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the unmatched name, and
                    // skipValue discards its whole value, including nested arrays and objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This closes the object after the loop, so the required-list checks below report a path
        // that lies past this object.
        reader.endObject()
        // Arguments are positional, so this order must match the entity's constructor; the three
        // list arguments throw JsonDataException when their key was missing.
        return FetchMessagesAppDataMessageServerEntity(
            isCustomer,
            senderId,
            senderName,
            senderType,
            lineSenderName,
            receiverId,
            receiverName,
            shareFileContents ?: throw JsonDataException("Required value 'shareFileContents' missing at ${reader.path}"),
            shareFileKinds ?: throw JsonDataException("Required value 'shareFileKinds' missing at ${reader.path}"),
            shareFileSerialNo,
            shareFileClnhdlClnId,
            shareFileIdlPlaSeqNo,
            shareFileAppCopNo,
            silentPushTags ?: throw JsonDataException("Required value 'silentPushTags' missing at ${reader.path}"),
            shareFileTitle,
            shareFileType,
            shareFileUrl,
            multisendId
        )
    }

    override fun toJson(writer: JsonWriter, value: FetchMessagesAppDataMessageServerEntity?) {
        // This adapter cannot write a null entity; wrapping it with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 18 names are written, optional ones included; whether a null value appears in the
        // output is left to the writer's null handling.
        writer.beginObject()
        writer.name("isCustomer")
        booleanAdapter.toJson(writer, value.isCustomer)
        writer.name("senderId")
        stringAdapter.toJson(writer, value.senderId)
        writer.name("senderName")
        stringAdapter.toJson(writer, value.senderName)
        writer.name("senderType")
        stringAdapter.toJson(writer, value.senderType)
        writer.name("lineSenderName")
        stringAdapter.toJson(writer, value.lineSenderName)
        writer.name("receiverId")
        stringAdapter.toJson(writer, value.receiverId)
        writer.name("receiverName")
        stringAdapter.toJson(writer, value.receiverName)
        writer.name("shareFileContents")
        stringListAdapter.toJson(writer, value.shareFileContents)
        writer.name("shareFileKinds")
        intListAdapter.toJson(writer, value.shareFileKinds)
        writer.name("shareFileSerialNo")
        stringAdapter.toJson(writer, value.shareFileSerialNo)
        writer.name("shareFileClnhdlClnId")
        stringAdapter.toJson(writer, value.shareFileClnhdlClnId)
        writer.name("shareFileIdlPlaSeqNo")
        stringAdapter.toJson(writer, value.shareFileIdlPlaSeqNo)
        writer.name("shareFileAppCopNo")
        stringAdapter.toJson(writer, value.shareFileAppCopNo)
        writer.name("silentPushTags")
        stringListAdapter.toJson(writer, value.silentPushTags)
        writer.name("shareFileTitle")
        stringAdapter.toJson(writer, value.shareFileTitle)
        writer.name("shareFileType")
        stringAdapter.toJson(writer, value.shareFileType)
        writer.name("shareFileUrl")
        stringAdapter.toJson(writer, value.shareFileUrl)
        writer.name("multisendId")
        stringAdapter.toJson(writer, value.multisendId)
        writer.endObject()
    }
}
