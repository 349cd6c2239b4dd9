/*
 * Shows message on the given host, suspending until the snackbar is dismissed.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
