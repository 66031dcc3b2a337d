/*
 * Builds the body of the user settings screen inside a ConstraintLayout scope and runs once for
 * each composition pass of invoke. It first creates eleven layout references. It then places a top
 * divider, a lock icon and title, a distance slider with a tick image and three labels, and a door
 * icon, each tied to earlier references through small constraint objects that receive the anchor
 * reference wrapped by ref. Last, it fills a column of settings rows whose switches read the
 * sound, vibrate and morningNotification states, and whose click actions are objects built from
 * viewModel, navigateTo or the current context. The scope must belong to the ConstraintLayout that
 * hosts this call, since every constrainAs goes through it.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.smarttoolfactory.slider.ColorfulIconSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import kotlin.jvm.internal.Ref

/**
 * Content block for the ConstraintLayout of the user settings screen. It lays out the
 * unlock-distance slider with its labels and icons, then a column of settings rows. The sound,
 * vibrate and morningNotification states drive the three switches. navigateTo is passed to the
 * click actions of the elevator and advanced rows.
 */
class UserSettingsConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val viewModel: UserSettingsViewModel,
    private val navigateTo: (String) -> Unit,
    private val sound : State<Boolean>,
    private val vibrate : State<Boolean>,
    private val morningNotification : State<Boolean>
) {

    @Composable
    operator fun invoke() {
                // The reference numbers do not follow screen order: component1 is the slider, 2
                // the lock icon, 3 the title, 4 the top divider, 5 the thin divider, 6 the door
                // icon, 7 the tick image, 8 the settings column, 9 to 11 the Far, Normal and Near
                // labels.
                val createRefs = scope.createRefs()
                val component1 = createRefs.component1()
                val component2 = createRefs.component2()
                val component3 = createRefs.component3()
                val component4 = createRefs.component4()
                val component5 = createRefs.component5()
                val component6 = createRefs.component6()
                val component7 = createRefs.component7()
                val component8 = createRefs.component8()
                val component9 = createRefs.component9()
                val component10 = createRefs.component10()
                val component11 = createRefs.component11()
                // Component4 is the anchor for both the lock icon and the slider, so moving this
                // divider shifts the whole upper block.
                Divider(
                    with(scope) {
                        Modifier.fillMaxWidth().constrainAs(component4, ConstrainToParent)
                    }
                )
                // The lock icon's reference, component2, anchors both the title text and the thin
                // inset divider below.
                Image(
                    painterResource(
                        R.drawable.ic_setting_lock
                    ), "LockIcon",
                    with(scope) {
                        Modifier.constrainAs(component2, DividerLineConstraints(ref(component4)))
                    }
                )
                Text(
                    "Unlock Door Distance",
                    with(scope) {
                        Modifier.constrainAs(component3, LockIconConstraints(ref(component2)))
                    }, style = TextStyle(
                        highEmphasis, getScaledSp(16), FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(
                                R.font.avenir_medium
                            )
                        )
                    )
                )
                // Padding comes first in this chain, so the background colour and the 0.5dp height
                // added later apply to the inset area, leaving 16dp bare on each side.
                val dividerModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    .background(dividerColor)
                Divider(
                    with(scope) {
                        dividerModifier.height(0.5f.dp).constrainAs(component5, LockIconBelowConstraints(ref(component2)))
                    }
                )
                // The tick image is anchored to the slider and scaled to fill its width, and its
                // reference also anchors the Near label.
                Image(
                    painterResource(R.drawable.ic_line_steps),
                    "line",
                    with(scope) {
                        Modifier.wrapContentHeight().constrainAs(component7, SliderFillConstraints(ref(component1)))
                    }, contentScale = ContentScale.FillWidth
                )
                // The Far label's reference, component9, is the anchor for the settings column, so
                // the column's vertical position follows this label.
                Text(
                    "Far",
                    with(scope) {
                        Modifier.constrainAs(component9, SliderLeadingConstraints(ref(component1)))
                    }, style = TextStyle(
                        lightEmphasis, getScaledSp(10), FontWeight.Normal,
                        fontFamily = FontFamily(
                            Font(
                                R.font.avenir_medium
                            )
                        )
                    )
                )
                // Normal and Near set no fontFamily, so they use the default family while Far uses
                // avenir_medium.
                Text(
                    "Normal",
                    with(scope) {
                        Modifier.constrainAs(component10, SliderHorizontalConstraints(ref(component1)))
                    }, style = TextStyle(
                        lightEmphasis, getScaledSp(10), FontWeight.Normal
                    )
                )
                // Near is the only label given two anchors: the tick image and the slider.
                Text(
                    "Near",
                    with(scope) {
                        Modifier.constrainAs(component11, StepsConstraints(ref(component7), ref(component1)))
                    }, style = TextStyle(
                        lightEmphasis, getScaledSp(10), FontWeight.Normal
                    )
                )

                // toInt() drops any fraction toward zero before the float is rebuilt; a stored 2.7
                // would show as 2.0 and -1.5 as -1.0.
                val position: Float = viewModel.positionSeekbar.value.toInt().toFloat()
                // Two of the slider's brush slots are set to transparent; the other colour slots
                // keep their defaults.
                val brushColor = SliderBrushColor(Color.Transparent)
                val brushColor1 = SliderBrushColor(Color.Transparent)
                val sliderColors = MaterialSliderDefaults.materialColors(
                    activeTrackColor = brushColor1, inactiveTrackColor = brushColor
                )
                // The slider runs from -4 to 4, and its change callback goes straight to the view
                // model through PositionSeekbarChange. The shown position comes from
                // positionSeekbar, so the thumb moves only when that value changes.
                ColorfulIconSlider(
                    with(scope) {
                        // The slider keeps a fixed 390dp width whatever the screen size, and it is
                        // anchored below the top divider, component4.
                        Modifier.width(390.dp).constrainAs(component1, SliderBelowDividerConstraints(ref(component4)))
                    },
                    position,
                    PositionSeekbarChange(viewModel),
                    valueRange = -4.0f..4.0f,
                    steps = 1,
                    trackHeight = 1.dp,
                    colors = sliderColors,
                    borderStroke = BorderStroke(0.dp, Color.Transparent)
                ) { Image(painterResource(R.drawable.ic_user_setting_slider_thumb), null) }
                // The door icon has a fixed 22 by 34dp size and is anchored to the thin divider,
                // component5.
                Image(
                    painterResource(R.drawable.ic_ddor_setting),
                    "DoorIcon",
                    with(scope) {
                        Modifier.size(22.dp, 34.dp).constrainAs(component6, ConstrainBelowDivider(ref(component5)))
                    }
                )
                // The constraint is made through the scope outside the Column, since constrainAs
                // is only reachable through the ConstraintLayout scope.
                val columnModifier = with(scope) {
                    Modifier.fillMaxWidth().constrainAs(component8, ConstrainBelowFarText(ref(component9)))
                }

                // Column holding the settings rows
                Column(columnModifier, Arrangement.Top, Alignment.Start) {

                // When this is false, neither the elevator row nor its leading divider is emitted,
                // so the divider above Notifications becomes the first item in the column.
                if (viewModel.isTouchLessElevator.value) {
                    Divider(
                        Modifier.fillMaxWidth()
                    )
                    // The click action is rebuilt only when navigateTo changes. Otherwise the
                    // remembered instance is reused, so the clickable modifier compares equal
                    // across passes.
                    val onElevatorClick = remember(navigateTo) { ElevatorPreferenceClick(navigateTo) }
                    // Clickable comes before fillMaxWidth, so the tap target spans the whole row
                    // width, not just the icon and text.
                    val elevatorRowModifier = Modifier.clickable(onClick = onElevatorClick).fillMaxWidth()
                    Row(elevatorRowModifier, Arrangement.Start, Alignment.Top) {
                    Image(
                        painterResource(R.drawable.ic_elevator_setting),
                        "EleSetting",
                        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    )
                    // The explicit colour, size, weight and family here take precedence over the
                    // matching fields of style; style adds only the underline.
                    Text(
                        "Elevator Floor Preferences",
                        Modifier.padding(16.dp),
                        tileBlue,
                        getScaledSp(16),
                        null,
                        FontWeight.Bold,
                        FontFamily(Font(R.font.avenir_heavy)),
                        style = TextStyle(textDecoration = TextDecoration.Underline)
                    )
                    }
                }

                // This divider is always emitted, so Notifications is separated from whatever
                // precedes it whether or not the elevator row is shown.
                Divider(
                    Modifier.fillMaxWidth()
                )

                // NotificationClick is referenced as a value, not constructed, so every pass
                // hands the same instance to clickable.
                val notificationsRowModifier = Modifier.clickable(onClick = NotificationClick).fillMaxWidth()
                // Unlike the elevator and advanced rows, this row uses the same click object on
                // every pass rather than a remembered one.
                Row(notificationsRowModifier, Arrangement.Start, Alignment.Top) {
                Image(
                    painterResource(R.drawable.ic_notification_bell),
                    "NotificationBell",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                )
                Text(
                    "Notifications",
                    Modifier.padding(16.dp),
                    highEmphasis,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy))
                )
                }

                // This is the same inset 0.5dp divider as dividerModifier above, built inline,
                // with the height set after the background.
                Divider(
                    Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(dividerColor)
                        .height(0.5f.dp)
                )

                val soundRowModifier = Modifier.fillMaxWidth().padding(top = 0.dp)
                // SpaceBetween pushes the label to the start and the switch to the end of the
                // full-width row.
                Row(soundRowModifier, Arrangement.SpaceBetween, Alignment.Top) {
                // The 50dp start padding indents the switch labels past the 16dp icon inset used
                // by the clickable rows.
                Text(
                    "Sound",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    lightEmphasis,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy))
                )
                val soundSwitchModifier = Modifier.padding(end = 20.dp)
                val soundSwitchColors = SwitchDefaults.colors(
                    checkedThumbColor = tileBlue
                )
                // The switch shows only what sound holds; a toggle is sent to SoundSwitchChanged,
                // and the thumb moves only after the state it reads changes.
                Switch(
                    sound.value,
                    SoundSwitchChanged(viewModel),
                    soundSwitchModifier,
                    colors = soundSwitchColors
                )
                }

                val vibrateRowModifier = Modifier.fillMaxWidth()
                Row(vibrateRowModifier, Arrangement.SpaceBetween, Alignment.Top) {
                Text(
                    "Vibrate",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    lightEmphasis,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy))
                )
                val vibrateSwitchModifier = Modifier.padding(end = 20.dp)
                // The value is read during composition, so a change in vibrate schedules this
                // content to be composed again with the new checked state.
                val vibrateChecked = vibrate.value
                val vibrateSwitchColors = SwitchDefaults.colors(
                    checkedThumbColor = tileBlue
                )
                // A new VibrateSwitchChanged is built from viewModel on each pass and handles the
                // toggle; the switch shows only what vibrateChecked held when read.
                Switch(
                    vibrateChecked,
                    VibrateSwitchChanged(viewModel),
                    vibrateSwitchModifier,
                    colors = vibrateSwitchColors
                )
                }

                val morningRowModifier = Modifier.fillMaxWidth()
                Row(morningRowModifier, Arrangement.SpaceBetween, Alignment.Top) {
                Text(
                    "Enable morning notifications",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    lightEmphasis,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy))
                )
                val morningSwitchModifier = Modifier.padding(end = 20.dp)
                // Read here rather than inside Switch, this is the one place the morning state is
                // taken for this pass.
                val morningChecked = morningNotification.value
                val morningSwitchColors = SwitchDefaults.colors(
                    checkedThumbColor = tileBlue
                )
                // Like the other two switches, this one stays controlled:
                // MorningNotificationSwitchChanged gets the new value, and the displayed state
                // waits for morningNotification to change.
                Switch(
                    morningChecked,
                    MorningNotificationSwitchChanged(viewModel),
                    morningSwitchModifier,
                    colors = morningSwitchColors
                )
                }

                Divider(
                    Modifier.fillMaxWidth()
                )

                // RefreshReaderDataClick is built anew on every pass from viewModel rather than
                // remembered.
                val updateReadersRowModifier =
                    Modifier.clickable(onClick = RefreshReaderDataClick(viewModel)).fillMaxWidth()
                Row(updateReadersRowModifier, Arrangement.Start, Alignment.Top) {
                Image(
                    painterResource(R.drawable.ic_refresh),
                    "RefreshReader",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 2.dp)
                )
                Text(
                    "Update Readers",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
                    tileBlue,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
                }

                // The context is taken during composition because LocalContext can only be read
                // there; it is later captured by CheckForUpdatesClick for use when the row is
                // tapped.
                val context = LocalContext.current
                // refreshTimeChecked() is called once per pass, and its millisecond value is
                // formatted by AppUtils.convertTimeMillisToString before it goes into the label.
                val textComposable = AppUtils.convertTimeMillisToString(viewModel.refreshTimeChecked())
                // The 56dp start padding lines this caption up under the row text (16dp icon inset
                // plus the icon and its gap) rather than under the icon; a null weight leaves the
                // default.
                Text(
                    "Last updated on $textComposable",
                    Modifier.padding(start = 56.dp, bottom = 16.dp),
                    lightEmphasis,
                    getScaledSp(15),
                    null,
                    null,
                    FontFamily(Font(R.font.avenir_medium))
                )

                Divider(
                    Modifier.fillMaxWidth()
                )

                // The click object gets both viewModel and the context read above, so this row is
                // the one consumer of that context.
                val checkUpdatesRowModifier =
                    Modifier.clickable(onClick = CheckForUpdatesClick(viewModel, context)).fillMaxWidth()
                Row(checkUpdatesRowModifier, Arrangement.Start, Alignment.Top) {
                Image(
                    painterResource(R.drawable.ic_info_setting),
                    "CheckForUpdates",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 2.dp)
                )
                Text(
                    "Check for App Updates",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
                    tileBlue,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
                }

                // The 56dp start inset matches the Last updated caption, so both captions line up
                // under their row titles.
                val versionRowModifier = Modifier.padding(start = 56.dp, end = 16.dp, bottom = 16.dp)
                Row(versionRowModifier, Arrangement.Start, Alignment.Top) {
                // Only the time part of this label comes from the view model; the version text
                // before it is a fixed literal.
                val textComposable2 = AppUtils.convertTimeMillisToString(viewModel.updateCheckedTime())
                Text(
                    "Version 7.0.2, last updated $textComposable2",
                    Modifier.padding(),
                    lightEmphasis,
                    getScaledSp(15),
                    null,
                    null,
                    FontFamily(Font(R.font.avenir_medium))
                )
                }

                Divider(
                    Modifier.fillMaxWidth()
                )
                // Same remembered click action as the elevator row: it is rebuilt only when
                // navigateTo changes.
                val onAdvancedClick = remember(navigateTo) { AdvancedSettingsClick(navigateTo) }
                // Clickable comes first, so the whole full-width row is the tap target that runs
                // the remembered advanced click action.
                val advancedRowModifier = Modifier.clickable(onClick = onAdvancedClick).fillMaxWidth()
                Row(advancedRowModifier, Arrangement.Start, Alignment.Top) {
                Image(
                    painterResource(R.drawable.ic_ui_settings),
                    "AdvancedSetting",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                )
                Text(
                    "Advanced Settings",
                    Modifier.padding(16.dp),
                    tileBlue,
                    getScaledSp(16),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
                }
                // A closing divider, always emitted, ends the column after the advanced row.
                Divider(
                    Modifier.fillMaxWidth()
                )
                }
    }

    /**
     * Each call makes a new holder whose element is set to the given reference, and the constraint
     * objects above receive that holder instead of the bare reference.
     */
    private fun ref(reference: ConstrainedLayoutReference) =
        Ref.ObjectRef<ConstrainedLayoutReference>().apply { element = reference }
}
