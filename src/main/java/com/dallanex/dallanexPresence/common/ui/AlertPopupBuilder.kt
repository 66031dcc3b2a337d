/*
 * Acts as a one-argument function that configures a MaterialAlertDialogBuilder: invoke sets the
 * title, a fixed unregistered-device message and an OK button, whose click handler, via
 * AlertPositiveButtonClick, runs the stored positiveButtonClick callback.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.positiveButton
import kotlin.jvm.internal.Ref

internal class AlertPopupBuilder : Function1<MaterialAlertDialogBuilder,Unit> {
	val title: Ref.ObjectRef<String>

	val activity: FragmentActivity

	val positiveButtonClick: () -> Unit

	constructor(title: Ref.ObjectRef<String>, activity: FragmentActivity, positiveButtonClick: () -> Unit) {
		this.title = title
		this.activity = activity
		this.positiveButtonClick = positiveButtonClick
	}

	override fun invoke(alert: MaterialAlertDialogBuilder) {
		// The title is read from the shared ref's element only when invoke runs, so the dialog
		// shows whatever was stored there last, not the value at construction.
		alert.setTitle(this.title.element)
		alert.setMessage("You are no longer registered on this device.")
		alert.positiveButton(this.activity.getString(R.string.ok), AlertPositiveButtonClick(this.positiveButtonClick))
	}
}
