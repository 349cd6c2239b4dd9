/*
 * Builds the Emerald background, which gives each tap to EmeraldBackgroundTouchHandler with a
 * haptic manager, the canvas size and both lists. Each second a crystal grows by 120 px, turns by
 * 90 degrees and loses 1 alpha. A sparkle's angle advances by speed every 60th of a second, and it
 * fades by 0.5 a second, so alpha 1 lasts 2 s. Each sparkle is drawn 10 px out from its point
 * along that angle, so it circles the point. Items are dropped once their alpha is no longer
 * positive.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

/** Emerald: a tap grows a turning crystal and scatters circling sparkles. */
@Composable
internal fun EmeraldBackground(
    touchEffects: MutableState<List<CrystalBurst>> = listState(),
    sparkles: MutableState<List<EmeraldSparkle>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.EMERALD.colors,
    { c, size, wake -> EmeraldBackgroundTouchHandler(HapticFeedbackManager(c), wake, touchEffects, size, sparkles) },
    alive = { live(touchEffects, sparkles) },
    step = { dt ->
        touchEffects.advance { b ->
            b.copy(radius = b.radius + 120 * dt, alpha = b.alpha - dt, rotation = b.rotation + 90 * dt).takeIf { it.alpha > 0f }
        }
        sparkles.advance { s -> s.copy(angle = s.angle + s.speed * dt * 60, alpha = s.alpha - dt * 0.5f).takeIf { it.alpha > 0f } }
    },
    draw = {
        touchEffects.value.forEach { b ->
            rotate(b.rotation, Offset(b.x, b.y)) {
                // The square has side 2 × radius and is centred on the tap, and the rotation
                // pivots on that centre, so the crystal spins in place. For example, half a second
                // after a tap at alpha 1, the square has grown by 60 px in radius, has turned 45
                // degrees and is drawn at alpha 0.5.
                drawRect(emeraldColors[0], Offset(b.x - b.radius, b.y - b.radius), Size(b.radius * 2, b.radius * 2), b.alpha, Stroke(3f))
            }
        }
        sparkles.value.forEach { dot(it.color, it.alpha, it.size, it.x + cos(it.angle) * 10, it.y + sin(it.angle) * 10) }
    },
    content = content,
)

/** A crystal that grows and turns where a tap landed. */
data class CrystalBurst(val x: Float, val y: Float, val radius: Float, val alpha: Float, val rotation: Float)

/** A sparkle circling its point at [speed] radians a frame. */
data class EmeraldSparkle(val x: Float, val y: Float, val size: Float, val angle: Float, val speed: Float, val alpha: Float, val color: Color)

/**
 * The Emerald palette; the crystals drawn here take only its first entry.
 */
internal val emeraldColors = listOf(Color(0xFF50C878), Color(0xFF2ECC71), Color(0xFFA8E6CF), Color(0xFFB9F2D0))
