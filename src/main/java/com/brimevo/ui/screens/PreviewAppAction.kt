package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

/** Card click: opens the app's preview. */
internal class PreviewAppAction(
    private val onPreviewApp: (WebApp) -> Unit,
    private val app: WebApp,
) : () -> Unit {
    override fun invoke() { onPreviewApp(app) }
}
