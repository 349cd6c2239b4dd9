/*
 * Menu click action that closes the card menu by writing false, then calls onBuildApk.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class BuildApkMenuAction(
    private val onBuildApk: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onBuildApk() }
}
