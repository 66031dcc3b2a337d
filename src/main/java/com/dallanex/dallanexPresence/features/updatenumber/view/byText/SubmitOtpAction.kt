/*
 * Submit callback that switches loading on, then, inside the given coroutine scope, passes the
 * context, the entered code and the stored country ID to the view model's verify-OTP call.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import android.content.Context

import androidx.compose.runtime.MutableState

import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitOtpAction(
    private val viewModel: UpdateNumberuByTextViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val enterCode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(true)
        scope.launch {
            // The code is read when the coroutine body runs, not when invoke is called, and a
            // missing stored country ID is sent as 0.
            viewModel.invokeApiVerifyOtp(context, enterCode.value, KSAppPreference.getCountryID() ?:0)
        }
    }
}
