/*
 * Builds the home route around a Scaffold. Its top bar switches between title and search and holds
 * the language, search and more-menu actions, and its body is a lazy list of saved apps. The list
 * and dialog state lives here as plain state holders handed to the list block, which sets them.
 * Each dialog is drawn after the Scaffold only while its show flag is true and its app is not
 * null. The move and build dialogs clear both when they close.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.AppType
import com.brimevo.data.model.WebApp
import com.brimevo.ui.components.LanguageSelectorButton
import com.brimevo.ui.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * The start route: the saved apps with search, the language and more menus, the card dialogs
 * (delete, move to category, build) and the create FAB. HTML coding and the app modifier have no
 * screen in this project: their more-menu items call onOpenHtmlCoding / onOpenAppModifier, which do
 * nothing unless a caller passes them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: MainViewModel,
    onCreateApp: (AppType) -> Unit,
    onCreateFrontendApp: () -> Unit,
    onEditApp: (WebApp) -> Unit,
    onPreviewApp: (WebApp) -> Unit,
    onOpenThemeSettings: () -> Unit,
    onOpenAiSettings: () -> Unit,
    onOpenExtensionModules: () -> Unit,
    onOpenLinuxEnvironment: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenHtmlCoding: () -> Unit = {},
    onOpenAppModifier: () -> Unit = {},
) {
    // Scope tied to this composition, used to show snackbars from callbacks that run outside
    // composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // collectAsState recomposes the screen whenever the view model's app list or search query
    // changes.
    val apps = viewModel.apps.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    // Saveable, so an open search survives a configuration change, while the menu and dialog flags
    // below use plain remember and reset when the screen is recreated.
    val isSearchActive = rememberSaveable { mutableStateOf(false) }
    val showMoreMenu = remember { mutableStateOf(false) }
    val showFabMenu = remember { mutableStateOf(false) }
    // The selected app, which the delete dialog names and confirms against.
    val selectedApp = remember { mutableStateOf<WebApp?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val buildingApp = remember { mutableStateOf<WebApp?>(null) }
    val showBuildDialog = remember { mutableStateOf(false) }
    val appToMove = remember { mutableStateOf<WebApp?>(null) }
    val showMoveDialog = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { HomeScreenTitleOrSearch(isSearchActive, searchQuery, viewModel) },
                actions = {
                    LanguageSelectorButton(onLanguageChanged = LanguageChangedSnackbar(scope, snackbarHostState))
                    IconButton(onClick = SearchToggleAction(viewModel, isSearchActive)) { SearchActionIcon(isSearchActive) }
                    Box {
                        IconButton(onClick = OpenMoreMenuAction(showMoreMenu)) { Icon(Icons.Default.MoreVert, Strings.cdMore) }
                        DropdownMenu(expanded = showMoreMenu.value, onDismissRequest = CloseMoreMenuAction(showMoreMenu)) {
                            HomeScreenMoreMenuContent(
                                onOpenHtmlCoding, onOpenThemeSettings, onOpenAiSettings, onOpenAppModifier,
                                onOpenExtensionModules, onOpenLinuxEnvironment, onOpenAbout, showMoreMenu,
                            )
                        }
                    }
                },
            )
        },
        floatingActionButton = { HomeFabMenu(showFabMenu, onCreateApp, onCreateFrontendApp) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(
            Modifier.padding(padding),
            content = AppsLazyColumnBlock(
                apps, onPreviewApp, selectedApp, onEditApp, showDeleteDialog, snackbarHostState,
                buildingApp, showBuildDialog, appToMove, showMoveDialog,
            ),
        )
    }

    // Copied to a local val so the null check below smart-casts it for use inside the dialog.
    val deleting = selectedApp.value
    if (showDeleteDialog.value && deleting != null) {
        val close = CloseDeleteDialogAction(showDeleteDialog, selectedApp)
        // The title replaces %s in the confirm text with the app's name. For example, a text
        // "Delete %s?" with an app named Notes reads "Delete Notes?".
        AlertDialog(
            onDismissRequest = close,
            icon = { DeleteIcon() },
            title = { Text(Strings.deleteAppConfirm.replace("%s", deleting.name)) },
            confirmButton = { TextButton(onClick = ConfirmDeleteAppAction(selectedApp, viewModel, showDeleteDialog)) { Text(Strings.delete) } },
            dismissButton = { TextButton(onClick = close) { Text(Strings.cancel) } },
        )
    }

    val moving = appToMove.value
    if (showMoveDialog.value && moving != null) {
        // Shared by dismiss and by a completed move, so both hide the dialog and drop the app.
        val close = { showMoveDialog.value = false; appToMove.value = null }
        // Categories come from the view model, and onMove first sets the new category on the
        // captured app, then closes the dialog.
        MoveToCategoryDialog(
            categories = viewModel.categories,
            onMove = { viewModel.setCategory(moving, it); close() },
            onDismiss = close,
        )
    }

    val building = buildingApp.value
    if (showBuildDialog.value && building != null) {
        // Build results reach the user as a snackbar launched in this screen's scope, and
        // dismissing clears both the flag and the app.
        BuildApkDialog(
            app = building,
            onDismiss = { showBuildDialog.value = false; buildingApp.value = null },
            onResult = { scope.launch { showSnackbarMessage(snackbarHostState, it) } },
        )
    }
}
