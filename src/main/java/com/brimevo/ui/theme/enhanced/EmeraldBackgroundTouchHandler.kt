/*
 * Reacts to a tap on the emerald background with a light haptic, the interaction callback and one
 * crystal burst at the tap point. Once the canvas has a width, it also adds fifteen sparkles
 * scattered up to 40 either side of the tap. Each update assigns a new list to shared
 * MutableState.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.random.Random

class EmeraldBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val touchEffects: MutableState<List<CrystalBurst>>,
    private val canvasSize: MutableState<Size>,
    private val sparkles: MutableState<List<EmeraldSparkle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        haptic.performHaptic(HapticType.IMPACT_LIGHT)
        onInteraction()

        touchEffects.value = touchEffects.value + CrystalBurst(offset.x, offset.y, 0f, 1f, 0f)

        if (canvasSize.value.width > 0) {
            val newSparkles = (0 until 15).map {
                EmeraldSparkle(
                    x = offset.x + (Random.nextFloat() - 0.5f) * 80,
                    y = offset.y + (Random.nextFloat() - 0.5f) * 80,
                    size = 3f + Random.nextFloat() * 6f,
                    angle = Random.nextFloat() * 2 * Math.PI.toFloat(),
                    speed = 0.05f + Random.nextFloat() * 0.1f,
                    alpha = 1f,
                    color = emeraldColors.random()
                )
            }
            // Only the newest 100 sparkles are kept; for example, 95 held plus 15 new makes 110,
            // so the 10 oldest are dropped.
            sparkles.value = (sparkles.value + newSparkles).takeLast(100)
        }
    }
}
