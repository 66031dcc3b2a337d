/*
 * Renders the advanced user settings screen from a view model's observable fields: a low-power
 * switch and a hands-free switch, a work-day checkbox grid, in and out time pickers and a save
 * button. Each of the first three sections appears only while its visibility flag is true. Each
 * control reads its state from the view model and passes changes back toward it, so the screen
 * keeps only two remembered dialog flags of its own. Saving hands the current radio1 value to
 * saveUserPreferences. The loading flags drive the app bar colour and the progress calls, and a
 * posted Pair opens a message dialog that closes by posting back a hidden pair.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.DialogBoxUseDevice
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.colorRed
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.selectionColorRed
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.common.ui.tileBlueLight
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.AddSpace
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import java.util.Calendar

/**
 * Composes the whole screen inside ConvergedTheme. After the content, it writes changeAppBarColor
 * and shows the deactivated-account dialog, so those steps run on every recomposition of this
 * function.
 */
@Composable
fun AdvanceUserSettingUi(advSettingViewModel: AdvanceUserSettingsViewModel, changeAppBarColor: MutableState<Boolean>) {

    // Before the view model emits, radio1 is 4, a value neither switch tests for, so both switches
    // draw unchecked until real data arrives. One Int drives both switches, so at most one of them
    // can be checked at a time.
    val radio1 by advSettingViewModel.radio1.observeAsState(initial = 4)
    // Each weekday flag defaults to false, so every checkbox draws unchecked until the view model
    // emits a value for that day.
    val monday by advSettingViewModel.monday.observeAsState(initial = false)
    val tuesday by advSettingViewModel.tuesday.observeAsState(initial = false)
    val wednesday by advSettingViewModel.wednesday.observeAsState(initial = false)
    val thursday by advSettingViewModel.thursday.observeAsState(initial = false)
    val friday  by advSettingViewModel.friday.observeAsState(initial = false)
    val saturday by advSettingViewModel.saturday.observeAsState(initial = false)
    val sunday by advSettingViewModel.sunday.observeAsState(initial = false)
    // Both loading flags feed only the app bar colour and the two progress calls near the end of
    // this function.
    val loading by advSettingViewModel.loading.observeAsState(initial = false)
    val loadingPreference by advSettingViewModel.loadingPreference.observeAsState(initial = false)
    // All three visibility flags start false, so the low-power, hands-free and work-time sections
    // stay hidden until the view model turns them on.
    val workLayOutVisibility by advSettingViewModel.workLayOutVisibility.observeAsState(initial = false)
    val handsFreeVisibility by advSettingViewModel.handsFreeVisibility.observeAsState(initial = false)
    val lowPowerVisibility by advSettingViewModel.lowPowerVisibility.observeAsState(initial = false)
    // Holds the message text and a show flag. The initial empty, false pair keeps the dialog
    // closed.
    val showDeactivatedPopup by advSettingViewModel.showDeactivatedPopup.observeAsState(initial = Pair("",false))

    // Kept with remember, so the value survives recomposition but not leaving the composition or a
    // configuration change. It is passed only to the hands-free switch handler and to the
    // hands-free dialog's OK action.
    val showDialog = remember {
        mutableStateOf(false)
    }

    // Same lifetime as showDialog. It is passed only to the low-power switch handler and to the
    // low-power dialog's OK action.
    val showDialogLowPower= remember {
        mutableStateOf(false)
    }

    // Padding comes after verticalScroll in the chain, so it is applied inside the scrolling
    // content and moves with it. No bottom padding is given, so the last item ends flush with the
    // scrollable area.
    ConvergedTheme(content = {
        Column(
            modifier   = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // Section heading. It is always shown, even when every section below is hidden.
            Text(
                text = stringResource(id = R.string.non_emergency),
                fontSize = getScaledSp(textSize = 16),
                fontWeight = FontWeight.Bold,
                fontFamily = avenairFontFamily
            )
            // The low-power row is composed only while lowPowerVisibility is true. When hidden, it
            // takes no space at all.
            if(lowPowerVisibility){
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically){
                    Image(
                        painter = painterResource(id = R.drawable.ic_lowpower),
                        contentDescription = "low power"
                    )
                    Text(
                        text = stringResource(id = R.string.low_power),
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = getScaledSp(textSize = 16),
                        fontWeight = FontWeight.Medium,
                        fontFamily = avenairFontFamily
                    )
                    // Inside a Row, this fillMaxWidth child gets whatever width the icon and label
                    // leave. End arrangement then pushes the switch to the right edge of the
                    // screen.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ){
                        // The switch never flips itself. onCheckedChange builds a handler from the
                        // view model and the low-power dialog flag and calls it with the requested
                        // state. The thumb moves only after radio1 changes and this recomposes.
                        Switch(
                            // radio1 value 2 is the low power mode
                            checked = radio1 == 2,
                            onCheckedChange = {
                                LowPowerSwitchListener(advSettingViewModel, showDialogLowPower)(it)
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor =tileBlue,
                                checkedTrackColor = tileBlueLight

                            )
                        )
                    }
                }
            }

            // The 6dp gap is added only when this row is shown, so a hidden hands-free row leaves
            // no stray space.
            if(handsFreeVisibility){
                AddSpace(6.dp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.ic_vibrate), contentDescription ="" )
                    Text(
                        text = stringResource(id = R.string.hands_free_enabled),
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = getScaledSp(textSize = 16),
                        fontWeight = FontWeight.Medium,
                        fontFamily = avenairFontFamily
                    )
                    // Same right-aligning trick as the low-power row: the full-width inner Row
                    // takes the width left over after the icon and label.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // As with the low-power switch, the checked state comes only from radio1.
                        // The change is handed to a handler built from the view model and
                        // showDialog.
                        Switch(
                            // radio1 value 1 is the hands free mode
                            checked = radio1 == 1,
                            onCheckedChange = {
                                    ShowDialogSwitchListener(advSettingViewModel, showDialog)(it)
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = tileBlue,
                                checkedTrackColor = tileBlueLight

                            )
                        )
                    }
                }
            }
            // The work-time block covers the day grid, the day error, the hours pickers and the
            // time error. All of it is composed only while workLayOutVisibility is true.
            if(workLayOutVisibility){
                Text(
                    text = stringResource(R.string.conf_app_activation_time),
                    modifier = Modifier.padding(top = 39.dp),
                    fontSize = getScaledSp(15),
                    fontWeight = FontWeight.Bold,
                    fontFamily = avenairFontFamily
                )

                AddSpace(16.dp)

                Text(
                    text = stringResource(id = R.string.work_days),
                    modifier = Modifier.alpha(0.87f),
                    fontSize = getScaledSp(textSize = 14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = avenairFontFamily
                )
                // Monday to Friday share one full-width SpaceBetween row. Saturday and Sunday go
                // in a second, narrower row, so the grid has five columns above two.
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each day column is the same pattern: a label centred over a checkbox.
                        // Only the string and the flag and handler pair change from one column to
                        // the next.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.monday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // The checkbox reflects only the observed monday flag. A tap builds a
                            // per-day handler from the view model and passes it the new value, and
                            // the box redraws only once that flag changes.
                            Checkbox(
                                checked = monday,
                                onCheckedChange = {
                                    MondayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor = highEmphasis)
                            )

                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.tuesday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as Monday, with the tuesday flag and its own handler.
                            Checkbox(
                                checked = tuesday,
                                onCheckedChange = {
                                    TuesdayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor =highEmphasis)
                            )

                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.wednesday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as Monday, with the wednesday flag and its own handler.
                            Checkbox(
                                checked = wednesday,
                                onCheckedChange = {
                                    WednesdayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor = highEmphasis)
                            )
                        }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.thursday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as Monday, with the thursday flag and its own handler.
                            Checkbox(
                                checked = thursday,
                                onCheckedChange = {
                                    ThursdayToggleListener(advSettingViewModel)(it)

                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor =highEmphasis)
                            )

                        }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.friday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as Monday, with the friday flag and its own handler.
                            Checkbox(
                                checked = friday,
                                onCheckedChange = {
                                    FridayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor = highEmphasis)
                            )
                        }
                    }

                    // The weekend row spans only 31% of the available width, and SpaceBetween
                    // spreads its two columns across that span. For example, a 360dp screen minus
                    // the 16dp side padding on each side leaves 328dp, so the row is about 101.7dp
                    // wide.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(0.31f)
                            .padding(top = 30.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.saturday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as the weekday checkboxes, with the saturday flag.
                            Checkbox(
                                checked = saturday,
                                onCheckedChange = {
                                    SaturdayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor = highEmphasis)
                            )
                        }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.sunday),
                                fontSize = getScaledSp(textSize = 14),
                                fontWeight = FontWeight.Medium,
                                fontFamily = avenairFontFamily
                            )
                            // Same wiring as the weekday checkboxes, with the sunday flag.
                            Checkbox(
                                checked = sunday,
                                onCheckedChange = {
                                    SundayToggleListener(advSettingViewModel)(it)
                                },
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(top = 21.dp),
                                colors = CheckboxDefaults.colors(checkedColor = highEmphasis)
                            )
                        }
                    }

                }

                // errorworkDays is read through .value, not through observeAsState like the fields
                // above. The red hint is shown while it is true.
                if (advSettingViewModel.errorworkDays.value) {

                    Text(
                        text = stringResource(R.string.select_your_workDays),
                        modifier = Modifier.padding(top = 24.dp),
                        color = selectionColorRed,
                        fontSize = getScaledSp(textSize = 16),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = avenairFontFamily
                    )
                }


                // Alpha is applied before padding, so the 0.87 opacity covers the text and its
                // 40dp top padding alike.
                Text(
                    text = stringResource(R.string.work_hours),
                    modifier = Modifier
                        .alpha(0.87f)
                        .padding(top = 40.dp),
                    color = highEmphasis,
                    fontSize = getScaledSp(textSize = 14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = avenairFontFamily
                )
                AddSpace(16.dp)

                // Draws the in and out time rows. They report picked times straight to the view
                // model, not through separate handlers.
                timePicker(advSettingViewModel)

                // errorTime is also read through .value. The hint appears 8dp under the time
                // pickers while it is true.
                if (advSettingViewModel.errorTime.value) {
                    Text(
                        text = stringResource(R.string.time_error),
                        modifier = Modifier.padding(top = 8.dp),
                        color = colorRed,
                        fontSize = getScaledSp(textSize = 16),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = avenairFontFamily
                    )

                }
            }



            // The button's own loading argument is always false here. Whether it is enabled comes
            // from enableDisableSubmitButton, given the work section's visibility and the three
            // flags as read at this composition.
            SubmitButton(
                text = R.string.save_caps,
                loading = false,
                validInputs = advSettingViewModel.enableDisableSubmitButton(workLayoutVisibility = workLayOutVisibility,
                    errorworkDays = advSettingViewModel.errorworkDays.value,
                    errorTime = advSettingViewModel.errorTime.value,
                    saveEnable = advSettingViewModel.saveEnable.value),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .height(48.dp),
                onClick = {

                    advSettingViewModel.saveUserPreferences(radio1)

                }
            )

            // The OK button (the negative one, the only label given) takes the view model and the
            // dialog state; dismiss and the unlabelled button do nothing.
            if (showDialog.value) {
                // The message joins three strings with single spaces between them, and the
                // positive button gets an empty label. Its OK tap builds an action from the view
                // model and showDialog, then calls it with no arguments.
                DialogBoxUseDevice(
                    title = stringResource(R.string.title_KP),
                    message = stringResource(R.string.disable_handsFree_text1) + " " + stringResource(R.string.presence) + " " + stringResource(R.string.disable_handsFree_text2),
                    negativeButtonText = stringResource(R.string._OK),
                    positiveButtonText = "",
                    onDismiss = {
                        NoOpAction1()
                    },
                    onNegativeClick = {
                        ResetRadioAndHideDialogAction(advSettingViewModel, showDialog)()
                    },
                    onPositiveClick = {
                        NoOpAction2()

                    }
                )
            }

            // Shown while showDialogLowPower is true, with the same title and OK label as the
            // hands-free dialog but its own single message string.
            if (showDialogLowPower.value) {
                // The OK tap builds an action from the view model and showDialogLowPower, then
                // calls it with no arguments. Dismiss and the unlabelled button call their own
                // no-argument actions.
                DialogBoxUseDevice(
                    title = stringResource(R.string.title_KP),
                    message = stringResource(R.string.hands_free_pop_text),
                    negativeButtonText = stringResource(R.string._OK),
                    positiveButtonText = "",
                    onDismiss = {
                        NoOpAction3()
                    },
                    onNegativeClick = {
                        LowPowerDialogConfirmAction(advSettingViewModel, showDialogLowPower)()
                    },
                    onPositiveClick = {
                        NoOpAction4()

                    }
                )
            }


        }
    })

    // Assigned during composition, so the caller's flag follows every recomposition. For example,
    // loading false with loadingPreference true gives true, and it drops to false only when both
    // are false.
    changeAppBarColor.value = (loading || loadingPreference)
    // The context is read after the content, for use only by the two progress calls that follow.
    val context= LocalContext.current
    // Called once for each loading flag, loading first and then loadingPreference, with the same
    // context on every recomposition.
    AppUtils.progressBar(context,loading)
    AppUtils.progressBar(context,loadingPreference)


    // The dialog shows while the pair's second value is true, with its first value cast to String
    // as the message. Both dismiss and OK post Pair("", false). Because postValue delivers later
    // on the main thread, the dialog closes only once that value is observed.
    if (showDeactivatedPopup.second)
        DialogBox(
            title = stringResource(id = R.string.dallanex_presence),
            message = showDeactivatedPopup.first as String,
            negativeButtonText = stringResource(id = R.string.OK),
            positiveButtonText = "",
            onDismiss = { advSettingViewModel.showDeactivatedPopup.postValue(Pair("",false)) },
            onNegativeClick = { advSettingViewModel.showDeactivatedPopup.postValue(Pair("",false)) },
            onPositiveClick = {
               NoOpAction5()
            })


}

