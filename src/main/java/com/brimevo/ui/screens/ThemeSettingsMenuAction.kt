/*
 * Menu callback that closes the more menu first, then opens the theme settings screen.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal class ThemeSettingsMenuAction(
    private val showMoreMenu: MutableState<Boolean>,
    private val onOpenThemeSettings: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showMoreMenu.value = false
        onOpenThemeSettings()
    }
}
