/*
 * Calls the server replacement over HTTP through the app's own Retrofit interfaces, with no
 * Android runtime. First it swaps a security token for an access token through AuthApiService. An
 * OkHttp interceptor then puts that token in a Bearer header on every ApiService request. The same
 * weekly visit is saved twice: with the departure before the arrival it is refused with a message,
 * and with the departure after the arrival it is stored. The visit list for institution 11 is then
 * read back and must hold the stored visit's iCal rule and Kim Lee marked as a recurring visitor.
 */
package com.dallanex.visitormanagement

import com.dallanex.testing.StubServer
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.RecurrenceModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.ValidateTokenRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorModelItem
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorRequestModel
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.AuthApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A visit is checked before it is stored, and a stored recurring visit comes back in the visit list. */
class VisitBookingTest {
    /**
     * The base path is joined onto the server root, which ends in a slash. Retrofit needs a base
     * URL ending in '/', and both paths used here do.
     */
    private fun retrofit(base: String, client: OkHttpClient = OkHttpClient()) = Retrofit.Builder()
        .baseUrl(StubServer.root + base).client(client).addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * Only the departure varies. The arrival is fixed at 10:00 on 2026-12-22, so 09:00 is one hour
     * before it and 12:00 is two hours after.
     */
    private fun visit(departure: String) = SaveVisitorRequest(
        visitorRequestModel = VisitorRequestModel(
            institutionID = "11", arrivalDate = "2026-12-22T10:00:00", departureDate = departure, summary = "Audit",
            visitorModel = mutableListOf(VisitorModelItem(firstName = "Kim", lastName = "Lee", email = "kim@visitor.example")),
            recurrenceModel = RecurrenceModel(recurrenceFrequecny = "Weekly", recurrenceDays = listOf("Monday"), numberOfOccurences = "3")
        )
    )

    @Test
    fun visitIsCheckedStoredAndListed() = runBlocking {
        val token = retrofit("auth/").create(AuthApiService::class.java)
            .validateToken(ValidateTokenRequest(token = "st-5001-device")).result?.data?.jwtToken?.accessToken
        // The interceptor rebuilds each request with the Authorization header, so every call made
        // through api carries the token read above.
        val api = retrofit("IdentityService/imsapi/Identity/", OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()).create(ApiService::class.java)

        // Retrofit's suspend calls throw on a non-2xx status. The refusal therefore comes back as
        // an ordinary body with isSuccess false and a message.
        val refused = api.saveVisitorByModel(visit("2026-12-22T09:00:00"))
        assertFalse(refused.isSuccess!!)
        assertEquals("The departure must be after the arrival.", refused.message)
        assertTrue(api.saveVisitorByModel(visit("2026-12-22T12:00:00")).isSuccess!!)

        // This asks for institution 11, the same institution the saved visit named.
        val list = api.getGetIdentityAndVisitDetails(GetIdentityAndVisitDetailsRequest(arrayListOf(11)))
        // single throws if no visit, or more than one, has SUMMARY:Audit, so the accepted save
        // must have stored exactly one.
        val saved = list.visits.single { it.iCal!!.contains("SUMMARY:Audit") }
        // The request's Weekly frequency, Monday and "3" occurrences become FREQ=WEEKLY, BYDAY=MO
        // and COUNT=3, with INTERVAL=1 added.
        assertTrue(saved.iCal!!.contains("RRULE:FREQ=WEEKLY;INTERVAL=1;BYDAY=MO;COUNT=3"))
        assertTrue(list.dallanexIdentity.any { it.visitor == true && it.isRrulePresentInVisit == true && it.name == "Kim Lee" })
    }
}
