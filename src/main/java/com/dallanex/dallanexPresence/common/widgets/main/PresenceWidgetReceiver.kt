/*
 * Connects the system's app-widget broadcasts to a PresenceWidgets instance that the receiver
 * creates.
 */
package com.dallanex.dallanexPresence.common.widgets.main

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class PresenceWidgetReceiver: GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = PresenceWidgets()
}
