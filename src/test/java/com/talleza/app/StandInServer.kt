package com.talleza.app

import stubs.rest.RestStandIn

/** Starts the REST stand-in on this machine and points the app's settings at it. */
object StandInServer {
    val server: RestStandIn by lazy {
        RestStandIn.start().also {
            System.setProperty("talleza.base_url", it.baseUrl())
            System.setProperty("talleza.context_url", it.contextUrl())
        }
    }
}
