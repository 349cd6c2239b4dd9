/*
 * Ties the splash MediaPlayer's lifetime to composition. The Unit-keyed effect is set up once, and
 * on leaving it releases any held player and clears the shared state to null.
 */
package com.brimevo.ui.webview

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun SplashPlayerDisposer(
    mediaPlayer: MutableState<MediaPlayer?>
) {
    DisposableEffect(Unit) {
        onDispose {
            splashPlayer(mediaPlayer)?.release()
            setSplashPlayer(mediaPlayer, null)
        }
    }
}
