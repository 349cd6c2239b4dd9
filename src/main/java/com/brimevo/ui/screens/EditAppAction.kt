package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

/** Card menu's edit item: opens the app's editor. */
internal class EditAppAction(
    private val onEditApp: (WebApp) -> Unit,
    private val app: WebApp,
) : () -> Unit {
    override fun invoke() { onEditApp(app) }
}
