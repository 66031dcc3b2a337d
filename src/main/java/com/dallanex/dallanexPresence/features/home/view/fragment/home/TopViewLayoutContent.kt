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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.greenUnlock
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.selectionColorRed
import com.dallanex.dallanexPresence.common.ui.getScaledSp

/**
 * Lays out a status icon beside a vertical chain of a title over the value from attestData.
 */
class TopViewLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val attestData: Pair<String, Boolean>,
    private val screenHeight: Int,
    private val exemptDelegate: State<Boolean?>
) :
    Function0<Unit> {
    @Composable
    override operator fun invoke() {
        val constraintLayoutScope = scope
        // Read before reset so that helper changes made while declaring constraints below can be
        // detected at the end.
        val helpers = constraintLayoutScope.helpersHashCode
        constraintLayoutScope.reset()
        val (tickImg, titleTxt, valueTxt) = constraintLayoutScope.createRefs()
        // exemptDelegate.value must be non-null while composing, or !! throws. Exempt wins over
        // attestData.second and always shows the check icon.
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
            modifier = scope.constrainAs(
                Modifier.background(
                    pureWhite
                ),
                tickImg,
                TopViewTickConstraint
            ),
            painter = tickIcon,
            contentDescription = "TickIcon"
        )
        constraintLayoutScope.constrain(
            constraintLayoutScope.createVerticalChain(
                titleTxt,
                valueTxt
            ),
            TopViewChainConstraint
        )

        // Same precedence as the icon: exempt gives EXEMPT, otherwise attestData.second chooses
        // AGREE or DISAGREE.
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
        // 12 scaled sp only above API 28 with a screenHeight of at least 700. A 640 height, or API
        // 28 itself, gives 10.
        val titleTextStyle = TextStyle(
            color = titleColor,
            fontSize = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && screenHeight >= 700) 12.getScaledSp() else 10.getScaledSp(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.avenir_heavy))
        )
        Text(
            modifier = scope.constrainAs(
                Modifier, titleTxt,
                remember(tickImg) {
                    // Keyed on tickImg, so the constraint object is rebuilt only when that
                    // reference changes.
                    TopViewLabelConstraint(
                        tickImg
                    )
                }
            ).padding(top = 7.dp),
            text = titleText,
            style = titleTextStyle
        )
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
            modifier = scope.constrainAs(
                Modifier,
                valueTxt,
                remember(titleTxt) {
                    // Keyed on titleTxt, so the constraint object is rebuilt only when that
                    // reference changes.
                    TopViewValueConstraint(
                        titleTxt
                    )
                }
            ).padding(bottom = 7.dp),
            text = valueText,
            style = valueTxtStyle,
            textAlign = TextAlign.End
        )
        // Notify the layout when the constraint helpers changed during composition
        if (constraintLayoutScope.helpersHashCode != helpers) {
            onHelpersChanged()
        }
    }
}
