package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.math.sin

/** Midnight: a moon in a dark sky; a tap flashes a burst and leaves twinkling stars. */
@Composable
internal fun MidnightBackground(
    touchBursts: MutableState<List<StarBurst>> = listState(),
    stars: MutableState<List<MidnightStar>> = listState(),
    content: @Composable () -> Unit,
) = ParticleBackground(
    EnhancedTheme.MIDNIGHT.colors,
    { c, size, wake -> MidnightBackgroundTouchHandler(HapticFeedbackManager(c), wake, touchBursts, size, stars) },
    alive = { live(touchBursts, stars) },
    step = { dt ->
        touchBursts.advance { b -> b.copy(radius = b.radius + 100 * dt, alpha = b.alpha - dt * 1.2f).takeIf { it.alpha > 0f } }
        stars.advance { s -> s.copy(angle = s.angle + s.speed * dt * 60, alpha = s.alpha - dt * 0.4f).takeIf { it.alpha > 0f } }
    },
    draw = {
        dot(Color(0xFFFFF8E1), 0.9f, 36f, size.width * 0.8f, size.height * 0.12f)
        touchBursts.value.forEach { ring(Color.White, it.alpha, it.radius, it.x, it.y) }
        stars.value.forEach { dot(it.color, it.alpha * (0.6f + 0.4f * sin(it.angle)), it.size, it.x, it.y) }
    },
    content = content,
)

data class StarBurst(val x: Float, val y: Float, val radius: Float, val alpha: Float)

/** A star twinkling with [angle], which advances by [speed] a frame; [type] 2 marks one a tap added. */
data class MidnightStar(val x: Float, val y: Float, val size: Float, val alpha: Float, val angle: Float, val speed: Float, val type: Int, val color: Color)

internal val midnightStarColors = listOf(Color.White, Color(0xFFBBDEFB), Color(0xFFFFF9C4))
