/*
 * Closes the card menu without running any callback, by setting expanded false.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class HideMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false) }
}
