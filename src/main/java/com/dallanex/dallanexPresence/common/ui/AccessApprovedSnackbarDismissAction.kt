package com.dallanex.dallanexPresence.common.ui

/**
 * Function object, so the dismiss callback can be passed wherever a () -> Unit is expected.
 */
internal class AccessApprovedSnackbarDismissAction constructor(
	private val onDismissClick: () -> Unit,
) : () -> Unit {

	/**
	 * Performs the action invocation on the receiver object.
	 */
	override fun invoke() {
		onDismissClick()
	}

}
