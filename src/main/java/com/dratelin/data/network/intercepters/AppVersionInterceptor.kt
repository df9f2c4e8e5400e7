/*
 * Stamps each outgoing request with a fixed app version header, unless the Retrofit interface
 * method behind the request is annotated with IgnoreAppVersion.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.IgnoreAppVersion
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal class AppVersionInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Retrofit tags each call with an Invocation. Requests built without Retrofit have no such
        // tag, so this yields null and the header is still added.
        val ignore = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(IgnoreAppVersion::class.java)
        if (ignore == null) {
            request = request.newBuilder()
                .addHeader(APP_VERSION_HEADER_NAME, "7.0.13")
                .build()
        }
        return chain.proceed(request)
    }

    private companion object {
        const val APP_VERSION_HEADER_NAME = "X-app-version"
    }
}
