/*
 * Handles a tap on the aurora canvas. It records the touch point, gives a short vibration and adds
 * a burst of particles at the tap to the shared particle list.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.random.Random

internal class AuroraTouchHandler(
    private val context: Context,
    private val touchPoint: MutableState<Offset>,
    private val canvasSize: MutableState<Size>,
    private val auroraParticles: MutableState<List<AuroraParticle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        touchPoint.value = offset
        vibrate(context, 15L)
        // Particles spawn only once the canvas has a measured width, but the tap is still recorded
        // and vibrated before that.
        if (canvasSize.value.width > 0) {
            // Twenty particles start at the tap. vy falls in (-8, -2], so each moves upward, and
            // vx falls in [-4, 4).
            val newParticles = List(20) {
                AuroraParticle(
                    x = offset.x,
                    y = offset.y,
                    vx = (Random.nextFloat() - 0.5f) * 8f,
                    vy = -Random.nextFloat() * 6f - 2f,
                    size = Random.nextFloat() * 6f + 3f,
                    alpha = 1f,
                    color = listOf(
                        Color(0xFF7B68EE),
                        Color(0xFF00CED1),
                        Color(0xFFFF69B4),
                        Color(0xFF00FF7F)
                    ).random(),
                    life = Random.nextFloat() * 0.5f + 0.5f
                )
            }
            // Existing particles are kept, and assigning a new list makes the state report a
            // changed value.
            auroraParticles.value = auroraParticles.value + newParticles
        }
    }
}
