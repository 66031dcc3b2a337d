/*
 * Builds the visitor list screen in Jetpack Compose and the helpers that draw each visitor card.
 * BaseContainer collects the view model's states and wraps a Scaffold in a modal bottom sheet for
 * choosing an institution. It then hands everything to the list content, which renders cards
 * through UpcomingVisitorView. Each card expands on arrow taps into animated detail rows, and its
 * options menu reports a chosen index so a delete confirmation can build a DeleteVisitorRequest.
 * The request and the date text both branch on imsEnable(), so that flag must read the same while
 * a card is drawn and deleted.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.common.commonview.DialogBox
import com.dallanex.visitormanagement.ui.common.commonview.bottomSheetContent
import com.dallanex.visitormanagement.ui.common.di.NetworkHelper
import com.dallanex.visitormanagement.ui.common.model.ErrorMessage
import com.dallanex.visitormanagement.ui.common.networkState.ConnectionState
import com.dallanex.visitormanagement.ui.common.networkState.connectivityState
import com.dallanex.visitormanagement.ui.common.theam.SP_16
import com.dallanex.visitormanagement.ui.common.theam.SP_18
import com.dallanex.visitormanagement.ui.common.theam.SPINNER_COLOR
import com.dallanex.visitormanagement.ui.common.theam.TRANSPARENT
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteRequests
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity
import com.dallanex.visitormanagement.ui.utility.getCurrentDateAndTime
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.utility.showToast
import com.dallanex.visitormanagement.ui.utility.ternary

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Screen root: reads the view model's flows and states once, keeps them across recompositions with
 * remember, and passes the same state holders to the top bar, the list body and the institution
 * sheet so all three see one source of truth.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BaseContainer(
    viewModel: VisitorViewModel,
    navController: NavHostController,
    navigate: (Int, String) -> Unit
) {
    // collectAsState turns the view model's flow of expanded card ids into Compose state, so
    // expanding or collapsing a card recomposes the list.
    val expandedCardIds = viewModel.expandedCardIdsList.collectAsState()
    // A previous screen may ask for a list reload through the "refresh" entry; it is consumed once read
    navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("refresh", null)
        ?.collectAsState()?.value?.let {
            // Only the exact string "yes" triggers a reload; any other non-null value is still
            // removed below without refreshing.
            if (it == "yes") {
                viewModel.refreshList()
            }
            // The entry is removed after it is handled so the same saved value is not acted on
            // again from the saved state handle.
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("refresh")
        }
    val context = LocalContext.current
    // Each remember below wraps a view model state holder, so the same object is passed down on
    // every recomposition instead of being looked up again.
    val identityAndVisitDetailsList =
        remember { viewModel.getIdentityAndVisitDetails }
    val refresh = remember { viewModel.inProgress }
    val selectedInstitution = remember {
        viewModel.selectedInstitution
    }
    val showNetworkPopup = remember {
        mutableStateOf(false)
    }

    // connectivityState() exposes the current connection as state, so this composable recomposes
    // when the network comes or goes.
    val internetState = connectivityState()
    // The network counts as available only when the current connection value is
    // ConnectionState.Available; any other value counts as offline.
    val networkIsAvailable = internetState.value === ConnectionState.Available

    val errorMessage = remember { viewModel.errorMessage }

    // Rejecting HalfExpanded in confirmValueChange means the sheet never settles half open; it
    // moves only between Hidden and Expanded.
    val bottomState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // Local flag that drives the sheet: setting it true or false switches which LaunchedEffect
    // below is composed, and that effect calls show() or hide().
    val bottomSheetVisibility = remember {
        mutableStateOf(value = false)
    }

    val snackBarVisibility = remember {
        viewModel.snackBarVisibility
    }

    // Runs once when the screen enters composition. It raises the no-network popup if the device
    // is offline at that moment and requests the institution list only while no institution with a
    // name is selected.
    LaunchedEffect(Unit, block = {
        showNetworkPopup.value = !networkIsAvailable

        if(selectedInstitution.value.instName.isNullOrEmpty()) {
            viewModel.invokeApiForMultiInstitutionList(false)
        }
    })

    // The sheet is kept in step with the flag both ways. The effect keyed on bottomState.isVisible
    // clears the flag when the user dismisses the sheet by gesture. The if/else composes a
    // different LaunchedEffect per branch, so a flag change starts a new show() or hide() call
    // even though both use the key Unit.
    ModalBottomSheetLayout(sheetContent = {
        bottomSheetContent(
            onDone = { bottomSheetVisibility.value = false },
            value = viewModel.selectedInstitution.value,
            list = viewModel.institutionList,
            onValueChange = InstitutionSelectAction(viewModel)
        )
    }, sheetState = bottomState, sheetBackgroundColor = TRANSPARENT, content = {
        Scaffold(
            topBar = {
                TopBarContent(
                    context = context,
                    viewModel = viewModel,
                    navigate = navigate
                )()
            },
            content = { pd ->
                BaseContainerContent(
                    pd,
                    snackBarVisibility,
                    viewModel,
                    selectedInstitution,
                    bottomSheetVisibility,
                    identityAndVisitDetailsList,
                    refresh,
                    showNetworkPopup,
                    context,
                    expandedCardIds,
                    navigate,
                    errorMessage
                )
            })

        LaunchedEffect(
            key1 = bottomState.isVisible,
            block = {
                if (!bottomState.isVisible) bottomSheetVisibility.value = false
            })

        if (bottomSheetVisibility.value) LaunchedEffect(
            key1 = Unit,
            block = {
                bottomState.show()
            })
        else LaunchedEffect(
            key1 = Unit,
            block = {
                bottomState.hide()
            })

    })
}

/**
 * Overflow menu for one card: an icon button opens a dropdown of DummyData.optionMenu titles, and
 * a tap passes the item's position to onMenuItemClick.
 */
