package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class ShowSubItemsListItem(
    private val items: List<NavigationSubItem>,
    private val onSubItemClick: (NavigationSubItem) -> Unit,
    private val dirty: Int,
    private val itemTextStyle: TextStyle,
) : Lambda<Unit>(4), Function4<@ParameterName(name = "\$this\$items") LazyItemScope, @ParameterName(
    name = "index"
) Int, @ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> {
    @Composable
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        // Scope flags sit in bits 1-3: 4 means changed, 2 means unchanged; they are only filled in
        // when the caller left them unknown.
        if ((`$changed` and 14) == 0) {
            `$changed` = `$changed` or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        // Index flags sit in bits 4-6, with 0x20 for changed and 0x10 for unchanged.
        if ((`$changed` and 0x70) == 0) {
            `$changed` = `$changed` or (if (`$composer`.changed(index)) 0x20 else 0x10)
        }
        // Skips only when scope and index are both reported unchanged and the composer allows
        // skipping; the trace is then never started, so no end call is needed.
        if ((`$changed` and 0x2db) == 0x92 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$changed`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )
            }
            // The lazy list must report exactly items.size entries, or this index throws.
            val item = items[index]
            // Change flags of the item itself, derived from the scope flags
            var itemChanged = `$changed` and 14
            if ((itemChanged and 0x70) == 0) {
                itemChanged = itemChanged or (if (`$composer`.changed(item)) 0x20 else 0x10)
            }
            if ((itemChanged and 0x2d1) == 0x90 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Forces left-to-right layout whatever the device locale.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // Item
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(1.dp)
                            .clickable { onSubItemClick(item) }
                            .padding(
                                10.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Together with the 10dp padding inside the clickable area, this indents
                        // the title 30dp, matching the divider's start padding.
                        Spacer(modifier = Modifier.width(20.dp))
                        val fontFamily = FontFamily(Font(R.font.avenir_medium))
                        // Explicit fontSize and fontFamily take priority over the same fields in
                        // itemTextStyle.
                        Text(
                            text = item.title,
                            modifier = Modifier.weight(1f),
                            fontSize = 17.getScaledSp(),
                            color = colorResource(R.color.darkgrey),
                            fontFamily = fontFamily,
                            style = itemTextStyle,
                        )

                    }
                }
                // Matched by localized title text, so EULA and manage-parking entries are left
                // without a divider below.
                if (item.title != stringResource(R.string.eula) && item.title != stringResource(R.string.manageparking)) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp)
                            .width(1.dp),
                        color = colorResource(R.color.divider_color)
                    )
                }
            }
            // Paired with traceEventStart above; both run only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
