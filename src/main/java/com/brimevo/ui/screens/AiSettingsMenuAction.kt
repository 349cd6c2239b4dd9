/*
 * Menu callback that closes the more menu first, then opens the AI settings screen.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal class AiSettingsMenuAction(
    private val showMoreMenu: MutableState<Boolean>,
    private val onOpenAiSettings: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showMoreMenu.value = false
        onOpenAiSettings()
    }
}
