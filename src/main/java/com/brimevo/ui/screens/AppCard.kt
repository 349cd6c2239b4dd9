/*
 * Draws one app in the home list as a clickable card with an icon box, the app name, a
 * type-and-category line and a ⋮ overflow menu. The menu's open flag is one remembered
 * MutableState. The long-press handler, the ⋮ button, the dropdown's dismiss and the menu content
 * all share it. Every menu action is a callback from the caller; appTypeLabel maps the app type to
 * its label text.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.AppType
import com.brimevo.data.model.WebApp

/**
 * One row of the home list: icon, name, kind and category. A click launches the app; a long press
 * selects it and opens the same menu as the ⋮ button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AppCard(
    app: WebApp,
    onLaunch: () -> Unit,
    onLongPress: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onCreateShortcut: () -> Unit,
    onExport: () -> Unit,
    onBuild: () -> Unit,
    onShareApk: () -> Unit,
    onMoveToCategory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Per-card menu flag; it starts closed, and because it uses remember it is not kept across
    // configuration changes.
    val expanded = remember { mutableStateOf(false) }
    // A long press runs the caller's onLongPress first, then the same ShowMenuAction the ⋮ button
    // uses.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .combinedClickable(onClick = onLaunch, onLongClick = { onLongPress(); ShowMenuAction(expanded)() }),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A fixed 48 dp box tinted with the primary container colour holds the icon content.
            Box(
                Modifier
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.shapes.medium),
            ) { AppCardIconContent(app) }
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the text column take the width left between the icon box and the
            // menu button.
            Column(Modifier.weight(1f)) {
                Text(app.name, style = MaterialTheme.typography.titleMedium)
                // listOfNotNull drops a null category, so the line reads either the type label
                // alone or the label and category joined by a middle dot.
                Text(
                    listOfNotNull(appTypeLabel(app.appType), app.category).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Box {
                IconButton(onClick = ShowMenuAction(expanded)) { Icon(Icons.Default.MoreVert, Strings.cdMore) }
                // The menu shows while expanded is true; AppCardMenuContent also receives the
                // state, so its items can change it.
                DropdownMenu(expanded = expanded.value, onDismissRequest = HideMenuAction(expanded)) {
                    AppCardMenuContent(
                        onEdit = onEdit,
                        onCreateShortcut = onCreateShortcut,
                        onBuildApk = onBuild,
                        onShareApk = onShareApk,
                        onExport = onExport,
                        onMoveToCategory = onMoveToCategory,
                        onDelete = onDelete,
                        expanded = expanded,
                    )
                }
            }
        }
    }
}

/**
 * An exhaustive when with no else, so a new AppType value will not compile until it gets a label
 * here.
 */
private fun appTypeLabel(type: AppType) = when (type) {
    AppType.WEB -> Strings.appTypeWeb
    AppType.HTML -> Strings.appTypeHtml
    AppType.MEDIA -> Strings.appTypeMedia
    AppType.FRONTEND -> Strings.appTypeFrontend
}
