/*
 * Hosts the home screen's view-based layout inside Compose and turns the label held in
 * navigationMutableState into navigation in the fragment NavController of fragmentContainerHome.
 * Each run of the update block first scans the web view details for items whose title equals the
 * label and opens parkingFragment with that item's URL. It then matches the label against a fixed
 * set of strings in one when, where only the first matching branch acts. Most branches pick a root
 * fragment and an action id from bottomNavSelectedState and pass them, with a Bundle, to
 * HomeActivityViewModel.navigateToView; a few navigate or pop directly, and one starts
 * LocationFAQActivity. Several branches also launch helper coroutines on scope and write
 * view-model state such as showBackButton, hideBottomNavigation and bottomNavSelectedState, which
 * later runs read.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.databinding.ActivityHomeBinding
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq.LocationFAQActivity
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebviewDetails
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Uses the activity only to reach its supportFragmentManager, and the Activity context only for
 * the forgot-PIN coroutines. howToVideos is one of the labels matched below. token is read only in
 * the MyDallanex branch, and startOverDialog is only written, by the Reset PIN branch.
 */
@Composable
internal fun HomeActivityComposeUiNavigation(
    homeActivity: HomeActivity,
    homeActivityViewModel: HomeActivityViewModel,
    scope: CoroutineScope,
    webDetailsResponse: State<ArrayList<WebviewDetails>?>,
    context: Activity,
    startOverDialog: MutableState<Boolean>,
    token: State<String>,
    howToVideos: String
) {
    // Set on each run of update from the fragment in fragmentContainerHome, and null if no
    // fragment is found there. The branches below call findNavController on the container view
    // instead of reading this variable.
    var navController: NavController? = null
    // Shared by the title loop and the parking branches, so the Parking branch can forward a URL
    // the loop set when neither of its own rules replaces it.
    var url = ""
    // Starts empty. Branches that pass bundle without rebuilding it forward whatever the title
    // loop or an earlier run of this block left in it. For example, after a title match the
    // settings screen also receives that webViewUrl entry.
    var bundle = Bundle()

    // Inflates ActivityHomeBinding; the update lambda runs with the binding as receiver, which is
    // why fragmentContainerHome and root resolve inside it. Compose runs update after inflation
    // and again whenever a snapshot state value it read changes, such as navigationMutableState or
    // bottomNavSelectedState.
    AndroidViewBinding(
        ActivityHomeBinding::inflate,
        update = {
            val fragment = homeActivity.supportFragmentManager.findFragmentById(R.id.fragmentContainerHome)
            navController = fragment?.findNavController()

            if (webDetailsResponse.value?.isNotEmpty() == true) {
                // Every item whose title equals the current label triggers its own parking
                // navigation, so two matching items navigate twice. The when further down still
                // runs afterwards for the same label, so a title that is also one of its labels
                // leads to a second navigation.
                webDetailsResponse.value?.forEach { singleItem ->
                    if (singleItem.title == homeActivityViewModel.navigationMutableState.value) {
                        // The try sits inside the loop, so an exception from one item is logged
                        // and the remaining items are still checked.
                        try {
                            // A null webViewURL falls back to the fixed URL literal. url keeps the
                            // last matched item's value after the loop and can be reused by the
                            // Parking branch below.
                            url = singleItem.webViewURL ?: "https://parking-test.example/Account/LogOn?id=7842"
                            // Replaces the shared bundle, so a branch in the when below that
                            // passes bundle unchanged carries this webViewUrl too.
                            bundle = bundleOf("webViewUrl" to url)
                            // bottomNavSelectedState picks the action source: 1 is the
                            // myDallanexTabFragment root, 2 the glimpseFragment root, and anything
                            // else, including 0, the homeFragment root. Each action id must start
                            // from the root passed next to it, so the two change together.
                            when (homeActivityViewModel.bottomNavSelectedState.value) {
                                1 -> {
                                    // The controller is looked up from the container view at the
                                    // moment of each call rather than taken from navController
                                    // above.
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.myDallanexTabFragment,
                                        R.id.action_myDallanexTabFragment_to_parkingFragment,
                                        bundle
                                    )
                                }

                                2 -> {
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.glimpseFragment,
                                        R.id.action_glimpseFragment_to_parkingFragment,
                                        bundle
                                    )
                                }

                                else -> {
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.homeFragment,
                                        R.id.action_homeFragment_to_parkingFragment,
                                        bundle
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Logs and swallows the failure. The loop does not change the label,
                            // so the when below still runs for it.
                            DallanexLogger.e("HomeActivityCompose", " Exception : $e")
                        }
                    }
                }
            }

            val value = homeActivityViewModel.navigationMutableState.value
            when {
                // Matched only with the trailing space; the same words without it reach the
                // locationFaqFragment branch further down instead of starting an activity.
                value == "Location Services FAQs " -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to LOCATION_SERVICES_FAQ_ACTIVITY Screen")
                    // Starts a new activity from the binding's context; the screen under it becomes
                    // Glimpse when that tab is selected, otherwise HOME.
                    homeActivityViewModel.navigationMutableState.value =
                        if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME
                    // The label is changed before the activity starts. Because update read
                    // navigationMutableState, that write causes another run of update, where the
                    // HOME or Glimpse branch handles the screen underneath.
                    root.context.startActivity(Intent(root.context, LocationFAQActivity::class.java))
                }

                //Navigate to Settings Screen
                value == "Settings" -> {
                    // Settings uses the usual three-way tab dispatch, preceded by a helper
                    // coroutine for the toolbar and bottom navigation.
                    DallanexLogger.i("HomeActivityCompose", "  User moved to Setting Screen")
                    try {
                        // launch returns at once, so this code does not order
                        // showBackButtonAndHideBottomNavigation2 before navigateToView. An
                        // exception thrown inside the coroutine is not caught by this try but goes
                        // to the scope.
                        scope.launch {
                            showBackButtonAndHideBottomNavigation2(homeActivityViewModel)
                        }

                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_userSettingFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_userSettingFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_userSettingFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Catches exceptions from launch itself and from navigateToView, then logs
                        // them; any state the helper coroutine already set stays as it is.
                        DallanexLogger.e("HomeActivityCompose", " Exception == $e")
                    }
                }
                //Navigate to Eula Fragment Screen
                value == "End User License Agreement" -> {
                    // The Eula branch launches no helper coroutine, so the back button and bottom
                    // bar keep whatever state the previous screen left.
                    DallanexLogger.i("HomeActivityCompose", " User moved to Eula Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_endUserLicenseFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_endUserLicenseFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_endUserLicenseFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("HomeActivityCompose", " Exception in Eula Navigation == $e")
                    }
                }
                //Navigate to Digital Key Screen
                (value == "Digital Keys" ||
                        value == " Digital Keys ") -> {
                    // Both spellings of the label, with and without the surrounding spaces, go to
                    // the same screen.
                    try {
                        DallanexLogger.i("HomeActivityCompose", " User moved to Digital Key Screen")
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_digitalKeysFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_digitalKeysFragment,
                                    bundle
                                )
                            }

                            else -> {
                                // Only the homeFragment path sets showBackButton after navigating;
                                // the tab 1 and tab 2 paths leave it unchanged.
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_digitalKeysFragment,
                                    bundle
                                )

                                //Shows the Back Button in the Toolbar when the User are in Digital Key Screen
                                homeActivityViewModel.showBackButton.value = true
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("HomeActivityCompose", " User moved to Digital Key Screen Exception == $e")
                    }
                }
                // Parking picks the URL from isSymPark and currentParker and may then skip
                // navigation entirely. The helper coroutine is launched in every case before that
                // choice.
                value == "Parking" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to Parking Screen")
                    try {
                        scope.launch {
                            // showBackButtonAndHideBottomNavigation3 is launched even in the case
                            // where no navigation follows.
                            showBackButtonAndHideBottomNavigation3(homeActivityViewModel)
                        }
                        // Example: isSymPark true with currentParker 0 gives the fixed URL
                        // literal, and isSymPark false with currentParker 3 gives an empty URL.
                        // With isSymPark false and currentParker 0, url stays as it was, either
                        // the title loop's value or empty.
                        if (homeActivityViewModel.isSymPark.value && homeActivityViewModel.currentParker.value == 0) {
                            url = "https://parking.example/Portal/ParkingPortal?id=7832"
                        }

                        if (!homeActivityViewModel.isSymPark.value && homeActivityViewModel.currentParker.value > 0) {
                            url = ""
                        }

                        // Rebuilt after both rules so the parking screen receives the URL just
                        // chosen, even when that URL is empty.
                        bundle = bundleOf("webViewUrl" to url)

                        // The only case left out is isSymPark true with currentParker other than
                        // 0, for example 2. Then no navigation happens and only the launched
                        // coroutine acts.
                        if (homeActivityViewModel.currentParker.value == 0 || !homeActivityViewModel.isSymPark.value) {
                            when (homeActivityViewModel.bottomNavSelectedState.value) {
                                1 -> {
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.myDallanexTabFragment,
                                        R.id.action_myDallanexTabFragment_to_parkingFragment,
                                        bundle
                                    )
                                }

                                2 -> {
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.glimpseFragment,
                                        R.id.action_glimpseFragment_to_parkingFragment,
                                        bundle
                                    )
                                }

                                else -> {
                                    homeActivityViewModel.navigateToView(
                                        fragmentContainerHome.findNavController(),
                                        R.id.homeFragment,
                                        R.id.action_homeFragment_to_parkingFragment,
                                        bundle
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("HomeActivityCompose", " Exception in Parking navigation == $e")
                    }
                }
                //Navigate to Find Parking Screen
                value == "Find Parking" -> {
                    // Find Parking always sends the fixed URL literal, whatever isSymPark,
                    // currentParker or any matched title hold.
                    DallanexLogger.i("HomeActivityCompose", " User moved to FIND_PARKING Screen")
                    url = "https://parking.example/Portal/ParkingPortal?id=7832"
                    bundle = bundleOf("webViewUrl" to url)

                    try {
                        scope.launch {
                            showBackButtonAndHideBottomNavigation10(homeActivityViewModel)
                        }
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_parkingFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_parkingFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_parkingFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception ", "Exception is FIND_PARKING navigation " + e)
                    }
                }
                //Navigate to Manage Parking Screen
                value == "Manage Parking" -> {
                    // Manage Parking always sends an empty webViewUrl to the same parkingFragment
                    // destination. From here the two parking entries differ in their bundle only
                    // by that URL.
                    DallanexLogger.i("HomeActivityCompose", " User moved to MANAGE_PARKING Screen")
                    url = ""
                    bundle = bundleOf("webViewUrl" to url)
                    try {
                        scope.launch {
                            showBackHideNavigationA(homeActivityViewModel)
                        }

                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_parkingFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_parkingFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_parkingFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to MANAGE_PARKING Screen exception is " + e)
                    }
                }
                //Navigate to Contact Dallanex Screen
                (value == "Contact Dallanex" ||
                        value == "Contact Irvine") -> {
                    // Two labels share this branch, and both reach contactDallanexFragment through
                    // the same tab dispatch.
                    DallanexLogger.i("HomeActivityCompose", " User moved to CONTACT_DALLANEX Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_contactDallanexFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_contactDallanexFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_contactDallanexFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to CONTACT_DALLANEX Screen Navigation Exception " + e)
                    }
                }
                //Navigate to ABOUT DALLANEX PRESENCE Screen
                (value == "About DallanexPresence" ||
                        value == "About JBG SMITH" ||
                        value == "About IrvinePresence") -> {
                    // Any of the three labels opens aboutFragment. Matching is exact, so a label
                    // with different case or spacing matches no branch and nothing happens.
                    DallanexLogger.i("HomeActivityCompose", " User moved to ABOUT_DALLANEX_PRESENCE Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_aboutFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_aboutFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_aboutFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to ABOUT_DALLANEX_PRESENCE Screen Exception " + e)
                    }
                }
                //Navigate to Dallanex Alert Screen
                value == "Dallanex Alert" -> {
                    // The Alert branch always starts from the homeFragment root and its action,
                    // whatever tab bottomNavSelectedState holds.
                    DallanexLogger.i("HomeActivityCompose", " User moved to DALLANEX_ALERT Screen")
                    try {
                        homeActivityViewModel.navigateToView(
                            fragmentContainerHome.findNavController(),
                            R.id.homeFragment,
                            R.id.action_homeFragment_to_dallanexAlertFragment,
                            bundle
                        )
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to DALLANEX_ALERT Screen Excpetion " + e)
                    }
                }
                //Navigate to Home Screen
                value == AppDestinations.HOME -> {
                    // HOME does not navigate forward. It restores the bars through a coroutine,
                    // may reset the tab selection and trims the back stack.
                    DallanexLogger.i("HomeActivityCompose", " User moved to HOME Screen Navigation")
                    try {
                        scope.launch {
                            // Launched before the tab reset and the pop, but as a coroutine it is
                            // not ordered against them by this code.
                            hideNavigationShowBackOff(homeActivityViewModel)
                        }

                        // The selection is reset to 0 only when isMyDallanexClicked is false.
                        // Otherwise bottomNavSelectedState keeps its value.
                        if (!homeActivityViewModel.isMyDallanexClicked.value) {
                            homeActivityViewModel.bottomNavSelectedState.value = 0
                        }

                        // Example: with more than two entries and parkingFragment on top,
                        // everything above homeFragment is popped and homeFragment stays. With two
                        // or fewer entries nothing is popped, and if homeFragment is not on the
                        // stack popBackStack changes nothing.
                        if (fragmentContainerHome.findNavController().currentBackStack.value.size > 2) {
                            // The !! throws when there is no current destination, and the catch
                            // below logs it. When the settings screen is on top, the stack is left
                            // alone.
                            if (fragmentContainerHome.findNavController().currentDestination!!.id != R.id.userSettingFragment) {
                                fragmentContainerHome.findNavController().popBackStack(R.id.homeFragment, false)
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to HOME Screen Exception" + e)
                    }
                }
                //Navigate to Remote Unlock Screen
                value == "Remote Unlock" -> {
                    // Plain tab dispatch to remoteUnlockFragment with the shared bundle and no
                    // helper coroutine.
                    DallanexLogger.i("HomeActivityCompose", " User moved to Remote Unlock Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_remoteUnlockFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_remoteUnlockFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_remoteUnlockFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to Remote Unlock Screen Exception " + e)
                    }
                }
                //Navigate to Notification Screen
                value == "Notifications" -> {
                    // Plain tab dispatch to notificationFragment; like Remote Unlock, it changes
                    // no toolbar or bottom bar state here.
                    DallanexLogger.i("HomeActivityCompose", " User moved to Notification Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_notificationFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_notificationFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_notificationFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to Notification Screen Exception " + e)
                    }
                }
                value == "Profile" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to Profile Screen")
                    try {
                        // clearForgotPinFlagAndShowBack receives the Activity context, as
                        // setForgotPinFlag does in Reset PIN. It runs as a separate coroutine that
                        // is not awaited before the navigation below.
                        scope.launch {
                            clearForgotPinFlagAndShowBack(context, homeActivityViewModel)
                        }

                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_profileFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_profileFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_profileFragment,
                                    bundle
                                )
                            }
                        }


                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to Profile Screen Exception" + e)
                    }
                }
                // Plain tab dispatch to importantDocFragment with no helper coroutine.
                value == "Important Documents" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to Document Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_importantDocFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_importantDocFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_importantDocFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to Document Screen Exception " + e)
                    }
                }
                // Matched only with the leading space. Unlike the other branches this one has no
                // try, so an exception from navigate leaves the update block. It also navigates by
                // destination id instead of going through navigateToView.
                value == " Reset PIN" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to Reset Pin  Screen")
                    scope.launch {
                        // setForgotPinFlag runs as a coroutine while the lines below run at once,
                        // so the dialog is closed and the bars are changed without waiting for the
                        // flag write.
                        setForgotPinFlag(context)
                    }
                    startOverDialog.value = false
                    homeActivityViewModel.hideBottomNavigation.value = true
                    homeActivityViewModel.showBackButton.value = true

                    // Navigates to temporaryPinFragment from whatever destination is current, with
                    // no tab-specific action and no bundle.
                    fragmentContainerHome.findNavController().navigate(R.id.temporaryPinFragment)
                }
                // howToVideos is compared only after all earlier branches. If it equals an earlier
                // label such as "Profile", that branch wins and this one never runs; if it equals
                // "Tutorials", this branch wins over the later one.
                value == howToVideos -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to How to Video Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_howToVideosFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_howToVideosFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_howToVideosFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to How to Video  Screen Exception " + e)
                    }
                }
                value == "Tutorials" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to TUTORIAL Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.tutorialsFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_tutorialsFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_tutorialsFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to TUTORIAL Screen Exception " + e)
                    }
                }
                // Plain tab dispatch to androidNfcFaqFragment with the shared bundle.
                value == "Android NFC FAQs" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to ANDROID_NFC_FAQ Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_androidNfcFaqFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_androidNfcFaqFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_androidNfcFaqFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to ANDROID_NFC_FAQ  Screen Exception " + e)
                    }
                }
                // The label without the trailing space shows locationFaqFragment inside this host
                // instead of starting LocationFAQActivity.
                value == "Location Services FAQs" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to LOCATION_SERVICES_FAQ Screen")
                    try {
                        when (homeActivityViewModel.bottomNavSelectedState.value) {
                            1 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.myDallanexTabFragment,
                                    R.id.action_myDallanexTabFragment_to_locationFaqFragment,
                                    bundle
                                )
                            }

                            2 -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.glimpseFragment,
                                    R.id.action_glimpseFragment_to_locationFaqFragment,
                                    bundle
                                )
                            }

                            else -> {
                                homeActivityViewModel.navigateToView(
                                    fragmentContainerHome.findNavController(),
                                    R.id.homeFragment,
                                    R.id.action_homeFragment_to_locationFaqFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to ANDROID_NFC_FAQ  Screen Exception " + e)
                    }
                }

                value == "Glimpse" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to GLIMPSE Screen")
                    try {
                        // Pushes glimpseFragment only when it is not already current. The pop with
                        // inclusive false then keeps the newest glimpseFragment entry on top. If
                        // navigate throws, the state writes below are skipped.
                        if (fragmentContainerHome.findNavController().currentDestination?.id != R.id.glimpseFragment) {
                            fragmentContainerHome.findNavController().navigate(R.id.glimpseFragment)
                            fragmentContainerHome.findNavController().popBackStack(R.id.glimpseFragment, false)
                        }
                        // Shows the bottom bar and hides the back button, because the Glimpse tab
                        // screen is shown as a root.
                        homeActivityViewModel.hideBottomNavigation.value = false

                        homeActivityViewModel.hideBottomNavigation.value = false
                        homeActivityViewModel.showBackButton.value = false
                        // Same rule as for home: tab 2 is recorded only when isMyDallanexClicked is
                        // false.
                        if (!homeActivityViewModel.isMyDallanexClicked.value) {
                            homeActivityViewModel.bottomNavSelectedState.value = 2
                        }
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to GLIMPSE Screen Exception " + e)
                        // On failure only the back button is reset; hideBottomNavigation and the
                        // tab selection keep their old values.
                        homeActivityViewModel.showBackButton.value = false
                    }
                }

                value == "Reminder" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to REMINDER Screen")
                    try {
                        scope.launch {
                            // Reminder and Verify Number both start only from the homeFragment
                            // root. Each first launches its own helper, showBackHideNavigationB or
                            // C, which is not awaited.
                            showBackHideNavigationB(homeActivityViewModel)
                        }
                        homeActivityViewModel.navigateToView(
                            fragmentContainerHome.findNavController(),
                            R.id.homeFragment,
                            R.id.action_homeFragment_to_reminderFragment,
                            bundle
                        )

                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to Reminder Screen Exception " + e)
                    }


                }

                value == "Verify Number" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to VERIFY_NUMBER Screen")
                    try {
                        scope.launch {
                            showBackHideNavigationC(homeActivityViewModel)
                        }
                        homeActivityViewModel.navigateToView(
                            fragmentContainerHome.findNavController(),
                            R.id.homeFragment,
                            R.id.action_homeFragment_to_updateNumberFragment,
                            bundle
                        )
                    } catch (e: Exception) {
                        DallanexLogger.e("Exception", " User moved to VERIFY_NUMBER  Screen Excpetion " + e)
                    }
                }
                //Navigate to MyDallanex Screen
                value == "MyDallanex" -> {
                    DallanexLogger.i("HomeActivityCompose", " User moved to MY_DALLANEX Screen")
                    // The bottom navigation is hidden before the check, so it is hidden even when
                    // myDallanexTabFragment is already the current destination.
                    homeActivityViewModel.hideBottomNavigation.value = true
                    // Only pushes when myDallanexTabFragment is not current, so repeated runs with
                    // the same label do not stack copies.
                    if (fragmentContainerHome.findNavController().currentDestination?.id != R.id.myDallanexTabFragment) {
                        // This local bundle shadows the shared one, so only the token is sent and
                        // the shared bundle keeps its contents for later runs.
                        val bundle = Bundle()
                        bundle.putString("token", token.value)
                        fragmentContainerHome.findNavController().navigate(R.id.myDallanexTabFragment, bundle)
                        // After the push, popping to myDallanexTabFragment with inclusive false
                        // keeps the new entry on top of the stack.
                        fragmentContainerHome.findNavController().popBackStack(R.id.myDallanexTabFragment, false)
                    }
                }

            }

        })
}
