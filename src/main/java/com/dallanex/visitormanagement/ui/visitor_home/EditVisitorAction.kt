package com.dallanex.visitormanagement.ui.visitor_home

/**
 * Action used by visitor list item to enable edit mode.
 *
 * @property viewModel Holds edit mode flag for current flow.
 * @property navigate Callback to write selected visitor identifiers into navigation arguments.
 */
internal class EditVisitorAction(
    private val viewModel: VisitorViewModel,
    private val navigate: (visitId: Int, gid: String) -> Unit
) : (Int, String) -> Unit {
    /**
     * Enables update mode and forwards selected visitor IDs.
     *
     * @param visitorId Selected visitor numeric ID.
     * @param visitGuid GUID of selected visit.
     */
    override fun invoke(visitorId: Int, visitGuid: String) {
        // The flag is set before navigate runs; ResetUpdateAction and DismissUpdateAction undo
        // both.
        viewModel.isUpdate.value = true
        navigate(visitorId, visitGuid)
    }
}
