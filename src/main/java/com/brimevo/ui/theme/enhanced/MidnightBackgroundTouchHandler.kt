/*
 * Reacts to a tap on the midnight background with a sparkle haptic, the interaction callback and
 * one star burst at the tap point. Once the canvas has a width, it also adds eight stars of type 2
 * spread up to 50 either side of the tap. Each update assigns a new list to shared MutableState.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.random.Random

class MidnightBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val touchBursts: MutableState<List<StarBurst>>,
    private val canvasSize: MutableState<Size>,
    private val stars: MutableState<List<MidnightStar>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.SPARKLE)
        onInteraction()

        touchBursts.value = touchBursts.value + StarBurst(offset.x, offset.y, 0f, 1f)

        if (canvasSize.value.width > 0) {
            val newStars = (0 until 8).map {
                MidnightStar(
                    x = offset.x + (Random.nextFloat() - 0.5f) * 100,
                    y = offset.y + (Random.nextFloat() - 0.5f) * 100,
                    size = 2f + Random.nextFloat() * 4f,
                    alpha = 1f,
                    angle = Random.nextFloat() * Math.PI.toFloat() * 2,
                    speed = Random.nextFloat() * 0.1f + 0.02f,
                    type = 2,
                    color = midnightStarColors.random()
                )
            }
            // Only the newest 200 stars are kept, so a list already holding 200 loses its 8 oldest
            // entries on each such tap.
            stars.value = (stars.value + newStars).takeLast(200)
        }
    }
}
