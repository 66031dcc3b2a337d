/*
 * Builds the notifications screen from a view model's LiveData. NotificationComposeUI observes the
 * notification list, a deactivation popup pair, a no-internet flag and a loading flag, then shows
 * either NotificationsListView or EmptyNotificationListView. Tapping a row navigates to the detail
 * destination with the tapped NotificationData in a bundle and stores "Notification" in the shared
 * navigation state. Each dialog closes when its button posts a reset value back to the LiveData it
 * was read from. Every composition also copies the loading flag into the shared app-bar colour
 * state and the progress bar.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel
import com.dallanex.dallanexPresence.services.NotificationData
import com.dallanex.dallanexPresence.util.AppUtils

/**
 * Hosts the notification list, the back handling and two dialogs. The caller supplies navigateTo,
 * which handles the "Back" action, and the mutable states that are shared with the surrounding
 * screen.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NotificationComposeUI(
    viewModel: NotificationViewModel,
    changeAppBarColor: MutableState<Boolean>,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    navigateTo:(String)->Unit
) {
    // With an empty ArrayList as the initial value, the empty-state view shows until the LiveData
    // delivers a list.
    val digitalListData = viewModel.notificationDataList.observeAsState(ArrayList())
    // The pair's first value is the message text and its second decides whether the dialog is
    // shown. Pair("", false) is both the initial value and the reset value.
    val showDeactivatedPopupDialog = viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val networkUnavailableFlag = viewModel.noInternetLiveData.observeAsState(false)
    val loading = viewModel.loading.observeAsState(false)
    ConvergedTheme {
        Scaffold {
            Divider(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp))
            // For example, a list of three items renders three tappable rows, while an empty list
            // falls through to the centred empty message.
            if (digitalListData.value.isNotEmpty()) {
                NotificationsListView(digitalListData.value, navController,navigationMutableState)
            }
            else{
                EmptyNotificationListView()
            }

        }
        // Passing true keeps this handler enabled, so the system back press always lands here. It
        // clears the app-bar colour flag before handing control to navigateTo.
        BackHandler(true) {
            changeAppBarColor.value = false
            navigateTo("Back")

        }
        // Both buttons post Pair("", false). Because postValue delivers asynchronously, the dialog
        // disappears on the recomposition that follows the delivery.
        if (showDeactivatedPopupDialog.value.second) {
            val title = stringResource(R.string.dallanex_presence)
            DialogBox(
                title, showDeactivatedPopupDialog.value.first as String,
                stringResource(R.string.OK), "",
                onNegativeClick = {
                    viewModel.showDeactivatedPopup.postValue(Pair("", false))
                }, onPositiveClick = {
                    viewModel.showDeactivatedPopup.postValue(Pair("", false))
                }, onDismiss = {

                }
            )
        }

        // Posting false from onNegativeClick clears the flag, so this dialog drops out on the next
        // recomposition.
        if(networkUnavailableFlag.value)
        {
            DialogBox(
                stringResource(R.string.dallanex_presence), stringResource(R.string.network_not_available),
                stringResource(R.string.OK), "",
                onNegativeClick = {
                    viewModel.noInternetLiveData.postValue(false)
                }, onPositiveClick = { },
                onDismiss = {

                }
            )
        }
    }
    // The app-bar colour flag follows loading on every composition. It is true while loading and
    // false once loading finishes.
    changeAppBarColor.value = loading.value
    AppUtils.progressBar(LocalContext.current,loading.value)
}

/**
 * Renders each NotificationData as a clickable row with title, time, description and a divider.
 * Only the visible rows are composed, because the list sits inside a LazyColumn.
 */
@Composable
fun NotificationsListView(
    notificationsResponse: ArrayList<NotificationData>,
    navController: NavController,
    navigationMutableState: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn {
            itemsIndexed(notificationsResponse)
            { index, data ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding()
                        .clickable {
                            // The receiving destination gets the tapped item under the key
                            // "selected_notification". bundleOf throws at runtime if
                            // NotificationData is not a type a Bundle can hold.
                            navController.navigate(
                                R.id.action_notificationFragment_to_notificationDetailFragment,
                                bundleOf(
                                    "selected_notification" to data
                                )
                            )
                            // This assignment runs after navigate, so the shared state reads
                            // "Notification" once the detail screen has been requested.
                            navigationMutableState.value = "Notification"
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // A null title becomes an empty string, and trim removes leading and trailing
                    // whitespace. The time and description fields below follow the same rule.
                    Text(text = data.title?.trim() ?: "",
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        ).fillMaxWidth(),
                        color = colorResource(R.color.black1),
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                       )

                    Text(text = data.time?.trim() ?: "",
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        color = colorResource(R.color.darkgrey),
                        fontSize = getScaledSp(14),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        )
                    Text(text = data.description?.trim() ?: "",
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        color = colorResource(R.color.black1),
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_roman)),
                    )
                    // This divider closes each row, so each item ends with a separator line.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(1.dp),
                        color = colorResource(R.color.divider_color)
                    )
                    }
                }

            }
    }
    }

/**
 * Centres a single message both vertically and horizontally in the available space, for use when
 * there are no notifications.
 */
@Composable
fun EmptyNotificationListView()
{
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 65dp padding on each side narrows the text block so that a longer message wraps into
        // centred lines. A line height equal to the font size keeps those wrapped lines tight.
        Text(text=stringResource(R.string.empty_notification),
            modifier = Modifier.padding(start = 65.dp, end = 65.dp),
            color = colorResource(R.color.black1),
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center,
            lineHeight = getScaledSp(16)
            )
    }
}
