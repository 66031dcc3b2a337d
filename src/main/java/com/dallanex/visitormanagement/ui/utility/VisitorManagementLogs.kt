package com.dallanex.visitormanagement.ui.utility

import android.util.Log

/** Logcat lines of the visitor screens. */
object VisitorManagementLogs {
    fun i(tag: String, message: String) { Log.i(tag, message) }
    fun e(tag: String, message: String) { Log.e(tag, message) }
}
