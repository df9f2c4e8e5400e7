package com.dratelin.data.network

/**
 * Put on a Retrofit service method whose requests go without the X-app-version header.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreAppVersion
