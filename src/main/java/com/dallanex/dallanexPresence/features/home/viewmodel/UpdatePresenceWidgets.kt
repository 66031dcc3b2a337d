package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.glance.appwidget.updateAll
import com.dallanex.dallanexPresence.common.widgets.main.PresenceWidgets
import com.dallanex.kastlesdk.DallanexManager

internal suspend fun updatePresenceWidgets(){
    // Refreshes every placed presence widget. Skipped when DallanexManager has no instance, because
    // its context is required.
    if(DallanexManager.getInstance()!=null) {
        val glanceAppWidget = PresenceWidgets()
        glanceAppWidget.updateAll(DallanexManager.getInstance().appContext)
    }
}
