package com.dratelin.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Writes this model into [dest] as JSON, for a Parcelable whose CREATOR is [jsonParcelCreator].
 */
fun Any.writeJsonToParcel(dest: Parcel) = dest.writeString(Gson().toJson(this))

/**
 * A CREATOR that reads back a model written by [writeJsonToParcel].
 */
inline fun <reified T> jsonParcelCreator(): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    // readString may return null, and Gson's fromJson returns null for null input, so a missing
    // string yields null despite the non-null T.
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), T::class.java)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
