/*
 * Share-APK item's action: resets the shared expanded flag to false, then calls onShareApk.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class ShareApkMenuAction(
    private val onShareApk: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onShareApk() }
}
