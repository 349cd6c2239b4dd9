/*
 * Shows a switch bound to the loop-playback boolean state the caller owns. Toggling writes into
 * that state, and the switch reflects it on the next recomposition.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 循环播放开关
 */
internal class LoopSwitch(
    private val loopState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = loopState.value,
            onCheckedChange = remember<(Boolean) -> Unit> { { value -> loopSetter(loopState, value) } }
        )
    }

/**
 * Reached through a remembered lambda, so the callback object is stable across recompositions.
 */
private fun loopSetter(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
}
