/*
 * Shows one collapsible card per DummyPojo in a lazy list, and an expanded card opens into a form
 * for entering and submitting that visitor. The card's position in pojos is the index into every
 * SnapshotStateList the caller passes in: the expanded flags, the four field texts and the card
 * holder guids. Keystrokes are written to that list slot, to a single MutableState shared by all
 * cards, and to the view model. Phone edits and phone focus changes also run validation, which
 * sets the two validity flags. Add Visitor chains three view-model callbacks: the visitor item,
 * then the card holder, then the guid lookup, whose result is stored at the card's index.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dallanex.visitormanagement.ui.visitor_home.DummyPojo
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

/**
 * Each SnapshotStateList parameter is read and written at the item's index, so the caller must
 * size every one of them to at least pojos.size, or indexing throws IndexOutOfBoundsException. The
 * MutableState, FocusRequester and validity parameters are single objects that every card shares.
 * Only the field lists and cardHolderGuids keep values apart per card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddVisitorCardItem(
    pojos: List<DummyPojo>,
    expandedField: SnapshotStateList<Boolean>,
    expandedCardIdsDelegate: State<List<Int>>,
    firstNameTextField: SnapshotStateList<String>,
    lastNameTextField: SnapshotStateList<String>,
    emailTextField: SnapshotStateList<String>,
    phoneTextField: SnapshotStateList<String>,
    viewModel: VisitorViewModel,
    firstNameState: MutableState<String>,
    scrollState: ScrollState,
    lastNameFocusRequest: FocusRequester,
    lastNameState: MutableState<String>,
    emailFocusRequest: FocusRequester,
    emailState: MutableState<String>,
    phoneFocusRequest: FocusRequester,
    phoneState: MutableState<String>,
    phoneDefaultLang: MutableState<String?>,
    phoneDefaultCountryCode: MutableState<String?>,
    isEmailValid: MutableState<Boolean>,
    isPhoneValid: MutableState<Boolean>,
    countryIdRememberDelegate: MutableState<String>,
    cardHolderGuids: SnapshotStateList<String>,
) {
    // Items are given no key, so Compose tells them apart by position. State remembered inside an
    // item, such as transitionState, stays with the slot and not with the pojo if the list is
    // reordered.
    LazyColumn {
        // index is the pojo's position in pojos, and it is the only link between this card and its
        // slots in the per-card lists.
        itemsIndexed(pojos) { index, pojo ->
            Box {
                // Toggles the expanded flag of this card
                val onCardArrowClick = remember(expandedField, index) {
                    {
                        // Writing to the SnapshotStateList recomposes every reader of
                        // expandedField[index]. That covers the arrow angle, the small avatar, the
                        // detail lines and the form. For example, a false flag at index 2 becomes
                        // true, and card 2 opens.
                        expandedField[index] = !expandedField[index]
                    }
                }
                // Expanded here means the hash of the first name is in the caller's id list, and a
                // null first name hashes to 0 in Kotlin. This flag drives only the elevation and
                // the starting transition state. What the card shows follows expandedField[index]
                // instead.
                val isExpanded = pojo.firstName.hashCode() in expandedCardIdsDelegate.value
                // The state is remembered without keys, so it is built once per item slot. It
                // starts at isExpanded from the first composition and immediately targets the
                // opposite value. Later changes to isExpanded do not rebuild it.
                val transitionState = remember {
                    MutableTransitionState(isExpanded).apply {
                        targetState = !isExpanded
                    }
                }
                // The transition follows transitionState's current and target values. The child
                // animation below runs on this transition.
                val transition = updateTransition(transitionState, label = "transition")
                // The target lambda ignores the state argument it is given and reads
                // expandedField[index] directly. The angle therefore follows the click flag: 0
                // degrees when expanded, 180 when collapsed. It moves over
                // cardAnimationDurationTimeInMillis.
                val rotationDegreeTransition by transition.animateFloat(
                    transitionSpec = {
                        tween(durationMillis = cardAnimationDurationTimeInMillis)
                    },
                    label = "rotationDegreeTransition"
                ) {
                    if (expandedField[index]) {
                        0f
                    } else {
                        180f
                    }
                }
                // The shadow depth eases between two values. For example, a card whose first-name
                // hash is not in the id list has isExpanded false and gets 16.dp. A card whose
                // hash is in the list gets 2.dp.
                val elevation by animateDpAsState(
                    targetValue = if (!isExpanded) {
                        16.dp
                    } else {
                        2.dp
                    }
                )
                // The Card itself has square corners and zero elevation, so the only visible
                // shadow comes from the animated elevation on the Column inside it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 0.dp
                ) {
                    // shadow takes the animated elevation. animateContentSize makes the height
                    // change smoothly when the detail lines and the form appear or disappear under
                    // the header.
                    Column(
                        modifier = Modifier
                            .shadow(elevation)
                            .animateContentSize()
                            .wrapContentHeight(align = Alignment.Top)
                    ) {
                        AIColumn(modifier = Modifier
                            .fillMaxWidth()
                            .padding(6.dp)) {
                            // The whole header area is clickable and uses the remembered toggle. A
                            // tap anywhere on the name row or the detail lines opens or closes the
                            // card.
                            AIColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = true, onClick = onCardArrowClick),
                                alignment = Alignment.Start,
                            ) {
                                // SpaceBetween pushes the name group to the start and the arrow to
                                // the end of the header row.
                                AIRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    AIRow(
                                        modifier = Modifier
                                            .weight(0.3f)
                                            .wrapContentHeight(align = Alignment.CenterVertically),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {

                                        // The small round avatar appears only while the card is
                                        // collapsed. When expanded, a larger avatar is drawn at
                                        // the top of the form instead.
                                        if (!expandedField[index]){
                                            AIImage(
                                                modifier = Modifier
                                                    .wrapContentHeight()
                                                    .width(30.dp)
                                                    .height(30.dp)
                                                    .padding(start = 5.dp),
                                                cornerRadiusStyle = AICornerRadiusStyle.CIRCLE,
                                                imageBitmap = null,
                                                src = null,
                                                strokeColor = Color.White,
                                                strokeWidth = 2.dp,
                                                colorFilter = null,
                                                placeholderImage = R.drawable.ic_user_profile,
                                                error = R.drawable.ic_user_profile
                                            )
                                        }
                                        // Takes the remaining width of its row and shows first and
                                        // last name with a space between. A null name appears as
                                        // the word null, because Kotlin string templates print
                                        // null that way.
                                        AIText(
                                            modifier = Modifier
                                                .weight(1.0f)
                                                .wrapContentHeight()
                                                .padding(start = 6.dp),
                                            text = "${pojo.firstName} ${pojo.lastName}",
                                            fontSize = AIFontSize.TOP_BAR,
                                            textAlign = TextAlign.Start,
                                            textStyle = "menu",
                                            color = TextTertiary,
                                            fontType = AIFontType.BOLD
                                        )
                                    }

                                    // A fixed 4.dp gap keeps the name group from touching the
                                    // arrow.
                                    AISpacer(
                                        modifier = Modifier
                                            .width(4.dp)
                                            .height(4.dp)
                                    )

                                    // The arrow angle is animated twice. The transition supplies 0
                                    // or 180 degrees, and animateFloatAsState then eases toward
                                    // that value with LinearOutSlowInEasing over the same
                                    // duration.
                                    AIImage(
                                        modifier = Modifier
                                            .width(20.dp)
                                            .height(20.dp)
                                            .rotate(animateFloatAsState(
                                                targetValue = rotationDegreeTransition,
                                                animationSpec = tween(durationMillis = cardAnimationDurationTimeInMillis, easing = LinearOutSlowInEasing)
                                            ).value),
                                        cornerRadiusStyle = AICornerRadiusStyle.CIRCLE,
                                        imageBitmap = null,
                                        src = null,
                                        strokeColor = PrimarySurface,
                                        strokeWidth = 2.dp,
                                        colorFilter = ColorFilter.tint(TextPrimary, BlendMode.SrcIn),
                                        placeholderImage = R.drawable.ic_arrow_down,
                                        error = R.drawable.ic_arrow_down
                                    )

                                    // A zero-width spacer adds no horizontal gap. It only gives
                                    // the row at least 6.dp of height.
                                    AISpacer(
                                        modifier = Modifier
                                            .width(0.dp)
                                            .height(6.dp)
                                    )
                                }
                                // When expanded, the header lists the stored name, email and
                                // phone, followed by an Edit button.
                                if (expandedField[index]) {
                                    // Repeats the full name, which is shown here in addition to
                                    // the collapsed-state name in the row above.
                                    AIText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(
                                                start = 6.dp,
                                                top = 6.dp
                                            ),
                                        text = "${pojo.firstName} ${pojo.lastName}",
                                        fontSize = AIFontSize.TOP_BAR,
                                        textAlign = TextAlign.Start,
                                        textStyle = "menu",
                                        color = TextTertiary,
                                        fontType = AIFontType.BOLD
                                    )

                                    // Shows pojo.email as stored, not the text being typed in the
                                    // form below. Edits do not appear here unless the pojo itself
                                    // changes.
                                    AIText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(
                                                start = 6.dp,
                                                top = 6.dp
                                            ),
                                        text = pojo.email,
                                        fontSize = AIFontSize.TOP_BAR,
                                        textAlign = TextAlign.Start,
                                        textStyle = "menu",
                                        color = TextTertiary,
                                        fontType = AIFontType.BOLD
                                    )

                                    // Shows pojo.phone as stored, likewise independent of
                                    // phoneTextField[index].
                                    AIText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(
                                                start = 6.dp,
                                                top = 6.dp
                                            ),
                                        text = pojo.phone,
                                        fontSize = AIFontSize.TOP_BAR,
                                        textAlign = TextAlign.Start,
                                        textStyle = "menu",
                                        color = TextTertiary,
                                        fontType = AIFontType.BOLD
                                    )

                                    // Edit copies the pojo's stored values into this card's field
                                    // slots, with null becoming an empty string, and then pushes
                                    // each one to the view model. The list writes come first, so
                                    // each update call reads the freshly copied value. The list
                                    // writes also refill the form fields, which read the same
                                    // slots.
                                    Button(onClick = {
                                        firstNameTextField[index] = pojo.firstName ?: ""
                                        lastNameTextField[index] = pojo.lastName ?: ""
                                        emailTextField[index] = pojo.email ?: ""
                                        phoneTextField[index] = pojo.phone ?: ""

                                        viewModel.updateFirstName(index ,firstNameTextField[index]) {}
                                        viewModel.updateLastName(index, lastNameTextField[index]) {}
                                        viewModel.updateEmail(index, emailTextField[index]) {}
                                        viewModel.updatePhone(index, phoneTextField[index]) {}
                                    }, modifier = Modifier
                                        .align(Alignment.End)
                                        .wrapContentWidth()
                                        .height(28.dp)
                                        .padding(4.dp), enabled = true, colors = ButtonDefaults.buttonColors(backgroundColor = PrimarySurface, contentColor = Color.White)
                                    ) {
                                        // The button label, drawn in white on the PrimarySurface
                                        // button background.
                                        AIText(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            text = "Edit",
                                            fontSize = AIFontSize.TOP_BAR,
                                            textAlign = TextAlign.Start,
                                            textStyle = "menu",
                                            color = Color.White,
                                            fontType = AIFontType.BOLD
                                        )

                                    }
                                }
                            }

                            // The divider sits under the header for every card, expanded or not,
                            // and separates it from the form.
                            AIDivider()

                            // Add Visitor form (visible while the card is expanded)
                            if (expandedField[index]) {
                                // The column holds the avatar, four fields, their error lines and
                                // the submit button, each stacked in that order.
                                AIColumn(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(6.dp),
                                ) {
                                    // A 40.dp circular avatar, tinted with TextPrimary and
                                    // centered above the fields.
                                    AIImage(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .size(40.dp)
                                            .align(Alignment.CenterHorizontally)
                                            .padding(top = 4.dp),
                                        cornerRadiusStyle = AICornerRadiusStyle.CIRCLE,
                                        imageBitmap = null,
                                        src = null,
                                        strokeColor = PrimarySurface,
                                        strokeWidth = 1.dp,
                                        colorFilter = ColorFilter.tint(TextPrimary, BlendMode.SrcIn),
                                        placeholderImage = R.drawable.ic_user_profile,
                                        error = R.drawable.ic_user_profile
                                    )

                                    // The first-name field reads and writes
                                    // firstNameTextField[index]. It has no focus requester, so
                                    // nothing here moves focus to it. The Next action only
                                    // re-sends the current text to the view model.
                                    AIFloatingEditText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = 8.dp
                                            ),
                                        value = firstNameTextField[index] ?: "",
                                        editTextStyle = EditTextStyle.UnderlineEditText,
                                        labelTexts = "First Name",
                                        labelColor = TextPrimary,
                                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next, keyboardType = KeyboardType.Text),
                                        keyboardActions = KeyboardActions(onNext = {
                                            viewModel.updateFirstName(index, firstNameTextField[index]) {}
                                        }),
                                        onValueChange = {
                                            firstNameTextField[index] = it
                                            firstNameState.value = it
                                            viewModel.updateFirstName(index, it) {}
                                                        },
                                        bringIntoViewRequester = null,
                                        focusRequester = null,
                                        focusState = {},
                                        bypasscoroutineScope = {}
                                    )
                                    // The first-name error line is always composed, with an empty
                                    // message when firstNameError is null. The email and phone
                                    // errors, by contrast, are composed only when non-null.
                                    AITextError(modifier = Modifier.wrapContentWidth().wrapContentHeight(), errorMessage = pojo.errorMessages.firstNameError ?: "", fontSize = AIFontSize.CAPTION, fontType = AIFontType.BOLD)
                                    // Adds a fixed 6.dp vertical gap between the first-name block
                                    // and the last-name field.
                                    AISpacer(
                                        modifier = Modifier
                                            .height(6.dp)
                                            .width(0.dp)
                                    )

                                    // The last-name field attaches lastNameFocusRequest and a
                                    // bring-into-view requester from scrollState. The same
                                    // requester object is used by this field in every expanded
                                    // card. Typing updates the slot, the shared lastNameState and
                                    // the view model, in that order.
                                    AIFloatingEditText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .bringIntoViewRequester(scrollState.bringIntoViewRequester())
                                            .focusRequester(lastNameFocusRequest)
                                            .scrollAlongWithTextField(lastNameFocusRequest),
                                        value = lastNameTextField[index] ?: "",
                                        editTextStyle = EditTextStyle.UnderlineEditText,
                                        labelTexts = "Last Name",
                                        labelColor = TextPrimary,
                                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next, keyboardType = KeyboardType.Text),
                                        keyboardActions = KeyboardActions(onNext = {
                                            viewModel.updateLastName(index, lastNameTextField[index]) {}
                                        }),
                                        onValueChange = {
                                            lastNameTextField[index] = it
                                            lastNameState.value = it
                                            viewModel.updateLastName(index, it) {}
                                                        },
                                        bringIntoViewRequester = scrollState.bringIntoViewRequester(),
                                        focusRequester = lastNameFocusRequest,
                                        focusState = {},
                                        bypasscoroutineScope = {

                                        }
                                    )

                                    // The last-name error line is always composed and shows an
                                    // empty message while lastNameError is null.
                                    AITextError(modifier = Modifier.wrapContentWidth().wrapContentHeight(), errorMessage = pojo.errorMessages.lastNameError ?: "", fontSize = AIFontSize.CAPTION, fontType = AIFontType.BOLD)

                                    // The email field uses an email keyboard and has no keyboard
                                    // actions. Typing updates the slot, emailState and the view
                                    // model but runs no validation. isEmailValid changes only when
                                    // the phone field's callbacks validate both values.
                                    AIFloatingEditText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .bringIntoViewRequester(scrollState.bringIntoViewRequester())
                                            .focusRequester(emailFocusRequest)
                                            .scrollAlongWithTextField(emailFocusRequest),
                                        value = emailTextField[index] ?: "",
                                        editTextStyle = EditTextStyle.UnderlineEditText,
                                        labelTexts = "Email",
                                        labelColor = TextPrimary,
                                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next, keyboardType = KeyboardType.Email),
                                        onValueChange = {
                                            emailTextField[index] = it
                                            emailState.value = it
                                            viewModel.updateEmail(index, it) {

                                            }
                                                        },
                                        bringIntoViewRequester = scrollState.bringIntoViewRequester(),
                                        focusRequester = emailFocusRequest,
                                        focusState = {
                                            scrollState.bringIntoViewRequester()
                                        },
                                        bypasscoroutineScope = {

                                        }
                                    )

                                    // The email error line is composed only when emailError is
                                    // non-null, so the layout grows when an error arrives.
                                    if (pojo.errorMessages.emailError != null) {
                                        AITextError(modifier = Modifier.wrapContentWidth().wrapContentHeight(), errorMessage = pojo.errorMessages.emailError ?: "", fontSize = AIFontSize.CAPTION, fontType = AIFontType.BOLD)
                                    }

                                    // The phone field uses a phone keyboard. Each change first
                                    // stores and sends the new phone text. It then validates the
                                    // current email and phone together, using DummyData defaults
                                    // when the language or country code state is null.
                                    AIFloatingEditText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .bringIntoViewRequester(scrollState.bringIntoViewRequester())
                                            .focusRequester(phoneFocusRequest)
                                            .scrollAlongWithTextField(phoneFocusRequest),
                                        value = phoneTextField[index] ?: "",
                                        editTextStyle = EditTextStyle.UnderlineEditText,
                                        labelTexts = "Phone",
                                        labelColor = TextPrimary,
                                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next, keyboardType = KeyboardType.Phone),
                                        onValueChange = {
                                            phoneTextField[index] = it
                                            phoneState.value = it
                                            viewModel.updatePhone(index, it) {

                                            }
                                            viewModel.validateFormInputs(index, emailTextField[index], phoneTextField[index], phoneDefaultLang.value ?: DummyData.DEFAULT_LANG, phoneDefaultCountryCode.value ?: DummyData.DEFAULT_COUNTRY_CODE) { phoneIsValid, emailIsValid ->
                                                isEmailValid.value = emailIsValid
                                                // The validation callback passes the phone result
                                                // first and the email result second, and each result
                                                // goes to its own flag. Both flags feed the Add
                                                // Visitor enable check.
                                                isPhoneValid.value = phoneIsValid
                                            }
                                                        },
                                        bringIntoViewRequester = scrollState.bringIntoViewRequester(),
                                        focusRequester = phoneFocusRequest,
                                        focusState = {
                                            viewModel.validateFormInputs(index, emailTextField[index], phoneTextField[index], phoneDefaultLang.value ?: DummyData.DEFAULT_LANG, phoneDefaultCountryCode.value ?: DummyData.DEFAULT_COUNTRY_CODE) { phoneIsValid, emailIsValid ->
                                                isEmailValid.value = emailIsValid
                                                // A focus change on the phone field repeats the same
                                                // validation. Moving into or out of it refreshes
                                                // both flags even if nothing was typed.
                                                isPhoneValid.value = phoneIsValid
                                            }
                                        },
                                        bypasscoroutineScope = {

                                        }
                                    )

                                    // The phone error line is composed only when phoneError is
                                    // non-null.
                                    if (pojo.errorMessages.phoneError != null){
                                        AITextError(modifier = Modifier.wrapContentWidth().wrapContentHeight(), errorMessage = pojo.errorMessages.phoneError ?: "", fontSize = AIFontSize.CAPTION, fontType = AIFontType.BOLD)
                                    }

                                    // Enabled only while the name, email and phone error
                                    // messages are null or empty, the email and phone fields are
                                    // non-empty and both validity flags are set. Empty names pass
                                    // as long as they carry no error.
                                    AIButton(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .align(alignment = Alignment.CenterHorizontally)
                                            .padding(top = 4.dp),
                                        text = "Add Visitor",
                                        fontSize = AIFontSize.BUTTON_TEXT,
                                        fontType = AIFontType.BOLD,
                                        buttonShape = RoundedCornerShape(21),
                                        buttonStyle = AIButtonStyle.FILL,
                                        isEnable = (pojo.errorMessages.firstNameError.isNullOrEmpty()
                                                && pojo.errorMessages.lastNameError.isNullOrEmpty()
                                                && pojo.errorMessages.emailError.isNullOrEmpty()
                                                && pojo.errorMessages.phoneError.isNullOrEmpty()
                                                && emailTextField[index]?.isNotEmpty() == true
                                                && phoneTextField[index]?.isNotEmpty() == true
                                                && isEmailValid.value && isPhoneValid.value),
                                        onClick = {
                                            viewModel.addVisitorItem(pojo = pojo, defaultVisitorType = DummyData.DEFAULT_VISITORTYPE, hostGuid = viewModel.hostGuid.value, phoneType = DummyData.DEFAULT_PHONE_TYPE, customAttributes = DummyData.DEFAULT_CUSTOM_ATTRIBUTE, loginMailId = viewModel.loginMailId.value) {
                                                // Runs once addVisitorItem calls back: its value
                                                // becomes requestId for createCardHolder. The names,
                                                // phone and email are read from this card's slots at
                                                // that moment, not from the pojo. errorBlock is
                                                // empty, so a failed creation leaves nothing on
                                                // screen.
                                                viewModel.createCardHolder(phoneType = DummyData.DEFAULT_PHONE_TYPE, defaultEmailType = DummyData.DEFAULT_DEFAULT_EMAIL_TYPE, hostGuid = viewModel.hostGuid.value, requestId = it, firstName = firstNameTextField[index] ?: "", lastName = lastNameTextField[index] ?: "", countryIdRemember = countryIdRememberDelegate.value, phoneNumber = phoneTextField[index] ?: "", email = emailTextField[index] ?: "", errorBlock = {}, onSuccess = {
                                                    viewModel.getCardHolderGuid(it) {
                                                        // The guid from the lookup is stored at this card's
                                                        // index. That is the last step of the chain, and it
                                                        // needs cardHolderGuids to already have a slot at
                                                        // index.
                                                        cardHolderGuids[index] = it
                                                    }
                                                })
                                            }
                                        },
                                        onClickDisabledColor = GrayMedium,
                                        fillColor = PrimarySurface,
                                        fillColorClicked = PrimarySurface,
                                        strokeButtonStrokeColor = Color.Transparent,
                                        strokeButtonStrokeColorClicked = Color.Transparent,
                                        strokeButtonTextColor = Color.Transparent,
                                        strokeButtonTextColorClicked = Color.Transparent
                                    )


                                    // Adds 6.dp of space below the Add Visitor button, at the
                                    // bottom of the form.
                                    AISpacer(
                                        modifier = Modifier
                                            .width(0.dp)
                                            .height(6.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
