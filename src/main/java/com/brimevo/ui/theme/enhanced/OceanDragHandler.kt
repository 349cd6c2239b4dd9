/*
 * For each drag event, every wave point within 60 px horizontally of the finger gets 0.15 times
 * the vertical drag delta added to its velocity, and the list is replaced with a new one.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** Drag gesture: nudges nearby wave crests up/down based on finger delta. */
internal class OceanDragHandler(
    private val wavePoints: MutableState<List<WavePoint>>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val x = change.position.x
        wavePoints.value = wavePoints.value.map { point ->
            val dist = kotlin.math.abs(point.x - x)
            // Example: dragging 20 px down adds 3 to velocity, while a point exactly 60 px away is
            // left unchanged.
            if (dist < 60f) point.copy(velocity = point.velocity + offset.y * 0.15f)
            else point
        }
    }
}
