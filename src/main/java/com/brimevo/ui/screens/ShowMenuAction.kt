/*
 * The menu action classes route every write to expanded through setAppCardExpanded; ShowMenuAction
 * opens the menu by writing true.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal fun setAppCardExpanded(expanded: MutableState<Boolean>, value: Boolean) { expanded.value = value }

class ShowMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, true) }
}
