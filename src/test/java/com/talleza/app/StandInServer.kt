package com.talleza.app

import org.robolectric.RuntimeEnvironment
import stubs.firebase.FirebaseStandIn
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.rest.BusSocketStandIn
import stubs.rest.RestStandIn

/**
 * Starts the REST stand-in and the bus-position socket stand-in on this machine and installs the
 * Firebase stand-in, once per Robolectric sandbox; each use points the app's settings at them and
 * installs this sandbox's key store provider, since test classes in another sandbox (its own
 * shadows or graphics mode) have stand-ins of their own.
 */
object StandInServer {
    /** The bus-position socket, with the REST stand-in's buses (started with [server]). */
    lateinit var buses: BusSocketStandIn
        private set

    private val started: RestStandIn by lazy {
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        RestStandIn.start().also { buses = BusSocketStandIn.start(it) }
    }

    val server: RestStandIn
        get() = started.also {
            AndroidKeyStoreStandIn.install()
            System.setProperty("talleza.base_url", it.baseUrl())
            System.setProperty("talleza.context_url", it.contextUrl())
            System.setProperty("talleza.fortsystem_url", it.fortSystemUrl())
            System.setProperty("talleza.bus_host", buses.host())
            System.setProperty("talleza.bus_port", buses.port().toString())
        }
}
