/*
 * Builds the Minimal background, which gives each tap to MinimalEnhancedBackgroundTouchHandler
 * with three lists: pulse rings, touch marks and drifting outlines. Every shape is drawn in one
 * grey ink with only its alpha varying. Rings fade by 0.5 a second, touch marks by 1.5 and
 * outlines by 0.4, and each is dropped once its alpha is no longer positive.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

/**
 * The one colour every shape here is drawn in.
 */
private val ink = Color(0xFF424242)

/** Minimal: a tap sends out thin pulse rings and a few drifting outlines. */
@Composable
internal fun MinimalBackground(
    rings: MutableState<List<MinimalRing>> = listState(),
    touches: MutableState<List<MinimalTouch>> = listState(),
    particles: MutableState<List<MinimalParticle>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.MINIMAL.colors,
    { c, size, wake -> MinimalEnhancedBackgroundTouchHandler(HapticFeedbackManager(c), wake, rings, touches, size, particles) },
    alive = { live(rings, touches, particles) },
    step = { dt ->
        // The three rings of a tap start together; the fainter ones grow more slowly.
        rings.advance { r -> r.copy(radius = r.radius + 120 * r.alpha * dt, alpha = r.alpha - dt * 0.5f).takeIf { it.alpha > 0f } }
        touches.advance { t -> t.copy(alpha = t.alpha - dt * 1.5f).takeIf { it.alpha > 0f } }
        particles.advance { p ->
            p.copy(x = p.x + p.vx * dt, y = p.y + p.vy * dt, rotationAngle = p.rotationAngle + p.rotationSpeed * dt, alpha = p.alpha - dt * 0.4f)
                .takeIf { it.alpha > 0f }
        }
    },
    draw = {
        rings.value.forEach { ring(ink, it.alpha, it.radius, it.x, it.y, 1.5f) }
        touches.value.forEach { dot(ink, it.alpha * 0.3f, 12f, it.x, it.y) }
        particles.value.forEach { p ->
            val a = p.alpha.coerceIn(0f, 1f)
            // Half the size serves as the circle's radius, half the square's side and half the
            // line's length, so each shape spans size px.
            val half = p.size / 2
            // Rotating about the outline's own centre spins it in place; a circle looks the same
            // at any angle.
            rotate(p.rotationAngle, Offset(p.x, p.y)) {
                // Any shapeType other than 0 or 1 falls to the line branch.
                when (p.shapeType) {
                    0 -> ring(ink, a, half, p.x, p.y, 1.5f)
                    1 -> drawRect(ink, Offset(p.x - half, p.y - half), Size(p.size, p.size), a, Stroke(1.5f))
                    else -> drawLine(ink, Offset(p.x - half, p.y), Offset(p.x + half, p.y), 1.5f, alpha = a)
                }
            }
        }
    },
    content = content,
)

/**
 * A pulse ring whose growth rate is 120 × alpha px a second. At alpha 1 it grows 120 px/s, and at
 * alpha 0.5 it grows 60 px/s.
 */
data class MinimalRing(val x: Float, val y: Float, val radius: Float, val alpha: Float)

/**
 * A mark under the finger that fades by 1.5 a second, so alpha 1 lasts about 0.67 s. It is drawn
 * as a 12 px dot at 30% of its alpha.
 */
data class MinimalTouch(val x: Float, val y: Float, val alpha: Float)

/** A drifting outline (px a second): [shapeType] 0 circle, 1 square, 2 line. */
data class MinimalParticle(
    val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float,
    val rotationAngle: Float, val rotationSpeed: Float, val shapeType: Int, val alpha: Float,
)
