/*
 * Runs a template export of one WebApp in the given coroutine scope when invoked as a no-argument
 * callback, then reports the outcome in a snackbar.
 */
package com.brimevo.ui.screens

import com.brimevo.core.export.ExportResult
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.WebApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExportProjectAction(
    private val scope: CoroutineScope,
    private val exporter: com.brimevo.core.export.AppExporter,
    private val app: WebApp,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            when (val result = exporter.exportAsTemplate(app)) {
                is ExportResult.Success -> {
                    // Every %s in the localized text becomes the exported path, and results other
                    // than Success and Error show nothing.
                    snackbarHostState.showSnackbar(Strings.projectExportedTo.replace("%s", result.path))
                }
                is ExportResult.Error -> {
                    snackbarHostState.showSnackbar(result.message)
                }
                else -> {}
            }
        }
    }
}
