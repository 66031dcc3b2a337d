/*
 * Renders the drawer header's logo and two-part title inside a caller's ConstraintLayout scope,
 * switching to the Irvine logo and wording when currentEnterprise equals
 * EnterpriseType.IrvineCompany's value. The logo is pinned by DrawerHeaderLogoConstraints, and the
 * text lines up with the logo's top and bottom through DrawerHeaderTextConstraints. Both
 * references therefore have to come from the same scope.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.AnnotatedStringCustom
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.dallanexRed
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType

/**
 * Builds the header's logo and title in the ConstraintLayout scope; ConstraintLayout itself
 * tracks constraint changes, so onHelpersChanged is not called.
 */
class DrawerHeaderContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val currentEnterprise: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // Both references are created together because the text's constraints read appLogo, so
            // the logo must belong to this same scope.
            val (appLogo, appText) = createRefs()

            // App Icon
            val iconPainter = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
                painterResource(R.drawable.ic_logo_header_irvine)
            } else {
                painterResource(R.drawable.ic_logo)
            }

            Image(modifier = Modifier.constrainAs(appLogo, DrawerHeaderLogoConstraints),
                painter = iconPainter,
                contentDescription = "appIcon")

            // App Text
            val stringBefore = stringResource(R.string.presence)
            
            // For Irvine, the dallanex string goes through AppUtils.changeDallanexToIrvine; every
            // other enterprise shows the resource unchanged.
            val stringWall = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
                AppUtils.changeDallanexToIrvine(stringResource(R.string.dallanex))
            } else{
                stringResource(R.string.dallanex)
            }

            // The two strings and the two colours go to AnnotatedStringCustom, which returns the
            // single styled text shown below.
            val annotated = AnnotatedStringCustom(stringBefore,stringWall, highEmphasis,
                dallanexRed)
            val fontFamily = FontFamily(
                Font(R.font.avenir_black)
            )
            // This style carries only the bold weight; the fontSize and fontFamily passed straight
            // to Text take precedence over the style for those fields.
            val fontWeight = TextStyle(
                fontWeight = FontWeight.Bold
            )
            val textSize = getScaledSp(20)
            Text(
                modifier = Modifier.constrainAs(appText,
                    remember(appLogo) { DrawerHeaderTextConstraints(appLogo) }),
                text = annotated,
                fontSize = textSize,
                fontFamily = fontFamily,
                style = fontWeight
            )
        }
    }
}
