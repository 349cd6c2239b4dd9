/*
 * Draws a full-width linear progress bar whose fill follows the shared load-progress integer,
 * meant to be placed inside an animated-visibility block.
 */
package com.brimevo.ui.webview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

/**
 * 加载进度条
 */
@Composable
internal fun AnimatedVisibilityScope.WebViewProgressBar(loadProgress: MutableIntState) {
        // Maps an integer percentage to the 0 to 1 fraction the indicator takes; for example, 45
        // becomes 0.45.
        LinearProgressIndicator(
        progress = loadProgress.intValue / 100f,
        modifier = Modifier.fillMaxWidth()
    )
}
