/*
 * Adapts a no-argument callback to a dialog handler: invoke ignores the DialogInterface it
 * receives and just runs the callback.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.DialogInterface

internal class AlertPositiveButtonClick : Function1<DialogInterface,Unit> {
	val positiveButtonClick: () -> Unit

	constructor(positiveButtonClick: () -> Unit) {
		this.positiveButtonClick = positiveButtonClick
	}

	override fun invoke(dialog: DialogInterface) {
		this.positiveButtonClick.invoke()
	}
}
