/*
 * Holds a user who can be added to a chat group, read from JSON. It is parceled by delegating to
 * the shared writeJsonToParcel and jsonParcelCreator helpers, so the two must agree on the format.
 */
package com.dratelin.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel
import com.squareup.moshi.Json

/** A user who can be added to a chat group. */
data class ThreadUser(
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "role_id") val roleId: String? = null,
    @Transient var selected: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parceling is delegated to the shared helper, so flags are not used here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        // @JvmField makes CREATOR a static field, the name the Android Parcelable framework looks
        // up.
        @JvmField
        val CREATOR = jsonParcelCreator<ThreadUser>()
    }
}
