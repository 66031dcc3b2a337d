/*
 * Declares one shared duration constant for the expansion transition.
 */
package com.dallanex.visitormanagement.ui.visitor_home

const val EXPANSTION_TRANSITION_DURATION = 450
