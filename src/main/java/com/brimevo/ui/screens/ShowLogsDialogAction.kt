/*
 * Works as a no-argument callback that sets the shared showLogsDialogState flag to true each time
 * it is called.
 */
package com.brimevo.ui.screens

internal class ShowLogsDialogAction(
    private val showLogsDialogState: androidx.compose.runtime.MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        showLogsDialogState.value = true
    }
}
