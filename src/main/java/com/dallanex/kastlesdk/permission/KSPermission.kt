package com.dallanex.kastlesdk.permission

import androidx.annotation.Keep

/** A runtime permission the SDK needs (an android.permission name, or "Custom_Permission_Schedule_Exact_Alarm"). */
@Keep
data class KSPermission(var permission: String = "")
