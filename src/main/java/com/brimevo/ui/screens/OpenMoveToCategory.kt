/*
 * Marks its WebApp as the one to move by writing it to appToMove, then sets
 * showMoveToCategoryDialog to true, in that order.
 */
package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

internal class OpenMoveToCategory(
    private val app: WebApp,
    private val appToMove: androidx.compose.runtime.MutableState<WebApp?>,
    private val showMoveToCategoryDialog: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        appToMove.value = app
        showMoveToCategoryDialog.value = true
    }
}
