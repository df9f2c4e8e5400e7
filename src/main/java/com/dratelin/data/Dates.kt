package com.dratelin.data

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date that [date] gives in [format], or null when it does not parse. */
@JvmName("parseDate")
fun toDate(date: String?, format: String): Date? = date?.toDate(format)

/** The date this text gives in [format], or null when it does not parse. */
fun String.toDate(format: String): Date? =
    try {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.ENGLISH
        // keeps month and day names English on any device locale.
        SimpleDateFormat(format, Locale.ENGLISH).parse(this)
    } catch (exception: ParseException) {
        null
    }

/** This date written in [format]. */
fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.ENGLISH).format(this)
