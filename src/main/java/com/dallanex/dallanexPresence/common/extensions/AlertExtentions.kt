package com.dallanex.dallanexPresence.common.extensions

import android.app.Activity
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Activity.alert(dialogBuilder: MaterialAlertDialogBuilder.() -> Unit) =
    MaterialAlertDialogBuilder(this).apply(dialogBuilder).show()

fun MaterialAlertDialogBuilder.positiveButton(text: String, handleClick: (DialogInterface) -> Unit = {}) =
    setPositiveButton(text) { dialog, _ -> handleClick(dialog) }
