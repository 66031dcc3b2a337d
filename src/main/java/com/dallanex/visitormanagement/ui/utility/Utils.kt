package com.dallanex.visitormanagement.ui.utility

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dallanex.visitormanagement.ui.common.base.ResultWrapper
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.ErrorResponse
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * This object class provide generic utility functions to the entire existence of apps lifecycle
 */
object Utils {

    /**
     * Stays null until getAppSharedPreferences runs; until then every getter below returns its
     * default.
     */
    private var appSharedPrefs: SharedPreferences? = null

    //Generic Error Cases handled by app
    val unexpected_error = "unexpected error!"
    val no_internet_error = "no internet access!"
    val connection_error = "connection error!"
    val authentication_error = "authentication error!"
    val internal_server_error = "internal server error!"

    /**
     * Function enable you to handle network failure cases by returning error response with corresponding error message to API communication layer.
     * @param e kotlin.Exception
     * @return ResultWrapper.GenericError
     */
    fun getErrorResponse(e: Exception): ResultWrapper.GenericError {
        var errorMessage = unexpected_error
        // -1 is kept for every non-HTTP failure, so callers can tell transport errors from real
        // HTTP codes.
        var statusCode = -1
        when (e) {
            is SocketTimeoutException -> { // socket timeout
                errorMessage = connection_error
            }
            is ConnectException -> { // no internet connectivity
                errorMessage = no_internet_error
            }
            is UnknownHostException -> { // no internet connectivity
                errorMessage = no_internet_error
            }
            is HttpException -> { // response received failure
                statusCode = e.code()
                errorMessage = when {
                    e.code() >= 500 -> { // server error
                        internal_server_error
                    }
                    e.code() == 401 -> { // authentication error
                        authentication_error
                    }
                    e.code() == 400 -> {
                        // A 400 body that is missing, not JSON, or has no message falls back to
                        // unexpected_error.
                        convertErrorBody(e) ?: unexpected_error
                    }
                    else -> {
                        unexpected_error
                    }
                }
            }
        }
        val responseModel = ErrorResponse(message = errorMessage, statusCode = statusCode)
        return ResultWrapper.GenericError(responseModel)
    }

    /**
     * This method converts the error body to readable form to convey it to user
     */
    private fun convertErrorBody(throwable: HttpException): String? {
        return try {
            // string() consumes the error body, so it can be read only once.
            throwable.response()?.errorBody()?.string()?.let {
                val gson = Gson()
                val errorResponse: ErrorResponse? = gson.fromJson(it, ErrorResponse::class.java)
                errorResponse?.message
            }
        } catch (exception: Exception) {
            null
        }
    }

    fun getAppSharedPreferences(context: Context): SharedPreferences? {
        // Reassigns the shared instance on every call; the getters read whichever instance was
        // stored last.
        appSharedPrefs = context.getSharedPreferences("ks_native_app_prefs", Context.MODE_PRIVATE)
        VMLogger.i("security_token", "app shared prefs value is $appSharedPrefs")
        return appSharedPrefs
    }

    fun getSharedPreferencesIntValue(key: String): Int {
        return appSharedPrefs?.getInt(key, 0) ?: 0
    }

    fun getCountryIdValue(key: String): Int {
        // A missing key gives 2 here, not 0 as in the plain int getter.
        return appSharedPrefs?.getInt(key, 2) ?: 2
    }


    fun getSharedPreferencesStringValue(key: String): String {
        return appSharedPrefs?.getString(key, "") ?: ""
    }

    fun getSharedPreferencesBooleanValue(key: String): Boolean {
        return appSharedPrefs?.getBoolean(key, false) ?: false
    }

}
