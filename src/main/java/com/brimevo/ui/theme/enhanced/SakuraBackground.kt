/*
 * Runs the sakura theme. A tap handler fills petals, while a listener registered for the
 * accelerometer works on gravityX, gravityY, shake and fallingPetals. Each step scales per-frame
 * constants by f = dt·60, so at 60 fps f is 1. Burst petals sway with sin(phase), lose 4% of their
 * velocity per frame, gain 0.1 px of downward speed per frame and fade 0.3 a second. Falling
 * petals sink 1.5 px a frame plus the tilt and are dropped 20 px below the canvas. canvasSize is
 * shared by the listener, the falling-petal cull and ParticleBackground.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlin.jvm.internal.Ref
import kotlin.math.sin
import kotlin.random.Random

/**
 * Draw picks from these by variant % 5, so variant 7 takes the third colour.
 */
private val sakuraColors = listOf(Color(0xFFFFB7C5), Color(0xFFFFC0CB), Color(0xFFF8BBD0), Color(0xFFF48FB1), Color(0xFFFFE4E1))

/** Sakura: a tap scatters the petals near it and bursts out new ones; the tilt is their gravity; a shake drops petals. */
@Composable
internal fun SakuraBackground(
    petals: MutableState<List<SakuraPetal>> = listState(),
    fallingPetals: MutableState<List<FallingPetal>> = listState(),
    gravityX: MutableFloatState = floatState(),
    gravityY: MutableFloatState = floatState(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Starts at Size.Zero and is handed to ParticleBackground and the listener, so all three users
    // see the same canvas size.
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    // Remembered, so the value survives recomposition; only SakuraShakeListener works with it.
    val shake = floatState()
    // Keyed on Unit, so the listener is registered once while this composable stays in
    // composition, and the returned disposable unregisters it when the composable leaves.
    DisposableEffect(Unit) {
        // Each listener gets fresh Ref holders of its own along with the shared gravity, shake,
        // size and falling-petal states.
        val listener = SakuraShakeListener(
            Ref.LongRef(), Ref.FloatRef(), Ref.FloatRef(), Ref.FloatRef(), context, gravityX, gravityY, shake, canvasSize, fallingPetals,
        )
        // listenToTilt registers the listener only if an accelerometer exists, but it still
        // returns the manager, so the disposable always has something to unregister from.
        SakuraSensorDisposable(context.listenToTilt(listener), listener)
    }
    ParticleBackground(
        EnhancedTheme.SAKURA.colors, { c, size, wake -> SakuraTapHandler(c, wake, size, petals) },
        alive = { live(petals, fallingPetals) },
        step = { dt ->
            val f = dt * 60
            val gx = gravityX.floatValue
            val gy = gravityY.floatValue
            petals.advance { p ->
                p.copy(
                    x = p.x + (p.vx + sin(p.phase) + gx * 0.1f) * f, y = p.y + (p.vy + gy * 0.1f) * f,
                    vx = p.vx * (1 - 0.04f * f), vy = p.vy * (1 - 0.04f * f) + 0.1f * f,
                    rotation = p.rotation + p.rotationSpeed * f, phase = p.phase + 0.05f * f, alpha = p.alpha - dt * 0.3f,
                ).takeIf { it.alpha > 0f }
            }
            fallingPetals.advance { p ->
                p.copy(x = p.x + gx * 0.3f * f, y = p.y + (1.5f + gy * 0.2f) * f, rotation = p.rotation + 2 * f, alpha = p.alpha - dt * 0.1f)
                    .takeIf { it.alpha > 0f && it.y < canvasSize.value.height + 20f }
            }
        },
        draw = {
            petals.value.forEach { petal(sakuraColors[it.variant % 5], it.alpha, it.size * (0.6f + 0.4f * it.depth), it.x, it.y, it.rotation) }
            fallingPetals.value.forEach { petal(sakuraColors[0], it.alpha, it.size, it.x, it.y, it.rotation) }
        },
        content = content,
        canvasSize = canvasSize,
    )
}

/** A petal of a tap burst; [variant] picks its pink, [depth] (0..1) how near and large it looks. */
data class SakuraPetal(
    val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val rotation: Float,
    val rotationSpeed: Float, val phase: Float, val variant: Int, val alpha: Float, val depth: Float,
)

/** A petal shaken off the tree, falling with the tilt's gravity. */
data class FallingPetal(val x: Float, val y: Float, val size: Float, val rotation: Float, val alpha: Float)

/** A new falling petal just above the top edge of a canvas of [size]. */
internal fun createTreePetal(size: Size) =
    FallingPetal(Random.nextFloat() * size.width, -20f, 8f + Random.nextFloat() * 10f, Random.nextFloat() * 360f, 1f)
