package com.brimevo.ui.theme.enhanced

/** Kinds of touch feedback, each with its vibration length in milliseconds. */
enum class HapticType(val ms: Long) {
    SELECTION(8), LIGHT_TAP(10), IMPACT_LIGHT(15), SOFT_LANDING(20), SPARKLE(25), IMPACT_HEAVY(40)
}
