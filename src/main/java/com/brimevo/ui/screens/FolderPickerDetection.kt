/*
 * Runs project detection on one folder path, raising a detecting flag while it runs and storing
 * the result for the UI.
 */
package com.brimevo.ui.screens

import com.brimevo.core.frontend.ProjectDetector

/**
 * 文件夹选择器检测内容
 */
internal class FolderPickerDetection(
    private val path: String,
    private val isDetectingState: androidx.compose.runtime.MutableState<Boolean>,
    private val detectionResultState: androidx.compose.runtime.MutableState<com.brimevo.core.frontend.ProjectDetectionResult?>
) {
    suspend operator fun invoke() {
        isDetectingState.value = true
        detectionResultState.value = ProjectDetector.detectProject(path)
        // This line runs only if detection returns normally, so an exception leaves the flag set
        // to true.
        isDetectingState.value = false
    }
}
