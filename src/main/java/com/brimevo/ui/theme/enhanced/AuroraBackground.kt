package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/** Aurora: bands of light that lean with the tilt; a tap sends up a spray of sparks. */
@Composable
internal fun AuroraBackground(
    particles: MutableState<List<AuroraParticle>> = listState(),
    tiltX: MutableFloatState = floatState(),
    tiltY: MutableFloatState = floatState(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val listener = AuroraSensorListener(tiltX, tiltY)
        AuroraSensorDisposable(context.listenToTilt(listener), listener)
    }
    ParticleBackground(
        EnhancedTheme.AURORA.colors, { c, size, _ -> AuroraTouchHandler(c, mutableStateOf(Offset.Zero), size, particles) },
        alive = { live(particles) },
        step = { dt ->
            particles.advance { p ->
                p.copy(x = p.x + p.vx * dt * 60, y = p.y + p.vy * dt * 60, life = p.life - dt * 0.6f).takeIf { it.life > 0f }
            }
        },
        draw = {
            for (i in 0..2) drawRect(
                EnhancedTheme.AURORA.primary, alpha = 0.12f,
                topLeft = Offset(tiltX.floatValue * 40f * (i + 1), size.height * (0.15f + 0.12f * i) + tiltY.floatValue * 30f),
                size = Size(size.width, 50f),
            )
            particles.value.forEach { dot(it.color, it.life, it.size, it.x, it.y) }
        },
        content = content,
    )
}

/** A spark of a tap; it fades out as its [life] runs down. */
data class AuroraParticle(val x: Float, val y: Float, val vx: Float, val vy: Float, val size: Float, val alpha: Float, val color: Color, val life: Float)
