/*
 * Shows the first tutorial page: a tile graphic with a heading and lock icon on top of it, and a
 * description below whose wording depends on the enterprise saved in DataStore preferences.
 * TutorialActivityComposeFirst applies ConvergedTheme and hands off to tutorialsViewFirst, which
 * holds the enterprise value in Compose state. A coroutine reads the "CurrentEnterprise" int key
 * and writes the result into that state. The write recomposes the screen, so the description text
 * can switch to the stored enterprise's wording.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun TutorialActivityComposeFirst() {
    // The theme wraps the whole view, so every text and image below is drawn within it.
    ConvergedTheme {
        tutorialsViewFirst()
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun tutorialsViewFirst() {
    // Starts as Dallanex, so the first frame shows the Dallanex wording until the stored value has
    // been read.
    val _currentEnterprise = remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    // Reading through the delegate makes this composable depend on the state, so the write in the
    // coroutine below triggers a recomposition.
    val currentEnterprise by _currentEnterprise
    val context: Context = LocalContext.current
    // The scope is tied to this composable's place in the composition, so its coroutines are
    // cancelled when the composable leaves.
    val scope = rememberCoroutineScope()
    // Load the stored enterprise, falling back to Dallanex when none is saved
    scope.launch {
        // A stored value that matches neither enterprise still yields the unchanged resource text
        // in the description below.
        _currentEnterprise.value = context.getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // With four references, the heading and the lock icon can be placed relative to the tile
        // rather than the parent.
        val (imgVw, header, img, description) = createRefs()

        Image(
            painterResource(R.drawable.ic_bg_tile),
            contentDescription = "Validate user activity",
            modifier = Modifier
                .constrainAs(imgVw) {
                    // The tile is pushed 140dp down from the top and centred horizontally by
                    // linking both sides to the parent.
                    top.linkTo(parent.top, 140.dp)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .height(180.dp)
                .width(172.dp),
        )

        Text(
            text = stringResource(id = R.string.tutorial_first),
            color = colorResource(id = R.color.white),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .constrainAs(header) {
                    // Linking to the tile's top rather than its bottom places the heading on the
                    // tile, 12dp below its upper edge.
                    top.linkTo(imgVw.top, margin = 12.dp)
                    end.linkTo(imgVw.end)
                    start.linkTo(imgVw.start)
                }
                .padding(start = 40.dp, end = 40.dp),
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_book
                )
            )
        )

        Image(
            painterResource(R.drawable.ic_lock),
            contentDescription = "Validate user activity",
            modifier = Modifier
                .constrainAs(img) {
                    // It is anchored 32dp above the tile's bottom edge, so the lock sits inside
                    // the tile, under the heading.
                    bottom.linkTo(imgVw.bottom, 32.dp)
                    end.linkTo(imgVw.end)
                    start.linkTo(imgVw.start)
                }
                .height(80.dp)
                .width(70.dp),
        )

        // Only IrvineCompany gets the string passed through AppUtils.changeDallanexToIrvine. Every
        // other value, including the Dallanex default, shows the resource text as it is.
        Text(
            text = if(currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(stringResource(id = R.string.tutorial_text)) else stringResource(
                id = R.string.tutorial_text
            ),
            color = colorResource(id = R.color.black1),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .constrainAs(description) {
                    // The description starts directly under the tile and spans the full parent
                    // width, with its padding giving the side margins.
                    top.linkTo(imgVw.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .padding(start = 26.dp, end = 32.dp, top = 6.dp),
            fontSize = getScaledSp(17),
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_medium
                )
            )
        )
    }
}
