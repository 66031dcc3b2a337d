package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.Questions

internal class QuestionListContent(private val questions: List<Questions>?) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null list adds no items, so the column stays empty; otherwise each question becomes
        // one ListItems row.
        questions?.let { questionList ->
            lazyColumn.items(questionList.size) { index ->
                ListItems(questionList[index])
            }
        }
    }
}
