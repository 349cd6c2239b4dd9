package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.math.sin

/** Forest: a tap sends a ripple and a swarm of fireflies that settle near it. */
@Composable
internal fun ForestBackground(
    ripples: MutableState<List<ForestRipple>> = listState(),
    fireflies: MutableState<List<ForestFirefly>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.FOREST.colors,
    { c, size, wake -> ForestEnhancedBackgroundTouchHandler(HapticFeedbackManager(c), wake, ripples, size, fireflies) },
    alive = { live(ripples, fireflies) },
    step = { dt ->
        ripples.advance { r -> r.copy(radius = r.radius + 120 * dt, alpha = r.alpha - dt).takeIf { it.alpha > 0f } }
        // Each firefly is pulled toward its target while its own speed dies down.
        fireflies.advance { f ->
            f.copy(
                x = f.x + f.vx * dt, y = f.y + f.vy * dt,
                vx = f.vx * (1 - dt) + (f.targetX - f.x) * dt, vy = f.vy * (1 - dt) + (f.targetY - f.y) * dt,
                rotationAngle = f.rotationAngle + f.rotationSpeed * dt, brightness = f.brightness - dt * 0.3f,
            ).takeIf { it.brightness > 0f }
        }
    },
    draw = {
        ripples.value.forEach { ring(Color(0xFFA5D6A7), it.alpha, it.radius, it.x, it.y) }
        fireflies.value.forEach {
            val glow = it.brightness * (0.6f + 0.4f * sin(it.rotationAngle))
            dot(it.color, glow * 0.3f, 10f, it.x, it.y)
            dot(it.color, glow, 3f, it.x, it.y)
        }
    },
    content = content,
)

data class ForestRipple(val x: Float, val y: Float, val radius: Float, val alpha: Float)

/** A firefly flying (px a second) toward its target, its glow pulsing with [rotationAngle]. */
data class ForestFirefly(
    val x: Float, val y: Float, val vx: Float, val vy: Float, val targetX: Float, val targetY: Float,
    val rotationAngle: Float, val rotationSpeed: Float, val brightness: Float, val color: Color,
)

internal val forestFireflyColors = listOf(Color(0xFFFFF176), Color(0xFFDCE775), Color(0xFFFFD54F))
