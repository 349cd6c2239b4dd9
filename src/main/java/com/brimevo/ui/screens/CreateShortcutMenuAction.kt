/*
 * Menu click action that clears the shared expanded flag first, then runs onCreateShortcut after
 * it.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class CreateShortcutMenuAction(
    private val onCreateShortcut: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onCreateShortcut() }
}
