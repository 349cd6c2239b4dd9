package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Only closes the menu; unlike the item actions, no callback runs.
 */
class HideMenuAction(private val expandedDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expandedDelegate, false) }
}
