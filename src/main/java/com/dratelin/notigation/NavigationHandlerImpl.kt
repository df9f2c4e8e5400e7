package com.dratelin.notigation

import androidx.navigation.NavController

/**
 * Hands the notification to the first of [processors] that matches its event; an event none
 * matches is ignored.
 */
class NavigationHandlerImpl(private val processors: Set<NavigationProcessor>) : NavigationHandler {

    override fun process(event: String, notificationBody: String?, navController: NavController) {
        // Only the first match runs, in the set's iteration order. An event with no match opens
        // nothing.
        processors.firstOrNull { it.matches(event) }
            ?.executeWithNavController(notificationBody, navController)
    }
}
