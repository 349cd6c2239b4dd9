/*
 * Shows a switch bound to the fill-screen boolean state the caller owns. A toggle writes through
 * to that state, and the switch reads it back on recomposition.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 填充屏幕开关
 */
internal class FillScreenSwitch(
    private val fillScreenState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = fillScreenState.value,
            onCheckedChange = remember<(Boolean) -> Unit> { { value -> fillScreenSetter(fillScreenState, value) } }
        )
    }

/**
 * Remembered once per call site, so every recomposition reuses this callback.
 */
private fun fillScreenSetter(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
}
