package com.brimevo.ui.theme.enhanced

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

@Composable
internal fun <T> listState(): MutableState<List<T>> = remember { mutableStateOf(emptyList()) }

@Composable
internal fun floatState(): MutableFloatState = remember { mutableFloatStateOf(0f) }

/** Replaces each particle by [next] of it; those it turns into null (the dead ones) are dropped. */
internal inline fun <T> MutableState<List<T>>.advance(next: (T) -> T?) {
    if (value.isNotEmpty()) value = value.mapNotNull(next)
}

internal fun live(vararg lists: MutableState<out List<*>>) = lists.any { it.value.isNotEmpty() }

internal fun DrawScope.dot(color: Color, alpha: Float, radius: Float, x: Float, y: Float) =
    drawCircle(color, radius, Offset(x, y), alpha.coerceIn(0f, 1f))

internal fun DrawScope.ring(color: Color, alpha: Float, radius: Float, x: Float, y: Float, width: Float = 3f) =
    drawCircle(color, radius, Offset(x, y), alpha.coerceIn(0f, 1f), Stroke(width))

/** A petal: an oval twice as long as wide, turned by [degrees] about its centre. */
internal fun DrawScope.petal(color: Color, alpha: Float, size: Float, x: Float, y: Float, degrees: Float) =
    rotate(degrees, Offset(x, y)) {
        drawOval(color, Offset(x - size, y - size / 2), Size(size * 2, size), alpha.coerceIn(0f, 1f))
    }

/** Registers [listener] for the accelerometer (if any); returns the manager to unregister it from. */
internal fun Context.listenToTilt(listener: SensorEventListener): SensorManager =
    (getSystemService(Context.SENSOR_SERVICE) as SensorManager).also { manager ->
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?.let { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME) }
    }
