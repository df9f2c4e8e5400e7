/*
 * Inspects each response after the rest of the chain returns it. On a 401, unless the Retrofit
 * method is annotated with IgnoreRefreshToken, it clears stored preferences. It then launches the
 * splash activity by action name, restricted to this app's package, and passes the error body as
 * an extra. The original response is still returned to the caller.
 */
package com.dratelin.data.network.intercepters

import android.app.Application
import android.content.Intent
import com.dratelin.data.network.IgnoreRefreshToken
import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * When a response comes back with 401, the user is logged out: all persisted
 * data is removed and the splash screen is started with the error body.
 */
internal class RefreshTokenInterceptor @Inject constructor(
    private val prefs: Prefs,
    private val applicationContext: Application,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val ignore = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(IgnoreRefreshToken::class.java)
        // peekBody copies the body without consuming it, so the caller can still read the
        // response. It runs before the status check, so every response body is buffered, not only
        // the 401 ones.
        val errorBody = response.peekBody(Long.MAX_VALUE).string()

        if (response.code() != HTTP_UNAUTHORIZED || ignore != null) {
            return response.newBuilder().build()
        }
        prefs.deletePrefsData()

        val intent = Intent("com.dratelin.splash.SplashActivity")
            .setPackage(applicationContext.packageName)
        intent.putExtra(ERROR_INTENT_EXTRA_NAME, errorBody)
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, and
        // CLEAR_TASK drops the existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)

        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
        const val ERROR_INTENT_EXTRA_NAME = "error"
    }
}
