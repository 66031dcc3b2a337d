/*
 * Stateless singleton click handler that only writes an info log entry.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import android.util.Log

internal object NotificationClick : () -> Unit {
    override fun invoke() {
        Log.i("NotificationClick","Yes")
    }
}
