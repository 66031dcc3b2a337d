/*
 * Draws the tap area for one BLE reader: a caption, a lock icon and the reader's description,
 * inside a padded ConstraintLayout filled with the given color. The caller supplies the three
 * layout references, and each child is placed with constrainAs using TopTextConstraints,
 * ReaderNameConstraints or BottomConstraints. The caption and icon come from the view model, and
 * the name comes from readerModel.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.TextView
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel

internal class ReaderViewTapContent (
    private val backgroundColor : Color,
    private val homeViewModel: HomeViewModel,
    private val readerViewScreenHeight : Int,
    private val tapToUnlockTxt : ConstrainedLayoutReference,
    private val lockIcon : ConstrainedLayoutReference,
    private val readeName: ConstrainedLayoutReference,
    private val readerModel : KSBLEReaderModel?

):@Composable ()->Unit{
    // Sizes grow on API > 28 devices whose reader view is at least 700 high
    @Composable
    override fun invoke() {
        ConstraintLayout(
            modifier =
            Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .padding(8.dp)
        ) {
            TextView(
                text = homeViewModel.texts.value,
                textSize = if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight >= 700)15.getScaledSp().value else 13.getScaledSp().value,
                color = pureWhite,
                modifier = Modifier.constrainAs(tapToUnlockTxt, TopTextConstraints),
                textAlign = TextAlign.Center,
                style = TextStyle(fontFamily = FontFamily(Font(R.font.avenir_heavy)))
            )

            Image(
                painterResource(id = homeViewModel.icon.value),
                contentDescription = "TileLock",
                modifier = Modifier
                    .constrainAs(lockIcon, remember(tapToUnlockTxt, readeName) { ReaderNameConstraints(tapToUnlockTxt, readeName) })
                    .padding(top = if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight>=700) 25.dp else 19.dp,bottom = if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight>=700)25.dp else 19.dp)
                    .size(width = if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight>=700)60.dp else 52.dp,if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight>=700)60.dp else 52.dp), alignment = Alignment.Center)

            // Precondition: readerModel must be non-null when invoke runs, because !! dereferences
            // it here; a null description shows as empty text.
            Text(
                text = readerModel!!.description ?: "",
                modifier = Modifier.constrainAs(readeName, BottomConstraints),
                color = pureWhite,
                fontSize = if(Build.VERSION.SDK_INT > 28 && readerViewScreenHeight >=700)14.getScaledSp() else 12.getScaledSp(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
