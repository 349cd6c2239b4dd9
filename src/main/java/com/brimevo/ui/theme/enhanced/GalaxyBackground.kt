/*
 * Builds the Galaxy background, which draws a fixed star field offset by two parallax values that
 * a tilt listener writes. Each tap goes to GalaxyTouchHandler with both lists. Touch stars fade by
 * 0.8 alpha a second, so alpha 1 lasts 1.25 s. Shooting stars move (vx, vy) px every 60th of a
 * second while fading at the same rate.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlin.math.hypot
import kotlin.random.Random

/** Galaxy: a star field that shifts with the tilt; a tap adds a ring of stars and a shooting star. */
@Composable
internal fun GalaxyBackground(
    touchStars: MutableState<List<TouchStar>> = listState(),
    shootingStars: MutableState<List<GalaxyShootingStar>> = listState(),
    parallaxX: MutableFloatState = floatState(),
    parallaxY: MutableFloatState = floatState(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Sixty star positions stored as fractions 0..1 of the canvas, remembered so the layout stays
    // the same across recompositions. draw scales them to the current size, so (0.5, 0.25) on a
    // 1000 × 2000 canvas lands at (500, 500) before parallax.
    val field = remember { List(60) { Offset(Random.nextFloat(), Random.nextFloat()) } }
    DisposableEffect(Unit) {
        val listener = GalaxySensorListener(parallaxX, parallaxY)
        // This is the DisposableEffect's result, so it is what runs when the background leaves
        // composition.
        GalaxySensorDisposable(context.listenToTilt(listener), listener)
    }
    // Parallax is not in alive: draw reads the two float states, and a change to either redraws
    // the canvas even while the frame loop idles.
    ParticleBackground(
        EnhancedTheme.GALAXY.colors, { c, size, wake -> GalaxyTouchHandler(c, wake, size, touchStars, shootingStars) },
        alive = { live(touchStars, shootingStars) },
        step = { dt ->
            touchStars.advance { s -> s.copy(alpha = s.alpha - dt * 0.8f).takeIf { it.alpha > 0f } }
            shootingStars.advance { s ->
                s.copy(x = s.x + s.vx * dt * 60, y = s.y + s.vy * dt * 60, alpha = s.alpha - dt * 0.8f).takeIf { it.alpha > 0f }
            }
        },
        draw = {
            field.forEach { dot(Color.White, 0.7f, 1.5f, it.x * size.width + parallaxX.floatValue, it.y * size.height + parallaxY.floatValue) }
            touchStars.value.forEach { dot(it.color, it.alpha, it.size / 2, it.x, it.y) }
            shootingStars.value.forEach { s ->
                val k = s.length / hypot(s.vx, s.vy)
                // k scales the velocity to a tail length px long, pointing back along the
                // direction of motion. For example, vx 3, vy 4 and length 50 give a speed of 5 and
                // k of 10, so the tail ends at (x − 30, y − 40). Alpha is clamped to 0..1 for
                // drawLine.
                drawLine(s.color, Offset(s.x, s.y), Offset(s.x - s.vx * k, s.y - s.vy * k), 2f, alpha = s.alpha.coerceIn(0f, 1f))
            }
        },
        content = content,
    )
}

/**
 * A star that stays where it was put and fades; it is drawn with a radius of half its size.
 */
data class TouchStar(val x: Float, val y: Float, val size: Float, val alpha: Float, val color: Color)

/**
 * A star moving (vx, vy) px every 60th of a second, with a tail length px long.
 */
data class GalaxyShootingStar(val x: Float, val y: Float, val vx: Float, val vy: Float, val length: Float, val alpha: Float, val color: Color)
