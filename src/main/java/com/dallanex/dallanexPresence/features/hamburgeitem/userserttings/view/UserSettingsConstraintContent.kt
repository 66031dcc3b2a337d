package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ColorKt
import com.dallanex.dallanexPresence.common.ui.ComposeUtilsKt
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.smarttoolfactory.slider.ColorfulIconSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor

/**
 * Content block for the ConstraintLayout of the user settings screen. It implements (Composer,
 * Int) -> Unit so it can be handed over as composable content. It lays out the unlock-distance
 * slider with its labels and icons, then a column of settings rows. changedFlags supplies the
 * change bits for scope. The sound, vibrate and morningNotification states drive the three
 * switches. navigateTo is passed to the click actions of the elevator and advanced rows.
 */
class UserSettingsConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: UserSettingsViewModel,
    private val navigateTo: (String?) -> Unit,
    private val dirty: Int,
    private val sound : State<Boolean>,
    private val vibrate : State<Boolean>,
    private val morningNotification : State<Boolean>
) : (Composer, Int) -> Unit {

    /**
     * The Int argument carries the caller's change flags and decides whether this content can be
     * skipped.
     */
    override fun invoke(composer: Composer, i: Int) {
        // When the incoming flags report nothing changed and the composer allows skipping, the
        // previous output is kept. Nothing below runs in that case, including the helper hash
        // check.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val helpersHashCode = scope.helpersHashCode
            // Reset clears the references made in the previous pass so that createRefs below
            // starts again from the first id. The helper hash is read just before this, so the
            // check at the end compares against the previous pass.
            scope.reset()
            // Change flags for the scope parameter of the constraint content
            var changed = (changedFlags shr 3 and 0x70) or 8
            // If the masked bits are all zero, the flag for the scope is filled in from
            // composer.changed(scope) before the skip test below.
            if ((changed and 0xe) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }

            // This skip sits inside the outer else, so the helper hash comparison at the end still
            // runs when this branch is skipped.
            if ((changed and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Eleven references are created every pass, in the same order, and each one is
                // bound by exactly one constrainAs call below. Removing a child means removing its
                // reference too, or adding one means taking the next component.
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
                // Top divider. The lock icon and the slider both receive its reference, so moving
                // it shifts the header and the slider together.
                Divider(
                    with(scope) {
                        Modifier.fillMaxWidth().constrainAs(component4, UserSettingsAction1)
                    }, 0L, 0f, 0f, composer, 0, 14
                )
                Image(
                    painterResource(
                        R.drawable.ic_setting_lock, composer, 0
                    ), "LockIcon",
                    with(scope) {
                        // The lock icon is positioned from the top divider, and the title and the
                        // inset divider are positioned from this icon.
                        Modifier.constrainAs(component2, UserSettingsAction2(component4))
                    }, null, null, 0.0f, null, composer, 56, 120
                )
                Text(
                    "Unlock Door Distance",
                    with(scope) {
                        Modifier.constrainAs(component3, UserSettingsAction3(component2))
                    }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyle(
                        ColorKt.getHighEmphasis(), ComposeUtilsKt.getScaledSp(16, composer, 6), FontWeight.Bold, null, null,
                        FontFamily(
                            Font(
                                R.font.avenir_medium
                            )
                        ), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null
                    ), composer, 6, 0, 32764
                )
                // Padding comes before background, so the divider colour is drawn only inside the
                // 16 dp inset on each side and not across the full width.
                val dividerModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    .background(ColorKt.getDividerColor())
                Divider(
                    with(scope) {
                        // Adds a height of 0.5 dp to the shared inset modifier. The door icon
                        // receives this divider's reference.
                        dividerModifier.height(0.5f.dp).constrainAs(component5, UserSettingsAction4(component2))
                    }, 0L, 0f, 0f, composer, 0, 14
                )
                Image(
                    painterResource(R.drawable.ic_line_steps, composer, 0),
                    "line",
                    with(scope) {
                        // FillWidth scales the line image to the width its constraints give it,
                        // and wrapContentHeight lets the height follow the image's aspect ratio.
                        Modifier.wrapContentHeight().constrainAs(component7, UserSettingsAction5(component1))
                    }, null, ContentScale.FillWidth, 0.0f, null, composer, 24632, 104
                )
                Text(
                    "Far",
                    with(scope) {
                        Modifier.constrainAs(component9, UserSettingsAction6(component1))
                    }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyle(
                        ColorKt.getLightEmphasis(), ComposeUtilsKt.getScaledSp(10, composer, 6), FontWeight.Normal, null, null,
                        FontFamily(
                            Font(
                                R.font.avenir_medium
                            )
                        ), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null
                    ), composer, 6, 0, 32764
                )
                Text(
                    "Normal",
                    with(scope) {
                        Modifier.constrainAs(component10, UserSettingsAction7(component1))
                    }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyle(
                        ColorKt.getLightEmphasis(), ComposeUtilsKt.getScaledSp(10, composer, 6), FontWeight.Normal, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136, null
                    ), composer, 6, 0, 32764
                )
                Text(
                    "Near",
                    with(scope) {
                        // The Near label receives both the line image and the slider references in
                        // its constraint block, unlike Far and Normal, which receive only the
                        // slider.
                        Modifier.constrainAs(component11, UserSettingsAction8(component7, component1))
                    }, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, TextStyle(
                        ColorKt.getLightEmphasis(), ComposeUtilsKt.getScaledSp(10, composer, 6), FontWeight.Normal, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136, null
                    ), composer, 6, 0, 32764
                )

                // The slider only ever receives a whole number. If the stored value holds a
                // fraction, toInt cuts it toward zero, so 2.7 shows as 2.0 and -2.7 shows as -2.0.
                val position: Float = viewModel.positionSeekbar.value.toInt().toFloat()
                // Two of the slider's brush slots are set to transparent; the other colour slots
                // are passed as null.
                val brushColor = SliderBrushColor(Color.Transparent)
                val brushColor1 = SliderBrushColor(Color.Transparent)
                val stable = SliderBrushColor.`$stable`
                val sliderColors = MaterialSliderDefaults.materialColors(
                    null, null, brushColor1, null, brushColor, null, null, null, null, null,
                    composer, (stable shl 6) or (stable shl 12), 8, 1003
                )
                // The slider runs from -4 to 4, and its change callback goes straight to the view
                // model through UserSettingsAction10. The shown position comes from
                // positionSeekbar, so the thumb moves only when that value changes.
                ColorfulIconSlider(
                    with(scope) {
                        // Fixed width of 390 dp. The line image and the three tick labels all
                        // receive this reference in their constraint blocks, so resizing it moves
                        // them too.
                        Modifier.width(390.dp).constrainAs(component1, UserSettingsAction9(component4))
                    },
                    position,
                    UserSettingsAction10(viewModel),
                    false,
                    -4.0f..4.0f,
                    1,
                    null,
                    1.dp,
                    sliderColors,
                    BorderStroke(0.dp, Color.Transparent),
                    false,
                    false,
                    `ComposableSingletons$UserSettingComposeUiKt`.`lambda-1`,
                    composer, 818085888, 384, 3144
                )
                Image(
                    painterResource(R.drawable.ic_ddor_setting, composer, 0),
                    "DoorIcon",
                    with(scope) {
                        // The door icon has a fixed size of 22 by 34 dp, and its constraint block
                        // receives the inset divider's reference.
                        Modifier.size(22.dp, 34.dp).constrainAs(component6, UserSettingsAction11(component5))
                    }, null, null, 0.0f, null, composer, 56, 120
                )
                // The column of settings rows receives the Far label's reference in its constraint
                // block, so the rows are laid out relative to the tick labels.
                val columnModifier = with(scope) {
                    Modifier.fillMaxWidth().constrainAs(component8, UserSettingsAction12(component9))
                }

                // Column holding the settings rows, emitted as an inlined layout node
                composer.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val constructor = ComposeUiNode.Constructor
                val materialize = materializerOf(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A node is created only on the first insertion; on later passes the existing node
                // is taken over, so its children and remembered values survive.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // Each set call applies its block when the node is first inserted or when the
                // value differs from the stored one. Measure policy, density, layout direction and
                // view configuration therefore update without rebuilding the node.
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(density, ComposeUiNode.SetDensity)
                updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                // Applies the column's modifier, which carries the constrainAs binding to
                // component8, to the node just emitted.
                materialize(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)

                // This group wraps the if statement so that the elevator row can appear or vanish
                // without shifting the slot positions of every row after it.
                composer.startReplaceableGroup(727189214)
                // The elevator divider and row are emitted only while isTouchLessElevator is true;
                // otherwise the list starts with the divider that follows this block.
                if (viewModel.isTouchLessElevator.value) {
                    Divider(
                        Modifier.fillMaxWidth(),
                        0L,
                        0.0f,
                        0.0f,
                        composer,
                        6,
                        14
                    )
                    // The click action is rebuilt only when navigateTo changes or nothing has been
                    // stored yet. Otherwise the stored instance is reused, so the clickable
                    // modifier compares equal across passes.
                    composer.startReplaceableGroup(1157296644)
                    val changed4 = composer.changed(navigateTo)
                    var onElevatorClick = composer.rememberedValue()
                    if (changed4 || onElevatorClick === Composer.Empty) {
                        onElevatorClick = UserSettingsAction13_1(navigateTo)
                        composer.updateRememberedValue(onElevatorClick)
                    }
                    composer.endReplaceableGroup()
                    // rememberedValue returns an untyped slot value. The cast holds because only
                    // UserSettingsAction13_1 instances are ever stored in this slot.
                    val elevatorRowModifier = Modifier.clickable(onClick = onElevatorClick as () -> Unit).fillMaxWidth()
                    composer.startReplaceableGroup(693286680)
                    // Every row repeats the same pattern as the column: a group, a node that is
                    // created or reused, four property sets, the modifier, then two inner groups.
                    // It closes with two group ends, endNode and two more group ends.
                    val rowMeasurePolicy1 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val density1 = composer.consume(LocalDensity)
                    val layoutDirection1 = composer.consume(LocalLayoutDirection)
                    val viewConfiguration1 = composer.consume(LocalViewConfiguration)
                    val constructor1 = ComposeUiNode.Constructor
                    val materialize1 = materializerOf(elevatorRowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val updater1 = Updater<ComposeUiNode>(composer)
                    updater1.set(rowMeasurePolicy1, ComposeUiNode.SetMeasurePolicy)
                    updater1.set(density1, ComposeUiNode.SetDensity)
                    updater1.set(layoutDirection1, ComposeUiNode.SetLayoutDirection)
                    updater1.set(viewConfiguration1, ComposeUiNode.SetViewConfiguration)
                    composer.enableReusing()
                    materialize1(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-678309503)
                    Image(
                        painterResource(R.drawable.ic_elevator_setting, composer, 0),
                        "EleSetting",
                        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        440,
                        120
                    )
                    Text(
                        "Elevator Floor Preferences",
                        Modifier.padding(16.dp),
                        ColorKt.getTileBlue(),
                        ComposeUtilsKt.getScaledSp(16, composer, 6),
                        null,
                        FontWeight.Bold,
                        FontFamily(Font(R.font.avenir_heavy)),
                        0L, null, null, 0L, 0, false, 0, null,
                        TextStyle(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                            TextDecoration.Underline, null, null, null, 0L, null, 258047, null
                        ),
                        composer, 197046, 0, 32656
                    )
                    // Closing order mirrors the opening: the two inner groups, the row node, then
                    // the two outer groups. Skipping or reordering any of these corrupts the slot
                    // table for everything after the row.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                // Closes the conditional group whether or not the elevator row was emitted.
                composer.endReplaceableGroup()

                Divider(
                    Modifier.fillMaxWidth(),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    14
                )

                // UserSettingsAction13_3 is referenced as a value, not constructed, so every pass
                // hands the same instance to clickable.
                val notificationsRowModifier = Modifier.clickable(onClick = UserSettingsAction13_3).fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy2 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density2 = composer.consume(LocalDensity)
                val layoutDirection2 = composer.consume(LocalLayoutDirection)
                val viewConfiguration2 = composer.consume(LocalViewConfiguration)
                val constructor2 = ComposeUiNode.Constructor
                val materialize2 = materializerOf(notificationsRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater2 = Updater<ComposeUiNode>(composer)
                updater2.set(rowMeasurePolicy2, ComposeUiNode.SetMeasurePolicy)
                updater2.set(density2, ComposeUiNode.SetDensity)
                updater2.set(layoutDirection2, ComposeUiNode.SetLayoutDirection)
                updater2.set(viewConfiguration2, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize2(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Image(
                    painterResource(R.drawable.ic_notification_bell,
                        composer,
                        0),
                    "NotificationBell",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                Text(
                    "Notifications",
                    Modifier.padding(16.dp),
                    ColorKt.getHighEmphasis(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 197046, 0, 65424
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                Divider(
                    Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(ColorKt.getDividerColor())
                        .height(0.5f.dp),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    0,
                    14
                )

                val soundRowModifier = Modifier.fillMaxWidth().padding(top = 0.dp)
                composer.startReplaceableGroup(693286680)
                // SpaceBetween pushes the switch to the far edge of the row while the label stays
                // at the start.
                val rowMeasurePolicy3 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val density3 = composer.consume(LocalDensity)
                val layoutDirection3 = composer.consume(LocalLayoutDirection)
                val viewConfiguration3 = composer.consume(LocalViewConfiguration)
                val constructor3 = ComposeUiNode.Constructor
                val materialize3 = materializerOf(soundRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater3 = Updater<ComposeUiNode>(composer)
                updater3.set(rowMeasurePolicy3, ComposeUiNode.SetMeasurePolicy)
                updater3.set(density3, ComposeUiNode.SetDensity)
                updater3.set(layoutDirection3, ComposeUiNode.SetLayoutDirection)
                updater3.set(viewConfiguration3, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize3(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Text(
                    "Sound",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    ColorKt.getLightEmphasis(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 197046, 0, 65424
                )
                val soundSwitchModifier = Modifier.padding(end = 20.dp)
                val soundSwitchColors = SwitchDefaults.colors(
                    ColorKt.getTileBlue(), 0L, 0.0f, 0L, 0L, 0.0f, 0L, 0L, 0L, 0L,
                    composer, 6, 8, 1022
                )
                // The switch is controlled. It shows sound.value, and tapping it only calls the
                // view model action. The thumb moves only after the sound state changes.
                Switch(
                    sound.value,
                    UserSettingsAction13_5(viewModel),
                    soundSwitchModifier,
                    false,
                    null,
                    soundSwitchColors,
                    composer,
                    384,
                    24
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                val vibrateRowModifier = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy4 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val density4 = composer.consume(LocalDensity)
                val layoutDirection4 = composer.consume(LocalLayoutDirection)
                val viewConfiguration4 = composer.consume(LocalViewConfiguration)
                val constructor4 = ComposeUiNode.Constructor
                val materialize4 = materializerOf(vibrateRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater4 = Updater<ComposeUiNode>(composer)
                updater4.set(rowMeasurePolicy4, ComposeUiNode.SetMeasurePolicy)
                updater4.set(density4, ComposeUiNode.SetDensity)
                updater4.set(layoutDirection4, ComposeUiNode.SetLayoutDirection)
                updater4.set(viewConfiguration4, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize4(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Text(
                    "Vibrate",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    ColorKt.getLightEmphasis(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 197046, 0, 65424
                )
                val vibrateSwitchModifier = Modifier.padding(end = 20.dp)
                // The vibrate state is read once into a local, and the switch shows that value. A
                // tap goes to the view model, and the switch updates only when the state changes.
                val vibrateChecked = vibrate.value
                val vibrateSwitchColors = SwitchDefaults.colors(
                    ColorKt.getTileBlue(), 0L, 0.0f, 0L, 0L, 0.0f, 0L, 0L, 0L, 0L,
                    composer, 6, 8, 1022
                )
                Switch(
                    vibrateChecked,
                    UserSettingsAction13_6(viewModel),
                    vibrateSwitchModifier,
                    false,
                    null,
                    vibrateSwitchColors,
                    composer,
                    384,
                    24
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                val morningRowModifier = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy5 = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val density5 = composer.consume(LocalDensity)
                val layoutDirection5 = composer.consume(LocalLayoutDirection)
                val viewConfiguration5 = composer.consume(LocalViewConfiguration)
                val constructor5 = ComposeUiNode.Constructor
                val materialize5 = materializerOf(morningRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor5)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater5 = Updater<ComposeUiNode>(composer)
                updater5.set(rowMeasurePolicy5, ComposeUiNode.SetMeasurePolicy)
                updater5.set(density5, ComposeUiNode.SetDensity)
                updater5.set(layoutDirection5, ComposeUiNode.SetLayoutDirection)
                updater5.set(viewConfiguration5, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize5(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Text(
                    "Enable morning notifications",
                    Modifier.padding(start = 50.dp, top = 16.dp, bottom = 16.dp),
                    ColorKt.getLightEmphasis(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 197046, 0, 65424
                )
                val morningSwitchModifier = Modifier.padding(end = 20.dp)
                // Same controlled pattern as the other two switches: the displayed value comes
                // from morningNotification, and taps go to the view model.
                val morningChecked = morningNotification.value
                val morningSwitchColors = SwitchDefaults.colors(
                    ColorKt.getTileBlue(), 0L, 0.0f, 0L, 0L, 0.0f, 0L, 0L, 0L, 0L,
                    composer, 6, 8, 1022
                )
                Switch(
                    morningChecked,
                    UserSettingsAction13_7(viewModel),
                    morningSwitchModifier,
                    false,
                    null,
                    morningSwitchColors,
                    composer,
                    384,
                    24
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                Divider(
                    Modifier.fillMaxWidth(),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    14
                )

                // A new action instance is created on every pass, capturing the current viewModel.
                val updateReadersRowModifier =
                    Modifier.clickable(onClick = UserSettingsAction13_8(viewModel)).fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy6 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density6 = composer.consume(LocalDensity)
                val layoutDirection6 = composer.consume(LocalLayoutDirection)
                val viewConfiguration6 = composer.consume(LocalViewConfiguration)
                val constructor6 = ComposeUiNode.Constructor
                val materialize6 = materializerOf(updateReadersRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor6)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater6 = Updater<ComposeUiNode>(composer)
                updater6.set(rowMeasurePolicy6, ComposeUiNode.SetMeasurePolicy)
                updater6.set(density6, ComposeUiNode.SetDensity)
                updater6.set(layoutDirection6, ComposeUiNode.SetLayoutDirection)
                updater6.set(viewConfiguration6, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize6(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Image(
                    painterResource(R.drawable.ic_refresh, composer, 0),
                    "RefreshReader",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 2.dp),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                Text(
                    "Update Readers",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
                    ColorKt.getTileBlue(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null,
                    TextStyle(
                        0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        TextDecoration.Underline, null, null, null, 0L, null, 258047, null
                    ),
                    composer, 197046, 0, 32656
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // The context is read here so the check-updates action can carry it; the action is
                // built with it a few rows below.
                val context = composer.consume(LocalContext)
                // The refresh time is read while this content composes, and the label text is
                // built from it at that moment.
                val textComposable = AppUtils.convertTimeMillisToString(viewModel.refreshTimeChecked())
                Text(
                    "Last updated on $textComposable",
                    Modifier.padding(start = 56.dp, bottom = 16.dp),
                    ColorKt.getLightEmphasis(),
                    ComposeUtilsKt.getScaledSp(15, composer, 6),
                    null,
                    null,
                    FontFamily(Font(R.font.avenir_medium)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 432, 0, 65456
                )

                Divider(
                    Modifier.fillMaxWidth(),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    14
                )

                val checkUpdatesRowModifier =
                    Modifier.clickable(onClick = UserSettingsAction13_10(viewModel, context)).fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy7 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density7 = composer.consume(LocalDensity)
                val layoutDirection7 = composer.consume(LocalLayoutDirection)
                val viewConfiguration7 = composer.consume(LocalViewConfiguration)
                val constructor7 = ComposeUiNode.Constructor
                val materialize7 = materializerOf(checkUpdatesRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor7)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater7 = Updater<ComposeUiNode>(composer)
                updater7.set(rowMeasurePolicy7, ComposeUiNode.SetMeasurePolicy)
                updater7.set(density7, ComposeUiNode.SetDensity)
                updater7.set(layoutDirection7, ComposeUiNode.SetLayoutDirection)
                updater7.set(viewConfiguration7, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize7(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Image(
                    painterResource(R.drawable.ic_info_setting, composer, 0),
                    "CheckForUpdates",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 2.dp),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                Text(
                    "Check for App Updates",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
                    ColorKt.getTileBlue(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null,
                    TextStyle(
                        0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        TextDecoration.Underline, null, null, null, 0L, null, 258047, null
                    ),
                    composer, 197046, 0, 32656
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // The version row has no click handler; it only shows the version and the last
                // update check time.
                val versionRowModifier = Modifier.padding(start = 56.dp, end = 16.dp, bottom = 16.dp)
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy8 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density8 = composer.consume(LocalDensity)
                val layoutDirection8 = composer.consume(LocalLayoutDirection)
                val viewConfiguration8 = composer.consume(LocalViewConfiguration)
                val constructor8 = ComposeUiNode.Constructor
                val materialize8 = materializerOf(versionRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor8)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater8 = Updater<ComposeUiNode>(composer)
                updater8.set(rowMeasurePolicy8, ComposeUiNode.SetMeasurePolicy)
                updater8.set(density8, ComposeUiNode.SetDensity)
                updater8.set(layoutDirection8, ComposeUiNode.SetLayoutDirection)
                updater8.set(viewConfiguration8, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize8(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                // The update check time is read while this content composes, like the refresh time
                // above.
                val textComposable2 = AppUtils.convertTimeMillisToString(viewModel.updateCheckedTime())
                Text(
                    "Version 7.0.2, last updated $textComposable2",
                    Modifier.padding(),
                    ColorKt.getLightEmphasis(),
                    ComposeUtilsKt.getScaledSp(15, composer, 6),
                    null,
                    null,
                    FontFamily(Font(R.font.avenir_medium)),
                    0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 432, 0, 65456
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                Divider(
                    Modifier.fillMaxWidth(),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    14
                )
                // Same stored click action pattern as the elevator row: it is rebuilt only when
                // navigateTo changes or the slot is empty.
                composer.startReplaceableGroup(1157296644)
                val changed13 = composer.changed(navigateTo)
                var onAdvancedClick = composer.rememberedValue()
                if (changed13 || onAdvancedClick === Composer.Empty) {
                    onAdvancedClick = UserSettingsAction13_13(navigateTo)
                    composer.updateRememberedValue(onAdvancedClick)
                }
                composer.endReplaceableGroup()
                // The cast relies on only UserSettingsAction13_13 instances ever being stored in
                // this slot.
                val advancedRowModifier = Modifier.clickable(onClick = onAdvancedClick as () -> Unit).fillMaxWidth()
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy9 = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val density9 = composer.consume(LocalDensity)
                val layoutDirection9 = composer.consume(LocalLayoutDirection)
                val viewConfiguration9 = composer.consume(LocalViewConfiguration)
                val constructor9 = ComposeUiNode.Constructor
                val materialize9 = materializerOf(advancedRowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor9)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater9 = Updater<ComposeUiNode>(composer)
                updater9.set(rowMeasurePolicy9, ComposeUiNode.SetMeasurePolicy)
                updater9.set(density9, ComposeUiNode.SetDensity)
                updater9.set(layoutDirection9, ComposeUiNode.SetLayoutDirection)
                updater9.set(viewConfiguration9, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materialize9(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                Image(
                    painterResource(R.drawable.ic_ui_settings, composer, 0),
                    "AdvancedSetting",
                    Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                Text(
                    "Advanced Settings",
                    Modifier.padding(16.dp),
                    ColorKt.getTileBlue(),
                    ComposeUtilsKt.getScaledSp(16, composer, 6),
                    null,
                    FontWeight.Bold,
                    FontFamily(Font(R.font.avenir_heavy)),
                    0L, null, null, 0L, 0, false, 0, null,
                    TextStyle(
                        0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        TextDecoration.Underline, null, null, null, 0L, null, 258047, null
                    ),
                    composer, 197046, 0, 32656
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                Divider(
                    Modifier.fillMaxWidth(),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    14
                )
                // These calls close the column's groups and node opened before its first child, in
                // reverse order. They must follow the last Divider so that every row stays inside
                // the column.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // If constraint helpers were added or changed during this pass, the hash differs from
            // the one read before reset and the owner is told through onHelpersChanged. The skip
            // at the top bypasses this check, but the inner skip does not.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
