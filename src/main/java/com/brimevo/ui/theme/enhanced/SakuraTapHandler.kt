/*
 * Handles a tap in the sakura scene by calling vibrate and the interaction callback. Once the
 * canvas has a positive width, it first pushes existing petals within 180 px radially away from
 * the tap and then appends 15 new petals bursting from the tap point. Because scattering runs
 * before the burst, the new petals are never pushed by this same tap.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.random.Random

/** Burst of petals + scatter reaction around the tap. */
internal class SakuraTapHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val canvasSize: MutableState<Size>,
    private val petals: MutableState<List<SakuraPetal>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        context.vibrate(25)
        onInteraction()

        if (!(canvasSize.value.width > 0f)) return

        // Scatter existing petals away from tap
        petals.value = petals.value.map { p ->
            val dx = p.x - offset.x
            val dy = p.y - offset.y
            val dist = kotlin.math.sqrt(dx * dx + dy * dy)
            if (dist < 180f) {
                // The force fades linearly from 18 at the tap to 0 at 180 px. Example: a petal 90
                // px away gets 9 along the line from the tap to the petal, plus an extra -5 on vy
                // and a random spin change within ±7.5.
                val force = (180f - dist) / 180f * 18f
                val angle = kotlin.math.atan2(dy, dx)
                p.copy(
                    vx = p.vx + kotlin.math.cos(angle) * force,
                    vy = p.vy + kotlin.math.sin(angle) * force - 5f,
                    rotationSpeed = p.rotationSpeed + (Random.nextFloat() - 0.5f) * 15f
                )
            } else {
                p
            }
        }

        // Burst of new petals
        petals.value = petals.value + List(15) {
            // The new petals fly in any direction at a speed of 5 to 15, with an extra -8 on vy.
            // Their size runs from 8 to 22, variant from 0 to 4 and depth from 0 to 1.
            val angle = Random.nextFloat() * PI.toFloat() * 2f
            val speed = Random.nextFloat() * 10f + 5f
            SakuraPetal(
                x = offset.x,
                y = offset.y,
                vx = kotlin.math.cos(angle) * speed,
                vy = kotlin.math.sin(angle) * speed - 8f,
                size = Random.nextFloat() * 14f + 8f,
                rotation = Random.nextFloat() * 360f,
                rotationSpeed = (Random.nextFloat() - 0.5f) * 12f,
                phase = Random.nextFloat() * PI.toFloat() * 2f,
                variant = Random.nextInt(5),
                alpha = 1f,
                depth = Random.nextFloat()
            )
        }
    }
}
