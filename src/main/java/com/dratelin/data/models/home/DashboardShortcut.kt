/*
 * Holds one dashboard shortcut's display values, and getColorIcon picks its tint from key.
 */
package com.dratelin.data.models.home

import android.content.Context
import androidx.core.content.ContextCompat
import com.dratelin.data.R

data class DashboardShortcut(
    val title: Int,
    val icon: Int,
    val color: Int,
    val progress: Int,
    val count: Int,
    val order: Int?,
    val key: String?
) {

    companion object {
        const val crealityActivities = "creality_activities"
    }

    /**
     * For key "creality_activities" it returns the transparent color resolved through the Context;
     * any other key, including null, returns color unchanged.
     */
    fun getColorIcon(context: Context): Int {
        return when (key) {
            crealityActivities -> {
                ContextCompat.getColor(context, R.color.transparent)
            }
            else -> {
                color
            }
        }
    }
}
