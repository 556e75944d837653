package com.talleza.app

import org.robolectric.RuntimeEnvironment
import stubs.firebase.FirebaseStandIn
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.rest.RestStandIn

/**
 * Starts the REST stand-in on this machine, points the app's settings at it and installs the
 * key store and Firebase stand-ins, once per test JVM.
 */
object StandInServer {
    val server: RestStandIn by lazy {
        AndroidKeyStoreStandIn.install()
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        RestStandIn.start().also {
            System.setProperty("talleza.base_url", it.baseUrl())
            System.setProperty("talleza.context_url", it.contextUrl())
            System.setProperty("talleza.fortsystem_url", it.fortSystemUrl())
        }
    }
}
