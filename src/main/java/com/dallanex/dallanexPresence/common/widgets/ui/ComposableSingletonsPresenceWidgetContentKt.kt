/*
 * Holds the widget body's composable pieces as reusable lambdas. One draws PresenceWidget with an
 * empty modifier; the other chooses the reader icon from the two PresenceWidgets flags, reading
 * them during composition so each updateAll shows the current state. Unlock takes priority: with
 * both flags true the unlock image appears, and availability only matters while unlock is false.
 */
package com.dallanex.dallanexPresence.common.widgets.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.widgets.main.PresenceWidgets

object ComposableSingletonsPresenceWidgetContentKt {

  internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      PresenceWidget(GlanceModifier)
    }

  // Reader icon: unlocked, reader in range, or no reader
  internal val lambda_2: @Composable ColumnScope.() -> Unit = {
      Image(
        provider =
          ImageProvider(
            if (PresenceWidgets.isReaderUnlock.value) {
              R.drawable.ic_unlock_
            } else {
              if (PresenceWidgets.isReaderAvailable.value) {
                R.drawable.ic_icon_lock_remote
              } else {
                R.drawable.widget_ic_reader
              }
            }),
        modifier = GlanceModifier.height(70.dp).width(65.dp),
        contentScale = ContentScale.Fit,
        contentDescription = null)
    }
}
