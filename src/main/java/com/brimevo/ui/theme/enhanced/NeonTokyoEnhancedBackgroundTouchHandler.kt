/*
 * Handles a tap on the neon background. It fires a heavy-impact haptic, calls onInteraction, and
 * appends electric arcs and glitch bands around the tap. Unlike the other handlers, it does not
 * read the canvas size, and neither list is capped here.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.geometry.Offset
import kotlin.random.Random

internal class NeonTokyoEnhancedBackgroundTouchHandler(
    private val haptic: HapticFeedbackManager,
    private val onInteraction: () -> Unit,
    private val electricArcs: androidx.compose.runtime.MutableState<List<ElectricArc>>,
    private val glitchEffects: androidx.compose.runtime.MutableState<List<GlitchEffect>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The second argument, 0.8, is passed through to the haptic manager.
        haptic.performHaptic(HapticType.IMPACT_HEAVY, 0.8f)
        onInteraction()
        // Each of the five arcs ends within ±75 px of the tap on both axes.
        val newArcs = List(5) {
            ElectricArc(
                startX = offset.x,
                startY = offset.y,
                endX = offset.x + (Random.nextFloat() - 0.5f) * 150f,
                endY = offset.y + (Random.nextFloat() - 0.5f) * 150f,
                alpha = 1f,
                color = neonColors.random()
            )
        }
        electricArcs.value = electricArcs.value + newArcs

        // Each of the eight glitch bands sits within ±50 px of the tap vertically, is [5, 20) wide
        // and shifts by [−20, 20).
        val newGlitches = List(8) {
            GlitchEffect(
                y = offset.y + (Random.nextFloat() - 0.5f) * 100f,
                width = 5f + Random.nextFloat() * 15f,
                offset = (Random.nextFloat() - 0.5f) * 40f,
                alpha = 0.6f,
                color = neonColors.random()
            )
        }
        glitchEffects.value = glitchEffects.value + newGlitches
    }
}
