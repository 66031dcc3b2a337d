// Stand-in for the Allegion access SDK's listeners (see Models.kt).
package com.allegion.accesssdk.listeners

import com.allegion.accesssdk.interfaces.IAlAccessDevice
import com.allegion.accesssdk.models.AlAccessResponse

interface IAlListener<T> {
    fun onSuccess(response: T)
    fun onError(throwable: Throwable)
}

interface IAlDeviceSearchListener {
    fun onAccessDeviceFound(device: IAlAccessDevice)
    fun onScanStateChange(scanning: Boolean?)
    fun onError(throwable: Throwable)
}

interface IAlAccessDeviceListener {
    fun onPayloadTimeout(response: AlAccessResponse)
    fun onPayloadStateChange(response: AlAccessResponse)
    fun onPayloadError(throwable: Throwable)
}
