/*
 * A DisposableEffect result that unregisters the shake listener from the sensor manager when the
 * effect is disposed.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class SakuraSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: SakuraShakeListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
