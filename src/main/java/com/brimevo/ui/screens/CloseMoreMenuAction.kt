/*
 * Menu callback that only hides the more menu.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal class CloseMoreMenuAction(private val showMoreMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showMoreMenu.value = false }
}
