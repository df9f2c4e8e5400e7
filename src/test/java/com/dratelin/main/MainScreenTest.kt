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

    @After
    fun freshBackend() {
        // At the address the application was built with.
        server.stop()
        server = StandInBackend().apply { start(URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port) }
    }

    companion object {
        private var server = StandInBackend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before the application is created, which builds the API client from it.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.start())
        }
    }
}
