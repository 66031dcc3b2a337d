package com.dallanex.visitormanagement.ui.visitor_home

/**
 * Action to exit edit mode and clear route selection arguments.
 *
 * @property viewModel Holds edit mode flag.
 * @property navigate Callback to push cleared navigation arguments.
 */
internal class DismissUpdateAction(
    private val viewModel: VisitorViewModel,
    private val navigate: (visitId: Int, gid: String) -> Unit
) : (String) -> Unit {
    /**
     * Resets edit mode and removes selected visitor arguments.
     *
     * @param it Ignored callback argument.
     */
    override fun invoke(it: String) {
        viewModel.isUpdate.value = false
        // Same effect as ResetUpdateAction; the String argument is ignored, and -1/"-1" clear the
        // selection.
        navigate(-1, "-1")
    }
}
