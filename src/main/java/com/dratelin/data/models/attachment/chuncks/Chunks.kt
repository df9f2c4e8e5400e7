package com.dratelin.data.models.attachment.chuncks

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The server's answer to a chunked upload's start: the file's [key], the upload's id and one
 * address per part, in part order.
 */
data class ChunksInitiateWrapper(
    @Json(name = "key") val key: String? = null,
    @Json(name = "upload_id") val uploadId: String? = null,
    @Json(name = "urls") val urls: List<String>? = null
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * The wrapper is parceled as JSON. It is Serializable as well so that it can travel inside a
     * SubFilesPayload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<ChunksInitiateWrapper>()
    }
}

/**
 * A sub-file or sub-cover to upload: its key, its started upload and the local file.
 */
data class SubFilesPayload(
    val originalFileKey: String?,
    val chunksInitiateWrapper: ChunksInitiateWrapper?,
    val filePathAndroid: String?,
    val contentTypeAndroid: String?
) : Serializable

/**
 * The attachment to create once its files are uploaded: the form's fields and the image sent
 * with them.
 */
data class AttachmentPayload(
    val body: Map<String, String>,
    val path: String,
    val mimeType: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The parcel carries the image's path and type, not its bytes, so the file must still exist
     * where it is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<AttachmentPayload>()
    }
}
