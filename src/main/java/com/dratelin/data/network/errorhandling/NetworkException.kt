package com.dratelin.data.network.errorhandling

import androidx.annotation.StringRes
import com.dratelin.data.R
import java.io.IOException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Why a request failed: the server's [message], or a [resourceMessage] to show when it gave none.
 */
sealed class NetworkException(
    message: String?,
    @StringRes val resourceMessage: Int? = null
) : Exception(message) {

    /** The server answered, but refused the request. */
    class Business(message: String?, val code: Int?) : NetworkException(message)

    /** The server answered with an HTTP error. */
    class Server(message: String?, val code: Int) :
        NetworkException(message, R.string.error_server)

    /** The server could not be reached. */
    class Connection(cause: IOException) :
        NetworkException(cause.message, R.string.error_connection)

    /**
     * Keeps only the cause's message; the cause itself is not chained.
     */
    class Unknown(cause: Throwable) : NetworkException(cause.message, R.string.error_unknown)
}

/**
 * This failure as a [NetworkException], with the message of an HTTP error's JSON body.
 */
fun Throwable.getRequestException(): NetworkException = when (this) {
    is NetworkException -> this
    is HttpException -> {
        // An error body can be read only once; after string() it is consumed.
        val body = response()?.errorBody()?.string()
        // A missing or non-JSON body gives null. A JSON body without "message" gives an empty
        // string.
        val message = runCatching { JSONObject(body ?: "").optString("message") }.getOrNull()
        // Otherwise the HTTP status message is used, e.g. "Not Found" on a 404.
        NetworkException.Server(message?.takeIf { it.isNotEmpty() } ?: message(), code())
    }
    is IOException -> NetworkException.Connection(this)
    else -> NetworkException.Unknown(this)
}