/**
 * Lays out the in-time and out-time rows. Each button opens a 12-hour TimePickerDialog preset to
 * the current clock time and sends the picked hour and minute to the view model. The inTime and
 * outTime strings then become the button labels.
 */
@Composable
fun timePicker(advSettingViewModel: AdvanceUserSettingsViewModel) {
    // Both labels start as "Select". The buttons compare against that exact text to choose the
    // expand arrow over the check icon, so any other value shows the check icon.
    val inTime by advSettingViewModel.inTime.observeAsState(initial = "Select")
    val outTime by advSettingViewModel.outTime.observeAsState(initial = "Select")

    val context = LocalContext.current
    // Initializing a Calendar
    val mCalendar = Calendar.getInstance()
    // The hour is read in 24-hour form (0 to 23), which is what TimePickerDialog expects even in
    // 12-hour view. For example, 15 opens the picker at 3 PM. The calendar is read afresh on each
    // recomposition.
    val mHour = mCalendar[Calendar.HOUR_OF_DAY]
    val mMinute = mCalendar[Calendar.MINUTE]

    // The dialog is built during composition and not remembered, so each recomposition makes a new
    // one preset to the clock at that moment. The false argument selects the 12-hour AM/PM view.
    // The callback still gets hour in 0 to 23, so 9:05 PM arrives as hour 21 and minutes 5.
    val inMTimePickerDialog = TimePickerDialog(
        context,
        { timePicker: TimePicker, hour: Int, minutes: Int ->
            advSettingViewModel.inTimeStr(hour, minutes)
        }, mHour, mMinute, false
    )
    // Built the same way as the in-time dialog. Its result goes to outTimeStr, so the two pickers
    // never share state.
    val outMTimePickerDialog = TimePickerDialog(
        context,
        { timePicker: TimePicker, hour: Int, minutes: Int ->
            advSettingViewModel.outTimeStr(hour, minutes)

        }, mHour, mMinute, false
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The four references tie the two labels to their buttons. Every placement in this layout
        // comes from the constrainAs blocks below.
        val (inTimeBox, outTimeBox, inTimeLabel, outTimeLabel) = createRefs()

        Text(
            text = stringResource(id = R.string.in_time_label),
            modifier = Modifier
                .alpha(0.87f)
                .constrainAs(inTimeLabel) {
                    // The in-time label is pinned to the top-start corner. The in-time button is
                    // placed relative to it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            color = highEmphasis,
            fontSize = getScaledSp(15),
            fontWeight = FontWeight.Medium,
            fontFamily = avenairFontFamily
        )

        Button(
            onClick = {
                inMTimePickerDialog.show()
            },
            modifier = Modifier
                .height(48.dp)
                .width(156.dp)
                .constrainAs(inTimeBox) {
                    // The button is linked both to the label's end, with a 24dp gap, and to the
                    // parent's end, while its width is fixed at 156dp. ConstraintLayout therefore
                    // places it between those two anchors using its default centred bias.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(inTimeLabel.end, 24.dp)
                },
            elevation = null,
            border = BorderStroke(1.dp, borderColor),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = dividerColor
            ),
            content = {
                Text(
                    text = inTime,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 5.dp, start = 5.dp),
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Medium,
                    fontFamily = avenairFontFamily,
                    textAlign = TextAlign.Center,
                    color = highEmphasis
                )
                if (inTime == "Select") {
                    // Shown only while no time has been chosen, signalling that the button opens a
                    // picker.
                    Image(
                        imageVector = Icons.Filled.ExpandMore,
                        contentDescription = "",
                        modifier = Modifier
                            .width(34.dp)
                            .fillMaxHeight()
                    )
                } else{
                    // Shown once inTime holds anything other than "Select". Unlike the out-time
                    // icon, it has no end padding, so it uses the full 34dp width.
                    Image(
                        painter = painterResource(id = R.drawable.ic_select_white),
                        contentDescription = "",
                        modifier = Modifier
                            .width(34.dp)
                            .fillMaxHeight()
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(5.dp)
                        .fillMaxHeight()
                )
            }
        )
        // The out-time label is tied to the out-time button rather than to the in-time label, so
        // it moves with the button.
        Text(
            text = stringResource(id = R.string.out_time_label),
            modifier = Modifier
                .alpha(0.87f)
                .constrainAs(outTimeLabel) {
                    start.linkTo(parent.start)
                    // Top and bottom both link to the out-time button, which centres the label
                    // vertically on that 48dp button.
                    top.linkTo(outTimeBox.top)
                    end.linkTo(outTimeBox.start)
                    bottom.linkTo(outTimeBox.bottom)
                },
            color = highEmphasis,
            fontSize = getScaledSp(15),
            fontWeight = FontWeight.Medium,
            fontFamily = avenairFontFamily
        )
        Button(
            onClick = {
                outMTimePickerDialog.show()
            },
            modifier = Modifier
                .height(48.dp)
                .width(156.dp)
                .constrainAs(outTimeBox) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // This button's start links to the label's end while the label's end links
                    // back to this button's start. Horizontally the pair is bound in both
                    // directions, unlike the in-time pair, where only the button points at the
                    // label.
                    start.linkTo(outTimeLabel.end, 24.dp)
                    // This second top link, with its 16dp gap, refers to the in-time button's
                    // bottom. It is the only constraint here that relates the two rows vertically.
                    top.linkTo(inTimeBox.bottom, 16.dp)
                },
            elevation = null,
            border = BorderStroke(1.dp, borderColor),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = dividerColor
            ),
            content = {
                Text(
                    text = outTime,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 5.dp, start = 5.dp),
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Medium,
                    fontFamily = avenairFontFamily,
                    textAlign = TextAlign.Center,
                    color = highEmphasis
                )
                if (outTime == "Select") {
                    // The same "Select" test as the in-time button chooses the arrow until an out
                    // time has been set.
                    Image(
                        imageVector = Icons.Filled.ExpandMore,
                        contentDescription = "",
                        modifier = Modifier
                            .width(34.dp)
                            .fillMaxHeight()
                    )
                } else {
                    // The 25dp end padding inside the 34dp width leaves about 9dp for the check
                    // icon. That is smaller than the in-time button's unpadded icon.
                    Image(
                        painter = painterResource(id = R.drawable.ic_select_white),
                        contentDescription = "",
                        modifier = Modifier
                            .width(34.dp)
                            .fillMaxHeight()
                            .padding(end = 25.dp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(5.dp)
                        .fillMaxHeight()
                )

            }
        )
    }

}
