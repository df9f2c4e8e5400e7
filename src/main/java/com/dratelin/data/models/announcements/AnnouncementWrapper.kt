/*
 * Makes an Announcement Parcelable by writing the whole wrapper as one JSON string and reading it
 * back through the shared Gson creator.
 */
package com.dratelin.data.models.announcements

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel

/**
 * Carries an [Announcement] as a navigation argument.
 */
class AnnouncementWrapper(val announcement: Announcement) : Parcelable {

    /**
     * Writes one JSON string and ignores flags; the CREATOR below must read exactly that string
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<AnnouncementWrapper>()
    }
}
