/*
 * Click action that collapses the card menu through setAppCardExpanded before handing off to
 * onExport.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class ExportMenuAction(
    private val onExport: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onExport() }
}
