/*
 * Dismisses the delete dialog and clears the selected app, dropping the pending choice without
 * deleting anything.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

import com.brimevo.data.model.WebApp

internal class CloseDeleteDialogAction(
    private val showDeleteDialogState: MutableState<Boolean>,
    private val selectedAppState: MutableState<WebApp?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialogState.value = false
        selectedAppState.value = null
    }
}
