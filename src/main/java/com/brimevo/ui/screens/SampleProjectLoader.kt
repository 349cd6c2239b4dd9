/*
 * Loads a bundled sample by extracting it by its id. Only if extraction succeeds does it fill the
 * shared path and name state and run project detection, keeping isDetecting true while detection
 * runs.
 */
package com.brimevo.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.brimevo.core.frontend.ProjectDetectionResult
import com.brimevo.core.frontend.ProjectDetector
import com.brimevo.core.frontend.SampleProject
import com.brimevo.core.frontend.SampleProjectManager

internal class SampleProjectLoader(
    private val context: Context,
    private val sample: SampleProject,
    private val projectPath: MutableState<String>,
    private val projectName: MutableState<String>,
    private val isDetecting: MutableState<Boolean>,
    private val detectionResult: MutableState<ProjectDetectionResult?>
) {
    /**
     * This suspends, so it must run in a coroutine; if extraction fails, none of the four states
     * change.
     */
    suspend fun load() {
        val extractResult = SampleProjectManager.extractSampleProject(context, sample.id)
        extractResult.onSuccess { extractedPath ->
            projectPath.value = extractedPath
            projectName.value = sample.name
            // The flag is raised before detectProject and cleared after it, so observers see it
            // true only while detection runs.
            isDetecting.value = true
            detectionResult.value = ProjectDetector.detectProject(extractedPath)
            isDetecting.value = false
        }
    }
}
