/*
 * Exposes one navigation action, from the notification screen to its detail screen, as a
 * NavDirections with no arguments. The private constructor leaves the companion factory as the
 * only entry point.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class NotificationFragmentDirections private constructor() {
  companion object {
    fun actionNotificationFragmentToNotificationDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationFragment_to_notificationDetailFragment)
  }
}
