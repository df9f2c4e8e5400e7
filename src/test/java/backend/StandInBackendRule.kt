package backend

import com.dratelin.data.di.NetworkModule
import java.net.URI
import org.junit.rules.ExternalResource

/** Runs the backend stand-in around a test class, at the API base URL the app is built with. */
class StandInBackendRule : ExternalResource() {

    var backend = StandInBackend()
        private set

    override fun before() {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
    }

    override fun after() = backend.stop()

    /** A fresh backend, seeded anew, at the same address. */
    fun restart() {
        backend.stop()
        backend = StandInBackend().apply { start(URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port) }
    }
}
