/*
 * Callback that writes an info-level log entry, under the lifecycle-effect tag, recording the
 * on-stop call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.utility.VisitorManagementLogs

internal object OnStopLogAction : () -> Unit {
    override fun invoke() = VisitorManagementLogs.i("DisposableEffectWithLifeCycle"," on stop method ")
}
