package com.talleza.app

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AuthException
import unnamed.DataModule

/** The app's AuthRepository, built by its DataModule, against the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val server = StandInServer.server
    private val data = DataModule(RuntimeEnvironment.getApplication())

    @Test
    fun registrationThenActivationGivesTokenAndClient() = runBlocking {
        val phone = "+77010000001"
        val activation = data.authRepository.register(phone)
        val code = server.activationCode(phone)
        val (client, token) = data.authRepository.activate(phone, activation.activation, code)
        assertNotNull(token)
        assertEquals(phone, client!!.phone)
    }

    @Test
    fun wrongActivationCodeIsRefusedWithTheServersMessage() {
        val phone = "+77010000002"
        val activation = runBlocking { data.authRepository.register(phone) }
        val wrong = if (server.activationCode(phone) == "0000") "1111" else "0000"
        val error = runCatching {
            runBlocking { data.authRepository.activate(phone, activation.activation, wrong) }
        }.exceptionOrNull()
        assertTrue(error is AuthException)
        assertTrue(error!!.message!!.isNotEmpty())
    }
}
