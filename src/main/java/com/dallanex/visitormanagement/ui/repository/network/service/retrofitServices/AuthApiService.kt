/*
 * Declares the two Retrofit POST endpoints for token handling, validating a token and refreshing
 * it, and each call suspends until the response body is converted.
 */
package com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices

import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.ValidateTokenRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.TokenResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.ValidateTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApiService {
    @POST("UserService/AuthAPI/Auth/Validate")
    suspend fun validateToken(
        @Body validateTokenRequest: ValidateTokenRequest
    ): ValidateTokenResponse

    /**
     * The body is a bare String handed straight to the configured converter, not wrapped in a
     * request object.
     */
    @POST("UserService/AuthAPI/Auth/RefreshToken")
    suspend fun refreshToken(
        @Body refreshTokenRequest: String,
    ) : TokenResponse
}
