/*
 * Reacts to a tap on the rose gold background with a soft landing haptic, the interaction callback
 * and three ripples at the tap point carrying 0.8, 0.6 and 0.4. Once the canvas has a width, it
 * also launches twenty gold flakes from that point. Each update assigns a new list to shared
 * MutableState.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.random.Random

class RoseGoldBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val elegantRipples: MutableState<List<ElegantRipple>>,
    private val canvasSize: MutableState<Size>,
    private val goldFlakes: MutableState<List<GoldFlake>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.SOFT_LANDING)
        onInteraction()

        elegantRipples.value = elegantRipples.value + listOf(
            ElegantRipple(offset.x, offset.y, 0f, 0.8f),
            ElegantRipple(offset.x, offset.y, 0f, 0.6f),
            ElegantRipple(offset.x, offset.y, 0f, 0.4f)
        )

        if (canvasSize.value.width > 0) {
            val newFlakes = (0 until 20).map {
                val angle = Random.nextFloat() * 2 * Math.PI.toFloat()
                // Speed falls in [30, 90) and the angle splits it into cos and sin parts, with 30
                // taken off the vertical part; for example, angle π/2 and speed 60 give a speedX
                // near 0 and a speedY of 30.
                val speed = Random.nextFloat() * 60f + 30f
                GoldFlake(
                    x = offset.x,
                    y = offset.y,
                    speedX = kotlin.math.cos(angle.toDouble()).toFloat() * speed,
                    speedY = kotlin.math.sin(angle.toDouble()).toFloat() * speed - 30f,
                    size = Random.nextFloat() * 8f + 4f,
                    rotation = Random.nextFloat() * 360f,
                    rotationSpeed = (Random.nextFloat() - 0.5f) * 180f,
                    alpha = 1f,
                    twinklePhase = Random.nextFloat() * 2 * Math.PI.toFloat(),
                    color = roseGoldColors.random()
                )
            }
            // Only the newest 120 flakes are kept.
            goldFlakes.value = (goldFlakes.value + newFlakes).takeLast(120)
        }
    }
}
