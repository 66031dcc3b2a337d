/*
 * Action that sets the view model's show-profile-image flag to true via postValue, the same update
 * ProfileImageClickAction makes.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

class ShowProfileImageAction(private val homeViewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        homeViewModel._showProfileImage.postValue(true)
    }
}
