/*
 * Holds ready-made composable lambdas for button labels and icons, grouped into two nested
 * objects. Every text label uses the avenir_heavy font with size getScaledSp(14) and letter
 * spacing getScaledSp(0), and the labels differ only in their string and color. Each lambda is a
 * val inside an object, so it is created once on first access and that same instance is handed out
 * afterwards. Callers therefore pass a stable reference instead of building a new lambda on each
 * recomposition. Nothing here holds mutable state, and no call order is required.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryAlert
import androidx.compose.material.icons.rounded.SupervisedUserCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dallanex.dallanexPresence.R

// Shared composable lambdas used by the pop-up dialogs and the common compose utilities.
internal object ComposableSingletons {

    /**
     * Labels for pop-up dialog buttons. Several entries render identical output, for example
     * lambda_2, lambda_4 and lambda_6 all show add_later in highEmphasis, so restyling one of them
     * leaves its twins unchanged.
     */
    internal object PopUpDialogKt {
        /**
         * Shows the literal text "RETRY" rather than a string resource, so it reads the same in
         * every locale. Color and size go as direct Text parameters here, while the other labels
         * set them inside TextStyle.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                "RETRY",
                color = Color.White,
                fontSize = getScaledSp(14),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                style = TextStyle(
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * The RowScope receiver matches the type of Material Button's content slot, so the lambda
         * can be passed there directly.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_later),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = highEmphasis,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * maxLines = 1 keeps the label on one line, so a longer translation is clipped instead of
         * wrapping and making the button taller.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_now),
                maxLines = 1,
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = pureWhite,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * Renders the same as lambda_2: add_later in highEmphasis.
         */
        internal val lambda_4: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_later),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = highEmphasis,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * add_nfc_access in pureWhite, capped at one line as in lambda_3.
         */
        internal val lambda_5: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_nfc_access),
                maxLines = 1,
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = pureWhite,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        internal val lambda_6: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_later),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = highEmphasis,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * Same output as lambda_5.
         */
        internal val lambda_7: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_nfc_access),
                maxLines = 1,
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = pureWhite,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * cancel in tileBlueLight, and lambda_9 renders the same.
         */
        internal val lambda_8: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.cancel),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = tileBlueLight,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        internal val lambda_9: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.cancel),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = tileBlueLight,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
        /**
         * add_later in tileBlueLight, whereas lambda_2, lambda_4 and lambda_6 color the same
         * string highEmphasis.
         */
        internal val lambda_10: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.add_later),
                style = TextStyle(
                    fontSize = getScaledSp(14),
                    fontWeight = FontWeight.Normal,
                    color = tileBlueLight,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    letterSpacing = getScaledSp(0)
                )
            )
        }
    }

    /**
     * Two white icons with no receiver, usable in any composable slot, plus a retry label.
     */
    internal object ComposeUtils {
        /**
         * The string "Notifications" is the content description that accessibility services
         * announce for this battery alert icon. Passing null instead would mark the icon as
         * decorative.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(Icons.Rounded.BatteryAlert, "Notifications", tint = Color.White)
        }
        /**
         * The description "Avatar" is what screen readers announce for this icon.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(Icons.Rounded.SupervisedUserCircle, "Avatar", tint = Color.White)
        }
        /**
         * Renders the same as PopUpDialogKt.lambda_1, but it is a separate instance, so editing
         * one leaves the other unchanged.
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Text(
                "RETRY",
                color = Color.White,
                fontSize = getScaledSp(14),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                style = TextStyle(
                    letterSpacing = getScaledSp(0)
                )
            )
        }
    }
}
