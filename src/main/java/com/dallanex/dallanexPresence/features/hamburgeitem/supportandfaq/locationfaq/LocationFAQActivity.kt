/*
 * Shows a Compose screen whose top bar carries the "Location Services FAQs" title and whose body
 * inflates the FAQ view layout through view binding. The system back press and the bar's back icon
 * both end the activity through backPressHandle.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.dallanex.dallanexPresence.databinding.ActivityLocationFaqBinding
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationFAQActivity : Hilt_LocationFAQActivity() {

    /**
     * The Scaffold content lambda ignores its padding argument, so the inflated layout is not
     * inset below the top bar.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold(
                topBar = {
                    AppBarLayout(
                        true,
                        AnnotatedString("Location Services FAQs"),
                        onDrawerIconClick = {},
                        onBackIconClick = { backPressHandle() })
                },

                ) {
                // The empty update block binds nothing at runtime, so the views show as the layout
                // declares them.
                AndroidViewBinding(
                    ActivityLocationFaqBinding::inflate
                ) {}
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressHandle()
    }

    // HomeActivity chose the screen under this one (Glimpse or HOME) when it started it.
    fun backPressHandle() {
        finish()
    }
}
