/*
 * Inflates a fixed layout and ties the fragment-scoped view model to the view's lifecycle, so the
 * view model receives lifecycle events while the view exists.
 */
package com.dallanex.dallanexPresence.features.allegioncmsstatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.allegioncmsstatus.viewmodel.AllegionCmsStatusViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllegionCmsStatusFragment : Hilt_AllegionCmsStatusFragment() {

    private val allegionCmsStatusViewModel: AllegionCmsStatusViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every onCreateView, so a recreated view registers the same view model again
        // on its new view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(allegionCmsStatusViewModel)
        return inflater.inflate(R.layout.fragment_allegion_cms_status, container, false)
    }
}
