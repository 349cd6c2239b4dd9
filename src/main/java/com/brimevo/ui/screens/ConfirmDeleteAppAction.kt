/*
 * Confirms the delete dialog by passing the selected app to MainViewModel.deleteApp, skipping that
 * call when nothing is selected, then always closes the dialog and clears the selection.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

import com.brimevo.data.model.WebApp
import com.brimevo.ui.viewmodel.MainViewModel

internal class ConfirmDeleteAppAction(
    private val selectedAppState: MutableState<WebApp?>,
    private val viewModel: MainViewModel,
    private val showDeleteDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedAppState.value?.let(viewModel::deleteApp)
        showDeleteDialogState.value = false
        selectedAppState.value = null
    }
}
