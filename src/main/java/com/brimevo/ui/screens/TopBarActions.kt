/*
 * Lays out a row of actions: a language selector that confirms each change with a snackbar, a
 * search toggle, and an overflow menu whose entries open further screens. Open and closed states
 * live in MutableState flags that the caller owns. The caller's search UI and this menu therefore
 * follow these buttons on the next recomposition. Every overflow entry sets showMoreMenu to false
 * before it invokes its callback, so the menu is already collapsing when the caller's action runs.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brimevo.core.i18n.Strings
import com.brimevo.ui.components.LanguageSelectorButton
import com.brimevo.ui.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * As a RowScope extension this must be called inside a Row, and its three controls appear in that
 * row in call order.
 */
@Composable
private fun RowScope.TopBarActions(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: MainViewModel,
    isSearchActive: MutableState<Boolean>,
    showMoreMenu: MutableState<Boolean>,
    onOpenHtmlCoding: () -> Unit,
    onOpenThemeSettings: () -> Unit,
    onOpenAiSettings: () -> Unit,
    onOpenAppModifier: () -> Unit,
    onOpenExtensionModules: () -> Unit,
    onOpenLinuxEnvironment: () -> Unit,
    onOpenAbout: () -> Unit
) {
    // Language toggle button
    LanguageSelectorButton(
        onLanguageChanged = {
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed or times out, so it is
                // launched on the caller's scope rather than awaited inside the selector callback.
                snackbarHostState.showSnackbar(Strings.snackbarLanguageChanged)
            }
        }
    )
    
    // Search button
    IconButton(
        onClick = { 
            isSearchActive.value = !isSearchActive.value
            if (!isSearchActive.value) {
                // The flag is flipped first, so false here means search was just closed; only
                // closing sends an empty query, and opening sends none.
                viewModel.search("")
            }
        },
        modifier = Modifier.size(40.dp)
    ) {
        // Icon and description read the same flag, so after a toggle both switch together between
        // close and search.
        Icon(
            imageVector = if (isSearchActive.value) Icons.Default.Close else Icons.Default.Search,
            contentDescription = if (isSearchActive.value) Strings.cdCloseSearch else Strings.cdSearch,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
    
    // More menu
    Box {
        // This button only opens the menu; closing happens through onDismissRequest or through an
        // item click.
        IconButton(
            onClick = { showMoreMenu.value = true },
            modifier = Modifier.size(40.dp)
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = Strings.cdMore,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // The surrounding Box anchors the dropdown to the more button. Dismissal, such as a tap
        // outside the menu, clears the flag so that expanded becomes false.
        DropdownMenu(
            expanded = showMoreMenu.value,
            onDismissRequest = { showMoreMenu.value = false }
        ) {
            // Each item sets showMoreMenu to false before calling its callback, so the menu is
            // closed before the caller's action runs; new items should keep that order.
            DropdownMenuItem(
                text = { Text("HTML编程") },
                onClick = {
                    showMoreMenu.value = false
                    onOpenHtmlCoding()
                },
                leadingIcon = { Icon(Icons.Default.Code, contentDescription = "HTML编程") }
            )
            DropdownMenuItem(
                text = { Text(Strings.themeTitle) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenThemeSettings()
                },
                leadingIcon = { Icon(Icons.Default.Palette, contentDescription = Strings.themeTitle) }
            )
            DropdownMenuItem(
                text = { Text(Strings.aiSettingsFeature) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenAiSettings()
                },
                leadingIcon = { Icon(Icons.Default.AutoAwesome, contentDescription = Strings.aiSettingsFeature) }
            )
            DropdownMenuItem(
                text = { Text(Strings.appModifierTitle) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenAppModifier()
                },
                leadingIcon = { Icon(Icons.Default.Build, contentDescription = Strings.appModifierTitle) }
            )
            DropdownMenuItem(
                text = { Text(Strings.extensionModulesTitle) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenExtensionModules()
                },
                leadingIcon = { Icon(Icons.Default.Extension, contentDescription = Strings.extensionModulesTitle) }
            )
            DropdownMenuItem(
                text = { Text(Strings.linuxTitle) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenLinuxEnvironment()
                },
                leadingIcon = { Icon(Icons.Default.Terminal, contentDescription = Strings.linuxTitle) }
            )
            // Items are shown in declaration order, so this entry is always the last one in the
            // menu.
            DropdownMenuItem(
                text = { Text(Strings.aboutTitle) },
                onClick = {
                    showMoreMenu.value = false
                    onOpenAbout()
                },
                leadingIcon = { Icon(Icons.Default.Info, contentDescription = Strings.aboutTitle) }
            )
        }
    }
}
