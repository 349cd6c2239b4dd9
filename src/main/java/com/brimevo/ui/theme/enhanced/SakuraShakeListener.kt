/*
 * Turns sensor events into sakura petal physics. Every event sets the petal gravity from the first
 * two axes. At most once per 100 ms, the reading is compared with the previously sampled one, and
 * a large summed change counts as a shake. A shake sets shakeIntensity, calls vibrate and adds
 * falling petals in proportion to the intensity. The Ref holders keep the last reading and sample
 * time outside this object.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/** Tilt drives petal gravity; shaking spawns extra falling petals. */
class SakuraShakeListener internal constructor(
    private val lastShakeTime: Ref.LongRef,
    private val lastX: Ref.FloatRef,
    private val lastY: Ref.FloatRef,
    private val lastZ: Ref.FloatRef,
    private val context: Context,
    private val gravityX: MutableFloatState,
    private val gravityY: MutableFloatState,
    private val shakeIntensity: MutableFloatState,
    private val canvasSize: MutableState<Size>,
    private val fallingPetals: MutableState<List<FallingPetal>>
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Gravity updates on every event without throttling. X is negated and Y gets a +5 bias, so
        // a reading of 0, 0 gives a gravity of (0, 5).
        gravityX.floatValue = -event.values[0] * 0.8f
        gravityY.floatValue = event.values[1] * 0.8f + 5f

        val curTime = System.currentTimeMillis()
        if (curTime - lastShakeTime.element > 100) {
            val deltaX = abs(event.values[0] - lastX.element)
            val deltaY = abs(event.values[1] - lastY.element)
            val deltaZ = abs(event.values[2] - lastZ.element)
            val acceleration = deltaX + deltaY + deltaZ

            if (acceleration > 15f) {
                // Example: a summed delta of 30 gives an intensity of 15 and therefore 30 petals.
                // The cap of 25 limits one shake to 50 petals.
                shakeIntensity.floatValue = (acceleration - 15f).coerceAtMost(25f)
                context.vibrate(30)

                if (canvasSize.value.width > 0f) {
                    val petalCount = (shakeIntensity.floatValue * 2).toInt()
                    fallingPetals.value = fallingPetals.value + List(petalCount) {
                        createTreePetal(canvasSize.value)
                    }
                }
            }
            // The baseline and timestamp change only inside the 100 ms gate, so each delta is
            // measured against the last sampled reading rather than the previous event.
            lastX.element = event.values[0]
            lastY.element = event.values[1]
            lastZ.element = event.values[2]
            lastShakeTime.element = curTime
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }
}
