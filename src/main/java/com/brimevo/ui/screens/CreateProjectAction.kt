/*
 * Callback that passes four values to onCreated: the entered project name, the successful build's
 * output path, the chosen icon and the detected framework.
 */
package com.brimevo.ui.screens

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.brimevo.core.frontend.BuildState
import com.brimevo.core.frontend.FrontendFramework
import com.brimevo.core.frontend.ProjectDetectionResult

internal class CreateProjectAction(
    private val onCreated: (String, String, Uri, FrontendFramework) -> Unit,
    private val state: BuildState,
    private val projectName: MutableState<String>,
    private val appIcon: MutableState<Uri>,
    private val detectionResult: MutableState<ProjectDetectionResult?>
) : () -> Unit {
    override fun invoke() {
        // Call this only after the build has succeeded and detection has finished. A non-Success
        // state makes the cast throw, and a null detection result makes the !! throw.
        onCreated(
            projectName.value,
            (state as BuildState.Success).outputPath,
            appIcon.value,
            detectionResult.value!!.framework
        )
    }
}
