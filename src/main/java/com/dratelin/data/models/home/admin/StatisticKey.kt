package com.dratelin.data.models.home.admin

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dratelin.data.R

/**
 * The kinds of content the admin's statistics count, each with its card colour and icon. The
 * binding passes a context; these resources do not depend on it.
 */
enum class StatisticKey(@ColorRes private val color: Int, @DrawableRes private val icon: Int) {
    LECTURES(R.color.statistic_lectures, R.drawable.ic_statistic_lectures),
    ASSIGNMENTS(R.color.statistic_assignments, R.drawable.ic_statistic_assignments),
    EXAMS(R.color.statistic_exams, R.drawable.ic_statistic_exams),
    ATTACHMENTS(R.color.statistic_attachments, R.drawable.ic_statistic_attachments);

    /**
     * Returns the colour resource id, not a colour. [context] is unused, so callers still resolve
     * the colour themselves.
     */
    @ColorRes
    fun getColor(context: Context): Int = color

    /**
     * Likewise returns a drawable resource id, which is the same for any [context].
     */
    @DrawableRes
    fun getIcon(context: Context): Int = icon
}
