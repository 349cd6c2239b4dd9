package com.brimevo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.brimevo.ui.theme.enhanced.EnhancedThemeWrapper

/**
 * Content lambda used in onCreate: re-runs the launched effect whenever the flag
 * changes and renders the screen inside the enhanced theme wrapper.
 */
internal class MainActivityOnCreateContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke(isDark: Boolean) {
        // A change of isDark cancels the running block before restarting it; recompositions with
        // the same value leave it running.
        LaunchedEffect(isDark) {
            applySystemBarAppearance(activity, isDark)
        }
        EnhancedThemeWrapper {
            AppNavHost(activity)
        }
    }
}
