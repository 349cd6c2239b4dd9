/*
 * A no-argument callback that stores its WebApp in the shared selectedApp state, then sets
 * showDeleteDialog to true; repeated calls just rewrite both values.
 */
package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

internal class HomeScreenDeleteRequest(
    private val app: WebApp,
    private val selectedApp: androidx.compose.runtime.MutableState<WebApp?>,
    private val showDeleteDialog: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedApp.value = app
        showDeleteDialog.value = true
    }
}
