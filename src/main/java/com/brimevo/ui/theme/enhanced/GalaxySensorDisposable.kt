/*
 * Unregisters the galaxy sensor listener from its sensor manager when the Compose effect is
 * disposed.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class GalaxySensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: GalaxySensorListener
) : DisposableEffectResult {
    override fun dispose() { sensorManager.unregisterListener(listener) }
}
