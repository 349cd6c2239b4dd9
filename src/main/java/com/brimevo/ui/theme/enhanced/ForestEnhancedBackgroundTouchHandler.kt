/*
 * Handles a tap on the forest background. It fires a sparkle haptic, calls onInteraction and
 * appends a ripple at the tap point. When the stored canvas width is positive, it also bursts 15
 * fireflies outward from that point. Each result is published by assigning a new list to a shared
 * MutableState, so anything reading those states sees the whole new list at once.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class ForestEnhancedBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val touchRipples: androidx.compose.runtime.MutableState<List<ForestRipple>>,
    private val canvasSize: androidx.compose.runtime.MutableState<Size>,
    private val fireflies: androidx.compose.runtime.MutableState<List<ForestFirefly>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.SPARKLE)
        onInteraction()
        // The ripple is added regardless of canvas size, and this list is not capped here.
        touchRipples.value = touchRipples.value + ForestRipple(offset.x, offset.y, 0f, 1f)

        val size = canvasSize.value
        // With a width of zero or less, no fireflies are spawned, but the haptic, callback and
        // ripple above still happen.
        if (size.width > 0) {
            val newFireflies = List(15) {
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                // Speed lies in [40, 120); at angle π/2 and speed 100 the velocity is about (0,
                // 100).
                val speed = 40f + Random.nextFloat() * 80f
                ForestFirefly(
                    x = offset.x,
                    y = offset.y,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed,
                    targetX = offset.x + (Random.nextFloat() - 0.5f) * 200f,
                    targetY = offset.y + (Random.nextFloat() - 0.5f) * 200f,
                    rotationAngle = Random.nextFloat() * 2f * PI.toFloat(),
                    rotationSpeed = 4f + Random.nextFloat() * 5f,
                    brightness = 1f,
                    color = forestFireflyColors.random()
                )
            }
            // Keeps only the newest 100; with 95 present plus 15 new, the 10 oldest are dropped.
            fireflies.value = (fireflies.value + newFireflies).takeLast(100)
        }
    }
}
