/*
 * Shows a Material alert built by a lambda. The button helpers default to the OK or Cancel string
 * and to a handler that does nothing.
 */
package com.dallanex.dallanexPresence.common.extensions

import android.app.Activity
import android.content.DialogInterface
import com.dallanex.dallanexPresence.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Activity.alert(dialogBuilder: MaterialAlertDialogBuilder.() -> Unit) =
    MaterialAlertDialogBuilder(this).apply(dialogBuilder).show()

/**
 * The clicked button's index is dropped, and only the dialog reaches handleClick.
 */
fun MaterialAlertDialogBuilder.positiveButton(text: String = context.getString(R.string.ok), handleClick: (DialogInterface) -> Unit = {}) =
    setPositiveButton(text) { dialog, _ -> handleClick(dialog) }

fun MaterialAlertDialogBuilder.negativeButton(text: String = context.getString(R.string.cancel), handleClick: (DialogInterface) -> Unit = {}) =
    setNegativeButton(text) { dialog, _ -> handleClick(dialog) }
