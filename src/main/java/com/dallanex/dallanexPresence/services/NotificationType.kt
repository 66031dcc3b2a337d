/*
 * Integer codes that name notification kinds; each value is distinct.
 */
package com.dallanex.dallanexPresence.services

const val NOTIFY_USERS_SILENT = 10
const val SILENT_APP_AWAKE = 1
const val READER_REFRESH = 9
const val PERMISSION_CHANGED_REFRESH_READER_LIST = 22

const val INCIDENT_VIDEO = 15
