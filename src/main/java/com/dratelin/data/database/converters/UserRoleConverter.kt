package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.user.UserRole

/**
 * Stores a [UserRole] by its constant name.
 */
class UserRoleConverter {

    @TypeConverter
    fun fromRole(role: UserRole?): String? = role?.name

    /**
     * valueOf throws on a name no constant has, so renaming a constant breaks reading saved users.
     */
    @TypeConverter
    fun toRole(value: String?): UserRole? = value?.let { UserRole.valueOf(it) }
}
