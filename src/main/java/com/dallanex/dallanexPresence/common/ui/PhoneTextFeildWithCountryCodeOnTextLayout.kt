/*
 * A reusable onTextLayout callback whose invoke ignores the TextLayoutResult and returns without
 * any effect.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.text.TextLayoutResult

/**
 * Empty onTextLayout callback.
 */

object PhoneTextFeildWithCountryCodeOnTextLayout : Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {

    }
}
