/*
 * Menu callback that only shows the more menu.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal class OpenMoreMenuAction(private val showMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showMoreMenu.value = true }
}
