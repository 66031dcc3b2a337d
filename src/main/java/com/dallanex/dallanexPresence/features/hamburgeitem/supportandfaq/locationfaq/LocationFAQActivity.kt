package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.databinding.ActivityLocationFaqBinding
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.AppBarLayout
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationFAQActivity : Hilt_LocationFAQActivity() {

    private val homeActivityViewModel: HomeActivityViewModel by viewModels()

    /**
     * The Scaffold content lambda ignores its padding parameter, so the lint warning about the
     * unused padding is suppressed.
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
                        onLeadingClick = {},
                        onTrailingClick = { backPressHandle() })
                },

                ) {
                // Inflates the XML layout once. The update block is empty because nothing is
                // rebound afterwards.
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

    fun backPressHandle() {
        // Bottom-nav index 2 routes to "Glimpse". Any other value, including null, routes to HOME.
        if (homeActivityViewModel.bottomNavSelectedState.value == 2) {
            homeActivityViewModel.navigationMutableState.value = "Glimpse"
        } else {
            homeActivityViewModel.navigationMutableState.value = AppDestinations.HOME
        }
        // The activity closes only after the navigation state has been written.
        finish()
    }
}
