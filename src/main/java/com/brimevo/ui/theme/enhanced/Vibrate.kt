/*
 * Vibrates once for ms milliseconds and returns quietly when there is no vibrator service or
 * hardware. API 26 and up use a one-shot VibrationEffect at the default amplitude, and older
 * versions use the deprecated call.
 */
package com.brimevo.ui.theme.enhanced

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration of [ms] milliseconds: the backgrounds' feedback to a touch. */
fun vibrate(context: Context, ms: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(ms)
    }
}

/**
 * The JVM name keeps this extension from clashing with the top-level vibrate(Context, Long), which
 * has the same static signature.
 */
@JvmName("vibrateThis")
fun Context.vibrate(ms: Long) = vibrate(this, ms)
