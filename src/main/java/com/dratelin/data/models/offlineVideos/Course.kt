package com.dratelin.data.models.offlineVideos

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A course that has videos saved for offline viewing. */
@Entity(tableName = "course")
data class Course(
    @PrimaryKey val courseId: String,
    val courseTitleAra: String?,
    val courseTitleEng: String?
)
