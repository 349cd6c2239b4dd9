/*
 * Derives tilt from the first two sensor axes and builds up a water velocity from the vertical
 * tilt, all held in shared Compose float states.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState

class OceanSensorListener(
    private val tiltX: MutableFloatState,
    private val tiltY: MutableFloatState,
    private val waterVelocity: MutableFloatState
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        tiltX.floatValue = event.values[0] / 10f
        tiltY.floatValue = event.values[1] / 10f
        // The velocity is never reset here, so it keeps adding up. A steady reading of 5 gives
        // tiltY 0.5, which adds 0.0015 per event.
        waterVelocity.floatValue = waterVelocity.floatValue + tiltY.floatValue * 0.003f
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
