/*
 * Lists every theme the enhanced theme enum declares. Each row has a radio mark for the current
 * choice and a round gradient swatch of its colours. The current choice and the way to change it
 * come from LocalThemeChoice, so a tap hands the theme to that holder.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.theme.enhanced.EnhancedTheme
import com.brimevo.ui.theme.enhanced.LocalThemeChoice

/** Lists the themes with a swatch of each background; a tap chooses one, applied at once and kept. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeSettingsScreen(onNavigateBack: () -> Unit) {
    // Supplies both the current theme, compared by each radio button, and choose, which each row
    // calls.
    val choice = LocalThemeChoice.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Strings.themeTitle) },
                navigationIcon = { TopBarBackButton(onNavigateBack)() },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Themes appear in the enum's declaration order.
            items(EnhancedTheme.entries) { theme ->
                ListItem(
                    headlineContent = { Text(theme.label) },
                    modifier = Modifier.clickable { choice.choose(theme) },
                    leadingContent = { RadioButton(selected = choice.theme == theme, onClick = null) },
                    trailingContent = {
                        Box(Modifier.size(32.dp).background(Brush.verticalGradient(theme.colors), CircleShape))
                    },
                )
            }
        }
    }
}
