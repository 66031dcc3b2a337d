/*
 * Fills a lazy list with one row per questionnaire question. QuestionListContent is applied to a
 * LazyListScope and adds an indexed item for each entry. ListItems renders each entry as a padded
 * row with the serial number followed by the question text.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.Questions

internal class QuestionListContent(private val questions: List<Questions>?) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null list adds no items and an empty one adds zero, so in both cases the column stays
        // empty.
        questions?.let { questionList ->
            lazyColumn.items(questionList.size) { index ->
                ListItems(questionList[index])
            }
        }
    }
}

/** One questionnaire row: the serial number, then the question text. */
@Composable
internal fun ListItems(question: Questions) {
    Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)) {
        val style = TextStyle(
            color = colorResource(id = R.color.black1),
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium))
        )
        // A null serial number or question text shows as empty text, and both Texts share one
        // style.
        Text(text = question.serialNo.orEmpty(), modifier = Modifier.padding(end = 8.dp), style = style)
        Text(text = question.questionText.orEmpty(), style = style, lineHeight = 20.sp)
    }
}
