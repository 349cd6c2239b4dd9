/*
 * Runs the volcano theme: a tap handler fills sparks and fireParticles, step moves both, and draw
 * paints a lava gradient beneath them. With f = dt·60, sparks move by their velocity each frame,
 * gain 0.5 px of downward speed per frame so they arc back, and fade 0.7 a second. Fire particles
 * lose 5% of vy and 1% of size per frame and fade 1.2 a second, so one starting at alpha 1 lasts
 * about 0.83 s. The gradient runs from clear at 70% of the height to translucent orange-red at the
 * bottom.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Volcano: a glow of lava below; a tap throws up sparks that fall back and puffs of fire that rise. */
@Composable
internal fun VolcanoBackground(
    sparks: MutableState<List<Spark>> = listState(),
    fireParticles: MutableState<List<FireParticle>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.VOLCANO.colors, { c, size, wake -> VolcanoTapHandler(c, wake, size, sparks, fireParticles) },
    alive = { live(sparks, fireParticles) },
    step = { dt ->
        val f = dt * 60
        sparks.advance { s -> s.copy(x = s.x + s.vx * f, y = s.y + s.vy * f, vy = s.vy + 0.5f * f, alpha = s.alpha - dt * 0.7f).takeIf { it.alpha > 0f } }
        fireParticles.advance { p ->
            p.copy(x = p.x + p.vx * f, y = p.y + p.vy * f, vy = p.vy * (1 - 0.05f * f), size = p.size * (1 - 0.01f * f), alpha = p.alpha - dt * 1.2f)
                .takeIf { it.alpha > 0f }
        }
    },
    draw = {
        drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(0x88FF4500)), startY = size.height * 0.7f))
        fireParticles.value.forEach { dot(it.color, it.alpha * 0.6f, it.size, it.x, it.y) }
        sparks.value.forEach { dot(it.color, it.alpha, it.size / 2, it.x, it.y) }
    },
    content = content,
)

/**
 * Drawn as a dot of radius size / 2 at full alpha.
 */
data class Spark(val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val alpha: Float, val color: Color)

/**
 * Drawn at 60% of its alpha; step shrinks size along with it.
 */
data class FireParticle(val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val alpha: Float, val color: Color)