@Composable
fun CardOptions(modifier: Modifier, onMenuItemClick: (Int) -> Unit) {
    // Menu open state is local to each card, so opening one card's menu leaves the others closed.
    val isExpanded = remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(onClick = { isExpanded.value = true }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_more_option_vm),
                contentDescription = "Expandable Arrow",
                modifier = modifier,
                tint = MaterialTheme.colors.secondary
            )
        }

        // The dropdown wraps its width but is capped at 200dp of height, so a longer option list
        // scrolls within that height.
        DropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = { isExpanded.value = false },
            modifier = Modifier
                .wrapContentWidth()
                .requiredSizeIn(maxHeight = 200.dp)
                .border(BorderStroke(1.dp, MaterialTheme.colors.onSurface), RoundedCornerShape(5.dp))
                .shadow(0.dp)
                .background(MaterialTheme.colors.surface)

        ) {
            // A divider is drawn before every item except the first, so dividers only separate
            // items. A click reports the index and closes the menu in the same handler.
            DummyData.optionMenu.forEachIndexed { index, itemTitle ->
                if (index != 0) Divider(
                    color = MaterialTheme.colors.onSurface,
                    thickness = 1.dp
                )
                DropdownMenuItem(
                    onClick = {
                        onMenuItemClick(index)
                        isExpanded.value = false
                    },
                    modifier = Modifier
                        .width(85.dp)
                        .height(35.dp)
                        .background(MaterialTheme.colors.surface)
                ) {
                    Text(text = itemTitle)
                }
            }


        }
    }
}

