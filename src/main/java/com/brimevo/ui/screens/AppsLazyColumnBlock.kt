/*
 * Supplies the rows of the app list as a function over LazyListScope. Each invocation reads the
 * current app list once and emits one keyed row per app that renders AppCard, then appends a
 * trailing FabClearanceItem. Row callbacks are small action objects that share the screen's
 * MutableState holders for the selection and for the delete, build and move-to-category dialogs,
 * so a gesture in any row can drive dialogs hosted elsewhere.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.brimevo.core.export.AppExporter
import com.brimevo.data.model.WebApp

internal class AppsLazyColumnBlock(
    private val appsState: State<List<WebApp>>,
    private val onPreviewApp: (WebApp) -> Unit,
    private val selectedAppState: MutableState<WebApp?>,
    private val onEditApp: (WebApp) -> Unit,
    private val showDeleteDialogState: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val buildingAppState: MutableState<WebApp?>,
    private val showBuildDialogState: MutableState<Boolean>,
    private val appToMoveState: MutableState<WebApp?>,
    private val showMoveToCategoryDialogState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(listScope: LazyListScope) {
        // Read once so that the count, the key lambda and every row lambda index into the same
        // list snapshot.
        val apps = appsState.value

        listScope.items(
            count = apps.size,
            key = { AppKeySelector(apps[it]) },
            contentType = { null },
        ) { index ->
            val app = apps[index]
            val context = LocalContext.current
            // Created once per row and reused across recompositions, so the context captured here
            // is the one from the row's first composition.
            val exporter = remember { AppExporter(context) }
            // Tied to this row's composition: pending export or share work is cancelled when the
            // row leaves the list.
            val exportScope = rememberCoroutineScope()

            AppCard(
                app = app,
                onLaunch = PreviewAppAction(onPreviewApp, app),
                onLongPress = SelectAppAction(app, selectedAppState),
                onEdit = EditAppAction(onEditApp, app),
                onDelete = HomeScreenDeleteRequest(app, selectedAppState, showDeleteDialogState),
                onCreateShortcut = ShortcutCreateAction(exportScope, exporter, app, snackbarHostState),
                onExport = ExportProjectAction(exportScope, exporter, app, snackbarHostState),
                onBuild = OpenBuildDialog(app, buildingAppState, showBuildDialogState),
                onShareApk = ShareApkAction(exportScope, snackbarHostState, context, app),
                onMoveToCategory = OpenMoveToCategory(app, appToMoveState, showMoveToCategoryDialogState),
                modifier = Modifier.animateItemPlacement(),
            )
        }

        // Trailing item after the app list
        listScope.item(content = FabClearanceItem)
    }
}
