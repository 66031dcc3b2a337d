package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse

/**
 * Composes the dialog body as a full-width white ConstraintLayout and hands the loading flag,
 * questionnaire and click callbacks to ConstraintLayoutContent.
 */
internal class CustomAlertDialogBody(
    private val loading: Boolean,
    private val dirty: Int,
    private val questionnaireDetails: CovidQuestionnaireResponse,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the masked change flags equal 2 and the composer is
        // skipping; every other case composes it again.
        if ((changed and 0x0000000b != 2) || !composer.skipping) {
            val modifier = Modifier.fillMaxWidth().background(Color.White)
            val loading = loading
            val dirty = dirty
            val questionnaireDetails = questionnaireDetails
            val onNegativeClick = onNegativeClick
            val onPositiveClick = onPositiveClick

            // Expanded ConstraintLayout: remembers the measurer, the scope and the re-render state
            composer.startReplaceableGroup(-270267587)

            // The measurer is created on first composition and reused on later recompositions, so
            // layout state carries over between passes.
            composer.startReplaceableGroup(-3687241)
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer == Composer.Empty) {
                rememberedMeasurer = Measurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val measurer = (rememberedMeasurer as Measurer)

            // The scope is remembered the same way, so the references created in it stay stable
            // across recompositions.
            composer.startReplaceableGroup(-3687241)
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope == Composer.Empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val scope = (rememberedScope as ConstraintLayoutScope)

            // The re-render flag starts false and is remembered before it is handed to the measure
            // policy, which returns the reRender value passed to the content.
            composer.startReplaceableGroup(-3687241)
            var rememberedState = composer.rememberedValue()
            if (rememberedState == Composer.Empty) {
                rememberedState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedState)
            }
            composer.endReplaceableGroup()
            val (measurePolicy, reRender) =
                rememberConstraintLayoutMeasurePolicy(
                    257,
                    scope,
                    rememberedState as MutableState<Boolean>,
                    measurer,
                    composer,
                    4544
                )
            // Publishes the measurer as designInfoProvider through semantics, without merging
            // descendants.
            MultiMeasureLayout(
                modifier.semantics(mergeDescendants = false) {
                    designInfoProvider = measurer
                },
                composableLambda(composer, -819894182, true,
                    ConstraintLayoutContent(
                        scope,
                        0,
                        reRender,
                        loading,
                        dirty,
                        questionnaireDetails,
                        onNegativeClick,
                        onPositiveClick
                    )
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened before the remembered values. Every start must pair with an
            // end, or the composer's slot table loses alignment.
            composer.endReplaceableGroup()
        } else {
            // Keeps the earlier output of this group unchanged when nothing needs recomposing.
            composer.skipToGroupEnd()
            return
        }
    }
}
