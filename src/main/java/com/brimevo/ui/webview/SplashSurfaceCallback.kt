/*
 * Drives splash video playback from a SurfaceHolder's lifecycle. On surface creation it builds a
 * MediaPlayer for mediaPath and prepares it asynchronously; once prepared, the player seeks to
 * videoStartMs, starts and sets isPlayerReady. The player is published into the shared mediaPlayer
 * state, which surfaceDestroyed releases and clears, so the next surfaceCreated starts with a
 * fresh player.
 */
package com.brimevo.ui.webview

import android.media.MediaPlayer
import android.view.SurfaceHolder
import androidx.compose.runtime.MutableState
import com.brimevo.data.model.SplashConfig

internal class SplashSurfaceCallback(
    private val mediaPath: String,
    private val splashConfig: SplashConfig,
    private val onComplete: (() -> Unit)?,
    private val isPlayerReady: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val videoStartMs: Long
) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        val mp = MediaPlayer()
        try {
            mp.apply {
                setDataSource(mediaPath)
                setSurface(holder.surface)
                // With enableAudio false the audio track still plays, muted by volume 0.
                val volume = if (splashConfig.enableAudio) 1f else 0f
                setVolume(volume, volume)
                isLooping = false

                setOnPreparedListener {
                    seekTo(videoStartMs.toInt())
                    start()
                    setSplashReady(isPlayerReady, true)
                }

                setOnCompletionListener {
                    onComplete?.invoke()
                }

                prepareAsync()
            }
            setSplashPlayer(mediaPlayer, mp)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any setup failure the player, never published, is released here, and onComplete
            // still fires so the splash can finish.
            mp.release()
            onComplete?.invoke()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // No-op
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        splashPlayer(mediaPlayer)?.release()
        setSplashPlayer(mediaPlayer, null)
    }
}
