package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Sunset: a low sun; a tap flashes a burst of rays and scatters twinkling motes of light. */
@Composable
internal fun SunsetBackground(
    lightBursts: MutableState<List<LightBurst>> = listState(),
    sunParticles: MutableState<List<SunParticle>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.SUNSET.colors,
    { c, size, wake -> SunsetEnhancedBackgroundTouchHandler(HapticFeedbackManager(c), wake, lightBursts, size, sunParticles) },
    alive = { live(lightBursts, sunParticles) },
    step = { dt ->
        lightBursts.advance { b -> b.copy(radius = b.radius + 150 * dt, alpha = b.alpha - dt).takeIf { it.alpha > 0f } }
        sunParticles.advance { p ->
            p.copy(x = p.x + p.vx * dt, y = p.y + p.vy * dt, alpha = p.alpha - dt * 0.5f, twinkle = p.twinkle + 8 * dt).takeIf { it.alpha > 0f }
        }
    },
    draw = {
        dot(Color(0xFFFFB74D), 0.8f, size.minDimension / 6, center.x, size.height * 0.75f)
        lightBursts.value.forEach { b ->
            for (i in 0 until b.rays.toInt()) {
                val a = i * 2 * PI.toFloat() / b.rays
                val (dx, dy) = cos(a) * b.radius to sin(a) * b.radius
                drawLine(Color(0xFFFFE0B2), Offset(b.x + dx * 0.3f, b.y + dy * 0.3f), Offset(b.x + dx, b.y + dy), 3f, alpha = b.alpha.coerceIn(0f, 1f))
            }
        }
        sunParticles.value.forEach { dot(it.color, it.alpha * (0.7f + 0.3f * sin(it.twinkle)), it.size, it.x, it.y) }
    },
    content = content,
)

/** A burst of light: [rays] rays reaching out to [radius]. */
data class LightBurst(val x: Float, val y: Float, val radius: Float, val alpha: Float, val rays: Float)

/** A mote of light flying at (vx, vy) px a second; [twinkle] is its twinkle phase. */
data class SunParticle(val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val alpha: Float, val color: Color, val twinkle: Float)

internal val sunsetParticleColors = listOf(Color(0xFFFFB74D), Color(0xFFFF8A65), Color(0xFFFFD54F), Color(0xFFF06292))