/**
 * One visitor card: a header row with an empty round avatar card, the name, an expand arrow and
 * the options menu, followed by the detail rows that animate in while expanded is true.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun ExpandableCard(
    card: DallanexIdentity,
    onCardArrowClick: () -> Unit,
    onCardOptionsClick: (Int) -> Unit,
    expanded: Boolean
) {

    // The transition state starts at the current expanded value with its target set to the
    // opposite value.
    val transitionState = remember {
        MutableTransitionState(expanded).apply {
            targetState = !expanded
        }
    }
    val transition = updateTransition(
        transitionState = transitionState,
        label = "transition"
    )

    // The target lambda ignores its state argument and reads expanded directly, which is why the
    // unused-parameter lint is suppressed. The arrow sits at 180 degrees while expanded and at 0
    // otherwise.
    val arrowRotationDegree by transition.animateFloat(
        {
            tween(durationMillis = 450)
        },
        label = "rotationDegreeTransition"
    ) {
        if (expanded) 180f else 0f
    }

    // Bottom padding animates from 16dp when collapsed to 2dp when expanded, so the header closes
    // up onto the detail rows that appear beneath it.
    val bottomPadding by animateDpAsState(
        if (expanded) 2.dp else 16.dp
    )

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = MaterialTheme.colors.background,
        border = BorderStroke(1.dp, MaterialTheme.colors.surface),
        elevation = 0.dp
    ) {

        Column {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = bottomPadding),
                verticalAlignment = Alignment.Top
            ) {

                // An empty 36dp card clipped to 24dp corners; with this size the corners meet and
                // it draws as a circle.
                Card(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(24.dp))
                        .align(Alignment.CenterVertically)
                        .size(36.dp),
                    content = {},
                )
                // Weights 1.5, 1 and 1 give the title 1.5/3.5 of the row's remaining width, about
                // 43%, and the arrow and menu about 29% each.
                CardTitle(title = card.name ?: "", modifier = Modifier
                    .align(Alignment.Top)
                    .weight(1.5f)
                    .padding(start = 10.dp))
                CardArrow(
                    degrees = arrowRotationDegree,
                    modifier = Modifier.weight(1f),
                    onClick = onCardArrowClick
                )
                CardOptions(modifier = Modifier.weight(1f), onCardOptionsClick)
            }
            // Details are composed for every card, but AnimatedVisibility only shows them while
            // this card is expanded.
            ExpandableContent(visible = expanded, card)
        }
    }
}

/**
 * Detail rows for a card, shown and hidden with a 450ms vertical expand plus fade that matches the
 * arrow's 450ms rotation.
 */
@Composable
fun ExpandableContent(
    visible: Boolean = true,
    card: DallanexIdentity
) {
    // The transitions are remembered so the same enter and exit specs are reused on recomposition.
    // Enter starts from 30% alpha rather than fully transparent.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(450), Alignment.Top)
            .plus(fadeIn(animationSpec = tween(450), initialAlpha = 0.3f))
    }
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(450), Alignment.Top)
            .plus(fadeOut(animationSpec = tween(450)))
    }
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 8.dp, bottom = 8.dp)) {

            Spacer(modifier = Modifier.heightIn(min = 10.dp))
            // The phone row appears only when imsEnable() is true; a null phone shows as an empty
            // value.
            if (imsEnable()) {
                VisitorItemDetails(fieldName = "Mobile No:", fieldValue = card.phone ?: "")
            }
            // fromServerTimeToAnother returns null for a missing or unparseable date, and the row
            // then shows an empty value.
            VisitorItemDetails(
                fieldName = "Start:",
                fieldValue = fromServerTimeToAnother(card.startDate) ?: ""
            )
            VisitorItemDetails(
                fieldName = "End:",
                fieldValue = fromServerTimeToAnother(card.endDate) ?: ""
            )
            // The recurrence text says whether the visit carries a recurrence rule.
            VisitorItemDetails(
                fieldName = "Recurrence:",
                fieldValue = ternary(
                    RrulePresentInVisitCheck(card),
                    YesLabel(),
                    NoLabel()
                )
            )
        }
    }
}

/**
 * Lazily lists the visitor cards and owns the delete confirmation dialog; the list items and the
 * dialog talk only through the two state holders below.
 */
