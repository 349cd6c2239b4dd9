package com.brimevo.ui.webview

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

/** The splash video's player, kept in Compose state so the disposer can release it. */
internal fun splashPlayer(state: MutableState<MediaPlayer?>): MediaPlayer? = state.value

internal fun setSplashPlayer(state: MutableState<MediaPlayer?>, player: MediaPlayer?) {
    state.value = player
}

internal fun setSplashReady(state: MutableState<Boolean>, ready: Boolean) {
    state.value = ready
}
