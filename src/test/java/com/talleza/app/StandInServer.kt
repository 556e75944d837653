package com.talleza.app

import stubs.keystore.AndroidKeyStoreStandIn
import stubs.rest.RestStandIn

/**
 * Starts the REST stand-in on this machine, points the app's settings at it and installs the
 * key store stand-in, once per test JVM.
 */
object StandInServer {
    val server: RestStandIn by lazy {
        AndroidKeyStoreStandIn.install()
        RestStandIn.start().also {
            System.setProperty("talleza.base_url", it.baseUrl())
            System.setProperty("talleza.context_url", it.contextUrl())
            System.setProperty("talleza.fortsystem_url", it.fortSystemUrl())
        }
    }
}
