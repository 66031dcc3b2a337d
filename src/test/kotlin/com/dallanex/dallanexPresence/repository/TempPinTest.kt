/*
 * Calls the stub server's temporary-PIN endpoints through NetworkService with Retrofit, Gson and
 * OkHttp. A forgot-PIN request arms a temporary PIN, and every validation then sends the same PIN,
 * which the test expects to be wrong. It checks the falling attempt count, the void after three
 * wrong tries, and the reset when a new PIN is requested.
 */
package com.dallanex.dallanexPresence.repository

import com.dallanex.dallanexPresence.repository.network.ApiService
import com.dallanex.dallanexPresence.repository.network.api.request.ForgotPinRequest
import com.dallanex.dallanexPresence.repository.network.api.request.ValidateTempPinRequest
import com.dallanex.dallanexPresence.repository.service.NetworkService
import com.dallanex.testing.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Wrong temporary PINs are counted and refused; the third voids the PIN until a new one is asked for. */
class TempPinTest {
    /**
     * This interceptor adds the SecurityToken header to every request this client sends.
     */
    private val client = OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("SecurityToken", "st-5001-device").build())
    }.build()
    private val service = NetworkService(
        Retrofit.Builder().baseUrl(StubServer.root + "api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    )

    /**
     * The same PIN every time, so each call counts as a wrong attempt.
     */
    private fun tryPin() = runBlocking { service.getValidateTempPin(ValidateTempPinRequest("12345")) }

    @Test
    fun wrongTempPinIsCountedAndTheThirdVoidsIt() = runBlocking {
        assertTrue(service.getforgotPin(ForgotPinRequest("alex.morgan@dallanex.example", 5)).isSuccess)
        // Four tries: three use up the attempts, and the fourth finds no active PIN.
        val answers = (1..4).map { tryPin() }
        assertEquals(listOf(false, false, false, false), answers.map { it.isSuccess })
        assertEquals(
            listOf(
                "Incorrect temporary PIN. 2 attempts left.", "Incorrect temporary PIN. 1 attempt left.",
                "Too many incorrect attempts. Please request a new temporary PIN.",
                "No temporary PIN is active. Please request a new temporary PIN."
            ), answers.map { it.message }
        )
        // The result is ignored; only its side effect of a new PIN matters.
        service.getforgotPin(ForgotPinRequest("alex.morgan@dallanex.example", 5))
        // A new request resets the count, so the first wrong try again leaves 2 attempts.
        assertEquals("Incorrect temporary PIN. 2 attempts left.", tryPin().message)
    }
}
