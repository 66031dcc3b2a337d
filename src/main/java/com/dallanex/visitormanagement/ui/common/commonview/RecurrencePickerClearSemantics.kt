/*
 * A shared semantics block that sets no properties, so applying it adds nothing to the receiver.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object RecurrencePickerClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
