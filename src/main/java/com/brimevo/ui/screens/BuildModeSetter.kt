/*
 * Function object that writes each chosen build mode into the shared Compose state it was given.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

import com.brimevo.core.frontend.BuildMode

internal class BuildModeSetter(
    private val buildMode: MutableState<BuildMode>
) : (BuildMode) -> Unit {
    override fun invoke(mode: BuildMode) {
        buildMode.value = mode
    }
}
