// Stand-in for the picked file of com.jaiselrahman:FilePicker, which no registry serves: a local
// path and its MIME type.
package com.jaiselrahman.filepicker.model

import android.os.Parcel
import android.os.Parcelable

class MediaFile(val path: String?, val mimeType: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(mimeType)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(source: Parcel) = MediaFile(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<MediaFile>(size)
    }
}
