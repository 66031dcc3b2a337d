/*
 * Starts BLE setup through the use case. When setup fails with a permission list, the permissions
 * the user still has to grant are published through _ksPermissionListLiveEvent.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.KSInitBLECallback
import com.dallanex.kastlesdk.permission.KSPermission

internal suspend fun HomeActivityViewModel.initBleCoroutine() {
    commonUseCase.initBleAfterRegisterWithPin(object : KSInitBLECallback {
        // This failure path is marked as needing Android Q (API 29) or later.
        @RequiresApi(Build.VERSION_CODES.Q)
        override fun onInitFailure(
            errorCode: Int,
            msg: String?,
            permissionList: MutableList<KSPermission>?
        ) {
            val permissionResultList =
                AppUtils.permisionArrayWithIndex(permissionList!!, this@initBleCoroutine)
            // The shared list is emptied first, so the event carries only this failure's
            // permissions and none left over from an earlier attempt.
            permissionListMain.clear()
            permissionListMain.addAll(permissionResultList)
            _ksPermissionListLiveEvent.postValue(
                permissionListMain
            )
        }

        override fun onInitFailure(errorCode: Int, msg: String?) {

        }

        override fun onInitSuccess() {

        }

    })
}
