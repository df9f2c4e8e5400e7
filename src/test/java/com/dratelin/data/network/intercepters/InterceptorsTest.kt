/*
 * Sends Retrofit calls to a MockWebServer through the four interceptors, in the order the client
 * adds them, and then inspects the request the server recorded. setUp stores a language, a
 * logged-in flag and a token in PrefsImpl before the client is built. Tests change the language
 * afterwards and see the new header, so the language is read from prefs on each request. The
 * annotations on Service methods each turn off one header or the session handling. The 401 tests
 * check that the session is cleared and that an activity is started, using the Robolectric shadow
 * of the application.
 */
package com.dratelin.data.network.intercepters

import android.app.Application
import android.content.Intent
import com.dratelin.data.network.IgnoreAppBundleId
import com.dratelin.data.network.IgnoreAppVersion
import com.dratelin.data.network.IgnoreRefreshToken
import com.dratelin.data.prefs.PrefsImpl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /**
     * Every method calls its own path and differs only by its annotation, so each test can tell
     * which marker an interceptor honours.
     */
    interface Service {
        @GET("plain")
        fun plain(): Call<ResponseBody>

        @IgnoreAppVersion
        @GET("no-version")
        fun noVersion(): Call<ResponseBody>

        @IgnoreAppBundleId
        @GET("no-bundle")
        fun noBundle(): Call<ResponseBody>

        @IgnoreRefreshToken
        @GET("keep-session")
        fun keepSession(): Call<ResponseBody>
    }

    private val server = MockWebServer()
    private lateinit var application: Application
    private lateinit var prefs: PrefsImpl
    private lateinit var service: Service

    @Before
    fun setUp() {
        server.start()
        application = RuntimeEnvironment.getApplication()
        prefs = PrefsImpl(application)
        prefs.language = "ar"
        prefs.isLoggedIn = true
        prefs.authenticationToken = "token"
        val client = OkHttpClient.Builder()
            .addInterceptor(GeneralInterceptor(prefs))
            .addInterceptor(AppVersionInterceptor())
            .addInterceptor(BundleIdInterceptor())
            .addInterceptor(RefreshTokenInterceptor(prefs, application))
            .build()
        // No converter is added, because ResponseBody is the only return type used and Retrofit
        // handles it without one.
        service = Retrofit.Builder().baseUrl(server.url("/")).client(client).build()
            .create(Service::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Queues one answer, runs the call synchronously and returns what the server received. The
     * default MockResponse answers 200 with an empty body.
     */
    private fun send(call: Call<ResponseBody>, response: MockResponse = MockResponse()): RecordedRequest {
        server.enqueue(response)
        call.execute()
        return server.takeRequest()
    }

    @Test
    fun everyRequestCarriesTheGeneralHeaders() {
        val request = send(service.plain())

        // These values come from the interceptors themselves; none of them is set by the test.
        assertEquals("7.0.13", request.getHeader("X-app-version"))
        assertEquals("com.app.dratelin.tahtheebschools", request.getHeader("X-bundle-Id"))
        assertEquals("1", request.getHeader("Platform"))
        assertEquals("0", request.getHeader("Is-HMS"))
        assertEquals("1", request.getHeader("Is-White-Label"))
        assertEquals("tahtheebschools", request.getHeader("White-Label-Name"))
        assertEquals("dratelin", request.getHeader("App-Type"))
        // The stored language "ar" goes out as the three-letter code "ara".
        assertEquals("ara", request.getHeader("Cllang"))
    }

    @Test
    fun annotatedMethodsGoWithoutTheirHeader() {
        val noVersion = send(service.noVersion())
        // IgnoreAppVersion drops only the version header while the bundle header still goes out,
        // and IgnoreAppBundleId does the reverse.
        assertNull(noVersion.getHeader("X-app-version"))
        assertEquals("com.app.dratelin.tahtheebschools", noVersion.getHeader("X-bundle-Id"))

        val noBundle = send(service.noBundle())
        assertNull(noBundle.getHeader("X-bundle-Id"))
        assertEquals("7.0.13", noBundle.getHeader("X-app-version"))
    }

    @Test
    fun languageCodeIsMappedAndAnUnknownOneIsLeftOut() {
        prefs.language = "fr"
        assertEquals("fra", send(service.plain()).getHeader("Cllang"))

        prefs.language = "de"
        // "de" has no mapping, so the Cllang header is left off entirely rather than sent empty.
        assertNull(send(service.plain()).getHeader("Cllang"))
    }

    @Test
    fun unauthorizedAnswerSignsOutAndStartsTheSplashWithTheBody() {
        send(service.plain(), MockResponse().setResponseCode(401).setBody("{\"message\":\"expired\"}"))

        // On a 401 the logged-in flag and the token are cleared, but the language setting is kept.
        assertFalse(prefs.isLoggedIn)
        assertNull(prefs.authenticationToken)
        assertEquals("ar", prefs.language)
        // nextStartedActivity pops the intent that the shadow recorded. The test expects the
        // splash screen to be named by an action string limited to this package. It also expects
        // the raw response body in the "error" extra and the clear-task flag, so the existing back
        // stack is dropped.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals("com.dratelin.splash.SplashActivity", intent.action)
        assertEquals(application.packageName, intent.`package`)
        assertEquals("{\"message\":\"expired\"}", intent.getStringExtra("error"))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun ignoredMethodsAndOtherErrorsKeepTheSession() {
        // IgnoreRefreshToken stops a 401 from ending the session, and a 500 is not treated as
        // unauthorised.
        send(service.keepSession(), MockResponse().setResponseCode(401))
        send(service.plain(), MockResponse().setResponseCode(500))

        assertTrue(prefs.isLoggedIn)
        assertEquals("token", prefs.authenticationToken)
        // A null result means neither call started any activity.
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
