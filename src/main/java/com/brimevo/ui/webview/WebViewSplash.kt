/*
 * Covers the screen with a black box that shows either a video, played by MediaPlayer on a
 * SurfaceView, or an image loaded by Coil. A video ends the splash through its surface callback;
 * an image ends it after a delay. A tap anywhere on the box calls onComplete at once. In both
 * cases the caller's onComplete removes the composable, which ends its effects.
 */
package com.brimevo.ui.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.brimevo.data.model.SplashConfig
import com.brimevo.data.model.SplashOrientation
import kotlinx.coroutines.delay

/**
 * The splash over the page: a video plays to its end, an image stays for durationMs; a tap skips
 * either. onComplete removes it.
 */
@Composable
internal fun WebViewSplash(splashConfig: SplashConfig, onComplete: () -> Unit) {
    // A landscape splash turns the screen while it shows; the orientation goes back when it goes.
    if (splashConfig.orientation == SplashOrientation.LANDSCAPE) {
        // Casts the context to Activity, so this throws ClassCastException if the screen is hosted
        // without an Activity context.
        val activity = LocalContext.current as Activity
        DisposableEffect(activity) {
            // The current orientation is saved before it is forced, so onDispose can restore
            // exactly that value.
            val before = activity.requestedOrientation
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            onDispose { activity.requestedOrientation = before }
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black).clickable(onClick = onComplete)) {
        if (splashConfig.isVideo) {
            // Both states are handed to SplashSurfaceCallback, and the player state also goes to
            // SplashPlayerDisposer, so all of them share one player reference.
            val isPlayerReady = remember { mutableStateOf(false) }
            val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
            AndroidView(
                factory = { ctx ->
                    SurfaceView(ctx).apply {
                        // Registered when the view is created, so the callback receives the
                        // surface's lifecycle events from the start.
                        holder.addCallback(
                            SplashSurfaceCallback(splashConfig.mediaPath, splashConfig, onComplete, isPlayerReady, mediaPlayer, 0L)
                        )
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            // Placed beside the AndroidView so it shares the video branch's lifetime.
            SplashPlayerDisposer(mediaPlayer)
        } else {
            AsyncImage(
                model = mediaUrl(splashConfig.mediaPath),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The Unit key starts the timer only once. If a tap removes the splash first, the
            // effect is cancelled. For example, a durationMs of 3000 calls onComplete after 3 s.
            LaunchedEffect(Unit) {
                delay(splashConfig.durationMs)
                onComplete()
            }
        }
    }
}
