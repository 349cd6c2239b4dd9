/*
 * Shows a switch over the splash orientation held in a caller-owned state. On means LANDSCAPE; any
 * other orientation value shows as off.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brimevo.data.model.SplashOrientation

/**
 * 启动画面横屏开关
 */
internal class LandscapeSwitch(
    private val orientationState: MutableState<SplashOrientation>
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = orientationState.value == SplashOrientation.LANDSCAPE,
            onCheckedChange = remember<(Boolean) -> Unit> { { value -> orientationSetter(orientationState, value) } }
        )
    }

private fun orientationSetter(state: MutableState<SplashOrientation>, value: Boolean) {
    // Maps the boolean back to an orientation: true gives LANDSCAPE and false gives PORTRAIT.
    // Turning the switch off therefore always stores PORTRAIT.
    state.value = if (value) SplashOrientation.LANDSCAPE else SplashOrientation.PORTRAIT
}
}
