// Stand-in for the Allegion access SDK's actions (see Models.kt): enrolment, rights and payloads from the server
// replacement's allegion/ routes, device search over the locks it lists in range, payloads sent to it for the lock.
package com.allegion.accesssdk.actions

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.allegion.accesssdk.enums.AlDeviceType
import com.allegion.accesssdk.enums.AlPayloadState
import com.allegion.accesssdk.enums.AlPayloadType
import com.allegion.accesssdk.interfaces.IAlAccessDevice
import com.allegion.accesssdk.listeners.IAlAccessDeviceListener
import com.allegion.accesssdk.listeners.IAlDeviceSearchListener
import com.allegion.accesssdk.listeners.IAlListener
import com.allegion.accesssdk.models.*
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import kotlin.concurrent.thread

object AlSdkConfiguration {
    internal var config: AlConfig? = null
    internal var deviceId: String? = null
    internal var rights: Array<AlRight>? = null
    internal val payloads = HashMap<String, Array<AlPayload>>()

    @JvmStatic
    fun setConfig(config: AlConfig) {
        this.config = config
    }

    internal fun call(path: String, body: JSONObject?): String {
        val root = System.getProperty("dallanex.server", "https://api.dallanex.example/")
        val c = URL(root + "allegion/" + path).openConnection() as HttpURLConnection
        c.connectTimeout = 5000
        c.readTimeout = 10000
        c.setRequestProperty("Subscription-Key", config?.key?.toString() ?: "")
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val ok = c.responseCode / 100 == 2
        val text = (if (ok) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
        if (!ok) throw IllegalStateException(runCatching { JSONObject(text).optString("Message") }.getOrNull() ?: text)
        return text
    }

    internal fun <T> run(listener: IAlListener<T>?, work: () -> T) = thread {
        val result = try { work() } catch (e: Exception) { listener?.onError(e); return@thread }
        listener?.onSuccess(result)
    }

    internal fun type(name: String) = AlPayloadType.values().firstOrNull { it.name == name }
}

class AlEnrollmentManager {
    private var listener: IAlListener<AlEnrollDeviceResponse>? = null

    fun setEnrollDeviceListener(listener: IAlListener<AlEnrollDeviceResponse>) { this.listener = listener }

    fun enrollDevice(request: AlEnrollDeviceRequest) = AlSdkConfiguration.run(listener) {
        val reply = JSONObject(AlSdkConfiguration.call("enroll", JSONObject()
            .put("IntegrationId", request.integration.toString()).put("IdToken", request.token)))
        AlSdkConfiguration.rights = null
        AlSdkConfiguration.payloads.clear()
        AlEnrollDeviceResponse(reply.getString("DeviceId")).also { AlSdkConfiguration.deviceId = it.deviceId }
    }
}

class AlRightsManager {
    private var rightsListener: IAlListener<AlPullRightsResponse>? = null
    private var payloadsListener: IAlListener<AlPullPayloadsResponse>? = null

    fun setPullAccessRightsListener(listener: IAlListener<AlPullRightsResponse>) { rightsListener = listener }

    fun setPullAccessPayloadsListener(listener: IAlListener<AlPullPayloadsResponse>) { payloadsListener = listener }

    private fun device() = AlSdkConfiguration.deviceId ?: throw IllegalStateException("Device is not enrolled.")

    fun pullAccessRights(request: AlPullRightsRequest) = AlSdkConfiguration.run(rightsListener) {
        val cached = AlSdkConfiguration.rights
        AlPullRightsResponse(if (cached != null && !request.ignore) cached else {
            val list = JSONArray(AlSdkConfiguration.call("rights", JSONObject().put("DeviceId", device())))
            Array(list.length()) { i ->
                val r = list.getJSONObject(i)
                val types = r.getJSONArray("PayloadTypes")
                AlRight(r.getString("Id"), Array(types.length()) { AlSdkConfiguration.type(types.getString(it)) })
            }.also { AlSdkConfiguration.rights = it }
        })
    }

    fun pullAccessPayloads(request: AlPullPayloadsRequest) = AlSdkConfiguration.run(payloadsListener) {
        val key = request.right ?: ""
        val cached = AlSdkConfiguration.payloads[key]
        AlPullPayloadsResponse(if (cached != null && !request.ignore) cached else {
            val types = JSONArray(request.requests.mapNotNull { it.type?.name })
            val list = JSONArray(AlSdkConfiguration.call("payloads", JSONObject().put("DeviceId", device())
                .put("AccessToken", request.token).put("RightId", key).put("PayloadTypes", types)))
            Array(list.length()) { i ->
                val p = list.getJSONObject(i)
                AlPayload(AlSdkConfiguration.type(p.getString("Type")), p.getString("Data"))
            }.also { AlSdkConfiguration.payloads[key] = it }
        })
    }
}

class AlDeviceSearchUtility {
    private var listener: IAlDeviceSearchListener? = null

    fun setDeviceSearchListener(listener: IAlDeviceSearchListener) { this.listener = listener }

    /** Lists the locks the server replacement puts in range; a cancel stops the reports. */
    fun searchForDevices(types: Array<AlDeviceType>, seconds: Int) {
        val l = listener ?: return
        searching = true
        // The types and seconds arguments are not used. Instead of running a timed Bluetooth scan,
        // the stub reports each lock from one server request and then ends the scan straight away.
        thread {
            l.onScanStateChange(true)
            try {
                val list = JSONArray(AlSdkConfiguration.call("locks", null))
                for (i in 0 until list.length()) {
                    val d = list.getJSONObject(i)
                    if (searching) l.onAccessDeviceFound(AlPlatinumDevice(AlPlatinumDevice.Device(d.getString("Name"),
                        d.getString("SerialNumber"), d.getInt("Rssi"), d.getString("Address"))))
                }
            } catch (e: Exception) {
                l.onError(e)
            }
            l.onScanStateChange(false)
        }
    }

    fun cancelSearch(types: Array<AlDeviceType>) {
        searching = false
    }

    private companion object {
        @Volatile var searching = false
    }
}

class AlPlatinumDevice(private val device: Device) : IAlAccessDevice {
    private var listener: IAlAccessDeviceListener? = null

    class Device(private val name: String, private val serialNumber: String, private val rssi: Int, private val address: String) {
        fun getName() = name
        fun getSerialNumber() = serialNumber
        fun getRssiSearchValue() = rssi
        fun getBluetoothDevice(): BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    }

    fun getName() = device.getName()

    fun getCurrentDevice() = device

    fun setAccessDeviceListener(listener: IAlAccessDeviceListener) { this.listener = listener }

    /** The lock answers ACCESS_SUCCESS or ACCESS_FAIL for the payload; no answer in time is a timeout. */
    fun sendPayload(request: AlAccessRequest) {
        val l = listener
        thread {
            try {
                val reply = JSONObject(AlSdkConfiguration.call("access", JSONObject()
                    .put("SerialNumber", device.getSerialNumber()).put("Payload", request.payload?.data)))
                l?.onPayloadStateChange(AlAccessResponse(AlPayloadState.valueOf(reply.getString("State"))))
            } catch (e: SocketTimeoutException) {
                l?.onPayloadTimeout(AlAccessResponse(AlPayloadState.IDLE))
            } catch (e: Exception) {
                l?.onPayloadError(e)
            }
        }
    }
}
