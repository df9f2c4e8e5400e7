package com.dratelin.core

/** Names the screen a class shows, as the analytics report it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Screen(val value: String)
