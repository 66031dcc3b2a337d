// Stand-in for the Allegion access SDK's enums (see Models.kt).
package com.allegion.accesssdk.enums

enum class AlDeviceType { BLE_Platinum }

enum class AlPayloadType { BLE_Platinum }

enum class AlPayloadState { IDLE, ACCESS_SUCCESS, ACCESS_FAIL }
