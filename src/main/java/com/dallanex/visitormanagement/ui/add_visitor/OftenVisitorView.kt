/*
 * Draws the recurrence part of the visit form and writes each choice straight into the view
 * model's state. A picker sets the frequency, and the fields below depend on it: weekday boxes for
 * weekly, ordinal and weekday pickers for monthly, and a repeat interval with an end rule for any
 * repeating frequency. Date and time fields open the platform pickers through two helpers, which
 * write formatted text into the shared field state.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.base.StringConstant
import com.dallanex.visitormanagement.ui.common.base.weekList
import com.dallanex.visitormanagement.ui.common.commonview.CheckedBox
import com.dallanex.visitormanagement.ui.common.commonview.CustomMultiLineTextField
import com.dallanex.visitormanagement.ui.common.commonview.CustomTextField
import com.dallanex.visitormanagement.ui.common.commonview.CustomTextFieldWithButton
import com.dallanex.visitormanagement.ui.common.commonview.RadioButtonSample
import com.dallanex.visitormanagement.ui.common.commonview.RecurrencePickerBtn
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.util.Calendar
import java.util.Locale

/**
 * Opens on today's date. Calendar months start at 0, so a pick of day 5 in March arrives as month
 * 2 and is written as the year followed by "-03-05".
 */
private fun pickDate(context: Context, state: MutableState<out TextFieldState>) {
    val c = Calendar.getInstance()
    DatePickerDialog(context, { _, y, m, d ->
        state.value.text = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)
    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
}

/**
 * Opens at the current time in a 12-hour dialog and writes 12-hour text. Hour 0 becomes "12:..
 * AM", 13:05 becomes "01:05 PM", and hour 12 stays 12 with PM.
 */
private fun pickTime(context: Context, state: MutableState<out TextFieldState>) {
    val c = Calendar.getInstance()
    TimePickerDialog(context, { _, h, min ->
        state.value.text = String.format(Locale.US, "%02d:%02d %s", if (h % 12 == 0) 12 else h % 12, min, if (h < 12) "AM" else "PM")
    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show()
}

/**
 * The visit's recurrence ("Often visitor"), its dates and times and the special instructions.
 * Recurrences other than once are offered only with IMS.
 */
@Composable
fun OftenVisitorView(
    scrollState: ScrollState,
    specialInstructionTextField: MutableState<TextFieldState>,
    viewModel: VisitorViewModel
) {
    val context = LocalContext.current
    val frequency = viewModel.occurrencesState.value
    Column(Modifier.fillMaxWidth()) {
        // The choice is stored as the option string itself, and the blocks below compare frequency
        // against these same constants.
        RecurrencePickerBtn(
            frequency,
            if (imsEnable()) listOf(StringConstant.ONLY_ONCE, StringConstant.DAILY, StringConstant.WEEKLY, StringConstant.MONTHLY)
            else listOf(StringConstant.ONLY_ONCE)
        ) { viewModel.occurrencesState.value = it }
        // Each field shows the view model's text, and its button opens the picker that overwrites
        // it.
        CustomTextFieldWithButton(value = viewModel.arrivalDate.value.text, labelText = stringResource(R.string.arrival_date),
            onCLick = { pickDate(context, viewModel.arrivalDate) })
        CustomTextFieldWithButton(value = viewModel.arrivalTime.value.text, labelText = stringResource(R.string.arrival_time),
            onCLick = { pickTime(context, viewModel.arrivalTime) })
        CustomTextFieldWithButton(value = viewModel.departureDate.value.text, labelText = stringResource(R.string.departure_Date),
            onCLick = { pickDate(context, viewModel.departureDate) })
        CustomTextFieldWithButton(value = viewModel.departureTime.value.text, labelText = stringResource(R.string.departure_Time),
            onCLick = { pickTime(context, viewModel.departureTime) })
        Column(Modifier.padding(16.dp)) {
            CheckedBox(24.dp, stringResource(R.string.label_all_day), viewModel.allDaysCheckState.value, { viewModel.allDaysCheckState.value = it })
        }
        if (frequency == StringConstant.WEEKLY) Column(Modifier.padding(horizontal = 16.dp)) {
            // The index pairs each state with the label at the same position in weekList, so both
            // lists must keep the same order of days.
            listOf(viewModel.mondayCheckState, viewModel.tuesdayCheckState, viewModel.wednesdayCheckState,
                viewModel.thursdayCheckState, viewModel.fridayCheckState, viewModel.saturdayCheckState, viewModel.sundayCheckState
            ).forEachIndexed { index, day ->
                CheckedBox(24.dp, weekList[index], day.value, { day.value = it })
            }
        }
        // A monthly repeat is described by an ordinal and a weekday, for example the second
        // Tuesday, taken from these two pickers.
        if (frequency == StringConstant.MONTHLY) {
            RecurrencePickerBtn(viewModel.repeatOnTheState.value,
                listOf(StringConstant.FIRST, StringConstant.SECOND, StringConstant.THIRD, StringConstant.FOURTH)
            ) { viewModel.repeatOnTheState.value = it }
            RecurrencePickerBtn(viewModel.repeatOnTheDayState.value, weekList) { viewModel.repeatOnTheDayState.value = it }
        }
        // Shown for every frequency other than once and VISIT, so daily, weekly and monthly all
        // get the interval and the end rule.
        if (frequency != StringConstant.ONLY_ONCE && frequency != StringConstant.VISIT) {
            // Non-digits are dropped as they are typed, so pasting "2x" keeps "2", and an empty
            // field stays empty.
            CustomTextField(state = viewModel.everyState.value, value = viewModel.everyState.value.text,
                onValueChange = { viewModel.everyState.value.text = it.filter(Char::isDigit) }, labelText = "Repeat every",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            // The callback gets true when ON is picked; anything else stores AFTER, so after a
            // pick endState holds one of these two values.
            RadioButtonSample(listOf(StringConstant.AFTER, StringConstant.ON), viewModel.endState.value == StringConstant.ON) {
                viewModel.endState.value = if (it) StringConstant.ON else StringConstant.AFTER
            }
            // AFTER takes a count of occurrences. ON takes an end date from the date picker, in
            // the same format as the visit dates.
            if (viewModel.endState.value == StringConstant.AFTER)
                CustomTextField(state = viewModel.everyAfterState.value, value = viewModel.everyAfterState.value.text,
                    onValueChange = { viewModel.everyAfterState.value.text = it.filter(Char::isDigit) },
                    labelText = stringResource(R.string.hint_occurrences),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            else CustomTextFieldWithButton(value = viewModel.everyOnState.value.text, labelText = stringResource(R.string.hint_till),
                onCLick = { pickDate(context, viewModel.everyOnState) })
        }
        // The text is written back unfiltered and may span several lines.
        CustomMultiLineTextField(scrollState = scrollState, state = specialInstructionTextField.value,
            value = specialInstructionTextField.value.text, onValueChange = { specialInstructionTextField.value.text = it },
            labelText = "Special instructions", singleLine = false)
    }
}
