package com.dratelin.data.models.user

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * The signed-in user as the server sends it; the one row of the local `user` table.
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey
    @Json(name = "id")
    var id: String = "",
    @Json(name = "full_name")
    var fullName: String? = null,
    @Json(name = "first_name")
    var firstName: String? = null,
    @Json(name = "family_name")
    var familyName: String? = null,
    @Json(name = "image_url")
    var imageUrl: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "school_name")
    var schoolName: String? = null,
    @Json(name = "address")
    var address: String? = null,
    @Json(name = "bio")
    var bio: String? = null,
    @Json(name = "phone_number")
    var phoneNumber: String? = null,
    @Json(name = "score")
    var score: String? = null,
    @Embedded
    @Json(name = "current_semester")
    var currentSemester: CurrentSemester? = null
)
