package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.phoneTextFeildWithCountryCode
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.model.countryCodePicker.CountriesList
import com.dallanex.dallanexPresence.util.TogiCodePickerDialog

import java.util.Locale

// Content of the constraint layout holding the country code picker and the phone number field
class ValidateUserComposeUIKt4(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val messageErrorApi: Pair<Boolean, String>,
    private val registerApiError: Pair<Boolean, String>,
    private val messageErrorMobile: Pair<Boolean, String>,
    private val registerErrorMobile: Pair<Boolean, String>,
    private val actionPhone: Boolean,
    private val phNumberFocusRequester: FocusRequester,
    private val viewModel: ValidateUserViewModel,
    private val phNumber: MutableState<String?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val countryCodeState: MutableState<String?>,
    private val defaultLangState: MutableState<String>,
    private val minPhoneNumberLengthState: MutableState<String?>,
    private val maxPhoneNumberLengthState: MutableState<String?>,
    private val countryIdState: MutableState<String?>,
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits masked with 11 equal exactly 2 and the composer allows
        // skipping. Any other bit pattern redraws the whole block.
        if (((changed and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        // The 8 never survives the mask with 0x51, so this depends only on bits 7 and 9 of
        // changedFlags. For example, 0x80 gives 0x18, which masked is 16, so the content may be
        // skipped.
        if (((((changedFlags shr 3) and 0x70) or 8) and 0x51) != 16 || !composer.skipping) {
            val modifier2 = Modifier
            val modifier5 = modifier2.height(IntrinsicSize.Min).height(48.dp).padding(horizontal = 16.dp)

            val borderWidth = 1.dp
            val shape = RoundedCornerShape(5.dp)

            val bg: Color
            if (messageErrorApi.first || registerApiError.first || messageErrorMobile.first || registerErrorMobile.first) {
                // Each branch has its own group key so the composer can tell the branches apart
                // when the chosen colour path changes.
                composer.startReplaceableGroup(1837414058)
                val red = ColorResources_androidKt.colorResource(R.color.red, composer, 0)
                composer.endReplaceableGroup()
                bg = red
            } else {
                if (actionPhone) {
                    composer.startReplaceableGroup(1837414136)
                    val black = ColorResources_androidKt.colorResource(com.dallanex.kastlesdk.R.color.black, composer, 0)
                    composer.endReplaceableGroup()
                    bg = black
                } else {
                    composer.startReplaceableGroup(1837414199)
                    val grey = ColorResources_androidKt.colorResource(R.color.grey, composer, 0)
                    composer.endReplaceableGroup()
                    bg = grey
                }
            }

            val bgColor = ColorResources_androidKt.colorResource(R.color._grey, composer, 0)

            // focusRequester and onFocusChanged must come before focusTarget to attach to it. The
            // Unit key keeps the pointer handler from restarting on recomposition.
            val modifier8 = modifier5.border(borderWidth, bg, shape)
                .focusRequester(phNumberFocusRequester)
                .onFocusChanged(ValidateUserFocusLambda(viewModel))
                .focusTarget()
                .pointerInput(Unit, ValidateUserPointerInputLambda(phNumberFocusRequester, null))
                .background(bgColor)

            // Outer row
            composer.startReplaceableGroup(693286680)
            val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val companion = ComposeUiNode.Companion
            val constructor2 = companion.Constructor

            val function1 = materializerOf(modifier8)

            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()

            // A new layout node is created only on first insertion. Later passes reuse the node
            // already in the tree.
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            composer.disableReusing()

            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, rowMeasurePolicy, companion.SetMeasurePolicy)
            Updater.set_impl_2(updater, density, companion.SetDensity)
            Updater.set_impl_2(updater, layoutDirection, companion.SetLayoutDirection)
            Updater.set_impl_2(updater, viewConfiguration, companion.SetViewConfiguration)
            composer.enableReusing()

            val skippableUpdater = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
            function1.invoke(skippableUpdater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val rowScope: RowScope = RowScopeInstance

            val whiteColor = ColorResources_androidKt.colorResource(com.dallanex.kastlesdk.R.color.white, composer, 0)

            val modifier10 = modifier2.background(whiteColor)

            // Inner row holding the country code picker
            composer.startReplaceableGroup(693286680)
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density2 = composer.consume(LocalDensity)
            val layoutDirection2 = composer.consume(LocalLayoutDirection)
            val viewConfiguration2 = composer.consume(LocalViewConfiguration)
            val constructor3 = companion.Constructor

            val function2 = materializerOf(modifier10)

            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            composer.disableReusing()

            val updater2 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater2, measurePolicy, companion.SetMeasurePolicy)
            Updater.set_impl_2(updater2, density2, companion.SetDensity)
            Updater.set_impl_2(updater2, layoutDirection2, companion.SetLayoutDirection)
            Updater.set_impl_2(updater2, viewConfiguration2, companion.SetViewConfiguration)
            composer.enableReusing()

            val skippableUpdater2 = SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer))
            function2.invoke(skippableUpdater2, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            val countryPicker = TogiCodePickerDialog()
            // Picks the first country whose lowercased code equals defaultLangState.value. If
            // nothing matches, it falls back to the first entry.
            val target = viewModel.getInitialCountry().iterator()
            var selectedCountry: CountriesList? = null

            // Country whose code matches the default language, else the first one
            while (true) {
                if (!target.hasNext()) {
                    break
                }
                val element = target.next()
                // A country with a null code throws here and stops the search.
                val code = element.getCountryCode()!!
                // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
                val languageLower = code.toLowerCase(Locale.ROOT)

                // The comparison is case-sensitive, so defaultLangState must hold a lowercase
                // value to ever match.
                if (languageLower == defaultLangState.value) {
                    selectedCountry = element
                    break
                }
            }

            // With no match and an empty list, get(0) throws.
            val countryData = selectedCountry ?: viewModel.getInitialCountry().get(0)

            val selectedColor = Color.Black
            val textColor = Color.White

            composer.startReplaceableGroup(-568225417)
            // The picker callback is rebuilt only when one of these six state holders is a
            // different instance from the last pass.
            val keys = arrayOf<Any?>(
                countryCodeState,
                defaultLangState,
                minPhoneNumberLengthState,
                maxPhoneNumberLengthState,
                countryIdState,
                phNumber
            )
            var invalid = false
            for (key in keys) {
                // Uses a non-short-circuit or so changed() runs for every key on every pass. Each
                // call reads its own slot, so stopping early would shift the slots that follow.
                invalid = invalid or composer.changed(key)
            }
            var onValueChange = composer.rememberedValue()
            // Empty means this is the first composition. Without this check the callback would be
            // cast from a placeholder.
            if (invalid || onValueChange === Composer.Empty) {
                onValueChange = ValidateUserCountryLambda(
                    phNumber,
                    countryCodeState,
                    defaultLangState,
                    minPhoneNumberLengthState,
                    maxPhoneNumberLengthState,
                    countryIdState
                )
                composer.updateRememberedValue(onValueChange)
            }
            composer.endReplaceableGroup()

            countryPicker.TogiCodeDialog_9JTe1hw(
                null,
                0.0f,
                countryData,
                true,
                onValueChange as (CountriesList) -> Unit,
                textColor,
                selectedColor,
                composer,
                1773056,
                3
            )

            // Closes, in reverse order, the inner row's two content groups, its node and its two
            // layout groups. These must mirror the starts.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Vertical divider between the country code and the number
            val width = modifier2.width(1.dp)
            val fillMaxHeight = width.fillMaxHeight()

            val spacerColor: Color
            if (messageErrorApi.first || registerApiError.first || messageErrorMobile.first || registerErrorMobile.first) {
                composer.startReplaceableGroup(-780326950)
                val redLine = ColorResources_androidKt.colorResource(R.color.red, composer, 0)
                composer.endReplaceableGroup()
                spacerColor = redLine
            } else {
                if (actionPhone) {
                    composer.startReplaceableGroup(-780326806)
                    val blackLine = ColorResources_androidKt.colorResource(com.dallanex.kastlesdk.R.color.black, composer, 0)
                    composer.endReplaceableGroup()
                    spacerColor = blackLine
                } else {
                    composer.startReplaceableGroup(-780326739)
                    val greyLine = ColorResources_androidKt.colorResource(R.color.grey, composer, 0)
                    composer.endReplaceableGroup()
                    spacerColor = greyLine
                }
            }
            val spacerModifier = fillMaxHeight.background(spacerColor)

            // A 1dp-wide box that fills the row height, drawn in the border colour.
            BoxKt.Box(spacerModifier, composer, 0)

            val mobilePrefix = countryCodeState.value
            val fontSize = getScaledSp(16, composer, 6)
            val textStyle = TextStyle(color = highEmphasis, fontSize = fontSize)
            val fontFamily = FontFamily(Font(R.font.avenir_medium))
            val alignTextView = with(rowScope) {
                modifier2.padding(start = 10.dp).align(Alignment.CenterVertically)
            }

            TextKt.Text_fLXpl1I(mobilePrefix, alignTextView, 0L, 0L, null, null, fontFamily, 0L, null, TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false, 0, null, textStyle, composer, 0, 0, 32188)

            val mobileHint2 = phNumber
            // The max length must hold a decimal integer by now. A null or non-numeric value
            // throws NumberFormatException.
            val maxLengthParsed = Integer.parseInt(maxPhoneNumberLengthState.value)
            val mobileHint = stringResource(R.string.mobile_number, composer, 0)
            // The keyboard action is rebuilt only when the keyboard controller instance changes.
            composer.startReplaceableGroup(1157296644)
            val firstChanged = composer.changed(keyboardController)
            var rememberedValue3 = composer.rememberedValue()
            if (firstChanged || rememberedValue3 === Composer.Empty) {
                rememberedValue3 = ValidateUserKeyboardLambda(keyboardController)
                composer.updateRememberedValue(rememberedValue3)
            }
            composer.endReplaceableGroup()

            val keyboardActions = KeyboardActions(rememberedValue3 as KeyboardActionScope.() -> Unit)

            // This callback is not remembered, so a new instance is made on every recomposition.
            val validatedCallback = ValidateUserMaxLengthLambda(maxPhoneNumberLengthState)

            // Shares the requester with the outer row's modifier chain.
            val requiredModifier = modifier2.focusRequester(phNumberFocusRequester)

            phoneTextFeildWithCountryCode(mobileHint2, maxLengthParsed, mobileHint, keyboardActions, validatedCallback, requiredModifier, composer, KeyboardActions.`$stable` shl 9, 0)

            // Closes the outer row in the same reverse order as its starts.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Arguments are unchanged, so the previous content is kept as is.
            composer.skipToGroupEnd()
        }

        // Calls back only when the constraint helpers changed during this pass, so the layout
        // isn't notified on every recomposition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
