// Stand-in for com.markodevcic:peko (not served by the registry): only the members the app calls.
// A request answers from the permissions the app already holds; there is no system prompt here.
package com.markodevcic.peko

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

sealed class PermissionResult(val permission: String) {
    class Granted(permission: String) : PermissionResult(permission)
    class Denied(permission: String) : PermissionResult(permission)
    class Cancelled(permission: String) : PermissionResult(permission)
}

class PermissionRequester private constructor(private val context: Context) {

    fun request(vararg permissions: String): Flow<PermissionResult> = permissions.asList().asFlow().map {
        if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED) {
            PermissionResult.Granted(it)
        } else {
            PermissionResult.Denied(it)
        }
    }

    companion object {
        private var requester: PermissionRequester? = null

        fun initialize(context: Context) {
            requester = PermissionRequester(context.applicationContext)
        }

        fun instance(): PermissionRequester =
            requester ?: throw IllegalStateException("PermissionRequester.initialize was not called")
    }
}
