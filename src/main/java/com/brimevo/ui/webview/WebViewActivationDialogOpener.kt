/*
 * Sets the shared showActivationDialog state to true when invoked, requesting the activation
 * dialog.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState

private class WebViewActivationDialogOpener(
    private val showActivationDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showActivationDialog.value = true
    }
}
