/*
 * Declares top-level constants: hexadecimal bit flags and ids, package names, store URL prefixes,
 * keys, labels and messages. As top-level const vals they need no instance and can appear in
 * annotations and when branches.
 */
package com.dallanex.dallanexPresence.common

//Alert Bitwise Flag Constants
const val Bitflagvalue = 0x01E0
/**
 * These values lie inside the mask 0x01E0 (bits 0x20 to 0x100); for example, 0x0180 is 0x100 plus
 * 0x80. ElevatorReader's bit 0x20 is also set in 0x00A0 and 0x0160, so only an equality check on
 * the masked value tells them apart.
 */
const val WiredBeacon = 0x0180
const val GarageEntryReader = 0x00A0
const val GarageEntryReaderWithLoop = 0x0140
const val GarageExitReader = 0x00C0
const val GarageExitReaderWithLoop = 0x0160
const val ElevatorReader = 0x0020
/**
 * Same value as AlertReaderFlag: bit 20 (0x100000).
 */
const val AlertBitflagvalue = 0x100000
const val AlertReaderFlag = 0x100000

const val DallanexAlert = 0x0002B

const val IS_AP_ASSIGNED = "isAccessProfileGiven"
const val GlimseFlag = 0x2000
const val RRRFlag = 0x0600
const val RRRLEQ = 0x0800
/**
 * Equals MyDallanexEntpId (0x29 is 41).
 */
const val GlimseEntpId = 0x29
const val RemoteUnlockEntpIdGeoFence = 0x0039
const val RemoteUnlockEntpIdNonGeoFence = 0x003B

const val HProxFlag = 0x1000000
const val MobileVerified = 0x0040
const val MobileNFCId = 0x005F
const val TouchLessSubscription = 0x0049
/**
 * The extra leading zero changes nothing: the value is 0x20000000, bit 29, within Int range.
 */
const val IntentReaderFlag = 0x020000000
const val MyDallanexEntpId = 0x0029
const val NotificationEntpFlag = 0x04
const val Visitor = 0x16

const val GetKPKTokenKey: String = "GetKPKToken"
const val ALERT_PACKAGE_NAME: String = "com.dallanex.dallanexAlert"
const val DALLANEX_PRESENCE_PACKAGE_NAME: String = "com.dallanex.dallanexPresence"

/**
 * Prefixes; a package name is appended, e.g. PLAY_STORE_URL + DALLANEX_PRESENCE_PACKAGE_NAME.
 */
const val VERSION_URL = "market://details?id="
const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

const val ALLEGION_CMS_STATUS  = "AllegionCMSStatus"
const val ATTEST_HEATH_STATUS  = "AttestHealth"

const val REMOTE_UNLOCK = "RemoteUnlock"
const val VISITORS = "Visitors"
const val GLIMPSE = "Glimpse"
const val USER_SETTING = "UserSettings"

const val EXIT = "Exit"
const val BACK = "Back"

const val FROM_KEY_HOME: String = "fromHome"
const val FROM_KEY_NOTIFICATION: String = "fromNotification"

const val JBG_SMITH = " JBG SMITH "
const val DALLANEX_PRESENCE = " DallanexPresence "
/**
 * HOME in AppDestinations compares BuildConfig.FLAVOR with these exact strings, so they must track
 * the flavor names.
 */
const val JBG_SMITH_GLSYSDEV_CONSTANT = "jbg_smith_Glsysdev"
const val JBG_SMITH_PRODUCTION_CONSTANT = "jbg_smith_prod"

const val BIOMETRIC_AUTH_SUCCESS_MSG = "Auth Successful"
const val BIOMETRIC_AUTH_FAIL_MSG = "Auth Failed"
const val BIOMETRIC_NO_HARDWARE_MSG = "No Hard Ware Detected"
const val XAMARINE_ALIAS_NAME = "com.dallanex.dallanexPresenceandroidkeystore"
const val You_Dont_Have_Access_Profile_DescriptionTxt = "You don’t have access to any doors. Please contact your company or Dallanex customer service for help."

const val No_Access_Assigned = "No Access Assigned"
