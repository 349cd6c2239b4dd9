/*
 * Fills a dropdown menu with seven actions for one app card, each row built from a localized
 * label, a leading icon and a click action object. Each action is one of the small callable
 * classes in this package. It first writes false into the shared expanded state through
 * setAppCardExpanded and then invokes its callback, so the menu is already closing when the
 * callback runs. The caller owns expanded, and it must be the same MutableState that drives the
 * menu's visibility; ShowMenuAction writes true to that state to open the menu. Because it extends
 * ColumnScope, it has to be called inside column-scoped menu content, such as DropdownMenu's
 * content lambda.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.GetApp
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.brimevo.R

/**
 * AppCard 下拉菜单的菜单项，点击后先收起菜单再执行对应回调
 */
@Composable
internal fun ColumnScope.AppCardMenuContent(
    onEdit: () -> Unit,
    onCreateShortcut: () -> Unit,
    onBuildApk: () -> Unit,
    onShareApk: () -> Unit,
    onExport: () -> Unit,
    onMoveToCategory: () -> Unit,
    onDelete: () -> Unit,
    expanded: MutableState<Boolean>
) {
    // Each onClick is a remembered action object keyed only on its callback, so it is rebuilt only
    // when that callback changes. expanded is not a key, so a different state object
    // passed later stays unused until the callback changes too.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.common_edit)) },
        leadingIcon = { Icon(Icons.Default.Edit, null) },
        onClick = remember(onEdit) { EditMenuAction(onEdit, expanded) }
    )
    
    // Items appear in the menu in the order they are emitted here, so reordering these calls
    // reorders the menu.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_create_shortcut)) },
        leadingIcon = { Icon(Icons.Default.GetApp, null) },
        onClick = remember(onCreateShortcut) { CreateShortcutMenuAction(onCreateShortcut, expanded) }
    )
    
    DropdownMenuItem(
        text = { Text(stringResource(R.string.apk_build_apk)) },
        leadingIcon = { Icon(Icons.Default.Build, null) },
        onClick = remember(onBuildApk) { BuildApkMenuAction(onBuildApk, expanded) }
    )
    
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_share_apk)) },
        leadingIcon = { Icon(Icons.Default.Share, null) },
        onClick = remember(onShareApk) { ShareApkMenuAction(onShareApk, expanded) }
    )
    
    DropdownMenuItem(
        text = { Text(stringResource(R.string.apk_export_app)) },
        leadingIcon = { Icon(Icons.Default.Save, null) },
        onClick = remember(onExport) { ExportMenuAction(onExport, expanded) }
    )
    
    DropdownMenuItem(
        text = { Text(stringResource(R.string.home_move_to_category)) },
        leadingIcon = { Icon(Icons.Default.FolderOpen, null) },
        onClick = remember(onMoveToCategory) { MoveToCategoryMenuAction(onMoveToCategory, expanded) }
    )
    
    // The divider separates the destructive delete item from the actions above it.
    Divider()
    
    // Both label and icon use the theme's error colour; its action still closes the menu before
    // onDelete runs, so the menu is already closed even if onDelete throws.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) },
        leadingIcon = { Icon(Icons.Default.Delete, null, tint = MaterialTheme.colorScheme.error) },
        onClick = remember(onDelete) { DeleteMenuAction(onDelete, expanded) }
    )
}
