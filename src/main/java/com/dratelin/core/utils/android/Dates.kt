package com.dratelin.core.utils.android

import java.util.Calendar
import java.util.Date

/** Today's date at the given time of day; a null part counts as 0. */
fun getDate(hour: Int?, minute: Int?, second: Int?): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hour ?: 0)
    set(Calendar.MINUTE, minute ?: 0)
    set(Calendar.SECOND, second ?: 0)
    set(Calendar.MILLISECOND, 0)
}.time
