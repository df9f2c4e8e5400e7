package com.dratelin.data.network

/**
 * Put on a Retrofit service method whose requests keep the session when the server answers 401.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreRefreshToken
