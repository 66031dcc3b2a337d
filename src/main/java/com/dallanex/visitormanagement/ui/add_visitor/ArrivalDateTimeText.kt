/*
 * Joins the arrival date and time with one space, for example "date time". It then formats the
 * result with fromOneDateAndTimeToAnother, using its default second argument.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.utility.fromOneDateAndTimeToAnother
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

internal class ArrivalDateTimeText(
    private val viewModel: VisitorViewModel
): () -> String? {
    override fun invoke(): String? {
        return fromOneDateAndTimeToAnother(
            "${viewModel.arrivalDate.value.text} ${viewModel.arrivalTime.value.text}"
        )
    }
}
