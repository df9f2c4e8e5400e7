package com.dratelin.utils

/** The key under which the time picker returns the chosen duration (a Date). */
const val TABLE_KEY_TIME_HOUR_MINUTE_SECOND_DATA = "timeHourMinuteSecondData"
