/*
 * Draws the ic_avatar drawable, giving screen readers the description "UserIcon".
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dallanex.visitormanagement.R

// User icon Composable method
@Composable
fun VisitorListHomeLambda2() {
    // No modifier is passed, so the image takes the drawable's own size.
    Image(
        painter = painterResource(id = R.drawable.ic_avatar),
        contentDescription = "UserIcon"
    )
}
