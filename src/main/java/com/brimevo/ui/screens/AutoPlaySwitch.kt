/*
 * Shows a Material switch bound to a boolean state the caller owns. Each toggle writes the new
 * value into that state, and the switch follows it on recomposition.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 自动播放开关
 */
internal class AutoPlaySwitch(
    private val autoPlayState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = autoPlayState.value,
            onCheckedChange = remember<(Boolean) -> Unit> { { value -> autoPlaySetter(autoPlayState, value) } }
        )
    }

/**
 * Called through a remembered lambda, so the switch gets the same callback object on every
 * recomposition.
 */
private fun autoPlaySetter(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
}
