/*
 * Wraps a Dialog around the caller's own layout. The Builder creates the dialog right away, sets
 * the content view, and turns TextViews of that view into the title and buttons. A click calls the
 * listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing dismisses the dialog
 * unless the listener does.
 */
package com.dallanex.dallanexPresence.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

/**
 * A dialog over a given content view whose title and buttons are views of that content.
 */
class ContentViewDialog private constructor(context: Context) : Dialog(context) {

    class Builder(context: Context) {
        private val dialog = ContentViewDialog(context)

        fun setView(view: View) = apply { dialog.setContentView(view) }

        fun setTitle(titleView: TextView, title: String) = apply { titleView.text = title }

        fun setPositiveButton(button: TextView, text: String, listener: DialogInterface.OnClickListener) =
            bind(button, text, listener, DialogInterface.BUTTON_POSITIVE)

        fun setNegativeButton(button: TextView, text: String, listener: DialogInterface.OnClickListener) =
            bind(button, text, listener, DialogInterface.BUTTON_NEGATIVE)

        fun setCancelable(cancelable: Boolean) = apply { dialog.setCancelable(cancelable) }

        /**
         * Each Builder holds one dialog, so repeated show calls show that same instance.
         */
        fun show(): Dialog = dialog.apply { show() }

        private fun bind(button: TextView, text: String, listener: DialogInterface.OnClickListener, which: Int) = apply {
            button.text = text
            button.setOnClickListener { listener.onClick(dialog, which) }
        }
    }
}
