package com.brimevo.ui.theme.enhanced

import android.content.Context

/** Touch feedback of the backgrounds that name a kind of touch rather than a length. */
class HapticFeedbackManager(private val context: Context) {
    /** Vibrates for [type]'s length scaled by [intensity] (0..1). */
    fun performHaptic(type: HapticType, intensity: Float = 1f) =
        vibrate(context, (type.ms * intensity).toLong().coerceAtLeast(1L))
}
