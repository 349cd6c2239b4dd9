/*
 * Turns each sensor reading into damped tilt values written to two shared Compose float states, so
 * readers of those states see the new tilt.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState

class AuroraSensorListener(
    private val tiltX: MutableFloatState,
    private val tiltY: MutableFloatState
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // The first two axes are scaled by 0.1, so a reading of 9.8 becomes a tilt of 0.98.
        tiltX.floatValue = event.values[0] * 0.1f
        tiltY.floatValue = event.values[1] * 0.1f
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
