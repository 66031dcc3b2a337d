/*
 * Pairs a flag saying an error is showing with its text.
 */
package com.dallanex.visitormanagement.ui.common.model

data class ErrorMessage(val status: Boolean = false, val message: String = "")
