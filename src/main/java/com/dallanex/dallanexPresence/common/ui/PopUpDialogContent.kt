/*
 * Renders a questionnaire pop-up inside a supplied ConstraintLayoutScope: a gradient title bar, a
 * scrollable body holding header text and a lazy question list, and a footer with two equal-width
 * buttons. All displayed text is read from questionnaireDetails. Missing titles become empty
 * strings, and missing or empty button labels fall back to string resources. The three regions are
 * chained top to bottom through constraint references created in each call to invoke. Taps on the
 * footer buttons go to onNegativeClick and onPositiveClick, and the loading flag is passed on to
 * AppUtils.progressBar after the layout is emitted.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.AppUtils

/**
 * Holds everything the dialog needs as constructor values, so the caller builds an instance and
 * then calls it like a composable function through invoke. Nothing here is mutable; a change in
 * loading or questionnaireDetails needs a new instance.
 */
class PopUpDialogContent(
    private val layoutScope: ConstraintLayoutScope,
    private val outerChanged: Int,
    private val loading: Boolean,
    private val dirty: Int,
    private val questionnaireDetails: CovidQuestionnaireResponse?,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit,
) {
    /**
     * Must be called from a composition that is already inside the ConstraintLayout owning
     * layoutScope, because constrainAs and createRefs only work in that scope.
     */
    @Composable
    operator fun invoke() {
        val scope = layoutScope
        with(scope) {
            val brush: Brush =
                Brush.horizontalGradient(
                    0f to colorResource(id = R.color.red_dark),
                    100f to colorResource(id = R.color.redbutton)
                )
            // Creates the three constraint references used below: component1 is the title bar,
            // component3 the scrolling body and component2 the button footer, chained in that
            // vertical order.
            val references = scope.createRefs()
            val component1 = references.component1()
            val component2 = references.component2()
            val component3 = references.component3()
            val modifier: Modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(brush)
            // The title is pinned to the parent's top and its bottom to the body's top, so the
            // body starts directly under the 70dp gradient bar.
            val constrainAs = modifier.constrainAs(component1) {
                top.linkTo(parent.top)
                bottom.linkTo(component3.top)
            }
            Row(
                modifier = constrainAs,
                horizontalArrangement = Arrangement.Center
            ) {
                val modifier2: Modifier = Modifier.align(Alignment.CenterVertically)
                // A null questionnaire, null data or null header all give an empty title rather
                // than a crash, so the bar still shows at full height with no text.
                val queiText: String =
                    if (questionnaireDetails?.data?.questionnaireHeader == null) "" else questionnaireDetails!!.data?.questionnaireHeader!!
                Text(
                    text = queiText,
                    modifier = modifier2,
                    color = colorResource(id = R.color.white),
                    fontSize = getScaledSp(20),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                )
            }

            /*title---end*/

            /*intro text ----start*/
            val modifier3: Modifier = Modifier
                .requiredSizeIn(maxHeight = 525.dp)
                .background(Color.White)
            // The body sits between the title and the footer. The 525dp cap bounds its height, and
            // verticalScroll lets taller content scroll inside that limit.
            val verticalScroll = modifier3
                .constrainAs(component3) {
                    top.linkTo(component1.bottom)
                    bottom.linkTo(component2.top)
                }
                .verticalScroll(rememberScrollState())
            // Inside the scrolling column the intro header comes first, with the same empty-string
            // fallback as the title, then the question list.
            Column(modifier = verticalScroll) {
                val modifier4 = Modifier
                val messageText: String =
                    if (questionnaireDetails?.data?.header == null) "" else questionnaireDetails!!.data?.header!!
                Text(
                    text = messageText,
                    modifier = modifier4.padding(16.dp),
                    color = colorResource(id = R.color.black1),
                    fontSize = getScaledSp(16),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    lineHeight = 20.sp
                )
                // remember is keyed on questionnaireDetails, so the question list is read again
                // whenever a different questionnaireDetails arrives.
                val questions = remember(questionnaireDetails) { questionnaireDetails?.data?.questions }
                // A LazyColumn inside a verticalScroll parent must get a bounded maximum height,
                // or Compose fails measurement with infinite constraints; the 425dp cap supplies
                // that bound. The questions value may be null, and QuestionListContent receives it
                // as is.
                LazyColumn(
                    modifier = modifier4.requiredSizeIn(maxHeight = 425.dp),
                    contentPadding = PaddingValues(end = 4.dp),
                    content = QuestionListContent(questions)
                )
            }

            // The footer is constrained only at its top, to the body's bottom, so it follows right
            // after the body.
            val modifier5 = Modifier.constrainAs(component2) {
                top.linkTo(component3.bottom)
            }
            Column(modifier = modifier5) {

                /*divider line*/
                Divider(
                    color = colorResource(id = R.color.viewColor),
                    thickness = 1.dp
                )
                val modifier6 = Modifier.height(48.dp)

                /*Alert disagree agree button ---start*/
                Row(modifier = modifier6) {

                    /*disagree button*/
                    Row(
                        modifier = Modifier
                            .weight(1.0f)
                            .background(colorResource(id = R.color.white))
                            .clickable { onNegativeClick() }
                    ) {
                        // The label comes from the server only when it is non-null and non-empty,
                        // and it is upper-cased with the current locale. For example "no" becomes
                        // "NO", while null or "" makes let yield null or never run, so the elvis
                        // falls back to R.string.disagree.
                        val disagreeButtonText: String = questionnaireDetails?.data?.questionnaireDisagreeButtonText?.let {
                            if (it.isEmpty()) {
                                null
                            } else {
                                questionnaireDetails.data!!.questionnaireDisagreeButtonText!!.toUpperCase(
                                    Locale.current)
                            }
                        } ?: stringResource(id = R.string.disagree)
                        Text(
                            text = AnnotatedString(disagreeButtonText),
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 13.dp),
                            style = TextStyle(
                                color = colorResource(id = R.color.btnColor),
                                fontSize = getScaledSp(14),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // The same 1dp value serves as the divider's width and thickness, giving a
                    // vertical separator line. Its 47dp height sits inside the 48dp footer row,
                    // between the two buttons, each of weight 1 and so each half of the remaining
                    // width.
                    val i7 = 1.dp
                    Divider(
                        modifier = Modifier
                            .height(47.dp)
                            .width(i7),
                        color = colorResource(id = R.color.viewColor),
                        thickness = i7
                    )

                    /*positive button*/
                    Row(
                        modifier = Modifier
                            .weight(1.0f)
                            .background(colorResource(id = R.color.white))
                            .clickable { onPositiveClick() }
                    ) {
                        // Same rule as the disagree label: a non-empty server text is upper-cased,
                        // for example "yes" becomes "YES", and null or empty falls back to
                        // R.string.agree.
                        val agreeButtonText: String = questionnaireDetails?.data?.questionnaireAgreeButtonText?.let {
                            if (it.isEmpty()) {
                                null
                            } else {
                                questionnaireDetails.data!!.questionnaireAgreeButtonText!!.toUpperCase(
                                    Locale.current)
                            }
                        } ?: stringResource(id = R.string.agree)
                        Text(
                            text = AnnotatedString(agreeButtonText),
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 13.dp),
                            style = TextStyle(
                                color = colorResource(id = R.color.btnColor),
                                fontSize = getScaledSp(14),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
            // Runs last in the scope, after all three regions, with the current Android context
            // and the loading flag given to the constructor.
            AppUtils.progressBar(LocalContext.current, loading)
        }
    }
}
