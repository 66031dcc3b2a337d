/*
 * Returns the view model's arrival date text after passing it through fromOneDateAndTimeToAnother
 * with false as its second argument.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.utility.fromOneDateAndTimeToAnother
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class ArrivalDateText(
    private val viewModel: VisitorViewModel
): () -> String? {
    override fun invoke(): String? {
        return fromOneDateAndTimeToAnother(
            viewModel.arrivalDate.value.text,
            false
        )
    }
}
