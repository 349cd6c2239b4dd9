/*
 * Renders the entries of an overflow dropdown menu as an extension on ColumnScope, so the caller
 * places it inside a menu's column content. Every item follows the same pattern: it writes false
 * to the caller-owned showMoreMenu flag, then invokes its own callback. The function holds no
 * state; the caller supplies the flag and every action. Seven items appear in a fixed order, with
 * a divider before the last.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The ColumnScope receiver restricts calls to column content such as a DropdownMenu body.
 * showMoreMenu is the same state object the caller uses to show the menu, so writing it here hides
 * the menu.
 */
@Composable
fun ColumnScope.HomeScreenMoreMenuContent(
    onOpenHtmlCoding: () -> Unit,
    onOpenThemeSettings: () -> Unit,
    onOpenAiSettings: () -> Unit,
    onOpenAppModifier: () -> Unit,
    onOpenExtensionModules: () -> Unit,
    onOpenLinuxEnvironment: () -> Unit,
    onOpenAbout: () -> Unit,
    showMoreMenu: MutableState<Boolean>,
) {
    // The flag is cleared before the callback runs, so the menu is dismissed on the click whatever
    // the callback then does. The icon's null content description marks it as decorative, leaving
    // the text label to name the item.
    DropdownMenuItem(
        text = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.brimevo.R.string.html_coding)) },
        onClick = {
            showMoreMenu.value = false
            onOpenHtmlCoding()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Code, null) }
    )
    DropdownMenuItem(
        text = {
            androidx.compose.material3.Text(
                androidx.compose.ui.res.stringResource(
                    com.brimevo.R.string.home_theme_settings
                )
            )
        },
        onClick = {
            showMoreMenu.value = false
            onOpenThemeSettings()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Palette, null) }
    )
    // This label is a literal string rather than a stringResource lookup, so it stays the same in
    // every locale.
    DropdownMenuItem(
        text = { androidx.compose.material3.Text("AI\u8bbe\u7f6e") },
        onClick = {
            showMoreMenu.value = false
            onOpenAiSettings()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.SmartToy, null) }
    )
    DropdownMenuItem(
        text = {
            androidx.compose.material3.Text(
                androidx.compose.ui.res.stringResource(
                    com.brimevo.R.string.app_modifier
                )
            )
        },
        onClick = {
            showMoreMenu.value = false
            onOpenAppModifier()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Build, null) }
    )
    DropdownMenuItem(
        text = {
            androidx.compose.material3.Text(
                androidx.compose.ui.res.stringResource(
                    com.brimevo.R.string.ext_modules_title
                )
            )
        },
        onClick = {
            showMoreMenu.value = false
            onOpenExtensionModules()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Extension, null) }
    )
    // This is also a literal label, so locale resources do not affect it.
    DropdownMenuItem(
        text = { androidx.compose.material3.Text("Linux 环境") },
        onClick = {
            showMoreMenu.value = false
            onOpenLinuxEnvironment()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Computer, null) }
    )
    // The divider sets the About entry apart from the feature entries above it.
    androidx.compose.material3.Divider()
    DropdownMenuItem(
        text = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.brimevo.R.string.about)) },
        onClick = {
            showMoreMenu.value = false
            onOpenAbout()
        },
        leadingIcon = { androidx.compose.material3.Icon(Icons.Outlined.Info, null) }
    )
}
