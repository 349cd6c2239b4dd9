/*
 * Ends the aurora sensor subscription when Compose disposes the effect, by unregistering the held
 * listener from the held sensor manager.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class AuroraSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: AuroraSensorListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
