/*
 * Reacts to a tap on the ocean canvas by calling vibrate(20) and the interaction callback,
 * appending a ripple at the tap point and lowering the velocity of nearby wave points by an amount
 * that fades with distance. Once the canvas has a positive width, it also adds a splash of
 * bubbles. Each state list is replaced with a new list rather than edited in place.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.abs
import kotlin.random.Random

/** Ripple + wave plus a splash of bubbles on tap. */
internal class OceanTapHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val ripples: MutableState<List<OceanRipple>>,
    private val wavePoints: MutableState<List<WavePoint>>,
    private val canvasSize: MutableState<Size>,
    private val bubbles: MutableState<List<Bubble>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        context.vibrate(20)
        onInteraction()
        ripples.value = ripples.value + OceanRipple(offset.x, offset.y, 0f, 0.9f)

        wavePoints.value = wavePoints.value.map { point ->
            val dist = abs(point.x - offset.x)
            if (dist < 120f) {
                // The impulse falls linearly from 15 at the tap column to 0 at 120 px, so a point
                // 60 px away loses 7.5 from its velocity.
                point.copy(velocity = point.velocity - (120f - dist) / 120f * 15f)
            } else {
                point
            }
        }

        // The ripple and wave changes above apply even before layout, while bubbles need a
        // positive width. A NaN width also fails this check.
        if (!(canvasSize.value.width > 0f)) return
        // Eight bubbles spread up to 30 px to either side of the tap, each with vy from -6 to -2,
        // radius 4 to 16 and a random wobble phase.
        bubbles.value = bubbles.value + List(8) {
            Bubble(
                x = offset.x + (Random.nextFloat() - 0.5f) * 60f,
                y = offset.y,
                vx = (Random.nextFloat() - 0.5f) * 2f,
                vy = -Random.nextFloat() * 4f - 2f,
                radius = Random.nextFloat() * 12f + 4f,
                wobble = Random.nextFloat() * PI.toFloat() * 2f,
                alpha = 0.8f
            )
        }
    }
}
