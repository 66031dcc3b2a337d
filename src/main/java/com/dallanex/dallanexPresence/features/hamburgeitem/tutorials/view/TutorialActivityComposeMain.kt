/*
 * Shows a two-page swipeable tutorial with an end-tutorial link, a page indicator, a BACK button
 * and a NEXT/DONE button, all placed by constraints inside one ConstraintLayout. Navigation
 * happens by writing into MutableState objects owned by the caller: the end link and DONE set
 * navigationMutableState, and the system back key calls navigateTo with "Back". The PagerState's
 * current page drives the rest of the screen. It picks the indicator image, decides whether BACK
 * shows, and sets the main button's label and arrow. Button clicks move the pager through
 * scrollToPage, launched in a coroutine scope tied to this composition.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import kotlinx.coroutines.launch

/**
 * Draws one pagination image chosen by selectedIndex, where 0 and 1 each map to their own drawable
 * and any other value draws no image. The LazyRow holds a single item, so index is always 0 and
 * the trailing spacer is always added after the image.
 */
@Composable
fun DotsIndicator(modifier: Modifier, selectedIndex: Int){
    LazyRow(modifier = modifier
        .wrapContentWidth()
        .wrapContentHeight()) {
        items(1){ index ->
            when(selectedIndex ){
                0 ->{
                    Image(painter = painterResource(id = R.drawable.ic_pagination__1_), contentDescription = "Tutorial activity",modifier=Modifier.height(10.dp).width(40.dp))
                }
                1 ->{
                    Image(painter = painterResource(id = R.drawable.ic_pagination__2_), contentDescription = "Tutorial activity",modifier=Modifier.height(10.dp).width(40.dp))
                }
            }
            if (index!=1){
                Spacer(modifier = Modifier.padding(horizontal = 4.dp))
            }

        }
    }
}
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun   TutorialActivityComposeMain(
    navigationMutableState: MutableState<String>,
    changeAppBarColor: MutableState<Boolean>,
    bottomSelectedValue: MutableState<Int>,
    isAppBarVisible: MutableState<Boolean>,
    navigateTo: (String) -> Unit

) {
    ConvergedTheme {
        Scaffold() {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                // Each reference names one child that is positioned through constrainAs, and the
                // children link to each other through these references.
                val (pager, endView, nextBtn, backBtn, indicator) = createRefs()
                // The pager state is remembered across recompositions and starts on page 0, so the
                // first page and the first indicator image show on entry.
                val pagerState: PagerState = rememberPagerState()

                // showPrev and isNextButtonIcon are reassigned from the current page on every
                // recomposition, so their initial true values hold only until that first
                // assignment.
                var showPrev by remember {
                    mutableStateOf(true)
                }
                var isNextButtonIcon by remember { mutableStateOf(true) }
                // A scope is required because scrollToPage is a suspend function, and this scope
                // is cancelled when the composable leaves composition.
                val coroutineScope = rememberCoroutineScope()
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.endTutorial)),
                    modifier = Modifier.constrainAs(endView) {
                        // The end link sits 32dp below the top and 16dp from the end, and the
                        // pager hangs from its bottom edge.
                        top.linkTo(parent.top, margin = 32.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                    style = TextStyle(
                        color = colorResource(id = R.color.privacy_text_color),
                        fontSize = getScaledSp(16),
                        textDecoration = TextDecoration.Underline,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy))

                    ),
                    onClick = {
                        // Ending the tutorial returns to Glimpse when that tab was selected, otherwise to home
                        if (bottomSelectedValue.value != 2) {
                            navigationMutableState.value = AppDestinations.HOME
                        } else {
                            isAppBarVisible.value = true
                            navigationMutableState.value = "Glimpse"
                        }
                    }
                )
                // The pager stretches to fill the space between the end link and the indicator,
                // because fillToConstraints sizes it to those links. A count of 2 matches the
                // pages 0 and 1 that the indicator and buttons handle.
                HorizontalPager(count = 2, state = pagerState, modifier = Modifier.constrainAs(pager) {
                    top.linkTo(endView.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(indicator.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }, content = ComposableSingletonsTutorialActivityComposeMainKt.`lambda-1`)

                // The indicator is centred horizontally just above the NEXT button. It receives
                // currentPage, so its image follows swipes as well as button taps.
                DotsIndicator(
                    modifier = Modifier.constrainAs(indicator) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(nextBtn.top)
                    }, pagerState.currentPage
                )
                // For example, page 1 makes showPrev true and BACK appears, while page 0 removes
                // BACK from composition entirely, so backBtn then has no constrained child.
                showPrev = pagerState.currentPage != 0
                if (showPrev) {
                        Button(
                            onClick = {
                                coroutineScope.launch {
                                    // scrollToPage jumps without animation. The target currentPage
                                    // - 1 is not below 0 here, because BACK is composed only when
                                    // the page is not 0.
                                    pagerState.scrollToPage(
                                        pagerState.currentPage - 1
                                    )
                                }
                            },
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))
                                .constrainAs(backBtn) {
                                    // BACK and NEXT share the same 40dp bottom margin, so they
                                    // line up at opposite sides of the screen.
                                    start.linkTo(parent.start, margin = 16.dp)
                                    bottom.linkTo(parent.bottom, margin = 40.dp)
                                },
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.redTut)),

                            ) {
                            Text(text = "BACK", fontFamily = FontFamily(Font(R.font.avenir_heavy)))
                        }
                }

                // On page 0 this button advances to page 1. On page 1 it acts as DONE and sets
                // HOME directly, without the bottomSelectedValue check that the end link applies.
                Button(
                    onClick = {
                            when (pagerState.currentPage) {
                                0 -> {
                                    coroutineScope.launch {
                                        pagerState.scrollToPage(
                                            pagerState.currentPage + 1
                                        )
                                    }
                                }
                                1 -> {
                                    navigationMutableState.value = AppDestinations.HOME
                                }
                            }
                    },
                    modifier = Modifier
                        .width(100.dp)
                        .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))
                        .constrainAs(nextBtn) {
                            end.linkTo(parent.end, margin = 16.dp)
                            bottom.linkTo(parent.bottom, margin = 40.dp)
                        },
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.redTut)),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                        // The label comes from the same page test as the arrow below it, so "DONE"
                        // never shows with an arrow.
                        val  buttonTxt = if (pagerState.currentPage == 1) "DONE" else "NEXT"
                        Text(
                            text = buttonTxt,
                            color = colorResource(id = R.color.white),
                            fontSize = getScaledSp(14),
                            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // The arrow shows only on page 0, beside "NEXT".
                        isNextButtonIcon = pagerState.currentPage != 1
                        if (isNextButtonIcon)
                            Image(painter = painterResource(id = R.drawable.ic_smallarrow_next__1_), contentDescription = "Image",modifier=Modifier.height(20.dp).width(20.dp))
                    }

                }

            }
            // The handler catches the system back key for as long as this screen is composed. It
            // first clears the app bar colour flag, then hands navigation to the caller through
            // navigateTo with "Back".
            BackHandler(enabled = true) {
                changeAppBarColor.value = false
                navigateTo("Back")
            }
        }
    }
}
