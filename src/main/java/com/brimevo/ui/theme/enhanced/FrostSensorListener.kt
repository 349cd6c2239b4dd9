/*
 * Maps only the first sensor axis to a horizontal tilt in a shared float state and ignores the
 * other axes.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState

class FrostSensorListener(
    private val tiltX: MutableFloatState
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // The 0.3 scale turns a reading of 5 into a tilt of 1.5.
        tiltX.floatValue = event.values[0] * 0.3f
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
