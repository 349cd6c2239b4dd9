/*
 * Draws the home create button and, while the caller's showFabMenu flag is true, a column of
 * labelled buttons above it, one per kind of app. The caller owns the flag, and each item's click
 * wrapper receives it. Web, HTML and media go through onCreateApp with their AppType, while the
 * frontend item has its own callback.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PermMedia
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.AppType

/** The home FAB; open, it lists the four kinds of app to create, each closing the menu first. */
@Composable
internal fun HomeFabMenu(
    showFabMenu: MutableState<Boolean>,
    onCreateApp: (AppType) -> Unit,
    onCreateFrontendApp: () -> Unit,
) {
    // Items are end-aligned and declared before the toggle, so they stack above it with 12 dp
    // between each.
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (showFabMenu.value) {
            FabItem(Strings.homeNewWebApp, Icons.Default.Language, CreateAppClick({ onCreateApp(AppType.WEB) }, showFabMenu))
            FabItem(Strings.homeNewHtmlApp, Icons.Default.Code, CreateHtmlAppClick({ onCreateApp(AppType.HTML) }, showFabMenu))
            FabItem(Strings.homeNewMediaApp, Icons.Default.PermMedia, CreateMediaAppClick({ onCreateApp(AppType.MEDIA) }, showFabMenu))
            FabItem(Strings.homeNewFrontendApp, Icons.Default.Widgets, CreateFrontendAppClick(onCreateFrontendApp, showFabMenu))
        }
        // Flips the flag: the first tap opens the list and the next tap closes it.
        FloatingActionButton(onClick = { showFabMenu.value = !showFabMenu.value }) {
            // The icon shows Close while open and Add while closed, and its content description is
            // the same in both states.
            Icon(if (showFabMenu.value) Icons.Default.Close else Icons.Default.Add, Strings.createApp)
        }
    }
}

@Composable
private fun FabItem(label: String, icon: ImageVector, onClick: () -> Unit) {
    // The icon has no content description because the label text beside it names the action.
    ExtendedFloatingActionButton(text = { Text(label) }, icon = { Icon(icon, null) }, onClick = onClick)
}
