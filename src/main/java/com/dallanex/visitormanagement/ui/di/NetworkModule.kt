/*
 * Provides the Retrofit services of the visitor APIs through Hilt. The identity and SDK services
 * share unsafeOkHttpClient, whose interceptor adds a bearer token read from stored preferences.
 * The auth service and the token helper use plainClient, so token calls skip that interceptor.
 * Every client uses 30-second connect and read timeouts.
 */
package com.dallanex.visitormanagement.ui.di

import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.ApiService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.AuthApiService
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.DifferentBaseUrlApiService
import com.dallanex.visitormanagement.ui.utility.getAccessTokenPreference
import com.dallanex.visitormanagement.ui.utility.imsEnable
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit services of the visitor APIs; every base URL derives from KSNetworkConfig.SERVER_ROOT. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Built on first use; newBuilder in unsafeOkHttpClient derives from it, sharing its connection
     * pool and timeouts.
     */
    private val plainClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    /** Sends the auth API's access token, validating the user's security token first when none is stored and refreshing it once on a 401. */
    val unsafeOkHttpClient: OkHttpClient by lazy {
        val tokens = TokenHelper(retrofit(KSNetworkConfig.SERVER_ROOT + "auth/", plainClient).create(AuthApiService::class.java))
        // Read again on each call, so a token stored by the validate or refresh call appears in
        // the next header built.
        fun bearer() = getAccessTokenPreference()?.result?.data?.jwtToken?.accessToken
        plainClient.newBuilder().addInterceptor { chain ->
            if (bearer() == null) runBlocking { tokens.isTokenValidAPI() }
            val response = chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${bearer()}").build())
            // A 401 triggers one refresh. When the refresh reports success, the first response is
            // closed and the request is sent again with the new token. Otherwise the 401 goes back
            // to the caller. The retry's code is not checked, so at most two requests go out.
            if (response.code != 401 || !runBlocking { tokens.isTokenRefreshedAPI() }) response
            else response.close().let { chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${bearer()}").build()) }
        }.build()
    }

    /**
     * Defaults to the intercepted client; pass plainClient for calls that must go out without the
     * bearer interceptor.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient = unsafeOkHttpClient): Retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .client(client).addConverterFactory(GsonConverterFactory.create()).build()

    @Provides
    @Singleton
    fun provideApi(): ApiService =
        retrofit(KSNetworkConfig.SERVER_ROOT + "IdentityService/imsapi/Identity/").create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideDifferentBaseUrlApi(): DifferentBaseUrlApiService =
        retrofit(KSNetworkConfig.SERVER_ROOT + "Sdk/api/").create(DifferentBaseUrlApiService::class.java)

    @Provides
    @Singleton
    fun provideAuthApi(): AuthApiService =
        retrofit(KSNetworkConfig.SERVER_ROOT + "auth/", plainClient).create(AuthApiService::class.java)

    @Provides
    fun provideIMSEnableFlag(): Boolean = imsEnable()
}
