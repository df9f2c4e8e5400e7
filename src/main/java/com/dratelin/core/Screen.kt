package com.dratelin.core

/**
 * The screen's name, as the app reports it.
 */
@Target(AnnotationTarget.CLASS)
annotation class Screen(val name: String)
