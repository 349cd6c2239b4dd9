/*
 * Converts the first two sensor axes of each event into parallax offsets held in two shared
 * Compose float states.
 */
package com.brimevo.ui.theme.enhanced

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState

class GalaxySensorListener(
    private val parallaxX: MutableFloatState,
    private val parallaxY: MutableFloatState
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // A factor of 2 amplifies readings, so a value of 3 shifts parallax by 6.
        parallaxX.floatValue = event.values[0] * 2f
        parallaxY.floatValue = event.values[1] * 2f
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
