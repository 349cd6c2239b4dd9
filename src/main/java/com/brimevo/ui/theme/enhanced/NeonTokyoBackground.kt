/*
 * Builds the Neon Tokyo background. Its tap handler takes no canvas size, only the haptic manager,
 * the wake callback and both lists. Arcs fade by 2 alpha a second and glitch bands by 1.5, so at
 * alpha 1 they last 0.5 s and about 0.67 s. Arcs are drawn as 3 px lines. Bands span the full
 * canvas width, with their width field used as the band's height. Alpha is clamped to 0..1 when
 * drawing.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/** Neon Tokyo: a tap throws electric arcs and neon glitch bands. */
@Composable
internal fun NeonTokyoBackground(
    arcs: MutableState<List<ElectricArc>> = listState(),
    glitches: MutableState<List<GlitchEffect>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.NEON_TOKYO.colors,
    { c, _, wake -> NeonTokyoEnhancedBackgroundTouchHandler(HapticFeedbackManager(c), wake, arcs, glitches) },
    alive = { live(arcs, glitches) },
    step = { dt ->
        arcs.advance { a -> a.copy(alpha = a.alpha - dt * 2).takeIf { it.alpha > 0f } }
        glitches.advance { g -> g.copy(alpha = g.alpha - dt * 1.5f).takeIf { it.alpha > 0f } }
    },
    draw = {
        arcs.value.forEach { drawLine(it.color, Offset(it.startX, it.startY), Offset(it.endX, it.endY), 3f, alpha = it.alpha.coerceIn(0f, 1f)) }
        glitches.value.forEach { drawRect(it.color, Offset(it.offset, it.y), Size(size.width, it.width), it.alpha.coerceIn(0f, 1f)) }
    },
    content = content,
)

/**
 * A straight line from the start point to the end point that only fades and never moves.
 */
data class ElectricArc(val startX: Float, val startY: Float, val endX: Float, val endY: Float, val alpha: Float, val color: Color)

/** A band [width] high at [y], shifted sideways by [offset]. */
data class GlitchEffect(val y: Float, val width: Float, val offset: Float, val alpha: Float, val color: Color)

/**
 * The Neon Tokyo palette; arcs and bands are drawn in whatever colour each one carries.
 */
internal val neonColors = listOf(Color(0xFFFF1493), Color(0xFF00FFFF), Color(0xFFFFFF00), Color(0xFF9D00FF))
