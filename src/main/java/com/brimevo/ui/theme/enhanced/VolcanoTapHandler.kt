/*
 * Handles a tap in the volcano scene by calling vibrate and the interaction callback. If the
 * canvas has a positive width, it appends 30 sparks and 15 fire particles at the tap point. Sparks
 * fan out over a half circle with a random speed, a size from 3 to 11 and one of four colors. Fire
 * particles start from a 40 px wide strip and take one of three colors. Both lists are replaced
 * rather than edited in place.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.random.Random

/** Volcano tap: upward spark burst + small fire puffs at the tap point. */
internal class VolcanoTapHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val canvasSize: MutableState<Size>,
    private val sparks: MutableState<List<Spark>>,
    private val fireParticles: MutableState<List<FireParticle>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        context.vibrate(40)
        onInteraction()

        // Vibration and the callback still fire before layout, and only particle spawning needs a
        // positive width. A NaN width also returns here.
        if (!(canvasSize.value.width > 0f)) return

        sparks.value = sparks.value + List(30) {
            // Angle spans -π to 0 (upward), and speed runs 8 to 23. vy gets an extra -5.
            val angle = Random.nextFloat() * PI.toFloat() - PI.toFloat()
            val speed = Random.nextFloat() * 15f + 8f
            Spark(
                x = offset.x,
                y = offset.y,
                vx = kotlin.math.cos(angle) * speed,
                vy = kotlin.math.sin(angle) * speed - 5f,
                size = Random.nextFloat() * 8f + 3f,
                alpha = 1f,
                color = listOf(
                    Color(0xFFFF6B35),
                    Color(0xFFFFD700),
                    Color(0xFFFF4500),
                    Color(0xFFFF8C00)
                ).random()
            )
        }

        // Fire particles get vy from -15 to -5, vx within ±3 and a size from 6 to 18.
        fireParticles.value = fireParticles.value + List(15) {
            FireParticle(
                x = offset.x + (Random.nextFloat() - 0.5f) * 40f, y = offset.y,
                vx = (Random.nextFloat() - 0.5f) * 6f,
                vy = -Random.nextFloat() * 10f - 5f,
                size = Random.nextFloat() * 12f + 6f,
                alpha = 1f,
                color = listOf(Color(0xFFFF6B35), Color(0xFFFFD700), Color(0xFFFF4500)).random()
            )
        }
    }
}
