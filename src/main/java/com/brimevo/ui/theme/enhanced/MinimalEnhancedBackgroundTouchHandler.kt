/*
 * Handles a tap on the minimal background. It fires a selection haptic, calls onInteraction, adds
 * three pulse rings and a touch marker at the tap, and appends both to their lists without capping
 * them. When the canvas width is positive, it also scatters six geometric particles. Only the
 * particle list is trimmed.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class MinimalEnhancedBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val pulseRings: androidx.compose.runtime.MutableState<List<MinimalRing>>,
    private val touchPoints: androidx.compose.runtime.MutableState<List<MinimalTouch>>,
    private val canvasSize: androidx.compose.runtime.MutableState<Size>,
    private val geometricParticles: androidx.compose.runtime.MutableState<List<MinimalParticle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.SELECTION)
        onInteraction()
        // The three rings share the tap point and differ only in their last argument: 0.8, 0.6 and
        // 0.4.
        pulseRings.value = pulseRings.value + listOf(
            MinimalRing(offset.x, offset.y, 0f, 0.8f),
            MinimalRing(offset.x, offset.y, 0f, 0.6f),
            MinimalRing(offset.x, offset.y, 0f, 0.4f)
        )
        touchPoints.value = touchPoints.value + MinimalTouch(offset.x, offset.y, 1f)

        val size = canvasSize.value
        if (size.width > 0) {
            // Six particles per tap, with speed in [20, 60) and size in [6, 16).
            val newParticles = List(6) {
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                val speed = 20f + Random.nextFloat() * 40f
                // shapeType is 0, 1 or 2, and rotationSpeed lies in [−30, 30).
                MinimalParticle(
                    x = offset.x,
                    y = offset.y,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed,
                    size = 6f + Random.nextFloat() * 10f,
                    rotationAngle = Random.nextFloat() * 360f,
                    rotationSpeed = (Random.nextFloat() - 0.5f) * 60f,
                    shapeType = Random.nextInt(3),
                    alpha = 0.8f
                )
            }
            // Keeps the newest 40, so at most 40 particles exist after any tap.
            geometricParticles.value = (geometricParticles.value + newParticles).takeLast(40)
        }
    }
}
