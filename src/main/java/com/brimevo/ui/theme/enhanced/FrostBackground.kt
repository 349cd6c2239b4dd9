/*
 * Builds the Frost background, which shifts a white halo with a tilt sensor and gives each tap to
 * FrostTouchHandler. Each second, a spreading frost grows by 250 px and ice crystals shorten by 30
 * px. The halo has a radius of half the canvas's smaller side and shifts 30 px for each unit of
 * tiltX.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext

/** Frost: a pale halo that slides with the tilt; a tap spreads frost and grows a melting ice crystal. */
@Composable
internal fun FrostBackground(
    iceCrystals: MutableState<List<IceCrystal>> = listState(),
    tiltX: MutableFloatState = floatState(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Holds at most one spreading frost, and is null when there is none. alive checks it as well
    // as the crystal list, so the frame loop idles only when both are empty.
    val touchFrost = remember { mutableStateOf<TouchFrost?>(null) }
    // The Unit key registers the tilt listener once for as long as this background is composed.
    DisposableEffect(Unit) {
        val listener = FrostSensorListener(tiltX)
        // listenToTilt returns the manager the listener must later be removed from.
        val manager = context.listenToTilt(listener)
        // Removes the listener when the background leaves composition, so the tilt sensor stops
        // reporting to it.
        onDispose { manager.unregisterListener(listener) }
    }
    // The halo is not in alive: draw reads tiltX, and that state change alone redraws the canvas
    // while the frame loop idles.
    ParticleBackground(
        EnhancedTheme.FROST.colors, { c, size, wake -> FrostTouchHandler(c, wake, touchFrost, size, iceCrystals) },
        alive = { touchFrost.value != null || live(iceCrystals) },
        step = { dt ->
            touchFrost.value = touchFrost.value?.let { f ->
                val radius = f.radius + 250 * dt
                // Alpha falls linearly with the radius. For example, with a maxRadius of 500, the
                // radius is 250 after 1 s, giving alpha 0.5. The frost is cleared once the radius
                // reaches 500, so it is never drawn at alpha 0 or below.
                f.copy(radius = radius, alpha = 1 - radius / f.maxRadius).takeIf { radius < f.maxRadius }
            }
            iceCrystals.advance { c -> c.copy(angle = c.angle + c.rotation * dt, length = c.length - 30 * dt).takeIf { it.length > 0f } }
        },
        draw = {
            dot(Color.White, 0.35f, size.minDimension / 2, center.x + tiltX.floatValue * 30f, center.y)
            touchFrost.value?.let { ring(Color.White, it.alpha, it.radius, it.x, it.y, 6f) }
            iceCrystals.value.forEach { c ->
                for (b in 0 until c.branches) rotate(c.angle + b * 360f / c.branches, Offset(c.x, c.y)) {
                    // Each arm is a line from the centre out to length, turned by angle + b × 360
                    // / branches. Six branches, for example, sit at 0, 60, 120, 180, 240 and 300
                    // degrees past angle.
                    drawLine(Color(0xFF81D4FA), Offset(c.x, c.y), Offset(c.x + c.length, c.y), 3f)
                }
            }
        },
        content = content,
    )
}

/** Frost spreading from a tap until its [radius] reaches [maxRadius]. */
data class TouchFrost(val x: Float, val y: Float, val radius: Float, val maxRadius: Float, val alpha: Float)

/** A star of ice with [branches] arms, turning by [rotation] degrees a second as it melts (shortens). */
data class IceCrystal(val x: Float, val y: Float, val angle: Float, val length: Float, val rotation: Float, val branches: Int)
