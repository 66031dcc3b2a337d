/*
 * Lists the kinds of screen element that accessibilityText can describe.
 */
package com.dallanex.visitormanagement.ui.utility

enum class ScreenView {
    CHECKBOX_STATE, CHECKBOX, RADIOBUTTON, BUTTON, TEXTVIEW, TEXT_FIELD, DROP_DOWN, LINK,
    PASSWORD_VIEW, HEADING
}
