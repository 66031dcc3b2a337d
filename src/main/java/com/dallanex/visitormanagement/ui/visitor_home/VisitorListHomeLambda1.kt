/*
 * Shows only the shared circular progress component, with no arguments or extra layout.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.common.commonview.SimpleCircularProgressComponent

//Screen progressbar composable
@Composable
fun VisitorListHomeLambda1() {
    SimpleCircularProgressComponent()
}
