/*
 * Lets callers holding this helper ask whether the device is connected, through the Context
 * extension isNetworkConnected.
 */
package com.dallanex.visitormanagement.ui.common.di

import android.content.Context
import com.dallanex.dallanexPresence.common.extensions.isNetworkConnected

class NetworkHelper(private val context: Context) {
    fun isNetworkConnected(): Boolean = context.isNetworkConnected()
}
