package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState
import com.brimevo.data.model.WebApp

/** Card long press: makes the app the selected one. */
internal class SelectAppAction(
    private val app: WebApp,
    private val selectedApp: MutableState<WebApp?>,
) : () -> Unit {
    override fun invoke() { selectedApp.value = app }
}