@Composable
fun UpcomingVisitorView(
    viewModel: VisitorViewModel,
    cards: ArrayList<DallanexIdentity>,
    expandedCardIds: List<Int>,
    navigate: (Int, String) -> Unit
) {
    // Set true to show the delete dialog; both the dismiss and the "No" handlers reset it to
    // false.
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    // Position in cards of the visitor to delete, with -1 meaning none is chosen; it must hold a
    // valid index before the dialog's "Yes" runs, or the cards lookup throws.
    val indexToDelete = remember { mutableStateOf(-1) }
    val context = LocalContext.current
    val checkInternetAvailable = NetworkHelper(context = context)
    // Each item is built by calling the lambda that UpcomingVisitorItem returns with the item
    // scope and index, so the item reads its card from cards by position.
    LazyColumn(
        content = {
            itemsIndexed(
                items = cards,
                itemContent = { index: Int, card: DallanexIdentity ->

                    UpcomingVisitorItem(
                        cards,
                        expandedCardIds,
                        viewModel,
                        checkInternetAvailable,
                        context,
                        navigate,
                        showDeleteConfirmation,
                        indexToDelete
                    )(this, index)
                })
        })

    // Confirming builds a DeleteVisitorRequest stamped with the current user's card holder id as
    // both updater and on-behalf-of, and the current time. It then adds an id in one of two
    // layouts depending on imsEnable().
    if (showDeleteConfirmation.value) {
        DialogBox(
            title = stringResource(R.string.delete_confirmation_title),
            permissionText = stringResource(R.string.delete_confirmation_message),
            yesBtn = "Yes",
            noBtn = "No",
            onDismiss = { showDeleteConfirmation.value = false },
            onNegativeClick = { showDeleteConfirmation.value = false },
            onPositiveClick = {
                val deleteVisitorRequest = DeleteVisitorRequest(
                    lastUpdatedBy = VMManager.instance?.getVMUserData()?.userCardHolderID,
                    lastUpdatedDate = getCurrentDateAndTime(),
                    updateOnBehalfOf = VMManager.instance?.getVMUserData()?.userCardHolderID
                )
                if (imsEnable()) {
                    // In IMS mode the request carries a list holding one DeleteRequests that names
                    // the visit guid and a one-element list with the visitor's entity guid, using
                    // an empty string when that guid is null.
                    val deleteRequest = ArrayList<DeleteRequests>()
                    val invitationList = ArrayList<String>()
                    invitationList.add(cards[indexToDelete.value].entityId?.entityGuid ?: "")
                    deleteRequest.add(
                        DeleteRequests(
                            visitGuid = cards[indexToDelete.value].entityId?.visitGuid,
                            visitorGuids = invitationList
                        )
                    )
                    deleteVisitorRequest.deleteRequests = deleteRequest
                } else {
                    // Without IMS the visitor is identified only by the entity's numeric id.
                    deleteVisitorRequest.visitorId = cards[indexToDelete.value].entityId?.id
                }
                viewModel.deleteVisitor(deleteVisitorRequest)
                showDeleteConfirmation.value = false
            },
        )
    }

}

/**
 * Empty-state screen with an image, an "Add Visitor" button and a hint; the button calls onDone
 * with an empty string.
 */
@Composable
fun AddVisitorUI(
    modifier: Modifier = Modifier,
    onDone: (String) -> Unit
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 5.dp, top = 160.dp, end = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.add_new_visitor),
                    contentDescription = "AddVisitor",
                    modifier = Modifier
                        .height(70.dp)
                        .width(50.dp)
                )
                Button(
                    onClick = { onDone("") },
                    modifier = Modifier.padding(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
                ) {
                    Text(text = "Add Visitor")
                }
                Text(
                    text = "You can add new visitors",
                    modifier = Modifier.height(900.dp),
                    color = MaterialTheme.colors.onSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            })
    }
}

/**
 * Label/value row where weights 1 and 3 give the label a quarter of the width and the value three
 * quarters.
 */
