package com.dallanex.visitormanagement.ui.visitor_home

/**
 * Action that resets edit state and clears route update arguments.
 *
 * @property viewModel Holds edit flag and current update identifiers.
 * @property navigate Method to clear update params from navigation state.
 */
internal class ResetUpdateAction(
    private val viewModel: VisitorViewModel,
    private val navigate: (visitId: Int, gid: String) -> Unit
) : () -> Unit {
    /**
     * Disables update mode and resets route params to defaults.
     */
    override fun invoke() {
        viewModel.isUpdate.value = false
        // The edit flag is cleared first, then -1 and "-1" are written as the default visit ID and
        // GUID.
        navigate(-1, "-1")
    }
}
