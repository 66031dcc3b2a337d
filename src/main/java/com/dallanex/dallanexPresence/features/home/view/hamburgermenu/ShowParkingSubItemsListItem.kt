package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class ShowParkingSubItemsListItem(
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
                    ShowParkingSubItemContent(
                        onSubItemClick = onSubItemClick,
                        item = item,
                        dirty = dirty,
                        changed = itemChanged,
                        itemTextStyle = itemTextStyle
                    )
                }
                // Compares the displayed title with the localized string, so the find-parking
                // entry never gets a divider below it.
                if (item.title != stringResource(R.string.findparking)) {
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
