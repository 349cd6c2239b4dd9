package com.brimevo.ui

import androidx.core.view.WindowCompat

/** Makes the system bars' icons dark on a light theme and light on a dark one. */
internal fun applySystemBarAppearance(activity: MainActivity, isDark: Boolean) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        isAppearanceLightStatusBars = !isDark
        isAppearanceLightNavigationBars = !isDark
    }
}
