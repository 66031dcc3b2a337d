// Stand-in for the Allegion access SDK (com.allegion.accesssdk), a lock vendor's device SDK no registry serves:
// only the members the SDK calls. Its cloud is the server replacement's allegion/ routes (stubs/server/sdk_api.py).
package com.allegion.accesssdk.models

import android.app.Application
import com.allegion.accesssdk.enums.AlPayloadState
import com.allegion.accesssdk.enums.AlPayloadType
import java.util.UUID

class AlConfig {
    internal var key: UUID? = null
    internal var app: Application? = null
    fun setSubscriptionKey(key: UUID) { this.key = key }
    fun setApplication(app: Application?) { this.app = app }
}

class AlEnrollDeviceRequest {
    internal var token: String? = null
    internal var integration: UUID? = null
    fun setIdToken(token: String) = apply { this.token = token }
    fun setIntegrationId(id: UUID) = apply { integration = id }
}

data class AlEnrollDeviceResponse(val deviceId: String)

class AlPullRightsRequest {
    internal var ignore = false
    fun setIgnoreCache(ignore: Boolean) = apply { this.ignore = ignore }
}

class AlRight(private val id: String, private val payloadTypes: Array<AlPayloadType?>) {
    fun getId() = id
    fun getPayloadTypes() = payloadTypes
    override fun toString() = "AlRight($id, ${payloadTypes.toList()})"
}

class AlPullRightsResponse(private val rights: Array<AlRight>) {
    fun getRights() = rights
    override fun toString() = "AlPullRightsResponse(${rights.toList()})"
}

class AlPayloadsRequest {
    internal var type: AlPayloadType? = null
    fun setPayloadType(type: AlPayloadType?) = apply { this.type = type }
}

class AlPullPayloadsRequest {
    internal var token: String? = null
    internal var ignore = false
    internal var right: String? = null
    internal val requests = mutableListOf<AlPayloadsRequest>()
    fun setAccessToken(token: String) = apply { this.token = token }
    fun setIgnoreCache(ignore: Boolean) = apply { this.ignore = ignore }
    fun setRightId(id: String) = apply { right = id }
    fun addPayloadRequests(request: AlPayloadsRequest) = apply { requests += request }
}

class AlPayload(private val type: AlPayloadType?, internal val data: String) {
    fun getType() = type
    override fun toString() = "AlPayload($type)"
}

class AlPullPayloadsResponse(private val payloads: Array<AlPayload>) {
    fun getPayloads() = payloads
    override fun toString() = "AlPullPayloadsResponse(${payloads.toList()})"
}

class AlAccessRequest {
    internal var payload: AlPayload? = null
    fun setPayload(p: AlPayload) = apply { payload = p }
}

class AlAccessResponse(private val state: AlPayloadState) {
    fun getState() = state
}
