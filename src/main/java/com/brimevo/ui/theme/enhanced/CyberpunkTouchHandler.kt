/*
 * Handles a tap on the cyberpunk canvas by vibrating and notifying the caller through
 * onInteraction. Once the canvas has a width, it swaps in a fresh set of glitch lines near the tap
 * and adds holographic particles flying outward from it.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class CyberpunkTouchHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val canvasSize: MutableState<Size>,
    private val glitchLines: MutableState<List<GlitchLine>>,
    private val holoParticles: MutableState<List<HoloParticle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        vibrate(context, 25L)
        onInteraction()
        if (canvasSize.value.width > 0) {
            // Massive glitch burst — lines spawn at touch point, replacing the current ones
            val newGlitches = List(15) {
                // Each line's y lands within 75 above or below the tap. Its height falls in [5,
                // 25), its horizontal shift in [-30, 30) and its life in [3, 15).
                GlitchLine(
                    y = offset.y + (Random.nextFloat() - 0.5f) * 150,
                    height = Random.nextFloat() * 20 + 5,
                    offset = (Random.nextFloat() - 0.5f) * 60,
                    life = Random.nextFloat() * 12 + 3
                )
            }
            glitchLines.value = newGlitches

            // Holographic burst from touch point
            val newHolo = List(20) {
                // A uniform angle with speed in [3, 11) scatters particles in every direction. For
                // example, angle π/2 with speed 5 gives vx near 0 and vy of 5.
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                val speed = Random.nextFloat() * 8 + 3
                HoloParticle(
                    x = offset.x,
                    y = offset.y,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed,
                    size = Random.nextFloat() * 6 + 2,
                    alpha = 1f,
                    color = listOf(
                        Color(0xFF00FFFF),
                        Color(0xFFFF00FF),
                        Color(0xFFFFFF00)
                    ).random()
                )
            }
            // Unlike the glitch lines, holographic particles pile up on top of those still
            // present.
            holoParticles.value = holoParticles.value + newHolo
        }
    }
}
