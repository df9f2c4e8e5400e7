package com.dratelin.main

import backend.StandInBackend
import com.dratelin.data.di.NetworkModule
import java.net.URI
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs a test on the running app, each against the backend stand-in's seeded state.
 */
@RunWith(RobolectricTestRunner::class)
abstract class MainScreenTest {

    /** The backend stand-in of the running test; a test that starts another one sets it here. */
    protected var backend: StandInBackend
        get() = server
        set(value) {
            server = value
        }

    @After
    fun freshBackend() {
        // At the address the application was built with.
        server.stop()
        // A new backend for each test, so changes a test made to the seeded data never reach the
        // next test.
        server = StandInBackend().apply { start(URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port) }
    }

    companion object {
        /**
         * Shared by every test of a class and replaced after each one.
         */
        private var server = StandInBackend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before the application is created, which builds the API client from it. The
            // last class's backend is stopped first.
            server.stop()
            // start() returns the address the backend listens on.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.start())
        }
    }
}
