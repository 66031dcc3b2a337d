/*
 * Click handler that posts true to the view model's show-profile-image value; postValue hands the
 * update to the main thread.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ProfileImageClickAction(private val homeViewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        homeViewModel._showProfileImage.postValue(true)
    }
}
