/*
 * Builds NavDirections for the three navigation actions that leave the process-reader screen. Each
 * is an ActionOnlyNavDirections that carries only an action id and no arguments.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class ProcessReaderFragmentDirections private constructor() {
  companion object {
    fun actionProcessReaderFragmentToRemoteUnlockFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_processReaderFragment_to_remoteUnlockFragment)

    fun actionProcessReaderFragmentToAllegionCmsStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_processReaderFragment_to_allegionCmsStatusFragment)

    fun actionProcessReaderFragmentToGlimpseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_processReaderFragment_to_glimpseFragment)
  }
}
