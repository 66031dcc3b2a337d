package com.dallanex.testing

import android.os.Looper
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import java.lang.ref.Reference
import org.robolectric.Shadows.shadowOf

/** Makes an SDK call and runs the main looper until its callback answers (20 s at most). */
fun sdkCall(request: (KSServiceCallback) -> Unit): KSServiceResponse {
    var result: KSServiceResponse? = null
    val callback = KSServiceCallback { result = it }
    request(callback)
    val deadline = System.currentTimeMillis() + 60_000
    while (result == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    Reference.reachabilityFence(callback) // the refresh holds its callback weakly
    return result!!
}
