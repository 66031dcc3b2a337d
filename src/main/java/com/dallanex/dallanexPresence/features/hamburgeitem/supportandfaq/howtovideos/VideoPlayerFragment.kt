/*
 * Plays one of two bundled raw videos in a looping player with no on-screen controls, inside a
 * Compose layout. onCreateView picks the video from the "uri_value" argument, builds the ExoPlayer
 * and returns the view from the screen getter. That view attaches the player, prepares it and
 * starts playback. The lifecycle overrides pause, resume and release the same nullable player
 * field, and do nothing while it is null.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dallanex.dallanexPresence.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment() {
    var mExoPlayer: ExoPlayer? = null
    var uri : String =""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // toString() turns a missing argument into "null", so only the exact text "Hands-Free
        // Access" selects card_usage; anything else, including no argument, selects phone_usage.
        val videoName = arguments?.getString("uri_value").toString()
        if(videoName != "Hands-Free Access"){
            // The android.resource URI joins the app package name with the integer resource id of
            // the raw file.
            uri = "android.resource://" + requireActivity().packageName + "/" + R.raw.phone_usage
        }else{
            uri = "android.resource://" + requireActivity().packageName + "/" + R.raw.card_usage
        }

        mExoPlayer = ExoPlayer.Builder(requireContext()).build()
        mExoPlayer?.setMediaItem(MediaItem.fromUri(uri))
        // REPEAT_MODE_ALL restarts the single media item each time it ends, so it loops
        // indefinitely.
        mExoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        // Each read of screen builds a new ComposeView.
        return screen
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private val screen: ComposeView
        get() {
            val view = ComposeView(requireContext())
            view.setContent {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // AndroidView calls this factory when it first creates the native view,
                        // passing the context as it.
                        AndroidView({
                            val playerView = StyledPlayerView(it)
                            // RESIZE_MODE_FILL stretches the video to the full 200dp-high box,
                            // without keeping its aspect ratio.
                            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                            // The launched block runs on the main thread after the factory
                            // returns, so the player is attached to an already-created view.
                            CoroutineScope(Dispatchers.Main).launch {
                                playerView.useController = false
                                playerView.player = mExoPlayer
                                mExoPlayer?.prepare()
                                mExoPlayer?.playWhenReady = true
                                // short pause before explicitly starting playback
                                delay(500)
                                mExoPlayer?.play()
                            }
                            playerView
                        })
                    }
                }
            }
            return view
        }

    override fun onPause() {
        mExoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mExoPlayer?.play()
    }

    override fun onDestroyView() {
        // After release the player cannot be reused; setting the field to null turns the later
        // lifecycle calls into no-ops until onCreateView builds a new player.
        mExoPlayer?.release()
        mExoPlayer = null
        super.onDestroyView()
    }
}
