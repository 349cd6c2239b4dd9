package com.brimevo.ui.screens

import com.brimevo.data.model.WebApp

/** The list key of an app row: its id, stable across edits and storable in a Bundle. */
internal object AppKeySelector : (WebApp) -> Any {
    override fun invoke(app: WebApp): Any = app.id
}
