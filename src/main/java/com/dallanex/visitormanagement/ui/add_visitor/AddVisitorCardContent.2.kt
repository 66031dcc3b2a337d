/*
 * Draws one entry in a list of visitor cards. Each card has a divider above it unless it is the
 * first, then a header row with an avatar, a one-based visitor label and an arrow button, then the
 * visitor form inside an AnimatedVisibility. Whether the card is open is held in the shared
 * expandedField list at index. This class only reads that flag, and changing it is left to the
 * lambda held in onCardArrowClick. The form states, focus requesters and lists are passed
 * unchanged to the inner AddVisitorCardContent call, which runs inside the AnimatedVisibility
 * scope.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.visitor_home.CardTitle
import com.dallanex.visitormanagement.ui.visitor_home.DummyPojo
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

import kotlin.jvm.internal.Ref

/**
 * One visitor card: a header row with the visitor number and an arrow button,
 * followed by the collapsible visitor form.
 */
internal class AddVisitorCardContent(
    private val index: Int,
    private val expandedField: SnapshotStateList<Boolean>,
    private val bottomPadding: State<Dp>,
    private val onCardArrowClick: Ref.ObjectRef<() -> Unit>,
    private val arrowRotationDegree: State<Float>,
    private val firstNameTextField: SnapshotStateList<FirstNameValidState>,
    private val card: DummyPojo,
    private val lastNameTextField: SnapshotStateList<LastNameValidState>,
    private val emailTextField: SnapshotStateList<EmailState>,
    private val phoneTextField: SnapshotStateList<PhoneNumberState>,
    private val viewModel: VisitorViewModel,
    private val firstNameState: MutableState<FirstNameValidState>,
    private val scrollState: ScrollState,
    private val lastNameFocusRequest: FocusRequester,
    private val lastNameState: MutableState<LastNameValidState>,
    private val emailFocusRequest: FocusRequester,
    private val emailState: MutableState<EmailState>,
    private val phoneFocusRequest: FocusRequester,
    private val phoneState: MutableState<PhoneNumberState>,
    private val phoneDefaultLang: MutableState<String>,
    private val phoneDefaultCountryCode: MutableState<String>,
    private val isEmailValid: MutableState<Boolean>,
    private val isPhoneValid: MutableState<Boolean>,
    private val countryIdRemember: MutableState<String>,
    private val cardHolderGuids: SnapshotStateList<String>
) {

    /**
     * Reads bottomPadding, arrowRotationDegree and expandedField[index] during composition, so a
     * change to any of them recomposes this card. index must lie within expandedField, or the
     * lookup throws.
     */
    @Composable
    @UiComposable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Separator between consecutive visitor cards
            if (index != 0) {
                // Skipped for index 0, so three cards get two dividers: one above the second card
                // and one above the third.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onSurface
                )
            }
            // Only the bottom inset varies. It is read from bottomPadding on each composition,
            // while the other three sides stay at 16 dp.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = bottomPadding.value
                )
            ) {
                // The corner radius of 24 dp is more than half of the 36 dp side, so the corners
                // are clamped and the avatar shows as a circle.
                Card(
                    modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .align(Alignment.CenterVertically)
                        .size(36.dp)
                ) {
                    // A null contentDescription leaves the icon unannounced by accessibility
                    // services.
                    Icon(imageVector = Icons.Filled.Person, contentDescription = null)
                }
                // The label is one-based, so index 0 shows the visitor string followed by " 1".
                // The title is the only weighted child in the Row, so it fills all the width the
                // avatar and the button leave, and 1.5 acts like any other positive weight.
                CardTitle(
                    stringResource(R.string.label_visitor) + " " + (index + 1),
                    Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1.5f)
                )
                // element is read when this card composes. A lambda assigned to the holder later
                // is only picked up on the next recomposition, because the holder is not snapshot
                // state.
                IconButton(onClick = onCardArrowClick.element) {
                    // The arrow turns by arrowRotationDegree degrees. At 0 it points down, and at
                    // 180 it points up.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(arrowRotationDegree.value)
                    )
                }
            }
            // remember keeps this transition object across recompositions instead of building a
            // new one each time.
            val enterTransition = remember {
                // Expands from the top edge over 450 ms while fading in from 0.3 alpha to full, so
                // the form grows downward from under the header.
                expandVertically(
                    animationSpec = tween(durationMillis = 450),
                    expandFrom = Alignment.Top
                ) + fadeIn(
                    animationSpec = tween(durationMillis = 450),
                    initialAlpha = 0.3f
                )
            }
            // Also kept across recompositions, like the enter transition.
            val exitTransition = remember {
                // Mirrors the enter transition: it shrinks toward the top and fades out fully in
                // the same 450 ms, which matches the arrow tween in ArrowRotationSpec.
                shrinkVertically(
                    animationSpec = tween(durationMillis = 450),
                    shrinkTowards = Alignment.Top
                ) + fadeOut(
                    animationSpec = tween(durationMillis = 450)
                )
            }
            // When expandedField[index] turns false, the form stays composed until the exit
            // animation ends, and only then leaves the composition.
            AnimatedVisibility(
                visible = expandedField[index],
                enter = enterTransition,
                exit = exitTransition
            ) {
                // Builds the form object from the same state holders and calls it with the
                // AnimatedVisibility scope as its argument. A new instance is created each time
                // this block recomposes.
                AddVisitorCardContent(
                    firstNameTextField, index, card, lastNameTextField, emailTextField,
                    phoneTextField, viewModel, firstNameState, scrollState,
                    lastNameFocusRequest, lastNameState, emailFocusRequest, emailState,
                    phoneFocusRequest, phoneState, phoneDefaultLang, phoneDefaultCountryCode,
                    isEmailValid, isPhoneValid, countryIdRemember, expandedField, cardHolderGuids
                )(this)
            }
        }
    }
}
