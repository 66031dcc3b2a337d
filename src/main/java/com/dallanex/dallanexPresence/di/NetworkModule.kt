/*
 * Builds the single Retrofit ApiService, whose endpoints resolve under KSNetworkConfig.SERVER_ROOT
 * followed by api/. Gson converts the bodies, and an OkHttp interceptor adds a SecurityToken
 * header to each request. A null token is sent as an empty header value rather than dropped.
 * Retrofit rejects a base URL that does not end in a slash, and the api/ suffix meets that rule.
 */
package com.dallanex.dallanexPresence.di

import com.dallanex.dallanexPresence.repository.network.ApiService
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** Every call carries the signed-in user's security token, read when the call is made. */
    @Singleton
    @Provides
    fun provideApi(): ApiService = Retrofit.Builder()
        .baseUrl(KSNetworkConfig.SERVER_ROOT + "api/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("SecurityToken", KSAppPreference.getSecurityToken() ?: "").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
