package com.dratelin.notigation

import androidx.navigation.NavController

/**
 * Turns one kind of push event into in-app navigation.
 */
interface NavigationProcessor {

    /** Whether this processor handles the push [event] (its type). */
    fun matches(event: String): Boolean

    /** Navigates to the screen the event's JSON [notificationBody] points at. */
    fun executeWithNavController(notificationBody: String?, navController: NavController)
}
