/*
 * Builds the Cyberpunk background on the shared ParticleBackground, which hands each tap to
 * CyberpunkTouchHandler together with the canvas size and the two particle lists. Each frame, step
 * rebuilds both lists through advance: a glitch band loses 60 life a second, so life counts frames
 * at 60 fps, and it ends once life is no longer positive. A particle ends once its alpha is no
 * longer positive. draw paints each band as a full-width magenta rectangle at alpha 0.35 and each
 * particle as a dot.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/** Cyberpunk: a tap glitches bands of the screen and throws out holographic particles. */
@Composable
internal fun CyberpunkBackground(
    glitchLines: MutableState<List<GlitchLine>> = listState(),
    holoParticles: MutableState<List<HoloParticle>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.CYBERPUNK.colors, { c, size, wake -> CyberpunkTouchHandler(c, wake, size, glitchLines, holoParticles) },
    alive = { live(glitchLines, holoParticles) },
    step = { dt ->
        glitchLines.advance { g -> g.copy(life = g.life - dt * 60).takeIf { it.life > 0f } }
        holoParticles.advance { p ->
            p.copy(x = p.x + p.vx * dt * 60, y = p.y + p.vy * dt * 60, vx = p.vx * 0.95f, vy = p.vy * 0.95f, alpha = p.alpha - dt)
                .takeIf { it.alpha > 0f }
        }
    },
    draw = {
        glitchLines.value.forEach { drawRect(Color.Magenta, Offset(it.offset, it.y), Size(size.width, it.height), 0.35f) }
        holoParticles.value.forEach { dot(it.color, it.alpha, it.size, it.x, it.y) }
    },
    content = content,
)

/** A band of the screen shifted sideways by [offset] for [life] frames. */
data class GlitchLine(val y: Float, val height: Float, val offset: Float, val life: Float)

/**
 * A particle moving (vx, vy) px a frame at 60 fps. Its speed drops 5% on every step, whatever the
 * step's length, and it fades by 1 alpha a second, so one starting at alpha 1 lasts about a
 * second.
 */
data class HoloParticle(val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val alpha: Float, val color: Color)
