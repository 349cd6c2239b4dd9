/*
 * A no-argument callback that writes its WebApp into the shared buildingApp state, then turns
 * showBuildDialog on by setting it to true.
 */
package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

internal class OpenBuildDialog(
    private val app: WebApp,
    private val buildingApp: androidx.compose.runtime.MutableState<WebApp?>,
    private val showBuildDialog: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        buildingApp.value = app
        showBuildDialog.value = true
    }
}
