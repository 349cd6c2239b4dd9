/*
 * Handles a tap on the lavender background. It fires a light-tap haptic, calls onInteraction and
 * stores the tap as the shared attraction point. When the canvas width is positive, it also
 * releases 15 petals from the tap, each with a random direction, size, spin and colour.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class LavenderEnhancedBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val attractionPoint: androidx.compose.runtime.MutableState<Offset?>,
    private val canvasSize: androidx.compose.runtime.MutableState<Size>,
    private val floatingPetals: androidx.compose.runtime.MutableState<List<LavenderPetalData>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.LIGHT_TAP)
        onInteraction()
        // Overwrites any earlier point, so only the latest tap is kept, even when no petals are
        // spawned.
        attractionPoint.value = offset

        val size = canvasSize.value
        if (size.width > 0) {
            val newPetals = List(15) {
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                val speed = 30f + Random.nextFloat() * 60f
                // Vertical velocity gets an extra −20, which points up in Compose's y-down
                // coordinates; at angle 0 and speed 50 the velocity is (50, −20).
                LavenderPetalData(
                    x = offset.x,
                    y = offset.y,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed - 20f,
                    size = 5f + Random.nextFloat() * 8f,
                    rotationAngle = Random.nextFloat() * 360f,
                    rotationSpeed = (Random.nextFloat() - 0.5f) * 180f,
                    alpha = 1f,
                    color = lavenderPetalColors.random()
                )
            }
            // Capped at the newest 80 petals, so older ones are discarded first.
            floatingPetals.value = (floatingPetals.value + newPetals).takeLast(80)
        }
    }
}
