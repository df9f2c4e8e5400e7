// Stand-in for the FilePicker library's (com.jaiselrahman.filepicker, a fork) picked-file model,
// which no registry serves: the members the app calls, with the fork's size in MB.
package com.jaiselrahman.filepicker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaFile(
    val name: String?,
    val path: String?,
    val uri: Uri?,
    val mimeType: String?,
    val size: Long
) : Parcelable {

    /** The size in decimal megabytes (1 MB = 1,000,000 bytes). */
    val sizeInMB: Double get() = size / 1_000_000.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
        dest.writeParcelable(uri, flags)
        dest.writeString(mimeType)
        dest.writeLong(size)
    }

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(source: Parcel) = MediaFile(
            source.readString(), source.readString(), source.readParcelable(Uri::class.java.classLoader),
            source.readString(), source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaFile>(size)
    }
}
