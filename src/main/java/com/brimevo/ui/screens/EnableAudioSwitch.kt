/*
 * Shows a switch for the audio flag, held in a boolean state the caller passes in. Toggling writes
 * straight into that state, and the switch reads it back on each recomposition.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 启用音频开关
 */
internal class EnableAudioSwitch(
    private val enableAudioState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = enableAudioState.value,
            onCheckedChange = remember<(Boolean) -> Unit> { { value -> enableAudioSetter(enableAudioState, value) } }
        )
    }

/**
 * Remembered at the call site, so recomposition does not hand the switch a fresh callback.
 */
private fun enableAudioSetter(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
}
