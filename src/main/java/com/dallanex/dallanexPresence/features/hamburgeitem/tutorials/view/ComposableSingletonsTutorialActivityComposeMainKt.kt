/*
 * Holds two shared composable lambdas for a paged tutorial screen. `lambda-1` builds pager pages
 * by mapping a page index to one of two screens. `lambda-2` is RowScope content that draws a back
 * arrow followed by a "BACK" label. Neither holds state or captures anything, so the same
 * instances can be reused across every recomposition.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTutorialActivityComposeMainKt {
    /**
     * Only indices 0 and 1 render anything. Any other index, for example 2, matches no branch and
     * leaves that page blank, so a pager with more than two pages would show empty pages.
     */
    val `lambda-1`: @Composable PagerScope.(Int) -> Unit =
        { page ->
                when (page) {
                    0 -> TutorialActivityComposeFirst()
                    1 -> TutorialActivityComposeSecond()
                }
            }

    /**
     * Wraps its content in a nested Row centred both ways, even though it already runs inside a
     * RowScope.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit =
        { // Lambda for RowScope content
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) { // Content of the Row
                    // The arrow is fixed at 20 by 20 dp, whatever the drawable's own size.
                    Image(
                        painterResource(id = R.drawable.ic_smallarrow_back),
                        contentDescription = "Image",
                        modifier =
                            Modifier
                                .height(20.dp)
                                .width(20.dp),
                    )

                    // The text size goes through getScaledSp with 14 instead of a plain sp
                    // literal.
                    Text(
                        text = "BACK",
                        color = colorResource(id = R.color.white),
                        fontSize = getScaledSp(14),
                        fontFamily =
                            FontFamily(
                                Font(R.font.avenir_heavy),
                            ),
                        textAlign = TextAlign.End,
                    )
                    // This trailing 7 dp gap counts as part of the centred group. The visible
                    // arrow and label therefore sit about 3.5 dp left of true centre.
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
}
