/*
 * Base class for the repository tests. Before each test it starts the backend object and puts the
 * address it returns into the system property named by NetworkModule.BASE_URL_PROPERTY. It then
 * builds the OkHttp client and Retrofit through the same NetworkModule providers the app uses,
 * with the four interceptors. Subclasses build their repositories from retrofit and prefs lazily,
 * so nothing touches these until startBackend has run. The backend is stopped after each test.
 */
package com.dratelin.data.repositories

import android.app.Application
import backend.StandInBackend
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.network.intercepters.AppVersionInterceptor
import com.dratelin.data.network.intercepters.BundleIdInterceptor
import com.dratelin.data.network.intercepters.GeneralInterceptor
import com.dratelin.data.network.intercepters.RefreshTokenInterceptor
import com.dratelin.data.prefs.PrefsImpl
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Runs a test against the backend stand-in, through the API client as the app builds it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    protected val backend = StandInBackend()
    protected lateinit var application: Application
    /**
     * prefs is internal rather than protected, so test code elsewhere in the module can reach it
     * as well as subclasses.
     */
    internal lateinit var prefs: PrefsImpl
    protected lateinit var retrofit: Retrofit

    @Before
    fun startBackend() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        application = RuntimeEnvironment.getApplication()
        // English is stored, so the language header has a known value for every request.
        prefs = PrefsImpl(application).apply { language = "en" }
        val client = NetworkModule.provideOkHttpClient(
            GeneralInterceptor(prefs), AppVersionInterceptor(), BundleIdInterceptor(),
            RefreshTokenInterceptor(prefs, application)
        )
        retrofit = NetworkModule.provideRetrofit(client, NetworkModule.provideMoshi())
    }

    @After
    fun stopBackend() = backend.stop()
}
