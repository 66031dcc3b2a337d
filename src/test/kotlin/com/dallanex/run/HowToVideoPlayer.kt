/*
 * Plays a how-to video under Robolectric, which lists no video decoders. An H.264 codec is
 * therefore registered with the shadow codec list and the shadow MediaCodec before Home starts, so
 * the player can select a video track. The test walks the drawer to the video, finds the
 * StyledPlayerView by searching the current activity's view tree, and polls until it plays with a
 * video track selected. It then checks that the clip is the raw resource on repeat, that moving
 * the activity back to STARTED clears playWhenReady, and that resuming keeps the same player,
 * ready to play again.
 */
package com.dallanex.run

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.dallanex.dallanexPresence.R
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** A how-to video opened from the drawer's list plays its raw clip, and plays again after a pause. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HowToVideoPlayer {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first search of the decor view that returns the first StyledPlayerView. Returns null
     * when there is no current activity or no such view, which keeps the poll below going.
     */
    private fun playerView(): StyledPlayerView? {
        fun find(v: View): StyledPlayerView? = v as? StyledPlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return Screens.current()?.window?.decorView?.let(::find)
    }

    @Test
    fun handsFreeVideoPlaysAndResumesAfterPause() {
        val app = App(compose)
        // The phone's H.264 decoder: Robolectric lists none; this one hands each sample on as its frame.
        val avc = CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel52 }))
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        // Registered under the same name that the decoder below is added with, so the codec list
        // entry and the shadow codec match.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder").setCapabilities(avc).build())
        ShadowMediaCodec.addDecoder("avc.decoder", ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
        app.home().use { home ->
            compose.onNode(hasContentDescription("HamIcon")).performClick()
            listOf("Support and FAQs", "How To Videos", "Hands-Free Access").forEach { app.waitFor(it); compose.onAllNodes(hasText(it)).onFirst().performClick() }
            // Polls in 600 ms slices until a player exists, is playing and has a video track
            // selected.
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); playerView()?.player?.run { isPlaying && currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO) } == true }
            val player = playerView()!!.player!!
            // The media item's URI ends with "/" followed by the raw resource id, which ties
            // playback to the card_usage clip.
            assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/" + R.raw.card_usage))
            assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
            // Moving a resumed activity back to STARTED pauses it, and the player must stop
            // wanting to play.
            home.moveToState(Lifecycle.State.STARTED)
            assertFalse(player.playWhenReady)
            home.moveToState(Lifecycle.State.RESUMED)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The identity check shows that resuming reuses the player instead of building a new
            // one.
            assertTrue(playerView()!!.player === player && player.playWhenReady && player.playbackState != Player.STATE_IDLE)
        }
    }
}
