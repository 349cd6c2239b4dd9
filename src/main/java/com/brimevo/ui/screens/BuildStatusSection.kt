/*
 * Renders the build status card from a build state and log list captured at construction, passing
 * on only the number of log entries.
 */
package com.brimevo.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brimevo.core.frontend.BuildState

/**
 * 构建状态区块
 */
internal class BuildStatusSection(
    private val currentBuildState: BuildState,
    private val currentLogs: List<com.brimevo.core.frontend.BuildLogEntry>,
    private val showLogsDialogState: androidx.compose.runtime.MutableState<Boolean>
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // remember keeps one ShowLogsDialogAction across recompositions, so the card gets a stable
        // handler that sets the dialog flag.
        BuildStatusCard(
            buildState = currentBuildState,
            logsCount = currentLogs.size,
            onShowLogs = remember { ShowLogsDialogAction(showLogsDialogState) }
        )
    }
}
