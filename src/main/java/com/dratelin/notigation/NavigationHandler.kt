package com.dratelin.notigation

import androidx.navigation.NavController

/**
 * Opens the screen a push notification points at.
 */
interface NavigationHandler {

    /**
     * event is the push type. notificationBody may be null.
     */
    fun process(event: String, notificationBody: String?, navController: NavController)
}
