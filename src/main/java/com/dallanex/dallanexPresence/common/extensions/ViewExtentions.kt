/*
 * Glide image loading and short toast helpers for activities, contexts and views; the toast
 * variants differ only in where they get their Context.
 */
package com.dallanex.dallanexPresence.common.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.dallanex.dallanexPresence.R

fun AppCompatImageView.loadUrl(url: String?) {
    // A non-null url shows the launcher icon while loading; null loads the icon itself.
    if (url != null) {
        Glide.with(this).load(url).placeholder(R.mipmap.ic_launcher)
            .into(this)
    } else {
        Glide.with(this).load(
            R.mipmap.ic_launcher
        ).into(this)
    }
}

fun AppCompatActivity.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun View.showToast(msg: String) {
    Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show()
}
