/*
 * Builds the navigation actions for leaving the glimpse screen: each companion function wraps one
 * action id from the generated R class in an ActionOnlyNavDirections, which carries that id and no
 * arguments, and the caller passes the result to a NavController. Nothing is stored, so the
 * functions can be called in any order and any number of times.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor prevents instances, so every entry point is reached through the
 * companion, as in GlimpseFragmentDirections.actionGlimpseFragmentToAboutFragment().
 */
class GlimpseFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new object, and because the action takes no arguments, its target is
     * decided by the id alone.
     */
    public fun actionGlimpseFragmentToUserSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_userSettingFragment)

    public fun actionGlimpseFragmentToTutorialsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_tutorialsFragment)

    public fun actionGlimpseFragmentToHowToVideosFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_howToVideosFragment)

    public fun actionGlimpseFragmentToLocationFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_locationFaqFragment)

    public fun actionGlimpseFragmentToImportantDocFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_importantDocFragment)

    public fun actionGlimpseFragmentToEndUserLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_endUserLicenseFragment)

    public fun actionGlimpseFragmentToDigitalKeysFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_digitalKeysFragment)

    public fun actionGlimpseFragmentToRemoteUnlockFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_remoteUnlockFragment)

    public fun actionGlimpseFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_profileFragment)

    public fun actionGlimpseFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_aboutFragment)

    public fun actionGlimpseFragmentToContactDallanexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_contactDallanexFragment)

    public fun actionGlimpseFragmentToMyDallanexTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_myDallanexTabFragment)

    public fun actionGlimpseFragmentToParkingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_parkingFragment)

    public fun actionGlimpseFragmentToNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_notificationFragment)

    /**
     * Like the other actions, this one only resolves when navigate is called while the glimpse
     * destination is current, because the navigation graph looks up the action id from the current
     * destination.
     */
    public fun actionGlimpseFragmentToAndroidNfcFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_glimpseFragment_to_androidNfcFaqFragment)
  }
}
