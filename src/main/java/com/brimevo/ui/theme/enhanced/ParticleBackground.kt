package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.flow.first

/**
 * The body every animated background shares: a full-size Box that keeps its measured size in
 * [canvasSize], draws [colors] top to bottom and then [draw] behind [content], and hands the taps
 * (and [dragHandler] the drags) that the content leaves unconsumed to the theme's handler, which
 * [tapHandler] builds from the context, the canvas size and the onInteraction to call. The frame
 * loop advances the particles by [step] (seconds since the last frame) while [alive] says something
 * still moves, then idles until a touch wakes it or [alive] turns true (e.g. after a shake).
 */
@Composable
internal fun ParticleBackground(
    colors: List<Color>,
    tapHandler: (Context, MutableState<Size>, onInteraction: () -> Unit) -> (Offset) -> Unit,
    alive: () -> Boolean,
    step: (dt: Float) -> Unit,
    draw: DrawScope.() -> Unit,
    content: @Composable () -> Unit,
    canvasSize: MutableState<Size> = remember { mutableStateOf(Size.Zero) },
    dragHandler: ((PointerInputChange, Offset) -> Unit)? = null,
) {
    val awake = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val onTap = remember { tapHandler(context, canvasSize) { awake.value = true } }
    LaunchedEffect(Unit) {
        while (true) {
            snapshotFlow { awake.value || alive() }.first { it }
            awake.value = false
            var last = withFrameMillis { it }
            while (alive()) withFrameMillis { t -> step((t - last).coerceAtMost(100) / 1000f); last = t }
        }
    }
    var input = Modifier.fillMaxSize().onSizeChanged { canvasSize.value = it.toSize() }
        .pointerInput(Unit) { detectTapGestures(onTap = onTap) }
    if (dragHandler != null) input = input.pointerInput(Unit) { detectDragGestures(onDrag = dragHandler) }
    Box(input) {
        Canvas(Modifier.matchParentSize()) {
            drawRect(Brush.verticalGradient(colors))
            draw()
        }
        content()
    }
}
