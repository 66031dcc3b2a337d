/*
 * Returns the view model's departure date text after passing it through
 * fromOneDateAndTimeToAnother with false as its second argument.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.utility.fromOneDateAndTimeToAnother
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class DepartureDateText(
    private val viewModel: VisitorViewModel
):() -> String? {
    override fun invoke(): String? {
        return fromOneDateAndTimeToAnother(
            viewModel.departureDate.value.text,
            false
        )
    }
}
