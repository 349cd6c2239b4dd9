/*
 * Builds the Lavender background, which gives each tap to LavenderEnhancedBackgroundTouchHandler
 * with the attraction slot and the petal list. Each petal turns and fades by 0.35 alpha a second,
 * so alpha 1 lasts about 2.9 s.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** Lavender: a tap becomes the point that the petals it scatters are drawn back to. */
@Composable
internal fun LavenderBackground(
    petals: MutableState<List<LavenderPetalData>> = listState(),
    content: @Composable () -> Unit,
) {
    // The point petals are pulled toward, or null for none. Each step adds (point − petal) × dt to
    // a petal's velocity, so a petal 100 px left of the point gains 100 px/s of rightward speed
    // each second. Nothing damps this, so petals swing around the point until they fade. With no
    // point, a petal keeps its velocity.
    val attraction = remember { mutableStateOf<Offset?>(null) }
    // Once the last petal is gone, step clears the point, so a faint white marker is drawn only
    // while petals remain.
    ParticleBackground(
        EnhancedTheme.LAVENDER.colors,
        { c, size, wake -> LavenderEnhancedBackgroundTouchHandler(HapticFeedbackManager(c), wake, attraction, size, petals) },
        alive = { live(petals) },
        step = { dt ->
            val a = attraction.value
            petals.advance { p ->
                p.copy(
                    x = p.x + p.vx * dt, y = p.y + p.vy * dt,
                    vx = p.vx + ((a?.x ?: p.x) - p.x) * dt, vy = p.vy + ((a?.y ?: p.y) - p.y) * dt,
                    rotationAngle = p.rotationAngle + p.rotationSpeed * dt, alpha = p.alpha - dt * 0.35f,
                ).takeIf { it.alpha > 0f }
            }
            if (petals.value.isEmpty()) attraction.value = null
        },
        draw = {
            attraction.value?.let { dot(Color.White, 0.3f, 30f, it.x, it.y) }
            petals.value.forEach { petal(it.color, it.alpha, it.size, it.x, it.y, it.rotationAngle) }
        },
        content = content,
    )
}

/** A petal flying at (vx, vy) px a second, turning by [rotationSpeed] degrees a second. */
data class LavenderPetalData(
    val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float,
    val rotationAngle: Float, val rotationSpeed: Float, val alpha: Float, val color: Color,
)

/**
 * The Lavender petal palette; each petal is drawn in whatever colour it carries.
 */
internal val lavenderPetalColors = listOf(Color(0xFFB39DDB), Color(0xFF9575CD), Color(0xFFCE93D8), Color(0xFFE1BEE7))
