/*
 * Handles a tap on the frost canvas by vibrating and notifying the caller. It places a single
 * touch frost at the tap and, once the canvas has a width, adds one ice crystal there.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.random.Random

internal class FrostTouchHandler(
    private val context: Context,
    private val onInteraction: () -> Unit,
    private val touchFrost: MutableState<TouchFrost?>,
    private val canvasSize: MutableState<Size>,
    private val iceCrystals: MutableState<List<IceCrystal>>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        vibrate(context, 20L)
        onInteraction()
        // This replaces any earlier touch frost, and it is set even before the canvas is measured.
        touchFrost.value = TouchFrost(offset.x, offset.y, 0f, 200f, 1f)
        if (canvasSize.value.width > 0) {
            // Crystal length falls in [50, 120) and rotation in [-15, 15). The branch count is 5
            // to 8, since nextInt excludes its upper bound.
            iceCrystals.value = iceCrystals.value + IceCrystal(
                x = offset.x,
                y = offset.y,
                angle = 0f,
                length = Random.nextFloat() * 70 + 50,
                rotation = Random.nextFloat() * 30 - 15,
                branches = Random.nextInt(5, 9)
            )
        }
    }
}
