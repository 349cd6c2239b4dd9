/*
 * Handles a tap on the galaxy canvas by vibrating and notifying the caller. Once the canvas has a
 * width, it adds a ring of stars around the tap and one shooting star starting from it, and both
 * lists keep their earlier entries.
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

internal class GalaxyTouchHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val canvasSize: MutableState<Size>,
    private val touchStars: MutableState<List<TouchStar>>,
    private val shootingStars: MutableState<List<GalaxyShootingStar>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        vibrate(context, 15L)
        onInteraction()
        if (canvasSize.value.width > 0) {
            // Twelve stars go on a ring 20 to 70 from the tap in random directions. For example,
            // angle 0 with distance 30 puts a star 30 to the right of the tap.
            val starBurst = List(12) {
                val angle = Random.nextFloat() * 2f * PI.toFloat()
                val dist = Random.nextFloat() * 50 + 20
                TouchStar(
                    x = offset.x + cos(angle) * dist,
                    y = offset.y + sin(angle) * dist,
                    size = Random.nextFloat() * 8 + 4,
                    alpha = 1f,
                    color = listOf(
                        Color(0xFFFFD700), Color(0xFF87CEEB),
                        Color(0xFFDDA0DD), Color.White
                    ).random()
                )
            }
            touchStars.value = touchStars.value + starBurst

            // Each tap adds one shooting star. vx and vy are both positive, so it travels right
            // and down in canvas coordinates.
            shootingStars.value = shootingStars.value + GalaxyShootingStar(
                x = offset.x, y = offset.y,
                vx = Random.nextFloat() * 15 + 8,
                vy = Random.nextFloat() * 10 + 3,
                length = Random.nextFloat() * 80 + 50,
                alpha = 1f,
                color = Color.White
            )
        }
    }
}
