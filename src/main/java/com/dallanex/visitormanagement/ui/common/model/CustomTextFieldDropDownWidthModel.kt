/*
 * Carries everything one drop-down text field needs as a single value: its text, label, choices,
 * enabled flag, sizing values and the callback that receives the chosen item.
 */
package com.dallanex.visitormanagement.ui.common.model

import androidx.compose.ui.Modifier

data class CustomTextFieldDropDownWidthModel(
    val modifier: Modifier = Modifier,
    val changeModifier: Boolean = false,
    val value: String = "",
    val labelText: String? = "",
    val menuItems: List<String> = listOf(),
    val isEnabled: Boolean = true,
    val width: Float = 1f,
    val fraction: Float = 1f,
    val isDayDropDown: Boolean? = false,
    val monthValue: String = "",
    val onValueChange: (String) -> Unit = {}
)
