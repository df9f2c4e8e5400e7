package com.dratelin.data.network.errorhandling

/**
 * The state of a request as the screens show it.
 */
abstract class Resource<out T> {

    data class Success<out T>(val data: T?) : Resource<T>()

    /**
     * [data] lets an error still carry what was loaded; [tryResource] leaves it null.
     */
    data class Error<out T>(val error: NetworkException, val data: T? = null) : Resource<T>()

    data class Loading(val show: Boolean) : Resource<Nothing>()

    fun isSuccess(): Boolean = this is Success

    /**
     * The data of a success, or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> element(): E? = (this as? Success)?.data as E?
}

/**
 * Runs [call] and gives its result as a [Resource]: a success, or an error that carries the
 * server's message.
 */
suspend fun <T> tryResource(call: suspend () -> T): Resource<T> =
    try {
        Resource.Success(call())
    } catch (exception: Exception) {
        // Only Exception is caught, so an Error such as OutOfMemoryError still propagates.
        Resource.Error(exception.getRequestException())
    }
