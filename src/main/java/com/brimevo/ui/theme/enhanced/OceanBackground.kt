package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import kotlin.math.abs
import kotlin.math.sin

/**
 * Ocean: a water line that tilts with the device and drifts with the water's velocity; a tap
 * ripples, pushes the nearby water down and lets bubbles rise; a drag lifts or sinks the water.
 */
@Composable
internal fun OceanBackground(
    ripples: MutableState<List<OceanRipple>> = listState(),
    wavePoints: MutableState<List<WavePoint>> = listState(),
    bubbles: MutableState<List<Bubble>> = listState(),
    tiltX: MutableFloatState = floatState(),
    tiltY: MutableFloatState = floatState(),
    waterVelocity: MutableFloatState = floatState(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    val width = canvasSize.value.width
    LaunchedEffect(width) { if (width > 0f) wavePoints.value = List(41) { WavePoint(width * it / 40, 0f) } }
    DisposableEffect(Unit) {
        val listener = OceanSensorListener(tiltX, tiltY, waterVelocity)
        OceanSensorDisposable(context.listenToTilt(listener), listener)
    }
    ParticleBackground(
        EnhancedTheme.OCEAN.colors, { c, size, wake -> OceanTapHandler(c, wake, ripples, wavePoints, size, bubbles) },
        alive = { live(ripples, bubbles) || wavePoints.value.any { it.velocity != 0f } },
        step = { dt ->
            ripples.advance { r -> r.copy(radius = r.radius + 100 * dt, alpha = r.alpha - dt * 0.7f).takeIf { it.alpha > 0f } }
            bubbles.advance { b ->
                b.copy(x = b.x + (b.vx + sin(b.wobble)) * dt * 60, y = b.y + b.vy * dt * 60, wobble = b.wobble + dt * 6, alpha = b.alpha - dt * 0.3f)
                    .takeIf { it.alpha > 0f && it.y > -it.radius }
            }
            // A push dies down by a tenth a frame and stops once it is too small to see.
            wavePoints.advance { p -> p.copy(velocity = (p.velocity * (1 - 6 * dt)).takeIf { abs(it) > 0.05f } ?: 0f) }
        },
        draw = {
            val level = size.height * 0.3f + tiltY.floatValue * 20f
            val water = Path().apply {
                moveTo(0f, size.height)
                wavePoints.value.forEach { p ->
                    lineTo(p.x, level + p.velocity * 4 + tiltX.floatValue * (p.x - center.x) * 0.2f + sin(p.x / 60 + waterVelocity.floatValue * 50) * 6)
                }
                lineTo(size.width, size.height)
            }
            drawPath(water, Color(0xFF29B6F6), alpha = 0.25f)
            ripples.value.forEach { ring(Color.White, it.alpha, it.radius, it.x, it.y) }
            bubbles.value.forEach { ring(Color(0xFFB3E5FC), it.alpha, it.radius, it.x, it.y, 2f) }
        },
        content = content,
        canvasSize = canvasSize,
        dragHandler = remember { OceanDragHandler(wavePoints) },
    )
}

data class OceanRipple(val x: Float, val y: Float, val radius: Float, val alpha: Float)

/** A point of the water line at [x]; its [velocity] sinks (positive) or lifts it, and dies down. */
data class WavePoint(val x: Float, val velocity: Float)

/** A bubble rising at (vx, vy) px a frame, swaying with [wobble]. */
data class Bubble(val x: Float, val y: Float, val vx: Float, val vy: Float, val radius: Float, val wobble: Float, val alpha: Float)
