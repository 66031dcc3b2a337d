/*
 * Builds the reader tile inside a ConstraintLayout that fills its space with 8 dp padding. It
 * draws the background, top text, icon and reader name against references the caller supplies,
 * then picks the lower content from the error model. A non-empty error message shows both the
 * error text and the not-in-business text. A null model, a null message or an empty message shows
 * the logo sized from readerViewScreenHeight instead.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel

@Composable
internal fun ReaderViewConstraintContent(errorModel: KSBLEReaderErrorModel?, readerViewScreenHeight: Int,
                                        tapToUnlockTxt: ConstrainedLayoutReference, lockIcon: ConstrainedLayoutReference,
                                        readeName: ConstrainedLayoutReference, currentEnterprise: Int) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        // These references are created locally because only the conditional views below use them.
        val (errorMsgTextCt, notInBusinessCt, bottomCt) = createRefs()

        // Background Image
        HomeBoxBackGroundView(currentEnterprise)

        // Top Text
        TopTextUI(tapToUnlockTxt)

        // App Icon
        AppIcon(lockIcon)

        // Reader Name
        ReaderNameView(readeName, errorModel)

        if (!errorModel?.errorMessage.isNullOrEmpty()) {
            // Error Message
            ErrorMessageUI(errorMsgTextCt, errorModel)
        }

        if (!errorModel?.errorMessage.isNullOrEmpty()) {
            // Not In Business Hours Text
            NotInBusinessHoursText(notInBusinessCt, errorModel)
        } else {
            // Logo at the bottom
            DallanexLogoUI(bottomCt, readerViewScreenHeight)
        }
    }
}
