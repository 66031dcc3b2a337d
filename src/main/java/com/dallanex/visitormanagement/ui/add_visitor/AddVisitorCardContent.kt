/*
 * Returns the composable content of one visitor card, shown inside an animated-visibility scope:
 * first name, last name and email fields, a phone field when imsEnable() is true, and either a
 * remove button or a spacer. The per-card text field states live in parallel SnapshotStateLists,
 * and index picks this card's entry in each list, so every list must hold at least index + 1
 * entries. Edits go to the view model through the change helpers. The IME action moves focus from
 * first name to last name to email, then to phone or a hidden keyboard. Each field's
 * onGloballyPositioned callback is given the shared ScrollState together with that field's
 * MutableState.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CustomTextField
import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.visitor_home.DummyPojo
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

/**
 * Builds and returns the lambda instead of composing directly, so the caller can pass it as
 * AnimatedVisibility content. The captured parameters are read each time the lambda composes, not
 * when this function is called.
 */
fun AddVisitorCardContent(
    firstNameTextField: SnapshotStateList<FirstNameValidState>,
    index: Int,
    card: DummyPojo,
    lastNameTextField: SnapshotStateList<LastNameValidState>,
    emailTextField: SnapshotStateList<EmailState>,
    phoneTextField: SnapshotStateList<PhoneNumberState>,
    viewModel: VisitorViewModel,
    firstNameState: MutableState<FirstNameValidState>,
    scrollState: ScrollState,
    lastNameFocusRequest: FocusRequester,
    lastNameState: MutableState<LastNameValidState>,
    emailFocusRequest: FocusRequester,
    emailState: MutableState<EmailState>,
    phoneFocusRequest: FocusRequester,
    phoneState: MutableState<PhoneNumberState>,
    phoneDefaultLang: MutableState<String>,
    phoneDefaultCountryCode: MutableState<String>,
    isEmailValid: MutableState<Boolean>,
    isPhoneValid: MutableState<Boolean>,
    countryIdRemember: MutableState<String>,
    expandedField: SnapshotStateList<Boolean>,
    cardHolderGuids: SnapshotStateList<String>,
): @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Fields are stacked from the top and aligned to the start, in the order the focus chain
        // follows.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These assignments run during composition, so each recomposition sets the field
            // states' text back to the card's values before the fields read them.
            firstNameTextField[index].text = card.firstName
            lastNameTextField[index].text = card.lastName
            emailTextField[index].text = card.email
            phoneTextField[index].text = card.mobileNumber
            // The email field ends up with the view model's email state text at this index. This
            // replaces the card email assigned two lines above. The cast requires that entry to be
            // an EmailState.
            emailTextField[index].text = (viewModel.emailTextField[index] as EmailState).text
            // A single keyboard controller is read here and shared by the email and phone IME
            // actions. On the last field, those actions hide the keyboard.
            val keyboardcntrlrFName = LocalSoftwareKeyboardController.current
            // The position callback is remembered with firstNameState and scrollState as keys. A
            // new lambda is made only when one of them changes, so recomposition keeps the same
            // instance.
            CustomTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned(
                        remember(firstNameState, scrollState) {
                            { firstNameScrollPosition(firstNameState, scrollState, it) }
                        }
                    ),
                state = firstNameTextField[index],
                value = firstNameTextField[index].text,
                onValueChange = { firstNameChange(it, firstNameTextField, index, viewModel) },
                labelText = stringResource(R.string.hint_first_name),
                onImeAction = { lastNameFocusRequest.requestFocus() },
            )

            // The last-name field gets the requester that the first-name IME action focuses. Its
            // own IME action then moves focus on to the email field.
            CustomTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(lastNameFocusRequest)
                    .onGloballyPositioned(
                        remember(lastNameState, scrollState) {
                            { lastnameScrollPosition(lastNameState, scrollState, it) }
                        }
                    ),
                state = lastNameTextField[index],
                value = lastNameTextField[index].text,
                onValueChange = { lastNameChange(it, lastNameTextField, index, viewModel) },
                labelText = stringResource(R.string.hint_last_name),
                onImeAction = { emailFocusRequest.requestFocus() },
            )

            // The email field is the focus target reached from last name. It uses the email
            // keyboard type, and validation results go into isEmailValid through the change
            // handler.
            CustomTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(emailFocusRequest)
                    .onGloballyPositioned(
                        remember(emailState, scrollState) {
                            // Unlike the other fields, the result of this call is used as the
                            // onGloballyPositioned callback itself, not wrapped in a lambda. So it
                            // must return a function of LayoutCoordinates, and it is recomputed
                            // only when emailState or scrollState changes.
                            ScrollToEmailPosition(emailState, scrollState)
                        }
                    ),
                state = emailTextField[index],
                value = emailTextField[index].text,
                onValueChange = UpdateEmailField(
                    emailTextField,
                    index,
                    viewModel,
                    isEmailValid
                ),
                labelText = stringResource(R.string.hint_enter_email),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                imeAction = when {
                    // The same imsEnable() check decides whether the phone field exists. Next is
                    // offered only when there is a phone field to move to; otherwise email is the
                    // last field and gets Done.
                    imsEnable() -> ImeAction.Next
                    else -> ImeAction.Done
                },
                onImeAction = FocusPhoneOrHideKeyboard(
                    phoneFocusRequest,
                    keyboardcntrlrFName
                ),
            )

            // When imsEnable() is false, no phone field is composed and phoneFocusRequest has no
            // target.
            if (imsEnable()) {
                // The phone field shows a country-code picker seeded from phoneDefaultLang and
                // phoneDefaultCountryCode. A picked code and id go to the view model, and the id
                // is also passed along with countryIdRemember.
                CustomTextField(
                    modifier = Modifier
                        .focusRequester(phoneFocusRequest)
                        .onGloballyPositioned(
                            remember(phoneState, scrollState) {
                                { phoneScrollPosition(phoneState, scrollState, it) }
                            }
                        )
                        .fillMaxWidth(),
                    state = phoneTextField[index],
                        value = phoneTextField[index].text,
                    onValueChange = { phoneNumberChange(it, phoneTextField, index, viewModel, isPhoneValid) },
                    labelText = stringResource(R.string.hint_phone),
                    imeAction = ImeAction.Done,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    isPhoneNumber = true,
                    isCountryCode = true,
                    showLeadingIcon = true,
                    defaultLanguage = phoneDefaultLang.value,
                    defaultCountryCode = phoneDefaultCountryCode.value,
                    onCountryPicked = { code, id -> countryCodeSelected(viewModel, code, id, countryIdRemember) },
                    onImeAction = remember(
                        keyboardcntrlrFName
                    ) { { hideKeyboard(keyboardcntrlrFName) } }

                )
            }
            // Shows the remove button only when there is more than one card and the form is either
            // not in update mode or imsEnable() is true. For example, with two cards, isUpdate
            // true and imsEnable() false, the spacer is shown instead.
            if (
                viewModel.vmMultiVisitorCards.size > 1
                && (!viewModel.isUpdate.value
                    || imsEnable())
            ) {
                // Receives the index together with every per-card list, including expandedField
                // and cardHolderGuids, so removal is handled for all of them at that position.
                IconButton(
                    onClick = {
                        removeVisitorCard(
                        index,
                        viewModel,
                        firstNameTextField,
                        lastNameTextField,
                        emailTextField,
                        phoneTextField,
                        expandedField,
                        cardHolderGuids,
                    ) },
                    content = {
                        Image(
                            painter = painterResource(R.drawable.ic_close_circle_red),
                            contentDescription = "",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                )
            } else {
                // Keeps a 16dp gap where the button would be, so cards without a remove button
                // still have space below their fields.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_16dp)))
            }

        }
    }

}
