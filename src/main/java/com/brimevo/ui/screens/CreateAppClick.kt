/*
 * Returns a click lambda that sets showFabMenu to false, then calls onCreateApp.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal fun CreateAppClick(
    onCreateApp: () -> Unit,
    showFabMenu: MutableState<Boolean>
): () -> Unit = {
    showFabMenu.value = false
    onCreateApp()
}
