package com.brimevo.ui.theme.enhanced

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

/**
 * The app's theme: the Material colours (light or dark) of the chosen theme, with its animated
 * background drawn behind [content]. Under a background the scheme's background is transparent and
 * its surface translucent, so the screens' scaffolds let it show through. The plain theme follows
 * the system's dark mode and draws nothing behind.
 */
@Composable
fun EnhancedThemeWrapper(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val choice = remember { ThemeChoice(context) }
    val theme = choice.theme
    val plain = theme == EnhancedTheme.PLAIN
    val dark = if (plain) isSystemInDarkTheme() else theme.dark
    val base = if (dark) darkColorScheme() else lightColorScheme()
    val scheme = if (plain) base else base.copy(
        primary = theme.primary, background = Color.Transparent, surface = base.surface.copy(alpha = 0.75f)
    )
    // Moved rather than recreated when the background changes, so the screens keep their state.
    val current by rememberUpdatedState(content)
    val screens = remember { movableContentOf { current() } }
    CompositionLocalProvider(LocalThemeChoice provides choice) {
        MaterialTheme(colorScheme = scheme) {
            if (plain) screens() else Box(Modifier.testTag("background_${theme.name}")) { ThemeBackground(theme, screens) }
        }
    }
}

@Composable
private fun ThemeBackground(theme: EnhancedTheme, content: @Composable () -> Unit) = when (theme) {
    EnhancedTheme.PLAIN -> content()
    EnhancedTheme.AURORA -> AuroraBackground(content = content)
    EnhancedTheme.CYBERPUNK -> CyberpunkBackground(content = content)
    EnhancedTheme.EMERALD -> EmeraldBackground(content = content)
    EnhancedTheme.FOREST -> ForestBackground(content = content)
    EnhancedTheme.FROST -> FrostBackground(content = content)
    EnhancedTheme.GALAXY -> GalaxyBackground(content = content)
    EnhancedTheme.LAVENDER -> LavenderBackground(content = content)
    EnhancedTheme.MIDNIGHT -> MidnightBackground(content = content)
    EnhancedTheme.MINIMAL -> MinimalBackground(content = content)
    EnhancedTheme.NEON_TOKYO -> NeonTokyoBackground(content = content)
    EnhancedTheme.OCEAN -> OceanBackground(content = content)
    EnhancedTheme.ROSE_GOLD -> RoseGoldBackground(content = content)
    EnhancedTheme.SAKURA -> SakuraBackground(content = content)
    EnhancedTheme.SUNSET -> SunsetBackground(content = content)
    EnhancedTheme.VOLCANO -> VolcanoBackground(content = content)
}
