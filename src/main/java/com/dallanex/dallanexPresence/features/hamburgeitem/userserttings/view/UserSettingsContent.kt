package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class UserSettingsContent(
    private val modifier: Modifier,
    private val viewModel: UserSettingsViewModel,
    private val navigateTo: Function1<String, Unit>,
    private val dirty: Int,
    private val sound: State<Boolean>,
    private val vibrate: State<Boolean>,
    private val morningNotification: State<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(it: PaddingValues, composer: Composer, i: Int) {
        // Skips the whole body when the change flags show nothing changed and the composer allows
        // skipping.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end group calls must stay paired; this outer group closes only after
            // MultiMeasureLayout.
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            // Each remembered value is created only on first composition and reused afterwards, so
            // the measurer and scope survive recomposition.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = Measurer()
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedValue as Measurer
            composer.startReplaceableGroup(-3687241)
            var rememberedValue_1 = composer.rememberedValue()
            if (rememberedValue_1 === Composer.Empty) {
                rememberedValue_1 = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedValue_1)
            }
            composer.endReplaceableGroup()
            val scope = rememberedValue_1 as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            var rememberedValue_2 = composer.rememberedValue()
            if (rememberedValue_2 === Composer.Empty) {
                // Flag shared with the measure policy; it starts false.
                rememberedValue_2 = mutableStateOf(false)
                composer.updateRememberedValue(rememberedValue_2)
            }
            composer.endReplaceableGroup()
            // The policy and the helper-change callback use the same scope, measurer and flag, so
            // measuring and content stay in step.
            val (measurePolicy, onHelpersChanged) =
                rememberConstraintLayoutMeasurePolicy(
                    0x101,
                    scope,
                    rememberedValue_2 as MutableState<Boolean>,
                    measurer,
                    composer,
                    0x11c0
                )
            // The content receives the same scope and onHelpersChanged, so the children's
            // constraints feed this measure policy.
            MultiMeasureLayout(
                modifier.semantics(
                    false,
                    ConstraintLayoutDesignInfo(measurer = measurer)
                ),
                composableLambda(
                    composer,
                    -0x30de97a6,
                    true,
                    UserSettingsConstraintContent(
                        scope,
                        0x0,
                        onHelpersChanged,
                        viewModel,
                        navigateTo,
                        dirty,
                        sound,
                        vibrate,
                        morningNotification
                    )
                ),
                measurePolicy,
                composer,
                0x30,
                0x0
            )
            composer.endReplaceableGroup()
        }
    }
}
