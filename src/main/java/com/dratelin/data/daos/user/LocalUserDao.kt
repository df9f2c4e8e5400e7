package com.dratelin.data.daos.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dratelin.data.models.user.User
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user kept on the device.
 */
@Dao
interface LocalUserDao {

    /**
     * A user whose key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    /** Saves [user] in place of the stored one; a response without a user saves nothing. */
    suspend fun insert(user: User?) {
        if (user != null) insertUser(user)
    }

    /**
     * The list is empty while no user is stored, and it emits again after each insert or delete.
     */
    @Query("SELECT * FROM user")
    fun getCurrentUser(): Flow<List<User>>

    @Query("DELETE FROM user")
    suspend fun deleteAllData()
}
