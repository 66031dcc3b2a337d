/*
 * Sets a Compose tree that wraps the visitor screens in a Material theme. It passes them this
 * activity and one VisitorViewModel, which viewModels() keeps across configuration changes.
 */
package com.dallanex.visitormanagement.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import com.dallanex.visitormanagement.ui.common.base.VisitorBaseScreen
import com.dallanex.visitormanagement.ui.common.theam.darkColor
import com.dallanex.visitormanagement.ui.common.theam.darkThemeSupported
import com.dallanex.visitormanagement.ui.common.theam.lightColor
import com.dallanex.visitormanagement.ui.common.theam.typo
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the visitor screens in the colours and font VMManager set before starting it. */
@AndroidEntryPoint
class VisitorMainActivity : Hilt_VisitorMainActivity() {
    private val visitorViewModel: VisitorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The dark palette is used only when the system is dark and darkThemeSupported allows
            // it; otherwise the light colours apply.
            val dark = isSystemInDarkTheme() && darkThemeSupported
            MaterialTheme(colors = if (dark) darkColor else lightColor, typography = typo) {
                VisitorBaseScreen(this, visitorViewModel)
            }
        }
    }
}
