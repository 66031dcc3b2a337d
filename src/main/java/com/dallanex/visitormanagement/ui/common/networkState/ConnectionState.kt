/*
 * Exposes the device's connectivity to Compose as a State. The State starts from the connectivity
 * manager's current reading, and a default-network callback then moves it. connectivityState
 * registers that callback when it enters composition and unregisters it on dispose, so updates
 * stop once the caller leaves.
 */
package com.dallanex.visitormanagement.ui.common.networkState

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

sealed class ConnectionState {
    object Available : ConnectionState()
    object Unavailable : ConnectionState()
}

/**
 * Reads the active network once; no active network counts as Unavailable.
 */
private fun ConnectivityManager.currentState(): ConnectionState =
    if (activeNetworkInfo?.isConnected == true) ConnectionState.Available else ConnectionState.Unavailable

/** The device's connectivity, updated while the caller stays composed. */
@Composable
fun connectivityState(): State<ConnectionState> {
    val manager = LocalContext.current.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val state = remember { mutableStateOf(manager.currentState()) }
    DisposableEffect(manager) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { state.value = ConnectionState.Available }
            // Losing one network does not mean none is left, so the state is read again instead of
            // being set straight to Unavailable.
            override fun onLost(network: Network) { state.value = manager.currentState() }
        }
        manager.registerDefaultNetworkCallback(callback)
        onDispose { manager.unregisterNetworkCallback(callback) }
    }
    return state
}
