package com.dratelin.data.moshi.enums

/**
 * Names the server strings that select an enum constant: [name] and every one of [alternatives].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Json(val name: String, val alternatives: Array<String> = [])