@Composable
fun VisitorItemDetails(fieldName: String, fieldValue: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
            Text(
                text = fieldName,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2.copy(
                    color = SPINNER_COLOR,
                    textAlign = TextAlign.Start
                )
            )
            Text(
                text = fieldValue,
                modifier = Modifier
                    .weight(3f)
                    .align(Alignment.CenterVertically),
                style = MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.colors.secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            )
        })
}

/**
 * Plain function, not a composable, so it can run from composition or a callback. It shows a toast
 * only when errorMessage.status is true and then calls refreshErrorMessage on the view model.
 */
fun showErrorMessage(errorMessage: ErrorMessage, context: Context, viewModel: VisitorViewModel) {
    if (errorMessage.status) {
        showToast(context,
            errorMessage.message
        )
        viewModel.refreshErrorMessage()
    }
}

/**
 * Network warning dialog, composed only while showNetworkPopup is true. Both the OK button and
 * dismissal call cancelPopUp, while the negative action does nothing.
 */
@Composable
fun showNoInternetPopup(showNetworkPopup: Boolean, cancelPopUp: () -> Unit) {
    if (showNetworkPopup) {
        DialogBox(
            title = stringResource(R.string.visitor_management),
            permissionText = stringResource(R.string.network_not_available),
            yesBtn = stringResource(R.string.ok),
            noBtn = "",
            onPositiveClick = cancelPopUp,
            onNegativeClick = {},
            onDismiss = cancelPopUp
        )
    }
}

/**
 * Arrow button; the rotation is applied to the icon's modifier, so the icon turns by the animated
 * degrees from ExpandableCard while the button stays fixed.
 */
@Composable
fun CardArrow(
    degrees: Float,
    modifier: Modifier,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = R.drawable.down_arrow),
            contentDescription = "Expandable Arrow",
            modifier = modifier.rotate(degrees),
            tint = MaterialTheme.colors.secondary
        )
    }
}

/**
 * Card name text; 10dp of padding is added after the caller's modifier, on top of its own start
 * padding.
 */
@Composable
fun CardTitle(title: String, modifier: Modifier) {
    Text(
        text = title, modifier = modifier.padding(10.dp),
        style = MaterialTheme.typography.h6.copy(
            color = MaterialTheme.colors.secondary,
            fontSize = SP_18,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
        )
    )
}

/**
 * Header text with the visitor total, for example a count of 3 gives "My Visitors (3)".
 */
@Composable
fun MyVisitorCount(count: Int, modifier: Modifier) {
    val value = "My Visitors (${count})"
    Text(
        text = value, modifier = modifier.padding(start = 14.dp, top = 20.dp, end = 10.dp, bottom = 10.dp),
        color = MaterialTheme.colors.secondary,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.h2.copy(fontSize = SP_16)
    )
}

/**
 * Turns a server timestamp in yyyy-MM-dd'T'HH:mm:ss form into display text and returns null on any
 * failure. A null, empty or malformed input ends in the catch block, so callers must handle null.
 */
fun fromServerTimeToAnother(time: String?): String? {
    // Stays null unless parsing and formatting both succeed.
    var formattedTime: String? = null
    try {
        // With IMS the server time carries one trailing character that is dropped before parsing
        val localTime = LocalDateTime.parse(
            if (imsEnable()) time?.subSequence(0, time.length - 1).toString() else time,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        )
        // In IMS mode the text includes the time on a 12-hour clock; for example a value whose
        // time part is 14:30:00, plus its one trailing character, ends in "at 02:30 PM". Day and
        // month names follow the default locale.
        formattedTime = if (imsEnable()) {
            DateTimeFormatter.ofPattern("EEE, MMM dd").format(localTime) + " at " + DateTimeFormatter.ofPattern(
                "hh:mm a"
            ).format(localTime)
        } else {
            // Without IMS only the weekday, month and day are shown, with no time.
            DateTimeFormatter.ofPattern("EEE, MMM dd").format(localTime)
        }
    } catch (e: Exception) {
        // The exception is printed and not rethrown, so the function returns null instead of
        // failing the composition.
        e.printStackTrace()
    }
    return formattedTime
}
