/*
 * Adds a fixed bundle id header to each outgoing request, skipping requests whose Retrofit service
 * method is annotated with IgnoreAppBundleId.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.IgnoreAppBundleId
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

internal class BundleIdInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val ignore = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(IgnoreAppBundleId::class.java)
        // Null means there is no annotation or no Invocation tag at all, so requests made outside
        // Retrofit also get the header.
        if (ignore == null) {
            request = request.newBuilder()
                .addHeader(BUNDLE_ID_HEADER_NAME, "com.app.dratelin.tahtheebschools")
                .build()
        }
        return chain.proceed(request)
    }

    private companion object {
        const val BUNDLE_ID_HEADER_NAME = "X-bundle-Id"
    }
}
