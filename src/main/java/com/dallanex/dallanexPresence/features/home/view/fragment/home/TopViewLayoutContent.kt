/*
 * Draws a status row on a pureWhite background: an icon beside a vertical chain of a bold title
 * over a lighter value text. Two flags choose the icon, the title and both colours: a true
 * exemptDelegate value forces the check icon, the title "EXEMPT" and green; otherwise
 * attestData.second picks the agree or disagree visuals. attestData.first is shown as the value
 * text unchanged. exemptDelegate is read during composition, so a change to its value recomposes
 * the row.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.greenUnlock
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.selectionColorRed
import com.dallanex.dallanexPresence.common.ui.getScaledSp

/**
 * attestData pairs the value text with the agree flag; screenHeight only affects the title font
 * size; exemptDelegate must hold a non-null value at composition, since every read uses !! and
 * would throw on null.
 */
class TopViewLayoutContent(
    private val attestData: Pair<String, Boolean>,
    private val screenHeight: Int,
    private val exemptDelegate: State<Boolean?>
) {
    @Composable
    operator fun invoke() = ConstraintLayout(modifier = Modifier.background(pureWhite)) {
        val constraintLayoutScope = this
        val (tickImg, titleTxt, valueTxt) = constraintLayoutScope.createRefs()
        // Example: exempt false with second true gives the check icon, and second false gives the
        // disagree icon; exempt true gives the check icon whatever second is.
        val tickIcon =
            if (!exemptDelegate.value!!) {
                if (attestData.second) painterResource(
                    id = R.drawable.ic_check_circle
                ) else painterResource(
                    id = R.drawable.ic_disagree
                )
            } else {
                painterResource(
                    id = R.drawable.ic_check_circle
                )
            }

        Image(
            modifier = Modifier.background(
                    pureWhite
                ).constrainAs(
                tickImg,
                TopBottomStartConstraint
            ),
            painter = tickIcon,
            contentDescription = "TickIcon"
        )
        // The chain stacks titleTxt above valueTxt; ChainTopBottomConstraints is applied to the
        // chain as a whole, while each text gets its own constraints further down.
        constraintLayoutScope.constrain(
            constraintLayoutScope.createVerticalChain(
                titleTxt,
                valueTxt
            ),
            ChainTopBottomConstraints
        )

        // Title text and colour follow the same three cases as the icon: "AGREE" in greenUnlock,
        // "DISAGREE" in selectionColorRed, and "EXEMPT" in greenUnlock.
        val titleText =
            if (!exemptDelegate.value!!) {
                if (attestData.second) "AGREE" else "DISAGREE"
            } else {
                "EXEMPT"
            }
        val titleColor =
            if (!exemptDelegate.value!!) {
                if (attestData.second) greenUnlock else selectionColorRed
            } else {
                greenUnlock
            }
        val titleTextStyle = TextStyle(
            color = titleColor,
            fontSize = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && screenHeight >= 700) 12.getScaledSp() else 10.getScaledSp(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.avenir_heavy))
        )
        Text(
            modifier = Modifier.constrainAs(
                titleTxt,
                remember(tickImg) {
                    TickIconConstraints(
                        tickImg
                    )
                }
            ).padding(top = 7.dp),
            text = titleText,
            style = titleTextStyle
        )
        // The exempt flag does not change the value text itself, only its colour, which repeats
        // the title's colour rule.
        val valueText: String = attestData.first
        val valColor =
            if (!exemptDelegate.value!!) {
                if (attestData.second) greenUnlock else selectionColorRed
            } else {
                greenUnlock
            }
        val valueTxtStyle = TextStyle(
            color = valColor,
            fontSize = 10.getScaledSp(),
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily(Font(R.font.avenir_book))
        )

        Text(
            modifier = Modifier.constrainAs(
                valueTxt,
                remember(titleTxt) {
                    StatusTextConstraints(
                        titleTxt
                    )
                }
            ).padding(bottom = 7.dp),
            text = valueText,
            style = valueTxtStyle,
            textAlign = TextAlign.End
        )
    }
}
