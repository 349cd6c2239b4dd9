/*
 * Draws the rose-gold theme through ParticleBackground. The touch handler fills ripples and
 * goldFlakes, step advances both every frame by dt seconds, and draw paints them; alive stays true
 * while either list holds a particle. A ripple widens faster while bright (radius grows by
 * 100·alpha·dt), so at alpha 1 and dt 0.016 it grows 1.6 px. Its alpha falls 0.4 a second, so it
 * lasts 2.5 s from alpha 1. Flakes drift at their speed, fall under 40 px/s² of gravity, spin and
 * fade at the same rate, and each particle is dropped once its alpha reaches zero.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.sin

/** Rose gold: a tap spreads three soft ripples and a shower of twinkling gold flakes. */
@Composable
internal fun RoseGoldBackground(
    ripples: MutableState<List<ElegantRipple>> = listState(),
    goldFlakes: MutableState<List<GoldFlake>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.ROSE_GOLD.colors,
    { c, size, wake -> RoseGoldBackgroundTouchHandler(HapticFeedbackManager(c), wake, ripples, size, goldFlakes) },
    alive = { live(ripples, goldFlakes) },
    step = { dt ->
        ripples.advance { r -> r.copy(radius = r.radius + 100 * r.alpha * dt, alpha = r.alpha - dt * 0.4f).takeIf { it.alpha > 0f } }
        goldFlakes.advance { f ->
            f.copy(
                x = f.x + f.speedX * dt, y = f.y + f.speedY * dt, speedY = f.speedY + 40 * dt,
                rotation = f.rotation + f.rotationSpeed * dt, twinklePhase = f.twinklePhase + 6 * dt, alpha = f.alpha - dt * 0.4f,
            ).takeIf { it.alpha > 0f }
        }
    },
    draw = {
        ripples.value.forEach { ring(roseGoldColors[0], it.alpha, it.radius, it.x, it.y, 2f) }
        goldFlakes.value.forEach { f ->
            rotate(f.rotation, Offset(f.x, f.y)) {
                // The twinkle keeps a flake between 70% and 100% of its faded alpha, because
                // 0.3·sin swings from -0.3 to 0.3; a flake at alpha 0.5 shows between 0.35 and
                // 0.5.
                val alpha = (f.alpha * (0.7f + 0.3f * sin(f.twinklePhase))).coerceIn(0f, 1f)
                // A flake is a rectangle twice as wide as it is tall, centred on (x, y), so the
                // enclosing rotate turns it about its own centre.
                drawRect(f.color, Offset(f.x - f.size / 2, f.y - f.size / 4), Size(f.size, f.size / 2), alpha)
            }
        }
    },
    content = content,
)

/**
 * A ring centred at (x, y); step grows its radius and fades its alpha until the ripple is dropped
 * at zero.
 */
data class ElegantRipple(val x: Float, val y: Float, val radius: Float, val alpha: Float)

/** A flake of gold leaf flying at (speedX, speedY) px a second, twinkling with [twinklePhase]. */
data class GoldFlake(
    val x: Float, val y: Float, val speedX: Float, val speedY: Float, val size: Float, val rotation: Float,
    val rotationSpeed: Float, val alpha: Float, val twinklePhase: Float, val color: Color,
)

/**
 * Draw rings the ripples in the first entry; flakes carry their own colour.
 */
internal val roseGoldColors = listOf(Color(0xFFB76E79), Color(0xFFE8C4B8), Color(0xFFFFD700), Color(0xFFF4C2C2))
