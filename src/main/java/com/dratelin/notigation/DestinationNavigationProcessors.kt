/*
 * Navigation processors that each map a list of push event names to one navigation destination.
 * The base class matches events ignoring case, then navigates with the Bundle that arguments
 * builds, which is null unless a subclass overrides it. The guardian bus tracking processor turns
 * the top-level fields of the JSON body into string arguments.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Opens the [destination] of the notifications whose event is one of [events], in any case.
 */
abstract class DestinationNavigationProcessor(
    private val events: List<String>,
    @IdRes private val destination: Int
) : NavigationProcessor {

    /**
     * Example: "Homework" and "EXAM" both match the assignments processor, whose list holds
     * "homework" and "exam".
     */
    override fun matches(event: String): Boolean = events.any { it.equals(event, true) }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        // A null Bundle navigates with no arguments.
        navController.navigate(destination, arguments(notificationBody))
    }

    protected open fun arguments(notificationBody: String?): Bundle? = null
}

class MailNavigationProcessor :
    DestinationNavigationProcessor(listOf("mail"), R.id.item_menu_activity_main_navigation_view_mailbox)

class AssignmentNavigationProcessor :
    DestinationNavigationProcessor(listOf("homework", "exam"), R.id.item_menu_activity_main_navigation_view_assignments)

class VCRNavigationProcessor :
    DestinationNavigationProcessor(listOf("vcr"), R.id.item_menu_activity_main_navigation_view_virtual_class_room)

class TicketNavigationProcessor :
    DestinationNavigationProcessor(listOf("ticket", "internal ticket"), R.id.item_menu_activity_main_navigation_view_tickets)

class BehaviorNavigationProcessor : DestinationNavigationProcessor(
    listOf("Behavior added"), R.id.item_menu_activity_main_navigation_view_discipline_and_behavior
)

class StudentBusTrackingNavigationProcessor :
    DestinationNavigationProcessor(listOf("student bus tracking"), R.id.item_menu_activity_main_navigation_view_trips_stds)

/** The body's fields become the live trips screen's arguments. */
class GuardianBusTrackingNavigationProcessor(private val moshi: Moshi) :
    DestinationNavigationProcessor(listOf("guardian bus tracking"), R.id.item_menu_activity_main_navigation_view_live_trips) {

    override fun arguments(notificationBody: String?): Bundle? {
        // A null body, or a body that is JSON null, gives no arguments at all.
        val body = notificationBody?.let {
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .fromJson(it)
        } ?: return null
        // Each value becomes its toString, and a null value stays null. Moshi reads a JSON number
        // into Any as a Double, so {"tripId": 5} arrives as tripId "5.0".
        return bundleOf(*body.map { (key, value) -> key to value?.toString() }.toTypedArray())
    }
}
