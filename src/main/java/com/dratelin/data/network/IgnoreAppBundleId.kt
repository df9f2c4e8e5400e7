package com.dratelin.data.network

/**
 * Put on a Retrofit service method whose requests go without the X-bundle-Id header.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreAppBundleId
