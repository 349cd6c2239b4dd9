/*
 * Asks the exporter to create a shortcut for one WebApp inside a coroutine in the given scope, and
 * turns each of the four handled result kinds into a snackbar.
 */
package com.brimevo.ui.screens

import com.brimevo.core.export.ShortcutResult
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.WebApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShortcutCreateAction(
    private val scope: CoroutineScope,
    private val exporter: com.brimevo.core.export.AppExporter,
    private val app: WebApp,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            when (val shortcutResult = exporter.createShortcut(app)) {
                is ShortcutResult.Success -> {
                    snackbarHostState.showSnackbar(Strings.shortcutCreatedSuccess)
                }
                is ShortcutResult.Pending -> {
                    // Pending, PermissionRequired and Error all show the message carried by the
                    // result, not a fixed string.
                    snackbarHostState.showSnackbar(shortcutResult.message)
                }
                is ShortcutResult.PermissionRequired -> {
                    // Only the permission case asks for a long snackbar, so it stays up longer
                    // than the default short duration.
                    snackbarHostState.showSnackbar(shortcutResult.message, duration = androidx.compose.material3.SnackbarDuration.Long)
                }
                is ShortcutResult.Error -> {
                    snackbarHostState.showSnackbar(shortcutResult.message)
                }
            }
        }
    }
}
