/*
 * Builds NavDirections for the action from how-to videos to the video player, with no arguments
 * attached. The private constructor leaves the companion function as the only way in.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class HowToVideosFragmentDirections private constructor() {
    companion object {

        fun actionHowToVideosFragmentToVideoPlayerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_howToVideosFragment_to_videoPlayerFragment)
    }
}
