/*
 * Renders the title area of the Togi code picker dialog and chooses its content from the shared
 * isSearch flag: a centered title string, or a search field. In search mode the field is bound
 * both ways to searchValue. It shows the current text, and every edit is written back, so other
 * code reading that state sees the query.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

internal class TogiCodeDialogContent(
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val dialog: TogiCodePickerDialog,
    private val dialogAppBarTextColor: Color,
    private var searchValue: MutableState<String>,
    private var isSearch: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The 40 dp end padding centers the title within the width minus 40 dp, so its center sits
        // 20 dp left of the row's middle.
        if (!isSearch.value) {
            Text(
                stringResource(R.string.select_country), modifier.fillMaxWidth().padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 40.dp,
                    bottom = 0.dp
                ),
                fontSize = getScaledSp(16),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Center
            )
        } else {
            // This local modifier shadows the constructor's one, so the field gets only the focus
            // requester and none of the caller's modifier.
            val modifier = Modifier.focusRequester(focusRequester)
            // Reading the state here ties this composable to it, so each edit recomposes the field
            // with the new text.
            val searchValue = this.searchValue.value
            val fontSize = getScaledSp(15)
            dialog.SearchTextField(
                modifier = modifier,
                trailingIcon = null,
                value = searchValue,
                textColor = dialogAppBarTextColor,
                onValueChange = { this.searchValue.value = it },
                fontSize = fontSize

            )
        }

    }

}
