/*
 * Handles a tap on the sunset background. It fires a soft-landing haptic, calls onInteraction and
 * appends a light burst at the tap. When the canvas width is positive, it also sprays 20 sun
 * particles outward in random directions. The burst list grows without a cap, while the particle
 * list is trimmed.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class SunsetEnhancedBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val lightBursts: androidx.compose.runtime.MutableState<List<LightBurst>>,
    private val canvasSize: androidx.compose.runtime.MutableState<Size>,
    private val sunParticles: androidx.compose.runtime.MutableState<List<SunParticle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.SOFT_LANDING)
        onInteraction()
        // The burst starts with third argument 0, fourth 1 and fifth 8; this list is not capped
        // here.
        lightBursts.value = lightBursts.value + LightBurst(offset.x, offset.y, 0f, 1f, 8f)

        val size = canvasSize.value
        if (size.width > 0) {
            // There are 20 particles per tap, with speed in [50, 150) and size in [3, 9).
            val newParticles = List(20) {
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                val speed = 50f + Random.nextFloat() * 100f
                SunParticle(
                    x = offset.x,
                    y = offset.y,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed,
                    size = 3f + Random.nextFloat() * 6f,
                    alpha = 1f,
                    color = sunsetParticleColors.random(),
                    twinkle = 1f
                )
            }
            // Keeps only the newest 100; five taps of 20 fill it exactly.
            sunParticles.value = (sunParticles.value + newParticles).takeLast(100)
        }
    }
}
