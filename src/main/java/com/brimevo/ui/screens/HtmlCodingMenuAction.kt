/*
 * Menu callback that closes the more menu first, then opens the HTML coding screen.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

internal class HtmlCodingMenuAction(
    private val showMoreMenu: MutableState<Boolean>,
    private val onOpenHtmlCoding: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showMoreMenu.value = false
        onOpenHtmlCoding()
    }
}
