package com.brimevo.ui.theme.enhanced

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The chosen theme as Compose state, kept in the app's preferences across restarts. */
class ThemeChoice(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var theme by mutableStateOf(
        EnhancedTheme.entries.firstOrNull { it.name == prefs.getString(KEY, null) } ?: EnhancedTheme.PLAIN
    )
        private set

    fun choose(newTheme: EnhancedTheme) {
        theme = newTheme
        prefs.edit().putString(KEY, newTheme.name).apply()
    }

    private companion object { const val KEY = "enhanced_theme" }
}

/** The choice EnhancedThemeWrapper applies, for the theme settings screen to change. */
val LocalThemeChoice = staticCompositionLocalOf<ThemeChoice> { error("outside EnhancedThemeWrapper") }
