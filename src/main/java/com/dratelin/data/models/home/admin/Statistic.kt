package com.dratelin.data.models.home.admin

/**
 * One card of the admin's content statistics: the kind of content, its name, its total and its
 * count in the current semester.
 */
data class Statistic(
    val key: StatisticKey? = null,
    val title: String? = null,
    val all: String? = null,
    val semester: String? = null
)
