/*
 * Unregisters the ocean sensor listener from its sensor manager when the Compose effect is
 * disposed.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class OceanSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: OceanSensorListener
) : DisposableEffectResult {
    override fun dispose() { sensorManager.unregisterListener(listener) }
}
