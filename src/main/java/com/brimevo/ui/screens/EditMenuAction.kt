/*
 * Used as a plain function value; it hides the card menu, then runs onEdit once.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class EditMenuAction(
    private val onEdit: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onEdit() }
}
