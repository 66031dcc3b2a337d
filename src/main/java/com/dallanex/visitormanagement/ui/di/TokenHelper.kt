/*
 * Refreshes or validates the stored access token through AuthApiService, retrying on failure.
 * isTokenRefreshedAPI sends the refresh token from the saved token response and saves the
 * refreshed result back with setAccessTokenPreference. isTokenValidAPI sends the current user's
 * security token from VMManager and saves the validation response on success. Both return false
 * without any network call when the token they need is missing. They rethrow coroutine
 * cancellation. Any other exception or unsuccessful result makes them call themselves again with
 * count lowered by one.
 */
package com.dallanex.visitormanagement.ui.di

import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.AuthCredentials
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.Credentials
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.ValidateTokenRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.TokenResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.ValidateTokenResponse
import com.dallanex.visitormanagement.ui.repository.network.service.retrofitServices.AuthApiService
import com.dallanex.visitormanagement.ui.utility.JsonUtils
import com.dallanex.visitormanagement.ui.utility.getAccessTokenPreference
import com.dallanex.visitormanagement.ui.utility.setAccessTokenPreference
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger
import kotlin.coroutines.cancellation.CancellationException

class TokenHelper(private val authApiService: AuthApiService) {
	
	var TAG: String? =
		TokenHelper::class.java.canonicalName
	
	/**
	 * With count n the refresh call is made at most n + 1 times, so the default of 2 allows three
	 * attempts before false is returned.
	 */
	suspend fun isTokenRefreshedAPI(
		count: Int = 2
	): Boolean {
		val functionName = "isTokenRefreshedAPI"
		val validateTokenResponse = getAccessTokenPreference()
		// A null or empty refresh token leaves nothing to send, so this returns false at once and
		// does not retry.
		if (
			validateTokenResponse?.result?.data?.jwtToken?.refreshToken.isNullOrEmpty()
		) {
			return false
		}
		try {
			val tokenResponse: TokenResponse? = authApiService.refreshToken(
				refreshTokenRequest = validateTokenResponse?.result?.data?.jwtToken
					?.refreshToken!!
			)
			// Exceptions thrown while logging or saving the response land in this inner catch, and
			// they are retried like a failed call.
			try {
				if (tokenResponse?.result?.isSuccess == true) {
					VMLogger.d(
						TAG.toString(),
						"$functionName : Refresh Token Response received"
					)
					// Only the refreshed result is copied into a new ValidateTokenResponse, and it
					// replaces the saved token response.
					setAccessTokenPreference(
						validateTokenResponse = ValidateTokenResponse(
							result = tokenResponse?.result
						)
					)
					return true
				}
				return (if (count != 0) {
					isTokenRefreshedAPI(count.minus(1))
				} else {
					false
				})
			} catch (ex: Exception) {
				// Cancellation is rethrown so that a cancelled coroutine stops instead of starting
				// another attempt.
				if (ex is CancellationException) throw ex
				return (if (count != 0)
					isTokenRefreshedAPI(count.minus(1))
				else
					false)
			}
		} catch (ex: Exception) {
			if (ex is CancellationException) throw ex
			return (if (count != 0) {
				isTokenRefreshedAPI(count.minus(1))
			} else {
				false
			})
		}
	}
	
	/**
	 * The default count of 3 allows up to four validate calls, since each failure recurses with
	 * count minus one until count reaches 0.
	 */
	suspend fun isTokenValidAPI(
		count: Int = 3
	): Boolean {
		val functionName = "isTokenValidAPI"
		// The request is built before the checks below, but it is only sent once
		// VMManager.instance exists and its security token is not empty.
		val validateTokenRequest = ValidateTokenRequest(
			credentials = Credentials(),
			authCredentials = AuthCredentials(),
			token = VMManager.instance?.getVMUserData()?.securityToken
		)
		
		if (VMManager.instance != null) {
			if (
				VMManager.instance?.getVMUserData()?.securityToken.isNullOrEmpty()
			) {
				return false
			}
		} else {
			return false
		}
		try {
			val validateTokenResponse: ValidateTokenResponse? =
				authApiService.validateToken(
					validateTokenRequest = validateTokenRequest
				)
			try {
				if (validateTokenResponse?.result?.isSuccess == true) {
					VMLogger.d(
						TAG.toString(),
						"$functionName : Validate Response : " + JsonUtils.convertToJsonString(
							validateTokenResponse
						)
					)
					// The whole validation response is saved. isTokenRefreshedAPI later reads its
					// refresh token from this saved value.
					setAccessTokenPreference(
						validateTokenResponse = validateTokenResponse
					)
					return true
				}
				return if (count != 0)
					isTokenValidAPI(count.minus(1))
				else
					false
			} catch (ex: Exception) {
				if (ex is CancellationException) throw ex
				return if (count != 0)
					isTokenValidAPI(count.minus(1))
				else
					false
			}
		} catch (ex: Exception) {
			if (ex is CancellationException) throw ex
			return if (count != 0)
				isTokenValidAPI(count.minus(1))
			else
				false
		}
	}
}
